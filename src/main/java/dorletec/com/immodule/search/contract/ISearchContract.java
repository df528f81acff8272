/*
 * MVP contract for chat search: the presenter accepts a keyword through searchChatHistory, and the
 * view has callbacks for local chat-history matches and for group or friend results tagged with a
 * type string.
 */
package dorletec.com.immodule.search.contract;

import dorletec.com.immodule.search.bean.LocalChatHistoryBean;
import dorletec.com.immodule.search.bean.SearchResultItemBean;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import java.util.Collection;
import java.util.List;

public interface ISearchContract {

    interface IView extends BaseContract.BaseView {

        void onGetLocalChatHistory(Collection<LocalChatHistoryBean> localChatHistoryList);
        void onGetGroupAndFriendList(List<SearchResultItemBean> resultItemBeanList, String type);
    }

    interface IPresenter {

        void searchChatHistory(String keyword);
    }
}
