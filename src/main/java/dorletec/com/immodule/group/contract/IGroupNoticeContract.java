/*
 * View contract for editing a group notice. The view receives a success signal after the notice is
 * updated, an organisation list, the authorization member list and the full group member list. The
 * presenter interface declares no methods.
 */
package dorletec.com.immodule.group.contract;

import dorletec.com.immodule.bean.WorkAuthorizationBean;
import dorletec.com.immodule.chatsign.bean.CompanyOrgListBean;

import com.zenvatra.corelib.db.GroupMemberBean;
import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import java.util.List;

public interface IGroupNoticeContract {
    interface IView extends BaseContract.BaseView {
        void onUpdateGroupNoticeSuccess();
        void onGetOrgList(List<CompanyOrgListBean> companyOrgListBeanList);
        void onGetAuthorizationMemberList(List<WorkAuthorizationBean> data);
        void onGetAllGroupMember(List<GroupMemberBean> groupMemberBeanList);
    }

    interface IPresenter {
    }
}
