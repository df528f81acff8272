/*
 * Empty contracts: the view side only inherits BaseContract.BaseView.
 */
package dorletec.com.immodule.meet.contract;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

/**
 * Video meeting screen.
 */
public interface IVideoMeetContract {
    interface IView extends BaseContract.BaseView {
    }

    interface IPresenter {
    }
}
