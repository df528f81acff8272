/*
 * Defines how work notification permissions are created, updated and fetched, with a single view
 * callback that receives the resulting permission data.
 */
package intelligent.dorletec.com.mine.contract;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import intelligent.dorletec.com.mine.bean.WorkPermissionBean;

public interface NoticeSettingContract {
    interface INoticeSettingView extends BaseContract.BaseView {
        void onSetPermissionResult(WorkPermissionBean.DataBean bean);
    }

    interface INoticeSettingPresenter {
        /**
         * Every flag is passed as a String; create takes a name and one more trailing argument
         * than update, while update identifies the record by id instead of by name.
         */
        void addWorkPermission(String name,
                               String groupId,
                               String msgMsg,
                               String msgRemind,
                               String msgNotice,
                               String msgShow,
                               String appCall,
                               String kdlMsg,
                               String worlaData);

        void updateWorkPermission(String id,
                                  String groupId,
                                  String msgMsg,
                                  String msgRemind,
                                  String msgNotice,
                                  String msgShow,
                                  String appCall,
                                  String kdlMsg);

        void getWorkPermission(String loginAccId);
    }
}
