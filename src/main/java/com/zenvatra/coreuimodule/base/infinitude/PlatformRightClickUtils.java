/*
 * Builds and drives a tree-style right-key menu that a TopRightListDialogFragment shows as one
 * flat list of rows. addListData, which the five-argument constructor calls, fills that list with
 * first-level frames from FrameWorkListUtils and with button rows. It also flags frames that have
 * children and links buttons to frames through parentId. parentClick handles a tap on a row: it
 * expands or collapses frame rows from those links, gates the config entries behind a permission
 * check, and expands button rows first from a SharedPreferences cache and then from a network call
 * through addListbean and getSubscribe. Otherwise it opens the button's page. After each change to
 * the fragment, the caller's row list is refilled from fragment.mNewTopNodes so later positions
 * index what is shown. A row's isMain flag records that it has been expanded once.
 */
package com.zenvatra.coreuimodule.base.infinitude;

import android.app.Activity;
import android.text.TextUtils;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.TopRightContentBean;
import com.zenvatra.corelib.bean.work.FrameWorkListUtils;
import com.zenvatra.corelib.bean.work.RightHandButtonBean;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.secret.CoreConstant;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.NetworkUtils;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.corelib.utils.router.RouteServiceManager;
import com.zenvatra.corelib.utils.router.provider.IPermissionService;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.right.CircleNextRightKeyActivity;
import com.zenvatra.coreuimodule.base.utils.RightKeyClickUtils;
import com.common.coreuimodule.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Holds the activity, the app and flow ids and both frame levels that addListData builds and
 * parentClick later reads. It also holds two public switches, platformFlag and frameType, that
 * shape the network request and the page that opens.
 */
public class PlatformRightClickUtils {

    /**
     * Used for runOnUiThread, string lookups, showError and as the context for every page that
     * opens.
     */
    private CommonBaseActivity activity;

    /**
     * When false, the category argument passed to CircleNextRightKeyActivity is "2" instead of
     * "1".
     */
    public boolean platformFlag = true;
    /**
     * An empty value makes getPlatFormAppButton use CoreConstant.RightKeyTypes.flowFrameType
     * instead.
     */
    public String frameType = "";
    /**
     * First-level frames. This stays null when the three-argument constructor is used, and
     * parentClick then reads the fragment's list of the same name.
     */
    private ArrayList<TopRightContentBean> frameworkList;
    /**
     * Second-level frames. Each one's parentId names the id of a first-level frame.
     */
    private ArrayList<TopRightContentBean> childFrameworkList;
    /**
     * Sent to the permission check and to every config page that opens.
     */
    private String AppId;
    /**
     * Passed to the fast-config page next to the tapped button's own flow id.
     */
    private String FlowId;

    /**
     * The cast needs a CommonBaseActivity; any other Activity throws ClassCastException. Neither
     * frame list is built here.
     */
    public PlatformRightClickUtils(Activity activity, String appId, String flowId) {
        this.activity = (CommonBaseActivity)activity;
        this.AppId = appId;
        this.FlowId = flowId;
    }

    /**
     * Builds the frame lists and appends the rows for data straight into contentList, which the
     * caller keeps and shows.
     */
    public PlatformRightClickUtils(CommonBaseActivity activity, String appId, String flowId, ArrayList<RightHandButtonBean> data, ArrayList<TopRightContentBean> contentList) {
        this.activity = activity;
        this.AppId = appId;
        this.FlowId = flowId;
        addListData(data, contentList);
    }

    /**
     * position indexes rightList. rightHandList is the flat button list and can grow as children
     * are fetched. ball must not be null, because the code calls ball.equals("") on it, and a
     * non-empty value selects the isBall request.
     */
    public void parentClick(final Integer position, final List<RightHandButtonBean> rightHandList, final List<TopRightContentBean> rightList, final TopRightListDialogFragment fragment, final String ball) {
        // Falls back to the fragment's frame lists when this instance never ran addListData.
        ArrayList<TopRightContentBean> frameworkList = this.frameworkList == null ? fragment.frameworkList : this.frameworkList;
        ArrayList<TopRightContentBean> childFrameworkList = this.childFrameworkList == null ? fragment.childFrameworkList : this.childFrameworkList;
        // rightList must be in step with the fragment's visible rows. Each update below refills it
        // for this reason.
        final TopRightContentBean contentBeans = rightList.get(position);
        //一级目录刷新
        for (TopRightContentBean l : frameworkList) {
            // Frame rows are matched by both name and typeList. Once a first-level frame matches,
            // the method returns after the block, even when that frame has no children and so
            // nothing happens.
            if (TextUtils.equals(l.getName(), contentBeans.getName()) && TextUtils.equals(l.getTypeList(), contentBeans.getTypeList())) {
                //判断是否有孩子，无，则不展开
                if (l.isHasChild()) {
                    //判断此条是否有被展开过，没有，进入获取数据
                    if (contentBeans.getIsMain() == 0) {
                        // Set before the children are built, so the next tap on the row goes to
                        // the changeDataList branch and does not rebuild.
                        contentBeans.setIsMain(1);
                        final ArrayList<TopRightContentBean> childList = new ArrayList<>();
                        // Gathers the second-level frames under this frame that have children, and
                        // then the buttons that addListData linked to it through setParentId.
                        final List<TopRightContentBean> subordinateChilds = new ArrayList<>();
                        //先把层级不是本身的孩子增加进去
                        for (TopRightContentBean childItem : childFrameworkList) {
                            //不是下级的孩子
                            if (childItem.isHasChild() && TextUtils.equals(childItem.getParentId(), l.getId())) {
                                // Only second-level frames that addListData flagged as having
                                // children are listed. Their own children are built on a later
                                // tap.
                                subordinateChilds.add(childItem);
                            }
                        }
                        //获取本身的孩子
                        for (RightHandButtonBean subordinateChild : rightHandList) {
                            // Matches the parentId that addListData gave buttons whose type fits
                            // this frame and no second-level frame.
                            if (TextUtils.equals(subordinateChild.getParentId(), l.getId())) {
                                TopRightContentBean bean = new TopRightContentBean();
                                bean.setName(subordinateChild.getButtonName());
                                bean.setFunUrl(subordinateChild.getRedirectUrl());
                                bean.setAppId(subordinateChild.getAppId());
                                bean.setVerticalUrl(subordinateChild.getVerticalUrl());
                                bean.setDescribe(subordinateChild.getDescribes());
                                bean.setButtonId(subordinateChild.getButtonId());
                                bean.setTypeList(subordinateChild.getTypeList());
                                // sort is stored as text, so the comparator below parses it back.
                                // A sort of 3 becomes "3".
                                bean.setSort(String.valueOf(subordinateChild.getSort()));
                                if (subordinateChild.getSubordinate() == 1) {
                                    bean.setHasChild(true);
                                }
                                subordinateChilds.add(bean);
                            }
                        }
                        // Falls back to a type match only when the frame has no linked frames or
                        // buttons at all.
                        if (subordinateChilds.size() > 0) {
                            childList.addAll(subordinateChilds);
                        } else {
                            //再把层级不是本身的孩子的孩子增加进去
                            for (RightHandButtonBean subordinateChild : rightHandList) {
                                // Keeps non-priority-"1" buttons whose comma-separated typeList
                                // holds the row's type. For example, typeList "t1,t2" matches a
                                // row of type "t2".
                                if (!TextUtils.isEmpty(subordinateChild.getTypeList()) &&
                                        !TextUtils.equals("1", subordinateChild.getPriority()) &&
                                        Arrays.asList(subordinateChild.getTypeList().split(",")).contains(contentBeans.getTypeList())) {
                                    // Of those buttons, only the ones at level 1 become child
                                    // rows.
                                    if (!TextUtils.isEmpty(subordinateChild.getTypeList()) && subordinateChild.getLevel() == 1) {
                                        TopRightContentBean bean = new TopRightContentBean();
                                        bean.setName(subordinateChild.getButtonName());
                                        bean.setFunUrl(subordinateChild.getRedirectUrl());
                                        bean.setAppId(subordinateChild.getAppId());
                                        bean.setVerticalUrl(subordinateChild.getVerticalUrl());
                                        bean.setDescribe(subordinateChild.getDescribes());
                                        bean.setButtonId(subordinateChild.getButtonId());
                                        bean.setTypeList(subordinateChild.getTypeList());
                                        bean.setSort(String.valueOf(subordinateChild.getSort()));
                                        if (subordinateChild.getSubordinate() == 1) {
                                            bean.setHasChild(true);
                                        }
                                        childList.add(bean);
                                    }
                                }
                            }
                        }
                        if (childList.size() > 0) {
                            // An empty sort counts as 0, so sorts "5", "" and "2" end up in the
                            // order "", "2", "5". A sort that is not a number throws
                            // NumberFormatException.
                            Collections.sort(childList, (o1, o2) -> {
                                int a = 0;
                                int b = 0;
                                if (!TextUtils.isEmpty(o1.getSort())) {
                                    a = Integer.parseInt(o1.getSort());
                                }
                                if (!TextUtils.isEmpty(o2.getSort())) {
                                    b = Integer.parseInt(o2.getSort());
                                }
                                return a - b;
                            });
                        }
                        // The rows are inserted on the UI thread, and rightList is then refilled
                        // from the fragment's current nodes so indexes stay aligned.
                        if (fragment != null) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    fragment.addDataList(position, childList);
                                    rightList.clear();
                                    rightList.addAll(fragment.mNewTopNodes);
                                }
                            });
                        }
                    } else {
                        // A row that was expanded before goes back to the fragment's
                        // changeDataList, and its children are not built again.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                fragment.changeDataList(position);
                                rightList.clear();
                                rightList.addAll(fragment.mNewTopNodes);
                            }
                        });
                    }
                }
                return;
            }
        }
        //二级标题刷新
        for (TopRightContentBean l : childFrameworkList) {
            // Second-level frames have no parentId links, so their children come only from the
            // type match on level-1 buttons.
            if (TextUtils.equals(l.getName(), contentBeans.getName()) && TextUtils.equals(l.getTypeList(), contentBeans.getTypeList())) {
                if (l.isHasChild()) {
                    if (contentBeans.getIsMain() == 0) {
                        contentBeans.setIsMain(1);
                        ArrayList<TopRightContentBean> childList = new ArrayList<>();
                        for (RightHandButtonBean subordinateChild : rightHandList) {
                            if (!TextUtils.isEmpty(subordinateChild.getTypeList()) &&
                                    !TextUtils.equals("1", subordinateChild.getPriority()) &&
                                    Arrays.asList(subordinateChild.getTypeList().split(",")).contains(contentBeans.getTypeList())) {
                                if (!TextUtils.isEmpty(subordinateChild.getTypeList()) && subordinateChild.getLevel() == 1) {
                                    TopRightContentBean bean = new TopRightContentBean();
                                    bean.setName(subordinateChild.getButtonName());
                                    bean.setFunUrl(subordinateChild.getRedirectUrl());
                                    bean.setAppId(subordinateChild.getAppId());
                                    bean.setVerticalUrl(subordinateChild.getVerticalUrl());
                                    bean.setDescribe(subordinateChild.getDescribes());
                                    bean.setButtonId(subordinateChild.getButtonId());
                                    bean.setTypeList(subordinateChild.getTypeList());
                                    bean.setSort(String.valueOf(subordinateChild.getSort()));
                                    if (subordinateChild.getSubordinate() == 1) {
                                        bean.setHasChild(true);
                                    }
                                    childList.add(bean);
                                }
                            }
                        }
                        if (childList.size() > 0) {
                            Collections.sort(childList, (o1, o2) -> {
                                int a = 0;
                                int b = 0;
                                if (!TextUtils.isEmpty(o1.getSort())) {
                                    a = Integer.parseInt(o1.getSort());
                                }
                                if (!TextUtils.isEmpty(o2.getSort())) {
                                    b = Integer.parseInt(o2.getSort());
                                }
                                return a - b;
                            });
                        }
                        if (fragment != null) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    fragment.addDataList(position, childList);
                                    rightList.clear();
                                    rightList.addAll(fragment.mNewTopNodes);
                                }
                            });
                        }
                    } else {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                fragment.changeDataList(position);
                                rightList.clear();
                                rightList.addAll(fragment.mNewTopNodes);
                            }
                        });
                    }
                }
                // Stops here so that a frame row never reaches the button handling below.
                return;
            }
        }

        // Looks for the button with the row's buttonId. If the id is empty or no button has it,
        // position itself is used as the index into rightHandList.
        int chooseIndex = position;
        for (int i = 0; i < rightHandList.size(); i++) {
            RightHandButtonBean bean = rightHandList.get(i);
            if (!TextUtils.isEmpty(bean.getButtonId()) && TextUtils.equals(bean.getButtonId(), contentBeans.getButtonId())) {
                chooseIndex = i;
                break;
            }
        }
        final RightHandButtonBean item = rightHandList.get(chooseIndex);
        // This entry is found by its display name, unlike the next two, which are found by the
        // button's describes value.
        if (TextUtils.equals(contentBeans.getName(), "快捷配置")) {
            //一级菜单，判断：权限
            IPermissionService iPermissionService = (IPermissionService) RouteServiceManager.provide("/IMModule/IMModuleRollUserPermissionService");
            if (iPermissionService != null) {
                iPermissionService.getUserRollPermission(AppId, new IPermissionService.IPermissionCallBack() {
                    @Override
                    public void isRollPermission(boolean data) {
                        if (data) {
                            // With permission, opens fast config with the button's flow id and
                            // this FlowId. Without it, shows the shared right-key error text.
                            ARouterUtils.getWorkARouter().goWorkFastConfigActivity("", AppId, item.getFlowId(), FlowId, "", "false", false);
                        } else {
                            activity.showError(activity.getString(R.string.CoreLibModule_error_roll_rightkey));
                        }
                    }
                });
            }
        } else if (TextUtils.equals(item.getDescribes(), "set_rightkey")) {
            //一级菜单，判断：权限
            IPermissionService iPermissionService = (IPermissionService) RouteServiceManager.provide("/IMModule/IMModuleRollUserPermissionService");
            // The "set_rightkey" button opens the right-key settings page after the same
            // permission check.
            if (iPermissionService != null) {
                iPermissionService.getUserRollPermission(AppId, new IPermissionService.IPermissionCallBack() {
                    @Override
                    public void isRollPermission(boolean data) {
                        if (data) {
                            ARouterUtils.getPersonalARouterUtils().MySetRightKeyActivity("右键平台", AppId, "", "2");
                        } else {
                            activity.showError(activity.getString(R.string.CoreLibModule_error_roll_rightkey));
                        }
                    }
                });
            }
        } else if (TextUtils.equals(item.getDescribes(), "set_yjpz")) {
            //一级菜单，判断：权限
            IPermissionService iPermissionService = (IPermissionService) RouteServiceManager.provide("/IMModule/IMModuleRollUserPermissionService");
            // The "set_yjpz" button opens the newer platform right-key page after the same
            // permission check.
            if (iPermissionService != null) {
                iPermissionService.getUserRollPermission(AppId, new IPermissionService.IPermissionCallBack() {
                    @Override
                    public void isRollPermission(boolean data) {
                        if (data) {
                            ARouterUtils.getPersonalARouterUtils().MyNewPlatformRightKeyActivity("右键平台", AppId, "", "2");
                        } else {
                            activity.showError(activity.getString(R.string.CoreLibModule_error_roll_rightkey));
                        }
                    }
                });
            }
        } else {
            //未展开过，先读缓存，再请求数据刷新二级目录
            if (contentBeans.getIsMain() == 0) {
                // The cache key joins the app id, a fixed tag and ball. App "A1" with ball "x"
                // gives "A1getPriorityButtonAppButtonisBallx". getSubscribe then saves the fresh
                // result under that same key.
                if (!ball.equals("")) {
                    String cacheLocalBodyFlagIsBallName = item.getAppId() + "getPriorityButtonAppButtonisBall" + ball;
                    String cache = SharedPreferencesUtil.getInstance().get(cacheLocalBodyFlagIsBallName);
                    // Any cached children are shown at once. The request below then refreshes
                    // them.
                    addListbean(cache, rightHandList, fragment, rightList, position, contentBeans, item);
                    CommonHttpUtils.getPriorityButtonAppButton(item.getAppId(), "isBall", ball)
                            .subscribe(getSubscribe(position, rightHandList, rightList, fragment, item, contentBeans, cacheLocalBodyFlagIsBallName));
                    return;
                } else {
                    // Here the key uses the button id instead. App "A1" with button "B7" gives
                    // "A1getPlatFormAppButton2B7".
                    String cacheLocalBodyFlagButtonId = item.getAppId() + "getPlatFormAppButton2" + item.getButtonId();
                    String cache = SharedPreferencesUtil.getInstance().get(cacheLocalBodyFlagButtonId);
                    addListbean(cache, rightHandList, fragment, rightList, position, contentBeans, item);
                    // Asks for level "2" children of this button under the current frame type.
                    CommonHttpUtils.getPlatFormAppButton(item.getAppId(), "2", item.getButtonId(), "",
                                    TextUtils.isEmpty(frameType)?CoreConstant.RightKeyTypes.flowFrameType:frameType)
                            .subscribe(getSubscribe(position, rightHandList, rightList, fragment, item, contentBeans, cacheLocalBodyFlagButtonId));
                }
            } else {
                // On a row that was already expanded, a row with children only toggles. A leaf row
                // runs its action, and OnlyOneItemDealActivity opens when dealRightKeyClick
                // returns false.
                if (contentBeans.isHasChild() || contentBeans.getSubordinate() == 1) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            fragment.changeDataList(position);
                            rightList.clear();
                            rightList.addAll(fragment.mNewTopNodes);
                        }
                    });
                } else {
                    if (!RightKeyClickUtils.dealRightKeyClick(activity, item.getDescribes(), item.getRedirectUrl(), item.getName(), "", "", "", null, item)) {
                        OnlyOneItemDealActivity.startPage(activity,item);
                    }
                }
            }
        }
    }

    /**
     * Here id is the tapped row and cacheLocalBodyFlagButtonId is the key the result is saved
     * under. The row's hasChild flag decides whether the reply is shown as children or is only
     * used to pick which page opens.
     */
    private MySubscribe getSubscribe(Integer position, List<RightHandButtonBean> rightHandList, List<TopRightContentBean> rightList, TopRightListDialogFragment newTopRightListDialogFragment, RightHandButtonBean item, TopRightContentBean id, String cacheLocalBodyFlagButtonId) {
        return new MySubscribe<BaseModule<List<RightHandButtonBean>>>() {
            @Override
            public void onNext(BaseModule<List<RightHandButtonBean>> data) {
                // A null data list on a row with children ends the callback before isMain is set,
                // so the next tap asks again.
                if (id.isHasChild()) {
                    if (data.getData() == null) {
                        return;
                    }
                    // Sorts the reply in place by its int sort, ascending, before caching. The
                    // cache therefore keeps the sorted order.
                    Collections.sort(data.getData(), (o1, o2) -> o1.getSort() - o2.getSort());
                    // Replaces the cached list, so the next unexpanded tap shows this reply first.
                    SharedPreferencesUtil.getInstance().saveJson(cacheLocalBodyFlagButtonId, data.getData());
                    final ArrayList<TopRightContentBean> childList = new ArrayList<>();
                    for (RightHandButtonBean bean : data.getData()) {
                        // Inside this loop id is the new child row. The tapped row is the outer id
                        // again at the setIsMain call below.
                        TopRightContentBean id = new TopRightContentBean();
                        id.setName(bean.getButtonName());
                        id.setVerticalUrl(bean.getVerticalUrl());
                        id.setAppId(bean.getAppId());
                        id.setFunUrl(bean.getRedirectUrl());
                        id.setVerticalUrl(bean.getVerticalUrl());
                        id.setDescribe(bean.getDescribes());
                        id.setButtonId(bean.getButtonId());
                        id.setTypeList(bean.getTypeList());
                        if (bean.getSubordinate() == 1) {
                            id.setHasChild(true);
                        }
                        childList.add(id);
                        boolean flag = false;
                        // Adds only the buttons whose buttonId is not already present. A later tap
                        // on a child can then find its button by id in parentClick.
                        for (RightHandButtonBean id1 : rightHandList) {
                            if (TextUtils.equals(bean.getButtonId(), id1.getButtonId())) {
                                flag = true;
                            }
                        }
                        if (!flag) {
                            rightHandList.add(bean);
                        }
                    }
                    // As in parentClick, the rows are inserted on the UI thread and rightList is
                    // refilled from the fragment afterwards.
                    if (newTopRightListDialogFragment != null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                newTopRightListDialogFragment.addDataList(position, childList);
                                rightList.clear();
                                rightList.addAll(newTopRightListDialogFragment.mNewTopNodes);
                            }
                        });
                    }
                } else {
                    //跳转右键平台业务页面
                    String cateClick = "1";//分类
                    // platformFlag picks the category code handed to the next page.
                    if (!platformFlag) {
                        cateClick = "2";
                    }
                    // A successful, non-empty reply for a leaf row opens the next right-key level.
                    // Any other reply runs the button's own action.
                    if (data.isSuccess() && data.getData() != null && data.getData().size() > 0) {
                        CircleNextRightKeyActivity.startPage(activity,item.getName(), item.getAppId(), item.getButtonId(), "", "", "", item.getFlowId(), cateClick, "");
                    } else {
                        if (!RightKeyClickUtils.dealRightKeyClick(activity, item.getDescribes(), item.getRedirectUrl(), item.getName(), "", "", "", null, item)) {
                            OnlyOneItemDealActivity.startPage(activity,item);
                        }
                    }
                }
                // Set after either branch of any reply, so the next tap takes the already-expanded
                // path.
                id.setIsMain(1);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Offline rows without children were already handled by addListbean.
                if (NetworkUtils.isConnected(CoreLib.getContext()) || id.isHasChild()) {
                    if (!RightKeyClickUtils.dealRightKeyClick(activity, item.getDescribes(), item.getRedirectUrl(), item.getName(), "", "", "", null, item)) {
                        OnlyOneItemDealActivity.startPage(activity,item);
                    }
                }
            }
        };
    }

    /**
     * Shows cached children on the calling thread, unlike getSubscribe. The tapped row is id and
     * its button is item. When offline, this method also decides what the tap does, because the
     * network call will fail.
     */
    public void addListbean(String cache, List<RightHandButtonBean> rightHandList, TopRightListDialogFragment newTopRightListDialogFragment, List<TopRightContentBean> rightList, Integer position, TopRightContentBean id, RightHandButtonBean item) {
        List<RightHandButtonBean> data = GsonUtils.parseJsonArrayWithGson(cache, RightHandButtonBean.class);
        // A non-empty cache marks the row as expanded at once and inserts its children.
        if(!TextUtils.isEmpty(cache)) {
            id.setIsMain(1);
            final ArrayList<TopRightContentBean> childList = new ArrayList<>();
            for (RightHandButtonBean bean : data) {
                TopRightContentBean id1 = new TopRightContentBean();
                id1.setName(bean.getButtonName());
                id1.setVerticalUrl(bean.getVerticalUrl());
                id1.setAppId(bean.getAppId());
                id1.setFunUrl(bean.getRedirectUrl());
                id1.setVerticalUrl(bean.getVerticalUrl());
                id1.setDescribe(bean.getDescribes());
                id1.setButtonId(bean.getButtonId());
                id1.setTypeList(bean.getTypeList());
                if (bean.getSubordinate() == 1) {
                    id1.setHasChild(true);
                }
                childList.add(id1);
                boolean flag = false;
                // Adds only the buttons whose buttonId is not yet present, as getSubscribe does.
                for (RightHandButtonBean id2 : rightHandList) {
                    if (TextUtils.equals(bean.getButtonId(), id2.getButtonId())) {
                        flag = true;
                    }
                }
                if (!flag) {
                    rightHandList.add(bean);
                }
            }
            if (newTopRightListDialogFragment != null) {
                // Runs on the calling thread and does not post to the UI thread.
                newTopRightListDialogFragment.addDataList(position, childList);
                rightList.clear();
                rightList.addAll(newTopRightListDialogFragment.mNewTopNodes);
            }
        }else
        //判断网络，无网络状态下，判断是否拥有孩子，切换是否展开或者收起。
        if(!NetworkUtils.isConnected(CoreLib.getContext()) &&
                id.isHasChild()){
            if(id.isExpanded()){
                newTopRightListDialogFragment.changeDataList(position);
            }else{
                newTopRightListDialogFragment.addDataList(position, new ArrayList<>());
            }
        }
        //判断网络，无网络状态下，判断是否拥有孩子，有则展开，无则点击事件。
        if(!NetworkUtils.isConnected(CoreLib.getContext()) &&
                !id.isHasChild()){
            //跳转右键平台业务页面
            String cateClick = "1";//分类
            if (!platformFlag) {
                cateClick = "2";
            }
            // The cached list takes the place of the server reply: if it has entries, the next
            // level opens, and otherwise the button's own action runs.
            if ( data != null && data.size() > 0) {
                CircleNextRightKeyActivity.startPage(activity,item.getName(), item.getAppId(), item.getButtonId(), "", "", "", item.getFlowId(), cateClick, "");
            } else {
                if (!RightKeyClickUtils.dealRightKeyClick(activity, item.getDescribes(), item.getRedirectUrl(), item.getName(), "", "", "", null, item)) {
                    OnlyOneItemDealActivity.startPage(activity,item);
                }
            }
        }
    }

    /**
     * Appends every first-level frame to contentBeans, then places each button. A non-priority-"1"
     * button whose type fits a second-level frame is hidden and flags that frame and its parent.
     * Otherwise it is linked under the first first-level frame its type fits. Only buttons that
     * neither step placed become top-level rows.
     */
    public void addListData(List<RightHandButtonBean> list, ArrayList<TopRightContentBean> contentBeans) {
        initFrameworkListList();
        for (TopRightContentBean l : frameworkList) {
            contentBeans.add(l);
        }
        //遍历右键集合
        for (RightHandButtonBean bean : list) {
            // Created for every button but only used when no frame takes the button.
            TopRightContentBean contentBean = new TopRightContentBean();
            boolean flag = true;
            //判断是否是右键件
            if (!TextUtils.equals(bean.getPriority(), "1")) {
                //判断是否有二级框架
                for (TopRightContentBean l : childFrameworkList) {
                    // There is no break here, so every matching second-level frame is flagged,
                    // along with each one's parent frame.
                    if (!TextUtils.isEmpty(bean.getTypeList()) && Arrays.asList(bean.getTypeList().split(",")).contains(l.getTypeList())) {
                        l.setHasChild(true);
                        //二级框架的父级也有下级孩子
                        for (TopRightContentBean child : frameworkList) {
                            if (TextUtils.equals(child.getId(), l.getParentId())) {
                                child.setHasChild(true);
                            }
                        }
                        // A button placed under a second-level frame gets no row of its own at
                        // this level.
                        flag = false;
                    }
                }
            }
            //是右键件，或者没有二级目录
            if (flag) {
                //判断是否有一级框架
                boolean flag1 = false;
                // Priority-"1" buttons skip both frame levels and always become top-level rows.
                if (!TextUtils.equals(bean.getPriority(), "1")) {
                    for (TopRightContentBean l : frameworkList) {
                        if (!TextUtils.isEmpty(bean.getTypeList()) && Arrays.asList(bean.getTypeList().split(",")).contains(l.getTypeList())) {
                            // parentClick later finds this button under the frame through this
                            // parentId.
                            bean.setParentId(l.getId());
                            flag1 = true;
                            //一级框架有下级孩子
                            l.setHasChild(true);
                            // Only the first matching first-level frame takes the button.
                            break;
                        }
                    }
                }
                //没有一级目录
                if (!flag1) {
                    contentBean.setName(bean.getButtonName());
                    contentBean.setFunUrl(bean.getRedirectUrl());
                    contentBean.setVerticalUrl(bean.getVerticalUrl());
                    contentBean.setAppId(bean.getAppId());
                    contentBean.setDescribe(bean.getDescribes());
                    contentBean.setButtonId(bean.getButtonId());
                    contentBean.setTypeList(bean.getTypeList());
                    contentBean.setSort(String.valueOf(bean.getSort()));
                    // The priority is copied only onto top-level button rows.
                    contentBean.setPriority(bean.getPriority());
                    if (bean.getSubordinate() == 1) {
                        contentBean.setHasChild(true);
                    }
                    contentBeans.add(contentBean);
                }
            }
        }
        FrameWorkListUtils.removeEmptyFrameWork(frameworkList, contentBeans);
        // Frames and buttons are sorted together by their numeric sort, with an empty sort
        // counting as 0. Collections.sort is stable, so frames added first stay ahead of buttons
        // that have the same sort.
        Collections.sort(contentBeans, (o1, o2) -> {
            int a = 0;
            int b = 0;
            if (!TextUtils.isEmpty(o1.getSort())) {
                a = Integer.parseInt(o1.getSort());
            }
            if (!TextUtils.isEmpty(o2.getSort())) {
                b = Integer.parseInt(o2.getSort());
            }
            return a - b;
        });
    }

    private void initFrameworkListList() {
        // Both lists are new on each call. Calling addListData again replaces the lists
        // parentClick reads.
        frameworkList = new ArrayList<>();
        FrameWorkListUtils frameWorkListUtils = new FrameWorkListUtils();
        ArrayList<TopRightContentBean> oneFramework = frameWorkListUtils.initFrameworkListList();
        frameworkList.addAll(oneFramework);
        childFrameworkList = new ArrayList<>();
        // The second-level list is read from the same FrameWorkListUtils instance after its
        // initFrameworkListList call.
        childFrameworkList.addAll(frameWorkListUtils.childFrameworkList);
    }
}
