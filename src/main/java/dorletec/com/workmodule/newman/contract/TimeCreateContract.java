/*
 * A presenter sets a time from a parameter and a long value, and the view is told when this
 * succeeds.
 */
package dorletec.com.workmodule.newman.contract;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

public interface TimeCreateContract {
    interface IView extends BaseContract.BaseView {
        void createTimeSuccess();
    }
    interface IPresenter {

        void setTime(String param,long timedata);
    }
}
