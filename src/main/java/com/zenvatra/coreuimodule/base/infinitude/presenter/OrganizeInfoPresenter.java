/*
 * Fetches organization info for one id and hands the list to the attached view, showing a progress
 * indicator from the call until a response or an error arrives. It extends RxPresenter without
 * declaring any presenter interface.
 */
package com.zenvatra.coreuimodule.base.infinitude.presenter;

import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.OrganizationInfo;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.coreuimodule.base.infinitude.contract.IOrganizationInfoContract;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

import java.util.List;

public class OrganizeInfoPresenter extends RxPresenter<IOrganizationInfoContract.IView> {

    public void onGetOrganizationInfo(String oid) {
        // Progress is shown before subscribing, so it covers the whole request.
        mView.showProgress();
        CommonHttpUtils.getAllOrganizationInfo(oid)
                .compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule<List<OrganizationInfo>>>() {
                    @Override
                    public void onNext(BaseModule<List<OrganizationInfo>> data) {
                        // Progress is hidden on every response. A failed result calls no list
                        // callback, while a transport error calls it with null.
                        mView.hideProgress();
                        if (data.isSuccess()){
                            // A successful response with null data also leaves the list callback
                            // uncalled.
                            if (data.getData()!=null){
                                List<OrganizationInfo> infos = data.getData();
                                mView.onGetOrganizationInfoList(infos);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base error handling runs first; then the view hides progress and
                        // receives null.
                        super.onError(e);
                        mView.hideProgress();
                        mView.onGetOrganizationInfoList(null);
                    }
                });
    }
}
