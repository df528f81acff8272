/*
 * Pairs a friend-profile view with a presenter that has one request, getFriendInfo. The view
 * receives the profile data, an area name, circle picture URLs, a card id or an error message.
 */
package intelligent.dorletec.com.contacts.contract;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import intelligent.dorletec.com.contacts.bean.FriendInformation;

import java.util.List;

public interface FriendInfoContract {

    interface IView extends BaseContract.BaseView {

        void infoSuccess(FriendInformation.DataBean body);

        void onAreaNameResult(String areaName);

        void error(String message);

        void friendCirclePics(List<String> pics);

        //通过朋友id获取名片id
        void getCardId(String friendId, String cardId);
    }

    interface IPresenter {
        /**
         * The only presenter request. Every other view callback is reached through the presenter's
         * handling of results.
         */
        void getFriendInfo(String userId);

    }
}
