package dorletec.com.immodule.meet.contract;

import dorletec.com.immodule.bean.MeetBean;
import dorletec.com.immodule.bean.MeetResultBean;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

/**
 * Meeting list of a group: load the list, create a meeting.
 */
public interface IMeetListContract {
    interface IView extends BaseContract.BaseView {
        void onGetMeetingList(MeetResultBean meetResultBean);

        void createMeetResult(MeetBean meetBean);
    }

    interface IPresenter {
    }
}
