/*
 * Declares the friend-list screen's callbacks and requests. The view receives a friend list, a
 * count and top-menu entries. The presenter fetches friends by parent id, a request count, and
 * menu data by parent menu code.
 */
package dorletec.com.friendmodule.contract;

import com.zenvatra.corelib.bean.FriendListDataBean;
import com.zenvatra.coreuimodule.base.mvp.BaseContract;
import com.zenvatra.coreuimodule.base.top.bean.MyTopMenuBean;

import java.util.List;

public interface FriendListContract {
    interface IFriendListView extends BaseContract.BaseView {
        void onGetFriendList(List<FriendListDataBean.StaffBean> dataBeanList);

        void requestSuccess(int count);
        void onGetConvHeadData(List<MyTopMenuBean> menuList);
    }

    interface IFriendListPresenter {
        void getFriendList(String parentId);
        void getFriendZxsq();
        void getFriendListtwo(String parentId);
        void getMyNewTopData(String parentMenuCode);
        void getRequestCount();
    }
}
