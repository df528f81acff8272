/*
 * Contract for creating a group from selected user ids within an organisation, and for adding
 * members to or removing members from an existing group. Creation reports the new group's id,
 * imNum and head, while add and remove share the plain success callback.
 */
package dorletec.com.immodule.group.contract;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import java.util.List;

public interface MemberListContract {
    interface IMemberListView extends BaseContract.BaseView {
        void createGroupSuccess(String groupId, String imNum, String head);
        void success();
    }

    interface IMemberListPresenter {
        void createGroup(List<String> userIds, String organId);
        void addMember(String group, List<String> userIds);
        void removeMember(String group, List<String> userIds);
    }
}
