/*
 * Lets a logged-in user change the password or jump to password recovery. The title-right action
 * checks the three input fields in a fixed order and, if all checks pass, sends the old and new
 * password to the presenter. On success the local login cache is cleared and the login screen
 * starts as a fresh task; on failure the presenter's message is shown. Progress appears just
 * before the request and is hidden in both callbacks.
 */
package intelligent.dorletec.com.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvatra.corelib.utils.RegularUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;
import com.dorletec.intelligent.loginmodule.activity.FindPasswordActivity;
import com.dorletec.intelligent.loginmodule.activity.LoginActivity;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.mine.contract.ChangePwdContract;
import intelligent.dorletec.com.mine.persenter.ChangePwdPresenter;
import intelligent.dorletec.com.utils.Config;
import intelligent.dorletec.com.widget.MyEmojiEditText;

/**
 * 修改密码
 */
public class ChangePasswordActivity extends MyBaseRxActivity implements ChangePwdContract.IChangePwdView {

    @BindView(R.id.et_old_psw)
    MyEmojiEditText input_old_pwd;
    @BindView(R.id.et_new_psw)
    MyEmojiEditText input_new_pwd;
    @BindView(R.id.et_new_psw_confirm)
    MyEmojiEditText input_new_pwd_2;

    @Override
    protected RxPresenter initPresenter() {
        return createPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_password;
    }

    @Override
    protected void initView() {

    }

    @OnClick({R.id.tv_title_right, R.id.tv_forget_old_psw})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_forget_old_psw:
                //跳转到找回密码
                startActivity(new Intent(this, FindPasswordActivity.class));
                break;
            case R.id.tv_title_right:
                verifyAndChangePwd();
                break;
            default:
                break;
        }
    }

    /**
     * Checks stop at the first failure and show a single toast, in this order: old empty, new
     * empty, new length or content, confirmation empty, then mismatch. The old password is only
     * checked for being non-empty.
     */
    private void verifyAndChangePwd() {
        if (TextUtils.isEmpty(input_old_pwd.getText().toString())) {
            UiUtil.showToast(R.string.please_input_old_pwd);
        } else if (TextUtils.isEmpty(input_new_pwd.getText().toString())) {
            UiUtil.showToast(R.string.please_input_new_pwd);
        } else {
            String newPwd = input_new_pwd.getText().toString();
            int length = newPwd.length();
            // The new password must be 6 to 20 characters long and must not pass
            // RegularUtils.isChz. For example, "abc12" (5 characters) and any 21-character string
            // are rejected here, while "abc123" passes this check.
            if (length < 6 || length > 20 || RegularUtils.isChz(newPwd)) {
                UiUtil.showToast(getString(R.string.pwd_not_match));
            } else {
                if (TextUtils.isEmpty(input_new_pwd_2.getText().toString())) {
                    UiUtil.showToast(R.string.please_confirm_new_pwd);
                } else {
                    // The raw text of both fields is compared with no trimming, so a trailing
                    // space in only one of them counts as a mismatch.
                    if (!TextUtils.equals(input_new_pwd.getText().toString(), input_new_pwd_2.getText().toString())) {
                        UiUtil.showToast(R.string.pwd_not_equals);
                    } else {
                        showProgress();
                        ((ChangePwdPresenter) mPresenter).changePwd(input_old_pwd.getText().toString(), input_new_pwd.getText().toString());
                    }
                }
            }
        }
    }

    @Override
    public void onChangeSuccess() {
        hideProgress();
        UiUtil.showToast(R.string.change_success);
        // The cached login is cleared before the login screen is started.
        Config.clearLoginCache();
        Intent intent = new Intent(this, LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK finishes every activity in the current task, this one
        // included, so Back cannot return to the account screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void onChangeFailed(String message) {
        hideProgress();
        UiUtil.showToast(message);
    }

    /**
     * Returns the presenter that initPresenter hands to the base class; mPresenter is cast to
     * ChangePwdPresenter when the request is sent, so it must be of this type.
     */
    protected ChangePwdPresenter createPresenter() {
        return new ChangePwdPresenter();
    }

}
