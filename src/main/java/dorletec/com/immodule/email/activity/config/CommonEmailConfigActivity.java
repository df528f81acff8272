/*
 * Collects the settings for binding an external mailbox to an organization identity and sends them
 * to the presenter for saving. The identity and the mailbox type are picked on two other screens
 * launched for a result. onActivityResult stores the identity's userId and a numeric mailbox code
 * in selectEmail, and puts the readable names on screen. The account name and password are typed
 * directly. The title text button, the dialog's confirm item and the menu's finish action all run
 * onCompleteClick, which validates the fields and calls onThirdEmailConfig. The presenter reports
 * success through onZJorThirdEmailConfig, which closes the page.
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

import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.top.SimpleMenuItemClickListener;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.dorletec.intelligent.emojimodule.widget.MyEditText;

/**
 * Registers the screen with ARouter under this path, so it can be opened by route string without a
 * direct class reference.
 */
@Route(path = "/IMModule/CommonEmailConfigActivity")
public class CommonEmailConfigActivity extends MyBaseRxActivity<EmailConfigPresenter> implements IEmailConfigContract.IView, View.OnClickListener {
    private TextView mTvOrgIdentityChoose;
    private TextView mTvChooseEmail;
    private MyEditText mEtEmailUname;
    private MyEditText et_email_psd;
    public final static String KEY_TITLE = "key_title";
    /**
     * Carries a serializable EmailMangerBean. initData reads it only when KEY_FLAG is "edit".
     */
    public final static String KEY_INFO_BEAN = "key_info_bean";
    public final static String KEY_FLAG = "key_flag";
    private String emailName;
    /**
     * Request and result codes come in pairs, and onActivityResult acts only when both codes of a
     * pair match. ChooseIdentityActivity finishes with 4, which matches
     * IDENTITY_CHOOSE_RESULTCODE.
     */
    public final static int IDENTITY_CHOOSE_REQUESTCODE = 3;
    public final static int IDENTITY_CHOOSE_RESULTCODE = 4;

    /**
     * Pair for the mailbox chooser. Its result must carry the mailbox name under EMAIL_NAME.
     */
    public final static int CHOOSE_EMAIL_REQUESTCODE = 5;
    public final static int CHOOSE_EMAIL_RESULTCODE = 6;

    /**
     * Set only from the identity chooser's result and required by onCompleteClick, so an identity
     * must be chosen on this screen before saving.
     */
    private String userId;
    public final static String EMAIL_NAME="email_name";

    /**
     * Numeric mailbox code from "1" to "8". onActivityResult derives it from the chosen name, and
     * it is sent to the presenter instead of the displayed name.
     */
    private String selectEmail;
    /**
     * Launches without waiting for a result. Passing flag "edit" makes initData prefill the form
     * from bean.
     */
    public static void startPage(Activity context, EmailMangerBean bean, String title, String flag) {
        Intent intent = new Intent(context, CommonEmailConfigActivity.class);
        //传递参数
        intent.putExtra(KEY_INFO_BEAN,bean);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_FLAG,flag);
        context.startActivity(intent);
    }

    @Override
    protected EmailConfigPresenter createPresenter() {
        return new EmailConfigPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_email_config;
    }

    @Override
    protected void initView() {
        try{
            CommonTitle commonTitle = (CommonTitle) findViewById(com.common.coreuimodule.R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        }catch (Exception e){

        }
        mTvOrgIdentityChoose = (TextView) this.findViewById(R.id.tv_org_identity_choose);
        mTvChooseEmail = (TextView) this.findViewById(R.id.tv_choose_email);
        mEtEmailUname = (MyEditText) this.findViewById(R.id.et_email_uname);
        et_email_psd = (MyEditText) this.findViewById(R.id.et_email_psd);

        findViewById(R.id.tv_title_right).setOnClickListener(this);
        this.findViewById(R.id.rl_choose_email).setOnClickListener(this);
        this.findViewById(R.id.rl_org_identity_choose).setOnClickListener(this);
        this.findViewById(R.id.iv_title_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                TopRightListDialogFragment commonRightListDialog = TopRightListCreator.createCommonRightListDialog(getSupportFragmentManager(),
                        "确定");
                //条目点击事件
                commonRightListDialog.setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
                    @Override
                    public void onLeftItemClick(int position, String itemTitle) {
                        if (TextUtils.equals(itemTitle, "确定")) {
                            onCompleteClick();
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
                onCompleteClick();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        EmailMangerBean bean=(EmailMangerBean)getIntent().getSerializableExtra(KEY_INFO_BEAN);
        String title = getIntent().getStringExtra(KEY_TITLE);
        if (!TextUtils.isEmpty(title)) {
            setTitleCenter(title);
        }
        String flag=getIntent().getStringExtra(KEY_FLAG);
        if(!TextUtils.isEmpty(flag)){
            // Edit mode fills only the visible text fields. userId, selectEmail and the mailbox
            // text stay unset, so onCompleteClick still requires the identity and mailbox to be
            // chosen again.
            if(TextUtils.equals(flag,"edit")){
                mTvOrgIdentityChoose.setText(bean.getUserName());
                mEtEmailUname.setText(bean.getEmailSite());
                et_email_psd.setText(bean.getEinitialPassword());
            }
        }
    }

    /**
     * Fields are checked in on-screen order, and only the first empty one is reported. userId is
     * checked together with the identity name. selectEmail is not checked directly; it is assumed
     * to have been set together with the mailbox text in onActivityResult.
     */
    private void onCompleteClick() {
        String orgName=mTvOrgIdentityChoose.getText().toString();
        String email=mTvChooseEmail.getText().toString();
        String uname=mEtEmailUname.getText().toString();
        String password=et_email_psd.getText().toString();
        if(TextUtils.isEmpty(orgName) || TextUtils.isEmpty(userId)){
            UiUtil.showToast("组织选择身份为空");
            return;
        }
        if(TextUtils.isEmpty(email)){
            UiUtil.showToast("选择邮箱为空");
            return;
        }
        if(TextUtils.isEmpty(uname)){
            UiUtil.showToast("邮箱账号为空");
            return;
        }
        if(TextUtils.isEmpty(password)){
            UiUtil.showToast("邮箱密码为空");
            return;
        }
       // Sends selectEmail rather than the displayed mailbox name, so the presenter receives the
       // numeric code.
       mPresenter.onThirdEmailConfig(userId,selectEmail,uname,password);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_title_right) {
            onCompleteClick();
        }else if(id==R.id.rl_choose_email){
            // Opens the mailbox chooser under CHOOSE_EMAIL_REQUESTCODE. Its reply is handled in
            // onActivityResult.
            HandConfigContentActivity.startPage(this,"选择邮箱","chooseEmail",CHOOSE_EMAIL_REQUESTCODE);
        }else if(id==R.id.rl_org_identity_choose){
            ChooseIdentityActivity.startPage(this,"组织身份选择",IDENTITY_CHOOSE_REQUESTCODE);
        }
    }

    @Override
    public void onZJorThirdEmailConfig() {
        UiUtil.showToast(getString(R.string.save_success));
        finish();
    }
 //邮箱1：下拉框；
 // 邮箱2：163网易；
 // 邮箱3：126网易；
 // 邮箱4：QQ邮箱；
 // '邮箱5：Outlook;
 // 邮箱6：新浪邮箱;
 // 邮箱7：谷歌邮箱;
 // 邮箱8：搜狐闪电邮;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data intent changes nothing, whatever the codes are.
        if (data != null) {
            if (requestCode == CHOOSE_EMAIL_REQUESTCODE && resultCode == CHOOSE_EMAIL_RESULTCODE) {
               emailName = data.getStringExtra(EMAIL_NAME);
                // Maps the displayed name to the code sent on save. For example, "QQ邮箱" gives "4".
                // A name outside these eight still appears in mTvChooseEmail but leaves
                // selectEmail at its previous value.
                if (TextUtils.equals(emailName, "下拉框")) {
                    selectEmail = "1";
                } else if (TextUtils.equals(emailName, "163网易")) {
                    selectEmail = "2";
                } else if (TextUtils.equals(emailName, "126网易")) {
                    selectEmail = "3";
                } else if (TextUtils.equals(emailName, "QQ邮箱")) {
                    selectEmail = "4";
                } else if (TextUtils.equals(emailName, "Outlook")) {
                    selectEmail = "5";
                } else if (TextUtils.equals(emailName, "新浪邮箱")) {
                    selectEmail = "6";
                } else if (TextUtils.equals(emailName, "谷歌邮箱")) {
                    selectEmail = "7";
                } else if (TextUtils.equals(emailName, "搜狐闪电邮")) {
                    selectEmail = "8";
                }
                mTvChooseEmail.setText(emailName);
            }else if(requestCode == IDENTITY_CHOOSE_REQUESTCODE && resultCode == IDENTITY_CHOOSE_RESULTCODE){
               // These literal keys equal ChooseIdentityActivity.KEY_NAME and KEY_USERID. userId
               // is kept for the save request, while only the name is shown.
               String name= data.getStringExtra("key_name");
               userId=data.getStringExtra("key_userId");
               mTvOrgIdentityChoose.setText(name);
            }
        }
    }
}
