/*
 * Empty MVP contract: its view adds nothing to the base view, and its presenter declares nothing.
 */
package dorletec.com.immodule.chatsign.contract;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

public interface IGroupUnSignListContract {
    interface IView extends BaseContract.BaseView {
    }

    interface IPresenter {
    }
}
