/*
 * Hosts a friend-circle feed in a RecyclerView under a push-notice header, a pull-down header with
 * a configurable platform menu, and a tab pager of web pages: a smart board, a shared-world page,
 * and one page per configured drop-down box. initData feeds cached or built-in drop-down
 * configuration into onGetCustomDropDownBoxBeanList, and asks the presenter for fresh data, which
 * arrives through the same callback. refreshData then rebuilds the tabs and the header menu from
 * mCustomDropDownBoxList and publishes the results through static CommonUtils fields. Presenter
 * callbacks such as getFriendCircleDate, goodSuccess and deleteCommentSuccess change listBeen in
 * place and notify loadMoreWrapper, shifting each position by one for the header view. pageNum,
 * type, masTime and minTime form the paging cursor, and mposition, the selected tab, decides where
 * setRightFragment takes the right-key menu from.
 */
package dorletec.com.friendcirclemodule.friendcircle.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dorletec.com.friendcirclemodule.R;
import dorletec.com.friendcirclemodule.friendcircle.FriendCommentListActivity;
import dorletec.com.friendcirclemodule.friendcircle.LocationDetailsActivity;
import dorletec.com.friendcirclemodule.friendcircle.OutSideAddActivity;
import dorletec.com.friendcirclemodule.friendcircle.adapter.AdapterListener;
import dorletec.com.friendcirclemodule.friendcircle.adapter.MomentsAdapter;
import dorletec.com.friendcirclemodule.friendcircle.bean.CustomOutSideAddBean;
import dorletec.com.friendcirclemodule.friendcircle.bean.FriendCircleDomain;
import dorletec.com.friendcirclemodule.friendcircle.bean.FriendComment;
import dorletec.com.friendcirclemodule.friendcircle.bean.FriendPlatformBean;
import dorletec.com.friendcirclemodule.friendcircle.bean.PersonalSaveBean;
import dorletec.com.friendcirclemodule.friendcircle.cloud.NewPushView;
import dorletec.com.friendcirclemodule.friendcircle.cloud.activity.PushMsgDetailsActivity;
import dorletec.com.friendcirclemodule.friendcircle.cloud.activity.PushMsgListActivity;
import dorletec.com.friendcirclemodule.friendcircle.cloud.contract.IOutSideAddContract;
import dorletec.com.friendcirclemodule.friendcircle.cloud.contract.IntelligentCircleView;
import dorletec.com.friendcirclemodule.friendcircle.cloud.presenter.IntelligentCirclePresenter;
import dorletec.com.friendcirclemodule.friendcircle.presenter.OutSideAddPresenter;
import dorletec.com.friendcirclemodule.platform.CloudZidingyiPlatformFlowListActivity;
import dorletec.com.friendcirclemodule.platform.bean.ZidingyiPlatformFlowBean;
import dorletec.com.friendcirclemodule.platform.contract.ICloudZidingyiPlatformPlatformFlowContract;
import dorletec.com.friendcirclemodule.utils.CircleDBManger;
import dorletec.com.mapmodule.bean.LocationDataBean;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.BaseControlBean;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.CustomDropDownBoxBean;
import com.zenvatra.corelib.bean.FlowingRecordBean;
import com.zenvatra.corelib.bean.RightInfinitudeBean;
import com.zenvatra.corelib.bean.SmartLeftBeans;
import com.zenvatra.corelib.bean.TopRightContentBean;
import com.zenvatra.corelib.bean.VideoContentModule;
import com.zenvatra.corelib.bean.navCodeBean;
import com.zenvatra.corelib.bean.work.FrameWorkListUtils;
import com.zenvatra.corelib.bean.work.HomePlatformBean;
import com.zenvatra.corelib.bean.work.RightHandButtonBean;
import com.zenvatra.corelib.bean.work.WorkMessageDataJsonBean;
import com.zenvatra.corelib.bean.yuanyuzhou.SmallBean;
import com.zenvatra.corelib.bean.yuanyuzhou.WorkMyBean;
import com.zenvatra.corelib.bean.yuanyuzhou.WorkSpecialBean;
import com.zenvatra.corelib.db.FriendCircleDynamic;
import com.zenvatra.corelib.db.FriendList;
import com.zenvatra.corelib.db.manager.DbManager;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.http.RightKeyListNewWork;
import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.secret.CoreConstant;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.NetworkUtils;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.corelib.utils.image.BaseImageOptions;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.corelib.utils.router.RouteServiceManager;
import com.zenvatra.corelib.utils.router.provider.IMineModuleService;
import com.zenvatra.corelib.utils.router.provider.IPermissionService;
import com.zenvatra.corelib.utils.router.provider.IWorkRightKeyDialogService;
import com.zenvatra.corelib.utils.router.provider.IZidingyiRightDialogService;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxFragment;
import com.zenvatra.coreuimodule.base.adapter.ViewPagerAdapter;
import com.zenvatra.coreuimodule.base.bigimage.BigPicScanActivity;
import com.zenvatra.coreuimodule.base.infinitude.OnlyOneItemDealActivity;
import com.zenvatra.coreuimodule.base.infinitude.PlatformRightClickUtils;
import com.zenvatra.coreuimodule.base.infinitude.TopLeftListDialogFragment;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.right.CircleNextRightKeyActivity;
import com.zenvatra.coreuimodule.base.top.SimpleMenuItemClickListener;
import com.zenvatra.coreuimodule.base.top.TopLeftListCreator;
import com.zenvatra.coreuimodule.base.top.TopMenuAdapter;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.top.bean.MyTopMenuBean;
import com.zenvatra.coreuimodule.base.top.utils.TopMenuDbUtils;
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils;
import com.zenvatra.coreuimodule.base.utils.CommonUtils;
import com.zenvatra.coreuimodule.base.utils.RightKeyClickUtils;
import com.zenvatra.coreuimodule.base.utils.bean.FriendDianZan;
import com.zenvatra.coreuimodule.base.utils.bean.PushDetails;
import com.zenvatra.coreuimodule.base.web.SimpleWebActivity;
import com.zenvatra.coreuimodule.base.web.SimpleWebFragment;
import com.zenvatra.coreuimodule.base.web.SupportH5WebFragment;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.zenvatra.coreuimodule.base.widget.ScrollControlViewPager;
import com.zenvatra.coreuimodule.base.widget.dragrecyclerview.DragRecyclerView;
import com.zenvatra.coreuimodule.base.widget.menu.FloatMenu;
import com.zenvatra.coreuimodule.base.widget.pullextendview.ExtendListHeader;
import com.zenvatra.coreuimodule.base.widget.pullextendview.NewPullExtendLayout;
import com.zenvatra.coreuimodule.base.widget.tabview.bean.TabViewUnReadBean;
import com.zenvatra.coreuimodule.base.zxing.NewScanActivity;
import com.dorletec.intelligent.emojimodule.activity.HideSoftBaseActivity;
import com.dorletec.intelligent.emojimodule.utils.SoftHeightUtils;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.ixdezo.zjscapp.analyze.AnalyzeEventUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Registers the class as a router path and implements IZidingyiRightDialogService, so another
 * module can obtain it from the router and call showRightDialog; the empty init(Context) is the
 * provider hook that interface asks for.
 */
@Route(path = "/FriendCircleModule/IZidingyiRightDialogService")
public class CloudFriendCircleFragment extends MyBaseRxFragment<IntelligentCirclePresenter>
        implements IntelligentCircleView.IntelligentView, View.OnClickListener, MultiItemTypeAdapter.OnItemClickListener, ICloudZidingyiPlatformPlatformFlowContract.IView, IOutSideAddContract.IView, IZidingyiRightDialogService, TopMenuAdapter.OnItemViewListener {
    /**
     * Gates onLoadMoreRequested. It becomes true on a pull refresh or when a full page of pageSize
     * posts arrives, and false after a short page, after a reply without a list outside a refresh,
     * or after a failed load.
     */
    protected boolean canLoadMore = false;
    /**
     * Posts asked for per page. getFriendCircleDate treats a reply with fewer posts as the last
     * page, so a reply of 20 posts keeps paging on while a reply of 19 stops it.
     */
    public static final int pageSize = 20;
    /**
     * Holds the most recent ACTION_DOWN event handed to dispatchTouchEvent; moves and ups never
     * replace it.
     */
    private MotionEvent touchMv;
    /**
     * Its current text becomes the page title when the push header's configuration link opens its
     * web page.
     */
    private TextView tv_peizhi;
    /**
     * msgAvatar, tvCount and reUnread form the unread-dynamics banner in the feed header;
     * updatePageUnreadCount fills and shows it, and a click on reUnread hides it again.
     */
    private ImageView msgAvatar;
    private TextView tvCount;
    private RelativeLayout reUnread;
    /**
     * Pull-down header that carries the platform menu RecyclerView, the search box and the expand
     * icon.
     */
    private ExtendListHeader extendListHeader;
    /**
     * Read by showPlatformRightPopupWindow and by the project entry of the no-argument
     * showLeftPopupWindow.
     */
    String appId;
    String flowId;
    /**
     * Request type sent with each own-feed load: "0" for a fresh first page (start, refresh,
     * events, personal board click) and "2" once onLoadMoreRequested asks for a following page.
     */
    private String type = "0";
    /**
     * Time cursor for the own feed. A refresh or reset sets it to the current time in milliseconds
     * as a string; each successful page replaces it with the reply's minimum timestamp, so the
     * next page continues below the oldest post already shown.
     */
    private String masTime = "";
    /**
     * Time cursor for the single-friend feed passed to getDynamicList: "0" after a pull refresh,
     * empty when a friend is chosen, then the reply's minimum timestamp after each page.
     */
    private String minTime = "0";
    /**
     * Copy of the last push list; its checked flags mark which source the push header currently
     * shows, both in dataSourceClick and in the source popup.
     */
    private List<PushDetails> dataBeansChoose = new ArrayList<>();
    /**
     * Layout that drags the menu header open; its state listener keeps top in step with it.
     */
    private NewPullExtendLayout pullExtendView;
    /**
     * Push-notice view inside the feed header; getPushListSuccess and getPushListError set its
     * content and install their own click handlers.
     */
    private NewPushView pvPush;
    /**
     * Taken from extendListHeader in initView; it must be assigned before initHeaderItemsView
     * gives it a layout manager and adapter.
     */
    private DragRecyclerView headerRecyclerView;

    /**
     * 当前页码
     */
    private int pageNum = 1;
    /**
     * Adapter of the header menu. It holds mTopMenuList, so every change to that list is followed
     * by a notify call on this adapter.
     */
    private TopMenuAdapter mAdapter;
    /**
     * Menu entries shown in the header. refreshData, filterData, addAddItem and delAddItem clear
     * and refill this same list object, and CommonUtils.mCloudList refers to it as well.
     */
    private List<MyTopMenuBean> mTopMenuList;
    /**
     * Snapshot of the whole menu taken at the end of refreshData; filterData rebuilds mTopMenuList
     * from it, so clearing the search restores every entry.
     */
    private List<MyTopMenuBean> mTempTopList = new ArrayList<>();
    private boolean flag = false;
    /**
     * True while the pull header reports its top state; onBackPressed and the title back handling
     * reset it and scroll the header back to offset 0.
     */
    private Boolean top = false;
    /**
     * Entries of the right dialog; showRightPopupWindow and initOldRightFragment point it at
     * cloudRightList when that has entries and otherwise at a new empty list.
     */
    private ArrayList<TopRightContentBean> rightList = new ArrayList<>();
    private ArrayList<TopRightContentBean> leftList = new ArrayList<>();
    /**
     * floatInterface address of the first nav-code entry; the shared-world tab loads it after
     * persisting it in preferences.
     */
    private String murl = "";
    /**
     * Index of the selected tab: 0 is the smart board, 1 the shared-world page, and 2 onward the
     * tabs added per drop-down box. setRightFragment chooses where it gets its buttons from by
     * this value.
     */
    private int mposition = 0;
    /**
     * Menu entry last passed to onItemCheckChange; onGetNextRightHandButtonList reads its name,
     * button id and delete flag.
     */
    private MyTopMenuBean myTopMenuBean;
    /**
     * App id of the first nav-code entry. While it is empty, tab 0's right-key menu comes from the
     * fixed flow list instead of a platform query.
     */
    private String defaultAppId = "";
    /**
     * View type for tab 0's platform query, set asynchronously by judgeType; it stays empty until
     * that reply arrives.
     */
    private String defaultType = "";
    /**
     * Pager adapter rebuilt by each refreshData. It is null between the teardown and
     * initviewPager, and the account-tab branch of setRightFragment returns early while it is
     * null.
     */
    private ViewPagerAdapter fragmentAdapter;
    /**
     * refreshData fills mfragments and mtab in the same order, so title i labels fragment i in the
     * pager.
     */
    private List<Fragment> mfragments = new ArrayList<>();
    private List<String> mtab = new ArrayList<>();
    private ScrollControlViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * True during a pull refresh so that a reply without a list keeps the posts already shown;
     * onLoadMoreRequested sets it back to false.
     */
    private boolean isRefresh = false;
    /**
     * Unread dynamics count shown in the banner; set to 0 when the banner is clicked or when the
     * reply carries no sender.
     */
    private int count = 0;
    /**
     * Chooses the feed source in getCircleData: true loads the own feed with its page cursor,
     * false loads one friend's posts keyed by friendId.
     */
    private boolean isMyCircle = true;

    /**
     * Friend whose posts are shown while isMyCircle is false, taken from the choose-friend event
     * message.
     */
    private String friendId = "";
    /**
     * Substituted into CoreConstant.smartUrlPart when no smart board url is stored in preferences.
     */
    private String smartType = "factory";
    /**
     * Buttons behind the right dialog; a clicked dialog entry is matched back to one of them by
     * button id.
     */
    private ArrayList<RightHandButtonBean> rightHandList = new ArrayList<>();
    /**
     * Framework groups from FrameWorkListUtils, replaced by each initFrameworkListList call;
     * addRightListData nests buttons under them and showRightPopupWindow hands both lists to the
     * dialog.
     */
    private ArrayList<TopRightContentBean> childFrameworkList;
    private ArrayList<TopRightContentBean> frameworkList;
    /**
     * Button ids gathered from the last non-empty cloud right pull list.
     */
    private List<String> buttonIdList;
    /**
     * Cache of tab 0's right-key buttons. setRightFragment and setOldRightFragment reuse it
     * instead of requesting again, and event_update_main_platform clears it so the next call
     * fetches afresh.
     */
    private ArrayList<RightHandButtonBean> rightResponseHandList = new ArrayList<>();
    private String groupId;//朋友分组 id
    /**
     * Created together with the dialog on the first showPlatformRightPopupWindow call and reused
     * by later calls.
     */
    private PlatformRightClickUtils platformRightClickUtils = null;
    /**
     * Right dialog kept across showPlatformRightPopupWindow calls; null means it has not been
     * built yet.
     */
    private TopRightListDialogFragment defaultTopRightListDialogFragment;
    /**
     * Count of non-title menu entries, recomputed each time a long-press menu opens.
     */
    private int itemCount = 0;
    /**
     * Buttons behind the left dialog, set from the left key list reply or from the cached
     * cloudLeftDataList JSON.
     */
    private List<RightHandButtonBean> leftHandList;
    /**
     * Second-level buttons gathered by parentClick so that childClick can resolve a clicked child
     * by button id; entries are only ever added.
     */
    private List<RightHandButtonBean> leftChildHandList = new ArrayList<>();
    /**
     * Cloud right keys from the presenter; CommonUtils.mCloudRightList is pointed at this same
     * list object.
     */
    private List<RightHandButtonBean> cloudRightKeyList;
    /**
     * Dialog entries converted from rightHandList and from the left key list; the clear-then-fill
     * calls on them keep later readers on the same objects.
     */
    private ArrayList<TopRightContentBean> cloudRightList;
    private ArrayList<TopRightContentBean> cloudLeftList;
    /**
     * Created in initHeaderItemsView and cleared in refreshData, so the header setup has to run
     * before the first rebuild.
     */
    private List<CustomDropDownBoxBean> customDropDownBoxBeanList;
    /**
     * Children of the drop-down box currently being converted in refreshData; it is overwritten
     * for each box.
     */
    private List<CustomDropDownBoxBean.ItemsBean> itemsBeanList;
    private TopRightContentBean contentBean;
    /**
     * Flow ids gathered by goOutsidePlatformAdd; created once in initView and appended to on each
     * call.
     */
    private List<String> idsList;
    /**
     * Checked for null in onGetNextRightHandButtonList before a link is opened.
     */
    private RightHandButtonBean rightHandButtonBean;
    /**
     * Builds the fragment with its title and back flag in the arguments bundle; initData reads
     * both keys and applies them to the title bar.
     */
    public static CloudFriendCircleFragment newFragment(String title, boolean needShowBack) {
        Bundle bundle = new Bundle();
        bundle.putString("key_title", title);
        bundle.putBoolean("key_show_back", needShowBack);
        CloudFriendCircleFragment fragment = new CloudFriendCircleFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onFirstUserVisible() {
        // Shows progress, then loads the first feed page with the initial cursor (page 1, type
        // "0", empty masTime) and asks for push notices.
        showProgress();
        getCircleData(isMyCircle);
        getPushNew();
    }

    /**
     * Routes a feed load to one of two presenter calls. Own feed: loadFriendCircleDatas with the
     * page cursor and the selected friend group, plus an unread count refresh. Single friend:
     * getDynamicList keyed by minTime and friendId. Both replies arrive in getFriendCircleDate.
     */
    private void getCircleData(boolean isMyCircle) {
        if (isMyCircle) {
            mPresenter.loadFriendCircleDatas(masTime, type, pageSize, pageNum, groupId);//加载朋友圈数据
            // Passing true means that a reply with a sender but no dynamics count leaves the tab
            // badge at 0 instead of 1.
            mPresenter.updatePageUnreadCount(true);
        } else {//只看某个人的朋友圈
            // Only minTime, friendId and pageSize go to this call; pageNum and type are not sent,
            // but getFriendCircleDate still reads pageNum to decide between replacing and
            // appending.
            mPresenter.getDynamicList(minTime, friendId, pageSize);
        }
    }

    @Override
    public void onUserInvisible() {

        // Clears the host's myChatView reference while this page is hidden; the cast requires the
        // host to be a HideSoftBaseActivity.
        if (getActivity() != null) ((HideSoftBaseActivity) getActivity()).myChatView = null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_intelligent_circle;
    }

    /**
     * Binds the pull header, the header menu, the feed list and its header view, and creates the
     * lists later callbacks fill. It must run before refreshData, which uses viewPager, tabLayout,
     * mAdapter and the lists made here.
     */
    @Override
    protected void initView() {
        pullExtendView = (NewPullExtendLayout) rootView.findViewById(R.id.zidingyi_pullExtendView);
        // top follows the header state: onTop sets it and onNormal clears it, so onBackPressed
        // knows whether to collapse the header first.
        pullExtendView.setOnStateChangeListener(new NewPullExtendLayout.OnStateChangeListener() {

            @Override
            public void onNormal() {
                top = false;
            }

            @Override
            public void onTop() {
                top = true;
            }
        });
        extendListHeader = (ExtendListHeader) rootView.findViewById(R.id.zidingyi_extend_header);

        rootView.findViewById(R.id.iv_icon_retract).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retract icon scrolls to minus the header list height, while the expand icon
                // and the back handling scroll to offset 0.
                pullExtendView.smoothScrollTo(-pullExtendView.headerListHeight);
            }
        });
        // Created here so that onGetVavCodeUrl can change its url even if it arrives before
        // refreshData; each refreshData replaces it with a new instance built from the same stored
        // floatInterface.
        msimpleWebFragment = SimpleWebFragment.newInstance(CoreLib.getTransferFullUrl(SharedPreferencesUtil.getInstance().get("floatInterface", "")), "共享世界", "1");

        headerRecyclerView = extendListHeader.mRecyclerView1;
        EditText et_search = extendListHeader.et_search;
        // The search box is hidden, but its listener still filters the menu through filterData
        // whenever a search is submitted.
        extendListHeader.layout_search.setVisibility(View.GONE);
        extendListHeader.setOnSearchClickListener(new ExtendListHeader.OnSearchClickListener() {
            @Override
            public void onSearchClick(String content) {
                filterData(content);
            }
        });
        extendListHeader.miv_icon_expand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pullExtendView.smoothScrollTo(0);
            }
        });
        // Touch interception by the pull layout is switched off here.
        pullExtendView.setInterceptTouchEventEnabled(false);

        extendListHeader.commonTopMenuView.getMenuList();
        extendListHeader.commonTopMenuView.setOnMenuItemClickListener(simpleMenuItemClickListener);

        // The title bar may be missing; when present its back arrow is hidden and its menu clicks
        // go to simpleMenuItemClickListener, the same listener the top menu view uses.
        CommonTitle commonTitle = getCommonTitle();
        if (commonTitle != null) {
            commonTitle.setShowBack(false);
            commonTitle.setSimpleMenuItemClickListener(simpleMenuItemClickListener);
        }
        // Depends on headerRecyclerView, assigned from extendListHeader above.
        initHeaderItemsView();

        rootView.findViewById(R.id.iv_title_right).setOnClickListener(this);
        rootView.findViewById(R.id.iv_title_left).setOnClickListener(this);


        // Inflated without a parent because it becomes the first header of the feed wrapper, which
        // makes it adapter position 0 and shifts every post by one.
        View topView = LayoutInflater.from(getActivity()).inflate(R.layout.cloud_header_circle_push, null, false);
        pvPush = (NewPushView) topView.findViewById(R.id.pv_push);
        TextView tv_data_source = (TextView) pvPush.findViewById(R.id.tv_data_source);
        tv_peizhi = (TextView) pvPush.findViewById(R.id.tv_peizhi);
        TextView tv_kanban = (TextView) pvPush.findViewById(R.id.tv_kanban);
        // The unread banner and the two board buttons live in this header view, so their clicks
        // reach onClick just like the title icons.
        reUnread = (RelativeLayout) topView.findViewById(R.id.re_unread);
        msgAvatar = (ImageView) topView.findViewById(R.id.msg_avatar);
        tvCount = (TextView) topView.findViewById(R.id.tv_count);
        reUnread.setOnClickListener(this);
        TextView tv_personal_board = (TextView) topView.findViewById(R.id.tv_personal_board);
        tv_personal_board.setOnClickListener(this);
        TextView tv_circle_data_source = (TextView) topView.findViewById(R.id.tv_circle_data_source);
        tv_circle_data_source.setOnClickListener(this);

        // These lists are created before the presenter can call back, because refreshData,
        // onGetCloudRightKeyList and the menu builders clear and fill them.
        cloudLeftList = new ArrayList<>();
        idsList = new ArrayList<>();
        buttonIdList = new ArrayList<>();
        cloudRightKeyList = new ArrayList<>();
        cloudRightList = new ArrayList<>();
        viewPager = (ScrollControlViewPager) rootView.findViewById(R.id.viewpager);
        tabLayout = (TabLayout) rootView.findViewById(R.id.tablayout);

        // The adapter receives this list object, so later code only clears, adds to or removes
        // from it; assigning a new list would leave the adapter showing the old one.
        listBeen = new ArrayList<>();
        MomentsAdapter momentsAdapter = new MomentsAdapter(getActivity(), listBeen);

        HeaderAndFooterWrapper headerAndFooterWrapper = new HeaderAndFooterWrapper(momentsAdapter);
        headerAndFooterWrapper.addHeaderView(topView);
        // initLoadMoreWrapper receives the header wrapper; the list is then given loadMoreWrapper,
        // the adapter that every notify call in this class targets.
        initLoadMoreWrapper(headerAndFooterWrapper);
        momentsAdapter.setListener(new AdapterListener() {

            @Override
            public void onUserClicked(int position, String userId) {
                ARouterUtils.getFriendARouter().goFriendInfoActivity(userId);
            }

            @Override
            public void onPraised(int position, String itemId) {
                // The position is the post's index in listBeen; the presenter reports back through
                // goodSuccess or cancelGoodSuccess with the same index.
                mPresenter.setGood(position, itemId);
                AnalyzeEventUtils.postEvent(getActivity(), "media_bloglike");
            }

            @Override
            public void onCommented(int position, String itemId) {
                // An empty comment user id opens the input for a new comment on the post rather
                // than a reply.
                showInputMenu(position, "");
                AnalyzeEventUtils.postEvent(getActivity(), "media_blogcomment");
            }

            @Override
            public void onCancelPraised(int position, String itemId) {
                mPresenter.cancelGood(position, itemId);
            }

            @Override
            public void onCommentDelete(View v, int position, String commentId, String commentName, String commentUserId) {
                // Tapping a comment deletes it when it belongs to the current user and otherwise
                // opens a reply to its author; the delete result arrives in deleteCommentSuccess.
                if (commentUserId.equals(CoreLib.getCurrentUserId())) {
                    mPresenter.deleteComment(position, commentId);//删除自己发表的评论
                    AnalyzeEventUtils.postEvent(getActivity(), "media_blogdelete");
                } else {
                    showInputMenu(position, commentUserId);//回复别人评论
                }
            }

            @Override
            public void onDeleted(int position, String itemId) {
                // The presenter reports success through delItemSuccess, which removes the post at
                // this index.
                mPresenter.deleteItem(position, itemId);//删除发表的动态
            }

            @Override
            public void onImageClicked(View view, int position, int item, ArrayList<String> imagUrls) {
                // Null or empty image lists open nothing; otherwise the viewer starts at the
                // tapped image index.
                if (imagUrls != null && imagUrls.size() > 0)
                    BigPicScanActivity.startActivity(getActivity(), view, imagUrls, item);
            }

            @Override
            public void onLocationClick(String data) {

                // The location arrives as JSON text; when parsing yields null nothing opens,
                // otherwise the parsed bean travels to the details page as an extra.
                LocationDataBean locationData = GsonUtils.parseJsonWithGson(data, LocationDataBean.class);
                if (locationData != null) {
                    LogUtils.i(locationData.toString());
                    Intent intent = new Intent(getActivity(), LocationDetailsActivity.class);
                    intent.putExtra("location_bean", locationData);
                    startActivity(intent);
                }
            }

            @Override
            public void onVideoClick(VideoContentModule urlModule) {

            }
        });

        RecyclerView lvCircleList = (RecyclerView) rootView.findViewById(R.id.lv_circle_list);
        // The layout manager lays out 300 extra pixels beyond the visible area.
        lvCircleList.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            protected int getExtraLayoutSpace(RecyclerView.State state) {
                return 300;
            }
        });
        lvCircleList.setAdapter(loadMoreWrapper);

    }


    /**
     * Both lists must be non-null; if either is missing the previous configuration stays and no
     * rebuild happens. Called by the presenter and directly by initData with cached data.
     */
    @Override
    public void onGetCustomDropDownBoxBeanList(List<CustomDropDownBoxBean> list, List<CustomDropDownBoxBean.ItemsBean> list1) {
        if (list != null && list1 != null) {
            mCustomDropDownBoxList = list;
            mCustomDropDownBoxListall = list1;
            refreshData();
        }

    }

    /**
     * Drop-down boxes and their flattened items as last delivered; refreshData, setRightFragment,
     * getTabDropDownBox and changeSmartUrl read the first, and the second is published as
     * CommonUtils.mCloudPlatFormList.
     */
    private List<CustomDropDownBoxBean> mCustomDropDownBoxList;
    private List<CustomDropDownBoxBean.ItemsBean> mCustomDropDownBoxListall;

    /**
     * A non-empty next-level list opens the right-key info page for myTopMenuBean. Otherwise, when
     * rightHandButtonBean is set, an empty link shows an error and a non-empty link opens a web
     * page on the topmost activity in CoreLib.activityList, titled with the menu entry name.
     */
    @Override
    public void onGetNextRightHandButtonList(List<RightHandButtonBean> rightHandButtonDataList, String buttonId, String link) {
        if (rightHandButtonDataList != null && rightHandButtonDataList.size() > 0) {
            ARouterUtils.getPersonalARouterUtils().MyRightKeyInfoActivity(myTopMenuBean.getName(), myTopMenuBean.getButtonId(), myTopMenuBean.isCanDel());

        } else {
            if (rightHandButtonBean != null) {
                if (TextUtils.isEmpty(link)) {
                    showError("暂无链接");
                } else {
                    // The topmost activity is the last element of CoreLib.activityList; the size
                    // check keeps get() in range and myTopMenuBean supplies the page title.
                    if (CoreLib.activityList != null && CoreLib.activityList.size() > 0 && myTopMenuBean != null) {
                        Activity activity = CoreLib.activityList.get(CoreLib.activityList.size() - 1);
                        SimpleWebActivity.startActivity(activity, CoreLib.getTransferFullUrl(link), myTopMenuBean.getName());
                    }
                }
            }
        }
    }

    /**
     * Replaces buttonIdList with the button ids of a non-empty reply in reply order; a null or
     * empty reply keeps the old ids.
     */
    @Override
    public void onGetCloudRightPullPlatformList(List<HomePlatformBean> homePlatformBeans) {
        if (homePlatformBeans != null && homePlatformBeans.size() > 0) {
            buttonIdList = new ArrayList<>();
            for (HomePlatformBean homePlatformBean : homePlatformBeans) {
                buttonIdList.add(homePlatformBean.getButtonId());
            }
        }
    }

    /**
     * Rebuilds mTopMenuList from the snapshot mTempTopList. Title rows are always kept so that
     * group headings stay visible; for the filter "ab", entries named "xaby" and every title
     * remain, and an empty filter restores the whole snapshot.
     */
    private void filterData(String filterStr) {
        mTopMenuList.clear();
        if (TextUtils.isEmpty(filterStr)) {
            mTopMenuList.addAll(mTempTopList);
        } else {
            for (MyTopMenuBean dataBean : mTempTopList) {
                // contains() is case-sensitive, and getName() must be non-null for non-title
                // entries.
                if (dataBean.getName().contains(filterStr) || dataBean.isTitle()) {
                    mTopMenuList.add(dataBean);
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 初始化菜单按键view
     */
    private void initHeaderItemsView() {
        // Builds the header menu adapter over mTopMenuList; this fragment receives both item
        // clicks and the item view callbacks such as onItemCheckChange.
        customDropDownBoxBeanList = new ArrayList<>();
        mTopMenuList = new ArrayList<>();
        mAdapter = new TopMenuAdapter(getActivity(), mTopMenuList, "app_custom");
        mAdapter.setTabFlag("custom");
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        headerRecyclerView.setLayoutManager(layoutManager);
        headerRecyclerView.setDragAdapter(mAdapter);

        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemViewListener(this);
    }

    /**
     * Entries replace the contents of cloudRightKeyList, which CommonUtils.mCloudRightList also
     * references.
     */
    @Override
    public void onGetCloudRightKeyList(List<RightHandButtonBean> rightHandButtonDataList) {
        // A null or empty reply leaves the previous entries in place; otherwise the list is
        // refilled in place, so the static reference keeps seeing current contents.
        if (rightHandButtonDataList != null && rightHandButtonDataList.size() > 0) {
            cloudRightKeyList.clear();
            cloudRightKeyList.addAll(rightHandButtonDataList);
            CommonUtils.mCloudRightList = cloudRightKeyList;
        }
    }

    /**
     * Only the first nav-code entry is used. It supplies the shared-world address and the default
     * app id for tab 0, then starts the role query that sets defaultType.
     */
    @Override
    public void onGetVavCodeUrl(List<navCodeBean> naDataList) {
        if (naDataList != null && naDataList.size() > 0) {
            navCodeBean dataBean = naDataList.get(0);
            if (dataBean != null) {
                murl = dataBean.getFloatInterface();
                // Persisted because refreshData and tab 1's selection handlers read floatInterface
                // from preferences, not from murl.
                SharedPreferencesUtil.getInstance().put("floatInterface", dataBean.getFloatInterface());
                defaultAppId = dataBean.getAppId();
                // judgeType replies asynchronously; a right menu built for tab 0 before the reply
                // sends an empty view type.
                judgeType();
                // Updates the current shared-world instance; a later refreshData replaces it with
                // one built from the stored address.
                msimpleWebFragment.hasTitle = false;
                msimpleWebFragment.changeUrl(CoreLib.getTransferFullUrl(murl));
            }
        }
    }

    /**
     * Queries the current user's role in defaultAppId. A successful reply with state 1 sets
     * defaultType to "533"; any other reply sets "532". No value is set when the request fails
     * before onNext.
     */
    private void judgeType() {
        CommonHttpUtils.getjudgeRoleByApp("1,2,3,4,5,6", CoreLib.getCurrentUserId(), defaultAppId).subscribe(new MySubscribe<BaseModule<Object>>() {
            @Override
            public void onNext(BaseModule<Object> objectBaseModule) {
                if (objectBaseModule.isSuccess() && objectBaseModule.getState() == 1) {
                    defaultType = "533";
                } else {
                    defaultType = "532";
                }
            }
        });
    }

    /**
     * Tears down the pager and rebuilds tabs and header menu from mCustomDropDownBoxList. Tab 0 is
     * the smart board, tab 1 the shared-world page, then one tab per box with nonzero show_type;
     * each box also adds a title row and one row per item to the menu. Example: boxes with
     * show_type 1, 0, 1 give tabs 0 to 3, where tab 2 comes from the first box and tab 3 from the
     * third.
     */
    private void refreshData() {
        // Any exception from clearing the old adapter is swallowed so that the rebuild continues.
        try {
            if (viewPager != null && tabLayout != null) {
                if (fragmentAdapter != null)
                    fragmentAdapter.clear(viewPager);
                viewPager.setAdapter(null);
            }
        } catch (Exception e) {

        }
        mtab.clear();
        mfragments.clear();
        // fragmentAdapter stays null until initviewPager runs at the end of the tab loop.
        fragmentAdapter = null;
        List<MyTopMenuBean> dataBeans = new ArrayList<>();

        mtab.add("智能看板");
        // A stored smart board url wins; otherwise one is composed from CoreConstant.smartUrlPart
        // and the base url.
        String smartFactoryUrl = SharedPreferencesUtil.getInstance().get("smartFactoryUrl", "");
        if (TextUtils.isEmpty(smartFactoryUrl)) {
            String url;
            // When the current app id is in CoreLib.appidList the third argument is plain
            // smartType, otherwise smartType followed by the current app id, e.g. "factory" plus
            // an app id "A1" gives "factoryA1".
            if (CoreLib.appidList.contains(CoreLib.getCurrentAppID())) {
                url = String.format(CoreConstant.smartUrlPart, smartType, CoreLib.getPlatformID(), smartType);
            } else {
                url = String.format(CoreConstant.smartUrlPart, smartType, CoreLib.getPlatformID(), smartType + CoreLib.getCurrentAppID());
            }
            smartFactoryUrl = CoreLib.getBaseUrl() + url;
        }
        LogUtils.e("-----mSmartWebFragment---------" + smartFactoryUrl);
        // The smart page is rebuilt on every refresh with its title hidden and loads the
        // transferred full url.
        mSmartWebFragment = SupportH5WebFragment.newInstance2(CoreLib.getTransferFullUrl(smartFactoryUrl), "智能看板", false, true);
        CoreLib.istop = true;
        mSmartWebFragment.setHiddenTitle(true);
        mfragments.add(mSmartWebFragment);

        mtab.add("共享世界");
        // Built with the stored floatInterface, which onGetVavCodeUrl writes.
        msimpleWebFragment = SimpleWebFragment.newInstance(CoreLib.getTransferFullUrl(SharedPreferencesUtil.getInstance().get("floatInterface", "")), "共享世界", "1");
        msimpleWebFragment.hasTitle = false;
        mfragments.add(msimpleWebFragment);
        // Without drop-down boxes only the two fixed tabs are built and the menu stays empty.
        if (mCustomDropDownBoxList != null && mCustomDropDownBoxList.size() > 0) {
            // smartCheckChange is set when a box with platform source zdyznkb is toggled; it is
            // consumed once here, and changeSmartUrl runs only when the presenter reports that no
            // smart product was bought.
            if (smartCheckChange) {
                smartCheckChange = false;
                if (!mPresenter.isBuySmart()) {
                    changeSmartUrl();
                }
            }
            customDropDownBoxBeanList.clear();

            for (CustomDropDownBoxBean customDropDownBoxBean : mCustomDropDownBoxList) {

                // Boxes with show_type 0 get no tab but still add their title row and items to the
                // menu; getTabDropDownBox skips them the same way.
                if (customDropDownBoxBean.getShow_type() != 0) {
                    String tabTitle;
                    // Boxes from this platform source get a fixed tab title instead of their group
                    // name; setRightFragment recognises the same source and builds a fixed
                    // two-entry menu for that tab.
                    if (TextUtils.equals("sqsjyxglzpt", customDropDownBoxBean.getPlatformSource().toString())) {
                        tabTitle = "账户";

                    } else {
                        tabTitle = customDropDownBoxBean.getGroupName();
                    }
                    mtab.add(tabTitle);
                    // Each custom tab gets a BlogWebFragment keyed by the box's platform source;
                    // the tab listener later reads its mistop flag.
                    BlogWebFragment wbFragment = BlogWebFragment.newFragment(customDropDownBoxBean.getPlatformSource().toString());
                    mfragments.add(wbFragment);

                }

                // One title row per box; its id is the group name, which the child rows copy as
                // their group type.
                MyTopMenuBean item = MyTopMenuBean.newTitle(customDropDownBoxBean.getGroupName());

                item.setId(customDropDownBoxBean.getGroupName());
                item.setAppId(customDropDownBoxBean.getAppId());
                item.setFlowId(customDropDownBoxBean.getFlowId());
                item.setDataType(customDropDownBoxBean.getShowType());
                item.setPlatformSource(String.valueOf(customDropDownBoxBean.getPlatformSource()));
                item.setDataSource(customDropDownBoxBean.getDataSource());
                item.setGroupKey(customDropDownBoxBean.getGroupKey());
                item.setSortcode(customDropDownBoxBean.getSortcode());
                item.setSort(customDropDownBoxBean.getSort());
                item.setFlag(customDropDownBoxBean.getFlag());
                item.setJumpType(customDropDownBoxBean.getJumpType());
                item.setAddUrl(customDropDownBoxBean.getAddUrl());
                item.setAppFlowId(customDropDownBoxBean.getAppFlowId());
                item.setIsChecked(customDropDownBoxBean.getIsChecked());
                item.setShow_type(customDropDownBoxBean.getShow_type());

                dataBeans.add(item);
                // itemsBeanList is a field and is overwritten for each box.
                itemsBeanList = customDropDownBoxBean.getItems();

                if (itemsBeanList != null && itemsBeanList.size() > 0) {
                    for (CustomDropDownBoxBean.ItemsBean newdataListBean : itemsBeanList) {
                        // Child rows inherit group type, group key and platform source from their
                        // title row so that onItemCheckChange can pick a branch by group.
                        MyTopMenuBean item1 = new MyTopMenuBean(1, newdataListBean.getTitle());
                        item1.setImagRes(newdataListBean.getImagRes());
                        item1.setCanDel(newdataListBean.isCanDel());
                        item1.setPage("1");
                        item1.setGroupType(item.getId());
                        item1.setGroupKey(item.getGroupKey());
                        item1.setPlatformSource(item.getPlatformSource());

                        item1.setName(newdataListBean.getTitle());
                        item1.setIsSelect(newdataListBean.getIsShow());
                        // A child without its own id falls back to its app id.
                        if (!TextUtils.isEmpty(newdataListBean.getId())) {
                            item1.setId(newdataListBean.getId());
                        } else {
                            item1.setId(newdataListBean.getAppId());
                        }

                        item1.setFlowId(newdataListBean.getFlowId());

                        item1.setButtonId(newdataListBean.getButtonId());
                        item1.setLevel(newdataListBean.getLevel());
                        // The item's param becomes the row's url.
                        item1.setUrl(newdataListBean.getParam());
                        item1.setDescribe(newdataListBean.getDescribes());
                        item1.setAppFlowId(newdataListBean.getAppFlowId());
                        item1.setDataType(newdataListBean.getDataType());
                        item1.setSortcode(newdataListBean.getSortcode());
                        item1.setSort(newdataListBean.getSort());
                        item1.setIsCaas(newdataListBean.getIsCaas());
                        item1.setAppId(newdataListBean.getAppId());
                        item1.setAppCatoryId(newdataListBean.getAppCatoryId());
                        item1.setNodeId(newdataListBean.getNodeId());
                        item1.setRemarks(newdataListBean.getRemarks());
                        item1.setNavWorkPlaceDataListV2Flag(newdataListBean.isNavWorkPlaceDataListV2Flag());
                        item1.setJumpType(newdataListBean.getJumpType());
                        item1.setAddUrl(newdataListBean.getAddUrl());
                        item1.setIsChecked(newdataListBean.getIsChecked());
                        item1.setImageUrl(newdataListBean.getAppLogo());
                        item1.setState(newdataListBean.getState());
                        item1.setShow_type(newdataListBean.getShow_type());

                        dataBeans.add(item1);
                    }
                }

            }

        }

        // The pager is built only after mfragments and mtab are complete, because the adapter is
        // created over these two lists.
        initviewPager();
        // Every built row is marked page "3" and given the first icon resource of the array.
        for (int i = 0; i < dataBeans.size(); i++) {
            dataBeans.get(i).setPage("3");

            int[] iconRes = new int[]{
                    R.drawable.icon_pingtaixz_blue,
                    R.drawable.icon_pingtaixz_cyan,
                    R.drawable.icon_pingtaixz_deep_green,
                    R.drawable.icon_pingtaixz_green,
                    R.drawable.icon_pingtaixz_orange,
                    R.drawable.icon_pingtaixz_yellow,
                    R.drawable.icon_pingtaixz_blue,
                    R.drawable.icon_pingtaixz_cyan,
                    R.drawable.icon_pingtaixz_deep_green,
                    R.drawable.icon_pingtaixz_green,
                    R.drawable.icon_pingtaixz_orange,
                    R.drawable.icon_pingtaixz_yellow,
                    R.drawable.icon_pingtaixz_orange,
            };
            dataBeans.get(i).setDrawableResId(iconRes[0]);
        }

        // allHeaderData keeps every built row, hidden ones included, while mTopMenuList receives
        // only shown rows.
        allHeaderData = new ArrayList<>();
        allHeaderData.addAll(dataBeans);
        mTopMenuList.clear();


        List<MyTopMenuBean> showAllDatas = new ArrayList<>();
        // Rows whose isShow flag is false are left out of the header menu.
        for (MyTopMenuBean dataBean : dataBeans) {
            if (dataBean.getIsShow()) {
                showAllDatas.add(dataBean);
            }
        }
        // TopMenuDbUtils adds its entry for page "3" with the given group label, drops entries
        // filtered for page "3" and converts the result before it replaces the menu.
        List<MyTopMenuBean> dbDatas = TopMenuDbUtils.addAddItem2("3", "第三方平台选择", showAllDatas);
        List<MyTopMenuBean> myTopMenuBeans = TopMenuDbUtils.filterDelData(dbDatas, "3");
        List<MyTopMenuBean> resultDatas = TopMenuDbUtils.convertPageList(myTopMenuBeans);
        mTopMenuList.clear();
        mTopMenuList.addAll(resultDatas);

        // The first menu row's app id triggers the cloud right key request, whose reply arrives in
        // onGetCloudRightKeyList.
        if (mTopMenuList != null && mTopMenuList.size() > 0) {
            MyTopMenuBean topMenuBean = mTopMenuList.get(0);
            mPresenter.getCloudRightKey(topMenuBean.getAppId());
        }

        /**
         * 保存下拉框选中的
         */
        CommonUtils.mCloudList = mTopMenuList;
        // The three static CommonUtils fields publish the menu and box data. mCloudList is the
        // same object as mTopMenuList, so later clears and refills here are visible through it.
        CommonUtils.mCloudPlatFormList = mCustomDropDownBoxListall;
        CommonUtils.mCustomDropDownBoxList = mCustomDropDownBoxList;
        // Tells other screens that the platform data in CommonUtils has changed.
        new UIEvent("event_main_platform").post();
        mAdapter.notifyDataSetChanged();
        // The filter snapshot is taken last so that it matches exactly what the adapter now shows.
        mTempTopList.clear();
        mTempTopList.addAll(mTopMenuList);
    }

    private ArrayList<MyTopMenuBean> allHeaderData;

    /**
     * Drops existing add rows, lets TopMenuDbUtils insert them for page "3", then keeps only shown
     * rows.
     */
    private void addAddItem() {
        delAddItem();
        List<MyTopMenuBean> myTopMenuBeans = TopMenuDbUtils.addAddItem("3", mTopMenuList);
        mTopMenuList.clear();
        List<MyTopMenuBean> showAllDatas = new ArrayList<>();
        for (MyTopMenuBean dataBean : myTopMenuBeans) {
            if (dataBean.getIsShow()) {
                showAllDatas.add(dataBean);
            }
        }
        mTopMenuList.addAll(showAllDatas);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Keeps only rows that are shown and are not add rows, refilling mTopMenuList in place.
     */
    private void delAddItem() {
        List<MyTopMenuBean> newMenuItemList = new ArrayList<>();
        for (MyTopMenuBean dataBean : mTopMenuList) {
            if (dataBean.getIsShow() && !dataBean.isAddItem()) {
                newMenuItemList.add(dataBean);
            }
        }
        mTopMenuList.clear();
        mTopMenuList.addAll(newMenuItemList);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 检查下是否是编辑状态
     */
    private void checkIsEditState() {
        // Counts rows that are neither titles nor add rows. With none, edit state is on; otherwise
        // edit state is off and add rows are removed. Example: a title and an add row give 0, so
        // edit state stays on.
        int num = 0;
        for (MyTopMenuBean dataBean : mTopMenuList) {
            if (!dataBean.isTitle() && !dataBean.isAddItem()) {
                num++;
            }
        }
        boolean isEditState = num > 0 ? false : true;
        mAdapter.setEditState(isEditState);
        if (!isEditState) {
            delAddItem();
        }
    }


    /**
     * Pull refresh restarts both cursors: page 1, type "0", masTime now and minTime "0". isRefresh
     * keeps the shown posts if the reply carries no list.
     */
    @Override
    protected void onLayoutRefresh() {
        super.onLayoutRefresh();
        isRefresh = true;
        canLoadMore = true;
        pageNum = 1;
        type = "0";
        // String.valueOf of the millisecond clock, such as "1700000000000", becomes the upper time
        // bound of the first page.
        masTime = String.valueOf(System.currentTimeMillis());
        minTime = "0";
        getCircleData(isMyCircle);
        getPushNew();
    }

    /**
     * Runs only while canLoadMore is true; after a 500 ms timer it asks for the next page on the
     * main thread.
     */
    @Override
    public void onLoadMoreRequested() {
        if (canLoadMore) {
            Observable.timer(500, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                @Override
                public void call(Long aLong) {
                    isRefresh = false;
                    // pageNum above 1 makes getFriendCircleDate append, and type "2" marks a
                    // following page; masTime already holds the last reply's minimum timestamp.
                    pageNum++;
                    type = "2";
                    getCircleData(isMyCircle);
                }
            });
        }
    }

    /**
     * Posts of the feed, shared with MomentsAdapter; feed index i is adapter position i + 1
     * because of the header view.
     */
    private List<FriendCircleDomain.ListBean> listBeen;


    /**
     * Reacts to app-wide UI events on the main thread after the base class has handled them.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUIEvent(UIEvent uiEvent) {
        super.onUIEvent(uiEvent);
        switch (uiEvent.getEvent()) {

            // Returns to the own feed from page 1 with a fresh time bound and shows progress while
            // loading.
            case "event_sub_friend_circle":
                pageNum = 1;
                masTime = String.valueOf(System.currentTimeMillis());
                type = "0";
                isMyCircle = true;
                showProgress();
                getCircleData(isMyCircle);
                break;
            case "event_new_circle_message"://更新朋友圈消息小红点提示
                mPresenter.updatePageUnreadCount(false);
                break;
            case "event_change_mine_information"://修改个人信息刷新朋友圈
                pageNum = 1;
                masTime = String.valueOf(System.currentTimeMillis());
                type = "0";
                getCircleData(isMyCircle);
                break;
            // The announcement event re-requests push notices.
            case "event_blob_announcement":
                getPushNew();
                break;
            case "event_choose_friend_look_circle"://选择好友看他的朋友圈
                friendId = uiEvent.getMessage();
                pageNum = 1;
                // An empty minTime starts the chosen friend's posts from the newest; pageNum 1
                // makes the reply replace the list.
                minTime = "";
                isMyCircle = false;

                getCircleData(isMyCircle);
                break;
            // A group change reloads with an empty cursor and type "0" from page 1.
            case "event_change_friend_circle_group":
                groupId = uiEvent.getMessage();//分组id
                refreshFriendCircleDatas();
                break;
            // All four events re-request the drop-down configuration; the reply flows through
            // onGetCustomDropDownBoxBeanList into refreshData.
            case "event_refresh_right_hand_list":
            case "event_update_custom_page":
            case "event_refresh_zidingyi_top_platform":
            case "event_refresh_main_platform":
                getTopData();
                break;
            case "event_update_main_platform":
                // Only the tab-0 cache is cleared; the next right-menu build for tab 0 queries
                // again.
                rightResponseHandList.clear();
                break;
            case "event_refresh_smart_url":
                // Selects tab 0 first; a failure to select is logged and the new url is still
                // applied when the message carries one.
                if (tabLayout != null) {
                    try {
                        tabLayout.getTabAt(0).select();
                    } catch (Exception e) {
                        LogUtils.e(e.getMessage());
                    }
                    String smartUrl = uiEvent.getMessage();
                    if (!TextUtils.isEmpty(smartUrl)) {
                        mSmartWebFragment.changeUrl(CoreLib.getTransferFullUrl(smartUrl));
                    }
                }
                break;

        }
    }

    /**
     * Requests the drop-down configuration for the custom detail type; the result reaches
     * onGetCustomDropDownBoxBeanList.
     */
    public void getTopData() {
        mPresenter.getCustomDropDownBoxBean(CoreConstant.RightKeyTypes.custom_Detail);
    }

    /**
     * Reloads the own feed for groupId with an empty cursor from page 1.
     */
    private void refreshFriendCircleDatas() {
        // masTime and type are not reset here; the request gets an empty cursor and type "0"
        // directly.
        pageNum = 1;
        mPresenter.loadFriendCircleDatas("", "0", pageSize, pageNum, groupId);
    }


    /**
     * 显示评论输入框
     */
    private void showInputMenu(int position, String commentUserId) {
        // Asks listeners to open the comment editor, then adjusts chatY after 200 ms.
        new UIEvent("event_friend_edit").post();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SoftHeightUtils instance = SoftHeightUtils.getInstance();
                int mSoftKeyboardHeight = instance.getSoftHeight();
                // chatY 0 becomes 795; a value above 1200 is lowered by the keyboard height, e.g.
                // 1500 with a 600-pixel keyboard gives 900.
                if (chatY == 0) {
                    chatY = 795;
                }

                if (chatY > 1200) {
                    chatY = chatY - mSoftKeyboardHeight;
                }
            }
        }, 200);

        // If the window's soft input mode is always-hidden combined with resize or pan, it is set
        // to always-hidden with pan.
        if (getActivity() != null) {
            if (getActivity().getWindow().getAttributes().softInputMode == (WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                    || getActivity().getWindow().getAttributes().softInputMode == (WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)) {
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            }

        }
        // position must be a valid index of listBeen; the loop searches the post's comments for
        // the replied-to user.
        List<FriendComment> myFriendComments = listBeen.get(position).getComments();
        if (myFriendComments != null && myFriendComments.size() > 0) {
            for (FriendComment myFriendComment : myFriendComments) {
                if (TextUtils.equals(myFriendComment.getUserId(), commentUserId)) {
                    String name = myFriendComment.getMemoName();
                    break;
                }
            }
        }
    }

    /**
     * Appends the new comment after the existing ones, creating the list if the post had none, and
     * redraws the post at position + 1 because of the header.
     */
    @Override
    public void onCommentSuccess(int position, String itemId, FriendComment data) {
        if (listBeen.get(position).getComments() == null) listBeen.get(position).setComments(new ArrayList<>());
        // Adding at index size appends, e.g. a post with 3 comments gets the new one at index 3.
        int size = listBeen.get(position).getComments() != null ? listBeen.get(position).getComments().size() : 0;
        listBeen.get(position).getComments().add(size, data);
        loadMoreWrapper.notifyItemChanged(position + 1);
    }

    /**
     * Removes the first comment whose id matches the reported value, then redraws that post;
     * nothing changes if no id matches.
     */
    @Override
    public void deleteCommentSuccess(int position, String deleteCommentUserId) {


        if (listBeen != null) {
            FriendCircleDomain.ListBean listBean = listBeen.get(position);
            if (listBean != null) {
                if (listBean.getComments() != null && listBean.getComments().size() > 0) {
                    // This local list shadows the field listBeen, which is why the removal below
                    // goes through this.listBeen.
                    List<FriendComment> listBeen = listBean.getComments();
                    int deleteIndex = -1;
                    for (int i = 0; i < listBeen.size(); i++) {
                        if (TextUtils.equals(listBeen.get(i).getId(), deleteCommentUserId)) {
                            deleteIndex = i;
                            break;
                        }
                    }
                    if (deleteIndex >= 0) {
                        this.listBeen.get(position).getComments().remove(deleteIndex);
                        loadMoreWrapper.notifyItemChanged(position + 1);
                    }
                }

            }
        }
    }

    /**
     * Adds the current user's praise to the post unless one with the same display name is already
     * there, then redraws the post.
     */
    @Override
    public void goodSuccess(int position, String itemId) {
        FriendCircleDomain.ListBean listBean = listBeen.get(position);
        List<FriendDianZan> praises = listBean.getPraises();

        if (praises == null) {
            praises = new ArrayList<>();
            listBean.setPraises(praises);
        }
        // The display name comes from the local friend record of the current user when it exists,
        // otherwise from the current user name.
        FriendList friend = DbManager.getFriend(CoreLib.getCurrentUserId());
        String userName = friend != null ? friend.getShowName() : CoreLib.getCurrentUserName();
        boolean hasAdd = false;
        // Duplicates are detected by memo name, not by user id; every praise in the list needs a
        // non-null memo name for this comparison.
        for (FriendDianZan item : praises) {
            if (item.getMemoName().equals(userName)) {
                hasAdd = true;
                break;
            }
        }
        if (!hasAdd) {
            // The new praise is stored in the circle database and shown first in the list.
            FriendDianZan mFriendDianZan = new FriendDianZan(null, listBean.getId(), CoreLib.getCurrentUserId(), System.currentTimeMillis(), userName, "");
            //保存点赞
            CircleDBManger.saveCircleZan(mFriendDianZan);
            praises.add(0, mFriendDianZan);
        }
        loadMoreWrapper.notifyItemChanged(position + 1);
    }

    /**
     * Removes the first praise whose user id equals the current user's id; if none matches the
     * post is not redrawn.
     */
    @Override
    public void cancelGoodSuccess(int position, String cancelGoodId) {
        List<FriendDianZan> listFriendDianZan = listBeen.get(position).getPraises();
        if (listFriendDianZan != null && listFriendDianZan.size() > 0) {
            int index = -1;
            for (int i = 0; i < listFriendDianZan.size(); i++) {
                if (TextUtils.equals(listFriendDianZan.get(i).getUserId(), CoreLib.getCurrentUserId())) {
                    index = i;
                    break;
                }
            }
            if (index >= 0) {
                this.listBeen.get(position).getPraises().remove(index);
                loadMoreWrapper.notifyItemChanged(position + 1);
            }
        }
    }

    /**
     * Removes the post and notifies position + 1, its adapter slot behind the header.
     */
    @Override
    public void delItemSuccess(int position, String deleteItemId) {
        listBeen.remove(position);
        loadMoreWrapper.notifyItemRemoved(position + 1);

    }

    /**
     * Applies a feed reply. With a list: both cursors become its minimum timestamp, the first page
     * replaces listBeen and later pages append, and a page shorter than pageSize ends paging.
     * Without a list: outside a refresh, a first page clears the posts and paging ends; during a
     * refresh nothing changes.
     */
    @Override
    public void getFriendCircleDate(FriendCircleDomain friendCircleDomain) {
        hideProgress();
        if (friendCircleDomain.getList() != null) {
            masTime = friendCircleDomain.getMinTimeStamp();
            minTime = friendCircleDomain.getMinTimeStamp();
            // Example: pageNum 1 with 20 posts replaces the list and keeps paging on; pageNum 3
            // with 5 posts appends them and stops paging.
            if (pageNum <= 1) {
                listBeen.clear();
            }


            listBeen.addAll(friendCircleDomain.getList());
            loadMoreWrapper.notifyDataSetChanged();
            //判断是否还有数据，如果没有则显示已经全部加载 没有数据可以加载了
            if (friendCircleDomain.getList().size() < pageSize) {
                canLoadMore = false;
                hasMore(false, listBeen, true);
            } else {
                canLoadMore = true;
                hasMore(true, listBeen, true);
            }
        } else {
            // During a pull refresh a reply without a list leaves posts and canLoadMore unchanged.
            if (!isRefresh) {
                if (pageNum <= 1) {
                    listBeen.clear();
                    loadMoreWrapper.notifyDataSetChanged();
                }

                canLoadMore = false;
                hasMore(false, listBeen, true);
            }

        }
    }

    /**
     * A failed load hides progress and stops paging; the shown posts stay.
     */
    @Override
    public void onGetFriendCircleDateFail() {
        hideProgress();
        canLoadMore = false;
        hasMore(false, listBeen, true);
    }

    /**
     * Gives the presenter the live list, so positions it reports refer to the current listBeen.
     */
    @Override
    public List<FriendCircleDomain.ListBean> getList() {
        return listBeen;
    }

    /**
     * Copies the pushes into dataBeansChoose, shows the first one and installs handlers for
     * configuration, source choice, details and the board; the list is expected to have at least
     * one entry.
     */
    @Override
    public void getPushListSuccess(List<PushDetails> dataBeanList) {
        dataBeansChoose.clear();
        dataBeansChoose.addAll(dataBeanList);

        pvPush.setContent(dataBeanList.get(0));
        pvPush.setClickListener(new NewPushView.ClickListener() {
            @Override
            public void config() {
                // Opens the configuration page with the configuration label's current text as
                // title.
                SimpleWebActivity.startActivity(getActivity(), CoreLib.getTransferFullUrl("/Blog/V_ConfigPlatform.do", false), tv_peizhi.getText().toString());
            }

            @Override
            public void dataSourceClick(View view, String meidaId, String pfName) {
                // Marks the source to show: by media id when one is given, otherwise by platform
                // name. Example: media id "m2" checks only entries with media id "m2".
                for (PushDetails choose : dataBeansChoose) {
                    if (TextUtils.isEmpty(meidaId)) {
                        if (TextUtils.equals(pfName, choose.getPfName())) {
                            choose.setChecked(true);
                        } else {
                            choose.setChecked(false);
                        }
                    } else {
                        if (TextUtils.equals(meidaId, choose.getMediaId())) {
                            choose.setChecked(true);
                        } else {
                            choose.setChecked(false);
                        }
                    }
                }
                // The popup lists dataBeansChoose; choosing an entry repeats the marking rule with
                // that entry's values and shows it in the push view.
                CommonDialogUtils.showTopRightWritePopupWindow(getActivity(), dataBeansChoose, view, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        PushDetails pushDetails = dataBeansChoose.get(position);
                        String chooseMedia = pushDetails.getMediaId();
                        String choosePlatformName = pushDetails.getPfName();
                        for (PushDetails choose : dataBeansChoose) {
                            if (TextUtils.isEmpty(chooseMedia)) {
                                if (TextUtils.equals(choosePlatformName, choose.getPfName())) {
                                    choose.setChecked(true);
                                } else {
                                    choose.setChecked(false);
                                }
                            } else {
                                if (TextUtils.equals(chooseMedia, choose.getMediaId())) {
                                    choose.setChecked(true);
                                } else {
                                    choose.setChecked(false);
                                }
                            }
                        }
                        pvPush.setContent(pushDetails);
                    }
                });
            }

            @Override
            public void inDetails(PushDetails item) {
                // Opens push details for the account set and platform name; the id extra is added
                // only when the push has a media id.
                String orgid = item.getAccountSets();
                String org_name = item.getPfName();
                Intent intent = new Intent(getActivity(), PushMsgDetailsActivity.class);
                intent.putExtra("org_id", orgid);
                intent.putExtra("org_name", org_name);
                if (!TextUtils.isEmpty(item.getMediaId())) {
                    intent.putExtra("id", item.getMediaId());
                }
                startActivity(intent);
                AnalyzeEventUtils.postEvent(getActivity(), "media_comBlog");
            }

            // Without a push item the board gets an empty org id, the given platform name and an
            // empty media id; with one, an empty org id or name falls back to the current
            // platform's id or name.
            @Override
            public void kanban(PushDetails item, String pfName) {
                Intent intent = new Intent(getActivity(), PushMsgListActivity.class);
                if (item != null) {
                    String orgid = item.getAccountSets();
                    String mediaId = item.getMediaId();
                    String org_name = item.getPfName();
                    intent.putExtra(PushMsgListActivity.ORG_ID, TextUtils.isEmpty(orgid) ? CoreLib.getPlatformID() : orgid);
                    intent.putExtra(PushMsgListActivity.ORG_NAME, TextUtils.isEmpty(org_name) ? CoreLib.getPlatformName() : org_name);
                    intent.putExtra(PushMsgListActivity.MEDIA_ID, !TextUtils.isEmpty(mediaId) ? mediaId : "");
                } else {
                    intent.putExtra(PushMsgListActivity.ORG_ID, "");
                    intent.putExtra(PushMsgListActivity.ORG_NAME, pfName);
                    intent.putExtra(PushMsgListActivity.MEDIA_ID, "");
                }
                startActivity(intent);
            }
        });
    }

    /**
     * With no pushes the view shows empty content; source clicks only show a toast and details
     * open without extras.
     */
    @Override
    public void getPushListError() {
        hideRefresh();
        pvPush.setContent(null);
        pvPush.setClickListener(new NewPushView.ClickListener() {
            @Override
            public void config() {
                SimpleWebActivity.startActivity(getActivity(), CoreLib.getTransferFullUrl("/Blog/V_ConfigPlatform.do", false), tv_peizhi.getText().toString());
            }

            @Override
            public void dataSourceClick(View view, String pfId, String pfName) {
                UiUtil.showToast(R.string.no_data1);
            }

            @Override
            public void inDetails(PushDetails item) {
                Intent intent = new Intent(getActivity(), PushMsgDetailsActivity.class);
                startActivity(intent);
            }

            @Override
            public void kanban(PushDetails item, String pfName) {
                Intent intent = new Intent(getActivity(), PushMsgListActivity.class);
                if (item != null) {
                    String orgid = item.getAccountSets();
                    String mediaId = item.getMediaId();
                    String org_name = item.getPfName();
                    intent.putExtra(PushMsgListActivity.ORG_ID, TextUtils.isEmpty(orgid) ? CoreLib.getPlatformID() : orgid);
                    intent.putExtra(PushMsgListActivity.ORG_NAME, TextUtils.isEmpty(org_name) ? CoreLib.getPlatformName() : org_name);
                    intent.putExtra(PushMsgListActivity.MEDIA_ID, !TextUtils.isEmpty(mediaId) ? mediaId : "");
                } else {
                    intent.putExtra(PushMsgListActivity.ORG_ID, "");
                    intent.putExtra(PushMsgListActivity.ORG_NAME, pfName);
                    intent.putExtra(PushMsgListActivity.MEDIA_ID, "");
                }
                startActivity(intent);
            }
        });
    }


    /**
     * Three cases. A positive dynamics count shows the banner with the friend's avatar and count
     * and sends that count to the tab badge. Zero with a sender id sends badge 0 after a finished
     * refresh and 1 otherwise, leaving the banner as it is. Zero without a sender hides the banner
     * and sends badge 0.
     */
    @Override
    public void updatePageUnreadCount(boolean isFinishRefresh, FriendCircleDynamic unReadCount) {
        hideProgress();
        if (unReadCount != null) {
            int dynamicCount = unReadCount.getDynamicCount();
            if (dynamicCount > 0) {
                count = dynamicCount;
                String avatar = BaseImageUtils.getImageUrl(unReadCount.getDynamicFriendHead());
                reUnread.setVisibility(View.VISIBLE);
                ImageLoaderManager.getInstance().showImage(BaseImageOptions.getCommonOption(msgAvatar, avatar, R.drawable.bg_moments_header));
                tvCount.setText(getString(R.string.friendCircleModule_unRead_msg_with_num, count));

                setUnReadCount(dynamicCount);
            } else {
                if (!TextUtils.isEmpty(unReadCount.getSendId())) {
                    if (isFinishRefresh) {
                        setUnReadCount(0);
                    } else {
                        setUnReadCount(1);
                    }
                } else {
                    count = 0;
                    setUnReadCount(0);
                    reUnread.setVisibility(View.GONE);
                }
            }
        }
    }


    /**
     * 处理未读数量
     *
     * @param unReadCount 未读数量
     */
    private void setUnReadCount(int unReadCount) {
        // The count travels in a TabViewUnReadBean under the extra key "data" of
        // event_update_main_tab_unread_count.
        TabViewUnReadBean tabViewUnReadBean = new TabViewUnReadBean(2, unReadCount, false);
        new UIEvent("event_update_main_tab_unread_count")
                .putExtra("data", tabViewUnReadBean).post();
    }

    /**
     * Supplies the presenter the base class stores as mPresenter.
     */
    @Override
    protected IntelligentCirclePresenter createPresenter() {
        return new IntelligentCirclePresenter();
    }

    /**
     * Dispatches clicks from the title icons, the unread banner and the two board buttons by view
     * id.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The banner click marks circle messages read, refreshes the unread count, opens the
        // comment list and reloads the own feed from page 1 with an empty cursor.
        if (id == R.id.re_unread) {
            count = 0;
            reUnread.setVisibility(View.GONE);
            DbManager.setFriendCircleRead("11");
            mPresenter.updatePageUnreadCount(true);
            startActivity(new Intent(getActivity(), FriendCommentListActivity.class));
            pageNum = 1;
            mPresenter.loadFriendCircleDatas("", "0", pageSize, pageNum, groupId);
        } else if (id == R.id.iv_title_right) {
            showProgress();
            setRightFragment(true);
        } else if (id == R.id.iv_title_left) {
            try {
                TopLeftListCreator.getTopLeftListDialogFragment(getChildFragmentManager(), true);
            } catch (Exception e) {
                isService = true;
                showProgress();
                LogUtils.d("获得的code", "code==设置|||" + CoreConstant.RightKeyTypes.rightKeyAppId);
                RightKeyListNewWork.getNEWFlowRightKeyList(CoreConstant.RightKeyTypes.rightKeyAppId, CoreConstant.RightKeyTypes.zidingyiLeftFlowId, CoreConstant.RightKeyTypes.custom_Detail, "", "1", "", new IWorkRightKeyDialogService.IWorkRightCallBack() {
                    @Override
                    public void onGetFirstRightKey(List<RightHandButtonBean> rightHandButtonDataList) {
                        hideProgress();
                        leftHandList = new ArrayList<>();
                        if (rightHandButtonDataList != null) {
                            cloudLeftList.clear();
                            // leftHandList takes the reply itself; a null reply leaves it as a new
                            // empty list while cloudLeftList keeps its old entries.
                            leftHandList = rightHandButtonDataList;
                            addListData(rightHandButtonDataList, cloudLeftList);
                        }
                        showLeftPopupWindow(getActivity(), v, getChildFragmentManager());
                    }
                });

            }
        } else if (id == R.id.tv_personal_board) {
            // Returns to the own feed from page 1 with a fresh time bound, leaving any friend
            // selection.
            pageNum = 1;
            type = "0";
            masTime = String.valueOf(System.currentTimeMillis());
            isMyCircle = true;
            getCircleData(isMyCircle);
        } else if (id == R.id.tv_circle_data_source) {
            ARouterUtils.getFriendARouter().goChooseDataSourceActivity();
        }
    }

    /**
     * Builds the right-key menu for the selected tab. The menu is shown when isShow is true; when
     * false it is only prepared and registered with TopRightListCreator. Tab 0 uses defaultAppId
     * and defaultType from onGetVavCodeUrl, and it falls back to the fixed flow menu while
     * defaultAppId is still empty. Tab 1 reads the first drop-down box and each custom tab the box
     * that added it.
     */
    private void setRightFragment(boolean isShow) {
        // The lists are cleared first, so a failed or early-returning build leaves the right
        // dialog without old entries.
        rightHandList.clear();
        rightList.clear();
        String appId = "";
        String viewType = "";
        String flowId = "";
        // Tab 0 needs defaultAppId from onGetVavCodeUrl; before it arrives the fixed flow menu is
        // used.
        if (mposition == 0) {
            if (TextUtils.isEmpty(defaultAppId)) {
                setOldRightFragment(isShow);
                return;
            } else {
                appId = defaultAppId;
                viewType = defaultType;
            }
        } else {
            if (mCustomDropDownBoxList != null && mCustomDropDownBoxList.size() > 0) {
                // Tab 1 always reads the first box; later tabs use getTabDropDownBox, which
                // repeats refreshData's tab numbering.
                CustomDropDownBoxBean customDropDownBoxBean = mposition == 1 ? mCustomDropDownBoxList.get(0) : getTabDropDownBox(mposition);
                // The account tab gets two fixed entries: an account-fusion link built from the
                // base url and platform id, and a third-party publish entry whose url is the param
                // of the item selected in that tab's BlogWebFragment.
                if (TextUtils.equals((String) customDropDownBoxBean.getPlatformSource(), "sqsjyxglzpt")) {
                    List<RightHandButtonBean> rightHandButtonDataList = new ArrayList<>();
                    RightHandButtonBean rightHandButtonData2 = new RightHandButtonBean();
                    // Without a pager adapter or a selection in the tab's page, no menu is built.
                    if (fragmentAdapter == null) {
                        return;
                    }
                    BlogWebFragment simpleWebFragment = (BlogWebFragment) fragmentAdapter.getItem(mposition);
                    if (simpleWebFragment.getSelectBean() == null) {
                        return;
                    }
                    rightHandButtonData2.setRedirectUrl(simpleWebFragment.getSelectBean().getParam());
                    rightHandButtonData2.setName("第三方发布");
                    RightHandButtonBean rightHandButtonResp3 = new RightHandButtonBean();
                    rightHandButtonResp3.setRedirectUrl(CoreLib.getBaseUrl() + "/aassid/cascadeFlow/getMainFlowList?appId=kjzslcpzpt#zjAppId&flowId=scgid-kjzslcpzpt-guru-flow-19359921740#zjAppId&pfId=" + CoreLib.getPlatformID());
                    rightHandButtonResp3.setName("小元账户融合");
                    rightHandButtonDataList.add(rightHandButtonResp3);
                    rightHandButtonDataList.add(rightHandButtonData2);
                    cloudRightList.clear();
                    // The same list becomes rightHandList and the source of cloudRightList, so
                    // dialog clicks resolve against these two entries.
                    rightHandList = (ArrayList<RightHandButtonBean>) rightHandButtonDataList;
                    addRightListData(rightHandButtonDataList, cloudRightList);
                    showRightPopupWindow(getActivity(), null, getChildFragmentManager(), isShow);
                    return;
                }
                List<CustomDropDownBoxBean.ItemsBean> itemsBeanList = customDropDownBoxBean.getItems();
                if (itemsBeanList != null && itemsBeanList.size() > 0) {
                    CustomDropDownBoxBean.ItemsBean itemsBean = itemsBeanList.get(0);
                    if (itemsBean != null) {
                        //设置webUrl
                        CoreLib.murl = "";
                        // CoreLib's static title, url, app id and group id are reset before the
                        // first item's title and url are copied in.
                        CoreLib.mtitle = "";
                        CoreLib.mappid = "";
                        CoreLib.mgroupId = "";
                        // Tab 2 takes app and flow id from CoreLib.Cloudappid and
                        // CoreLib.CloudflowId; other custom tabs take the app id from the item's
                        // remarks JSON or, when remarks are empty, from the item itself.
                        if (mposition == 2) {
                            if (!TextUtils.isEmpty(CoreLib.Cloudappid)) {
                                appId = CoreLib.Cloudappid;
                                flowId = CoreLib.CloudflowId;
                            } else {
                                appId = "";
                                flowId = "";
                            }
                        } else {
                            String Id = itemsBean.getRemarks();
                            if (!TextUtils.isEmpty(Id)) {
                                appId = getRemarks(Id);
                            } else {
                                appId = TextUtils.isEmpty(itemsBean.getAppId()) ? "" : itemsBean.getAppId();
                            }
                        }


                        if (!TextUtils.isEmpty(itemsBean.getTitle())) {
                            CoreLib.mtitle = itemsBean.getTitle();
                        }
                        if (!TextUtils.isEmpty(itemsBean.getUrl())) {
                            CoreLib.murl = itemsBean.getUrl();
                        }
                    }
                }
            }
        }
        // With no app id the fixed flow menu is used, and tab-0 caching still applies there.
        if (TextUtils.isEmpty(appId)) {
            setOldRightFragment(isShow);
            return;
        }
        // Outside the apps in CoreLib.appidList, ids get the current app id as suffix unless they
        // already end with it. Example: app id "abc" with current app "X9" becomes "abcX9", while
        // "abcX9" stays unchanged; the flow id follows the same rule.
        if (!TextUtils.isEmpty(appId) && !CoreLib.appidList.contains(CoreLib.getCurrentAppID()) && !appId.endsWith(CoreLib.getCurrentAppID())) {
            appId = appId + CoreLib.getCurrentAppID();
            if (!TextUtils.isEmpty(flowId) && !flowId.endsWith(CoreLib.getCurrentAppID())) {
                flowId = flowId + CoreLib.getCurrentAppID();
            }
        }
        // A flow id that differs from the app id selects the flow-based menu for that flow.
        if (!TextUtils.isEmpty(flowId) && !TextUtils.equals(flowId, appId)) {
            setOldRightFragment(isShow, flowId);
            return;
        } else {
            // Tab 0 reuses its cached buttons instead of querying the platform again.
            if (rightResponseHandList != null && rightResponseHandList.size() > 0 && mposition == 0) {
                List<RightHandButtonBean> rightHandButtonDataList = new ArrayList<>();
                rightHandButtonDataList.addAll(rightResponseHandList);
                cloudRightList.clear();
                rightHandList = (ArrayList<RightHandButtonBean>) rightHandButtonDataList;
                addRightListData(rightHandButtonDataList, cloudRightList);
                showRightPopupWindow(getActivity(), null, getChildFragmentManager(), isShow);
                // Stored as JSON so that initRightPopupWindow can rebuild the menu when there is
                // no network.
                SharedPreferencesUtil.getInstance().saveJson("cloudRightDataList", rightHandList);
            } else {

                // Tab 0 asks for frame type "show" and other tabs for "flow"; three fixed app id
                // substrings force view type "535" with "show".
                String frameType = "show";
                if (mposition != 0) {
                    frameType = "flow";
                }

                if (appId.contains("gyyzsglptcp") || appId.contains("syyzsglptcp") || appId.contains("syyzskbptcp")) {
                    viewType = "535";
                    frameType = "show";
                }
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("appId", appId);
                map.put("types", viewType);
                map.put("frameType", frameType);
                // Asynchronous; only a non-empty reply replaces the menu. Tab 0's reply also
                // refills the cache, and every reply is persisted for offline use.
                RightKeyListNewWork.getPlatFormRightKey(map, new IWorkRightKeyDialogService.IWorkRightCallBack() {
                    @Override
                    public void onGetFirstRightKey(List<RightHandButtonBean> rightHandButtonDataList) {
                        boolean rightHandHasData = false;
                        if (rightHandButtonDataList != null && rightHandButtonDataList.size() > 0) {
                            rightHandHasData = true;
                        }
                        if (rightHandHasData) {
                            cloudRightList.clear();
                            if (rightHandButtonDataList != null) {
                                rightHandList = (ArrayList<RightHandButtonBean>) rightHandButtonDataList;
                                addRightListData(rightHandButtonDataList, cloudRightList);
                            }
                            showRightPopupWindow(getActivity(), null, getChildFragmentManager(), isShow);
                            if (mposition == 0) {
                                rightResponseHandList.clear();
                                rightResponseHandList.addAll(rightHandButtonDataList);
                            }
                            SharedPreferencesUtil.getInstance().saveJson("cloudRightDataList", rightHandList);
                        }
                    }
                });
            }
        }
    }

    /**
     * Returns the string value of the "appId" key in the remarks JSON, or "" when the key is
     * missing or the text is not valid JSON. Example: {"appId":"a1","x":"y"} yields "a1".
     */
    private String getRemarks(String remarks) {
        String Id = "";
        if (!TextUtils.isEmpty(remarks)) {
            try {
                JSONObject itemsBean = new JSONObject(remarks);
                Iterator<String> keys = itemsBean.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    String value = itemsBean.getString(key);
                    if (TextUtils.equals("appId", key)) {
                        Id = value;
                        break;
                    }
                }
            } catch (JSONException e) {
                // A parse failure is printed and the empty result is returned.
                e.printStackTrace();
            }
        }
        return Id;
    }

    /**
     * Returns the drop-down box that added the custom tab at the given position, or null.
     */
    private CustomDropDownBoxBean getTabDropDownBox(int position) {
        // Custom tabs start at index 2 behind the two fixed tabs. Boxes with show_type 1, 0, 1 map
        // position 2 to the first box and 3 to the third; positions without a matching box return
        // null.
        int tabIndex = 2;
        for (CustomDropDownBoxBean bean : mCustomDropDownBoxList) {
            if (bean.getShow_type() != 0) {
                if (tabIndex == position) {
                    return bean;
                }
                tabIndex++;
            }
        }
        return null;
    }


    /**
     * Tab 0 uses its cached buttons when there are any; otherwise the fixed custom flow list is
     * requested, and an unsuccessful reply builds nothing.
     */
    private void setOldRightFragment(boolean isShow) {
        if (rightResponseHandList.size() > 0 && mposition == 0) {
            ArrayList<RightHandButtonBean> rightHandButtonDataList = new ArrayList<>();
            rightHandButtonDataList.addAll(rightResponseHandList);
            initOldRightFragment(rightHandButtonDataList, isShow);
        } else {
            RightKeyListNewWork.getNEWFlowRightKeyList("", CoreConstant.RightKeyTypes.zidingyiRightFlowId, CoreConstant.RightKeyTypes.custom_Detail, "1", new RightKeyListNewWork.RightKeyListNewWorkCallBack() {
                @Override
                public void listCallback(BaseModule<List<RightHandButtonBean>> data) {
                    if (data.isSuccess()) {
                        ArrayList<RightHandButtonBean> rightHandButtonDataList = (ArrayList<RightHandButtonBean>) data.getData();
                        initOldRightFragment(rightHandButtonDataList, isShow);

                    }
                }
            });
        }
    }

    /**
     * Requests the right-key list of the given flow without an app id or type; an unsuccessful
     * reply builds nothing.
     */
    private void setOldRightFragment(boolean isShow, String flowid) {
        RightKeyListNewWork.getNEWFlowRightKeyList("", flowid, "", "1", new RightKeyListNewWork.RightKeyListNewWorkCallBack() {
            @Override
            public void listCallback(BaseModule<List<RightHandButtonBean>> data) {
                if (data.isSuccess()) {
                    ArrayList<RightHandButtonBean> rightHandButtonDataList = (ArrayList<RightHandButtonBean>) data.getData();
                    initOldRightFragment(rightHandButtonDataList, isShow);

                }
            }
        });
    }

    /**
     * Converts the buttons with addListData, so no framework grouping happens, refreshes the tab-0
     * cache, builds and registers a right dialog with TopRightListCreator, and persists the
     * buttons; the dialog opens only when isShow is true.
     */
    private void initOldRightFragment(ArrayList<RightHandButtonBean> rightHandButtonDataList, boolean isShow) {
        cloudRightList.clear();
        if (rightHandButtonDataList != null) {
            rightHandList = rightHandButtonDataList;
            addListData(rightHandButtonDataList, cloudRightList);
            if (mposition == 0) {
                rightResponseHandList.clear();
                rightResponseHandList.addAll(rightHandButtonDataList);
            }
        }
        // rightList points at cloudRightList when it has entries, otherwise at a new empty list,
        // so the dialog never gets null.
        rightList = new ArrayList<>();
        if (cloudRightList != null && cloudRightList.size() > 0) {
            rightList = cloudRightList;
        }
        TopRightListDialogFragment topRightListDialogFragment = TopRightListDialogFragment.newFragment(rightList, "1");
        topRightListDialogFragment.initNewTopData(rightHandList, rightList, CoreConstant.RightKeyTypes.custom_Detail, CoreConstant.RightKeyTypes.zidingyiRightFlowId, getActivity());
        topRightListDialogFragment.currentNum = 2;
        TopRightListCreator.setCommonRightListDialog(topRightListDialogFragment);
        SharedPreferencesUtil.getInstance().saveJson("cloudRightDataList", rightHandList);
        if (isShow) {
            TopRightListCreator.getCommonRightListDialog(getChildFragmentManager());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The first call builds the dialog and its click helper and shows them; later calls rebuild
     * rightList through the helper and update the dialog, showing it again only if it is not
     * already showing. A detached fragment returns before show.
     */
    private void showPlatformRightPopupWindow() {
        //显示右键弹窗
        if (defaultTopRightListDialogFragment == null) {
            platformRightClickUtils = new PlatformRightClickUtils((CommonBaseActivity) getActivity(), appId, flowId, rightHandList, rightList);
            defaultTopRightListDialogFragment = TopRightListDialogFragment.newFragment(rightList, "1");
            defaultTopRightListDialogFragment.useCurrent = 1;
            // The dialog is built and configured before this check, so a detached call still
            // leaves defaultTopRightListDialogFragment set.
            if (getActivity() == null) {
                return;
            }
            defaultTopRightListDialogFragment.show(getActivity().getSupportFragmentManager(), "");
            defaultTopRightListDialogFragment.setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
                @Override
                public void onLeftItemClick(int position, String content) {
                    platformRightClickUtils.parentClick(position, rightHandList, rightList, defaultTopRightListDialogFragment, "");
                }
            });
            TopRightListCreator.setCommonRightListDialog(defaultTopRightListDialogFragment);
        } else {
            ArrayList<TopRightContentBean> topRightContentBeans = new ArrayList<>();
            platformRightClickUtils.addListData(rightHandList, rightList);
            topRightContentBeans.addAll(rightList);
            // An open dialog is updated in place; a closed one is updated and shown again.
            if (defaultTopRightListDialogFragment.getDialog() != null && defaultTopRightListDialogFragment.getDialog().isShowing()) {
                defaultTopRightListDialogFragment.updateFragment(topRightContentBeans, true);
            } else {
                defaultTopRightListDialogFragment.updateFragment(topRightContentBeans, false);
                if (getActivity() == null) {
                    return;
                }
                defaultTopRightListDialogFragment.show(getActivity().getSupportFragmentManager(), "");
            }
        }
    }


    /**
     * Entry point for other modules: shows the right menu on the topmost activity from
     * CoreLib.activityList using the caller's fragment manager.
     */
    @Override
    public void showRightDialog(View view, FragmentManager fragmentManager) {
        if (CoreLib.activityList != null) {
            Activity activity = CoreLib.activityList.get(CoreLib.activityList.size() - 1);
            showRightPopupWindow(activity, view, fragmentManager, true);
        }
    }


    /**
     * Builds and shows a left dialog over the left buttons. The right-key configuration label
     * checks the user's roll permission first; other entries go to parentClick, and child entries
     * to childClick.
     */
    private void showLeftPopupWindow(Activity activity, View view, FragmentManager fragmentManager) {
        // leftList points at cloudLeftList when it has entries, otherwise at a new empty list.
        leftList = new ArrayList<>();
        if (cloudLeftList != null && cloudLeftList.size() > 0) {
            leftList = cloudLeftList;
        }
        TopLeftListDialogFragment topLeftListDialogFragment = TopLeftListDialogFragment.newFragment(leftList, "1");
        topLeftListDialogFragment.initNewTopData(leftHandList, leftList, CoreConstant.RightKeyTypes.custom_Detail, CoreConstant.RightKeyTypes.zidingyiLeftFlowId, getActivity());
        topLeftListDialogFragment.bottomHeight = 56;
        topLeftListDialogFragment.show(getChildFragmentManager(), "");
        hideProgress();
        topLeftListDialogFragment.setOnLeftItemClickListener(new TopLeftListDialogFragment.OnLeftItemClickListener() {
            @Override
            public void onLeftItemClick(int position, String content) {
                switch (content) {
                    // The permission answer decides between opening the configuration page and
                    // showing the roll-rightkey error; without the permission service nothing
                    // happens.
                    case "右键配置":
                        IPermissionService permissionService = (IPermissionService) RouteServiceManager.provide("/IMModule/IMModuleRollUserPermissionService");
                        if (permissionService != null) {
                            permissionService.getUserRollPermission(CoreConstant.RightKeyTypes.rightKeyAppId, new IPermissionService.IPermissionCallBack() {
                                @Override
                                public void isRollPermission(boolean isRoll) {
                                    hideProgress();
                                    if (isRoll) {
                                        ARouterUtils.getPersonalARouterUtils().MyNewFlowRightKeyActivity(content, CoreConstant.RightKeyTypes.zidingyiLeftFlowId, CoreConstant.RightKeyTypes.rightKeyAppId, CoreConstant.RightKeyTypes.custom_Detail);
                                    } else {
                                        showError(getString(com.common.coreuimodule.R.string.CoreLibModule_error_roll_rightkey));
                                    }
                                }
                            });
                        }
                        break;
                    default:
                        // Parent entries may expand into a child column; the children are added to
                        // leftChildHandList, which childClick searches.
                        parentClick(position, leftHandList, leftList, content, null, topLeftListDialogFragment, CoreConstant.RightKeyTypes.custom_Detail);

                }
            }
        });
        topLeftListDialogFragment.setOnRightItemClickListener(new TopLeftListDialogFragment.OnRightItemClickListener() {
            @Override
            public void onRightItemClick(int position, TopRightContentBean item) {
                childClick(position, item, leftChildHandList, CoreConstant.RightKeyTypes.custom_Detail);
            }
        });
    }

    /**
     * Builds a right dialog over rightHandList with the framework groups, registers it with
     * TopRightListCreator and shows it only when isShow is true, so a call with false just
     * prepares the dialog.
     */
    private void showRightPopupWindow(Activity activity, View view, FragmentManager fragmentManager, boolean isShow) {
        rightList = new ArrayList<>();
        if (cloudRightList != null && cloudRightList.size() > 0) {
            rightList = cloudRightList;
        }
        TopRightListDialogFragment topRightListDialogFragment = TopRightListDialogFragment.newFragment(rightList, "1");
        topRightListDialogFragment.initNewTopData(rightHandList, rightList, CoreConstant.RightKeyTypes.custom_Detail, CoreConstant.RightKeyTypes.zidingyiRightFlowId, getActivity(), 0);
        topRightListDialogFragment.useCurrent = 1;
        topRightListDialogFragment.bottomHeight = 56;
        topRightListDialogFragment.frameworkList = frameworkList;
        topRightListDialogFragment.childFrameworkList = childFrameworkList;
        if (isShow) {
            topRightListDialogFragment.show(fragmentManager, "");
        }

        hideProgress();
        TopRightListCreator.setCommonRightListDialog(topRightListDialogFragment);
        topRightListDialogFragment.setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
            @Override
            public void onLeftItemClick(int position, String content) {
                // The account-fusion label opens its redirect url in an H5 page, taking the button
                // at the same index in rightHandList; other labels go to PlatformRightClickUtils.
                if (TextUtils.equals(content, "小元账户融合")) {
                    ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(CoreLib.getTransferFullUrl(rightHandList.get(position).getRedirectUrl()));
                } else {
                    PlatformRightClickUtils platformRightClickUtils = new PlatformRightClickUtils(activity, "", "");
                    platformRightClickUtils.parentClick(position, rightHandList, rightList, topRightListDialogFragment, "");
                }
            }
        });
    }

    /**
     * Set when the prepared left dialog is unavailable and cleared after the project entry; it
     * chooses the entries of the no-argument showLeftPopupWindow.
     */
    private boolean isService;

    /**
     * Shows a work-type left menu: six fixed work entries when isService is set, otherwise
     * CoreLib.workleftSubList. In the second case cloudLeftList becomes that same list object, so
     * a later clear here empties the shared list too.
     */
    private void showLeftPopupWindow() {
        cloudLeftList.clear();
        if (isService) {
            cloudLeftList.add(new TopRightContentBean("待办事项"));
            cloudLeftList.add(new TopRightContentBean("我的项目经理事项"));
            cloudLeftList.add(new TopRightContentBean("我的办理事项"));
            cloudLeftList.add(new TopRightContentBean("所有事项"));
            cloudLeftList.add(new TopRightContentBean("立项平台"));
            cloudLeftList.add(new TopRightContentBean("扫一扫"));
        } else {
            cloudLeftList = CoreLib.workleftSubList;
        }
        TopLeftListDialogFragment topLeftListDialogFragment = TopLeftListDialogFragment.newFragment(cloudLeftList, "2");
        topLeftListDialogFragment.show(getChildFragmentManager(), "");
        topLeftListDialogFragment.setOnLeftItemClickListener(new TopLeftListDialogFragment.OnLeftItemClickListener() {
            @Override
            public void onLeftItemClick(int position, String content) {
                TopRightContentBean clickTopleftContentBean = cloudLeftList.get(position);
                String name = clickTopleftContentBean.getName();
                String url = clickTopleftContentBean.getFunUrl();
                // The switch matches the entry label. The work-list entries pass a JSON state
                // filter, 0 for pending and manager items and 1 for handled ones; the manager list
                // also passes the current user name.
                switch (content) {
                    case "扫一扫":
                        if (CoreLib.activityList != null && CoreLib.activityList.size() > 0) {
                            Activity activity = CoreLib.activityList.get(CoreLib.activityList.size() - 1);
                            activity.startActivity(new Intent(activity, NewScanActivity.class));
                        }
                        break;
                    case "待办事项":
                        WorkMessageDataJsonBean workMessageDataJsonBean = new WorkMessageDataJsonBean();
                        List<Integer> integers = new ArrayList<>();
                        integers.add(0);
                        workMessageDataJsonBean.setState(integers);
                        String jsonData = GsonUtils.parseClassToJson(workMessageDataJsonBean);
                        ARouterUtils.getWorkARouter().goWorkListActivity("", "待办事项", "", jsonData);
                        break;
                    case "我的办理事项":
                        WorkMessageDataJsonBean workMessageDataJsonBeanHandle = new WorkMessageDataJsonBean();
                        List<Integer> integersHandle = new ArrayList<>();
                        integersHandle.add(1);
                        workMessageDataJsonBeanHandle.setState(integersHandle);
                        String jsonDataHandle = GsonUtils.parseClassToJson(workMessageDataJsonBeanHandle);
                        ARouterUtils.getWorkARouter().goWorkListActivity("", "我的办理事项", "", jsonDataHandle);
                        break;
                    case "我的项目经理事项":
                        WorkMessageDataJsonBean workMessageDataJsonBeanManage = new WorkMessageDataJsonBean();
                        List<Integer> integersManage = new ArrayList<>();
                        integersManage.add(0);
                        workMessageDataJsonBeanManage.setState(integersManage);
                        String jsonManage = GsonUtils.parseClassToJson(workMessageDataJsonBeanManage);
                        ARouterUtils.getWorkARouter().goWorkListActivity("", "我的项目经理事项", CoreLib.getCurrentUserName(), jsonManage);
                        break;
                    case "所有事项":
                        ARouterUtils.getWorkARouter().goWorkListActivity("", "所有事项", "", "");
                        break;
                    case "立项平台":
                        // Opening the project entry clears isService, so the next no-argument call
                        // shows workleftSubList.
                        isService = false;
                        ARouterUtils.getWorkARouter().goWorkLiXiangActivity("立项平台", CoreConstant.RightKeyTypes.custom_Detail, appId, flowId);
                        break;
                    default:
                        // Unlisted entries open their function url as a web page titled with the
                        // entry name, or show a no-link toast.
                        if (!TextUtils.isEmpty(url)) {
                            SimpleWebActivity.startActivity(getActivity(), CoreLib.getTransferFullUrl(url), name);
                        } else {
                            UiUtil.showToast("暂无链接");
                        }
                        break;
                }

            }
        });
    }

    /**
     * Switches CoreConstant.workShowType to "1" or "2" and posts two refresh events, but only when
     * the chosen value differs from the current one.
     */
    private void showChangePageChooseDialog() {
        ArrayList<TopRightContentBean> popDatas = new ArrayList<>();
        popDatas.add(new TopRightContentBean("中机集团"));
        popDatas.add(new TopRightContentBean("会议管理平台"));
        TopLeftListDialogFragment topRightListDialogFragment = TopLeftListDialogFragment.newFragment(popDatas, "2");
        topRightListDialogFragment.show(getChildFragmentManager(), "");
        topRightListDialogFragment.setOnLeftItemClickListener(new TopLeftListDialogFragment.OnLeftItemClickListener() {
            @Override
            public void onLeftItemClick(int position, String content) {
                switch (content) {
                    case "会议管理平台":
                        if (!TextUtils.equals(CoreConstant.workShowType, "2")) {
                            CoreConstant.workShowType = "2";
                            new UIEvent("event_meeting_main_platform").post();
                            new UIEvent("event_refresh_work_page").post();
                        }

                        break;
                    case "中机集团":
                        if (!TextUtils.equals(CoreConstant.workShowType, "1")) {
                            CoreConstant.workShowType = "1";
                            new UIEvent("event_meeting_main_platform").post();
                            new UIEvent("event_refresh_work_page").post();
                        }

                        break;
                }
            }
        });
    }

    /**
     * 切换页面展示
     */
    private void changePageShow() {
        // Replaces the frame content with a new BlogWebFragment.
        showNormalView();
    }

    /**
     * Last BlogWebFragment put into the frame by showNormalView.
     */
    private BlogWebFragment simpleWebFragment;

    /**
     * Applies the title and back flag from the arguments, asks for fresh drop-down data, builds
     * the tabs and menu from cached data at once, then requests the nav code and smart board data.
     */
    @Override
    protected void initData() {
        super.initData();
        // Arguments exist only when the fragment was built with newFragment.
        Bundle b = getArguments();
        if (b != null) {
            String title = b.getString("key_title");
            if (!TextUtils.isEmpty(title)) setTitleCenter(title);
            boolean isShowBack = b.getBoolean("key_show_back", false);
            if (isShowBack) showBack();
        }
        mPresenter.getCustomDropDownBoxBean(CoreConstant.RightKeyTypes.custom_Detail);
        String str = SharedPreferencesUtil.getInstance().get("CloudFragmentList");
        String strall = SharedPreferencesUtil.getInstance().get("CloudFragmentListall");
        // The cached box list is used only when both preference keys hold data; if either is empty
        // it falls back to CloudFragmentdata or the built-in array, and the all-items list comes
        // from the second key when present, else it is empty.
        if (TextUtils.isEmpty(str) || TextUtils.isEmpty(strall)) {
            String row = SharedPreferencesUtil.getInstance().get("CloudFragmentdata");

            // Built-in JSON array of drop-down boxes, used only when nothing is stored under
            // CloudFragmentdata.
            String irecordsJson = "[{\"TitleType\":0,\"addUrl\":\"http://kh.example/aassid/user/appflow/getAppMarkingList?sourceType\\u003dzdyywzx\",\"appFlowId\":\"1003805809345429504\",\"appId\":\"kjzslcpzptmznsbznb\",\"dataSource\":\"flow\",\"flowEnName\":\"\",\"groupKey\":\"scgid-kjzslcpzpt-guru-flow-31058159985mznsbznb\",\"groupName\":\"小应用\",\"isChecked\":1,\"isShow\":-1,\"isShowTitle\":false,\"jumpType\":\"flow\",\"platformSource\":\"zdyywzx\",\"showType\":\"select\",\"show_type\":1,\"sortcode\":\"20\"},{\"TitleType\":0,\"addUrl\":\"http://kh.example/aassid/user/appflow/getTSysUserAppFlowList?displayType\\u003dfreestyle\\u0026dataType\\u003dselect\\u0026appId\\u003dkjzslcpzptmznsbznb\\u0026parentFlowId\\u003dscgid-kjzslcpzpt-guru-flow-87003450197mznsbznb\\u0026dataSource\\u003dflow\\u0026groupKey\\u003dscgid-kjzslcpzpt-guru-flow-87003450197mznsbznb\\u0026parentAppId\\u003dmznsbznb\",\"appFlowId\":\"1003805809358012416\",\"appId\":\"kjzslcpzptmznsbznb\",\"dataSource\":\"flow\",\"flowEnName\":\"\",\"groupKey\":\"scgid-kjzslcpzpt-guru-flow-87003450197mznsbznb\",\"groupName\":\"配置\",\"isChecked\":1,\"isShow\":-1,\"isShowTitle\":false,\"jumpType\":\"page\",\"platformSource\":\"zdyglyz\",\"showType\":\"select\",\"show_type\":1,\"sortcode\":\"21\"},{\"TitleType\":0,\"addUrl\":\"http://kh.example/esbserver/api/apiapp/get-ptrh-list?userId\\u003d100000000000000000\\u0026appId\\u003dmznsbznb\",\"appFlowId\":\"1003805809378983936\",\"appId\":\"kjzslcpzptmznsbznb\",\"dataSource\":\"flow\",\"flowEnName\":\"\",\"groupKey\":\"scgid-kjzslcpzpt-guru-flow-52786749746mznsbznb\",\"groupName\":\"专项融合\",\"isChecked\":1,\"isShow\":-1,\"isShowTitle\":false,\"jumpType\":\"page\",\"platformSource\":\"sqsjyxglzpt\",\"showType\":\"select\",\"show_type\":1,\"sortcode\":\"24\"}]";

            if (!TextUtils.isEmpty(row)) {
                irecordsJson = row;
            }
            ArrayList<CustomDropDownBoxBean> CustomList = GsonUtils.parseJsonArrayWithGson(irecordsJson, CustomDropDownBoxBean.class);

            ArrayList<CustomDropDownBoxBean.ItemsBean> CustomListAll = new ArrayList<>();
            if (!TextUtils.isEmpty(strall)) {
                CustomListAll = GsonUtils.parseJsonArrayWithGson(strall, CustomDropDownBoxBean.ItemsBean.class);
            }
            // Called directly, so refreshData runs now with cached data; the presenter's reply
            // later rebuilds through the same callback.
            onGetCustomDropDownBoxBeanList(CustomList, CustomListAll);

        } else {
            ArrayList<CustomDropDownBoxBean> CustomList = GsonUtils.parseJsonArrayWithGson(str, CustomDropDownBoxBean.class);
            ArrayList<CustomDropDownBoxBean.ItemsBean> CustomListAll = GsonUtils.parseJsonArrayWithGson(strall, CustomDropDownBoxBean.ItemsBean.class);
            onGetCustomDropDownBoxBeanList(CustomList, CustomListAll);
        }
        mPresenter.navCodegeturl();
        // Outside the apps in CoreLib.appidList the smart app request runs after 300 ms; otherwise
        // the smart board data is fetched when missing, or changeSmartUrl runs with what the
        // presenter already holds.
        if (!CoreLib.appidList.contains(CoreLib.getCurrentAppID())) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPresenter.requestSmartAPP();
                }
            }, 300);
        } else {
            if (mPresenter.getSmartLeftBeans() == null) {
                mPresenter.getSmartAllBoards();
            } else {
                changeSmartUrl();
            }
        }
    }

    /**
     * Smart board page of tab 0; refreshData replaces it and onGetSmartId and the smart url event
     * change its url.
     */
    public SupportH5WebFragment mSmartWebFragment;
    /**
     * Shared-world page of tab 1, created in initView and replaced by refreshData.
     */
    public SimpleWebFragment msimpleWebFragment;
    /**
     * Adjusted 200 ms after showInputMenu opens the comment editor.
     */
    private float chatY;
    /**
     * Kept so that each rebuild removes the previous tab listener before adding a new one;
     * otherwise listeners would pile up across refreshData calls.
     */
    private TabLayout.OnTabSelectedListener mTabSelectedListener;

    /**
     * Creates the pager adapter over mfragments and mtab, links the tabs and installs the tab
     * listener.
     */
    private void initviewPager() {

        FragmentManager fm = getChildFragmentManager();
        fragmentAdapter = new ViewPagerAdapter(fm, mfragments, mtab);

        // Up to 4 pages on each side of the current one stay alive.
        viewPager.setOffscreenPageLimit(4);
        // Swiping is off, so pages change only through the tabs.
        viewPager.setScroll(false);//设置不能滑动
        viewPager.setAdapter(fragmentAdapter);
        // setupWithViewPager recreates the tabs from the adapter titles each time it runs.
        tabLayout.setupWithViewPager(viewPager);
        if (mTabSelectedListener != null) {
            tabLayout.removeOnTabSelectedListener(mTabSelectedListener);
        }
        mTabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting tab 0 recomputes the smart url like refreshData, but chooses the
                // suffix with CoreLib.isZhiNeng(); the page reloads only if its web view already
                // shows a different url.
                mposition = tab.getPosition();
                if (mposition == 0) {
                    SupportH5WebFragment webFragment = (SupportH5WebFragment) fragmentAdapter.getItem(mposition);
                    webFragment.setHiddenTitle(true);
                    String smartFactoryUrl = SharedPreferencesUtil.getInstance().get("smartFactoryUrl", "");
                    if (TextUtils.isEmpty(smartFactoryUrl)) {
                        String url;
                        if (CoreLib.isZhiNeng()) {
                            url = String.format(CoreConstant.smartUrlPart, smartType, CoreLib.getPlatformID(), smartType + CoreLib.getCurrentAppID());
                        } else {
                            url = String.format(CoreConstant.smartUrlPart, smartType, CoreLib.getPlatformID(), smartType);
                        }
                        smartFactoryUrl = CoreLib.getBaseUrl() + url;
                    }
                    String currentUrl = "";
                    if (webFragment.getWebView() != null) {
                        currentUrl = webFragment.getWebView().getUrl();
                    }
                    smartFactoryUrl = CoreLib.getTransferFullUrl(smartFactoryUrl);
                    if (!TextUtils.isEmpty(currentUrl) && !TextUtils.equals(currentUrl, smartFactoryUrl)) {
                        webFragment.changeUrl(smartFactoryUrl);
                        CoreLib.istop = true;
                    }

                } else if (mposition == 1) {
                    // Tab 1 reloads the stored shared-world address on every selection.
                    SimpleWebFragment simpleWebFragment = (SimpleWebFragment) fragmentAdapter.getItem(mposition);
                    simpleWebFragment.hasTitle = false;
                    simpleWebFragment.changeUrl(CoreLib.getTransferFullUrl(SharedPreferencesUtil.getInstance().get("floatInterface", "")));
                    CoreLib.istop = true;
                } else {
                    // Custom tabs copy their page's mistop flag into CoreLib.istop.
                    BlogWebFragment fragment = (BlogWebFragment) fragmentAdapter.getItem(mposition);
                    boolean istop = fragment.mistop;
                    CoreLib.istop = istop;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting tab 0 always reloads the smart url, without comparing it to the
                // current one; custom tabs do nothing on reselect.
                mposition = tab.getPosition();
                if (mposition == 0) {
                    SupportH5WebFragment webFragment = (SupportH5WebFragment) fragmentAdapter.getItem(mposition);
                    webFragment.setHiddenTitle(true);
                    String smartFactoryUrl = SharedPreferencesUtil.getInstance().get("smartFactoryUrl", "");

                    if (TextUtils.isEmpty(smartFactoryUrl)) {
                        String url;
                        if (CoreLib.isZhiNeng()) {
                            url = String.format(CoreConstant.smartUrlPart, smartType, CoreLib.getPlatformID(), smartType + CoreLib.getCurrentAppID());
                        } else {
                            url = String.format(CoreConstant.smartUrlPart, smartType, CoreLib.getPlatformID(), smartType);
                        }
                        smartFactoryUrl = CoreLib.getBaseUrl() + url;
                    }

                    webFragment.changeUrl(CoreLib.getTransferFullUrl(smartFactoryUrl));
                    CoreLib.istop = true;
                } else if (mposition == 1) {
                    SimpleWebFragment simpleWebFragment = (SimpleWebFragment) fragmentAdapter.getItem(mposition);
                    simpleWebFragment.hasTitle = false;
                    simpleWebFragment.changeUrl(CoreLib.getTransferFullUrl(SharedPreferencesUtil.getInstance().get("floatInterface", "")));
                    CoreLib.istop = true;
                }
            }
        };
        tabLayout.addOnTabSelectedListener(mTabSelectedListener);
    }

    /**
     * Puts a new BlogWebFragment with an empty source into the frame layout, but only while the
     * fragment is attached.
     */
    private void showNormalView() {

        simpleWebFragment = BlogWebFragment.newFragment("");

        if (getActivity() != null) {
            // commitAllowingStateLoss lets the replace run even after the host has saved its
            // state.
            getChildFragmentManager().beginTransaction().replace(R.id.frameLayout, simpleWebFragment).commitAllowingStateLoss();
        }
    }

    /**
     * Shows the given url in a plain web fragment in the frame layout.
     */
    private void showWebView(String url) {
        SimpleWebFragment simpleWebFragment = SimpleWebFragment.newInstance(CoreLib.getTransferFullUrl(url, true), "", false, true);

        getChildFragmentManager().beginTransaction().replace(R.id.frameLayout, simpleWebFragment).commitAllowingStateLoss();
    }

    /**
     * Returns true and collapses the header when it is open, so the host skips its own back
     * handling; otherwise returns false.
     */
    public boolean onBackPressed() {
        if (top) {
            top = false;
            if (pullExtendView != null) pullExtendView.smoothScrollTo(0);
            return true;
        } else {
            return false;
        }
    }


    /**
     * Title and top-menu callbacks: back collapses the header and steps back in the tab 0 or tab 1
     * web page; home only collapses; finish behaves like back.
     */
    private SimpleMenuItemClickListener simpleMenuItemClickListener = new SimpleMenuItemClickListener() {

        @Override
        public void onBackClick() {
            top = false;
            pullExtendView.smoothScrollTo(0);
            if (mposition == 0) {
                mSmartWebFragment.gobackcloud();
            } else if (mposition == 1) {
                msimpleWebFragment.gobackcloud();
            }
        }

        @Override
        public void onHomeClick() {
            super.onHomeClick();
            top = false;
            pullExtendView.smoothScrollTo(0);
        }

        @Override
        public void onFinishClick() {
            onBackClick();
        }
    };


    /**
     * Long presses are consumed for ordinary rows and passed on for title and add rows.
     */
    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {

        MyTopMenuBean menuItem = mTopMenuList.get(position);
        if (!mTopMenuList.get(position).isTitle() && !TextUtils.equals(menuItem.getName(), getString(R.string.add))) {
            return true;
        }
        return false;
    }

    /**
     * 外展商圈主平台选择页面添加
     *
     * @param myTopMenuBean
     */
    private void goOutsidePlatformAdd(MyTopMenuBean myTopMenuBean) {
        // For the two outside-platform group types, every menu row with a flow id adds it to
        // idsList, and the ids are joined with commas, e.g. "f1,f2"; other group types send an
        // empty ids string.
        StringBuilder stringBuilder = new StringBuilder();
        if (TextUtils.equals(myTopMenuBean.getGroupType(), "外展商圈主平台选择") || TextUtils.equals(myTopMenuBean.getGroupType(), "外展商圈详情平台选择")) {
            for (MyTopMenuBean menuBean : mTopMenuList) {
                if (!TextUtils.isEmpty(menuBean.getFlowId()) && (TextUtils.equals(myTopMenuBean.getGroupType(), "外展商圈主平台选择") || TextUtils.equals(myTopMenuBean.getGroupType(), "外展商圈详情平台选择"))) {
                    idsList.add(menuBean.getFlowId());
                }
            }

            for (int i1 = 0; i1 < idsList.size(); i1++) {
                if (i1 == 0) {
                    stringBuilder.append(idsList.get(i1));
                } else {
                    stringBuilder.append(",");
                    stringBuilder.append(idsList.get(i1));
                }
            }
        }
        Intent intent = new Intent(getActivity(), OutSideAddActivity.class);
        intent.putExtra("key_title", myTopMenuBean.getGroupType());
        intent.putExtra("ids", stringBuilder.toString().trim());
        commonStartActivity(intent);
    }

    /**
     * 外展商圈主平台选择页面长按
     *
     * @param event
     */
    private void showOutsidePlatformLongPressDialog(MotionEvent event, View view, int position) {

        // Opens a floating menu with add and delete for a row, placed at the touch point or at the
        // top centre of the row view.
        FloatMenu floatMenu = new FloatMenu(getActivity());

        itemCount = 0;
        for (MyTopMenuBean myTopMenuBean : mTopMenuList) {
            if (!myTopMenuBean.isTitle()) {
                itemCount++;
            }
        }
        // The row is read again on click, so the menu acts on whatever sits at this position at
        // that time.
        final MyTopMenuBean myTopMenuBean = mTopMenuList.get(position);
        final List<String> items = new ArrayList<>();
        items.add("添加");
        items.add("删除");

        floatMenu.arrayItems(items);
        floatMenu.setOnItemClickListener(new FloatMenu.OnItemClickListener() {
            @Override
            public void onClick(View v, int index) {
                MyTopMenuBean myTopMenuBean1 = mTopMenuList.get(position);
                String label = items.get(index);
                switch (label) {
                    case "添加":
                        //添加跳转页面
                        goOutsidePlatformAdd(myTopMenuBean1);
                        break;
                    case "删除":

                        // Rows with flow id "default" cannot be deleted; others are removed from
                        // the menu.
                        if (TextUtils.equals(myTopMenuBean1.getFlowId(), "default")) {
                            showError("默认数据不可删除");
                        } else {
                            mTopMenuList.remove(position);
                            OutSideAddPresenter outSideAddPresenter = new OutSideAddPresenter();
                            outSideAddPresenter.attachView(CloudFriendCircleFragment.this);

                            List<PersonalSaveBean> infinitudeBeans = new ArrayList<>();

                            for (MyTopMenuBean topMenuBean : mTopMenuList) {
                                if ((TextUtils.equals(topMenuBean.getGroupType(), "外展商圈主平台选择"))
                                        || (TextUtils.equals(topMenuBean.getGroupType(), "外展商圈详情平台选择"))) {

                                    if (TextUtils.equals(topMenuBean.getFlowId(), "default")) {

                                    } else {
                                        String groupKey = topMenuBean.getGroupKey();
                                        PersonalSaveBean personalSaveBean = new PersonalSaveBean();
                                        personalSaveBean.setAppId(groupKey);
                                        personalSaveBean.setTitle(topMenuBean.getName());
                                        personalSaveBean.setFlowId(topMenuBean.getAppId());
                                        infinitudeBeans.add(personalSaveBean);
                                    }
                                }
                            }
                        }

                        break;
                    case "右移":
                        if (position != 0) {
                            MyTopMenuBean nextMenuBean = mTopMenuList.get(position + 1);//右边menu
                            if (!nextMenuBean.isTitle() && TextUtils.equals(nextMenuBean.getGroupType(), myTopMenuBean.getGroupType())) {//同类型才能移动
                                Collections.swap(mTopMenuList, position, position + 1);
                                int nextPosition = 0;
                                int position = 0;
                                for (int i = 0; i < allHeaderData.size(); i++) {
                                    if (TextUtils.equals(nextMenuBean.getName(), allHeaderData.get(i).getName())) {
                                        nextPosition = i;
                                    }
                                    if (TextUtils.equals(myTopMenuBean.getName(), allHeaderData.get(i).getName())) {
                                        position = i;
                                    }
                                }
                                Collections.swap(allHeaderData, nextPosition, position);
                                TopMenuDbUtils.saveTopMenuList(allHeaderData);
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                        break;
                    case "左移":
                        if (position != 0) {
                            MyTopMenuBean nextMenuBean = mTopMenuList.get(position - 1);//左边menu
                            if (!nextMenuBean.isTitle() && TextUtils.equals(nextMenuBean.getGroupType(), myTopMenuBean.getGroupType())) {//同类型才能移动
                                Collections.swap(mTopMenuList, position, position - 1);
                                int nextPosition = 0;
                                int position = 0;
                                for (int i = 0; i < allHeaderData.size(); i++) {
                                    if (TextUtils.equals(nextMenuBean.getName(), allHeaderData.get(i).getName())) {
                                        nextPosition = i;
                                    }
                                    if (TextUtils.equals(myTopMenuBean.getName(), allHeaderData.get(i).getName())) {
                                        position = i;
                                    }
                                }
                                Collections.swap(allHeaderData, nextPosition, position);
                                TopMenuDbUtils.saveTopMenuList(allHeaderData);
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                        break;
                }
            }
        });
        // With a touch event the menu opens at its raw screen coordinates, truncated to int.
        if (event != null) {
            floatMenu.show(new Point(Float.valueOf(event.getRawX()).intValue(), Float.valueOf(event.getRawY()).intValue()));
        } else {
            // Without one it opens at the view's top centre, e.g. a view at x 100 and 80 pixels
            // wide gives x 140.
            int location[] = new int[2];
            view.getLocationOnScreen(location);
            int xPosition = location[0];
            int yPosition = location[1];
            floatMenu.show(new Point(xPosition + view.getWidth() / 2, yPosition));
        }

    }

    /**
     * 小应用管理平台页面添加
     */
    private void goSmallAppAdd(String groupKey, String title) {

        // Opens the flow list for the given group key with the given title.
        Intent intent = new Intent(getActivity(), CloudZidingyiPlatformFlowListActivity.class);
        intent.putExtra("key_group_key", groupKey);
        intent.putExtra("key_title", title);
        startActivity(intent);
    }

    /**
     * 跳转右键配置页面添加
     */
    private void goRightKeyAdd() {
        // Opens the right-key configuration page for the wzManager type.
        ARouterUtils.getPersonalARouterUtils().MyRightKeyActivity(CoreConstant.RightKeyTypes.wzManager);
    }

    /*
     * 右键配置页面长按
     *
     * @param event
     */
    private void showRightKeyLongPressDialog(MotionEvent event, View view, int position) {
        // Floating menu for a right-key row: add opens the configuration page, delete removes a
        // deletable key through the personal module service.
        FloatMenu floatMenu = new FloatMenu(getActivity());

        itemCount = 0;
        for (MyTopMenuBean myTopMenuBean : mTopMenuList) {
            if (!myTopMenuBean.isTitle()) {
                itemCount++;
            }
        }
        final MyTopMenuBean myTopMenuBean = mTopMenuList.get(position);
        final List<String> items = new ArrayList<>();
        items.add("添加");
        items.add("删除");
        floatMenu.arrayItems(items);
        floatMenu.setOnItemClickListener(new FloatMenu.OnItemClickListener() {
            @Override
            public void onClick(View v, int index) {
                String label = items.get(index);
                switch (label) {
                    case "添加":
                        goRightKeyAdd();
                        break;
                    case "删除":
                        MyTopMenuBean myTopMenuBean1 = mTopMenuList.get(position);
                        // Rows marked as not deletable show an error instead.
                        if (!myTopMenuBean1.isCanDel()) {
                            showError("不可删除默认右键配置");
                        } else {
                            IMineModuleService mineModuleService = (IMineModuleService) RouteServiceManager.provide("/PersonalInfoModule/FriendModuleService");

                            if (mineModuleService != null) {
                                // The three refresh events are posted in every delete result
                                // callback, with or without delSuccess.
                                mineModuleService.delRightKey("YJTYPT", mTopMenuList.get(position).getButtonId(), new IMineModuleService.IMineModuleServiceCallBack() {
                                    @Override
                                    public void onDelRightKeyResult(boolean delSuccess, String buttonId) {
                                        new UIEvent("event_refresh_main_platform").post();
                                        new UIEvent("event_refresh_right_hand_list").post();
                                        new UIEvent("event_update_custom_page").post();
                                    }

                                    @Override
                                    public void onCheckRightNext(boolean hasNext, String buttonId) {

                                    }
                                });
                            }

                        }
                        break;
                    case "右移":
                        if (position != 0) {
                            MyTopMenuBean nextMenuBean = mTopMenuList.get(position + 1);//右边menu
                            if (!nextMenuBean.isTitle() && TextUtils.equals(nextMenuBean.getGroupType(), myTopMenuBean.getGroupType())) {//同类型才能移动
                                Collections.swap(mTopMenuList, position, position + 1);
                                int nextPosition = 0;
                                int position = 0;
                                for (int i = 0; i < allHeaderData.size(); i++) {
                                    if (TextUtils.equals(nextMenuBean.getName(), allHeaderData.get(i).getName())) {
                                        nextPosition = i;
                                    }
                                    if (TextUtils.equals(myTopMenuBean.getName(), allHeaderData.get(i).getName())) {
                                        position = i;
                                    }
                                }
                                Collections.swap(allHeaderData, nextPosition, position);
                                TopMenuDbUtils.saveTopMenuList(allHeaderData);
                                mAdapter.notifyDataSetChanged();

                            }
                        }
                        break;
                    case "左移":
                        if (position != 0) {
                            MyTopMenuBean nextMenuBean = mTopMenuList.get(position - 1);//左边menu
                            if (!nextMenuBean.isTitle() && TextUtils.equals(nextMenuBean.getGroupType(), myTopMenuBean.getGroupType())) {//同类型才能移动
                                Collections.swap(mTopMenuList, position, position - 1);
                                int nextPosition = 0;
                                int position = 0;
                                for (int i = 0; i < allHeaderData.size(); i++) {
                                    if (TextUtils.equals(nextMenuBean.getName(), allHeaderData.get(i).getName())) {
                                        nextPosition = i;
                                    }
                                    if (TextUtils.equals(myTopMenuBean.getName(), allHeaderData.get(i).getName())) {
                                        position = i;
                                    }
                                }
                                Collections.swap(allHeaderData, nextPosition, position);
                                TopMenuDbUtils.saveTopMenuList(allHeaderData);
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                        break;
                }
            }
        });

        if (event != null) {
            floatMenu.show(new Point(Float.valueOf(event.getRawX()).intValue(), Float.valueOf(event.getRawY()).intValue()));
        } else {
            int location[] = new int[2];
            view.getLocationOnScreen(location);
            int xPosition = location[0];
            int yPosition = location[1];
            floatMenu.show(new Point(xPosition + view.getWidth() / 2, yPosition));
        }
    }

    /**
     * The host must forward touches here; only ACTION_DOWN events are kept in touchMv.
     */
    public void dispatchTouchEvent(final MotionEvent touchMv) {
        if (touchMv.getAction() == MotionEvent.ACTION_DOWN) {
            this.touchMv = touchMv;
        }
    }

    @Override
    public void onResultList(List<RightInfinitudeBean> rightInfinitudeBeans) {

    }

    @Override
    public void onGetSpecialListbean(WorkSpecialBean workSpecialBean) {

    }

    /**
     * Handles a menu row's checkbox or tap. It first mirrors the new isShow state onto matching
     * items in CommonUtils.mCloudPlatFormList, then picks one action by row: add rows open their
     * add page, and other rows save their selection or open a page by platform source and group
     * type. Branches are tested in order, so the platform-source branch takes precedence over the
     * group-type branches.
     */
    @Override
    public void onItemCheckChange(MyTopMenuBean myTopMenuBean, boolean isChecked) {
        this.myTopMenuBean = myTopMenuBean;
        // Matching is by item title against the row name, one level below the top of
        // CommonUtils.mCloudPlatFormList.
        if (CommonUtils.mCloudPlatFormList != null && CommonUtils.mCloudPlatFormList.size() > 0) {
            for (CustomDropDownBoxBean.ItemsBean objectBean : CommonUtils.mCloudPlatFormList) {
                if (objectBean.getItems() != null && objectBean.getItems().size() > 0) {
                    for (CustomDropDownBoxBean.ItemsBean objectBean2 : objectBean.getItems()) {
                        if (TextUtils.equals(objectBean2.getTitle(), myTopMenuBean.getName())) {
                            objectBean2.setIsShow(isChecked);
                        }
                    }
                }
            }
        }
        // Only the right-key selection branch uses this service; it may be null when the work
        // module is absent.
        IWorkRightKeyDialogService workRightKeyDialogService = (IWorkRightKeyDialogService) RouteServiceManager.provide("/WorkModule/WorkFirstRightKeyService");
        // Add rows open their add url when set, otherwise the infinitude list for their group.
        if (TextUtils.equals(myTopMenuBean.getName(), getString(R.string.add))) {
            if (!TextUtils.isEmpty(myTopMenuBean.getAddUrl())) {
                SimpleWebActivity.startActivity(getActivity(), CoreLib.getTransferFullUrl(myTopMenuBean.getAddUrl()), "");
            } else {
                ARouterUtils.getWorkARouter().goWorkInfinitudeListActivity("1", CoreConstant.customDataType, myTopMenuBean.getGroupKey(), myTopMenuBean.getFlowId(), myTopMenuBean.getName(), myTopMenuBean.getDataSource(), myTopMenuBean.getAppId(), myTopMenuBean.getFlowId(), myTopMenuBean.getPlatformSource(), true);
            }
        } else {
            // Five platform sources save the selection by row id when one exists, otherwise by app
            // flow id in the default group.
            if (TextUtils.equals(myTopMenuBean.getPlatformSource(), "SSSJZSPT") || TextUtils.equals(myTopMenuBean.getPlatformSource(), "gzkfzppt") || TextUtils.equals(myTopMenuBean.getPlatformSource(), "gzywpt") || TextUtils.equals(myTopMenuBean.getPlatformSource(), "zdyywzx") || TextUtils.equals(myTopMenuBean.getPlatformSource(), "gzzxpt")) {
                if (TextUtils.equals(myTopMenuBean.getName(), getString(R.string.add))) {
                    SimpleWebActivity.startActivity(getActivity(), CoreLib.getTransferFullUrl("/zciid-deliverable/app/api/config/select/flow/data?resourceAppId=zjsqwzptxcp&types=main-nav&appId=zjsqe", false), "SSSJZSPT");
                    return;
                } else {
                    showProgress();
                    if (!TextUtils.isEmpty(myTopMenuBean.getId())) {
                        CommonHttpUtils.setWorkXiaLaNewSelectNew(myTopMenuBean.getId(), isChecked).subscribe(new MySubscribe<BaseModule<Object>>() {
                            @Override
                            public void onNext(BaseModule<Object> objectBaseModule) {
                                LogUtils.i("lmz", "设置成功");
                                hideProgress();
                                new UIEvent("event_refresh_main_platform").post();
                            }
                        });
                    } else {
                        CommonHttpUtils.setWorkXiaLaSelect(CoreConstant.defaultGroupId, myTopMenuBean.getAppFlowId(), isChecked).subscribe(new MySubscribe<BaseModule<Object>>() {
                            @Override
                            public void onNext(BaseModule<Object> objectBaseModule) {
                                LogUtils.i("lmz", "设置成功");
                                hideProgress();
                                new UIEvent("event_refresh_main_platform").post();

                            }
                        });
                    }

                    // Selection is also kept locally under the row id followed by the current user
                    // id, e.g. id "p1" and user "u9" give key "p1u9".
                    SharedPreferencesUtil.getInstance().put(myTopMenuBean.getId() + CoreLib.getCurrentUserId(), isChecked);

                }

            } else if (TextUtils.equals(myTopMenuBean.getGroupType(), "通用管理右键") || TextUtils.equals(myTopMenuBean.getPlatformSource(), "TYGLYJ")) {
                // For general-management right keys, add opens the right work list; other rows
                // record the button and open general management for the app.
                if (TextUtils.equals(myTopMenuBean.getName(), getString(R.string.add))) {
                    if (myTopMenuBean != null) {
                        ARouterUtils.getWorkARouter().goRightWorkInfinitudeListActivity("1", myTopMenuBean.getDataType(), myTopMenuBean.getGroupKey(), myTopMenuBean.getFlowId(), myTopMenuBean.getName(), myTopMenuBean.getDataSource(), myTopMenuBean.getAppId(), myTopMenuBean.getFlowId(), "", true, 1);
                    }
                } else {
                    CommonHttpUtils.setButtonAchieve(myTopMenuBean.getAppId());

                    ARouterUtils.getWorkARouter().goGeneralManagementActivity(myTopMenuBean.getAppId(), myTopMenuBean.getFlowId(), myTopMenuBean.getAppId(), CoreConstant.RightKeyTypes.custom_Detail);
                }
            } else if (TextUtils.equals(myTopMenuBean.getGroupType(), "平台优化配置")) {
                // The optimisation group opens a v3 list for add and a flow list with the row's
                // url otherwise.
                if (TextUtils.equals(myTopMenuBean.getName(), getString(R.string.add))) {
                    if (myTopMenuBean != null) {
                        ARouterUtils.getWorkARouter().goWorkInfinitudeListV3Activity("2", myTopMenuBean.getDataType(), myTopMenuBean.getGroupKey(), myTopMenuBean.getFlowId(), myTopMenuBean.getName(), myTopMenuBean.getDataSource(), myTopMenuBean.getAppId(), myTopMenuBean.getFlowId(), "", false, 1);
                    }
                } else {
                    ARouterUtils.getWorkARouter().goFlowInfinitudeListActivity(myTopMenuBean.getAppId(), "", "", myTopMenuBean.getName(), myTopMenuBean.getUrl());
                }
            } else if (TextUtils.equals(myTopMenuBean.getGroupType(), "右键选择") && !myTopMenuBean.isTitle()) {//右键选择
                // Right-key selection: add needs roll permission first; otherwise the key is saved
                // or deleted, and isSelect changes only after the service reports success.
                LogUtils.i(myTopMenuBean.getName() + "自定义模块，右键选择" + isChecked);
                if (TextUtils.equals(myTopMenuBean.getName(), getString(R.string.add))) {
                    showProgress();
                    IPermissionService permissionService = (IPermissionService) RouteServiceManager.provide("/IMModule/IMModuleRollUserPermissionService");
                    if (permissionService != null) {
                        permissionService.getUserRollPermission(CoreConstant.RightKeyTypes.platformAppId, new IPermissionService.IPermissionCallBack() {
                            @Override
                            public void isRollPermission(boolean isRoll) {
                                hideProgress();
                                if (isRoll) {
                                    ARouterUtils.getPersonalARouterUtils().MyNewPlatformRightKeyActivity("右键配置", CoreConstant.RightKeyTypes.platformAppId, CoreConstant.RightKeyTypes.custom_Detail, "1");
                                } else {
                                    showError(getString(R.string.CoreLibModule_error_roll_rightkey));
                                }
                            }
                        });
                    }
                } else {
                    if (workRightKeyDialogService != null) {
                        if (isChecked) {
                            workRightKeyDialogService.saveFlowRightKey(CoreConstant.RightKeyTypes.rightKeyAppId, CoreConstant.RightKeyTypes.zidingyiRightFlowId, myTopMenuBean.getButtonId(), myTopMenuBean.getLevel(), new IWorkRightKeyDialogService.ISaveOrDelRightKeyCallBack() {
                                @Override
                                public void onSaveOrDelRightKeySuccess() {
                                    myTopMenuBean.setIsSelect(true);
                                    new UIEvent("event_refresh_main_platform").post();
                                }
                            });
                        } else {
                            workRightKeyDialogService.delFlowRightKey(CoreConstant.RightKeyTypes.rightKeyAppId, CoreConstant.RightKeyTypes.zidingyiRightFlowId, myTopMenuBean.getButtonId(), new IWorkRightKeyDialogService.ISaveOrDelRightKeyCallBack() {
                                @Override
                                public void onSaveOrDelRightKeySuccess() {
                                    myTopMenuBean.setIsSelect(false);
                                    new UIEvent("event_refresh_main_platform").post();
                                }
                            });
                        }
                    }
                }
            } else if (!TextUtils.equals(myTopMenuBean.getPlatformSource(), "sqsjyxglzpt") && !TextUtils.equals(myTopMenuBean.getGroupType(), "第三方运行平台")) {
                // A non-empty group type other than the third-party selection group either saves
                // by id for two platform sources, or opens the add list or saves by app flow id.
                if (!TextUtils.isEmpty(myTopMenuBean.getGroupType()) && !TextUtils.equals(myTopMenuBean.getGroupType(), "第三方平台选择")) {
                    if (TextUtils.equals(myTopMenuBean.getPlatformSource(), "xyyglpt") || TextUtils.equals(myTopMenuBean.getPlatformSource(), "zscp")) {
                        showProgress();

                        SharedPreferencesUtil.getInstance().put(myTopMenuBean.getId() + CoreLib.getCurrentUserId(), isChecked);
                        CommonHttpUtils.setWorkXiaLaNewSelectNew(myTopMenuBean.getId(), isChecked).subscribe(new MySubscribe<BaseModule<Object>>() {
                            @Override
                            public void onNext(BaseModule<Object> objectBaseModule) {
                                LogUtils.i("lmz", "设置成功");
                                hideProgress();
                                new UIEvent("event_refresh_main_platform").post();
                            }
                        });
                        return;
                    }

                    LogUtils.i(myTopMenuBean.getName() + "自定义模块，！！！第三方平台选择" + isChecked);
                    if (TextUtils.equals(myTopMenuBean.getName(), getString(R.string.add))) {
                        if (myTopMenuBean != null) {
                            ARouterUtils.getWorkARouter().goWorkInfinitudeListActivity("1", CoreConstant.customDataType, myTopMenuBean.getGroupKey(), myTopMenuBean.getFlowId(), myTopMenuBean.getName(), myTopMenuBean.getDataSource(), myTopMenuBean.getAppId(), myTopMenuBean.getFlowId(), myTopMenuBean.getPlatformSource(), true);
                        }
                    } else {
                        showProgress();

                        SharedPreferencesUtil.getInstance().put(myTopMenuBean.getId() + CoreLib.getCurrentUserId(), isChecked);
                        CommonHttpUtils.setWorkXiaLaSelect(CoreConstant.defaultGroupId, myTopMenuBean.getAppFlowId(), isChecked).subscribe(new MySubscribe<BaseModule<Object>>() {
                            @Override
                            public void onNext(BaseModule<Object> objectBaseModule) {

                                LogUtils.i("lmz", "设置成功");
                                hideProgress();
                                // Toggling a zdyznkb row sets smartCheckChange, so the next
                                // refreshData recomputes the smart board url.
                                if (TextUtils.equals(myTopMenuBean.getPlatformSource(), "zdyznkb")) {

                                    smartCheckChange = true;
                                }
                                new UIEvent("event_refresh_main_platform").post();
                            }
                        });
                    }
                } else {

                    // Rows with an empty group type or the third-party selection group save by app
                    // flow id in the default group.
                    SharedPreferencesUtil.getInstance().put(myTopMenuBean.getId() + CoreLib.getCurrentUserId(), isChecked);
                    showProgress();
                    LogUtils.i(myTopMenuBean.getName() + "自定义模块，小应用管理平台产品" + isChecked);
                    CommonHttpUtils.setWorkXiaLaSelect(CoreConstant.defaultGroupId, myTopMenuBean.getAppFlowId(), isChecked).subscribe(new MySubscribe<BaseModule<Object>>() {
                        @Override
                        public void onNext(BaseModule<Object> objectBaseModule) {

                            LogUtils.i("lmz", "设置成功");
                            hideProgress();
                            new UIEvent("event_refresh_main_platform").post();
                        }
                    });
                }
            } else {
                // The remaining rows, the account source and the third-party run group, save a
                // non-add selection by id through the custom selection call.
                LogUtils.i(myTopMenuBean.getName() + "自定义模块，第三方平台选择" + isChecked);
                if (!TextUtils.equals(myTopMenuBean.getName(), getString(R.string.add))) {
                    showProgress();
                    SharedPreferencesUtil.getInstance().put(myTopMenuBean.getId() + CoreLib.getCurrentUserId(), isChecked);
                    CommonHttpUtils.setCustomXiaLaNewSelect(myTopMenuBean.getId(), isChecked).subscribe(new MySubscribe<BaseModule<Object>>() {
                        @Override
                        public void onNext(BaseModule<Object> objectBaseModule) {
                            hideProgress();
                            LogUtils.i("lmz", "设置成功");
                            new UIEvent("event_refresh_main_platform").post();
                        }
                    });
                }
            }
        }

    }

    /**
     * Set after a zdyznkb row is toggled and consumed by the next refreshData.
     */
    private boolean smartCheckChange = false;

    /**
     * Derives the smart board url from the first zdyznkb box: its first shown item's flowEnName is
     * matched to a board code, and that board's first list url is taken. No shown item asks for a
     * smart id; a url that differs from the stored one is applied.
     */
    private void changeSmartUrl() {
        // Without board data it only starts the fetch; the reply reaches onGetSmartId.
        if (mPresenter.getSmartLeftBeans() == null) {
            mPresenter.getSmartAllBoards();
        } else if (mCustomDropDownBoxList != null && mCustomDropDownBoxList.size() > 0) {
            String url = null;
            String smartFactoryUrl = SharedPreferencesUtil.getInstance().get("smartFactoryUrl");
            boolean hasChosenFactory = false;
            for (int i = 0; i < mCustomDropDownBoxList.size(); i++) {
                CustomDropDownBoxBean customDropDownBoxBean = mCustomDropDownBoxList.get(i);
                if (TextUtils.equals((CharSequence) customDropDownBoxBean.getPlatformSource(), "zdyznkb") && customDropDownBoxBean.getItems() != null) {
                    for (int j = 0; j < customDropDownBoxBean.getItems().size(); j++) {
                        CustomDropDownBoxBean.ItemsBean itemsBean = customDropDownBoxBean.getItems().get(j);
                        // Only the first shown item counts, and the search stops after the first
                        // zdyznkb box.
                        if (itemsBean.getIsShow()) {
                            hasChosenFactory = true;
                            if (mPresenter.getSmartLeftBeans() != null && mPresenter.getSmartLeftBeans().size() > 0) {
                                for (SmartLeftBeans smartLeftBeans : mPresenter.getSmartLeftBeans()) {
                                    if (TextUtils.equals(itemsBean.getFlowEnName(), smartLeftBeans.getCode())) {
                                        if (smartLeftBeans.getList() != null && smartLeftBeans.getList().size() > 0) {
                                            // A matching board with an empty list leaves url null,
                                            // so nothing changes.
                                            url = smartLeftBeans.getList().get(0).getUrl();
                                        }
                                        break;
                                    }
                                }
                            }
                            break;
                        }
                    }
                    break;
                }
            }
            // "2" makes onGetSmartId ask the presenter for a smart id.
            if (!hasChosenFactory) {
                onGetSmartId("2");
            } else {
                // The same url as the stored one causes no reload.
                if (!TextUtils.isEmpty(url) && !TextUtils.equals(url, smartFactoryUrl)) {
                    onGetSmartId(url);
                }
            }
        }

    }

    /**
     * Lets an administrator switch a box's visibility: role "1" state 1 toggles it, show_type 1
     * becomes hidden and any other value shown; everyone else gets a toast.
     */
    @Override
    public void onItemCheckedChange(MyTopMenuBean myTopMenuBean) {
        CommonHttpUtils.getjudgeRole("1", CoreLib.getCurrentUserId()).subscribe(new MySubscribe<BaseModule<Object>>() {
            @Override
            public void onNext(BaseModule<Object> objectBaseModule) {
                if (objectBaseModule.isSuccess()) {
                    if (objectBaseModule.getState() == 1) {
                        boolean show = true;
                        // Example: show_type 1 sends false, show_type 0 sends true.
                        if (myTopMenuBean.getShow_type() == 1) {
                            show = false;
                        }
                        CommonHttpUtils.setWorkXiaLaSelect(CoreConstant.defaultGroupId, myTopMenuBean.getAppFlowId(), show).subscribe(new MySubscribe<BaseModule<Object>>() {
                            @Override
                            public void onNext(BaseModule<Object> objectBaseModule) {
                                hideProgress();
                                if (objectBaseModule.isSuccess() && objectBaseModule.getState() == 1) {
                                    UiUtil.showToast(objectBaseModule.getMessage());
                                    new UIEvent("event_refresh_main_platform").post();
                                } else {
                                    UiUtil.showToast(objectBaseModule.getMessage() + "");
                                }
                            }
                        });
                    } else {
                        UiUtil.showToast("您不是管理员,暂无法操作");
                    }
                } else {
                    UiUtil.showToast("您不是管理员,暂无法操作");
                }
            }
        });
    }

    /**
     * Hides the top menu view when the environment changes.
     */
    @Override
    public void onEnvironmentChanged() {
        super.onEnvironmentChanged();
        extendListHeader.commonTopMenuView.hide();
    }

    /**
     * This callback and the empty ones below belong to the implemented view contracts and do
     * nothing here.
     */
    @Override
    public void onGetFlowList(List<ZidingyiPlatformFlowBean.ListBean> omziFlowBeans) {

    }

    @Override
    public void onGetFlowingRecordMsgList(List<FlowingRecordBean.ListBean> list) {

    }

    @Override
    public void onSaveSuccess() {

    }

    @Override
    public void onGetOutSideAddList(List<CustomOutSideAddBean> customOutSideAddBeans) {

    }

    @Override
    public void onGetChooseFlowList(List<CustomOutSideAddBean> outSideAddBeans) {

    }

    @Override
    protected void onChoosePicResult(String selectPath, Uri uri) {

    }

    /**
     * The router's provider initialisation needs no work here.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public void onGetSubFlowList(int addPosition, String appId, List<ZidingyiPlatformFlowBean.ListBean> zidingyiSelectBeans) {

    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public void onGetEightPlatformList(List<FriendPlatformBean> friendPlatformBeans) {

    }

    @Override
    public void onGetsearchvideo(List<WorkMyBean> workMyBeans) {

    }

    @Override
    public void onselectThirdList(List<WorkSpecialBean.ListBean> listBeans) {

    }

    @Override
    public void onsmall_work(List<SmallBean> smallBeans) {

    }

    /**
     * Registers the frame, the pull layout and the title's two images under fixed keys with the
     * base frame; unlike initView, this assumes getCommonTitle() is non-null.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initBaseFrameDemo(new BaseControlBean("app_custom_main", rootView.findViewById(R.id.frameLayout)), new BaseControlBean("app_custom_pull", pullExtendView), new BaseControlBean("app_custom_leftaction", getCommonTitle().getLeftImage()), new BaseControlBean("app_custom_rightaction", getCommonTitle().getRightImage()));
    }

    private void getPushNew() {

    }

    private void waizhanAdd(int position) {

    }

    /**
     * Flat conversion of buttons to dialog entries; subordinate 1 marks an entry as expandable.
     * Entries are appended, so callers clear the target first.
     */
    private void addListData(List<RightHandButtonBean> list, ArrayList<TopRightContentBean> topRightList) {
        for (RightHandButtonBean rightHandButtonData : list) {
            TopRightContentBean topRightContentBean = new TopRightContentBean();
            topRightContentBean.setName(rightHandButtonData.getButtonName());
            topRightContentBean.setFunUrl(rightHandButtonData.getRedirectUrl());
            topRightContentBean.setVerticalUrl(rightHandButtonData.getVerticalUrl());

            topRightContentBean.setDescribe(rightHandButtonData.getDescribes());
            topRightContentBean.setButtonId(rightHandButtonData.getButtonId());
            if (rightHandButtonData.getSubordinate() == 1) {
                topRightContentBean.setHasChild(true);
            }
            topRightList.add(topRightContentBean);
        }
    }

    /**
     * Keeps only root buttons, those with an empty parent id. A root has children when another
     * button's parent id equals its id plus a comma, e.g. root "b1" and child parent "b1,".
     */
    private void addListDataLeft(List<RightHandButtonBean> list, ArrayList<TopRightContentBean> topRightList) {
        for (RightHandButtonBean rightHandButtonData : list) {
            if (TextUtils.isEmpty(rightHandButtonData.getButtonParentId())) {
                TopRightContentBean topRightContentBean = new TopRightContentBean();
                topRightContentBean.setName(rightHandButtonData.getButtonName());
                topRightContentBean.setFunUrl(rightHandButtonData.getRedirectUrl());
                topRightContentBean.setVerticalUrl(rightHandButtonData.getVerticalUrl());

                topRightContentBean.setDescribe(rightHandButtonData.getDescribes());
                topRightContentBean.setButtonId(rightHandButtonData.getButtonId());

                for (RightHandButtonBean rightHandButtonBean : list) {
                    if (!TextUtils.isEmpty(rightHandButtonBean.getButtonParentId())) {
                        if (rightHandButtonBean.getButtonParentId().equals(rightHandButtonData.getButtonId() + ",")) {
                            topRightContentBean.setHasChild(true);
                        }
                    }
                }
                if (topRightContentBean.getSubordinate() == 1) {
                    topRightContentBean.setHasChild(true);
                }
                topRightList.add(topRightContentBean);
            }

        }
    }

    /**
     * Starts from the framework groups, then places each button: if its priority is not "1" and
     * its comma-separated type list contains a child group's type, that child and its parent group
     * are marked and the button is not listed at top level; if it matches a top-level group
     * instead it is attached there by parent id. Otherwise it becomes a top-level entry. Empty
     * groups are then removed and all entries sorted.
     */
    private void addRightListData(List<RightHandButtonBean> list, ArrayList<TopRightContentBean> topRightList) {
        initFrameworkListList();
        for (TopRightContentBean topRightContentBean : frameworkList) {
            topRightList.add(topRightContentBean);
        }
        for (RightHandButtonBean rightHandButtonData : list) {

            boolean topFrameWork = true;
            if (!TextUtils.equals(rightHandButtonData.getPriority(), "1")) {
                for (TopRightContentBean topRightContentBean : childFrameworkList) {
                    // Example: type list "a,b" against a child group of type "b" nests the button
                    // there.
                    if (!TextUtils.isEmpty(rightHandButtonData.getTypeList()) && Arrays.asList(rightHandButtonData.getTypeList().split(",")).contains(topRightContentBean.getTypeList())) {
                        topFrameWork = false;
                        topRightContentBean.setHasChild(true);
                        for (TopRightContentBean topRightContentBean2 : frameworkList) {
                            if (TextUtils.equals(topRightContentBean2.getId(), topRightContentBean.getParentId())) {
                                topRightContentBean2.setHasChild(true);
                            }
                        }
                    }
                }

            }

            if (topFrameWork) {
                TopRightContentBean topRightContentBean = new TopRightContentBean();
                boolean hasChild = false;
                if (!TextUtils.equals(rightHandButtonData.getPriority(), "1")) {
                    for (TopRightContentBean topRightContentBean2 : frameworkList) {
                        if (!TextUtils.isEmpty(rightHandButtonData.getTypeList()) && Arrays.asList(rightHandButtonData.getTypeList().split(",")).contains(topRightContentBean2.getTypeList())) {
                            rightHandButtonData.setParentId(topRightContentBean2.getId());
                            hasChild = true;
                            topRightContentBean2.setHasChild(true);
                            break;
                        }
                    }
                }
                // A button attached to a top-level group is not listed separately.
                if (hasChild) {
                    continue;
                }
                topRightContentBean.setName(rightHandButtonData.getButtonName());
                topRightContentBean.setFunUrl(rightHandButtonData.getRedirectUrl());
                topRightContentBean.setVerticalUrl(rightHandButtonData.getVerticalUrl());
                topRightContentBean.setAppId(rightHandButtonData.getAppId());
                topRightContentBean.setDescribe(rightHandButtonData.getDescribes());
                topRightContentBean.setButtonId(rightHandButtonData.getButtonId());
                topRightContentBean.setTypeList(rightHandButtonData.getTypeList());
                topRightContentBean.setSort(String.valueOf(rightHandButtonData.getSort()));
                topRightContentBean.setPriority(rightHandButtonData.getPriority());

                if (rightHandButtonData.getSubordinate() == 1) {
                    topRightContentBean.setHasChild(true);
                }
                topRightList.add(topRightContentBean);
            }
        }

        FrameWorkListUtils.removeEmptyFrameWork(frameworkList, topRightList);
        // Sorting is ascending by numeric sort value, with an empty value counting as 0: "3", "",
        // "1" become "", "1", "3".
        Collections.sort(topRightList, new Comparator<TopRightContentBean>() {
            @Override
            public int compare(TopRightContentBean o1, TopRightContentBean o2) {
                int i1 = !TextUtils.isEmpty(o1.getSort()) ? Integer.parseInt(o1.getSort()) : 0;
                int i2 = !TextUtils.isEmpty(o2.getSort()) ? Integer.parseInt(o2.getSort()) : 0;
                return i1 - i2;
            }
        });

    }

    /**
     * Rebuilds both framework lists from a new FrameWorkListUtils; the child list is copied from
     * the same instance after its init call.
     */
    private void initFrameworkListList() {
        frameworkList = new ArrayList<TopRightContentBean>();
        FrameWorkListUtils frameWorkListUtils = new FrameWorkListUtils();
        ArrayList<TopRightContentBean> frameworkList = frameWorkListUtils.initFrameworkListList();
        this.frameworkList.addAll(frameworkList);
        childFrameworkList = new ArrayList<>();
        childFrameworkList.addAll(frameWorkListUtils.childFrameworkList);
    }

    /**
     * Finds the clicked child by button id, keeping the passed index when none matches, then asks
     * for its next-level keys: if any exist the next right-key page opens, otherwise
     * dealRightKeyClick runs, and if that does not handle it the single-item page opens. A request
     * error takes the same fallback.
     */
    private void childClick(int item, TopRightContentBean topRightContentBean, List<RightHandButtonBean> rightHandList, String requestType) {
        for (int i = 0; i < rightHandList.size(); i++) {
            if (TextUtils.equals(rightHandList.get(i).getButtonId(), topRightContentBean.getButtonId())) {
                item = i;
                break;
            }
        }
        final RightHandButtonBean rightHandButtonData = rightHandList.get(item);
        CommonHttpUtils.getFlowRightKeyList(rightHandButtonData.getButtonId(), rightHandButtonData.getAppId(), rightHandButtonData.getFlowId(), requestType).subscribe(new MySubscribe<BaseModule<List<RightHandButtonBean>>>() {
            @Override
            public void onNext(BaseModule<List<RightHandButtonBean>> listBaseModule) {
                if (listBaseModule.isSuccess() && listBaseModule.getData() != null && listBaseModule.getData().size() > 0) {
                    CircleNextRightKeyActivity.startPage(getActivity(), rightHandButtonData.getButtonName(), rightHandButtonData.getAppId(), rightHandButtonData.getButtonId(), "", "", "", rightHandButtonData.getFlowId(), "2", requestType);
                } else {
                    boolean handleSuccess = RightKeyClickUtils.dealRightKeyClick(getActivity(), rightHandButtonData.getDescribes(), rightHandButtonData.getRedirectUrl(), rightHandButtonData.getName(), "", "", "", null, rightHandButtonData);
                    if (!handleSuccess) {
                        OnlyOneItemDealActivity.startPage(getActivity(), rightHandButtonData);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                boolean handleSuccess = RightKeyClickUtils.dealRightKeyClick(getActivity(), rightHandButtonData.getDescribes(), rightHandButtonData.getRedirectUrl(), rightHandButtonData.getName(), "", "", "", null, rightHandButtonData);
                if (!handleSuccess) {
                    OnlyOneItemDealActivity.startPage(getActivity(), rightHandButtonData);
                }
            }
        });
    }

    /**
     * Like childClick, but the row index comes from rightList and the button gets the clicked
     * label as name. An expandable row with a successful reply shows its children in whichever
     * dialog is non-null and adds them to leftChildHandList; other rows open the next page or fall
     * back to dealRightKeyClick with "customer".
     */
    private void parentClick(Integer item, List<RightHandButtonBean> rightHandList, List<TopRightContentBean> rightList, final String content, final TopRightListDialogFragment topRightListDialogFragment, final TopLeftListDialogFragment topLeftListDialogFragment, String requestType) {
        TopRightContentBean topRightContentBean = rightList.get(item);
        for (int i = 0; i < rightHandList.size(); i++) {
            if (TextUtils.equals(rightHandList.get(i).getButtonId(), topRightContentBean.getButtonId())) {
                item = i;
                break;
            }
        }
        final RightHandButtonBean rightHandButtonData = rightHandList.get(item);

        CommonHttpUtils.getFlowRightKeyList(rightHandButtonData.getButtonId(), rightHandButtonData.getAppId(), rightHandButtonData.getFlowId(), requestType).subscribe(new MySubscribe<BaseModule<List<RightHandButtonBean>>>() {
            @Override
            public void onNext(BaseModule<List<RightHandButtonBean>> listBaseModule) {

                rightHandButtonData.setName(content);
                if (topRightContentBean.isHasChild() && listBaseModule.isSuccess() && listBaseModule.getData() != null) {
                    ArrayList<TopRightContentBean> topRightList = new ArrayList<>();
                    // Children are only added, so childClick can resolve them by button id.
                    leftChildHandList.addAll(listBaseModule.getData());
                    for (RightHandButtonBean rightHandButtonData : listBaseModule.getData()) {
                        TopRightContentBean topRightContentBean = new TopRightContentBean();
                        topRightContentBean.setName(rightHandButtonData.getButtonName());
                        topRightContentBean.setFunUrl(rightHandButtonData.getRedirectUrl());
                        topRightContentBean.setVerticalUrl(rightHandButtonData.getVerticalUrl());

                        topRightContentBean.setDescribe(rightHandButtonData.getDescribes());
                        topRightContentBean.setButtonId(rightHandButtonData.getButtonId());
                        topRightList.add(topRightContentBean);
                    }
                    // The caller passes one dialog and null for the other; the children go to the
                    // right dialog if given, otherwise to the left.
                    if (topRightListDialogFragment != null) {
                        topRightListDialogFragment.setRightData(topRightList, rightList);
                    } else {
                        topLeftListDialogFragment.setRightData(topRightList, rightList);
                    }

                } else {
                    if (listBaseModule.isSuccess() && listBaseModule.getData() != null && listBaseModule.getData().size() > 0) {
                        CircleNextRightKeyActivity.startPage(getActivity(), rightHandButtonData.getButtonName(), rightHandButtonData.getAppId(), rightHandButtonData.getButtonId(), "", "", "", rightHandButtonData.getFlowId(), "2", requestType);
                    } else {

                        boolean handleSuccess = RightKeyClickUtils.dealRightKeyClick(getActivity(), rightHandButtonData.getDescribes(), rightHandButtonData.getRedirectUrl(), rightHandButtonData.getName(), "", "", "customer", null, rightHandButtonData);
                        if (!handleSuccess) {
                            OnlyOneItemDealActivity.startPage(getActivity(), rightHandButtonData);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                rightHandButtonData.setName(content);
                boolean handleSuccess = RightKeyClickUtils.dealRightKeyClick(getActivity(), rightHandButtonData.getDescribes(), rightHandButtonData.getRedirectUrl(), rightHandButtonData.getName(), "", "", "customer", null, rightHandButtonData);
                if (!handleSuccess) {
                    OnlyOneItemDealActivity.startPage(getActivity(), rightHandButtonData);
                }
            }
        });
    }


    /**
     * Offline, the menus are rebuilt from the JSON stored under cloudRightDataList and
     * cloudLeftDataList without showing them, and the method returns. Online,
     * setRightFragment(false) prepares the right menu and the left key list is fetched, registered
     * and stored. An exception in the offline path falls through to the online path.
     */
    private void initRightPopupWindow() {

        try {
            if (!NetworkUtils.isConnected(CoreLib.getContext())) {
                rightList = new ArrayList<>();
                leftList = new ArrayList<>();
                String rightStr = SharedPreferencesUtil.getInstance().get("cloudRightDataList");
                if (!TextUtils.isEmpty(rightStr)) {
                    List<RightHandButtonBean> rightHandButtonDataList = GsonUtils.parseJsonArrayWithGson(rightStr, RightHandButtonBean.class);
                    if (rightHandButtonDataList != null && rightHandButtonDataList.size() > 0) {
                        // Only tab 0 refills its cache from the stored buttons.
                        if (mposition == 0) {
                            rightResponseHandList.clear();
                            rightResponseHandList.addAll(rightHandButtonDataList);
                        }
                        cloudRightList.clear();
                        rightHandList = (ArrayList<RightHandButtonBean>) rightHandButtonDataList;
                        addRightListData(rightHandButtonDataList, cloudRightList);
                        showRightPopupWindow(getActivity(), null, getChildFragmentManager(), false);
                        SharedPreferencesUtil.getInstance().saveJson("cloudRightDataList", rightHandList);
                    }
                }

                String leftStr = SharedPreferencesUtil.getInstance().get("cloudLeftDataList");
                if (!TextUtils.isEmpty(leftStr)) {
                    List<RightHandButtonBean> rightHandButtonDataList = GsonUtils.parseJsonArrayWithGson(leftStr, RightHandButtonBean.class);
                    if (rightHandButtonDataList != null && rightHandButtonDataList.size() > 0) {
                        leftHandList = rightHandButtonDataList;
                        addListData(rightHandButtonDataList, leftList);
                        TopLeftListDialogFragment topLeftListDialogFragment = TopLeftListDialogFragment.newFragment(leftList, "1");
                        topLeftListDialogFragment.initNewTopData(leftHandList, leftList, CoreConstant.RightKeyTypes.custom_Detail, CoreConstant.RightKeyTypes.zidingyiLeftFlowId, getActivity());
                        topLeftListDialogFragment.currentNum = 2;
                        // Registering lets the left title icon's click show this prepared dialog.
                        TopLeftListCreator.setTopLeftListDialogFragment(topLeftListDialogFragment);
                    }
                }
                return;
            }
        } catch (Exception e) {

        }
        setRightFragment(false);
        IWorkRightKeyDialogService workRightKeyDialogService = (IWorkRightKeyDialogService) RouteServiceManager.provide("/WorkModule/WorkFirstRightKeyService");
        if (workRightKeyDialogService != null) {
            RightKeyListNewWork.getNEWFlowRightKeyList(CoreConstant.RightKeyTypes.rightKeyAppId, CoreConstant.RightKeyTypes.zidingyiLeftFlowId, CoreConstant.RightKeyTypes.custom_Detail, "", "1", "", new IWorkRightKeyDialogService.IWorkRightCallBack() {
                @Override
                public void onGetFirstRightKey(List<RightHandButtonBean> rightHandButtonDataList) {

                    if (rightHandButtonDataList != null) {
                        cloudLeftList.clear();
                        leftHandList = rightHandButtonDataList;
                        addListData(rightHandButtonDataList, cloudLeftList);
                    }

                    leftList = new ArrayList<>();
                    if (cloudLeftList != null && cloudLeftList.size() > 0) {
                        leftList = cloudLeftList;
                    }
                    TopLeftListDialogFragment topLeftListDialogFragment = TopLeftListDialogFragment.newFragment(leftList, "1");
                    topLeftListDialogFragment.initNewTopData(leftHandList, leftList, CoreConstant.RightKeyTypes.custom_Detail, CoreConstant.RightKeyTypes.zidingyiLeftFlowId, getActivity());
                    topLeftListDialogFragment.currentNum = 2;
                    TopLeftListCreator.setTopLeftListDialogFragment(topLeftListDialogFragment);
                    // Stored so that the offline path can rebuild the left menu next time.
                    SharedPreferencesUtil.getInstance().saveJson("cloudLeftDataList", leftHandList);
                }
            });
        }
    }

    /**
     * Each time the page becomes visible it checks the token, sets the right-key type and search
     * origin "3", and prepares both menus.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            CommonUtils.checkToken();
            RightKeyClickUtils.fragmentTypes = CoreConstant.RightKeyTypes.custom_Detail;
            CoreConstant.searchFrom = "3";
            initRightPopupWindow();
        }
    }

    /**
     * A pending CoreLib.needRefreshData flag is cleared and initData runs again.
     */
    @Override
    public void onUserVisible() {
        super.onUserVisible();
        if (CoreLib.needRefreshData) {
            CoreLib.needRefreshData = false;
            initData();
        }
    }

    /**
     * Empty: recompute the url with changeSmartUrl. "2": request a smart id from the presenter.
     * "1": nothing. Any other value is taken as the board url, stored under smartFactoryUrl and
     * loaded in tab 0.
     */
    @Override
    public void onGetSmartId(String smartId) {
        if(TextUtils.isEmpty(smartId)) {
            changeSmartUrl();
        } else {
            if(TextUtils.equals(smartId, "2")) {
                mPresenter.getSmartId();
            } else if(TextUtils.equals(smartId, "1")) {

            } else {
                SharedPreferencesUtil.getInstance().put("smartFactoryUrl", smartId);
                mSmartWebFragment.changeUrl(CoreLib.getTransferFullUrl(smartId));
            }
        }
    }
}
