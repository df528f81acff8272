/*
 * Pairs a single password-change request, taking the old and new password, with view callbacks for
 * success or a failure message.
 */
package intelligent.dorletec.com.mine.contract;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

public interface ChangePwdContract {
    interface IChangePwdPresenter {
        void changePwd(String originPwd, String newPwd);
    }

    interface IChangePwdView extends BaseContract.BaseView {
        void onChangeSuccess();

        void onChangeFailed(String msg);
    }
}
