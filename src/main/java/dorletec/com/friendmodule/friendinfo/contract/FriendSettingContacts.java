/*
 * Declares the MVP contract for friend settings: set sends a remark, a phone number and the flag
 * options for a friend id, and the view hears of a deletion or a changed star state.
 */
package dorletec.com.friendmodule.friendinfo.contract;

import com.zenvatra.corelib.db.FriendList;
import com.zenvatra.coreuimodule.base.mvp.BaseContract;

public interface FriendSettingContacts {
    interface FriendSettingView extends BaseContract.BaseView {
        void delSuccess();

        void setFriendStarSuccess(FriendList friend);
    }

    interface FriendSettingPresenter {
        void set(String fid, String remark, String phone, boolean jinzhi, boolean b_look, boolean starred, boolean isTop, String hide, boolean starFriend, boolean needMessageRedis);
    }
}
