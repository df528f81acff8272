/*
 * Presenter for the time-create screen, tied to the TimeCreateContract view through the
 * RxPresenter base that supplies mView.
 */
package dorletec.com.workmodule.newman.presenter;

import dorletec.com.workmodule.newman.contract.TimeCreateContract;

import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

public class TimeCreatePresenter extends RxPresenter<TimeCreateContract.IView>
        implements TimeCreateContract.IPresenter {
    @Override
    public void setTime(String content,long dateTime) {
    }

}
