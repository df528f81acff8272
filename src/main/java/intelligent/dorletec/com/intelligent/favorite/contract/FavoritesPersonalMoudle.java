/*
 * Declares the MVP view callback through which a personal favorites screen receives its loaded
 * list of CardInfoDB cards.
 */
package intelligent.dorletec.com.intelligent.favorite.contract;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import intelligent.dorletec.com.intelligent.bean.CardInfoDB;

import java.util.List;

/**
 * <p>
 * <p>个人收藏接口
 *
 */

public interface FavoritesPersonalMoudle extends BaseContract.BaseView {

    void favoritesPersonalSuccess(List<CardInfoDB> list);

}
