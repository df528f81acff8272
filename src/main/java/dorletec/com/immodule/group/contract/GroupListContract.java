/*
 * Declares the group-list view. It receives a list of group beans and, through a separate call, is
 * told to hide its refresh indicator. The presenter interface declares no methods.
 */
package dorletec.com.immodule.group.contract;

import com.zenvatra.corelib.db.GroupInfo;
import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import java.util.List;

/**
 * 群列表
 */

public interface GroupListContract {
    interface IGroupListView extends BaseContract.BaseView {
        void onGetGroupList(List<GroupInfo.GroupInfoBean> groupInfoList);

        void hideRefresh();
    }

    interface IGroupListPresenter {
    }

}
