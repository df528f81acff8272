/*
 * Declares the MVP contract for a friend-profile screen. The presenter's getFriendInfo takes a
 * friend id, and the view receives results through its callbacks: user info, the friend record,
 * tag lists, state pictures and circle image URLs.
 */
package dorletec.com.friendmodule.friendinfo.contract;

import dorletec.com.friendmodule.bean.PicData;

import com.zenvatra.corelib.bean.AboutMachineBean;
import com.zenvatra.corelib.bean.UserInfoBean;
import com.zenvatra.corelib.db.FriendList;
import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import java.util.List;

public interface FriendInfoContract {
    interface IView extends BaseContract.BaseView {
        void getPersonalDataSuccess(UserInfoBean uid);

        void infoSuccess(FriendList friendList);
        void infoSuccess();

        void onGetTagList(String s, String value);

        void getstateSuccess(PicData picData);

        void onFriendSanbao(AboutMachineBean aboutMachineBean);

        void onMacSuccess(boolean yes);

        void friendCirclePics(List<String> urlList);
    }

    interface IPresenter {
        void getFriendInfo(String fid);
    }

}
