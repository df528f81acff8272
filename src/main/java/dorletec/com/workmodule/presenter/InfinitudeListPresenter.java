/*
 * Loads workflow and menu lists and a per-menu work data list for the view, and also saves the
 * user's flow selections and adds goods to the cart. Each load method follows one path. It reads a
 * SharedPreferences cache entry whose key is built from its arguments, and hands that cache to the
 * view at once if the device is offline. It then sends the request in any case, bound to the view
 * lifecycle through compose(mView.bind()). On success it delivers the fresh data and rewrites the
 * cache; on error it falls back to the cache. Because the request still runs after an offline
 * cache hit, the view can receive its list callback twice. The view held in mView by RxPresenter
 * is used throughout, so it must be attached before any method is called.
 */
package dorletec.com.workmodule.presenter;

import android.text.TextUtils;

import dorletec.com.workmodule.contract.IInfinitudeListContract;
import dorletec.com.workmodule.http.WorkHttpUtils;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.FrameworkContentBean;
import com.zenvatra.corelib.bean.work.InfinitudeBean;
import com.zenvatra.corelib.bean.work.InfinitudeResultBean;
import com.zenvatra.corelib.bean.work.InfinitudeRoleCodeBean;
import com.zenvatra.corelib.bean.work.SaveAppFlowBean;
import com.zenvatra.corelib.bean.yuanyuzhou.WorkMyBean;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.secret.CoreConstant;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.NetworkUtils;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;
import com.zenvatra.coreuimodule.base.utils.TextCommon;

import java.util.ArrayList;
import java.util.List;

public class InfinitudeListPresenter extends RxPresenter<IInfinitudeListContract.IView> implements IInfinitudeListContract.IPresenter {
    /**
     * The cache key joins appId, appFlowId, parentFlowId, toolType, dataType and groupKey with no
     * separator, so ("ab","c",…) and ("a","bc",…) share one entry. parentFlowId is passed back as
     * the first argument of every onGetList call, so the view can tell which level a result
     * belongs to.
     */
    public void getInfinitudeList(String appId, String appFlowId, String parentFlowId, String toolType, String dataType, String groupKey, InfinitudeBean parentInfinitudeBean) {
        mView.showProgress();
        //获取到sp中的缓存数据
        String saveJson = SharedPreferencesUtil.getInstance().get(appId + appFlowId + parentFlowId + toolType + dataType + groupKey);
        // TextUtils.isEmpty treats both a missing entry (null) and an empty string as no cache.
        // When this offline branch runs, progress is not hidden here; the request callbacks below
        // hide it.
        if (!TextUtils.isEmpty(saveJson) && !NetworkUtils.isConnected(CoreLib.getContext())) {
            //有缓存数据,并且当前没有网络则直接使用缓存数据
            InfinitudeResultBean infinitudeResultBean = GsonUtils.parseJsonWithGson(saveJson, InfinitudeResultBean.class);
            List<InfinitudeBean> infinitudeBeans1 = infinitudeResultBean.getFlowList();
            List<InfinitudeBean> infinitudeBeans2 = infinitudeResultBean.getFlowNodeList();
            List<InfinitudeBean> infinitudeBeans3 = infinitudeResultBean.getUserAppFlowList();
            // A null or empty appFlowId selects flowList; any other value selects flowNodeList.
            // userAppFlowList is always the second list.
            if (TextUtils.isEmpty(appFlowId)) {
                //appFlowId为空代表走的是应用自定义工作流
                mView.onGetList(parentFlowId, infinitudeBeans1, infinitudeBeans3);
            } else {
                mView.onGetList(parentFlowId, infinitudeBeans2, infinitudeBeans3);
            }
        }
        //获取工作流列表正常逻辑
        WorkHttpUtils.getFlowNodeList(appId, appFlowId, parentFlowId, toolType, dataType, groupKey, CoreConstant.defaultGroupId)
                .compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule<InfinitudeResultBean>>() {
                    @Override
                    public void onNext(BaseModule<InfinitudeResultBean> module) {
                        mView.hideProgress();
                        // A failed or empty response sends two empty lists, not nulls, and leaves
                        // the cache unchanged. onError below instead sends nulls when there is no
                        // cache.
                        if (!module.isSuccess() || module.getData() == null) {
                            mView.onGetList(parentFlowId, new ArrayList<InfinitudeBean>(), new ArrayList<InfinitudeBean>());
                            return;
                        }
                        InfinitudeResultBean infinitudeResultBean = module.getData();
                        List<InfinitudeBean> infinitudeBeans1 = infinitudeResultBean.getFlowList();
                        List<InfinitudeBean> infinitudeBeans2 = infinitudeResultBean.getFlowNodeList();
                        List<InfinitudeBean> infinitudeBeans3 = infinitudeResultBean.getUserAppFlowList();

                        // userAppFlowList may be null, so an empty list stands in for it. Each
                        // saved user flow is flagged as matching the server's last save. The whole
                        // result bean, with these flags, is then cached after the view is updated,
                        // so later cache reads also return lastSaveFlag true.
                        for (InfinitudeBean infinitudeBean : infinitudeBeans3 != null ? infinitudeBeans3 : new ArrayList<InfinitudeBean>()) {
                            //确定保存本地缓存数据和上次保存到服务器数据一致
                            infinitudeBean.setLastSaveFlag(true);
                        }

                        // Same selection as the offline branch: an empty appFlowId means the
                        // application's custom workflow (flowList); otherwise the node list is
                        // shown.
                        if (TextUtils.isEmpty(appFlowId)) {
                            //appFlowId为空代表走的是应用自定义工作流
                            mView.onGetList(parentFlowId, infinitudeBeans1, infinitudeBeans3);
                        } else {
                            mView.onGetList(parentFlowId, infinitudeBeans2, infinitudeBeans3);
                        }

                        //请求服务器数据成功 把输据保存到sp中
                        SharedPreferencesUtil.getInstance().saveJson(appId + appFlowId + parentFlowId + toolType + dataType + groupKey, infinitudeResultBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The cache is read again here, not reused from the start of the method,
                        // so an entry written by an earlier successful call is picked up. With no
                        // cache the view gets null for both lists.
                        super.onError(e);
                        mView.hideProgress();
                        String saveJson = SharedPreferencesUtil.getInstance().get(appId + appFlowId + parentFlowId + toolType + dataType + groupKey);
                        if (!TextUtils.isEmpty(saveJson)) {
                            //有缓存数据
                            InfinitudeResultBean infinitudeResultBean = GsonUtils.parseJsonWithGson(saveJson, InfinitudeResultBean.class);
                            List<InfinitudeBean> infinitudeBeans1 = infinitudeResultBean.getFlowList();
                            List<InfinitudeBean> infinitudeBeans2 = infinitudeResultBean.getFlowNodeList();
                            List<InfinitudeBean> infinitudeBeans3 = infinitudeResultBean.getUserAppFlowList();
                            if (TextUtils.isEmpty(appFlowId)) {
                                //appFlowId为空代表走的是应用自定义工作流
                                mView.onGetList(parentFlowId, infinitudeBeans1, infinitudeBeans3);
                            } else {
                                mView.onGetList(parentFlowId, infinitudeBeans2, infinitudeBeans3);
                            }
                        } else {
                            //无缓存数据
                            mView.onGetList(parentFlowId, null, null);
                        }
                    }
                });
    }

    /**
     * Builds a two-level menu for the view from the left-menu sub-list endpoint. Its cache lives
     * under appId + "getInfinitudeListV2" + appFlowId and holds the converted InfinitudeBean list,
     * not the raw response, so cached and fresh deliveries have the same shape. The second list
     * given to onGetList is always null.
     */
    public void getInfinitudeListV2(String appId, String appFlowId, boolean isNeedTop) {
        mView.showProgress();
        //获取到sp中的缓存数据
        String saveJson = SharedPreferencesUtil.getInstance().get(appId + "getInfinitudeListV2" + appFlowId);
        if (!TextUtils.isEmpty(saveJson) && !NetworkUtils.isConnected(CoreLib.getContext())) {
            //有缓存数据,并且当前没有网络则直接使用缓存数据
            List<InfinitudeBean> infinitudeBeans = GsonUtils.parseJsonArrayWithGson(saveJson, InfinitudeBean.class);
            mView.onGetList(appFlowId, infinitudeBeans, null);
        }
        WorkHttpUtils.getLeftMenuSubList(CoreConstant.defaultGroupId, appId, appFlowId, false)
                .compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule<List<FrameworkContentBean>>>() {
                    @Override
                    public void onNext(BaseModule<List<FrameworkContentBean>> module) {
                        mView.hideProgress();
                        List<FrameworkContentBean> data = module.getData();
                        // Unlike getInfinitudeList, failure here sends null rather than empty
                        // lists, and the cache is kept.
                        if (!module.isSuccess() || data == null) {
                            mView.onGetList(appFlowId, null, null);
                            return;
                        }
                        List<InfinitudeBean> infinitudeList = new ArrayList<>();
                        // Each top-level entry becomes a parent bean whose nodeId also serves as
                        // its linkParam, with isSelectApp set to 1. getChildren() is iterated
                        // directly, so it must not return null.
                        for (FrameworkContentBean parentFrameworkContentBean : data) {
                            InfinitudeBean parentBean = new InfinitudeBean(parentFrameworkContentBean.getName(), parentFrameworkContentBean.getLevel(), parentFrameworkContentBean.getId(),
                                    parentFrameworkContentBean.getParentId(), parentFrameworkContentBean.isHasChild(), false);
                            parentBean.setNodeId(parentFrameworkContentBean.getNodeId());
                            parentBean.setLinkParam(parentFrameworkContentBean.getNodeId());
                            parentBean.setAppId(parentFrameworkContentBean.getAppId());
                            parentBean.setIsSelectApp(1);
                            List<InfinitudeBean> childInfinitudeBeans = new ArrayList<>();
                            // Only children that themselves have children are kept, and
                            // grandchildren are not converted. For example, children A (hasChild
                            // true) and B (hasChild false) give a flowNodeList of [A].
                            for (FrameworkContentBean childFrameworkContentBean : parentFrameworkContentBean.getChildren()) {

                                //只保留有子节点的项
                                if (!childFrameworkContentBean.isHasChild()) {
                                    continue;
                                }

                                InfinitudeBean infinitudeBean = new InfinitudeBean(childFrameworkContentBean.getName(), childFrameworkContentBean.getLevel(), childFrameworkContentBean.getId(),
                                        childFrameworkContentBean.getParentId(), childFrameworkContentBean.isHasChild(), false);
                                infinitudeBean.setNodeId(childFrameworkContentBean.getNodeId());
                                infinitudeBean.setLinkParam(childFrameworkContentBean.getNodeId());
                                infinitudeBean.setAppId(childFrameworkContentBean.getAppId());
                                infinitudeBean.setIsSelectApp(1);
                                childInfinitudeBeans.add(infinitudeBean);
                            }
                            parentBean.setFlowNodeList(childInfinitudeBeans);
                            infinitudeList.add(parentBean);
                        }
                        // The view is updated before the list is cached, so a failure while saving
                        // does not delay the display.
                        mView.onGetList(appFlowId, infinitudeList, null);
                        //请求服务器数据成功 把输据保存到sp中
                        SharedPreferencesUtil.getInstance().saveJson(appId + "getInfinitudeListV2" + appFlowId, infinitudeList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideProgress();
                        // Falls back to the cached converted list; with no cache the view receives
                        // null.
                        String saveJson = SharedPreferencesUtil.getInstance().get(appId + "getInfinitudeListV2" + appFlowId);
                        if (!TextUtils.isEmpty(saveJson)) {
                            //有缓存数据
                            List<InfinitudeBean> infinitudeBeans = GsonUtils.parseJsonArrayWithGson(saveJson, InfinitudeBean.class);
                            mView.onGetList(appFlowId, infinitudeBeans, null);
                        } else {
                            //无缓存数据
                            mView.onGetList(appFlowId, null, null);
                        }
                    }
                });
    }

    /**
     * Same conversion and caching as getInfinitudeListV2, but it calls the email variant of the
     * left-menu endpoint and caches under appId + "getInfinitudeListemail" + appFlowId, so the two
     * never share entries.
     */
    public void getInfinitudeListemail(String appId, String appFlowId, boolean isNeedTop) {
        mView.showProgress();
        //获取到sp中的缓存数据
        String saveJson = SharedPreferencesUtil.getInstance().get(appId + "getInfinitudeListemail" + appFlowId);
        if (!TextUtils.isEmpty(saveJson) && !NetworkUtils.isConnected(CoreLib.getContext())) {
            //有缓存数据,并且当前没有网络则直接使用缓存数据
            List<InfinitudeBean> infinitudeBeans = GsonUtils.parseJsonArrayWithGson(saveJson, InfinitudeBean.class);
            mView.onGetList(appFlowId, infinitudeBeans, null);
        }
        WorkHttpUtils.getLeftMenuSubList_email(CoreConstant.defaultGroupId, appId, appFlowId, false)
                .compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule<List<FrameworkContentBean>>>() {
                    @Override
                    public void onNext(BaseModule<List<FrameworkContentBean>> module) {
                        mView.hideProgress();
                        List<FrameworkContentBean> data = module.getData();
                        if (!module.isSuccess() || data == null) {
                            mView.onGetList(appFlowId, null, null);
                            return;
                        }
                        List<InfinitudeBean> infinitudeList = new ArrayList<>();
                        for (FrameworkContentBean parentFrameworkContentBean : data) {
                            InfinitudeBean parentBean = new InfinitudeBean(parentFrameworkContentBean.getName(), parentFrameworkContentBean.getLevel(), parentFrameworkContentBean.getId(),
                                    parentFrameworkContentBean.getParentId(), parentFrameworkContentBean.isHasChild(), false);
                            parentBean.setNodeId(parentFrameworkContentBean.getNodeId());
                            parentBean.setLinkParam(parentFrameworkContentBean.getNodeId());
                            parentBean.setAppId(parentFrameworkContentBean.getAppId());
                            parentBean.setIsSelectApp(1);
                            List<InfinitudeBean> childInfinitudeBeans = new ArrayList<>();
                            for (FrameworkContentBean childFrameworkContentBean : parentFrameworkContentBean.getChildren()) {

                                //只保留有子节点的项
                                if (!childFrameworkContentBean.isHasChild()) {
                                    continue;
                                }

                                InfinitudeBean infinitudeBean = new InfinitudeBean(childFrameworkContentBean.getName(), childFrameworkContentBean.getLevel(), childFrameworkContentBean.getId(),
                                        childFrameworkContentBean.getParentId(), childFrameworkContentBean.isHasChild(), false);
                                infinitudeBean.setNodeId(childFrameworkContentBean.getNodeId());
                                infinitudeBean.setLinkParam(childFrameworkContentBean.getNodeId());
                                infinitudeBean.setAppId(childFrameworkContentBean.getAppId());
                                infinitudeBean.setIsSelectApp(1);
                                childInfinitudeBeans.add(infinitudeBean);
                            }
                            parentBean.setFlowNodeList(childInfinitudeBeans);
                            infinitudeList.add(parentBean);
                        }
                        mView.onGetList(appFlowId, infinitudeList, null);
                        //请求服务器数据成功 把输据保存到sp中
                        SharedPreferencesUtil.getInstance().saveJson(appId + "getInfinitudeListemail" + appFlowId, infinitudeList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Unlike the other loaders, this one also shows a toast with the error
                        // message. Appending "" turns a null message into the text "null".
                        UiUtil.showToast(e.getMessage() + "");
                        mView.hideProgress();
                        String saveJson = SharedPreferencesUtil.getInstance().get(appId + "getInfinitudeListemail" + appFlowId);
                        if (!TextUtils.isEmpty(saveJson)) {
                            //有缓存数据
                            List<InfinitudeBean> infinitudeBeans = GsonUtils.parseJsonArrayWithGson(saveJson, InfinitudeBean.class);
                            mView.onGetList(appFlowId, infinitudeBeans, null);
                        } else {
                            //无缓存数据
                            mView.onGetList(appFlowId, null, null);
                        }
                    }
                });
    }

    /**
     * Sends the user's chosen flows to the server as JSON; a null list is sent as an empty string.
     * No cache is read or written.
     */
    public void saveAppFlowList(String appId, String appFlowId, String linkParam, List<SaveAppFlowBean> saveFlowList, String toolType, String dataType,
                                String groupKey, String groupName) {
        mView.showProgress();
        WorkHttpUtils.saveUserAppFlow(appId, appFlowId, linkParam, saveFlowList != null ? GsonUtils.parseClassToJson(saveFlowList) : "", toolType, dataType, groupKey, groupName)
                .compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule<Object>>() {
                    @Override
                    public void onNext(BaseModule<Object> module) {
                        mView.hideProgress();
                        // The server message is shown whether or not the save succeeded.
                        // onSaveFlowSuccess is called only on success, so the view must not wait
                        // for it after a failure.
                        mView.showError(module.getMessage());
                        if (module.isSuccess()) {
                            mView.onSaveFlowSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideProgress();
                        mView.showError(e.getMessage());
                    }
                });
    }

    /**
     * Adds goods to the cart without showing progress. A toast appears only on success; an
     * unsuccessful response produces no feedback here, and errors go to MySubscribe's default
     * handling.
     */
    public void addBuyCar(String goodsId) {
        WorkHttpUtils.addBuyCar(goodsId)
                .compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule<Object>>() {
                    @Override
                    public void onNext(BaseModule<Object> module) {
                        if (module.isSuccess()) {
                            UiUtil.showToast("成功加入购物车");
                        }
                    }
                });
    }

    /**
     * Marks beans whose appId has a role code, then delivers the lists. If the module is not
     * successful, two empty lists are sent and no role request is made.
     */
    private void getUserRole(final String parentFlowId, final String appFlowId, BaseModule<InfinitudeResultBean> module, InfinitudeBean parentInfinitudeBean) {
        if (module.isSuccess()) {
            InfinitudeResultBean infinitudeResultBean = module.getData();
            List<InfinitudeBean> infinitudeBeans1 = infinitudeResultBean.getFlowList();
            List<InfinitudeBean> infinitudeBeans2 = infinitudeResultBean.getFlowNodeList();
            List<InfinitudeBean> infinitudeBeans3 = infinitudeResultBean.getUserAppFlowList();

            StringBuilder sb = new StringBuilder();
            //拿到所有的appID列表
            List<String> appIdList = new ArrayList<>();

            // App ids are always taken from flowNodeList, even when appFlowId is empty and the
            // flags end up on flowList. Empty ids are skipped and duplicates are dropped, so
            // appIds ["x", "", "x", "y"] give "x,y".
            for (InfinitudeBean infinitudeBean : infinitudeBeans2) {
                String itemId = infinitudeBean.getAppId();
                if (TextUtils.isEmpty(itemId)) {
                    continue;
                }
                if (!appIdList.contains(itemId)) {
                    appIdList.add(itemId);
                    if (sb.length() > 0) {
                        sb.append(",");
                    }
                    sb.append(infinitudeBean.getAppId());
                }
            }
            CommonHttpUtils.getRoleCode(sb.toString())
                    .subscribe(new MySubscribe<BaseModule<List<InfinitudeRoleCodeBean>>>() {
                        @Override
                        public void onNext(BaseModule<List<InfinitudeRoleCodeBean>> module) {
                            // If the role request is not successful, nothing is flagged but the
                            // lists are still delivered.
                            if (module.isSuccess()) {
                                List<InfinitudeRoleCodeBean> list = module.getData();
                                //按返回的角色编码的appId标记对应的条目
                                for (InfinitudeRoleCodeBean infinitudeRoleCodeBean : list) {
                                    String appId = infinitudeRoleCodeBean.getAppId();

                                    // For each returned role code the whole chosen list is
                                    // scanned, so the cost is role codes × beans. The reparenting
                                    // to parentInfinitudeBean's id repeats on every pass and
                                    // happens only when that id is non-empty.
                                    if (TextUtils.isEmpty(appFlowId)) {
                                        //区别第一次是应用还是自定义,自定义只显示领域,应用才显示模块
                                        for (InfinitudeBean flowInfinitudeBean : infinitudeBeans1) {
                                            if (parentInfinitudeBean != null && !TextUtils.isEmpty(parentInfinitudeBean.getInfinitudeBeanId())) {
                                                flowInfinitudeBean.setParentId(parentInfinitudeBean.getInfinitudeBeanId());
                                            }
                                            if (TextUtils.equals(flowInfinitudeBean.getAppId(), appId)) {
                                                flowInfinitudeBean.setRoleCodeFlag(true);
                                            }
                                        }
                                    } else {
                                        for (InfinitudeBean flowInfinitudeBean : infinitudeBeans2) {
                                            if (parentInfinitudeBean != null && !TextUtils.isEmpty(parentInfinitudeBean.getInfinitudeBeanId())) {
                                                flowInfinitudeBean.setParentId(parentInfinitudeBean.getInfinitudeBeanId());
                                            }
                                            if (TextUtils.equals(flowInfinitudeBean.getAppId(), appId)) {
                                                flowInfinitudeBean.setRoleCodeFlag(true);
                                            }
                                        }
                                    }
                                }
                            }
                            if (TextUtils.isEmpty(appFlowId)) {
                                //appFlowId为空代表走的是应用自定义工作流
                                mView.onGetList(parentFlowId, infinitudeBeans1, infinitudeBeans3);
                            } else {
                                mView.onGetList(parentFlowId, infinitudeBeans2, infinitudeBeans3);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            mView.onGetList(parentFlowId, infinitudeBeans1, infinitudeBeans3);
                        }
                    });
        } else {
            mView.onGetList(parentFlowId, new ArrayList<InfinitudeBean>(), new ArrayList<InfinitudeBean>());
        }
    }

    /**
     * Loads the work data list and its header message from two cache entries: the list under appId
     * + "getdatalist" + menuCode + countDate, and the message under that key plus "message".
     * classCode is not part of either key, so calls that differ only in classCode share a cache.
     * No progress indicator is shown.
     */
    public void getdatalist(String appId, String menuCode, String countDate, String classCode) {
        //获取到sp中的缓存数据
        String message = SharedPreferencesUtil.getInstance().get(appId + "getdatalist" + menuCode + countDate + "message", "");
        String saveJson = SharedPreferencesUtil.getInstance().get(appId + "getdatalist" + menuCode + countDate);
        if (!TextUtils.isEmpty(saveJson) && !NetworkUtils.isConnected(CoreLib.getContext())) {
            //有缓存数据,并且当前没有网络则直接使用缓存数据
            List<WorkMyBean> infinitudeBeans = GsonUtils.parseJsonArrayWithGson(saveJson, WorkMyBean.class);
            mView.onGetListbean(infinitudeBeans, message);
        }

        CommonHttpUtils.getmethodwork(appId, menuCode, countDate, classCode)
                .compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule<List<WorkMyBean>>>() {
                    @Override
                    public void onNext(BaseModule<List<WorkMyBean>> module) {
                        if (module.isSuccess()) {
                            List<WorkMyBean> dataList = module.getData();
                            String message = module.getMessage();
                            String messagetext = "";
                            // The server text "请求失败" is blanked before the message goes through
                            // TextCommon.getAndroidText. Any other message, including null, is
                            // passed through as is.
                            if (TextUtils.equals(message, "请求失败")) {
                                messagetext = "";
                            } else {
                                messagetext = message;
                            }
                            messagetext = TextCommon.getAndroidText(messagetext);

                            // Only a non-empty list overwrites the cache. A successful but empty
                            // response falls back to the cache instead of clearing it; for
                            // example, with three items cached and [] returned, the view gets the
                            // three cached items and the cached message.
                            if (dataList != null && dataList.size() > 0) {
                                //请求服务器数据成功 把输据保存到sp中
                                SharedPreferencesUtil.getInstance().saveJson(appId + "getdatalist" + menuCode + countDate, dataList);
                                SharedPreferencesUtil.getInstance().saveJson(appId + "getdatalist" + menuCode + countDate + "message", !TextUtils.isEmpty(messagetext) ? messagetext : "");
                                mView.onGetListbean(dataList, messagetext);
                            } else {
                                String messagecache = SharedPreferencesUtil.getInstance().get(appId + "getdatalist" + menuCode + countDate + "message", "");

                                String saveJson = SharedPreferencesUtil.getInstance().get(appId + "getdatalist" + menuCode + countDate);
                                if (!TextUtils.isEmpty(saveJson)) {
                                    //有缓存数据
                                    List<WorkMyBean> infinitudeBeans = GsonUtils.parseJsonArrayWithGson(saveJson, WorkMyBean.class);
                                    mView.onGetListbean(infinitudeBeans, messagecache);
                                } else {
                                    //无缓存数据
                                    mView.onGetListbean(null, "");

                                }
                            }
                        } else {
                            // An unsuccessful response also prefers the cache. Only when nothing
                            // is cached is the server message shown, with "" + turning a null
                            // message into "null".
                            String messagecache = SharedPreferencesUtil.getInstance().get(appId + "getdatalist" + menuCode + countDate + "message", "");

                            String saveJson = SharedPreferencesUtil.getInstance().get(appId + "getdatalist" + menuCode + countDate);
                            if (!TextUtils.isEmpty(saveJson)) {
                                //有缓存数据
                                List<WorkMyBean> infinitudeBeans = GsonUtils.parseJsonArrayWithGson(saveJson, WorkMyBean.class);
                                mView.onGetListbean(infinitudeBeans, messagecache);
                            } else {
                                //无缓存数据
                                mView.onGetListbean(null, "" + module.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On error the cached list and message are used. Without a cache the
                        // exception message is passed instead, again as "null" if it is missing.
                        String message = SharedPreferencesUtil.getInstance().get(appId + "getdatalist" + menuCode + countDate + "message", "");
                        String saveJson = SharedPreferencesUtil.getInstance().get(appId + "getdatalist" + menuCode + countDate);
                        if (!TextUtils.isEmpty(saveJson)) {
                            //有缓存数据
                            List<WorkMyBean> infinitudeBeans = GsonUtils.parseJsonArrayWithGson(saveJson, WorkMyBean.class);
                            mView.onGetListbean(infinitudeBeans, message);
                        } else {
                            //无缓存数据
                            mView.onGetListbean(null, "" + e.getMessage());
                        }
                    }
                });
    }
}
