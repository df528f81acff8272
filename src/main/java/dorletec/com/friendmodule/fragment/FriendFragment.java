/*
 * Builds the contacts tab: a list of configured floor entries that expand in place, a pull-down
 * header with a checkable top menu, an embedded web page and left and right key dialogs.
 * onViewCreated sorts the stored frame list into three floors. initlistdata then copies them into
 * floor_list, the adapter's backing list, and operaTopData builds mTopList and drops rows whose
 * entries are unchecked. Row clicks insert or remove rows in floor_list and then notify the
 * adapter. Top menu choices persist as JSON under topDataKey, which getTopSelected reads back, and
 * as excludeCode, which is appended to the web page URL.
 */
package dorletec.com.friendmodule.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import dorletec.com.friendmodule.R;
import dorletec.com.friendmodule.adapter.RemarkAdapter;
import dorletec.com.friendmodule.adapter.friendAdapter;
import dorletec.com.friendmodule.contract.FriendListContract;
import dorletec.com.friendmodule.db.FriendDbUtils;
import dorletec.com.friendmodule.presenter.FriendListPresenter;
import dorletec.com.immodule.CmeIM;
import dorletec.com.immodule.bean.ConversationBean;
import dorletec.com.immodule.work.bean.ConversationListData;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.BaseControlBean;
import com.zenvatra.corelib.bean.BaseFrameBean;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.FrameworkContentBean;
import com.zenvatra.corelib.bean.FriendListDataBean;
import com.zenvatra.corelib.bean.TopRightContentBean;
import com.zenvatra.corelib.bean.work.RightHandButtonBean;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.http.RightKeyListNewWork;
import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.secret.CoreConstant;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.NetworkUtils;
import com.zenvatra.corelib.utils.PinYin2Abbreviation;
import com.zenvatra.corelib.utils.PinyinComparator;
import com.zenvatra.corelib.utils.ScreenUtils;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.corelib.utils.SizeUtils;
import com.zenvatra.corelib.utils.image.BaseImageOptions;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.corelib.utils.router.RouteServiceManager;
import com.zenvatra.corelib.utils.router.provider.IFriendRightDialogService;
import com.zenvatra.corelib.utils.router.provider.IIMRightDialogService;
import com.zenvatra.corelib.utils.router.provider.IMineModuleService;
import com.zenvatra.corelib.utils.router.provider.IPermissionService;
import com.zenvatra.corelib.utils.router.provider.IWorkRightKeyDialogService;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxFragment;
import com.zenvatra.coreuimodule.base.infinitude.ConvNewGroupWrapperActivity;
import com.zenvatra.coreuimodule.base.infinitude.ManageGroupActivity;
import com.zenvatra.coreuimodule.base.infinitude.NewGroupActivity;
import com.zenvatra.coreuimodule.base.infinitude.OnlyOneItemDealActivity;
import com.zenvatra.coreuimodule.base.infinitude.ProjectBusinessActivity;
import com.zenvatra.coreuimodule.base.infinitude.TempGroupActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopLeftListDialogFragment;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.inter.EnvironmentConfig;
import com.zenvatra.coreuimodule.base.right.CircleNextRightKeyActivity;
import com.zenvatra.coreuimodule.base.top.SimpleMenuItemClickListener;
import com.zenvatra.coreuimodule.base.top.TopLeftListCreator;
import com.zenvatra.coreuimodule.base.top.TopMenuAdapter;
import com.zenvatra.coreuimodule.base.top.TopMenuAddActivity;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.top.bean.MyTopMenuBean;
import com.zenvatra.coreuimodule.base.utils.CommonUtils;
import com.zenvatra.coreuimodule.base.utils.RightKeyClickUtils;
import com.zenvatra.coreuimodule.base.web.SimpleWebActivity;
import com.zenvatra.coreuimodule.base.web.SimpleWebFragment;
import com.zenvatra.coreuimodule.base.widget.CommonItem;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.zenvatra.coreuimodule.base.widget.CommonTopMenuView;
import com.zenvatra.coreuimodule.base.widget.FloorCommonItem;
import com.zenvatra.coreuimodule.base.widget.SideBar;
import com.zenvatra.coreuimodule.base.widget.dragrecyclerview.DragRecyclerView;
import com.zenvatra.coreuimodule.base.widget.layoutmanager.FullyLinearLayoutManager;
import com.zenvatra.coreuimodule.base.widget.menu.FloatMenu;
import com.zenvatra.coreuimodule.base.widget.pullextendview.ExtendListHeader;
import com.zenvatra.coreuimodule.base.widget.pullextendview.PullExtendLayout;
import com.zenvatra.coreuimodule.base.widget.tabview.bean.TabViewUnReadBean;
import com.gavin.com.library.StickyDecoration;
import com.gavin.com.library.listener.GroupListener;
import com.github.promeg.pinyinhelper.Pinyin;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.ixdezo.zjscapp.analyze.AnalyzeEventUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The route annotation lets other modules get this fragment through the router as an
 * IFriendRightDialogService, whose showRightDialog entry opens the right key dialog. initView must
 * have run before onViewCreated, because that method uses the header views, adapters and mTopList
 * that initView creates. The fragment is also the click listener for the title buttons and header
 * items, and the single chat listener that receives chatListener calls from the right key dialog
 * it shows.
 */
@Route(path = "/FriendModule/IFriendRightDialogService")
public class FriendFragment extends MyBaseRxFragment<FriendListPresenter> implements FriendListContract.IFriendListView,
        View.OnClickListener, IFriendRightDialogService,TopRightListDialogFragment.SingleChatListener {

    /**
     * Pull-down header inside pullExtendView. initView takes its recycler for the top menu, hides
     * its search box and forwards its search text to filterData.
     */
    private ExtendListHeader extend_header;
    private PullExtendLayout pullExtendView;
    private CommonItem item_org_circle,item_manage_circle,item_temp_circle;
    private DragRecyclerView headerRecyclerView;
    private RecyclerView listView;
    private LinearLayout ll_org_group;
    /**
     * Letter index beside the list. sortList replaces its letters, and touching a letter scrolls
     * linearLayoutManager to the first row of that letter.
     */
    private SideBar sideBar;
    /**
     * Remark list in the inflated header. Tapping an item opens a friend's info page in release
     * builds and the user info page otherwise.
     */
    private RecyclerView rvRemark;
    /**
     * Adapter over floor_list itself, so every insert or removal in that list is what the adapter
     * shows after the next notify.
     */
    private friendAdapter friendadapter;
    private View headerView;
    /**
     * Friends kept by onGetFriendList, sorted by pinyin; the same entries are also added to
     * CoreLib.stafflist.
     */
    private List<FriendListDataBean.StaffBean> items = new ArrayList<>();
    /**
     * One row bean per friend in items, rebuilt by onGetFriendList. The txl_jzyg row inserts these
     * beans under itself, and collapses remove the floor rows that match one of them by id and
     * orgManageType.
     */
    private List<BaseFrameBean> itemsall = new ArrayList<>();
    private RemarkAdapter remarkAdapter;
    private List<FriendListDataBean.StaffBean> remarks = new ArrayList<>();
    private TextView etSearch;
    /**
     * Unfiltered copy of the top menu. filterData rebuilds mTopList from it, and the long-press
     * move and delete actions keep it in step by name.
     */
    private ArrayList<MyTopMenuBean> mTempTopList = new ArrayList<>();
    /**
     * Feature switches. app_friend_listshow is passed to initlistdata and controls header items
     * and arrows in addHeaderItem; app_friend_listygshow controls the arrow of the txl_jzyg header
     * item.
     */
    private boolean app_main_friendlist = true;
    private boolean app_friend_listshow  = true;
    private boolean app_friend_listygshow  = true;
    /**
     * Every floor bean that got a top menu entry, each root followed by its children, as
     * registered by getTopMenus. The check handler looks beans up here to put them back into
     * floor_list, and uses their positions to work out where a child goes.
     */
    private ArrayList<BaseFrameBean> baseAllFloorList = new ArrayList<>();
    /**
     * Backing list of friendadapter and source of the sticky group names. It holds the visible
     * rows in display order, including the rows inserted beneath expanded parents.
     */
    private ArrayList<BaseFrameBean> floor_list = new ArrayList<>();
    /**
     * Conversation rows added while expanding. The friend_start_list_details click searches this
     * list first to open friend or group info.
     */
    private ArrayList<BaseFrameBean> floor_listall = new ArrayList<>();
    /**
     * Rows currently shown under the jzzz row, removed as one block when that row collapses.
     * setconveradapter also inserts rows here, right after their parent.
     */
    private ArrayList<BaseFrameBean> jzzz_listall = new ArrayList<>();
    /**
     * Rows shown under the address_sqzz row, plus rows later expanded beneath them. Nested inserts
     * go right after their parent's index here too, so collapsing address_sqzz removes the whole
     * block from floor_list.
     */
    private ArrayList<BaseFrameBean> sqzz_listall = new ArrayList<>();
    /**
     * Floor 1, 2 and 3 beans from the stored frame list. After operaChild only roots stay in these
     * lists, and the children hang off each root's childs.
     */
    private List<BaseFrameBean> resultLists = new ArrayList<>();
    private List<BaseFrameBean> vipresultLists2 = new ArrayList<>();
    private List<BaseFrameBean> vipresultLists3 = new ArrayList<>();
    /**
     * Compared with bean ids in addHeaderItem to pick the down arrow.
     */
    private String mid = "";
    private LinearLayoutManager linearLayoutManager;
    /**
     * Conversations that the circle rows filter in setconveradapter.
     */
    private ArrayList<ConversationBean> singleConversationList = new ArrayList<>();
    /**
     * Conversations searched by target id. A match turns a friend_start_list_details click into
     * opening that chat.
     */
    private ArrayList<ConversationBean> conversationListall = new ArrayList<>();
    /**
     * Conversations grouped by an owner id. Expanding a person row turns its entry into rows, and
     * setdata marks owners unread when any entry has unread messages.
     */
    private Map<String, ArrayList<ConversationBean>> mMaplist = new HashMap<>();
    /**
     * Maps a parent id to its child rows. setdata fills it and copies it into CmeIM.friendmap,
     * which the friend_start_list_details click reads to tell a group with children from a single
     * person.
     */
    private Map<String, ArrayList<BaseFrameBean>> mMap = new HashMap<>();
    private ArrayList<ConversationBean> allgroupconversationlist = new ArrayList<>();
    /**
     * Conversations collected as rows are expanded from them.
     */
    private ArrayList<ConversationBean>  conversationList = new ArrayList<>();
    /**
     * Depth-first flattening of the subtrees whose root has parent id sqzz. setdata builds it, and
     * the address_sqzz row inserts its entries beneath itself.
     */
    private ArrayList<BaseFrameBean> floor_newList = new ArrayList<>();
    /**
     * Appended as the type parameter when an app_frame_sys row opens its page.
     */
    private String mtype = "";
    /**
     * Address book page URL ending in excludeCode=, so appending excludeCode completes the last
     * query parameter; showWebView also adds font parameters.
     */
    private String mUrl = CoreLib.getBaseUrl() + "/caasid/common/book?isTop=true&labelName=addressbook&pfId=" + CoreLib.getPlatformID() + "&appId=" + CoreLib.getCurrentAppID() + "&userId=" + CoreLib.getCurrentUserId() + "&excludeCode=";
    /**
     * Comma-separated codes of unchecked top items. It is read once when the fragment is created
     * and saved back to preferences after every check change.
     */
    private String excludeCode = SharedPreferencesUtil.getInstance().get("excludeCode", "");
    /**
     * A long press sets this false, so the next right title click skips the cached dialog and
     * fetches the list again; that click sets it back to true.
     */
    private boolean isRightDialog = true;
    private CommonTopMenuView menuView;
    /**
     * Floor beans whose top menu entries are unchecked. getMenuBean collects them while
     * operaTopData runs, and they are removed from floor_list at its end; operaTopData creates the
     * list before building any entry.
     */
    private List<BaseFrameBean> removeList;
    /**
     * Circle id, name, type and URL from the last event_refresha_friend event, handed to the right
     * key dialog and to chatListener.
     */
    private String mcircleId = "";
    private String mcircleName = "";
    private String mcircleType = "";
    private String mcircleUrl = "";
    /**
     * Number of title entries in mTopList, counted on each long press. An entry that is not a
     * right key can be deleted only while this is above one.
     */
    int itemCount = 0;

    private List<MyTopMenuBean> mTopList;
    /**
     * Right key buttons. Each successful fetch replaces the list object and also publishes it as
     * CommonUtils.mFriendRightList.
     */
    private List<RightHandButtonBean> rightKeyList;
    private List<FrameworkContentBean> zuzhijiagouList;
    /**
     * User info URL built in initData and opened by remark clicks outside release builds.
     */
    private String url;
    /**
     * Created by showWebView. The check handler calls changeUrl on it, so it must exist before any
     * top item is toggled.
     */
    private SimpleWebFragment simpleWebFragment;
    private List<RightHandButtonBean> leftKeyList;
    /**
     * When false, onGetFriendList leaves items and itemsall untouched.
     */
    private boolean app_addressbook_main_friendlist = true;
    private HeaderAndFooterWrapper headerAndFooterWrapper;
    private TopMenuAdapter topMenuAdapter;
    private IIMRightDialogService imService;
    private List<MyTopMenuBean> allHeaderData;
    /**
     * Preference key of the saved mTopList JSON that getTopSelected parses.
     */
    private String topDataKey = "feiendTopNewBaseDatas";

    /**
     * Creates the fragment with a showBack argument; initView reads it and shows the back button
     * when it is true.
     */
    public static FriendFragment newFragment(boolean showBack) {
        FriendFragment fragment = new FriendFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("showBack", showBack);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_friend;
    }

    /**
     * Finds and wires every view, creates both adapters and their click handling, installs the
     * sticky group headers and the side bar, builds the top menu through initHeaderItemsView and
     * finally loads the web page.
     */
    @Override
    protected void initView() {
        pullExtendView = rootView.findViewById(R.id.pullExtendView);
        extend_header = rootView.findViewById(R.id.extend_header);
        headerRecyclerView = extend_header.mRecyclerView1;
        extend_header.layout_search.setVisibility(View.GONE);
        // Scrolling to minus the header list height hides the pulled-down list; the expand icon
        // scrolls back to 0 to show it.
        rootView.findViewById(R.id.iv_icon_retract).setOnClickListener(p0 -> pullExtendView.smoothScrollTo(-pullExtendView.headerListHeight));
        extend_header.miv_icon_expand.setOnClickListener(p0 -> pullExtendView.smoothScrollTo(0));
        extend_header.setOnSearchClickListener(data -> filterData(data));
        extend_header.commonTopMenuView.getMenuList();

        // The same listener serves the header menu and the title, so home, back and finish all
        // scroll the header back to 0.
        extend_header.commonTopMenuView.setOnMenuItemClickListener(simpleMenuItemClickListener);
        CommonTitle commonTitle = getCommonTitle();
        if (commonTitle != null) {
            commonTitle.setSimpleMenuItemClickListener(simpleMenuItemClickListener);
        }
        pullExtendView.setInterceptTouchEventEnabled(false);
        listView = rootView.findViewById(R.id.listView_friend);
        sideBar = rootView.findViewById(R.id.sideBar);
        TextView dialog = rootView.findViewById(R.id.dialog);
        ImageView iv_title_left = rootView.findViewById(R.id.iv_title_left);
        ImageView iv_title_right = rootView.findViewById(R.id.iv_title_right);
        iv_title_left.setOnClickListener(this);
        iv_title_right.setOnClickListener(this);
        rightKeyList = new ArrayList<>();
        leftKeyList = new ArrayList<>();
        // The header is inflated without a parent; its child views are looked up and wired below.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_friend, null);
        item_org_circle= headerView.findViewById(R.id.item_org_circle);
        item_manage_circle = headerView.findViewById(R.id.item_manage_circle);
        item_temp_circle = headerView.findViewById(R.id.item_temp_circle);
        ll_org_group = headerView.findViewById(R.id.ll_org_group);
        etSearch = headerView.findViewById(R.id.et_search);
        headerView.findViewById(R.id.item_org_circle).setOnClickListener(this);
        headerView.findViewById(R.id.item_manage_circle).setOnClickListener(this);
        headerView.findViewById(R.id.item_temp_circle).setOnClickListener(this);
        headerView.findViewById(R.id.item_smart_mail).setOnClickListener(this);
        headerView.findViewById(R.id.item_group_abduction).setOnClickListener(this);
        menuView = headerView.findViewById(R.id.rv_top_navigation);
        menuView.getMenuList();
        // A SimpleMenuItemClickListener with no overrides, so clicks in this menu get only the
        // base class behaviour.
        menuView.setOnMenuItemClickListener(new SimpleMenuItemClickListener() {


        });
        etSearch.setOnClickListener(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            boolean showBack = bundle.getBoolean("showBack", false);
            if (showBack) {
                showBack();
            }
        }
        rvRemark = headerView.findViewById(R.id.rv_remark);
        rvRemark.setLayoutManager(new FullyLinearLayoutManager(getActivity()));
        remarkAdapter = new RemarkAdapter(getActivity(), remarks);
        rvRemark.setAdapter(remarkAdapter);
        remarkAdapter.setOnItemContentClickListener(new RemarkAdapter.OnItemContentClickListener() {
            @Override
            public void onItemContentClick(View view, int position) {
                // Release builds open the friend info page of the tapped remark; other builds open
                // the user info page from url, which initData sets.
                if (EnvironmentConfig.Companion.getInstance().isReleaseVersion()) {
                    ARouterUtils.getFriendARouter().goFriendInfoActivity(remarks.get(position).getUserId());
                } else {
                    SimpleWebActivity.startActivity(getActivity(), CoreLib.getTransferFullUrl(url));
                }
            }
        });


        friendadapter = new friendAdapter(getActivity(), floor_list);
        // Inflating without a parent can leave the layout params null, so defaults are made before
        // the width is forced to the screen width.
        View foot = LayoutInflater.from(getActivity()).inflate(R.layout.foot_contact, null);
        ViewGroup.LayoutParams layoutParams = foot.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        layoutParams.width = ScreenUtils.getScreenWidth(CoreLib.getContext());
        foot.setLayoutParams(layoutParams);

        // Sticky headers are grouped by each row's floor title. Inserted rows take the same title
        // string, so they stay under one header. Empty titles and positions past the end of the
        // list give a single space.
        GroupListener groupListener = new GroupListener() {
            @Override
            public String getGroupName(int position) {
                if (floor_list!=null&&floor_list.size()>position){
                if (!TextUtils.isEmpty(floor_list.get(position).getFloorTitle())) {
                    return floor_list.get(position).getFloorTitle();
                }
                }
                return " ";
            }
        };
        // With the default text size setting of 1, group headers are 32 dp tall with 15 dp text;
        // each further step adds 2 dp to both.
        int app_text_size = SharedPreferencesUtil.getInstance().get("app_text_size", 1);
        listView.addItemDecoration(StickyDecoration.Builder.init(groupListener)
                .setGroupBackground(Objects.requireNonNull(getActivity()).getResources().getColor(R.color.global_text_search_more_bac)) //背景
                .setGroupHeight(SizeUtils.dp2px(getActivity(), 30+2*app_text_size))
                .setGroupTextSize(SizeUtils.dp2px(getActivity(), 13+2*app_text_size))
                .setGroupTextColor(Objects.requireNonNull(getActivity()).getResources().getColor(R.color.global_text_color_middle)) /*文字*/
                .setTextSideMargin(SizeUtils.dp2px(getActivity(), 10)) /*左侧边距*/
                .build());

        linearLayoutManager = new LinearLayoutManager(getActivity());
        listView.setLayoutManager(linearLayoutManager);
        listView.setAdapter(friendadapter);
        // Dispatches a row click by checking, in this order, the jzzz code, rows with children,
        // the floor 2 type, and then codes and circle names. Each toggle flips the row's isshow
        // flag and edits floor_list.
        friendadapter.setOnItemContentClickListener(new friendAdapter.OnItemContentClickListener() {
            @Override
            public void onItemContentClick(View view, int position) {
                BaseFrameBean baseFrameBean = floor_list.get(position);
                Map<String, Object> paramsMap = new HashMap<>();
                // The platform type is passed to the click helpers only when present; any
                // exception while reading it is ignored.
                try {
                    String platFormType = baseFrameBean.getPlatformType();
                    if (platFormType != null && !TextUtils.isEmpty(platFormType)) {
                        paramsMap.put("platformType", platFormType);
                    }
                } catch (Exception e) {

                }
                // The jzzz row hides the side bar. Collapsing removes the rows it inserted and any
                // friend rows still visible. Expanding inserts, directly below the row, the
                // resultLists beans whose parent id is this row's id.
                if (TextUtils.equals("jzzz", baseFrameBean.getCode())) {
                    sideBar.setVisibility(View.GONE);
                    if (baseFrameBean.isIsshow()) {
                        baseFrameBean.setIsshow(false);
                        floor_list.removeAll(jzzz_listall);
                        ArrayList<BaseFrameBean> templist = new ArrayList<>();
                        for (BaseFrameBean baseFrameBean1 : floor_list) {
                            for (BaseFrameBean itemsall : itemsall) {
                                // Matching on orgManageType as well as id keeps rows that share a
                                // friend's id but have another orgManageType.
                                if (TextUtils.equals(baseFrameBean1.getId(), itemsall.getId()) && TextUtils.equals(baseFrameBean1.getOrgManageType(), itemsall.getOrgManageType())) {
                                    templist.add(baseFrameBean1);
                                }
                            }
                        }
                        floor_list.removeAll(templist);
                        jzzz_listall.clear();
                    } else {
                        ArrayList<BaseFrameBean> templist = new ArrayList<>();
                        for (BaseFrameBean baseFrameBean1 : resultLists) {
                            if (TextUtils.equals(baseFrameBean.getId(), baseFrameBean1.getParentId())) {
                                baseFrameBean1.setIsshow(false);
                                baseFrameBean1.setFloorTitle(getString(R.string.im_search_result_friends));
                                templist.add(baseFrameBean1);
                            }
                        }
                        baseFrameBean.setIsshow(true);
                        if (templist.size() > 0) {
                            // The rows are recorded in jzzz_listall only when some were found, so
                            // an empty expand leaves the previous block as it was.
                            floor_list.addAll(position + 1, templist);
                            jzzz_listall.clear();
                            jzzz_listall.addAll(templist);
                        }
                    }
                    friendadapter.setsideBar(false);
                } else {
                    // A row with configured children toggles them. Collapsing removes exactly its
                    // childs; expanding inserts the children still checked in the top menu
                    // directly after the clicked position.
                    if (baseFrameBean.getChilds() != null && baseFrameBean.getChilds().size() > 0) {
                        if (baseFrameBean.isIsshow() ) {
                            baseFrameBean.setIsshow(false);
                            floor_list.removeAll(baseFrameBean.getChilds());
                        } else {
                            baseFrameBean.setIsshow(true);
                            List<BaseFrameBean> tempList = new ArrayList<>(baseFrameBean.getChilds());
                            List<BaseFrameBean> removeList = new ArrayList<>();
                            for (BaseFrameBean temp : tempList) {
                                // A child is dropped when getTopSelected reports it unchecked,
                                // unless both its id and its name equal the clicked row's.
                                if (!getTopSelected(temp, false, false)) {
                                    if (!TextUtils.equals(temp.getId(), baseFrameBean.getId()) || !TextUtils.equals(temp.getName(), baseFrameBean.getName()))
                                        removeList.add(temp);
                                }
                            }
                            if (removeList.size() > 0) {
                                tempList.removeAll(removeList);
                            }
                            floor_list.addAll(position + 1, tempList);
                        }
                        friendadapter.notifyDataSetChanged();
                    } else {
                        // Floor 2 entries first go through the shared floor click helper. When the
                        // helper does not handle the code, a flow list opens with empty strings in
                        // place of a missing app id or flow id.
                        if (TextUtils.equals("app_frame_addressbook_main_floor2", baseFrameBean.getFloorType())) {
                            if (!RightKeyClickUtils.startFloorListClick(getActivity(), baseFrameBean.getCode(), baseFrameBean.getUrl(), baseFrameBean.getAppId(), baseFrameBean.getFlowId(), paramsMap, "app_frame_addressbook_main_floor2")) {
                                ARouterUtils.getWorkARouter().goFlowInfinitudeListActivity(
                                        TextUtils.isEmpty(baseFrameBean.getAppId()) ? "" : baseFrameBean.getAppId(),
                                        !TextUtils.isEmpty(baseFrameBean.getFlowId()) ? baseFrameBean.getFlowId() : "",
                                        "",
                                        baseFrameBean.getName(),
                                        baseFrameBean.getUrl());
                            }
                        } else if (TextUtils.equals("txl_jzyg", baseFrameBean.getCode())) {
                            if (baseFrameBean.isIsshow() ) {
                                baseFrameBean.setIsshow(false);
                                if (itemsall.size() > 0) {
                                    sideBar.setVisibility(View.GONE);
                                    ArrayList<BaseFrameBean> templist = new ArrayList<>();
                                    for (BaseFrameBean baseFrameBean1 : floor_list) {
                                        for (BaseFrameBean itemsall : itemsall) {
                                            if (TextUtils.equals(baseFrameBean1.getId(), itemsall.getId()) && TextUtils.equals(baseFrameBean1.getOrgManageType(), itemsall.getOrgManageType())) {
                                                templist.add(baseFrameBean1);
                                            }
                                        }
                                    }
                                    floor_list.removeAll(templist);
                                }
                                friendadapter.setsideBar(false);
                            } else {
                                baseFrameBean.setIsshow(true);
                                if (itemsall.size() > 0) {
                                    sideBar.setVisibility(View.VISIBLE);
                                    floor_list.addAll(position + 1, itemsall);
                                    friendadapter.setsideBar(true);
                                } else {
                                    friendadapter.setsideBar(false);
                                }
                            }
                        } else if (TextUtils.equals("xsqhy", baseFrameBean.getCode())) {
                            String url2 = baseFrameBean.getUrl();
                            SimpleWebActivity.startActivity(getActivity(), CoreLib.getTransferFullUrl(url2));
                        } else if (TextUtils.equals(baseFrameBean.getName(),  getString(R.string.f_ori_circle))) {
                            setconveradapter("orgCircle", baseFrameBean, position, singleConversationList);
                        }else if (TextUtils.equals(baseFrameBean.getName(), getString(R.string.f_manager_circle))) {
                            setconveradapter("manageCircle", baseFrameBean,position, singleConversationList);
                        }else if (TextUtils.equals(baseFrameBean.getName(), getString(R.string.f_temp_circle))) {
                            setconveradapter("tempCircle", baseFrameBean, position, singleConversationList);

                        } else if (TextUtils.equals("address_sqzz", baseFrameBean.getCode())) { //申请加入组织
                            ArrayList<BaseFrameBean> templist = new ArrayList<>();
                            if (floor_newList != null && floor_newList.size() > 0) {
                                for (BaseFrameBean baseFrameBean1 : floor_newList) {
                                    if (TextUtils.equals(baseFrameBean1.getParentId(), "sqzz")) {
                                        baseFrameBean1.setIsshow(false);
                                        baseFrameBean1.setFloorTitle(getString(R.string.im_search_result_friends));
                                        templist.add(baseFrameBean1);
                                    }
                                }
                            }

                            if (baseFrameBean.isIsshow() ) {
                                baseFrameBean.setIsshow(false);
                                ArrayList<BaseFrameBean> templist2 = new ArrayList<>();
                                for (BaseFrameBean baseFrameBean1 : floor_list) {
                                    for (BaseFrameBean itemsall : templist) {
                                        if (TextUtils.equals(baseFrameBean1.getId(), itemsall.getId())) {
                                            templist2.add(baseFrameBean1);
                                        }
                                    }
                                }
                                floor_list.removeAll(sqzz_listall);
                                sqzz_listall.clear();
                            } else {
                                baseFrameBean.setIsshow(true);
                                floor_list.addAll(position + 1, templist);
                                sqzz_listall.clear();
                                sqzz_listall.addAll(templist);
                            }
                            friendadapter.notifyDataSetChanged();
                        } else if (TextUtils.equals("friend_start_list_details", baseFrameBean.getCode()) ) {
                            for (BaseFrameBean baseFrameBean2 : floor_listall) {
                                if (TextUtils.equals(baseFrameBean2.getId(), baseFrameBean.getId())) {
                                    if (TextUtils.equals(baseFrameBean2.getItemcode(), "2"))
                                        ARouterUtils.getFriendARouter().goFriendInfoActivity(baseFrameBean2.getId());
                                    else {
                                        CoreLib.groupType = baseFrameBean2.getOrgManageType();
                                        ARouterUtils.getIMARouter().goGroupInfoActivity(baseFrameBean2.getId());
                                    }
                                    // Returning here skips the adapter notify at the end, since
                                    // floor_list has not changed.
                                    return;
                                }
                            }
                            if (itemsall.size() > 0) {
                                for (int i = 0; i < itemsall.size(); i++) {
                                    if (TextUtils.equals(itemsall.get(i).getId(), baseFrameBean.getId())) {
                                        ARouterUtils.getFriendARouter().goFriendInfoActivity(baseFrameBean.getId());
                                        return;
                                    }
                                }
                            }

                            // friendmap is filled from mMap by setdata, so only rows with children
                            // have an entry.
                            ArrayList<BaseFrameBean> tempList = CmeIM.friendmap.get(baseFrameBean.getId());
                            if (tempList != null && tempList.size() > 0) { //说明是组织

                                // Collapsing removes the children, and their own children known to
                                // mMap, and resets their flags. It then drops the matching entries
                                // from sqzz_listall, together with the conversation rows whose
                                // orgManageType equals one of their ids; the conversation rows
                                // built below copy their key into orgManageType.
                                if (baseFrameBean.isIsshow() ) {
                                    baseFrameBean.setIsshow(false);
                                    ArrayList<BaseFrameBean> templist = new ArrayList<>();
                                    for (BaseFrameBean baseFrameBean1 : tempList) {
                                        templist.add(baseFrameBean1);
                                        if (mMap.containsKey(baseFrameBean1.getId())) {
                                            templist.addAll(mMap.get(baseFrameBean1.getId()));
                                        }
                                    }
                                    ArrayList<BaseFrameBean> templist2 = new ArrayList<>();
                                    for (BaseFrameBean baseFrameBean1 : templist) {
                                        for (BaseFrameBean baseFrameBean2 : floor_list) {
                                            if (TextUtils.equals(baseFrameBean2.getId(), baseFrameBean1.getId())) {
                                                baseFrameBean2.setIsshow(false);
                                                templist2.add(baseFrameBean2);
                                            }
                                        }
                                    }
                                    floor_list.removeAll(templist2);

                                    ArrayList<BaseFrameBean> templist3 = new ArrayList<>();
                                    for (BaseFrameBean baseFrameBean2 : sqzz_listall) {
                                        for (BaseFrameBean baseFrameBean3 : templist2) {
                                            if (TextUtils.equals(baseFrameBean2.getId(), baseFrameBean3.getId())) {
                                                templist3.add(baseFrameBean2);
                                            }
                                        }
                                    }
                                    ArrayList<BaseFrameBean> lll = new ArrayList<>();
                                    for (BaseFrameBean baseFrameBean2 : templist3) {
                                        for (BaseFrameBean baseFrameBean4 : floor_list) {
                                            if (TextUtils.equals(baseFrameBean2.getId(), baseFrameBean4.getOrgManageType())) {
                                                lll.add(baseFrameBean4);
                                            }
                                        }
                                    }
                                    sqzz_listall.removeAll(templist3);
                                    if (lll.size() > 0) {
                                        sqzz_listall.removeAll(lll);
                                        floor_list.removeAll(lll);
                                    }
                                } else {
                                    baseFrameBean.setIsshow(true);

                                    ArrayList<BaseFrameBean> templist = new ArrayList<>();
                                    for (BaseFrameBean baseFrameBean1 : tempList) {
                                        baseFrameBean1.setIsshow(false);
                                        baseFrameBean1.setFloorTitle(getString(R.string.im_search_result_friends));
                                        templist.add(baseFrameBean1);
                                    }
                                    floor_list.addAll(position + 1, templist);
                                    // The last index of this row in sqzz_listall decides where the
                                    // new rows go there. When the row is absent the index stays -1
                                    // and they go to the front; a parent at index 3 gets its
                                    // children from index 4.
                                    int ll = -1;
                                    for (int i = 0; i < sqzz_listall.size(); i++) {
                                        if (TextUtils.equals(sqzz_listall.get(i).getId(), baseFrameBean.getId())) {
                                            ll = i;
                                        }
                                    }
                                    sqzz_listall.addAll(ll + 1, templist);

                                }
                            } else { //说明不是组织，没有下级
                                // n ends as the last conversation whose target id equals this
                                // row's id, or -1 when none does.
                                int n = -1;
                                for (int i = 0; i < conversationListall.size(); i++) {
                                    if (TextUtils.equals(conversationListall.get(i).getTargetId(), baseFrameBean.getId())) {
                                        n = i;
                                    }
                                }


                                // The row is not itself a chat target, so its conversations from
                                // mMaplist are turned into rows and toggled beneath it.
                                if (conversationListall.size() > 0 && n == -1) {  //在一级或者二级模块人员下展开会话列表

                                    ArrayList<BaseFrameBean> tempConList = new ArrayList<>();
                                    ArrayList<ConversationBean> templist = new ArrayList<>();
                                    ArrayList<ConversationBean> conversationBeans = mMaplist.get(baseFrameBean.getId());
                                    if (conversationBeans != null && conversationBeans.size() > 0) {
                                        for (ConversationBean baseFrameBean1 : conversationBeans) {
                                            templist.add(baseFrameBean1);
                                            // Each conversation becomes a row flagged as a
                                            // conversation item under the friends group title. Its
                                            // item type goes into itemcode and its key into
                                            // orgManageType, which the collapse below matches
                                            // against the owner's id.
                                            BaseFrameBean baseFrameBean2 = new BaseFrameBean();
                                            baseFrameBean2.setFloorTitle(getString(R.string.im_search_result_friends));
                                            baseFrameBean2.setIsshow(false);
                                            baseFrameBean2.setItemtype(true);
                                            baseFrameBean2.setIcon(baseFrameBean1.getSessionIcon());
                                            baseFrameBean2.setName(baseFrameBean1.getSessionName());
                                            baseFrameBean2.setId(baseFrameBean1.getTargetId());
                                            baseFrameBean2.setSendState(baseFrameBean1.getSendState());
                                            baseFrameBean2.setIsAt(baseFrameBean1.getIsAt());
                                            baseFrameBean2.setIsInvite(baseFrameBean1.getIsInvite());
                                            baseFrameBean2.setInviteCount(baseFrameBean1.getInviteCount());
                                            baseFrameBean2.setLastMsg(baseFrameBean1.getLastMsg());
                                            baseFrameBean2.setDraft(baseFrameBean1.getDraft());
                                            baseFrameBean2.setCreateTime(baseFrameBean1.getCreateTime());
                                            baseFrameBean2.setUnReadNum(baseFrameBean1.getUnReadNum());
                                            baseFrameBean2.setIsTop(baseFrameBean1.getIsTop());
                                            baseFrameBean2.setOrgManageType(baseFrameBean1.getMkey());
                                            baseFrameBean2.setItemcode(baseFrameBean1.getItemType() + "");
                                            tempConList.add(baseFrameBean2);
                                        }
                                    }
                                    if (baseFrameBean.isIsshow() ) {
                                        baseFrameBean.setIsshow(false);
                                        ArrayList<BaseFrameBean> templist2 = new ArrayList<>();
                                        for (BaseFrameBean baseFrameBean1 : floor_list) {
                                            if (TextUtils.equals(baseFrameBean.getId(), baseFrameBean1.getOrgManageType())) {
                                                templist2.add(baseFrameBean1);
                                            }
                                        }
                                        floor_list.removeAll(templist2);
                                        sqzz_listall.removeAll(templist2);
                                        floor_listall.removeAll(templist2);
                                    } else {
                                        baseFrameBean.setIsshow(true);
                                        // Nothing is inserted when the owner has no conversations,
                                        // though the row is still marked open.
                                        if (tempConList.size() > 0) {
                                            if (templist.size() > 0) {
                                                conversationList.addAll(templist);
                                            }
                                            floor_list.addAll(position + 1, tempConList);
                                            int ll = -1;
                                            for (int i = 0; i < sqzz_listall.size(); i++) {
                                                if (TextUtils.equals(sqzz_listall.get(i).getId(), baseFrameBean.getId())) {
                                                    ll = i;
                                                }
                                            }
                                            sqzz_listall.addAll(ll + 1, tempConList);
                                            // floor_listall keeps one entry per row object, so a
                                            // later click on an inserted conversation row finds it
                                            // there.
                                            for (BaseFrameBean baseFrameBean1 : tempConList) {
                                                if (!floor_listall.contains(baseFrameBean1)) {
                                                    floor_listall.add(baseFrameBean1);
                                                }
                                            }
                                        }
                                    }
                                } else if (n != -1) { //没有下级的人，进入单聊
                                    ConversationBean converBean = conversationListall.get(n);
                                    ARouterUtils.getIMARouter().goConversationActivity(converBean.getSessionType(), converBean.getTargetId(), converBean.getSessionName(),"", converBean.getOrgManageType());
                                    AnalyzeEventUtils.postEvent(getActivity(), "im_start_conversation_event");
                                } else {
                                    // With no conversations loaded at all, the click only flips
                                    // the open flag.
                                    baseFrameBean.setIsshow(!baseFrameBean.isIsshow());
                                }

                            }
                            friendadapter.notifyDataSetChanged();
                        } else if (TextUtils.equals("app_frame_sys", baseFrameBean.getCode())) {
                            ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(CoreLib.getTransferFullUrl(baseFrameBean.getUrl() + "&type=" + mtype));
                        } else {
                            RightKeyClickUtils.startFloorListClick(getActivity(), baseFrameBean.getCode(), baseFrameBean.getUrl(), baseFrameBean.getAppId(), baseFrameBean.getFlowId(), paramsMap, "");
                        }
                    }
                }

            }

            // A long press picks the right key flow code from the row's code or from sort values
            // 421 to 425. It then fetches that key list and opens the right dialog anchored at the
            // row; a failed fetch opens nothing.
            @Override
            public void onItemContentLongClick(View view, int position) {
              BaseFrameBean     baseFrameBean = floor_list.get(position);
                String leftCode = CoreConstant.RightKeyTypes.friendRightListFlowId;
                if (TextUtils.equals("app_frame_sys", baseFrameBean.getCode())) {
                    leftCode = CoreConstant.RightKeyTypes.duihuaRightsys;
                }else if(baseFrameBean.getSort()==421){
                    leftCode = CoreConstant.RightKeyTypes.duihuaRightxhytj;
                }else if(baseFrameBean.getSort()==422){
                    leftCode = CoreConstant.RightKeyTypes.duihuaRightzzjgpz;
                }else if(baseFrameBean.getSort()==423){
                    leftCode = CoreConstant.RightKeyTypes.duihuaRightsqzzgl;
                }else if(baseFrameBean.getSort()==424){
                    leftCode = CoreConstant.RightKeyTypes.duihuaRightjzzzgl;
                }else if(baseFrameBean.getSort()==425){
                    leftCode = CoreConstant.RightKeyTypes.duihuaRightzzxzzgl;
                }
                final String leftKey = leftCode;
                isRightDialog = false;

                RightKeyListNewWork.getNEWFlowRightKeyList("", leftKey, CoreConstant.RightKeyTypes.duihua, "1", CoreConstant.RightKeyTypes.duihuaFrameType, new RightKeyListNewWork.RightKeyListNewWorkCallBack() {
                    @Override
                    public void listCallback(BaseModule<List<RightHandButtonBean>> baseModule) {
                        if (baseModule.isSuccess()) {
                            List<RightHandButtonBean> itemdata = baseModule.getData();
                            rightKeyList.clear();
                            if (itemdata != null) {
                                // The fetched list replaces rightKeyList as a new object. When the
                                // data is null the old list stays, emptied by the clear above.
                                rightKeyList = itemdata;
                                CommonUtils.mFriendRightList = rightKeyList;
                            }
                            showRightPopupWindow(view, getChildFragmentManager());
                        }
                    }
                });
            }
        });

        initHeaderItemsView();
        sideBar.setTextView(dialog);
        //设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String str) {
                LogUtils.i("aishijie", "当前文本：" + str);
                // The arrow and star entries at the top of the side bar scroll to the first row
                // instead of to a letter group.
                if (TextUtils.equals("↑", str)||TextUtils.equals("☆", str)) {
                    //触摸了顶部标记，滚到列表开头
                    if(floor_list.size()>0){
                        linearLayoutManager.scrollToPositionWithOffset(0, 0);
                    }
                    return;
                }
                int s = 0;
                for (int i = 0; i < sideBar.getB().length; i++) {
                    if (TextUtils.equals(str, sideBar.getB()[i])) {
                        s = i;
                        break;
                    }
                }
                if (s >= 1) {
                    //上一个分组的条目数
                    String string = sideBar.getB()[s - 1];
                    int a = 0;
                    for (BaseFrameBean baseFrameBean : floor_list) {
                        if (TextUtils.equals(string, baseFrameBean.getMemoSpelling())) {
                            a++;
                        }
                    }
                }
                //该字母首次出现的位置
                int position = friendadapter.getPositionForSection(str.charAt(0));
                LogUtils.i("aishijie", "要滚动到的位置：" + position);
                if (position != -1) {
                    linearLayoutManager.scrollToPositionWithOffset(position, 0);
                }
            }
        });
        showWebView();
    }

    /**
     * Toggles the conversation rows of one circle type under the clicked circle row. A
     * conversation is kept only when its orgManageType equals type and either its target id is in
     * ConversationListData.groupIdList or its type is peopleCircle. For example, a group in
     * groupIdList with type manageCircle is kept for manageCircle and skipped for orgCircle. Kept
     * conversations become rows coded friend_start_list_details, so clicks on them take the lookup
     * path in the row handler.
     */
    private void setconveradapter(String type, BaseFrameBean baseFrameBean,int position, ArrayList<ConversationBean> conversationBeans) {
        ArrayList<BaseFrameBean> tempConList = new ArrayList<>();
        ArrayList<ConversationBean> templist = new ArrayList<>();
        boolean have = false;
        for (ConversationBean baseFrameBean2 : conversationBeans) {
            if ((!ConversationListData.groupIdList.contains(baseFrameBean2.getTargetId())&&!TextUtils.equals(baseFrameBean2.getOrgManageType(),"peopleCircle"))||!TextUtils.equals(baseFrameBean2.getOrgManageType(),type))
                continue;
            templist.add(baseFrameBean2);
            BaseFrameBean baseFrameBean5 = new BaseFrameBean();
            baseFrameBean5.setFloorTitle(getString(R.string.im_search_result_friends));
            baseFrameBean5.setItemtype(true);
            baseFrameBean5.setIcon(baseFrameBean2.getSessionIcon());
            baseFrameBean5.setName(baseFrameBean2.getSessionName());
            baseFrameBean5.setId(baseFrameBean2.getTargetId());
            baseFrameBean5.setSendState(baseFrameBean2.getSendState());
            baseFrameBean5.setIsAt(baseFrameBean2.getIsAt());
            baseFrameBean5.setIsInvite(baseFrameBean2.getIsInvite());
            baseFrameBean5.setInviteCount(baseFrameBean2.getInviteCount());
            baseFrameBean5.setLastMsg(baseFrameBean2.getLastMsg());
            baseFrameBean5.setDraft(baseFrameBean2.getDraft());
            baseFrameBean5.setCreateTime(baseFrameBean2.getCreateTime());
            baseFrameBean5.setUnReadNum(baseFrameBean2.getUnReadNum());
            baseFrameBean5.setIsTop(baseFrameBean2.getIsTop());
            baseFrameBean5.setOrgManageType(baseFrameBean2.getOrgManageType());
            baseFrameBean5.setItemcode(baseFrameBean2.getItemType() + "");
            baseFrameBean5.setCode("friend_start_list_details");
            tempConList.add(baseFrameBean5);
            have=true;
        }

        if(tempConList.size()>0&&have) {
            // Collapsing removes the rows whose ids match the converted conversations from
            // floor_list, floor_listall and jzzz_listall.
            if (baseFrameBean.isIsshow()) {
                baseFrameBean.setIsshow(false);
                ArrayList<BaseFrameBean> templist2 = new ArrayList<>();
                for (BaseFrameBean baseFrameBean1 : tempConList) {
                    for (BaseFrameBean baseFrameBean2 : floor_list) {
                        if (TextUtils.equals(baseFrameBean2.getId(), baseFrameBean1.getId())) {
                            templist2.add(baseFrameBean2);
                        }
                    }
                }
                floor_list.removeAll(templist2);
                floor_listall.removeAll(templist2);
                jzzz_listall.removeAll(templist2);
            } else {
                baseFrameBean.setIsshow(true);
                if (templist.size() > 0) {
                    conversationList.addAll(templist);
                }
                // The insert point is found by id rather than taken from the click position. The
                // last match wins, and an absent row gives 0, so the rows go in at index 1.
                int ll = 0;
                for (int i = 0; i < floor_list.size(); i++) {
                    if (TextUtils.equals(floor_list.get(i).getId(), baseFrameBean.getId())) {
                        ll = i;
                    }
                }
                floor_list.addAll(ll + 1, tempConList);
                for (BaseFrameBean baseFrameBean1 : tempConList) {
                    if (!floor_listall.contains(baseFrameBean1)) {
                        floor_listall.add(baseFrameBean1);
                    }
                }
                // When the circle row sits inside the jzzz block, the new rows are added there
                // after it as well, so collapsing jzzz removes them too.
                int qq = -1;
                for (int i = 0; i < jzzz_listall.size(); i++) {
                    if (TextUtils.equals(jzzz_listall.get(i).getId(), baseFrameBean.getId())) {
                        qq = i;
                    }
                }
                if (qq >= 0)
                    jzzz_listall.addAll(qq + 1, tempConList);
            }
        }else{
            // With no matching conversation the open flag flips and nothing is inserted.
            baseFrameBean.setIsshow(!baseFrameBean.isIsshow());
        }

        friendadapter.notifyDataSetChanged();
    }
    private void getconverlistdata(ArrayList<ConversationBean> conversationBeans) {
        for (ConversationBean baseFrameBean : conversationBeans) {
            if (!ConversationListData.groupIdList.contains(baseFrameBean.getTargetId())&&(!TextUtils.equals(baseFrameBean.getOrgManageType(),"peopleCircle")||!TextUtils.equals("",getString(R.string.f_people_circle))))
                continue;
            baseFrameBean.setItemType(1);
            if(TextUtils.equals(baseFrameBean.getOrgManageType(),"orgCircle")&&TextUtils.equals("",getString(R.string.f_ori_circle))){
                conversationList.add(baseFrameBean);
            }else if(TextUtils.equals(baseFrameBean.getOrgManageType(),"manageCircle")&&TextUtils.equals("",getString(R.string.f_manager_circle))){
                conversationList.add(baseFrameBean);
            }else if(TextUtils.equals(baseFrameBean.getOrgManageType(),"tempCircle")&&TextUtils.equals("",getString(R.string.f_temp_circle))){
                conversationList.add(baseFrameBean);
            }else  if(TextUtils.equals(baseFrameBean.getOrgManageType(),"peopleCircle")&&TextUtils.equals("",getString(R.string.f_people_circle))){
                if(baseFrameBean.getIsYes().contains("1")){
                    baseFrameBean.setItemType(2);
                    conversationList.add(baseFrameBean);
                }
            }

        }
    }

    /**
     * Gets the IM right dialog service, then builds the top menu adapter over mTopList inside the
     * header's drag recycler and wires check changes and long presses.
     */
    private void initHeaderItemsView() {
        imService = (IIMRightDialogService) RouteServiceManager.provide("/IMModule/IIMRightDialogService");
        headerRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mTopList = new ArrayList<>();
        topMenuAdapter = new TopMenuAdapter(getActivity(), mTopList, "app_addressbook");
        headerRecyclerView.setDragAdapter(topMenuAdapter);
        topMenuAdapter.setOnItemViewListener(new TopMenuAdapter.OnItemViewListener() {
            @Override
            public void onItemCheckChange(MyTopMenuBean item, boolean isChecked) {
                // A check change is handled the same way as a checked-state change.
                onItemCheckedChange(item);
            }

            // Applies one top item toggle everywhere it matters: excludeCode and the web page, the
            // copies of the item in mTopList, the visible rows in floor_list and the saved menu
            // JSON.
            @Override
            public void onItemCheckedChange(MyTopMenuBean newTopMenuBean) {

                // excludeCode is a comma-separated list of the codes of unchecked top items, for
                // example "a,b,c". Checking an item removes its entry: "a" gives "b,c" and "c"
                // gives "a,b".
                if (newTopMenuBean.getIsSelect()) { //勾上
                    // contains is a plain substring test, so it also passes when the code is only
                    // part of a longer entry; the split below then finds nothing to drop and
                    // rebuilds the same list.
                    if (!TextUtils.isEmpty(excludeCode) && excludeCode.contains(newTopMenuBean.getCode())) {
                        if (TextUtils.equals(excludeCode, newTopMenuBean.getCode())) {
                            excludeCode = "";
                        } else {
                            // Entries are compared whole, so a code that only begins another
                            // code leaves that other code in place.
                            StringBuilder kept = new StringBuilder();
                            for (String code : excludeCode.split(",")) {
                                if (!TextUtils.equals(code, newTopMenuBean.getCode())) {
                                    if (kept.length() > 0) kept.append(",");
                                    kept.append(code);
                                }
                            }
                            excludeCode = kept.toString();
                        }
                    }
                } else {  //取消勾上

                    // Unchecking appends the code: an empty list becomes "b", and "a" becomes
                    // "a,b". A code already in the list is not added again.
                    if (TextUtils.isEmpty(excludeCode)) {
                        excludeCode = newTopMenuBean.getCode();
                    } else {
                        // Wrapping both sides in commas makes this a whole-entry test: with the
                        // list ab,c the code b is not found, while a bare substring test would
                        // find it.
                        if (!("," + excludeCode + ",").contains("," + newTopMenuBean.getCode() + ","))
                            excludeCode = excludeCode + "," + newTopMenuBean.getCode();
                    }
                }
                // Saving keeps the field initializer and the web URL in step on the next start; an
                // empty list is saved as an empty string.
                SharedPreferencesUtil.getInstance().put("excludeCode", !TextUtils.isEmpty(excludeCode) ? excludeCode : "");
                // mUrl ends with excludeCode=, so the page reloads with the new list.
                simpleWebFragment.changeUrl(CoreLib.getTransferFullUrl(mUrl + excludeCode));

                // Both the top-level entries and the child entries with this id take the new
                // state. have records whether the id was found among children, which later lets a
                // root be re-added even when getTopSelected reports it unchecked.
                boolean have = false;
                for (MyTopMenuBean myTopMenuBean : mTopList) {
                    if (TextUtils.equals(myTopMenuBean.getId(), newTopMenuBean.getId()))
                        myTopMenuBean.setIsSelect(newTopMenuBean.getIsSelect());
                    if (myTopMenuBean.getChildList() != null && myTopMenuBean.getChildList().size() > 0) {
                        for (MyTopMenuBean myTopMenuBean1 : myTopMenuBean.getChildList()) {
                            if (TextUtils.equals(myTopMenuBean1.getId(), newTopMenuBean.getId())) {
                                myTopMenuBean1.setIsSelect(newTopMenuBean.getIsSelect());
                                have = true;
                            }
                        }
                    }

                }
                topMenuAdapter.notifyDataSetChanged();
                // Entries of type -1 are matched to root beans by id. Checking puts the root back
                // collapsed; unchecking removes the root and every visible row whose parent id is
                // the root's id.
                if (newTopMenuBean.getType() == -1) {
                    if (newTopMenuBean.getIsSelect()) {
                        for (BaseFrameBean baseFrameBean : baseAllFloorList) {
                            if (TextUtils.isEmpty(baseFrameBean.getParentId()) && TextUtils.equals(newTopMenuBean.getId(), baseFrameBean.getId())) {
                                if (!floor_list.contains(baseFrameBean)) {
                                    if (getTopSelected(baseFrameBean, false, true) || have) {
                                        baseFrameBean.setIsshow(false);
                                        floor_list.add(baseFrameBean);
                                        // 按 sort 排序
                                        Collections.sort(floor_list, new Comparator<BaseFrameBean>() {
                                            @Override
                                            public int compare(BaseFrameBean o1, BaseFrameBean o2) {
                                                return o1.getSort() - o2.getSort();
                                            }
                                        });
                                        // Unread flags are recomputed for the rows now present
                                        // before the adapter is notified.
                                        updateCount();
                                        friendadapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        }
                    } else {
                        List<BaseFrameBean> deletelist = new ArrayList<>();
                        for (BaseFrameBean baseFrameBean : floor_list) {
                            if (TextUtils.equals(newTopMenuBean.getId(), baseFrameBean.getParentId())||TextUtils.equals(newTopMenuBean.getId(), baseFrameBean.getId())) {
                                deletelist.add(baseFrameBean);
                            }
                        }
                        if(deletelist.size()>0){
                            floor_list.removeAll(deletelist);
                            updateCount();
                            friendadapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    // A checked child is located in baseAllFloorList by name and by buttonId,
                    // which getMenuBean set to the bean id; only the first match is handled.
                    if (newTopMenuBean.getIsSelect()) {  //选中
                        for (int k = 0; k < baseAllFloorList.size(); k++) {
                            BaseFrameBean baseFrameBean = baseAllFloorList.get(k);
                            if (TextUtils.equals(newTopMenuBean.getName(), baseFrameBean.getName()) && TextUtils.equals(newTopMenuBean.getButtonId(), baseFrameBean.getId())) { //第二层
                                // 父级在 baseAllFloorList 中的位置，找不到时为 0
                                int m = 0;
                                // A root with no parent id matches itself here, so m becomes its
                                // own index.
                                for (int i = 0; i < baseAllFloorList.size(); i++) {
                                    BaseFrameBean baseFrameBean1 = baseAllFloorList.get(i);
                                    if (TextUtils.equals(baseFrameBean1.getId(), baseFrameBean.getParentId()) || (TextUtils.isEmpty(baseFrameBean.getParentId()) && TextUtils.equals(baseFrameBean1.getId(), baseFrameBean.getId())))
                                        break;
                                    m = m + 1;
                                }
                                if (m >= baseAllFloorList.size()) {
                                    m = 0;
                                }
                                // When the parent row is open in floor_list, the child goes among
                                // its siblings, using its distance from the parent in
                                // baseAllFloorList as the offset. With the parent at m 4, the
                                // child at k 6 and the parent open at n 10 with one visible
                                // sibling, offset 2 exceeds 1, so the child goes in at 12. With
                                // offset 1 it would go in at 11.
                                int n = 0;
                                boolean isgroup = false;
                            still:
                                for (int i = 0; i < floor_list.size(); i++) {
                                    BaseFrameBean baseFrameBean1 = floor_list.get(i);
                                    if (TextUtils.equals(baseFrameBean1.getId(), baseFrameBean.getParentId()) && baseFrameBean1.isIsshow()) { //已经打开了一级目录
                                        n = i;
                                        isgroup = true;
                                        int nn = 0;
                                        for (int j = 0; j < floor_list.size(); j++) {
                                            BaseFrameBean baseFrameBean2 = floor_list.get(j);
                                            // nn counts every row in floor_list with the same
                                            // parent id, that is, the siblings already visible.
                                            if (TextUtils.equals(baseFrameBean2.getParentId(), baseFrameBean.getParentId())) {
                                                nn = nn + 1;
                                            }
                                        }
                                        int offset = k - m;
                                        if (offset > nn) {
                                            floor_list.add(n + nn + 1, baseFrameBean);
                                        } else {
                                            floor_list.add(n + offset, baseFrameBean);
                                        }
                                        updateCount();
                                        friendadapter.notifyDataSetChanged();
                                        break still;
                                    }
                                }
                                // A root that is not under an open parent is re-added and the list
                                // re-sorted, when getTopSelected or have allows it.
                                if (!isgroup && TextUtils.isEmpty(baseFrameBean.getParentId())) {
                                    if (!floor_list.contains(baseFrameBean)) {
                                        if (getTopSelected(baseFrameBean, true, false) || have) {
                                            floor_list.add(baseFrameBean);
                                            // 按 sort 排序
                                            Collections.sort(floor_list, new Comparator<BaseFrameBean>() {
                                                @Override
                                                public int compare(BaseFrameBean o1, BaseFrameBean o2) {
                                                    return o1.getSort() - o2.getSort();
                                                }
                                            });
                                            updateCount();
                                            friendadapter.notifyDataSetChanged();
                                        }
                                    }
                                }
                                break;
                            }
                        }
                    } else { //没选中
                        // Unchecking a child removes the first visible row with the same name and
                        // id; nothing happens when that row is not shown.
                        BaseFrameBean deletebaseFrameBean = null;
                        for (BaseFrameBean baseFrameBean : floor_list) {
                            if (TextUtils.equals(newTopMenuBean.getName(), baseFrameBean.getName()) && TextUtils.equals(newTopMenuBean.getButtonId(), baseFrameBean.getId())) {
                                deletebaseFrameBean = baseFrameBean;
                                break;
                            }
                        }
                        if (deletebaseFrameBean != null) {
                            floor_list.remove(deletebaseFrameBean);
                            updateCount();
                            friendadapter.notifyDataSetChanged();
                        }
                    }
                }
                // The whole menu, with every isSelect, is saved under topDataKey, so the next
                // getTopSelected call reads these choices.
                SharedPreferencesUtil.getInstance().saveJson(topDataKey, mTopList);
            }
        });
        topMenuAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
            }

            // The add entry and entries of type -1 return false, leaving the long press unhandled;
            // the rest return true.
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                MyTopMenuBean myTopMenuBean = mTopList.get(position);
                if (TextUtils.equals(myTopMenuBean.getName(), getString(R.string.add)))
                    return false;
                return myTopMenuBean.getType() == -1 ? false : true;
            }
        });
    }
    private void goRightKeyAdd() {
        ARouterUtils.getPersonalARouterUtils().MyRightKeyActivity("443");
    }

    /**
     * Shows a floating menu for a long-pressed top entry: add and delete for every entry, plus
     * move left and right for entries that are not right keys. Deleting a right key goes through
     * the personal module service and posts refresh events. Moves swap the entry with its
     * neighbour in mTopList when the neighbour is not a title and both share a group type, and
     * swap the entries with the same names in mTempTopList.
     */
    private void showTopMenuLongPressDialog(MotionEvent event, View view, int itemPosition) {
        FloatMenu floatMenu = new FloatMenu(getActivity());
        itemCount = 0;

        for (MyTopMenuBean tempMenuBean : mTopList) {
            if (tempMenuBean.isTitle())
                itemCount = itemCount + 1;
        }
        MyTopMenuBean myTopMenuBean = mTopList.get(itemPosition);
        final List<String> items = new ArrayList<>();
        items.add("添加");
        items.add("删除");
        if (!myTopMenuBean.isRightKey()) {
            items.add("左移");
            items.add("右移");
        }
        floatMenu.arrayItems(items);
        floatMenu.setOnItemClickListener(new FloatMenu.OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                String item = items.get(position);
                switch (item) {
                    case "添加":
                        if (myTopMenuBean.isRightKey()) { //自定义按钮
                            goRightKeyAdd();
                        } else
                            TopMenuAddActivity.startPage(getActivity(), "1", myTopMenuBean.getGroupType(), mTempTopList);

                        break;
                    case "删除":
                        if (myTopMenuBean.isRightKey()) {//自定义按钮
                            if (!myTopMenuBean.isCanDel()) {
                                showError("不可删除默认右键配置");
                            } else {
                                IMineModuleService friendRouterService = (IMineModuleService) RouteServiceManager.provide("/PersonalInfoModule/FriendModuleService");
                                if (friendRouterService != null) {
                                    friendRouterService.delRightKey("YJTYPT", myTopMenuBean.getButtonId(), new IMineModuleService.IMineModuleServiceCallBack() {
                                        @Override
                                        public void onCheckRightNext(boolean isEdit, String permissionString) {

                                        }

                                        @Override
                                        public void onDelRightKeyResult(boolean res, String str) {
                                            //刷新主页右键和我的右键配置
                                            new UIEvent("event_refresh_main_platform").post();
                                            new UIEvent("event_refresh_right_hand_list").post();
                                            new UIEvent("event_update_custom_page").post();
                                        }
                                    });
                                }
                            }
                        } else {
                            // Counting titles first keeps at least one group in the menu; deleting
                            // from the last one shows an error instead.
                            if (itemCount > 1) {
                                mTopList.get(itemPosition).setIsShow(false);
                                for (int i=0;i<mTempTopList.size();i++) {
                                    if(TextUtils.equals(mTopList.get(itemPosition).getName(),mTempTopList.get(i).getName())) {
                                        mTempTopList.get(i).setIsShow(false);
                                        break;
                                    }
                                }
                                mTopList.remove(itemPosition);//删除
                                topMenuAdapter.notifyDataSetChanged();
                            } else {
                                showError(getString(R.string.core_ui_last_top_menu_can_not_del));
                            }
                        }
                        break;
                    case "左移":
                        if (itemPosition != 0) {
                            MyTopMenuBean dragMyTopMenuBean2 = mTopList.get(itemPosition - 1);
                            if (!dragMyTopMenuBean2.isTitle() && TextUtils.equals(dragMyTopMenuBean2.getGroupType(), myTopMenuBean.getGroupType())) {//相同模块间换位置
                                Collections.swap(mTopList, itemPosition, itemPosition - 1);
                                int count=0;
                                int count2=0;
                                for (int i=0;i<mTempTopList.size();i++){
                                    if(TextUtils.equals(dragMyTopMenuBean2.getName(),mTempTopList.get(i).getName())){
                                        count = i;
                                    }
                                    if(TextUtils.equals(myTopMenuBean.getName(),mTempTopList.get(i).getName())){
                                        count2 = i;
                                    }
                                }
                                Collections.swap(mTempTopList, count, count2);
                                topMenuAdapter.notifyDataSetChanged();
                            }
                        }
                        break;
                    case "右移":
                        if (itemPosition != mTopList.size() - 1) {
                            MyTopMenuBean dragMyTopMenuBean2 = mTopList.get(itemPosition + 1);
                            if (!dragMyTopMenuBean2.isTitle() && TextUtils.equals(dragMyTopMenuBean2.getGroupType(), myTopMenuBean.getGroupType())) {//相同模块间换位置
                                Collections.swap(mTopList, itemPosition, itemPosition + 1);
                                int count=0;
                                int count2=0;
                                for (int i=0;i<mTempTopList.size();i++){
                                    if(TextUtils.equals(dragMyTopMenuBean2.getName(),mTempTopList.get(i).getName())){
                                        count = i;
                                    }
                                    if(TextUtils.equals(myTopMenuBean.getName(),mTempTopList.get(i).getName())){
                                        count2 = i;
                                    }
                                }
                                Collections.swap(mTempTopList, count, count2);
                                topMenuAdapter.notifyDataSetChanged();
                            }
                        }
                        break;

                }

            }
        });
        // The menu is anchored at the horizontal centre of the pressed view's top edge, in screen
        // coordinates.
        int[] locations = new int[2];
        view.getLocationOnScreen(locations);
        int x = locations[0], y = locations[1];
        floatMenu.show(new Point(x + view.getWidth() / 2, y));
    }
    /**
     * Handles a top entry tap by its group type or platform source. Add entries open the matching
     * creation page, and right key entries save or delete the key and update isSelect in the
     * callback. Project entries change their pull status, and the remaining entries either open a
     * page or flow or save the check both locally and on the server.
     */
    private void onTopItemClick(MyTopMenuBean newTopMenuBean, boolean isCheck) {
        String sourceName = newTopMenuBean.getGroupType();
        String name = newTopMenuBean.getName();

        IWorkRightKeyDialogService rightKeyDialogService = (IWorkRightKeyDialogService) RouteServiceManager.provide("/WorkModule/WorkFirstRightKeyService");
        if (TextUtils.equals(sourceName, "右键选择") && !newTopMenuBean.isTitle()) {
            if (TextUtils.equals(name, getString(R.string.add))) {
                ARouterUtils.getPersonalARouterUtils().MyNewPlatformRightKeyActivity("右键配置", CoreConstant.RightKeyTypes.platformAppId, CoreConstant.RightKeyTypes.duihua, "1");

            } else {
                // Without the work module service, right key toggles do nothing.
                if (rightKeyDialogService == null) return;
                if (isCheck) {
                    rightKeyDialogService.saveFlowRightKey(CoreConstant.RightKeyTypes.rightKeyAppId, CoreConstant.RightKeyTypes.duihuaRightFLowId, newTopMenuBean.getButtonId(), newTopMenuBean.getLevel(), new IWorkRightKeyDialogService.ISaveOrDelRightKeyCallBack() {
                        @Override
                        public void onSaveOrDelRightKeySuccess() {
                            newTopMenuBean.setIsSelect(true);
                        }
                    });
                } else {
                    rightKeyDialogService.delFlowRightKey(CoreConstant.RightKeyTypes.rightKeyAppId, CoreConstant.RightKeyTypes.duihuaRightFLowId, newTopMenuBean.getButtonId(), new IWorkRightKeyDialogService.ISaveOrDelRightKeyCallBack() {
                        @Override
                        public void onSaveOrDelRightKeySuccess() {
                            newTopMenuBean.setIsSelect(false);
                        }
                    });
                }
            }
        } else if ((TextUtils.equals(sourceName, "组织商圈通讯") || TextUtils.equals(newTopMenuBean.getPlatformSource(), "ZZSQTX")) && !newTopMenuBean.isTitle()) { //组织商圈通讯
            if (TextUtils.equals(name, getString(R.string.add))) {
                ConvNewGroupWrapperActivity.startPage(getActivity(), getString(R.string.core_ui_org_circle_tongxun), "organizegroup", "1", CoreConstant.RightKeyTypes.duihua);
            } else {
                updateCircleMsgChecked(newTopMenuBean.getCircleId(), isCheck);
            }
        } else if ((TextUtils.equals(sourceName, "项目业务通讯") || TextUtils.equals(newTopMenuBean.getPlatformSource(), "XMYWTX")) && !newTopMenuBean.isTitle()) { //项目业务通讯
            if (TextUtils.equals(name, getString(R.string.add))) {
                ProjectBusinessActivity.startActivity(getActivity(), "business");
            } else {
                // Checking maps to 1 and unchecking to 2 in the last argument; the business branch
                // passes the app id, while the role branch passes the entry id twice.
                onChangPullProAndRoleStatus(newTopMenuBean.getAppId(), newTopMenuBean.getId(),name,"business",!isCheck?"2":"1");
            }
        } else if ((TextUtils.equals(sourceName, "项目角色通讯") || TextUtils.equals(newTopMenuBean.getPlatformSource(), "XMJSTX")) && !newTopMenuBean.isTitle()) { //项目角色通讯
            if (TextUtils.equals(name, getString(R.string.add))) {
                ProjectBusinessActivity.startActivity(getActivity(), "role");
            } else {
                onChangPullProAndRoleStatus(newTopMenuBean.getId(), newTopMenuBean.getId(), name, "role",!isCheck?"2":"1");
            }
        } else {
            if (TextUtils.equals(newTopMenuBean.getGroupType(), "平台优化配置")) {
                if (TextUtils.equals(newTopMenuBean.getName(), getString(R.string.add))) {
                    if (newTopMenuBean != null){
                        ARouterUtils.getWorkARouter().goWorkInfinitudeListV3Activity("2", newTopMenuBean.getDataType(), newTopMenuBean.getGroupKey(), newTopMenuBean.getFlowId(), newTopMenuBean.getName(), newTopMenuBean.getDataSource(), newTopMenuBean.getAppId(), newTopMenuBean.getFlowId(), "",false,1);
                    }
                } else {
                    ARouterUtils.getWorkARouter().goFlowInfinitudeListActivity(newTopMenuBean.getAppId(), "", "", newTopMenuBean.getName(), newTopMenuBean.getUrl());
                }
            } else if (TextUtils.equals(newTopMenuBean.getGroupType(), "通用管理右键")|| TextUtils.equals(newTopMenuBean.getPlatformSource(), "TYGLYJ")) {
                if (TextUtils.equals(newTopMenuBean.getName(), getString(R.string.add))) {
                    if (newTopMenuBean != null){
                        ARouterUtils.getWorkARouter().goRightWorkInfinitudeListActivity("4", newTopMenuBean.getDataType(), newTopMenuBean.getGroupKey(), newTopMenuBean.getFlowId(), newTopMenuBean.getName(), newTopMenuBean.getDataSource(), newTopMenuBean.getAppId(), newTopMenuBean.getFlowId(), "",true,1);
                    }
                } else {
                    CommonHttpUtils.setButtonAchieve(newTopMenuBean.getAppId());
                    ARouterUtils.getWorkARouter().goGeneralManagementActivity(newTopMenuBean.getAppId(), newTopMenuBean.getFlowId(), newTopMenuBean.getAppId(), CoreConstant.RightKeyTypes.duihua);
                }
            } else {
                if (TextUtils.equals(newTopMenuBean.getName(), getString(R.string.add))) {
                    otherGo(newTopMenuBean);
                } else if (TextUtils.equals(newTopMenuBean.getPlatformSource(), "ZZGLPZ")||TextUtils.equals(newTopMenuBean.getPlatformSource(), "SYSPZ")) {
                    if (TextUtils.equals(newTopMenuBean.getJumpType(), "page")){
                        SimpleWebActivity.urlCanEmpty = true;
                        SimpleWebActivity.startActivity(getActivity(), CoreLib.getTransferFullUrl(newTopMenuBean.getUrl()),"");
                    } else if (TextUtils.equals(newTopMenuBean.getJumpType(), "flow")){
                        ARouterUtils.getWorkARouter().goFlowInfinitudeListActivity(newTopMenuBean.getAppId(), newTopMenuBean.getFlowId(), "", newTopMenuBean.getName(), newTopMenuBean.getUrl());
                    }
                }else{

                    // The check state is stored locally under the flow id followed by the user id
                    // before the server call, so it stays stored whatever the request returns.
                    if(isCheck){
                        SharedPreferencesUtil.getInstance().put(newTopMenuBean.getFlowId() + CoreLib.getCurrentUserId(), true);
                    }else{
                        SharedPreferencesUtil.getInstance().put(newTopMenuBean.getFlowId() + CoreLib.getCurrentUserId(), false);
                    }

                    showProgress();
                    // A successful server update posts event_refresh_main_platform.
                    CommonHttpUtils.setWorkXiaLaSelect(CoreConstant.defaultGroupId,newTopMenuBean.getAppFlowId(),isCheck).subscribe(new MySubscribe<Object>() {
                        @Override
                        public void onNext(Object o) {
                           new UIEvent("event_refresh_main_platform").post();
                        }
                    });
                }
            }
        }
    }
    /**
     * Saves a project business or role choice and, on success, saves the matching IM setting; the
     * IM call gets 1 when twoLevel is 1 and 0 otherwise. A refresh event is posted after the first
     * response whatever its result, and again when the second call succeeds.
     */
    public void onChangPullProAndRoleStatus(String appId,String professionId,String s2,String type,String twoLevel){
        CommonHttpUtils.onSaveMessageFromProAndRole(professionId,s2,type,true,twoLevel).subscribe(new MySubscribe<BaseModule<Object>>() {
            @Override
            public void onNext(BaseModule<Object> module) {
                new UIEvent("event_refresh_main_platform").post();
                if (module.isSuccess()) {
                    String kk = "0";
                    if(TextUtils.equals(twoLevel,"1")){
                        kk = "1";
                    }
                    CommonHttpUtils.onSaveIMMessageFromProAndRole(type,appId,professionId,kk).subscribe(new MySubscribe<BaseModule<Object>>() {
                        @Override
                        public void onNext(BaseModule<Object> module) {
                            if (module.isSuccess()) {
                                new UIEvent("event_refresh_main_platform").post();
                            }
                        }
                    });
                }
            }
        });
    }
    /**
     * Opens the work list page for an add entry; a null entry does nothing.
     */
    private void otherGo(MyTopMenuBean newTopMenuBean) {
        if (newTopMenuBean != null)
            ARouterUtils.getWorkARouter().goWorkInfinitudeListActivity("4", newTopMenuBean.getDataType(), newTopMenuBean.getGroupKey(), newTopMenuBean.getFlowId(), newTopMenuBean.getName(), newTopMenuBean.getDataSource(), newTopMenuBean.getAppId(), newTopMenuBean.getFlowId(), "",false);
    }
    /**
     * Opens the external circle add page with the entry's flow data; a null entry does nothing.
     */
    private void waizhanAdd(MyTopMenuBean newTopMenuBean) {
        if (newTopMenuBean != null)
            ARouterUtils.getFriendARouter().goWaiZhanAddCircleActivity("2", newTopMenuBean.getDataType(), newTopMenuBean.getGroupKey(), newTopMenuBean.getFlowId(), newTopMenuBean.getName(), newTopMenuBean.getDataSource(), newTopMenuBean.getAppId(), newTopMenuBean.getFlowId());
    }

    /**
     * Entries that can be deleted are checked with edit rights under one permission code, the
     * others without edit rights under another. The callback opens the key detail page when
     * editing is allowed, otherwise the entry's URL, or an error when it has none.
     */
    private void addRightKey(MyTopMenuBean newTopMenuBean) {
        String right = "";
        boolean isEdit = false;
        if (newTopMenuBean.isCanDel()) {//有删除权限 可编辑
            isEdit = true;
            right = "YJTYPT";
        } else {
            right = "intelligent_app_zhuangpeipingtai";
        }
        IMineModuleService friendRouterService = (IMineModuleService) RouteServiceManager.provide("/PersonalInfoModule/FriendModuleService");
        if (friendRouterService != null) {
            showProgress();
            boolean finalIsEdit = isEdit;
            friendRouterService.checkRightKeyNext(right, newTopMenuBean.getButtonId(), isEdit, new IMineModuleService.IMineModuleServiceCallBack() {
                @Override
                public void onCheckRightNext(boolean isEdit, String permissionString) {
                    hideProgress();
                    if (isEdit) {
                        ARouterUtils.getPersonalARouterUtils().MyRightKeyInfoActivity(newTopMenuBean.getName(), newTopMenuBean.getButtonId(), finalIsEdit);
                    } else {
                        if (TextUtils.isEmpty(newTopMenuBean.getUrl())) {
                            showError("暂无链接");
                        } else {
                            SimpleWebActivity.startActivity(getActivity(), CoreLib.getTransferFullUrl(newTopMenuBean.getUrl()), newTopMenuBean.getName());
                        }
                    }
                }

                @Override
                public void onDelRightKeyResult(boolean res, String str) {
                    hideProgress();
                }
            });
        }
    }

    /**
     * Home, back and finish clicks all scroll the pull header back to 0; home also runs the base
     * class handling first.
     */
    private SimpleMenuItemClickListener simpleMenuItemClickListener = new SimpleMenuItemClickListener() {
        @Override
        public void onHomeClick() {
            super.onHomeClick();
            pullExtendView.smoothScrollTo(0);
        }

        @Override
        public void onBackClick() {
            pullExtendView.smoothScrollTo(0);
        }

        @Override
        public void onFinishClick() {
            onBackClick();
        }
    };

    /**
     * Empty text restores the full menu. Otherwise the entries whose name contains the text,
     * compared case-sensitively, are kept, and title entries are kept regardless of the text.
     */
    private void filterData(String s) {
        mTopList.clear();
        if (TextUtils.isEmpty(s)) {
            mTopList.addAll(mTempTopList);
        } else {
            for (MyTopMenuBean bean : mTempTopList) {
                if (bean.getName().contains(s) || bean.isTitle())
                    mTopList.add(bean);
            }
        }
        topMenuAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the user info URL, asks the presenter for the request count and feeds top menu data
     * to onGetConvHeadData. The data comes from the FriendFragmentList preference when set,
     * otherwise from FriendFragmentdata, otherwise from the built-in JSON below. A null or empty
     * parse result is not passed on.
     */
    @Override
    protected void initData() {
        url = CoreLib.getBaseUrl() + "/acnid-project-approve/userInfo/user/selectUserInfo?userId=" + CoreLib.getCurrentUserId();
        mPresenter.getRequestCount();
        String json3 = SharedPreferencesUtil.getInstance().get("FriendFragmentList");
        if(!TextUtils.isEmpty(json3)){
            List<MyTopMenuBean> dataList = GsonUtils.parseJsonArrayWithGson(json3, MyTopMenuBean.class);
            if (dataList != null&&dataList.size()>0){
                onGetConvHeadData(dataList);
            }
        }else{
            String json2 = SharedPreferencesUtil.getInstance().get("FriendFragmentdata");
            if(TextUtils.isEmpty(json2))
                json2 ="[{\"addUrl\":\"\",\"appFlowId\":\"1003111309618839552\",\"appId\":\"zzsfglmznsbznb\",\"canDel\":true,\"childList\":[],\"currentUserId\":\"702374615262990336\",\"dataSource\":\"flow\",\"dataType\":\"select\",\"drawableResId\":2131231419,\"firstAddFlag\":false,\"groupKey\":\"tgzid-zzsfgl-guru-flow-52302676427mznsbznb\",\"groupType\":\"组织管理配置\",\"imagRes\":0,\"isCaas\":0,\"isChecked\":1,\"isSelect\":0,\"isShow\":0,\"ismine\":false,\"itemOrder\":0,\"itemType\":-1,\"jumpType\":\"flow\",\"level\":0,\"localVersionCode\":1539,\"name\":\"组织管理配置\",\"navWorkPlaceDataListV2Flag\":false,\"oneLevel\":false,\"pageName\":\"1\",\"platformSource\":\"ZZGLPZ\",\"show_type\":1,\"sortcode\":\"38\",\"twoLevel\":false},{\"addUrl\":\"\",\"appFlowId\":\"1003111309648199680\",\"appId\":\"zzsfglmznsbznb\",\"canDel\":true,\"currentUserId\":\"702374615262990336\",\"dataType\":\"442\",\"drawableResId\":2131231419,\"firstAddFlag\":false,\"flowId\":\"tgzid-zzsfgl-guru-flow-41413552521mznsbznb\",\"groupType\":\"组织管理配置\",\"imagRes\":0,\"isCaas\":0,\"isChecked\":1,\"isSelect\":1,\"isShow\":0,\"ismine\":true,\"itemOrder\":0,\"itemType\":0,\"jumpType\":\"page\",\"level\":0,\"localVersionCode\":1539,\"name\":\"三宝平台场景配置\",\"navWorkPlaceDataListV2Flag\":true,\"oneLevel\":false,\"pageName\":\"1\",\"platformSource\":\"ZZGLPZ\",\"show_type\":1,\"sortcode\":\"2\",\"twoLevel\":false,\"url\":\"https://app.example/zciid-deliverable/flow/data/list?addAppId\\u003dno\\u0026pfId\\u003d702374620300443648\"},{\"addUrl\":\"\",\"appFlowId\":\"1003111309648199681\",\"appId\":\"zzsfglmznsbznb\",\"canDel\":true,\"currentUserId\":\"702374615262990336\",\"dataType\":\"442\",\"drawableResId\":2131231419,\"firstAddFlag\":false,\"flowId\":\"tgzid-zzsfgl-guru-flow-41413552521mznsbznb\",\"groupType\":\"组织管理配置\",\"imagRes\":0,\"isCaas\":0,\"isChecked\":1,\"isSelect\":1,\"isShow\":0,\"ismine\":true,\"itemOrder\":0,\"itemType\":0,\"jumpType\":\"page\",\"level\":0,\"localVersionCode\":1539,\"name\":\"专业平台场景配置\",\"navWorkPlaceDataListV2Flag\":true,\"oneLevel\":false,\"pageName\":\"1\",\"platformSource\":\"ZZGLPZ\",\"show_type\":1,\"sortcode\":\"3\",\"twoLevel\":false,\"url\":\"https://app.example/zciid-deliverable/video/material/horizontal/switching?addAppId\\u003dno\\u0026blockId\\u003dscgid-businessimplementations-guru-block-39654341885mznsbznb\\u0026pfId\\u003d702374620300443648\"},{\"addUrl\":\"\",\"appFlowId\":\"1003111309648199682\",\"appId\":\"zzsfglmznsbznb\",\"canDel\":true,\"currentUserId\":\"702374615262990336\",\"dataType\":\"442\",\"drawableResId\":2131231419,\"firstAddFlag\":false,\"flowId\":\"tgzid-zzsfgl-guru-flow-41413552521mznsbznb\",\"groupType\":\"组织管理配置\",\"imagRes\":0,\"isCaas\":0,\"isChecked\":1,\"isSelect\":1,\"isShow\":0,\"ismine\":true,\"itemOrder\":0,\"itemType\":0,\"jumpType\":\"page\",\"level\":0,\"localVersionCode\":1539,\"name\":\"分身架构优先配置\",\"navWorkPlaceDataListV2Flag\":true,\"oneLevel\":false,\"pageName\":\"1\",\"platformSource\":\"ZZGLPZ\",\"show_type\":1,\"sortcode\":\"4\",\"twoLevel\":false,\"url\":\"https://app.example/aassid/platform/sortlist?pfId\\u003d702374620300443648\"}]";
            List<MyTopMenuBean> dataList2 = GsonUtils.parseJsonArrayWithGson(json2, MyTopMenuBean.class);
            if (dataList2 != null&&dataList2.size()>0){
                onGetConvHeadData(dataList2);
            }
        }
    }

    /**
     * Reads the address book feature switches from the local frame list. The right title button
     * follows one switch, the list is hidden when the main switch is off, and with the friend list
     * switch off the friend items are cleared.
     */
    private void initBaseFrame() {
        List<BaseFrameBean> baseFrameList = BaseFrameBean.getLocalBaseFrameList(EnvironmentConfig.Companion.getInstance().isReleaseVersion());
        if (baseFrameList != null) {
            boolean app_addressbook_main = BaseFrameBean.isShow("app_addressbook_main", baseFrameList);
            boolean app_addressbook_main_right = BaseFrameBean.isShow("app_addressbook_righttaction", baseFrameList);
            boolean app_addressbook_main_search = BaseFrameBean.isShow("app_addressbook_righttaction_search", baseFrameList);
            boolean app_addressbook_main_newfriend = BaseFrameBean.isShow("app_addressbook_main_newfriend", baseFrameList);
            boolean app_addressbook_main_zzjgsq = BaseFrameBean.isShow("app_addressbook_main_zzjgsq", baseFrameList);
            boolean app_addressbook_main_shhsq = BaseFrameBean.isShow("app_addressbook_main_shhsq", baseFrameList);
            boolean app_addressbook_main_cpsq = BaseFrameBean.isShow("app_addressbook_main_cpsq", baseFrameList);
            boolean app_addressbook_main_friendcircle = BaseFrameBean.isShow("app_addressbook_main_friendcircle", baseFrameList);
            boolean app_addressbook_main_blog = BaseFrameBean.isShow("app_addressbook_main_blog", baseFrameList);
            boolean app_addressbook_main_tag = BaseFrameBean.isShow("app_addressbook_main_tag", baseFrameList);
            app_addressbook_main_friendlist = BaseFrameBean.isShow("app_addressbook_main_friendlist", baseFrameList);
            if (app_addressbook_main_right) {
                rootView.findViewById(R.id.iv_title_right).setVisibility(View.VISIBLE);
            } else {
                rootView.findViewById(R.id.iv_title_right).setVisibility(View.GONE);
            }
            if (app_addressbook_main) {

                if (app_addressbook_main_search) {
                    etSearch.setVisibility(View.GONE);
                } else {
                    etSearch.setVisibility(View.GONE);
                }

                if(!app_addressbook_main_friendlist) {
                    items.clear();
                    friendadapter.notifyDataSetChanged();
                }
            } else {
                listView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Refreshes the friend list on name change, refresh, accept and platform switch events, marks
     * friend requests read, and reloads the right key dialog for a circle.
     */
    @Override
    public void onUIEvent(UIEvent event) {
        super.onUIEvent(event);
        switch (event.getEvent()) {
            case "event_change_friend_memo":  //修改名字
            case "event_friend_list_refresh":
                getlistbean();
                requestZrsqList();
                break;
            case "event_add_friend_request": {
                CommonUtils.getCronyCount();
                break;
            }
            case "event_agree_friend_request": {
                // The friend id is the event message, and the isRead bundle flag defaults to
                // false.
                String friendId = event.getMessage();
                boolean isRefresh = false;
                if (event.getBundle() != null)
                    isRefresh = event.getBundle().getBoolean("isRead", false);
                FriendDbUtils.setFriendRequestRead(friendId, isRefresh);
                //延迟处理
                Observable
                        .timer(200, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Long>() {
                            @Override
                            public void call(Long aLong) {
                                mPresenter.getRequestCount();
                            }
                        });
                break;
            }
            case "event_accept_request": { //新增好友
                getlistbean();
                requestZrsqList();
                friendadapter.notifyDataSetChanged();
                // The friend count badge is parsed from CoreLib.friendsum. An empty value gives 0;
                // any other value must be a decimal integer, or parseInt throws.
                TabViewUnReadBean tabViewUnReadBean = new TabViewUnReadBean(3, TextUtils.isEmpty(CoreLib.friendsum) ? 0 : Integer.parseInt(CoreLib.friendsum), false);
                new UIEvent("event_update_main_tab_unread_count").putExtra("data", tabViewUnReadBean).post();
                break;
            }
            case "event_change_pf_id": {  //切换平台
                if (mPresenter != null) {
                    getlistbean();
                    requestZrsqList();
                }
                break;
            }
            case "event_refresha_friend": {
                // Missing bundle values default to empty strings, and the circle URL and name are
                // also copied into CoreLib globals.
                String mflowId = "";
                if (event.getBundle() != null) {
                    mflowId = event.getBundle().getString("mflowId", "");
                    mcircleId = event.getBundle().getString("mcircleId", "");
                    mcircleName = event.getBundle().getString("mcircleName", "");
                    mcircleType = event.getBundle().getString("mcircleType", "");
                    mcircleUrl = event.getBundle().getString("mcircleUrl", "");
                }
                CoreLib.murl = mcircleUrl;
                CoreLib.mtitle = mcircleName;
                CoreLib.mappid = "";
                CoreLib.mgroupId = "";
                RightKeyListNewWork.getNEWFlowRightKeyList("", mflowId, CoreConstant.RightKeyTypes.duihua, "1", CoreConstant.RightKeyTypes.duihuaFrameType, new RightKeyListNewWork.RightKeyListNewWorkCallBack() {
                    @Override
                    public void listCallback(BaseModule<List<RightHandButtonBean>> baseModule) {
                        if (baseModule.isSuccess()) {
                            List<RightHandButtonBean> itemdata = baseModule.getData();
                            rightKeyList.clear();
                            if (itemdata != null) {
                                rightKeyList = itemdata;
                                CommonUtils.mFriendRightList = rightKeyList;
                            }
                            showRightPopupWindow(null, getChildFragmentManager());
                        }
                    }
                });
            }
            // 继续刷新二级模块的状态
            case "event_update_count": {  //刷新二级模块的状态
                // event_refresha_friend has no break and runs on into this case, so a circle
                // refresh also recomputes unread flags.
                ArrayList<BaseFrameBean> floor_list = this.floor_list;
                if (floor_list != null && floor_list.size() > 0) {
                    updateCount();
                    if (friendadapter != null) {
                        friendadapter.notifyDataSetChanged();
                    }
                }
                break;
            }
            default:
                break;
        }
    }
    /**
     * Copies unread flags from CoreLib.mCountmap onto visible hy_jzzz and hy_yyzzrsq rows that
     * have children, and onto those children. A missing key counts as false, and a null map leaves
     * every flag as it was.
     */
    private void updateCount() {
        if(CoreLib.mCountmap==null) return;
        for (BaseFrameBean toplistbean : floor_list) {
            if(TextUtils.equals(toplistbean.getCode(),"hy_jzzz")||TextUtils.equals(toplistbean.getCode(),"hy_yyzzrsq")){
                if (toplistbean.getChilds()!=null&&toplistbean.getChilds().size()>0) {
                    toplistbean.setCircleUnRead(CoreLib.mCountmap.containsKey(toplistbean.getCode())?CoreLib.mCountmap.get(toplistbean.getCode()):false);
                    for (BaseFrameBean baseFrameBean : toplistbean.getChilds()) {
                        // Three child codes combine two keys, the code plus _lnside and the code
                        // plus _outside: with hy_jzzzq_lnside false and hy_jzzzq_outside true the
                        // child is unread.
                        if(TextUtils.equals(baseFrameBean.getCode(),"hy_jzzzq")||TextUtils.equals(baseFrameBean.getCode(),"hy_jzglq")||TextUtils.equals(baseFrameBean.getCode(),"hy_jzlsq")){
                            Boolean isunread = CoreLib.mCountmap.containsKey(baseFrameBean.getCode()+"_lnside")?CoreLib.mCountmap.get(baseFrameBean.getCode()+"_lnside"):false;
                            Boolean isunread1 = CoreLib.mCountmap.containsKey(baseFrameBean.getCode()+"_outside")?CoreLib.mCountmap.get(baseFrameBean.getCode()+"_outside"):false;
                            baseFrameBean.setCircleUnRead(isunread||isunread1?true:false);
                        }else {
                            baseFrameBean.setCircleUnRead(CoreLib.mCountmap.containsKey(baseFrameBean.getCode())?CoreLib.mCountmap.get(baseFrameBean.getCode()):false);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void requestSuccess(int type) {
    }

    @Override
    public void onResume() {
        // Each resume asks for the friend list again and refreshes the friend request count.
        super.onResume();
        getlistbean();
        requestZrsqList();
        List<FriendListDataBean.StaffBean> items = this.items;
        CommonUtils.getCronyCount();
    }

    @Override
    public void onFirstUserVisible() {
        // The first time the tab is visible, a progress indicator is shown before the friend list
        // request.
        super.onFirstUserVisible();
        getFriendList();
    }

    @Override
    public void onUserVisible() {
        // Other screens set CoreLib.needRefreshData; the flag is cleared before initData runs, so
        // the reload happens once.
        super.onUserVisible();
        //其他界面变动好友数据
        if (CoreLib.needRefreshData) {
            CoreLib.needRefreshData = false;
            initData();
        }
    }

    private void getFriendList() {
        showProgress();
        getlistbean();
        requestZrsqList();
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored once the fragment is detached from its activity; otherwise they are
        // dispatched by view id.
        if (getActivity() == null) return;
        int id = v.getId();
        if (id == R.id.et_search) {//搜索
            ARouterUtils.getIMARouter().goSearchActivity(2);
        } else if (id == R.id.iv_title_left) { //左键
            // A prebuilt left dialog from TopLeftListCreator ends the click here. Otherwise, or
            // when getting it throws, the left key list is fetched and the dialog is built from
            // it.
            try {
                TopLeftListDialogFragment topLeftListDialogFragment = TopLeftListCreator.getTopLeftListDialogFragment(getChildFragmentManager(), true);
                if (topLeftListDialogFragment != null) {
                    return;
                }
            } catch (Exception e) {

            }
            leftKeyList.clear();
            RightKeyListNewWork.getNEWFlowRightKeyList("", CoreConstant.RightKeyTypes.friendLeftListFlowId, CoreConstant.RightKeyTypes.duihua, "1", new RightKeyListNewWork.RightKeyListNewWorkCallBack() {
                @Override
                public void listCallback(BaseModule<List<RightHandButtonBean>> baseModule) {
                    if (baseModule.isSuccess()) {
                        List<RightHandButtonBean> itemdata = baseModule.getData();
                        if (itemdata != null) {
                            leftKeyList = itemdata;
                            CommonUtils.mFriendLeftList = leftKeyList;
                        }
                        showLeftPopupWindow(v, getChildFragmentManager());
                    }
                }
            });
        } else if (id == R.id.iv_title_right) {//右键
            // The progress indicator is hidden on the cached path, on a failed fetch, or by
            // showRightPopupWindow.
            showProgress();
            if (isRightDialog) {
                try {
                    TopRightListDialogFragment topRightListDialogFragment = TopRightListCreator.getCommonRightListDialog(getChildFragmentManager(), true);
                    if (topRightListDialogFragment != null) {
                        hideProgress();
                        return;
                    }
                } catch (Exception e) {

                }
            }
            isRightDialog = true;
            rightKeyList.clear();
            RightKeyListNewWork.getNEWFlowRightKeyList("", CoreConstant.RightKeyTypes.friendRightListFlowId, CoreConstant.RightKeyTypes.duihua, "1", CoreConstant.RightKeyTypes.duihuaFrameType, new RightKeyListNewWork.RightKeyListNewWorkCallBack() {
                @Override
                public void listCallback(BaseModule<List<RightHandButtonBean>> baseModule) {
                    if (baseModule.isSuccess()) {
                        List<RightHandButtonBean> itemdata = baseModule.getData();
                        if (itemdata != null) {
                            rightKeyList = itemdata;
                            CommonUtils.mFriendRightList = rightKeyList;
                        }
                        showRightPopupWindow(v, getChildFragmentManager());
                    } else {
                        hideProgress();
                    }
                }
            });
        } else if (id == R.id.item_org_circle) { //组织圈
            // The header circle items open their group pages with the matching title string and
            // group kind.
            NewGroupActivity.startPage(getActivity(),getActivity().getResources().getString(R.string.f_ori_circle),"organizegroup");
        } else if (id == R.id.item_manage_circle) { //管理圈
            ManageGroupActivity.startPage(getActivity(), getActivity().getResources().getString(R.string.f_manager_circle),"managegroup");
        } else if (id == R.id.item_temp_circle) { //临时圈
            TempGroupActivity.startPage(getActivity(),getActivity().getResources().getString(R.string.f_temp_circle));
        }
    }

    /**
     * Builds and shows the left dialog from leftKeyList. The right key configuration entry opens
     * the configuration page only after a role permission check, and only when a permission
     * service exists and the list is not empty; other entries go to parentClick.
     */
    private void showLeftPopupWindow(View view, FragmentManager fragmentManager) {
        ArrayList<TopRightContentBean> topContentBeans = new ArrayList<>();
        if (leftKeyList != null && leftKeyList.size() > 0) {
            addListData(leftKeyList, topContentBeans);
        }
        TopLeftListDialogFragment topLeftListDialogFragment = TopLeftListDialogFragment.newFragment(topContentBeans, "1");
        topLeftListDialogFragment.initNewTopData(leftKeyList, topContentBeans, CoreConstant.RightKeyTypes.duihua, CoreConstant.RightKeyTypes.friendLeftListFlowId, getActivity());
        topLeftListDialogFragment.bottomHeight = 56;
        topLeftListDialogFragment.show(getChildFragmentManager(), "");
        hideProgress();
        topLeftListDialogFragment.setOnLeftItemClickListener(new TopLeftListDialogFragment.OnLeftItemClickListener() {
            @Override
            public void onLeftItemClick(int position, String value) {
                switch (value) {
                    case "右键配置": {
                        IPermissionService rollUserService = (IPermissionService) RouteServiceManager.provide("/IMModule/IMModuleRollUserPermissionService");
                        if (rollUserService != null && leftKeyList != null && leftKeyList.size() > 0) {
                            rollUserService.getUserRollPermission(CoreConstant.RightKeyTypes.rightKeyAppId, new IPermissionService.IPermissionCallBack() {
                                @Override
                                public void isRollPermission(boolean isRoll) {
                                    hideProgress();
                                    if (isRoll) {
                                        ARouterUtils.getPersonalARouterUtils().MyNewFlowRightKeyActivity(value, CoreConstant.RightKeyTypes.friendLeftListFlowId, CoreConstant.RightKeyTypes.rightKeyAppId, CoreConstant.RightKeyTypes.duihua);
                                    } else {
                                        showError(getString(com.common.coreuimodule.R.string.CoreLibModule_error_roll_rightkey));
                                    }
                                }
                            });
                        }
                        break;
                    }
                    default:
                        parentClick(position, leftKeyList, topContentBeans, value, null, topLeftListDialogFragment, CoreConstant.RightKeyTypes.duihua);
                        break;
                }
            }
        });
        topLeftListDialogFragment.setOnRightItemClickListener(new TopLeftListDialogFragment.OnRightItemClickListener() {
            @Override
            public void onRightItemClick(int position, TopRightContentBean topContentBean) {
                childClick(position, topContentBean, leftKeyList, CoreConstant.RightKeyTypes.duihua);
            }
        });
    }

    /**
     * Builds and shows the right dialog from rightKeyList on the given fragment manager, carrying
     * the current circle id and type; a circle type of 3 also sets the single chat flag. Entries
     * are handled as in the left dialog, with the right key flow id used for configuration.
     */
    private void showRightPopupWindow(View view, FragmentManager fragmentManager) {
        final ArrayList<TopRightContentBean> topContentBeans = new ArrayList<>();
        LogUtils.i("aijie", "rightKeyList 是否未null : " + (rightKeyList == null));
        if (rightKeyList != null && rightKeyList.size() > 0) {
            addListData(rightKeyList, topContentBeans);
        }
        TopRightListDialogFragment topRightListDialogFragment = TopRightListDialogFragment.newFragment(topContentBeans, "1");
        topRightListDialogFragment.initNewTopData(rightKeyList, topContentBeans, CoreConstant.RightKeyTypes.duihua, CoreConstant.RightKeyTypes.friendRightListFlowId, getActivity(),0);
        topRightListDialogFragment.bottomHeight = 56;
        topRightListDialogFragment.groupId = mcircleId;
        topRightListDialogFragment.sessionType = mcircleType;
        topRightListDialogFragment.setSingleChatListener(this);
        topRightListDialogFragment.show(fragmentManager, "");

        if(TextUtils.equals(mcircleType,"3"))
            topRightListDialogFragment.singleChatFlag = true;

        hideProgress();
        topRightListDialogFragment.setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
            @Override
            public void onLeftItemClick(int position, String value) {
                switch (value) {
                    case "右键配置": {
                        IPermissionService rollUserService = (IPermissionService) RouteServiceManager.provide("/IMModule/IMModuleRollUserPermissionService");
                        if (rollUserService != null && rightKeyList != null && rightKeyList.size() > 0) {
                            rollUserService.getUserRollPermission(CoreConstant.RightKeyTypes.rightKeyAppId, new IPermissionService.IPermissionCallBack() {
                                @Override
                                public void isRollPermission(boolean isRoll) {
                                    hideProgress();
                                    if (isRoll) {
                                        ARouterUtils.getPersonalARouterUtils().MyNewFlowRightKeyActivity(value, CoreConstant.RightKeyTypes.duihuaRightFLowId, CoreConstant.RightKeyTypes.rightKeyAppId, CoreConstant.RightKeyTypes.duihua);
                                    } else {
                                        showError(getString(com.common.coreuimodule.R.string.CoreLibModule_error_roll_rightkey));
                                    }
                                }
                            });
                        }
                        break;
                    }
                    default:
                        parentClick(position, rightKeyList, topContentBeans, value, topRightListDialogFragment, null, CoreConstant.RightKeyTypes.duihua);
                        break;
                }
            }
        });
        topRightListDialogFragment.setOnRightItemClickListener(new TopRightListDialogFragment.OnRightItemClickListener() {
            @Override
            public void onRightItemClick(int position, TopRightContentBean topContentBean) {
                childClick(position, topContentBean, rightKeyList, CoreConstant.RightKeyTypes.duihua);
            }
        });
    }

    /**
     * Router service entry for other modules; it shows the dialog with whatever rightKeyList holds
     * at that moment.
     */
    @Override
    public void showRightDialog(View view, FragmentManager fragmentManager) {
        showRightPopupWindow(view, fragmentManager);
    }

    /**
     * Replaces items and itemsall only when the list switch is on and the result is not empty, and
     * a fixed user id is left out of both items and CoreLib.stafflist. A null or empty result
     * keeps the previous friends. The progress indicator is hidden and the adapter notified in
     * every case.
     */
    @Override
    public void onGetFriendList(List<FriendListDataBean.StaffBean> staffBeans) {
        hideProgress();
        if (staffBeans != null && staffBeans.size() > 0 && app_addressbook_main_friendlist) {
            items.clear();
            CoreLib.stafflist.clear();
            for (int i = 0; i < staffBeans.size(); i++) {
                FriendListDataBean.StaffBean friend = staffBeans.get(i);
                if (!TextUtils.equals(friend.getUserId(), "100110110001110002")) {
                    items.add(friend);
                    CoreLib.stafflist.add(friend);
                }
            }
            sortList(items);
            itemsall.clear();
            // Rows are built after sorting, so itemsall follows the pinyin order that the txl_jzyg
            // expansion shows.
            for (FriendListDataBean.StaffBean staffBean : items) {
                BaseFrameBean baseFrameBean = new BaseFrameBean();
                baseFrameBean.setFloorTitle(getString(R.string.im_search_result_friends));
                baseFrameBean.setId(staffBean.getUserId());
                baseFrameBean.setMemoSpelling(staffBean.getMemoSpelling());
                baseFrameBean.setName(staffBean.getTrueName());
                baseFrameBean.setIcon(staffBean.getAvatar());
                baseFrameBean.setCode("friend_start_list_details");
                itemsall.add(baseFrameBean);
            }
        }
        friendadapter.notifyDataSetChanged();
    }


    /**
     * 排序列表
     *
     * @param items
     */
    private void sortList(List<FriendListDataBean.StaffBean> items) {
        // Fills each friend's memoSpelling and allSpelling, collects the side bar index letters,
        // then sorts items. Friends with an empty name get no spelling and add no letter.
        List<String> indexList = new ArrayList<>();
        for (FriendListDataBean.StaffBean friendInfoBean : items) {
            StringBuilder pinyin = new StringBuilder();
            StringBuilder pinyinHead = new StringBuilder();
            String name = friendInfoBean.getTrueName();
            if (!TextUtils.isEmpty(name)) {
                char[] chars = name.toUpperCase().toCharArray();
                for (char c : chars) {
                    // Characters without pinyin are skipped, and pinyinHead keeps the first letter
                    // of each character's pinyin.
                    String word = Pinyin.toPinyin(c);
                    if (!TextUtils.isEmpty(word)) {
                        pinyin.append(word);
                        pinyinHead.append(word.charAt(0));
                    }
                }
                //设置名字缩写
                friendInfoBean.setMemoSpelling(pinyinHead.toString());
                friendInfoBean.setAllSpelling(pinyin.toString());
                // A name that gave no pinyin at all is filed under A without adding A to the
                // index.
                if (TextUtils.isEmpty(pinyin) || TextUtils.isEmpty(pinyin)) {
                    //无拼音的归到A的下面
                    friendInfoBean.setMemoSpelling("A");
                    friendInfoBean.setAllSpelling("A");
                } else {
                    // The first letter of the full pinyin decides the group: a letter from A to Z
                    // becomes the group letter, and anything else puts the friend under #.
                    String first = pinyin.substring(0, 1).toUpperCase();
                    if (first.matches("[A-Z]")) {
                        friendInfoBean.setMemoSpelling(first.toUpperCase());
                        if (!indexList.contains(first)) {
                            indexList.add(first);
                        }
                    } else {
                        if (!indexList.contains("#")) {
                            indexList.add("#");
                        }
                        friendInfoBean.setMemoSpelling("#");
                    }
                }
            }
        }
        //对索引进行排序
        if (indexList.size() > 0) {
            // Index letters are sorted alphabetically with # last; for example B, #, A becomes A,
            // B, #.
            Collections.sort(indexList, new Comparator<String>() {//使用比较器排序
                @Override
                public int compare(String oo1, String oo2) {
                    if (TextUtils.isEmpty(oo1)) {//空的排在后面
                        return 1;
                    } else if (TextUtils.isEmpty(oo2)) {
                        return -1;
                    } else {
                        //"#" 排在最后
                        if (oo1.equals("#")) {
                            return 1;

                        } else if (oo2.equals("#")) {
                            return -1;
                        } else {
                            String s1 = oo1.toUpperCase();
                            String s2 = oo2.toUpperCase();
                            return s1.compareTo(s2);
                        }
                    }
                }
            });
            // The side bar letters are replaced only when some index exists, so an empty friend
            // list leaves the old letters.
            sideBar.setB(indexList.toArray(new String[0]));
            sideBar.invalidate();
        }
        // Friends without a name go last. When either friend is under #, their group letters are
        // compared; otherwise their full pinyin is compared.
        Collections.sort(items, new PinyinComparator<FriendListDataBean.StaffBean>() {
            @Override
            public int compare(FriendListDataBean.StaffBean oo1, FriendListDataBean.StaffBean oo2) {
                if (TextUtils.isEmpty(oo1.getTrueName())) {//没有名字的排在后面
                    return 1;
                } else if (TextUtils.isEmpty(oo2.getTrueName())) {
                    return -1;
                } else {
                    String pinyinPoint1 = PinYin2Abbreviation.getFullPy(oo1.getTrueName());
                    String pinyinPoint2 = PinYin2Abbreviation.getFullPy(oo2.getTrueName());
                    String s1 = oo1.getMemoSpelling();
                    String s2 = oo2.getMemoSpelling();
                    if (TextUtils.equals(s1, "#") || TextUtils.equals(s2, "#")) {
                        return super.compare(s1, s2);
                    } else {
                        return super.compare(pinyinPoint1, pinyinPoint2);
                    }
                }
            }
        });
    }

    /**
     * 发送主界面未读数目
     *
     * @param unReadCount
     */
    private void sendMainViewUnReadCount(int unReadCount) {
        // Posts the given unread count to the main tab bar through
        // event_update_main_tab_unread_count.
        TabViewUnReadBean tabViewUnReadBean = new TabViewUnReadBean(3, unReadCount, true);
        new UIEvent("event_update_main_tab_unread_count").putExtra("data", tabViewUnReadBean).post();
    }

    @Override
    public void init(Context context) {

    }

    @Override
    protected FriendListPresenter createPresenter() {
        return new FriendListPresenter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Binds frame control keys to views, hides the three circle header items, then splits the
        // local frame list by floor type into the three floor lists. Each floor is linked by
        // operaChild and sorted by sort before initlistdata builds floor_list and the top menu.
        super.onViewCreated(view, savedInstanceState);
        initBaseFrameDemo(new BaseControlBean("app_addressbook_pull", pullExtendView),
                new BaseControlBean("app_addressbook_main_zzsq", ll_org_group),
                new BaseControlBean("app_addressbook_leftaction", getCommonTitle().getLeftImage()),
                new BaseControlBean("app_addressbook_righttaction", getCommonTitle().getRightImage())
        );
        item_org_circle.setVisibility(View.GONE);
        item_manage_circle.setVisibility(View.GONE);
        item_temp_circle.setVisibility(View.GONE);
        List<BaseFrameBean> baseFrameList = BaseFrameBean.getLocalBaseFrameList(EnvironmentConfig.Companion.getInstance().isReleaseVersion());
        if (baseFrameList != null && baseFrameList.size() > 0) {
            resultLists.clear();
            vipresultLists2.clear();
            vipresultLists3.clear();
            for (BaseFrameBean baseFrameBean : baseFrameList) {
                if (TextUtils.equals("app_frame_addressbook_main_floor1", baseFrameBean.getFloorType())) {
                    // Floor 1 entries start collapsed under one group title; the entry with one
                    // fixed name becomes the jzzz row and starts open.
                    baseFrameBean.setFloorTitle("通讯录");
                    baseFrameBean.setIsshow(false);
                    if(TextUtils.equals(baseFrameBean.getName(),"家族组织")) {
                        baseFrameBean.setCode("jzzz");
                        baseFrameBean.setIsshow(true);
                    }
                    resultLists.add(baseFrameBean);
                }
                if (TextUtils.equals("app_frame_addressbook_main_floor2", baseFrameBean.getFloorType())) {
                    vipresultLists2.add(baseFrameBean);
                }
                if (TextUtils.equals("app_frame_addressbook_main_floor3", baseFrameBean.getFloorType())) {
                    vipresultLists3.add(baseFrameBean);
                }
            }
            operaChild(resultLists);
            operaChild(vipresultLists2);
            operaChild(vipresultLists3);
            /* 按 sort 排序*/
            Collections.sort(resultLists, new Comparator<BaseFrameBean>() {
                @Override
                public int compare(BaseFrameBean o1, BaseFrameBean o2) {
                    return o1.getSort() - o2.getSort();
                }
            });
            Collections.sort(vipresultLists2, new Comparator<BaseFrameBean>() {
                @Override
                public int compare(BaseFrameBean o1, BaseFrameBean o2) {
                    return o1.getSort() - o2.getSort();
                }
            });
            Collections.sort(vipresultLists3, new Comparator<BaseFrameBean>() {
                @Override
                public int compare(BaseFrameBean o1, BaseFrameBean o2) {
                    return o1.getSort() - o2.getSort();
                }
            });
            initlistdata(resultLists,app_friend_listshow);
            // With the friend list switch off the friend items are cleared, while floor_list stays
            // as built.
            app_main_friendlist = BaseFrameBean.isShow("app_addressbook_main_hylb", baseFrameList);
            if(!app_main_friendlist) {
                items.clear();
                friendadapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Attaches to each bean its children from the same list, sorted by sort, then removes every
     * child so only roots remain. For example, A, B with parent A and C with parent A leave only
     * A, whose childs are B and C. Deeper levels stay reachable through each child's own childs.
     */
    private void operaChild(List<BaseFrameBean> resultList) {
        ArrayList<BaseFrameBean> tempList = new ArrayList<>();
        for (int m = 0; m < resultList.size(); m++) {
            BaseFrameBean lineBean = resultList.get(m);
            ArrayList<BaseFrameBean> templist = new ArrayList<>();
            for (int n = 0; n < resultList.size(); n++) {
                BaseFrameBean lineBean1 = resultList.get(n);
                if (TextUtils.equals(lineBean.getId(), lineBean1.getParentId())) {
                    templist.add(lineBean1);
                    tempList.add(lineBean1);
                }
            }
            Collections.sort(templist, new Comparator<BaseFrameBean>() {
                @Override
                public int compare(BaseFrameBean o1, BaseFrameBean o2) {
                    return o1.getSort() - o2.getSort();
                }
            });
            if (templist.size() > 0) {
                lineBean.setChilds(templist);
            }
        }
        resultList.removeAll(tempList);
    }

    /**
     * Fills floor_list with the floor 1 roots followed by all floor 2 and floor 3 beans.
     * operaTopData then builds the menu and drops unchecked rows, and finally the unread flags are
     * refreshed. Nothing happens once the fragment is detached.
     */
    private void initlistdata(List<BaseFrameBean> templist, boolean b) {
        if (getActivity() == null) return;
        floor_list.clear();
        if (templist != null && templist.size() > 0) {
            jzzz_listall.clear();
            for (int j = 0; j < templist.size(); j++) {
                BaseFrameBean baseFrameBean = templist.get(j);

                for (BaseFrameBean baseFrameBean1 : templist) {
                    if (TextUtils.equals(baseFrameBean.getId(), baseFrameBean1.getParentId())) {
                        jzzz_listall.add(baseFrameBean1);
                    }
                }
            }
            floor_list.addAll(templist);
        }

        floor_list.addAll(vipresultLists2);
        floor_list.addAll(vipresultLists3);

        baseAllFloorList = new ArrayList<>();
        baseAllFloorList.addAll(floor_list);

        operaTopData(templist);
        updateCount();
    }

    /**
     * The sp parameter is the resolved font size attribute value in its declared unit, and scale
     * is the system font scale; both are appended to the page URL after excludeCode. The page
     * fragment replaces frameLayout's content with commitAllowingStateLoss, which does not throw
     * when the state is already saved.
     */
    private void showWebView() {
        Resources.Theme theme = getActivity().getTheme();
        TypedValue typedValue = new TypedValue();
        theme.resolveAttribute(com.common.coreuimodule.R.attr.fontSize_2, typedValue, true);
        float scale = getActivity().getResources().getConfiguration().fontScale;
        String newUrl = mUrl + excludeCode + "&sp=" + TypedValue.complexToFloat(typedValue.data) + "&scale=" + scale;
        LogUtils.e("=========FriendFragment======loadUrl=====" + newUrl);
        simpleWebFragment = SimpleWebFragment.newInstance(CoreLib.getTransferFullUrl(newUrl), "", "1");
        simpleWebFragment.hasTitle = false;
        // 替换已存在的Fragment
        getChildFragmentManager().beginTransaction().replace(R.id.frameLayout, simpleWebFragment).commitAllowingStateLoss();
    }
    /**
     * Rebuilds mTopList and baseAllFloorList from all three floors, then saves the menu and
     * removes unchecked rows from floor_list. getTopSelected runs during the build and still reads
     * the JSON from the previous save, since the new menu is written only after all entries exist.
     */
    private void operaTopData(List<BaseFrameBean> templist) {
        //按模块生成顶部菜单
        mTopList.clear();
        removeList = new ArrayList<>();
        baseAllFloorList = new ArrayList<>();
        if (templist != null && templist.size() > 0) {
            for (BaseFrameBean frameBean : templist) {
                addTopFloor(frameBean);
            }
        }
        if (vipresultLists2 != null && vipresultLists2.size() > 0) {
            for (BaseFrameBean frameBean : vipresultLists2) {
                addTopFloor(frameBean);
            }
        }
        if (vipresultLists3 != null && vipresultLists3.size() > 0) {
            for (BaseFrameBean frameBean : vipresultLists3) {
                addTopFloor(frameBean);
            }
        }
        SharedPreferencesUtil.getInstance().saveJson(topDataKey, mTopList);
        if(removeList.size()>0){
            floor_list.removeAll(removeList);
        }
        topMenuAdapter.notifyDataSetChanged();
    }

    /**
     * Each root adds two entries with its id and exclude code: a title, and a type 0 parent that
     * carries the child entries. The title takes the saved root choice directly, while the parent
     * also looks at its children.
     */
    private void addTopFloor(BaseFrameBean frameBean) {
        MyTopMenuBean menuBean = MyTopMenuBean.newTitle(frameBean.getName());
        menuBean.setGroupType(CoreLib.friendTopGroup);
        menuBean.setId(frameBean.getId());
        menuBean.setCode(frameBean.getExcludeCode());
        menuBean.setIsSelect(getTopSelected(frameBean, true, false));
        mTopList.add(menuBean);
        MyTopMenuBean parent = new MyTopMenuBean(0, frameBean.getName());
        parent.setId(frameBean.getId());
        parent.setCode(frameBean.getExcludeCode());
        parent.setChildList(getTopMenus(frameBean));
        parent.setIsSelect(getTopSelected(frameBean, false, false));
        parent.setPlatformSource("YYZSQTX");
        mTopList.add(parent);

    }

    /**
     * Registers the root and then each child in baseAllFloorList; the check handler's offset
     * calculation relies on this root-then-children order. A childless root gets one entry for
     * itself.
     */
    private List<MyTopMenuBean> getTopMenus(BaseFrameBean frameBean) {
        List<MyTopMenuBean> list = new ArrayList<>();
        baseAllFloorList.add(frameBean);
        if (frameBean.getChilds() != null && frameBean.getChilds().size() > 0) {
            for (BaseFrameBean childBean : frameBean.getChilds()) {
                list.add(getMenuBean(childBean));
                baseAllFloorList.add(childBean);
            }
        } else
            list.add(getMenuBean(frameBean));
        return list;
    }

    /**
     * buttonId repeats the bean id, which the check handler matches together with the name. An
     * unchecked bean is queued in removeList, so operaTopData must have created that list first.
     */
    private MyTopMenuBean getMenuBean(BaseFrameBean frameBean) {
        MyTopMenuBean menuBean = new MyTopMenuBean();
        menuBean.setName(frameBean.getName());
        menuBean.setId(frameBean.getId());
        menuBean.setButtonId(frameBean.getId());
        menuBean.setImageUrl(frameBean.getIcon());
        menuBean.setSortcode(String.valueOf(frameBean.getSort()));
        menuBean.setAppId(frameBean.getAppId());
        menuBean.setCode(frameBean.getExcludeCode());
        menuBean.setFlowId(frameBean.getFlowId());
        menuBean.setIsChecked(1);
        menuBean.setGroupType(CoreLib.friendTopGroup);
        menuBean.setIsSelect(getTopSelected(frameBean, false, false));
        if(!menuBean.getIsSelect()){
            removeList.add(frameBean);
        }
        return menuBean;
    }
    /**
     * Reads the saved menu for a bean's checked state, parsing the JSON on each call; with no
     * saved data, or no saved entry that matches, the answer is true. With isTitle set it returns
     * a root's own saved flag; otherwise a child entry with the bean's id as buttonId and the same
     * name decides. For example, a root saved unchecked whose child list holds itself returns
     * false, while isSon true returns that child entry's own flag.
     */
    private boolean getTopSelected(BaseFrameBean frameBean, boolean isTiltle, boolean isSon) {
        String json = SharedPreferencesUtil.getInstance().get(topDataKey);
        if (!TextUtils.isEmpty(json)) {
            List<MyTopMenuBean> dataList = GsonUtils.parseJsonArrayWithGson(json, MyTopMenuBean.class);
            if (dataList != null && dataList.size() > 0) {
                boolean isSelect = true;
                for (MyTopMenuBean item : dataList) {
                    if (TextUtils.equals(item.getId(), frameBean.getId())&&TextUtils.isEmpty(frameBean.getParentId())) { //如果是当前一类
                        isSelect = item.getIsSelect();
                        if(isTiltle)
                            return isSelect;
                    }
                    for (MyTopMenuBean item1 : mTopList) {
                        if (TextUtils.equals(item1.getId(), frameBean.getId())&&TextUtils.isEmpty(frameBean.getParentId())) { //之前的选择取之前的, 如果没有选择取初始化
                            isSelect = item.getIsSelect();
                            break;
                        }
                    }
                    if (item.getChildList() != null && item.getChildList().size() > 0) {
                        for (MyTopMenuBean item2 : item.getChildList()) {
                            if (TextUtils.equals(item2.getButtonId(), frameBean.getId()) && TextUtils.equals(item2.getName(), frameBean.getName())) { //如果是当前一类
                                if (isSelect||isSon)
                                    return item2.getIsSelect();
                                else
                                    return isSelect;
                            }

                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Marks each bean as a friend_start_list_details row, maps each id to its direct children in
     * mMap and publishes the map as CmeIM.friendmap. It then flattens the subtrees under roots
     * with parent id sqzz into floor_newList and marks unread state from mMaplist.
     */
    private void setdata(ArrayList<BaseFrameBean> tempList) {
        for (BaseFrameBean baseFrameBean : tempList) {
            baseFrameBean.setCode("friend_start_list_details");
            ArrayList<BaseFrameBean> baseFrameBeans = new ArrayList<>();
            for (BaseFrameBean baseFrameBean1 : tempList) {
                baseFrameBean1.setCode("friend_start_list_details");
                if (TextUtils.equals(baseFrameBean.getId(), baseFrameBean1.getParentId())) {
                    baseFrameBeans.add(baseFrameBean1);
                }
            }
            if (baseFrameBeans.size() > 0) {
                mMap.put(baseFrameBean.getId(), baseFrameBeans);
            }
        }
        CmeIM.friendmap.clear();
        CmeIM.friendmap.putAll(mMap);
        floor_newList.clear();
        for (BaseFrameBean baseFrameBean : tempList) {
            // Each sqzz root is followed by its descendants depth first, with the rows that have
            // children marked collapsed, so the address_sqzz row can insert them as one block.
            if (TextUtils.equals(baseFrameBean.getParentId(), "sqzz")) { //申请加入组织为了后面排序在后面
                ArrayList<BaseFrameBean> templist = new ArrayList<>();
                ArrayList<BaseFrameBean> templist2 = mMap.get(baseFrameBean.getId());
                baseFrameBean.setIsshow(false);
                templist.add(baseFrameBean);
                if (templist2 != null && templist2.size() > 0) {
                    for (BaseFrameBean baseFrameBean1 : templist2) {
                        if (mMap.containsKey(baseFrameBean1.getId())) {
                            baseFrameBean1.setIsshow(false);
                            templist.add(baseFrameBean1);
                            templist.addAll(getlist(mMap.get(baseFrameBean1.getId())));
                        } else {
                            templist.add(baseFrameBean1);
                        }
                    }
                }
                floor_newList.addAll(templist);
            }
        }
        // For each owner key with any unread conversation, the child bean with that id and its
        // ancestors are marked unread through setnum. Its floor_newList row gets the summed count:
        // unread counts 2, 0 and 3 give 5.
        if (mMaplist.size() > 0 && mMap.size() > 0) {
            for (String key : mMaplist.keySet()) {
                boolean haveRead = false;
                for (ConversationBean baseFrameBean : mMaplist.get(key)) {
                    if (baseFrameBean.getUnReadNum() > 0) {
                        haveRead = true;
                    }
                }
                if (!haveRead) continue;
                for (Map.Entry<String, ArrayList<BaseFrameBean>> next : mMap.entrySet()) {
                    for (BaseFrameBean baseFrameBean : next.getValue()) {
                        if (TextUtils.equals(baseFrameBean.getId(), key)) {
                            baseFrameBean.setCircleUnRead(true);
                            setnum(next.getKey());
                        }
                    }
                }
                for (BaseFrameBean baseFrameBean : floor_newList) {
                    if (TextUtils.equals(baseFrameBean.getId(), key)) {
                        baseFrameBean.setCircleUnRead(true);
                        int counts = 0;
                        for (ConversationBean baseFrameBean1 : mMaplist.get(key)) {
                            if (baseFrameBean1.getUnReadNum() > 0) {
                                counts = counts + baseFrameBean1.getUnReadNum();
                            }
                        }
                        baseFrameBean.setUnReadNum(counts);
                    }
                }
            }
        }
        friendadapter.notifyDataSetChanged();
    }

    /**
     * Flattens children depth first, each parent before its own subtree, and marks the parents
     * collapsed. The parent links in mMap must not form a cycle, or the recursion does not end.
     */
    private ArrayList<BaseFrameBean> getlist(ArrayList<BaseFrameBean> baseFrameBeans) {
        ArrayList<BaseFrameBean> templist = new ArrayList<>();
        for (BaseFrameBean baseFrameBean1 : baseFrameBeans) {
            if (mMap.containsKey(baseFrameBean1.getId())) {
                baseFrameBean1.setIsshow(false);
                templist.add(baseFrameBean1);
                templist.addAll(getlist(mMap.get(baseFrameBean1.getId())));
            } else {
                templist.add(baseFrameBean1);
            }
        }
        return templist;
    }

    /**
     * Marks as unread the child bean with id key in every mMap list and recurses with that list's
     * parent id, so the mark climbs to the top; the floor_newList row with this id is marked as
     * well.
     */
    private void setnum(String key) {
        for (Map.Entry<String, ArrayList<BaseFrameBean>> next : mMap.entrySet()) {
            for (BaseFrameBean baseFrameBean : next.getValue()) {
                if (TextUtils.equals(baseFrameBean.getId(), key)) {
                    baseFrameBean.setCircleUnRead(true);
                    setnum(next.getKey());
                }
            }
        }
        for (BaseFrameBean baseFrameBean : floor_newList) {
            if (TextUtils.equals(baseFrameBean.getId(), key)) {
                baseFrameBean.setCircleUnRead(true);
            }

        }
    }

    /**
     * Builds one header item for a bean and adds it to ll_org_group. When app_friend_listshow is
     * false and floor_list already has a row with this title, the item is not added at all. The
     * unread badge shows only for the xsqhy code when a friend count exists. An empty strIconId
     * replaces iconId with the default image; otherwise the icon loads from the URL.
     */
    private void addHeaderItem(BaseFrameBean baseFrameBean, String title, String strIconId, int iconId, View.OnClickListener onclick) {
        //在活动界面添加一个view
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_friend_group_common_item, null);
        FloorCommonItem item = (FloorCommonItem) view.findViewById(R.id.friend_item_temp_circle);
        if(!app_friend_listshow){
            for (int i=0;i<floor_list.size();i++){
                if(floor_list.get(i).getName().equals(title)){
                    item.setVisibility(View.GONE);
                    return;
                }
            }
        }
        TextView convmetatv_read = item.getconvmetatv_read();
        if (!TextUtils.isEmpty(CoreLib.friendsum) && (TextUtils.equals("xsqhy", baseFrameBean.getCode()))) {
            convmetatv_read.setVisibility(View.VISIBLE);
            convmetatv_read.setText(CoreLib.friendsum);
        } else {
            convmetatv_read.setVisibility(View.GONE);
        }
        item.setLeftText(title);
        item.getLeftIcon().setImageResource(iconId);
        item.goneUnReadAndRightIv();
        item.getconvmeta_right_iv().setImageResource(R.drawable.duihua_right_right);
        item.getconvmeta_right_iv().setVisibility(View.VISIBLE);
        // The down arrow marks an open item, decided by mid for general items and by
        // app_friend_listygshow for txl_jzyg; otherwise the right arrow stays.
        if (TextUtils.equals(mid, baseFrameBean.getId())) {
            if (app_friend_listshow) {
                item.getconvmeta_right_iv().setImageResource(R.drawable.duihua_right_bottom);
                item.getconvmeta_right_iv().setVisibility(View.VISIBLE);
            }else{
                item.getconvmeta_right_iv().setImageResource(R.drawable.duihua_right_right);
                item.getconvmeta_right_iv().setVisibility(View.VISIBLE);
            }
        }
        if(TextUtils.equals("txl_jzyg",baseFrameBean.getCode())){
            if (app_friend_listygshow) {
                item.getconvmeta_right_iv().setImageResource(R.drawable.duihua_right_bottom);
                item.getconvmeta_right_iv().setVisibility(View.VISIBLE);
            }else{
                item.getconvmeta_right_iv().setImageResource(R.drawable.duihua_right_right);
                item.getconvmeta_right_iv().setVisibility(View.VISIBLE);
            }
        }
        item.setTag(title);
        BaseImageUtils.setScaleViewSize(43, item.getLeftIcon());
        if (TextUtils.isEmpty(strIconId)) {
            item.getLeftIcon().setImageResource(R.drawable.contacts_image_product);
        } else {
            ImageLoaderManager.getInstance().showImage(BaseImageOptions.getPortraitOptions(item.getLeftIcon(), BaseImageUtils.getImageUrl(strIconId, 1)));
        }
        ll_org_group.addView(item);
        item.setOnClickListener(onclick);
    }

    /**
     * 滑动列表到第一个位置
     */
    public void scrollToFirstPosition() {
        listView.smoothScrollToPosition(0);
    }

    @Override
    public void onEnvironmentChanged() {
        super.onEnvironmentChanged();
        menuView.hide();
        extend_header.commonTopMenuView.hide();
    }

    /**
     * Maps each key button to a dialog entry with the same URLs, id, types, priority and sort. One
     * button name is shown under a shorter label, and subordinate 1 marks an entry that has a
     * second level.
     */
    private void addListData(List<RightHandButtonBean> rightHandButtons, ArrayList<TopRightContentBean> topRightContentBeans) {
        for (RightHandButtonBean rightHandButton : rightHandButtons) {
            TopRightContentBean topRightContentBean = new TopRightContentBean();
            if (TextUtils.equals(rightHandButton.getButtonName(), "通知总设置")) {
                topRightContentBean.setName("通知设置");
            } else {
                topRightContentBean.setName(rightHandButton.getButtonName());
            }
            topRightContentBean.setFunUrl(rightHandButton.getRedirectUrl());
            topRightContentBean.setVerticalUrl(rightHandButton.getVerticalUrl());
            topRightContentBean.setDescribe(rightHandButton.getDescribes());
            topRightContentBean.setButtonId(rightHandButton.getButtonId());
            topRightContentBean.setTypeList(rightHandButton.getTypeList());
            topRightContentBean.setPriority(rightHandButton.getPriority());
            topRightContentBean.setSort(String.valueOf(rightHandButton.getSort()));
            if (rightHandButton.getSubordinate() == 1) {//二级目录
                topRightContentBean.setHasChild(true);
            }
            topRightContentBeans.add(topRightContentBean);
        }

    }

    /**
     * Finds the button by id, falling back to the given position, and asks for its sub keys. Any
     * sub keys open the next level page. No sub keys, or a failed request, hand the button to
     * dealRightKeyClick, and to the single item page when that does not handle it.
     */
    private void childClick(int position, TopRightContentBean topContentBean, final List<RightHandButtonBean> rightHandButtons, String flowtype) {
        for (int i = 0; i < rightHandButtons.size(); i++) {
            if (TextUtils.equals(rightHandButtons.get(i).getButtonId(), topContentBean.getButtonId())) {
                position = i;
                break;
            }
        }
        RightHandButtonBean clickItemBean = rightHandButtons.get(position);
        // 根据是否有二级目录来显示
        CommonHttpUtils.getFlowRightKeyList(clickItemBean.getButtonId(), clickItemBean.getAppId(), clickItemBean.getFlowId(), flowtype).subscribe(new MySubscribe<BaseModule<List<RightHandButtonBean>>>() {
            @Override
            public void onNext(BaseModule<List<RightHandButtonBean>> baseModule) {
                if (baseModule.isSuccess() && baseModule.getData() != null && baseModule.getData().size() > 0) {
                    CircleNextRightKeyActivity.startPage(getActivity(), clickItemBean.getButtonName(), clickItemBean.getAppId(), clickItemBean.getButtonId(), "", "", "", clickItemBean.getFlowId(), "2", flowtype);
                } else {
                    if (!RightKeyClickUtils.dealRightKeyClick(getActivity(), clickItemBean.getDescribes(), clickItemBean.getRedirectUrl(), clickItemBean.getName(), "", "", "", null, clickItemBean)) {
                        OnlyOneItemDealActivity.startPage(getActivity(), clickItemBean);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (!RightKeyClickUtils.dealRightKeyClick(getActivity(), clickItemBean.getDescribes(), clickItemBean.getRedirectUrl(), clickItemBean.getName(), "", "", "", null, clickItemBean)) {
                    OnlyOneItemDealActivity.startPage(getActivity(), clickItemBean);
                }
            }
        });
    }


    //点击一级右键：有下级时展开子列表，否则直接处理
    private void parentClick(Integer position, List<RightHandButtonBean> rightHandButtons, List<TopRightContentBean> topContentBeans, String value, TopRightListDialogFragment topRightListDialogFragment, TopLeftListDialogFragment topLeftListDialogFragment, String flowtype) {
        // The dialog position indexes topContentBeans, and the button with the same id in
        // rightHandButtons is used, or the same position when none matches. An entry with hasChild
        // fills the dialog's second pane with the sorted sub keys, in the right dialog when one is
        // given and in the left one otherwise.
        final TopRightContentBean topReightBean = topContentBeans.get(position);
        Integer positionClick = position;
        for (int i = 0; i < rightHandButtons.size(); i++) {
            if (TextUtils.equals(rightHandButtons.get(i).getButtonId(), topReightBean.getButtonId())) {
                positionClick = i;
                break;
            }
        }
        final RightHandButtonBean clickItemBean = rightHandButtons.get(positionClick);
        CommonHttpUtils.getFlowRightKeyList(clickItemBean.getButtonId(), clickItemBean.getAppId(), clickItemBean.getFlowId(), flowtype).subscribe(new MySubscribe<BaseModule<List<RightHandButtonBean>>>() {
            @Override
            public void onNext(BaseModule<List<RightHandButtonBean>> baseModule) {
                // The tapped label becomes the button name before any handling.
                clickItemBean.setName(value);
                if (topReightBean.isHasChild() && baseModule.isSuccess() && baseModule.getData() != null) {
                    Collections.sort(baseModule.getData(), new Comparator<RightHandButtonBean>() {
                        @Override
                        public int compare(RightHandButtonBean o1, RightHandButtonBean o2) {
                            return o1.getSort() - o2.getSort();
                        }
                    });
                    ArrayList<TopRightContentBean> topRightContentBeans = new ArrayList<>();
                    for (RightHandButtonBean rightHandButton : baseModule.getData()) {
                        TopRightContentBean topContentBean1 = new TopRightContentBean();
                        topContentBean1.setName(rightHandButton.getButtonName());
                        topContentBean1.setFunUrl(rightHandButton.getRedirectUrl());
                        topContentBean1.setDescribe(rightHandButton.getDescribes());
                        topContentBean1.setVerticalUrl(rightHandButton.getVerticalUrl());
                        topContentBean1.setButtonId(rightHandButton.getButtonId());
                        topRightContentBeans.add(topContentBean1);
                    }
                    if (topRightListDialogFragment != null) {
                        topRightListDialogFragment.setRightData(topRightContentBeans, topContentBeans);
                    } else {
                        topLeftListDialogFragment.setRightData(topRightContentBeans, topContentBeans);
                    }
                } else {
                    if (baseModule.isSuccess() && baseModule.getData() != null && baseModule.getData().size() > 0) {//子级别还有，打开下级列表
                        CircleNextRightKeyActivity.startPage(getActivity(), clickItemBean.getButtonName(), clickItemBean.getAppId(), clickItemBean.getButtonId(), "", "", "", clickItemBean.getFlowId(), "2", flowtype);
                    } else {
                        if (!RightKeyClickUtils.dealRightKeyClick(getActivity(), clickItemBean.getDescribes(), clickItemBean.getRedirectUrl(), clickItemBean.getName(), "", "", "", null, clickItemBean)) {
                            OnlyOneItemDealActivity.startPage(getActivity(), clickItemBean);

                        }
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                clickItemBean.setName(value);
                if (!RightKeyClickUtils.dealRightKeyClick(getActivity(), clickItemBean.getDescribes(), clickItemBean.getRedirectUrl(), clickItemBean.getName(), "", "", "", null, clickItemBean)) {
                    OnlyOneItemDealActivity.startPage(getActivity(), clickItemBean);
                }
            }
        });
    }

    /**
     * Prebuilds both key dialogs and stores them in the creators that onClick reuses. Offline, it
     * builds them from the cached JSON and stops; online, it fetches both lists, builds the
     * dialogs and caches the JSON. An exception in the offline path falls through to the network
     * path.
     */
    private void initRightPopupWindow() {
        try {
            if (!NetworkUtils.isConnected(CoreLib.getContext())) {
                String json = SharedPreferencesUtil.getInstance().get("friendRightDataList");
                if (!TextUtils.isEmpty(json)) {
                    List<RightHandButtonBean> innerData = GsonUtils.parseJsonArrayWithGson(json, RightHandButtonBean.class);
                    if (innerData != null && innerData.size() > 0) {
                        ArrayList<TopRightContentBean> topContentBeans = new ArrayList<>();
                        rightKeyList = innerData;
                        addListData(rightKeyList, topContentBeans);
                        TopRightListDialogFragment topRightListDialogFragment = TopRightListDialogFragment.newFragment(topContentBeans, "1");
                        topRightListDialogFragment.initNewTopData(rightKeyList, topContentBeans, CoreConstant.RightKeyTypes.duihua, CoreConstant.RightKeyTypes.friendRightListFlowId, getActivity(),0);
                        topRightListDialogFragment.currentNum = 3;
                        TopRightListCreator.setCommonRightListDialog(topRightListDialogFragment);
                    }
                }
                String json2 = SharedPreferencesUtil.getInstance().get("friendLeftDataList");
                if (!TextUtils.isEmpty(json2)) {
                    List<RightHandButtonBean> innerData = GsonUtils.parseJsonArrayWithGson(json2, RightHandButtonBean.class);
                    if (innerData != null && innerData.size() > 0) {
                        ArrayList<TopRightContentBean> topContentBeans = new ArrayList<>();
                        leftKeyList = innerData;
                        addListData(leftKeyList, topContentBeans);
                        TopLeftListDialogFragment topLeftListDialogFragment = TopLeftListDialogFragment.newFragment(topContentBeans, "1");
                        topLeftListDialogFragment.initNewTopData(leftKeyList, topContentBeans, CoreConstant.RightKeyTypes.duihua, CoreConstant.RightKeyTypes.friendLeftListFlowId, getActivity());
                        topLeftListDialogFragment.currentNum = 3;
                        TopLeftListCreator.setTopLeftListDialogFragment(topLeftListDialogFragment);
                    }
                }
                return;
            }
        } catch (Exception ex) {

        }
        rightKeyList.clear();
        RightKeyListNewWork.getNEWFlowRightKeyList("", CoreConstant.RightKeyTypes.friendRightListFlowId, CoreConstant.RightKeyTypes.duihua, "1", CoreConstant.RightKeyTypes.duihuaFrameType, new RightKeyListNewWork.RightKeyListNewWorkCallBack() {
            @Override
            public void listCallback(BaseModule<List<RightHandButtonBean>> baseModule) {
                if (baseModule.isSuccess()) {
                    List<RightHandButtonBean> itemdata = baseModule.getData();
                    if (itemdata != null) {

                        for (int i=0;i<itemdata.size();i++){
                            RightHandButtonBean rightHandButtonBean = itemdata.get(i);
                            // The new friend entry gets the friend request count appended, so a
                            // name X with count 3 becomes X (3), and that suffixed name is what
                            // gets cached.
                            if(TextUtils.equals(rightHandButtonBean.getDescribes(),"txl_xindehaoyou"))
                                rightHandButtonBean.setButtonName(rightHandButtonBean.getButtonName()+(TextUtils.isEmpty(CoreLib.friendsum) ? "" : " ("+CoreLib.friendsum+")"));
                        }

                        rightKeyList = itemdata;
                        CommonUtils.mFriendRightList = rightKeyList;
                    }
                    ArrayList<TopRightContentBean> topContentBeans = new ArrayList<>();
                    if (rightKeyList != null && rightKeyList.size() > 0) {
                        addListData(rightKeyList, topContentBeans);
                    }
                    TopRightListDialogFragment topRightListDialogFragment = TopRightListDialogFragment.newFragment(topContentBeans, "1");
                    topRightListDialogFragment.initNewTopData(rightKeyList, topContentBeans, CoreConstant.RightKeyTypes.duihua, CoreConstant.RightKeyTypes.friendRightListFlowId, getActivity(),0);
                    topRightListDialogFragment.currentNum = 3;
                    TopRightListCreator.setCommonRightListDialog(topRightListDialogFragment);
                    SharedPreferencesUtil.getInstance().saveJson("friendRightDataList", rightKeyList);
                }
            }
        });
        leftKeyList.clear();
        RightKeyListNewWork.getNEWFlowRightKeyList("", CoreConstant.RightKeyTypes.friendLeftListFlowId, CoreConstant.RightKeyTypes.duihua, "1", new RightKeyListNewWork.RightKeyListNewWorkCallBack() {
            @Override
            public void listCallback(BaseModule<List<RightHandButtonBean>> baseModule) {
                if (baseModule.isSuccess()) {
                    List<RightHandButtonBean> itemdata = baseModule.getData();
                    if (itemdata != null) {
                        leftKeyList = itemdata;
                        CommonUtils.mFriendLeftList = leftKeyList;
                    }
                    ArrayList<TopRightContentBean> topContentBeans = new ArrayList<>();
                    if (leftKeyList != null && leftKeyList.size() > 0) {
                        addListData(leftKeyList, topContentBeans);
                    }
                    TopLeftListDialogFragment topLeftListDialogFragment = TopLeftListDialogFragment.newFragment(topContentBeans, "1");
                    topLeftListDialogFragment.initNewTopData(leftKeyList, topContentBeans, CoreConstant.RightKeyTypes.duihua, CoreConstant.RightKeyTypes.friendLeftListFlowId, getActivity());
                    topLeftListDialogFragment.currentNum = 3;
                    TopLeftListCreator.setTopLeftListDialogFragment(topLeftListDialogFragment);
                    SharedPreferencesUtil.getInstance().saveJson("friendLeftDataList", leftKeyList);
                }
            }
        });
    }

    @Override
    public void onGetConvHeadData(List<MyTopMenuBean> body) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Each time the tab becomes visible it checks the token, sets the global right key
        // fragment type and search source, and prebuilds the key dialogs.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            CommonUtils.checkToken();
            RightKeyClickUtils.fragmentTypes = CoreConstant.RightKeyTypes.duihua;
            CoreConstant.searchFrom = "4";
            initRightPopupWindow();
        }
    }

    /**
     * True when any part of the view is visible on screen.
     */
    private boolean isVisible(View view) {
        return view.getLocalVisibleRect(new Rect());
    }

    /**
     * Asks the presenter for the full friend list with an empty argument.
     */
    private void getlistbean(){
        mPresenter.getFriendList("");
    }


    private void requestZrsqList() {
    }

    /**
     * Handles a single chat pick from the right dialog with the circle id, name and type from the
     * last circle event.
     */
    @Override
    public void chatListener(RightHandButtonBean rightHandButton, String value) {
        RightKeyClickUtils.dealRightKeyClick(getActivity(), rightHandButton.getDescribes(),
                rightHandButton.getRedirectUrl(),
                rightHandButton.getName(), mcircleId,
                mcircleName, null, mcircleType, null, rightHandButton, null, "", value);
    }

    public void updateCircleMsgChecked(String circleId, boolean isChecked) {

    }
}
