/*
 * Loads entries for a list view and flattens the two-level trees returned by the HTTP endpoints
 * into one ordered list. The view gets that list through onGetList, or through onGetChildList when
 * one entry is expanded. Each loader except getZNKBData first pushes a cached copy if one exists
 * and the device is offline, then sends the request anyway. On success it numbers and links the
 * entries, hands them to the view and saves them under a key made of the method name and its
 * arguments. A failed response or error falls back to that copy, or to an empty list.
 */
package dorletec.com.workmodule.presenter;

import android.text.TextUtils;

import dorletec.com.workmodule.contract.GeneralManagementContract;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.FlowOneListBean;
import com.zenvatra.corelib.bean.RightInfinitudeBean;
import com.zenvatra.corelib.bean.SmartLeftBeans;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.NetworkUtils;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Presenter for a GeneralManagementContract.RightView; every result reaches the view through
 * mView, which is not declared here and so comes from the RxPresenter base. The class keeps no
 * fields of its own: the only state shared between calls is the SharedPreferences entries written
 * after successful loads and read back on the offline and failure paths.
 */
public class RightInfinitudePresenter extends RxPresenter<GeneralManagementContract.RightView> {

    /**
     * Loads the top-level list for an appId and flowId. flag only selects the endpoint: "zdyywzx"
     * uses getRightInfinitudeListDataByLevel with "2" as the last argument, and any other value,
     * null included since TextUtils.equals accepts null, uses getRightInfinitudeListData. Both
     * subscriptions hand their results to the same onResultList and onErrorList, so the two
     * endpoints are expected to return the same RightInfinitudeBean shape.
     */
    public void getRightInfinitudeData(final String appId, final String flowId, String flag) {
        // The key is the method name followed directly by appId and flowId with no separator;
        // onResultList and onErrorList rebuild exactly this string, so all three places must
        // change together or the cache stops being found.
        String fileName = "getRightInfinitudeData" + appId+flowId;
        String looperReqStr = SharedPreferencesUtil.getInstance().get(fileName);
        // The cached list is shown only when it is non-empty and the device is offline, and the
        // request below is still sent. The view can therefore receive onGetList twice: first from
        // the cache here, then from the response or from onErrorList reading the same cache again.
        if (!TextUtils.isEmpty(looperReqStr) && !NetworkUtils.isConnected(CoreLib.getContext())) {
            // The stored text is parsed as a JSON array of RightInfinitudeBean, which is the
            // flattened list saved by onResultList, so parents and children come back already in
            // display order.
            List<RightInfinitudeBean> rightInfinitudeBeanList = GsonUtils.parseJsonArrayWithGson(looperReqStr, RightInfinitudeBean.class);
            mView.onGetList(rightInfinitudeBeanList);
        }
        if (TextUtils.equals(flag,"zdyywzx")){
            // The level request and the plain request below are subscribed with identical
            // handlers; only the HTTP call differs between the two branches.
            CommonHttpUtils.getRightInfinitudeListDataByLevel(appId, flowId,"2").subscribe(new MySubscribe<BaseModule<List<RightInfinitudeBean>>>() {
                @Override
                public void onNext(BaseModule<List<RightInfinitudeBean>> listBaseModule) {
                    onResultList(listBaseModule, appId, flowId);
                }

                @Override
                public void onError(Throwable e) {
                    // The base handler still runs first, and then the cache fallback guarantees
                    // the view is answered even when the request fails.
                    super.onError(e);
                    onErrorList(appId, flowId);
                }
            });
        }else {
            CommonHttpUtils.getRightInfinitudeListData(appId, flowId).subscribe(new MySubscribe<BaseModule<List<RightInfinitudeBean>>>() {
                @Override
                public void onNext(BaseModule<List<RightInfinitudeBean>> listBaseModule) {
                    onResultList(listBaseModule, appId, flowId);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    onErrorList(appId, flowId);
                }
            });
        }
    }

    /**
     * Turns a response into the display list. A successful response is flattened so that each
     * top-level entry is followed directly by its children. For data [A with children a1, a2; B
     * without children] the result is A "1", a1 "1.1", a2 "1.2", B "2". Only two levels are
     * walked: a child's own childList is not added here. A failed response goes to onErrorList
     * instead.
     */
    public void onResultList(BaseModule<List<RightInfinitudeBean>> basemodule,String appId,String flowId){
        List<RightInfinitudeBean> rightInfinitudeBeanListAdd = new ArrayList<>();
        // On success with null or empty data, the view still gets an empty list, and that empty
        // list is saved too, replacing any earlier cache for this key.
        if (basemodule.isSuccess()) {
            List<RightInfinitudeBean> rightInfinitudeBeanList = basemodule.getData();
            if (rightInfinitudeBeanList != null && rightInfinitudeBeanList.size() > 0) {
                // parentIndex is incremented before it is used, so numbering starts at "1".
                int parentIndex = 0;//一级索引
                for (RightInfinitudeBean infinitudeBean : rightInfinitudeBeanList) {
                    // The beans from the response are changed in place. Every load creates fresh
                    // random ids, so ids differ from one load to the next, while a saved copy
                    // keeps the ids it had when written.
                    infinitudeBean.setCurrentId(UUID.randomUUID().toString());
                    parentIndex++;
                    infinitudeBean.setCurrentOrderName("" + parentIndex);
                    rightInfinitudeBeanListAdd.add(infinitudeBean);
                    // When hasChild is true but childList is null or empty, the parent is still
                    // listed, but its queryChildFlag and expanded values stay as parsed from the
                    // response.
                    if (infinitudeBean.isHasChild()) {
                        List<RightInfinitudeBean> rightInfinitudeChildBeanList = infinitudeBean.getChildList();
                        if (rightInfinitudeChildBeanList != null && rightInfinitudeChildBeanList.size() > 0) {
                            // The parent is marked as already queried and expanded because its
                            // children are placed right after it in this same flat list.
                            infinitudeBean.setQueryChildFlag(1);
                            infinitudeBean.setExpanded(true);
                            int childIndex = 0;//二级索引
                            for (RightInfinitudeBean infinitudeChildBean : rightInfinitudeChildBeanList) {
                                childIndex++;
                                infinitudeChildBean.setCurrentId(UUID.randomUUID().toString());
                                // Linking uses the parent's generated currentId, which is assigned
                                // earlier in the outer loop; that assignment must stay before this
                                // loop or children would point at an empty or stale id.
                                infinitudeChildBean.setParentId(infinitudeBean.getCurrentId());
                                // Child order names extend the parent's, e.g. parent "3" with
                                // three children gives "3.1", "3.2", "3.3", and childIndex
                                // restarts at 1 for every parent.
                                infinitudeChildBean.setCurrentOrderName(infinitudeBean.getCurrentOrderName() + "." + childIndex);
                                rightInfinitudeBeanListAdd.add(infinitudeChildBean);
                            }
                        }
                    }
                }
            }
            mView.onGetList(rightInfinitudeBeanListAdd);
            // This key must equal the one read in getRightInfinitudeData and onErrorList for the
            // same appId and flowId.
            String fileName = "getRightInfinitudeData" + appId+flowId;
            SharedPreferencesUtil.getInstance().saveJson(fileName, rightInfinitudeBeanListAdd);
        } else {
            onErrorList(appId, flowId);
        }
    }

    /**
     * Fallback for a failed response or request. It parses the cached JSON array stored under the
     * same appId and flowId key, or sends an empty list when nothing is stored. Either way the
     * view is called exactly once per fallback.
     */
    public void onErrorList( String appId, String flowId){
        String fileName = "getRightInfinitudeData" + appId+flowId;
        String looperReqStr = SharedPreferencesUtil.getInstance().get(fileName);
        if (!TextUtils.isEmpty(looperReqStr)) {
            List<RightInfinitudeBean> rightInfinitudeBeanList = GsonUtils.parseJsonArrayWithGson(looperReqStr, RightInfinitudeBean.class);
            mView.onGetList(rightInfinitudeBeanList);
        } else {
            mView.onGetList(new ArrayList<>());
        }
    }

    /**
     * Loads the children of one clicked entry, buttonBean, from its appId and flowId and delivers
     * them through onGetChildList. The new entries take buttonBean's currentId as parentId and its
     * order name as prefix. For a buttonBean numbered "2" they become "2.1", "2.2", and their own
     * children become "2.1.1" and so on. isshow must not be null, because equals is called on it.
     */
    public void getRightInfinitudeChildData(RightInfinitudeBean buttonBean, String isshow) {
        // The key holds only appId and flowId. This is the same key the orgId overload builds, so
        // the two overloads read and overwrite one shared cache entry.
        String fileName = "getRightInfinitudeChildData" + buttonBean.getAppId() +buttonBean.getFlowId();
        String looperReqStr = SharedPreferencesUtil.getInstance().get(fileName);
        // As in the other loaders, the cached child list is pushed only while offline, and the
        // request still follows.
        if (!TextUtils.isEmpty(looperReqStr) && !NetworkUtils.isConnected(CoreLib.getContext())) {
            List<RightInfinitudeBean> rightInfinitudeBeanList = GsonUtils.parseJsonArrayWithGson(looperReqStr, RightInfinitudeBean.class);
            mView.onGetChildList(rightInfinitudeBeanList);
        }
        CommonHttpUtils.getRightInfinitudeListData(buttonBean.getAppId(), buttonBean.getFlowId()).subscribe(new MySubscribe<BaseModule<List<RightInfinitudeBean>>>() {
            @Override
            public void onNext(BaseModule<List<RightInfinitudeBean>> listBaseModule) {
                if (listBaseModule.isSuccess()) {
                    List<RightInfinitudeBean> rightInfinitudeBeanList = listBaseModule.getData();
                    List<RightInfinitudeBean> rightInfinitudeBeanListAdd = new ArrayList<>();
                    if (rightInfinitudeBeanList != null && rightInfinitudeBeanList.size() > 0) {
                        int parentIndex = 0;//一级索引
                        for (RightInfinitudeBean infinitudeBean : rightInfinitudeBeanList) {
                            parentIndex++;
                            infinitudeBean.setCurrentId(UUID.randomUUID().toString());
                            // Every returned entry is attached under the clicked entry, so the
                            // view can place them below buttonBean using its currentId.
                            infinitudeBean.setParentId(buttonBean.getCurrentId());
                            // getNoEmptyText wraps buttonBean's order name before "." and the
                            // running index are appended.
                            infinitudeBean.setCurrentOrderName(StringUtils.getNoEmptyText(buttonBean.getCurrentOrderName()) + "." + parentIndex);
                            rightInfinitudeBeanListAdd.add(infinitudeBean);
                            if (infinitudeBean.isHasChild()) {
                                // Nested children are added in two cases: isshow is empty and the
                                // entry's flowTypes is empty, or isshow is non-empty. With an
                                // empty isshow and a set flowTypes, the entry is listed with its
                                // queryChildFlag and expanded values left as parsed, and none of
                                // its children are added.
                                if (isshow.equals("")) {
                                    if (TextUtils.isEmpty(infinitudeBean.getFlowTypes())) {
                                        List<RightInfinitudeBean> rightInfinitudeChildBeanList = infinitudeBean.getChildList();
                                        if (rightInfinitudeChildBeanList != null && rightInfinitudeChildBeanList.size() > 0) {
                                            infinitudeBean.setQueryChildFlag(1);
                                            infinitudeBean.setExpanded(true);
                                            int childIndex = 0;//二级索引
                                            for (RightInfinitudeBean infinitudeChildBean : rightInfinitudeChildBeanList) {
                                                childIndex++;
                                                infinitudeChildBean.setCurrentId(UUID.randomUUID().toString());
                                                infinitudeChildBean.setParentId(infinitudeBean.getCurrentId());
                                                // Grandchildren get the child's order name plus
                                                // their own index, e.g. "2.1" becomes "2.1.1",
                                                // "2.1.2".
                                                infinitudeChildBean.setCurrentOrderName(StringUtils.getNoEmptyText(infinitudeBean.getCurrentOrderName()) + "." + childIndex);
                                                rightInfinitudeBeanListAdd.add(infinitudeChildBean);
                                            }
                                        }
                                    }
                                } else {
                                    List<RightInfinitudeBean> rightInfinitudeChildBeanList = infinitudeBean.getChildList();
                                    if (rightInfinitudeChildBeanList != null && rightInfinitudeChildBeanList.size() > 0) {
                                        infinitudeBean.setQueryChildFlag(1);
                                        infinitudeBean.setExpanded(true);
                                        int childIndex = 0;//二级索引
                                        for (RightInfinitudeBean infinitudeChildBean : rightInfinitudeChildBeanList) {
                                            childIndex++;
                                            infinitudeChildBean.setCurrentId(UUID.randomUUID().toString());
                                            infinitudeChildBean.setParentId(infinitudeBean.getCurrentId());
                                            infinitudeChildBean.setCurrentOrderName(StringUtils.getNoEmptyText(infinitudeBean.getCurrentOrderName()) + "." + childIndex);
                                            rightInfinitudeBeanListAdd.add(infinitudeChildBean);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // A successful response is shown and saved even when it holds no entries,
                    // which replaces the cached children of this appId and flowId with an empty
                    // list.
                    mView.onGetChildList(rightInfinitudeBeanListAdd);
                    String fileName = "getRightInfinitudeChildData" + buttonBean.getAppId() + buttonBean.getFlowId();
                    SharedPreferencesUtil.getInstance().saveJson(fileName, rightInfinitudeBeanListAdd);
                } else {
                    // A failed response is handled like onErrorList, but with the child key and
                    // onGetChildList.
                    String fileName = "getRightInfinitudeChildData" + buttonBean.getAppId() + buttonBean.getFlowId();
                    String looperReqStr = SharedPreferencesUtil.getInstance().get(fileName);
                    if (!TextUtils.isEmpty(looperReqStr)) {
                        List<RightInfinitudeBean> rightInfinitudeBeanList = GsonUtils.parseJsonArrayWithGson(looperReqStr, RightInfinitudeBean.class);
                        mView.onGetChildList(rightInfinitudeBeanList);
                    } else {
                        mView.onGetChildList(new ArrayList<>());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The request error path repeats the same cache-or-empty fallback, so the view is
                // answered whether the response says failure or the call itself fails.
                String fileName = "getRightInfinitudeChildData" + buttonBean.getAppId() + buttonBean.getFlowId();
                String looperReqStr = SharedPreferencesUtil.getInstance().get(fileName);
                if (!TextUtils.isEmpty(looperReqStr)) {
                    List<RightInfinitudeBean> rightInfinitudeBeanList = GsonUtils.parseJsonArrayWithGson(looperReqStr, RightInfinitudeBean.class);
                    mView.onGetChildList(rightInfinitudeBeanList);
                } else {
                    mView.onGetChildList(new ArrayList<>());
                }
            }
        });
    }


    /**
     * Builds the top-level list from FlowOneListBean groups for an orgId and navCode. Each group
     * becomes a new titled entry, and each item of its navList becomes a child carrying title,
     * appId and flowId. The cache key uses orgId and navCode only; pfIds does not enter the key or
     * the request.
     */
    public void getRightInfinitudeOneData(String orgId,String pfIds, String navCode) {
        // The key joins the method name, orgId and navCode directly; the save and both fallbacks
        // below rebuild it the same way.
        String fileName = "getRightInfinitudeOneData" + orgId+navCode;
        String looperReqStr = SharedPreferencesUtil.getInstance().get(fileName);
        if (!TextUtils.isEmpty(looperReqStr) && !NetworkUtils.isConnected(CoreLib.getContext())) {
            List<RightInfinitudeBean> rightInfinitudeBeanList = GsonUtils.parseJsonArrayWithGson(looperReqStr, RightInfinitudeBean.class);
            mView.onGetList(rightInfinitudeBeanList);
        }
        CommonHttpUtils.getRightInfinitudeOneData(orgId, navCode).subscribe(new MySubscribe<BaseModule<List<FlowOneListBean>>>() {
            @Override
            public void onNext(BaseModule<List<FlowOneListBean>> listBaseModule) {
                // The list is created before the success check but is only filled and used when
                // the response succeeds.
                List<RightInfinitudeBean> rightInfinitudeBeanListAdd = new ArrayList<>();
                if (listBaseModule.isSuccess()) {
                    List<FlowOneListBean> rightInfinitudeBeanList = listBaseModule.getData();
                    if (rightInfinitudeBeanList != null && rightInfinitudeBeanList.size() > 0) {
                        int parentIndex = 0;//一级索引
                        for (FlowOneListBean oneListBean : rightInfinitudeBeanList) {
                            // Fresh beans are created here rather than reusing the response
                            // objects, so any field not set below keeps RightInfinitudeBean's
                            // default value.
                            RightInfinitudeBean infinitudeBean = new RightInfinitudeBean();
                            infinitudeBean.setCurrentId(UUID.randomUUID().toString());
                            parentIndex++;
                            infinitudeBean.setCurrentOrderName("" + parentIndex);
                            infinitudeBean.setTitle(oneListBean.getNavName());
                            rightInfinitudeBeanListAdd.add(infinitudeBean);
                            List<FlowOneListBean.OneListData> list = oneListBean.getNavList();
                            // hasChild, queryChildFlag and expanded are set only for groups with a
                            // non-empty navList; other groups are listed as plain titled entries.
                            if (list != null && list.size() > 0) {
                                infinitudeBean.setQueryChildFlag(1);
                                infinitudeBean.setExpanded(true);
                                infinitudeBean.setHasChild(true);
                                int childIndex = 0;//二级索引
                                for (FlowOneListBean.OneListData infinitudeChildBean : list) {
                                    childIndex++;
                                    RightInfinitudeBean infinitudeChildAddBean = new RightInfinitudeBean();
                                    infinitudeChildAddBean.setTitle(infinitudeChildBean.getName());
                                    // appId and flowId are copied because
                                    // getRightInfinitudeChildData builds both its request and its
                                    // cache key from these two fields of the bean it receives.
                                    infinitudeChildAddBean.setAppId(infinitudeChildBean.getAppId());
                                    infinitudeChildAddBean.setFlowId(infinitudeChildBean.getFlowId());
                                    infinitudeChildAddBean.setCurrentId(UUID.randomUUID().toString());
                                    infinitudeChildAddBean.setParentId(infinitudeBean.getCurrentId());
                                    // Order names follow the same scheme as the other loaders: the
                                    // second group's third item becomes "2.3".
                                    infinitudeChildAddBean.setCurrentOrderName(infinitudeBean.getCurrentOrderName() + "." + childIndex);
                                    rightInfinitudeBeanListAdd.add(infinitudeChildAddBean);
                                }
                            }
                        }
                    }
                    mView.onGetList(rightInfinitudeBeanListAdd);
                    String fileName = "getRightInfinitudeOneData" + orgId+navCode;
                    SharedPreferencesUtil.getInstance().saveJson(fileName, rightInfinitudeBeanListAdd);
                } else {
                    // A failed response falls back to the list cached for this orgId and navCode,
                    // or to an empty list.
                    String fileName = "getRightInfinitudeOneData" + orgId+navCode;
                    String looperReqStr = SharedPreferencesUtil.getInstance().get(fileName);
                    if (!TextUtils.isEmpty(looperReqStr)) {
                        List<RightInfinitudeBean> rightInfinitudeBeanList = GsonUtils.parseJsonArrayWithGson(looperReqStr, RightInfinitudeBean.class);
                        mView.onGetList(rightInfinitudeBeanList);
                    } else {
                        mView.onGetList(new ArrayList<>());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Request errors use the same fallback as the failed response above.
                String fileName = "getRightInfinitudeOneData" + orgId+navCode;
                String looperReqStr = SharedPreferencesUtil.getInstance().get(fileName);
                if (!TextUtils.isEmpty(looperReqStr)) {
                    List<RightInfinitudeBean> rightInfinitudeBeanList = GsonUtils.parseJsonArrayWithGson(looperReqStr, RightInfinitudeBean.class);
                    mView.onGetList(rightInfinitudeBeanList);
                } else {
                    mView.onGetList(new ArrayList<>());
                }
            }
        });
    }

    /**
     * Same flattening as onResultList, with the request and cache key both built from appId and
     * pfIds. Its fallback repeats onErrorList inline with its own key, because onErrorList only
     * knows the appId and flowId key.
     */
    public void getRightInfinitudeDataByUserId(String appId,String pfIds){
        String fileName = "getRightInfinitudeDataByUserId" + appId+pfIds;
        String looperReqStr = SharedPreferencesUtil.getInstance().get(fileName);
        if (!TextUtils.isEmpty(looperReqStr) && !NetworkUtils.isConnected(CoreLib.getContext())) {
            List<RightInfinitudeBean> rightInfinitudeBeanList = GsonUtils.parseJsonArrayWithGson(looperReqStr, RightInfinitudeBean.class);
            mView.onGetList(rightInfinitudeBeanList);
        }
        CommonHttpUtils.getRightInfinitudeListDataByUserId(appId, pfIds).subscribe(new MySubscribe<BaseModule<List<RightInfinitudeBean>>>() {
            @Override
            public void onNext(BaseModule<List<RightInfinitudeBean>> listBaseModule) {
                // Only the success branch fills and shows this list; the failure branch goes
                // straight to the cache.
                List<RightInfinitudeBean> rightInfinitudeBeanListAdd = new ArrayList<>();
                if (listBaseModule.isSuccess()) {
                    List<RightInfinitudeBean> rightInfinitudeBeanList = listBaseModule.getData();
                    if (rightInfinitudeBeanList != null && rightInfinitudeBeanList.size() > 0) {
                        int parentIndex = 0;//一级索引
                        for (RightInfinitudeBean infinitudeBean : rightInfinitudeBeanList) {
                            // A new id is given on each load, so the flattened result follows the
                            // same linking and numbering as onResultList, e.g. "1", "1.1", "2".
                            infinitudeBean.setCurrentId(UUID.randomUUID().toString());
                            parentIndex++;
                            infinitudeBean.setCurrentOrderName("" + parentIndex);
                            rightInfinitudeBeanListAdd.add(infinitudeBean);
                            if (infinitudeBean.isHasChild()) {
                                List<RightInfinitudeBean> rightInfinitudeChildBeanList = infinitudeBean.getChildList();
                                if (rightInfinitudeChildBeanList != null && rightInfinitudeChildBeanList.size() > 0) {
                                    infinitudeBean.setQueryChildFlag(1);
                                    infinitudeBean.setExpanded(true);
                                    int childIndex = 0;//二级索引
                                    for (RightInfinitudeBean infinitudeChildBean : rightInfinitudeChildBeanList) {
                                        childIndex++;
                                        infinitudeChildBean.setCurrentId(UUID.randomUUID().toString());
                                        infinitudeChildBean.setParentId(infinitudeBean.getCurrentId());
                                        infinitudeChildBean.setCurrentOrderName(infinitudeBean.getCurrentOrderName() + "." + childIndex);
                                        rightInfinitudeBeanListAdd.add(infinitudeChildBean);
                                    }
                                }
                            }
                        }
                    }
                    mView.onGetList(rightInfinitudeBeanListAdd);
                    // This is the key read at the start of the method, so a later offline call
                    // shows this saved list.
                    String fileName = "getRightInfinitudeDataByUserId" + appId+pfIds;
                    SharedPreferencesUtil.getInstance().saveJson(fileName, rightInfinitudeBeanListAdd);
                } else {
                    // When the response reports failure, the last saved list for this appId and
                    // pfIds is shown, or an empty list.
                    String fileName = "getRightInfinitudeDataByUserId" + appId+pfIds;
                    String looperReqStr = SharedPreferencesUtil.getInstance().get(fileName);
                    if (!TextUtils.isEmpty(looperReqStr)) {
                        List<RightInfinitudeBean> rightInfinitudeBeanList = GsonUtils.parseJsonArrayWithGson(looperReqStr, RightInfinitudeBean.class);
                        mView.onGetList(rightInfinitudeBeanList);
                    } else {
                        mView.onGetList(new ArrayList<>());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Request errors share that fallback.
                String fileName = "getRightInfinitudeDataByUserId" + appId+pfIds;
                String looperReqStr = SharedPreferencesUtil.getInstance().get(fileName);
                if (!TextUtils.isEmpty(looperReqStr)) {
                    List<RightInfinitudeBean> rightInfinitudeBeanList = GsonUtils.parseJsonArrayWithGson(looperReqStr, RightInfinitudeBean.class);
                    mView.onGetList(rightInfinitudeBeanList);
                } else {
                    mView.onGetList(new ArrayList<>());
                }
            }
        });
    }

    /**
     * Overload of getRightInfinitudeChildData that also sends orgId with the request. delete plays
     * the same role as isshow in the other overload and must also be non-null. orgId is left out
     * of the cache key, so results for different orgIds overwrite each other's saved copy.
     */
    public void getRightInfinitudeChildData( RightInfinitudeBean buttonBean, String delete,String orgId ) {
        String fileName = "getRightInfinitudeChildData" + buttonBean.getAppId() +buttonBean.getFlowId();
        String looperReqStr = SharedPreferencesUtil.getInstance().get(fileName);
        // The offline copy may have been written by either child loader, because both build the
        // same key.
        if (!TextUtils.isEmpty(looperReqStr) && !NetworkUtils.isConnected(CoreLib.getContext())) {
            List<RightInfinitudeBean> rightInfinitudeBeanList = GsonUtils.parseJsonArrayWithGson(looperReqStr, RightInfinitudeBean.class);
            mView.onGetChildList(rightInfinitudeBeanList);
        }
        // This is the three-argument getRightInfinitudeListData; the other child loader calls the
        // two-argument form without orgId.
        CommonHttpUtils.getRightInfinitudeListData(buttonBean.getAppId(), buttonBean.getFlowId(),orgId).subscribe(new MySubscribe<BaseModule<List<RightInfinitudeBean>>>() {
            @Override
            public void onNext(BaseModule<List<RightInfinitudeBean>> listBaseModule) {
                if (listBaseModule.isSuccess()) {
                    List<RightInfinitudeBean> rightInfinitudeBeanList = listBaseModule.getData();
                    List<RightInfinitudeBean> rightInfinitudeBeanListAdd = new ArrayList<>();
                    if (rightInfinitudeBeanList != null && rightInfinitudeBeanList.size() > 0) {
                        int parentIndex = 0;//一级索引
                        for (RightInfinitudeBean infinitudeBean : rightInfinitudeBeanList) {
                            parentIndex++;
                            infinitudeBean.setCurrentId(UUID.randomUUID().toString());
                            // As in the other overload, every returned entry is linked under the
                            // clicked entry's currentId.
                            infinitudeBean.setParentId(buttonBean.getCurrentId());
                            infinitudeBean.setCurrentOrderName(StringUtils.getNoEmptyText(buttonBean.getCurrentOrderName()) + "." + parentIndex);
                            rightInfinitudeBeanListAdd.add(infinitudeBean);
                            if (infinitudeBean.isHasChild()) {
                                // Same rule as isshow: with an empty delete, children are expanded
                                // only for entries whose flowTypes is empty; with any other value,
                                // every entry with a non-empty childList is expanded.
                                if (delete.equals("")) {
                                    if (TextUtils.isEmpty(infinitudeBean.getFlowTypes())) {
                                        List<RightInfinitudeBean> rightInfinitudeChildBeanList = infinitudeBean.getChildList();
                                        if (rightInfinitudeChildBeanList != null && rightInfinitudeChildBeanList.size() > 0) {
                                            infinitudeBean.setQueryChildFlag(1);
                                            infinitudeBean.setExpanded(true);
                                            int childIndex = 0;//二级索引
                                            for (RightInfinitudeBean infinitudeChildBean : rightInfinitudeChildBeanList) {
                                                childIndex++;
                                                infinitudeChildBean.setCurrentId(UUID.randomUUID().toString());
                                                infinitudeChildBean.setParentId(infinitudeBean.getCurrentId());
                                                infinitudeChildBean.setCurrentOrderName(StringUtils.getNoEmptyText(infinitudeBean.getCurrentOrderName()) + "." + childIndex);
                                                rightInfinitudeBeanListAdd.add(infinitudeChildBean);
                                            }
                                        }
                                    }
                                } else {
                                    List<RightInfinitudeBean> rightInfinitudeChildBeanList = infinitudeBean.getChildList();
                                    if (rightInfinitudeChildBeanList != null && rightInfinitudeChildBeanList.size() > 0) {
                                        infinitudeBean.setQueryChildFlag(1);
                                        infinitudeBean.setExpanded(true);
                                        int childIndex = 0;//二级索引
                                        for (RightInfinitudeBean infinitudeChildBean : rightInfinitudeChildBeanList) {
                                            childIndex++;
                                            infinitudeChildBean.setCurrentId(UUID.randomUUID().toString());
                                            infinitudeChildBean.setParentId(infinitudeBean.getCurrentId());
                                            infinitudeChildBean.setCurrentOrderName(StringUtils.getNoEmptyText(infinitudeBean.getCurrentOrderName()) + "." + childIndex);
                                            rightInfinitudeBeanListAdd.add(infinitudeChildBean);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The view is updated and the shared child cache entry is overwritten, even
                    // when the list is empty.
                    mView.onGetChildList(rightInfinitudeBeanListAdd);
                    String fileName = "getRightInfinitudeChildData" + buttonBean.getAppId() + buttonBean.getFlowId();
                    SharedPreferencesUtil.getInstance().saveJson(fileName, rightInfinitudeBeanListAdd);
                } else {
                    // A failed response falls back to the shared child cache entry, or to an empty
                    // list.
                    String fileName = "getRightInfinitudeChildData" + buttonBean.getAppId() + buttonBean.getFlowId();
                    String looperReqStr = SharedPreferencesUtil.getInstance().get(fileName);
                    if (!TextUtils.isEmpty(looperReqStr)) {
                        List<RightInfinitudeBean> rightInfinitudeBeanList = GsonUtils.parseJsonArrayWithGson(looperReqStr, RightInfinitudeBean.class);
                        mView.onGetChildList(rightInfinitudeBeanList);
                    } else {
                        mView.onGetChildList(new ArrayList<>());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A request error falls back in the same way, so onGetChildList is always called
                // once the request ends.
                String fileName = "getRightInfinitudeChildData" + buttonBean.getAppId() + buttonBean.getFlowId();
                String looperReqStr = SharedPreferencesUtil.getInstance().get(fileName);
                if (!TextUtils.isEmpty(looperReqStr)) {
                    List<RightInfinitudeBean> rightInfinitudeBeanList = GsonUtils.parseJsonArrayWithGson(looperReqStr, RightInfinitudeBean.class);
                    mView.onGetChildList(rightInfinitudeBeanList);
                } else {
                    mView.onGetChildList(new ArrayList<>());
                }
            }
        });
    }

    /**
     * Builds a one-level list for name. The name is mapped to a group code, and every entry of
     * every group with that code becomes a bean holding the entry's url, its name as title, isShow
     * "6" and a running order number. No cache is read or written, and both a failed response and
     * a request error give an empty list.
     */
    public void getZNKBData(String name) {
        CommonHttpUtils.getSmartBeans().subscribe(new MySubscribe<BaseModule<List<SmartLeftBeans>>>() {
            @Override
            public void onNext(BaseModule<List<SmartLeftBeans>> listBaseModule) {
                if (listBaseModule.isSuccess()) {

                    List<RightInfinitudeBean> rightInfinitudeBeanListAdd = new ArrayList<>();
                    // Any name outside the five below keeps code "". Then only groups whose code
                    // is "" match; a group with a null code does not, since TextUtils.equals
                    // treats null and "" as different.
                    String code = "";
                    if (TextUtils.equals("znkb_gwjqrkb", name)) {
                        code = "job";
                    } else if (TextUtils.equals("znkb_cjygkb", name)) {
                        code = "staff";
                    } else if (TextUtils.equals("znkb_gcsckb", name)) {
                        code = "factory";
                    } else if (TextUtils.equals("znkb_bgqykb", name)) {
                        code = "office";
                    } else if (TextUtils.equals("znkb_csshkb", name)) {
                        code = "live";
                    }
                    // order runs across all matching groups instead of restarting, e.g. two
                    // matching groups with 2 and 3 entries yield "1" to "5".
                    int order = 1;
                    for (SmartLeftBeans smartLeftBeans : listBaseModule.getData()) {
                        if (TextUtils.equals(smartLeftBeans.getCode(), code)) {
                            for (SmartLeftBeans.LeftBeans leftBeans : smartLeftBeans.getList()) {
                                // These beans get no currentId or parentId, unlike the tree
                                // loaders, so every entry is a top-level item without children.
                                RightInfinitudeBean bean = new RightInfinitudeBean();
                                bean.setCurrentOrderName("" + order);
                                bean.setUrl(leftBeans.getUrl());
                                bean.setTitle(leftBeans.getName());
                                bean.setIsShow("6");
                                rightInfinitudeBeanListAdd.add(bean);
                                order++;
                            }
                        }

                    }
                    // Without a cache, a failed load here shows an empty list rather than an
                    // earlier result.
                    mView.onGetList(rightInfinitudeBeanListAdd);
                } else {
                    mView.onGetList(new ArrayList<>());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.onGetList(new ArrayList<>());
            }
        });
    }

}
