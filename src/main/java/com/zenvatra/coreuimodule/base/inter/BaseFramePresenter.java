/*
 * Refreshes a module's base-frame list in two stages. First the locally stored list goes to the
 * view at once. Then a frame request and a look-board config request run together, their results
 * are merged, and the merge is saved locally for the next call without being sent to the view now.
 * The read and the write both pick the store by the same release flag from EnvironmentConfig. A
 * separate call fetches the face-compare value and stores it as a float in shared preferences.
 */
package com.zenvatra.coreuimodule.base.inter;

import android.text.TextUtils;

import com.zenvatra.corelib.bean.BaseFrameBean;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class BaseFramePresenter extends RxPresenter<IBaseFrameContract.IView> implements IBaseFrameContract.IPresenter {
    @Override
    public void getBaseLookBoardConfigList(String moduleId) {

        List<BaseFrameBean> list = BaseFrameBean.getLocalBaseFrameList(EnvironmentConfig.Companion.getInstance().isReleaseVersion());
        mView.onGetBaseFrameList(list);
        Observable.zip(CommonHttpUtils.getBaseFrameList(moduleId), CommonHttpUtils.getLookBroadConfigList(moduleId), new Func2<BaseModule<List<BaseFrameBean>>, BaseModule<List<BaseFrameBean>>, List<BaseFrameBean>>() {
            @Override
            public List<BaseFrameBean> call(BaseModule<List<BaseFrameBean>> baseFrameBeanBaseModule
                    , BaseModule<List<BaseFrameBean>> configBaseFrameBeanBaseModule) {

                // The merge puts config entries first, with repeats removed, and then the frame
                // entries as received. Frame entries are not checked against config entries.
                List<BaseFrameBean> list = new ArrayList<>();
                if (configBaseFrameBeanBaseModule.isSuccess()) {
                    List<BaseFrameBean> configBaseFrameList = configBaseFrameBeanBaseModule.getData();
                    if (configBaseFrameList != null && configBaseFrameList.size() > 0) {
                        // drop config entries repeating an earlier floorType and name
                        List<BaseFrameBean> tempList = new ArrayList<>();
                        // The first entry with a given floorType and name is kept, and order is
                        // preserved. For example, config entries (F1,a), (F1,a), (F2,a) leave
                        // (F1,a), (F2,a).
                        for (int i = 0; i < configBaseFrameList.size(); i++) {
                            BaseFrameBean baseFrameBean = configBaseFrameList.get(i);
                            // While tempList is empty there is nothing to compare against, so the
                            // first entry is added directly.
                            if(tempList.size()>0){
                                boolean canAdd = true;
                                for (int j = 0; j < tempList.size(); j++) {
                                    BaseFrameBean temp=tempList.get(j);
                                    if (TextUtils.equals(temp.getFloorType(),baseFrameBean.getFloorType()) &&
                                            TextUtils.equals(temp.getName(),baseFrameBean.getName())){
                                        canAdd=false;
                                    }
                                }
                                if(canAdd){
                                    tempList.add(baseFrameBean);
                                }
                            }else {
                                tempList.add(baseFrameBean);
                            }
                        }
                        list.addAll(tempList);
                    }
                    // A list is returned only when both requests succeed. A successful config
                    // response with no entries still yields the frame entries alone.
                    if (baseFrameBeanBaseModule.isSuccess()) {
                        List<BaseFrameBean> baseFrameList = baseFrameBeanBaseModule.getData();
                        if (baseFrameList != null && baseFrameList.size() > 0) {
                            list.addAll(baseFrameList);
                        }
                        return list;
                    }
                }
                // Null, returned when either request failed, makes onNext skip saving, so the
                // stored list is kept.
                return null;
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscribe<List<BaseFrameBean>>() {
                    @Override
                    public void onNext(List<BaseFrameBean> baseFrameList) {
                        // Two successful but empty responses also leave the stored list untouched.
                        if (baseFrameList != null && baseFrameList.size() > 0) {
                            BaseFrameBean.saveToLocal(baseFrameList, EnvironmentConfig.Companion.getInstance().isReleaseVersion());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are handled only by MySubscribe. The view is not notified, so it
                        // keeps showing the stored list.
                        super.onError(e);
                    }
                });
    }

    @Override
    public void getFaceContrast() {
        // This chain is not composed with the view's bind() and sets no schedulers, unlike the
        // frame request.
        CommonHttpUtils.getFaceCompareHist()
                .subscribe(new MySubscribe<BaseModule<Object>>() {
                    @Override
                    public void onNext(BaseModule<Object> faceCompareHBean) {
                        if (faceCompareHBean.isSuccess()){
                            // The data is turned to text and parsed as a float, so "0.8" is stored
                            // as 0.8f under KEY_FACE_COMPARE_HIST.
                            String object = faceCompareHBean.getData().toString();
                            if (!TextUtils.isEmpty(object)){
                                LogUtils.logD("获取对比精度成功" + object);
                                SharedPreferencesUtil.getInstance().put("KEY_FACE_COMPARE_HIST", Float.parseFloat(object));
                            }
                        }else {
                            // On failure only the server message is logged, and the stored value
                            // stays as it was.
                            LogUtils.logD("获取对比精度失败" + faceCompareHBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }
}
