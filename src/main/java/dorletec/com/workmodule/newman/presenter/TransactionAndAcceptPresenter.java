/*
 * Submits the two task actions of a work scene, handling and accepting, and loads the data the
 * screen needs: apply and check tool contents, Jiaofuwu labels and an electronic fence check.
 * Every method sends one WorkHttpUtils request through the view's bind() transformer. It turns the
 * BaseModule result into a view callback, a toast with the server message, or nothing. Only an
 * accepted task can trigger a second request, the one-key completion, chained inside the first
 * request's success branch. Progress is shown only by methods that call showProgress, and each of
 * those hides it in both onNext and onError.
 */
package dorletec.com.workmodule.newman.presenter;

import android.text.TextUtils;

import dorletec.com.workmodule.bean.JiaofuwuLabelsBean;
import dorletec.com.workmodule.http.WorkHttpUtils;
import dorletec.com.workmodule.newman.bean.WorkMessageBean;
import dorletec.com.workmodule.newman.contract.ITransactionAndAcceptContract;

import com.zenvatra.corelib.bean.ApplyContentBean;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.CheckContentBean;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

import java.util.List;

public class TransactionAndAcceptPresenter extends RxPresenter<ITransactionAndAcceptContract.IView>
        implements ITransactionAndAcceptContract.IPresenter {

    /**
     * Sends every argument, in the same order, to onTransactionCommit. The user learns the outcome
     * in one of three ways: onGetTracsactionSuccess on success, the server's message as a toast
     * when the commit is rejected, or a fixed toast text on a transport error.
     */
    @Override
    public void getTransaction(String taskId, String sceneId, String nodeId, String content, String files,
                               String taskDesc, String previousTaskId, String handleAccountId, String mapLocation, String taskScore,
                               String questionId, String formInfo, String extInfo, String creator, int isAutoAccept) {
        mView.showProgress();
        WorkHttpUtils.onTransactionCommit(taskId, sceneId, nodeId, content, files,
                taskDesc, previousTaskId, handleAccountId, mapLocation, taskScore,
                questionId, formInfo, extInfo, creator, isAutoAccept)
                .compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule<Object>>() {
                    @Override
                    public void onNext(BaseModule<Object> objectBaseModule) {
                        mView.hideProgress();
                        if (objectBaseModule.isSuccess()) {
                            mView.onGetTracsactionSuccess();
                        } else {
                            UiUtil.showToast(objectBaseModule.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideProgress();
                        super.onError(e);
                        UiUtil.showToast("该场景暂不能办理");
                    }
                });
    }

    /**
     * Accepts a task without showing progress. isTongguo and flowId are not sent with the accept
     * request; they only choose what follows a successful accept. For example, isTongguo equal to
     * the literal checked below with flowId "f1" starts the one-key completion for sceneId and
     * "f1", and the view then gets OnGetOneKeyComplete instead of onGetAcceptSuccess. Any other
     * isTongguo, or an empty flowId, ends with onGetAcceptSuccess.
     */
    @Override
    public void getAccept(String taskId, String sceneId, String nodeId, String scope, String taskScore,
                          String taskDesc, String isPass, String mapLocation, String files,
                          String formInfo, String extInfo, String creator, String isTongguo, String flowId,
                          String extParam, int isAutoComplete) {
        WorkHttpUtils.onAcceptCommit(taskId, sceneId, nodeId, scope, taskScore,
                taskDesc, isPass, mapLocation, files,
                formInfo, extInfo, creator, extParam, isAutoComplete)
                .compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule<Object>>() {
                    @Override
                    public void onNext(BaseModule<Object> objectBaseModule) {
                        if (objectBaseModule.isSuccess()) {
                            // Both conditions are needed. A non-empty flowId with any other
                            // isTongguo value still takes the plain success path.
                            if (TextUtils.equals(isTongguo, "通过") && !TextUtils.isEmpty(flowId)) {
                                //一键完成
                                WorkHttpUtils.onOneKeyComplete(sceneId, flowId)
                                        .compose(mView.bind())
                                        .subscribe(new MySubscribe<BaseModule<Object>>() {
                                            @Override
                                            public void onNext(BaseModule<Object> objectBaseModule) {
                                                // A rejected completion shows the server message.
                                                // The accept has already succeeded at this point,
                                                // yet onGetAcceptSuccess is not called on this
                                                // branch.
                                                if (objectBaseModule.isSuccess()) {
                                                    mView.OnGetOneKeyComplete();
                                                } else {
                                                    UiUtil.showToast(objectBaseModule.getMessage());
                                                }
                                            }

                                            // A transport error here reaches only the base
                                            // handler, with no toast and no view callback.
                                            @Override
                                            public void onError(Throwable e) {
                                                super.onError(e);
                                            }
                                        });
                            } else {
                                mView.onGetAcceptSuccess();
                            }
                        } else {
                            UiUtil.showToast(objectBaseModule.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A transport error on the accept request shows a fixed toast text, the
                        // same one used when a transaction commit fails.
                        UiUtil.showToast("该场景暂不能办理");
                    }
                });
    }

    /**
     * Loads the apply tool content for a task node. The server returns it as a JSON string inside
     * BaseModule, and the string is parsed into ApplyContentBean before it reaches the view.
     */
    public void onApplyToolsList(String taskId, String nodeId, String appId, String fenceId) {
        mView.showProgress();
        WorkHttpUtils.getApplyToolList(taskId, nodeId, appId, fenceId)
                .compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule<String>>() {
                    @Override
                    public void onNext(BaseModule<String> objectBaseModule) {
                        mView.hideProgress();
                        if (objectBaseModule.isSuccess()) {
                            String content = objectBaseModule.getData();
                            // An empty or null string skips both the parsing and the callback, so
                            // the view hears nothing even though the request succeeded.
                            if (!TextUtils.isEmpty(content)) {
                                ApplyContentBean applyContentBean = GsonUtils.parseJsonWithGson(content, ApplyContentBean.class);
                                mView.onApplyToolsSuccess(applyContentBean);
                            }
                        } else {
                            UiUtil.showToast(objectBaseModule.getMessage());
                        }
                    }

                    // On error only progress is hidden; the view gets no callback and no toast.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideProgress();
                    }
                });
    }

    /**
     * Same flow as onApplyToolsList, but it calls the check tool endpoint and parses into
     * CheckContentBean. Empty content again produces no callback.
     */
    public void onCheckToolsList(String taskId, String nodeId, String appId, String fenceId) {
        mView.showProgress();
        WorkHttpUtils.getCheckToolList(taskId, nodeId, appId, fenceId)
                .compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule<String>>() {
                    @Override
                    public void onNext(BaseModule<String> objectBaseModule) {
                        mView.hideProgress();
                        if (objectBaseModule.isSuccess()) {
                            String content = objectBaseModule.getData();
                            if (!TextUtils.isEmpty(content)) {
                                CheckContentBean checkContentBean =
                                        GsonUtils.parseJsonWithGson(content, CheckContentBean.class);
                                mView.onCheckToolsSuccess(checkContentBean);
                            }
                        } else {
                            UiUtil.showToast(objectBaseModule.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideProgress();
                    }
                });
    }

    /**
     * Loads the Jiaofuwu labels of a task. The view receives the list only on a successful,
     * non-null response, and receives null on a transport error.
     */
    @Override
    public void getFlowLumpJiaofuwuLabelsList(String taskId) {
        mView.showProgress();
        WorkHttpUtils.getFlowLumpJiaofuwuLabels(taskId)
                .compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule<List<JiaofuwuLabelsBean>>>() {
                    @Override
                    public void onNext(BaseModule<List<JiaofuwuLabelsBean>> module) {
                        mView.hideProgress();
                        if (module.isSuccess()) {
                            if(module.getData() != null) {
                                mView.getJiaofuwuLabelsList(module.getData());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideProgress();
                        mView.getJiaofuwuLabelsList(null);
                    }
                });
    }

    /**
     * Deletes one Jiaofuwu label by id without showing progress. onJiaofuwuLabelDelete fires on
     * success and also on a transport error, but not when the server rejects the delete, so the
     * callback alone cannot tell success from error.
     */
    @Override
    public void onJiaofuwuLabelDelete(String id) {
        WorkHttpUtils.getJiaofuwuDelete(id)
                .compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule<Object>>() {
                    @Override
                    public void onNext(BaseModule<Object> module) {
                        if (module.isSuccess()) {
                            mView.onJiaofuwuLabelDelete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideProgress();
                        mView.onJiaofuwuLabelDelete();
                    }
                });
    }

    /**
     * Checks whether the given id is inside an electronic fence. A successful response passes its
     * WorkMessageBean straight to the view with no null check, so isOnElectronicFence may receive
     * null. A rejected response or an error makes no callback.
     */
    public void isElectronicFence(String id) {
        WorkHttpUtils.isElectronicFence(id)
                .compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule<WorkMessageBean>>() {
                    @Override
                    public void onNext(BaseModule<WorkMessageBean> module) {
                        if (module.isSuccess()) {
                            WorkMessageBean bean= module.getData();
                            mView.isOnElectronicFence(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideProgress();
                    }
                });
    }
}
