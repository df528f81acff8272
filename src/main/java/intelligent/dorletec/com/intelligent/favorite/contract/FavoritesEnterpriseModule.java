/*
 * Declares the MVP view callback through which an enterprise favorites screen receives its loaded
 * list of CardInfoDB cards.
 */
package intelligent.dorletec.com.intelligent.favorite.contract;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import intelligent.dorletec.com.intelligent.bean.CardInfoDB;

import java.util.List;

/**
 * <p>
 * <p>企业收藏接口
 *
 */

public interface FavoritesEnterpriseModule extends BaseContract.BaseView {

    void favoritesEnterpriseSuccess(List<CardInfoDB> list);

}
