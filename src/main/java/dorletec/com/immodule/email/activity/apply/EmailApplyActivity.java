/*
 * Collects an email address, password and phone number, and sends them to the presenter once every
 * field and a locally shown check code pass. The check code is a random number drawn in initData
 * and redrawn when the user taps it. onComplete can be reached from the title's right text, from
 * the "确定" entry of the right-icon dialog, or from the title menu's finish action. After the
 * presenter reports a successful save through onEmaliApplySave, the screen shows a toast and
 * closes.
 */
package dorletec.com.immodule.email.activity.apply;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.email.contract.IEmailApplyContract;
import dorletec.com.immodule.email.presenter.EmailApplyPresenter;

import com.zenvatra.corelib.utils.RegularUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.top.SimpleMenuItemClickListener;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.dorletec.intelligent.emojimodule.widget.MyEditText;

/**
 * Description 邮箱申请界面
 */
@Route(path = "/IMModule/EmailApplyActivity")
public class EmailApplyActivity extends MyBaseRxActivity<EmailApplyPresenter> implements IEmailApplyContract.IView, View.OnClickListener{

    /**
     * Current check code; whatever the user typed is compared against its decimal string.
     */
    private int mathVCode;
    private TextView mTvVCode;
    private MyEditText mEtVCode;
    private MyEditText mEtUserName;
    private MyEditText mEtUserPsw;
    private MyEditText mEtUserPhone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_email_apply;
    }

    @Override
    protected void initView() {
        try {
            CommonTitle commonTitle = (CommonTitle) findViewById(com.common.coreuimodule.R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {
        }

        mEtUserName = (MyEditText) findViewById(R.id.et_user_name);
        mEtUserPsw = (MyEditText) findViewById(R.id.et_user_psw);
        mEtUserPhone = (MyEditText) findViewById(R.id.et_user_phone);

        mEtVCode = (MyEditText) findViewById(R.id.et_vCode);
        mTvVCode = (TextView) findViewById(R.id.tv_vCode);
        mTvVCode.setOnClickListener(this);
        findViewById(R.id.tv_title_right).setOnClickListener(this);


        // The dialog offers a single "确定" entry; its label is compared as text below, so both
        // strings must stay the same.
        findViewById(R.id.iv_title_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                TopRightListDialogFragment topRightFragment = TopRightListCreator.createCommonRightListDialog(getSupportFragmentManager(),"确定");
                topRightFragment.setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
                    @Override
                    public void onLeftItemClick(int position, String content) {
                        if(TextUtils.equals(content,"确定")){
                            onComplete();
                        }
                    }
                } );
            }
        });


        // Back and home keep their base behaviour before navigating; finish submits the form the
        // same way as the other two entry points.
        getCommonTitle().setSimpleMenuItemClickListener(new SimpleMenuItemClickListener(){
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

        initVCode();
    }

    // Four-digit code shown on screen that the user must type back
    private void initVCode() {
        // Math.random() is in [0, 1), so the result falls in 1000 to 9999, e.g. 0.5 gives (4.5 +
        // 1) * 1000 = 5500.
        mathVCode = (int) ((Math.random() * 9 + 1) * 1000);
        mTvVCode.setText(String.valueOf(mathVCode));
    }

    @Override
    protected EmailApplyPresenter createPresenter() {
        return new EmailApplyPresenter();
    }

    @Override
    public void onEmaliApplySave() {
        UiUtil.showToast(getString(R.string.save_success));
        // Closes the form only after the presenter reports the save; a failed save leaves it open.
        finish();
    }

    private void onComplete() {
        String userName = mEtUserName.getText().toString();
        String userPsw = mEtUserPsw.getText().toString();
        String userPhone = mEtUserPhone.getText().toString();
        String vCode = mEtVCode.getText().toString();

        // Checks run in this order and stop at the first failure, so only one toast appears per
        // attempt.
        if (!RegularUtils.isEmail(userName)) {
            UiUtil.showToast("邮箱地址格式不对！");
        } else if (!RegularUtils.isPasswordMatch(userPsw)) {
            UiUtil.showToast("请填写邮箱密码");
        } else if (!RegularUtils.isMobileSimple(userPhone)) {
            UiUtil.showToast("请填写手机号");
        } else if (!TextUtils.equals(vCode, String.valueOf(mathVCode))) {
            UiUtil.showToast("请填写正确的验证码");
        } else {
            // The check code is not passed on; it only gates this call.
            mPresenter.onEmaliApplySave(userName, userPsw,userPhone);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_title_right) {
            onComplete();
        } else if (id == R.id.tv_vCode) {
            // Tapping the code draws a new one, so anything already typed into the code field no
            // longer matches.
            initVCode();
        }
    }

}
