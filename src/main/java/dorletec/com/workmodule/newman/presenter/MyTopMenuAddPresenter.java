/*
 * Loads the full list of home platform entries and saves a selection passed as one platformIds
 * string, reporting each result to the attached view. Neither method shows or hides a progress
 * indicator.
 */
package dorletec.com.workmodule.newman.presenter;

import dorletec.com.workmodule.contract.IMyTopMenuAddContract;
import dorletec.com.workmodule.http.WorkHttpUtils;

import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.work.HomePlatformBean;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

import java.util.List;

/**
 * 我的首页顶部默认配置
 */
public class MyTopMenuAddPresenter extends RxPresenter<IMyTopMenuAddContract.IView>
        implements IMyTopMenuAddContract.IPresenter {
    /**
     * Delivers the data whenever it is non-null, without checking isSuccess, and a null payload
     * produces no callback. The error handler checks mView for null before sending null, and it
     * does not call super.onError.
     */
    @Override
    public void getAllPlatformList() {
        WorkHttpUtils.getAllHomePlatformData().compose(mView.<BaseModule<List<HomePlatformBean>>>bind())
                .subscribe(new MySubscribe<BaseModule<List<HomePlatformBean>>>() {
                    @Override
                    public void onNext(BaseModule<List<HomePlatformBean>> listBaseModule) {
                        if (listBaseModule.getData() != null) {
                            mView.onGetList(listBaseModule.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null)
                            mView.onGetList(null);
                    }
                });
    }

    @Override
    public void getSavePlatformList(String platformIds) {
        WorkHttpUtils.getSaveConfHomePlatformData(platformIds).compose(mView.<BaseModule<Object>>bind())
                .subscribe(new MySubscribe<BaseModule<Object>>() {
                    @Override
                    public void onNext(BaseModule<Object> voidBaseModule) {
                        // Only success calls onSave. An unsuccessful response is silent, and an
                        // error shows the throwable's message, which may be null.
                        if (voidBaseModule.isSuccess())
                            mView.onSave();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showError(e.getMessage());
                    }
                });
    }
}
