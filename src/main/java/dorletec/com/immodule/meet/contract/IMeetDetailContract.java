package dorletec.com.immodule.meet.contract;

import dorletec.com.immodule.bean.MeetBean;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

/**
 * A running meeting: its details, leaving and closing it.
 */
public interface IMeetDetailContract {
    interface IView extends BaseContract.BaseView {
        void onGetMeetDetail(MeetBean meetBean);

        void exitMeetSuccess();

        void leaveMeetSuccess();
    }

    interface IPresenter {
    }
}
