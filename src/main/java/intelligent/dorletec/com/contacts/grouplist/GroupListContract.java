/*
 * Declares the group list view callbacks: the loaded list and a refresh stop. The presenter
 * interface has no methods, so GroupListActivity casts to GroupListPresenter to request the list.
 */
package intelligent.dorletec.com.contacts.grouplist;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import intelligent.dorletec.com.contacts.bean.GroupListBean;

import java.util.List;

public interface GroupListContract {
    interface IGroupListView extends BaseContract.BaseView{
        void onGetGroupList(List<GroupListBean.DataBean> list);
        void hideRefresh();
    }
    interface IGroupListPresenter{
    }
}
