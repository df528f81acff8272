/*
 * Fetches the right-key circles for an app and passes them to the view. Both an unsuccessful
 * response and a request error reach the view as null. The progress indicator is shown before the
 * request and hidden on each outcome.
 */
package com.zenvatra.coreuimodule.base.right.presenter;

import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.RightKeyCircleBean;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;
import com.zenvatra.coreuimodule.base.right.contract.IRightKeyCircleListContract;

import java.util.List;

public class RightKeyCircleListPresenter extends RxPresenter<IRightKeyCircleListContract.IView> implements IRightKeyCircleListContract.IPresenter {
    public void getRightKeyCircleList(String appId) {
        mView.showProgress();
        CommonHttpUtils.getRightKeyCircleList(appId)
                .compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule<List<RightKeyCircleBean>>>() {
                    @Override
                    public void onNext(BaseModule<List<RightKeyCircleBean>> module) {
                        mView.hideProgress();
                        // Only a successful module delivers its data. Otherwise the view gets
                        // null, the same value as on a network error.
                        if (module.isSuccess()) {
                            mView.onGetRightKeyCircleList(module.getData());
                        } else {
                            mView.onGetRightKeyCircleList(null);
                        }
                    }

                    // super.onError runs first, then the progress indicator is hidden and null is
                    // delivered, so the view always leaves its loading state.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideProgress();
                        mView.onGetRightKeyCircleList(null);
                    }
                });
    }
}
