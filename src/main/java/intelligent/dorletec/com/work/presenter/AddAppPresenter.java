/*
 * Loads app lists and saves the user's app choices for an AddAppContract view. Each method
 * subscribes to an HttpUtils observable. Lists are reported through onGetAppList, with null when
 * the response is not a success or the request errors. Saves are reported through onSaveAppResult
 * with a boolean, false on error. No scheduler is set here, so the thread a callback runs on
 * depends on the observable HttpUtils returns. The save methods call showProgress, but nothing in
 * this class hides it, so the view's result handler has to.
 */
package intelligent.dorletec.com.work.presenter;

import android.text.TextUtils;

import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;
import com.dorletec.intelligent.loginmodule.model.BaseModule;

import intelligent.dorletec.com.api.HttpUtils;
import intelligent.dorletec.com.work.bean.AllAppBean;
import intelligent.dorletec.com.work.contract.AddAppContract;

public class AddAppPresenter extends RxPresenter<AddAppContract.IAddAppView> implements AddAppContract.IAddAppPresenter {


    @Override
    public void getAllLife() {
        // The same pattern is used by the other list loaders below: pass the data on success, null
        // otherwise.
        HttpUtils.getAllLife()
                .subscribe(new MySubscribe<AllAppBean>() {
                    @Override
                    public void onNext(AllAppBean allAppBean) {
                        if (allAppBean.isSuccess()){
                            mView.onGetAppList(allAppBean.getData());
                        }else {
                            mView.onGetAppList(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // MySubscribe's own error handling runs first, then the view still gets
                        // exactly one onGetAppList call.
                        super.onError(e);
                        mView.onGetAppList(null);
                    }
                });
    }

    @Override
    public void getAllRecommend() {
        // "recom" selects the recommended list; getAllPay uses the same call with "pay".
        HttpUtils.getPayOrRecommendAppList("recom")
                .subscribe(new MySubscribe<AllAppBean>() {
                    @Override
                    public void onNext(AllAppBean allAppBean) {
                        if (allAppBean.isSuccess()){
                            mView.onGetAppList(allAppBean.getData());
                        }else {
                            mView.onGetAppList(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.onGetAppList(null);
                    }
                });
    }

    @Override
    public void getAllPay() {
        HttpUtils.getPayOrRecommendAppList("pay")
                .subscribe(new MySubscribe<AllAppBean>() {
                    @Override
                    public void onNext(AllAppBean allAppBean) {
                        if (allAppBean.isSuccess()){
                            mView.onGetAppList(allAppBean.getData());
                        }else {
                            mView.onGetAppList(null);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.onGetAppList(null);
                    }
                });
    }

    @Override
    public void getAllEquipment() {
    }

    @Override
    public void saveMyApp(String ids) {
        // Progress is shown before the request; the outcome arrives only through onSaveAppResult.
        mView.showProgress();
        HttpUtils.addMyApp(ids)
                .subscribe(new MySubscribe<BaseModule>() {
                    @Override
                    public void onNext(BaseModule baseModule) {
                        // Only the response's success flag reaches the view, not its message.
                        mView.onSaveAppResult(baseModule.isSuccess());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.onSaveAppResult(false);
                    }
                });
    }

    @Override
    public void saveMyLife(String ids) {
        mView.showProgress();
        // Reports through the same onSaveAppResult as saveMyApp, so the callback alone does not
        // tell the view which save finished.
        HttpUtils.saveMyLife(ids)
                .subscribe(new MySubscribe<BaseModule>() {
                    @Override
                    public void onNext(BaseModule baseModule) {
                        mView.onSaveAppResult(baseModule.isSuccess());
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.onSaveAppResult(false);
                    }
                });
    }

    @Override
    public void addPayOrRecommendAppList(boolean pay,String id1, String id2, String id3) {
        // The flag chooses "pay" or "recom", and null or empty ids are sent as empty strings, e.g.
        // (true, "12", null, "") sends "pay", "12", "", ""; unlike the save methods, no progress
        // is shown.
        HttpUtils.addPayOrRecommendAppList(pay ? "pay" : "recom",
                TextUtils.isEmpty(id1)? "" : id1,
                TextUtils.isEmpty(id2)? "" : id2,
                TextUtils.isEmpty(id3)? "" : id3)
                .subscribe(new MySubscribe<BaseModule>() {
                    @Override
                    public void onNext(BaseModule baseModule) {
                        mView.onSaveAppResult(baseModule.isSuccess());
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.onSaveAppResult(false);
                    }
                });
    }

    @Override
    public void getAllApp(int type) {
        // type is passed to the request unchanged.
        HttpUtils.getAllApp(type)
                .subscribe(new MySubscribe<AllAppBean>() {
                    @Override
                    public void onNext(AllAppBean allAppBean) {
                        if (allAppBean.isSuccess()){
                            mView.onGetAppList(allAppBean.getData());
                        }else {
                            mView.onGetAppList(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.onGetAppList(null);
                    }
                });
    }
}
