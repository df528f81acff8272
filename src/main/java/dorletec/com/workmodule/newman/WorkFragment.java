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

/**
 * Work home screen: a pull-down header menu, a 4-column platform grid, the work message list, a
 * tab pager and a full-screen popup for choosing the main platform.
 */
public class WorkFragment extends MyBaseRxFragment<WorkFragmentPresenter> implements IWorkFragmentContract.IView, View.OnClickListener, MultiItemTypeAdapter.OnItemClickListener, IWorkRightDialogService, WorkMessageNewAdapter.OnApplyClickListener, TopMenuAdapter.OnItemViewListener, ISaveUserHeadPhotoContract.IView {
    private TextView tv_work_news;
    private TextView tv_work_pfm;
    private RelativeLayout rl_workplatform;
    private RelativeLayout rl_workmsg;
    private ArrayList<TopRightContentBean> workLeftList;
    private RecyclerView rlv_platform, rlv_work, rlv_index;
    private TabLayout tabLayout;
    private ScrollControlViewPager viewPager;
    private ViewPagerAdapter fragmentAdapter;

    private WorkNewAdapter mworkAdapter;
    private WorkPlatformDragNewAdapter workPlatformAdapter;
    private WorkMessageNewAdapter workMessageAdapter;
    private RvIndexAdapter rvIndexAdapter;
    private List<HomePlatformBean> workPlatformBeanList;
    private List<FlowingRecordBean.ListBean> newFlowingRecordBeanList;
    private List<RightHandButtonBean> workRightKeyList;
    private ArrayList<TopRightContentBean> workRightList;
    private String dataJson;
    private List<ChoosePlatformFoot> choosePlatformFoots;

    private CommonTopMenuView commonTopMenuView;
    private WorkNoticeMessageAdapter noticeMessageAdapter;
    private PopupWindow mPopup;
    private MyExtendableListViewAdapter myExtendableListViewAdapter;
    private List<WorkScrollMessageBean> newMessageList;
    private NewPullExtendLayout pullExtendView;

    ///以下为头部标题
    private ExtendListHeader extend_header;
    private List<MyTopMenuBean> mTopList;
    private TopMenuAdapter workHeaderAdapter;
    private DragRecyclerView headerRecyclerView;
    private ExpandableListView expandableListView;
    private PagerGridSnapHelper pageSnapHelper;
    private List<HomePlatformBean> headerDatas;

    private List<MyTopMenuBean> mTempTopList = new ArrayList<>();
    private ArrayList<MyTopMenuBean> allHeaderData = new ArrayList<>();
    private TopRightListDialogFragment defaultTopRightListDialogFragment;
    private MyTopMenuBean myTopMenuBean;
    private String appId,workId,flag1,sceneGroupId,appfunName,appfunId,firstName,firstId,previewUrl,firstAppId,sceneId;
    private String acceptanceDetail,createTime,dataType,deliverableId,flowId,liXiangAppId,nodeName,platformType,stringdetail,userHeadPhoto;
    private ArrayList<TopRightContentBean> frameworkList;
    private ArrayList<TopRightContentBean> leftList;
    private ArrayList<TopRightContentBean> childFrameworkList;
    private TopRightContentBean itemBean;
    private List<String> buttonIdList;
    private List<String> idsList;
    private List<CommonDialogItemBean> itemList;
    private List<RightHandButtonBean> leftHandList;
    private RightHandButtonBean rightHandButtonBean;
    private RightHandButtonBean rightClickButtonBean;
    private MotionEvent touchMv;

    ///标题选择的平台数据
    private ArrayList<HomePlatformBean> titlePlatformBeanList = new ArrayList<>();
    /**
     * Mirrors whether the pull layout is at its top state. The state listener sets it, and
     * back/home clicks clear it before scrolling to 0, so onBackPressed sees the new value at
     * once.
     */
    private Boolean top = false;
    private String circleId = "";
    private boolean isMainPLat = true;
    private List<String> appIdList = new ArrayList<>();
    private boolean leftDataFlag = false;
    private boolean rightDataFlag = false;
    private int[] iconList = {R.drawable.icon_pingtaixz_blue, R.drawable.icon_pingtaixz_cyan,
            R.drawable.icon_pingtaixz_deep_green, R.drawable.icon_pingtaixz_green, R.drawable.icon_pingtaixz_orange,
            R.drawable.icon_pingtaixz_yellow, R.drawable.icon_pingtaixz_blue, R.drawable.icon_pingtaixz_cyan,
            R.drawable.icon_pingtaixz_deep_green, R.drawable.icon_pingtaixz_green, R.drawable.icon_pingtaixz_orange,
            R.drawable.icon_pingtaixz_yellow, R.drawable.icon_pingtaixz_orange};
    private boolean flag = false;
    private ArrayList<TopRightContentBean> rightList = new ArrayList<>();
    private String messageAppJson = "";
    private List<String> mtab = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private int mposition = 0;
    private ArrayList<RightHandButtonBean> rightHandList = new ArrayList<>();
    private ArrayList<RightHandButtonBean> rightResponseHandList = new ArrayList<>();
    private ArrayList<TopRightContentBean> cloudRightList = new ArrayList<>();
    private String mmappId = "";
    private String mmflowId = "";
    /**
     * Shared by the page title and the header menu, so back, home and finish from either place all
     * return the pull layout to its resting offset 0.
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
            // Finish behaves exactly like back: the fragment stays, only the header closes.
            onBackClick();
        }
    };
    private PlatformRightClickUtils platformRightClickUtils = null;
    private String meetSignMeetId = null;
    private String MEET_SIGN_DETAIL_BASE_URL = "/meeting-tool-web/meeting/to-sign-in?id=";
    private int REQUEST_CODE_GROUP_MEET_SIGN_PIC = 1012;
    private int REQUEST_SHOW_WATERMARK = 1013;

    @Override
    protected WorkFragmentPresenter createPresenter() {
        return new WorkFragmentPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_work;
    }

    @Override
    protected void initView() {
        pullExtendView = (NewPullExtendLayout) rootView.findViewById(R.id.pullExtendView);
        extend_header = (ExtendListHeader) rootView.findViewById(R.id.extend_header);
        commonTopMenuView = (CommonTopMenuView) rootView.findViewById(R.id.rv_top_navigation);

        rootView.findViewById(R.id.iv_title_left).setOnClickListener(this);
        commonTopMenuView.getMenuList();
        commonTopMenuView.setOnMenuItemClickListener(new SimpleMenuItemClickListener() {
        });
        pullExtendView.setInterceptTouchEventEnabled(false);
        rootView.findViewById(R.id.iv_icon_retract).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Moves by the full header list height in the negative direction, away from offset
                // 0, which back, home and the expand icon restore.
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
        if (getCommonTitle() != null) {
            getCommonTitle().setSimpleMenuItemClickListener(simpleMenuItemClickListener);
        }
        extend_header.commonTopMenuView.setOnMenuItemClickListener(simpleMenuItemClickListener);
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

        leftList = new ArrayList<>();//左侧列表
        workPlatformBeanList = new ArrayList<>();//主页平台布局
        newFlowingRecordBeanList = new ArrayList<>();//工作主页数据
        workRightKeyList = new ArrayList<>();//右侧关键字列表
        workRightList = new ArrayList<>();
        workLeftList = new ArrayList<>();//关键字检索左侧
        rlv_work.setNestedScrollingEnabled(false);
        rlv_work.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter keeps this list instance. Updates must change newFlowingRecordBeanList in
        // place and then notify the adapter; assigning a new list would leave the adapter on the
        // old one.
        workMessageAdapter = new WorkMessageNewAdapter(getActivity(), newFlowingRecordBeanList, dataJson);
        rlv_work.setAdapter(workMessageAdapter);
        //初始化拖拽平台
        initDragPlatform();

        workMessageAdapter.setOnApplyClickListener(this);

        // Must run after initDragPlatform, because mworkAdapter is created there and is
        // dereferenced here.
        initWorkPlatformItemClick();
        initPlatform();

        rootView.findViewById(R.id.iv_title_right).setOnClickListener(this);
        // This creates mTopList and workHeaderAdapter, which the search listener registered above
        // uses through filterData.
        initHeaderItemsView();
        initNavigation();
        initNoticeMessageView();
    }

    private void initviewPager() {
        FragmentManager fragmentManager = getChildFragmentManager();
        fragmentAdapter = new ViewPagerAdapter(fragmentManager, fragments, mtab);
        // Keeps up to 10 pages on each side alive, so switching tabs does not rebuild child
        // fragments that are already created.
        viewPager.setOffscreenPageLimit(10);
        viewPager.setScroll(false);
        viewPager.setAdapter(fragmentAdapter);
        // Tabs are created from the adapter's titles (mtab). The listener is added afterwards and
        // only records the position.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // mposition follows the current tab. Reselecting the same tab also refreshes it.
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
        rlv_platform.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mworkAdapter = new WorkNewAdapter(getActivity(), workPlatformBeanList, "");
        rlv_platform.setAdapter(mworkAdapter);


    }

    //显示指定的url
    private void showWebView(String url) {
        String transformUrl = CoreLib.getTransferFullUrl(url, true);
        SimpleWebFragment fragment = SimpleWebFragment.newInstance(transformUrl, "", false, true);
        // commitAllowingStateLoss does not throw if the state is already saved. In that case the
        // replacement may be lost when the fragment is restored.
        getChildFragmentManager().beginTransaction().replace(R.id.frameLayout, fragment).commitAllowingStateLoss();

    }

    private void initWorkPlatformItemClick() {

        mworkAdapter.setOnItemViewListener(new WorkNewAdapter.OnItemViewListener() {
            @Override
            public void onItemCheckChange(HomePlatformBean itemData, int position) {
                List<HomePlatformBean> list = itemData.getItems();
                if (list != null && list.size() > 0) {
                    // Sorts the group's own item list in place. Items with a sortcode come before
                    // items without one. For example, codes "3", "", "1" become "1", "3", "".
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
                            // Sortcodes must be decimal text within int range. Integer.valueOf
                            // throws NumberFormatException for anything else, and the dialog is
                            // never shown.
                            return Long.valueOf(Integer.valueOf(bean.getSortcode())).compareTo(Long.valueOf(Integer.valueOf(t1.getSortcode())));
                        }
                    });
                    ArrayList<String> mList = new ArrayList<>();
                    // The dialog reads mList in this order: group type first, then title.
                    mList.add(itemData.getGroupType());
                    mList.add(itemData.getTitle());
                    CommonDialogUtils.showListDialog(getActivity(), list, itemData.getTitle(), itemData.getPlatformSource(), mList);


                } else {
                    // Shown when a platform has a null or empty item list; no dialog opens.
                    UiUtil.showToast("暂无数据");
                }
            }
        });


    }

    /**
     * 头部过滤搜索
     */
    private void filterData(String content) {

        // mTopList is the adapter's list, so it is cleared and refilled in place. mTempTopList
        // keeps the full set. An empty query restores every entry.
        mTopList.clear();
        if (TextUtils.isEmpty(content)) {
            mTopList.addAll(mTempTopList);
        } else {
            for (MyTopMenuBean menuBean : mTempTopList) {
                // Title rows are always kept, so section headings remain while filtering. Every
                // menu bean needs a non-null name, or contains throws.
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
        headerRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        headerDatas = new ArrayList<>();
        // Handed to TopMenuAdapter by reference. Never reassign this field, because filterData
        // relies on mutating the same instance.
        mTopList = new ArrayList<>();
        workHeaderAdapter = new TopMenuAdapter(getActivity(), mTopList, "app_work");
        headerRecyclerView.setDragAdapter(workHeaderAdapter);
        workHeaderAdapter.setOnItemClickListener(this);
        workHeaderAdapter.setOnItemViewListener(this);
    }


    private void initNavigation() {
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
        mPopup = new PopupWindow(getActivity());
        // Fully transparent background; the inflated layout's own backdrop view is what the user
        // sees behind the list.
        mPopup.setBackgroundDrawable(new ColorDrawable(0));
        // The popup covers the whole screen so that v_backgroud receives every tap outside the
        // list and can dismiss it.
        mPopup.setWidth(ScreenUtils.getScreenWidth(CoreLib.getContext()));
        mPopup.setHeight(ScreenUtils.getScreenHeight(CoreLib.getContext()));
        choosePlatformFoots = new ArrayList<ChoosePlatformFoot>();

        View inflate = View.inflate(getActivity(), R.layout.layout_popup, null);
        expandableListView = (ExpandableListView) inflate.findViewById(R.id.elv_popup);
        View v_backgroud = inflate.findViewById(R.id.v_backgroud);

        mPopup.setContentView(inflate);

        myExtendableListViewAdapter = new MyExtendableListViewAdapter(getActivity(), choosePlatformFoots);
        expandableListView.setAdapter(myExtendableListViewAdapter);

        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {


                // Returning false leaves expand and collapse to ExpandableListView's default
                // handling.
                return false;
            }
        });
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {
                // Group index i and child index i1 select a child of choosePlatformFoots. Each
                // child must be a PlatformData, or the cast throws ClassCastException. Returning
                // true marks the click as handled.
                setPlatformData((PlatformData) choosePlatformFoots.get(i).getDataList().get(i1), false);
                mPopup.dismiss();
                return true;
            }
        });
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int i) {
                // Accordion behaviour: expanding one group collapses every other group, so at most
                // one stays open.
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
    }

    /**
     * Returns true when the back press was consumed. With the header pulled to the top, the first
     * back press only closes the header; the next one falls through to the caller.
     */
    public boolean onBackPressed() {
        if (top) {
            top = false;
            pullExtendView.smoothScrollTo(0);
            return true;
        }
        return false;
    }

    @Override
    public void isBindMacSuccess() {
        // Tells other screens to refresh the home drop-down, then asks for the priority work
        // circle with the current circleId, which starts as "".
        new UIEvent("event_update_home_xiala").post();
        TextUtils.isEmpty(CoreLib.getPlatformName());
        onGetPriorityWorkCircleId(circleId);
    }

    @Override
    public void checkBindFailed(boolean z) {
        // The failure tip is shown only when the flag is false; a true flag produces no message.
        if (!z) {
            showError(getString(R.string.work_platform_change_failed_tip));
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registers each view under its frame key so that base-frame configuration can apply to
        // it.
        initBaseFrameDemo(
                new BaseControlBean("app_work_main", rootView.findViewById(R.id.ll_normal_page)),
                new BaseControlBean("app_work_main_zptxz", rlv_platform),
                new BaseControlBean("app_work_main_gzxx", rlv_work),
                new BaseControlBean("app_work_pull", pullExtendView),
                new BaseControlBean("app_work_leftaction", getCommonTitle().getLeftImage()),
                new BaseControlBean("app_work_rightaction", getCommonTitle().getRightImage())
        );
        // The local frame list depends on whether this is a release build. Only the floor1 and
        // floor2 entries are used, to set the two section titles; other floor types are ignored.
        List<BaseFrameBean> beans = BaseFrameBean.getLocalBaseFrameList(EnvironmentConfig.Companion.getInstance().isReleaseVersion());
        if (beans != null && beans.size() > 0) {
            for (BaseFrameBean frameBean : beans) {
                if (TextUtils.equals("app_frame_work_main_floor1", frameBean.getFloorType())) {
                    // An empty floor title falls back to the built-in heading text.
                    tv_work_pfm.setText(TextUtils.isEmpty(frameBean.getFloorTitle()) ? "主平台选择" : frameBean.getFloorTitle());
                } else if (TextUtils.equals("app_frame_work_main_floor2", frameBean.getFloorType())) {
                    tv_work_news.setText(TextUtils.isEmpty(frameBean.getFloorTitle()) ? "工作消息" : frameBean.getFloorTitle());
                }
            }
        }
    }


}
