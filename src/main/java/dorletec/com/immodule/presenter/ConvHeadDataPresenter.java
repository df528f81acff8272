/*
 * Builds the conversation page's top menu from the workspace board groups fetched from the server
 * and hands it to the view through IConvHeadDataContract.IView. Each group becomes a header entry,
 * and its grandchild items follow it in one flat list with cycling icons. The result is cached in
 * shared preferences, and the caches are read back when the request fails. The other public
 * methods send a circle's checked state and profession/role choices to the server, and fetch the
 * organization list. Each reports back through mView, and the profession/role method chains a
 * second request after the first one succeeds.
 */
package dorletec.com.immodule.presenter;

import android.text.TextUtils;

import dorletec.com.immodule.CmeIM;
import dorletec.com.immodule.R;
import dorletec.com.immodule.bean.ChatMessageBean;
import dorletec.com.immodule.bean.ConversationBean;
import dorletec.com.immodule.contract.IConvHeadDataContract;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.FrameworkContentBean;
import com.zenvatra.corelib.bean.FriendListDataBean;
import com.zenvatra.corelib.bean.RightKeyCircleBean;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.secret.CoreConstant;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.coreuimodule.base.kanban.bean.PlatFormBoardGroupBean;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;
import com.zenvatra.coreuimodule.base.top.bean.MyTopMenuBean;
import com.zenvatra.coreuimodule.base.utils.CommonUtils;
import com.zenvatra.coreuimodule.base.utils.CoreUIHttpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Every callback here talks to the view through mView, which comes from RxPresenter. Most requests
 * are composed with mView.bind(), so they depend on that view's binding; the top-menu request is
 * not composed with it.
 */
public class ConvHeadDataPresenter extends RxPresenter<IConvHeadDataContract.IView> implements IConvHeadDataContract.IPresenter {
    /**
     * 获取首页顶部数据
     *
     */
    @Override
    public void getMyNewTopData(String lastConvSource) {
        //  工作台-分组-的自定义栏目
        CoreUIHttpUtils.getPlatformBoardlList(CoreConstant.defaultGroupId, "2", "select", "")
                .subscribe(new MySubscribe<BaseModule<List<PlatFormBoardGroupBean>>>() {
                    // The list is built in a fixed order: header of group A, then A's children,
                    // then the header of group B, and so on. Headers alone also go to
                    // saveDataList, so two lists are filled side by side from the same objects.
                    @Override
                    public void onNext(BaseModule<List<PlatFormBoardGroupBean>> baseModule) {
                        // Thirteen icon ids, with some colours repeated. Children take icons by
                        // index modulo 13, so the 14th child (i = 13) gets index 0 again, the blue
                        // icon.
                        int[] drawableResIds = {R.drawable.icon_pingtaixz_blue, R.drawable.icon_pingtaixz_cyan, R.drawable.icon_pingtaixz_deep_green,
                                R.drawable.icon_pingtaixz_green, R.drawable.icon_pingtaixz_orange
                                , R.drawable.icon_pingtaixz_yellow, R.drawable.icon_pingtaixz_blue, R.drawable.icon_pingtaixz_cyan,
                                R.drawable.icon_pingtaixz_deep_green, R.drawable.icon_pingtaixz_green, R.drawable.icon_pingtaixz_orange
                                , R.drawable.icon_pingtaixz_yellow, R.drawable.icon_pingtaixz_orange};
                        // Holds headers and children together, in display order; this is what the
                        // view receives and what the full cache stores.
                        List<MyTopMenuBean> dataList = new ArrayList<>();
                        // Holds only the header entries; it is cached under a separate key and
                        // serves as the second fallback in onError.
                        List<MyTopMenuBean> saveDataList = new ArrayList<>();
                        // Only onError falls back to the caches. A reply that is not a success
                        // still reaches the view as an empty list, but it leaves the full cache
                        // below as it was.
                        if (baseModule.isSuccess() && baseModule.getData() != null) {
                            // Stores the raw groups in a static field of CommonUtils, so other
                            // code that reads CommonUtils.mPlatFormList sees the latest successful
                            // reply.
                            CommonUtils.mPlatFormList = baseModule.getData();
                            for (PlatFormBoardGroupBean platFormBoardGroupBean : CommonUtils.mPlatFormList) {
                                List<MyTopMenuBean> children = new ArrayList<>();
                                // Header entry for one top-level group. Its type is set to -1,
                                // while the child entries built below never call setType.
                                MyTopMenuBean topContentBean = new MyTopMenuBean();
                                topContentBean.setName(platFormBoardGroupBean.getGroupName());
                                topContentBean.setGroupType(platFormBoardGroupBean.getGroupName());
                                topContentBean.setGroupKey(platFormBoardGroupBean.getGroupKey());
                                topContentBean.setDataType(platFormBoardGroupBean.getShowType());
                                topContentBean.setDataSource(platFormBoardGroupBean.getDataSource());
                                topContentBean.setAppId(platFormBoardGroupBean.getAppId());
                                topContentBean.setFlowId(platFormBoardGroupBean.getFlowId());
                                topContentBean.setType(-1);
                                topContentBean.setSortcode(platFormBoardGroupBean.getSortcode());
                                topContentBean.setAppFlowId(platFormBoardGroupBean.getAppFlowId());
                                topContentBean.setShow_type(platFormBoardGroupBean.getShow_type());
                                topContentBean.setPlatformSource(platFormBoardGroupBean.getPlatformSource());
                                initTitleData(platFormBoardGroupBean, topContentBean);
                                dataList.add(topContentBean);
                                saveDataList.add(topContentBean);

                                // Only the items of items become menu entries; a direct child of a
                                // group adds nothing itself. For example, group A with child X
                                // holding items P and Q yields the entries A, P, Q.
                                if (platFormBoardGroupBean.getItems() != null && platFormBoardGroupBean.getItems().size() > 0) {
                                    for (PlatFormBoardGroupBean childBoardBean : platFormBoardGroupBean.getItems()) {
                                        //二级数据栏目
                                        if (childBoardBean.getItems() != null && childBoardBean.getItems().size() > 0) {
                                            for (PlatFormBoardGroupBean platFormBoardGroupBean1 : childBoardBean.getItems()) {
                                                MyTopMenuBean myTopMenuBean = new MyTopMenuBean();
                                                myTopMenuBean.setName(platFormBoardGroupBean1.getGroupName());
                                                myTopMenuBean.setGroupType(platFormBoardGroupBean.getGroupName());
                                                myTopMenuBean.setAppFlowId(platFormBoardGroupBean1.getAppFlowId());
                                                myTopMenuBean.setDataType(CoreConstant.RightKeyTypes.duihua);
                                                myTopMenuBean.setIsShow(TextUtils.equals(platFormBoardGroupBean1.getShowType(), "1"));
                                                myTopMenuBean.setAppId(platFormBoardGroupBean1.getAppId());
                                                myTopMenuBean.setFlowId(platFormBoardGroupBean1.getFlowId());
                                                myTopMenuBean.setFlowEnName(platFormBoardGroupBean1.getFlowEnName());
                                                myTopMenuBean.setIsSelect(!TextUtils.equals(platFormBoardGroupBean1.getShowType(), "0"));
                                                myTopMenuBean.setSortcode(platFormBoardGroupBean1.getSortcode());
                                                myTopMenuBean.setNavWorkPlaceDataListV2Flag(true);
                                                // This runs after setIsShow, so an empty or null
                                                // appFlowId makes the entry visible whatever its
                                                // showType says.
                                                if (TextUtils.isEmpty(myTopMenuBean.getAppFlowId())) {//数据源为空的时候，setIsShow设置为可见的状态
                                                    myTopMenuBean.setIsShow(true);
                                                }
                                                // Platform source comes from the top-level group,
                                                // not from the item itself, so every child shares
                                                // its header's source.
                                                myTopMenuBean.setPlatformSource(platFormBoardGroupBean.getPlatformSource());
                                                // The URL is copied only when it is non-empty, so an
                                                // empty item URL leaves whatever MyTopMenuBean
                                                // already holds.
                                                if (!TextUtils.isEmpty(platFormBoardGroupBean1.getUrl())) {
                                                    myTopMenuBean.setUrl(platFormBoardGroupBean1.getUrl());
                                                }
                                                myTopMenuBean.setState(platFormBoardGroupBean1.getState());
                                                // The top-level group is passed here, so each child
                                                // gets its header's isChecked, jumpType and addUrl
                                                // rather than its own.
                                                initTitleData(platFormBoardGroupBean, myTopMenuBean);
                                                children.add(myTopMenuBean);
                                            }
                                        }
                                    }
                                }
                                //按顺序循环设置子项图标
                                for (int i = 0; i < children.size(); i++) {
                                    // The index restarts at 0 for each group, so the first child
                                    // of every group gets the first icon.
                                    int positon = i % 13;
                                    children.get(i).setDrawableResId(drawableResIds[positon]);
                                }
                                // Children are appended after their header, and only once every
                                // header field has been set.
                                dataList.addAll(children);

                            }//顶部默认展开的各组下二级目录栏的数据组装结束

                        }


                        //缓存一级分组数据
                        if (saveDataList.size() > 0) {
                            // The headers-only cache is written only when at least one group was
                            // built, so an empty or failed reply keeps the earlier headers cache.
                            // It is written before the page loop below runs.
                            SharedPreferencesUtil.getInstance().saveJson("conversationTopMenudata", saveDataList);
                        }
                        // Every entry, headers included, is marked page "1" before it is shown and
                        // before the full cache is written.
                        for (int i = 0; i < dataList.size(); i++) {
                            dataList.get(i).setPage("1");
                        }
                        //返回菜单数据
                        mView.onGetConvHeadData(dataList);
                        // The full cache is written after the view has been given the list, and
                        // only on a successful reply with data.
                        if (baseModule.isSuccess() && baseModule.getData() != null) {
                            SharedPreferencesUtil.getInstance().saveJson("conversationTopMenu", dataList);
                        }
                    }

                    // Fallback order: the full menu cache first. The headers-only cache is read
                    // only when the full cache string is empty. If the full cache exists but
                    // parses to nothing, nothing is shown. If neither cache has entries, the view
                    // is not called at all.
                    @Override
                    public void onError(Throwable e) {
                        //请求失败时从缓存中取数据，有数据则展示
                        String cacheJson = SharedPreferencesUtil.getInstance().get("conversationTopMenu");
                        if (!TextUtils.isEmpty(cacheJson)) {
                            ArrayList<MyTopMenuBean> list = GsonUtils.parseJsonArrayWithGson(cacheJson, MyTopMenuBean.class);
                            if (list != null && list.size() > 0) {
                                mView.onGetConvHeadData(list);
                            }
                        } else {
                            String jsonStr1 = SharedPreferencesUtil.getInstance().get("conversationTopMenudata");
                            ArrayList<MyTopMenuBean> list1 = GsonUtils.parseJsonArrayWithGson(jsonStr1, MyTopMenuBean.class);
                            if (list1 != null && list1.size() > 0) {
                                mView.onGetConvHeadData(list1);
                            }
                        }
                        // The error message is only logged; the view gets no error callback from
                        // this request.
                        LogUtils.i("lmz", "首页顶层数据：011" + e.getMessage());

                    }
                });

    }


    // 各分组下的特殊处理
    // 工作台下的用户数据处理 友邻用户，公司
    private void initYYZSQTXData(BaseModule<FriendListDataBean> friendBaseModule, PlatFormBoardGroupBean platFormBoardGroupBean
            , List<MyTopMenuBean> childrenList, BaseModule<List<RightKeyCircleBean>> einsteinBaseModule) {
        // Adds one entry per contact in the order city, company, app, circle, industry, person,
        // then the matching circles. The friend and circle replies are checked separately, so a
        // failure of one still lets the other add entries. A null friend payload or an empty
        // sublist is skipped.
        if (friendBaseModule.isSuccess()) {
            FriendListDataBean friendListDataBean = friendBaseModule.getData();
            if (friendListDataBean != null) {
                // 友邻
                if (null != friendListDataBean.getCity() && friendListDataBean.getCity().size() > 0) {
                    for (FriendListDataBean.StaffBean staffBean : friendListDataBean.getCity()) {
                        MyTopMenuBean innerMyTopMenuBean = new MyTopMenuBean();
                        addChild(platFormBoardGroupBean, staffBean, innerMyTopMenuBean, childrenList);
                    }
                }
                //  公司数据
                if (null != friendListDataBean.getCom() && friendListDataBean.getCom().size() > 0) {
                    for (FriendListDataBean.StaffBean staffBean : friendListDataBean.getCom()) {
                        MyTopMenuBean comTypeMyTopMenuBean = new MyTopMenuBean();
                        addChild(platFormBoardGroupBean, staffBean, comTypeMyTopMenuBean, childrenList);
                    }
                }
                // 微应用
                if (null != friendListDataBean.getApp() && friendListDataBean.getApp().size() > 0) {
                    for (FriendListDataBean.StaffBean staffBean : friendListDataBean.getApp()) {
                        MyTopMenuBean appTypeMyTopMenuBean = new MyTopMenuBean();
                        addChild(platFormBoardGroupBean, staffBean, appTypeMyTopMenuBean, childrenList);
                    }
                }
                //  圈子
                if (null != friendListDataBean.getCircle() && friendListDataBean.getCircle().size() > 0) {
                    for (FriendListDataBean.StaffBean staffBean : friendListDataBean.getCircle()) {
                        MyTopMenuBean circleTypeTopMenuBean = new MyTopMenuBean();
                        addChild(platFormBoardGroupBean, staffBean, circleTypeTopMenuBean, childrenList);
                    }
                }
                // 行业
                if (null != friendListDataBean.getIndustry() && friendListDataBean.getIndustry().size() > 0) {
                    for (FriendListDataBean.StaffBean staffBean : friendListDataBean.getIndustry()) {
                        MyTopMenuBean innerMyTopMenuBean = new MyTopMenuBean();
                        addChild(platFormBoardGroupBean, staffBean, innerMyTopMenuBean, childrenList);
                    }
                }
                //  个人
                if (null != friendListDataBean.getPerson() && friendListDataBean.getPerson().size() > 0) {
                    for (FriendListDataBean.StaffBean staffBean : friendListDataBean.getPerson()) {
                        MyTopMenuBean personTypeTopMenuBean = new MyTopMenuBean();
                        addChild(platFormBoardGroupBean, staffBean, personTypeTopMenuBean, childrenList);
                    }
                }
            }
        }

        if (einsteinBaseModule.isSuccess()) {
            List<RightKeyCircleBean> circleList = einsteinBaseModule.getData();
            if (null != circleList && circleList.size() > 0) {
                for (RightKeyCircleBean circle : circleList) {
                    // Only circles whose threeLevel starts with "1." are added; for example "1.3"
                    // passes, while "2.1", "1" or an empty value are skipped.
                    if (!TextUtils.isEmpty(circle.getThreeLevel()) && circle.getThreeLevel().startsWith("1.")) {
                        MyTopMenuBean myTopMenuBean = new MyTopMenuBean();
                        addChild(platFormBoardGroupBean, circle, myTopMenuBean, childrenList);
                    }
                }
            }
        }
    }


    // 通讯录类型数据
    private void addChild(PlatFormBoardGroupBean platFormBoardGroupBean, FriendListDataBean.StaffBean staffBean
            , MyTopMenuBean friendMenuBean, List<MyTopMenuBean> childrenList) {
        // Contact entries take the group name as their group type and the platform source from the
        // group. They are always selected, and the avatar becomes the image URL.
        friendMenuBean.setGroupType(platFormBoardGroupBean.getGroupName());
        friendMenuBean.setName(staffBean.getTrueName());
        friendMenuBean.setId(staffBean.getUserId());
        friendMenuBean.setIsSelect(true);
        friendMenuBean.setPlatformSource(platFormBoardGroupBean.getPlatformSource());
        friendMenuBean.setImageUrl(staffBean.getAvatar());
        initTitleData(platFormBoardGroupBean, friendMenuBean);
        childrenList.add(friendMenuBean);
    }

    // 圈子类型数据
    private void addChild(PlatFormBoardGroupBean platFormBoardGroupBean, RightKeyCircleBean rightKeyCircleBean
            , MyTopMenuBean friendMenuBean, List<MyTopMenuBean> childrenList) {
        // Same as the contact variant, but the circle id and circle name are used and no image URL
        // is set.
        friendMenuBean.setGroupType(platFormBoardGroupBean.getGroupName());
        friendMenuBean.setName(rightKeyCircleBean.getCircleName());
        friendMenuBean.setId(rightKeyCircleBean.getCircleId());
        friendMenuBean.setIsSelect(true);
        friendMenuBean.setPlatformSource(platFormBoardGroupBean.getPlatformSource());
        initTitleData(platFormBoardGroupBean, friendMenuBean);
        childrenList.add(friendMenuBean);
    }

    private void initGroupData(String platformSource, BaseModule<List<RightKeyCircleBean>> baseModule
            , int[] drawableResIds, MyTopMenuBean platformTopMenuBean, List<MyTopMenuBean> childrenList) {
        // The header passed in is marked checked before the reply is looked at, so it stays
        // checked even when the reply fails.
        platformTopMenuBean.setIsChecked(1);
        if (baseModule.isSuccess()) {
            // Gathers the target ids of the group conversations already held by CmeIM.
            List<ConversationBean> allGroupConv = CmeIM.getAllGroupConversation();
            List<String> allConvTargetId = new ArrayList<>();
            for (ConversationBean conv : allGroupConv) {
                allConvTargetId.add(conv.getTargetId());
            }
            List<RightKeyCircleBean> data = baseModule.getData();
            if (data.size() > 0) {
                for (int i = 0; i < data.size(); i++) {
                    RightKeyCircleBean rightKeyCircleBean = data.get(i);
                    // Icons cycle the same way as in getMyNewTopData: circle 13 (i = 13) reuses
                    // icon 0.
                    int position = i % 13;
                    MyTopMenuBean myTopMenuBean = new MyTopMenuBean();
                    myTopMenuBean.setCircleId(rightKeyCircleBean.getCircleId());
                    myTopMenuBean.setDrawableResId(drawableResIds[position]);
                    myTopMenuBean.setGroupType(platformTopMenuBean.getGroupType());
                    myTopMenuBean.setCircleChecked(rightKeyCircleBean.getCircleChecked());
                    myTopMenuBean.setName(rightKeyCircleBean.getCircleName());
                    myTopMenuBean.setImageUrl(rightKeyCircleBean.getCircleIcon());
                    // A circle is selected only when circleChecked is exactly "1"; any other
                    // value, null included, leaves it unselected.
                    myTopMenuBean.setIsSelect(TextUtils.equals(rightKeyCircleBean.getCircleChecked(), "1"));
                    myTopMenuBean.setTempCircleType(rightKeyCircleBean.getTempCircleType());
                    myTopMenuBean.setThreeLevel(rightKeyCircleBean.getThreeLevel());
                    myTopMenuBean.setFourLevel(rightKeyCircleBean.getFourLevel());
                    myTopMenuBean.setCircleCode(rightKeyCircleBean.getCircleCode());
                    myTopMenuBean.setIsChecked(1);
                    myTopMenuBean.setPlatformSource(platformSource);

                    //对通信录中的圈子消息处理：会话列表中没有的圈子，组装一条圈子消息
                    RightKeyCircleBean currentCircleBean = data.get(i);
                    if (allConvTargetId.indexOf(currentCircleBean.getCircleId()) == -1) {
                        RightKeyCircleBean circleBean = data.get(i);
                        ChatMessageBean messageBean = new ChatMessageBean();
                        messageBean.setTargetId(circleBean.getCircleId());
                        messageBean.setMsgId(circleBean.getCircleId());
                        messageBean.setOwner(CmeIM.getInstance().getCurrentUserId());
                        messageBean.setSendState(1);
                        messageBean.setIsRead(true);
                        messageBean.setTargetName(circleBean.getCircleName());
                        messageBean.setSessionType("5");
                        messageBean.setOrgManageType(currentCircleBean.getCircleType());
                        messageBean.setTempCircleType(rightKeyCircleBean.getTempCircleType());
                        messageBean.setThreeLevel(rightKeyCircleBean.getThreeLevel());
                        messageBean.setLevelFour(rightKeyCircleBean.getFourLevel());
                        messageBean.setCircleCode(rightKeyCircleBean.getCircleCode());
                    }

                    // Every circle in the reply is added, in reply order, with the group type of
                    // the header passed in.
                    childrenList.add(myTopMenuBean);
                }
            }
        }
    }

    // 将分组的部分属性赋值给菜单项
    private void initTitleData(PlatFormBoardGroupBean item, MyTopMenuBean topContentBean) {
        // Copies three group fields onto an entry; headers, contacts and circles all take these
        // values from the group they belong to.
        topContentBean.setIsChecked(item.getIsChecked());
        topContentBean.setJumpType(item.getJumpType());
        topContentBean.setAddUrl(item.getAddUrl());
    }

    /**
     * Returns a one-item list whose only entry is a title built from the string resource
     * core_ui_org_circle_tongxun.
     */
    private List<MyTopMenuBean> getTopDefaultList() {
        List<MyTopMenuBean> tabList = new ArrayList<>();
        tabList.add(MyTopMenuBean.newTitle(CoreLib.getContext().getString(R.string.core_ui_org_circle_tongxun)));
        return tabList;
    }

    /**
     * Sends a circle's checked state. Only a successful reply calls onSaveGroupSuccessBySubmit,
     * and a reply that is not a success calls nothing on the view.
     */
    public void updateCircleMsgChecked(String circleId, String state) {
        CommonHttpUtils.updateConvCheckedCircleStateBySubmit(circleId, state)
                .compose(mView.bind()).subscribe(new MySubscribe<BaseModule<Object>>() {
            @Override
            public void onNext(BaseModule<Object> baseModule) {
                if (baseModule.isSuccess()) {
                    mView.onSaveGroupSuccessBySubmit();
                }
            }

            @Override
            public void onError(Throwable e) {
                // The base handling in MySubscribe runs first, then the progress is hidden and the
                // error text is shown.
                super.onError(e);
                mView.hideProgress();
                mView.showError(e.getMessage());
            }
        });
    }

    /**
     * Two requests in sequence: the profession/role choice is saved first, and the IM-side save is
     * sent only after that reply succeeds. The true flag is passed to the first call for every
     * invocation.
     */
    public void onChangPullProAndRoleStatus(String appId, String professionId, String code2, String type, String twoLevel) {
        CommonHttpUtils.onSaveMessageFromProAndRole(professionId, code2, type, true, twoLevel)
                .compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule<Object>>() {
                    @Override
                    public void onNext(BaseModule<Object> baseModule) {
                        if (baseModule.isSuccess()) {
                            // The flag is "1" only when twoLevel is exactly "1"; "2", an empty
                            // string or null all give "0".
                            String changeFlag1 = !TextUtils.equals(twoLevel, "1") ? "0" : "1";
                            // This nested request has no onError override, so its failures go only
                            // to MySubscribe's own handling and the view is not told.
                            CommonHttpUtils.onSaveIMMessageFromProAndRole(type, appId, professionId, changeFlag1)
                                    .compose(mView.bind())
                                    .subscribe(new MySubscribe<BaseModule<Object>>() {
                                        @Override
                                        public void onNext(BaseModule<Object> baseModule) {
                                            baseModule.isSuccess();
                                        }
                                    });
                        }
                    }
                });
    }


    /**
     * 获取所有的组织类目
     */
    public void getOrganizationFlowList() {
        // The view always gets one callback. It gets the list on a successful reply, and null on a
        // failed reply or an error, so onGetOrganizationList must accept null.
        CommonHttpUtils.getOrganizationFlowList().compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule<List<FrameworkContentBean>>>() {

                    @Override
                    public void onNext(BaseModule<List<FrameworkContentBean>> listBaseModule) {
                        if (listBaseModule.isSuccess()) {
                            // A successful reply with no data also reaches the view as null.
                            mView.onGetOrganizationList(listBaseModule.getData());
                        } else {
                            mView.onGetOrganizationList(null);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.onGetOrganizationList(null);
                    }
                });
    }
}
