/*
 * Links the all-apps screen to its presenter. getAllLifeData loads the list that onGetAllApp
 * receives, and onAddAppResult reports whether adding the item at a given position worked.
 */
package intelligent.dorletec.com.work.contract;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import intelligent.dorletec.com.work.bean.AppBean;

import java.util.List;

public interface AllAppContract {
    public interface IAllAppView extends BaseContract.BaseView {
        void onGetAllApp(List<AppBean> list);
        //添加成功
        void onAddAppResult(boolean ret, int position);
    }

    public interface IAllAppPresenter {
        void getAllLifeData();
    }
}
