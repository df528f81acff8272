/*
 * Collects a manual mail account setup and submits it through EmailConfigPresenter: organization
 * identity, account, password, send protocol, server, port and security type. The protocol and
 * security pickers are HandConfigContentActivity pages, and the identity picker is
 * ChooseIdentityActivity, each started for a result. onActivityResult writes each pick into its
 * text field, and for protocol and security it also turns the pick into the numeric sendMode or
 * securityType. onComplete checks that every field shows text, then passes those numbers and the
 * typed values to the presenter. onZJorThirdEmailConfig closes the page when the presenter reports
 * the save.
 */
package dorletec.com.immodule.email.activity.config;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.email.contract.IEmailConfigContract;
import dorletec.com.immodule.email.presenter.EmailConfigPresenter;

import com.cjt2325.cameralibrary.util.LogUtil;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.top.SimpleMenuItemClickListener;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.dorletec.intelligent.emojimodule.widget.MyEditText;

/**
 * 手动配置邮箱
 */
@Route(path = "/IMModule/HandEmailConfigActivity")
public class HandEmailConfigActivity extends MyBaseRxActivity<EmailConfigPresenter> implements IEmailConfigContract.IView, View.OnClickListener {
    /**
     * Request and result codes come in pairs. A result branch in onActivityResult runs only when
     * both codes match, so each result code must equal the one the picker page sets.
     */
    public static final int IDENTITY_CHOOSE_REQUESTCODE = 3;
    public static final int IDENTITY_CHOOSE_RESULTCODE = 4;
    public static final int SENT_EMAIL_WAY_REQUESTCODE = 7;
    public static final int SENT_EMAIL_WAY_RESULTCODE = 8;
    public static final int SAFE_TYPE_REQUESTCODE = 9;
    public static final int SAFE_TYPE_RESULTCODE = 10;
    /**
     * Extra key under which both the send-way pick and the security-type pick come back.
     */
    public static final String SENT_EMAIL_WAY = "sent_email_way";
    private TextView mTvOrgIdentityChoose;
    private MyEditText mEtEmailUname;
    private MyEditText mEtEmailPsd;
    private TextView mTvSendEmailWay;
    private MyEditText mEtServerConfig;
    private MyEditText mEtPortConfig;
    private TextView mTvSafeType;
    private MyEditText mEtRealTimeSetting;
    /**
     * Protocol code from the send-way pick: SMTP gives 1, POP3 2 and IMAP4 3. It stays 0 until a
     * known name is picked.
     */
    private int sendMode;
    /**
     * Security code from the security pick, 1 to 5 in the list's order; 0 until a known name is
     * picked.
     */
    private int securityType;
    /**
     * Set only in the same branch that sets the identity text; null until an identity is picked.
     */
    private String userId;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_hand_email_config;
    }

    @Override
    protected void initView() {
        try {
            ((CommonTitle) findViewById(com.common.coreuimodule.R.id.commonTitle)).setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {
        }

        mTvOrgIdentityChoose = (TextView) findViewById(R.id.tv_org_identity_choose);
        mEtEmailUname = (MyEditText) findViewById(R.id.et_email_uname);
        mEtEmailPsd = (MyEditText) findViewById(R.id.et_email_psd);
        mTvSendEmailWay = (TextView) findViewById(R.id.tv_send_email_way);
        mEtServerConfig = (MyEditText) findViewById(R.id.et_server_config);
        mEtPortConfig = (MyEditText) findViewById(R.id.et_port_config);
        mTvSafeType = (TextView) findViewById(R.id.tv_safe_type);
        findViewById(R.id.rl_send_email_way).setOnClickListener(this);
        findViewById(R.id.rl_safe_type).setOnClickListener(this);
        findViewById(R.id.rl_real_time_setting).setOnClickListener(this);
        findViewById(R.id.tv_title_right).setOnClickListener(this);
        findViewById(R.id.rl_org_identity_choose).setOnClickListener(this);
        // The top-right icon opens a one-entry dialog whose "确定" entry submits the same way as the
        // finish text.
        findViewById(R.id.iv_title_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                TopRightListDialogFragment dialogFragment = TopRightListCreator.createCommonRightListDialog(getSupportFragmentManager(), "确定");
                dialogFragment.setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
                    @Override
                    public void onLeftItemClick(int position, String item) {
                        if(TextUtils.equals(item , "确定")) {
                            onComplete();
                        }
                    }
                });
            }
        });

        getCommonTitle().setSimpleMenuItemClickListener(new SimpleMenuItemClickListener() {
            @Override
            public void onBackClick() {
                super.onBackClick();
                onBackPressed();
            }

            @Override
            public void onHomeClick() {
                super.onHomeClick();
                goMainActivity();
            }

            @Override
            public void onFinishClick() {
                super.onFinishClick();
                onComplete();
            }
        });
    }

    private void onComplete() {
        // Validation runs on the shown texts, not on the codes. Fields are checked in screen
        // order, and only the first empty one is reported.
        String orgIdentity = mTvOrgIdentityChoose.getText().toString();
        String emailUname = mEtEmailUname.getText().toString();
        String emailPsd = mEtEmailPsd.getText().toString();
        String sendEmailWay = mTvSendEmailWay.getText().toString();
        String serverConfig = mEtServerConfig.getText().toString();
        String portConfig = mEtPortConfig.getText().toString();
        String safeType = mTvSafeType.getText().toString();
        mTvSafeType.getText().toString();
        if (TextUtils.isEmpty(orgIdentity)) {
            UiUtil.showToast("请选择组织身份");
            return;
        }
        if (TextUtils.isEmpty(emailUname)) {
            UiUtil.showToast("请填写邮箱帐号");
            return;
        }
        if (TextUtils.isEmpty(emailPsd)) {
            UiUtil.showToast("请填写邮箱密码");
            return;
        }
        if (TextUtils.isEmpty(sendEmailWay)) {
            UiUtil.showToast("请选择发送邮箱方式");
            return;
        }
        if (TextUtils.isEmpty(serverConfig)) {
            UiUtil.showToast("请填写服务器配置");
            return;
        }
        if (TextUtils.isEmpty(portConfig)) {
            UiUtil.showToast("请填写端口配置");
            return;
        }
        if (TextUtils.isEmpty(safeType)) {
            UiUtil.showToast("请选择安全类型");
            return;
        }

        // Sends the numeric sendMode and securityType instead of the shown protocol and security
        // texts.
        mPresenter.onCustomEmailConfig(userId, emailUname, emailPsd, sendMode, serverConfig, portConfig, securityType, "1", "2");
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_title_right) {
            onComplete();

        } else if (i == R.id.rl_send_email_way) {
            // Both pickers reuse one list page; the flag chooses its options and the result code
            // it will send back.
            HandConfigContentActivity.startPage(this, "发送邮箱方式", "sendEmailWay", SENT_EMAIL_WAY_REQUESTCODE);

        } else if (i == R.id.rl_safe_type) {
            HandConfigContentActivity.startPage(this, "安全类型", "safeType", SAFE_TYPE_REQUESTCODE);

        } else if (i == R.id.rl_real_time_setting) {
            // Opened without a request code, so nothing from that page comes back here.
            commonStartActivity(new Intent(this, RealTimeSettingActivity.class));

        } else if (i == R.id.rl_org_identity_choose) {
            ChooseIdentityActivity.startPage(this, "组织身份选择", IDENTITY_CHOOSE_REQUESTCODE);
        }
    }

    @Override
    protected EmailConfigPresenter createPresenter() {
        return new EmailConfigPresenter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When a picker closes without setting a result intent, data is null and every field stays
        // unchanged.
        if (data != null) {
            if (requestCode == SENT_EMAIL_WAY_REQUESTCODE && resultCode == SENT_EMAIL_WAY_RESULTCODE) {
                String sendEmailWay = data.getStringExtra(SENT_EMAIL_WAY);
                // Example: "POP3" gives sendMode 2. An unknown name keeps the earlier code but
                // still shows the text.
                if (TextUtils.equals(sendEmailWay, "SMTP")) {
                    sendMode = 1;
                } else if (TextUtils.equals(sendEmailWay, "POP3")) {
                    sendMode = 2;
                } else if (TextUtils.equals(sendEmailWay, "IMAP4")) {
                    sendMode = 3;
                }
                mTvSendEmailWay.setText(sendEmailWay);

            } else if (requestCode == SAFE_TYPE_REQUESTCODE && resultCode == SAFE_TYPE_RESULTCODE) {
                // Read from SENT_EMAIL_WAY, the same key the list page writes for both pickers.
                String safeType = data.getStringExtra(SENT_EMAIL_WAY);
                // Strings must match the list page's options exactly; for example,
                // "SSL/TLS(接受所有证书)" gives 3.
                if (TextUtils.equals(safeType, "无")) {
                    securityType = 1;
                } else if (TextUtils.equals(safeType, "SSL/TLS")) {
                    securityType = 2;
                } else if (TextUtils.equals(safeType, "SSL/TLS(接受所有证书)")) {
                    securityType = 3;
                } else if (TextUtils.equals(safeType, "STARTTLS")) {
                    securityType = 4;
                } else if (TextUtils.equals(safeType, "STARTTLS(接受所有证书)")) {
                    securityType = 5;
                }
                mTvSafeType.setText(safeType);

            } else if (requestCode == IDENTITY_CHOOSE_REQUESTCODE && resultCode == IDENTITY_CHOOSE_RESULTCODE) {
                // Literal keys equal to HandConfigContentActivity.KEY_NAME and KEY_USERID.
                String name = data.getStringExtra("key_name");
                userId = data.getStringExtra("key_userId");
                LogUtil.i("dev", "传过来的name" + name);
                mTvOrgIdentityChoose.setText(name);
            }
        }

    }

    @Override
    public void onZJorThirdEmailConfig() {
        showError(getString(R.string.save_success));
        finish();
    }

}
