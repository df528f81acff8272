/*
 * Validates a password change and, when every check passes, sends it to the server and reports the
 * result to the view. The checks run in a fixed order and stop at the first failure: old password
 * present, new password present, confirmation present, both new entries meeting the password rule,
 * then the two entries being equal. Messages come from the optional hint map when it holds
 * non-empty text for the key, and from the app's string resources otherwise. Progress is shown
 * before the request and hidden on both success and error.
 */
package dorletec.com.personalinfomodule.mine.setting.presenter;

import android.text.TextUtils;

import dorletec.com.personalinfomodule.R;
import dorletec.com.personalinfomodule.mine.setting.contract.IChangePwdContract;
import dorletec.com.personalinfomodule.mine.utils.PersonalHttpUtils;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.RegularUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

import java.util.Map;

import javax.annotation.Nullable;

public class ChangePwdPresenter extends RxPresenter<IChangePwdContract.IView> implements IChangePwdContract.IPresenter {

    @Override
    public void changePwd(String oldPwd, String password, String repassword, @Nullable Map<String, String> hintMap) {
        // Both branches make the same checks in the same order and differ only in where the
        // message text comes from. A map that lacks a key, or holds empty text for it, falls back
        // to the resource string, so a partial map is allowed.
        if (hintMap != null) {
            if (TextUtils.isEmpty(oldPwd)) {
                mView.showError(TextUtils.isEmpty(hintMap.get("qsrysmm")) ? CoreLib.getContext().getString(R.string.personal_please_input_old_pwd) : hintMap.get("qsrysmm"));
                return;
            }
            if (TextUtils.isEmpty(password)) {
                mView.showError(TextUtils.isEmpty(hintMap.get("qingshuruxinmima")) ? CoreLib.getContext().getString(R.string.personal_please_input_new_pwd) : hintMap.get("qingshuruxinmima"));
                return;
            }
            if (TextUtils.isEmpty(repassword)) {
                mView.showError(TextUtils.isEmpty(hintMap.get("qqrxmm")) ? CoreLib.getContext().getString(R.string.personal_please_input_confirm_pwd) : hintMap.get("qqrxmm"));
                return;
            }
            // A password that breaks the rule is reported with a toast, not through the view's
            // showError as the other checks are.
            if (!RegularUtils.isPasswordMatch(password)) {
                UiUtil.showToast(TextUtils.isEmpty(hintMap.get("mmbnwhzqcdw620w")) ? CoreLib.getContext().getString(R.string.personal_input_hint_6) : hintMap.get("mmbnwhzqcdw620w"));
                return;
            }
            if (!RegularUtils.isPasswordMatch(repassword)) {
                UiUtil.showToast(TextUtils.isEmpty(hintMap.get("mmbnwhzqcdw620w")) ? CoreLib.getContext().getString(R.string.personal_input_hint_6) : hintMap.get("mmbnwhzqcdw620w"));
                return;
            }
            // TextUtils.equals would treat two nulls as equal, but empty and null values have
            // already been rejected above.
            if (!TextUtils.equals(password, repassword)) {
                mView.showError(TextUtils.isEmpty(hintMap.get("xmmhqrmmbyz")) ? CoreLib.getContext().getString(R.string.personal_two_pwd_not_equals) : hintMap.get("xmmhqrmmbyz"));
                return;
            }
        } else {
            if (TextUtils.isEmpty(oldPwd)) {
                mView.showError(CoreLib.getContext().getString(R.string.personal_please_input_old_pwd));
                return;
            }
            if (TextUtils.isEmpty(password)) {
                mView.showError(CoreLib.getContext().getString(R.string.personal_please_input_new_pwd));
                return;
            }
            if (TextUtils.isEmpty(repassword)) {
                mView.showError(CoreLib.getContext().getString(R.string.personal_please_input_confirm_pwd));
                return;
            }
            if (!RegularUtils.isPasswordMatch(password)) {
                UiUtil.showToast(R.string.personal_input_hint_6);
                return;
            }
            if (!RegularUtils.isPasswordMatch(repassword)) {
                UiUtil.showToast(R.string.personal_input_hint_6);
                return;
            }
            if (!TextUtils.equals(password, repassword)) {
                mView.showError(CoreLib.getContext().getString(R.string.personal_two_pwd_not_equals));
                return;
            }
        }
        // From here on the request is bound to the view through mView.bind(), so its result is
        // tied to the view's lifecycle.
        mView.showProgress();
        PersonalHttpUtils.changePSW(oldPwd, password, repassword)
                .compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule<String>>() {
                    @Override
                    public void onNext(BaseModule<String> baseModule) {
                        mView.hideProgress();
                        // A response that arrives but is not a success shows the server's message
                        // instead of calling onChangePwdSuccess.
                        if (baseModule.isSuccess()) {
                            mView.onChangePwdSuccess();
                        } else {
                            mView.showError(baseModule.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base subscriber's error handling runs first, then the spinner is
                        // hidden and the exception message is shown.
                        super.onError(e);
                        mView.hideProgress();
                        mView.showError(e.getMessage());
                    }
                });
    }
}
