/*
 * Pairs a view of the user's life apps with a presenter whose getMyLifeData result comes back as
 * an AppBean list through onGetMyLifeData.
 */
package intelligent.dorletec.com.work.contract;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import intelligent.dorletec.com.work.bean.AppBean;

import java.util.List;

public interface MyLifeContract {
    public interface IMyLifeView extends BaseContract.BaseView{
        void onGetMyLifeData(List<AppBean> appBeanList);
    }
    public interface IMyLifePresenter{
        void getMyLifeData();
    }
}
