/*
 * Loads the user's city-card list for the list view, showing any locally cached cards first and
 * then replacing them with a fresh server result. getCityCardList reads the cache through DbUtils
 * with the keys "4" and "1", then always calls getCardList. getCardList converts each server
 * BaseCardInfo into a CardInfoDB, hands the list to the view and writes the same list back under
 * the same keys. The view can therefore get onGetCityCardList twice per call: once from cache, and
 * once from the network, where null means an empty, failed or errored response.
 */
package intelligent.dorletec.com.intelligent.citycard.presenter;

import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

import intelligent.dorletec.com.api.HttpUtils;
import intelligent.dorletec.com.intelligent.bean.BaseCardInfo;
import intelligent.dorletec.com.intelligent.bean.CardDetailBean;
import intelligent.dorletec.com.intelligent.bean.CardInfoDB;
import intelligent.dorletec.com.intelligent.citycard.view.ICityCardListView;
import intelligent.dorletec.com.utils.DbUtils;

import java.util.ArrayList;
import java.util.List;

public class CityCardListPresenter extends RxPresenter<ICityCardListView> {
    public void getCityCardList(int pageNumber, String userId) {
        //如果有缓存，先显示缓存
        List<CardInfoDB> localCardList = DbUtils.getCardList("4", "1");
        // A missing or empty cache shows nothing here, so the view only hears from the network
        // callback.
        if (localCardList != null && localCardList.size() > 0) {
            mView.onGetCityCardList(localCardList);
        }
        //更新数据后刷新列表
        getCardList(userId);

    }

    public void getCardList(String userId) {
        HttpUtils.getMyCard(userId).subscribe(new MySubscribe<CardDetailBean>() {
            @Override
            public void onNext(CardDetailBean cardDetailBean) {
                // Success alone is not enough: a successful response with an empty list also falls
                // through to the null branch.
                if (cardDetailBean.isSuccess() && cardDetailBean.getData() != null
                        && cardDetailBean.getData().getList().size() > 0) {
                    List<CardInfoDB> cardInfoDBS = new ArrayList<>();
                    for (BaseCardInfo baseCardInfo : cardDetailBean.getData().getList()) {
                        cardInfoDBS.add(CardInfoDB.transfer(baseCardInfo));
                    }
                    mView.onGetCityCardList(cardInfoDBS);
                    // Saving after the view update makes this list the cache that the next
                    // getCityCardList call shows, so these keys must stay the same as the ones
                    // read there.
                    DbUtils.saveCardList("4", "1", cardInfoDBS);
                } else {
                    mView.onGetCityCardList(null);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.onGetCityCardList(null);
            }
        });
    }

}
