/*
 * Splits the group-chat info screen into view and presenter. The presenter loads group info by id,
 * reads the locally stored group setting and quits the group. The view receives each result
 * through its matching callback: onGetGroupInfo, onGetLocalGroupSetting or exitGroupSuccess.
 */
package dorletec.com.immodule.group.contract;

import com.zenvatra.corelib.db.GroupInfo;
import com.zenvatra.corelib.db.GroupMemberBean;
import com.zenvatra.corelib.db.GroupSettingTable;
import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import java.util.List;

/**
 * 群聊页面
 */

public interface GroupInfoContract {
    interface IGroupInfoView extends BaseContract.BaseView {
        /**
         * Along with the group bean and a member record, the view gets a flag saying whether to
         * show the exceptional view, plus a string.
         */
        void onGetGroupInfo(GroupInfo.GroupInfoBean groupInfoBean, GroupMemberBean groupMemberBean, boolean showExceptionalView, String format);

        void onGetMemberList(List<GroupMemberBean> groupMemberBeanList);

        void exitGroupSuccess();

        void onGetLocalGroupSetting(GroupSettingTable groupSettingTable);

        /**
         * Receives a whole GroupInfo, whereas onGetGroupInfo receives only the inner
         * GroupInfoBean.
         */
        void onGetGroupSetting(GroupInfo groupInfo);

    }

    interface IGroupInfoPresenter {
        /**
         * 获取群组信息
         * @param groupId
         */
        void getGroupInfo(String groupId);

        /**
         * 获取群设置
         * @param groupId
         */
        void getLocalGroupSetting(String groupId);

        /**
         * 退群
         * @param groupId
         */
        void quitGroup(String groupId);
    }
}
