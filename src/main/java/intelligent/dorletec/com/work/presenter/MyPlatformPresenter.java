/*
 * Loads every platform from the server behind a progress indicator and hands the list to
 * onGetPlatformData.
 */
package intelligent.dorletec.com.work.presenter;

import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

import intelligent.dorletec.com.api.HttpUtils;
import intelligent.dorletec.com.work.bean.MyPlatformData;
import intelligent.dorletec.com.work.contract.MyPlatformContract;

public class MyPlatformPresenter extends RxPresenter<MyPlatformContract.IMyPlatformView>
        implements MyPlatformContract.IMyPlatformPresenter {

    @Override
    public void getAllPlatform() {
        mView.showProgress();
        HttpUtils.getAllPlatform().subscribe(new MySubscribe<MyPlatformData>() {
            @Override
            public void onNext(MyPlatformData result) {
                mView.hideProgress();
                // Unsuccessful responses and null or empty data are dropped without a view
                // callback. Progress is still hidden on every path, including errors.
                if (result.isSuccess() && result.getData() != null && result.getData().size() > 0) {
                    mView.onGetPlatformData(result.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.hideProgress();
            }
        });
    }
}
