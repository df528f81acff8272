/*
 * Runs the HTTP requests behind a picker of boards and flows and hands each result to the bound
 * view. getFirst loads the board groups of the default group and turns the child items of groups
 * with one particular platform source into first-level InfinitudeBean entries. getInfinitudeList
 * loads one page of flows or flow nodes under a parent flow. Each request is composed with the
 * view's bind transformer and shows progress before it is sent. Both requests hide progress when a
 * reply or an error arrives, and they report null data or errors to the view as null lists.
 */
package dorletec.com.friendmodule.presenter;

import android.text.TextUtils;

import dorletec.com.friendmodule.contract.IAbductionCirecleContract;

import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.work.InfinitudeBean;
import com.zenvatra.corelib.bean.work.InfinitudeResultBean;
import com.zenvatra.corelib.bean.work.SaveAppFlowBean;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.secret.CoreConstant;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.coreuimodule.base.kanban.bean.PlatFormBoardGroupBean;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;
import com.zenvatra.coreuimodule.base.utils.CoreUIHttpUtils;

import java.util.ArrayList;
import java.util.List;

public class AbductionCirclePresenter extends RxPresenter<IAbductionCirecleContract.IView> implements IAbductionCirecleContract.IPresenter {
    /**
     * Requests the board groups of CoreConstant.defaultGroupId and answers the view twice, after
     * hiding progress: onGetList receives the raw group list, then onGetFirstList receives the
     * derived first-level entries.
     */
    public void getFirst() {
        mView.showProgress();
        CoreUIHttpUtils.getPlatformBoardlList(CoreConstant.defaultGroupId, "2", "select", "")
                .compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule<List<PlatFormBoardGroupBean>>>() {

                    @Override
                    public void onNext(BaseModule<List<PlatFormBoardGroupBean>> listBaseModule) {
                        mView.hideProgress();
                        if (listBaseModule.getData() != null) {
                            List<PlatFormBoardGroupBean> list = listBaseModule.getData();
                            mView.onGetList(list);
                            List<InfinitudeBean> infinitudeBeans = new ArrayList<>();
                            for (PlatFormBoardGroupBean groupBean : list) {
                                // Only groups whose platform source equals this fixed tag
                                // contribute, and the children of every other group are dropped. A
                                // matching group with null or empty items adds nothing, so
                                // onGetFirstList can receive an empty list rather than null.
                                if (TextUtils.equals("wzsq", groupBean.getPlatformSource())) {
                                    if (groupBean.getItems() != null && groupBean.getItems().size() > 0) {
                                        for (PlatFormBoardGroupBean g : groupBean.getItems()) {
                                            // Each child becomes one InfinitudeBean whose flow id
                                            // is also copied into the parent-flow, link-param and
                                            // node-id fields. For example, a child with flow id F
                                            // yields an entry whose parent flow id, link param and
                                            // node id are all F.
                                            InfinitudeBean infinitudeBean = new InfinitudeBean(g.getGroupName(), 0, g.getFlowId(), g.getParentId(), false, false);
                                            infinitudeBean.setParentFlowId(g.getFlowId());
                                            infinitudeBean.setLinkParam(g.getFlowId());
                                            infinitudeBean.setNodeId(g.getFlowId());
                                            infinitudeBean.setAppId(g.getAppId());
                                            infinitudeBeans.add(infinitudeBean);
                                        }
                                    }
                                }
                            }
                            mView.onGetFirstList(infinitudeBeans);
                        } else {
                            // Null data sends null to both callbacks, which keeps this case apart
                            // from a reply whose derived list is simply empty.
                            mView.onGetList(null);
                            mView.onGetFirstList(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Errors mirror the null-data branch, so the view sees the same pair of
                        // null callbacks after progress is hidden.
                        mView.hideProgress();
                        mView.onGetList(null);
                        mView.onGetFirstList(null);
                    }
                });
    }

    /**
     * Fetches one page of flows or flow nodes under parentFlowId for the default group. Every
     * outcome calls the three-argument onGetList with parentFlowId first, so each reply carries
     * the parent it was requested for.
     */
    public void getInfinitudeList(String userId, String appFlowId, String parentFlowId, String keyword, String pageNo, String pageSize) {
        mView.showProgress();
        CommonHttpUtils.getFlowNodeList(userId, appFlowId, parentFlowId, keyword, pageNo, pageSize, CoreConstant.defaultGroupId)
                .compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule<InfinitudeResultBean>>() {

                    @Override
                    public void onNext(BaseModule<InfinitudeResultBean> listBaseModule) {
                        mView.hideProgress();
                        InfinitudeResultBean resultBean = listBaseModule.getData();
                        if (resultBean == null) {
                            mView.onGetList(parentFlowId, null, null);
                            return;
                        }
                        List<InfinitudeBean> resultFlowList = resultBean.getFlowList();
                        List<InfinitudeBean> resultFlowNodeList = resultBean.getFlowNodeList();
                        List<InfinitudeBean> userAppFlowList = resultBean.getUserAppFlowList();
                        // A null or empty appFlowId selects the flow list, and any other value
                        // selects the node list. For example, appFlowId "" sends getFlowList(),
                        // while "A1" sends getFlowNodeList(). The user app flow list is passed in
                        // either case.
                        if (TextUtils.isEmpty(appFlowId)) {
                            mView.onGetList(parentFlowId, resultFlowList, userAppFlowList);
                        } else {
                            mView.onGetList(parentFlowId, resultFlowNodeList, userAppFlowList);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideProgress();
                        // On failure, both lists are null, the same as when the reply carries no
                        // data.
                        mView.onGetList(parentFlowId, null, null);
                    }
                });
    }

    public void saveAppFlowList(String userId, String appId, String appFlowId, List<SaveAppFlowBean> saveAppFlowBeans, String
            parentFlowId, String sourceType, String flowIcon, String flowName) {
        mView.showProgress();
        if (saveAppFlowBeans != null) {
            GsonUtils.parseClassToJson(saveAppFlowBeans);
        }
    }
}
