/*
 * Shows the full result list for one search category and opens whichever result the user taps. The
 * activity fills its list in one of two ways, chosen by which startPage overload launched it. With
 * a type extra, getPageData either asks SearchPresenter to query, with rows returned through
 * onGetGroupAndFriendList, or filters lists already held in CmeIM. With a serialized list extra,
 * that list is shown as is. onItemClick switches on each row's item type and routes it to chat
 * screens, web pages, local or downloaded files, settings pages or right-key button flows.
 * Downloads go through fileDownloadUrl and button lookups through getRightKeySingleClick. All
 * paths share one list instance owned by the adapter.
 */
package dorletec.com.immodule.search;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import dorletec.com.immodule.CmeIM;
import dorletec.com.immodule.R;
import dorletec.com.immodule.activity.ChatPicScanActivity;
import dorletec.com.immodule.bean.ChatMessageBean;
import dorletec.com.immodule.bean.ConversationBean;
import dorletec.com.immodule.chatsign.bean.FileQueryBean;
import dorletec.com.immodule.search.adapter.search.SearchResultAdapter;
import dorletec.com.immodule.search.bean.LocalChatHistoryBean;
import dorletec.com.immodule.search.bean.SearchResultItemBean;
import dorletec.com.immodule.search.contract.ISearchContract;
import dorletec.com.immodule.search.presenter.SearchPresenter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.work.RightHandButtonBean;
import com.zenvatra.corelib.bean.work.WorkMessageContentBean;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.secret.CoreConstant;
import com.zenvatra.corelib.utils.FileUtils;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.corelib.utils.http.DownLoadFileUtils;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zenvatra.corelib.utils.image.ImageBean;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.infinitude.OnlyOneItemDealActivity;
import com.zenvatra.coreuimodule.base.right.CircleNextRightKeyActivity;
import com.zenvatra.coreuimodule.base.top.SimpleMenuItemClickListener;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils;
import com.zenvatra.coreuimodule.base.utils.RightKeyClickUtils;
import com.zenvatra.coreuimodule.base.web.SimpleWebActivity;
import com.zenvatra.coreuimodule.base.widget.DividerDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 搜索更多
 */
public class SearchMoreActivity extends MyBaseRxActivity<SearchPresenter> implements ISearchContract.IView,
        SearchResultAdapter.OnItemTitleCLickListener,
        SearchResultAdapter.OnItemClickListener,
        View.OnClickListener {

    /**
     * Intent extra keys written by the startPage overloads and read back in initData; the prebuilt
     * result list travels under the separate literal key "searchGrouplist".
     */
    private static final String KEY_TITLE = "key_title";
    private static final String KEY_SEARCH = "key_search";
    private static final String KEY_TYPE = "key_type";
    private SearchResultAdapter searchResultAdapter;
    /**
     * The adapter is built over this exact instance in initView, so every refresh clears and
     * refills it in place and then calls notifyDataSetChanged; assigning a new list would leave
     * the adapter showing the old one.
     */
    private List<SearchResultItemBean> searchResultItemBeanList;
    private String search;
    private String type;
    /**
     * Receives the list passed through the intent; initData only copies its rows into the
     * displayed list.
     */
    private ArrayList<SearchResultItemBean> searchResultItemBeans = new ArrayList<>();

    private int pageNum = 1;//当前页
    private int pageSize = 10;//每页显示几条

    public SearchMoreActivity() {
    }

    /**
     * Launch mode where the opened screen runs its own search: the type string picks the query in
     * getPageData and search is the term passed to it. A null or empty title leaves the default
     * title in place.
     */
    public static void startPage(Activity activity, String title, String search, String type) {
        Intent intent = new Intent(activity, SearchMoreActivity.class);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_SEARCH, search);
        intent.putExtra(KEY_TYPE, type);
        activity.startActivity(intent);
    }

    /**
     * Launch mode with results already computed: the list is put into the intent as a
     * Serializable, so every element must serialize at runtime. No type extra is set, so initData
     * starts no query.
     */
    public static void startPage(Activity activity, String title, String search, ArrayList<SearchResultItemBean> searchResultItemBeanList) {
        Intent intent = new Intent(activity, SearchMoreActivity.class);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_SEARCH, search);
        intent.putExtra("searchGrouplist", searchResultItemBeanList);
        activity.startActivity(intent);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_more;
    }

    @Override
    protected void initView() {
        // Vertical list with a divider between rows.
        RecyclerView search_more_lv = (RecyclerView) findViewById(R.id.rlv_search_more);
        search_more_lv.setLayoutManager(new LinearLayoutManager(this));
        search_more_lv.addItemDecoration(new DividerDecoration(this));
        searchResultItemBeanList = new ArrayList<>();
        // This activity serves as both the title-click and the item-click listener; title clicks
        // are ignored in onItemTitleClickListener.
        searchResultAdapter = new SearchResultAdapter(this, searchResultItemBeanList, this, this);
        search_more_lv.setAdapter(searchResultAdapter);
        // The right title icon opens the shared top-right menu dialog through onClick.
        findViewById(R.id.iv_title_right).setOnClickListener(this);
        // Home jumps to the app's main activity, and back acts like the system back key.
        getCommonTitle().setSimpleMenuItemClickListener(new SimpleMenuItemClickListener() {
            @Override
            public void onHomeClick() {
                super.onHomeClick();
                ARouterUtils.getMainARouter().goMainActivity(SearchMoreActivity.this);
            }

            @Override
            public void onBackClick() {
                super.onBackClick();
                SearchMoreActivity.this.onBackPressed();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        String title = getIntent().getStringExtra(KEY_TITLE);
        if (!TextUtils.isEmpty(title)) {
            setTitleCenter(title);
        }
        // Read before either branch because getPageData and the local filters getdata and
        // getdatatwo use the field, not a parameter.
        search = getIntent().getStringExtra(KEY_SEARCH);
        // Each startPage overload sets only one of the type and list extras, so one branch
        // normally runs. If both were present, the query would run and the intent list would fill
        // the screen first, to be replaced when results arrive.
        if (getIntent().hasExtra(KEY_TYPE)) {
            this.type = getIntent().getStringExtra(KEY_TYPE);
            getPageData(search);
        }
        if (getIntent().hasExtra("searchGrouplist")) {
            // Unchecked cast of the serialized extra. For a null or empty list the displayed list
            // stays empty, but the adapter is still notified.
            searchResultItemBeans = (ArrayList<SearchResultItemBean>) getIntent().getSerializableExtra("searchGrouplist");
            if (searchResultItemBeans != null && searchResultItemBeans.size() > 0) {
                searchResultItemBeanList.clear();
                searchResultItemBeanList.addAll(searchResultItemBeans);
            }
            searchResultAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Filters the conversations cached in CmeIM.ConversationList by a case-sensitive substring
     * match of each session name against search. For example, with search "ab", sessions "lab" and
     * "xy" give one row. When the cached list is null or empty, the method returns without
     * touching the displayed list.
     */
    private void getdata() {
        List<ConversationBean> conversationList = CmeIM.ConversationList;
        List<SearchResultItemBean> list = new ArrayList<>();
        if (conversationList != null && conversationList.size() > 0) {
            // The first conversation's org manage type decides the row shape for the whole list;
            // the entries are not checked one by one.
            String orgmanatype = conversationList.get(0).getOrgManageType();
            // "peopleCircle" conversations become FRIEND rows, which open single chats in
            // onItemClick; all others become GROUP_CIRCLE rows carrying the user name, which open
            // group chats.
            if (orgmanatype.equals("peopleCircle")) {
                for (ConversationBean conversationBean : conversationList) {
                    String sessionName = conversationBean.getSessionName();
                    if (sessionName.contains(search)) {
                        SearchResultItemBean searchResultItemBean = new
                                SearchResultItemBean(conversationBean.getTargetId(), conversationBean.getSessionName(), conversationBean.getSessionIcon(), SearchResultItemBean.ItemType.FRIEND);
                        list.add(searchResultItemBean);
                    }
                }
            } else {
                for (ConversationBean conversationBean : conversationList) {
                    String sessionName = conversationBean.getSessionName();
                    if (sessionName.contains(search)) {
                        SearchResultItemBean searchResultItemBean = new
                                SearchResultItemBean(conversationBean.getTargetId(), "", conversationBean.getSessionName(), conversationBean.getSessionIcon(), conversationBean.getUserName(), "", "", SearchResultItemBean.ItemType.GROUP_CIRCLE);
                        list.add(searchResultItemBean);
                    }
                }
            }
            // Cleared even when nothing matched, so an empty match empties the screen instead of
            // leaving earlier rows.
            searchResultItemBeanList.clear();
            if (list.size() > 0) {
                searchResultItemBeanList.addAll(list);
            }
            searchResultAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Copies the rows of CmeIM.resultalldata whose id is non-empty; the search term is not
     * consulted. Unlike getdata, it clears and notifies even when the source is null or empty,
     * which leaves an empty list.
     */
    private void getdatatwo() {
        List<SearchResultItemBean> resultalldata = CmeIM.resultalldata;
        List<SearchResultItemBean> list = new ArrayList<>();
        if (resultalldata != null && resultalldata.size() > 0) {
            for (int i = 0; i < resultalldata.size(); i++) {
                SearchResultItemBean searchResultItemBean = resultalldata.get(i);
                String id = searchResultItemBean.getId();
                if (!TextUtils.isEmpty(id)) {
                    list.add(searchResultItemBean);
                }

            }
        }
        searchResultItemBeanList.clear();
        if (list.size() > 0) {
            searchResultItemBeanList.addAll(list);
        }
        searchResultAdapter.notifyDataSetChanged();
    }

    /**
     * Maps the type string to one data source by exact, case-sensitive comparison: "PROJECT" calls
     * getProject, while "project" calls SearchNewMore with BUSINESS rows. A type matching no
     * branch starts nothing and the list stays empty. Presenter results reach the screen through
     * onGetGroupAndFriendList.
     */
    private void getPageData(String search) {
        if (TextUtils.equals(type, "MESSAGE")) {
            // Work messages are requested starting at page 1.
            mPresenter.SearchWorkMessage(search, 1);
        } else if (TextUtils.equals(type, "GROUP")) {
            mPresenter.getGroup(search);
        } else if (TextUtils.equals(type, "FRIEND")) {
            mPresenter.getFriend(search);
        } else if (TextUtils.equals(type, "HISTORY")) {
            mPresenter.getChatHistory(search);
        } else if (TextUtils.equals(type, "PROJECT")) {
            mPresenter.getProject(search);
        } else if (TextUtils.equals(type, "PLATFORM")) {
            mPresenter.getPlatform(search);
        } else if (TextUtils.equals(type, "EMAIL")) {
            mPresenter.getEmail(search);
        } else if (TextUtils.equals(type, "DESKTOP")) {
            mPresenter.getDeskTop(search);
        } else if (TextUtils.equals(type, "SMALL_TOOLS")) {
            mPresenter.SearchSmallTools(search);
        } else if (TextUtils.equals(type, "FILE")) {
            mPresenter.getFile(search);
        } else if (TextUtils.equals(type, "function")) {
            // Both "function" and "function_settings" run the same mine-items search with the
            // literal "2".
            mPresenter.SearchMineItems(search, "2");
        } else if (TextUtils.equals(type, "circle-family,circle-metaverse")) {
            mPresenter.getGroup(search);
        } else if (TextUtils.equals(type, "applet")) {
            mPresenter.SearchNewMore(type, search, SearchResultItemBean.ItemType.LITTLE);
        } else if (TextUtils.equals(type, "market")) {
            mPresenter.SearchNewMore(type, search, SearchResultItemBean.ItemType.LITTLE);
        } else if (TextUtils.equals(type, "apiapp")) {
            mPresenter.SearchNewMore(type, search, SearchResultItemBean.ItemType.THIRD);
        } else if (type.equals("OrgGroupdata_zxzz")) {
            // Served from CmeIM.resultalldata without a presenter call.
            getdatatwo();
        } else if (type.equals("project")) {
            mPresenter.SearchNewMore(type, search, SearchResultItemBean.ItemType.BUSINESS);
        } else if (type.equals("organize_wz,product_wz,socialization_wz")) {
            mPresenter.SearchNewMore(type, search, SearchResultItemBean.ItemType.SMALL_TOOLS);
        } else if (type.equals("function_settings")) {
            mPresenter.SearchMineItems(search, "2");
        } else if (type.equals("OrgGroupdata") || type.equals("OrgGroupdata_zsb") || type.equals("OrgGroupdatatwo")) {//群组数据
            // Three group types share the local conversation filter in getdata.
            getdata();
        } else if (type.equals("mine_file")) {
            // The app-specific external files directory is passed as the root path for the local
            // file search, with the literal "2".
            mPresenter.SearchfileItems(search, getExternalFilesDir(null).getPath(), "2");
        }

    }

    @Override
    protected SearchPresenter createPresenter() {
        return new SearchPresenter();
    }

    /**
     * Local chat history results are not shown on this screen.
     */
    @Override
    public void onGetLocalChatHistory(Collection<LocalChatHistoryBean> localChatHistoryBeans) {
    }

    /**
     * Replaces the rows only when the result is non-empty; a null or empty result keeps the
     * previous rows, though the adapter is notified either way. The type argument is not used.
     */
    @Override
    public void onGetGroupAndFriendList(List<SearchResultItemBean> groupandFriendList, String type) {
        if (groupandFriendList != null && groupandFriendList.size() > 0) {
            searchResultItemBeanList.clear();
            searchResultItemBeanList.addAll(groupandFriendList);
        }
        searchResultAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemTitleClickListener(int position) {

    }

    /**
     * Routes a tapped row by its item type. The id, name, url and other getters are read
     * differently per type; for example, the portrait field holds a local path for MINE_FILE and a
     * mode flag for MINE_MANAGE. Types with empty branches, or with no branch at all, do nothing
     * on tap.
     */
    @Override
    public void onItemClick(int position) {
        SearchResultItemBean searchResultItemBean = searchResultItemBeanList.get(position);
        if (searchResultItemBean == null) {//如果为空，忽略
            return;
        }
        if (searchResultItemBean.getItemType() == SearchResultItemBean.ItemType.WORK_MESSAGE) {//工作消息
            // The row content is JSON for a work message; when it cannot be parsed into a
            // WorkMessageContentBean, the tap is ignored.
            WorkMessageContentBean workMessageContentBean =
                    GsonUtils.parseJsonWithGson(searchResultItemBean.getContent(),
                            WorkMessageContentBean.class);
            if (workMessageContentBean != null) {
                //点击工作消息
                clickWorkMessage(searchResultItemBean.getContentType(), workMessageContentBean);
            }
        } else if (searchResultItemBean.getItemType() == SearchResultItemBean.ItemType.FRIEND) {//联系人
            // Conversation kind "3" opens a single chat and "5" a group chat, the same codes the
            // HISTORY branch compares against msgType.
            ARouterUtils.getIMARouter().goConversationActivity("3"
                    , searchResultItemBean.getId()
                    , searchResultItemBean.getName());
        } else if (searchResultItemBean.getItemType() == SearchResultItemBean.ItemType.GROUP
                || searchResultItemBean.getItemType() == SearchResultItemBean.ItemType.GROUP_CIRCLE) {//群聊
            ARouterUtils.getIMARouter().goConversationActivity("5"
                    , searchResultItemBean.getId()
                    , searchResultItemBean.getName());
        } else if (searchResultItemBean.getItemType() == SearchResultItemBean.ItemType.THIRD) {
            // THIRD rows need a url. It is expanded by getTransferFullUrl and opened in a simple
            // web page, with the name made non-null for the title.
            String url = searchResultItemBean.getUrl();
            if (TextUtils.isEmpty(url)) {
                return;
            }
            SimpleWebActivity.startActivity(this, CoreLib.getTransferFullUrl(url), StringUtils.getNoEmptyText(searchResultItemBean.getName()));
        } else if (searchResultItemBean.getItemType() == SearchResultItemBean.ItemType.LITTLE) {
            // LITTLE, PROJECT, PLATFORM and WZ_PLATFORM rows all open the same flow list screen,
            // titled by the row title or by the name when the title is empty.
            ARouterUtils.getWorkARouter().goFlowInfinitudeListActivity(searchResultItemBean.getId()
                    , ""
                    , ""
                    , TextUtils.isEmpty(searchResultItemBean.getTitle()) ? searchResultItemBean.getName() : searchResultItemBean.getTitle()
                    , searchResultItemBean.getUrl());
        } else if (searchResultItemBean.getItemType() == SearchResultItemBean.ItemType.HISTORY) {//聊天记录
            // Any msgType other than "3" or "5" is ignored. Group chats are titled by the group
            // name, not the row name.
            if (TextUtils.equals(searchResultItemBean.getMsgType(),
                    "3")) {//单聊
                ARouterUtils.getIMARouter().goConversationActivity("3"
                        , searchResultItemBean.getId()
                        , searchResultItemBean.getName());
            } else if (TextUtils.equals(searchResultItemBean.getMsgType(),
                    "5")) {//群聊
                ARouterUtils.getIMARouter().goConversationActivity("5"
                        , searchResultItemBean.getId()
                        , searchResultItemBean.getGroupName());
            }
        } else if (searchResultItemBean.getItemType() == SearchResultItemBean.ItemType.PROJECT) {//工程项目
            ARouterUtils.getWorkARouter().goFlowInfinitudeListActivity(searchResultItemBean.getId()
                    , ""
                    , ""
                    , TextUtils.isEmpty(searchResultItemBean.getTitle()) ? searchResultItemBean.getName() : searchResultItemBean.getTitle()
                    , searchResultItemBean.getUrl());
        } else if (searchResultItemBean.getItemType() == SearchResultItemBean.ItemType.PLATFORM) {//平台
            ARouterUtils.getWorkARouter().goFlowInfinitudeListActivity(searchResultItemBean.getId()
                    , ""
                    , ""
                    , TextUtils.isEmpty(searchResultItemBean.getTitle()) ? searchResultItemBean.getName() : searchResultItemBean.getTitle()
                    , searchResultItemBean.getUrl());
        } else if (searchResultItemBean.getItemType() == SearchResultItemBean.ItemType.WZ_PLATFORM) {//文宗平台
            ARouterUtils.getWorkARouter().goFlowInfinitudeListActivity(searchResultItemBean.getId()
                    , ""
                    , ""
                    , TextUtils.isEmpty(searchResultItemBean.getTitle()) ? searchResultItemBean.getName() : searchResultItemBean.getTitle()
                    , searchResultItemBean.getUrl());
        } else if (searchResultItemBean.getItemType() == SearchResultItemBean.ItemType.EMAIL) {//邮箱
        } else if (searchResultItemBean.getItemType() == SearchResultItemBean.ItemType.EQUIPMENT) {//设备

        } else if (searchResultItemBean.getItemType() == SearchResultItemBean.ItemType.SCENE) {//场景

        } else if (searchResultItemBean.getItemType() == SearchResultItemBean.ItemType.DESKTOP) {//工作桌面
            ARouterUtils.getWorkARouter()
                    .goDesktopTransactionActivity(searchResultItemBean.getName(),
                            searchResultItemBean.getFlowName(), searchResultItemBean.getProjectName(),
                            searchResultItemBean.getId(), searchResultItemBean.getFlowId());
        } else if (searchResultItemBean.getItemType() == SearchResultItemBean.ItemType.FILE) {//文件
        } else if (searchResultItemBean.getItemType() == SearchResultItemBean.ItemType.FUNCTION_SETTINGS) {//功能设置

            // Rows whose hasChild is "1" first fetch their platform button list in
            // getRightKeySingleClick. Other rows go straight to the right-key handler, and when it
            // reports the click unhandled, OnlyOneItemDealActivity opens instead.
            if (searchResultItemBean.getHasChild().equals("1")) {
                getRightKeySingleClick(searchResultItemBean);
            } else {
                if (!RightKeyClickUtils.dealRightKeyClick(this,
                        searchResultItemBean.getDescribe(),//属性
                        searchResultItemBean.getUrl(), searchResultItemBean.getName(), "", "", "",
                        null, null)) {
                    OnlyOneItemDealActivity.startPage(this, null);
                }
            }
        } else if (searchResultItemBean.getItemType() == SearchResultItemBean.ItemType.SMALL_TOOLS) {//小工具
            startUrl(searchResultItemBean);
        } else if (searchResultItemBean.getItemType() == SearchResultItemBean.ItemType.BUSINESS) {//工程项目

            startUrl(searchResultItemBean);
        } else if (searchResultItemBean.getItemType() == SearchResultItemBean.ItemType.PROJECT_BUSINESS) {//响应方工程项目业务
            // Null or empty appId and professionId become empty strings, so the query string is
            // always well formed. The relative path is made absolute by getBaseFullUrl and then
            // passed through getTransferFullUrl before the H5 page opens.
            String appId = TextUtils.isEmpty(searchResultItemBean.getAppId()) ? "" : searchResultItemBean.getAppId();
            //传给h5的参数
            String professionId = TextUtils.isEmpty(searchResultItemBean.getProfessionId()) ? "" : searchResultItemBean.getProfessionId();
            String toHisUrl = "/zciid-deliverable/app/tj/my/flow/work?appId="
                    + appId
                    + "&professionId=" + professionId + "&pfId=" + CoreLib.getPlatformID();
            String fullToHisUrl = CoreLib.getBaseFullUrl(toHisUrl);
            String finalTransferFullUrl = CoreLib.getTransferFullUrl(fullToHisUrl);
            ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(finalTransferFullUrl);
        } else if (searchResultItemBean.getItemType() == SearchResultItemBean.ItemType.WORK_PLATFORM) {//工作台应用
            startUrl(searchResultItemBean);
        } else if (searchResultItemBean.getItemType() == SearchResultItemBean.ItemType.WORK_SCREEN) {//工作会议
            // Status "1" opens the meeting page, "0" shows a not-started toast, and any other
            // value, null included, shows the ended toast.
            if (TextUtils.equals(searchResultItemBean.getStatus(), "1")) {//进行中
                ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(CoreLib.getTransferFullUrl(searchResultItemBean.getUrl()));
            } else if (TextUtils.equals(searchResultItemBean.getStatus(), "0")) {//未开始
                UiUtil.showToast("会议未开始");
            } else {
                UiUtil.showToast("会议已结束");
            }
        } else if (searchResultItemBean.getItemType() == SearchResultItemBean.ItemType.CLOUD_CUSTOM) {//自定义数据
            // The group name and title go to the presenter in that order, as the parameter list
            // for opening a custom cloud item.
            ArrayList<String> params = new ArrayList<>();
            params.add(searchResultItemBean.getGroupName());
            params.add(searchResultItemBean.getTitle());
            mPresenter.startUrl(this, searchResultItemBean, params);
        } else if (searchResultItemBean.getItemType() == SearchResultItemBean.ItemType.MINE_MANAGE) {//我的

            clickMine(searchResultItemBean);
        } else if (searchResultItemBean.getItemType() == SearchResultItemBean.ItemType.MINE_FILE) {//我的 我的文件
            // For MINE_FILE rows, the portrait holds the local file path. Suffix matching is
            // case-sensitive, and only .mp4 and .mov also accept upper case, so "a.JPG" falls
            // through to the generic file intent at the end.
            String path = searchResultItemBean.getPortrait();
            if (path.endsWith(".mp4") || path.endsWith(".MP4") || path.endsWith(".avi") || path.endsWith(".flv") || path.endsWith(".mkv")
                    //.mov或.MOV (QuickTime媒体播放器)
                    || path.endsWith(".mov") || path.endsWith(".MOV")
                    //.wmv和.asf (微软视频播放器)
                    || path.endsWith(".wmv") || path.endsWith(".asf")
                    //.m4v或者.m4v和.rmvb(电影文件)
                    || path.endsWith(".m4v") || path.endsWith(".rm") || path.endsWith(".rmvb") || path.endsWith(".3gp")
                    //音频
                    || path.endsWith(".mp3") || path.endsWith(".amr") || path.endsWith(".wav")
                    || path.endsWith(".aac") || path.endsWith(".wma") || path.endsWith(".ogg")
                    || path.endsWith(".ape") || path.endsWith(".aiff") || path.endsWith(".flac")
                    || path.endsWith(".m4a") || path.endsWith(".caf")
                    //图片
                    || path.endsWith(".png") || path.endsWith(".jpg") || path.endsWith(".jpeg")
                    || path.endsWith(".gif") || path.endsWith(".bmp") || path.endsWith(".tiff")
                    || path.endsWith(".svg") || path.endsWith(".heic") || path.endsWith(".psd")) {
                // A content uri from the app's FileProvider is handed to the H5 activity instead
                // of a file path. The authority must equal the provider declared as package name
                // plus ".fileProvider".
                Uri apkuri = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", new File(path));
                ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(apkuri.toString(), false);
            } else if (path.endsWith(".zjs")) {

                // A local record is looked up by path and name. If one exists, its stored file id
                // is used to download, with no upload.
                FileQueryBean message = CmeIM.getMessage(searchResultItemBean.getPortrait(),
                        searchResultItemBean.getName());
                if (message != null) {
                    fileDownloadUrl(searchResultItemBean.getName(), message.getFileid());
                } else {
                    // When there is no record, the file is uploaded first, on the io scheduler
                    // with results on the main thread; the returned id is cached and then
                    // downloaded.
                    CommonHttpUtils.uploadFile(path, "500001")
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new MySubscribe<String>() {
                                @Override
                                public void onNext(String s) {
                                    hideProgress();
                                    // An unparsable or unsuccessful response, or a null first
                                    // entry, stops here silently, so nothing opens.
                                    ImageBean imageBean = GsonUtils.parseJsonWithGson(s, ImageBean.class);
                                    if (null == imageBean || !imageBean.isSuccess()) return;
                                    List<ImageBean.DataBean> datas = imageBean.getData();
                                    if (null == datas || null == datas.get(0)) return;
                                    ImageBean.DataBean dataBean = datas.get(0);
                                    //本地缓存
                                    File file = new File(path);
                                    // The record built from the upload response is saved with
                                    // resaveMessage, so the next tap on the same file takes the
                                    // lookup branch and skips the upload.
                                    FileQueryBean fileQueryBean = new FileQueryBean();
                                    fileQueryBean.setFileid(dataBean.getId());
                                    fileQueryBean.setFilejson(GsonUtils.parseClassToJson(imageBean.getData()));
                                    fileQueryBean.setFilename(file.getName());
                                    fileQueryBean.setFilepath(file.getPath());
                                    fileQueryBean.setFiletime(CoreLib.gettime(file));
                                    //文件类型
                                    fileQueryBean.setFiletype(dataBean.getFileType());
                                    fileQueryBean.setFilesize(dataBean.getShowSize());
                                    CmeIM.resaveMessage(fileQueryBean, file.getPath(), file.getName());

                                    //加载url进行下载
                                    fileDownloadUrl(searchResultItemBean.getName(), dataBean.getId());
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    hideProgress();
                                }
                            });

                }

            } else {
                // Any other suffix opens through the system intent FileUtils builds for the file.
                commonStartActivity(FileUtils.getFileIntent(new File(path)));
            }
        } else if (searchResultItemBean.getItemType() == SearchResultItemBean.ItemType.SMART_DELIVERABLE) {//智能桌面列表
            ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(CoreLib.getTransferFullUrl(searchResultItemBean.getUrl()));
        } else if (searchResultItemBean.getItemType() == SearchResultItemBean.ItemType.MINE_CIRCLE) {//我的圈子
            ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(CoreLib.getTransferFullUrl(searchResultItemBean.getUrl()));
        } else if (searchResultItemBean.getItemType() == SearchResultItemBean.ItemType.DELIVERABLE) {//我的-可交付成果
            // For DELIVERABLE rows, the content holds the file suffix without a dot and the id is
            // the server file id. An empty id ends the tap.
            final String itemType = searchResultItemBean.getContent();//文件后缀
            final String fileid = searchResultItemBean.getId();
            if (TextUtils.isEmpty(fileid)) return;
            if (TextUtils.equals(itemType, "mp4")
                    || TextUtils.equals(itemType, "MP4")
                    || TextUtils.equals(itemType, "avi")
                    || TextUtils.equals(itemType, "flv")
                    || TextUtils.equals(itemType, "mkv")
                    //.mov或.MOV (QuickTime媒体播放器)
                    || TextUtils.equals(itemType, "mov")
                    || TextUtils.equals(itemType, "MOV")
                    //.wmv和.asf (微软视频播放器)
                    || TextUtils.equals(itemType, "wmv")
                    || TextUtils.equals(itemType, "asf")
                    //.m4v或者.m4v和.rmvb(电影文件)
                    || TextUtils.equals(itemType, "m4v")
                    || TextUtils.equals(itemType, "rm")
                    || TextUtils.equals(itemType, "rmvb")
                    || TextUtils.equals(itemType, "3gp")
            ) {//是视频
                // A video already saved locally, with a non-empty path, opens from disk. Otherwise
                // the video is downloaded, which needs storage permission first.
                FileQueryBean message = CmeIM.getMessage2(fileid, searchResultItemBean.getName());
                if (message != null && !TextUtils.isEmpty(message.getFilepath())) {
                    Uri apkuri = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", new File(message.getFilepath()));
                    ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(apkuri.toString(), false);
                } else {
                    // Without write permission, a dialog offers to request read and write storage
                    // with request code 1. This call returns without downloading either way.
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        CommonDialogUtils.showConfirmDialog((Activity) CoreLib.getContext(),
                                "取消",
                                "确定",
                                "开启存储权限，用于保存文件到相册", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //动态请求这两个权限
                                        ActivityCompat.requestPermissions(SearchMoreActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE
                                                , Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                                    }
                                });
                        return;
                    }
                    // The progress shown here is hidden in the download callbacks in
                    // fileDownloadUrl.
                    newshowProgress("加载中");
                    fileDownloadUrl(searchResultItemBean.getName(), fileid);
                }
            } else if (TextUtils.equals(itemType, "png")
                    || TextUtils.equals(itemType, "jpg")
                    || TextUtils.equals(itemType, "jpeg")
                    || TextUtils.equals(itemType, "gif")
                    || TextUtils.equals(itemType, "bmp")
                    || TextUtils.equals(itemType, "tiff")
                    || TextUtils.equals(itemType, "svg")
                    || TextUtils.equals(itemType, "heic")) {
                // Images are not saved to disk: their download url is wrapped in one
                // ChatMessageBean of type 2 and shown in the picture viewer at index 0, with a new
                // View passed as the view argument.
                String imageUrl = BaseImageUtils.getFileDownloadUrl(fileid);
                ArrayList<ChatMessageBean> timages = new ArrayList<>();
                ChatMessageBean chatMessageBean = new ChatMessageBean();
                chatMessageBean.setType(2);
                chatMessageBean.setContent(imageUrl);
                timages.add(chatMessageBean);
                ChatPicScanActivity.startActivity(this, new View(this), timages, 0);
            } else if (TextUtils.equals(itemType, "zjs")) {//智家书
                FileQueryBean message = CmeIM.getMessage2(fileid, searchResultItemBean.getName());
                // The cached file's text is parsed as JSON, and its "url" field is opened as an H5
                // page. A JSONException, including a missing "url" key, is only printed.
                if (message != null && !TextUtils.isEmpty(message.getFilepath())) {
                    //这里的content 就是要打开的智家书地址
                    String stringfrom = FileUtils.readFile(new File(message.getFilepath()).getAbsolutePath());
                    try {
                        if (!TextUtils.isEmpty(stringfrom)) {
                            org.json.JSONObject jsonObject = new org.json.JSONObject(stringfrom);
                            String url = jsonObject.getString("url");
                            if (!TextUtils.isEmpty(url)) {
                                ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(CoreLib.getTransferFullUrl(url));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // The same storage permission gate as the video branch, but no progress dialog
                    // is shown before downloading here.
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        CommonDialogUtils.showConfirmDialog((Activity) CoreLib.getContext(),
                                "取消",
                                "确定",
                                "开启存储权限，用于保存文件到相册", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //动态请求这两个权限
                                        ActivityCompat.requestPermissions(SearchMoreActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE
                                                , Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                                    }
                                });
                        return;
                    }
                    fileDownloadUrl(searchResultItemBean.getName(), fileid);
                }
            } else {//其他文件
                // Other suffixes open from the local copy with the generic file intent, or are
                // downloaded with a progress dialog when no local copy exists.
                if (!TextUtils.isEmpty(fileid)) {
                    FileQueryBean message = CmeIM.getMessage2(fileid, searchResultItemBean.getName());
                    if (message != null && !TextUtils.isEmpty(message.getFilepath())) {
                        startActivity(FileUtils.getFileIntent(new File(message.getFilepath())));
                    } else {
                        newshowProgress("加载中");
                        fileDownloadUrl(searchResultItemBean.getName(), fileid);
                    }
                }
            }
        } else if (searchResultItemBean.getItemType() == SearchResultItemBean.ItemType.MINE_DEVICE) {//我的-设备
            ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(CoreLib.getTransferFullUrl(searchResultItemBean.getUrl()));
        }
    }


    /**
     * Builds the download url from the file id and saves the download under filename. The viewer
     * is chosen from the suffix of filename, not of the saved file, so the name must carry its
     * extension. Videos open through the FileProvider, .zjs files with non-empty text open their
     * JSON "url", and anything else opens with the generic file intent. Both the success and
     * failure callbacks hide the progress dialog.
     */
    public void fileDownloadUrl(String filename, String fileid) {
        String imageUrl = BaseImageUtils.getFileDownloadUrl(fileid);
        DownLoadFileUtils.downLoadFile(imageUrl,
                filename,
                new DownLoadFileUtils.DownloadListener() {
                    @Override
                    public void onDownloading(int progress) {
                    }

                    @Override
                    public void onDownloadSuccess(File file) {
                        try {
                            hideProgress();
                            // The file is read as text before its type is known; only the .zjs
                            // branch uses the result.
                            String stringfrom = FileUtils.readFile(file.getAbsolutePath());
                            if (filename.endsWith(".mp4") || filename.endsWith(".MP4") || filename.endsWith(".avi") || filename.endsWith(".flv") || filename.endsWith(".mkv")
                                    //.mov或.MOV (QuickTime媒体播放器)
                                    || filename.endsWith(".mov") || filename.endsWith(".MOV")
                                    //.wmv和.asf (微软视频播放器)
                                    || filename.endsWith(".wmv") || filename.endsWith(".asf")
                                    //.m4v或者.m4v和.rmvb(电影文件)
                                    || filename.endsWith(".m4v") || filename.endsWith(".rm") || filename.endsWith(".rmvb") || filename.endsWith(".3gp")) {
                                Uri apkuri = FileProvider.getUriForFile(SearchMoreActivity.this, getPackageName() + ".fileProvider", file);
                                ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(apkuri.toString(), false);
                            } else {
                                if (!TextUtils.isEmpty(stringfrom) && filename.endsWith(".zjs")) {
                                    org.json.JSONObject jsonObject = new org.json.JSONObject(stringfrom);
                                    String url = jsonObject.getString("url");
                                    if (!TextUtils.isEmpty(url)) {
                                        ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(CoreLib.getTransferFullUrl(url));
                                    }
                                } else {
                                    commonStartActivity(FileUtils.getFileIntent(file));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onDownLoadFail(String errorMsg) {
                        hideProgress();
                        // A failure is only logged with the message and url; the user sees nothing
                        // beyond the dialog closing.
                        LogUtils.e("文件下载失败：" + errorMsg + "   " + imageUrl);
                    }
                });
    }


    private void clickMine(SearchResultItemBean searchResultItemBean) {
        // For MINE_MANAGE rows, the portrait acts as a mode flag. "1" starts a native flow list,
        // passing platformType only when it is non-empty. "2" opens fixed settings screens matched
        // by exact display name. Anything else goes to the presenter's startNextUrl, just like a
        // right-key click.
        if (TextUtils.equals("1", searchResultItemBean.getPortrait())) {
            //是原生流程
            Map<String, Object> params = new HashMap<>();
            try {
                String platformType = searchResultItemBean.getPlatformType();
                if (platformType != null && !TextUtils.isEmpty(platformType)) {
                    params.put("platformType", platformType);
                }
            } catch (Exception e) {
            }
            RightKeyClickUtils.startFloorListClick(this, searchResultItemBean.getId(), searchResultItemBean.getUrl(),
                    searchResultItemBean.getAppId(), searchResultItemBean.getFlowId(), params, "");
        } else if (TextUtils.equals("2", searchResultItemBean.getPortrait())) {
            // Only the exact names listed open a screen; a "2" row with any other name does
            // nothing.
            if (TextUtils.equals(searchResultItemBean.getName(), "听筒模式")
                    || TextUtils.equals(searchResultItemBean.getName(), "共享机器人")
                    || TextUtils.equals(searchResultItemBean.getName(), "人脸照片")) {
                ARouterUtils.getPersonalARouterUtils().goSystemSettingActivity();
            } else if (TextUtils.equals(searchResultItemBean.getName(), "新消息提醒")) {
                ARouterUtils.getPersonalARouterUtils().goNewMessageTipSettingActivity();
            } else if (TextUtils.equals(searchResultItemBean.getName(), "登录方式")) {
                //指纹密码 设置页面
                ARouter.getInstance().build("/PersonalInfoModule/FingerPrintSettingActivity").navigation();
            } else if (TextUtils.equals(searchResultItemBean.getName(), "密码设置")) {
                ARouterUtils.getPersonalARouterUtils().goChangePasswordActivity();
            } else if (TextUtils.equals(searchResultItemBean.getName(), "注销账号")) {
                // The account-cancel page receives the current session token as its delToken query
                // parameter.
                String toHisUrl = "/caasid/userInfo/user/accountCancel?delToken=" + CoreLib.getSession();
                String accountsafeUrl = CoreLib.getBaseUrl() + toHisUrl;
                ARouterUtils.getCoreUIARouterUtils().goSimpleWebActivity(CoreLib.getTransferFullUrl(accountsafeUrl));
            } else if (TextUtils.equals(searchResultItemBean.getName(), "重置设置")) {
                String toHisUrl = "/aassid/commomController/restoreSet";
                String accountsafeUrl = CoreLib.getBaseUrl() + toHisUrl;
                ARouterUtils.getCoreUIARouterUtils().goSimpleWebActivity(CoreLib.getTransferFullUrl(accountsafeUrl));
            }
        } else {//h5页面  跳转和右键点击一样
            mPresenter.startNextUrl(this, searchResultItemBean);
        }
    }

    /**
     * 点击工作消息
     *
     * @param contentType
     * @param workMessageContentBean
     */
    private void clickWorkMessage(String contentType, WorkMessageContentBean workMessageContentBean) {
        // Only the parsed content decides where the work message opens; contentType is not passed
        // on.
        ARouterUtils.clickNewWorkList(workMessageContentBean);
    }

    /**
     * Fetches the next-level right-key buttons for appId and bizId. A successful non-empty list
     * opens the button screen through onGetMineNextRightHandButtonList, and a successful empty
     * list falls back to getRightKeySingleClick. An unsuccessful response or an error opens
     * nothing.
     */
    public void getMineNextRightButtonList(String appId, String bizId, SearchResultItemBean searchResultItemBean) {
        CommonHttpUtils.getMineNextRightButtonList(appId, bizId, false)
                .subscribe(new MySubscribe<BaseModule<List<RightHandButtonBean>>>() {
                    @Override
                    public void onNext(BaseModule<List<RightHandButtonBean>> rightHandButtonBeans) {
                        if (rightHandButtonBeans.isSuccess()) {
                            List<RightHandButtonBean> resultBean = rightHandButtonBeans.getData();
                            if (resultBean != null && resultBean.size() > 0) {
                                onGetMineNextRightHandButtonList(resultBean, searchResultItemBean);
                            } else {
                                getRightKeySingleClick(searchResultItemBean);
                            }
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * A non-empty list opens CircleNextRightKeyActivity with level "3" for the mine key type; a
     * null or empty list falls back to the single-click lookup.
     */
    public void onGetMineNextRightHandButtonList(List<RightHandButtonBean> bean, SearchResultItemBean searchResultItemBean) {
        if (bean != null && bean.size() > 0) {
            CircleNextRightKeyActivity.startPage(this, searchResultItemBean.getName(), searchResultItemBean.getAppId(),
                    searchResultItemBean.getButtonId(), "",
                    "", "", searchResultItemBean.getFlowId(), "3", CoreConstant.RightKeyTypes.mine);
        } else {
            getRightKeySingleClick(searchResultItemBean);
        }
    }

    /**
     * Fetches the platform app buttons for the row's app and button id with the literal "2". A
     * successful non-empty list opens CircleNextRightKeyActivity with level "1". A successful
     * empty list, or a network error, falls back to the right-key handler and then to
     * OnlyOneItemDealActivity when that reports the click unhandled. An unsuccessful response
     * opens nothing.
     */
    public void getRightKeySingleClick(SearchResultItemBean searchResultItemBean) {
        CommonHttpUtils.getPlatFormAppButton(searchResultItemBean.getAppId(), "2", searchResultItemBean.getButtonId())
                .subscribe(new MySubscribe<BaseModule<List<RightHandButtonBean>>>() {
                    @Override
                    public void onNext(BaseModule<List<RightHandButtonBean>> objectBaseModule) {
                        if (objectBaseModule.isSuccess()) {
                            List<RightHandButtonBean> resultBean = objectBaseModule.getData();
                            if (resultBean != null && resultBean.size() > 0) {
                                CircleNextRightKeyActivity.startPage(SearchMoreActivity.this,
                                        searchResultItemBean.getName(),
                                        searchResultItemBean.getAppId(),
                                        searchResultItemBean.getButtonId(),
                                        "",
                                        "",
                                        "",
                                        searchResultItemBean.getFlowId(), "1", CoreConstant.RightKeyTypes.mine);
                            } else {
                                if (!RightKeyClickUtils.dealRightKeyClick(SearchMoreActivity.this,
                                        searchResultItemBean.getDescribe(),//属性
                                        searchResultItemBean.getUrl(), searchResultItemBean.getName(), "", "", "",
                                        null, null)) {
                                    OnlyOneItemDealActivity.startPage(SearchMoreActivity.this, null);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!RightKeyClickUtils.dealRightKeyClick(SearchMoreActivity.this,
                                searchResultItemBean.getDescribe(),//属性
                                searchResultItemBean.getUrl(), searchResultItemBean.getName(), "", "", "",
                                null, null)) {
                            OnlyOneItemDealActivity.startPage(SearchMoreActivity.this, null);
                        }
                    }
                });
    }

    /**
     * 直接处理点击url的逻辑
     *
     * @param searchResultItemBean 要处理的对象
     */
    private void startUrl(SearchResultItemBean searchResultItemBean) {
        String transferFullUrl;
        String url = searchResultItemBean.getUrl();
        if (!TextUtils.isEmpty(searchResultItemBean.getRemarks())) {//有属性直接去服务页面
            try {
                JSONObject jsonObject = new JSONObject(searchResultItemBean.getRemarks());
                HashMap<String, Object> params = new HashMap<>();
                Iterator iterator = jsonObject.keys();
                String describes = "";
                String redirectUrl = "";
                while (iterator.hasNext()) {
                    String key = iterator.next().toString();
                    // Values are read with getString, so every param value is a String, whatever
                    // its JSON type.
                    String value = jsonObject.getString(key);
                    if (TextUtils.equals("describes", key)) {
                        describes = value;
                    }
                    if (TextUtils.equals("redirectUrl", key)) {
                        redirectUrl = value;
                    }
                    params.put(key, value);
                }
                // Target choice: with empty describes, redirectUrl is used. With describes set,
                // url wins only when redirectUrl is empty and url is not. For example, describes
                // "x", redirectUrl "" and url "/a" pass "/a"; with redirectUrl "/r" they pass
                // "/r".
                if (RightKeyClickUtils.dealRightKeyClick(this,
                        describes,//属性
                        TextUtils.isEmpty(describes) ? redirectUrl : (TextUtils.isEmpty(redirectUrl) && !TextUtils.isEmpty(url)) ? url : redirectUrl, params)) {
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // A row without a url opens a fixed default app page under the base url, with an empty
        // title.
        if (TextUtils.isEmpty(url)) {
            transferFullUrl = CoreLib.getTransferFullUrl(CoreLib.getBaseUrl() + "/uoqid/?appId=zjsqwzptxcp");
            SimpleWebActivity.startActivity(SearchMoreActivity.this, transferFullUrl, "");
        } else {
            // startFlowInfinitude handles the url itself when it returns true. Otherwise the url
            // is expanded and opened in a simple web page titled by the row name.
            if (!CoreLib.startFlowInfinitude(url)) {
                {
                    String title = searchResultItemBean.getName();
                    transferFullUrl = CoreLib.getTransferFullUrl(url);
                    SimpleWebActivity.startActivity(SearchMoreActivity.this, transferFullUrl, title);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Only the right title icon registers this listener, in initView; it shows the common
        // top-right list dialog.
        if (view.getId() == R.id.iv_title_right) {
            TopRightListCreator.getCommonRightListDialog(getSupportFragmentManager());
        }
    }
}
