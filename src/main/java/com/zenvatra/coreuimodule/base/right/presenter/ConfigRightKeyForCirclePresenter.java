/*
 * Loads right-hand button configurations from the server for several menu levels and passes each
 * list to the view through onGetRightKeyList. Every loader keys a SharedPreferences cache on its
 * own arguments. When a cached string exists and the device is offline, the loader shows that
 * cached list first, then still sends the request. Two loaders zip a button list with the user's
 * stored buttons (request type "2") and mark buttons whose ids match as selected.
 * saveOrDelRightKey sends a selection change and reports the result by list position. Every
 * request is bound to the view's lifecycle through mView.bind().
 */
package com.zenvatra.coreuimodule.base.right.presenter;

import android.text.TextUtils;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.work.RightHandButtonBean;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.secret.CoreConstant;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.NetworkUtils;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;
import com.zenvatra.coreuimodule.base.right.contract.IConfigRightKeyForCircleContract;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * Presenter for configuring the right-hand buttons. Every callback goes to mView, which is
 * inherited from RxPresenter and not declared here.
 */
public class ConfigRightKeyForCirclePresenter extends RxPresenter<IConfigRightKeyForCircleContract.IView> implements IConfigRightKeyForCircleContract.IPresenter {
    /**
     * 首页右手按钮配置
     *
     * @param appId 应用ID
     */
    @Override
    public void getFirstRightKeyList(final String appId, final String userId, final String types) {
        // The cache key joins its parts with no separator: appId "a", userId "u" and types "t"
        // give "agetFirstRightKeyListut". It must stay identical to the key written in onNext
        // below.
        String mGongzhiStr = (String) SharedPreferencesUtil.getInstance().get(appId + "getFirstRightKeyList" + userId + types);
        // Cached data is shown only when offline. The request below runs anyway, so a later
        // success replaces this list with a second onGetRightKeyList call.
        if (!TextUtils.isEmpty(mGongzhiStr) && !NetworkUtils.isConnected(CoreLib.getContext())) {
            List<RightHandButtonBean> data = GsonUtils.parseJsonArrayWithGson(mGongzhiStr, RightHandButtonBean.class);
            mView.onGetRightKeyList(data);
        }
        // The first request passes "1" and an empty userId; the second passes "2" and the userId.
        // zip emits once, after both have answered, and an error from either request fails the
        // combined stream.
        Observable.zip(CommonHttpUtils.getTopAppButton(appId, "1", "", types), CommonHttpUtils.getTopAppButton(appId, "2", userId, types), new Func2<BaseModule<List<RightHandButtonBean>>, BaseModule<List<RightHandButtonBean>>, List<RightHandButtonBean>>() {
            @Override
            public List<RightHandButtonBean> call(BaseModule<List<RightHandButtonBean>> module, BaseModule<List<RightHandButtonBean>> module2) {
                List<RightHandButtonBean> data = module.getData();
                List<RightHandButtonBean> store = module2.getData();
                // Each stored button flags every data entry with the same buttonId. For example,
                // store ids [B] and data ids [A, B, C] flag only B. Entries with no match keep the
                // select value they arrived with. An empty or null store returns data unchanged.
                if (null != store && store.size() > 0) {
                    for (RightHandButtonBean bean : store) {
                        for (int i = 0; i < data.size(); i++) {
                            if (TextUtils.equals(bean.getButtonId(), data.get(i).getButtonId())) {
                                data.get(i).setSelect(true);
                            }
                        }
                    }
                }
                return data;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mView.bind())
                .subscribe(new MySubscribe<List<RightHandButtonBean>>() {
                    // Only onNext is overridden, so errors are handled by MySubscribe's default
                    // onError and no cached fallback is shown.
                    @Override
                    public void onNext(List<RightHandButtonBean> rightHandButtonBeans) {
                        // The merged list, with its select flags, is what gets cached. The offline
                        // branch at the top reads it back as a string and parses it with
                        // GsonUtils.
                        SharedPreferencesUtil.getInstance().saveJson(appId + "getFirstRightKeyList" + userId + types, rightHandButtonBeans);
                        mView.onGetRightKeyList(rightHandButtonBeans);
                    }
                });
    }

    /**
     * Same flow as getFirstRightKeyList, except the base list is the platform buttons under
     * buttonId filtered by isTop. The cache key also includes buttonId and isTop.
     */
    public void getNextLevel(final String appId, final String buttonId, final String isTop, final String userId, final String types) {
        String mGongzhiStr = (String) SharedPreferencesUtil.getInstance().get(appId + "getNextLevel" + buttonId + isTop + userId + types);
        if (!TextUtils.isEmpty(mGongzhiStr) && !NetworkUtils.isConnected(CoreLib.getContext())) {
            List<RightHandButtonBean> data = GsonUtils.parseJsonArrayWithGson(mGongzhiStr, RightHandButtonBean.class);
            mView.onGetRightKeyList(data);
        }

        // The selection source is the same user request as in getFirstRightKeyList, so selected
        // states match across levels by buttonId.
        Observable.zip(CommonHttpUtils.getPlatFormAppButton(appId, isTop, buttonId, types), CommonHttpUtils.getTopAppButton(appId, "2", userId, types), new Func2<BaseModule<List<RightHandButtonBean>>, BaseModule<List<RightHandButtonBean>>, List<RightHandButtonBean>>() {
            @Override
            public List<RightHandButtonBean> call(BaseModule<List<RightHandButtonBean>> module, BaseModule<List<RightHandButtonBean>> module2) {
                List<RightHandButtonBean> data = module.getData();
                List<RightHandButtonBean> store = module2.getData();
                if (null != store && store.size() > 0) {
                    for (RightHandButtonBean bean : store) {
                        for (int i = 0; i < data.size(); i++) {
                            if (TextUtils.equals(bean.getButtonId(), data.get(i).getButtonId())) {
                                data.get(i).setSelect(true);
                            }
                        }
                    }
                }
                return data;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mView.bind())
                .subscribe(new MySubscribe<List<RightHandButtonBean>>() {
                    @Override
                    public void onNext(List<RightHandButtonBean> rightHandButtonBeans) {
                        // This key must equal the one read at the start of this method, or the
                        // offline path never finds the saved data.
                        SharedPreferencesUtil.getInstance().saveJson(appId + "getNextLevel" + buttonId + isTop + userId + types, rightHandButtonBeans);
                        mView.onGetRightKeyList(rightHandButtonBeans);
                    }
                });

    }

    /**
     * 业务配置的下一级
     *
     * @param appId    应用ID
     * @param buttonId 按钮ID
     */
    public void getFlowNext(final String appId, final String buttonId, final String flowId, final String types) {
        String mGongzhiStr = (String) SharedPreferencesUtil.getInstance().get(appId + "getFlowNext" + buttonId + flowId + types);
        if (!TextUtils.isEmpty(mGongzhiStr) && !NetworkUtils.isConnected(CoreLib.getContext())) {
            List<RightHandButtonBean> data = GsonUtils.parseJsonArrayWithGson(mGongzhiStr, RightHandButtonBean.class);
            mView.onGetRightKeyList(data);
        }
        // The progress indicator starts after the cache check, so an offline cached list can
        // appear while the request is still pending.
        mView.showProgress();
        // A single request with no selection merging. The list is cached and shown exactly as
        // returned.
        CommonHttpUtils.getFlowRightKeyList(buttonId, appId, flowId, types)
                .compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule<List<RightHandButtonBean>>>() {
                    @Override
                    public void onNext(BaseModule<List<RightHandButtonBean>> module) {
                        mView.hideProgress();
                        SharedPreferencesUtil.getInstance().saveJson(appId + "getFlowNext" + buttonId + flowId + types, module.getData());
                        mView.onGetRightKeyList(module.getData());
                    }

                    // hideProgress is called on both success and error so the indicator is cleared
                    // on either outcome.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideProgress();
                    }
                });
    }


    /**
     * 下一级
     *
     * @param appId    应用ID
     * @param buttonId 父ID
     * @param isTop    是否置顶
     */
    public void getPlatformNext(final String appId, final String buttonId, final String isTop, final String types, final String type) {
        // type is part of the cache key only. It is not sent in the request below, so it only
        // keeps separate cache entries apart.
        String mGongzhiStr = (String) SharedPreferencesUtil.getInstance().get(appId + "getPlatformNext" + buttonId + isTop + types + type);
        if (!TextUtils.isEmpty(mGongzhiStr) && !NetworkUtils.isConnected(CoreLib.getContext())) {
            List<RightHandButtonBean> data = GsonUtils.parseJsonArrayWithGson(mGongzhiStr, RightHandButtonBean.class);
            mView.onGetRightKeyList(data);
        }
        // Uses the five-argument getPlatFormAppButton overload with an empty last argument, unlike
        // getNextLevel, which uses the four-argument form.
        CommonHttpUtils.getPlatFormAppButton(appId, isTop, buttonId, types, "").compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule<List<RightHandButtonBean>>>() {
                    @Override
                    public void onNext(BaseModule<List<RightHandButtonBean>> module) {

                        mView.hideProgress();
                        SharedPreferencesUtil.getInstance().saveJson(appId + "getPlatformNext" + buttonId + isTop + types + type, module.getData());
                        mView.onGetRightKeyList(module.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideProgress();
                    }
                });

    }

    /**
     * 获取下一级配置按钮
     *
     * @param buttonId
     * @param isTop
     * @param types
     * @param flowId
     */
    public void getNextRightButtonList(final String buttonId, final String isTop, final String types, final String flowId) {

        // This key starts with buttonId, not appId. When isTop, types and flowId are all empty
        // strings, it equals the key used by the one-argument overload, so the two overloads then
        // share one cache entry.
        String mGongzhiStr = (String) SharedPreferencesUtil.getInstance().get(buttonId + "getNextRightButtonList" + isTop + types + flowId);
        if (!TextUtils.isEmpty(mGongzhiStr) && !NetworkUtils.isConnected(CoreLib.getContext())) {
            List<RightHandButtonBean> data = GsonUtils.parseJsonArrayWithGson(mGongzhiStr, RightHandButtonBean.class);
            mView.onGetRightKeyList(data);
        }

        // The app id is the fixed CoreConstant.RightKeyTypes.rightKeyAppId rather than a
        // caller-supplied one.
        CommonHttpUtils.getNEWFlowRightKeyList(CoreConstant.RightKeyTypes.rightKeyAppId, buttonId, flowId, types, isTop, "")
                .compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule<List<RightHandButtonBean>>>() {
                    @Override
                    public void onNext(BaseModule<List<RightHandButtonBean>> module) {
                        mView.hideProgress();
                        // A null or empty result neither overwrites the cache nor calls the view,
                        // so whatever list is already shown stays on screen.
                        if (module.getData() != null && module.getData().size() > 0) {
                            Collections.sort(module.getData(), new Comparator<RightHandButtonBean>() {
                                @Override
                                public int compare(RightHandButtonBean rightHandButtonBean, RightHandButtonBean t1) {
                                    // Sorts ascending by getSort. For sort values 3 and 1, the
                                    // comparison returns 2, which is positive, so 1 is placed
                                    // before 3. Sorting happens before saving, so the cache holds
                                    // the ordered list.
                                    return rightHandButtonBean.getSort() - t1.getSort();
                                }
                            });
                            SharedPreferencesUtil.getInstance().saveJson(buttonId + "getNextRightButtonList" + isTop + types + flowId, module.getData());
                            mView.onGetRightKeyList(module.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        // On error the cache is used whether or not the device is online. If
                        // nothing is cached, the view receives null and must handle it.
                        String mGongzhiStr = (String) SharedPreferencesUtil.getInstance().get(buttonId + "getNextRightButtonList" + isTop + types + flowId);
                        if (!TextUtils.isEmpty(mGongzhiStr)) {
                            List<RightHandButtonBean> data = GsonUtils.parseJsonArrayWithGson(mGongzhiStr, RightHandButtonBean.class);
                            mView.onGetRightKeyList(data);
                        } else {
                            mView.onGetRightKeyList(null);
                        }
                    }
                });

    }


    /**
     * Loads the platform buttons under buttonId with isTop "2" and empty types, using the fixed
     * right-key app id. Its success, sort and error fallback follow the four-argument overload.
     */
    public void getNextRightButtonList(final String buttonId) {
        String mGongzhiStr = (String) SharedPreferencesUtil.getInstance().get(buttonId + "getNextRightButtonList");
        if (!TextUtils.isEmpty(mGongzhiStr) && !NetworkUtils.isConnected(CoreLib.getContext())) {
            List<RightHandButtonBean> data = GsonUtils.parseJsonArrayWithGson(mGongzhiStr, RightHandButtonBean.class);
            mView.onGetRightKeyList(data);
        }


        CommonHttpUtils.getPlatFormAppButton(CoreConstant.RightKeyTypes.rightKeyAppId, "2", buttonId, "")
                .compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule<List<RightHandButtonBean>>>() {
                    @Override
                    public void onNext(BaseModule<List<RightHandButtonBean>> listBaseModule) {
                        mView.hideProgress();
                        // As in the other overload, an empty or null result leaves both the cache
                        // and the view untouched.
                        if (listBaseModule.getData() != null && listBaseModule.getData().size() > 0) {
                            Collections.sort(listBaseModule.getData(), new Comparator<RightHandButtonBean>() {
                                @Override
                                public int compare(RightHandButtonBean rightHandButtonBean, RightHandButtonBean t1) {
                                    return rightHandButtonBean.getSort() - t1.getSort();
                                }
                            });
                            SharedPreferencesUtil.getInstance().saveJson(buttonId + "getNextRightButtonList", listBaseModule.getData());
                            mView.onGetRightKeyList(listBaseModule.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The fallback reads the same key written in onNext. It delivers null when
                        // that key has never been saved.
                        String mGongzhiStr = (String) SharedPreferencesUtil.getInstance().get(buttonId + "getNextRightButtonList");
                        if (!TextUtils.isEmpty(mGongzhiStr)) {
                            List<RightHandButtonBean> data = GsonUtils.parseJsonArrayWithGson(mGongzhiStr, RightHandButtonBean.class);
                            mView.onGetRightKeyList(data);
                        } else {
                            mView.onGetRightKeyList(null);
                        }

                    }
                });
    }

    /**
     * 更新按钮选中
     *
     * @param currentPosition 选中的矩形按钮下标
     * @param flowId
     */
    public void saveOrDelRightKey(final int currentPosition, String buttonId, String flowId, final boolean newState) {
        // currentPosition is not sent to the server. It is passed back to the view so the caller
        // can update that item.
        mView.showProgress();
        // The action code is "2" when newState is true and "1" when it is false.
        CommonHttpUtils.getDelRightButtonList(buttonId, newState ? "2" : "1", flowId)
                .compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule<Object>>() {
                    @Override
                    public void onNext(BaseModule<Object> objectBaseModule) {
                        mView.hideProgress();
                        // A response that arrives but is not successful shows the server's message
                        // instead of changing the selection.
                        if (objectBaseModule.isSuccess()) {
                            mView.onDelOrSaveSuccess(currentPosition, newState);
                        } else {
                            mView.showError(objectBaseModule.getMessage());
                        }
                    }

                    // On a transport error the view gets e.getMessage(), which can be null for
                    // exceptions created without a message.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showError(e.getMessage());
                        mView.hideProgress();
                    }
                });
    }


}
