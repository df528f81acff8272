/*
 * Loads new-group lists for a circle and pushes them to the data-source choose view. getGroupList
 * shows progress and queries with the given filters. It then hides progress and passes the view
 * either the list, or null followed by an error message.
 */
package com.zenvatra.coreuimodule.base.group;

import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.NewGroupBean;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

import java.util.List;

public class NewGroupDataSourcePresenter extends RxPresenter<IDataSourceChooseContract.IView>
        implements IDataSourceChooseContract.IPresenter {


    public void getGroupList(String circleId,String status,String key,String ids) {

        mView.showProgress();
        // The second and third query arguments are always empty strings; only circleId, status,
        // key and ids come from the caller.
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
                            // The result callback runs before showError, so the view receives null
                            // for the list and then the server message.
                            mView.showError(listBaseModule.getMessage());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideProgress();
                        mView.onGetGroupResult(null);
                        mView.showError(e.getMessage());
                    }
                });
    }
}
