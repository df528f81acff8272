/*
 * Pairs a meeting list view, which receives MeetingBean lists, with a presenter that loads
 * meetings or the meeting rooms of a given circle id.
 */
package dorletec.com.workmodule.newman.contract;

import com.zenvatra.corelib.bean.MeetingBean;
import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import java.util.List;

public interface IMeetingListContract {
    interface IView extends BaseContract.BaseView{
        void onGetMeetingList(List<MeetingBean> meetingBeans);
    }
    interface IPresenter{
        void getMeetingList();
        void getMeetingRoomList(String circleId);
    }

}
