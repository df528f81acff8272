/*
 * Loads new-group lists for the new-group view in one of two ways: filtered by circle, status, key
 * and ids, or by circle role through a separate endpoint. Both requests show progress first and
 * deliver their list through onGetGroupResult, so the view receives both kinds of result through
 * one callback. The filtered request also reports failures through showError; the role request
 * does not.
 */
package com.zenvatra.coreuimodule.base.group;

import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.NewGroupBean;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

import java.util.List;

public class NewGroupPresenter extends RxPresenter<INewGroupContract.IView>
        implements INewGroupContract.IPresenter {


    public void getGroupList(String circleId,String status,String key,String ids) {

        mView.showProgress();
        // As in the data-source presenter, the second and third arguments are fixed empty strings.
        CommonHttpUtils.getNewGroupList(circleId, "", "", status, key,ids)
                .compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule<List<NewGroupBean>>>() {
                    @Override
                    public void onNext(BaseModule<List<NewGroupBean>> listBaseModule) {
                        mView.hideProgress();
                        if (listBaseModule.isSuccess()) {
                            mView.onGetGroupResult(listBaseModule.getData());
                        } else {
                            mView.onGetGroupResult(null);
                            mView.showError(listBaseModule.getMessage());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Null is sent before the exception message, matching the order used for
                        // an unsuccessful response.
                        super.onError(e);
                        mView.hideProgress();
                        mView.onGetGroupResult(null);
                        mView.showError(e.getMessage());
                    }
                });
    }

    public void getUserListByCircleRole(){
        mView.showProgress();
        CommonHttpUtils.getUserListByCircleRole()
                .compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule<List<NewGroupBean>>>() {
                    @Override
                    public void onNext(BaseModule<List<NewGroupBean>> listBaseModule) {
                        mView.hideProgress();
                        if (listBaseModule.isSuccess()) {
                            mView.onGetGroupResult(listBaseModule.getData());
                        } else {
                            mView.onGetGroupResult(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only progress is hidden here. Unlike an unsuccessful response, an error
                        // makes no onGetGroupResult call, so the view gets no result callback in
                        // this case.
                        super.onError(e);
                        mView.hideProgress();
                    }
                });
    }

}
