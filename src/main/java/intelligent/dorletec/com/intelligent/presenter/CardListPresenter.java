/*
 * Loads one page of card list entries filtered by area and name, and hands the list to the bound
 * view. On the success path and on both failure paths the view gets onGetCardList, with null
 * meaning no list. Both failure paths also show an error message.
 */
package intelligent.dorletec.com.intelligent.presenter;

import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

import intelligent.dorletec.com.api.HttpUtils;
import intelligent.dorletec.com.intelligent.bean.CardListItemBean;
import intelligent.dorletec.com.intelligent.contract.CardListContract;

import java.util.List;

public class CardListPresenter extends RxPresenter<CardListContract.ICardListView> implements CardListContract.ICardListPresenter {
    @Override
    public void getTitleList(String area, String name, int pageNum) {
        // Page size is fixed at 20, and pageNum is passed through unchanged, so the caller tracks
        // which page comes next.
        HttpUtils.getTitleList(area, name, pageNum, 20)
                .subscribe(new MySubscribe<CardListItemBean>() {
                    @Override
                    public void onNext(CardListItemBean cardListItemBean) {
                        // A reply counts as usable only if it reports success and carries data;
                        // the inner list itself may still be null.
                        if (cardListItemBean.isSuccess() && cardListItemBean.getData() != null) {
                            List<CardListItemBean.DataBean.ListBean> list = cardListItemBean.getData().getList();
                            mView.onGetCardList(list);
                        } else {
                            mView.onGetCardList(null);
                            mView.showError("网络错误，请重试");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base handler runs first, then the view is sent a null list and the
                        // exception's message.
                        super.onError(e);
                        mView.onGetCardList(null);
                        mView.showError(e.getMessage());
                    }
                });

    }
}
