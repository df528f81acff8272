/*
 * Drives the shopping-cart and order screens. Each method sends one WorkHttpUtils request, passes
 * it through the view's bind() transformer, and sends the outcome to one IBuyCarContract.IView
 * callback. The two list loads, cart items and orders, give the view either a non-empty list or
 * null, where null stands for empty data, missing data or a request error. An unsuccessful list
 * response triggers no callback at all. The delete, update, create, cancel and order-delete calls
 * notify the view through no-argument callbacks, and the pay request passes the server's string
 * data on unchanged.
 */
package dorletec.com.workmodule.presenter;

import android.util.Log;

import dorletec.com.workmodule.bean.OrderListBean;
import dorletec.com.workmodule.bean.ShoppingCarsBean;
import dorletec.com.workmodule.contract.IBuyCarContract;
import dorletec.com.workmodule.http.WorkHttpUtils;

import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

import java.util.List;

public class ShoppingCarPresenter extends RxPresenter<IBuyCarContract.IView> implements IBuyCarContract.IPresenter{





    @Override
    public void getBuyCarList() {
        WorkHttpUtils.getBuyCarList().compose(mView.<BaseModule<List<ShoppingCarsBean>>>bind())
                .subscribe(new MySubscribe<BaseModule<List<ShoppingCarsBean>>>() {
                    @Override
                    public void onNext(BaseModule<List<ShoppingCarsBean>> module) {

                        // A response whose isSuccess() is false falls through with no view
                        // callback, so onGetBuyCarList is reached only on success or on error.
                        if(module.isSuccess()){
                            List<ShoppingCarsBean> data = module.getData();
                            // Empty data is turned into null, so the view gets one value meaning
                            // nothing to show: data of size 0 gives onGetBuyCarList(null), while
                            // data of size 3 passes the list itself.
                            if(data!=null&&data.size()>0){
                                mView.onGetBuyCarList(data);
                            }else {
                                mView.onGetBuyCarList(null);
                            }

                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.onGetBuyCarList(null);
                    }
                });
    }

    public void onDeleteOrder(String shoppingId) {
        WorkHttpUtils.onDeleteShoppingOrder(shoppingId).compose(mView.<BaseModule<Object>>bind())
                .subscribe(new MySubscribe<BaseModule<Object>>() {
                    @Override
                    public void onNext(BaseModule<Object> module) {
                        // Both branches call onDeleteShoppingOrder, so the view is told the same
                        // thing whatever the server's success flag says. A thrown error reaches
                        // only the base handler and sends no callback.
                        if(module.isSuccess()){
                            mView.onDeleteShoppingOrder();
                        }else {
                            mView.onDeleteShoppingOrder();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    public void onUpdateOrder(String oDrderListId, String merchantId) {
        WorkHttpUtils.onUpdateOrder(oDrderListId,merchantId).compose(mView.<BaseModule<Object>>bind())
                .subscribe(new MySubscribe<BaseModule<Object>>() {
                    @Override
                    public void onNext(BaseModule<Object> module) {
                        // Only a successful response calls onUpdateOrder. Failures are dropped
                        // silently, and errors go to MySubscribe's own onError because this
                        // subscriber does not override it.
                        if(module.isSuccess()){
                            mView.onUpdateOrder();
                        }
                    }
                });
    }

    public void onCreateOrder(String orderInformationJson) {
        WorkHttpUtils.onCreateOrder(orderInformationJson).compose(mView.<BaseModule<Object>>bind())
                .subscribe(new MySubscribe<BaseModule<Object>>() {
                    @Override
                    public void onNext(BaseModule<Object> module) {

                        // As with the cart delete, both outcomes call onCreateOrder, and errors go
                        // only to the base handler.
                        if(module.isSuccess()){
                            mView.onCreateOrder();
                        }else {
                            mView.onCreateOrder();
                        }
                    }
                });

    }

    public void getOrderList(String names) {
        Log.d("查询二级菜单","orderstate"+names+"|||sdsdsds|");

        WorkHttpUtils.getOrderList(names).compose(mView.<BaseModule<List<OrderListBean>>>bind())
                .subscribe(new MySubscribe<BaseModule<List<OrderListBean>>>() {
                    @Override
                    public void onNext(BaseModule<List<OrderListBean>> module) {

                        if(module.isSuccess()){
                            List<OrderListBean> data = module.getData();
                            // The logged count falls back to 0 when data is null, so building the
                            // log line cannot dereference a null list.
                            Log.d("查询二级菜单","orderstate"+names+"||||"+(data!=null?data.size():0));
                            // This uses the same mapping as the cart list: null or empty data
                            // becomes onGetShoppingCarDetails(null).
                            if(data!=null&&data.size()>0){
                                mView.onGetShoppingCarDetails(data);
                            }else {
                                mView.onGetShoppingCarDetails(null);
                            }

                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.onGetShoppingCarDetails(null);
                    }
                });
    }

    public void onOrderCancel(String orderId) {
        WorkHttpUtils.onOrderCancel(orderId).compose(mView.<BaseModule<Object>>bind())
                .subscribe(new MySubscribe<BaseModule<Object>>() {
                    @Override
                    public void onNext(BaseModule<Object> module) {
                        // Cancel, and order delete below, notify the view only on a successful
                        // response; other responses and errors produce no view callback.
                        if(module.isSuccess()){
                            mView.onCancelOrder();
                        }
                    }
                });
    }

    public void onOrderDelete(String orderId) {

        WorkHttpUtils.onOrderDelete(orderId).compose(mView.<BaseModule<Object>>bind())
                .subscribe(new MySubscribe<BaseModule<Object>>() {
                    @Override
                    public void onNext(BaseModule<Object> objectBaseModule) {
                        if(objectBaseModule.isSuccess()){
                            mView.onDeleteOrder();
                        }
                    }
                });
    }

    public void onAliPay(String order_sn, String describe, String price,String ipurl) {
        WorkHttpUtils.onOrderAliPay(order_sn,describe,price,ipurl)
                .compose(mView.<BaseModule<String>>bind()).subscribe(new MySubscribe<BaseModule<String>>() {
            @Override
            public void onNext(BaseModule<String> module) {
                // The data string is sent to onGetPayInfo without an isSuccess check, so the view
                // receives whatever getData holds, including null.
                String data = module.getData();
                mView.onGetPayInfo(data);

            }
        });
    }

}
