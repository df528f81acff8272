/*
 * Shows one tab of platform entries and, for three tab types, a paged work list loaded through the
 * presenter. initView reads the tab type into mtype, and initWorkView and initDragPlatform choose
 * the adapter that mtype calls for. initData then fills mDatas through changePageShowType or
 * initMainPlatForm, selects the first entry and asks the presenter for its first page. The
 * presenter callbacks rebuild mbeanlist behind a header row and share the paging state in
 * mpageNum, mposition, misScroll and isone. Taps go through the startUrl overloads to web screens
 * or router screens, and apply runs a camera, watermark and face-match chain that ends on a
 * meeting sign-in page.
 */
package dorletec.com.friendcirclemodule.friendcircle.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dorletec.com.friendcirclemodule.R;
import dorletec.com.friendcirclemodule.friendcircle.adapter.BlogCloudAdapter;
import dorletec.com.friendcirclemodule.friendcircle.adapter.BlogNewAdapter;
import dorletec.com.friendcirclemodule.friendcircle.adapter.BlogPlatformDragAdapter;
import dorletec.com.friendcirclemodule.friendcircle.bean.CustomOutSideAddBean;
import dorletec.com.friendcirclemodule.friendcircle.cloud.contract.IOutSideAddContract;
import dorletec.com.friendcirclemodule.friendcircle.presenter.OutSideAddPresenter;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.BaseControlBean;
import com.zenvatra.corelib.bean.BaseFrameBean;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.CustomDropDownBoxBean;
import com.zenvatra.corelib.bean.FlowingRecordBean;
import com.zenvatra.corelib.bean.RightInfinitudeBean;
import com.zenvatra.corelib.bean.work.WorkMessageContentBean;
import com.zenvatra.corelib.bean.yuanyuzhou.SmallBean;
import com.zenvatra.corelib.bean.yuanyuzhou.WorkMyBean;
import com.zenvatra.corelib.bean.yuanyuzhou.WorkSpecialBean;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.secret.CoreConstant;
import com.zenvatra.corelib.utils.BitmapLoader;
import com.zenvatra.corelib.utils.FaceCompareUtils;
import com.zenvatra.corelib.utils.FileUtils;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.ScreenUtils;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.corelib.utils.http.DownLoadFileUtils;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.corelib.utils.router.provider.IWorkModuleApplyAndCheckService;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxFragment;
import com.zenvatra.coreuimodule.base.adapter.WorkMessageNewAdapter;
import com.zenvatra.coreuimodule.base.adapter.WrapContentLinearLayoutManager;
import com.zenvatra.coreuimodule.base.clipimage.AddWaterMarkImageActivity;
import com.zenvatra.coreuimodule.base.inter.EnvironmentConfig;
import com.zenvatra.coreuimodule.base.rxpermission.RxPermissions;
import com.zenvatra.coreuimodule.base.top.SimpleMenuItemClickListener;
import com.zenvatra.coreuimodule.base.top.bean.MyTopMenuBean;
import com.zenvatra.coreuimodule.base.top.bean.UpdateMenuBean;
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils;
import com.zenvatra.coreuimodule.base.utils.CommonUtils;
import com.zenvatra.coreuimodule.base.utils.RightKeyClickUtils;
import com.zenvatra.coreuimodule.base.utils.image.ISaveUserHeadPhotoContract;
import com.zenvatra.coreuimodule.base.utils.image.SaveUserHeadPhotoPresenter;
import com.zenvatra.coreuimodule.base.web.SimpleWebActivity;
import com.zenvatra.coreuimodule.base.web.SimpleWebFragment;
import com.zenvatra.coreuimodule.base.widget.CommonTopMenuView;
import com.zenvatra.coreuimodule.base.widget.DraggableGridViewPager;
import com.zenvatra.coreuimodule.base.widget.layoutmanager.PagerGridSnapHelper;
import com.zenvatra.coreuimodule.base.widget.pullextendview.adapter.RvIndexAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.opencv.android.CameraActivity;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 博客首页发现
 */
public class BlogWebFragment extends MyBaseRxFragment<OutSideAddPresenter> implements View.OnClickListener,
        ISaveUserHeadPhotoContract.IView, MultiItemTypeAdapter.OnItemClickListener,
        WorkMessageNewAdapter.OnApplyClickListener, IOutSideAddContract.IView {

    private RelativeLayout rl_workplatform;
    private LinearLayout ll_work_content;
    private CommonTopMenuView commonTopMenuView;
    private LinearLayout ll_no;

    private static final String KEY_FROM_URL = "key_from_url";

    private RecyclerView rlv_index;

    private TextView tv_work_pfm;
    private TextView tv_work_news;
    private String url;

    private PagerGridSnapHelper pageSnapHelper;

    private RvIndexAdapter rvIndexAdapter;
    private RecyclerView rlv_work;
    private String acceptanceUrl;

    /**
     * onActivityResult uses these two request codes to tell the camera step from the watermark
     * step, so they must stay different from each other and from any other code this fragment
     * starts activities with.
     */
    private final static int REQUEST_CODE_GROUP_MEET_SIGN_PIC = 2022;
    private static final int REQUEST_SHOW_WATERMARK = 2025;
    private String userHeadPhoto;

    //会议相关
    private String meetingId;
    private String previewUrl;
    private String sceneId;
    private String workId;

    private String meetingUrl = "/meeting-tool-web/meeting/to-sign-in?id=";

    /**
     * The platform list's scroll listener sets this flag: true when the list can no longer scroll
     * up, false otherwise. The same value is written to the shared CoreLib.istop flag at the same
     * moment.
     */
    public boolean mistop = true;
    public boolean isFileType = false;
    /**
     * mtype holds the tab_type argument. The values sqsjyxglzpt, zdyywzx and zdydcxm switch the
     * fragment to the BlogCloudAdapter work list, and every other value uses BlogNewAdapter. Many
     * branches below compare against these same strings, so a new tab type must be added to each
     * of them.
     */
    private String mtype, mct, mpt;
    /**
     * The one-based page of the work list. Selecting a platform item resets it to 1. Each
     * load-more path increments it before the request, and the callbacks treat page 1 as the
     * signal to clear mbeanlist and re-add the header row.
     */
    private int mpageNum = 1;
    /**
     * -1 means the next onResultList replaces the whole list. Any other value is the mbeanlist
     * index of the row being expanded, and the received children are inserted right after that
     * row.
     */
    private int mposition = -1;
    /**
     * True until the first list callback after initMainPlatForm. That first callback does a full
     * notifyDataSetChanged, and later callbacks use a ranged change notification instead.
     */
    private boolean isone = true;
    private String format = "";
    private String applicationType = "";
    /**
     * Raw tree records received in onResultList, kept beside the rows built from them.
     * startUrl(ListBean) looks up a row's record here by appId and title, and getlistbean walks
     * parent links through this list.
     */
    private ArrayList<RightInfinitudeBean> mInfinitudeBeans = new ArrayList<>();
    /**
     * getbeanflowid writes this as a side effect. It is cleared right before that call so that a
     * URL without a flowId leaves it empty.
     */
    private String mflowid = "";//子流程id
    private BlogNewAdapter mworkAdapter;
    private BlogPlatformDragAdapter customPlatformAdapter;
    private BlogCloudAdapter mBlogCloudAdapter;
    /**
     * apply reads records from this list by position. initWorkView creates it empty.
     */
    private List<FlowingRecordBean.ListBean> newFlowingRecordBeanList;

    private CloudFriendCircleFragment friendCircleFragment;

    /**
     * Returns the live list itself, so a caller sees, and can change, the same items that the
     * adapters display.
     */
    public List<CustomDropDownBoxBean.ItemsBean> getmDatas() {
        return mDatas;
    }

    /**
     * The platform items of this tab. customPlatformAdapter, mBlogCloudAdapter and mworkAdapter
     * are all built on this same list object, which is why the code clears and refills it in place
     * instead of replacing it.
     */
    private List<CustomDropDownBoxBean.ItemsBean> mDatas = new ArrayList<>();
    /**
     * Rows of the work list. Index 0 is a marker row whose appName is "mbeanlisttitle". Every
     * reset (page 1, or mposition -1 in onResultList) re-adds it, so real rows start at index 1.
     */
    private List<WorkSpecialBean.ListBean> mbeanlist = new ArrayList<>();
    /**
     * JSON built from appIdList at the end of initMainPlatForm. The tv_more click hands it to the
     * work list screen.
     */
    private String dataJson = "";
    /**
     * appId of the selected zdyywzx item, or "" when it has none. Its prefix chooses which
     * presenter request loads and pages the list, and the callbacks copy it onto every row they
     * build.
     */
    private String mappId = "";
    private ArrayList<String> appIdList = new ArrayList<>();
    /**
     * Set to true once a page comes back with fewer than 10 entries, or empty. The
     * scroll-triggered load-more then returns early until a later page of 10 or more clears it.
     */
    private boolean misScroll = false;

    /**
     * The platform item currently selected. The load-more paths and onsmall_work read its
     * flowEnName, appCode, fileType and applicationType, so they depend on initMainPlatForm or an
     * item tap having set it first.
     */
    private CustomDropDownBoxBean.ItemsBean selectBean;
    private RecyclerView rlv_platform;
    /**
     * Created at the end of initDragPlatform. Each request path shows it, and each presenter
     * callback and download callback dismisses it behind a null check.
     */
    private AlertDialog progressDialog;
    private IWorkModuleApplyAndCheckService iWorkModuleApplyAndCheckService;

    /**
     * Holds the "mid" value read from a meeting record in apply. After a successful face match it
     * is appended to MEET_SIGN_DETAIL_BASE_URL to build the sign-in page.
     */
    private String meetSignMeetId = null;
    private String MEET_SIGN_DETAIL_BASE_URL = "/meeting-tool-web/meeting/to-sign-in?id=";

    public CustomDropDownBoxBean.ItemsBean getSelectBean() {
        return selectBean;
    }

    /**
     * @param tabType 标签类型
     * @return 对应的fragment
     */
    public static BlogWebFragment newFragment(String tabType) {
        // The tab type is stored under "tab_type". initView reads it back with getString, which
        // returns it because the Serializable stored here is a String.
        BlogWebFragment simpleWebFragment = new BlogWebFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("tab_type", tabType);
        simpleWebFragment.setArguments(bundle);
        return simpleWebFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_zidingyi_net_page;
    }

    @Override
    protected void initView() {
        Bundle args = getArguments();
        if (args != null) {
            // mtype has to be set before initWorkView runs, because initDragPlatform picks the
            // adapter and the listeners by this value.
            mtype = args.getString("tab_type");
        }
        // A child web page is embedded only when url already holds text at this point.
        if (!TextUtils.isEmpty(url)) {
            SimpleWebFragment simpleWebFragment = SimpleWebFragment.newInstance(url, "", false, false);
            getChildFragmentManager().beginTransaction().replace(R.id.frameLayout_web, simpleWebFragment).commitAllowingStateLoss();
        }

        rl_workplatform = rootView.findViewById(R.id.rl_workplatform);
        tv_work_pfm = rootView.findViewById(R.id.tv_work_pfm);
        tv_work_news = rootView.findViewById(R.id.tv_work_news);
        ll_work_content = rootView.findViewById(R.id.ll_work_content);
        commonTopMenuView = rootView.findViewById(R.id.rv_top_navigation);

        ll_no = rootView.findViewById(R.id.ll_no);

        commonTopMenuView.getMenuList();
        commonTopMenuView.setOnMenuItemClickListener(new SimpleMenuItemClickListener() {
        });

        // initWorkView builds the adapters and the progress dialog. The enter-platform button
        // below does nothing until initMainPlatForm or a tap has set selectBean.
        initWorkView();
        // Only the three work-list tab types show the enter button. Two of them label it "进入平台",
        // and sqsjyxglzpt labels it "进入发布".
        if (TextUtils.equals(mtype, "zdyywzx") || TextUtils.equals(mtype, "zdydcxm") || TextUtils.equals(mtype, "sqsjyxglzpt")) {
            rootView.findViewById(R.id.enter_platform_ll).setVisibility(View.VISIBLE);
            TextView tv_nameee = rootView.findViewById(R.id.tv_nameee);
            if (TextUtils.equals(mtype, "zdyywzx") || TextUtils.equals(mtype, "zdydcxm")) {
                tv_nameee.setText("进入平台");
            } else {
                tv_nameee.setText("进入发布");
            }
            rootView.findViewById(R.id.enter_platform_ll).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (selectBean != null) {
                        startUrl(selectBean, null);
                    }
                }
            });

        } else {
            rootView.findViewById(R.id.enter_platform_ll).setVisibility(View.GONE);
        }
    }

    /**
     * Finds the list views and turns off nested scrolling for rlv_work. rlv_platform must be found
     * before initDragPlatform runs, because that method sets its layout manager, adapter and
     * load-more listener.
     */
    private void initWorkView() {
        rlv_index = rootView.findViewById(R.id.rlv_index);
        rootView.findViewById(R.id.tv_more).setOnClickListener(this);
        rlv_platform = rootView.findViewById(R.id.rlv_platform);
        rlv_work = rootView.findViewById(R.id.rlv_work);
        rlv_work.setLayoutManager(new LinearLayoutManager(getActivity()));
        rlv_work.setNestedScrollingEnabled(false);


        newFlowingRecordBeanList = new ArrayList<>();

        //初始化平台列表
        initDragPlatform();
        //滑动到顶部的状态处理
        rlv_platform.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The top test runs only once scrolling has settled. canScrollVertically(-1) being
                // false means nothing is left above, so the list is at its top.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!rlv_platform.canScrollVertically(-1)) {
                        //滑到顶部了
                        mistop = true;
                        CoreLib.istop = true;
                    } else {
                        mistop = false;
                        CoreLib.istop = false;
                    }

                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Wires the sort toggle, then attaches an adapter to rlv_platform according to mtype:
     * BlogCloudAdapter plus a scroll-paging listener for the three work-list types, BlogNewAdapter
     * for the others. The progress dialog is created last.
     */
    private void initDragPlatform() {
        rootView.findViewById(R.id.tv_work_pfm_sort).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The edit state is flipped first and then tested. A false value after the flip
                // means the user has just left edit mode, so the order as the user left it is sent
                // by updateSort and the label goes back to "排序".
                customPlatformAdapter.setEditState(!customPlatformAdapter.isEditState());
                customPlatformAdapter.notifyDataSetChanged();
                if (!customPlatformAdapter.isEditState()) {
                    updateSort(customPlatformAdapter.getItemsBeans());
                }
                (( TextView ) view ).setText(customPlatformAdapter.isEditState() ? "完成" : "排序" );
            }
        });
        // WrapContentLinearLayoutManager lays rlv_platform out as a vertical list for both adapter
        // choices.
        rlv_platform.setLayoutManager(new WrapContentLinearLayoutManager(getActivity(), WrapContentLinearLayoutManager.VERTICAL, false));

        customPlatformAdapter = new BlogPlatformDragAdapter(getActivity(), 0, mDatas);


        // The two lists are cleared before the adapter is created on them, so the cloud adapter
        // starts empty. initMainPlatForm fills both lists later and notifies.
        if (TextUtils.equals(mtype, "sqsjyxglzpt") || TextUtils.equals(mtype, "zdyywzx") || TextUtils.equals(mtype, "zdydcxm")) {
            mDatas.clear();
            mbeanlist.clear();
            mBlogCloudAdapter = new BlogCloudAdapter(getActivity(), mbeanlist, mDatas, mtype);
            rlv_platform.setAdapter(mBlogCloudAdapter);
            // This listener is set through the single-listener setter. RecyclerView calls it as
            // well as the top-tracking listener that initWorkView adds afterwards.
            rlv_platform.setOnScrollListener(new RecyclerView.OnScrollListener() {
                /**是否在向下滑动*/
                boolean isSlidingToLast = false;

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // 最后一个完全可见的位置
                        int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                        // Loading starts only after scrolling stops, when the last item is fully
                        // visible and the last drag went downward. For example, a header plus 10
                        // rows gives 11 items, so itemCount is 10 and a fully visible position 10
                        // triggers loading.
                        int itemCount = layoutManager.getItemCount() - 1;
                        // 最后一个item完全可见
                        if (lastVisibleItemPosition == itemCount && isSlidingToLast) {
                            //加载更多功能的代码
                            if (misScroll) {
                                // misScroll stops the request when the previous page was short or
                                // empty, so reaching the bottom again does not fetch pages that do
                                // not exist.
                                return;
                            }
                            // Requests the next page of the selected item's special work list,
                            // using its flowEnName and appCode.
                            if (TextUtils.equals(mtype, "sqsjyxglzpt")) {
                                progressDialog.show();
                                mpageNum++;
                                mPresenter.getSpecialWorklist(selectBean.getFlowEnName(), mpageNum, selectBean.getAppCode());
                            }
                            if (TextUtils.equals(mtype, "zdyywzx")) {
                                // For zdyywzx the paging request depends on the selected appId and
                                // type. A video app re-runs getsearchvideo without advancing the
                                // page. A discussion app and an applicationType "41" app advance
                                // mpageNum first, and the "41" case then calls getinfoList when
                                // the item has a fileType and getsmall_work otherwise. Other apps
                                // get no next page here.
                                if (mappId.startsWith("xysppt")) {
                                    progressDialog.show();
                                    mPresenter.getsearchvideo();
                                } else if (mappId.startsWith("xytppt")) {
                                    progressDialog.show();
                                    mpageNum++;
                                    mPresenter.getmeetWorklist("", format, "", "screen", mpageNum);
                                } else if (TextUtils.equals(applicationType, "41")) {
                                    progressDialog.show();
                                    mpageNum++;
                                    if (!TextUtils.isEmpty(selectBean.getFileType())) {
                                        isFileType = true;
                                        mPresenter.getinfoList(selectBean, mpageNum);
                                    } else {
                                        mPresenter.getsmall_work(mappId, format, "", mpageNum);
                                    }
                                }
                            }
                        }
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // 大于0表示正在向下滚动
                    if (dy > 0) {
                        isSlidingToLast = true;
                    } else {
                        isSlidingToLast = false;
                    }
                }
            });
            // Handles taps on both row kinds of the cloud adapter: platform items from mDatas go
            // to onItemCheckChange, and work rows from mbeanlist go to onTitleItemCheckChange.
            mBlogCloudAdapter.setOnItemViewListener(new BlogCloudAdapter.OnItemViewListener() {
                @Override
                public void onItemCheckChange(CustomDropDownBoxBean.ItemsBean item, int position) {
                    // Infinitude platform items open directly through startUrl. All other items
                    // become the new selection, and their work list is reloaded from page 1.
                    if (item.isInfinitude()) {
                        // When the item's remarks carry the marker and CoreLib.mdata is "0", the
                        // upgrade dialog is shown and the return skips navigation. The dialog's
                        // confirm button opens the upgrade page in a web screen.
                        if (!TextUtils.isEmpty(item.getRemarks()) && item.getRemarks().contains("yyzsbydbsj") && TextUtils.equals(CoreLib.mdata, "0")) {
                            CommonDialogUtils.showConfirmDialog(getActivity(), "取消", "升级", "该功能当前版本无法使用，如要使用，请升级版本。", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(CoreLib.getTransferFullUrl("https://upgrade.example/uoqid/odzid?appId=zjznsc&blockId=cpsqfl-index-20220803100327-JPqCoYLm&contentId=923686844686794752&floorflowId=main-products&dataType=1"));

                                }
                            });
                            return;
                        }
                        // The name list passed to startUrl holds the group name and the title.
                        // getNoEmptyText keeps a null value out of this list.
                        ArrayList<String> arrayList = new ArrayList<>();
                        arrayList.add(StringUtils.getNoEmptyText(item.getGroupName()));
                        arrayList.add(StringUtils.getNoEmptyText(item.getTitle()));
                        startUrl(item, arrayList);
                    } else {
                        // Every click flag is cleared before the tapped item is marked, so only
                        // one item shows as selected. mpageNum goes back to 1 so the callback
                        // replaces the rows.
                        for (int i = 0; i < mDatas.size(); i++) {
                            mDatas.get(i).setClick(false);
                        }
                        item.setClick(true);
                        mpageNum = 1;
                        progressDialog.show();
                        selectBean = item;
                        if (TextUtils.equals(mtype, "sqsjyxglzpt")) {
                            mPresenter.getSpecialWorklist(item.getFlowEnName(), mpageNum, item.getAppCode());
                        } else if (TextUtils.equals(mtype, "zdydcxm")) {
                            mPresenter.getdatalist(item.getAppId(), "", format, "", "", "");
                        } else {
                            // The app and flow ids are also written to the shared CoreLib fields.
                            // applicationType is stored for the load-more paths and for tagging
                            // the rows built in the callbacks.
                            mappId = TextUtils.isEmpty(item.getAppId()) ? "" : item.getAppId();
                            CoreLib.Cloudappid = mappId;
                            CoreLib.CloudflowId = TextUtils.isEmpty(item.getFlowId()) ? "" : item.getFlowId();
                            applicationType = item.getApplicationType();
                            if (mappId.startsWith("xysppt")) {
                                mPresenter.getsearchvideo();
                            } else if (mappId.startsWith("xytppt")) {
                                mPresenter.getmeetWorklist("", format, "", "screen", mpageNum);
                            } else if (TextUtils.equals(applicationType, "41")) {
                                if (!TextUtils.isEmpty(item.getFileType())) {
                                    isFileType = true;
                                    mPresenter.getinfoList(item, mpageNum);
                                } else {
                                    mPresenter.getsmall_work(mappId, format, "", mpageNum);
                                }
                            } else {//分享应用
                                // With mposition at -1, onResultList replaces the whole list with
                                // the tree for this app.
                                mposition = -1;
                                mPresenter.getRightInfinitudeListData(null, TextUtils.isEmpty(item.getAppId()) ? "" : item.getAppId(), "");
                            }
                        }
                    }

                }

                // Infinitude rows with children expand or collapse in place. Infinitude rows
                // without children open through startNextUrl, falling back to startUrl. Every
                // other row downloads its source material with fileDownloadUrl.
                @Override
                public void onTitleItemCheckChange(WorkSpecialBean.ListBean item, int position) {
                    if (item.isInfinitude()) {
                        if (item.isHasChildren()) {
                            //获取子流程
                            int size = mbeanlist.size();
                            // To collapse, removelist gathers all descendants recursively and
                            // removes them from mbeanlist. For example, if B and C are children of
                            // A and D is a child of B, collapsing A removes B, D and C.
                            if (item.isExpanded()) {
                                item.setExpanded(!item.isExpanded());
                                List<WorkSpecialBean.ListBean> listBeans = removelist(item.getChildList());
                                if (listBeans != null && listBeans.size() > 0) {
                                    mbeanlist.removeAll(listBeans);
                                }
                                // Rows were removed, so the whole list is refreshed.
                                mBlogCloudAdapter.notifyDataSetChanged();
                            } else {
                                // To expand, the row's position is kept in mposition. onResultList
                                // uses it as an mbeanlist index to insert the fetched children
                                // right after this row.
                                item.setExpanded(!item.isExpanded());
                                mposition = position;
                                progressDialog.show();
                                mflowid = "";
                                // getbeanflowid has to run before the request is built, because it
                                // writes mflowid as a side effect of parsing the URL.
                                String beanappid = getbeanflowid(item.getUrl());
                                // Ids parsed from the row's URL take precedence, and the row's own
                                // appId and flowId are the fallback. mflowid is cleared first, so
                                // a URL without a flowId falls back to the row's flowId.
                                mPresenter.getRightInfinitudeListData(null, TextUtils.isEmpty(beanappid) ? item.getAppId() : beanappid, TextUtils.isEmpty(mflowid) ? item.getFlowId() : mflowid);
                            }
                        } else {
                            // startNextUrl returns true when the row's remarks have already been
                            // handled by the right-key routing. Otherwise the row's own URL is
                            // opened.
                            if (!startNextUrl(item)) {
                                startUrl(item);
                            }
                        }
                    } else {
                        // The dialog is shown here and dismissed by the download's success or
                        // failure callback.
                        progressDialog.show();
                        fileDownloadUrl(item.getSourceMaterialMap());
                    }

                }
            });
        } else {
            // Tab types outside the three work-list types show the platform entries with
            // BlogNewAdapter. Its tap callback applies the same upgrade gate and then opens the
            // entry.
            BlogNewAdapter wms = mworkAdapter = new BlogNewAdapter(getActivity(), mDatas);
            rlv_platform.setAdapter(wms);
            mworkAdapter.setOnItemViewListener(new BlogNewAdapter.OnItemViewListener() {
                @Override
                public void onItemCheckChange(CustomDropDownBoxBean.ItemsBean item, int position) {

                    if (!TextUtils.isEmpty(item.getRemarks()) && item.getRemarks().contains("yyzsbydbsj") && TextUtils.equals(CoreLib.mdata, "0")) {
                        CommonDialogUtils.showConfirmDialog(getActivity(), "取消", "升级", "该功能当前版本无法使用，如要使用，请升级版本。", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(CoreLib.getTransferFullUrl("https://upgrade.example/uoqid/odzid?appId=zjznsc&blockId=cpsqfl-index-20220803100327-JPqCoYLm&contentId=923686844686794752&floorflowId=main-products&dataType=1"));

                            }
                        });
                        return;
                    }
                    ArrayList<String> arrayList = new ArrayList<>();
                    // position indexes mDatas while item is the tapped entry, so the name list
                    // carries the group name and title of mDatas at that position followed by the
                    // tapped item's title.
                    arrayList.add(mDatas.get(position).getGroupName());
                    arrayList.add(mDatas.get(position).getTitle());
                    arrayList.add(item.getTitle());
                    startUrl(item, arrayList);
                }
            });
        }

        // The listeners above only use progressDialog when they are invoked, so creating it after
        // them is enough.
        progressDialog = CommonDialogUtils.getProgressDialog(getActivity());


    }


    /**
     * Downloads a material file, reads its contents and chooses a viewer from the file type: video
     * goes to a web screen through a FileProvider URI, images go to the picture viewer, "zjs"
     * files lead to a JSON url field that is opened, and anything else goes to the system's file
     * intent. Nothing is opened when the contents read back empty.
     */
    public void fileDownloadUrl(WorkMyBean.SourceMaterialMapBean sourceMaterialMapBean) {
        String url = BaseImageUtils.getFileDownloadUrl(sourceMaterialMapBean.getId());
        String fileName = sourceMaterialMapBean.getOriginalName();
        DownLoadFileUtils.downLoadFile(url, fileName, new DownLoadFileUtils.DownloadListener() {
            @Override
            public void onDownloadSuccess(File file) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                String filePath = file.getAbsolutePath();
                String upLoadUrl = FileUtils.readFile(filePath);
                try {
                    if (!TextUtils.isEmpty(upLoadUrl)) {
                        String fileType = sourceMaterialMapBean.getFileType();
                        // The type match is case-sensitive. Only "MP4" and "MOV" have upper-case
                        // entries, so a type such as "AVI" falls through to the generic file
                        // intent.
                        if (TextUtils.equals(fileType, "mp4") || TextUtils.equals(fileType, "MP4") || TextUtils.equals(fileType, "avi") || TextUtils.equals(fileType, "flv")
                                || TextUtils.equals(fileType, "mkv") || TextUtils.equals(fileType, "mov") || TextUtils.equals(fileType, "MOV") || TextUtils.equals(fileType, "wmv")
                                || TextUtils.equals(fileType, "asf") || TextUtils.equals(fileType, "m4v") || TextUtils.equals(fileType, "rm") || TextUtils.equals(fileType, "rmvb")
                                || TextUtils.equals(fileType, "3gp")) {
                            // The authority is the package name plus ".fileProvider", and it must
                            // match a FileProvider declared under that authority, or getUriForFile
                            // throws.
                            Uri fileUri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".fileProvider", file);
                            ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(fileUri.toString(), false);
                        } else if (TextUtils.equals(fileType, "png") || TextUtils.equals(fileType, "jpg") || TextUtils.equals(fileType, "jpeg") || TextUtils.equals(fileType, "gif")
                                || TextUtils.equals(fileType, "bmp") || TextUtils.equals(fileType, "tiff") || TextUtils.equals(fileType, "svg") || TextUtils.equals(fileType, "heic")) {
                            ARouterUtils.getIMARouter().goChatPicScanActivity(2, file.getPath());
                        } else if (TextUtils.equals(fileType, "zjs")) {
                            // For "zjs" the contents read above are treated as a path to a second
                            // file. That second file's text must be JSON with a "url" field, and a
                            // non-empty url is opened after CoreLib.getTransferFullUrl.
                            String fileUrl = FileUtils.readFile(new File(upLoadUrl).getAbsolutePath());
                            try {
                                if (!TextUtils.isEmpty(fileUrl)) {
                                    JSONObject fileObject = new JSONObject(fileUrl);
                                    String jumpUrl = fileObject.getString("url");
                                    if (!TextUtils.isEmpty(jumpUrl)) {
                                        ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(CoreLib.getTransferFullUrl(jumpUrl));
                                    }
                                }
                            } catch (JSONException jsonException) {
                                jsonException.printStackTrace();
                            }
                        } else {
                            getActivity().startActivity(FileUtils.getFileIntent(file));
                        }
                    }
                } catch (Exception e) {
                    // Any failure while choosing or starting the viewer is only printed. The
                    // dialog has already been dismissed, so the user sees nothing open.
                    e.printStackTrace();
                }
            }

            // On failure the dialog is dismissed and the error message is shown in a toast after a
            // fixed prefix.
            @Override
            public void onDownLoadFail(String errorMsg) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                UiUtil.showToast("文件下载失败：" + errorMsg);
            }

            @Override
            public void onDownloading(int progress) {
            }
        });
    }

    /**
     * Collects a subtree depth-first: each child is added before its own children. A null or empty
     * input gives an empty list, never null. The parameter hides the field of the same name, so
     * only the passed children are walked.
     */
    private List<WorkSpecialBean.ListBean> removelist(List<WorkSpecialBean.ListBean> mbeanlist) {
        List<WorkSpecialBean.ListBean> removelist = new ArrayList<>();
        if (mbeanlist != null && mbeanlist.size() > 0) {
            for (int i = 0; i < mbeanlist.size(); i++) {
                WorkSpecialBean.ListBean listBean = mbeanlist.get(i);
                removelist.add(listBean);
                if (listBean.getChildList() != null && listBean.getChildList().size() > 0) {
                    List<WorkSpecialBean.ListBean> listBeans = removelist(listBean.getChildList());
                    removelist.addAll(listBeans);
                }
            }
        }
        return removelist;
    }

    /**
     * 解析url中的appId，并记录其中的子流程id
     */

    private String getbeanflowid(String url) {
        // Returns the appId from the URL's query and, as a side effect, stores any flowId in
        // mflowid. A value that does not already contain the org code gets it appended. For
        // example, "x?appId=a1&flowId=f9" with org code "ORG" returns "a1ORG" and sets mflowid to
        // "f9ORG". The placeholders "#appId" and "#flowId" are ignored, and flowId is read only
        // when the URL contains "appId=".
        String bool = "";
        if (TextUtils.isEmpty(url)) {
            return bool;
        }
        if (url.contains("appId=")) {
            String[] strings = url.split("&");
            for (String s : strings) {
                if (s.contains("appId=")) {
                    String[] split = s.split("appId=");
                    // The URL is split on "&" only, so the first parameter still carries the path
                    // and "?". Splitting that piece on "appId=" puts the value in the second
                    // element. For example, "x?appId=a1" splits into "x?" and "a1".
                    if (split.length > 1 && !TextUtils.equals("#appId", split[1])) {
                        bool = split[1];
                    }
                }
                if (s.contains("flowId=")) {
                    String[] split = s.split("flowId=");
                    if (split.length > 1 && !TextUtils.equals("#flowId", split[1])) {
                        String flowidd = split[1];
                        if (!TextUtils.isEmpty(flowidd)) {
                            if (!flowidd.contains(CoreLib.getOrgCode())) {
                                mflowid = flowidd + CoreLib.getOrgCode();
                            } else {
                                mflowid = flowidd;
                            }
                        }
                    }
                }

            }
        }
        // The org code is appended only to a non-empty appId, so a URL without an appId still
        // returns "".
        if (!TextUtils.isEmpty(bool) && !bool.contains(CoreLib.getOrgCode())) {
            bool += CoreLib.getOrgCode();
        }
        return bool;
    }

    /**
     * 下一级跳转，书写格式遵照右键功能
     */

    private Boolean startNextUrl(WorkSpecialBean.ListBean item) {
        // Reads the row's remarks as a JSON object of string values. "describes" and "redirectUrl"
        // are pulled out and all keys go into a map for RightKeyClickUtils. Empty remarks or any
        // parse error return false, so the caller opens the row's URL instead.
        try {
            if (TextUtils.isEmpty(item.getRemarks())) {
                return false;
            }
            JSONObject jsonObject = new JSONObject(item.getRemarks());
            String describe = "";
            String CrossNode = "";
            HashMap<String, Object> jsonObjectMap = new HashMap<>();
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                String value = jsonObject.getString(key);
                if (TextUtils.equals("describes", key)) {
                    describe = value;
                }
                if (TextUtils.equals("redirectUrl", key)) {
                    CrossNode = value;
                }
                jsonObjectMap.put(key, value);
            }

            // Given a describes value but no redirectUrl, the row's own URL becomes the target.
            if (!TextUtils.isEmpty(describe) && TextUtils.isEmpty(CrossNode) && !TextUtils.isEmpty(item.getUrl())) {  //describe有值，redirectUrl无值
                CrossNode = item.getUrl();
            }

            return RightKeyClickUtils.dealRightKeyClick(getActivity(), describe, CrossNode, jsonObjectMap);

        } catch (Exception e) {
            return false;
        }

    }


    //加载更多
    @Override
    public void onLoadMoreRequested() {
        // Called by the load-more wrapper of the base class. If the first page holds fewer than 10
        // entries, header row included, the wrapper gets setLoadOver(false) and no request is
        // made. For example, a header plus 8 rows counts as 9 and stops here.
        super.onLoadMoreRequested();
        if (mpageNum == 1 && mbeanlist != null && mbeanlist.size() < 10) {
            loadMoreWrapper.setLoadOver(false);
            return;
        }
        // Only sqsjyxglzpt and applicationType "41" apps under zdyywzx send a next-page request
        // from this path. Both reuse selectBean, so it must already be set.
        if (TextUtils.equals(mtype, "sqsjyxglzpt")) {
            mpageNum++;
            mPresenter.getSpecialWorklist(selectBean.getFlowEnName(), mpageNum, selectBean.getAppCode());
        }
        if (TextUtils.equals(mtype, "zdyywzx")) {
            mpageNum++;
            if (TextUtils.equals(applicationType, "41")) {
                if (!TextUtils.isEmpty(selectBean.getFileType())) {
                    isFileType = true;
                    mPresenter.getinfoList(selectBean, mpageNum);
                } else {
                    mPresenter.getsmall_work(mappId, format, "", mpageNum);
                }
            }
        }
    }

    /**
     * 子流程
     */
    @Override
    public void onselectThirdList(List<WorkSpecialBean.ListBean> list) {
        // Shares one pattern with the other page callbacks: dismiss the dialog, note the old size,
        // reset to the header on page 1, append, and set misScroll and hasMore from the received
        // count.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // The size is taken before the list changes, so the ranged notify below covers as many
        // rows as the list held before.
        int size = mbeanlist.size();
        // A first page replaces all rows and starts again with the header marker row, so the
        // adapter keeps its header at index 0.
        if (mpageNum == 1) {
            mbeanlist.clear();
            WorkSpecialBean.ListBean listBean = new WorkSpecialBean.ListBean();
            listBean.setAppName("mbeanlisttitle");
            mbeanlist.add(listBean);
        }

        // An empty or null page ends paging and shows the no-data view. Any header added above
        // stays in the list.
        if (list != null && list.size() > 0) {
            mbeanlist.addAll(list);
            ll_no.setVisibility(View.GONE);
            // As in the other callbacks, the size test counts only the page just received.
            if (list.size() < 10) {
                misScroll = true;
                hasMore(false);
            } else {
                misScroll = false;
                hasMore(true);
            }
        } else {
            misScroll = true;
            hasMore(false);
            ll_no.setVisibility(View.VISIBLE);
        }
        // The first callback after initMainPlatForm refreshes everything. Later ones report a
        // change from index 1, just past the header, over the old row count.
        if (isone) {
            isone = false;
            mBlogCloudAdapter.notifyDataSetChanged();
        } else {
            mBlogCloudAdapter.notifyItemRangeChanged(1, size, false);
        }
    }

    /**
     * 云上
     */
    @Override
    public void onGetSpecialListbean(WorkSpecialBean listbean) {
        // Handles a page of the special work list, and of the cloud list for the other work-list
        // types, following the same paging pattern as onselectThirdList.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        int size = mbeanlist.size();
        if (mpageNum == 1) {
            mbeanlist.clear();
            WorkSpecialBean.ListBean listBean = new WorkSpecialBean.ListBean();
            listBean.setAppName("mbeanlisttitle");
            mbeanlist.add(listBean);
        }

        if (listbean != null && listbean.getList() != null && listbean.getList().size() > 0) {
            List<WorkSpecialBean.ListBean> list = listbean.getList();
            // Each row gets the current mappId and applicationType, so that taps and downloads on
            // the row later know which app it came from.
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setAppId(mappId);
                list.get(i).setApplicationType(applicationType);
            }
            mbeanlist.addAll(list);
            ll_no.setVisibility(View.GONE);
            if (listbean.getList().size() < 10) {
                misScroll = true;
                hasMore(false);
            } else {
                misScroll = false;
                hasMore(true);
            }
        } else {
            misScroll = true;
            hasMore(false);
            ll_no.setVisibility(View.VISIBLE);
        }
        if (isone) {
            isone = false;
            mBlogCloudAdapter.notifyDataSetChanged();
        } else {
            mBlogCloudAdapter.notifyItemRangeChanged(1, size, false);
        }
    }

    /**
     * 在线视频
     */
    @Override
    public void onGetsearchvideo(List<WorkMyBean> list) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // Video results become work rows. For zdydcxm, paging is first switched off and each row
        // takes profession, operator, status and app fields. For other types each row keeps its
        // source material, which a tap on a non-infinitude row hands to fileDownloadUrl.
        int size = mbeanlist.size();
        if (mpageNum == 1) {
            mbeanlist.clear();
            WorkSpecialBean.ListBean listBean = new WorkSpecialBean.ListBean();
            listBean.setAppName("mbeanlisttitle");
            mbeanlist.add(listBean);
        }

        if (list != null && list.size() > 0) {
            if (TextUtils.equals(mtype, "zdydcxm")) {
                hasMore(false);
                for (int i = 0; i < list.size(); i++) {
                    WorkMyBean workMyBean = list.get(i);
                    WorkSpecialBean.ListBean listBean = new WorkSpecialBean.ListBean();
                    listBean.setAppName(workMyBean.getProfessionName());
                    listBean.setUserName(workMyBean.getOperator());
                    listBean.setState(workMyBean.getStatus());
                    listBean.setAppId(workMyBean.getAppId());
                    listBean.setProfessionId(workMyBean.getProfessionId());
                    mbeanlist.add(listBean);
                }
            } else {
                for (int i = 0; i < list.size(); i++) {
                    WorkMyBean workMyBean = list.get(i);
                    WorkSpecialBean.ListBean listBean = new WorkSpecialBean.ListBean();
                    listBean.setAppId(mappId);
                    listBean.setApplicationType(applicationType);
                    listBean.setUserName(workMyBean.getUserName());
                    listBean.setSourceMaterialMap(workMyBean.getSourceMaterialMap());
                    mbeanlist.add(listBean);
                }
            }

            ll_no.setVisibility(View.GONE);
            // This size test runs after the zdydcxm branch, so a zdydcxm page of 10 or more turns
            // hasMore back on.
            if (list.size() < 10) {
                misScroll = true;
                hasMore(false);
            } else {
                misScroll = false;
                hasMore(true);
            }

        } else {
            misScroll = true;
            hasMore(false);
            ll_no.setVisibility(View.VISIBLE);
        }
        if (isone) {
            isone = false;
            mBlogCloudAdapter.notifyDataSetChanged();
        } else {
            mBlogCloudAdapter.notifyItemRangeChanged(1, size, false);
        }
    }


    /**
     * 在线作品
     */
    @Override
    public void onsmall_work(List<SmallBean> list) {
        // Handles a page of works. Each SmallBean maps its app name, profession name and creation
        // time onto the row's types, theme and names fields.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        int size = mbeanlist.size();
        if (mpageNum == 1) {
            mbeanlist.clear();
            WorkSpecialBean.ListBean listBean = new WorkSpecialBean.ListBean();
            listBean.setAppName("mbeanlisttitle");
            mbeanlist.add(listBean);
        }

        if (list != null && list.size() > 0) {

            for (int i = 0; i < list.size(); i++) {
                SmallBean smallBean = list.get(i);
                WorkSpecialBean.ListBean listBean = new WorkSpecialBean.ListBean();
                listBean.setTypes(smallBean.getAppName());
                listBean.setTheme(smallBean.getProfessionName());
                listBean.setNames(smallBean.getCreateTime());
                // Every row takes the applicationType of selectBean, so selectBean must not be
                // null when this callback arrives.
                listBean.setApplicationType(selectBean.getApplicationType());
                mbeanlist.add(listBean);
            }

            ll_no.setVisibility(View.GONE);
            if (list.size() < 10) {
                misScroll = true;
                hasMore(false);
            } else {
                misScroll = false;
                hasMore(true);
            }

        } else {
            misScroll = true;
            hasMore(false);
            ll_no.setVisibility(View.VISIBLE);
        }
        if (isone) {
            isone = false;
            mBlogCloudAdapter.notifyDataSetChanged();
        } else {
            mBlogCloudAdapter.notifyItemRangeChanged(1, size, false);
        }

    }

    /**
     * 子流程列表
     *
     * @param list
     */
    @Override
    public void onResultList(List<RightInfinitudeBean> list) {
        // Tree results come in one response, so paging is always switched off and misScroll blocks
        // the scroll path.
        hasMore(false);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        misScroll = true;
        int size = mbeanlist.size();
        // With mposition at -1 the stored tree and the rows are both reset. The header row is
        // marked infinitude like the rows built below.
        if (mposition == -1) {
            mInfinitudeBeans.clear();
            mbeanlist.clear();
            WorkSpecialBean.ListBean listBean = new WorkSpecialBean.ListBean();
            listBean.setAppName("mbeanlisttitle");
            listBean.setInfinitude(true);
            mbeanlist.add(listBean);
        }
        if (list != null && list.size() > 0) {
            List<WorkSpecialBean.ListBean> listBeans = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                RightInfinitudeBean infinitudeBean = list.get(i);
                WorkSpecialBean.ListBean listBean = new WorkSpecialBean.ListBean();
                listBean.setAppName(infinitudeBean.getTitle());
                listBean.setAppId(infinitudeBean.getAppId());
                listBean.setUrl(infinitudeBean.getUrl());
                listBean.setFlowId(infinitudeBean.getFlowId());
                listBean.setHasChildren(infinitudeBean.isHasChild());
                listBean.setRemarks(infinitudeBean.getRemarks());
                listBean.setFlowEnName(infinitudeBean.getFlowEnName());
                listBean.setCurrentId(TextUtils.isEmpty(infinitudeBean.getCurrentId()) ? "" : infinitudeBean.getCurrentId());
                listBean.setInfinitude(true);
                // A record's direct children also become rows, each carrying its parent's title in
                // userName. They are stored only in the row's childList and are not added to
                // mbeanlist.
                if (infinitudeBean.getChildList() != null && infinitudeBean.getChildList().size() > 0) {
                    List<WorkSpecialBean.ListBean> listBeans2 = new ArrayList<>();
                    for (int k = 0; k < infinitudeBean.getChildList().size(); k++) {
                        RightInfinitudeBean infinitudeBean2 = infinitudeBean.getChildList().get(k);
                        WorkSpecialBean.ListBean listBean2 = new WorkSpecialBean.ListBean();
                        listBean2.setAppName(infinitudeBean2.getTitle());
                        listBean2.setAppId(infinitudeBean2.getAppId());
                        listBean2.setUrl(infinitudeBean2.getUrl());
                        listBean2.setUserName(infinitudeBean.getTitle());
                        listBean2.setFlowId(infinitudeBean2.getFlowId());
                        listBean2.setRemarks(infinitudeBean2.getRemarks());
                        listBean2.setFlowEnName(infinitudeBean2.getFlowEnName());
                        listBean2.setHasChildren(infinitudeBean2.isHasChild());
                        listBean2.setCurrentId(TextUtils.isEmpty(infinitudeBean2.getCurrentId()) ? "" : infinitudeBean2.getCurrentId());
                        listBean2.setInfinitude(true);
                        listBeans2.add(listBean2);
                    }
                    listBean.setChildList(listBeans2);
                }

                listBeans.add(listBean);
            }

            // A full reload appends all rows after the header. An expansion inserts the raw
            // records into mInfinitudeBeans at mposition and the rows into mbeanlist right after
            // the expanded row. It also replaces that row's childList so a later collapse finds
            // them. For example, expanding the row at index 3 with two children puts them at 4 and
            // 5, and the old row 4 moves to 6.
            if (mposition == -1) {
                mInfinitudeBeans.addAll(list);
                mbeanlist.addAll(listBeans);
            } else {
                mInfinitudeBeans.addAll(mposition, list);
                mbeanlist.get(mposition).setChildList(listBeans);
                mbeanlist.addAll(mposition + 1, listBeans);
            }

            ll_no.setVisibility(View.GONE);

        } else {
            ll_no.setVisibility(View.VISIBLE);
        }
        if (isone) {
            isone = false;
            mBlogCloudAdapter.notifyDataSetChanged();
        } else {
            mBlogCloudAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        // With workShowType "2" the right-key work list opens with a fixed set of content types.
        // Otherwise the work list opens with dataJson, or with "" when no platform item had an
        // appId.
        if (v.getId() == R.id.tv_more) {
            if (TextUtils.equals(CoreConstant.workShowType, "2")) {
                ARouterUtils.getWorkARouter().goRightKeyWorkListActivity("25,42,181");
            } else {
                if (appIdList.size() == 0) {
                    ARouterUtils.getWorkARouter().goWorkListActivity(true, "");
                } else {
                    ARouterUtils.getWorkARouter().goWorkListActivity(true, dataJson);
                }
            }
        }
    }

    @Override
    public void onUIEvent(UIEvent event) {
        super.onUIEvent(event);
        // The base class handles the event first. These three names are matched here, but nothing
        // more happens for them, and other events are ignored.
        switch (event.getEvent()) {

            case "event_update_workmessage":
            case "event_meeting_main_platform":
            case "event_main_platform":
                break;
        }

    }

    /**
     * With workShowType "2" the tab shows one fixed meeting-platform item, and for the three
     * work-list types the cloud adapter is rebuilt inside loadMoreWrapper, which becomes
     * rlv_platform's adapter. Any other show type loads the real items through initMainPlatForm.
     */
    private void changePageShowType() {
        if (TextUtils.equals(CoreConstant.workShowType, "2")) {
            mDatas.clear();
            CustomDropDownBoxBean.ItemsBean itemsDTO = new CustomDropDownBoxBean.ItemsBean();
            itemsDTO.setTitle("会议管理平台");
            itemsDTO.setAppId("huiyiguanli");
            // 数据类型 功能区列表
            itemsDTO.setDataType(CoreConstant.RightKeyTypes.work);
            addData(itemsDTO);
            customPlatformAdapter.notifyDataSetChanged();
            if (TextUtils.equals(mtype, "sqsjyxglzpt") || TextUtils.equals(mtype, "zdyywzx") || TextUtils.equals(mtype, "zdydcxm")) {
                initLoadMoreWrapper(mBlogCloudAdapter = new BlogCloudAdapter(getActivity(), mbeanlist, mDatas, mtype));
                rlv_platform.setAdapter(loadMoreWrapper);
            } else {
                BlogNewAdapter wms = mworkAdapter = new BlogNewAdapter(getActivity(), mDatas);
                rlv_platform.setAdapter(wms);
            }
        } else {
            initMainPlatForm();
        }
    }

    /**
     * 根据条目数量设置平台分页视图的高度和行数
     */
    private void setRecyclerViewHeight(DraggableGridViewPager gv_platform, int itemsBeanListSize) {

        // Sizes the paged grid from its item count and the saved text-size level, four items to a
        // row.
        ViewGroup.LayoutParams params = gv_platform.getLayoutParams();
        int textLevel = SharedPreferencesUtil.getInstance().get(CommonBaseActivity.APP_TEXT_SIZE, 1);
        // No items collapse the view to height 0. One to four items take one 100dp row, plus 12dp
        // for each text level above 2.
        if (itemsBeanListSize == 0) {
            params.height = 0;
        } else if (itemsBeanListSize < 5) {
            params.height = ScreenUtils.dip2px(100);
            if (textLevel > 2) {
                params.height = ScreenUtils.dip2px(100 + (textLevel - 2) * 12);
            }
            gv_platform.setRowCount(1);
        } else {
            // Five or more items use (count / 4 + 1) rows of 100dp for the height, plus (textLevel
            // - 1) * 12dp for levels above 2. The row count rounds count / 4 up. For example, 9
            // items at level 3 give 324dp and 3 rows.
            params.height = ScreenUtils.dip2px((itemsBeanListSize / 4 + 1) * 100);
            if (textLevel > 2) {
                params.height = ScreenUtils.dip2px((itemsBeanListSize / 4 + 1) * 100 + (textLevel - 1) * 12);
            }
            gv_platform.setRowCount((itemsBeanListSize / 4) + (itemsBeanListSize % 4 == 0 ? 0 : 1));
        }
        gv_platform.setLayoutParams(params);
    }


    @Override
    protected void initData() {
        // changePageShowType uses rlv_platform and the adapters that initView's initWorkView
        // creates, so initView must already have run.
        super.initData();
        changePageShowType();
    }

    /**
     * Rebuilds mDatas from the first available source. CommonUtils.mCustomDropDownBoxList is used
     * for the three work-list types and zdyyznkb, CommonUtils.mCloudPlatFormList otherwise, and
     * setlistbean as the last resort. The first item is then selected and its first page requested
     * according to mtype. The method finally reorders, refreshes the adapters and rebuilds
     * appIdList and dataJson.
     */
    private void initMainPlatForm() {

        mDatas.clear();
        CoreLib.mposition = 0;
        // isone and mposition are reset so the next callback fully replaces the list.
        isone = true;
        mposition = -1;
        //特定类型限制到对应的 list，其余类型显示所有 list 列表
        if (CommonUtils.mCustomDropDownBoxList != null && (TextUtils.equals(mtype, "sqsjyxglzpt") || TextUtils.equals(mtype, "zdyywzx") || TextUtils.equals(mtype, "zdydcxm") || TextUtils.equals(mtype, "zdyznkb"))) {
            for (CustomDropDownBoxBean bean : CommonUtils.mCustomDropDownBoxList) {

                String typedd = ( String ) bean.getPlatformSource();
                if (TextUtils.equals(mtype, typedd)) {
                    if (bean.getItems() != null && bean.getItems().size() > 0) {
                        for (CustomDropDownBoxBean.ItemsBean itemsBean : bean.getItems()) {
                            // Only items flagged to show are kept from the platform group whose
                            // source equals mtype.
                            if (itemsBean.getIsShow())
                                mDatas.add(itemsBean);
                        }
                    }
                }
            }
        } else if (CommonUtils.mCloudPlatFormList != null) {
            // The "tab_qb" tab takes every group, and other tabs take only groups whose
            // platformSource equals mtype. getalldata turns each group into one item.
            for (CustomDropDownBoxBean.ItemsBean itemsBean : CommonUtils.mCloudPlatFormList) {
                if (TextUtils.equals(mtype, "tab_qb")) {
                    getalldata(itemsBean);
                } else {
                    if (TextUtils.equals(mtype, itemsBean.getPlatformSource())) {
                        getalldata(itemsBean);
                    }
                }
            }
        } else {
            setlistbean();
        }

        // Empty data shows the no-data view and skips both the selection and the request.
        if (mDatas != null && mDatas.size() > 0) {
            ll_no.setVisibility(View.GONE);
            mDatas.get(0).setClick(true);
            selectBean = mDatas.get(0);
            if (TextUtils.equals(mtype, "sqsjyxglzpt")) {
                //云上平台
                mPresenter.getSpecialWorklist(mDatas.get(0).getFlowEnName(), mpageNum, mDatas.get(0).getAppCode());
            }

            if (TextUtils.equals(mtype, "zdydcxm")) {
                //云上平台
                mPresenter.getdatalist(selectBean.getAppId(), "", format, "", "", "");
            }

            if (TextUtils.equals(mtype, "zdyywzx")) {
                // Sorting happens only for zdyywzx. sortcodes must be numeric text, because
                // parseInt throws on anything else.
                Collections.sort(mDatas, new Comparator<CustomDropDownBoxBean.ItemsBean>() {
                    @Override
                    public int compare(CustomDropDownBoxBean.ItemsBean o1, CustomDropDownBoxBean.ItemsBean o2) {
                        // Returns 1 only when both items have sortcodes and the first one is
                        // larger, and -1 in every other case. For example, sortcodes "3" and "1"
                        // return 1, which places the "1" item first.
                        if (!TextUtils.isEmpty(o1.getSortcode()) && !TextUtils.isEmpty(o2.getSortcode())) {
                            if (Integer.parseInt(o1.getSortcode()) > Integer.parseInt(o2.getSortcode())) {
                                return 1;
                            }
                        }

                        return -1;
                    }
                });
                // The sort can move another item to the front, so every click flag is cleared and
                // index 0 is selected again before its data is requested.
                for (CustomDropDownBoxBean.ItemsBean sortedBean : mDatas) {
                    sortedBean.setClick(false);
                }
                mDatas.get(0).setClick(true);
                selectBean = mDatas.get(0);
                mappId = TextUtils.isEmpty(mDatas.get(0).getAppId()) ? "" : mDatas.get(0).getAppId();
                CoreLib.Cloudappid = mappId;
                CoreLib.CloudflowId = TextUtils.isEmpty(mDatas.get(0).getFlowId()) ? "" : mDatas.get(0).getFlowId();
                applicationType = mDatas.get(0).getApplicationType();
                if (mappId.startsWith("xysppt")) {
                    //在线视频
                    mPresenter.getsearchvideo();
                } else if (mappId.startsWith("xytppt")) {
                    //在线讨论
                    mPresenter.getmeetWorklist("", format, "", "screen", mpageNum);
                } else if (TextUtils.equals(applicationType, "41")) {//在线作品
                    if (!TextUtils.isEmpty(mDatas.get(0).getFileType())) {
                        mPresenter.getinfoList(mDatas.get(0), mpageNum);
                    } else {
                        mPresenter.getsmall_work(mappId, format, "", mpageNum);
                    }
                } else {//分享应用
                    mposition = -1;
                    mPresenter.getRightInfinitudeListData(null, TextUtils.isEmpty(mDatas.get(0).getAppId()) ? "" : mDatas.get(0).getAppId(), "");
                }
            }

        } else {
            ll_no.setVisibility(View.VISIBLE);
        }
        // sortDatas runs after the first item was selected and requested, so moving items to the
        // front does not change selectBean.
        sortDatas();
        customPlatformAdapter.notifyDataSetChanged();
        // mworkAdapter is only created for tab types outside the three work-list types, so only
        // those tabs notify it.
        if (!TextUtils.equals(mtype, "sqsjyxglzpt") && !TextUtils.equals(mtype, "zdyywzx") && !TextUtils.equals(mtype, "zdydcxm")) {
            mworkAdapter.notifyDataSetChanged();
        }
        // event_update_main_platform is posted whether or not any items were found.
        new UIEvent("event_update_main_platform").post();

        // Items without an appId are left out. The JSON built from the rest is also written to
        // CoreLib.mdataJson.
        appIdList.clear();
        for (CustomDropDownBoxBean.ItemsBean itemsBean : mDatas) {
            if (!TextUtils.isEmpty(itemsBean.getAppId())) {
                appIdList.add(itemsBean.getAppId());
            }
        }
        dataJson = GsonUtils.getPlatFormAppId(appIdList);
        CoreLib.mdataJson = dataJson;
    }

    /**
     * Turns a platform group into one item holding its visible children, sorted. A group without a
     * visible child adds nothing.
     */
    private void getalldata(CustomDropDownBoxBean.ItemsBean itemsBean) {
        if (itemsBean.getItems() != null && itemsBean.getItems().size() > 0) {
            List<CustomDropDownBoxBean.ItemsBean> itemsBeans = new ArrayList<>();
            for (CustomDropDownBoxBean.ItemsBean itemsBean2 : itemsBean.getItems()) {
                if (itemsBean2.getIsShow()) {
                    itemsBeans.add(itemsBean2);
                }
            }
            if (itemsBeans.size() > 0) {
                // The comparison is numeric, not textual, so sortcodes "10", "2" and none sort as
                // 2, 10, then the item without one.
                Collections.sort(itemsBeans, new Comparator<CustomDropDownBoxBean.ItemsBean>() {
                    @Override
                    public int compare(CustomDropDownBoxBean.ItemsBean lhs, CustomDropDownBoxBean.ItemsBean rhs) {
                        //按sortcode升序排序，没有sortcode的排在后面
                        if (!TextUtils.isEmpty(lhs.getSortcode()) && !TextUtils.isEmpty(rhs.getSortcode()))
                            return Long.valueOf(Integer.valueOf(lhs.getSortcode())).compareTo(Long.valueOf(Integer.valueOf(rhs.getSortcode())));

                        if (!TextUtils.isEmpty(lhs.getSortcode()))
                            return -1;

                        return 1;
                    }
                });

                // The group's fields are copied into a new item, so later changes to the click
                // flag or children do not alter the group object in
                // CommonUtils.mCloudPlatFormList.
                CustomDropDownBoxBean.ItemsBean itemsDTO = new CustomDropDownBoxBean.ItemsBean();
                itemsDTO.setGroupName(itemsBean.getGroupName());
                itemsDTO.setTitle(itemsBean.getTitle());
                itemsDTO.setAppId(itemsBean.getAppId());
                itemsDTO.setFlowId(itemsBean.getFlowId());
                itemsDTO.setIsShow(itemsBean.getIsShow());
                itemsDTO.setAppFlowId(itemsBean.getAppFlowId());
                itemsDTO.setDataType(itemsBean.getDataType());
                itemsDTO.setSortcode(itemsBean.getSortcode());
                itemsDTO.setSort(itemsBean.getSort());
                itemsDTO.setPlatformSource(itemsBean.getPlatformSource());

                itemsDTO.setIsCaas(itemsBean.getIsCaas());
                itemsDTO.setUrl(itemsBean.getUrl());
                itemsDTO.setAppLogo(itemsBean.getAppLogo());
                // param is what startUrl reads for navigation, so the group's url also serves as
                // its param.
                itemsDTO.setParam(itemsBean.getUrl());

                itemsDTO.setNodeId(itemsBean.getNodeId());
                itemsDTO.setRemarks(itemsBean.getRemarks());
                itemsDTO.setState(itemsBean.getState());
                itemsDTO.setNavWorkPlaceDataListV2Flag(itemsBean.isNavWorkPlaceDataListV2Flag());

                itemsDTO.setUrl(itemsBean.getUrl());
                itemsDTO.setId(itemsBean.getId());
                itemsDTO.setGroup_Key(itemsBean.getGroup_Key());

                itemsDTO.setIsChecked(itemsBean.getIsChecked());
                itemsDTO.setJumpType(itemsBean.getJumpType());
                itemsDTO.setAddUrl(itemsBean.getAddUrl());
                itemsDTO.setItems(itemsBeans);
                itemsDTO.setFlowEnName(itemsBean.getFlowEnName());
                itemsDTO.setAppCode(itemsBean.getAppCode());

                itemsDTO.setClick(false);
                mDatas.add(itemsDTO);
            }

        }

    }

    /**
     * Builds items from CommonUtils.mCloudList when neither drop-down list exists. Nothing happens
     * when mCloudList is null.
     */
    private void setlistbean() {
        if (CommonUtils.mCloudList == null) {
            return;
        }
        for (MyTopMenuBean myTopMenuBean : CommonUtils.mCloudList) {
            // Groups of type "右键选择" are skipped, together with all their children.
            if (TextUtils.equals(myTopMenuBean.getGroupType(), "右键选择")) {
                continue;
            }
            // A menu entry becomes an item only if it belongs to this tab, is selected, is neither
            // a title nor an add entry, has a state other than "1" and has both an id and a name.
            // addData drops repeated titles.
            if (TextUtils.equals(myTopMenuBean.getPlatformSource(), mtype)) {
                if (myTopMenuBean.getIsSelect() && !myTopMenuBean.isTitle() && !myTopMenuBean.isAdd() && !TextUtils.equals(myTopMenuBean.getState(), "1")) {

                    CustomDropDownBoxBean.ItemsBean itemsDTO = new CustomDropDownBoxBean.ItemsBean();
                    if (!TextUtils.isEmpty(myTopMenuBean.getId()) && !TextUtils.isEmpty(myTopMenuBean.getName())) {
                        itemsDTO.setTitle(myTopMenuBean.getName());
                        itemsDTO.setAppId(myTopMenuBean.getAppId());
                        itemsDTO.setFlowId(myTopMenuBean.getFlowId());
                        itemsDTO.setIsShow(myTopMenuBean.getIsShow());
                        itemsDTO.setDataType(myTopMenuBean.getDataType());
                        itemsDTO.setGroupName(myTopMenuBean.getGroupType());
                        itemsDTO.setParam(myTopMenuBean.getUrl());
                        itemsDTO.setIsCaas(myTopMenuBean.getIsCaas());
                        itemsDTO.setNodeId(myTopMenuBean.getNodeId());
                        itemsDTO.setRemarks(myTopMenuBean.getRemarks());
                        itemsDTO.setPlatformSource(myTopMenuBean.getPlatformSource());
                        itemsDTO.setJumpType(myTopMenuBean.getJumpType());
                        itemsDTO.setAddUrl(myTopMenuBean.getAddUrl());
                        itemsDTO.setId(myTopMenuBean.getId());
                        addData(itemsDTO);
                    }
                }
                // Children are checked even when their parent was not added. They pass the same
                // filters, and they also carry their image as the logo and their group key.
                if (myTopMenuBean.getChildList() != null) {
                    for (MyTopMenuBean myTopMenuBean1 : myTopMenuBean.getChildList()) {
                        if (TextUtils.equals(myTopMenuBean1.getGroupType(), "右键选择"))
                            continue;
                        if (myTopMenuBean1.getIsSelect() && !myTopMenuBean1.isTitle() && !myTopMenuBean1.isAdd() && !TextUtils.isEmpty(myTopMenuBean1.getId()) && !TextUtils.isEmpty(myTopMenuBean1.getName()) && !TextUtils.equals(myTopMenuBean1.getState(), "1")) {
                            CustomDropDownBoxBean.ItemsBean itemsDTO1 = new CustomDropDownBoxBean.ItemsBean();
                            itemsDTO1.setTitle(myTopMenuBean1.getName());
                            itemsDTO1.setAppId(myTopMenuBean1.getAppId());
                            itemsDTO1.setFlowId(myTopMenuBean1.getFlowId());
                            itemsDTO1.setIsShow(myTopMenuBean1.getIsShow());
                            itemsDTO1.setDataType(myTopMenuBean1.getDataType());
                            itemsDTO1.setGroupName(myTopMenuBean1.getGroupType());
                            itemsDTO1.setParam(myTopMenuBean1.getUrl());
                            itemsDTO1.setIsCaas(myTopMenuBean1.getIsCaas());
                            itemsDTO1.setNodeId(myTopMenuBean1.getNodeId());
                            itemsDTO1.setRemarks(myTopMenuBean1.getRemarks());
                            itemsDTO1.setPlatformSource(myTopMenuBean1.getPlatformSource());
                            itemsDTO1.setJumpType(myTopMenuBean1.getJumpType());
                            itemsDTO1.setAddUrl(myTopMenuBean1.getAddUrl());
                            itemsDTO1.setAppLogo(myTopMenuBean1.getImageUrl());
                            itemsDTO1.setId(myTopMenuBean1.getId());
                            itemsDTO1.setGroup_Key(myTopMenuBean1.getGroupKey());
                            addData(itemsDTO1);
                        }
                    }
                }
            }
        }
    }


    //指定的两个应用流程调整在第一位、第二位
    private void sortDatas() {
        // Moves items with either of two fixed appFlowId values to the front, first-id items ahead
        // of second-id items. For example, [X, B(second id), A(first id)] collects [B], then
        // inserts A at 0 to get [A, B], and ends as [A, B, X].
        List<CustomDropDownBoxBean.ItemsBean> beanList = new ArrayList<>();

        for (CustomDropDownBoxBean.ItemsBean itemsBean : mDatas) {
            if (TextUtils.equals("837715475231277057", itemsBean.getAppFlowId())) {
                if (beanList.size() > 0) {
                    beanList.add(0, itemsBean);
                } else {
                    beanList.add(itemsBean);
                }
            } else if (TextUtils.equals("837715475231277058", itemsBean.getAppFlowId())) {
                if (beanList.size() > 1) {
                    beanList.add(1, itemsBean);
                } else {
                    beanList.add(itemsBean);
                }
            }
        }
        // removeAll followed by addAll at 0 moves the pinned items. With no match, mDatas stays
        // unchanged.
        if (beanList.size() > 0) {
            mDatas.removeAll(beanList);
            mDatas.addAll(0, beanList);
        }
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // The position indexes mDatas directly, and no name list is passed.
        startUrl(mDatas.get(position), null);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    /**
     * Opens a tree row in a web screen. Its ancestor chain is passed along when that chain has at
     * least two records, and the platform id is added to the URL.
     */
    private void startUrl(WorkSpecialBean.ListBean listBean) {

        String url = listBean.getUrl();
        ArrayList<RightInfinitudeBean> listbeaninfin = new ArrayList<>();
        // The row's raw record is found by matching appId and title. getlistbean then builds the
        // chain from the root down to that record.
        if (mInfinitudeBeans != null && mInfinitudeBeans.size() > 0) {
            RightInfinitudeBean rightInfinitudeBean = null;
            for (int i = 0; i < mInfinitudeBeans.size(); i++) {
                RightInfinitudeBean infinitudeBean = mInfinitudeBeans.get(i);
                if (TextUtils.equals(infinitudeBean.getAppId(), listBean.getAppId()) && TextUtils.equals(infinitudeBean.getTitle(), listBean.getAppName())) {
                    rightInfinitudeBean = infinitudeBean;
                    break;
                }
            }
            listbeaninfin = getlistbean(rightInfinitudeBean);
        }
        // A chain of fewer than two records is emptied, so the web screen gets an empty chain.
        if (listbeaninfin != null && listbeaninfin.size() < 2) {  //数据源最少二个以上
            listbeaninfin.clear();
        }

        StringBuffer stringBuffer = new StringBuffer();
        if (url != null) {
            // Placeholders are replaced first, then pfId is appended with a fitting separator.
            // "a/b?" becomes "a/b?pfId=P", "a/b?x=1" becomes "a/b?x=1&pfId=P", and "a/b" becomes
            // "a/b?pfId=P".
            StringBuilder stringBuilder = new StringBuilder(replaceUrl(url, listBean));
            stringBuffer.append(stringBuilder.toString());
            if (stringBuilder.toString().endsWith("?") || stringBuilder.toString().endsWith("&")) {
                stringBuffer.append("pfId=" + CoreLib.getPlatformID());
            } else if (stringBuilder.toString().contains("?")) {
                stringBuffer.append("&pfId=" + CoreLib.getPlatformID());
            } else {
                stringBuffer.append("?pfId=" + CoreLib.getPlatformID());
            }
            //kh 的appkhdzsjgpt应用特殊处理
            String urlShow = stringBuffer.toString();
            // Under a particular base URL, the platform id is appended to that one appId value in
            // the final URL.
            if (CoreLib.getBaseUrl().contains("kh.example") && urlShow.contains("appId=appkhdzsjgpt")) {
                urlShow = urlShow.replace("appId=appkhdzsjgpt", "appId=appkhdzsjgpt" + StringUtils.getNoEmptyText(CoreLib.getPlatformID()));
            }
            // A true result from CoreLib.startFlowInfinitude means it has handled the URL, so no
            // web screen opens.
            if (CoreLib.startFlowInfinitude(urlShow)) {
                return;
            }
            SimpleWebActivity.startNewActivity(getActivity(), CoreLib.getTransferFullUrl(urlShow, true, false), listBean.getAppName(), listbeaninfin);
        } else {
            // A row without a URL still opens a web screen, with the transfer form of the null
            // URL.
            SimpleWebActivity.startNewActivity(getActivity(), CoreLib.getTransferFullUrl(url, true, false), listBean.getAppName(), listbeaninfin);
        }

    }

    /**
     * Replaces the "#flowId" and "#appId" placeholders with the row's own ids. String.replace
     * throws on a null replacement, so a row must have the matching id whenever its URL holds that
     * placeholder.
     */
    private String replaceUrl(String url, WorkSpecialBean.ListBean listBean) {

        if (url.contains("#flowId")) {
            url = url.replace("#flowId", listBean.getFlowId());
        }
        if (url.contains("#appId")) {
            url = url.replace("#appId", listBean.getAppId());
        }
        return url;
    }

    /**
     * Builds the chain root-first by following parentId to a record's currentId. With C under B
     * and B under A (A has no parent), getlistbean(C) finds B, recurses to get [A, B], and returns
     * [A, B, C]. If no parent is found the result is empty.
     */
    private ArrayList<RightInfinitudeBean> getlistbean(RightInfinitudeBean rightInfinitudeBean) {
        ArrayList<RightInfinitudeBean> rightInfinitudeBeen = new ArrayList<>();
        for (int i = 0; i < mInfinitudeBeans.size(); i++) {
            RightInfinitudeBean infinitudeBean = mInfinitudeBeans.get(i);
            if (TextUtils.equals(rightInfinitudeBean.getParentId(), infinitudeBean.getCurrentId())) {
                if (!TextUtils.isEmpty(infinitudeBean.getParentId())) {
                    List<RightInfinitudeBean> rightInfinitudeBeen2 = getlistbean(infinitudeBean);
                    rightInfinitudeBeen.addAll(rightInfinitudeBeen2);
                    rightInfinitudeBeen.add(rightInfinitudeBean);
                    return rightInfinitudeBeen;
                } else {
                    rightInfinitudeBeen.add(infinitudeBean);
                    rightInfinitudeBeen.add(rightInfinitudeBean);
                    return rightInfinitudeBeen;

                }
            }
        }
        return rightInfinitudeBeen;

    }

    /**
     * Opens a platform item. Right-key remarks are tried first, then jumpType chooses among the
     * flow list, the statistics work list and a web screen. The local mappId hides the field and
     * only collects an AppButton's appId for the "page" flow list.
     */
    private void startUrl(CustomDropDownBoxBean.ItemsBean itemsBean, ArrayList<String> nameList) {
        String mappId = "";
        String param = itemsBean.getParam();
        //右键逻辑判断
        if (!TextUtils.isEmpty(itemsBean.getRemarks())) {
            // Remarks are read as a JSON object of string values. An AppButton entry only supplies
            // an appId. Any other describes value goes to the right-key handler, and a true result
            // ends navigation.
            try {
                JSONObject jsonObject = new JSONObject(itemsBean.getRemarks());
                String describe = "";
                String CrossNode = "";
                HashMap<String, Object> jsonObjectMap = new HashMap<>();
                Iterator<String> iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    String value = jsonObject.getString(key);
                    if (TextUtils.equals("describes", key)) {
                        describe = value;
                    }
                    if (TextUtils.equals("redirectUrl", key)) {
                        CrossNode = value;
                    }
                    jsonObjectMap.put(key, value);
                }

                if (TextUtils.equals(describe, "AppButton")) {
                    if (!TextUtils.isEmpty((( String ) jsonObjectMap.get("appId")))) {
                        mappId = ( String ) jsonObjectMap.get("appId");
                    }
                } else {
                    if (RightKeyClickUtils.dealRightKeyClick(getActivity(), describe, CrossNode, jsonObjectMap)) {
                        return;
                    }
                }
            } catch (JSONException e) {
                // Invalid remarks JSON is printed and skipped, and the jumpType routing still
                // runs.
                e.printStackTrace();
            }
        }

        // A param with both appId and flowId opens the second flow list screen. A statistics path
        // opens the work list. Anything else opens a web screen.
        if (TextUtils.equals(itemsBean.getJumpType(), "page")) {//分享应用
            if (!TextUtils.isEmpty(param) && param.contains("appId=") && param.contains("flowId=")) {
                // Each "&" piece is checked for appId first, so a piece holding both keys sets
                // only appId. For example, "x?appId=a1&flowId=f2" gives appId "a1" and flowId
                // "f2".
                String[] strings1 = param.split("&");
                String appId = "";
                String flowId = "";
                for (String s : strings1) {
                    if (s.contains("appId=")) {
                        String[] split = s.split("appId=");
                        if (split.length > 1 && !TextUtils.equals("#appId", split[1])) {
                            appId = split[1];
                        }
                    } else if (s.contains("flowId=")) {
                        String[] split = s.split("flowId=");
                        if (split.length > 1 && !TextUtils.equals("#flowId", split[1])) {
                            flowId = split[1];
                        }
                    }
                }
                ARouterUtils.getWorkARouter().goFlowInfinitudeListActivity2(appId, flowId, "", mappId, itemsBean.getTitle(), param);
            } else if (!TextUtils.isEmpty(param) && param.contains("label/statistics/my/work")) {
                String appIdd = "";
                if (param.contains("appId=")) {
                    String[] strings1 = param.split("&");
                    for (String s : strings1) {
                        if (s.contains("appId=")) {
                            String[] split = s.split("appId=");
                            if (split.length > 1 && !TextUtils.equals("#appId", split[1])) {
                                appIdd = split[1];
                            }
                        }
                    }
                }
                // The current app id is appended unless it is in CoreLib.appidList or the id
                // already ends with it. For example, "abc" with current app "Z" becomes "abcZ".
                if (!TextUtils.isEmpty(appIdd) && !CoreLib.appidList.contains(CoreLib.getCurrentAppID()) && !appIdd.endsWith(CoreLib.getCurrentAppID())) {
                    appIdd = appIdd + CoreLib.getCurrentAppID();
                }
                ARouterUtils.getWorkARouter().goWorkNewListActivity(appIdd, nameList);
            } else {
                // The static urlCanEmpty flag is set before starting SimpleWebActivity.
                SimpleWebActivity.urlCanEmpty = true;
                SimpleWebActivity.startNewActivity(getActivity(), CoreLib.getTransferFullUrl(param), "", TextUtils.isEmpty(itemsBean.getAppId()) ? "" : itemsBean.getAppId(), nameList);
            }
        } else if (TextUtils.equals(itemsBean.getJumpType(), "flow")) {

            // Both zdyywzx and zdydcxm pass mtype to the flow list screen, and other tabs use the
            // overload without it.
            if (TextUtils.equals(mtype, "zdyywzx") || TextUtils.equals(mtype, "zdydcxm")) {
                if (TextUtils.equals(mtype, "zdydcxm")) {
                    // A zdydcxm item from another platform first sends method_push with the item
                    // id, unless CoreLib.isWuYing is true. The response is ignored and the
                    // navigation below does not wait for it.
                    if (!CoreLib.isWuYing()) {
                        if (!TextUtils.equals(itemsBean.getPfId(), CoreLib.getPlatformID())) {
                            CommonHttpUtils.method_push(itemsBean.getId()).subscribe(new MySubscribe<BaseModule<Object>>() {
                                @Override
                                public void onNext(BaseModule<Object> objectBaseModule) {
                                }
                            });
                        }
                    }
                }
                ARouterUtils.getWorkARouter().goFlowInfinitudeListActivity(itemsBean.getAppId(), "", "", mtype, itemsBean.getTitle(), itemsBean.getUrl());
            } else {
                ARouterUtils.getWorkARouter().goFlowInfinitudeListActivity(itemsBean.getAppId(), "", "", itemsBean.getTitle(), itemsBean.getUrl());
            }
        } else {
            // Without a page or flow jumpType, the same parsing chooses between the flow list, the
            // statistics work list and a titled web screen.
            if (!TextUtils.isEmpty(param)) {
                if (param.contains("appId=") && param.contains("flowId=")) {
                    String[] strings1 = param.split("&");
                    String appId = "";
                    String flowId = "";
                    for (String s : strings1) {
                        if (s.contains("appId=")) {
                            String[] split = s.split("appId=");
                            if (split.length > 1 && !TextUtils.equals("#appId", split[1])) {
                                appId = split[1];
                            }
                        } else if (s.contains("flowId=")) {
                            String[] split = s.split("flowId=");
                            if (split.length > 1 && !TextUtils.equals("#flowId", split[1])) {
                                flowId = split[1];
                            }
                        }
                    }
                    ARouterUtils.getWorkARouter().goFlowInfinitudeListActivity(appId, flowId, "", itemsBean.getTitle(), itemsBean.getUrl());
                } else if (!TextUtils.isEmpty(param) && param.contains("label/statistics/my/work")) {
                    String appIdd = "";
                    if (param.contains("appId=")) {
                        String[] strings1 = param.split("&");
                        for (String s : strings1) {
                            if (s.contains("appId=")) {
                                String[] split = s.split("appId=");
                                if (split.length > 1 && !TextUtils.equals("#appId", split[1])) {
                                    appIdd = split[1];
                                }
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(appIdd) && !CoreLib.appidList.contains(CoreLib.getCurrentAppID()) && !appIdd.endsWith(CoreLib.getCurrentAppID())) {
                        appIdd = appIdd + CoreLib.getCurrentAppID();
                    }
                    ARouterUtils.getWorkARouter().goWorkNewListActivity(appIdd, nameList);
                } else {
                    String title = itemsBean.getTitle();
                    SimpleWebActivity.startNewActivity(getActivity(), CoreLib.getTransferFullUrl(param), title, TextUtils.isEmpty(itemsBean.getAppId()) ? "" : itemsBean.getAppId(), nameList);
                }
            } else {
                if (!TextUtils.isEmpty(param) && param.contains("label/statistics/my/work")) {
                    String appIdd = "";
                    if (param.contains("appId=")) {
                        String[] strings1 = param.split("&");
                        for (String s : strings1) {
                            if (s.contains("appId=")) {
                                String[] split = s.split("appId=");
                                if (split.length > 1 && !TextUtils.equals("#appId", split[1])) {
                                    appIdd = split[1];
                                }
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(appIdd) && !CoreLib.appidList.contains(CoreLib.getCurrentAppID()) && !appIdd.endsWith(CoreLib.getCurrentAppID())) {
                        appIdd = appIdd + CoreLib.getCurrentAppID();
                    }
                    ARouterUtils.getWorkARouter().goWorkNewListActivity(appIdd, nameList);
                } else {
                    // With no param, a web screen opens on the transfer form of an empty path,
                    // keeping the item's appId and the name list.
                    SimpleWebActivity.startNewActivity(getActivity(), CoreLib.getTransferFullUrl(""), "", TextUtils.isEmpty(itemsBean.getAppId()) ? "" : itemsBean.getAppId(), nameList);
                }
            }
        }
    }

    @Override
    public void apply(int pos) {
        // Nothing happens when the record list is empty. The content must also parse as
        // WorkMessageContentBean before any branch runs.
        if (newFlowingRecordBeanList != null && newFlowingRecordBeanList.size() > 0) {
            String contentType = newFlowingRecordBeanList.get(pos).getContentType();
            WorkMessageContentBean workMessageContentBean = ( WorkMessageContentBean ) GsonUtils.parseJsonWithGson(newFlowingRecordBeanList.get(pos).getContent(), WorkMessageContentBean.class);
            if (workMessageContentBean != null) {
                // Records of content type "181" start meeting sign-in. Any other type goes to
                // ARouterUtils.clickNewWorkList with the record's content and group id.
                if (TextUtils.equals(contentType, "181")) {
                    try {
                        JSONObject jsonObject = new JSONObject(newFlowingRecordBeanList.get(pos).getContent());
                        // The meeting id comes from the content's "mid" key. Without it,
                        // meetSignMeetId keeps its previous value.
                        if (jsonObject.has("mid")) {
                            meetSignMeetId = jsonObject.getString("mid");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // With storage and camera permission already granted, the presenter fetches
                    // the user's head photo, and the chain continues in onGetUserHeadPhoto.
                    if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                            ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {

                        SaveUserHeadPhotoPresenter saveUserHeadPhotoPresenter = new SaveUserHeadPhotoPresenter();
                        saveUserHeadPhotoPresenter.attachView(this);
                        saveUserHeadPhotoPresenter.getUserHeadPhoto();
                    } else {
                        // Without those permissions, a confirm dialog explains them before
                        // requesting both. A refusal shows the settings dialog instead of
                        // continuing.
                        CommonDialogUtils.showConfirmDialog(getActivity(), "取消", "确定", "开启相机权限，可进行身份校验(人脸识别及扫一扫)\n开启存储权限，用于保存文件到本地或读取本地文件", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                new RxPermissions(getActivity()).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA).subscribe(new MySubscribe<Boolean>() {
                                    @Override
                                    public void onNext(Boolean o) {
                                        if (o) {
                                            SaveUserHeadPhotoPresenter saveUserHeadPhotoPresenter = new SaveUserHeadPhotoPresenter();
                                            saveUserHeadPhotoPresenter.attachView(BlogWebFragment.this);
                                            saveUserHeadPhotoPresenter.getUserHeadPhoto();
                                        } else {
                                            CommonDialogUtils.showSetPermissionDialog(getActivity(), getString(R.string.takePicPermissionTip));
                                        }
                                    }
                                });
                            }
                        });
                    }
                } else {
                    ARouterUtils.clickNewWorkList(contentType, newFlowingRecordBeanList.get(pos).getContent(), newFlowingRecordBeanList.get(pos).getGroupId());
                }
            }
        }
    }

    @Override
    protected OutSideAddPresenter createPresenter() {
        return new OutSideAddPresenter();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        List<BaseFrameBean> baseFrameBeanList = BaseFrameBean.getLocalBaseFrameList(EnvironmentConfig.Companion.getInstance().isReleaseVersion());
        initBaseFrameDemo(new BaseControlBean("app_custom_main_zptxz", rlv_platform));

        if (baseFrameBeanList != null && baseFrameBeanList.size() > 0) {
            for (BaseFrameBean baseFrameBean : baseFrameBeanList) {

                // An empty floor title keeps the default text for that floor.
                if (TextUtils.equals("app_frame_custom_main_floor1", baseFrameBean.getFloorType())) {
                    tv_work_pfm.setText(TextUtils.isEmpty(baseFrameBean.getFloorTitle()) ? "主平台选择" : baseFrameBean.getFloorTitle());
                } else if (TextUtils.equals("app_frame_custom_main_floor2", baseFrameBean.getFloorType())) {
                    tv_work_news.setText(TextUtils.isEmpty(baseFrameBean.getFloorTitle()) ? "工作消息" : baseFrameBean.getFloorTitle());
                }
            }
        }


        rootView.findViewById(R.id.frameLayout_web);
    }

    @Override
    public void onEnvironmentChanged() {
        // Hides the top menu view when the environment changes.
        super.onEnvironmentChanged();
        commonTopMenuView.hide();
    }


    /**
     * Adds an item only if no item in mDatas has the same title. ArrayList.contains also matches
     * null, so a second item with a null title is skipped.
     */
    private void addData(CustomDropDownBoxBean.ItemsBean itemsBean) {
        try {
            List<String> titleLists = new ArrayList<>();
            for (CustomDropDownBoxBean.ItemsBean itemsBean1 : mDatas) {
                titleLists.add(itemsBean1.getTitle());
            }
            if (!titleLists.contains(itemsBean.getTitle())) {
                mDatas.add(itemsBean);
            }
        } catch (Exception e) {
            // Should building the title list fail, the item is added without the duplicate check.
            mDatas.add(itemsBean);
        }
    }

    /**
     * Lays out the page index horizontally. A count of one or less leaves the adapter without a
     * count and the pager without a listener.
     */
    private void initRlvIndex(RecyclerView rlv_index, DraggableGridViewPager gv_platform, int count) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlv_index.setLayoutManager(layoutManager);

        rlv_index.setAdapter(rvIndexAdapter = new RvIndexAdapter(getActivity()));
        // Each page change moves the index highlight to that page.
        if (count > 1) {
            rvIndexAdapter.setCount(count);
            gv_platform.setOnPageChangeListener(new DraggableGridViewPager.OnPageChangeListener() {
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
    public void onGetPageLanguageConstant(Map<String, String> values) {
        super.onGetPageLanguageConstant(values);
    }


    @Override
    public void onSaveUserHeadPhotoSuccess(String previewUrl) {
    }

    /**
     * Sends the new platform order. Items without an id, or from other platform sources, are
     * skipped, and order numbers start at 1 in list order. For example, [A(xyyglpt), B(other),
     * C(zscp)] sends A:1 and C:2.
     */
    private void updateSort(List<CustomDropDownBoxBean.ItemsBean> itemsBeans) {

        List<UpdateMenuBean> updateMenuBeans = new ArrayList<>();
        int order = 0;
        for (CustomDropDownBoxBean.ItemsBean itemsBean : itemsBeans) {
            if (TextUtils.isEmpty(itemsBean.getId())) {
                continue;
            }
            boolean rightPlatFromFlag = TextUtils.equals(itemsBean.getPlatformSource(), "xyyglpt")
                    ||  TextUtils.equals(itemsBean.getPlatformSource(), "zscp")
                    ||  TextUtils.equals(itemsBean.getPlatformSource(), "sqsjyxglzpt");

            if (rightPlatFromFlag) {
                updateMenuBeans.add(new UpdateMenuBean(itemsBean.getId(), ++order));
            }

        }
        // Nothing is sent when no item qualifies. A successful update reloads the parent's top
        // data.
        if (updateMenuBeans.size() > 0) {
            CommonHttpUtils.updatePlatformList(GsonUtils.parseClassToJson(updateMenuBeans)).subscribe(new MySubscribe<BaseModule<Object>>() {
                @Override
                public void onNext(BaseModule<Object> objectBaseModule) {
                    refreshTopData();
                }
            });
        }
    }

    public void setFriendCircleFragment(CloudFriendCircleFragment cloudFriendCircleFragment) {
        this.friendCircleFragment = cloudFriendCircleFragment;
    }

    private void refreshTopData() {
        // The parent fragment, when there is one, must be a CloudFriendCircleFragment, or this
        // cast throws. The reference stored by setFriendCircleFragment is not used here.
        if (getParentFragment() != null) {
            (( CloudFriendCircleFragment ) getParentFragment()).getTopData();
        }
    }

    /**
     * 获取用户头像 然后再打开人脸识别
     */
    @Override
    public void onGetUserHeadPhoto(String headPhotoUrl) {
        // The head photo URL is kept, and the camera activity's result returns to onActivityResult
        // under the sign-in request code.
        if (!TextUtils.isEmpty(headPhotoUrl)) {
            //有头像再进行人脸识别
            userHeadPhoto = headPhotoUrl;
            Intent cameraIntent = new Intent(getActivity(), CameraActivity.class);
            startActivityForResult(cameraIntent, REQUEST_CODE_GROUP_MEET_SIGN_PIC);
        } else {
            UiUtil.showToast(R.string.ui_no_face);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A camera result with flag_is_pic set to true goes on to the watermark step. It writes
        // the picture from result_path, with the saved location text, into the cache file
        // "croppedAvatar".
        if (requestCode == REQUEST_CODE_GROUP_MEET_SIGN_PIC) {
            if (data != null && data.hasExtra("flag_is_pic") && data.getBooleanExtra("flag_is_pic", true)) {
                String resultPath = data.getStringExtra("result_path");
                Uri outputUri = Uri.fromFile(new File(CoreLib.getContext().getCacheDir(), "croppedAvatar"));
                String mPhotoTempPath = FileUtils.getPath(getActivity(), outputUri);
                String location = SharedPreferencesUtil.getInstance().get("key_h5_location", "");
                AddWaterMarkImageActivity.prepare().address(location)
                        .inputPath(resultPath)
                        .outputPath(mPhotoTempPath)
                        .startForResult(this, REQUEST_SHOW_WATERMARK);
            }
        } else if (requestCode == REQUEST_SHOW_WATERMARK && resultCode == Activity.RESULT_OK) {
            // The watermark step and this step use the same cache file path, so the watermarked
            // picture is loaded here, scaled to fit 720 by 1280, saved as a thumbnail and
            // compared.
            Uri outputUri = Uri.fromFile(new File(CoreLib.getContext().getCacheDir(), "croppedAvatar"));
            String mPhotoTempPath = FileUtils.getPath(getActivity(), outputUri);
            Bitmap bitmapCrop = BitmapLoader.getBitmapFromFile(mPhotoTempPath, 720, 1280);
            String thumbnailPath1 = BitmapLoader.saveBitmapToLocal(CoreLib.getContext(), bitmapCrop);
            checkUserPhoto(thumbnailPath1, Uri.parse("file://$thumbnailPath1"));
        }
        // super runs for every request code, including the two handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shows a progress message, runs the face comparison off the main thread, and handles the
     * result on the main thread.
     */
    private void checkUserPhoto(final String thumbnailPath, Uri outputUri) {
        showProgress("人脸识别中");
        Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                // The comparison callback passes its similar flag on as the stream's single value.
                FaceCompareUtils.isSimilar(thumbnailPath, new FaceCompareUtils.FaceCompareUtilsInterface() {
                    @Override
                    public void faceComparenCallBack(boolean similar, String errMessage) {
                        subscriber.onNext(similar);
                    }
                });
                subscriber.onCompleted();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new MySubscribe<Boolean>() {
                    @Override
                    public void onNext(Boolean result) {
                        // A match with a meeting id opens the sign-in page built from the base
                        // path and that id. A match without an id shows the parameter error, and a
                        // mismatch asks the user to take the photo again.
                        hideProgress();
                        if (result) {
                            if (!TextUtils.isEmpty(meetSignMeetId)){
                                String meetingUrl1 = CoreLib.getBaseFullUrl(MEET_SIGN_DETAIL_BASE_URL + meetSignMeetId);
                                LogUtils.i("devlog", "会议签到返回" + meetingUrl1);
                                SimpleWebActivity.startActivity(getActivity(), CoreLib.getTransferFullUrl(meetingUrl1, true, false), "会议签到");
                            }else{
                                showError(getString(R.string.ui_param_error_tip));
                            }
                        } else {
                            showError("人脸照片与当前登录用户不符，请重新拍照！");
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // On error the progress message is hidden, and no result is shown.
                        super.onError(throwable);
                        hideProgress();
                    }
                });
    }

    /**
     * Reads the appId only from statistics-path URLs. The current app id is appended unless it is
     * in CoreLib.appidList or the value already ends with it, and any other URL returns "".
     */
    private String getbeanappid(String url) {
        String bool = "";
        if (TextUtils.isEmpty(url)) {
            return bool;
        }
        if (url.contains("label/statistics/my/work")) {
            if (url.contains("appId=")) {
                String[] strings = url.split("&");
                for (String s : strings) {
                    if (s.contains("appId=")) {
                        String[] split = s.split("appId=");
                        if (split.length > 1 && !TextUtils.equals("#appId", split[1])) {
                            bool = split[1];
                        }
                    }
                }
            }
            if (!TextUtils.isEmpty(bool)) {
                // For example, appId "abc" with current app "Z" not in the list returns "abcZ",
                // and "abcZ" is returned unchanged.
                if (!CoreLib.appidList.contains(CoreLib.getCurrentAppID())
                        && !bool.endsWith(CoreLib.getCurrentAppID())) {
                    bool += CoreLib.getCurrentAppID();
                }
            }
        }
        return bool;
    }

    @Override
    public void onGetOutSideAddList(List<CustomOutSideAddBean> beans) { }
}
