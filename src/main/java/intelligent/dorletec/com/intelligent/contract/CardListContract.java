/*
 * Pairs a presenter that requests one page of cards by type, keyword and page number with a view
 * that receives the resulting list items.
 */
package intelligent.dorletec.com.intelligent.contract;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import intelligent.dorletec.com.intelligent.bean.CardListItemBean;

import java.util.List;

public interface CardListContract {
    interface ICardListPresenter {
        void getTitleList(String type, String keyword, int pageNum);
    }

    interface ICardListView extends BaseContract.BaseView {
        void onGetCardList(List<CardListItemBean.DataBean.ListBean> list);
    }
}
