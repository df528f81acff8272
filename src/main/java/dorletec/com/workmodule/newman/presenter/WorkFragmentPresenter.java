/*
 * Presenter for the work home screen: it loads platform lists, flow records, right-hand buttons,
 * apply and check tool data and notice messages, then passes each result to the view through a
 * callback named in the contract. Most methods call a WorkHttpUtils or CoreUIHttpUtils request,
 * pass it through mView.bind(), and subscribe with a MySubscribe that handles onNext and onError.
 * Several methods also use SharedPreferences as a JSON cache under fixed keys. When a cache exists
 * and the device is offline, the cached data reaches the view before the request starts, and
 * failed requests fall back to the cache. mView is used without a null check when each request is
 * built, so a view must be attached before any of these methods is called.
 */
package dorletec.com.workmodule.newman.presenter;

import android.text.TextUtils;

import dorletec.com.workmodule.http.WorkHttpUtils;
import dorletec.com.workmodule.newman.bean.ChoosePlatformFoot;
import dorletec.com.workmodule.newman.contract.IWorkFragmentContract;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.ApplyContentBean;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.CheckContentBean;
import com.zenvatra.corelib.bean.FlowingRecordBean;
import com.zenvatra.corelib.bean.work.HomePlatformBean;
import com.zenvatra.corelib.bean.work.RightHandButtonBean;
import com.zenvatra.corelib.bean.work.WorkScrollMessageBean;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.secret.CoreConstant;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.NetworkUtils;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.corelib.utils.router.RouteServiceManager;
import com.zenvatra.corelib.utils.router.provider.IIMModuleWorkScrollMessageService;
import com.zenvatra.coreuimodule.base.kanban.bean.PlatFormBoardGroupBean;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;
import com.zenvatra.coreuimodule.base.utils.CoreUIHttpUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Holds no fields of its own; all shared state is the inherited mView plus the SharedPreferences
 * keys that the methods read and write.
 */
public class WorkFragmentPresenter extends RxPresenter<IWorkFragmentContract.IView> implements IWorkFragmentContract.IPresenter{

    @Override
    public void getData(String id) {
        String[] values = new String[1];
        values[0] = "";
    }

    /**
     * The cached bean under "workMessageFragmentList" can reach the view more than once in one
     * call: once before the request when offline, and again from onError or onCompleted if the
     * device is still offline.
     */
    @Override
    public void getFlowingRecord(String platformId, String startTime, String endTime, int page) {
        String json = SharedPreferencesUtil.getInstance().get("workMessageFragmentList");
        // Both conditions must hold, so when the device is online the cache is never shown early
        // and the view waits for the network result.
        if (!TextUtils.isEmpty(json)&&!NetworkUtils.isConnected(CoreLib.getContext())){
            FlowingRecordBean bean = GsonUtils.parseJsonWithGson(json, FlowingRecordBean.class);
            mView.onGetFlowingRecordMsgList(bean);
        }
        // The request is made even after cached data was shown offline, so a later network result
        // replaces what the view shows.
        WorkHttpUtils.getMoveDeskTopFlowingRecordList(platformId, startTime, endTime, page)
                .compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule<FlowingRecordBean>>() {
                    @Override
                    public void onNext(BaseModule<FlowingRecordBean> responseBody) {
                        if (responseBody.isSuccess()){
                            if (responseBody.getData()!=null){
                                FlowingRecordBean bean = responseBody.getData();
                                mView.onGetFlowingRecordMsgList(bean);
                                // The cache is written only after a successful response with
                                // non-null data. A success with null data delivers nothing and
                                // leaves the cache unchanged.
                                SharedPreferencesUtil.getInstance().saveJson("workMessageFragmentList",bean);
                            }
                        }else {
                            String json1 = SharedPreferencesUtil.getInstance().get("workMessageFragmentList");
                            if (!TextUtils.isEmpty(json1)){
                                FlowingRecordBean bean = GsonUtils.parseJsonWithGson(json1, FlowingRecordBean.class);
                                mView.onGetFlowingRecordMsgList(bean);
                            } else {
                                mView.onGetFlowingRecordMsgList(null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The null check covers errors that arrive after the view is gone; the
                        // same fallback as an unsuccessful response follows.
                        if (mView != null) {
                            String json1 = SharedPreferencesUtil.getInstance().get("workMessageFragmentList");
                            if (!TextUtils.isEmpty(json1)) {
                                FlowingRecordBean bean = GsonUtils.parseJsonWithGson(json1, FlowingRecordBean.class);
                                mView.onGetFlowingRecordMsgList(bean);
                            } else {
                                mView.onGetFlowingRecordMsgList(null);
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // Connectivity is checked again at completion, so if the device went
                        // offline while the request ran, the view is reset to the cached bean, or
                        // to null when nothing is cached.
                        if (!NetworkUtils.isConnected(CoreLib.getContext())) {
                            String json1 = SharedPreferencesUtil.getInstance().get("workMessageFragmentList");
                            if (!TextUtils.isEmpty(json1)) {
                                FlowingRecordBean bean = GsonUtils.parseJsonWithGson(json1, FlowingRecordBean.class);
                                mView.onGetFlowingRecordMsgList(bean);
                            } else {
                                mView.onGetFlowingRecordMsgList(null);
                            }
                        }
                    }
                });
    }

    /**
     * Loads flow records for one flowId with the page fixed at 1 and no caching. A successful
     * response with null data delivers nothing, while an unsuccessful response or an error
     * delivers null to the same view callback that getFlowingRecord uses.
     */
    public void getMeetingManagerPLatFormFlowingRecordList(String flowId){
        WorkHttpUtils.getContentTypesRecordList(flowId,1)
                .compose(mView.<BaseModule<FlowingRecordBean>>bind())
                .subscribe(new MySubscribe<BaseModule<FlowingRecordBean>>() {
                    @Override
                    public void onNext(BaseModule<FlowingRecordBean> responseBody) {
                        if (responseBody.isSuccess()){
                            if (responseBody.getData()!=null){
                                FlowingRecordBean bean = responseBody.getData();
                                mView.onGetFlowingRecordMsgList(bean);
                            }
                        }else {
                            mView.onGetFlowingRecordMsgList(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) {
                            mView.onGetFlowingRecordMsgList(null);
                        }
                    }

                });
    }
    @Override
    public void getConfHomePlatformData() {
        String json = SharedPreferencesUtil.getInstance().get("getConfHomePlatformData");
        if (!TextUtils.isEmpty(json)&&!NetworkUtils.isConnected(CoreLib.getContext())){
            ArrayList<HomePlatformBean> datas = GsonUtils.parseJsonArrayWithGson(json, HomePlatformBean.class);
            mView.onGetConfHomePlatformDataList(datas);
        }
        WorkHttpUtils.getConfHomePlatformData()
                .compose(mView.<BaseModule<List<HomePlatformBean>>>bind())
                .subscribe(new MySubscribe<BaseModule<List<HomePlatformBean>>>() {
                    @Override
                    public void onNext(BaseModule<List<HomePlatformBean>> responseBody) {
                        if (responseBody.isSuccess()){
                            // Only a non-empty list is saved, so an empty server answer never
                            // overwrites a good cache. For example, a successful response with
                            // zero items falls back to the cached list instead.
                            if (responseBody.getData()!=null&&responseBody.getData().size()>0){
                                SharedPreferencesUtil.getInstance().saveJson("getConfHomePlatformData",responseBody.getData());
                                mView.onGetConfHomePlatformDataList(responseBody.getData());
                            } else {
                                String json1 = SharedPreferencesUtil.getInstance().get("getConfHomePlatformData");
                                // If the server list is empty and nothing is cached, no callback
                                // happens at all. An unsuccessful response also delivers nothing,
                                // unlike onError, which delivers null.
                                if (!TextUtils.isEmpty(json1)){
                                    ArrayList<HomePlatformBean> datas = GsonUtils.parseJsonArrayWithGson(json1, HomePlatformBean.class);
                                    mView.onGetConfHomePlatformDataList(datas);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the cached list is shown, or null when the cache is empty, so
                        // the view is always told something here.
                        if (mView != null) {
                            String json = SharedPreferencesUtil.getInstance().get("getConfHomePlatformData");
                            if (!TextUtils.isEmpty(json)) {
                                ArrayList<HomePlatformBean> datas = GsonUtils.parseJsonArrayWithGson(json, HomePlatformBean.class);
                                mView.onGetConfHomePlatformDataList(datas);
                            } else {
                                mView.onGetConfHomePlatformDataList(null);
                            }
                        }
                    }
                });
    }

    /**
     * Shows progress before the request. hideProgress runs in both onNext and onError, so the
     * indicator is cleared whether the request succeeds, fails or errors.
     */
    public void onApplyToolsList(String type, String userId, String memo, String platFormId) {
        mView.showProgress();
        WorkHttpUtils.getApplyToolList(type, userId, memo, platFormId)
                .compose(mView.<BaseModule<String>>bind())
                .subscribe(new MySubscribe<BaseModule<String>>() {
                    @Override
                    public void onNext(BaseModule<String> responseBody) {
                        mView.hideProgress();
                        if (responseBody.isSuccess()){
                            // The payload is a JSON string that is parsed into ApplyContentBean
                            // here. An empty string gives no callback, only the hidden progress
                            // indicator.
                            if (!TextUtils.isEmpty(responseBody.getData())){
                                ApplyContentBean bean = GsonUtils.parseJsonWithGson(responseBody.getData(), ApplyContentBean.class);
                                mView.onApplySuccess(bean);
                            }
                        } else {
                            // An unsuccessful response shows the server's message as a toast
                            // instead of calling onApplySuccess.
                            UiUtil.showToast(responseBody.getMessage());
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
     * Same flow as onApplyToolsList, but it uses the check request and parses the payload into
     * CheckContentBean for onCheckSuccess.
     */
    public void onCheckToolsList(String type, String userId, String memo, String platFormId) {
        mView.showProgress();
        WorkHttpUtils.getCheckToolList(type, userId, memo, platFormId)
                .compose(mView.<BaseModule<String>>bind())
                .subscribe(new MySubscribe<BaseModule<String>>() {
                    @Override
                    public void onNext(BaseModule<String> responseBody) {
                        mView.hideProgress();
                        if (responseBody.isSuccess()){
                            // An empty payload produces no onCheckSuccess call; the progress
                            // indicator was already hidden above.
                            if (!TextUtils.isEmpty(responseBody.getData())){
                                CheckContentBean bean = GsonUtils.parseJsonWithGson(responseBody.getData(), CheckContentBean.class);
                                mView.onCheckSuccess(bean);
                            }
                        } else {
                            UiUtil.showToast(responseBody.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideProgress();
                    }
                });
    }

    @Override
    public void getSavePlatformList(String platformsId) {
        WorkHttpUtils.getSaveConfHomePlatformData(platformsId)
                .compose(mView.<BaseModule<Object>>bind())
                .subscribe(new MySubscribe<BaseModule<Object>>() {
                    @Override
                    public void onNext(BaseModule<Object> responseBody) {
                        if (responseBody.isSuccess()){
                            mView.onSave();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike the other handlers, errors here are passed to the view's
                        // showError with the exception message.
                        mView.showError(e.getMessage());
                    }
                });
    }

    @Override
    public void getDelRightKeyList(String userId, String buttonId) {
        WorkHttpUtils.getDelRightButtonList(userId,"1",buttonId)
                .compose(mView.<BaseModule<Object>>bind())
                .subscribe(new MySubscribe<BaseModule<Object>>() {
                    @Override
                    public void onNext(BaseModule<Object> responseBody) {
                        if (responseBody.isSuccess()){
                            mView.onDelRightKey();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.onDelRightKey();
                    }
                });
    }

    @Override
    public void getMyConfiRightKeyData(String userId, String menuId, boolean isMenu,final String title) {
        WorkHttpUtils.getMineNextRightButtonList(userId,menuId,isMenu)
                .compose(mView.<BaseModule<List<RightHandButtonBean>>>bind())
                .subscribe(new MySubscribe<BaseModule<List<RightHandButtonBean>>>() {
                    @Override
                    public void onNext(BaseModule<List<RightHandButtonBean>> responseBody) {
                        if (responseBody.isSuccess()){
                            // Success passes the data as-is, which may be null. An unsuccessful
                            // response or an error passes null with the same menuId and title.
                            mView.onGetNextRightHandButtonList(responseBody.getData(),menuId,title);
                        } else {
                            mView.onGetNextRightHandButtonList(null,menuId,title);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.onGetNextRightHandButtonList(null,menuId,title);
                    }
                });
    }

    /**
     * Builds three lists for the work page and caches each one as JSON. "workFragmentList" holds
     * the flat list that mixes group headers and entries; "workFragmentListall" holds every
     * visible second-level app; "workFragmentdata" holds the group headers with their apps nested.
     * The view always receives them in the order flat, apps, groups.
     */
    public void getWorkNewPullData(){
        String json1 = SharedPreferencesUtil.getInstance().get("workFragmentList");
        String json = SharedPreferencesUtil.getInstance().get("workFragmentListall");
        String json4= SharedPreferencesUtil.getInstance().get("workFragmentdata");//所有平台数据
        // Offline with the flat and app caches present, all three cached lists are shown. The
        // groups cache is parsed even when it is empty.
        if (!TextUtils.isEmpty(json1)&&!TextUtils.isEmpty(json)&&!NetworkUtils.isConnected(CoreLib.getContext())) {
            ArrayList<HomePlatformBean> datas = GsonUtils.parseJsonArrayWithGson(json1, HomePlatformBean.class);
            ArrayList<HomePlatformBean> datas1 = GsonUtils.parseJsonArrayWithGson(json, HomePlatformBean.class);
            ArrayList<HomePlatformBean> datas4 = GsonUtils.parseJsonArrayWithGson(json4, HomePlatformBean.class);
            mView.getGETWorkPullDataList(datas,datas1,datas4);
        }else if(!TextUtils.isEmpty(json4)&&!NetworkUtils.isConnected(CoreLib.getContext())){
            ArrayList<HomePlatformBean> datas4 = GsonUtils.parseJsonArrayWithGson(json4, HomePlatformBean.class);
            ArrayList<HomePlatformBean> datas5 =  new ArrayList<>();
            if (!TextUtils.isEmpty(json)) {
                datas5 = GsonUtils.parseJsonArrayWithGson(json, HomePlatformBean.class);
            }
            mView.getGETWorkPullDataList(datas4, datas5,datas4);
        }

        // Runs whether or not cached data was shown, so fresh data replaces the cache view when
        // the request succeeds.
        CoreUIHttpUtils.getPlatformBoardlList(CoreConstant.defaultGroupId,"0","select", "")
                .compose(mView.<BaseModule<List<PlatFormBoardGroupBean>>>bind())
                .subscribe(new MySubscribe<BaseModule<List<PlatFormBoardGroupBean>>>() {
                    @Override
                    public void onNext(BaseModule<List<PlatFormBoardGroupBean>> responseBody) {
                        List<HomePlatformBean> datas1 = new ArrayList<>();
                        List<HomePlatformBean> datas2 = new ArrayList<>();
                        List<HomePlatformBean> dataAll = new ArrayList<>();
                        if (responseBody.isSuccess()){
                            List<PlatFormBoardGroupBean> dataList = responseBody.getData();
                            if (dataList!=null){
                                for (PlatFormBoardGroupBean bean:dataList){
                                    // Each top-level group becomes a header entry with titleType
                                    // -1. Its groupType is set to its own title, and its children
                                    // copy that groupType, so a header and its apps share the same
                                    // groupType value.
                                    HomePlatformBean bean1 = new HomePlatformBean();
                                    bean1.setTitle(bean.getGroupName());
                                    bean1.setTitleType(-1);
                                    bean1.setGroupKey(bean.getGroupKey());
                                    bean1.setDataType(bean.getShowType());
                                    bean1.setDataSource(bean.getDataSource());
                                    bean1.setPlatformSource(bean.getPlatformSource());
                                    bean1.setAppId(bean.getAppId());
                                    bean1.setFlowId(bean.getFlowId());
                                    bean1.setSortcode(bean.getSortcode());
                                    bean1.setGroupType(bean1.getTitle());
                                    bean1.setShow_type(bean.getShow_type());
                                    bean1.setAppFlowId(bean.getAppFlowId());
                                    // Sort is stored as a string, so the numeric sort from the
                                    // server is turned into text here, for example 5 becomes "5".
                                    bean1.setSort(""+bean.getSort());
                                    bean1.setDeliverable(bean.getDeliverable());
                                    bean1.setPublisher(bean.getPublisher());
                                    bean1.setUserName(bean.getUserName());
                                    bean1.setSanbaoId(bean.getSanbaoId());
                                    bean1.setRemarks(bean.getRemarks());
                                    bean1.setFlag("Click");

                                    bean1.setFlowEnName(TextUtils.isEmpty(bean.getFlowEnName())?"":bean.getFlowEnName());

                                    initTitleData(bean,bean1);
                                    // The header is added to the flat list before any of its
                                    // children, so the flat list reads header, then that group's
                                    // entries, then the next header.
                                    datas1.add(bean1);
                                    if (bean.getItems()!=null&&bean.getItems().size()>0) {
                                        List<PlatFormBoardGroupBean> appList = bean.getItems();
                                        List<HomePlatformBean> appList11 = new ArrayList<>();
                                        for (PlatFormBoardGroupBean bean2:appList){
                                            //跳过不显示的应用
                                            if (bean2.getShow_type()!=1)
                                                continue;
                                            HomePlatformBean base = new HomePlatformBean();
                                            base.setTitle(bean2.getGroupName());
                                            base.setGroupType(bean1.getGroupType());
                                            base.setAppFlowId(bean2.getAppFlowId());
                                            base.setPlatformSource(bean1.getPlatformSource());
                                            base.setDataType(CoreConstant.RightKeyTypes.work);
                                            // Hidden apps were skipped just above, so isShow is
                                            // always true at this point.
                                            base.setIsShow(bean2.getShow_type()==1?true:false);
                                            base.setShow_type(bean2.getShow_type());
                                            // When an app has no appId of its own, it takes the
                                            // appId of its group.
                                            base.setAppId(TextUtils.isEmpty(bean2.getAppId())?bean.getAppId():bean2.getAppId());
                                            base.setFlowId(bean2.getFlowId());
                                            base.setSortcode(bean2.getSortcode());
                                            base.setSort(""+bean2.getSort());
                                            base.setState(bean2.getState());
                                            base.setDeliverable(bean2.getDeliverable());
                                            base.setPublisher(bean2.getPublisher());
                                            base.setUserName(bean2.getUserName());
                                            base.setSanbaoId(bean2.getSanbaoId());
                                            base.setRemarks(bean2.getRemarks());
                                            base.setApplicationType(TextUtils.isEmpty(bean2.getApplicationType())?"":bean2.getApplicationType());

                                            base.setNavWorkPlaceDataListV2Flag(true);
                                            if (TextUtils.isEmpty(base.getAppFlowId())){
                                                base.setIsShow(true);
                                            }
                                            base.setRedirectUrl(bean2.getUrl());
                                            base.setId(bean2.getId());
                                            base.setFlowEnName(TextUtils.isEmpty(bean2.getFlowEnName())?"":bean2.getFlowEnName());
                                            base.setPfId(bean2.getPfId());
                                            // The group bean, not the app, is passed here, so
                                            // every app and entry under one group gets the group's
                                            // isChecked, jumpType and addUrl.
                                            initTitleData(bean,base);
                                            if (bean2.getItems()!=null&&bean2.getItems().size()>0) {
                                                List<PlatFormBoardGroupBean> appList1 = bean2.getItems();
                                                //置顶应用
                                                List<HomePlatformBean> topApp = new ArrayList<>();
                                                // Third-level entries are not filtered by show_type.
                                                // Their visibility comes from the string showType
                                                // being "1", and an empty appFlowId makes them
                                                // visible as well.
                                                for (PlatFormBoardGroupBean bean3 : appList1) {

                                                    HomePlatformBean base1 = new HomePlatformBean();
                                                    base1.setTitle(bean3.getGroupName());
                                                    base1.setGroupType(bean1.getGroupType());
                                                    base1.setAppFlowId(bean3.getAppFlowId());
                                                    base1.setPlatformSource(bean1.getPlatformSource());
                                                    base1.setDataType(CoreConstant.RightKeyTypes.work);
                                                    base1.setIsShow(TextUtils.equals("1", bean3.getShowType()));
                                                    base1.setShow_type(bean3.getShow_type());
                                                    base1.setAppId(bean3.getAppId());
                                                    base1.setFlowId(bean3.getFlowId());
                                                    base1.setSortcode(bean3.getSortcode());
                                                    base1.setSort(""+bean3.getSort());
                                                    base1.setState(bean3.getState());
                                                    base1.setDeliverable(bean3.getDeliverable());
                                                    base1.setPublisher(bean3.getPublisher());
                                                    base1.setUserName(bean3.getUserName());
                                                    base1.setSanbaoId(bean3.getSanbaoId());
                                                    base1.setRemarks(bean3.getRemarks());

                                                    base1.setNavWorkPlaceDataListV2Flag(true);
                                                    if (TextUtils.isEmpty(base1.getAppFlowId())){
                                                        base1.setIsShow(true);
                                                    }
                                                    base1.setRedirectUrl(bean3.getUrl());
                                                    base1.setId(bean3.getId());
                                                    base1.setType(bean3.getType());
                                                    base1.setFlowEnName(TextUtils.isEmpty(bean2.getFlowEnName())?"":bean2.getFlowEnName());
                                                    // parentFlowId links each third-level entry back to
                                                    // the flowId of the second-level app that holds it.
                                                    base1.setParentFlowId(bean2.getFlowId());
                                                    base1.setPfId(bean3.getPfId());
                                                    base1.setApplicationType(TextUtils.isEmpty(bean3.getApplicationType())?"":bean3.getApplicationType());
                                                    initTitleData(bean, base1);
                                                    // When the group's platform source is not "gzzxpt",
                                                    // every third-level entry goes into the flat list in
                                                    // server order. When it is "gzzxpt", only the pinned
                                                    // entries are added, after they are sorted below.
                                                    // For example, entries A (showType "1") and B
                                                    // (showType "0") give A and B in the first case and
                                                    // only A in the second.
                                                    if (!TextUtils.equals(bean.getPlatformSource(), "gzzxpt"))
                                                        datas1.add(base1);

                                                    // Pinning is tested on showType "1" alone. An entry
                                                    // made visible only because its appFlowId is empty
                                                    // is therefore shown but not pinned.
                                                    if (TextUtils.equals("1", bean3.getShowType())) {
                                                        topApp.add(base1);
                                                    }
                                                }
                                                if (topApp.size() > 0) {
                                                    // Pinned items are sorted by sortcode as numbers,
                                                    // ascending, and items with a sortcode come before
                                                    // items without one. Example: "10", "", "3" sorts to
                                                    // "3", "10", "". As strings, "10" would come before
                                                    // "3". A sortcode that is not a whole number is
                                                    // treated like an empty one.
                                                    Collections.sort(topApp, new Comparator<HomePlatformBean>() {
                                                        @Override
                                                        public int compare(HomePlatformBean homePlatFormData, HomePlatformBean t1) {
                                                            Long a = parseSortcode(homePlatFormData.getSortcode());
                                                            Long b = parseSortcode(t1.getSortcode());
                                                            if (a != null && b != null) {
                                                                return a.compareTo(b);
                                                            }
                                                            if (a != null)
                                                                return -1;
                                                            else if (b != null)
                                                                return 1;
                                                            else
                                                                return 0;
                                                        }
                                                    });
                                                    // The app's items are only its sorted pinned
                                                    // entries; unpinned third-level entries are not
                                                    // attached. If nothing is pinned, setItems is not
                                                    // called for this app.
                                                    base.setItems(topApp);
                                                    if (TextUtils.equals(bean.getPlatformSource(), "gzzxpt"))
                                                        datas1.addAll(topApp);
                                                }
                                            }
                                            // Each visible second-level app goes into both the
                                            // flat-wide app list and its own group's list, even
                                            // when it has no children.
                                            dataAll.add(base);
                                            appList11.add(base);
                                        }
                                        // A group whose apps are all hidden still gets an empty
                                        // item list here. A group with no items list at all keeps
                                        // its items unset.
                                        bean1.setItems(appList11);
                                    }
                                    // Every group header is added to the groups list, whether or
                                    // not it has apps.
                                    datas2.add(bean1);
                                }
                            }
                            // Results are shown first and then saved. A successful response with
                            // null data produces three empty lists that are shown and saved, which
                            // replaces the old cache. An unsuccessful response leaves the view and
                            // the cache unchanged.
                            mView.getGETWorkPullDataList(datas1,dataAll,datas2);
                            SharedPreferencesUtil.getInstance().saveJson("workFragmentList",datas1);
                            SharedPreferencesUtil.getInstance().saveJson("workFragmentdata",datas2);
                            SharedPreferencesUtil.getInstance().saveJson("workFragmentListall",dataAll);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same cache fallback as the offline prefill, but without checking
                        // connectivity. If both the flat cache and the groups cache are empty, the
                        // view gets no callback.
                        String json1 = SharedPreferencesUtil.getInstance().get("workFragmentList");
                        String json = SharedPreferencesUtil.getInstance().get("workFragmentListall");
                        String json4= SharedPreferencesUtil.getInstance().get("workFragmentdata");//所有平台数据
                        if (!TextUtils.isEmpty(json1)&&!TextUtils.isEmpty(json)) {
                            ArrayList<HomePlatformBean> datas = GsonUtils.parseJsonArrayWithGson(json1, HomePlatformBean.class);
                            ArrayList<HomePlatformBean> datas1 = GsonUtils.parseJsonArrayWithGson(json, HomePlatformBean.class);
                            ArrayList<HomePlatformBean> datas4 = GsonUtils.parseJsonArrayWithGson(json4, HomePlatformBean.class);
                            mView.getGETWorkPullDataList(datas,datas1,datas4);
                        }else if(!TextUtils.isEmpty(json4)){
                            ArrayList<HomePlatformBean> datas4 = GsonUtils.parseJsonArrayWithGson(json4, HomePlatformBean.class);
                            ArrayList<HomePlatformBean> datas5 =  new ArrayList<>();
                            if (!TextUtils.isEmpty(json)) {
                                datas5 = GsonUtils.parseJsonArrayWithGson(json, HomePlatformBean.class);
                            }
                            mView.getGETWorkPullDataList(datas4, datas5,datas4);
                        }
                    }
                });
    }

    /**
     * Copies the group-level flags isChecked, jumpType and addUrl from a server group onto a list
     * entry. Callers always pass the top-level group here, even for child entries.
     */
    private void initTitleData(PlatFormBoardGroupBean bean,HomePlatformBean bean1){
        bean1.setIsChecked(bean.getIsChecked());
        bean1.setJumpType(bean.getJumpType());
        bean1.setAddUrl(bean.getAddUrl());
    }

    /**
     * Returns a boxed Long so that null can mean "no usable sortcode" for the comparator. For
     * example, "42" gives 42 and "-3" gives -3. A value with spaces such as " 3", or one beyond
     * the long range, throws NumberFormatException inside Long.valueOf and gives null.
     */
    private static Long parseSortcode(String sortcode){
        if (TextUtils.isEmpty(sortcode)) return null;
        try {
            return Long.valueOf(sortcode);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public void getWorkRightPullPlatformData(String userId) {
        WorkHttpUtils.getWorkRightParentHandList("YJTYPT",userId)
                .compose(mView.<BaseModule<List<HomePlatformBean>>>bind())
                .subscribe(new MySubscribe<BaseModule<List<HomePlatformBean>>>() {
                    @Override
                    public void onNext(BaseModule<List<HomePlatformBean>> responseBody) {
                        if (responseBody.isSuccess()){
                            if (responseBody.getData()!=null){
                                mView.onGetWorkRightPullPlatformList(responseBody.getData());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.onGetWorkRightPullPlatformList(null);
                        }
                    }
                });
    }

    /**
     * Gets scroll messages from a service looked up by route path. When no service is registered
     * under that path, the method returns without any callback.
     */
    public void getNoticeMessageList(){
        IIMModuleWorkScrollMessageService iimModuleWorkScrollMessageService = (IIMModuleWorkScrollMessageService) RouteServiceManager.provide("/IMModule/IMModuleWorkScrollMessageService");
        if (iimModuleWorkScrollMessageService == null) return;
        // The service call runs on the io scheduler and the result is delivered on the Android
        // main thread, so the view callback can touch the UI. The service call itself is made only
        // once the chain is subscribed.
        Observable
                .create(new Observable.OnSubscribe<List<WorkScrollMessageBean>>(){
                    @Override
                    public void call(Subscriber<? super List<WorkScrollMessageBean>> subscriber) {
                        // The whole list is sent as one onNext followed by completion. An
                        // exception thrown by the service call goes to MySubscribe's inherited
                        // onError, since no override is given here.
                        subscriber.onNext(iimModuleWorkScrollMessageService.getWorkScrollMessageList());
                        subscriber.onCompleted();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mView.bind())
                .subscribe(new MySubscribe<List<WorkScrollMessageBean>>() {
                    @Override
                    public void onNext(List<WorkScrollMessageBean> WorkScrollMessageBeanList) {
                        mView.onGetNoticeConvMsgList(WorkScrollMessageBeanList);
                    }
                });
    }

    /**
     * 通过IM模块服务获取置顶的圈子id
     */
    public void getPriorityWorkCircleId(){
        // Uses the same route lookup and thread switch as getNoticeMessageList, but delivers a
        // single id string, which may be null, to onGetPriorityWorkCircleId.
        IIMModuleWorkScrollMessageService iimModuleWorkScrollMessageService = (IIMModuleWorkScrollMessageService) RouteServiceManager.provide("/IMModule/IMModuleWorkScrollMessageService");
        if (iimModuleWorkScrollMessageService == null) return;
        Observable
                .create(new Observable.OnSubscribe<String>(){
                    @Override
                    public void call(Subscriber<? super String> subscriber) {
                        subscriber.onNext(iimModuleWorkScrollMessageService.getPriorityWorkCircleId());
                        subscriber.onCompleted();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mView.bind())
                .subscribe(new MySubscribe<String>() {
                    @Override
                    public void onNext(String priorityWorkCircleId) {
                        mView.onGetPriorityWorkCircleId(priorityWorkCircleId);
                    }
                });
    }

    /**
     * A null response and an unsuccessful response both give null to the view. A successful
     * response passes its data as-is, which may also be null.
     */
    public void getPlatformDataByJava() {
        WorkHttpUtils.getWorkPlatformList()
                .compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule<List<ChoosePlatformFoot>>>() {
                    @Override
                    public void onNext(BaseModule<List<ChoosePlatformFoot>> responseBody) {
                        if (responseBody != null){
                            if (responseBody.isSuccess()){
                                mView.onPlatformDataByJava(responseBody.getData());
                            }else {
                                mView.onPlatformDataByJava(null);
                            }
                        }else {
                            mView.onPlatformDataByJava(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The superclass error handling runs first, then the view gets null if it
                        // is still attached.
                        super.onError(e);
                        if (mView != null) {
                            mView.onPlatformDataByJava(null);
                        }
                    }


                });
    }
}
