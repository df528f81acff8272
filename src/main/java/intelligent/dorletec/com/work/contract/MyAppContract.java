/*
 * Pairs the my-apps screen with its presenter, which has get methods for the app, life, equipment,
 * pay and recommend lists. Loaded lists go to onGetList, and onItemDelete receives the position of
 * a removed row. getLocalApp and saveAppToLocal keep a local copy per mobile number, which comes
 * back through onGetLocalApp.
 */
package intelligent.dorletec.com.work.contract;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import intelligent.dorletec.com.work.bean.AppBean;

import java.util.List;

public interface MyAppContract {
    public interface IMyAppView extends BaseContract.BaseView{
        //获取数据成功
        void onGetList(List<AppBean> appBeanList);
        void onItemDelete(int position);
        void isDefaultData();//本地默认数据
        void onGetLocalApp(List<AppBean> appBeanList);
    }
    public interface IMyAppPresenter{
        /**
         * 获取我的应用
         */
        void getMyApp(int subEvent);
        /**
         * position names the row shown in the view. deleteEquipment takes the whole AppBean
         * instead of an id, and deletePayOrRecommendAppList serves both the pay list and the
         * recommend list.
         */
        void deleteApp(int position,String appId);
        void getMyLife();
        void deleteLife(int position,String appId);

        void getMyEquipment();
        void deleteEquipment(int position, AppBean bean);

        void getMyPay();
        void deletePayOrRecommendAppList(int position, String appId);

        void getMyRecommend();
        void getLocalApp(String mobbile);
        void saveAppToLocal(List<AppBean> beanList, String mobbile);
    }
}
