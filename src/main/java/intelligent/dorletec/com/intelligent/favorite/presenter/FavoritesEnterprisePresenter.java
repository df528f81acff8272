/*
 * Loads the enterprise-favourites list for the attached view, from local storage when the network
 * is unavailable and from the collection-list request otherwise. Offline, the cards stored under
 * "3","0" are copied into a new list and sent to favoritesEnterpriseSuccess. Online, the
 * response's data list is sent. Either way the view gets no call when the source gives null.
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
import intelligent.dorletec.com.intelligent.favorite.contract.FavoritesEnterpriseModule;
import intelligent.dorletec.com.utils.DbUtils;

import java.util.ArrayList;
import java.util.List;

public class FavoritesEnterprisePresenter extends RxPresenter<FavoritesEnterpriseModule> {
    public void getFavoritesType(String class_type,String card_name, int pageno, int pagesize) {
        // Reads network state from the application context, so this works without an Activity.
        if (!NetworkUtils.isAvailable(CustomApplication.getApplication())) {
            // The view receives this new list, not the one DbUtils returned.
            List<CardInfoDB> list = new ArrayList<CardInfoDB>();
            list.clear();
            List<CardInfoDB> cardList = DbUtils.getCardList("3", "0");
            // With nothing stored, the view gets no call and keeps what it already shows.
            if (cardList != null) {
                list.addAll(cardList);
                LogUtils.i("企业 data.size()=" + list.size());
                view.favoritesEnterpriseSuccess(list);
            }
        } else {
            // MySubscribe handles the result; onNext drops a null body or null data without
            // calling the view.
            HttpUtils.getCollectionList(class_type,card_name)
                    .subscribe(new MySubscribe<FavoritesListBean>() {
                        @Override
                        public void onNext(FavoritesListBean favoritesEnterpriseBean) {
                            if (favoritesEnterpriseBean != null && favoritesEnterpriseBean.getData() != null)
                                view.favoritesEnterpriseSuccess(favoritesEnterpriseBean.getData());
                        }
                    });
        }
    }
}
