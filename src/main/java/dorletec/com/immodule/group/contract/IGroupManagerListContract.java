/*
 * Contract for a group's ordinary administrators. Using a group id and a user id, the presenter
 * fetches the list, saves one user as administrator or deletes one. The view gets the list as
 * BaseMemberListBean items, and a separate success callback for each save and each delete.
 */
package dorletec.com.immodule.group.contract;

import com.zenvatra.coreuimodule.base.memberlist.bean.BaseMemberListBean;
import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import java.util.List;

public interface  IGroupManagerListContract{
    interface IView extends BaseContract.BaseView {
        void onDelGroupManageSuccess();

        void onSaveGroupManageSuccess();

        void onGetGroupManageList(List<BaseMemberListBean> groupManageBeanList);
    }

    interface IPresenter {
        /**
         * 删除普通管理员
         * @param groupId
         * @param userID
         */
        void delGroupManage(final String groupId, final String userID);

        /**
         * 保存普通管理员
         * @param groupId
         * @param userID
         */
        void saveGroupManage(final String groupId, final String userID);

        /**
         * 获取群普通管理员
         * @param groupId
         */
        void getGroupManager(final String groupId);

    }
}
