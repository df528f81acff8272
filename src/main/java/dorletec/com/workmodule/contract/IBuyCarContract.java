/*
 * Pairs a cart presenter, which exposes a single request to load the cart list, with a view that
 * receives eight callbacks for order changes, payment info and cart contents.
 */
package dorletec.com.workmodule.contract;

import dorletec.com.workmodule.bean.OrderListBean;
import dorletec.com.workmodule.bean.ShoppingCarsBean;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import java.util.List;

public interface IBuyCarContract {

    interface IPresenter {
        void getBuyCarList();
    }

    interface IView extends BaseContract.BaseView {

        void onUpdateOrder();

        void onCancelOrder();

        void onDeleteOrder();

        void onCreateOrder();

        void onGetPayInfo(String payInfo);

        void onGetShoppingCarDetails(List<OrderListBean> list);

        void onDeleteShoppingOrder();

        void onGetBuyCarList(List<ShoppingCarsBean> list);
    }
}
