/*
 * Loads the personal-favourites list for the attached view. Offline it sends the cards stored
 * under "1","0", which PersonalFavoritesFragment writes after each successful load, so the user
 * sees the last list loaded. Online it requests the collection list and sends the response data. A
 * null stored list, body or data skips the view call.
 */
package intelligent.dorletec.com.intelligent.favorite.presenter;

import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.NetworkUtils;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

import intelligent.dorletec.com.CustomApplication;
import intelligent.dorletec.com.api.HttpUtils;
import intelligent.dorletec.com.intelligent.bean.CardInfoDB;
import intelligent.dorletec.com.intelligent.bean.FavoritesListBean;
import intelligent.dorletec.com.intelligent.favorite.contract.FavoritesPersonalMoudle;
import intelligent.dorletec.com.utils.DbUtils;

import java.util.List;

public class FavoritesPersonalPresenter extends RxPresenter<FavoritesPersonalMoudle> {
    public void getFavoritesType(String class_type, String card_name, int pageno , int pagesize) {
        // Decides the source on every call; nothing from an earlier call is reused.
        if (!NetworkUtils.isAvailable(CustomApplication.getApplication())) {
            List<CardInfoDB> cardList = DbUtils.getCardList("1","0");
            if (cardList != null) {
                LogUtils.i("个人 cardList.size()=" + cardList.size());
                view.favoritesPersonalSuccess(cardList);
            }
        } else {
            // The view is called from onNext, so it must still be attached when the response
            // arrives.
            HttpUtils.getCollectionList(class_type,card_name)
                    .subscribe(new MySubscribe<FavoritesListBean>() {
                        @Override
                        public void onNext(FavoritesListBean favoritesPersonalBean) {
                            if (favoritesPersonalBean != null && favoritesPersonalBean.getData() != null)
                                view.favoritesPersonalSuccess(favoritesPersonalBean.getData());
                        }
                    });
        }
    }
}
