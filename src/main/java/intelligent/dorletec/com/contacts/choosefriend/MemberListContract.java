/*
 * Pairs the member-picker screen with its presenter. The presenter interface lists the requests:
 * load friends or a group's members, create a group, and add or remove members. The view interface
 * lists the callbacks on which the answers arrive.
 */
package intelligent.dorletec.com.contacts.choosefriend;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import intelligent.dorletec.com.contacts.bean.MemberInfo;
import intelligent.dorletec.com.home.bean.FriendList;

import java.util.List;

public interface MemberListContract {
    interface IMemberListView extends BaseContract.BaseView {
        void onGetMemberList(List<MemberInfo.DataBean> list);

        void createGroupSuccess(String groupId, String groupName, String groupAvatar);

        void onGetFriendList(List<FriendList> list);

        void success();
    }

    interface IMemberListPresenter {
        void getMemberList(String groupId);

        void createGroup(List<String> memberIds);

        void getFriendList();

        void removeMember(String groupId, List<String> memberId);

        void addMember(String groupId, List<String> memberId);
    }
}
