/*
 * Contract for loading a group's permission member list. getGroupPermitMemberList takes a notice
 * id, a scene code and a group id. The view receives the WorkAuthorizationBean list, or a separate
 * success callback with no data for a granted permit.
 */
package dorletec.com.immodule.group.contract;

import dorletec.com.immodule.bean.WorkAuthorizationBean;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import java.util.List;

public interface IGroupAuthorizationMemberContract {
    interface IView extends BaseContract.BaseView {
        void onGetMemberList(List<WorkAuthorizationBean> workAuthorizationBeen);
        void onPermitSuccess();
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
