/*
 * Contract for the group info screen. The presenter can load group info, load the member list and
 * quit a group. The view receives the group and member beans with a flag, name and icon, the
 * member list, an update signal and a quit signal.
 */
package intelligent.dorletec.com.contacts.contract;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import intelligent.dorletec.com.contacts.bean.GroupInfo;
import intelligent.dorletec.com.contacts.bean.MemberInfo;

import java.util.List;

public interface GroupInfoContract {
    interface IGroupInfoView extends BaseContract.BaseView{
        void onGetGroupInfo(GroupInfo.DataBean.GroupInfoBean groupInfo, GroupInfo.DataBean.MemberInfoBean memberInfo, boolean flag, String groupName, String groupIcon);
        void onGetMemberList(List<MemberInfo.DataBean> list);
        void update();
        void quit();
    }
    interface IGroupInfoPresenter{
        void getGroupInfo(String groupId);
        void quitGroup(String groupId);
        void getMemberList(String groupId);
    }
}
