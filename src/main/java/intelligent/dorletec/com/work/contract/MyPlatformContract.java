/*
 * Pairs the my-platform view with a presenter whose getAllPlatform call delivers a list of
 * MyPlatformData.DataBean entries to onGetPlatformData.
 */
package intelligent.dorletec.com.work.contract;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import intelligent.dorletec.com.work.bean.MyPlatformData;

import java.util.List;

public interface MyPlatformContract {
    public interface IMyPlatformView extends BaseContract.BaseView{
        void onGetPlatformData(List<MyPlatformData.DataBean> list);
    }
    public interface IMyPlatformPresenter{
        void getAllPlatform();
    }
}
