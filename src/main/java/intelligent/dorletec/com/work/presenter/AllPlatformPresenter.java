/*
 * Fetches the platform list for a type and hands it to the view. showProgress is called first.
 * onGetPlatformData receives the data on success and null otherwise, including on error. The view
 * must hide progress itself; PlatformFragment does so in onGetPlatformData.
 */
package intelligent.dorletec.com.work.presenter;

import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

import intelligent.dorletec.com.api.HttpUtils;
import intelligent.dorletec.com.work.bean.scene.AllPlatformBean;
import intelligent.dorletec.com.work.contract.AllPlatformContract;

public class AllPlatformPresenter extends RxPresenter<AllPlatformContract.IAllPlatformView> implements
        AllPlatformContract.IAllPlatformPresenter {

    @Override
    public void getPlatformData(String type) {
        mView.showProgress();
        HttpUtils.getAllPlatform("", type)
                .subscribe(new MySubscribe<AllPlatformBean>() {
                    @Override
                    public void onNext(AllPlatformBean allPlatformBean) {
                        // The list is passed through as returned, even when empty; the view
                        // decides what an empty result means.
                        if (allPlatformBean.isSuccess()){
                            mView.onGetPlatformData(allPlatformBean.getData());
                        }else {
                            mView.onGetPlatformData(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.onGetPlatformData(null);
                    }
                });
    }
}
