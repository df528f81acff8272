/*
 * Fetches group lists over HTTP and hands them to the view, either filtered by a type code or from
 * the Sanbao circle endpoint. Each request shows progress, passes the stream through the view's
 * bind() transformer, then hides progress and calls onGetGroupList with the data on success, or
 * with null on an unsuccessful response or an error. Both fetch methods report to the same
 * callback, so the view cannot tell which request produced a result.
 */
package com.zenvatra.coreuimodule.base.group;

import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.GroupTypeAndGroupBean;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

import java.util.List;

public class GroupTypeAndListPresenter extends RxPresenter<IGroupTypeAndListContract.IView>
        implements IGroupTypeAndListContract.IPresenter {


    /**
     * 类型
     * 组织架构：org
     * 产品设计：pro
     * 社交关系：soc
     * 其他：other
     * 所有：all
     */
    public final static String TYPE_OTHER = "other";
    /**
     * These values reach getGroupTypeAndGroupList unchanged as the type argument of getGroupList.
     */
    public final static String TYPE_SOCIAL = "soc";
    public final static String TYPE_PRODUCT = "pro";
    public final static String TYPE_ZUZHIJIAGOU = "org";
    public final static String TYPE_all = "all";

    @Override
    public void getGroupList(String type) {
        mView.showProgress();
        CommonHttpUtils.getGroupTypeAndGroupList(type)
                .compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule<List<GroupTypeAndGroupBean>>>() {
                    @Override
                    public void onNext(BaseModule<List<GroupTypeAndGroupBean>> listBaseModule) {
                        mView.hideProgress();
                        // An unsuccessful response is reported as null rather than its data, so
                        // the view must treat null as a failed load.
                        if (listBaseModule.isSuccess()) {
                            mView.onGetGroupList(listBaseModule.getData());
                        } else {
                            mView.onGetGroupList(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base subscriber's onError runs before the view is reset, and null
                        // then clears the list the same way an unsuccessful response does.
                        super.onError(e);
                        mView.hideProgress();
                        mView.onGetGroupList(null);
                    }
                });
    }

    /**
     * Same flow as getGroupList but with no type filter. It is not declared in the contract, so
     * callers need the concrete presenter type to use it.
     */
    public void getSanbaoCircleList(){
        mView.showProgress();
        CommonHttpUtils.getSanBaoCircleList()
                .compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule<List<GroupTypeAndGroupBean>>>() {
                    @Override
                    public void onNext(BaseModule<List<GroupTypeAndGroupBean>> listBaseModule) {
                        mView.hideProgress();
                        if (listBaseModule.isSuccess()) {
                            mView.onGetGroupList(listBaseModule.getData());
                        } else {
                            mView.onGetGroupList(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideProgress();
                        mView.onGetGroupList(null);
                    }
                });
    }

}
