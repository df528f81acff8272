/*
 * Shows one work-platform tab as a scrollable list, where the tab is picked by the "tab_type"
 * argument. initData builds the tab's entries from the shared lists in CommonUtils, selects the
 * first entry and sends the presenter request that fits it; later taps on entries send the same
 * kinds of request. The request is chosen by appId prefix, by the "describes" key in the entry's
 * remarks JSON, or by application type. Each presenter callback here rebuilds mAllNodes, with a
 * "title" header at index 0 when mpageNum is 1, and then notifies the adapter. Taps on rows open
 * web pages or list screens through the router. The fields mpageNum, ispage, isworktp, misScroll
 * and mpt steer paging and routing; getRemarks rewrites mpt, mct, mmappId and mmflowId each time
 * it runs, so calling it changes the requests that follow.
 */
package dorletec.com.workmodule.newman.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import dorletec.com.workmodule.adapter.InfinitudenewListAdapter;
import dorletec.com.workmodule.newman.contract.IWorkFilingContract;
import dorletec.com.workmodule.newman.presenter.WorkFilingPresenter;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.MyInfinitudeBean;
import com.zenvatra.corelib.bean.RightInfinitudeBean;
import com.zenvatra.corelib.bean.work.HomePlatformBean;
import com.zenvatra.corelib.bean.work.RightHandButtonBean;
import com.zenvatra.corelib.bean.yuanyuzhou.BoxNewList;
import com.zenvatra.corelib.bean.yuanyuzhou.MetaFirstAppButtonBean;
import com.zenvatra.corelib.bean.yuanyuzhou.SmallBean;
import com.zenvatra.corelib.bean.yuanyuzhou.WorkMyBean;
import com.zenvatra.corelib.bean.yuanyuzhou.WorkSpecialBean;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.NetworkUtils;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxFragment;
import com.zenvatra.coreuimodule.base.adapter.WrapContentLinearLayoutManager;
import com.zenvatra.coreuimodule.base.infinitude.MetaTopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.infinitude.OnlyOneItemDealActivity;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils;
import com.zenvatra.coreuimodule.base.utils.CommonUtils;
import com.zenvatra.coreuimodule.base.utils.RightKeyClickUtils;
import com.zenvatra.coreuimodule.base.web.AndroidNewInterface;
import com.zenvatra.coreuimodule.base.web.SimpleWebActivity;
import com.zenvatra.coreuimodule.base.widget.DraggableGridViewPager;
import com.zenvatra.coreuimodule.base.widget.pullextendview.adapter.RvIndexAdapter;
import com.common.coreuimodule.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RecyclerFragment extends MyBaseRxFragment<WorkFilingPresenter> implements IWorkFilingContract.IView {
    /*外面传过来的参数*/
    private String mtype = "";

    private RecyclerView recyclerView;
    protected SwipeRefreshLayout swipeRefresh;
    /**
     * Empty-state view, made visible when a load or a local rebuild produces no rows.
     */
    private LinearLayout ll_no;

    /**
     * Built in initView from mAllNodes and the two platform lists below; the fragment changes
     * those lists in place and then calls the adapter's notify methods.
     */
    private InfinitudenewListAdapter mAdapter;
    /**
     * Created once in initView; it is shown before most presenter requests and dismissed at the
     * start of each result callback.
     */
    private AlertDialog progressDialog;

    /*当前选中的左侧item*/
    private HomePlatformBean selectBean;
    /**
     * Entries for this tab, rebuilt from nameList in getlistbean; its first element becomes
     * selectBean and is marked as clicked.
     */
    private ArrayList<HomePlatformBean> workPlatformBeanList = new ArrayList<>();
    /**
     * Entries rebuilt from the RightInfinitudeBean tree in onResultList, which clears it when
     * mpageNum is 1.
     */
    private ArrayList<HomePlatformBean> workPlatformBeanListall = new ArrayList<>();
    /*从CommonUtils获取的当前type下的目录*/
    private ArrayList<HomePlatformBean> nameList = new ArrayList<>();
    /**
     * Raw tree nodes from onResultList, searched by startUrl(WorkMyBean) and
     * getlistbean(RightInfinitudeBean) to build a chain from root to row.
     */
    private ArrayList<RightInfinitudeBean> mInfinitudeBeans = new ArrayList<>();

    /*展示的list*/
    private ArrayList<WorkMyBean> mAllNodes = new ArrayList<>();

    /**
     * Passed unchanged as the format argument of every presenter request; no code in this class
     * assigns it.
     */
    private String format = "";
    /**
     * appId of the selected entry or of a tapped group's first child; onTitleItemCheckChange
     * passes it to getSpecialWorklist or getsmall_work.
     */
    private String mappId = "";
    /**
     * Page number that starts at 1. A new selection sets it back to 1, and both load-more paths
     * raise it before they send a request. Each result callback replaces the rows when it is 1 and
     * appends them otherwise.
     */
    private int mpageNum = 1;
    /**
     * True while the current source supports paging; both load-more paths do nothing while it is
     * false.
     */
    private boolean ispage = false;
    /**
     * Picks getmeetWorklist for later pages and the meeting-style row mapping in
     * onGetSpecialListbean. Every result callback except onGetSpecialListbean sets it back to
     * false.
     */
    private boolean isworktp = false;
    /**
     * True when the selected gztppt entry's remarks give describes "meet_sb"; onGetSpecialListbean
     * then maps rows as project entries, and a tap opens their URL without any status check.
     */
    private boolean meet_sb = false;
    /**
     * The "pt" value of the last remarks parsed by getRemarks. onviewClick switches to
     * status-based meeting handling when it equals "screen".
     */
    private String mpt = "";
    /**
     * The "ct" value of the last remarks parsed by getRemarks, sent as an argument of the meeting
     * and project list requests.
     */
    private String mct = "";
    /**
     * Written by getbeanflowid. Tree requests send it in place of the entry's own flowId whenever
     * it is non-empty.
     */
    private String mflowid = "";
    /**
     * Set to the tapped row before a child-expansion request, and to -1 before a top-level tree
     * request.
     */
    private int mposition = -1;
    /**
     * Copied into each row built by onsmall_work, and into gzzxpt rows built by
     * onGetSpecialListbean.
     */
    private boolean mistype = false;
    /**
     * While true, the scroll-to-bottom listener sends no next-page request. Callbacks set it to
     * true for non-paged sources, and for paged sources when a page has fewer than 10 rows.
     */
    private boolean misScroll = false;

    /*remarks里的appId*/
    private String mmappId = "";
    /*remarks里的flowId*/
    private String mmflowId = "";

    //个人中心内容底部弹窗
    private MetaTopRightListDialogFragment metaTopRightListDialogFragment = null;

    /**
     * Builds the fragment with its tab type and app id as arguments; initView reads back only
     * "tab_type".
     */
    public static RecyclerFragment newFragment(String typestring, String AppId) {
        RecyclerFragment fragment = new RecyclerFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("tab_type", typestring);
        bundle.putSerializable("AppId", AppId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_layout_recycleview;
    }

    @Override
    protected void initView() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The "" default keeps mtype non-null when the argument is missing.
            mtype = arguments.getString("tab_type", "");
        }
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh);
        ll_no = rootView.findViewById(R.id.ll_no);
        // Created once and reused for every request in this fragment.
        progressDialog = CommonDialogUtils.getProgressDialog(getActivity());
        // set LayoutManager
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        // The adapter is given the same list objects that the fragment later clears and refills,
        // together with the tab type.
        mAdapter = new InfinitudenewListAdapter(getActivity(), mAllNodes, workPlatformBeanList, workPlatformBeanListall, mtype);
        recyclerView.setAdapter(mAdapter);
        // Loads the next page when scrolling stops with the last item fully visible, but only if
        // the last scroll went downward.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            // Set from the sign of dy in onScrolled, so an upward scroll or a zero dy never
            // triggers a load.
            boolean isSlidingToLast = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // 当不滚动时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //获取最后一个完全显示的ItemPosition
                    int lastVisibleItem = manager.findLastCompletelyVisibleItemPosition();
                    int totalItemCount = manager.getItemCount();
                    //判断是否滚动到底部并且是向下滚动
                    if (lastVisibleItem == (totalItemCount - 1) && isSlidingToLast) {
                        //加载更多功能的代码
                        if (misScroll) {
                            return;
                        }
                        if (ispage) {
                            // The page is raised before the request, so the callback sees mpageNum
                            // above 1 and appends rather than replaces.
                            mpageNum++;
                            progressDialog.show();
                            // The gzzxpt case repeats the appId-prefix dispatch of the first load.
                            // The sjdxfa, ywdxfb, sbdxfb and zxyxfb prefixes, zdglpt entries and
                            // entries whose application type is not "41" send no request at this
                            // point.
                            if (TextUtils.equals(mtype, "gzzxpt")) {
                                if (selectBean.getAppId().startsWith("sjyjfb") || selectBean.getAppId().startsWith("ywyjfb")) {
                                    mistype = true;
                                    mPresenter.getmethodspecailapp(mpageNum, selectBean.getFlowEnName());
                                } else if (!(selectBean.getAppId().startsWith("sjdxfa")
                                        || selectBean.getAppId().startsWith("ywdxfb")
                                        || selectBean.getAppId().startsWith("sbdxfb")
                                        || selectBean.getAppId().startsWith("zxyxfb"))) {
                                    if (selectBean.getAppId().startsWith("tbfxpt")) {
                                        mPresenter.getSyncIssueCountPort(mpageNum);
                                    } else if (!selectBean.getAppId().startsWith("zdglpt")
                                            && TextUtils.equals(selectBean.getApplicationType(), "41")) {
                                        mPresenter.getinfoList(selectBean.getAppId(), mpageNum);
                                    }
                                }
                            } else if (isworktp) {
                                // getRemarks runs only for gzwdgz, because of the short-circuit,
                                // and first resets mpt from the remarks; "screen" then overrides
                                // it for work_tp entries.
                                if (TextUtils.equals(mtype, "gzwdgz") && TextUtils.equals(getRemarks(selectBean.getRemarks()), "work_tp")) {
                                    mpt = "screen";
                                }
                                mPresenter.getmeetWorklist("", format, mct, mpt, mpageNum);
                            } else {
                                mPresenter.getSpecialWorklist("", "", format, "", mpageNum, "");
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //dy大于0表示向下滑动
                if (dy > 0) {
                    isSlidingToLast = true;
                } else {
                    isSlidingToLast = false;
                }
            }
        });

        /**
         * 我的工作接口
         */
        mAdapter.setOnCheckChangeListener(new InfinitudenewListAdapter.OnCheckChangeListener() {
            @Override
            public void onItemCheckChange(HomePlatformBean homePlatformBean, int position) {
                // Rows flagged infinitude open at once through startUrl; other rows make a new
                // selection and reload the list.
                if (homePlatformBean.isInfinitude()) {
                    /*当前版本不支持的功能 提示升级*/
                    if (!TextUtils.isEmpty(homePlatformBean.getRemarks()) && homePlatformBean.getRemarks().contains("yyzsbydbsj")
                            && TextUtils.equals(CoreLib.mdata, "0")) {
                        CommonDialogUtils.showConfirmDialog(getActivity(), "取消", "升级",
                                "该功能当前版本无法使用，如要使用，请升级版本。",
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ARouterUtils.getCoreUIARouterUtils()
                                                .goSupportH5WebActivity(CoreLib.getTransferFullUrl("https://store.example/uoqid/odzid?appId=zjznsc&blockId=cpsqfl-index-20220803100327-JPqCoYLm&contentId=923686844686794752&floorflowId=main-products&dataType=1"));
                                    }
                                });
                        return;
                    }
                    // Navigation labels for the opened page: the entry's group type followed by
                    // its title.
                    ArrayList<String> strings = new ArrayList<>();
                    strings.add(StringUtils.getNoEmptyText(homePlatformBean.getGroupType()));
                    strings.add(StringUtils.getNoEmptyText(homePlatformBean.getTitle()));
                    startUrl(homePlatformBean, strings);
                } else {
                    // Starting at page 1 makes the result callback replace the rows instead of
                    // appending them.
                    selectBean = homePlatformBean;
                    mpageNum = 1;
                    // Reset to "2", which matches the last argument of the getdatalist calls
                    // below; onUIEvent replaces it with the event's message.
                    CoreLib.mMessage = "2";
                    // For gzyyxm the rows are built locally from the entry's children with no
                    // network request, so the dialog is dismissed right after it is shown.
                    if (TextUtils.equals(mtype, "gzyyxm")) {
                        // The old size is taken before clearing, because the notify calls that
                        // follow start at position 1, after the header row.
                        int befor_size = mAllNodes.size();
                        mAllNodes.clear();
                        mAdapter.notifyItemRangeRemoved(1, befor_size);
                        /*我的工作添加头部*/
                        WorkMyBean workMyBean = new WorkMyBean();
                        workMyBean.setAppName("title");
                        mAllNodes.add(workMyBean);

                        // Records the selection in CoreLib's per-tab maps, keyed by mtype.
                        CoreLib.workmap.put(mtype, homePlatformBean.getAppId());
                        CoreLib.flowIdmap.put(mtype, homePlatformBean.getFlowId());
                        if (homePlatformBean.getItems() != null && homePlatformBean.getItems().size() > 0) {
                            progressDialog.show();
                            for (int b = 0; b < homePlatformBean.getItems().size(); b++) {
                                HomePlatformBean lisbean = homePlatformBean.getItems().get(b);
                                WorkMyBean bean = new WorkMyBean();
                                bean.setAppName(lisbean.getTitle());
                                bean.setUserName(lisbean.getUserName());
                                bean.setSanbaoId(lisbean.getSanbaoId());
                                mAllNodes.add(bean);
                            }
                            // The count includes the header. Example: a header plus 5 children
                            // gives 6, which is under 10, so load-more is turned off.
                            if (mAllNodes.size() < 10) {
                                hasMore(false);
                            }
                            progressDialog.dismiss();
                            ll_no.setVisibility(View.GONE);
                        } else {
                            ll_no.setVisibility(View.VISIBLE);
                            UiUtil.showToast("暂无数据");
                        }
                        mAdapter.notifyItemRangeChanged(1, befor_size, false);
                    } else if (TextUtils.equals(mtype, "gzzxpt")) {
                        // Called for its side effect of setting mpt, mct, mmappId and mmflowId;
                        // the return value is not used.
                        getRemarks(homePlatformBean.getRemarks());
                        progressDialog.show();
                        // Paging is switched on first; the fallback branch below switches it off
                        // again.
                        ispage = true;
                        isworktp = true;
                        mappId = homePlatformBean.getAppId();
                        CoreLib.workmap.put(mtype, homePlatformBean.getAppId());
                        CoreLib.flowIdmap.put(mtype, homePlatformBean.getFlowId());
                        // Dispatch by appId prefix. The two yjfb prefixes request the special app
                        // list, the four dxf-style prefixes request a small-work list, tbfxpt
                        // requests the sync issue list, zdglpt requests the site window list and
                        // application type "41" requests the info list. Any other entry gets a
                        // single non-paged data list.
                        if (homePlatformBean.getAppId().startsWith("sjyjfb") || homePlatformBean.getAppId().startsWith("ywyjfb")) {
                            mistype = true;
                            mPresenter.getmethodspecailapp(mpageNum, homePlatformBean.getFlowEnName());
                        } else if (homePlatformBean.getAppId().startsWith("sjdxfa")
                                || homePlatformBean.getAppId().startsWith("ywdxfb")
                                || homePlatformBean.getAppId().startsWith("sbdxfb")
                                || homePlatformBean.getAppId().startsWith("zxyxfb")) {
                            mistype = false;
                            mPresenter.getsmall_work("dxfbpt", format, "666", mpageNum, homePlatformBean.getFlowEnName());
                        } else if (homePlatformBean.getAppId().startsWith("tbfxpt")) {
                            mPresenter.getSyncIssueCountPort(mpageNum);
                        } else if (homePlatformBean.getAppId().startsWith("zdglpt")) {
                            mPresenter.getSiteWindowList();
                        } else if (TextUtils.equals(homePlatformBean.getApplicationType(), "41")) {
                            mPresenter.getinfoList(homePlatformBean.getAppId(), mpageNum);
                        } else {
                            ispage = false;
                            hasMore(false);
                            mPresenter.getdatalist(homePlatformBean.getAppId(), "", format, "", "", "");
                        }
                    } else if (TextUtils.equals(mtype, "gztppt")) {
                        // The ids stored for this tab come from the appId and flowId in the
                        // remarks, not from the entry's own fields.
                        String tpString = getRemarks(homePlatformBean.getRemarks());
                        CoreLib.workmap.put(mtype, mmappId);
                        CoreLib.flowIdmap.put(mtype, mmflowId);
                        progressDialog.show();
                        ispage = true;
                        isworktp = true;
                        // Cleared before the test so that a flag from an earlier selection does
                        // not carry over.
                        meet_sb = false;
                        if (TextUtils.equals(tpString, "meet_sb")) {
                            meet_sb = true;
                            mPresenter.getProjectList(mct);
                        } else {
                            mPresenter.getmeetWorklist("", format, mct, mpt, mpageNum);
                        }
                    } else if (TextUtils.equals(mtype, "gzwdgz")) {
                        // The remarks' describes value picks the source. work_yw uses the appId
                        // from the redirect URL with a non-paged list, work_zx uses the paged
                        // special list, and work_tp uses the paged meeting list with pt "screen".
                        // Anything else is treated like work_yw.
                        String tpString = getRemarks(homePlatformBean.getRemarks());
                        CoreLib.workmap.put(mtype, mmappId);
                        CoreLib.flowIdmap.put(mtype, mmflowId);
                        progressDialog.show();

                        if (TextUtils.equals(tpString, "work_yw")) {
                            // getbeanappid returns "" unless the redirect URL contains the
                            // statistics path.
                            String appid = getbeanappid(homePlatformBean.getRedirectUrl());
                            ispage = false;
                            hasMore(false);
                            mPresenter.getdatalist(appid, "", format, "", "all", "2");
                        } else if (TextUtils.equals(tpString, "work_zx")) {
                            ispage = true;
                            isworktp = false;
                            mPresenter.getSpecialWorklist("", "", format, "", mpageNum, "");
                        } else if (TextUtils.equals(tpString, "work_tp")) {
                            ispage = true;
                            isworktp = true;
                            mpt = "screen";
                            mPresenter.getmeetWorklist("", format, mct, mpt, mpageNum);
                        } else {
                            String appid = getbeanappid(homePlatformBean.getRedirectUrl());
                            ispage = false;
                            hasMore(false);
                            mPresenter.getdatalist(appid, "", format, "", "all", "2");
                        }
                    } else if (TextUtils.equals(mtype, "gzywgl") || TextUtils.equals(mtype,
                            "gzzxgl") || TextUtils.equals(mtype, "gztpgl")) {
                        /*点击item的回调函数*/
                        String tpString = getRemarks(homePlatformBean.getRemarks());

                        if (TextUtils.equals(tpString, "work_yw")) {
                            String appid = getbeanappid(homePlatformBean.getRedirectUrl());
                            progressDialog.show();
                            ispage = false;
                            hasMore(false);
                            mPresenter.getdatalist(appid, "", format, "", "", "2");
                        } else if (TextUtils.equals(tpString, "work_zx")) {
                            progressDialog.show();
                            ispage = true;
                            isworktp = false;
                            mPresenter.getSpecialWorklist("", "", format, "", mpageNum, "");
                        } else if (TextUtils.equals(tpString, "work_tp")) {
                            progressDialog.show();
                            ispage = true;
                            isworktp = true;
                            mpt = "screen";
                            mPresenter.getmeetWorklist("", format, mct, mpt, mpageNum);
                        } else {
                            getbeanappid(homePlatformBean.getRedirectUrl());
                            progressDialog.show();
                            ispage = false;
                            hasMore(false);
                            // -1 marks this as a top-level tree load rather than the expansion of
                            // a row.
                            mposition = -1;
                            // getbeanflowid writes mflowid as a side effect, so it has to run
                            // before the mflowid test in the next call.
                            String flowId = getbeanflowid(homePlatformBean.getRedirectUrl());
                            // Without an appId in the redirect URL the entry's own appId is sent,
                            // and without a flowId the entry's own flowId is sent.
                            mPresenter.getRightInfinitudeListData(null, TextUtils.isEmpty(flowId) ? homePlatformBean.getAppId() : flowId,
                                    TextUtils.isEmpty(mflowid) ? homePlatformBean.getFlowId() : mflowid);
                        }
                    } else if (TextUtils.equals(mtype, "gzywpt")) {
                        /*点击item的回调函数*/
                        String appString = getbeanappid(homePlatformBean.getRedirectUrl());
                        CoreLib.workmap.put(mtype, homePlatformBean.getAppId());
                        CoreLib.flowIdmap.put(mtype, homePlatformBean.getFlowId());
                        progressDialog.show();
                        ispage = false;
                        hasMore(false);
                        mPresenter.getdatalist(appString, "", format, "", "", "");
                    } else {
                        /*点击item的回调函数*/
                        ArrayList<String> strings = new ArrayList<>();
                        // position is used as an index into workPlatformBeanList, so it must match
                        // the tapped entry's index in that list.
                        strings.add(workPlatformBeanList.get(position).getGroupType());
                        strings.add(workPlatformBeanList.get(position).getTitle());
                        strings.add(homePlatformBean.getTitle());
                        startUrl(homePlatformBean, strings);
                    }
                }
            }

            // A group header was tapped; its first child decides the request, and a group with no
            // children shows only the header and the empty view.
            @Override
            public void onTitleItemCheckChange(HomePlatformBean homePlatformBean, int position) {
                mpageNum = 1;
                if (homePlatformBean.getItems() != null && homePlatformBean.getItems().size() > 0) {
                    // Parses the first child's remarks for their effect on mpt and mct, which
                    // getmeetWorklist uses below.
                    getRemarks(homePlatformBean.getItems().get(0).getRemarks());
                    progressDialog.show();
                    ispage = true;
                    isworktp = true;
                    mappId = homePlatformBean.getItems().get(0).getAppId();
                    if (TextUtils.equals(mtype, "gzzxpt")) {
                        // For gzzxpt, a first child of type "user", or with appId exactly sjyjfb
                        // or ywyjfb, gets the special work list; any other child gets the
                        // small-work list for mappId.
                        if (TextUtils.equals(homePlatformBean.getItems().get(0).getType(), "user")
                                || TextUtils.equals(homePlatformBean.getItems().get(0).getAppId(), "sjyjfb")
                                || TextUtils.equals(homePlatformBean.getItems().get(0).getAppId(), "ywyjfb")) {
                            mistype = true;
                            mPresenter.getSpecialWorklist("666", "", format, "", mpageNum, mappId);
                        } else {
                            mistype = false;
                            mPresenter.getsmall_work(mappId, format, "666", mpageNum, "");
                        }
                    } else {
                        mPresenter.getmeetWorklist("", format, mct, mpt, mpageNum);
                    }
                } else {
                    int befor_size = mAllNodes.size();
                    mAllNodes.clear();
                    mAdapter.notifyItemRangeRemoved(1, befor_size);
                    /*我的工作添加头部*/
                    WorkMyBean workMyBean = new WorkMyBean();
                    workMyBean.setAppName("title");
                    mAllNodes.add(workMyBean);
                    ll_no.setVisibility(View.VISIBLE);
                    mAdapter.notifyItemRangeChanged(1, befor_size, false);
                }
            }

            /**
             * 我的工作统计开放
             *
             */
            @Override
            public void onCheckChange(View view, int position) {
                CoreLib.workmybean = mAllNodes.get(position);
                CoreLib.murl = CoreLib.getBaseFullUrl("/zciid-deliverable/label/statistics/my/work" + "?pfId=" + CoreLib.getPlatformID());
                CoreLib.mtitle = "统计";
                CoreLib.mappid = "";
                CoreLib.mgroupId = "";
                HomePlatformBean bean = new HomePlatformBean();
                bean.setAppId(CoreLib.workmybean.getAppId());
                bean.setFlowId("");
                CoreLib.mhomePlatformBean = bean;
                // The current app ID is appended to both ids unless CoreLib.isWuYing() is true.
                getworkdialoglsit("appkhdzsjgpt" + (!CoreLib.isWuYing() ? CoreLib.getCurrentAppID() : ""), "scgid-APPKHDZSJGPT-guru-flow-89706757200" + (!CoreLib.isWuYing() ? CoreLib.getCurrentAppID() : ""));
            }

            @Override
            public void onviewClick(View view, int position) {
                WorkMyBean workMyBean = null;
                // A position outside mAllNodes makes the click return without any action.
                try {
                    workMyBean = mAllNodes.get(position);
                } catch (Exception e) {
                    return;
                }
                // Infinitude rows are tree nodes. An expanded node collapses by removing all its
                // descendants, and a collapsed node with children requests them; a leaf is opened.
                if (workMyBean.isInfinitude()) {
                    if (workMyBean.isHasChildren()) {
                        int befor_size = mAllNodes.size();
                        if (workMyBean.isExpanded()) {
                            workMyBean.setExpanded(!workMyBean.isExpanded());
                            // removelist gathers descendants at every depth, so collapsing a node
                            // also removes rows of grandchildren that were expanded.
                            List<WorkMyBean> delright = removelist(workMyBean.getChildList());
                            if (delright != null && delright.size() > 0) {
                                mAllNodes.removeAll(delright);
                            }
                            mAdapter.notifyItemRangeChanged(1, befor_size, false);
                        } else {
                            workMyBean.setExpanded(!workMyBean.isExpanded());
                            mposition = position;
                            progressDialog.show();
                            String flowId = getbeanflowid(workMyBean.getUrl());
                            mPresenter.getRightInfinitudeListData(null, TextUtils.isEmpty(flowId) ? workMyBean.getAppId() : flowId,
                                    TextUtils.isEmpty(mflowid) ? workMyBean.getFlowId() : mflowid);
                        }
                    } else {
                        // Actions set by the row's remarks come first; startUrl(WorkMyBean) runs
                        // only when startNextUrl reports nothing was handled.
                        if (!startNextUrl(workMyBean)) {
                            startUrl(workMyBean);
                        }
                    }
                } else if (TextUtils.equals(mtype, "gzyyxm")) {
                    ArrayList<String> strings = new ArrayList<>();
                    if (TextUtils.equals(mtype, "gzzxpt")) {
                        strings.add("专项平台");
                    } else {
                        strings.add("运营项目");
                    }
                    HomePlatformBean selectChild = null;
                    if (nameList != null && nameList.size() > 0) {
                        // Finds the directory child whose title equals the row's app name. The
                        // loop does not break, so with duplicate titles the last match wins.
                        for (int i = 0; i < nameList.size(); i++) {
                            HomePlatformBean bean = nameList.get(i);
                            if (bean.getItems() != null && bean.getItems().size() > 0) {
                                for (int a = 0; a < bean.getItems().size(); a++) {
                                    HomePlatformBean child = bean.getItems().get(a);
                                    if (TextUtils.equals(workMyBean.getAppName(), child.getTitle())) {
                                        strings.add(bean.getTitle());
                                        strings.add(workMyBean.getAppName());
                                        selectChild = child;
                                    }
                                }

                            }

                        }
                    }

                    if (TextUtils.equals(mtype, "gzyyxm")) {
                        if (selectChild != null) {
                            ARouterUtils.getWorkARouter().goFlowInfinitudeListActivity(selectChild.getAppId(), selectChild.getPfId(), "6", "gzyyxm", true, !TextUtils.isEmpty(workMyBean.getAppName()) ? workMyBean.getAppName() : workMyBean.getUserName(), workMyBean.getUrl());
                        }
                    } else if (selectChild != null) {
                        startUrl(selectChild, strings);
                    }
                } else {
                    // Other rows route by tab type. gzzxpt routes by the selected entry's appId
                    // prefix, gztppt and gzwdgz by meeting status or remarks type, and then by mpt
                    // "screen". The final fallback opens the row URL or the statistics page.
                    if (TextUtils.equals(mtype, "gzzxpt")) {
                        if (selectBean.getAppId().startsWith("sjyjfb") || selectBean.getAppId().startsWith("ywyjfb")) {
                            String url = CoreLib.getTransferFullUrl(CoreLib.getBaseFullUrl("/zciid-deliverable/app/tj/my/flow/work?appId=" + (TextUtils.isEmpty(workMyBean.getAppId()) ? "" : workMyBean.getAppId()) + "&professionId=" + (TextUtils.isEmpty(workMyBean.getProfessionId()) ? "" : workMyBean.getProfessionId()) + "&pfId=" + CoreLib.getPlatformID()));
                            ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(url);
                        } else if (selectBean.getAppId().startsWith("sjdxfa") || selectBean.getAppId().startsWith("ywdxfb") || selectBean.getAppId().startsWith("sbdxfb") || selectBean.getAppId().startsWith("zxyxfb")) {
                            String url = CoreLib.getTransferFullUrl(CoreLib.getBaseFullUrl("/zciid-deliverable/app/tj/my/flow/work?appId=" + (TextUtils.isEmpty(workMyBean.getAppId()) ? "" : workMyBean.getAppId()) + "&professionId=" + (TextUtils.isEmpty(workMyBean.getProfessionId()) ? "" : workMyBean.getProfessionId()) + "&pfId=" + CoreLib.getPlatformID()));
                            ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(url);
                        } else if (selectBean.getAppId().startsWith("tbfxpt")) {
                            String url = CoreLib.getTransferFullUrl(workMyBean.getUrl());
                            ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(url);
                        } else if (TextUtils.equals(selectBean.getApplicationType(), "41")) {
                            // The row id was set to the selected entry's appId by the result
                            // callbacks, so rows under zdglpt open their content URL.
                            if (TextUtils.equals(workMyBean.getId(), "zdglpt")) {
                                ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(CoreLib.getTransferFullUrl(workMyBean.getContentWzUrl()));
                            } else {
                                ARouterUtils.getWorkARouter().goFlowInfinitudeListActivity(!TextUtils.isEmpty(workMyBean.getAppCode()) ? workMyBean.getAppCode() : "", "", "", !TextUtils.isEmpty(workMyBean.getAppName()) ? workMyBean.getAppName() : workMyBean.getUserName(), workMyBean.getUrl());
                            }
                        } else {
                            String url = CoreLib.getTransferFullUrl(CoreLib.getBaseFullUrl("/zciid-deliverable/app/tj/my/flow/work?appId=" + (TextUtils.isEmpty(workMyBean.getAppId()) ? "" : workMyBean.getAppId()) + "&professionId=" + (TextUtils.isEmpty(workMyBean.getProfessionId()) ? "" : workMyBean.getProfessionId()) + "&pfId=" + CoreLib.getPlatformID()));
                            ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(url);
                        }
                    } else if (TextUtils.equals(mtype, "gztppt")) {
                        // Project rows open directly. For meetings, status "1" opens the page, "0"
                        // shows a not-started toast and any other value shows an ended toast.
                        if (meet_sb) {
                            ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(CoreLib.getTransferFullUrl(workMyBean.getUrl()));
                        } else {
                            if (TextUtils.equals(workMyBean.getStatus(), "1")) {
                                ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(CoreLib.getTransferFullUrl(workMyBean.getUrl()));
                            } else if (TextUtils.equals(workMyBean.getStatus(), "0")) {
                                UiUtil.showToast("会议未开始");
                            } else {
                                UiUtil.showToast("会议已结束");
                            }

                        }
                    } else if (TextUtils.equals(mtype, "gzwdgz")) {
                        // remarkstype was stamped on each row by the result callbacks, from the
                        // selected entry's describes value.
                        if (TextUtils.equals(workMyBean.getRemarkstype(), "work_tp")) {
                            if (TextUtils.equals(workMyBean.getStatus(), "1")) {
                                ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(CoreLib.getTransferFullUrl(workMyBean.getUrl()));
                            } else if (TextUtils.equals(workMyBean.getStatus(), "0")) {
                                UiUtil.showToast("会议未开始");
                            } else {
                                // An ended meeting still opens when it has a detail URL.
                                if (TextUtils.isEmpty(workMyBean.getMeetingDetailUrl())) {
                                    UiUtil.showToast("会议已结束");
                                } else {
                                    ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(CoreLib.getTransferFullUrl(workMyBean.getMeetingDetailUrl()));
                                }
                            }
                        } else if (TextUtils.equals(workMyBean.getRemarkstype(), "work_yw")) {
                            String url = CoreLib.getTransferFullUrl(CoreLib.getBaseFullUrl("/zciid-deliverable/app/tj/my/flow/work?appId=" + (TextUtils.isEmpty(workMyBean.getAppId()) ? "" : workMyBean.getAppId()) + "&professionId=" + (TextUtils.isEmpty(workMyBean.getProfessionId()) ? "" : workMyBean.getProfessionId()) + "&pfId=" + CoreLib.getPlatformID()));
                            ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(url);
                        } else {
                            ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(CoreLib.getTransferFullUrl(workMyBean.getUrl()));
                        }
                    } else if (TextUtils.equals(mpt, "screen")) {
                        if (TextUtils.equals(workMyBean.getStatus(), "1")) {
                            if (!TextUtils.isEmpty(workMyBean.getUrl())) {
                                ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(CoreLib.getTransferFullUrl(workMyBean.getUrl()));
                            } else {
                                UiUtil.showToast("暂未配置链接");
                            }

                        } else if (TextUtils.equals(workMyBean.getStatus(), "0")) {
                            UiUtil.showToast("会议未开始");
                        } else {
                            UiUtil.showToast("会议已结束");
                        }
                    } else {
                        if (!TextUtils.isEmpty(workMyBean.getUrl())) {
                            ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(CoreLib.getTransferFullUrl(workMyBean.getUrl()));
                        } else {
                            if (ispage) {
                                if (!TextUtils.isEmpty(workMyBean.getUrl())) {
                                    ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(CoreLib.getTransferFullUrl(workMyBean.getUrl()));
                                } else {
                                    UiUtil.showToast("暂未配置链接");
                                }
                            } else {
                                String url = CoreLib.getTransferFullUrl(CoreLib.getBaseFullUrl("/zciid-deliverable/app/tj/my/flow/work?appId=" + (TextUtils.isEmpty(workMyBean.getAppId()) ? "" : workMyBean.getAppId()) + "&professionId=" + (TextUtils.isEmpty(workMyBean.getProfessionId()) ? "" : workMyBean.getProfessionId()) + "&pfId=" + CoreLib.getPlatformID()));
                                ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(url);
                            }
                        }
                    }
                }
            }
        });

        // Records in CoreLib.istop whether the list is at the top once scrolling stops.
        // canScrollVertically(-1) is false only when the list cannot move further up.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 当不滚动时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!recyclerView.canScrollVertically(-1)) {
                        CoreLib.istop = true;
                    } else {
                        CoreLib.istop = false;
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // The enter-platform bar appears only on gzywpt and gzzxpt tabs, and opens the current
        // selection with no navigation labels.
        if (TextUtils.equals(mtype, "gzywpt") || TextUtils.equals(mtype, "gzzxpt")) {
            rootView.findViewById(R.id.enter_platform_layout).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.enter_platform_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectBean != null) {
                        startUrl(selectBean, null);
                    }
                }
            });
        } else {
            rootView.findViewById(R.id.enter_platform_layout).setVisibility(View.GONE);
        }

    }

    @Override
    public void onUIEvent(UIEvent uiEvent) {
        super.onUIEvent(uiEvent);
        switch (uiEvent.getEvent()) {
            case "event_refresh_work_yw":
                /*我的工作 业务列表刷新*/
                if (TextUtils.equals(mtype, "gzwdgz") && selectBean != null) {
                    HomePlatformBean reBean = selectBean;
                    // Besides returning describes, this call also rewrites mpt, mct, mmappId and
                    // mmflowId from the selected entry.
                    String tpString = getRemarks(reBean.getRemarks());
                    if (TextUtils.equals(tpString, "work_yw")) {
                        CoreLib.mMessage = uiEvent.getMessage();
                        progressDialog.show();
                        String appid = getbeanappid(reBean.getRedirectUrl());
                        ispage = false;
                        hasMore(false);
                        mPresenter.getdatalist(appid, "", format, "", "all", CoreLib.mMessage);
                    }
                }
                break;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        /*初始化数据*/
        mpageNum = 1;
        // Builds the tab's entries and sends the first request on every initData call.
        getlistbean();
    }

    /**
     * Fills nameList from the shared CommonUtils lists according to the tab type, copies it into
     * workPlatformBeanList, selects the first entry and starts its load. When the shared list is
     * null or empty, or nothing matches, only the empty view is shown.
     */
    private void getlistbean() {
        workPlatformBeanList.clear();
        mAllNodes.clear();
        CoreLib.mMessage = "2";

        if (CommonUtils.homePlatformBeanListall != null && CommonUtils.homePlatformBeanListall.size() > 0) {
            nameList.clear();
            // These six tab types collect the children of every group whose platformSource equals
            // the tab type.
            if (TextUtils.equals(mtype, "gzwdgz")
                    || TextUtils.equals(mtype, "gzywgl")
                    || TextUtils.equals(mtype, "gzzxgl")
                    || TextUtils.equals(mtype, "gztpgl")
                    || TextUtils.equals(mtype, "gzywpt")
                    || TextUtils.equals(mtype, "gztppt")) {
                for (HomePlatformBean bean : CommonUtils.homePlatformBeanListall) {
                    if (bean.getItems() != null && bean.getItems().size() > 0 && TextUtils.equals(bean.getPlatformSource(), mtype)) {
                        nameList.addAll(bean.getItems());
                    }
                }
            } else if (TextUtils.equals(mtype, "gzzxpt")) {
                // gzzxpt takes top-level entries from homePlatformBeanList whose titleType is not
                // -1 and whose source matches.
                if (CommonUtils.homePlatformBeanList != null && CommonUtils.homePlatformBeanList.size() > 0) {
                    for (HomePlatformBean bean : CommonUtils.homePlatformBeanList) {
                        if (bean.getTitleType() != -1 && TextUtils.equals(bean.getPlatformSource(), mtype)) {
                            nameList.add(bean);
                        }
                    }
                }
            } else {
                for (HomePlatformBean bean : CommonUtils.homePlatformBeanListall) {
                    if (TextUtils.equals(bean.getPlatformSource(), mtype)) {
                        nameList.add(bean);
                    }
                }
            }
            /*按sortcode排序*/
            if (TextUtils.equals(mtype, "gztppt")) {
                if (nameList.size() > 0) {
                    // Each sortcode is parsed with Integer.valueOf, so every gztppt entry needs a
                    // numeric sortcode. Example: codes "3", "10", "1" sort numerically to 1, 3,
                    // 10, not as text.
                    Collections.sort(nameList, new Comparator<HomePlatformBean>() {
                        @Override
                        public int compare(HomePlatformBean gzPlatformBean, HomePlatformBean gzPlatformBean1) {
                            return Long.valueOf(Integer.valueOf(gzPlatformBean.getSortcode()).longValue()).compareTo(Long.valueOf(Integer.valueOf(gzPlatformBean1.getSortcode()).longValue()));
                        }

                    });
                }
            }
            if (nameList.size() > 0) {
                workPlatformBeanList.addAll(nameList);
                if (TextUtils.equals(mtype, "gzywpt")) {
                    // Ascending by sort code, equal codes giving 0. Entries without a sort code
                    // go after those with one.
                    Collections.sort(workPlatformBeanList, (HomePlatformBean p, HomePlatformBean p1) -> {
                        boolean empty = TextUtils.isEmpty(p.getSortcode());
                        boolean empty1 = TextUtils.isEmpty(p1.getSortcode());
                        if (!empty && !empty1) {
                            //这里写比较大小的方法规则
                            return Integer.compare(Integer.parseInt(p.getSortcode()), Integer.parseInt(p1.getSortcode()));
                        }
                        return empty == empty1 ? 0 : (empty ? 1 : -1);
                    });
                }
            }
            if (workPlatformBeanList != null && workPlatformBeanList.size() > 0) {
                mAllNodes.clear();
                mposition = -1;

                /*我的工作添加头部*/
                WorkMyBean workMyBean = new WorkMyBean();
                workMyBean.setAppName("title");
                mAllNodes.add(workMyBean);

                // The first entry is marked clicked and becomes selectBean, which later callbacks
                // and clicks read.
                workPlatformBeanList.get(0).setClick(true);
                selectBean = workPlatformBeanList.get(0);
                // Same prefix dispatch as the gzzxpt item click, but the progress dialog is not
                // shown on this first load.
                if (TextUtils.equals(mtype, "gzzxpt")) {
                    HomePlatformBean bean = workPlatformBeanList.get(0);
                    getRemarks(bean.getRemarks());
                    ispage = true;
                    isworktp = true;
                    mappId = bean.getAppId();
                    CoreLib.workmap.put(mtype, mappId);
                    CoreLib.flowIdmap.put(mtype, bean.getFlowId());
                    if (bean.getAppId().startsWith("sjyjfb") || bean.getAppId().startsWith("ywyjfb")) {
                        mistype = true;
                        mPresenter.getmethodspecailapp(mpageNum, bean.getFlowEnName());
                    } else if (bean.getAppId().startsWith("sjdxfa")
                            || bean.getAppId().startsWith("ywdxfb")
                            || bean.getAppId().startsWith("sbdxfb")
                            || bean.getAppId().startsWith("zxyxfb")) {
                        mistype = false;
                        mPresenter.getsmall_work("dxfbpt", format, "666", mpageNum, bean.getFlowEnName());
                    } else if (bean.getAppId().startsWith("tbfxpt")) {
                        mPresenter.getSyncIssueCountPort(mpageNum);
                    } else if (bean.getAppId().startsWith("zdglpt")) {
                        mPresenter.getSiteWindowList();
                    } else if (TextUtils.equals(bean.getApplicationType(), "41")) {
                        mPresenter.getinfoList(bean.getAppId(), mpageNum);
                    } else {
                        ispage = false;
                        hasMore(false);
                        // In the non-paged fallback the header row is flagged infinitude.
                        mAllNodes.get(0).setInfinitude(true);
                        mPresenter.getdatalist(bean.getAppId(), "", format, "", "", "");
                    }
                } else if (TextUtils.equals(mtype, "gzyyxm")) {
                    HomePlatformBean bean = workPlatformBeanList.get(0);
                    mAllNodes.clear();
                    /*我的工作添加头部*/
                    WorkMyBean workMyBean1 = new WorkMyBean();
                    workMyBean1.setAppName("title");
                    mAllNodes.add(workMyBean1);

                    CoreLib.workmap.put(mtype, bean.getAppId());
                    CoreLib.flowIdmap.put(mtype, bean.getFlowId());
                    if (bean.getItems() != null && bean.getItems().size() > 0) {

                        for (int i = 0; i < bean.getItems().size(); i++) {
                            HomePlatformBean lisbean = bean.getItems().get(i);
                            WorkMyBean itemBean = new WorkMyBean();
                            itemBean.setAppName(lisbean.getTitle());
                            itemBean.setUserName(lisbean.getUserName());
                            itemBean.setSanbaoId(lisbean.getSanbaoId());
                            mAllNodes.add(itemBean);
                        }
                        mAdapter.notifyDataSetChanged();
                    } else {
                        ll_no.setVisibility(View.VISIBLE);
                    }

                } else if (TextUtils.equals(mtype, "gztppt")) {
                    HomePlatformBean bean = workPlatformBeanList.get(0);
                    if (workPlatformBeanList != null && workPlatformBeanList.size() > 0) {
                        String tp = getRemarks(bean.getRemarks());
                        CoreLib.workmap.put(mtype, mmappId);
                        CoreLib.flowIdmap.put(mtype, mmflowId);
                        ispage = true;
                        isworktp = true;
                        meet_sb = false;
                        if (TextUtils.equals(tp, "meet_sb")) {
                            meet_sb = true;
                            mPresenter.getProjectList(mct);
                        } else {
                            mPresenter.getmeetWorklist("", format, mct, mpt, mpageNum);
                        }
                    } else {
                        ll_no.setVisibility(View.VISIBLE);
                    }
                } else if (TextUtils.equals(mtype, "gzwdgz")) {
                    HomePlatformBean bean = workPlatformBeanList.get(0);
                    String tpString = getRemarks(bean.getRemarks());
                    CoreLib.workmap.put(mtype, mmappId);
                    CoreLib.flowIdmap.put(mtype, mmflowId);
                    if (TextUtils.equals(tpString, "work_yw")) {
                        String appid = getbeanappid(bean.getRedirectUrl());
                        ispage = false;
                        hasMore(false);
                        mPresenter.getdatalist(appid, "", format, "", "all", "2");
                    } else if (TextUtils.equals(tpString, "work_zx")) {
                        ispage = true;
                        isworktp = false;
                        mPresenter.getSpecialWorklist("", "", format, "", mpageNum, "");
                    } else if (TextUtils.equals(tpString, "work_tp")) {
                        ispage = true;
                        isworktp = true;
                        mpt = "screen";
                        mPresenter.getmeetWorklist("", format, mct, mpt, mpageNum);
                    } else {
                        String appid = getbeanappid(bean.getRedirectUrl());
                        ispage = false;
                        hasMore(false);
                        mPresenter.getdatalist(appid, "", format, "", "all", "2");
                    }
                } else if (TextUtils.equals(mtype, "gzywgl") || TextUtils.equals(mtype,
                        "gzzxgl") || TextUtils.equals(mtype, "gztpgl")) {
                    HomePlatformBean bean = workPlatformBeanList.get(0);
                    String tpString = getRemarks(bean.getRemarks());
                    if (TextUtils.equals(tpString, "work_yw")) {
                        String appid = getbeanappid(bean.getRedirectUrl());
                        ispage = false;
                        hasMore(false);
                        mPresenter.getdatalist(appid, "", format, "", "", "2");
                    } else if (TextUtils.equals(tpString, "work_zx")) {
                        ispage = true;
                        isworktp = false;
                        mPresenter.getSpecialWorklist("", "", format, "", mpageNum, "");
                    } else if (TextUtils.equals(tpString, "work_tp")) {
                        ispage = true;
                        isworktp = true;
                        mpt = "screen";
                        mPresenter.getmeetWorklist("", format, mct, mpt, mpageNum);
                    } else {
                        getbeanappid(bean.getRedirectUrl());
                        ispage = false;
                        hasMore(false);
                        mposition = -1;
                        mAllNodes.get(0).setInfinitude(true);
                        String flowId = getbeanflowid(bean.getRedirectUrl());
                        mPresenter.getRightInfinitudeListData(null, TextUtils.isEmpty(flowId) ? bean.getAppId() : flowId,
                                TextUtils.isEmpty(mflowid) ? bean.getFlowId() : mflowid);
                    }
                } else if (TextUtils.equals(mtype, "zdyzxgl")) {
                    mAllNodes.clear();
                    for (int i = 0; i < workPlatformBeanList.size(); i++) {
                        WorkMyBean titleBean = new WorkMyBean();
                        titleBean.setAppName("titlegl");
                        mAllNodes.add(titleBean);
                    }
                } else if (TextUtils.equals(mtype, "gzywpt")) {
                    selectBean = workPlatformBeanList.get(0);
                    HomePlatformBean bean = workPlatformBeanList.get(0);
                    CoreLib.workmap.put(mtype, bean.getAppId());
                    CoreLib.flowIdmap.put(mtype, bean.getFlowId());
                    String appString = getbeanappid(bean.getRedirectUrl());
                    ispage = false;
                    hasMore(false);
                    mPresenter.getdatalist(appString, "", format, "", "", "");
                } else {
                    mAllNodes.clear();
                    for (int i = 0; i < workPlatformBeanList.size(); i++) {
                        WorkMyBean titleBean = new WorkMyBean();
                        titleBean.setAppName("titlegl");
                        mAllNodes.add(titleBean);
                    }
                }
                // hasMore(false) runs after every branch, so load-more stays off until a result
                // callback turns it on; only onGetSpecialListbean ever passes true.
                mAdapter.notifyDataSetChanged();
                hasMore(false);
            } else {
                ll_no.setVisibility(View.VISIBLE);
            }
        } else {
            ll_no.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns every descendant depth-first, each node before its own children. Example: child A
     * with children A1 and A2, then child B, gives [A, A1, A2, B]. A null or empty list returns an
     * empty list.
     */
    private List<WorkMyBean> removelist(List<WorkMyBean> childList) {
        List<WorkMyBean> mlist = new ArrayList<>();
        if (childList != null && childList.size() > 0) {
            for (int i = 0; i < childList.size(); i++) {
                WorkMyBean workMyBean = childList.get(i);
                mlist.add(workMyBean);
                if (workMyBean.getChildList() != null && workMyBean.getChildList().size() > 0) {
                    mlist.addAll(removelist(workMyBean.getChildList()));
                }
            }
        }
        return mlist;
    }

    @Override
    public void onLoadMoreRequested() {
        super.onLoadMoreRequested();
        if (mpageNum == 1 && mAllNodes != null && mAllNodes.size() < 10) {
            loadMoreWrapper.setLoadOver(false);
            return;
        }
        if (ispage) {
            mpageNum++;
            // For gzzxpt only application type "41" has a next page here; other entries advance
            // mpageNum without a request.
            if (TextUtils.equals(mtype, "gzzxpt")) {
                if (TextUtils.equals(selectBean.getApplicationType(), "41")) {
                    mPresenter.getinfoList(selectBean.getAppId(), mpageNum);
                }
            } else if (isworktp) {
                mPresenter.getmeetWorklist("", format, mct, mpt, mpageNum);
            } else {
                mPresenter.getSpecialWorklist("", "", format, "", mpageNum, "");
            }
        }
    }


    /**
     * Returns the "describes" value of the remarks JSON. As a side effect it first clears mpt,
     * mct, mmappId and mmflowId, then sets them from the keys pt, ct, appId and flowId. Empty or
     * invalid remarks leave all four as "" and return "".
     */
    private String getRemarks(String remarks) {
        String describes = "";
        mpt = "";
        mct = "";
        mmappId = "";
        mmflowId = "";
        if (!TextUtils.isEmpty(remarks)) {
            try {
                JSONObject jsonObject = new JSONObject(remarks);
                Iterator<String> it = jsonObject.keys();
                String parsedDescribes = "";
                while (it.hasNext()) {//遍历jsonObjec
                    String key = it.next().toString();
                    String value = jsonObject.getString(key);
                    if (TextUtils.equals("describes", key)) {
                        parsedDescribes = value;
                    }
                    if (TextUtils.equals("ct", key)) {
                        mct = value;
                    }
                    if (TextUtils.equals("pt", key)) {
                        mpt = value;
                    }
                    if (TextUtils.equals("appId", key)) {
                        mmappId = value;
                    }
                    if (TextUtils.equals("flowId", key)) {
                        mmflowId = value;
                    }
                }
                // describes is assigned only after the whole loop, so a JSONException part way
                // through returns "" even though fields set before the failure keep their values.
                describes = parsedDescribes;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return describes;
    }

    /*根据url 获取appId*/
    private String getbeanappid(String url) {
        String appid = "";
        if (!TextUtils.isEmpty(url) && url.contains("label/statistics/my/work")) {
            if (url.contains("appId=")) {
                String[] lists = url.split("&");
                for (String str : lists) {
                    if (str.contains("appId=")) {
                        String applist[] = str.split("appId=");
                        if (applist.length > 1 && !TextUtils.equals("#appId", applist[1])) {
                            appid = applist[1];
                        }
                    }
                }
            }
            if (!TextUtils.isEmpty(appid)) {
                // The current app ID is appended unless it is listed in CoreLib.appidList or the
                // appid already ends with it. Example: "...my/work?appId=x1&pfId=p" gives "x1" and
                // then "x1" plus the current app ID.
                if (!CoreLib.appidList.contains(CoreLib.getCurrentAppID()) && !appid.endsWith(CoreLib.getCurrentAppID())) {
                    appid = appid + CoreLib.getCurrentAppID();
                }
            }
        }
        return appid;
    }

    /*根据url 获取appId, 同时记录flowid到mflowid*/
    private String getbeanflowid(String url) {
        // This returns the appId found in the URL, with the org code appended unless the value
        // already contains it. The flowId goes into mflowid under the same org code rule. mflowid
        // is cleared first and written only when a non-placeholder flowId is present, and
        // callers prefer it over the item's own flowId whenever it is
        // non-empty. Example: "...?appId=a1&flowId=f1" with org code "ORG" returns "a1ORG" and
        // sets mflowid to "f1ORG".
        String appid = "";
        mflowid = "";
        // Unlike getbeanappid, any URL qualifies, not only the statistics path. The suffix is the
        // org code, tested with contains rather than endsWith.
        if (!TextUtils.isEmpty(url)) {
            if (url.contains("appId=")) {
                String[] lists = url.split("&");
                for (String str : lists) {
                    if (str.contains("appId=")) {
                        String applist[] = str.split("appId=");
                        if (applist.length > 1 && !TextUtils.equals("#appId", applist[1])) {
                            appid = applist[1];
                        }
                    }
                    // Both keys are checked on each segment, so a segment holding both sets appid
                    // and mflowid.
                    if (str.contains("flowId=")) {
                        String applist[] = str.split("flowId=");
                        if (applist.length > 1 && !TextUtils.equals("#flowId", applist[1])) {
                            String flowId = applist[1];
                            if (!TextUtils.isEmpty(flowId)) {
                                if (!flowId.contains(CoreLib.getOrgCode())) {
                                    mflowid = flowId + CoreLib.getOrgCode();
                                } else {
                                    mflowid = flowId;
                                }
                            }
                        }
                    }
                }
            }

            if (!TextUtils.isEmpty(appid)) {
                if (!appid.contains(CoreLib.getOrgCode())) {
                    appid = appid + CoreLib.getOrgCode();
                }
            }
        }
        return appid;
    }

    @Override
    protected WorkFilingPresenter createPresenter() {
        return new WorkFilingPresenter();
    }

    @Override
    public void onsmall_work(List<SmallBean> bean) {
        hasMore(false);
        isworktp = false;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        int befor_size = mAllNodes.size();
        if (mpageNum == 1) {
            mAllNodes.clear();
            mAdapter.notifyItemRangeRemoved(1, befor_size);
            /*我的工作添加头部*/
            WorkMyBean workMyBean1 = new WorkMyBean();
            workMyBean1.setAppName("title");
            mAllNodes.add(workMyBean1);
        }

        misScroll = true;
        if (bean != null && bean.size() > 0) {
            for (int i = 0; i < bean.size(); i++) {
                SmallBean lisbean = bean.get(i);
                WorkMyBean workMyBean = new WorkMyBean();
                workMyBean.setAppName(lisbean.getProfessionName());
                workMyBean.setProfessionName(lisbean.getCreateUserName());
                workMyBean.setCreateTime(TextUtils.isEmpty(lisbean.getCreateTime()) ? "" : lisbean.getCreateTime());
                workMyBean.setAppId(TextUtils.isEmpty(lisbean.getAppId()) ? "" : lisbean.getAppId());
                workMyBean.setProfessionId(TextUtils.isEmpty(lisbean.getProfessionId()) ? "" : lisbean.getProfessionId());
                // Each row carries the selected entry's application type and appId, which
                // onviewClick reads back through getId.
                workMyBean.setApplicationType(selectBean.getApplicationType());
                workMyBean.setId(selectBean.getAppId());
                workMyBean.setMistype(mistype);
                mAllNodes.add(workMyBean);
            }
            ll_no.setVisibility(View.GONE);
        } else {
            ll_no.setVisibility(View.VISIBLE);
        }

        mAdapter.notifyItemRangeChanged(1, befor_size, false);
    }

    @Override
    public void onResultList(List<RightInfinitudeBean> mlist) {
        hasMore(false);
        isworktp = false;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        misScroll = true;
        int befor_size = mAllNodes.size();
        if (mpageNum == 1) {
            mInfinitudeBeans.clear();
            mAllNodes.clear();
            workPlatformBeanListall.clear();
            mAdapter.notifyItemRangeRemoved(1, befor_size);
            /*我的工作添加头部*/
            WorkMyBean workMyBean1 = new WorkMyBean();
            workMyBean1.setAppName("title");
            workMyBean1.setInfinitude(true);
            mAllNodes.add(workMyBean1);
        }

        if (mlist != null && mlist.size() > 0) {
            List<HomePlatformBean> hList = new ArrayList<>();
            for (int i = 0; i < mlist.size(); i++) {
                RightInfinitudeBean bean = mlist.get(i);
                HomePlatformBean mainbean = new HomePlatformBean();
                mainbean.setTitle(bean.getTitle());
                mainbean.setAppId(bean.getAppId());
                mainbean.setRedirectUrl(bean.getUrl());
                mainbean.setFlowId(bean.getFlowId());
                mainbean.setRemarks(bean.getRemarks());
                mainbean.setFlowEnName(bean.getFlowEnName());
                mainbean.setInfinitude(true);
                if (bean.getChildList() != null && bean.getChildList().size() > 0) {
                    List<RightInfinitudeBean> mainlist = bean.getChildList();
                    ArrayList<HomePlatformBean> items = new ArrayList<>();
                    for (int a = 0; a < mainlist.size(); a++) {
                        RightInfinitudeBean beanc = mainlist.get(a);
                        HomePlatformBean mainb = new HomePlatformBean();
                        mainb.setTitle(beanc.getTitle());
                        mainb.setAppId(beanc.getAppId());
                        mainb.setRedirectUrl(beanc.getUrl());
                        mainb.setFlowId(beanc.getFlowId());
                        mainb.setRemarks(beanc.getRemarks());
                        mainb.setFlowEnName(beanc.getFlowEnName());
                        mainb.setGroupType(bean.getTitle());
                        mainb.setInfinitude(true);
                        items.add(mainb);
                    }
                    mainbean.setItems(items);
                }
                hList.add(mainbean);
            }
            // The raw nodes are kept so that startUrl(WorkMyBean) can later rebuild a root-to-row
            // chain from them.
            mInfinitudeBeans.addAll(mlist);
            workPlatformBeanListall.addAll(hList);
            // Adds one "titlegl" row per converted entry, carrying the entry title in userName for
            // the adapter.
            for (int i = 0; i < workPlatformBeanListall.size(); i++) {
                WorkMyBean workMyBean = new WorkMyBean();
                workMyBean.setAppName("titlegl");
                workMyBean.setUserName(workPlatformBeanListall.get(i).getTitle());
                mAllNodes.add(workMyBean);
            }
            ll_no.setVisibility(View.GONE);
        } else {
            ll_no.setVisibility(View.VISIBLE);
        }
        mAdapter.notifyItemRangeChanged(1, befor_size, false);
    }

    @Override
    public void onsmallapp(List<WorkSpecialBean.ListBean> bean) {
        hasMore(false);
        isworktp = false;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        int befor_size = mAllNodes.size();
        if (mpageNum == 1) {
            mAllNodes.clear();
            mAdapter.notifyItemRangeRemoved(1, befor_size);
            /*我的工作添加头部*/
            WorkMyBean workMyBean1 = new WorkMyBean();
            workMyBean1.setAppName("title");
            mAllNodes.add(workMyBean1);
        }

        if (bean != null && bean.size() > 0) {
            for (int i = 0; i < bean.size(); i++) {
                WorkSpecialBean.ListBean lisbean = bean.get(i);
                WorkMyBean workMyBean = new WorkMyBean();
                workMyBean.setAppId(TextUtils.isEmpty(lisbean.getId()) ? "" : lisbean.getId());
                workMyBean.setAppName(lisbean.getBusinessName());
                workMyBean.setAppCode(lisbean.getAppCode());
                workMyBean.setUserName(TextUtils.isEmpty(lisbean.getUserName()) ? "" : lisbean.getUserName());
                workMyBean.setCreateTime(TextUtils.isEmpty(lisbean.getCreateTime()) ? "" : lisbean.getCreateTime());
                workMyBean.setVersionNumber(TextUtils.isEmpty(lisbean.getVersionNumber()) ? "" : lisbean.getVersionNumber());
                workMyBean.setApplicationType(selectBean.getApplicationType());
                workMyBean.setId(selectBean.getAppId());
                mAllNodes.add(workMyBean);
            }

            if (bean.size() < 10) {
                misScroll = true;
            } else {
                misScroll = false;
            }
            ll_no.setVisibility(View.GONE);
        } else {
            misScroll = true;
            ll_no.setVisibility(View.VISIBLE);
        }

        mAdapter.notifyItemRangeChanged(1, befor_size, false);
    }

    @Override
    public void onSyncIssueCountPort(List<WorkSpecialBean.ListBean> bean) {
        hasMore(false);
        isworktp = false;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        int befor_size = mAllNodes.size();
        if (mpageNum == 1) {
            mAllNodes.clear();
            mAdapter.notifyItemRangeRemoved(1, befor_size);
            /*我的工作添加头部*/
            WorkMyBean workMyBean1 = new WorkMyBean();
            workMyBean1.setAppName("title");
            mAllNodes.add(workMyBean1);
        }

        if (bean != null && bean.size() > 0) {
            for (int i = 0; i < bean.size(); i++) {
                WorkSpecialBean.ListBean lisbean = bean.get(i);
                WorkMyBean workMyBean = new WorkMyBean();
                workMyBean.setAppId(TextUtils.isEmpty(lisbean.getThirdId()) ? "" : lisbean.getThirdId());
                workMyBean.setCircleName(lisbean.getContentName());
                workMyBean.setSender(lisbean.getUserName());
                workMyBean.setUrl(lisbean.getContentUrl());
                workMyBean.setUserName(TextUtils.isEmpty(lisbean.getThirdName()) ? "" : lisbean.getThirdName());
                workMyBean.setApplicationType(selectBean.getApplicationType());
                workMyBean.setId(selectBean.getAppId());
                mAllNodes.add(workMyBean);
            }
            if (bean.size() < 10) {
                misScroll = true;
            } else {
                misScroll = false;
            }
            ll_no.setVisibility(View.GONE);
        } else {
            misScroll = true;
            ll_no.setVisibility(View.VISIBLE);
        }

        mAdapter.notifyItemRangeChanged(1, befor_size, false);
    }

    @Override
    public void onGetSiteWindowList(List<WorkMyBean> bean) {
        hasMore(false);
        isworktp = false;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        misScroll = true;
        int befor_size = mAllNodes.size();
        if (mpageNum == 1) {
            mAllNodes.clear();
            mAdapter.notifyItemRangeRemoved(1, befor_size);
            /*我的工作添加头部*/
            WorkMyBean workMyBean1 = new WorkMyBean();
            workMyBean1.setAppName("title");
            mAllNodes.add(workMyBean1);
        }

        if (bean != null && bean.size() > 0) {
            for (int i = 0; i < bean.size(); i++) {
                // Stamps the selected entry's type and appId onto the received objects themselves
                // before adding them.
                bean.get(i).setApplicationType(selectBean.getApplicationType());
                bean.get(i).setId(selectBean.getAppId());
            }
            mAllNodes.addAll(bean);
            ll_no.setVisibility(View.GONE);
        } else {
            ll_no.setVisibility(View.VISIBLE);
        }

        mAdapter.notifyItemRangeChanged(1, befor_size, false);
    }

    @Override
    public void onGetListbean(List<WorkMyBean> bean, String message) {
        hasMore(false);
        isworktp = false;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        misScroll = true;
        int befor_size = mAllNodes.size();
        if (mpageNum == 1) {
            mAllNodes.clear();
            mAdapter.notifyItemRangeRemoved(1, befor_size);
            /*我的工作添加头部*/
            WorkMyBean workMyBean1 = new WorkMyBean();
            workMyBean1.setAppName("title");
            mAllNodes.add(workMyBean1);
        }

        if (bean != null && bean.size() > 0) {
            // This getRemarks call also rewrites mpt, mct, mmappId and mmflowId from the selected
            // entry.
            String remark = getRemarks(selectBean.getRemarks());
            for (int i = 0; i < bean.size(); i++) {
                bean.get(i).setRemarkstype(remark);
            }
            mAllNodes.addAll(bean);
            ll_no.setVisibility(View.GONE);
        } else {
            ll_no.setVisibility(View.VISIBLE);
        }

        mAdapter.notifyItemRangeChanged(1, befor_size, false);

    }

    @Override
    public void onGetSpecialListbean(WorkSpecialBean bean) {

        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        int befor_size = mAllNodes.size();
        if (mpageNum == 1) {
            mAllNodes.clear();
            mAdapter.notifyItemRangeRemoved(1, befor_size);
            /*我的工作添加头部*/
            WorkMyBean workMyBean1 = new WorkMyBean();
            workMyBean1.setAppName("title");
            mAllNodes.add(workMyBean1);
        }

        if (bean != null && bean.getList() != null && bean.getList().size() > 0) {
            List<WorkSpecialBean.ListBean> ldList = bean.getList();
            String remark = getRemarks(selectBean.getRemarks());
            for (int i = 0; i < ldList.size(); i++) {
                WorkSpecialBean.ListBean lisbean = ldList.get(i);
                WorkMyBean workMyBean = new WorkMyBean();
                if (TextUtils.equals(mtype, "gzzxpt")) {
                    workMyBean.setAppName(lisbean.getContentName());
                    workMyBean.setProfessionName(lisbean.getAppName());
                    workMyBean.setCreateTime(lisbean.getCreateTime());
                    // A non-empty deliverableId is stored as the row's URL in place of the item's
                    // url.
                    workMyBean.setUrl(TextUtils.isEmpty(lisbean.getDeliverableId()) ? lisbean.getUrl() : lisbean.getDeliverableId());
                    workMyBean.setApplicationType(selectBean.getApplicationType());
                    workMyBean.setId(selectBean.getAppId());
                    workMyBean.setMistype(mistype);

                } else if (isworktp) {
                    if (meet_sb) {
                        workMyBean.setId(lisbean.getId());
                        workMyBean.setAppName(lisbean.getName());
                        workMyBean.setUserName(lisbean.getPosition());
                        workMyBean.setCircleName(lisbean.getCreateName());
                        workMyBean.setUrl(lisbean.getUrl());
                        workMyBean.setRemarkstype(remark);
                    } else {
                        workMyBean.setAppName(lisbean.getName());
                        workMyBean.setUserName(lisbean.getUserName());
                        workMyBean.setStatus(lisbean.getState());
                        workMyBean.setUrl(lisbean.getUrl());
                        workMyBean.setMeetingDetailUrl(StringUtils.getNoEmptyText(lisbean.getMeetingDetailUrl()));
                        workMyBean.setRemarkstype(remark);
                    }
                } else {
                    workMyBean.setAppName(lisbean.getName());
                    workMyBean.setDeliverable(lisbean.getReceiverName());
                    workMyBean.setPublisher(lisbean.getUserName());
                    workMyBean.setStatus("" + lisbean.getStatus());
                    workMyBean.setUrl(lisbean.getUrl());
                    workMyBean.setRemarkstype(remark);
                }
                mAllNodes.add(workMyBean);
            }
            ll_no.setVisibility(View.GONE);
            // Example: a page of exactly 10 rows turns on both scroll loading and load-more, and 9
            // rows turn both off.
            if (bean.getList().size() < 10) {
                misScroll = true;
                hasMore(false);
            } else {
                misScroll = false;
                hasMore(true);
            }
        } else {
            misScroll = true;
            hasMore(false);
            // An empty later page keeps the rows already shown and does not show the empty view.
            if (mpageNum == 1) {
                ll_no.setVisibility(View.VISIBLE);
            }
        }
        mAdapter.notifyItemRangeChanged(1, befor_size, false);

    }

    /**
     * Opens a directory entry. Remarks whose describes is "AppButton" supply an extra appId. Other
     * remarks are offered first to RightKeyClickUtils, which ends the method if it handles them.
     * After that, jumpType "page", "flow" or any other value picks how the redirect URL is opened.
     */
    private void startUrl(HomePlatformBean workPlatformBean, ArrayList<String> strings) {
        String redirectUrl = workPlatformBean.getRedirectUrl();
        String describes = "";
        String appidstring = "";
        String remarkstr = "";
        if (!TextUtils.isEmpty(workPlatformBean.getRemarks())) {
            try {
                JSONObject jsonObject = new JSONObject(workPlatformBean.getRemarks());
                HashMap<String, Object> params = new HashMap<>();
                Iterator<String> it = jsonObject.keys();
                while (it.hasNext()) {//遍历jsonObjec

                    String key = it.next().toString();
                    String value = jsonObject.getString(key);
                    if (TextUtils.equals("describes", key)) {
                        describes = value;
                    }
                    if (TextUtils.equals("redirectUrl", key)) {
                        remarkstr = value;
                    }
                    params.put(key, value);
                }
                if (TextUtils.equals(describes, "AppButton")) {
                    Object appid = params.get("appId");
                    if (!TextUtils.isEmpty((String) appid)) {
                        appidstring = (String) appid;
                    }
                } else {
                    if (RightKeyClickUtils.dealRightKeyClick(getActivity(), describes, remarkstr, params)) {
                        /*判断不为空 进行相应的跳转*/
                        return;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (TextUtils.equals(workPlatformBean.getJumpType(), "page")) {

            // A URL with both appId and flowId opens the flow list. Example:
            // "/x?appId=a1&flowId=f1" splits into "/x?appId=a1" and "flowId=f1", giving a1 and f1
            // with no suffix added.
            if (!TextUtils.isEmpty(redirectUrl) && redirectUrl.contains("appId=") && redirectUrl.contains("flowId=")) {
                String appId = "", flowId = "";
                String[] lists = redirectUrl.split("&");
                for (String str : lists) {

                    if (str.contains("appId=")) {
                        String applist[] = str.split("appId=");
                        if (applist.length > 1 && !TextUtils.equals("#appId", applist[1])) {
                            appId = applist[1];
                        }
                    } else if (str.contains("flowId=")) {
                        String flowlist[] = str.split("flowId=");
                        if (flowlist.length > 1 && !TextUtils.equals("#flowId", flowlist[1])) {
                            flowId = flowlist[1];
                        }
                    }

                }

                ARouterUtils.getWorkARouter().goFlowInfinitudeListActivity2(appId, flowId, "", appidstring, !TextUtils.isEmpty(workPlatformBean.getTitle()) ? workPlatformBean.getTitle() : workPlatformBean.getUserName(), redirectUrl);
            } else if (!TextUtils.isEmpty(redirectUrl) && redirectUrl.contains("label/statistics/my/work")) {

                String appId = "";
                if (redirectUrl.contains("appId=")) {
                    String[] lists = redirectUrl.split("&");
                    for (String str : lists) {
                        if (str.contains("appId=")) {
                            String applist[] = str.split("appId=");
                            if (applist.length > 1 && !TextUtils.equals("#appId", applist[1])) {
                                appId = applist[1];
                            }
                        }
                    }
                }
                if (!TextUtils.isEmpty(appId)) {
                    if (!CoreLib.appidList.contains(CoreLib.getCurrentAppID()) && !appId.endsWith(CoreLib.getCurrentAppID())) {
                        appId = appId + CoreLib.getCurrentAppID();
                    }
                }
                ARouterUtils.getWorkARouter().goWorkNewListActivity(appId, strings);
            } else {
                // Sets this static flag on SimpleWebActivity before starting it, and only in the
                // page branch.
                SimpleWebActivity.urlCanEmpty = true;
                SimpleWebActivity.startNewActivity(getActivity(), CoreLib.getTransferFullUrl(redirectUrl), "", TextUtils.isEmpty(workPlatformBean.getAppId()) ? "" : workPlatformBean.getAppId(), strings);
            }
        } else if (TextUtils.equals(workPlatformBean.getJumpType(), "flow")) {

            if (TextUtils.equals(mtype, "gzzxpt")) {
                // For gzzxpt, an entry from another platform, when not in WuYing mode, first sends
                // a push request for its id. The response is ignored and the navigation does not
                // wait for it.
                if (!TextUtils.equals(workPlatformBean.getPfId(), CoreLib.getPlatformID()) && !CoreLib.isWuYing()) {
                    MySubscribe mySubscribe = new MySubscribe<BaseModule<Object>>() {
                        @Override
                        public void onNext(BaseModule<Object> objectBaseModule) {

                        }

                    };
                    CommonHttpUtils.method_push(workPlatformBean.getId()).subscribe(mySubscribe);
                }
                ARouterUtils.getWorkARouter().goFlowInfinitudeListActivity(workPlatformBean.getAppId(), "", "", mtype, !TextUtils.isEmpty(workPlatformBean.getTitle()) ? workPlatformBean.getTitle() : workPlatformBean.getUserName(), redirectUrl);
            } else {
                ARouterUtils.getWorkARouter().goFlowInfinitudeListActivity(workPlatformBean.getAppId(), "", "", !TextUtils.isEmpty(workPlatformBean.getTitle()) ? workPlatformBean.getTitle() : workPlatformBean.getUserName(), redirectUrl);
            }
        } else {
            TextUtils.equals(workPlatformBean.getJumpType(), "button");
            // For jump types other than page and flow, a non-empty URL follows the same three-way
            // split as the page branch, but the web page gets the entry title.
            if (!TextUtils.isEmpty(redirectUrl)) {
                if (redirectUrl.contains("appId=") && redirectUrl.contains("flowId=")) {
                    /*根据传过来的appid  来区分进入模块 */
                    //例如： /apps/zciid-deliverable/flexiblelist?appId=/&flowId=/
                    String appId = "", flowId = "";
                    String[] lists = redirectUrl.split("&");
                    for (String str : lists) {
                        if (str.contains("appId=")) {
                            String applist[] = str.split("appId=");
                            if (applist.length > 1 && !TextUtils.equals("#appId", applist[1])) {
                                appId = applist[1];
                            }
                        } else if (str.contains("flowId=")) {
                            String flowlist[] = str.split("flowId=");
                            if (flowlist.length > 1 && !TextUtils.equals("#flowId", flowlist[1])) {
                                flowId = flowlist[1];
                            }
                        }
                    }
                    ARouterUtils.getWorkARouter().goFlowInfinitudeListActivity(appId, flowId, "", !TextUtils.isEmpty(workPlatformBean.getTitle()) ? workPlatformBean.getTitle() : workPlatformBean.getUserName(), redirectUrl);

                } else if (!TextUtils.isEmpty(redirectUrl) && redirectUrl.contains("label/statistics/my/work")) {

                    String appId = "";
                    if (redirectUrl.contains("appId=")) {
                        String[] lists = redirectUrl.split("&");
                        for (String str : lists) {
                            if (str.contains("appId=")) {
                                String applist[] = str.split("appId=");
                                if (applist.length > 1 && !TextUtils.equals("#appId", applist[1])) {
                                    appId = applist[1];
                                }
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(appId)) {
                        if (!CoreLib.appidList.contains(CoreLib.getCurrentAppID()) && !appId.endsWith(CoreLib.getCurrentAppID())) {
                            appId = appId + CoreLib.getCurrentAppID();
                        }
                    }
                    ARouterUtils.getWorkARouter().goWorkNewListActivity(appId, strings);
                } else {
                    String str = workPlatformBean.getTitle();
                    SimpleWebActivity.startNewActivity(getActivity(), CoreLib.getTransferFullUrl(redirectUrl), str, !TextUtils.isEmpty(workPlatformBean.getAppId()) ? workPlatformBean.getAppId() : "", strings);
                }
            } else {
                if (!TextUtils.isEmpty(redirectUrl) && redirectUrl.contains("label/statistics/my/work")) {

                    String appId = "";
                    if (redirectUrl.contains("appId=")) {
                        String[] lists = redirectUrl.split("&");
                        for (String str : lists) {
                            if (str.contains("appId=")) {
                                String applist[] = str.split("appId=");
                                if (applist.length > 1 && !TextUtils.equals("#appId", applist[1])) {
                                    appId = applist[1];
                                }
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(appId)) {
                        if (!CoreLib.appidList.contains(CoreLib.getCurrentAppID()) && !appId.endsWith(CoreLib.getCurrentAppID())) {
                            appId = appId + CoreLib.getCurrentAppID();
                        }
                    }
                    ARouterUtils.getWorkARouter().goWorkNewListActivity(appId, strings);
                } else {
                    SimpleWebActivity.startNewActivity(getActivity(), CoreLib.getTransferFullUrl(""), "", TextUtils.isEmpty(workPlatformBean.getAppId()) ? "" : workPlatformBean.getAppId(), strings);
                }

            }
        }
    }

    //remark 用来处理返回数据
    private Boolean startNextUrl(WorkMyBean workMyBean) {
        try {
            if (!TextUtils.isEmpty(workMyBean.getRemarks())) {
                JSONObject jsonObject = new JSONObject(workMyBean.getRemarks());
                HashMap<String, Object> params = new HashMap<>();
                Iterator<String> it = jsonObject.keys();
                String describes = "";
                String remarkstr = "";
                while (it.hasNext()) {//遍历jsonObjec
                    String key = it.next().toString();
                    String value = jsonObject.getString(key);
                    if (TextUtils.equals("describes", key)) {
                        describes = value;
                    }
                    if (TextUtils.equals("redirectUrl", key)) {
                        remarkstr = value;
                    }
                    params.put(key, value);
                }
                return RightKeyClickUtils.dealRightKeyClick(getActivity(), describes, remarkstr, params);
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }


    /*不返回id 获取parendid 然后比较*/
    private void startUrl(WorkMyBean bean) {
        String url = bean.getUrl();
        ArrayList<RightInfinitudeBean> listBean = new ArrayList<>();
        if (mInfinitudeBeans != null && mInfinitudeBeans.size() > 0) {
            RightInfinitudeBean parbean = null;
            for (int i = 0; i < mInfinitudeBeans.size(); i++) {
                RightInfinitudeBean inbean = mInfinitudeBeans.get(i);
                if (TextUtils.equals(inbean.getAppId(), bean.getAppId()) && TextUtils.equals(inbean.getTitle(), bean.getAppName())) {
                    parbean = inbean;
                    break;
                }
            }
            if (parbean != null) {
                listBean = getlistbean(parbean);
            }
        }
        if (listBean != null && listBean.size() < 2)
            listBean.clear();
        StringBuffer urlBuffer = new StringBuffer();
        if (url == null) {

            SimpleWebActivity.startNewActivity(getActivity(), CoreLib.getTransferFullUrl(url, true, false), bean.getAppName(), listBean);
        } else {
            // Placeholders are filled first, then pfId is added with the right separator. Example:
            // "a/b?x=1" becomes "a/b?x=1&pfId=P", while "a/b?" and "a/b" both become "a/b?pfId=P".
            url = replaceUrl(url, bean);
            urlBuffer.append(url);
            if (url.endsWith("?") || url.endsWith("&")) {
                urlBuffer.append("pfId=" + CoreLib.getPlatformID());
            } else {
                if (url.contains("?")) {
                    urlBuffer.append("&pfId=" + CoreLib.getPlatformID());
                } else {
                    urlBuffer.append("?pfId=" + CoreLib.getPlatformID());
                }
            }
            String startUrl = urlBuffer.toString();
            // On one specific base host the platform ID is appended to this appId value inside the
            // URL.
            if (CoreLib.getBaseUrl().contains("kh.example") && startUrl.contains("appId=appkhdzsjgpt")) {
                startUrl = startUrl.replace("appId=appkhdzsjgpt", "appId=appkhdzsjgpt" + StringUtils.getNoEmptyText(CoreLib.getPlatformID()));
            }
            // CoreLib.startFlowInfinitude gets the first chance to handle the URL; the web page
            // opens only when it returns false.
            if (!CoreLib.startFlowInfinitude(startUrl)) {

                SimpleWebActivity.startNewActivity(getActivity(), CoreLib.getTransferFullUrl(startUrl, true, false), bean.getAppName(), listBean);
            }
        }
    }

    /*按父子顺序拼成list*/
    private ArrayList<RightInfinitudeBean> getlistbean(RightInfinitudeBean beanc) {
        ArrayList<RightInfinitudeBean> list = new ArrayList<>();
        for (int a = 0; a < mInfinitudeBeans.size(); a++) {
            RightInfinitudeBean inbean = mInfinitudeBeans.get(a);
            if (TextUtils.equals(beanc.getParentId(), inbean.getCurrentId())) {
                if (!TextUtils.isEmpty(inbean.getParentId())) {
                    list.addAll(getlistbean(inbean));
                    list.add(beanc);
                } else {
                    list.add(inbean);
                    list.add(beanc);
                }
                break;
            }
        }
        return list;
    }

    /**
     * Replaces the "#flowId" and "#appId" placeholders with the row's own flowId and appId.
     */
    private String replaceUrl(String url, WorkMyBean bean) {
        if (url.contains("#flowId"))
            url = url.replace("#flowId", bean.getFlowId());
        if (url.contains("#appId"))
            url = url.replace("#appId", bean.getAppId());
        return url;

    }

    /**
     * Shared by every instance because it is static; initRlvIndex replaces it on each call.
     */
    private static RvIndexAdapter rvIndexAdapter;

    /**
     * 初始化小圆点index，可以是recyclerView或者gridView等
     *
     * @param rlvIndex recyclerView对象
     * @param mGvPager 对应的大数据展示gridview
     */
    private static void initRlvIndex(RecyclerView rlvIndex, DraggableGridViewPager mGvPager, int count, Activity activity) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlvIndex.setLayoutManager(linearLayoutManager);
        rvIndexAdapter = new RvIndexAdapter(activity);
        rlvIndex.setAdapter(rvIndexAdapter);
        if (count > 1) {
            rvIndexAdapter.setCount(count);
            mGvPager.setOnPageChangeListener(new DraggableGridViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    rvIndexAdapter.setSelectIndex(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    /**
     * Fills the bottom menu dialog. When offline with cached content it shows the cached list at
     * once, and it sends a fresh request in every case. A successful non-empty reply is converted,
     * cached under the same key and shown.
     */
    private void getworkdialoglsit(String appId, String groupId) {
        // Cache key derived from the appId, so each app keeps its own saved menu.
        String names = appId + "getworknewlsit";
        String content = SharedPreferencesUtil.getInstance().get(names);
        if (!TextUtils.isEmpty(content) && !NetworkUtils.isConnected(CoreLib.getContext())) {
            /*无网络时 使用保存的数据展示*/
            ArrayList<BoxNewList> list = GsonUtils.parseJsonArrayWithGson(content, BoxNewList.class);
            changeTopRightListDialogFragment(list);
        }
        MySubscribe<BaseModule<List<MetaFirstAppButtonBean>>> subscribe = new MySubscribe<BaseModule<List<MetaFirstAppButtonBean>>>() {
            @Override
            public void onNext(BaseModule<List<MetaFirstAppButtonBean>> baseModule) {
                if (baseModule.isSuccess()) {
                    List<MetaFirstAppButtonBean> list = baseModule.getData();
                    if (list != null && list.size() > 0) {
                        ArrayList<BoxNewList> newmetaDialogListBean = AndroidNewInterface.initMetaFirstAppButtonBeanList(list, "3");
                        /*存储数据*/
                        SharedPreferencesUtil.getInstance().saveJson(names, newmetaDialogListBean);
                        changeTopRightListDialogFragment(newmetaDialogListBean);
                    }
                }
            }
        };
        CommonHttpUtils.getworknewlsit(appId, groupId).subscribe(subscribe);
    }

    /**
     * 个人中心内容底部弹窗
     *
     * @param list
     */
    private void changeTopRightListDialogFragment(ArrayList<BoxNewList> list) {

        try {
            //先隐藏 全屏底部弹窗 防止重复显示
            TopRightListCreator.commonRightListDialogDisiss();
            if (metaTopRightListDialogFragment != null) {
                if (!getMeTaRightFragmentShow(metaTopRightListDialogFragment)) {
                    metaTopRightListDialogFragment.show(getFragmentManager(), "");
                }
                metaTopRightListDialogFragment.changeRightListDialogFragmentData(list);
            } else {
                metaTopRightListDialogFragment = getMetaTopRightListDialogFragment(list);
                metaTopRightListDialogFragment.show(getFragmentManager(), "");
            }
        } catch (Exception e) {
        }

    }

    /**
     * 个人中心内容底部弹窗是否显示
     *
     * @param metaTopRightListDialogFragment
     * @return
     */
    private boolean getMeTaRightFragmentShow(MetaTopRightListDialogFragment metaTopRightListDialogFragment) {
        return metaTopRightListDialogFragment != null && metaTopRightListDialogFragment.getDialog() != null &&
                metaTopRightListDialogFragment.getDialog().isShowing() && !metaTopRightListDialogFragment.isRemoving();
    }

    /**
     * @param list
     * @return
     */
    private MetaTopRightListDialogFragment getMetaTopRightListDialogFragment(List<BoxNewList> list) {
        if (metaTopRightListDialogFragment != null) {
            return metaTopRightListDialogFragment;
        }
        MetaTopRightListDialogFragment dialogFragment = new MetaTopRightListDialogFragment(list);
        dialogFragment.bottomHeight = 56;
        //列表点击后的回调
        dialogFragment.itemClickListener = new MetaTopRightListDialogFragment.ItemClickListener() {
            @Override
            public void onItemClick(int position, MyInfinitudeBean myInfinitudeBean) {
                BoxNewList metaToAppSkipData = (BoxNewList) myInfinitudeBean;
                if (!metaToAppSkipData.isHasChild()) {
                    dialogFragment.dismiss();
                    RightHandButtonBean metabeanbtn = GsonUtils.parseJsonWithGson(GsonUtils.parseClassToJson(metaToAppSkipData), RightHandButtonBean.class);
                    if (metabeanbtn != null && !TextUtils.isEmpty(metaToAppSkipData.getMenuName())) {
                        metabeanbtn.setCurrentOrderName(metaToAppSkipData.getMenuName());
                    }
                    if (!RightKeyClickUtils.dealRightKeyClick(getActivity(), metaToAppSkipData.getDescribes(), metaToAppSkipData.getRedirectUrl(), metaToAppSkipData.getButtonName(), "", "", "", null, metabeanbtn)) {
                        OnlyOneItemDealActivity.startPage(getActivity(), metabeanbtn);
                    }

                }
            }
        };
        return dialogFragment;
    }

}
