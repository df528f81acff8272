/*
 * Loads area data for an MVP view, reading the local LitePal table first and falling back to HTTP.
 * getAreaList returns the cached children of a parent id directly. Otherwise it fetches them,
 * stores them if that parent still has no rows, and hands the list to the view. getAreaNameById
 * shows any cached name at once, then always asks the server for the name list. It joins that
 * list, caches it through AreaDbManger and reports the result.
 */
package com.zenvatra.coreuimodule.base.utils.area;

import android.text.TextUtils;

import com.zenvatra.corelib.bean.AreaBean;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

import java.util.List;

import org.litepal.crud.DataSupport;

import rx.functions.Func1;

/**
 * 获取省市区
 */

public class GetAreaListPresenter extends RxPresenter<GetAreaListContract.IGetAreaListView> implements GetAreaListContract.IGetAreaListPresenter {

    @Override
    public void getAreaList(String parentId) {
        // A non-empty local result ends the call here, so parents already cached trigger no
        // network request.
        List<AreaBean> areaBeans = DataSupport.where("parentid = ?", parentId).find(AreaBean.class);
        if (areaBeans != null && areaBeans.size() > 0) {
            mView.onGetArea(areaBeans);
            return;
        }
        // The map step turns each response into its data list, or null when isSuccess is false, so
        // onNext can pass null to the view.
        CommonHttpUtils.getAreaList(parentId).compose(mView.bind())
                .map(new Func1<BaseModule<List<AreaBean>>, List<AreaBean>>() {
                    @Override
                    public List<AreaBean> call(BaseModule<List<AreaBean>> listBaseModule) {
                        if (listBaseModule.isSuccess()) {
                            List<AreaBean> data = listBaseModule.getData();
                            // The table is queried again right before saving, so rows are inserted
                            // for this parent only while none exist, which keeps repeated calls
                            // from storing the same children twice.
                            List<AreaBean> list = DataSupport.where("parentid = ?", parentId).find(AreaBean.class);
                            if (list == null || list.size() == 0) {
                                if (data != null && data.size() > 0) {
                                    DataSupport.saveAll(data);
                                }
                            }
                            return data;
                        } else {
                            return null;
                        }
                    }
                }).subscribe(new MySubscribe<List<AreaBean>>() {
            @Override
            public void onNext(List<AreaBean> data) {
                mView.onGetArea(data);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Failure still produces a callback, with null, so the view must accept null as
                // well as a list.
                mView.onGetArea(null);
            }
        });

    }

    @Override
    public void getAreaNameById(final String nowArea) {
        if (TextUtils.isEmpty(nowArea)) return;
        String updateAddress = AreaDbManger.getAddress(nowArea);
        // The server call below runs even after a cached hit, so the view may receive
        // onGetAreaNameResult twice for one request.
        if (!TextUtils.isEmpty(updateAddress)) {
            mView.onGetAreaNameResult(updateAddress);
        }
        CommonHttpUtils.getAreaNameById(nowArea)
                .compose(mView.bind()).subscribe(new MySubscribe<BaseModule<List<AreaBean>>>() {
            @Override
            public void onNext(BaseModule<List<AreaBean>> listBaseModule) {
                if (listBaseModule != null && listBaseModule.isSuccess() && listBaseModule.getData() != null) {
                    StringBuilder stringBuilder = new StringBuilder();
                    // Names are appended from the last element to the first, each followed by a
                    // space; data [A, B, C] gives "C B A " with a trailing space.
                    for (int i = listBaseModule.getData().size() - 1; i >= 0; i--) {
                        stringBuilder.append(listBaseModule.getData().get(i).getName());
                        stringBuilder.append(" ");
                    }
                    //缓存
                    AreaDbManger.saveAddress(stringBuilder.toString(), nowArea);
                    // The view receives the same joined string that was just cached, trailing
                    // space included.
                    mView.onGetAreaNameResult(stringBuilder.toString());
                }

            }
        });

    }
}
