/*
 * Declares a presenter with one request, getFriendList, and a view that receives the resulting
 * list of FriendList entries.
 */
package intelligent.dorletec.com.contacts.contract;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import intelligent.dorletec.com.home.bean.FriendList;

import java.util.List;

public interface LabelCreateContract {
    interface Presenter{
        void getFriendList();
    }

    interface LabelCreateView extends BaseContract.BaseView{
        void onGetFriendList(List<FriendList> friendLists);
    }
}
