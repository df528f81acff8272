/*
 * Compares an entered unlock password with the one stored in shared preferences under "password"
 * and tells the view whether it matched. The comparison is a direct string match.
 */
package dorletec.com.personalinfomodule.mine.lockapp.presenter;

import android.text.TextUtils;

import dorletec.com.personalinfomodule.mine.lockapp.contract.ILockAppContract;

import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

public class LockAppPresenter extends RxPresenter<ILockAppContract.IView> implements ILockAppContract.IPresenter {

    @Override
    public void verifyPassword(String password) {
        String savePassword = SharedPreferencesUtil.getInstance().get("password");

        // An empty entry counts as wrong, and so does a missing stored password, so nothing
        // unlocks before a password has been saved.
        if (TextUtils.isEmpty(password) || TextUtils.isEmpty(savePassword)){
            mView.showError("密码错误");
            return;
        }
        // The match is exact and case-sensitive.
        if (TextUtils.equals(savePassword,password)){
            mView.onVerifySuccess();
        }else {
            mView.showError("密码错误");
        }

    }
}
