/*
 * Loads data for the contacts screen and hands it to the view through mView. Friend lists come
 * from two sources given to getDataWithCache: the local friend table, and a network request whose
 * successful staff list is written back to that table. getMyNewTopData first shows the top menu
 * cached in SharedPreferences. It then zips two requests and flattens each platform board group
 * into a header entry followed by its grandchild entries, caching the full result under
 * FriendFragmentList and the headers alone under FriendFragmentdata. The private helpers fill
 * MyTopMenuBean entries from group, staff and circle data, and getFriendZxsq refills the shared
 * CmeIM.mdata list.
 */
package dorletec.com.friendmodule.presenter;

import android.text.TextUtils;

import dorletec.com.friendmodule.R;
import dorletec.com.friendmodule.contract.FriendListContract;
import dorletec.com.friendmodule.db.FriendDbUtils;
import dorletec.com.friendmodule.http.FriendHttpUtils;
import dorletec.com.immodule.CmeIM;

import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.FriendListDataBean;
import com.zenvatra.corelib.bean.RightKeyCircleBean;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.secret.CoreConstant;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.coreuimodule.base.kanban.bean.PlatFormBoardGroupBean;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;
import com.zenvatra.coreuimodule.base.top.bean.MyTopMenuBean;
import com.zenvatra.coreuimodule.base.utils.CoreUIHttpUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class FriendListPresenter extends RxPresenter<FriendListContract.IFriendListView> implements FriendListContract.IFriendListPresenter {


    /**
     * Passes a local-database source and a network source to getDataWithCache. Each value that
     * reaches onNext hides the progress indicator and hands its staff list to the view, or null
     * when the network response failed.
     */
    @Override
    public void getFriendList(String from) {
        getDataWithCache(Observable.create(new Observable.OnSubscribe<FriendListDataBean>() {
                    @Override
                    public void call(Subscriber<? super FriendListDataBean> subscriber) {
                        // Wraps the locally stored friends in a FriendListDataBean and emits it
                        // only when at least one row exists; with an empty table nothing is
                        // emitted here.
                        List<FriendListDataBean.StaffBean> data = FriendDbUtils.getFriendList();
                        if (data.size() > 0) {
                            FriendListDataBean friendListDataBean = new FriendListDataBean();
                            friendListDataBean.setStaff(data);
                            subscriber.onNext(friendListDataBean);
                        }
                        // Completes in both cases, so the local source always ends even when it
                        // emitted nothing.
                        subscriber.onCompleted();
                    }
                }).observeOn(Schedulers.io()),
                FriendHttpUtils.getFriendList(from)
                        .observeOn(Schedulers.io())
                        .map(new Func1<BaseModule<FriendListDataBean>, FriendListDataBean>() {
                            @Override
                            public FriendListDataBean call(BaseModule<FriendListDataBean> friendListDataBeanBaseModule) {
                                // Only a successful response with non-null data is saved to the
                                // database and passed on; any other response maps to null.
                                if (friendListDataBeanBaseModule.isSuccess() && friendListDataBeanBaseModule.getData() != null) {
                                    //将请求回来的数据保存到本地数据库
                                    FriendDbUtils.saveFriendsList(friendListDataBeanBaseModule.getData().getStaff());
                                    return friendListDataBeanBaseModule.getData();
                                }
                                return null;
                            }
                        }))
                .subscribe(new MySubscribe<FriendListDataBean>() {

                    @Override
                    public void onNext(FriendListDataBean friendListDataBean) {
                        mView.hideProgress();
                        // A null value comes from a failed network response and is still
                        // forwarded, so the view is told onGetFriendList(null) instead of
                        // receiving nothing.
                        if (friendListDataBean != null) {
                            mView.onGetFriendList(friendListDataBean.getStaff());
                        } else {
                            mView.onGetFriendList(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideProgress();
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }
                });
    }

    /**
     * Same flow as getFriendList, except that the network side calls getFriendListTwo with no from
     * argument; both methods read the same local friend table and save into it.
     */
    @Override
    public void getFriendListtwo(String from) {
        getDataWithCache(Observable.create(new Observable.OnSubscribe<FriendListDataBean>() {
                    @Override
                    public void call(Subscriber<? super FriendListDataBean> subscriber) {
                        List<FriendListDataBean.StaffBean> data = FriendDbUtils.getFriendList();
                        if (data.size() > 0) {
                            FriendListDataBean friendListDataBean = new FriendListDataBean();
                            friendListDataBean.setStaff(data);
                            subscriber.onNext(friendListDataBean);
                        }
                        subscriber.onCompleted();
                    }
                }).observeOn(Schedulers.io()),
                FriendHttpUtils.getFriendListTwo()
                        .observeOn(Schedulers.io())
                        .map(new Func1<BaseModule<FriendListDataBean>, FriendListDataBean>() {
                            @Override
                            public FriendListDataBean call(BaseModule<FriendListDataBean> friendListDataBeanBaseModule) {
                                if (friendListDataBeanBaseModule.isSuccess() && friendListDataBeanBaseModule.getData() != null) {
                                    //将请求回来的数据保存到本地数据库
                                    FriendDbUtils.saveFriendsList(friendListDataBeanBaseModule.getData().getStaff());
                                    return friendListDataBeanBaseModule.getData();
                                }
                                return null;
                            }
                        }))
                .subscribe(new MySubscribe<FriendListDataBean>() {

                    @Override
                    public void onNext(FriendListDataBean friendListDataBean) {
                        mView.hideProgress();
                        if (friendListDataBean != null) {
                            mView.onGetFriendList(friendListDataBean.getStaff());
                        } else {
                            mView.onGetFriendList(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideProgress();
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }
                });
    }

    @Override
    public void getRequestCount() {
        // Asks the server for a count and reports it only on success; an unsuccessful response
        // calls nothing on the view.
        FriendHttpUtils.getRequestCount().compose(mView.bind()).subscribe(new MySubscribe<BaseModule<Double>>() {

            @Override
            public void onNext(BaseModule<Double> doubleBaseModule) {
                if (doubleBaseModule.isSuccess()) {
                    // The count arrives as a Double and is truncated, e.g. 3.0 gives 3 and 2.9
                    // gives 2.
                    mView.requestSuccess(doubleBaseModule.getData().intValue());
                }
            }
        });
    }

    /*
     * 联系人界面，更新置顶对话群状态
     */
    public void updateCircleMsgChecked(String convId, String userUnreadCount) {
        // Submits the conversation id and unread count. On success it posts the
        // event_refresh_main_platform UI event; on error only the base MySubscribe handling runs.
        CommonHttpUtils.updateConvCheckedCircleStateBySubmit(convId, userUnreadCount)
                .subscribe(new MySubscribe<BaseModule<Object>>() {
                    @Override
                    public void onNext(BaseModule<Object> mBaseModule) {
                        if (mBaseModule.isSuccess()) {
                            new UIEvent("event_refresh_main_platform").post();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }
                });
    }


    /**
     * Shows cached menu data at once and then rebuilds it from the network, so the view may get
     * onGetConvHeadData twice: once from the cache and once with fresh data.
     */
    @Override
    public void getMyNewTopData(String mUserId) {

        // FriendFragmentList holds headers and children from the last non-empty load. Only when it
        // is empty does the method fall back to FriendFragmentdata, which holds headers alone.
        String json = SharedPreferencesUtil.getInstance().get("FriendFragmentList");
        if (!TextUtils.isEmpty(json)) {
            List<MyTopMenuBean> list = GsonUtils.parseJsonArrayWithGson(json, MyTopMenuBean.class);
            if (list != null && list.size() > 0) {
                mView.onGetConvHeadData(list);
            }
        } else {
            String json1 = SharedPreferencesUtil.getInstance().get("FriendFragmentdata");
            List<MyTopMenuBean> list1 = GsonUtils.parseJsonArrayWithGson(json1, MyTopMenuBean.class);
            if (list1 != null && list1.size() > 0) {
                mView.onGetConvHeadData(list1);
            }
        }
        // zip waits for both requests and calls the combiner once with both responses, and an
        // error in either one goes to onError instead. subscribeOn puts the work on an io thread,
        // and results are delivered on the main thread.
        Observable.zip(
                CommonHttpUtils.getCircleListByType("orgCirclemanageCircletempCircle"),
                CoreUIHttpUtils.getPlatformBoardlList(CoreConstant.defaultGroupId, mUserId, "select", ""),

                (BaseModule<List<RightKeyCircleBean>> baseModuleObservable,
                 BaseModule<List<PlatFormBoardGroupBean>> basenetwork
                ) -> {

                    // Thirteen icons, cycled below by child index modulo 13.
                    int[] res_ids = {
                            R.drawable.icon_pingtaixz_blue,//蓝
                            R.drawable.icon_pingtaixz_cyan,//青
                            R.drawable.icon_pingtaixz_deep_green,
                            R.drawable.icon_pingtaixz_green,
                            R.drawable.icon_pingtaixz_orange,
                            R.drawable.icon_pingtaixz_yellow,
                            R.drawable.icon_pingtaixz_blue,//蓝
                            R.drawable.icon_pingtaixz_cyan,//青
                            R.drawable.icon_pingtaixz_deep_green,
                            R.drawable.icon_pingtaixz_green,
                            R.drawable.icon_pingtaixz_orange,
                            R.drawable.icon_pingtaixz_yellow,
                            R.drawable.icon_pingtaixz_orange
                    };
                    // list0 collects every header followed by its children in display order;
                    // groupList keeps the headers alone for the FriendFragmentdata cache.
                    List<MyTopMenuBean> list0 = new ArrayList<>();
                    List<MyTopMenuBean> groupList = new ArrayList<>();
                    // When the board response fails or has no data, both lists stay empty.
                    if (basenetwork.isSuccess() && basenetwork.getData() != null) {
                        for (PlatFormBoardGroupBean groupBean : basenetwork.getData()) {
                            List<MyTopMenuBean> childMyTopMenuBeans = new ArrayList<>();
                            MyTopMenuBean item = new MyTopMenuBean();
                            item.setName(groupBean.getGroupName());
                            item.setGroupType(groupBean.getGroupName());
                            item.setGroupKey(groupBean.getGroupKey());
                            item.setDataType(groupBean.getShowType());
                            item.setDataSource(groupBean.getDataSource());
                            item.setAppFlowId(groupBean.getAppFlowId());
                            item.setShow_type(groupBean.getShow_type());
                            item.setAppId(groupBean.getAppId());
                            item.setFlowId(groupBean.getFlowId());
                            // Header entries get type -1; the child entries built below do not set
                            // a type.
                            item.setType(-1);

                            item.setSortcode(groupBean.getSortcode());
                            item.setPlatformSource(groupBean.getPlatformSource());

                            initTitleData(groupBean, item);
                            list0.add(item);
                            groupList.add(item);
                            // Only the grandchildren of a group, the items of its items, become
                            // entries; the middle level is walked but not added itself.
                            if (groupBean.getItems() != null && groupBean.getItems().size() > 0) {
                                for (PlatFormBoardGroupBean itemone : groupBean.getItems()) {
                                    if (itemone.getItems() != null && itemone.getItems().size() > 0) {
                                        for (PlatFormBoardGroupBean item2 : itemone.getItems()) {
                                            MyTopMenuBean item3 = new MyTopMenuBean();
                                            item3.setName(item2.getGroupName());
                                            item3.setGroupType(groupBean.getGroupName());
                                            item3.setAppFlowId(item2.getAppFlowId());
                                            item3.setDataType(CoreConstant.RightKeyTypes.duihua);
                                            // isShow is true only for showType "1", while isSelect
                                            // is true for any showType other than "0", null
                                            // included; e.g. showType "2" gives shown false and
                                            // selected true.
                                            item3.setIsShow(TextUtils.equals(item2.getShowType(), "1"));
                                            item3.setAppId(item2.getAppId());
                                            item3.setFlowId(item2.getFlowId());
                                            item3.setIsSelect(!TextUtils.equals(item2.getShowType(), "0"));

                                            item3.setSortcode(item2.getSortcode());
                                            item3.setNavWorkPlaceDataListV2Flag(true);
                                            // An entry with no app flow id is always shown,
                                            // overriding the showType check above.
                                            if (TextUtils.isEmpty(item3.getAppFlowId())) {
                                                item3.setIsShow(true);
                                            }
                                            item3.setPlatformSource(groupBean.getPlatformSource());
                                            // The url is copied only when non-empty, otherwise the
                                            // bean keeps its default.
                                            if (!TextUtils.isEmpty(item2.getUrl())) {
                                                item3.setUrl(item2.getUrl());
                                            }
                                            item3.setState(item2.getState());
                                            item3.setIsmine(true);
                                            // initTitleData sets jumpType from the group, so it
                                            // must run before the link_type check below. That
                                            // check overrides it with "flow" for link type 5 and
                                            // "page" for 4, and otherwise sets the group's
                                            // jumpType again.
                                            initTitleData(groupBean, item3);
                                            if (TextUtils.equals("5", item2.getLink_type())) {
                                                item3.setJumpType("flow");
                                            } else if (TextUtils.equals("4", item2.getLink_type())) {
                                                item3.setJumpType("page");
                                            } else {
                                                item3.setJumpType(groupBean.getJumpType());
                                            }
                                            childMyTopMenuBeans.add(item3);
                                        }
                                    }
                                }
                            }
                            TextUtils.equals(groupBean.getPlatformSource(), "ZZSQTX");
                            // Icons repeat every 13 children, e.g. the fifteenth child (i = 14)
                            // gets x = 1 and takes res_ids[1], the cyan icon.
                            for (int i = 0; i < childMyTopMenuBeans.size(); i++) {
                                int x = i % 13;
                                childMyTopMenuBeans.get(i).setDrawableResId(res_ids[x]);
                            }
                            // Children are appended right after their own header, keeping each
                            // group together in list0.
                            list0.addAll(childMyTopMenuBeans);
                        }

                    }
                    // The header-only cache is written only when at least one group came back, so
                    // a failed response keeps the previous one.
                    if (groupList.size() > 0)
                        SharedPreferencesUtil.getInstance().saveJson("FriendFragmentdata", groupList);
                    // Every entry, header or child, is marked page "1".
                    for (int j = 0; j < list0.size(); j++) {
                        list0.get(j).setPage("1");
                    }
                    // If the board response failed, this list is empty, and onNext then keeps the
                    // cached FriendFragmentList as it is.
                    return list0;
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscribe<List<MyTopMenuBean>>() {

                    @Override
                    public void onNext(List<MyTopMenuBean> list0) {
                        if (list0 == null || list0.isEmpty()) {
                            return;
                        }
                        mView.onGetConvHeadData(list0);
                        // The full list replaces the FriendFragmentList cache, which the next call
                        // reads first.
                        SharedPreferencesUtil.getInstance().saveJson("FriendFragmentList", list0);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On an error from either request the view gets the same cached data as at
                        // the start of the method, with the same fallback order.
                        String json = SharedPreferencesUtil.getInstance().get("FriendFragmentList");
                        if (!TextUtils.isEmpty(json)) {
                            List<MyTopMenuBean> list = GsonUtils.parseJsonArrayWithGson(json, MyTopMenuBean.class);
                            if (list != null && list.size() > 0) {
                                mView.onGetConvHeadData(list);
                            }
                        } else {
                            String json1 = SharedPreferencesUtil.getInstance().get("FriendFragmentdata");
                            List<MyTopMenuBean> list1 = GsonUtils.parseJsonArrayWithGson(json1, MyTopMenuBean.class);
                            if (list1 != null && list1.size() > 0) {
                                mView.onGetConvHeadData(list1);
                            }
                        }
                        LogUtils.i("lmz", "首页顶层数据：011" + e.getMessage());
                    }
                });
    }

    /**
     * 同行群组，值联动 数据获取
     */
    private void initYYZSQTXData
    (BaseModule<FriendListDataBean> friendListBaseModule, PlatFormBoardGroupBean
            groupBean, List<MyTopMenuBean> childMyTopMenuBeans, BaseModule<List<RightKeyCircleBean>> hotcircleList) {
        // Appends child entries from the six staff lists in the order city, com, app, circle,
        // industry, person, skipping any list that is null or empty. It then adds circles. A
        // failed friend response skips the staff lists, but the circle response is still
        // processed.
        if (friendListBaseModule.isSuccess()) {
            FriendListDataBean friendListDataBean = friendListBaseModule.getData();
            if (friendListDataBean != null) {
                if (friendListDataBean.getCity() != null && friendListDataBean.getCity().size() > 0) {
                    for (FriendListDataBean.StaffBean mBean : friendListDataBean.getCity()) {
                        addChild(groupBean, mBean, new MyTopMenuBean(), childMyTopMenuBeans);
                    }
                }
                if (friendListDataBean.getCom() != null && friendListDataBean.getCom().size() > 0) {
                    for (FriendListDataBean.StaffBean mBean : friendListDataBean.getCom()) {
                        addChild(groupBean, mBean, new MyTopMenuBean(), childMyTopMenuBeans);
                    }
                }
                if (friendListDataBean.getApp() != null && friendListDataBean.getApp().size() > 0) {
                    for (FriendListDataBean.StaffBean mBean : friendListDataBean.getApp()) {
                        addChild(groupBean, mBean, new MyTopMenuBean(), childMyTopMenuBeans);
                    }
                }
                if (friendListDataBean.getCircle() != null && friendListDataBean.getCircle().size() > 0) {
                    for (FriendListDataBean.StaffBean mBean : friendListDataBean.getCircle()) {
                        addChild(groupBean, mBean, new MyTopMenuBean(), childMyTopMenuBeans);
                    }
                }
                if (friendListDataBean.getIndustry() != null && friendListDataBean.getIndustry().size() > 0) {
                    for (FriendListDataBean.StaffBean mBean : friendListDataBean.getIndustry()) {
                        addChild(groupBean, mBean, new MyTopMenuBean(), childMyTopMenuBeans);
                    }
                }
                if (friendListDataBean.getPerson() != null && friendListDataBean.getPerson().size() > 0) {
                    for (FriendListDataBean.StaffBean mBean : friendListDataBean.getPerson()) {
                        addChild(groupBean, mBean, new MyTopMenuBean(), childMyTopMenuBeans);
                    }
                }

            }
        }
        if (hotcircleList.isSuccess()) {
            List<RightKeyCircleBean> circleList = hotcircleList.getData();
            if (circleList != null && circleList.size() > 0) {
                for (RightKeyCircleBean circleItem : circleList) {
                    // Only circles whose threeLevel starts with "1." are added, e.g. "1.3" is
                    // kept, while "2.1" or an empty value is skipped.
                    if (!TextUtils.isEmpty(circleItem.getThreeLevel()) && circleItem.getThreeLevel().startsWith("1.")) {
                        addChild(groupBean, circleItem, new MyTopMenuBean(), childMyTopMenuBeans);
                    }

                }
            }
        }
    }

    /**
     * 添加联系人子项
     */
    private void addChild(PlatFormBoardGroupBean groupBean, FriendListDataBean.StaffBean mStaffBean, MyTopMenuBean childItem, List<MyTopMenuBean> childMyTopMenuBeans) {

        // Fills the given entry from a staff record (trueName, userId, avatar), marks it selected,
        // copies the group's title fields and appends it.
        childItem.setGroupType(groupBean.getGroupName());
        childItem.setName(mStaffBean.getTrueName());
        childItem.setId(mStaffBean.getUserId());
        childItem.setIsSelect(true);
        childItem.setPlatformSource(groupBean.getPlatformSource());
        childItem.setImageUrl(mStaffBean.getAvatar());
        initTitleData(groupBean, childItem);
        childMyTopMenuBeans.add(childItem);
    }

    private void addChild(PlatFormBoardGroupBean groupBean, RightKeyCircleBean mStaffBean, MyTopMenuBean childItem, List<MyTopMenuBean> childMyTopMenuBeans) {

        // Circle variant: takes circleName and circleId and sets no image.
        childItem.setGroupType(groupBean.getGroupName());
        childItem.setName(mStaffBean.getCircleName());
        childItem.setId(mStaffBean.getCircleId());
        childItem.setIsSelect(true);
        childItem.setPlatformSource(groupBean.getPlatformSource());
        initTitleData(groupBean, childItem);
        childMyTopMenuBeans.add(childItem);
    }

    /**
     * 普通分组数据获取
     */
    private void initGroupData
    (String platformSource, BaseModule<List<RightKeyCircleBean>> hotcircleList, int[] res_ids,
     MyTopMenuBean item, List<MyTopMenuBean> childMyTopMenuBeans) {
        // Marks the header checked, then on a successful circle response appends one child per
        // circle in response order.
        item.setIsChecked(1);
        if (hotcircleList.isSuccess()) {
            List<RightKeyCircleBean> data = hotcircleList.getData();
            if (data.size() > 0) {
                for (int j = 0; j < data.size(); j++) {
                    RightKeyCircleBean old = data.get(j);
                    // Icons cycle with the circle index, e.g. the fourteenth circle (j = 13) takes
                    // res_ids[0].
                    int x = j % 13;
                    MyTopMenuBean item1 = new MyTopMenuBean();
                    item1.setCircleId(old.getCircleId());
                    item1.setDrawableResId(res_ids[x]);
                    item1.setGroupType(item.getGroupType());
                    item1.setCircleChecked(old.getCircleChecked());
                    item1.setName(old.getCircleName());
                    item1.setImageUrl(old.getCircleIcon());
                    // A circle counts as selected only when circleChecked is "1".
                    item1.setIsSelect(TextUtils.equals(old.getCircleChecked(), "1"));
                    item1.setTempCircleType(old.getTempCircleType());
                    item1.setThreeLevel(old.getThreeLevel());
                    item1.setFourLevel(old.getFourLevel());
                    item1.setCircleCode(old.getCircleCode());
                    item1.setIsChecked(1);
                    // platformSource comes from the argument, not from a group bean.
                    item1.setPlatformSource(platformSource);
                    childMyTopMenuBeans.add(item1);
                }
            }
        }
    }

    /**
     * 更新设置标题
     */
    private void initTitleData(PlatFormBoardGroupBean groupBean, MyTopMenuBean item) {
        // Copies isChecked, jumpType and addUrl from the group onto the entry, replacing any
        // jumpType already set there.
        item.setIsChecked(groupBean.getIsChecked());
        item.setJumpType(groupBean.getJumpType());
        item.setAddUrl(groupBean.getAddUrl());
    }

    @Override
    public void getFriendZxsq() {
        // On success replaces the contents of the shared static CmeIM.mdata list with the response
        // data; an unsuccessful response leaves mdata as it was.
        FriendHttpUtils.getFriendZxsq().compose(mView.bind()).subscribe(new MySubscribe<BaseModule<Object>>() {
            @Override
            public void onNext(BaseModule<Object> jsonObjectBaseModule) {
                if (jsonObjectBaseModule.isSuccess()) {
                    ArrayList list = (ArrayList) jsonObjectBaseModule.getData();
                    // Clearing and refilling keeps the same list object, so code holding a
                    // reference to CmeIM.mdata sees the new contents.
                    CmeIM.mdata.clear();
                    CmeIM.mdata.addAll(list);
                }
            }
        });
    }
}
