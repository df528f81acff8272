package dorletec.com.workmodule.newman;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dorletec.com.workmodule.R;
import dorletec.com.workmodule.adapter.WorkNewAdapter;
import dorletec.com.workmodule.adapter.WorkPlatformDragNewAdapter;
import dorletec.com.workmodule.newman.adapter.MyExtendableListViewAdapter;
import dorletec.com.workmodule.newman.bean.ChoosePlatformFoot;
import dorletec.com.workmodule.newman.bean.PlatformData;
import dorletec.com.workmodule.newman.contract.IWorkFragmentContract;
import dorletec.com.workmodule.newman.presenter.WorkFragmentPresenter;
import dorletec.com.workmodule.work.adapter.WorkNoticeMessageAdapter;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.BaseControlBean;
import com.zenvatra.corelib.bean.BaseFrameBean;
import com.zenvatra.corelib.bean.CommonDialogItemBean;
import com.zenvatra.corelib.bean.FlowingRecordBean;
import com.zenvatra.corelib.bean.TopRightContentBean;
import com.zenvatra.corelib.bean.work.HomePlatformBean;
import com.zenvatra.corelib.bean.work.RightHandButtonBean;
import com.zenvatra.corelib.bean.work.WorkScrollMessageBean;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.utils.ScreenUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.corelib.utils.router.provider.IWorkRightDialogService;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxFragment;
import com.zenvatra.coreuimodule.base.adapter.ViewPagerAdapter;
import com.zenvatra.coreuimodule.base.adapter.WorkMessageNewAdapter;
import com.zenvatra.coreuimodule.base.infinitude.PlatformRightClickUtils;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.inter.EnvironmentConfig;
import com.zenvatra.coreuimodule.base.top.SimpleMenuItemClickListener;
import com.zenvatra.coreuimodule.base.top.TopMenuAdapter;
import com.zenvatra.coreuimodule.base.top.bean.MyTopMenuBean;
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils;
import com.zenvatra.coreuimodule.base.utils.image.ISaveUserHeadPhotoContract;
import com.zenvatra.coreuimodule.base.web.SimpleWebFragment;
import com.zenvatra.coreuimodule.base.widget.CommonTopMenuView;
import com.zenvatra.coreuimodule.base.widget.ScrollControlViewPager;
import com.zenvatra.coreuimodule.base.widget.dragrecyclerview.DragRecyclerView;
import com.zenvatra.coreuimodule.base.widget.layoutmanager.PagerGridSnapHelper;
import com.zenvatra.coreuimodule.base.widget.pullextendview.ExtendListHeader;
import com.zenvatra.coreuimodule.base.widget.pullextendview.NewPullExtendLayout;
import com.zenvatra.coreuimodule.base.widget.pullextendview.adapter.RvIndexAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import dorletec.com.workmodule.activity.RightkeyWorkListActivity;
import dorletec.com.workmodule.activity.WorkListActivity;
import com.zenvatra.corelib.bean.FrameworkContentBean;
import com.zenvatra.corelib.bean.LeftMenuBean;
import com.zenvatra.corelib.http.RightKeyListNewWork;
import com.zenvatra.corelib.secret.CoreConstant;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.corelib.utils.WorkHideUtil;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.corelib.utils.router.RouteServiceManager;
import com.zenvatra.corelib.utils.router.provider.IMineModuleService;
import com.zenvatra.corelib.utils.router.provider.IWorkRightKeyDialogService;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopLeftListDialogFragment;
import com.zenvatra.coreuimodule.base.top.TopLeftListCreator;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.web.SimpleWebActivity;
import com.zenvatra.coreuimodule.base.widget.DraggableGridViewPager;
import com.ixdezo.zjscapp.analyze.AnalyzeEventUtils;
import android.graphics.Point;
import dorletec.com.workmodule.activity.InfinitudeListActivity;
import dorletec.com.workmodule.activity.MyTopMenuAddActivity;
import dorletec.com.workmodule.newman.fragment.RecyclerFragment;
import com.zenvatra.coreuimodule.base.top.utils.TopMenuDbUtils;
import com.zenvatra.coreuimodule.base.utils.CommonUtils;
import com.zenvatra.coreuimodule.base.widget.menu.FloatMenu;
import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.work.WorkMessageContentBean;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.router.provider.IPermissionService;
import com.zenvatra.coreuimodule.base.rxpermission.RxPermissions;
import com.zenvatra.coreuimodule.base.utils.image.SaveUserHeadPhotoPresenter;
import org.json.JSONException;
import org.json.JSONObject;
import com.zenvatra.corelib.bean.work.FrameWorkListUtils;
import com.zenvatra.corelib.utils.NetworkUtils;
import com.zenvatra.coreuimodule.base.infinitude.OnlyOneItemDealActivity;
import com.zenvatra.coreuimodule.base.right.CircleNextRightKeyActivity;
import com.zenvatra.coreuimodule.base.utils.RightKeyClickUtils;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import dorletec.com.workmodule.newman.bean.WorkHeaderBean;
import com.zenvatra.corelib.bean.ApplyContentBean;
import com.zenvatra.corelib.bean.CheckContentBean;
import com.zenvatra.corelib.utils.BitmapLoader;
import com.zenvatra.corelib.utils.FaceCompareUtils;
import com.zenvatra.corelib.utils.FileUtils;
import com.zenvatra.coreuimodule.base.clipimage.AddWaterMarkImageActivity;
import com.zenvatra.coreuimodule.base.top.bean.UpdateMenuBean;
import com.zenvatra.coreuimodule.base.utils.bean.TitleList;
import java.io.File;
import dorletec.com.immodule.video.activity.CameraActivity;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * Work home screen: a pull-down header menu, a 4-column platform grid, the work message list, a
 * tab pager and a full-screen popup for choosing the main platform.
 *摘要：工作首页，负责前端事件，左右菜单的UI，功能，还有消息列表和应用列表的回调以及应用列表的高度
 * 新版工作
 */
@Route(path = "/WorkModule/IWorkRightDialogService")
public class WorkFragment extends MyBaseRxFragment<WorkFragmentPresenter> implements IWorkFragmentContract.IView, View.OnClickListener, MultiItemTypeAdapter.OnItemClickListener, IWorkRightDialogService, WorkMessageNewAdapter.OnApplyClickListener, TopMenuAdapter.OnItemViewListener, ISaveUserHeadPhotoContract.IView {
    /**
     * Heading of the work-message floor. onViewCreated takes its text from the local frame entry
     * of floor type "app_frame_work_main_floor2", and uses "工作消息" when that entry's title is
     * empty.
     */
    private TextView tv_work_news;
    /**
     * Label of the main-platform row. onViewCreated first gives it the floor1 title, and each
     * later setPlatformData call replaces that text with the chosen platform's name.
     */
    private TextView tv_work_pfm;
    /**
     * Anchor row for mPopup: initPlatform makes a tap on it drop the platform popup below it.
     */
    private RelativeLayout rl_workplatform;
    private RelativeLayout rl_workmsg;
    /**
     * Left-key rows rebuilt from the server reply in onClick and initRightPopupWindow. Apart from
     * holding the rows, its size decides whether leftHandList is turned into dialog rows by
     * showNewLeftPopupWindow.
     */
    private ArrayList<TopRightContentBean> workLeftList;
    /**
     * rlv_platform is the four-column grid over workPlatformBeanList and rlv_work the message list
     * over newFlowingRecordBeanList. onViewCreated also registers both as frame controls under
     * their own keys.
     */
    private RecyclerView rlv_platform, rlv_work, rlv_index;
    private TabLayout tabLayout;
    /**
     * Swiping is turned off in initviewPager, so pages change only through tabLayout, whose
     * listener keeps mposition.
     */
    private ScrollControlViewPager viewPager;
    /**
     * Rebuilt by initviewPager on every board load, after getGETWorkPullDataList has cleared the
     * old adapter's pages from the pager.
     */
    private ViewPagerAdapter fragmentAdapter;

    /**
     * Adapter of rlv_platform over workPlatformBeanList. Callers change that list in place and
     * then notify this adapter; replacing the list object would leave the grid showing the old
     * one.
     */
    private WorkNewAdapter mworkAdapter;
    private WorkPlatformDragNewAdapter workPlatformAdapter;
    /**
     * Adapter of rlv_work. Its apply callback passes the tapped index, which apply uses to index
     * newFlowingRecordBeanList.
     */
    private WorkMessageNewAdapter workMessageAdapter;
    private RvIndexAdapter rvIndexAdapter;
    // 工作台菜单列表
    private List<HomePlatformBean> workPlatformBeanList;
    /**
     * Messages shown under the platforms: at most the first three that WorkHideUtil does not hide.
     * workMessageAdapter holds this same instance, so it is cleared and refilled, never
     * reassigned.
     */
    private List<FlowingRecordBean.ListBean> newFlowingRecordBeanList;
    /**
     * Collects right keys from every onGetWorkRightKey reply by appending, not replacing, and is
     * published as CommonUtils.mWorkRightList.
     */
    private List<RightHandButtonBean> workRightKeyList;
    private ArrayList<TopRightContentBean> workRightList;
    private String dataJson;
    /**
     * Groups of the platform popup. Each group's getDataList holds its PlatformData rows, and the
     * child-click handler indexes into it by group and child position. The popup adapter holds
     * this instance, so onPlatformDataByJava refills it in place.
     */
    private List<ChoosePlatformFoot> choosePlatformFoots;

    private CommonTopMenuView commonTopMenuView;
    private WorkNoticeMessageAdapter noticeMessageAdapter;
    /**
     * Screen-sized popup built once in initPlatform. A child click or a tap on its background view
     * dismisses it.
     */
    private PopupWindow mPopup;
    private MyExtendableListViewAdapter myExtendableListViewAdapter;
    //最新工作通知列表
    private List<WorkScrollMessageBean> newMessageList;
    /**
     * Pull layout of the page. Offset 0 is where back presses, the menu listener and the header's
     * expand icon return it, and its state listener keeps the top flag.
     */
    private NewPullExtendLayout pullExtendView;

    ///以下为头部标题
    private ExtendListHeader extend_header;
    /**
     * Header rows shown by workHeaderAdapter, title rows included. filterData refills it from
     * mTempTopList, and the long-press menus and checkbox callbacks index into it by adapter
     * position.
     */
    private List<MyTopMenuBean> mTopList;
    //常用
    private TopMenuAdapter workHeaderAdapter;
    /**
     * Taken from extend_header.mRecyclerView1 in initView and given workHeaderAdapter as its drag
     * adapter in initHeaderItemsView.
     */
    private DragRecyclerView headerRecyclerView;
    private ExpandableListView expandableListView;
    private PagerGridSnapHelper pageSnapHelper;
    /**
     * Header platform beans from the last board load, each given iconList[0] before they are
     * copied into menu rows.
     */
    private List<HomePlatformBean> headerDatas;

    /**
     * Unfiltered copy of mTopList, refreshed on each board load. filterData reads from it, so a
     * search that narrows mTopList can later restore every row.
     */
    private List<MyTopMenuBean> mTempTopList = new ArrayList<>();
    /**
     * Header rows added on every board load, without clearing. The move cases swap two entries of
     * it by name and save the whole list with TopMenuDbUtils.
     */
    private ArrayList<MyTopMenuBean> allHeaderData = new ArrayList<>();
    /**
     * Right-key dialog built by initOldRightFragment. showPlatformRightPopupWindow builds a new
     * one only while this is null, and otherwise updates this one.
     */
    private TopRightListDialogFragment defaultTopRightListDialogFragment;
    /**
     * Header item last passed to onItemCheckChange. onGetNextRightHandButtonList later reads its
     * name, button id and deletable flag.
     */
    private MyTopMenuBean myTopMenuBean;
    //平台列表第一项的名称、AppId、ID
    private String appId,workId,flag1,sceneGroupId,appfunName,appfunId,firstName,firstId,previewUrl,firstAppId,sceneId;
    //立项平台的AppId和流程ID
    private String acceptanceDetail,createTime,dataType,deliverableId,flowId,liXiangAppId,nodeName,platformType,stringdetail,userHeadPhoto;
    // 顶部框架的list也要带进去
    private ArrayList<TopRightContentBean> frameworkList;
    //左侧列表
    /**
     * 左侧栏目
     */
    private ArrayList<TopRightContentBean> leftList;
    /**
     * Child frame groups copied from FrameWorkListUtils by initFrameworkListList. addRightListData
     * marks each group whose type a key's type list contains as having children, and the right
     * dialog receives this list.
     */
    private ArrayList<TopRightContentBean> childFrameworkList;
    private TopRightContentBean itemBean;
    private List<String> buttonIdList;
    /**
     * Ids of the configured home platforms from onGetConfHomePlatformDataList. The host-platform
     * delete item removes one entry, joins the rest with commas and saves them, and refuses when
     * only one id is left.
     */
    private List<String> idsList;
    private List<CommonDialogItemBean> itemList;
    //左侧快捷键集合
    private List<RightHandButtonBean> leftHandList;
    private RightHandButtonBean rightHandButtonBean;
    // 页面上右手快捷键长按后查询目标（含名称）
    private RightHandButtonBean rightClickButtonBean;
    /**
     * Last ACTION_DOWN event passed to dispatchTouchEvent. The long-press menus open at its raw
     * screen coordinates, and when it is null they use the row view's screen position instead.
     */
    private MotionEvent touchMv;

    ///标题选择的平台数据
    private ArrayList<HomePlatformBean> titlePlatformBeanList = new ArrayList<>();
    /**
     * True while pullExtendView reports its top state. onBackPressed and the menu listener clear
     * it as they scroll back to 0.
     */
    private Boolean top = false;
    //多圈的ID
    private String circleId = "";
    /**
     * Starts true and is not reassigned in this class, so getTopData always requests the board and
     * the more link opens WorkListActivity.
     */
    private boolean isMainPLat = true;
    /**
     * App ids of the grid platforms, empty ones skipped. Their JSON in messageAppJson filters the
     * work messages, and WorkListActivity receives that JSON only when this list is not empty.
     */
    private List<String> appIdList = new ArrayList<>();
    /**
     * Set once a left-key dialog is registered with TopLeftListCreator. While it is set, onClick
     * first tries to reuse that dialog before fetching the list again; initRightPopupWindow clears
     * it.
     */
    private boolean leftDataFlag = false;
    //标记是否是加载新的rightData
    private boolean rightDataFlag = false;
    /**
     * Thirteen drawables. This class only reads iconList[0], which it gives to grid platforms,
     * header beans and items added by notifyBaseWorkPlatform.
     */
    private int[] iconList = {R.drawable.icon_pingtaixz_blue, R.drawable.icon_pingtaixz_cyan,
            R.drawable.icon_pingtaixz_deep_green, R.drawable.icon_pingtaixz_green, R.drawable.icon_pingtaixz_orange,
            R.drawable.icon_pingtaixz_yellow, R.drawable.icon_pingtaixz_blue, R.drawable.icon_pingtaixz_cyan,
            R.drawable.icon_pingtaixz_deep_green, R.drawable.icon_pingtaixz_green, R.drawable.icon_pingtaixz_orange,
            R.drawable.icon_pingtaixz_yellow, R.drawable.icon_pingtaixz_orange};
    private boolean flag = false;
    //右侧列表
    private ArrayList<TopRightContentBean> rightList = new ArrayList<>();
    /**
     * JSON of appIdList built by GsonUtils.getPlatFormAppId in onGetWorkHomePlatformDataList. It
     * is sent with the work-message request and passed to WorkListActivity.
     */
    private String messageAppJson = "";
    /**
     * Tab titles and tab pages, kept index-aligned: getGETWorkPullDataList adds one title and one
     * RecyclerFragment for each bean whose show_type is not 0, and clears both together.
     */
    private List<String> mtab = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Index of the selected platform's tab.
     */
    private int mposition = 0;
    //右手快捷键集合
    private ArrayList<RightHandButtonBean> rightHandList = new ArrayList<>();
    /**
     * Copy of the last right-key list, taken from the server reply or from the offline cache.
     */
    private ArrayList<RightHandButtonBean> rightResponseHandList = new ArrayList<>();
    /**
     * Right-dialog rows built by addRightListData from the platform's keys. showRightPopupWindow
     * uses them when the list is not empty.
     */
    private ArrayList<TopRightContentBean> cloudRightList = new ArrayList<>();
    /**
     * Outputs of getRemarks: the "appId" and "flowId" values of a remarks JSON, or empty strings
     * when a key is absent or the JSON does not parse.
     */
    private String mmappId = "";
    private String mmflowId = "";
    /**
     * Shared by the header's top menu and the common title. Back, home and finish all clear top
     * and scroll the pull layout back to 0, so every exit path leaves the same state.
     */
    private SimpleMenuItemClickListener simpleMenuItemClickListener = new SimpleMenuItemClickListener() {
        @Override
        public void onBackClick() {
            top = false;
            pullExtendView.smoothScrollTo(0);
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
     * Created by showPlatformRightPopupWindow on its first call and reused on later calls for left
     * clicks and row rebuilds.
     */
    private PlatformRightClickUtils platformRightClickUtils = null;
    /**
     * Meeting id taken from the "mid" key of a type "181" message. After a face match,
     * checkUserPhoto appends it to MEET_SIGN_DETAIL_BASE_URL to open the sign-in page.
     */
    private String meetSignMeetId = null;
    private String MEET_SIGN_DETAIL_BASE_URL = "/meeting-tool-web/meeting/to-sign-in?id=";
    //集团会议签到时提交的照片
    private int REQUEST_CODE_GROUP_MEET_SIGN_PIC = 1012;
    /**
     * Request codes of the sign-in chain: REQUEST_CODE_GROUP_MEET_SIGN_PIC (1012) starts
     * CameraActivity and this one (1013) the watermark screen. onActivityResult tells them apart.
     */
    private int REQUEST_SHOW_WATERMARK = 1013;

    /**
     * The presenter answers every IWorkFragmentContract.IView callback below; MyBaseRxFragment
     * exposes it as mPresenter.
     */
    @Override
    protected WorkFragmentPresenter createPresenter() {
        return new WorkFragmentPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_work;
    }

    /**
     * Loads the tab, and reloads it when onUserVisible asks: the boards (apps, tabs and header
     * menu, then the apps' work messages) and the platforms of the main-platform choice.
     */
    @Override
    protected void initData() {
        // The board request runs only through getTopData. The platform request always runs, and
        // the default platform it selects may reload the board again through setPlatformData when
        // its id differs from the stored one.
        getTopData();
        mPresenter.getPlatformDataByJava();
    }

    @Override
    protected void initView() {
        // Views are looked up in rootView, so this must run after the layout is inflated. The
        // presenter callbacks later rely on the lists and adapters created here.
        pullExtendView = (NewPullExtendLayout) rootView.findViewById(R.id.pullExtendView);
        extend_header = (ExtendListHeader) rootView.findViewById(R.id.extend_header);
        commonTopMenuView = (CommonTopMenuView) rootView.findViewById(R.id.rv_top_navigation);

        rootView.findViewById(R.id.iv_title_left).setOnClickListener(this);
        // Both top menu views load their menus here. The page menu gets a listener that overrides
        // nothing, while the header menu gets simpleMenuItemClickListener.
        commonTopMenuView.getMenuList();
        commonTopMenuView.setOnMenuItemClickListener(new SimpleMenuItemClickListener() {
        });
        pullExtendView.setInterceptTouchEventEnabled(false);
        rootView.findViewById(R.id.iv_icon_retract).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Scrolls by the full header list height, the opposite direction to the header's
                // expand icon, which returns the layout to 0.
                pullExtendView.smoothScrollTo(-pullExtendView.headerListHeight);
            }
        });
        headerRecyclerView = extend_header.mRecyclerView1;
        extend_header.layout_search.setVisibility(View.GONE);
        extend_header.miv_icon_expand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pullExtendView.smoothScrollTo(0);
            }
        });
        extend_header.commonTopMenuView.getMenuList();
        // The common title can be null at this point, and when present it shares the header menu
        // listener, so its back and home also collapse the pull layout.
        if (getCommonTitle() != null) {
            getCommonTitle().setSimpleMenuItemClickListener(simpleMenuItemClickListener);
        }
        extend_header.commonTopMenuView.setOnMenuItemClickListener(simpleMenuItemClickListener);
        // Search text from the header narrows the menu rows through filterData.
        extend_header.setOnSearchClickListener(new ExtendListHeader.OnSearchClickListener() {
            @Override
            public void onSearchClick(String query) {
                filterData(query);
            }
        });


        tv_work_pfm = (TextView) rootView.findViewById(R.id.tv_work_pfm);
        rl_workplatform = (RelativeLayout) rootView.findViewById(R.id.rl_workplatform);
        tv_work_news = (TextView) rootView.findViewById(R.id.tv_work_news);
        rl_workmsg = (RelativeLayout) rootView.findViewById(R.id.rl_workmsg);

        rlv_platform = (RecyclerView) rootView.findViewById(R.id.rlv_platform);

        rlv_work = (RecyclerView) rootView.findViewById(R.id.rlv_work);
        tabLayout = (TabLayout) rootView.findViewById(R.id.tab_layout);
        viewPager = (ScrollControlViewPager) rootView.findViewById(R.id.view_pager);
        rlv_index = (RecyclerView) rootView.findViewById(R.id.rlv_index);

        // These lists are created before the adapters that hold them. Later code refills the
        // adapters' lists in place so that the views keep showing the same instances.
        leftList = new ArrayList<>();//左侧列表
        workPlatformBeanList = new ArrayList<>();//主页平台布局
        newFlowingRecordBeanList = new ArrayList<>();//工作主页数据
        workRightKeyList = new ArrayList<>();//右侧关键字列表
        workRightList = new ArrayList<>();
        workLeftList = new ArrayList<>();//关键字检索左侧
        // With nested scrolling off, the message list scrolls with the page instead of on its own.
        rlv_work.setNestedScrollingEnabled(false);
        rlv_work.setLayoutManager(new LinearLayoutManager(getActivity()));
        workMessageAdapter = new WorkMessageNewAdapter(getActivity(), newFlowingRecordBeanList, dataJson);
        rlv_work.setAdapter(workMessageAdapter);
        //初始化拖拽平台
        initDragPlatform();

        workMessageAdapter.setOnApplyClickListener(this);

        // initDragPlatform above creates mworkAdapter, so it must run before this listener is
        // attached.
        initWorkPlatformItemClick();
        // initPlatform uses rl_workplatform, found above, as the popup anchor.
        initPlatform();

        rootView.findViewById(R.id.iv_title_right).setOnClickListener(this);
        // Creates mTopList and workHeaderAdapter, which getGETWorkPullDataList and filterData rely
        // on.
        initHeaderItemsView();
        initNavigation();
        // Creates newMessageList and the notice adapter that onGetNoticeConvMsgList refills.
        initNoticeMessageView();
    }

    /**
     * Wraps the current mtab and fragments in a new pager adapter; getGETWorkPullDataList calls
     * this after filling both lists. The child fragment manager keeps the pages owned by this
     * fragment rather than by the activity.
     */
    private void initviewPager() {
        FragmentManager fragmentManager = getChildFragmentManager();
        fragmentAdapter = new ViewPagerAdapter(fragmentManager, fragments, mtab);
        // Up to ten pages on each side of the current one stay alive, so switching tabs does not
        // rebuild their lists.
        viewPager.setOffscreenPageLimit(10);
        viewPager.setScroll(false);
        viewPager.setAdapter(fragmentAdapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // mposition counts only the visible tabs, so it is not a direct index into
                // titlePlatformBeanList; setRightFragment converts it.
                mposition = tab.getPosition();

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                mposition = tab.getPosition();

            }
        });
    }


    /**
     * 初始化拖拽平台
     */
    private void initDragPlatform() {
        rootView.findViewById(R.id.tv_work_pfm_sort).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Four columns per row: with 6 platforms the rows hold 4 and 2.
        rlv_platform.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mworkAdapter = new WorkNewAdapter(getActivity(), workPlatformBeanList, "");
        rlv_platform.setAdapter(mworkAdapter);


    }

    //显示指定的url
    private void showWebView(String url) {
        // Expands url into a full address through CoreLib, then puts a SimpleWebFragment into
        // R.id.frameLayout. commitAllowingStateLoss lets the swap happen even after the fragment's
        // state has been saved.
        String transformUrl = CoreLib.getTransferFullUrl(url, true);
        SimpleWebFragment fragment = SimpleWebFragment.newInstance(transformUrl, "", false, true);
        getChildFragmentManager().beginTransaction().replace(R.id.frameLayout, fragment).commitAllowingStateLoss();

    }

    private void initWorkPlatformItemClick() {

        // Tapping a grid platform opens a list dialog of its child items, sorted by sortcode, with
        // the platform's group type and title passed along. A platform without children only shows
        // a "暂无数据" toast.
        mworkAdapter.setOnItemViewListener(new WorkNewAdapter.OnItemViewListener() {
            @Override
            public void onItemCheckChange(HomePlatformBean itemData, int position) {
                List<HomePlatformBean> list = itemData.getItems();
                if (list != null && list.size() > 0) {
                    // Items with a sortcode come before items without one, and two codes compare
                    // as numbers: "2" before "10", where text order would put "10" first. A code
                    // that is not an integer makes Integer.valueOf throw NumberFormatException.
                    Collections.sort(list, new Comparator<HomePlatformBean>() {
                        @Override
                        public int compare(HomePlatformBean bean, HomePlatformBean t1) {
                            if (TextUtils.isEmpty(bean.getSortcode()) || TextUtils.isEmpty(t1.getSortcode())) {
                                if (!TextUtils.isEmpty(bean.getSortcode())) {
                                    return -1;
                                } else {
                                    return 1;
                                }
                            }
                            return Long.valueOf(Integer.valueOf(bean.getSortcode())).compareTo(Long.valueOf(Integer.valueOf(t1.getSortcode())));
                        }
                    });
                    // The dialog gets the group type first and the title second in this list.
                    ArrayList<String> mList = new ArrayList<>();
                    mList.add(itemData.getGroupType());
                    mList.add(itemData.getTitle());
                    CommonDialogUtils.showListDialog(getActivity(), list, itemData.getTitle(), itemData.getPlatformSource(), mList);


                } else {
                    UiUtil.showToast("暂无数据");
                }
            }
        });


    }

    /**
     * 头部过滤搜索
     */
    private void filterData(String content) {

        // Rebuilds mTopList from mTempTopList. An empty query restores every row. Otherwise a row
        // stays when its name contains the query, case-sensitively, or when it is a title row, so
        // group headings remain; for the query "ab", a row named "xaby" stays and one named "aXb"
        // goes.
        mTopList.clear();
        if (TextUtils.isEmpty(content)) {
            mTopList.addAll(mTempTopList);
        } else {
            for (MyTopMenuBean menuBean : mTempTopList) {
                if (menuBean.getName().contains(content) || menuBean.isTitle()) {
                    mTopList.add(menuBean);
                }
            }
        }
        workHeaderAdapter.notifyDataSetChanged();
    }

    /**
     * 初始头部
     */
    private void initHeaderItemsView() {
        // Creates the header list and its adapter over mTopList with tag "app_work". This fragment
        // receives both the row clicks (onItemClick, onItemLongClick) and the checkbox callbacks
        // (onItemCheckChange, onItemCheckedChange).
        headerRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        headerDatas = new ArrayList<>();
        mTopList = new ArrayList<>();
        workHeaderAdapter = new TopMenuAdapter(getActivity(), mTopList, "app_work");
        headerRecyclerView.setDragAdapter(workHeaderAdapter);
        workHeaderAdapter.setOnItemClickListener(this);
        workHeaderAdapter.setOnItemViewListener(this);
    }


    private void initNavigation() {
        // Keeps top in step with the pull layout: onTop sets it and onNormal clears it.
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
    }

    /**
     * Sends the more link and the message-config link to onClick, and creates the notice adapter
     * over newMessageList.
     */
    private void initNoticeMessageView() {
        rootView.findViewById(R.id.tv_more).setOnClickListener(this);
        rootView.findViewById(R.id.tv_message_config).setOnClickListener(this);
        newMessageList = new ArrayList<>();
        noticeMessageAdapter = new WorkNoticeMessageAdapter(getActivity(), newMessageList);
    }

    /**
     * 初始化主平台选择
     */
    private void initPlatform() {
        // The popup covers the whole screen and has a transparent ColorDrawable(0) background. The
        // inflated layout's v_backgroud view fills the space around the list, and a tap on it
        // closes the popup.
        mPopup = new PopupWindow(getActivity());
        mPopup.setBackgroundDrawable(new ColorDrawable(0));
        mPopup.setWidth(ScreenUtils.getScreenWidth(CoreLib.getContext()));
        mPopup.setHeight(ScreenUtils.getScreenHeight(CoreLib.getContext()));
        choosePlatformFoots = new ArrayList<ChoosePlatformFoot>();

        View inflate = View.inflate(getActivity(), R.layout.layout_popup, null);
        expandableListView = (ExpandableListView) inflate.findViewById(R.id.elv_popup);
        View v_backgroud = inflate.findViewById(R.id.v_backgroud);

        mPopup.setContentView(inflate);

        myExtendableListViewAdapter = new MyExtendableListViewAdapter(getActivity(), choosePlatformFoots);
        expandableListView.setAdapter(myExtendableListViewAdapter);

        // Returning false lets ExpandableListView handle a group tap itself, expanding or
        // collapsing that group.
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {


                return false;
            }
        });
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {
                // Child i1 of group i becomes the platform through setPlatformData, and the popup
                // closes; returning true marks the click as handled.
                setPlatformData(choosePlatformFoots.get(i).getDataList().get(i1), false);
                mPopup.dismiss();
                return true;
            }
        });
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int i) {
                // Accordion behaviour: opening one group collapses every other, so at most one is
                // open. With three groups, expanding group 1 collapses groups 0 and 2.
                int count = choosePlatformFoots.size();
                for (int j = 0; j < count; j++) {
                    if (j != i) {
                        expandableListView.collapseGroup(j);
                    }
                }
            }

        });
        v_backgroud.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopup.dismiss();
            }
        });
        // The 主平台选择 row opens the choice below it.
        rl_workplatform.setOnClickListener(v -> mPopup.showAsDropDown(rl_workplatform));
    }

    /**
     * Called by the host activity on back. While the header is at top, this scrolls the layout
     * back to 0 and returns true to consume the press; otherwise it returns false and the activity
     * handles back.
     */
    public boolean onBackPressed() {
        if (top) {
            top = false;
            pullExtendView.smoothScrollTo(0);
            return true;
        }
        return false;
    }

    /**
     * After a successful binding, posts "event_update_home_xiala" and re-applies the held
     * circleId, which falls back to CoreConstant.defaultGroupId when empty.
     */
    @Override
    public void isBindMacSuccess() {
        new UIEvent("event_update_home_xiala").post();
        TextUtils.isEmpty(CoreLib.getPlatformName());
        onGetPriorityWorkCircleId(circleId);
    }

    /**
     * Shows the platform-change failure tip only when z is false.
     */
    @Override
    public void checkBindFailed(boolean z) {
        if (!z) {
            showError(getString(R.string.work_platform_change_failed_tip));
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registers six page views under frame-config keys, including the common title's left and
        // right images, so getCommonTitle must be set up by now.
        initBaseFrameDemo(
                new BaseControlBean("app_work_main", rootView.findViewById(R.id.ll_normal_page)),
                new BaseControlBean("app_work_main_zptxz", rlv_platform),
                new BaseControlBean("app_work_main_gzxx", rlv_work),
                new BaseControlBean("app_work_pull", pullExtendView),
                new BaseControlBean("app_work_leftaction", getCommonTitle().getLeftImage()),
                new BaseControlBean("app_work_rightaction", getCommonTitle().getRightImage())
        );
        // The local frame list is chosen by whether this is a release build. A null or empty list
        // leaves the layout's own texts on both floor headings.
        List<BaseFrameBean> beans = BaseFrameBean.getLocalBaseFrameList(EnvironmentConfig.Companion.getInstance().isReleaseVersion());
        if (beans != null && beans.size() > 0) {
            for (BaseFrameBean frameBean : beans) {
                if (TextUtils.equals("app_frame_work_main_floor1", frameBean.getFloorType())) {
                    tv_work_pfm.setText(TextUtils.isEmpty(frameBean.getFloorTitle()) ? "主平台选择" : frameBean.getFloorTitle());
                } else if (TextUtils.equals("app_frame_work_main_floor2", frameBean.getFloorType())) {
                    tv_work_news.setText(TextUtils.isEmpty(frameBean.getFloorTitle()) ? "工作消息" : frameBean.getFloorTitle());
                }
            }
        }
    }


    @Override
    public void onUIEvent(UIEvent uiEvent) {
        super.onUIEvent(uiEvent);
        switch (uiEvent.getEvent()) {
            case "event_update_platform_data":
                // Platform switch sent from elsewhere. Only pfId and pfName are copied into a
                // PlatformData, and setPlatformData reloads the board when that id differs from
                // the stored one.
                Bundle bundle = uiEvent.getBundle();
                if (bundle != null) {
                    String pfId = bundle.getString("pfId");
                    String pfName = bundle.getString("pfName");
                    PlatformData data = new PlatformData();
                    data.setPfId(pfId);
                    data.setName(pfName);
                    setPlatformData(data, false);
                }
                break;
            // The circle id carried in the message replaces the held one only when none is held or
            // it differs; an empty id then falls back to the default group id.
            case "event_update_conv_list":
                //获取指定圈子的ID（前端保留一个缓存）
                if (TextUtils.isEmpty(circleId) || !TextUtils.equals(circleId, uiEvent.getMessage())) {
                    //需要判空，可能存在此时没有圈子的情况
                    onGetPriorityWorkCircleId(uiEvent.getMessage());
                }
                break;
            // Only the notice messages are reloaded, not the board.
            case "event_update_conversation_list":
                mPresenter.getNoticeMessageList();
                break;
            // Three events share one board reload. The save, delete and checkbox handlers in this
            // class end by posting the first or the third of them.
            case "event_refresh_main_platform":
            case "event_refresh_right_hand_list":
            case "event_refresha_work_main":
                getTopData();
                break;
            default:
                break;
        }
    }

    /**
     * Single entry point for reloading the board. getWorkNewPullData answers in
     * getGETWorkPullDataList.
     */
    private void getTopData() {
        if (isMainPLat) {
            mPresenter.getWorkNewPullData();
        }
    }

    /**
     * Stores circleId, and substitutes CoreConstant.defaultGroupId when the given id is empty.
     */
    @Override
    public void onGetPriorityWorkCircleId(String circleId) {
        this.circleId = circleId;
        if (TextUtils.isEmpty(circleId)) {
            this.circleId = CoreConstant.defaultGroupId;
        }
        if (TextUtils.isEmpty(this.circleId)) {

        }
    }

    @Override
    public void onClick(View v) {
        // More link: opens WorkListActivity with messageAppJson only when appIdList has ids, so an
        // empty list sends an empty filter. It then logs the "work_show_all_message_event"
        // analytics event.
        if(v.getId() == R.id.tv_more){
            if (isMainPLat){
                Intent intent = new Intent(getActivity(), WorkListActivity.class);
                intent.putExtra("type", "moveDeskTop");
                intent.putExtra("dataJson", "");
                intent.putExtra("projectmanager", "");
                intent.putExtra("title", "工作消息");
                intent.putExtra("fromWorkCustomFragament", true);
                if (appIdList.size() > 0) {
                    intent.putExtra("messageAppJson", messageAppJson);
                } else {
                    intent.putExtra("messageAppJson", "");
                }
                startActivity(intent);
                AnalyzeEventUtils.postEvent(getActivity(),"work_show_all_message_event");
            }else {
                // Right-key work list with content types "181,42,25", as given.
                Intent intent1 = new Intent(getActivity(), RightkeyWorkListActivity.class);
                intent1.putExtra("contentTypes", "181,42,25");
                startActivity(intent1);
            }
        } else if(v.getId() == R.id.tv_message_config){
        }else if (v.getId() == R.id.iv_title_left) {
            // Left title icon: when a left dialog has been registered, the creator is asked for it
            // with true, and a non-null reply ends the click there. Any exception from that call
            // is swallowed, and a fresh fetch follows.
            if (leftDataFlag){
                try {
                    TopLeftListDialogFragment topLeftListDialogFragment = TopLeftListCreator.getTopLeftListDialogFragment(getChildFragmentManager(), true);
                    if (topLeftListDialogFragment != null){
                        //已创建则直接返回（此处可能报错，所以外边进行了try catch处理）
                        return;
                    }
                }catch (Exception e){}
            }
            // Fetches the work left keys. The callback turns each key into a row of workLeftList,
            // keeps the raw keys in leftHandList (an empty list when the reply is null), and
            // builds the left dialog.
            RightKeyListNewWork.getNEWFlowRightKeyList(CoreConstant.RightKeyTypes.rightKeyAppId, CoreConstant.RightKeyTypes.workLeftFLowId, CoreConstant.RightKeyTypes.work, "", "1", "", new IWorkRightKeyDialogService.IWorkRightCallBack() {
                @Override
                public void onGetFirstRightKey(List<RightHandButtonBean> leftList) {
                    hideProgress();
                    workLeftList.clear();
                    leftHandList = new ArrayList<>();
                    if (leftList != null){
                        leftHandList = leftList;
                        for (RightHandButtonBean rightHandButtonBean : leftList) {
                            TopRightContentBean topRightContentBean = new TopRightContentBean();
                            topRightContentBean.setName(rightHandButtonBean.getButtonName());
                            topRightContentBean.setFunUrl(rightHandButtonBean.getRedirectUrl());
                            topRightContentBean.setVerticalUrl(rightHandButtonBean.getVerticalUrl());
                            topRightContentBean.setDescribe(rightHandButtonBean.getDescribes());
                            workLeftList.add(topRightContentBean);
                        }
                    }
                    showNewLeftPopupWindow(getActivity(), v, getChildFragmentManager());
                }
            });
        } else if (v.getId() == R.id.iv_title_right) {
            // Right title icon: shows progress and loads the selected tab's right keys with
            // needShow true, so the dialog opens once the list arrives.
            showProgress();
            setRightFragment(true);
        }
    }

    /**
     * Builds fresh left rows and a new TopLeftListDialogFragment, registers it with
     * TopLeftListCreator, then asks the creator for it with true. A non-null reply sets
     * leftDataFlag, so the next tap of the left icon reuses the dialog.
     */
    private void showNewLeftPopupWindow(Activity activity, View view, FragmentManager manager) {
        //左侧数据
        leftList = new ArrayList<>();
        // Rows come from leftHandList only when workLeftList got entries from the reply; otherwise
        // the dialog starts with no rows.
        if (workLeftList != null && workLeftList.size()>0){
            addListData(leftHandList, leftList);
        }
        TopLeftListDialogFragment leftDialog = TopLeftListDialogFragment.newFragment(leftList, "1");
        leftDialog.initNewTopData(leftHandList, leftList, CoreConstant.RightKeyTypes.work ,CoreConstant.RightKeyTypes.workLeftFLowId, getActivity());
        leftDialog.currentNum = 1;
        TopLeftListCreator.setTopLeftListDialogFragment(leftDialog);
        try {
            TopLeftListDialogFragment topLeftListDialogFragment = TopLeftListCreator.getTopLeftListDialogFragment(getChildFragmentManager(), true);
            if (topLeftListDialogFragment != null){
                leftDataFlag = true;
            }
        }catch (Exception e){
        }
    }


    /**
     * Builds the right dialog from cloudRightList, or from an empty list when that is empty,
     * together with rightHandList and both framework lists, so grouped rows can be nested. It is
     * opened only when isNeedShow is true, but it is registered with TopRightListCreator either
     * way.
     */
    private void showRightPopupWindow(Activity activity, View view, FragmentManager manager, boolean isNeedShow) {
        //右侧数据
        rightList = new ArrayList<>();
        if (cloudRightList != null && cloudRightList.size() > 0) {
            // rightList then refers to the same list instance as cloudRightList, not to a copy.
            rightList = cloudRightList;
        }
        final TopRightListDialogFragment newTopRightListDialogFragment = TopRightListDialogFragment.newFragment(rightList,"1");
        newTopRightListDialogFragment.initNewTopData(rightHandList, rightList, CoreConstant.RightKeyTypes.custom_Detail , CoreConstant.RightKeyTypes.zidingyiRightFlowId, getActivity(), 0);
        newTopRightListDialogFragment.useCurrent = 1;
        newTopRightListDialogFragment.bottomHeight = 56;
        newTopRightListDialogFragment.frameworkList = frameworkList;
        newTopRightListDialogFragment.childFrameworkList = childFrameworkList;
        if (isNeedShow)
            newTopRightListDialogFragment.show(manager, "");
        // Progress is hidden whether or not the dialog was opened.
        hideProgress();
        TopRightListCreator.setCommonRightListDialog(newTopRightListDialogFragment);
        // A left-item click in this dialog is resolved against rightHandList and rightList by a
        // new PlatformRightClickUtils built for the given activity.
        newTopRightListDialogFragment.setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
            @Override
            public void onLeftItemClick(int position, String pfId) {
                PlatformRightClickUtils rightClickUtils = new PlatformRightClickUtils(activity, "", "");
                rightClickUtils.parentClick(position, rightHandList, rightList, newTopRightListDialogFragment, "");
            }
        });


    }

    /**
     * Picks the key's app id by whether it can be deleted: deletable keys use "YJTYPT", and the
     * others use "intelligent_app_zhuangpeipingtai" with canDel false. The mine-module service
     * then reports whether the key has a next level. If it does, the key's info page opens;
     * otherwise its URL opens in a web page, or an error shows when it has no URL.
     */
    private void addRightKey(final MyTopMenuBean myTopMenuBean) {
        boolean canDel = true;
        String appId = "";
        if (myTopMenuBean.isCanDel()) {
            appId = "YJTYPT";
        } else {
            canDel = false;
            appId = "intelligent_app_zhuangpeipingtai";
        }
        // rightClickButtonBean records the key's name and button id and is always marked
        // deletable, whatever myTopMenuBean says.
        rightClickButtonBean = new RightHandButtonBean();
        rightClickButtonBean.setName(myTopMenuBean.getName());
        rightClickButtonBean.setButtonId(myTopMenuBean.getButtonId());
        rightClickButtonBean.setCanDel(true);

        // A null service means nothing happens at all.
        IMineModuleService mineModuleService = (IMineModuleService) RouteServiceManager.provide("/PersonalInfoModule/FriendModuleService");
        if (mineModuleService != null) {
            mineModuleService.checkRightKeyNext(appId, myTopMenuBean.getButtonId(), canDel, new IMineModuleService.IMineModuleServiceCallBack() {
                @Override
                public void onCheckRightNext(boolean haveRight, String appRightId) {
                    if (haveRight) {
                        // 跳转目标页面
                        ARouterUtils.getPersonalARouterUtils()
                                .MyRightKeyInfoActivity(myTopMenuBean.getName(), myTopMenuBean.getButtonId(), myTopMenuBean.isCanDel());
                    } else {
                        // 跳转网页链接
                        if (TextUtils.isEmpty(myTopMenuBean.getUrl())) {
                            showError("暂无链接");
                        } else {
                            SimpleWebActivity.startActivity(getActivity(), CoreLib.getTransferFullUrl(myTopMenuBean.getUrl()), myTopMenuBean.getName());
                        }
                    }
                }

                @Override
                public void onDelRightKeyResult(boolean b, String s) {

                }
            });
        }
    }

    /**
     * Service entry for other modules. The dialog is shown over the last activity in
     * CoreLib.activityList, taken as the one in front.
     */
    @Override
    public void showRightDialog(View view, FragmentManager manager) {
        if (CoreLib.activityList != null) {
            showRightPopupWindow(CoreLib.activityList.get(CoreLib.activityList.size() - 1), view, manager, true);
        }
    }

    /**
     * Reloads only when other code has set CoreLib.needRefreshData. The flag is cleared first, so
     * each request causes a single reload.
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
     * Refills newMessageList in place so noticeMessageAdapter sees the new rows. A null or empty
     * reply keeps the messages already shown.
     */
    @Override//工作通知消息列表
    public void onGetNoticeConvMsgList(List<WorkScrollMessageBean> scrollMessageBeanList) {
        if (scrollMessageBeanList != null && scrollMessageBeanList.size() > 0){
            if (newMessageList == null){
                newMessageList = new ArrayList<>();
            }
            newMessageList.clear();
            newMessageList.addAll(scrollMessageBeanList);
            noticeMessageAdapter.notifyDataSetChanged();
        }


        }


    /**
     * Scans the left menu for the flow named "立项平台" and keeps its app id and flow id. With several
     * matches the last one wins, and with none the earlier values stay.
     */
    @Override  //左侧菜单列表
    public void onGetLeftMenuList(List<LeftMenuBean> leftMenuLists) {
        if (leftMenuLists != null && leftMenuLists.size() > 0){
            for (LeftMenuBean leftMenuBean : leftMenuLists){
                if (TextUtils.equals(leftMenuBean.getFlowName(),"立项平台")){
                    liXiangAppId = leftMenuBean.getAppId();
                    flowId = leftMenuBean.getFlowId();
                }
            }


        }

    }



    /**
     * Tags every platform with its group's name and selects every platform marked default, so the
     * last default applied wins. Example: groups A [x, y*] and B [z*] select y and then z, which
     * leaves z chosen. A null or empty reply changes nothing.
     */
    @Override
    public void onPlatformDataByJava(List<ChoosePlatformFoot> dataJava) {
        if (dataJava != null && dataJava.size() > 0){
            boolean isDefault = false;
            for (int i = 0; i < dataJava.size(); i++){
                ChoosePlatformFoot choosePlatformFoot = dataJava.get(i);
                if (choosePlatformFoot.getDataList() != null){
                    for (int j = 0; j < choosePlatformFoot.getDataList().size(); j++){
                        dataJava.get(i).getDataList().get(j).setFootName(choosePlatformFoot.getName());
                        if (choosePlatformFoot.getDataList().get(j).getIsDefault()){
                            isDefault = true;
                            setPlatformData(choosePlatformFoot.getDataList().get(j), false);
                        }
                    }
                }
            }
            // With no default, the first platform of the first non-empty group is chosen; groups
            // with a null or empty data list are skipped.
            if (!isDefault){
                for (int i = 0; i < dataJava.size(); i++){
                    ChoosePlatformFoot choosePlatformFoot = dataJava.get(i);
                    if (choosePlatformFoot.getDataList() != null && choosePlatformFoot.getDataList().size()>0){
                        setPlatformData(choosePlatformFoot.getDataList().get(0), false);
                        break;
                    }
                }
            }
            // The popup groups are replaced in place. Group 0 is expanded, and the expand listener
            // collapses every other group.
            choosePlatformFoots.clear();
            choosePlatformFoots.addAll(dataJava);
            expandableListView.expandGroup(0);
            myExtendableListViewAdapter.notifyDataSetChanged();
        }



    }

    /**
     * Turns each framework entry into a row holding its name and URL, and publishes the rows as
     * CoreLib.workleftSubList. An empty reply keeps the earlier list.
     */
    @Override//立项菜单列表
    public void onGetLiXiangMenuList(List<FrameworkContentBean> leftMenuLists) {
        if (leftMenuLists != null && leftMenuLists.size()>0){
            ArrayList<TopRightContentBean> leftList = new ArrayList<TopRightContentBean>();
            TopRightContentBean rightContentBean = null;
            for (FrameworkContentBean leftMenuBean : leftMenuLists) {
                rightContentBean = new TopRightContentBean();
                rightContentBean.setName(leftMenuBean.getName());
                rightContentBean.setFunUrl(leftMenuBean.getFunUrl());
                leftList.add(rightContentBean);
            }
            CoreLib.workleftSubList = leftList;
        }



    }

    /**
     * A null reply leaves the messages untouched. A reply whose list is null or empty clears them,
     * and the adapter is then notified.
     */
    @Override//工作消息列表
    public void onGetFlowingRecordMsgList(FlowingRecordBean flowingRecordBeanList) {
        if (flowingRecordBeanList != null){
            newFlowingRecordBeanList.clear();
            List<FlowingRecordBean.ListBean> data = flowingRecordBeanList.getList();
            if (data != null && data.size() > 0) {
                List<FlowingRecordBean.ListBean> hideList = new ArrayList<>();
                //对需要隐藏的工作消息过滤
                for (FlowingRecordBean.ListBean listBean : data) {
                    // Hidden messages are collected first and removed after the loop, because
                    // removing from a list during a for-each over it throws
                    // ConcurrentModificationException. The removal changes the reply's own list.
                    boolean needHide = WorkHideUtil.needHide(listBean.getContentType(), listBean.getCreateId(), listBean.getContent());
                    if (needHide) {
                        hideList.add(listBean);
                    }
                }
                if (hideList.size() > 0) {
                    data.removeAll(hideList);
                }
                // Keeps only the first three: with 5 messages of which 1 is hidden, 4 remain and
                // the first 3 are shown. subList is a view of data, but addAll copies its
                // elements, so the shown list does not depend on data afterwards.
                if (data.size() > 3) {
                    newFlowingRecordBeanList.addAll(data.subList(0, 3));
                } else {
                    newFlowingRecordBeanList.addAll(data);
                }
            }
            workMessageAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Replaces idsList with the ids of the configured platforms, or with an empty list when the
     * reply is null or empty, so the delete menu never meets a null list after this has run.
     */
    @Override
    public void onGetConfHomePlatformDataList(List<HomePlatformBean> data) {
        idsList = new ArrayList<>();
        if (data != null && data.size()>0){
            for (HomePlatformBean homePlatformBean : data)
                idsList.add(homePlatformBean.getId());
        }

    }

    /**
     * Rebuilds the grid from data. It sorts by flowEnName as a number, keeps one platform per
     * distinct non-empty title, records the first sorted platform's title, app id, id and data
     * type, moves "xmty_apptypt" platforms to the front, and rebuilds appIdList and messageAppJson
     * from the grid. A null reply is treated as empty.
     */
    @Override
    public void onGetWorkHomePlatformDataList(List<HomePlatformBean> data) {
        workPlatformBeanList.clear();
        if (data == null) {
            data = new ArrayList<>();
        }
        final List<String> typeslist = new ArrayList<>();
        // Numeric order with empty names last: "3", "", "1" sort as "1", "3", "". A name that is
        // not an integer makes Integer.valueOf throw NumberFormatException.
        Collections.sort(data, new Comparator<HomePlatformBean>() {
            public int compare(HomePlatformBean o1, HomePlatformBean o2) {
                if (!TextUtils.isEmpty(o1.getFlowEnName()) && !TextUtils.isEmpty(o2.getFlowEnName())){
                    Long num1 = Long.valueOf(Integer.valueOf(o1.getFlowEnName()).longValue());
                    Long num2 = Long.valueOf(Integer.valueOf(o2.getFlowEnName()).longValue());
                    return num1.compareTo(num2);
                } else if (!TextUtils.isEmpty(o1.getFlowEnName())) {
                    return -1;
                }
                return TextUtils.isEmpty(o2.getFlowEnName()) ? 0 : 1;
            }
        });
        if (data != null && data.size() > 0) {
            for (HomePlatformBean beanTemp : data) {
                // Titles are deduplicated after sorting, so the first platform with a given title
                // is kept: two platforms titled T with codes 1 and 2 leave the one with 1.
                if (!TextUtils.isEmpty(beanTemp.getTitle()) && !typeslist.contains(beanTemp.getTitle())) {
                    typeslist.add(beanTemp.getTitle());
                    workPlatformBeanList.add(beanTemp);
                }
            }

            // The "first" fields come from the sorted list, including platforms that deduplication
            // dropped or whose title is empty.
            firstName = data.get(0).getTitle();
            firstAppId = data.get(0).getAppId();
            firstId = data.get(0).getId();
            dataType = data.get(0).getDataType();
            // The loop keeps overwriting platformType, so it ends as the flag of the last platform
            // in the sorted list.
            for (HomePlatformBean homePlatformBean : data) {
                platformType = homePlatformBean.getFlag();
            }
        }
        // Every grid platform gets the first icon before the adapter is notified.
        for (int i = 0; i < workPlatformBeanList.size(); i++) {
            workPlatformBeanList.get(i).setResIcon(iconList[0]);
        }
        //将xmty_apptypt应用置顶
        sortDatas();
        mworkAdapter.notifyDataSetChanged();
        // appIdList is rebuilt from the deduplicated grid after sortDatas, not from the raw reply,
        // and empty app ids are skipped.
        appIdList.clear();
        for (HomePlatformBean platformBean : workPlatformBeanList){
            if (!TextUtils.isEmpty(platformBean.getAppId())){
                appIdList.add(platformBean.getAppId());
            }
        }
        messageAppJson = GsonUtils.getPlatFormAppId(appIdList);
    }

    /**
     * Moves every grid platform with app id "xmty_apptypt" to the front. Each later match is
     * inserted at index 0, so matches a, b, c in grid order end up at the front as c, b, a, and
     * the other platforms keep their order.
     */
    private void sortDatas(){
        List<HomePlatformBean> appIds = new ArrayList<>();
        for (HomePlatformBean bean : workPlatformBeanList) {
            if (TextUtils.equals("xmty_apptypt", bean.getAppId())) {
                if (appIds.size() > 0) {
                    appIds.add(0, bean);
                } else {
                    appIds.add(bean);
                }
            }
        }
        if (appIds.size() > 0) {
            workPlatformBeanList.removeAll(appIds);
            workPlatformBeanList.addAll(0, appIds);
        }
    }

    /**
     * Sizes a paged grid by item count with four items per row: 100dp per full row plus 100dp, and
     * more when the stored text size setting is above 2. Examples: 0 items give height 0; 3 items
     * give 100dp and one row, or 112dp at setting 3; 8 items give num 2, 300dp and 2 rows; 9 items
     * give 300dp and 3 rows, or at setting 3 a scale of 2 and 324dp.
     */
    private void setRecyclerViewHeight(DraggableGridViewPager recyclerView, int listSize) {
        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
        // Text size setting from preferences, 1 when unset.
        int screenInt = SharedPreferencesUtil.getInstance().get(CommonBaseActivity.APP_TEXT_SIZE, 1);
        if (listSize == 0) {
            layoutParams.height = 0;
        } else if (listSize < 5) {
            layoutParams.height = ScreenUtils.dip2px(100);
            if (screenInt > 2) {
                int scale = screenInt - 2;
                layoutParams.height = ScreenUtils.dip2px(100 + scale * 12);
            }
            recyclerView.setRowCount(1);
        } else {
            int num = listSize / 4;
            int number = num * 100 + 100;
            layoutParams.height = ScreenUtils.dip2px(number);
            if (screenInt > 2) {
                int scale = screenInt - 1;
                layoutParams.height = ScreenUtils.dip2px(number + scale * 12);
            }
            if (listSize % 4 == 0) {
                recyclerView.setRowCount(num);
            } else {
                recyclerView.setRowCount(num + 1);
            }
        }
        recyclerView.setLayoutParams(layoutParams);
    }

    /**
     * Board callback with three lists: list feeds the tabs, homePlatformBeanList the header menu,
     * and homePlatformBeanListall the grid and the message request. Each part is skipped when its
     * list is null or empty. An empty header list instead clears appIdList and the shown messages.
     * hideProgress here also ends the progress left by the checkbox handlers.
     */
    @Override
    public void getGETWorkPullDataList(List<HomePlatformBean> homePlatformBeanList, List<HomePlatformBean> homePlatformBeanListall, List<HomePlatformBean> list) {
        hideProgress();

        if (list != null && list.size() > 0) {
            // The old pages are cleared from the pager and the adapter detached before mtab and
            // fragments are emptied, so a live adapter never sees its lists shrink.
            if (viewPager != null && tabLayout != null) {
                if (fragmentAdapter != null) {
                    fragmentAdapter.clear(viewPager);
                }
                viewPager.setAdapter(null);
            }
            mtab.clear();
            fragments.clear();
            titlePlatformBeanList.clear();
            titlePlatformBeanList.addAll(list);
            for (int i = 0; i < list.size(); i++) {
                HomePlatformBean bean = list.get(i);
                // Beans with show_type 0 stay in titlePlatformBeanList but get no tab, so tab and
                // list indexes can differ: list [A(1), B(0), C(1)] gives tabs A and C, and tab 1
                // is list index 2.
                if (bean.getShow_type() != 0) {
                    mtab.add(bean.getTitle());
                    fragments.add(RecyclerFragment.newFragment(bean.getPlatformSource(), bean.getAppId()));
                }

            }
            // Both lists are shared with other screens through CommonUtils statics.
            CommonUtils.homePlatformBeanListall = homePlatformBeanListall;
            CommonUtils.homePlatformBeanList = homePlatformBeanList;
            initviewPager();
        }

        if (homePlatformBeanList != null && homePlatformBeanList.size() > 0) {
            headerDatas.clear();

            for (int i = 0; i < homePlatformBeanList.size(); i++) {
                // Header beans all get the first icon before being copied into menu rows.
                homePlatformBeanList.get(i).setResIcon(iconList[0]);
            }
            headerDatas.addAll(homePlatformBeanList);


            List<MyTopMenuBean> menuList = new ArrayList<>();
            if (headerDatas != null && headerDatas.size() > 0) {

                for (int i = 0; i < headerDatas.size(); i++) {
                    HomePlatformBean listBean = headerDatas.get(i);
                    // Each bean is copied field by field into a menu row on page "2", with its
                    // redirect URL as the row's URL.
                    MyTopMenuBean item = new MyTopMenuBean(listBean.getTitleType(), listBean.getTitle(), listBean.getResIcon(), listBean.getGroupType(), listBean.getId(), listBean.getAppId(), listBean.getButtonId(), listBean.getRedirectUrl());
                    item.setGroupKey(listBean.getGroupKey());
                    item.setDataSource(listBean.getDataSource());
                    item.setPlatformSource(listBean.getPlatformSource());
                    item.setDataType(listBean.getDataType());
                    item.setFlowId(listBean.getFlowId());
                    item.setFlag(listBean.getFlag());
                    item.setUrl(listBean.getRedirectUrl());
                    item.setAppFlowId(listBean.getAppFlowId());
                    item.setShow_type(listBean.getShow_type());
                    item.setAppId(listBean.getAppId());
                    item.setIsSelect(listBean.getIsShow());
                    item.setLevel(listBean.getLevel());
                    item.setPage("2");
                    item.setCanDel(listBean.isCanDel());
                    item.setIsSelect(listBean.getIsShow());
                    item.setDescribe(listBean.getDescribes());
                    item.setSortcode(listBean.getSortcode());
                    item.setSort(listBean.getSort());
                    item.setAppCatoryId(listBean.getAppCatoryId());
                    item.setIsChecked(listBean.getIsChecked());
                    item.setAddUrl(listBean.getAddUrl());
                    item.setJumpType(listBean.getJumpType());
                    item.setState(listBean.getState());
                    item.setNavWorkPlaceDataListV2Flag(listBean.isNavWorkPlaceDataListV2Flag());
                    item.setId(listBean.getId());
                    item.setParentFlowId(listBean.getParentFlowId());
                    menuList.add(item);

                }
            }
            // allHeaderData grows on each load, because it is appended to here and not cleared.
            allHeaderData.addAll(menuList);
            // The rows go through TopMenuDbUtils for page "2" before display, and the result
            // replaces both mTopList and its unfiltered copy mTempTopList.
            List<MyTopMenuBean> items = TopMenuDbUtils.filterDelData(TopMenuDbUtils.addAddItem2("2", "", menuList), "2");
            items = TopMenuDbUtils.convertPageList(items);

            mTopList.clear();
            mTopList.addAll(items);

            mTempTopList.clear();
            mTempTopList.addAll(mTopList);

            workHeaderAdapter.notifyDataSetChanged();

            // CommonUtils.mWorkList is the mTopList instance itself, so a later search changes
            // what it holds too.
            CommonUtils.mWorkList = mTopList;

            if (homePlatformBeanListall != null && homePlatformBeanListall.size() > 0) {
                // The grid is first refilled from titled beans; then onGetWorkHomePlatformDataList
                // clears and rebuilds it with sorting and title deduplication, and sets
                // messageAppJson.
                workPlatformBeanList.clear();
                for (HomePlatformBean bean : homePlatformBeanListall) {
                    if (!TextUtils.isEmpty(bean.getTitle())) {
                        workPlatformBeanList.add(bean);
                    }
                }
                // Shown as the work platform list, whose app ids pick the work messages; the else
                // branch below clears both.
                onGetWorkHomePlatformDataList(homePlatformBeanListall);
                // Messages are requested only after messageAppJson has been rebuilt from the new
                // grid; page 1 with the arguments "" and "21" as given.
                mPresenter.getFlowingRecord("", messageAppJson, "21", 1);
            }
        } else {
            appIdList.clear();
            newFlowingRecordBeanList.clear();
            workMessageAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onGetNextRightHandButtonList(List<RightHandButtonBean> rightHandButtonBeans, String flag, String url) {
        if (rightHandButtonBeans != null && rightHandButtonBeans.size() > 0) {
            // Both branches act on the menu item last tapped in the popup (myTopMenuBean).
            ARouterUtils.getPersonalARouterUtils().MyRightKeyInfoActivity(myTopMenuBean.getName(), myTopMenuBean.getButtonId(), myTopMenuBean.isCanDel());
        } else {
            // An empty key list and an empty url end in the "暂无链接" error.
            if (TextUtils.isEmpty(url)) {
                showError("暂无链接");
            } else {
                if (CoreLib.activityList != null && CoreLib.activityList.size() > 0) {
                    SimpleWebActivity.startActivity(CoreLib.activityList.get(CoreLib.activityList.size() - 1), CoreLib.getTransferFullUrl(url), myTopMenuBean.getName());
                }
            }
        }
    }


    /**
     * 新版工作页面 默认右手键保存成功回调
     */
    @Override
    public void onSave() {
        // onUIEvent in this class turns this event into a board reload.
        new UIEvent("event_refresh_main_platform").post();
    }

    /**
     * 新版工作页面 默认右手键删除成功回调
     */
    @Override
    public void onDelRightKey() {
        // Three events after a deletion. This class maps the first two to the same board reload;
        // the third is left to other listeners.
        new UIEvent("event_refresh_main_platform").post();
        new UIEvent("event_refresh_right_hand_list").post();
        new UIEvent("event_update_custom_page").post();
    }

    /**
     * 新版工作页面 跳转外站 添加应用
     */
    private void waizhanAdd(MyTopMenuBean mainPageBean) {
        // Opens InfinitudeListActivity in mode "0" for the row's group, with the flow id filling
        // two argument positions. A null row does nothing.
        if (mainPageBean != null) {
            InfinitudeListActivity.startActivity(getActivity(), "0", mainPageBean.getDataType(), mainPageBean.getGroupKey(), mainPageBean.getFlowId(),
                    mainPageBean.getName(), mainPageBean.getDataSource(), mainPageBean.getAppId(), mainPageBean.getFlowId(), mainPageBean.getPlatformSource(), true);
        }
    }

    /**
     * Returns true for any row that is neither a title nor the add row, which consumes the long
     * press. Title rows and the add row return false, so the adapter may handle them itself.
     */
    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, final int pos) {
        String groupType = mTopList.get(pos).getGroupType();
        if (!mTopList.get(pos).isTitle() && !TextUtils.equals(mTopList.get(pos).getName(), getString(R.string.add))) {
            if (TextUtils.equals(groupType, getString(R.string.CoreLibModule_right_key_add))) {
                //右键处理
            } else if (TextUtils.equals(groupType, getString(R.string.CoreLibModule_work_pro_main_platform))) {
                //外站添加  '添加'处理
            } else if (TextUtils.equals(groupType, "项目立项")) {
                //外站添加  '添加'处理
            }
            return true;
        } else {
            //'添加'处理
            return false;
        }
    }


    /**
     * Only a non-empty reply is appended; an empty one leaves the collected keys as they are.
     */
    @Override
    public void onGetWorkRightKey(List<RightHandButtonBean> rightKeyList) {
        if (rightKeyList != null && rightKeyList.size() > 0) {
            workRightKeyList.addAll(rightKeyList);
            CommonUtils.mWorkRightList = workRightKeyList;
        }
    }


    private void goHostPlatformAdd(String groupType) {
        MyTopMenuAddActivity.startPage(getActivity(), groupType);
    }


    /**
     * Floating menu for a host-platform header row, offering "添加" and "删除". It opens at the last
     * touch-down point or, without one, at the horizontal middle of the row's top edge.
     */
    private void showTopMenuHostPlatformLongPressDialog(MotionEvent touchMv, View view, final int position) {
        FloatMenu floatMenu = new FloatMenu(getActivity());
        final MyTopMenuBean bean = mTopList.get(position);
        final ArrayList<String> items = new ArrayList<>();
        items.add("添加");
        items.add("删除");
        floatMenu.arrayItems(items);
        floatMenu.setOnItemClickListener(new FloatMenu.OnItemClickListener() {
            @Override
            public void onClick(View v, int which) {
                switch (items.get(which)) {
                    case "左移":
                        // Move left swaps with the previous row only when that row is not a title
                        // and has the same group type. It then swaps the two names' entries in
                        // allHeaderData and saves that list. Names are matched by their last
                        // occurrence there, so when names repeat, the later index is used.
                        if (position != 0) {
                            MyTopMenuBean tempBean = mTopList.get(position - 1);
                            if (tempBean.isTitle()) {
                                return;
                            }
                            if (!TextUtils.equals(tempBean.getGroupType(), bean.getGroupType())) {
                                return;
                            }
                            Collections.swap(mTopList, position, position - 1);

                            int tempIndex = 0;
                            int tempIndex2 = 0;
                            for (int i = 0; i < allHeaderData.size(); i++) {
                                if (TextUtils.equals(tempBean.getName(), allHeaderData.get(i).getName())) {
                                    tempIndex = i;
                                }
                                if (TextUtils.equals(bean.getName(), allHeaderData.get(i).getName())) {
                                    tempIndex2 = i;
                                }
                            }
                            Collections.swap(allHeaderData, tempIndex, tempIndex2);
                            TopMenuDbUtils.saveTopMenuList(allHeaderData);
                            workHeaderAdapter.notifyDataSetChanged();
                        }
                        break;
                    case "右移":
                        // Move right mirrors move left with the following row.
                        if (position != 0) {
                            MyTopMenuBean tempBean = mTopList.get(position + 1);
                            if (tempBean.isTitle()) {
                                return;
                            }
                            if (!TextUtils.equals(tempBean.getGroupType(), bean.getGroupType())) {
                                return;
                            }
                            Collections.swap(mTopList, position, position + 1);
                            int tempIndex = 0;
                            int tempIndex2 = 0;
                            for (int i = 0; i < allHeaderData.size(); i++) {
                                if (TextUtils.equals(tempBean.getName(), allHeaderData.get(i).getName())) {
                                    tempIndex = i;
                                }
                                if (TextUtils.equals(bean.getName(), allHeaderData.get(i).getName())) {
                                    tempIndex2 = i;
                                }
                            }
                            Collections.swap(allHeaderData, tempIndex, tempIndex2);
                            TopMenuDbUtils.saveTopMenuList(allHeaderData);
                            workHeaderAdapter.notifyDataSetChanged();
                        }
                        break;
                    case "添加":
                        goHostPlatformAdd(bean.getGroupType());
                        break;
                    case "删除":
                        // Delete keeps at least one configured platform. With two or more ids, the
                        // entry at index which is removed and the rest are saved as a comma-joined
                        // string: [a, b, c] with which 1 saves "a,c".
                        if (idsList.size() > 1) {
                            idsList.remove(which);
                            StringBuilder builder = new StringBuilder();
                            for (int i = 0; i < idsList.size(); i++) {
                                if (i == 0) {
                                    builder.append(idsList.get(i));
                                } else {
                                    builder.append(",").append(idsList.get(i));
                                }
                            }
                            mPresenter.getSavePlatformList(builder.toString());
                        } else {
                            showError(getString(R.string.core_ui_last_top_menu_can_not_del));
                        }
                        break;
                }
            }
        });
        // Raw event coordinates are screen-based, like the getLocationOnScreen values used in the
        // else branch.
        if (touchMv != null) {
            floatMenu.show(new Point(Float.valueOf(touchMv.getRawX()).intValue(), Float.valueOf(touchMv.getRawY()).intValue()));
        } else {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            int x = location[0];
            int y = location[1];
            floatMenu.show(new Point(x + view.getWidth() / 2, y));
        }
    }

    private void goRightKeyAdd() {
        ARouterUtils.getPersonalARouterUtils().MyRightKeyActivity(CoreConstant.RightKeyTypes.work);
    }


    /**
     * Same menu for a right-key header row, but add opens the work right-key page and delete
     * removes the key through the mine-module service.
     */
    private void showTopMenuRightKeyLongPressDialog(MotionEvent touchMv, View view, final int position) {
        FloatMenu floatMenu = new FloatMenu(getActivity());
        final MyTopMenuBean bean = mTopList.get(position);
        final ArrayList<String> items = new ArrayList<>();
        items.add("添加");
        items.add("删除");
        floatMenu.arrayItems(items);
        floatMenu.setOnItemClickListener(new FloatMenu.OnItemClickListener() {
            @Override
            public void onClick(View v, int which) {
                switch (items.get(which)) {
                    case "左移":
                        if (position != 0) {
                            MyTopMenuBean tempBean = mTopList.get(position - 1);
                            if (tempBean.isTitle()) {
                                return;
                            }
                            if (!TextUtils.equals(tempBean.getGroupType(), bean.getGroupType())) {
                                return;
                            }
                            Collections.swap(mTopList, position, position - 1);

                            int tempIndex = 0;
                            int tempIndex2 = 0;
                            for (int i = 0; i < allHeaderData.size(); i++) {
                                if (TextUtils.equals(tempBean.getName(), allHeaderData.get(i).getName())) {
                                    tempIndex = i;
                                }
                                if (TextUtils.equals(bean.getName(), allHeaderData.get(i).getName())) {
                                    tempIndex2 = i;
                                }
                            }
                            Collections.swap(allHeaderData, tempIndex, tempIndex2);
                            TopMenuDbUtils.saveTopMenuList(allHeaderData);
                            workHeaderAdapter.notifyDataSetChanged();
                        }
                        break;
                    case "右移":
                        if (position != 0) {
                            MyTopMenuBean tempBean = mTopList.get(position + 1);
                            if (tempBean.isTitle()) {
                                return;
                            }
                            if (!TextUtils.equals(tempBean.getGroupType(), bean.getGroupType())) {
                                return;
                            }
                            Collections.swap(mTopList, position, position + 1);
                            int tempIndex = 0;
                            int tempIndex2 = 0;
                            for (int i = 0; i < allHeaderData.size(); i++) {
                                if (TextUtils.equals(tempBean.getName(), allHeaderData.get(i).getName())) {
                                    tempIndex = i;
                                }
                                if (TextUtils.equals(bean.getName(), allHeaderData.get(i).getName())) {
                                    tempIndex2 = i;
                                }
                            }
                            Collections.swap(allHeaderData, tempIndex, tempIndex2);
                            TopMenuDbUtils.saveTopMenuList(allHeaderData);
                            workHeaderAdapter.notifyDataSetChanged();
                        }
                        break;
                    case "添加":
                        goRightKeyAdd();
                        break;
                    case "删除":
                        // Only deletable keys are removed, under app id "YJTYPT". The result
                        // callback posts the three refresh events whether success is true or
                        // false, and a null service does nothing.
                        if (mTopList.get(position).isCanDel()) {
                            IMineModuleService mineModuleService = (IMineModuleService) RouteServiceManager.provide("/PersonalInfoModule/FriendModuleService");
                            if (mineModuleService != null) {
                                mineModuleService.delRightKey("YJTYPT", mTopList.get(position).getButtonId(), new IMineModuleService.IMineModuleServiceCallBack() {
                                    @Override
                                    public void onCheckRightNext(boolean hasNext, String flag) {

                                    }

                                    @Override
                                    public void onDelRightKeyResult(boolean success, String buttonId) {
                                        new UIEvent("event_refresh_main_platform").post();
                                        new UIEvent("event_refresh_right_hand_list").post();
                                        new UIEvent("event_update_custom_page").post();
                                    }
                                });
                            }
                        } else {
                            showError("不可删除默认右键配置");
                        }
                        break;
                }
            }
        });
        if (touchMv != null) {
            floatMenu.show(new Point(Float.valueOf(touchMv.getRawX()).intValue(), Float.valueOf(touchMv.getRawY()).intValue()));
        } else {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            int x = location[0];
            int y = location[1];
            floatMenu.show(new Point(x + view.getWidth() / 2, y));
        }
    }


    /**
     * Fragments get no touch dispatch of their own, so the host feeds events here. Only
     * ACTION_DOWN is kept, as the anchor for the long-press menus.
     */
    public void dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            touchMv = ev;
        }
    }
    /**
     * Apply button of message postion. The content must parse as a WorkMessageContentBean, or
     * nothing happens. Type "181" starts the meeting sign-in; every other type goes to
     * ARouterUtils.clickNewWorkList with the raw content and the group id.
     */
    @Override
    public void apply(int postion) {
        if (newFlowingRecordBeanList != null && newFlowingRecordBeanList.size() > 0) {
            String contentType = newFlowingRecordBeanList.get(postion).getContentType();
            WorkMessageContentBean contentsBean =
                    GsonUtils.parseJsonWithGson(newFlowingRecordBeanList.get(postion).getContent(), WorkMessageContentBean.class);
            if (contentsBean != null) {
                //"181" 类型需先校验相机及存储权限
                if (TextUtils.equals(contentType, "181")) {
                    String contentStr = newFlowingRecordBeanList.get(postion).getContent();
                    try {
                        JSONObject object = new JSONObject(contentStr);
                        // A content without "mid" keeps the previous meetSignMeetId, and a JSON
                        // parse failure is only logged.
                        if (object.has("mid")) {
                            meetSignMeetId = object.getString("mid");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Both storage and camera must be granted before the head photo is fetched.
                    // Otherwise a confirm dialog explains both permissions, and its confirm button
                    // requests them.
                    if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        // This fragment is attached as the presenter's view, so onGetUserHeadPhoto
                        // receives the photo and continues the chain.
                        SaveUserHeadPhotoPresenter headPhotoPresenter = new SaveUserHeadPhotoPresenter();
                        headPhotoPresenter.attachView(WorkFragment.this);
                        headPhotoPresenter.getUserHeadPhoto();
                    } else {
                        CommonDialogUtils.showConfirmDialog(getActivity(),
                                "取消", "确定",
                                "开启相机权限，可进行身份校验(人脸识别及扫一扫)\n开启存储权限，用于保存文件到本地或读取本地文件",
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // A refusal of either permission shows the settings tip
                                        // instead of continuing.
                                        RxPermissions rxPermissions = new RxPermissions(getActivity());
                                        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                                                .subscribe(new MySubscribe<Boolean>() {
                                                    @Override
                                                    public void onNext(Boolean aBoolean) {
                                                        if (aBoolean) {
                                                            SaveUserHeadPhotoPresenter headPhotoPresenter = new SaveUserHeadPhotoPresenter();
                                                            headPhotoPresenter.attachView(WorkFragment.this);
                                                            headPhotoPresenter.getUserHeadPhoto();
                                                        } else {
                                                            CommonDialogUtils.showSetPermissionDialog(getActivity(),
                                                                    getString(R.string.takePicPermissionTip));
                                                        }
                                                    }
                                                });
                                    }
                                });
                    }
                } else {
                    //跳转以及其他处理
                    ARouterUtils.clickNewWorkList(contentType,
                            newFlowingRecordBeanList.get(postion).getContent(), newFlowingRecordBeanList.get(postion).getGroupId());
                }
            }
        }
    }
    /***pop的点击事件设置首页右Icon*/
    @Override
    public void onItemCheckChange(MyTopMenuBean dataBean, boolean checked) {
        // Routes a tapped or checked header row. The add row opens its add URL or the infinite
        // list. Rows of the right-key group save or delete the key depending on checked. "平台优化配置"
        // rows and "通用管理右键" or "TYGLYJ" rows open their list or management pages. Any other row is
        // handled by its platform source, usually through a server update of its selection.
        // Selection changes update the grid at once through notifyBaseWorkPlatform and post
        // "event_refresha_work_main" on success, so the board reloads.
        myTopMenuBean = dataBean;
        // The right-key service is looked up first; when it is null, the right-key save and delete
        // branch does nothing.
        IWorkRightKeyDialogService service = (IWorkRightKeyDialogService) RouteServiceManager.provide("/WorkModule/WorkFirstRightKeyService");
        // The add row is handled here for every group type.
        if(TextUtils.equals(dataBean.getName(),getString(R.string.add))){
            if (!TextUtils.isEmpty(dataBean.getAddUrl())) {
                SimpleWebActivity.startActivity(getActivity(), CoreLib.getTransferFullUrl(dataBean.getAddUrl()), "");
            }else{
                ARouterUtils.getWorkARouter().goRightWorkInfinitudeListActivity("0", dataBean.getDataType(), dataBean.getGroupKey(), dataBean.getFlowId(), dataBean.getName(), dataBean.getDataSource(), dataBean.getAppId(), dataBean.getFlowId(), "", true, 1);
            }
        }else if(TextUtils.equals(dataBean.getGroupType(), "右键选择") && !dataBean.isTitle()){
            if(TextUtils.equals(dataBean.getName(),getString(R.string.add))){
                showProgress();
                IPermissionService rollPermissionService = (IPermissionService) RouteServiceManager.provide("/IMModule/IMModuleRollUserPermissionService");
                if (rollPermissionService != null) {
                    rollPermissionService.getUserRollPermission(CoreConstant.RightKeyTypes.platformAppId,new IPermissionService.IPermissionCallBack(){

                        @Override
                        public void isRollPermission(boolean hasPermission) {
                            hideProgress();
                            if (hasPermission) {
                                ARouterUtils.getPersonalARouterUtils().MyNewPlatformRightKeyActivity("右键配置", CoreConstant.RightKeyTypes.platformAppId
                                        , CoreConstant.RightKeyTypes.work, "1");
                            } else {
                                showError(getString(R.string.CoreLibModule_error_roll_rightkey));
                            }
                        }
                    });
                }

            }else{
                if (service != null) {
                    IPermissionService rollPermissionService = (IPermissionService) RouteServiceManager.provide("/IMModule/IMModuleRollUserPermissionService");
                    if (rollPermissionService != null) {
                        showProgress();
                        // checked saves the key at the row's level and unchecked deletes it; both
                        // post the board refresh on success. Only the delete callback hides the
                        // progress itself, while the save path leaves that to the reload's
                        // callback.
                        if(checked){
                            service.saveFlowRightKey(CoreConstant.RightKeyTypes.rightKeyAppId,CoreConstant.RightKeyTypes.workRightFLowId,dataBean.getButtonId(), dataBean.getLevel(), new IWorkRightKeyDialogService.ISaveOrDelRightKeyCallBack() {

                                @Override
                                public void onSaveOrDelRightKeySuccess() {
                                    UIEvent uiEvent = new UIEvent("event_refresha_work_main");
                                    uiEvent.post();
                                }
                            });
                        }else{
                            service.delFlowRightKey(CoreConstant.RightKeyTypes.rightKeyAppId, CoreConstant.RightKeyTypes.workRightFLowId,dataBean.getButtonId(), new IWorkRightKeyDialogService.ISaveOrDelRightKeyCallBack() {

                                @Override
                                public void onSaveOrDelRightKeySuccess() {
                                    hideProgress();
                                    UIEvent uiEvent = new UIEvent("event_refresha_work_main");
                                    uiEvent.post();

                                }
                            });
                        }

                    }
                }
            }
        }else if(TextUtils.equals(dataBean.getGroupType(), "平台优化配置")){
            LogUtils.i(dataBean.getName()+"工作模块，平台优化配置"+checked);
            if(TextUtils.equals(dataBean.getName(),getString(R.string.add))){
                ARouterUtils.getWorkARouter().goWorkInfinitudeListV3Activity("2",dataBean.getDataType(),dataBean.getGroupKey(),dataBean.getFlowId(),dataBean.getName(),dataBean.getDataSource(),dataBean.getAppId(),dataBean.getFlowId(),"",false,1);
            }else{
                ARouterUtils.getWorkARouter().goFlowInfinitudeListActivity(dataBean.getAppId(), "", "", dataBean.getName(), dataBean.getUrl());
            }
        }else if (TextUtils.equals(dataBean.getGroupType(), "通用管理右键") || TextUtils.equals(dataBean.getGroupType(), "TYGLYJ")) {
            // Management rows record the app as achieved before opening the management page for
            // the work right-key type.
            LogUtils.i(dataBean.getName()+"工作模块，通用管理右键"+checked);
            if(TextUtils.equals(dataBean.getName(),getString(R.string.add))){
                ARouterUtils.getWorkARouter().goRightWorkInfinitudeListActivity("0",dataBean.getDataType(),dataBean.getGroupKey(),dataBean.getFlowId(),dataBean.getName(),dataBean.getDataSource(),dataBean.getAppId(),dataBean.getFlowId(),"",true,1);
            }else{
                CommonHttpUtils.setButtonAchieve(dataBean.getAppId());
                ARouterUtils.getWorkARouter().goGeneralManagementActivity(dataBean.getAppId(), dataBean.getFlowId(), dataBean.getAppId(), CoreConstant.RightKeyTypes.work);
            }
        }else if (TextUtils.equals(dataBean.getPlatformSource(), "typtcp")) {
            // "typtcp" rows: the grid changes locally first, then the selection is sent by row id.
            showProgress();
            notifyBaseWorkPlatform(dataBean, checked);
            CommonHttpUtils.setWorkXiaLaNewSelectNew(dataBean.getId(), checked)
                    .subscribe(new MySubscribe<BaseModule<Object>>() {
                        @Override
                        public void onNext(BaseModule<Object> baseModule) {
                            UIEvent uiEvent = new UIEvent("event_refresha_work_main");
                            uiEvent.post();
                        }
                    });
        } else if (TextUtils.equals(dataBean.getPlatformSource(), "gmcp")) {
            // "gmcp" rows take the same path as "typtcp".
            showProgress();
            notifyBaseWorkPlatform(dataBean, checked);
            CommonHttpUtils.setWorkXiaLaNewSelectNew(dataBean.getId(), checked).subscribe(new MySubscribe<BaseModule<Object>>() {
                @Override
                public void onNext(BaseModule<Object> baseModule) {
                    UIEvent uiEvent = new UIEvent("event_refresha_work_main");
                    uiEvent.post();
                }
            });
        }else if(TextUtils.equals(dataBean.getPlatformSource(), "SSSJZSPT")
                ||TextUtils.equals(dataBean.getPlatformSource(), "gzkfzppt")
                ||TextUtils.equals(dataBean.getPlatformSource(), "gzywpt")
                ||TextUtils.equals(dataBean.getPlatformSource(), "zdyywzx")
                ||TextUtils.equals(dataBean.getPlatformSource(), "gzzxpt")){
            // Five platform sources share this branch. The add row opens a fixed selection page;
            // other rows update the grid, then rows with an id are sent by id and rows without one
            // by the default group and app flow id.
            if(TextUtils.equals(dataBean.getName(),getResources().getString(R.string.add))){
                SimpleWebActivity.startActivity(getActivity(), CoreLib.getTransferFullUrl("/zciid-deliverable/app/api/config/select/flow/data?resourceAppId=zjsqwzptxcp&types=main-nav&appId=zjsqe",false),"SSSJZSPT");
            }else{
                showProgress();
                notifyBaseWorkPlatform(dataBean, checked);
                if(!TextUtils.isEmpty(dataBean.getId())){
                    CommonHttpUtils.setWorkXiaLaNewSelectNew(dataBean.getId(), checked).subscribe(new MySubscribe<BaseModule<Object>>() {
                        @Override
                        public void onNext(BaseModule<Object> baseModule) {
                            LogUtils.i("WorkFragment","设置成功");
                            hideProgress();
                            UIEvent uiEvent = new UIEvent("event_refresha_work_main");
                            uiEvent.post();
                        }
                    });
                }else{
                    CommonHttpUtils.setWorkXiaLaSelect(CoreConstant.defaultGroupId, dataBean.getAppFlowId(), checked).subscribe(new MySubscribe<BaseModule<Object>>() {
                        @Override
                        public void onNext(BaseModule<Object> baseModule) {
                            LogUtils.i("WorkFragment","设置成功");
                            hideProgress();
                            UIEvent uiEvent = new UIEvent("event_refresha_work_main");
                            uiEvent.post();
                        }
                    });
                }

                // The choice is also stored locally under the row id followed by the current user
                // id: id "p1" and user "u9" give the key "p1u9".
                SharedPreferencesUtil.getInstance().put(dataBean.getId() + CoreLib.getCurrentUserId(), checked);
            }

        }else {
            // Any other source: the add row opens the infinite list through waizhanAdd, and other
            // rows update the grid and send the selection by default group and app flow id.
            LogUtils.i(dataBean.getName()+"工作模块，通用平台产品"+checked);
            if(TextUtils.equals(dataBean.getName(), getString(R.string.add))){
                waizhanAdd(dataBean);
            }else{
                showProgress();
                notifyBaseWorkPlatform(dataBean, checked);
                CommonHttpUtils.setWorkXiaLaSelect(CoreConstant.defaultGroupId, dataBean.getAppFlowId(), checked).subscribe(new MySubscribe<BaseModule<Object>>() {
                    @Override
                    public void onNext(BaseModule<Object> baseModule) {
                        UIEvent uiEvent = new UIEvent("event_refresha_work_main");
                        uiEvent.post();
                    }
                });
            }
        }
    }
    /***管理员切换首页菜单的显示状态*/
    @Override
    public void onItemCheckedChange(final MyTopMenuBean dataBean) {
        // Checks for the admin role first, then flips the row's visibility: show_type 1 sends
        // false and any other value sends true. Both replies must succeed with state 1. The second
        // shows the server's message and reloads the board, while a non-admin gets a toast.
        CommonHttpUtils.getjudgeRole("1",CoreLib.getCurrentUserId()).subscribe(new MySubscribe<BaseModule<Object>>() {
            @Override
            public void onNext(BaseModule<Object> baseModules) {
                if (baseModules.isSuccess() && baseModules.getState() == 1) {
                    CommonHttpUtils.setWorkXiaLaSelect(CoreConstant.defaultGroupId, dataBean.getAppFlowId(), dataBean.getShow_type() == 1 ? false : true).subscribe(new MySubscribe<BaseModule<Object>>() {
                        @Override
                        public void onNext(BaseModule<Object> baseModules) {
                            hideProgress();
                            if (baseModules.isSuccess() && baseModules.getState() == 1) {
                                UiUtil.showToast(baseModules.getMessage());
                                UIEvent uiEvent = new UIEvent("event_refresha_work_main");
                                uiEvent.post();
                            } else {

                                UiUtil.showToast("" + baseModules.getMessage());
                            }
                        }
                    });
                } else {
                    UiUtil.showToast("您不是管理员,暂无法操作");
                }
            }
        });
    }
    /*点击设置图标时局部刷新首页排序弹窗*/
    private void notifyBaseWorkPlatform(MyTopMenuBean dataBean, boolean checked) {
        // Mirrors a selection change in workPlatformBeanList without waiting for the server.
        // Unchecking finds the first child that matches the row, by id or, when the row has no id,
        // by app flow id and title. Checking finds the parent whose flow id equals the row's
        // parent flow id, and adds a copy of the row unless a matching child is already there.
        boolean hasDate = false;
        HomePlatformBean myStringBean = null;
        if(workPlatformBeanList != null && workPlatformBeanList.size()>0){
            for (HomePlatformBean stringBean: workPlatformBeanList) {//遍历 菜单的第一级找FlowId
                // Null child lists are replaced with empty ones so the search below can iterate
                // every parent.
                if (!checked) {
                    if (stringBean.getItems() == null) {
                        stringBean.setItems(new ArrayList<>());
                    }
                    for (HomePlatformBean bean : stringBean.getItems()) {
                        if(!TextUtils.isEmpty(dataBean.getId())){
                            if (TextUtils.equals(dataBean.getId(), bean.getId())) {//产品的id与菜单的id匹配
                                myStringBean = bean;
                                hasDate = true;
                                break;
                            }
                        }else{
                            if (TextUtils.equals(dataBean.getAppFlowId(), bean.getAppFlowId()) && TextUtils.equals(dataBean.getName(), bean.getTitle())) {//产品的appflowid及名称与菜单匹配
                                myStringBean = bean;
                                hasDate = true;
                                break;
                            }
                        }
                    }
                    if (!hasDate) {
                        continue;
                    }
                    break;
                } else {//获取列表内第一级产品的FlowId
                    if (TextUtils.equals(dataBean.getParentFlowId(), stringBean.getFlowId())) {
                        myStringBean = stringBean;
                        hasDate = true;
                        break;
                    }
                }

            }

        }
        // When no parent matches, a checked row changes nothing in the grid.
        if (checked) {//选中
            if (hasDate) {
                // The copy is made by turning the menu row into JSON and back into a
                // HomePlatformBean, so only the fields whose names the two classes share carry
                // over.
                HomePlatformBean itemsDatas = GsonUtils.
                        parseJsonWithGson(GsonUtils.parseClassToJson(dataBean), HomePlatformBean.class);
                itemsDatas.setResIcon(iconList[0]);
                boolean isChecked = false;
                // A parent with children is checked for a duplicate first; a parent without
                // children gets a new one-item list.
                if(myStringBean.getItems() != null && myStringBean.getItems().size() >= 1){
                    List<HomePlatformBean> itemsDataLists = myStringBean.getItems();
                    for (HomePlatformBean homePlatformBean :itemsDataLists){
                        if(TextUtils.isEmpty(dataBean.getId())){
                            if(TextUtils.equals(dataBean.getAppFlowId(), homePlatformBean.getAppFlowId())
                                    && TextUtils.equals(dataBean.getName(), homePlatformBean.getTitle())){
                                isChecked = true;
                                break;
                            }
                        }else{
                            if(TextUtils.equals(dataBean.getId(),homePlatformBean.getId())){
                                isChecked = true;
                                break;
                            }
                        }

                    }
                    if(!isChecked){
                        itemsDataLists.add(itemsDatas);
                        Collections.sort(itemsDataLists, new Comparator<HomePlatformBean>() {//按序排列
                            @Override
                            public int compare(HomePlatformBean o1, HomePlatformBean o2) {
                                // Children are ordered by flowEnName as a number, and those
                                // without one go last: "5", "", "2" become "2", "5", "".
                                if(!TextUtils.isEmpty(o1.getFlowEnName()) && !TextUtils.isEmpty(o2.getFlowEnName())){
                                    return Long.valueOf(Integer.valueOf(o1.getFlowEnName())).
                                            compareTo(Long.valueOf(Integer.valueOf(o2.getFlowEnName())));
                                }else{
                                    if(!TextUtils.isEmpty(o1.getFlowEnName())){
                                        return -1;
                                    }else{
                                        return 1;
                                    }
                                }
                            }
                        });
                        myStringBean.setItems(itemsDataLists);
                    }

                }else{
                    List<HomePlatformBean> itemsDataList = new ArrayList<>();
                    itemsDataList.add(itemsDatas);
                    myStringBean.setItems(itemsDataList);
                }
            }
        } else {
            // Removal looks up parents by the row's flow id when the row has no id, and by its
            // parent flow id when it has one. remove matches the child object found above, so
            // other parents lose nothing unless they hold that same child.
            if (hasDate && myStringBean != null) {
                for (HomePlatformBean baseBean : workPlatformBeanList) {
                    if(TextUtils.isEmpty(dataBean.getId())){
                        if (TextUtils.equals(dataBean.getFlowId(), baseBean.getFlowId())) {
                            if (baseBean.getItems() != null && baseBean.getItems().size() > 0) {
                                baseBean.getItems().remove((myStringBean));
                            }
                        }
                    }else{
                        if (TextUtils.equals(dataBean.getParentFlowId(), baseBean.getFlowId())) {
                            if (baseBean.getItems() != null && baseBean.getItems().size() > 0) {
                                baseBean.getItems().remove((myStringBean));
                            }
                        }
                    }

                }
            }
        }

        if (mworkAdapter != null) {
            mworkAdapter.notifyDataSetChanged();
        }
    }
    @Override
    public void onEnvironmentChanged() {
        // Both top menu views are hidden on an environment change.
        super.onEnvironmentChanged();
        commonTopMenuView.hide();
        extend_header.commonTopMenuView.hide();
    }

    private void childClick(final int position, final TopRightContentBean data, List<RightHandButtonBean> rightHandList) {
        // Resolves the tapped row to its key by button id, and keeps position when no key matches.
        // The key's next level is then requested: a non-empty reply opens
        // CircleNextRightKeyActivity, otherwise RightKeyClickUtils tries the key's own action, and
        // OnlyOneItemDealActivity is the fallback when that returns false.
        int clickPosition = position;
        for (int i = 0; i < rightHandList.size(); i++) {
            RightHandButtonBean rightHandButtonBean = rightHandList.get(i);
            if (TextUtils.equals(rightHandButtonBean.getButtonId(), data.getButtonId())) {
                clickPosition = i;
                break;
            }
        }
        final RightHandButtonBean clickItemBean = rightHandList.get(clickPosition);
        CommonHttpUtils.getFlowRightKeyList(clickItemBean.getButtonId(), clickItemBean.getAppId(),
                clickItemBean.getFlowId(), CoreConstant.RightKeyTypes.work)
                .subscribe(new MySubscribe<BaseModule<List<RightHandButtonBean>>>() {
                    @Override
                    public void onNext(final BaseModule<List<RightHandButtonBean>> listBaseModule) {
                        if (listBaseModule.isSuccess() && listBaseModule.getData() != null &&
                                listBaseModule.getData().size() > 0) {
                            CircleNextRightKeyActivity.startPage(getActivity(), clickItemBean.getButtonName(),
                                    clickItemBean.getAppId(), clickItemBean.getButtonId(), "", "", "", clickItemBean.getFlowId(), "2",
                                    CoreConstant.RightKeyTypes.work);
                        } else {
                            if (!RightKeyClickUtils.dealRightKeyClick(getActivity(), clickItemBean.getDescribes(),
                                    clickItemBean.getRedirectUrl(), clickItemBean.getName(), "",
                                    "", "", null, clickItemBean)) {
                                OnlyOneItemDealActivity.startPage(getActivity(), clickItemBean);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // A failed request goes straight to the key's own action and the same
                        // fallback.
                        super.onError(t);
                        if (!RightKeyClickUtils.dealRightKeyClick(getActivity(), clickItemBean.getDescribes(),
                                clickItemBean.getRedirectUrl(), clickItemBean.getName(), "",
                                "", "", null, clickItemBean)) {
                            OnlyOneItemDealActivity.startPage(getActivity(), clickItemBean);
                        }
                    }
                });
    }

    private void parentClick(final Integer position, final List<RightHandButtonBean> rightHandList, final List<TopRightContentBean> rightList, final String content,
                             final TopRightListDialogFragment newTopRightListDialogFragment, final TopLeftListDialogFragment newTopLeftListDialogFragment) {
        // Like childClick but for a top-level row of rightList. The key's name is replaced by
        // content before use, and a row with children fills an open dialog with child rows from
        // the reply instead of navigating.
        final TopRightContentBean data = rightList.get(position);
        int clickPosition = position;
        for (int i = 0; i < rightHandList.size(); i++) {
            RightHandButtonBean rightHandButtonBean = rightHandList.get(i);
            if (TextUtils.equals(rightHandButtonBean.getButtonId(), data.getButtonId())) {
                clickPosition = i;
                break;
            }
        }
        final RightHandButtonBean clickItemBean = rightHandList.get(clickPosition);
        CommonHttpUtils.getFlowRightKeyList(clickItemBean.getButtonId(), clickItemBean.getAppId(),
                clickItemBean.getFlowId(), CoreConstant.RightKeyTypes.work)
                .subscribe(new MySubscribe<BaseModule<List<RightHandButtonBean>>>() {
                    @Override
                    public void onNext(final BaseModule<List<RightHandButtonBean>> listBaseModule) {
                        clickItemBean.setName(content);
                        if (data.isHasChild()) {
                            ArrayList<TopRightContentBean> childRightList = new ArrayList<>();
                            if (listBaseModule.getData() != null) {
                                for (RightHandButtonBean rightHandButtonBean : listBaseModule.getData()) {
                                    TopRightContentBean childTopRightContentBean = new TopRightContentBean();
                                    childTopRightContentBean.setName(rightHandButtonBean.getButtonName());
                                    childTopRightContentBean.setFunUrl(rightHandButtonBean.getRedirectUrl());
                                    childTopRightContentBean.setDescribe(rightHandButtonBean.getDescribes());
                                    childTopRightContentBean.setVerticalUrl(rightHandButtonBean.getVerticalUrl());
                                    childTopRightContentBean.setButtonId(rightHandButtonBean.getButtonId());
                                    childRightList.add(childTopRightContentBean);
                                }
                            }
                            // The right dialog is used when given; the left one only when the
                            // right is null.
                            if (newTopRightListDialogFragment!=null) {
                                newTopRightListDialogFragment.setRightData(childRightList,rightList);
                            }else {
                                newTopLeftListDialogFragment.setRightData(childRightList,rightList);
                            }

                        } else {
                            if (listBaseModule.isSuccess() && listBaseModule.getData() != null &&
                                    listBaseModule.getData().size() > 0) {
                                CircleNextRightKeyActivity.startPage(getActivity(), clickItemBean.getButtonName(),
                                        clickItemBean.getAppId(), clickItemBean.getButtonId(), "", "", "", clickItemBean.getFlowId(), "2",
                                        CoreConstant.RightKeyTypes.work);
                            } else {
                                if (!RightKeyClickUtils.dealRightKeyClick(getActivity(), clickItemBean.getDescribes(),
                                        clickItemBean.getRedirectUrl(), clickItemBean.getName(), "",
                                        "", "", null, clickItemBean)) {
                                    OnlyOneItemDealActivity.startPage(getActivity(), clickItemBean);
                                }
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        // On failure the name is still replaced, and the key's own action runs
                        // even for a row with children.
                        super.onError(t);
                        clickItemBean.setName(content);
                        if (!RightKeyClickUtils.dealRightKeyClick(getActivity(), clickItemBean.getDescribes(),
                                clickItemBean.getRedirectUrl(), clickItemBean.getName(), "",
                                "", "", null, clickItemBean)) {
                            OnlyOneItemDealActivity.startPage(getActivity(), clickItemBean);
                        }
                    }
                });

    }

    private void addRightListData(List<RightHandButtonBean> bean, ArrayList<TopRightContentBean> rightList) {
        // Frame groups are rebuilt on every call and come first in rightList.
        initFrameworkListList();
        for (TopRightContentBean topRightContentBean : frameworkList) {
            rightList.add(topRightContentBean);
        }
        for (RightHandButtonBean codeBean : bean) {
            boolean addChildFlag = true;
            //优先级不为1时，typeList命中子框架则标记子框架及其父框架有下级，不再单独添加
            if (!TextUtils.equals(codeBean.getPriority(), "1")) {
                // A key whose priority is not "1" and whose type list contains a child group's
                // type marks that child and its parent as having children, and gets no row of its
                // own.
                for (TopRightContentBean topRightContentBean : childFrameworkList) {
                    if (!TextUtils.isEmpty(codeBean.getTypeList())) {
                        String s = codeBean.getTypeList();
                        // The type list is split on commas into whole items: "a,b" matches a group
                        // of type "b" but not one of type "ab".
                        String[] stringList = s.split(",");
                        List<String> asList = Arrays.asList(stringList);
                        if (asList.contains(topRightContentBean.getTypeList())) {
                            addChildFlag = false;
                            topRightContentBean.setHasChild(true);
                            for (TopRightContentBean parentBean : frameworkList) {
                                if (TextUtils.equals(parentBean.getId(), topRightContentBean.getParentId())) {
                                    parentBean.setHasChild(true);
                                }
                            }
                        }
                    }
                }
            }
            if (addChildFlag) {
                TopRightContentBean topRightContentBean = new TopRightContentBean();
                boolean hasParentFlag = false;
                // A key that still has no row but matches a top group's type is tied to that group
                // through its parent id, marks the group, and likewise gets no row.
                if (!TextUtils.equals(codeBean.getPriority(), "1")) {
                    for (TopRightContentBean topRightContentBean1 : frameworkList) {
                        if (!TextUtils.isEmpty(codeBean.getTypeList())) {
                            String s = codeBean.getTypeList();
                            String[] stringList = s.split(",");
                            List<String> asList = Arrays.asList(stringList);
                            if (asList.contains(topRightContentBean1.getTypeList())) {
                                hasParentFlag = true;
                                codeBean.setParentId(topRightContentBean1.getId());
                                topRightContentBean1.setHasChild(true);
                                break;
                            }
                        }
                    }
                }
                if (hasParentFlag) {
                    continue;
                }
                topRightContentBean.setName(codeBean.getButtonName());
                topRightContentBean.setFunUrl(codeBean.getRedirectUrl());
                topRightContentBean.setVerticalUrl(codeBean.getVerticalUrl());

                topRightContentBean.setAppId(codeBean.getAppId());
                topRightContentBean.setDescribe(codeBean.getDescribes());
                topRightContentBean.setButtonId(codeBean.getButtonId());
                topRightContentBean.setTypeList(codeBean.getTypeList());
                topRightContentBean.setSort(String.valueOf(codeBean.getSort()));
                topRightContentBean.setPriority(codeBean.getPriority());

                // Subordinate 1 marks a key row as having children.
                if (codeBean.getSubordinate() == 1) {
                    topRightContentBean.setHasChild(true);
                }
                rightList.add(topRightContentBean);
            }
        }
        // Frame groups that ended up with no children are removed before sorting.
        FrameWorkListUtils.removeEmptyFrameWork(frameworkList, rightList);
        // An empty sort counts as 0: "3", "", "1" sort as "", "1", "3". A non-numeric sort makes
        // parseInt throw NumberFormatException.
        Collections.sort(rightList, new Comparator<TopRightContentBean>() {
            public int compare(TopRightContentBean o1, TopRightContentBean o2) {
                int sortFlag = 0;
                if (!TextUtils.isEmpty(o1.getSort())) {
                    sortFlag = Integer.parseInt(o1.getSort());
                }
                int sort2Flag = 0;
                if (!TextUtils.isEmpty(o2.getSort())) {
                    sort2Flag = Integer.parseInt(o2.getSort());
                }
                return sortFlag - sort2Flag;
            }
        });
    }

    private void initFrameworkListList() {
        // Both lists are new on each call: frameworkList receives the top groups from
        // FrameWorkListUtils, and the childFrameworkList field a copy of its child groups; the
        // local variable of the same name hides that field until the last two lines.
        frameworkList = new ArrayList<>();
        FrameWorkListUtils frameWorkListUtils = new FrameWorkListUtils();
        ArrayList<TopRightContentBean> childFrameworkList = frameWorkListUtils.initFrameworkListList();
        frameworkList.addAll(childFrameworkList);
        this.childFrameworkList = new ArrayList<>();
        this.childFrameworkList.addAll(frameWorkListUtils.childFrameworkList);
    }

    private void addListData(List<RightHandButtonBean> bean, ArrayList<TopRightContentBean> rightList) {
        // Appends one row per key, copying the name, both URLs, description, button id, type list,
        // priority, app id and the sort as text; subordinate 1 marks the row as having children.
        for (RightHandButtonBean codeBean : bean) {
            TopRightContentBean topRightContentBean = new TopRightContentBean();
            topRightContentBean.setName(codeBean.getButtonName());
            topRightContentBean.setFunUrl(codeBean.getRedirectUrl());
            topRightContentBean.setVerticalUrl(codeBean.getVerticalUrl());
            topRightContentBean.setDescribe(codeBean.getDescribes());
            topRightContentBean.setButtonId(codeBean.getButtonId());
            topRightContentBean.setTypeList(codeBean.getTypeList());
            topRightContentBean.setPriority(codeBean.getPriority());
            topRightContentBean.setSort(codeBean.getSort() + "");
            topRightContentBean.setAppId(codeBean.getAppId());
            if (codeBean.getSubordinate() == 1) {
                topRightContentBean.setHasChild(true);
            }
            rightList.add(topRightContentBean);
        }
    }

    private void initRightPopupWindow() {
        // Both flags are cleared, so onClick does not reuse a left dialog until one is registered
        // again below.
        leftDataFlag = false;
        rightDataFlag = false;
        try {
            // Offline, both dialogs are rebuilt from the JSON cached under "cloudRightDataList"
            // and "workLeftDataList", and the method returns without any request. An exception in
            // this branch is swallowed, and the online path below runs instead.
            if (!NetworkUtils.isConnected(CoreLib.getContext())) {
                rightList = new ArrayList<>();
                leftList = new ArrayList<>();
                String rightDataBeanList = SharedPreferencesUtil.getInstance().get("cloudRightDataList");
                if (!TextUtils.isEmpty(rightDataBeanList)) {
                    ArrayList<RightHandButtonBean> homePlatformBeanList = GsonUtils.parseJsonArrayWithGson(rightDataBeanList, RightHandButtonBean.class);
                    if (homePlatformBeanList != null && homePlatformBeanList.size() > 0) {

                        rightResponseHandList.clear();
                        rightResponseHandList.addAll(homePlatformBeanList);
                        cloudRightList.clear();
                        rightHandList = homePlatformBeanList;
                        addRightListData(rightHandList, cloudRightList);
                        showRightPopupWindow(getActivity(), null, getChildFragmentManager(), false);
                        // The parsed list is written back under the same key.
                        SharedPreferencesUtil.getInstance().saveJson("cloudRightDataList", rightHandList);
                    }
                }
                String leftDataBeanList = SharedPreferencesUtil.getInstance().get("workLeftDataList");
                if (!TextUtils.isEmpty(leftDataBeanList)) {
                    ArrayList<RightHandButtonBean> workLeftData = GsonUtils.parseJsonArrayWithGson(leftDataBeanList, RightHandButtonBean.class);
                    if (workLeftData != null && workLeftData.size() > 0) {
                        leftHandList = workLeftData;
                        addListData(leftHandList, leftList);
                        TopLeftListDialogFragment newTopLeftListDialogFragment = TopLeftListDialogFragment.newFragment(leftList, "1");
                        newTopLeftListDialogFragment.initNewTopData(leftHandList, leftList, CoreConstant.RightKeyTypes.work,
                                CoreConstant.RightKeyTypes.workLeftFLowId, getActivity());
                        newTopLeftListDialogFragment.currentNum = 1;
                        TopLeftListCreator.setTopLeftListDialogFragment(newTopLeftListDialogFragment);
                        leftDataFlag = true;
                    }
                }
                return;
            }
        } catch (Exception e) {

        }

        boolean needShow = false;
        // needShow false: the right dialog is built and registered but not opened.
        setRightFragment(needShow);

        // Online, the left keys are fetched, turned into a registered dialog and cached under
        // "workLeftDataList" for the next offline start.
        RightKeyListNewWork.getNEWFlowRightKeyList(CoreConstant.RightKeyTypes.rightKeyAppId,
                CoreConstant.RightKeyTypes.workLeftFLowId, CoreConstant.RightKeyTypes.work,
                "", "1", "", new IWorkRightKeyDialogService.IWorkRightCallBack() {
                    @Override
                    public void onGetFirstRightKey(List<RightHandButtonBean> leftHandList) {
                        hideProgress();
                        workLeftList.clear();
                        if (leftHandList != null) {
                            WorkFragment.this.leftHandList = leftHandList;
                            for (RightHandButtonBean codeBean : leftHandList) {
                                TopRightContentBean topRightContentBean = new TopRightContentBean();
                                topRightContentBean.setName(codeBean.getButtonName());
                                topRightContentBean.setFunUrl(codeBean.getRedirectUrl());
                                topRightContentBean.setVerticalUrl(codeBean.getVerticalUrl());
                                topRightContentBean.setDescribe(codeBean.getDescribes());
                                workLeftList.add(topRightContentBean);
                            }
                        }
                        leftList = new ArrayList<>();
                        if (workLeftList != null && workLeftList.size() > 0) {
                            addListData(WorkFragment.this.leftHandList, leftList);
                        }
                        TopLeftListDialogFragment newTopLeftListDialogFragment = TopLeftListDialogFragment.newFragment(leftList, "1");
                        newTopLeftListDialogFragment.initNewTopData(WorkFragment.this.leftHandList, leftList, CoreConstant.RightKeyTypes.work,
                                CoreConstant.RightKeyTypes.workLeftFLowId, getActivity());
                        newTopLeftListDialogFragment.currentNum = 1;
                        TopLeftListCreator.setTopLeftListDialogFragment(newTopLeftListDialogFragment);
                        // The raw keys are cached even when they produced no rows.
                        SharedPreferencesUtil.getInstance().saveJson("workLeftDataList", WorkFragment.this.leftHandList);
                        leftDataFlag = true;
                    }
                });
    }

    /**
     * 是否显示弹窗
     *
     * @param needShow
     */
    private void setRightFragment(final boolean needShow) {
        // Finds the app id and flow id for the selected tab, then loads its right keys.
        // rightHandList and rightList are cleared in place first.
        rightHandList.clear();
        rightList.clear();
        String appId = "";
        String flowId = "";
        if (titlePlatformBeanList != null && titlePlatformBeanList.size() > 0) {
            // mposition is the tab's index; tabs skip the beans with show_type 0, so the bean is
            // the mposition-th one shown. Only the first app of the first group supplies appId,
            // flowId and the CoreLib fields.
            HomePlatformBean selectedBean = titlePlatformBeanList.get(mposition);
            // Example: show_types [1, 0, 1] with mposition 1. i=0 is tab 0, i=1 is skipped, and
            // i=2 is tab 1, so the third bean is chosen. When no visible bean matches, the earlier
            // get(mposition) stays.
            for (int i = 0, tab = 0; i < titlePlatformBeanList.size(); i++) {
                if (titlePlatformBeanList.get(i).getShow_type() != 0) {
                    if (tab == mposition) {
                        selectedBean = titlePlatformBeanList.get(i);
                        break;
                    }
                    tab++;
                }
            }
            final HomePlatformBean homePlatformBean = selectedBean;
            List<HomePlatformBean> nextItemList = homePlatformBean.getItems();
            if (nextItemList != null && nextItemList.size() > 0) {
                List<HomePlatformBean> items = nextItemList.get(0).getItems();
                if (items != null && items.size() > 0) {
                    HomePlatformBean firstAppBean = items.get(0);
                    // The four CoreLib fields are reset before being filled, so an app without a
                    // title or URL leaves empty strings rather than the previous tab's values.
                    CoreLib.murl = "";
                    CoreLib.mtitle = "";
                    CoreLib.mappid = "";
                    CoreLib.mgroupId = "";
                    if (!TextUtils.isEmpty(firstAppBean.getTitle())) {
                        CoreLib.mtitle = firstAppBean.getTitle();
                    }
                    if (!TextUtils.isEmpty(firstAppBean.getRedirectUrl())) {
                        CoreLib.murl = firstAppBean.getRedirectUrl();
                    }
                    CoreLib.mhomePlatformBean = firstAppBean;
                    // A remarks JSON on that app overrides its own app id and flow id, even with
                    // empty values.
                    if (!TextUtils.isEmpty(firstAppBean.getRemarks())) {
                        getRemarks(firstAppBean.getRemarks());
                        appId = mmappId;
                        flowId = mmflowId;
                    } else {
                        if (!TextUtils.isEmpty(firstAppBean.getAppId())) {
                            appId = firstAppBean.getAppId();
                        } else {
                            appId = "";
                        }
                        if (!TextUtils.isEmpty(firstAppBean.getFlowId())) {
                            flowId = firstAppBean.getFlowId();
                        } else {
                            flowId = "";
                        }
                    }
                }
            }
            // Source "gzyyxm" forces app id "yyglzpt"; for other sources, non-empty entries in
            // CoreLib.workmap and CoreLib.flowIdmap replace both ids.
            if (TextUtils.equals("gzyyxm", homePlatformBean.getPlatformSource())) {
                appId = "yyglzpt";
            } else {
                String appIds = CoreLib.workmap.get(homePlatformBean.getPlatformSource());
                String flowIds = CoreLib.flowIdmap.get(homePlatformBean.getPlatformSource());
                if (!TextUtils.isEmpty(appIds)) {
                    appId = appIds;
                }
                if (!TextUtils.isEmpty(flowIds)) {
                    flowId = flowIds;
                }
            }
        }
        // With no app id, the generic work right keys are loaded instead.
        if (TextUtils.isEmpty(appId)) {
            setOldRightFragment(needShow);
            return;
        }
        // When the current app id is not in CoreLib.appidList and appId does not already end with
        // it, it is appended to appId and, if not already there, to a non-empty flowId: appId "x"
        // with current id "Q" becomes "xQ".
        if (!TextUtils.isEmpty(appId) && !CoreLib.appidList.contains(CoreLib.getCurrentAppID()) && !appId.endsWith(CoreLib.getCurrentAppID())) {
            appId = appId + CoreLib.getCurrentAppID();
            if (!TextUtils.isEmpty(flowId)) {
                if (!flowId.endsWith(CoreLib.getCurrentAppID())) {
                    flowId = flowId + CoreLib.getCurrentAppID();
                }
            }
        }
        // A flow id that differs from the app id loads the flow-based list; equal ids, such as
        // both "xQ", fall through to the platform key list.
        if (!TextUtils.isEmpty(flowId) && !TextUtils.equals(flowId, appId)) {
            setOldRightFragment(needShow, flowId, appId);
            return;
        }
        // Platform key request: the app id with empty types and the flow frame type.
        Map<String, Object> map = new HashMap<>();
        map.put("appId", appId);
        map.put("types", "");
        map.put("frameType", CoreConstant.RightKeyTypes.flowFrameType);

        RightKeyListNewWork.getPlatFormRightKey(map, new IWorkRightKeyDialogService.IWorkRightCallBack() {
            @Override
            public void onGetFirstRightKey(List<RightHandButtonBean> list) {
                boolean hasData = true;
                // An empty reply keeps the previous rows and does not open the dialog.
                if ((list == null || list.size() <= 0)) {
                    hasData = false;
                }
                if (hasData) {
                    cloudRightList.clear();
                    if (list != null) {

                        rightHandList = (ArrayList<RightHandButtonBean>) list;
                        addRightListData(list, cloudRightList);
                    }
                    showRightPopupWindow(getActivity(), null, getChildFragmentManager(), needShow);
                    rightResponseHandList.clear();
                    rightResponseHandList.addAll(list);
                    // Cached for offline starts and read back by initRightPopupWindow.
                    SharedPreferencesUtil.getInstance().saveJson("cloudRightDataList", rightHandList);

                }

            }
        });
    }

    private void getRemarks(String remarks) {
        // Reads "appId" and "flowId" from the remarks JSON into mmappId and mmflowId, resetting
        // both first so that an absent key leaves an empty string. getString returns other value
        // types as text, and invalid JSON is only logged.
        mmappId = "";
        mmflowId = "";
        if (!TextUtils.isEmpty(remarks)) {
            try {
                JSONObject jsonObject = new JSONObject(remarks);
                Iterator it = jsonObject.keys();
                while (it.hasNext()) {
                    String name = (String) it.next();
                    String value = jsonObject.getString(name);
                    if (TextUtils.equals("appId", name)) {
                        mmappId = value;
                    }
                    if (TextUtils.equals("flowId", name)) {
                        mmflowId = value;
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }

    private void setOldRightFragment(final boolean needShow) {
        // Generic work right keys; the dialog is built only when the request succeeds.
        RightKeyListNewWork.getNEWFlowRightKeyList("", CoreConstant.RightKeyTypes.workRightFLowId, CoreConstant.RightKeyTypes.work, "1",
                new RightKeyListNewWork.RightKeyListNewWorkCallBack() {
                    @Override
                    public void listCallback(BaseModule<List<RightHandButtonBean>> listBaseModule) {
                        if (listBaseModule.isSuccess()) {
                            ArrayList<RightHandButtonBean> rightHandList = (ArrayList<RightHandButtonBean>) listBaseModule.getData();
                            initOldRightFragment(rightHandList, needShow);
                        }
                    }
                });
    }

    private void setOldRightFragment(final boolean showFragmentFlag,String flowId,String appId){

        // Flow-based list for the given app id and flow id; the dialog is built only when the
        // request succeeds.
        RightKeyListNewWork.getNEWFlowRightKeyList2(appId, "", flowId,"", "1",new RightKeyListNewWork.RightKeyListNewWorkCallBack() {
            @Override
            public void listCallback(BaseModule<List<RightHandButtonBean>> data) {

                if (data.isSuccess()) {
                    ArrayList<RightHandButtonBean> arrayList = (ArrayList<RightHandButtonBean>) data.getData();
                    initOldRightFragment(arrayList,showFragmentFlag);
                }
            }
        });
    }
    /**
     * Builds the plain right dialog. Rows come from addListData, rightHandList takes the keys when
     * there are any, and the keys are cached under "workRightDataList". The dialog is registered,
     * rightDataFlag is set, and the dialog is shown only when asked. A null or empty list gives a
     * dialog with no rows.
     */
    private void initOldRightFragment(ArrayList<RightHandButtonBean> arrayList,boolean showFragmentFlag){
        ArrayList<TopRightContentBean> platformList = new ArrayList<>();
        if (arrayList != null && arrayList.size() > 0) {
            rightHandList = arrayList;
            addListData(arrayList, platformList);
        }
        rightList = new ArrayList<>();
        if (platformList.size() > 0) {
            rightList = platformList;
        }
        defaultTopRightListDialogFragment =TopRightListDialogFragment.newFragment(rightList,"1");
        defaultTopRightListDialogFragment. initNewTopData(rightHandList,rightList,"",CoreConstant.RightKeyTypes.workRightFLowId,getActivity());
        defaultTopRightListDialogFragment.currentNum = 1;
        defaultTopRightListDialogFragment.bottomHeight = 56;
        TopRightListCreator.setCommonRightListDialog(defaultTopRightListDialogFragment);
        SharedPreferencesUtil.getInstance().saveJson("workRightDataList", rightHandList);
        rightDataFlag = true;
        if (showFragmentFlag){
            defaultTopRightListDialogFragment.show(getChildFragmentManager(), "");
        }
        hideProgress();
    }
    private void showPlatformRightPopupWindow(){
        // First call: builds the dialog with a new PlatformRightClickUtils over the appId and
        // flowId fields and wires left clicks to it. Later calls append rows built from
        // rightHandList to rightList, then update an open dialog in place, or update it and show
        // it again.
        if(defaultTopRightListDialogFragment==null){
            platformRightClickUtils =new PlatformRightClickUtils((CommonBaseActivity) getActivity(),appId,flowId,rightHandList,rightList);
            defaultTopRightListDialogFragment= TopRightListDialogFragment.newFragment(rightList,"1");
            defaultTopRightListDialogFragment.useCurrent = 1;
            if (getActivity() == null) {
                return;
            }
            defaultTopRightListDialogFragment.show(getActivity().getSupportFragmentManager(), "");
            defaultTopRightListDialogFragment.setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
                @Override
                public void onLeftItemClick(int position, String name) {
                    platformRightClickUtils.parentClick(position, rightHandList, rightList, defaultTopRightListDialogFragment,"");
                }
            });
            TopRightListCreator.setCommonRightListDialog(defaultTopRightListDialogFragment);
        }else{

            final ArrayList<TopRightContentBean> platformList = new ArrayList<>();
            platformRightClickUtils.addListData(rightHandList, rightList);
            platformList.addAll(rightList);
            // An open dialog is updated without being shown a second time.
            if (defaultTopRightListDialogFragment.getDialog() != null && defaultTopRightListDialogFragment.getDialog().isShowing()) {
                defaultTopRightListDialogFragment.updateFragment(platformList,true);
            }else{
                defaultTopRightListDialogFragment.updateFragment(platformList,false);
                if (getActivity() == null) {
                    return;
                }
                defaultTopRightListDialogFragment.show(getActivity().getSupportFragmentManager(), "");
            }
        }
    }
    private void initRlvIndex(RecyclerView rlvIndex, DraggableGridViewPager wlv, int count) {
        // Horizontal page indicator under a paged grid. With more than one page it gets count
        // entries and follows the selected page; with one page it stays empty.
        LinearLayoutManager m1 = new LinearLayoutManager(getActivity());
        m1.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlvIndex.setLayoutManager(m1);
        rvIndexAdapter = new RvIndexAdapter(getActivity());
        rlvIndex.setAdapter(rvIndexAdapter);
        if (count > 1) {
            rvIndexAdapter.setCount(count);
            wlv.setOnPageChangeListener(new DraggableGridViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                }

                @Override
                public void onPageSelected(int i) {
                    rvIndexAdapter.setSelectIndex(i);
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the tab becomes visible: the token is checked, work is set as the right-key
        // context and "2" as the search source, and both title dialogs are prepared ahead of a
        // tap.
        if (isVisibleToUser) {
            CommonUtils.checkToken();
            RightKeyClickUtils.fragmentTypes = CoreConstant.RightKeyTypes.work;
            CoreConstant.searchFrom = "2";
            initRightPopupWindow();
        }
    }

    private void updateSort(List<HomePlatformBean> list) {
        // Sends the order of the platforms that have ids, numbered from 1 and skipping the others:
        // ids [a, none, b] give a→1 and b→2. The reply is not read.
        List<UpdateMenuBean> updateList = new ArrayList<>();
        for (int i = 0, j = 0; i < list.size(); i++) {
            HomePlatformBean addBean = list.get(i);
            if (!TextUtils.isEmpty(addBean.getId())) {
                j++;
                UpdateMenuBean bean = new UpdateMenuBean(addBean.getId(), j);
                updateList.add(bean);
            } else {
                continue;
            }
        }
        String json = GsonUtils.parseClassToJson(updateList);
        CommonHttpUtils.updatePlatformList(json)
                .subscribe(new MySubscribe<BaseModule<Object>>() {
                    @Override
                    public void onNext(BaseModule<Object> timeBeanBaseModule) {

                    }
                });
    }

    private void setPlatformData(PlatformData data,boolean showFragmentFlag){
        // The chosen platform becomes the tab's: its name on the 主平台选择 row, its id sent with the tab's lists.
        tv_work_pfm.setText(data.getName());
        CoreLib.setPlatformName(data.getName());
        // The board reloads only when the id changes, so picking the current platform again only
        // renames the row.
        if (!TextUtils.equals(data.getPfId(), CoreLib.getPlatformID())) {
            CoreLib.setPlatformID(data.getPfId());
            getTopData();
        }
    }

    @Override
    public void onApplySuccess(ApplyContentBean bean) {
    }

    @Override
    public void onCheckSuccess(CheckContentBean bean) {
    }

    @Override
    public void onGetWorkRightPullPlatformList(List<HomePlatformBean> list) {
    }

    @Override
    public void onGetPullExtendMenuList(List<WorkHeaderBean> data) {

    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
    }


    @Override
    public void onGetMyRightHandList(List<RightHandButtonBean> arrayList) {
    }

    @Override
    public void platformSuccess( List<TitleList> title) {
    }

    @Override
    public void dataSuccess( List<TitleList> title, String cmz_id){
    }

    @Override
    public void init(Context context) {
    }


    @Override
    public void onSaveUserHeadPhotoSuccess(String fileUrl) {
    }
    /**
     * 获取用户头像
     *
     * @param userHeadPhoto
     */
    @Override
    public void onGetUserHeadPhoto(String userHeadPhoto) {
        // A stored face photo is required before the sign-in picture: its URL is kept and
        // CameraActivity starts with request 1012. Without one, a no-face toast ends the chain.
        if (!TextUtils.isEmpty(userHeadPhoto)) {
            this.userHeadPhoto = userHeadPhoto;
            Intent intent = new Intent(getActivity(), CameraActivity.class);
            startActivityForResult(intent, REQUEST_CODE_GROUP_MEET_SIGN_PIC);
        } else {
            UiUtil.showToast(R.string.ui_no_face);
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The camera result goes on only when it says it holds a picture. The watermark screen
        // then writes to "croppedAvatar" in the cache directory, using the address stored under
        // "key_h5_location".
        if (requestCode == REQUEST_CODE_GROUP_MEET_SIGN_PIC){
            //拍照返回后加水印
            if (data != null && data.hasExtra("flag_is_pic") && data.getBooleanExtra("flag_is_pic",true)){
                String resultPath = data.getStringExtra("result_path");
                // Both steps name the same cache file; that file carries the watermarked image
                // from one step to the next.
                Uri uritempFile = Uri.fromFile(new File(CoreLib.getContext().getCacheDir(), "croppedAvatar"));
                String outputPath = FileUtils.getPath(getActivity(), uritempFile);
                String address = SharedPreferencesUtil.getInstance().get("key_h5_location", "");
                AddWaterMarkImageActivity.prepare()
                        .address(address)
                        .inputPath(resultPath)
                        .outputPath(outputPath)
                        .startForResult(this,REQUEST_SHOW_WATERMARK);
            }
        }else if (requestCode == REQUEST_SHOW_WATERMARK && resultCode == Activity.RESULT_OK){
            //需要人脸检测

            Uri uritempFile = Uri.fromFile(new File(CoreLib.getContext().getCacheDir(), "croppedAvatar"));
            // The watermarked file is read back at up to 720x1280, saved as a thumbnail, and that
            // thumbnail's path goes to the face check.
            String path = FileUtils.getPath(getActivity(), uritempFile);
            Bitmap bitmap = BitmapLoader.getBitmapFromFile(path, 720, 1280);
            String thumbnailPath1 = BitmapLoader.saveBitmapToLocal(CoreLib.getContext(), bitmap);
            checkUserPhoto(thumbnailPath1, Uri.parse("file://$thumbnailPath1"));
        }
        // super runs for every request code, so other codes and nested fragments still get their
        // results.
        super.onActivityResult(requestCode, resultCode, data);
    }
    private void checkUserPhoto(final String path, Uri uri) {

        // Runs FaceCompareUtils.isSimilar on an IO thread and handles its verdict on the main
        // thread, hiding the progress either way, including on error.
        showProgress("人脸识别中");
        Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                FaceCompareUtils.isSimilar(path, new FaceCompareUtils.FaceCompareUtilsInterface() {
                    @Override
                    public void faceComparenCallBack(boolean hasFace, String message) {
                        subscriber.onNext(hasFace);
                    }
                });
                subscriber.onCompleted();
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscribe<Boolean>() {
                    @Override
                    public void onNext(Boolean result) {
                        hideProgress();
                        // A match with a known meeting id opens the sign-in page from
                        // MEET_SIGN_DETAIL_BASE_URL plus the id. A match without an id shows a
                        // parameter error, and a mismatch asks for a new photo.
                        if (result) {
                            if (!TextUtils.isEmpty(meetSignMeetId)) {
                                String url = CoreLib.getBaseFullUrl(MEET_SIGN_DETAIL_BASE_URL + meetSignMeetId);
                                LogUtils.i("wwl","会议签到返回"+url);
                                SimpleWebActivity.startActivity(getActivity(), CoreLib.getTransferFullUrl(url, true, false), "会议签到");
                            } else {
                                showError(getString(R.string.ui_param_error_tip));
                            }
                        } else {
                            showError("人脸照片与当前登录用户不符，请重新拍照！");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideProgress();
                    }
                });
    }
}
