/*
 * Pairs a platform list view with a presenter that loads the platforms for a user id and passes
 * the resulting AllPlatformBean.DataBean list to onGetPlatformData.
 */
package intelligent.dorletec.com.work.contract;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import intelligent.dorletec.com.work.bean.scene.AllPlatformBean;

import java.util.List;

public interface AllPlatformContract {
    public interface IAllPlatformView extends BaseContract.BaseView{
        void onGetPlatformData(List<AllPlatformBean.DataBean> beanList);
    }
    public interface IAllPlatformPresenter{
        void getPlatformData(String userId);
    }
}
