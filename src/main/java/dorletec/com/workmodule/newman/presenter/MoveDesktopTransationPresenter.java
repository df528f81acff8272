/*
 * Drives a transaction screen. It reads label data for a flow, saves a long set of form fields,
 * looks up news for a person, forwards a flow node to another user, and lists and deletes labels.
 * Each method sends one request through the view's bind() transformer, hides progress in both
 * outcomes and reports back through a view callback. In every method but the label fetch, an
 * unsuccessful response produces no callback at all. Some methods send null on a stream error,
 * while the save and forward methods stay silent then too.
 */
package dorletec.com.workmodule.newman.presenter;

import dorletec.com.workmodule.bean.JiaofuwuLabelsBean;
import dorletec.com.workmodule.contract.IMoveDesktopTransactionContract;
import dorletec.com.workmodule.http.WorkHttpUtils;

import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.MoveDesktopAcceptSearchNewsBean;
import com.zenvatra.corelib.bean.MoveDesktopThreeLabelBean;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

import java.util.List;

public class MoveDesktopTransationPresenter extends RxPresenter<IMoveDesktopTransactionContract.IView>
        implements IMoveDesktopTransactionContract.IPresenter {
    /**
     * getData() reaches the view without an isSuccess check. A failed response is therefore
     * delivered the same way as a good one, possibly as null, and a stream error sends null
     * explicitly.
     */
    @Override
    public void onMoveDesktopThreeLabel(String flowId) {
        mView.showProgress();
        CommonHttpUtils.getMovedesktopSelectThreeLabel(flowId)
                .compose(mView.<BaseModule<MoveDesktopThreeLabelBean>>bind())
                .subscribe(new MySubscribe<BaseModule<MoveDesktopThreeLabelBean>>() {
                    @Override
                    public void onNext(BaseModule<MoveDesktopThreeLabelBean> moveDesktopThreeLabelBeanBaseModule) {
                        mView.hideProgress();
                        mView.getMoveDesktopThreeLabel(moveDesktopThreeLabelBeanBaseModule.getData());
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.hideProgress();
                        mView.getMoveDesktopThreeLabel(null);
                    }
                });
    }

    /**
     * All twenty arguments are forwarded to getMovedesktopSelectThreeSave in the same order. Since
     * every one is a String, a swapped pair still compiles, so any change here must keep both
     * parameter lists aligned.
     */
    @Override
    public void onMoveDesktopSave(String flowId,
                                  String flowNodeId,
                                  String info,
                                  String intellectualService,
                                  String haveIntellectualProperty,
                                  String patent,
                                  String environmentalProtection,
                                  String multifunctionMachine,
                                  String atmosphericEnvironmentTesting,
                                  String ecologicalEnvironmentTesting,
                                  String ecologicalLabel,
                                  String casino,
                                  String conferenceRoom,
                                  String createTime,
                                  String endTime,
                                  String levelLabel,
                                  String labelListId,
                                  String searchText,
                                  String searchType,
                                  String searchValue) {
        mView.showProgress();
        CommonHttpUtils.getMovedesktopSelectThreeSave(flowId, flowNodeId, info, intellectualService, haveIntellectualProperty, patent, environmentalProtection,
                multifunctionMachine, atmosphericEnvironmentTesting, ecologicalEnvironmentTesting, ecologicalLabel, casino, conferenceRoom, createTime, endTime, levelLabel,
                labelListId, searchText, searchType, searchValue)
                .compose(mView.<BaseModule<Object>>bind())
                .subscribe(new MySubscribe<BaseModule<Object>>() {
                    @Override
                    public void onNext(BaseModule<Object> object) {
                        mView.hideProgress();
                        // Only a successful response calls getMoveDesktopSave. A failed response
                        // or an error just hides progress, so the view gets no result callback in
                        // those cases.
                        if (object.isSuccess()) {
                            mView.getMoveDesktopSave();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.hideProgress();
                    }
                });
    }

    @Override
    public void onMoveDesktopAcceptSearchNew(String titlePersonId) {
        mView.showProgress();
        CommonHttpUtils.getMovedesktopSearchNews(titlePersonId).compose(mView.<BaseModule<MoveDesktopAcceptSearchNewsBean>>bind())
                .subscribe(new MySubscribe<BaseModule<MoveDesktopAcceptSearchNewsBean>>() {
                    @Override
                    public void onNext(BaseModule<MoveDesktopAcceptSearchNewsBean> moveDesktopAcceptSearchBeanBaseModule) {
                        mView.hideProgress();
                        // The view is called only for a successful response with non-null data. An
                        // unsuccessful or empty response hides progress and nothing more, while a
                        // stream error passes null.
                        if (moveDesktopAcceptSearchBeanBaseModule.isSuccess()) {
                            if (moveDesktopAcceptSearchBeanBaseModule.getData() != null) {
                                MoveDesktopAcceptSearchNewsBean data = moveDesktopAcceptSearchBeanBaseModule.getData();
                                if (data != null)
                                    mView.getMoveDesktopAcceptSearchNew(data);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.hideProgress();
                        mView.getMoveDesktopAcceptSearchNew(null);
                    }
                });
    }

    @Override
    public void onMoveDesktopTranspond(String flowId, String flowNodeId, String targetUserId,
                                       String content, String contentType) {
        CommonHttpUtils.getMovedesktopTranspond(flowId, flowNodeId, targetUserId, content, contentType)
                .compose(mView.<BaseModule<Object>>bind())
                .subscribe(new MySubscribe<BaseModule<Object>>() {
                    @Override
                    public void onNext(BaseModule<Object> moveDesktopTranspondBeanBaseModule) {
                        mView.hideProgress();
                        // Only success is reported. The error path hides progress and writes a
                        // debug log line without calling the view.
                        if (moveDesktopTranspondBeanBaseModule.isSuccess()) {
                            mView.getMoveDesktopTranspond();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.hideProgress();
                        LogUtils.i("devlog", "1111111");
                    }
                });
    }

    @Override
    public void getJiaofuwuLabelsList(String flowId, String type) {
        mView.showProgress();
        WorkHttpUtils.getJiaofuwuLabels(flowId, type).compose(mView.<BaseModule<List<JiaofuwuLabelsBean>>>bind())
                .subscribe(new MySubscribe<BaseModule<List<JiaofuwuLabelsBean>>>() {
                    @Override
                    public void onNext(BaseModule<List<JiaofuwuLabelsBean>> acceptBeanBaseModule) {
                        mView.hideProgress();
                        // Success with data hands over the list. An unsuccessful response leaves
                        // the view's current list as it is, and only a stream error sends null.
                        if (acceptBeanBaseModule.isSuccess() && acceptBeanBaseModule.getData() != null) {
                            mView.getJiaofuwuLabelsList(acceptBeanBaseModule.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.hideProgress();
                        mView.getJiaofuwuLabelsList(null);
                    }
                });
    }

    @Override
    public void onJiaofuwuLabelDelete(String id) {
        mView.showProgress();
        WorkHttpUtils.getJiaofuwuDelete(id).compose(mView.<BaseModule<Object>>bind())
                .subscribe(new MySubscribe<BaseModule<Object>>() {
                    @Override
                    public void onNext(BaseModule<Object> deleteBeanBaseModule) {
                        mView.hideProgress();
                        // Echoes the requested id back on success so the view knows which label to
                        // remove. On a stream error it receives null instead, and an unsuccessful
                        // response gives no callback.
                        if (deleteBeanBaseModule.isSuccess()) {
                            mView.onJiaofuwuLabelDelete(id);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.hideProgress();
                        mView.onJiaofuwuLabelDelete(null);
                    }
                });
    }
}
