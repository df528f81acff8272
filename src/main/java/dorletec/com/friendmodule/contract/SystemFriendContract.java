/*
 * Contract for adding system contacts. The presenter pages through or searches friends by type,
 * page and keyword. The view receives ListBean items through separate callbacks for browsing and
 * for searching.
 */
package dorletec.com.friendmodule.contract;

import dorletec.com.friendmodule.bean.SystemFriends;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import java.util.List;

/**
 * 添加系统联系人
 */
public interface SystemFriendContract {
    interface IView extends BaseContract.BaseView{
        void SystemFriendData(List<SystemFriends.ListBean> items);
        void SearchFriendData(List<SystemFriends.ListBean> items);
    }

    interface IPresenter {
        void getSystemFriend(int type, int page, String keyword);
        void getSearchFriend(int type, int page, String keyword);
    }
}
