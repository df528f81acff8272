/*
 * Pairs a view and a presenter for listing every member of a group. getAllGroupMember takes a
 * group id, and the view receives the resulting member list through onGetAllGroupMember.
 */
package dorletec.com.immodule.group.contract;

import com.zenvatra.corelib.db.GroupMemberBean;
import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import java.util.List;

public interface AllGroupMemberContract {

    interface IShowAllGroupMemberView extends BaseContract.BaseView {
        void onGetAllGroupMember(List<GroupMemberBean> memberBeanList);
    }

    interface IShowAllGroupMemberPresenter {
        void getAllGroupMember(String groupId);
    }
}
