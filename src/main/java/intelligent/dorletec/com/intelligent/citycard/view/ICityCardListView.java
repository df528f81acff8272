/*
 * Callback for the city-card list screen; onGetCityCardList may receive a cached list, a fresh
 * server list, or null when the server returned nothing or failed.
 */
package intelligent.dorletec.com.intelligent.citycard.view;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import intelligent.dorletec.com.intelligent.bean.CardInfoDB;

import java.util.List;

public interface ICityCardListView extends BaseContract.BaseView {
    void onGetCityCardList(List<CardInfoDB> data);
}
