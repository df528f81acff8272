/*
 * Pairs an add-app screen with its presenter. The presenter loads candidate apps by category (all,
 * life, equipment, pay, recommend) and saves the checked ids. The view gets the loaded list
 * through onGetAppList and the outcome of a save through onSaveAppResult.
 */
package intelligent.dorletec.com.work.contract;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import intelligent.dorletec.com.work.bean.AppBean;

import java.util.List;

public interface AddAppContract {
    /**
     * desc:添加应用的View接口
     */
    interface IAddAppView extends BaseContract.BaseView {
        //获取应用列表成功
        void onGetAppList(List<AppBean> lifeList);
        //保存结果
        void onSaveAppResult(boolean result);
    }

    /**
     * desc:添加应用的Presenter接口
     */
    interface IAddAppPresenter {
        void getAllApp(int subEvent);
        //保存应用
        void saveMyApp(String checkedIds);
        void getAllLife();
        void getAllEquipment();
        void getAllPay();
        void getAllRecommend();
        void saveMyLife(String checkedIds);

        /**
         * 添加缴费或推荐应用
         */
        void addPayOrRecommendAppList(boolean isPay, String srcData, String isFrom, String type);
    }
}
