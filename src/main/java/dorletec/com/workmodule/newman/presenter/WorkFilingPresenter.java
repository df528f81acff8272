/*
 * Runs the work-module list queries through CommonHttpUtils and hands each result to the view
 * contract. Each query method subscribes one MySubscribe to its request. Its onNext checks
 * isSuccess and whether the payload has at least one item, then calls the matching view callback
 * with the data, or with null. Its onError runs super.onError first and then reports null to the
 * same callback. The special-work, special-app, meeting and project queries all report through
 * onGetSpecialListbean, so the callback alone does not say which request produced a result. The
 * class declares no fields and reads mView from its base class.
 */
package dorletec.com.workmodule.newman.presenter;

import android.text.TextUtils;

import dorletec.com.workmodule.newman.contract.IWorkFilingContract;

import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.PlatformProjectsBean;
import com.zenvatra.corelib.bean.RightInfinitudeBean;
import com.zenvatra.corelib.bean.yuanyuzhou.SmallBean;
import com.zenvatra.corelib.bean.yuanyuzhou.WorkMyBean;
import com.zenvatra.corelib.bean.yuanyuzhou.WorkSpecialBean;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;
import com.zenvatra.coreuimodule.base.utils.TextCommon;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class WorkFilingPresenter extends RxPresenter<IWorkFilingContract.IView> implements IWorkFilingContract.IPresenter {


    @Override
    public void getWorkMatterList() {

    }

    @Override
    public void getFlowNameList() {

    }

    @Override
    public void getAcceptorList() {

    }

    @Override
    public void getPlatformNameList() {

    }

    @Override
    public void getBlockNameList() {

    }

    /**
     * The view's onGetListbean gets a non-null list only when the response succeeds and carries at
     * least one item; every other outcome passes null together with some message text.
     */
    public void getdatalist(String name, String status, String type, String sort, String pageNum, String pageSize) {

        CommonHttpUtils.getmethodwork(name, status, type, sort, pageNum, pageSize)
                .subscribe(new MySubscribe<BaseModule<List<WorkMyBean>>>() {

                    @Override
                    public void onNext(BaseModule<List<WorkMyBean>> moduleclass) {
                        if (moduleclass.isSuccess()) {
                            List<WorkMyBean> data = moduleclass.getData();
                            String message = moduleclass.getMessage();
                            // When a successful response's message equals this exact literal, it
                            // is replaced with an empty string before it goes to
                            // TextCommon.getAndroidText, so that literal is never the input for
                            // the converted text.
                            if (TextUtils.equals(message, "请求失败")) {
                                message = "";
                            }
                            String androidText = TextCommon.getAndroidText(message);
                            // The converted message reaches the view only alongside real data; a
                            // successful response with a null or empty list drops the message and
                            // sends an empty string instead.
                            if (data != null && data.size() > 0) {
                                mView.onGetListbean(data, androidText);
                            } else {
                                mView.onGetListbean(null, "");
                            }
                        } else {
                            // Concatenating with "" makes a null server message arrive as the
                            // four-character text "null" rather than as null; the same applies to
                            // a null exception message in onError.
                            mView.onGetListbean(null, "" + moduleclass.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.onGetListbean(null, "" + e.getMessage());

                    }
                });
    }

    /**
     * onGetSpecialListbean receives null in five cases: a failed response, null data, a null inner
     * list, an empty inner list, or a transport error. The view only ever gets a WorkSpecialBean
     * whose list holds at least one entry.
     */
    public void getSpecialWorklist(String userId, String keyword, String flowId, String sort, int pageIndex, String pageSize) {
        CommonHttpUtils.getmethodspecialwork(userId, keyword, flowId, sort, pageIndex, pageSize)
                .subscribe(new MySubscribe<BaseModule<WorkSpecialBean>>() {

                    @Override
                    public void onNext(BaseModule<WorkSpecialBean> moduleclass) {
                        if (moduleclass.isSuccess()) {
                            WorkSpecialBean data = moduleclass.getData();
                            if (data != null && null != data.getList() && data.getList().size() > 0) {
                                mView.onGetSpecialListbean(data);
                            } else {
                                mView.onGetSpecialListbean(null);
                            }
                        } else {
                            mView.onGetSpecialListbean(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.onGetSpecialListbean(null);
                    }
                });
    }

    /**
     * Follows the same null rules and uses the same view callback as getSpecialWorklist, but sends
     * only a page number and a type.
     */
    public void getmethodspecailapp(int pageNum, String type) {
        CommonHttpUtils.getmethodspecailapp(pageNum, type)
                .subscribe(new MySubscribe<BaseModule<WorkSpecialBean>>() {

                    @Override
                    public void onNext(BaseModule<WorkSpecialBean> moduleclass) {
                        if (moduleclass.isSuccess()) {
                            WorkSpecialBean data = moduleclass.getData();
                            if (data != null && null != data.getList() && data.getList().size() > 0) {
                                mView.onGetSpecialListbean(data);
                            } else {
                                mView.onGetSpecialListbean(null);
                            }
                        } else {
                            mView.onGetSpecialListbean(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.onGetSpecialListbean(null);
                    }
                });
    }

    /**
     * onsmall_work receives the SmallBean list only when it has at least one element; a failed
     * response, null or empty data and a transport error all yield null.
     */
    public void getsmall_work(String userId, String flowId, String keyword, int pageIndex, String pageSize) {
        CommonHttpUtils.small_work(userId, flowId, keyword, pageIndex, pageSize)
                .subscribe(new MySubscribe<BaseModule<List<SmallBean>>>() {

                    @Override
                    public void onNext(BaseModule<List<SmallBean>> moduleclass) {
                        if (moduleclass.isSuccess()) {
                            List<SmallBean> data = moduleclass.getData();
                            if (data != null && data.size() > 0) {
                                mView.onsmall_work(data);
                            } else {
                                mView.onsmall_work(null);
                            }
                        } else {
                            mView.onsmall_work(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.onsmall_work(null);
                    }
                });
    }

    /**
     * Unlike the other WorkSpecialBean queries, this one hands only the inner list to onsmallapp
     * and not the wrapper bean.
     */
    public void getinfoList(String type, int pageIndex) {
        CommonHttpUtils.getsmallapp(type, pageIndex)
                .subscribe(new MySubscribe<BaseModule<WorkSpecialBean>>() {

                    @Override
                    public void onNext(BaseModule<WorkSpecialBean> moduleclass) {
                        if (moduleclass.isSuccess()) {
                            WorkSpecialBean data = moduleclass.getData();
                            // The ternary keeps getList from being called on a null payload, so a
                            // successful response with no data falls through to the null callback.
                            List<WorkSpecialBean.ListBean> list = data != null ? data.getList() : null;
                            if (list != null && list.size() > 0) {
                                mView.onsmallapp(list);
                            } else {
                                mView.onsmallapp(null);
                            }
                        } else {
                            mView.onsmallapp(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.onsmallapp(null);
                    }
                });
    }

    /**
     * 根据登录用户的userId 和 当前菜单id，查询 当前级别下的用户权限，得到菜单权限父节点列表
     *
     * @param userId
     * @param realId
     */
    public void getRightInfinitudeListData(WorkMyBean buttonBean, String userId, String realId) {
        // The fixed "2" is sent as the third argument with the user id and realId. buttonBean is
        // not part of the request and is only used afterwards to tag the results.
        CommonHttpUtils.getRightInfinitudeListDataByLevel(userId, realId, "2")
                .subscribe(new MySubscribe<BaseModule<List<RightInfinitudeBean>>>() {

                    @Override
                    public void onNext(BaseModule<List<RightInfinitudeBean>> moduleclass) {
                        // resultList is created before the success check, so onNext always hands
                        // onResultList a non-null list, which is empty when the response failed or
                        // had no items; only onError passes null.
                        List<RightInfinitudeBean> resultList = new ArrayList<>();
                        if (moduleclass.isSuccess()) {
                            List<RightInfinitudeBean> dataList = moduleclass.getData();
                            if (dataList != null && dataList.size() > 0) {
                                for (RightInfinitudeBean item : dataList) {
                                    // Each returned item gets a fresh random UUID as its
                                    // currentId, and the response bean itself is changed. Calling
                                    // this twice for the same menu therefore gives the same items
                                    // different ids each time.
                                    String currentId = UUID.randomUUID().toString();
                                    item.setCurrentId(currentId);
                                    // The parent link is set only when buttonBean exists and has a
                                    // non-empty currentId; otherwise each item keeps whatever
                                    // parentId it already had. Example: a buttonBean with
                                    // currentId "A" and three returned items gives three distinct
                                    // currentIds, each with parentId "A".
                                    if (buttonBean != null && !TextUtils.isEmpty(buttonBean.getCurrentId())) {
                                        item.setParentId(buttonBean.getCurrentId());
                                    }
                                    resultList.add(item);
                                }
                            }
                        }
                        mView.onResultList(resultList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.onResultList(null);
                    }
                });
    }

    /**
     * Uses the same null rules and the same onGetSpecialListbean callback as getSpecialWorklist;
     * this request carries no page size argument.
     */
    public void getmeetWorklist(String userId, String keyword, String flowId, String sort, int pageIndex) {
        CommonHttpUtils.getmethodmeetwork(userId, keyword, flowId, sort, pageIndex)
                .subscribe(new MySubscribe<BaseModule<WorkSpecialBean>>() {

                    @Override
                    public void onNext(BaseModule<WorkSpecialBean> moduleclass) {
                        if (moduleclass.isSuccess()) {
                            WorkSpecialBean data = moduleclass.getData();
                            if (data != null && null != data.getList() && data.getList().size() > 0) {
                                mView.onGetSpecialListbean(data);
                            } else {
                                mView.onGetSpecialListbean(null);
                            }
                        } else {
                            mView.onGetSpecialListbean(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.onGetSpecialListbean(null);
                    }
                });
    }

    /**
     * Takes no arguments; onGetSiteWindowList gets the WorkMyBean list only when it is non-empty,
     * and null otherwise.
     */
    public void getSiteWindowList() {
        CommonHttpUtils.getSiteWindowList()
                .subscribe(new MySubscribe<BaseModule<List<WorkMyBean>>>() {

                    @Override
                    public void onNext(BaseModule<List<WorkMyBean>> moduleclass) {
                        if (moduleclass.isSuccess()) {
                            List<WorkMyBean> data = moduleclass.getData();
                            if (data != null && data.size() > 0) {
                                mView.onGetSiteWindowList(data);
                            } else {
                                mView.onGetSiteWindowList(null);
                            }
                        } else {
                            mView.onGetSiteWindowList(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.onGetSiteWindowList(null);
                    }
                });
    }

    /**
     * The int port is passed through unchanged. Unlike getinfoList, the non-empty check runs on
     * the bean before the list is taken out, but the view still receives either the inner list or
     * null.
     */
    public void getSyncIssueCountPort(int port) {
        CommonHttpUtils.getSyncIssueCountPort(port)
                .subscribe(new MySubscribe<BaseModule<WorkSpecialBean>>() {

                    @Override
                    public void onNext(BaseModule<WorkSpecialBean> moduleclass) {
                        if (moduleclass.isSuccess()) {
                            WorkSpecialBean data = moduleclass.getData();
                            if (data != null && null != data.getList() && data.getList().size() > 0) {
                                List<WorkSpecialBean.ListBean> list = data.getList();
                                mView.onSyncIssueCountPort(list);
                            } else {
                                mView.onSyncIssueCountPort(null);
                            }
                        } else {
                            mView.onSyncIssueCountPort(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.onSyncIssueCountPort(null);
                    }
                });
    }

    /**
     * Converts the project list into a locally built WorkSpecialBean, so projects reach the view
     * through the same onGetSpecialListbean callback as the special-work queries.
     */
    public void getProjectList(String userId) {
        CommonHttpUtils.getProjectList(userId)
                .subscribe(new MySubscribe<BaseModule<List<PlatformProjectsBean>>>() {

                    @Override
                    public void onNext(BaseModule<List<PlatformProjectsBean>> moduleClass) {
                        if (moduleClass.isSuccess()) {
                            List<PlatformProjectsBean> data = moduleClass.getData();
                            if (data != null && data.size() > 0) {
                                WorkSpecialBean buildNumberBean = new WorkSpecialBean();
                                List<WorkSpecialBean.ListBean> listBeanList = new ArrayList<>();
                                // Copies six fields per project (id, name, position, picture,
                                // createName, url) into a new ListBean, in the same order. No
                                // other ListBean field is set here. Example: three projects give a
                                // bean whose list holds three entries in the same order.
                                for (int i = 0; i < data.size(); i++) {
                                    PlatformProjectsBean numberBean = data.get(i);
                                    WorkSpecialBean.ListBean listBean = new WorkSpecialBean.ListBean();
                                    listBean.setId(numberBean.getId());
                                    listBean.setName(numberBean.getName());
                                    listBean.setPosition(numberBean.getPosition());
                                    listBean.setPicture(numberBean.getPicture());
                                    listBean.setCreateName(numberBean.getCreateName());
                                    listBean.setUrl(numberBean.getUrl());
                                    listBeanList.add(listBean);
                                }
                                buildNumberBean.setList(listBeanList);
                                mView.onGetSpecialListbean(buildNumberBean);
                            } else {
                                mView.onGetSpecialListbean(null);
                            }
                        } else {
                            mView.onGetSpecialListbean(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.onGetSpecialListbean(null);
                    }
                });
    }

}
