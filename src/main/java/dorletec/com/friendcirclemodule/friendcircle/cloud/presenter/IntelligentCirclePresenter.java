/*
 * Presenter that serves an IntelligentView. It covers friend-circle posts (likes, comments,
 * deletions and paged loading), a drop-down of board groups, platform and right-hand button lists,
 * nav code URLs, and a chain that resolves a smart app id or URL. Each method starts an Rx request
 * through a helper class and subscribes with a MySubscribe, which turns the response or the error
 * into a view callback; most requests are first composed with the view's bind(). Some handlers
 * also update the local circle database through CircleDBManger. The board groups and the smart id
 * list are cached as JSON in SharedPreferencesUtil and used as a fallback when the device is
 * offline or the request fails. The fields smartLeftBeans and buySmart are written only from
 * asynchronous callbacks, so readers see them change after a request finishes.
 */
package dorletec.com.friendcirclemodule.friendcircle.cloud.presenter;

import android.text.TextUtils;

import dorletec.com.friendcirclemodule.R;
import dorletec.com.friendcirclemodule.friendcircle.bean.FriendCircleDomain;
import dorletec.com.friendcirclemodule.friendcircle.bean.FriendComment;
import dorletec.com.friendcirclemodule.friendcircle.cloud.contract.IntelligentCircleView;
import dorletec.com.friendcirclemodule.friendcircle.cloud.contract.IntelligentCircleView.IntelligentView;
import dorletec.com.friendcirclemodule.utils.CircleDBManger;
import dorletec.com.friendcirclemodule.utils.CircleHttpUtils;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.CustomDropDownBoxBean;
import com.zenvatra.corelib.bean.RightInfinitudeBean;
import com.zenvatra.corelib.bean.SmartLeftBeans;
import com.zenvatra.corelib.bean.navCodeBean;
import com.zenvatra.corelib.bean.work.HomePlatformBean;
import com.zenvatra.corelib.bean.work.RightHandButtonBean;
import com.zenvatra.corelib.db.FriendList;
import com.zenvatra.corelib.db.manager.DbManager;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.secret.CoreConstant;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.NetworkUtils;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.coreuimodule.base.kanban.bean.PlatFormBoardGroupBean;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;
import com.zenvatra.coreuimodule.base.utils.CoreUIHttpUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Works only through mView, which it casts to IntelligentView before calling bind(). Each public
 * action sends one request, or a chain of requests, and reports back through the view's callbacks
 * rather than through return values.
 */
public class IntelligentCirclePresenter extends RxPresenter<IntelligentView> implements IntelligentCircleView.IntelligentCirclePresenter {
    /**
     * Stays null until getSmartAllBoards gets a response or an error. After that it holds either
     * the server list or an empty list, never null.
     */
    private List<SmartLeftBeans> smartLeftBeans;
    /**
     * Set to true only inside requestSmartType, when a smart URL has been built. No code shown
     * here sets it back to false.
     */
    private boolean buySmart = false;


    /**
     * Likes a post. On success the view gets the same position and aid so it can update that row.
     * Unlike cancelGood, this method writes nothing to the local database.
     */
    @Override
    public void setGood(final int position, final String aid) {
        CircleHttpUtils.goodFriendCircle(aid).compose(((IntelligentView) mView).bind()).subscribe(new MySubscribe<BaseModule>() {
            @Override
            public void onNext(BaseModule baseModule) {
                if (baseModule.isSuccess()) {
                        ((IntelligentView) mView).goodSuccess(position, aid);
                } else {
                    // An empty server message falls back to the localized set_fail string, so the
                    // user always sees some toast when a like fails.
                    if (TextUtils.isEmpty(baseModule.getMessage())) {
                        UiUtil.showToast(CoreLib.getContext().getString(R.string.set_fail));
                    } else {
                        UiUtil.showToast(baseModule.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Posts a comment on post aid. An empty replyUserId makes it a top-level comment, and a
     * non-empty one makes it a reply to that user. The server's FriendComment is enriched with
     * display names locally before it is saved and shown.
     */
    @Override
    public void comment(final int position, final String aid, String content, final String replyUserId, final String replyName) {// 回复
        CircleHttpUtils.commentFriendCircle(aid, replyUserId, content).compose(((IntelligentView) mView).bind()).subscribe(new MySubscribe<BaseModule<FriendComment>>() {
            @Override
            public void onNext(BaseModule<FriendComment> data) {
                if (data.isSuccess() && data.getData() != null) {
                    FriendComment cd = data.getData();
                    // Resolves the commenter's display name. It starts from the current user name
                    // and switches to the memo name only when the current user is in the local
                    // friend table and has a non-empty memo name.
                    FriendList friend = DbManager.getFriend(CoreLib.getCurrentUserId());
                    String name = CoreLib.getCurrentUserName();
                    if (friend != null) {
                        if (TextUtils.isEmpty(friend.getMemoName())) {
                            name = CoreLib.getCurrentUserName();
                        } else {
                            name = friend.getMemoName();
                        }
                    }
                    cd.setMemoName(name);
                    // Fills the reply fields on every comment. A reply points them at the target
                    // user, for example replyUserId "u2" with replyName "Ann". A top-level comment
                    // (replyUserId "") copies the commenter's own name and id into them.
                    if (!TextUtils.isEmpty(replyUserId)) {
                        cd.setReplyMemoName(replyName);
                        cd.setReplyUserId(replyUserId);
                    } else {
                        cd.setReplyMemoName(name);
                        cd.setReplyUserId(CoreLib.getCurrentUserId());
                    }
                    // The enriched comment is stored locally before the view is notified, so the
                    // database and the list hold the same names and reply fields.
                    CircleDBManger.saveComment(cd);
                        ((IntelligentView) mView).onCommentSuccess(position, aid, cd);

                } else {
                    if (TextUtils.isEmpty(data.getMessage())) {
                        UiUtil.showToast(CoreLib.getContext().getString(R.string.set_fail));
                    } else {
                        UiUtil.showToast(data.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Removes the like whose id is gid. On success the view is updated first and then the local
     * like record is deleted. An unsuccessful response is ignored silently, with no toast, unlike
     * setGood.
     */
    @Override
    public void cancelGood(final int position, final String gid) {
        CircleHttpUtils.cancelGood(gid).compose(((IntelligentView) mView).bind())
                .subscribe(new MySubscribe<BaseModule<FriendComment>>() {
                    @Override
                    public void onNext(BaseModule<FriendComment> xXJCourseTagList) {
                        if (xXJCourseTagList.isSuccess()) {
                                ((IntelligentView) mView).cancelGoodSuccess(position, gid);
                            CircleDBManger.deleteCircleZan(gid);
                        }
                    }

                });
    }

    /**
     * Synchronous: it reads the dynamic count from DbManager right away and hands it to the view
     * together with the caller's flag.
     */
    @Override
    public void updatePageUnreadCount(boolean typeZone) {
        ((IntelligentView) mView).updatePageUnreadCount(typeZone, DbManager.getFriendCircleDynamic());
    }

    /**
     * Loads one page of the friend circle with getFriendCircleList(frid, gid, page, type). The
     * success and failure callbacks it shares with getDynamicList come from deliverFriendCircle.
     */
    @Override
    public void loadFriendCircleDatas(String frid, String gid, final int page, final int pageSize, String type) {
        deliverFriendCircle(CircleHttpUtils.getFriendCircleList(frid, gid, page, type));
    }

    /**
     * Hands one page of posts to the view, or reports the failure.
     */
    private void deliverFriendCircle(rx.Observable<BaseModule<FriendCircleDomain>> observable) {
        // The view gets the data only when isSuccess() is true and the data is non-null. A false
        // flag or null data takes the same failure callback that a transport error does.
        observable.compose(((IntelligentView) mView).<BaseModule<FriendCircleDomain>>bind())
                .subscribe(new MySubscribe<BaseModule<FriendCircleDomain>>() {
                    @Override
                    public void onNext(BaseModule<FriendCircleDomain> baseModule) {
                        if (baseModule.isSuccess() && baseModule.getData() != null) {
                            mView.getFriendCircleDate(baseModule.getData());
                        } else {
                            mView.onGetFriendCircleDateFail();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base MySubscribe error handling runs first. The failure callback is
                        // then skipped if mView has become null by the time the error arrives.
                        super.onError(e);
                        if (mView != null) {
                            mView.onGetFriendCircleDateFail();
                        }
                    }
                });
    }

    /**
     * Deletes comment cid. On success the local copy is removed before the view drops the row at
     * position. An unsuccessful response leaves both the store and the view unchanged.
     */
    @Override
    public void deleteComment(final int position, final String cid) {
        CircleHttpUtils.delComments(cid).compose(((IntelligentView) mView).bind()).subscribe(new MySubscribe<BaseModule<FriendComment>>() {
            @Override
            public void onNext(BaseModule<FriendComment> d) {
                if (d.isSuccess()) {
                    CircleDBManger.deleteComment(cid);
                        mView.deleteCommentSuccess(position, cid);

                }
            }
        });
    }


    /**
     * Deletes post aid. The order is the reverse of deleteComment: the view removes the row first,
     * then the local database entry is deleted. Nothing happens on an unsuccessful response.
     */
    @Override
    public void deleteItem(final int position, final String aid) {
        CircleHttpUtils.delFriendCircle(aid).compose(((IntelligentView) mView).bind()).subscribe(new MySubscribe<BaseModule<FriendComment>>() {
            @Override
            public void onNext(BaseModule<FriendComment> d) {
                if (d.isSuccess()) {
                        mView.delItemSuccess(position, aid);
                    CircleDBManger.deleteItem(aid);
                }
            }
        });
    }

    /**
     * Uses the lookFriendCircle endpoint instead of getFriendCircleList, but delivers through the
     * same helper, so the view sees the same callbacks for both kinds of list.
     */
    public void getDynamicList(String frid, String gid, final int page) {
        deliverFriendCircle(CircleHttpUtils.lookFriendCircle(frid, gid, page));
    }

    /**
     * Loads board groups for the drop-down. The request always runs, even when cached data has
     * already been shown offline. The request uses fixed CoreConstant values and empty arguments,
     * not platformID. The three cache keys hold: groups with their selected child items; a flat
     * list of every second-level item; and groups without items.
     */
    @Override
    public void getCustomDropDownBoxBean(String platformID) {
        // Offline: show the cached board groups before requesting fresh data
        if (!NetworkUtils.isConnected(CoreLib.getContext())) {
            // These keys are the ones written at the end of onNext, so the offline path shows the
            // result of the last successful load.
            String listOfGroups = SharedPreferencesUtil.getInstance().get("CloudFragmentList");
            String all_items = SharedPreferencesUtil.getInstance().get("CloudFragmentListall");
            String dataList = SharedPreferencesUtil.getInstance().get("CloudFragmentdata");
            List<CustomDropDownBoxBean> listOfGrouplist = null;
            List<CustomDropDownBoxBean.ItemsBean> all_itemslist = null;
            // Preference order: the full group list together with the flat item list. Otherwise,
            // the item-less group list with the flat list, or an empty list when the flat list is
            // missing.
            if (!TextUtils.isEmpty(listOfGroups) && !TextUtils.isEmpty(all_items)) {
                listOfGrouplist = GsonUtils.parseJsonArrayWithGson(listOfGroups, CustomDropDownBoxBean.class);
                all_itemslist = GsonUtils.parseJsonArrayWithGson(all_items, CustomDropDownBoxBean.ItemsBean.class);
                mView.onGetCustomDropDownBoxBeanList(listOfGrouplist, all_itemslist);
            } else {
                // Offline with neither group cache saved, this path makes no view call. The
                // onCompleted and onError handlers below send empty lists instead.
                if (!TextUtils.isEmpty(dataList)) {
                    listOfGrouplist = GsonUtils.parseJsonArrayWithGson(dataList, CustomDropDownBoxBean.class);
                    List<CustomDropDownBoxBean.ItemsBean> all_itemslist_data = new ArrayList<>();
                    if (!TextUtils.isEmpty(all_items)) {
                        all_itemslist_data = GsonUtils.parseJsonArrayWithGson(all_items, CustomDropDownBoxBean.ItemsBean.class);
                    }
                    mView.onGetCustomDropDownBoxBeanList(listOfGrouplist, all_itemslist_data);
                }
            }
        }
        // On success the view is called twice: once from onNext with the freshly built lists, and
        // again from onCompleted with the same data read back from the cache onNext just wrote.
        // Offline, a third, earlier call may come from the cache branch above.
        CoreUIHttpUtils.getPlatformBoardlList(CoreConstant.defaultGroupId, "1", CoreConstant.customDataType, "").compose(((IntelligentView) mView).bind()).subscribe(new MySubscribe<BaseModule<List<PlatFormBoardGroupBean>>>() {
            @Override
            public void onCompleted() {
                super.onCompleted();
                String listOfGroups = SharedPreferencesUtil.getInstance().get("CloudFragmentList");
                String all_items = SharedPreferencesUtil.getInstance().get("CloudFragmentListall");
                String dataList = SharedPreferencesUtil.getInstance().get("CloudFragmentdata");
                List<CustomDropDownBoxBean> listOfGrouplist = null;
                List<CustomDropDownBoxBean.ItemsBean> all_itemslist = null;
                if (!TextUtils.isEmpty(listOfGroups) && !TextUtils.isEmpty(all_items)) {
                    listOfGrouplist = GsonUtils.parseJsonArrayWithGson(listOfGroups, CustomDropDownBoxBean.class);
                    all_itemslist = GsonUtils.parseJsonArrayWithGson(all_items, CustomDropDownBoxBean.ItemsBean.class);
                    mView.onGetCustomDropDownBoxBeanList(listOfGrouplist, all_itemslist);
                } else {
                    if (!TextUtils.isEmpty(dataList)) {
                        listOfGrouplist = GsonUtils.parseJsonArrayWithGson(dataList, CustomDropDownBoxBean.class);
                        List<CustomDropDownBoxBean.ItemsBean> all_itemslist_data = new ArrayList<>();
                        if (!TextUtils.isEmpty(all_items)) {
                            all_itemslist_data = GsonUtils.parseJsonArrayWithGson(all_items, CustomDropDownBoxBean.ItemsBean.class);
                        }
                        mView.onGetCustomDropDownBoxBeanList(listOfGrouplist, all_itemslist_data);
                    } else {
                        // With no cached data at all the view still gets a call, with two empty
                        // lists.
                        mView.onGetCustomDropDownBoxBeanList(new ArrayList<>(), new ArrayList<>());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Progress is hidden here because onNext, which hides it on success, does not run
                // when the request errors.
                mView.hideProgress();
                String listOfGroups = SharedPreferencesUtil.getInstance().get("CloudFragmentList");
                String all_items = SharedPreferencesUtil.getInstance().get("CloudFragmentListall");
                String dataList = SharedPreferencesUtil.getInstance().get("CloudFragmentdata");
                List<CustomDropDownBoxBean> listOfGrouplist = null;
                List<CustomDropDownBoxBean.ItemsBean> all_itemslist = null;
                if (!TextUtils.isEmpty(listOfGroups) && !TextUtils.isEmpty(all_items)) {
                    listOfGrouplist = GsonUtils.parseJsonArrayWithGson(listOfGroups, CustomDropDownBoxBean.class);
                    all_itemslist = GsonUtils.parseJsonArrayWithGson(all_items, CustomDropDownBoxBean.ItemsBean.class);
                    mView.onGetCustomDropDownBoxBeanList(listOfGrouplist, all_itemslist);
                } else {
                    if (!TextUtils.isEmpty(dataList)) {
                        listOfGrouplist = GsonUtils.parseJsonArrayWithGson(dataList, CustomDropDownBoxBean.class);
                        List<CustomDropDownBoxBean.ItemsBean> all_itemslist_data = new ArrayList<>();
                        if (!TextUtils.isEmpty(all_items)) {
                            all_itemslist_data = GsonUtils.parseJsonArrayWithGson(all_items, CustomDropDownBoxBean.ItemsBean.class);
                        }
                        mView.onGetCustomDropDownBoxBeanList(listOfGrouplist, all_itemslist_data);
                    } else {
                        mView.onGetCustomDropDownBoxBeanList(new ArrayList<>(), new ArrayList<>());
                    }
                }
            }

            // Turns a tree of PlatFormBoardGroupBean into three collections. First-level groups
            // become CustomDropDownBoxBean headers, second-level entries become ItemsBean, and
            // third-level entries become ItemsBean nested under their second-level item.
            @Override
            public void onNext(BaseModule<List<PlatFormBoardGroupBean>> listBaseModule) {
                // list holds headers with their Items, dataList holds the same headers without
                // items, and itemsBeans is a flat list of every second-level item across all
                // groups.
                List<CustomDropDownBoxBean> list = new ArrayList<>();
                List<CustomDropDownBoxBean> dataList = new ArrayList<>();
                List<CustomDropDownBoxBean.ItemsBean> itemsBeans = new ArrayList<>();
                // When the response is unsuccessful, null or empty, all three lists stay empty.
                // They are still saved and sent below, which replaces any earlier cache with empty
                // arrays.
                if (listBaseModule.isSuccess() && listBaseModule.getData() != null && listBaseModule.getData().size() > 0) {
                    for (PlatFormBoardGroupBean groupBean : listBaseModule.getData()) {
                        // A group whose platform source equals this literal is skipped entirely.
                        // It appears in none of the three lists, and neither do its children.
                        if (TextUtils.equals("dsfptxz",groupBean.getPlatformSource())){
                            continue;
                        }

                        List<CustomDropDownBoxBean.ItemsBean> Items = new ArrayList<>();
                        // Two headers are built from the same group fields. Only
                        // customDropDownBoxBean gets the "Click" flag and the Items list;
                        // dataGroup stays item-less for the "CloudFragmentdata" cache.
                        CustomDropDownBoxBean customDropDownBoxBean = new CustomDropDownBoxBean();
                        CustomDropDownBoxBean dataGroup = new CustomDropDownBoxBean();
                        customDropDownBoxBean.setGroupName(groupBean.getGroupName());
                        customDropDownBoxBean.setDataSource(groupBean.getDataSource());
                        customDropDownBoxBean.setPlatformSource(groupBean.getPlatformSource());
                        customDropDownBoxBean.setShowType(groupBean.getShowType());
                        customDropDownBoxBean.setGroupKey(groupBean.getGroupKey());
                        customDropDownBoxBean.setAppId(groupBean.getAppId());
                        customDropDownBoxBean.setFlowId(groupBean.getFlowId());
                        customDropDownBoxBean.setSortcode(groupBean.getSortcode());
                        customDropDownBoxBean.setShow_type(groupBean.getShow_type());
                        customDropDownBoxBean.setAppFlowId(groupBean.getAppFlowId());
                        customDropDownBoxBean.setFlag("Click");
                        // A null or empty English flow name is stored as "", so readers of the
                        // header never get null here.
                        customDropDownBoxBean.setFlowEnName(TextUtils.isEmpty(groupBean.getFlowEnName()) ? "" : groupBean.getFlowEnName());
                        initTitleData(groupBean, customDropDownBoxBean);


                        dataGroup.setGroupName(groupBean.getGroupName());
                        dataGroup.setDataSource(groupBean.getDataSource());
                        dataGroup.setPlatformSource(groupBean.getPlatformSource());
                        dataGroup.setShowType(groupBean.getShowType());
                        dataGroup.setGroupKey(groupBean.getGroupKey());
                        dataGroup.setAppId(groupBean.getAppId());
                        dataGroup.setFlowId(groupBean.getFlowId());
                        dataGroup.setSortcode(groupBean.getSortcode());
                        dataGroup.setShow_type(groupBean.getShow_type());
                        dataGroup.setAppFlowId(groupBean.getAppFlowId());
                        dataGroup.setFlowEnName(TextUtils.isEmpty(groupBean.getFlowEnName()) ? "" : groupBean.getFlowEnName());
                        initTitleData(groupBean, dataGroup);


                        // dataGroup is added for every group that was not skipped, whether or not
                        // the group has children.
                        dataList.add(dataGroup);

                        // A group with no children goes into list with setItems never called, so
                        // its Items stays at whatever CustomDropDownBoxBean starts with.
                        if (groupBean.getItems() != null && groupBean.getItems().size() > 0) {
                            for (PlatFormBoardGroupBean platFormBoardGroupBean : groupBean.getItems()) {//二级
                                CustomDropDownBoxBean.ItemsBean itemsBean = new CustomDropDownBoxBean.ItemsBean();
                                itemsBean.setGroupName(customDropDownBoxBean.getGroupName());
                                itemsBean.setTitle(platFormBoardGroupBean.getGroupName());
                                itemsBean.setPfId(TextUtils.isEmpty(platFormBoardGroupBean.getPfId()) ? "" : platFormBoardGroupBean.getPfId());
                                // An empty child appId inherits the first-level group's appId. For
                                // example, child "" under group "g1" gives "g1".
                                itemsBean.setAppId(TextUtils.isEmpty(platFormBoardGroupBean.getAppId()) ? groupBean.getAppId() : platFormBoardGroupBean.getAppId());
                                itemsBean.setFlowId(platFormBoardGroupBean.getFlowId());
                                // isShow starts as showType == "1", but the appFlowId check below
                                // forces it to true. For example, showType "0" with an empty
                                // appFlowId ends up shown.
                                itemsBean.setIsShow(TextUtils.equals(platFormBoardGroupBean.getShowType(), "1"));
                                itemsBean.setAppFlowId(platFormBoardGroupBean.getAppFlowId());
                                itemsBean.setDataType(CoreConstant.RightKeyTypes.wzManager);
                                itemsBean.setSortcode(platFormBoardGroupBean.getSortcode());
                                // Second-level items take the platform source of their first-level
                                // group. Third-level items below keep their own.
                                itemsBean.setPlatformSource(groupBean.getPlatformSource());
                                itemsBean.setIsCaas(platFormBoardGroupBean.getIsCaas());
                                // String concatenation turns the sort value into text; for
                                // example, 3 becomes "3".
                                itemsBean.setSort(platFormBoardGroupBean.getSort() + "");
                                itemsBean.setUrl(platFormBoardGroupBean.getUrl());
                                itemsBean.setAppLogo(platFormBoardGroupBean.getAppLogo());
                                // The param field receives the same url value as url.
                                itemsBean.setParam(platFormBoardGroupBean.getUrl());
                                itemsBean.setNodeId(platFormBoardGroupBean.getNodeId());
                                itemsBean.setRemarks(platFormBoardGroupBean.getRemarks());
                                itemsBean.setAppCode(TextUtils.isEmpty(platFormBoardGroupBean.getAppCode()) ? "" : platFormBoardGroupBean.getAppCode());
                                itemsBean.setApplicationType(TextUtils.isEmpty(platFormBoardGroupBean.getApplicationType()) ? "" : platFormBoardGroupBean.getApplicationType());
                                itemsBean.setFileType(TextUtils.isEmpty(platFormBoardGroupBean.getFileType()) ? "" : platFormBoardGroupBean.getFileType());
                                itemsBean.setShow_type(platFormBoardGroupBean.getShow_type());
                                itemsBean.setState(platFormBoardGroupBean.getState());
                                itemsBean.setNavWorkPlaceDataListV2Flag(true);
                                itemsBean.setUrl(platFormBoardGroupBean.getUrl());
                                itemsBean.setFlowEnName(TextUtils.isEmpty(platFormBoardGroupBean.getFlowEnName()) ? "" : platFormBoardGroupBean.getFlowEnName());


                                if (TextUtils.isEmpty(itemsBean.getAppFlowId())) {
                                    itemsBean.setIsShow(true);
                                }
                                itemsBean.setId(platFormBoardGroupBean.getId());
                                itemsBean.setGroup_Key(platFormBoardGroupBean.getGroup_key());

                                // Checked state, jump type and add URL come from the first-level
                                // group, not from the child, so every item under one group shares
                                // those three values.
                                initTitleChildData(groupBean, itemsBean);


                                // For this platform source, the header's Items collects the
                                // second-level items. For every other source it collects the
                                // third-level items instead, at the mirrored check further down.
                                if (TextUtils.equals("zdyznkb",groupBean.getPlatformSource())){
                                    Items.add(itemsBean);
                                }


                                // Third-level entries are built only when a second-level entry has
                                // children. They are collected both into itemsBeanList, which is
                                // attached to that second-level item, and possibly into the
                                // header's Items.
                                if (platFormBoardGroupBean.getItems() != null && platFormBoardGroupBean.getItems().size() > 0) {
                                    List<PlatFormBoardGroupBean> itemsitems = platFormBoardGroupBean.getItems();
                                    List<CustomDropDownBoxBean.ItemsBean> itemsBeanList = new ArrayList<>();

                                    for (PlatFormBoardGroupBean platFormBoardGroupBean1 : itemsitems) {//三级
                                        CustomDropDownBoxBean.ItemsBean itemsBean2 = new CustomDropDownBoxBean.ItemsBean();
                                        itemsBean2.setGroupName(customDropDownBoxBean.getGroupName());
                                        itemsBean2.setTitle(platFormBoardGroupBean1.getGroupName());
                                        itemsBean2.setAppId(platFormBoardGroupBean1.getAppId());
                                        itemsBean2.setFlowId(platFormBoardGroupBean1.getFlowId());
                                        itemsBean2.setPfId(TextUtils.isEmpty(platFormBoardGroupBean1.getPfId()) ? "" : platFormBoardGroupBean1.getPfId());
                                        itemsBean2.setIsShow(TextUtils.equals(platFormBoardGroupBean1.getShowType(), "1"));
                                        itemsBean2.setAppFlowId(platFormBoardGroupBean1.getAppFlowId());
                                        itemsBean2.setDataType(CoreConstant.RightKeyTypes.wzManager);
                                        itemsBean2.setSortcode(platFormBoardGroupBean1.getSortcode());
                                        itemsBean2.setSort(platFormBoardGroupBean1.getSort() + "");
                                        itemsBean2.setPlatformSource(platFormBoardGroupBean1.getPlatformSource());
                                        itemsBean2.setIsCaas(platFormBoardGroupBean1.getIsCaas());
                                        itemsBean2.setUrl(platFormBoardGroupBean1.getUrl());
                                        itemsBean2.setAppLogo(platFormBoardGroupBean1.getAppLogo());
                                        itemsBean2.setParam(platFormBoardGroupBean1.getUrl());
                                        itemsBean2.setNodeId(platFormBoardGroupBean1.getNodeId());
                                        itemsBean2.setRemarks(platFormBoardGroupBean1.getRemarks());
                                        itemsBean2.setState(platFormBoardGroupBean1.getState());
                                        itemsBean2.setNavWorkPlaceDataListV2Flag(true);
                                        itemsBean2.setShow_type(platFormBoardGroupBean1.getShow_type());
                                        itemsBean2.setAppCode(TextUtils.isEmpty(platFormBoardGroupBean1.getAppCode()) ? "" : platFormBoardGroupBean1.getAppCode());
                                        itemsBean2.setApplicationType(TextUtils.isEmpty(platFormBoardGroupBean1.getApplicationType()) ? "" : platFormBoardGroupBean1.getApplicationType());
                                        itemsBean2.setFileType(TextUtils.isEmpty(platFormBoardGroupBean1.getFileType()) ? "" : platFormBoardGroupBean1.getFileType());
                                        itemsBean2.setUrl(platFormBoardGroupBean1.getUrl());
                                        // An empty third-level English flow name falls back to the
                                        // second-level one, then to "".
                                        itemsBean2.setFlowEnName(TextUtils.isEmpty(platFormBoardGroupBean1.getFlowEnName()) ? (TextUtils.isEmpty(platFormBoardGroupBean.getFlowEnName()) ? "" : platFormBoardGroupBean.getFlowEnName()) : platFormBoardGroupBean1.getFlowEnName());

                                        if (TextUtils.isEmpty(itemsBean2.getAppFlowId())) {
                                            itemsBean2.setIsShow(true);
                                        }
                                        itemsBean2.setId(platFormBoardGroupBean1.getId());
                                        itemsBean2.setGroup_Key(platFormBoardGroupBean1.getGroup_key());

                                        // Third-level items also copy checked state, jump type and
                                        // add URL from the first-level group, skipping their
                                        // second-level parent.
                                        initTitleChildData(groupBean, itemsBean2);

                                        // Mirror of the check above: headers with any other
                                        // platform source list their third-level items directly.
                                        if (!TextUtils.equals("zdyznkb",groupBean.getPlatformSource())){
                                            Items.add(itemsBean2);
                                        }
                                        // Every third-level item is kept under its second-level
                                        // parent, whatever the group's platform source.
                                        itemsBeanList.add(itemsBean2);
                                    }


                                    // Sorts only the nested list, not the header's Items.
                                    // Sortcodes are parsed with Integer.valueOf, so they must be
                                    // decimal integers within int range or a NumberFormatException
                                    // is thrown. For example, "2" and "10" compare as 2 < 10, so
                                    // "2" comes first, unlike a text comparison.
                                    Collections.sort(itemsBeanList, new Comparator<CustomDropDownBoxBean.ItemsBean>() {
                                        @Override
                                        public int compare(CustomDropDownBoxBean.ItemsBean o1, CustomDropDownBoxBean.ItemsBean o2) {
                                            if (!TextUtils.isEmpty(o1.getSortcode()) && !TextUtils.isEmpty(o2.getSortcode())) {
                                                Long c1 = Long.valueOf(Integer.valueOf(o1.getSortcode()));
                                                Long c2 = Long.valueOf(Integer.valueOf(o2.getSortcode()));
                                                return c1.compareTo(c2);
                                            } else {
                                                // When only one sortcode is present, the entry that
                                                // has it is ordered before the one that does not.
                                                if (!TextUtils.isEmpty(o1.getSortcode())) {
                                                    return -1;
                                                }
                                                return 1;
                                            }
                                        }
                                    });
                                    if (itemsBeanList.size() > 0) {
                                        itemsBean.setItems(itemsBeanList);
                                    }
                                }
                                // Every second-level item goes into the flat list, whatever the
                                // group's platform source.
                                itemsBeans.add(itemsBean);
                            }

                            // For sources other than the one checked above, Items can be an empty
                            // list when no second-level entry has children.
                            customDropDownBoxBean.setItems(Items);

                            list.add(customDropDownBoxBean);
                        } else {
                            list.add(customDropDownBoxBean);
                        }
                    }
                }

                // All three lists are saved before the view is notified. The onCompleted that
                // follows reads back exactly these values.
                mView.hideProgress();
                SharedPreferencesUtil.getInstance().saveJson("CloudFragmentList", list);
                SharedPreferencesUtil.getInstance().saveJson("CloudFragmentListall", itemsBeans);
                SharedPreferencesUtil.getInstance().saveJson("CloudFragmentdata", dataList);
                mView.onGetCustomDropDownBoxBeanList(list, itemsBeans);
            }
        });
    }

    /**
     * Copies checked state, jump type and add URL from a group onto a header. It is used for both
     * headers of a group.
     */
    private void initTitleData(PlatFormBoardGroupBean groupBean, CustomDropDownBoxBean dataGroup) {
        dataGroup.setIsChecked(groupBean.getIsChecked());
        dataGroup.setJumpType(groupBean.getJumpType());
        dataGroup.setAddUrl(groupBean.getAddUrl());
    }
    /**
     * Same three-field copy as initTitleData, but onto an item, always taking the values from the
     * first-level group passed in.
     */
    private void initTitleChildData(PlatFormBoardGroupBean groupBean, CustomDropDownBoxBean.ItemsBean chlid) {
        chlid.setIsChecked(groupBean.getIsChecked());
        chlid.setJumpType(groupBean.getJumpType());
        chlid.setAddUrl(groupBean.getAddUrl());
    }

    /**
     * Fetches the right-hand platform list using a fixed first argument and the given
     * platformType. A successful response with data reaches the view. An unsuccessful one is
     * ignored, and an error sends null. Unlike the other handlers, onError does not call
     * super.onError.
     */
    @Override
    public void getCloudRightPullPlatformData(String platformType) {
        CircleHttpUtils.getWorkRightParentHandList("YJTYPT",platformType).compose(((IntelligentView) mView).bind()).subscribe(new MySubscribe<BaseModule<List<HomePlatformBean>>>() {
            @Override
            public void onNext(BaseModule<List<HomePlatformBean>> listBaseModule) {
                if (listBaseModule.isSuccess()&&listBaseModule.getData()!=null){
                    mView.onGetCloudRightPullPlatformList(listBaseModule.getData());

                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    mView.onGetCloudRightPullPlatformList(null);
                }
            }
        });
    }


    /**
     * Fetches the top-right buttons for appID with fixed paging and type arguments. The view gets
     * the list on success with data and null on a transport error; an unsuccessful response
     * produces no callback at all.
     */
    public void getCloudRightKey(String appID) {
        CommonHttpUtils.getTopAppButton(appID,"1", "",CoreConstant.RightKeyTypes.custom_Detail).compose(((IntelligentView) mView).bind()).subscribe(new MySubscribe<BaseModule<List<RightHandButtonBean>>>() {
            @Override
            public void onNext(BaseModule<List<RightHandButtonBean>> listBaseModule) {
                if (listBaseModule.isSuccess()&&listBaseModule.getData()!=null){
                    mView.onGetCloudRightKeyList(listBaseModule.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.onGetCloudRightKeyList(null);
            }
        });

    }

    /**
     * Asks for nav code URLs for a fixed code. As in getCloudRightKey, an error gives the view
     * null, and an unsuccessful response gives it nothing.
     */
    public void navCodegeturl(){
        CommonHttpUtils.getnavCodeurl("znsq").compose(((IntelligentView) mView).bind()).subscribe(new MySubscribe<BaseModule<List<navCodeBean>>>() {
            @Override
            public void onNext(BaseModule<List<navCodeBean>> navCodeurl) {
                if (navCodeurl.isSuccess()&&navCodeurl.getData()!=null){
                    mView.onGetVavCodeUrl(navCodeurl.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.onGetVavCodeUrl(null);
            }
        });
    }

    /**
     * Resolves a smart id for the current app. The base appID and flowId are used when the current
     * app id is in CoreLib.appidList or is a suffix of the base appID. Otherwise the current app
     * id is appended to both. For example, current app "abc" outside the list gives appID
     * base+"abc" and flowId baseFlow+"abc", because the base flow id does not end with "abc".
     */
    public void getSmartId() {
        String appID = "kjzslcpzpt";
        String flowId = "scgid-kjzslcpzpt-guru-flow-89089327235";
        if (CoreLib.appidList.contains(CoreLib.getCurrentAppID())||"kjzslcpzpt".endsWith(CoreLib.getCurrentAppID())) {
            appID = "kjzslcpzpt";
            flowId = "scgid-kjzslcpzpt-guru-flow-89089327235";
        }else{
            appID = "kjzslcpzpt" + CoreLib.getCurrentAppID();
            if (TextUtils.isEmpty(flowId) || "scgid-kjzslcpzpt-guru-flow-89089327235".endsWith(CoreLib.getCurrentAppID())) {
                flowId = "scgid-kjzslcpzpt-guru-flow-89089327235";
            }else{
                flowId = flowId + CoreLib.getCurrentAppID();
            }
        }
        // The cache key is the prefix plus appID plus flowId, so each app and flow pair keeps its
        // own cached list.
        SharedPreferencesUtil instance = SharedPreferencesUtil.getInstance();
        String appId = "";
        String rightInfinitudeChildData = instance.get("getRightInfinitudeChildData" + appID +flowId);
        List<RightInfinitudeBean> listData = null;
        // Offline: answer from the cached data
        if (!TextUtils.isEmpty(rightInfinitudeChildData) && (!NetworkUtils.isConnected(CoreLib.getContext()))) {
            listData = GsonUtils.parseJsonArrayWithGson(rightInfinitudeChildData, RightInfinitudeBean.class);
            if (listData != null && listData.size() > 0) {
                appId = listData.get(0).getUrl();
            }
            mView.onGetSmartId(appId);
        }

        // Java lambdas and anonymous classes can only capture effectively final locals, and appID
        // and flowId are reassigned above, so the callbacks use these copies.
        String finalAppID = appID;
        String finalFlowId = flowId;
        // This request is not composed with the view's bind(), unlike most in this class.
        CommonHttpUtils.getRightInfinitudeListData(appID, flowId, CoreLib.getPlatformID())
                .subscribe(new MySubscribe<BaseModule<List<RightInfinitudeBean>>>() {
                    @Override
                    public void onNext(BaseModule<List<RightInfinitudeBean>> baseModule) {
                        // A successful response sends the first entry's url, or "" when there is
                        // none. It then caches the list, saving an empty list when the data is
                        // null so the key is always refreshed.
                        if (baseModule.isSuccess()) {
                            List<RightInfinitudeBean> data = baseModule.getData();
                            List<RightInfinitudeBean> dataList = data != null ? data : new ArrayList<>();
                            String appId;
                            if (data != null && data.size() > 0) {
                                appId = data.get(0).getUrl();
                            }else{
                                appId = "";
                            }
                                mView.onGetSmartId(appId);
                                SharedPreferencesUtil.getInstance().saveJson("getRightInfinitudeChildData" + finalAppID + finalFlowId, dataList);


                        } else {
                            // An unsuccessful response falls back to the cached list: the first
                            // url, or "" if that list is empty. With nothing cached at all, the
                            // view receives "1".
                            String getRightInfinitudeChildData = instance.get("getRightInfinitudeChildData" + finalAppID + finalFlowId);
                            if (!TextUtils.isEmpty(getRightInfinitudeChildData)) {
                                List<RightInfinitudeBean> recommendMessageDataList = GsonUtils.parseJsonArrayWithGson(
                                        getRightInfinitudeChildData, RightInfinitudeBean.class);
                                String appId = "";
                                if (recommendMessageDataList != null && recommendMessageDataList.size() > 0) {
                                    appId = recommendMessageDataList.get(0).getUrl();
                                }

                                mView.onGetSmartId(appId);
                            } else {
                                mView.onGetSmartId("1");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        String getRightInfinitudeChildData = instance.get("getRightInfinitudeChildData" + finalAppID + finalFlowId);
                        if (!TextUtils.isEmpty(getRightInfinitudeChildData)) {
                            List<RightInfinitudeBean> rightInfinitudeBeanList = GsonUtils.parseJsonArrayWithGson(
                                    getRightInfinitudeChildData, RightInfinitudeBean.class);
                            String appId = "";
                            if (rightInfinitudeBeanList != null && rightInfinitudeBeanList.size() > 0) {
                                appId = rightInfinitudeBeanList.get(0).getUrl();
                            }

                            mView.onGetSmartId(appId);
                        }else{
                            mView.onGetSmartId("1");
                        }
                    }
                });

    }

    /**
     * Returns null until getSmartAllBoards has completed once.
     */
    public List<SmartLeftBeans> getSmartLeftBeans() {
        return smartLeftBeans;
    }

    /**
     * Loads the smart boards without bind(). A non-empty successful list is stored and the view
     * gets "". Any other outcome, including an error, stores an empty list and sends "2".
     */
    public void getSmartAllBoards() {
        CommonHttpUtils.getSmartBeans().subscribe(new MySubscribe<BaseModule<List<SmartLeftBeans>>>() {
            @Override
            public void onNext(BaseModule<List<SmartLeftBeans>> data) {
                if (data.isSuccess() && data.getData() != null && data.getData().size() > 0) {
                    smartLeftBeans = data.getData();
                    mView.onGetSmartId("");
                } else {
                    smartLeftBeans = new ArrayList<>();
                    mView.onGetSmartId("2");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                smartLeftBeans = new ArrayList<>();
                mView.onGetSmartId("2");
            }
        });
    }

    /**
     * Fetches the candidate smart app ids and hands the list to operaSmart, which walks it. A null
     * list, an unsuccessful response or an error ends the lookup at once by sending "".
     */
    public void requestSmartAPP() {
        CommonHttpUtils.getSmartAppId().compose(((IntelligentView) mView).bind()).subscribe(new MySubscribe<BaseModule<List<String>>>() {
            @Override
            public void onNext(BaseModule<List<String>> mBaseModule) {
                if (mBaseModule.isSuccess()) {
                    if (mBaseModule.getData() != null) {
                        operaSmart(mBaseModule.getData());
                    } else {
                        mView.onGetSmartId("");
                    }
                } else {
                    mView.onGetSmartId("");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.onGetSmartId("");
            }
        });
    }

    /**
     * Drives the candidate chain. A non-empty list starts one more attempt, and an empty list ends
     * the chain with "". The list is mutated by requestSmartType, so callers should not reuse it.
     */
    public void operaSmart(List<String> smartAppList) {
        if (smartAppList.size() > 0) {
            requestSmartType(smartAppList);
        } else {
            mView.onGetSmartId("");
        }
    }

    /**
     * Reads the flag that requestSmartType sets once a smart URL has been found.
     */
    public boolean isBuySmart() {
        return buySmart;
    }

    // Tries the app ids one after another until one returns a smart type
    public void requestSmartType(List<String> smartAppList) {
        // Consumes the head of the list. For example, ["a","b"] tries "a"; after a failure
        // operaSmart(["b"]) tries "b", then operaSmart([]) sends "". The list must be non-empty
        // here, which operaSmart guarantees.
        String appId = smartAppList.get(0);
        smartAppList.remove(0);
        // The request id is the candidate with the current app id appended, while appId alone goes
        // into the URL below.
        CommonHttpUtils.getSmartAppType(appId + CoreLib.getCurrentAppID()).compose(((IntelligentView) mView).bind()).subscribe(new MySubscribe<BaseModule<String>>() {
            @Override
            public void onNext(BaseModule<String> baseMod) {
                if (baseMod.isSuccess()) {
                    if (!TextUtils.isEmpty(baseMod.getData())) {
                        // The URL is CoreLib's base URL plus smartUrlPart filled with the returned
                        // type, the platform id and the unsuffixed candidate. The current app id
                        // is appended only when the URL does not already end with it.
                        String baseUrl = CoreLib.getBaseUrl() + String.format(CoreConstant.smartUrlPart, baseMod.getData(), CoreLib.getPlatformID(), appId);
                        if (!baseUrl.endsWith(CoreLib.getCurrentAppID())) {
                            baseUrl = baseUrl + CoreLib.getCurrentAppID();
                        }
                        // The flag is set before the view is called, so the view's callback
                        // already sees isBuySmart() return true.
                        buySmart = true;
                        mView.onGetSmartId(baseUrl);
                    } else {
                        // An empty type, an unsuccessful response or an error all move on to the
                        // next candidate instead of reporting to the view.
                        operaSmart(smartAppList);
                    }
                } else {
                    operaSmart(smartAppList);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                operaSmart(smartAppList);
            }
        });
    }
}
