/*
 * Builds and edits the list of quick right-hand buttons for a flow node and reports each change to
 * the view. The two list loaders combine the flow's configured buttons and the platform app's
 * available buttons with Observable.zip. They merge these into one list of app buttons, with the
 * configured ones marked selected, and deliver it on the Android main thread. The merge step also
 * sets the shared isFlow field, which onNext passes to the view along with the list. The save and
 * delete methods forward the server's result code, and onSaveOrDelFastButton only signals
 * completion.
 */
package dorletec.com.workmodule.newman.presenter;

import android.text.TextUtils;

import dorletec.com.workmodule.newman.contract.IWorkFastConfigContract;

import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.work.RightHandButtonBean;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class WorkFastConfigPresenter extends RxPresenter<IWorkFastConfigContract.IView>
        implements IWorkFastConfigContract.IPresenter {

    /**
     * Written by the zip merge step and read in onNext: "2" when the flow has configured buttons,
     * "0" when its list is empty. It is not reset between calls, so when either response fails it
     * keeps the last value, which starts as empty.
     */
    String isFlow = "";

    /**
     * Marks which app buttons the flow already uses. zip emits once both requests have answered.
     * An error in either goes to onError, which gives the view a null list and an empty buttonId
     * and isFlow.
     */
    public void getFlowRightButtonList(String flowId, String nodeId, String buttonId, String userId, String appId) {
        Observable.zip(CommonHttpUtils.getFlowFastRightButtonList(flowId, nodeId, buttonId, userId, appId),
                CommonHttpUtils.getPlatFormAppButton(flowId, userId, buttonId, appId),
                new Func2<BaseModule<List<RightHandButtonBean>>,
                        BaseModule<List<RightHandButtonBean>>,
                        List<RightHandButtonBean>>() {
                    @Override
                    public List<RightHandButtonBean> call(BaseModule<List<RightHandButtonBean>> module,
                                                          BaseModule<List<RightHandButtonBean>> config) {
                        List<RightHandButtonBean> list = new ArrayList<>();
                        // Without a successful, non-empty app button list, the result is an empty
                        // list whatever the flow response holds.
                        if (config.isSuccess() && config.getData() != null && config.getData().size() > 0) {
                            List<RightHandButtonBean> appButtonList = config.getData();
                            if (module.isSuccess()) {
                                if (module.getData() != null && module.getData().size() > 0) {
                                    isFlow = "2";
                                    List<RightHandButtonBean> flowButtonList = module.getData();
                                    // Buttons are matched by buttonId, and select is set on the
                                    // app button objects themselves, so the returned list holds
                                    // the same instances as config's data. Example: app buttons A,
                                    // B and C with flow button B give [A, B selected, C] and
                                    // isFlow "2".
                                    for (int i = 0; i < appButtonList.size(); i++) {
                                        for (RightHandButtonBean flow : flowButtonList) {
                                            if (TextUtils.equals(appButtonList.get(i).getButtonId(), flow.getButtonId())) {
                                                appButtonList.get(i).setSelect(true);
                                            }
                                        }
                                    }
                                    list.addAll(appButtonList);
                                } else {
                                    // A successful but empty flow list returns an empty list, not
                                    // the unmarked app buttons.
                                    isFlow = "0";
                                }
                            } else {
                                // A rejected flow response still lists every app button, none
                                // marked, and leaves isFlow unchanged.
                                list.addAll(appButtonList);
                            }
                        }
                        return list;
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(mView.bind())
                .subscribe(new MySubscribe<List<RightHandButtonBean>>() {
                    // Runs on the Android main thread, set by observeOn after the zip. buttonId
                    // here is the caller's argument, captured by the anonymous subscriber.
                    @Override
                    public void onNext(List<RightHandButtonBean> bean) {
                        mView.onGetFlowRightHandButtonList(bean, buttonId, isFlow);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.onGetFlowRightHandButtonList(null, "", "");
                    }
                });
    }

    /**
     * Uses the same requests and merge rules as getFlowRightButtonList. Only this method's
     * parameter order differs, with appId before buttonId; both helpers get the arguments in the
     * same positions as there.
     */
    public void getNextFlowRightButtonList(String flowId, String nodeId, String appId,
                                           String buttonId, String userId) {
        Observable.zip(CommonHttpUtils.getFlowFastRightButtonList(flowId, nodeId, buttonId, userId, appId),
                CommonHttpUtils.getPlatFormAppButton(flowId, userId, buttonId, appId),
                new Func2<BaseModule<List<RightHandButtonBean>>,
                        BaseModule<List<RightHandButtonBean>>,
                        List<RightHandButtonBean>>() {
                    @Override
                    public List<RightHandButtonBean> call(BaseModule<List<RightHandButtonBean>> module,
                                                          BaseModule<List<RightHandButtonBean>> config) {
                        List<RightHandButtonBean> list = new ArrayList<>();
                        if (config.isSuccess() && config.getData() != null && config.getData().size() > 0) {
                            List<RightHandButtonBean> appButtonList = config.getData();
                            if (module.isSuccess()) {
                                if (module.getData() != null && module.getData().size() > 0) {
                                    isFlow = "2";
                                    List<RightHandButtonBean> flowButtonList = module.getData();
                                    for (int i = 0; i < appButtonList.size(); i++) {
                                        for (RightHandButtonBean flow : flowButtonList) {
                                            if (TextUtils.equals(appButtonList.get(i).getButtonId(), flow.getButtonId())) {
                                                appButtonList.get(i).setSelect(true);
                                            }
                                        }
                                    }
                                    list.addAll(appButtonList);
                                } else {
                                    isFlow = "0";
                                }
                            } else {
                                list.addAll(appButtonList);
                            }
                        }
                        return list;
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(mView.bind())
                .subscribe(new MySubscribe<List<RightHandButtonBean>>() {
                    @Override
                    public void onNext(List<RightHandButtonBean> bean) {
                        mView.onGetFlowRightHandButtonList(bean, buttonId, isFlow);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.onGetFlowRightHandButtonList(null, "", "");
                    }
                });
    }

    /**
     * Saves a right-hand button for a node; isEdit is sent as its decimal string, so 1 becomes
     * "1". The view gets the raw response code whether or not the response counts as success, and
     * an empty string on a transport error.
     */
    public void onSaveFlowRightButton(String buttonId, String nodeId, String buttonType, int isEdit) {
        mView.showProgress();
        CommonHttpUtils.onSaveFastFlowRightButtonList(buttonId, nodeId, buttonType, String.valueOf(isEdit))
                .compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule<Object>>() {
                    @Override
                    public void onNext(BaseModule<Object> module) {
                        mView.hideProgress();
                        // A null module makes no callback; the only effect is that progress is
                        // hidden.
                        if (module != null) {
                            mView.onSaveOrDelRightHandButton(module.getCode());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideProgress();
                        mView.onSaveOrDelRightHandButton("");
                    }
                });
    }

    /**
     * Deletes a right-hand button and reports through the same onSaveOrDelRightHandButton callback
     * as saving, with the same rules for the code and the empty string.
     */
    public void onDelFlowRightButton(String buttonId, String nodeId, String userId) {
        mView.showProgress();
        CommonHttpUtils.onDeleteFastFlowRightButtonList(buttonId, nodeId, userId)
                .compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule<Object>>() {
                    @Override
                    public void onNext(BaseModule<Object> module) {
                        mView.hideProgress();
                        if (module != null) {
                            mView.onSaveOrDelRightHandButton(module.getCode());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideProgress();
                        mView.onSaveOrDelRightHandButton("");
                    }
                });
    }

    /**
     * The view is told on success and on a transport error alike, but not when the server rejects
     * the request. The callback carries no result.
     */
    public void onSaveOrDelFastButton(String id, String originId) {
        mView.showProgress();
        CommonHttpUtils.onSaveOrDelfastButton(id, originId)
                .compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule<Object>>() {
                    @Override
                    public void onNext(BaseModule<Object> module) {
                        mView.hideProgress();
                        if (module.isSuccess()) {
                            mView.onSaveOrDelFastRightHandButton();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideProgress();
                        mView.onSaveOrDelFastRightHandButton();
                    }
                });
    }
}
