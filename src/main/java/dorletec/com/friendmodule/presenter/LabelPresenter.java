/*
 * Loads and deletes the current user's friend labels for a LabelView. Online, getList fetches
 * labels and stores them in the local database under the current user id; offline, it reads them
 * back from there. delLabel reports whether a delete request succeeded.
 */
package dorletec.com.friendmodule.presenter;

import dorletec.com.friendmodule.contract.LabelContract;
import dorletec.com.friendmodule.db.FriendDbUtils;
import dorletec.com.friendmodule.http.FriendHttpUtils;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.db.Label;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.NetworkUtils;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LabelPresenter extends RxPresenter<LabelContract.LabelView> implements LabelContract.LabelPresenter {

    @Override
    public void getList() {
        if (NetworkUtils.isConnected(CoreLib.getContext())) {
            FriendHttpUtils.labelList()
                    .compose(mView.bind())
                    .subscribe(new MySubscribe<BaseModule<List<Label>>>() {
                        @Override
                        public void onNext(BaseModule<List<Label>> baseBeanBaseModule) {
                            // A null or unsuccessful response returns without calling the view, so
                            // neither getList nor fail is reported.
                            if (baseBeanBaseModule == null || !baseBeanBaseModule.isSuccess()) {
                                return;
                            }
                            List<Label> result = baseBeanBaseModule.getData();
                            // Non-null data is saved under the current user before being shown, so
                            // a later offline call can return it.
                            if (result == null || result.size() < 0) {
                                mView.fail();
                            } else {
                                //保存数据到本地
                                FriendDbUtils.saveFriendLable(result, CoreLib.getCurrentUserId());
                                mView.getList(result);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // A network error ends in fail(), unlike an unsuccessful response
                            // above.
                            if (mView != null) {
                                mView.fail();
                            }
                        }
                    });
        } else {
            //从本地获取数据
            List<Label> list = FriendDbUtils.getFriendLabels(CoreLib.getCurrentUserId());
            if (list != null && list.size() > 0) {
                mView.getList(list);
            } else {
                mView.fail();
            }
        }
    }

    /**
     * Runs the request on an io thread and delivers the result on the main thread. Success calls
     * delLabelSuccess, any other response calls delLabelFail, and errors reach only MySubscribe's
     * onError.
     */
    public void delLabel(String labelId) {
        FriendHttpUtils.delLabel(labelId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule>() {
                    @Override
                    public void onNext(BaseModule baseBeanBaseModule) {
                        if (baseBeanBaseModule.isSuccess()) {
                            mView.delLabelSuccess();
                        } else {
                            mView.delLabelFail();
                        }
                    }
                });
    }
}
