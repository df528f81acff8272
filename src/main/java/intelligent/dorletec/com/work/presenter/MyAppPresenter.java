/*
 * Backs the app, life, payment, recommendation and equipment lists of one screen, turning server
 * responses and LitePal rows into callbacks on the attached view. The remote loaders share one
 * pattern: a successful response hands its data to onGetList, while a failed response or an error
 * hands null. A fixed default-data message additionally triggers isDefaultData. Local app ordering
 * is kept as AppBean rows keyed by the current user id and a localType string; saveAppToLocal
 * writes these rows and getLocalApp reads them back. Equipment lives only in local rows with
 * localType "7", with a built-in set offered until the user has stored some.
 */
package intelligent.dorletec.com.work.presenter;

import android.text.TextUtils;

import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;
import com.dorletec.intelligent.loginmodule.model.BaseModule;

import intelligent.dorletec.com.api.HttpUtils;
import intelligent.dorletec.com.utils.Config;
import intelligent.dorletec.com.work.bean.AllAppBean;
import intelligent.dorletec.com.work.bean.AppBean;
import intelligent.dorletec.com.work.bean.EquipmentUtils;
import intelligent.dorletec.com.work.contract.MyAppContract;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.SaveCallback;
import org.litepal.crud.callback.UpdateOrDeleteCallback;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyAppPresenter extends RxPresenter<MyAppContract.IMyAppView>
        implements MyAppContract.IMyAppPresenter {


    /**
     * Replaces the stored list for this user and localType. It first deletes every matching row
     * asynchronously, then inserts fresh copies only once that delete has finished, so the new
     * rows cannot be caught by the delete. The apps list is read when the delete completes, not
     * when this method is called.
     */
    @Override
    public void saveAppToLocal(List<AppBean> apps, String localType) {
        DataSupport.deleteAllAsync(AppBean.class, "ownerId = ? and localType = ?",
                Config.getUserId(), localType).listen(new UpdateOrDeleteCallback() {
            @Override
            public void onFinish(int rowsAffected) {
                List<AppBean> list = new ArrayList<>();
                for (int i = 0; i < apps.size(); i++) {
                    AppBean appBean = apps.get(i);
                    // Entries with an empty id are dropped. Only the name, icon and id are copied,
                    // into new beans tagged with the owner and localType.
                    if (!TextUtils.isEmpty(appBean.getId())) {
                        AppBean appBean1 = new AppBean();
                        appBean1.setOwnerId(Config.getUserId());
                        // The sort number follows the position in the input and counts skipped
                        // entries: for [A, entry with empty id, C], A is stored as 1 and C as 3.
                        appBean1.setSortNumber(i + 1);
                        appBean1.setAppName(appBean.getAppName());
                        appBean1.setAppIcon(appBean.getAppIcon());
                        appBean1.setId(appBean.getId());
                        appBean1.setLocalType(localType);
                        list.add(appBean1);
                    }
                }
                // The save result is only logged. If the save fails, this user and type are left
                // with no rows, because the old ones were already deleted.
                DataSupport.saveAllAsync(list).listen(new SaveCallback() {
                    @Override
                    public void onFinish(boolean success) {
                        LogUtils.i("保存结果：" + success);
                    }
                });
            }
        });
    }

    /**
     * Loads this user's rows of one localType whose delete column is "0". The query runs on the io
     * scheduler and the result is delivered to onGetLocalApp on the main thread.
     */
    @Override
    public void getLocalApp(String localType) {

        rx.Observable.create(new rx.Observable.OnSubscribe<List<AppBean>>() {
            @Override
            public void call(Subscriber<? super List<AppBean>> subscriber) {
                subscriber.onNext(DataSupport.where("ownerId =? and localType = ? and delete =?"
                        , Config.getUserId(), localType, "0").find(AppBean.class));
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscribe<List<AppBean>>() {
                    @Override
                    public void onNext(List<AppBean> result) {
                        mView.onGetLocalApp(result);
                    }
                });
    }

    /**
     * A failed response and an error both end in onGetList(null), so the view must accept null as
     * the failure case.
     */
    @Override
    public void getMyApp(int page) {
        HttpUtils.getMyApp(page).subscribe(new MySubscribe<AllAppBean>() {
            @Override
            public void onNext(AllAppBean result) {
                if (result.isSuccess()) {
                    mView.onGetList(result.getData());
                    // isDefaultData is called after onGetList, so the view already holds the list
                    // when it learns the data is the server default.
                    if (TextUtils.equals("默认数据", result.getMessage())) {
                        mView.isDefaultData();
                    }
                } else {
                    mView.onGetList(null);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.onGetList(null);
            }
        });
    }


    /**
     * Same handling as getMyApp, for the life list and without paging.
     */
    @Override
    public void getMyLife() {
        HttpUtils.getMyLife().subscribe(new MySubscribe<AllAppBean>() {
            @Override
            public void onNext(AllAppBean result) {
                if (result.isSuccess()) {
                    mView.onGetList(result.getData());
                    if (TextUtils.equals("默认数据", result.getMessage())) {
                        mView.isDefaultData();
                    }
                } else {
                    mView.onGetList(null);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.onGetList(null);
            }
        });
    }

    /**
     * Pay and recommend share one endpoint, selected by the "pay" or "recom" argument. Handling
     * matches getMyApp.
     */
    @Override
    public void getMyPay() {
        HttpUtils.getMyPayOrRecommendApp("pay").subscribe(new MySubscribe<AllAppBean>() {
            @Override
            public void onNext(AllAppBean result) {
                if (result.isSuccess()) {
                    mView.onGetList(result.getData());
                    if (TextUtils.equals("默认数据", result.getMessage())) {
                        mView.isDefaultData();
                    }
                } else {
                    mView.onGetList(null);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.onGetList(null);
            }
        });
    }

    @Override
    public void getMyRecommend() {
        HttpUtils.getMyPayOrRecommendApp("recom").subscribe(new MySubscribe<AllAppBean>() {
            @Override
            public void onNext(AllAppBean result) {
                if (result.isSuccess()) {
                    mView.onGetList(result.getData());
                    if (TextUtils.equals("默认数据", result.getMessage())) {
                        mView.isDefaultData();
                    }
                } else {
                    mView.onGetList(null);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.onGetList(null);
            }
        });
    }

    /**
     * Builds the equipment list off the main thread from this user's rows with localType "7", and
     * delivers it to onGetList on the main thread.
     */
    @Override
    public void getMyEquipment() {
        rx.Observable.create(new rx.Observable.OnSubscribe<List<AppBean>>() {
            @Override
            public void call(Subscriber<? super List<AppBean>> subscriber) {
                List<AppBean> list = new ArrayList<>();
                List<AppBean> localList = DataSupport.where("ownerId = ? and localType = ?",
                        Config.getUserId(), "7").find(AppBean.class);
                if (localList.size() > 0) {
                    // Records that this user has stored equipment. If those rows are later all
                    // deleted, the check below sees the same user id and returns an empty list
                    // instead of the built-ins.
                    Config.setHasAddEquipment(Config.getUserId());
                    list.addAll(localList);
                } else {
                    // nothing saved locally: offer the built-in equipment unless this user already had some
                    if (!TextUtils.equals(Config.getUserId(), Config.getHasAddEquipment())) {
                        // Reads the first ten entries of each EquipmentUtils array, so each array
                        // must hold at least ten items. The built-in beans carry no ownerId or
                        // localType.
                        for (int i = 0; i < 10; i++) {
                            AppBean bean = new AppBean();
                            bean.setAppName(EquipmentUtils.appName[i]);
                            bean.setId(EquipmentUtils.appId[i]);
                            bean.setAppIcon(EquipmentUtils.appIcon[i]);
                            list.add(bean);
                        }
                    }
                }
                LogUtils.i("结果数据：" + list.size());
                subscriber.onNext(list);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscribe<List<AppBean>>() {
            @Override
            public void onNext(List<AppBean> result) {
                mView.onGetList(result);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.onGetList(null);
            }
        });

    }


    /**
     * Progress is shown before the request and hidden on success, failure and error. The row at
     * position is removed from the view only when the server reports success, so a failed removal
     * leaves the list unchanged.
     */
    @Override
    public void deleteApp(int position, String id) {
        mView.showProgress();
        HttpUtils.deleteMyApp(id).subscribe(new MySubscribe<BaseModule>() {
            @Override
            public void onNext(BaseModule result) {
                mView.hideProgress();
                if (result.isSuccess()) {
                    UiUtil.showToast("移除成功");
                    mView.onItemDelete(position);
                } else {
                    UiUtil.showToast("移除失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.hideProgress();
                UiUtil.showToast("移除失败");
            }
        });
    }

    /**
     * Same flow as deleteApp, against the life-list delete endpoint.
     */
    @Override
    public void deleteLife(int position, String id) {
        mView.showProgress();
        HttpUtils.deleteLifeApp(id).subscribe(new MySubscribe<BaseModule>() {
            @Override
            public void onNext(BaseModule result) {
                mView.hideProgress();
                if (result.isSuccess()) {
                    UiUtil.showToast("移除成功");
                    mView.onItemDelete(position);
                } else {
                    UiUtil.showToast("移除失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.hideProgress();
                UiUtil.showToast("移除失败");
            }
        });
    }

    /**
     * Removes a pay or recommend entry on the server. The row at position is dropped only on
     * success; a failure or an error shows a toast instead.
     */
    @Override
    public void deletePayOrRecommendAppList(int position, String id) {
        HttpUtils.deletePayOrRecommendAppList(id).subscribe(new MySubscribe<BaseModule>() {
            @Override
            public void onNext(BaseModule result) {
                mView.hideProgress();
                if (result.isSuccess()) {
                    UiUtil.showToast("移除成功");
                    mView.onItemDelete(position);
                } else {
                    UiUtil.showToast("移除失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                UiUtil.showToast("移除失败");
            }
        });
    }

    /**
     * Equipment exists only locally, so removal deletes the matching rows synchronously on the
     * calling thread. The view is updated right away, without checking how many rows were removed.
     * The owner, type and delete flag set on appBean appear only in the log line; the query
     * matches the current user id and compares the ids column against the bean's id.
     */
    @Override
    public void deleteEquipment(int position, AppBean appBean) {
        appBean.setOwnerId(Config.getUserId());
        appBean.setLocalType("7");
        appBean.setDelete(true);
        LogUtils.i("要删除数据：" + appBean);
        DataSupport.deleteAll(AppBean.class, "ownerId = ? and ids = ?", Config.getUserId(), appBean.getId());
        mView.onItemDelete(position);
    }
}
