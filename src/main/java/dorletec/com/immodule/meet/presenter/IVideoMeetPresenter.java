/*
 * A presenter for the video meeting screen that adds no behaviour beyond what RxPresenter
 * supplies.
 */
package dorletec.com.immodule.meet.presenter;

import dorletec.com.immodule.meet.contract.IVideoMeetContract;

import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

public class IVideoMeetPresenter extends RxPresenter<IVideoMeetContract.IView> implements IVideoMeetContract.IPresenter {

}
