/*
 * Declares the MVP view callback that hands a loaded list of CardInfoDB cards to the expert
 * favorites screen.
 */
package intelligent.dorletec.com.intelligent.favorite.contract;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import intelligent.dorletec.com.intelligent.bean.CardInfoDB;

import java.util.List;

/**
 * <p>
 * <p>收藏专家接口
 *
 */

public interface FavoritesExpertModule extends BaseContract.BaseView {

    void favoritesExpertSuccess(List<CardInfoDB> list);

}
