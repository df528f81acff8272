/*
 * A form screen that links an organisation identity to a bound mailbox with an initial password,
 * and saves the three through the presenter. startPage opens it with an optional bean, a title and
 * a flag; in "edit" mode initData fills the three fields from the bean. Tapping the identity row
 * or the email row starts a picker for a result, and onActivityResult stores the returned values
 * in userId and bindTrueName. onComplete can be reached from the title's finish text, the
 * top-right menu or the finish callback. It validates the form and calls the presenter, and the
 * success callback onZJorThirdEmailConfig shows a toast and closes the screen.
 */
package dorletec.com.immodule.email.activity.config;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.email.bean.EmailMangerBean;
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
 * Registers the screen under this router path, so it can also be opened by path and not only
 * through startPage.
 */
@Route(path = "/IMModule/EmailConfigActivity")
public class EmailConfigActivity extends MyBaseRxActivity<EmailConfigPresenter> implements IEmailConfigContract.IView, View.OnClickListener {

    /**
     * 传进来的参数
     */
    public static final String KEY_TITLE = "key_title";
    /**
     *  是否是编辑传进来的
     */
    public static final String KEY_FLAG = "key_flag";
    /**
     *  编辑传进来的对象
     */
    public static final String KEY_INFO_BEAN = "key_info_bean";
    /**
     *   组织身份选择
     */
    public static final int IDENTITY_CHOOSE_REQUESTCODE = 3;
    /**
     * The identity picker must return this result code together with request code 3; any other
     * pair is ignored in onActivityResult.
     */
    public static final int IDENTITY_CHOOSE_RESULTCODE = 4;
    /**
     *  去绑定邮箱
     */
    public static final int BUID_REQUEST_CODE = 13;
    /**
     * The email-binding picker must return this result code together with request code 13, or its
     * result is ignored.
     */
    public static final int BUID_RESULT_CODE = 14;
    private TextView mTvOrgIdentityChoose, mTvEmailBindt;//组织身份选择，邮箱绑定
    private MyEditText mEtNewPassword;//第三方邮箱初始密码
    /**
     * Set only from the identity picker's key_userId extra, never from the edit bean.
     */
    private String userId;//选择的组织身份id
    private String bindName;//绑定的邮箱名字
    /**
     * Holds the picker's key_true_name extra, and this is the value onComplete submits. The row
     * shows key_name instead.
     */
    private String bindTrueName;//绑定的邮箱地址

    /**
     * @param cxt        跳转
     * @param bean       邮箱管理的对象模型
     * @param title      标题
     * @param flag       是否是编辑进来的
     */
    public static void startPage(Activity cxt, EmailMangerBean bean, String title, String flag) {
        Intent intent = new Intent(cxt, EmailConfigActivity.class);
        intent.putExtra(KEY_INFO_BEAN, bean);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_FLAG, flag);
        // Started with startActivity rather than for a result, so the caller gets nothing back.
        // The screen closes itself after a successful save.
        cxt.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_email_config;
    }

    @Override
    protected void initView() {
        try {
            CommonTitle commonTitle = findViewById(com.common.coreuimodule.R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {
        }
        mTvOrgIdentityChoose = findViewById(R.id.tv_org_identity_choose);
        mTvEmailBindt = findViewById(R.id.tv_email_bind);
        mEtNewPassword = findViewById(R.id.et_new_password);
        findViewById(R.id.tv_title_right).setOnClickListener(this);
        findViewById(R.id.rl_org_identity_choose).setOnClickListener(this);
        findViewById(R.id.rl_email_bind).setOnClickListener(this);
        findViewById(R.id.iv_title_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon opens a one-entry menu, and choosing that entry runs onComplete.
                TopRightListCreator.createCommonRightListDialog(getSupportFragmentManager(), "确定")
                        .setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {

                            @Override
                            public void onLeftItemClick(int giPosition, String giContent) {
                                if (TextUtils.equals(giContent, "确定")) {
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

    @Override
    protected void initData() {
        super.initData();
        EmailMangerBean infoBean = (EmailMangerBean) getIntent().getSerializableExtra(KEY_INFO_BEAN);
        String title = getIntent().getStringExtra(KEY_TITLE);
        if (!TextUtils.isEmpty(title)) {
            setTitleCenter(title);
        }
        String flag = getIntent().getStringExtra(KEY_FLAG);
        // Edit mode fills only the visible fields. userId and bindTrueName stay null until a
        // picker returns, and onComplete asks for them until then.
        if (TextUtils.equals(flag, "edit")) {
           mTvOrgIdentityChoose.setText(infoBean.getUserName());
            mTvEmailBindt.setText(infoBean.getEmailSite());
            mEtNewPassword.setText(infoBean.getEinitialPassword());
        }
    }

    @Override
    protected EmailConfigPresenter createPresenter() {
        return new EmailConfigPresenter();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Ignores a return with no intent, as well as any request and result pair other than 3/4
        // or 13/14. Each branch updates only its own field and row.
        if (intent != null) {
            if ((requestCode == IDENTITY_CHOOSE_REQUESTCODE) && (resultCode == IDENTITY_CHOOSE_RESULTCODE)) {
                // The shown name and the stored id come from separate extras, so the text and
                // userId change together only when the picker returns.
                String name = intent.getStringExtra("key_name");
                userId = intent.getStringExtra("key_userId");
                LogUtil.i("mailA","传过来的name"+name+",传过来的userId"+userId);
                mTvOrgIdentityChoose.setText(name);
            } else if ((requestCode == BUID_REQUEST_CODE) && (resultCode == BUID_RESULT_CODE)) {
                bindName = intent.getStringExtra("key_name");
                bindTrueName = intent.getStringExtra("key_true_name");
                mTvEmailBindt.setText(bindName);
            }
        }
    }

    @Override
    public void onZJorThirdEmailConfig() {
        //保存成功
        UiUtil.showToast(getString(R.string.save_success));
        // View callback for a successful save. finish returns to the launching screen.
        finish();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // The title's finish text submits the form. The two rows open pickers for a result using
        // the request codes above, and the pickers answer through onActivityResult.
        if (i == R.id.tv_title_right) {
            onComplete();
        } else if (i == R.id.rl_org_identity_choose) {
            //组织身份选择模块
            ChooseIdentityActivity.startPage(this, "组织身份选择", IDENTITY_CHOOSE_REQUESTCODE);
        } else if (i == R.id.rl_email_bind) {
            //邮箱绑定模块
            EmailBindActivity.startPage(this, BUID_REQUEST_CODE);
        }
    }
  //完成
    private void onComplete() {
        //密码
        String newpw = mEtNewPassword.getText().toString();
        // Checks identity, then email, then password, and reports only the first empty one. The
        // checks look at the displayed texts and at userId and bindTrueName.
        String name = mTvOrgIdentityChoose.getText().toString();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(userId)) {
            showError("请选择组织身份");
        } else {
            String site = mTvEmailBindt.getText().toString();
            if (TextUtils.isEmpty(site) || TextUtils.isEmpty(bindTrueName)) {
                showError("请选择邮箱绑定");
            } else {
                String pw = mEtNewPassword.getText().toString();
                if (TextUtils.isEmpty(pw)) {
                    showError("请填写新密码");
                } else {
                    // Submits the picked identity id, the picker's key_true_name value and the
                    // password as typed, without trimming. The screen stays open until the success
                    // callback arrives.
                    mPresenter.onZJEmailConfig(userId, bindTrueName, newpw);
                }
            }
        }
    }
}
