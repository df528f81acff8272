/*
 * Pairs a favorites list view, which receives loaded cards or a failure, with a presenter that
 * requests one page.
 */
package intelligent.dorletec.com.intelligent.favorite.contract;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import intelligent.dorletec.com.intelligent.bean.CardInfoDB;

import java.util.List;

/**
 * <p>
 * <p>收藏列表的契约接口
 *
 */

public interface FavoritesMoudle {

    interface FavoritesView extends BaseContract.BaseView {

        void success(List<CardInfoDB> list);

        void fail();
    }

    interface FavoritesPresenter {
        /**
         * Callers pass a type code, search text, page and size.
         */
        void getFavoritesType(String fuid, String info, int page, int size);

    }
}
