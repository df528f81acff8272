/*
 * Drives the scene and platform lists of one screen. Server loads and deletes report to the
 * attached SceneView, and scene ordering is kept locally as SceneBean rows keyed by the current
 * user id and a beanType string. Remote list loads follow one pattern: data on success, or null on
 * failure or error, goes to onGetDataResult, plus isDefaultData when the server sends the
 * default-data message. saveSceneToLocal writes the rows that getLocalSceneBean reads back. The
 * two pair up only when both use "1" for the user's own scenes and "2" for the other list.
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
import intelligent.dorletec.com.work.bean.scene.AddSceneResult;
import intelligent.dorletec.com.work.bean.scene.MyPlatformBean;
import intelligent.dorletec.com.work.bean.scene.MySceneBean;
import intelligent.dorletec.com.work.bean.scene.SceneBean;
import intelligent.dorletec.com.work.contract.SceneContract;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.SaveCallback;
import org.litepal.crud.callback.UpdateOrDeleteCallback;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ScenePresenter extends RxPresenter<SceneContract.SceneView>
        implements SceneContract.Presenter {


    /**
     * Paged scene load. The view must accept null as the failure case, and isDefaultData arrives
     * after the list has been delivered.
     */
    @Override
    public void getSceneData(int page) {
        HttpUtils.getMySceneList(page).subscribe(new MySubscribe<MySceneBean>() {
            @Override
            public void onNext(MySceneBean result) {
                if (result.isSuccess()) {
                    mView.onGetDataResult(result.getData());
                    if (TextUtils.equals("默认数据", result.getMessage())) {
                        mView.isDefaultData();
                    }
                } else {
                    mView.onGetDataResult(null);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.onGetDataResult(null);
            }
        });
    }

    /**
     * Progress wraps the delete. The item at position is removed from the view only on success; a
     * failure or an error leaves it in place and shows a retry toast.
     */
    @Override
    public void deleteMyScene(int position, String aggregateId) {
        mView.showProgress();
        HttpUtils.deleteScene(aggregateId).subscribe(new MySubscribe<AddSceneResult>() {
            @Override
            public void onNext(AddSceneResult result) {
                mView.hideProgress();
                if (result.isSuccess()) {
                    mView.onDeleteItem(position);
                } else {
                    UiUtil.showToast("删除失败，请重试");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                UiUtil.showToast("删除失败，请重试");
                mView.hideProgress();
            }
        });
    }

    /**
     * Maps isMy to the beanType stored by saveSceneToLocal: true reads "1" and false reads "2".
     * The query runs on the io scheduler, and the rows, possibly none, reach onGetLocalBeanList on
     * the main thread.
     */
    @Override
    public void getLocalSceneBean(boolean isMy) {
        String beanType;
        if (isMy) {
            beanType = "1";
        } else {
            beanType = "2";
        }
        LogUtils.i("获取本地类型：" + beanType);
        rx.Observable.create(new rx.Observable.OnSubscribe<List<SceneBean>>() {
            @Override
            public void call(Subscriber<? super List<SceneBean>> subscriber) {
                List<SceneBean> sceneBeans = DataSupport
                        .where("ownerId =? and beanType = ?",
                                Config.getUserId(), beanType)
                        .find(SceneBean.class);
                LogUtils.i("获取本地数据：" + sceneBeans.size());
                subscriber.onNext(sceneBeans);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscribe<List<SceneBean>>() {
            @Override
            public void onNext(List<SceneBean> result) {
                mView.onGetLocalBeanList(result);

            }
        });

    }

    /**
     * Replaces this user's rows for beanType. The async delete runs first and the insert starts
     * only in its callback, so the delete cannot remove the new rows.
     */
    @Override
    public void saveSceneToLocal(List<SceneBean> sceneBeans, String beanType) {
        DataSupport.deleteAllAsync(SceneBean.class, "ownerId = ? and beanType = ?",
                Config.getUserId(), beanType).listen(new UpdateOrDeleteCallback() {
            @Override
            public void onFinish(int rowsAffected) {
                List<SceneBean> list = new ArrayList<>();
                LogUtils.i("删除场景数据："+rowsAffected);
                for (int i = 0; i < sceneBeans.size(); i++) {
                    SceneBean bean = sceneBeans.get(i);
                    // Only the id, owner, type and position are kept. Entries with an empty id are
                    // skipped but still advance the position, so [X, blank, Z] stores sort numbers
                    // 1 and 3.
                    if (!TextUtils.isEmpty(bean.getId())) {
                        SceneBean sceneBean = new SceneBean();
                        sceneBean.setOwnerId(Config.getUserId());
                        sceneBean.setSortNumber(i + 1);
                        sceneBean.setId(bean.getId());
                        sceneBean.setBeanType(beanType);
                        list.add(sceneBean);
                        LogUtils.i("要保存的数据："+sceneBean);
                    }
                }
                // The save result is only logged; no view callback reports it.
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
     * The platform list arrives nested in data.getList(). A success with null data is treated like
     * a failure and reported as null.
     */
    @Override
    public void getMyPlatform() {
        HttpUtils.getMyPlatform().subscribe(new MySubscribe<MyPlatformBean>() {
            @Override
            public void onNext(MyPlatformBean result) {
                if (result.isSuccess() && result.getData() != null) {
                    mView.onGetDataResult(result.getData().getList());
                    if (TextUtils.equals("默认数据", result.getMessage())) {
                        mView.isDefaultData();
                    }
                } else {
                    mView.onGetDataResult(null);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.onGetDataResult(null);
            }
        });
    }

    /**
     * Same progress and position handling as deleteMyScene, keyed by the platform's resource id.
     */
    @Override
    public void deleteMyPlatform(int position, String resourceId) {
        mView.showProgress();
        HttpUtils.deleteMyPlatform(resourceId).subscribe(new MySubscribe<BaseModule>() {
            @Override
            public void onNext(BaseModule result) {
                mView.hideProgress();
                if (result.isSuccess()) {
                    mView.onDeleteItem(position);
                } else {
                    UiUtil.showToast("删除失败，请重试");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                UiUtil.showToast("删除失败，请重试");
                mView.hideProgress();
            }
        });
    }
}
