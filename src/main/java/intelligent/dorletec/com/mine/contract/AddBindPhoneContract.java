/*
 * Pairs presenter calls for binding a phone number, namely checking whether it is already bound,
 * requesting a verification code and submitting the bind, with view callbacks reporting each
 * step's outcome.
 */
package intelligent.dorletec.com.mine.contract;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

public interface AddBindPhoneContract {
    interface IBindPhonepresenter {
        void checkPhoneIsBind(String phone);

        void getVerifyCode(String phone, String isMaster);

        void bindPhone(String phone, String verifyCode);
    }

    interface IBindPhoneView extends BaseContract.BaseView {
        void onCheckResult(boolean isBind);

        void onGetVerifyCodeSuccess();

        void onGetVerifyCodeFailed();

        void onBindSuccess();

        void onBindFailed(String msg);
    }
}
