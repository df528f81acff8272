/*
 * Pairs the workbench all-apps view with its presenter. getMyWorkPageData loads the workbench apps
 * and hands them to onGetMyWorkPageData. getMyApp and saveMyApp read and write the user's chosen
 * ItemBean list directly, with no view callback.
 */
package intelligent.dorletec.com.work.contract;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import intelligent.dorletec.com.work.bean.ItemBean;
import intelligent.dorletec.com.work.bean.MyWorkPageBean;

import java.util.List;

/**
 * desc:全部工作的契约接口
 */

public interface AllWorkContract {
    public interface IAllWorkView extends BaseContract.BaseView{
        //获取工作台所有应用成功
        void onGetMyWorkPageData(List<MyWorkPageBean.DataBean.MyAppBean> beanList);
    }
    public interface IAllWorkPresenter{
        //获取工作台所有应用数据
        void getMyWorkPageData();
        List<ItemBean> getMyApp();
        void saveMyApp(List<ItemBean> beanList);
    }
}
