/*
 * Pairs a view that receives a list of groups with a presenter whose onGroupList call supplies
 * that list.
 */
package dorletec.com.personalinfomodule.mine.setting.contract;

import com.zenvatra.corelib.bean.GroupTypeAndGroupBean;
import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import java.util.List;

public interface GroupListContract {

    interface IView extends BaseContract.BaseView {
        void getGroupList(List<GroupTypeAndGroupBean> list);
    }

    interface IPresenter {
        void onGroupList();
    }
}
