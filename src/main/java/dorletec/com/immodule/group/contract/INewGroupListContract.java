/*
 * View contract for the new group list. It receives GroupInfoBean items, and the presenter
 * interface declares no methods.
 */
package dorletec.com.immodule.group.contract;

import com.zenvatra.corelib.db.GroupInfo;
import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import java.util.List;

/**
 * 新的群列表
 */

public interface INewGroupListContract {
    interface IView extends BaseContract.BaseView {
        void onGetGroupList(List<GroupInfo.GroupInfoBean> groupList);
    }

    interface IPresenter {
    }
}
