/*
 * Pairs a presenter that runs a chat history search from a FilterInfoBean with a view that
 * receives the results. The view gets the matching messages through onGetMessageHistoryList. It
 * also has callbacks for a deleted favorite's id, a favorites list and a two-string group status,
 * and it inherits the base view's methods.
 */
package dorletec.com.immodule.chathistory.contract;

import dorletec.com.immodule.chathistory.bean.FavoritesBean;
import dorletec.com.immodule.chathistory.bean.FilterInfoBean;
import dorletec.com.immodule.chathistory.bean.MsgFilterBean;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import java.util.List;

public interface IChatHistorySearchContract {
    interface IPresenter {

        /**
         * 获取消息历史
         * @param bean
         */
        void getMessageHistoryList(FilterInfoBean bean);

    }

    interface IView extends BaseContract.BaseView{

        /**
         * 获取消息历史返回
         * @param all
         */
        void onGetMessageHistoryList(List<MsgFilterBean> all);

        /**
         * deleteFavorites
         */
        void ondeleteFavorites(String deleteId);
        /**
         * 获取收藏列表
         */
        void onGetFavoritesList(List<FavoritesBean> all);

        /**
         * 群同屏状态
         */
        void onGroupMeetSign(String str, String str1);

    }
}
