/*
 * Fetches paged flowing-record lists from three different request kinds, plus a work-scene message
 * list, all through WorkHttpUtils, and reports them to the view. Every method shows progress
 * before its request, composes the request with mView.bind(), and hides progress in both onNext
 * and onError. The three record queries share onGetFlowingRecordMsgList, while scene messages go
 * to onGetWorkSceneMsgList. A non-success response sends null and then showError with the server
 * message. A transport error sends null without calling showError.
 */
package dorletec.com.workmodule.newman.presenter;

import dorletec.com.workmodule.bean.WorkSceneMessageBean;
import dorletec.com.workmodule.http.WorkHttpUtils;
import dorletec.com.workmodule.newman.contract.IWorkMessageListContract;

import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.FlowingRecordBean;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

import java.util.List;

public class WorkMessageListPresenter extends RxPresenter<IWorkMessageListContract.IView> implements IWorkMessageListContract.IPresenter {

    @Override
    public void getFlowingRecord(final String userId, final String flowId, int pageIndex) {
        mView.showProgress();
        WorkHttpUtils.getFlowingRecordList(userId, flowId, pageIndex)
                .compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule<FlowingRecordBean>>() {

                    @Override
                    public void onNext(BaseModule<FlowingRecordBean> moduleclass) {
                        mView.hideProgress();
                        if (moduleclass.isSuccess()) {
                            // A successful response with null data makes no list callback at all:
                            // progress is hidden, but the view gets neither a list nor null.
                            if (moduleclass.getData() != null) {
                                mView.onGetFlowingRecordMsgList(moduleclass.getData().getList());
                            }
                        } else {
                            mView.onGetFlowingRecordMsgList(null);
                            mView.showError(moduleclass.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideProgress();
                        if (mView != null) {
                            mView.onGetFlowingRecordMsgList(null);
                        }
                    }
                });
    }

    /**
     * Same flow and outcomes as getFlowingRecord, but the request is also scoped by deskTopId, and
     * results arrive in the same callback.
     */
    public void getMoveDeskTopFlowingRecord(final String userId, final String deskTopId, final String flowId, int pageIndex) {
        mView.showProgress();
        WorkHttpUtils.getMoveDeskTopFlowingRecordList(userId, deskTopId, flowId, pageIndex)
                .compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule<FlowingRecordBean>>() {

                    @Override
                    public void onNext(BaseModule<FlowingRecordBean> moduleclass) {
                        mView.hideProgress();
                        if (moduleclass.isSuccess()) {
                            if (moduleclass.getData() != null) {
                                mView.onGetFlowingRecordMsgList(moduleclass.getData().getList());
                            }
                        } else {
                            mView.onGetFlowingRecordMsgList(null);
                            mView.showError(moduleclass.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideProgress();
                        if (mView != null) {
                            mView.onGetFlowingRecordMsgList(null);
                        }
                    }
                });
    }


    /**
     * Queries by a single nodeParamId instead of a user and a flow; the outcomes match
     * getFlowingRecord.
     */
    public void getFlowingRecordFromType(final String nodeParamId, int pageIndex) {
        mView.showProgress();
        WorkHttpUtils.getContentTypesRecordList(nodeParamId, pageIndex)
                .compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule<FlowingRecordBean>>() {

                    @Override
                    public void onNext(BaseModule<FlowingRecordBean> moduleclass) {
                        mView.hideProgress();
                        if (moduleclass.isSuccess()) {
                            if (moduleclass.getData() != null) {
                                mView.onGetFlowingRecordMsgList(moduleclass.getData().getList());
                            }
                        } else {
                            mView.onGetFlowingRecordMsgList(null);
                            mView.showError(moduleclass.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideProgress();
                        if (mView != null) {
                            mView.onGetFlowingRecordMsgList(null);
                        }
                    }
                });
    }

    /**
     * This query is not paged. Unlike the record queries, a successful response passes getData
     * straight through, so a null payload reaches onGetWorkSceneMsgList as null instead of
     * producing no callback.
     */
    public void getWorkSceneMessageFromType(final String flowId) {
        mView.showProgress();
        WorkHttpUtils.getWorkSceneMessage(flowId)
                .compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule<List<WorkSceneMessageBean>>>() {

                    @Override
                    public void onNext(BaseModule<List<WorkSceneMessageBean>> moduleclass) {
                        mView.hideProgress();
                        if (moduleclass.isSuccess()) {
                            mView.onGetWorkSceneMsgList(moduleclass.getData());
                        } else {
                            mView.onGetWorkSceneMsgList(null);
                            mView.showError(moduleclass.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideProgress();
                        if (mView != null) {
                            mView.onGetWorkSceneMsgList(null);
                        }
                    }
                });
    }

}
