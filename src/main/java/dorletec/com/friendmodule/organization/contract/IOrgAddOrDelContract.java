/*
 * Defines the view and presenter contract for loading organization people and adding or removing
 * them. The view receives the people list and a success callback; the presenter offers a compare
 * load, a plain load and a save-or-delete call.
 */
package dorletec.com.friendmodule.organization.contract;

import com.zenvatra.corelib.bean.OrganizationInfo;
import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import java.util.List;

public interface IOrgAddOrDelContract {
    interface Iview extends BaseContract.BaseView {
        void getOrgPeopleList(List<OrganizationInfo> organizationInfos);//获取所有人列表
        void onSaveOrDelSuccess();//新增删除成功回调
    }

    interface Ipresenter {
        void getOrgComparePeopleInfo(String dataId);//对比获取人员架构
        void getOrgPeopleInfo(String dataId);//获取人员架构
        void onSaveOrDelOrgPeople(boolean isSave, String dataId, String userIds);//新增或者删除岗位人员
    }
}
