/*
 * Fulfils the FavoritesMoudle presenter contract: getFavoritesType loads a favourites list and
 * hands it to the view's success method. Without network it reads the cards stored under "4","0".
 * With network it requests the collection list for class_type and card_name and uses the response
 * data. A null from either source leaves the view uncalled.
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
import intelligent.dorletec.com.intelligent.favorite.contract.FavoritesMoudle;
import intelligent.dorletec.com.utils.DbUtils;

import java.util.List;

public class FavoritesPresenter extends RxPresenter <FavoritesMoudle.FavoritesView> implements FavoritesMoudle.FavoritesPresenter{

    @Override
    public void getFavoritesType( String class_type, String card_name, int pageno , int pagesize) {
        if(!NetworkUtils.isAvailable(CustomApplication.getApplication())){
            // The stored list is passed to the view unchanged, not copied.
            List<CardInfoDB> list = DbUtils.getCardList("4","0");
            if (list != null) {
                LogUtils.i("城市 data.size()="+list.size());
                view.success(list);
            }
        } else {
            // Only onNext is overridden, so errors take MySubscribe's handling and never reach
            // view.success.
            HttpUtils.getCollectionList(class_type, card_name)
                    .subscribe(new MySubscribe<FavoritesListBean>() {
                        @Override
                        public void onNext(FavoritesListBean favoritesBean) {
                            if (favoritesBean != null && favoritesBean.getData() != null)
                                view.success(favoritesBean.getData());
                        }
                    });
        }

    }
}
