/*
 * Label creation contract whose view receives stored FriendList rows and whose presenter declares
 * no methods.
 */
package dorletec.com.friendmodule.contract;

import com.zenvatra.corelib.db.FriendList;
import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import java.util.List;

public interface LabelCreateContract {
    interface LabelCreateView extends BaseContract.BaseView {
        void onGetFriendList(List<FriendList> friendList);
    }

    interface Presenter {

    }
}
