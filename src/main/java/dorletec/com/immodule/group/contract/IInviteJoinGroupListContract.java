/*
 * View contract for the list of groups a friend can be invited to. It receives
 * InviteJoinGroupListWrapper.ListBean items, and the presenter declares no methods.
 */
package dorletec.com.immodule.group.contract;

import dorletec.com.immodule.group.bean.InviteJoinGroupListWrapper;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import java.util.List;

/**
 * 邀请好友加入群列表
 */

public interface IInviteJoinGroupListContract {
    interface IView extends BaseContract.BaseView {
        void onGetGroupInviteList(List<InviteJoinGroupListWrapper.ListBean> listBeanList);
    }

    interface IPresenter {
    }
}
