/*
 * Contract for forwarding a notice. The presenter takes a notice id and the user ids as one
 * string, and the view is told the result with no payload.
 */
package dorletec.com.immodule.group.contract;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

/**
 * 公告转发
 */
public interface IGroupAssignmentContract {
    interface IView extends BaseContract.BaseView {
        void onAssignmentResult();
    }

    interface IPresenter {
        void groupAssignment(String noticeId,String userIds);
    }
}
