/*
 * Pairs a save request taking three strings with a no-argument view callback, which
 * EmailApplyPresenter calls only on a successful response.
 */
package dorletec.com.immodule.email.contract;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

public interface IEmailApplyContract {

    interface IPresenter {
        void onEmaliApplySave(String asddress, String psw, String iphone);
    }

    interface IView extends BaseContract.BaseView {
        void onEmaliApplySave();
    }

}
