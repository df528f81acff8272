/*
 * Contract for a group's notice list. The view receives the notice beans, the permission member
 * list fetched by getGroupPermitMemberList with its notice id, scene code and group id, and a
 * delete confirmation.
 */
package dorletec.com.immodule.group.contract;

import dorletec.com.immodule.bean.WorkAuthorizationBean;
import dorletec.com.immodule.group.bean.GroupNoticeBean;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import java.util.List;

public interface IGroupNoticeListContract {
    interface IView extends BaseContract.BaseView {
        void onGetGroupNoticeList(List<GroupNoticeBean> groupNoticeBeanList);

        /**
         * The position tells the view which row of its list the deleted notice occupied.
         */
        void onDeleteGroupNoticeSuccess(int position);

        void onGetMemberList(List<WorkAuthorizationBean> data);
    }

    interface IPresenter {
        /**
         * 获取群权限名单
         *
         * @param noticeId
         * @param scene    场景 0 群公告 1 工作授权
         * @param groupId
         */
        void getGroupPermitMemberList(final String noticeId, final String scene, final String groupId);

    }
}
