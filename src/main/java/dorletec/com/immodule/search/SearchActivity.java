/*
 * Implements a search screen whose text box debounces every edit through MyHandler and then does
 * one of four things: filters locally held results, matches in-memory circle and conversation
 * lists, asks SearchPresenter to search according to CoreConstant.searchFrom, or loads a web
 * search page into a fragment. Presenter results come back through the ISearchContract.IView
 * callbacks. They are written into searchResultItemBeanList and searchChatMessageBeanList, which
 * two non-scrolling RecyclerViews inside a NestedScrollView display. A click on a result row
 * dispatches on its ItemType to routes, web pages, uploads, downloads or previews. A click on a
 * title row opens SearchMoreActivity for that category. initView finds the views and installs the
 * listeners; initData creates searchPresenter, which search and the click handlers rely on.
 */
package dorletec.com.immodule.search;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import dorletec.com.immodule.CmeIM;
import dorletec.com.immodule.R;
import dorletec.com.immodule.activity.ChatPicScanActivity;
import dorletec.com.immodule.bean.ChatMessageBean;
import dorletec.com.immodule.bean.ConversationBean;
import dorletec.com.immodule.chatsign.bean.FileQueryBean;
import dorletec.com.immodule.search.adapter.ChatMessageAdapter;
import dorletec.com.immodule.search.adapter.search.SearchResultAdapter;
import dorletec.com.immodule.search.bean.LocalChatHistoryBean;
import dorletec.com.immodule.search.bean.SearchResultItemBean;
import dorletec.com.immodule.search.contract.ISearchContract;
import dorletec.com.immodule.search.presenter.SearchPresenter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.AllCircleBean;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.RightKeyCircleBean;
import com.zenvatra.corelib.bean.work.RightHandButtonBean;
import com.zenvatra.corelib.bean.work.WorkMessageContentBean;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.http.retrofit.Api;
import com.zenvatra.corelib.secret.CoreConstant;
import com.zenvatra.corelib.utils.FileUtils;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.corelib.utils.http.DownLoadFileUtils;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zenvatra.corelib.utils.image.ImageBean;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.coreuimodule.base.infinitude.OnlyOneItemDealActivity;
import com.zenvatra.coreuimodule.base.right.CircleNextRightKeyActivity;
import com.zenvatra.coreuimodule.base.top.SimpleMenuItemClickListener;
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils;
import com.zenvatra.coreuimodule.base.utils.RightKeyClickUtils;
import com.zenvatra.coreuimodule.base.web.SimpleWebActivity;
import com.zenvatra.coreuimodule.base.web.SimpleWebFragment;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.dorletec.intelligent.emojimodule.activity.HideSoftBaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Registered with ARouter under this path so other modules can open the screen by path. Callers
 * may pass the searchPath and KEY_CONV_TYPE extras, which initView and initData read.
 */
@Route(path = "/IMModule/SearchActivity")
public class SearchActivity extends HideSoftBaseActivity implements View.OnClickListener, ISearchContract.IView {

    /**
     * Intent extra key for the conversation type. When it is present and non-empty, initData
     * stores it in convType and runs search with an empty word. search and the circle title click
     * then branch on values such as OrgGroupdata, OrgGroupdata_zsb, OrgGroupdatatwo and
     * OrgGroupdata_zxzz.
     */
    public static final String KEY_CONV_TYPE = "key_conv_type";

    private EditText metSearch;
    private ImageView iv_delete, iv_search;
    private RecyclerView lvSearchGroupAndFriend, lvChatMessage;
    private LinearLayout llChatMessage, ll_result, tvEmpty, rl_search_im;
    private NestedScrollView nsl_content;
    private FrameLayout fl_web;
    private SimpleWebFragment simpleWebFragment;
    String url;
    private SearchPresenter searchPresenter = null;
    /**
     * Backing list handed to searchResultAdapter at construction. Every update clears and refills
     * this same list rather than assigning a new one, so the adapter keeps seeing it and
     * notifyDataSetChanged is enough to redraw. Click listeners also index into it by adapter
     * position.
     */
    private List<SearchResultItemBean> searchResultItemBeanList;
    private SearchResultAdapter searchResultAdapter;
    private ChatMessageAdapter chatMessageAdapter;
    /**
     * Accumulates result rows while CoreConstant.searchFrom is "6". The handler filters it by name
     * for a non-empty word and copies it back whole when the box is cleared. The code only appends
     * to it and never clears it.
     */
    private List<SearchResultItemBean> searchAllList;
    /**
     * Backing list for chatMessageAdapter, cleared and refilled in place by onGetLocalChatHistory.
     */
    private List<LocalChatHistoryBean> searchChatMessageBeanList = new ArrayList<>();
    /**
     * Read from the searchPath extra when present; otherwise it stays 0.
     */
    private int path = 0;
    /**
     * Display texts for the friends and circle title rows. They start from string resources in
     * initData and are replaced when the page language map supplies both keys.
     */
    private String haoyouText;
    private String groupText;
    /**
     * The word whose results are currently listed. Title clicks pass it to SearchMoreActivity, so
     * the "more" page repeats the same query.
     */
    private String keySearchWord;
    private String convType;
    /**
     * Selects the backend that search uses. "zj" means in-app search. "baiDu", "souGou", "bing"
     * and "360" each load a web page in fl_web. initView sets it to "zj", and the engine popup in
     * onClick changes it.
     */
    private String type;
    /**
     * Debounce handler for text edits. It is created in initView on the thread running initView,
     * so its messages are handled on that thread.
     */
    private MyHandler myHandler;
    private String circleType;
    /**
     * Icons for the engine popup. Their order must match the switch cases in onClick: index 0 is
     * in-app search and indices 1 to 4 are the web engines.
     */
    private ArrayList<Integer> iconList = new ArrayList<>();
    private FrameLayout flayout_search;
    private LinearLayout llayout_search;
    private String sourceType = "";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        // Any exception from finding or configuring the title view is swallowed, so the rest of
        // initView still runs when that view is absent or of another type.
        try {
            CommonTitle commonTitle = findViewById(R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {

        }

        Intent intent = getIntent();
        // The extra is read only when present, so path keeps its default of 0 otherwise.
        if (intent.hasExtra("searchPath")) {
            path = intent.getIntExtra("searchPath", 0);
        }
        // New screens start in in-app search mode, and the search icon keeps its layout drawable
        // until the user picks an engine.
        type = "zj";
        initIconList();
        // Home goes to the main activity, back goes through onBackPressed so normal back handling
        // applies, and finish closes only this screen.
        getCommonTitle().setSimpleMenuItemClickListener(new SimpleMenuItemClickListener() {
            @Override
            public void onHomeClick() {
                super.onHomeClick();
                goMainActivity();
            }

            @Override
            public void onBackClick() {
                super.onBackClick();
                SearchActivity.this.onBackPressed();
            }

            @Override
            public void onFinishClick() {
                super.onFinishClick();
                SearchActivity.this.finish();
            }
        });
        metSearch = findViewById(R.id.et_search_im);

        iv_delete = findViewById(R.id.iv_delete);
        iv_search = findViewById(R.id.iv_search);
        rl_search_im = findViewById(R.id.rl_search_im);
        iv_delete.setOnClickListener(this);
        iv_search.setOnClickListener(this);

        searchAllList = new ArrayList<>();
        tvEmpty = findViewById(R.id.tv_empty_search);
        ll_result = findViewById(R.id.ll_result);
        llChatMessage = findViewById(R.id.ll_chat_message);
        lvChatMessage = findViewById(R.id.lv_chat_message);
        fl_web = findViewById(R.id.fl_web);
        nsl_content = findViewById(R.id.nsl_content);
        initSearchGroupAndFriendAdapter();
        initChatSearchView();

        // Returning true for IME_ACTION_SEARCH consumes the keyboard's search key so no default
        // action runs. The actual search is driven by the text watcher below, not by this key.
        metSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    return true;
                }
                return false;
            }
        });

        myHandler = new MyHandler();

        metSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Debounces typing. Each edit cancels any pending message 999 and posts a new one 100
            // ms later, so only the last edit in a burst is searched. For example, typing "a" then
            // "ab" within 100 ms leaves a single message carrying "ab". A null Editable is treated
            // as an empty word, and surrounding spaces are trimmed.
            @Override
            public void afterTextChanged(Editable s) {
                if (myHandler.hasMessages(999)) {
                    myHandler.removeMessages(999);
                }

                // The trimmed word travels in obj; MyHandler.handleMessage reads it back as a
                // String for what 999.
                Message m = new Message();
                m.what = 999;
                String searchWord = s != null ? s.toString().trim() : "";
                m.obj = searchWord;

                // CmeIM.keyWord is updated on every edit, before the delayed message fires, so
                // other code reading it sees the latest text even if that search never runs.
                CmeIM.keyWord = searchWord;
                myHandler.sendMessageDelayed(m, 100);
            }
        });

        // Waits 200 ms and then, on the main thread, asks the input method to show the keyboard
        // for the search box, so the request is made after the screen has had time to display the
        // field. A null InputMethodManager is skipped.
        Observable.timer(200, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new com.zenvatra.corelib.http.MySubscribe<Long>() {
                    @Override
                    public void onNext(Long mLong) {
                        InputMethodManager inputMethodManager = (InputMethodManager) metSearch.getContext()
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (inputMethodManager != null) {
                            inputMethodManager.showSoftInput(metSearch, 0);
                        }
                    }
                });
        if (!TextUtils.isEmpty(convType)){

        }
    }


    /**
     * Builds the popup icons in the fixed order that the onClick switch relies on: in-app search
     * first, then the four web engines.
     */
    private void initIconList() {
        //中间文件搜索
        iconList = new ArrayList<>();
        iconList.add(R.drawable.search_520);
        //百度
        iconList.add(R.drawable.logo_baidu);
        //搜狗
        iconList.add(R.drawable.logo_sougou);
        //必应
        iconList.add(R.drawable.logo_bing);
        //360
        iconList.add(R.drawable.logo_360);
    }


    /**
     * Shows local chat-history matches. Vertical scrolling and nested scrolling are turned off so
     * the list lays out at full height inside the NestedScrollView and the outer view does all the
     * scrolling.
     */
    private void initChatSearchView() {
        chatMessageAdapter = new ChatMessageAdapter(SearchActivity.this, searchChatMessageBeanList);
        lvChatMessage.setNestedScrollingEnabled(false);
        lvChatMessage.setLayoutManager(new LinearLayoutManager(SearchActivity.this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        lvChatMessage.setAdapter(chatMessageAdapter);
    }

    /**
     * Creates the shared result list and its adapter with two listeners. The first handles item
     * clicks and dispatches on the row's ItemType. The second handles title clicks and dispatches
     * on the title's displayed name. The RecyclerView is then set up with the same non-scrolling
     * layout as the chat list.
     */
    private void initSearchGroupAndFriendAdapter() {
        searchResultItemBeanList = new ArrayList<>();
        searchResultAdapter = new SearchResultAdapter(SearchActivity.this, searchResultItemBeanList, new SearchResultAdapter.OnItemClickListener() {
            //将item和标题的点击分开
            @Override
            public void onItemClick(int position) {
                // The row is fetched from the shared list at click time, so it reflects the list
                // as last refreshed; a null row is ignored.
                SearchResultItemBean bean = searchResultItemBeanList.get(position);
                if (bean != null) {
                    if (bean.getItemType() == SearchResultItemBean.ItemType.APP) {
                        //应用
                        Intent intent = new Intent();
                        // An APP row returns its appId and name to the caller as RESULT_OK and
                        // closes the screen. This is meaningful when the screen was started for a
                        // result.
                        intent.putExtra("appId", bean.getAppId());
                        intent.putExtra("appName", bean.getName());
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    } else if (bean.getItemType() == SearchResultItemBean.ItemType.WORK_MESSAGE) {
                        //工作消息
                        String content = bean.getContent();
                        // The work-message payload is stored as JSON in content. When parsing
                        // yields null, the click does nothing.
                        WorkMessageContentBean contentBean = GsonUtils.parseJsonWithGson(content, WorkMessageContentBean.class);
                        if (contentBean != null) {
                            String contentType = bean.getContentType();
                            clickWorkMessage(contentType, contentBean);
                        }
                    } else if (bean.getItemType() == SearchResultItemBean.ItemType.FRIEND) {
                        //单聊
                        ARouterUtils.getIMARouter().goConversationActivity("3", bean.getId(), bean.getName());
                    } else if (bean.getItemType() == SearchResultItemBean.ItemType.GROUP || bean.getItemType() == SearchResultItemBean.ItemType.GROUP_CIRCLE) {
                        //群聊、商圈
                        ARouterUtils.getIMARouter().goConversationActivity("5", bean.getId(), bean.getName());
                    } else if (bean.getItemType() == SearchResultItemBean.ItemType.HISTORY) {
                        //查看聊天记录
                        if (TextUtils.equals(bean.getMsgType(), "3")) {
                            //单聊
                            ARouterUtils.getIMARouter().goConversationActivity("3", bean.getId(), bean.getName());
                        } else if (TextUtils.equals(bean.getMsgType(), "5")) {
                            //群聊
                            ARouterUtils.getIMARouter().goConversationActivity("5", bean.getId(), bean.getGroupName());
                        }
                    } else if (bean.getItemType() == SearchResultItemBean.ItemType.PROJECT) {
                        //项目
                        ARouterUtils.getWorkARouter().goFlowInfinitudeListActivity(bean.getId(), "", "", !TextUtils.isEmpty(bean.getTitle()) ? bean.getTitle() : bean.getName(), bean.getUrl());
                    } else if (bean.getItemType() == SearchResultItemBean.ItemType.PLATFORM) {
                        //中台
                        ARouterUtils.getWorkARouter().goFlowInfinitudeListActivity(bean.getId(), "", "", !TextUtils.isEmpty(bean.getTitle()) ? bean.getTitle() : bean.getName(), bean.getUrl());
                    } else if (bean.getItemType() == SearchResultItemBean.ItemType.WZ_PLATFORM) {
                        //微中台
                        ARouterUtils.getWorkARouter().goFlowInfinitudeListActivity(bean.getId(), "", "", !TextUtils.isEmpty(bean.getTitle()) ? bean.getTitle() : bean.getName(), bean.getUrl());
                    } else if (bean.getItemType() == SearchResultItemBean.ItemType.THIRD) {
                        //第三方应用
                        String url = bean.getUrl();
                        // A THIRD row with no url does nothing. Otherwise the url is expanded with
                        // CoreLib.getTransferFullUrl, and the web page gets the name as its title,
                        // passed through getNoEmptyText.
                        if (TextUtils.isEmpty(url)) return;
                        String n_url = CoreLib.getTransferFullUrl(url);
                        SimpleWebActivity.startActivity(SearchActivity.this, n_url, StringUtils.getNoEmptyText(bean.getName()));
                    } else if (bean.getItemType() == SearchResultItemBean.ItemType.LITTLE) {
                        //小程序
                        ARouterUtils.getWorkARouter().goFlowInfinitudeListActivity(bean.getId(), "", "", !TextUtils.isEmpty(bean.getTitle()) ? bean.getTitle() : bean.getName(), bean.getUrl());
                    } else if (bean.getItemType() == SearchResultItemBean.ItemType.BUSINESS) {
                        //业务
                        startUrl(bean);
                    } else if (bean.getItemType() == SearchResultItemBean.ItemType.EMAIL ||
                            bean.getItemType() == SearchResultItemBean.ItemType.EQUIPMENT ||
                            bean.getItemType() == SearchResultItemBean.ItemType.SCENE) {
                        //邮件、设备、场景

                    } else if (bean.getItemType() == SearchResultItemBean.ItemType.DESKTOP) {
                        //移动桌面
                        ARouterUtils.getWorkARouter().goDesktopTransactionActivity(bean.getName(), bean.getFlowName(), bean.getProjectName(), bean.getId(), bean.getFlowId());
                    } else if (bean.getItemType() == SearchResultItemBean.ItemType.FILE) {
                        //文件

                    } else if (bean.getItemType() == SearchResultItemBean.ItemType.FUNCTION_SETTINGS) {
                        //功能设置
                        if (bean.getHasChild().equals("1")) {
                            // When hasChild is "1", the button list is fetched first through
                            // getRightKeySingleClick. Otherwise dealRightKeyClick gets the first
                            // chance, and OnlyOneItemDealActivity opens only when it returns
                            // false.
                            getRightKeySingleClick(bean);
                        } else if (!RightKeyClickUtils.dealRightKeyClick(SearchActivity.this, bean.getDescribe(), bean.getUrl(), bean.getName(), "", "", "", null, null)) {
                            //无子级需要正常点击
                            OnlyOneItemDealActivity.startPage(SearchActivity.this, null);
                        }
                    } else if (bean.getItemType() == SearchResultItemBean.ItemType.SMALL_TOOLS) {
                        //小工具
                        startUrl(bean);
                    } else if (bean.getItemType() == SearchResultItemBean.ItemType.PROJECT_BUSINESS) {
                        //项目业务
                        String appId = TextUtils.isEmpty(bean.getAppId()) ? "" : bean.getAppId();
                        // Builds the project-business path from appId, professionId and the
                        // platform id, using empty strings for missing values. For example, appId
                        // "a1", no professionId and platform "p" give
                        // "...?appId=a1&professionId=&pfId=p". The base URL is then prepended and
                        // the result transferred before opening.
                        String workType = !TextUtils.isEmpty(bean.getProfessionId()) ? bean.getProfessionId() : "";
                        String url2 = "/zciid-deliverable/app/tj/my/flow/work?appId=" + appId + "&professionId=" + workType + "&pfId=" + CoreLib.getPlatformID();
                        String n_url = CoreLib.getTransferFullUrl(CoreLib.getBaseFullUrl(url2));
                        ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(n_url);

                    } else if (bean.getItemType() == SearchResultItemBean.ItemType.WORK_PLATFORM) {
                        //工作平台
                        startUrl(bean);
                    } else if (bean.getItemType() == SearchResultItemBean.ItemType.WORK_SCREEN) {
                        //工作会议
                        if (TextUtils.equals(bean.getStatus(), "1")) {
                            // Meeting status "1" opens the meeting page and "0" shows the
                            // not-started toast. Any other status, including null, shows the ended
                            // toast.
                            ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(CoreLib.getTransferFullUrl(bean.getUrl()));
                        } else if (TextUtils.equals(bean.getStatus(), "0")) {
                            UiUtil.showToast("会议未开始");
                        } else {
                            UiUtil.showToast("会议已结束");
                        }
                    } else if (bean.getItemType() == SearchResultItemBean.ItemType.CLOUD_CUSTOM) {
                        //云端配置
                        ArrayList<String> urlList = new ArrayList<>();
                        // Collects the non-empty projectName, groupName and name, in that order,
                        // as path labels for the presenter. For example, an empty groupName gives
                        // the two-element list [projectName, name].
                        if (!TextUtils.isEmpty(bean.getProjectName())) {
                            urlList.add(bean.getProjectName());
                        }

                        if (!TextUtils.isEmpty(bean.getGroupName())) {
                            urlList.add(bean.getGroupName());
                        }

                        if (!TextUtils.isEmpty(bean.getName())) {
                            urlList.add(bean.getName());
                        }
                        searchPresenter.startUrl(SearchActivity.this, bean, urlList);
                    } else if (bean.getItemType() == SearchResultItemBean.ItemType.MINE_MANAGE) {
                        //设置管理
                        clickMine(bean);
                    } else if (bean.getItemType() == SearchResultItemBean.ItemType.MINE_FILE) {
                        //通讯交付物
                        String url = bean.getPortrait();
                        // For MINE_FILE rows, portrait holds a local file path. Suffixes are
                        // compared case-sensitively, so "a.jpg" is previewed here while "a.JPG"
                        // falls through to the generic file intent in the last branch.
                        if (url.endsWith(".mp4") || url.endsWith(".MP4") || url.endsWith(".avi") || url.endsWith(".flv") || url.endsWith(".mkv") || url.endsWith(".mov") || url.endsWith(".MOV") || url.endsWith(".wmv") ||
                                url.endsWith(".asf") || url.endsWith(".m4v") || url.endsWith(".rm") || url.endsWith(".rmvb") || url.endsWith(".3gp")
                                || url.endsWith(".mp3") || url.endsWith(".amr") || url.endsWith(".wav") || url.endsWith(".aac") || url.endsWith(".wma") || url.endsWith(".ogg") || url.endsWith(".ape")
                                || url.endsWith(".aiff") || url.endsWith(".flac") || url.endsWith(".m4a") || url.endsWith(".caf") || url.endsWith(".png") || url.endsWith(".jpg") || url.endsWith(".jpeg")
                                || url.endsWith(".gif") || url.endsWith(".bmp") || url.endsWith(".tiff") || url.endsWith(".svg") || url.endsWith(".heic") || url.endsWith(".psd")) {

                            // The FileProvider authority is the package name plus ".fileProvider".
                            // It must match a provider declared for the app, or getUriForFile
                            // throws IllegalArgumentException. The content URI is shown in the H5
                            // activity with the extra flag false.
                            Uri contentUri = FileProvider.getUriForFile(SearchActivity.this, getPackageName() + ".fileProvider", new File(url));
                            ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(contentUri.toString(), false);
                        } else if (url.endsWith(".zjs")) {
                            // A ".zjs" file is looked up by path and name in the saved file
                            // records. A stored record means the file was already uploaded, so its
                            // server id is downloaded and opened directly. Otherwise the file is
                            // uploaded first.
                            FileQueryBean fileQueryBean = CmeIM.getMessage(bean.getPortrait(), bean.getName());
                            if (fileQueryBean != null) {
                                String fileId = fileQueryBean.getFileid();
                                fileDownloadUrl(bean.getName(), fileId);
                            } else {
                                //没上传就上传一下文件
                                CommonHttpUtils.uploadFile(url, "500001")
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new MySubscribe<String>() {
                                            // Upload result handler. It hides the progress view,
                                            // parses the response, and uses the first data entry
                                            // to build a FileQueryBean. That record is saved
                                            // through resaveMessage, and the file is then
                                            // downloaded and opened by its new server id.
                                            @Override
                                            public void onNext(String s) {
                                                hideProgress();
                                                ImageBean imageBean = GsonUtils.parseJsonWithGson(s, ImageBean.class);
                                                if (imageBean != null && imageBean.isSuccess()) {
                                                    List<ImageBean.DataBean> imageData = imageBean.getData();
                                                    if (imageData != null && imageData.get(0) != null) {
                                                        ImageBean.DataBean imageBeanData = imageData.get(0);
                                                        File file = new File(url);
                                                        FileQueryBean fileQueryBean = new FileQueryBean();
                                                        fileQueryBean.setFileid(imageBeanData.getId());
                                                        // The whole data list is stored as JSON in the
                                                        // record, while the id, type and size come from the
                                                        // first entry.
                                                        fileQueryBean.setFilejson(GsonUtils.parseClassToJson(imageBean.getData()));
                                                        fileQueryBean.setFilename(file.getName());
                                                        fileQueryBean.setFilepath(file.getPath());
                                                        fileQueryBean.setFiletime(CoreLib.gettime(file));
                                                        fileQueryBean.setFiletype(imageBeanData.getFileType());
                                                        fileQueryBean.setFilesize(imageBeanData.getShowSize());
                                                        // The record is saved under the same path and name
                                                        // that CmeIM.getMessage is queried with above, so
                                                        // the next click on this file can find it there
                                                        // instead of uploading again.
                                                        CmeIM.resaveMessage(fileQueryBean, file.getPath(), file.getName());
                                                        fileDownloadUrl(bean.getName(), imageBeanData.getId());
                                                    }
                                                }
                                            }

                                            // On upload failure the progress view is hidden, and
                                            // nothing else happens beyond the base subscriber's
                                            // handling.
                                            @Override
                                            public void onError(Throwable e) {
                                                super.onError(e);
                                                hideProgress();
                                            }
                                        });
                            }
                        } else {
                            // Any other suffix opens through the intent that
                            // FileUtils.getFileIntent builds for the file, started via
                            // commonStartActivity.
                            File file = new File(url);
                            commonStartActivity(FileUtils.getFileIntent(file));
                        }
                    } else if (bean.getItemType() == SearchResultItemBean.ItemType.SMART_DELIVERABLE) {
                        //智能文件
                        ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(CoreLib.getTransferFullUrl(bean.getUrl()));
                    } else if (bean.getItemType() == SearchResultItemBean.ItemType.MINE_CIRCLE) {
                        // Circle rows open their url, after CoreLib.getTransferFullUrl, in the H5
                        // activity.
                        ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(CoreLib.getTransferFullUrl(bean.getUrl()));
                    } else if (bean.getItemType() == SearchResultItemBean.ItemType.DELIVERABLE) {
                        //交付物
                        String content = bean.getContent();//文件类型content
                        // For DELIVERABLE rows, content holds the bare extension (for example
                        // "mp4") and id is the server file id; a row without an id does nothing.
                        String fileId = bean.getId();
                        if (TextUtils.isEmpty(fileId)) return;
                        // Video extensions are matched exactly, with upper-case only for MP4 and
                        // MOV. A video first tries a local copy recorded under this file id and
                        // name. Without one, it checks storage permission and then downloads.
                        if (TextUtils.equals(content, "mp4") || TextUtils.equals(content, "MP4") ||
                                TextUtils.equals(content, "avi") || TextUtils.equals(content, "flv") || TextUtils.equals(content, "mkv") ||
                                TextUtils.equals(content, "mov") || TextUtils.equals(content, "MOV") || TextUtils.equals(content, "wmv") ||
                                TextUtils.equals(content, "asf") || TextUtils.equals(content, "m4v") || TextUtils.equals(content, "rm") ||
                                TextUtils.equals(content, "rmvb") || TextUtils.equals(content, "3gp")
                        ) {
                            FileQueryBean fileQueryBean = CmeIM.getMessage2(fileId, bean.getName());
                            if (fileQueryBean != null && !TextUtils.isEmpty(fileQueryBean.getFilepath())) {

                                //打开h5预览文件
                                File file = new File(fileQueryBean.getFilepath());
                                Uri contentUri = FileProvider.getUriForFile(SearchActivity.this, getPackageName() + ".fileProvider", file);
                                ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(contentUri.toString(), false);
                            } else {
                                // checkSelfPermission returns 0 for PERMISSION_GRANTED, so any
                                // other value shows a confirm dialog. Confirming requests both
                                // storage permissions with request code 1. The click then returns
                                // without downloading, so the user must tap the row again after
                                // granting.
                                if (ActivityCompat.checkSelfPermission(SearchActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                                    CommonDialogUtils.showConfirmDialog((Activity) CoreLib.getContext(), "取消", "确定", "开启存储权限，用于保存文件到相册", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            ActivityCompat.requestPermissions(SearchActivity.this, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
                                        }
                                    });
                                    return;
                                }

                                // A progress view is shown before downloading; fileDownloadUrl
                                // hides it on both success and failure.
                                newshowProgress("加载中");
                                fileDownloadUrl(bean.getName(), fileId);
                            }

                        } else {
                            //照片、zjs、其他
                            //jpg|png|jpeg|gif|bmp|tiff|svg|heic
                            if (TextUtils.equals(content, "png") || TextUtils.equals(content, "jpg") || TextUtils.equals(content, "jpeg") ||
                                    TextUtils.equals(content, "gif") || TextUtils.equals(content, "bmp") || TextUtils.equals(content, "tiff") ||
                                    TextUtils.equals(content, "svg") || TextUtils.equals(content, "heic")) {
                                //查看大图
                                String url = BaseImageUtils.getFileDownloadUrl(fileId);
                                // An image is previewed remotely without downloading. A
                                // one-element list holds a ChatMessageBean of type 2 whose content
                                // is the download URL. ChatPicScanActivity opens at index 0, with
                                // a fresh unattached View passed as its view argument.
                                ArrayList<ChatMessageBean> platformImgBeans = new ArrayList<>();
                                ChatMessageBean messageBean = new ChatMessageBean();
                                messageBean.setType(2);
                                messageBean.setContent(url);
                                platformImgBeans.add(messageBean);
                                ChatPicScanActivity.startActivity(SearchActivity.this, (new View(SearchActivity.this)), platformImgBeans, 0);
                            } else if (TextUtils.equals(content, "zjs")) {
                                // A ".zjs" deliverable with a local copy is read as JSON, and its
                                // "url" field is opened after transfer. getString throws
                                // JSONException when the key is missing; that exception is caught
                                // and printed, so nothing opens.
                                FileQueryBean fileQueryBean = CmeIM.getMessage2(fileId, bean.getName());
                                if (fileQueryBean != null && !TextUtils.isEmpty(fileQueryBean.getFilepath())) {
                                    String jsonStr = FileUtils.readFile(new File(fileQueryBean.getFilepath()).getAbsolutePath());
                                    try {
                                        if (!TextUtils.isEmpty(jsonStr)) {
                                            JSONObject jsonObject = new JSONObject(jsonStr);
                                            String url = jsonObject.getString("url");
                                            if (!TextUtils.isEmpty(url)) {
                                                ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(CoreLib.getTransferFullUrl(url));
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    // The same storage-permission gate as for videos. After the
                                    // permission request it returns, and only a later click
                                    // downloads the file.
                                    if (ActivityCompat.checkSelfPermission(SearchActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                                        CommonDialogUtils.showConfirmDialog((Activity) CoreLib.getContext(), "取消", "确定", "开启存储权限，用于保存文件到相册", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                ActivityCompat.requestPermissions(SearchActivity.this, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
                                            }
                                        });
                                        return;
                                    }
                                    fileDownloadUrl(bean.getName(), fileId);
                                }
                            } else {
                                //其他文件
                                if (TextUtils.isEmpty(fileId)) return;
                                // Other deliverables open a recorded local copy directly via
                                // startActivity. With no local copy, a progress view is shown and
                                // the file is downloaded and opened afterwards.
                                FileQueryBean fileQueryBean = CmeIM.getMessage2(fileId, bean.getName());
                                if (fileQueryBean != null && !TextUtils.isEmpty(fileQueryBean.getFilepath())) {
                                    File file = new File(fileQueryBean.getFilepath());
                                    startActivity(FileUtils.getFileIntent(file));
                                } else {
                                    //都没下载下来
                                    newshowProgress("加载中");
                                    fileDownloadUrl(bean.getName(), fileId);
                                }
                            }
                        }
                    } else if (bean.getItemType() == SearchResultItemBean.ItemType.MINE_DEVICE) {
                        //设备配置
                        ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(CoreLib.getTransferFullUrl(bean.getUrl()));
                    }
                }
            }
        }, position -> {
            //标题点击
            SearchResultItemBean bean = searchResultItemBeanList.get(position);
            // Only TITLE rows react, and each one is matched by its current display name against
            // string resources or fixed text. A title renamed by changeListTitleLanguage matches a
            // branch here only if its new text equals one of these strings.
            if (bean.getItemType() == SearchResultItemBean.ItemType.TITLE) {
                if (TextUtils.equals(bean.getName(), getString(R.string.im_search_result_chat_work))) {
                    // Categories are passed to SearchMoreActivity either as a category key string,
                    // which the next page searches, or as a list of rows prepared by the
                    // presenter.
                    SearchMoreActivity.startPage(SearchActivity.this, getString(R.string.im_search_result_chat_work), keySearchWord, "MESSAGE");
                } else if (TextUtils.equals(bean.getName(), getString(R.string.f_ori_circle))) {
                    SearchMoreActivity.startPage(SearchActivity.this, getString(R.string.f_ori_circle), keySearchWord, "GROUP");
                } else if (TextUtils.equals(bean.getName(), getString(R.string.im_search_result_chat_history))) {
                    SearchMoreActivity.startPage(SearchActivity.this, getString(R.string.im_search_result_chat_history), keySearchWord, "HISTORY");
                } else if (TextUtils.equals(bean.getName(), getString(R.string.im_project))) {
                    SearchMoreActivity.startPage(SearchActivity.this, getString(R.string.im_project), keySearchWord, "PROJECT");
                } else if (TextUtils.equals(bean.getName(), getString(R.string.im_wz_platform))) {
                    // The micro-platform title passes three category keys joined by commas in one
                    // string.
                    SearchMoreActivity.startPage(SearchActivity.this, getString(R.string.im_wz_platform), keySearchWord, "organize_wz,product_wz,socialization_wz");
                } else if (TextUtils.equals(bean.getName(), getString(R.string.im_email))) {
                    SearchMoreActivity.startPage(SearchActivity.this, getString(R.string.im_email), keySearchWord, "EMAIL");
                } else if (TextUtils.equals(bean.getName(), getString(R.string.im_equipment))) {
                    // The equipment title passes the presenter's deviceListList object itself, not
                    // a copy made here.
                    ArrayList<SearchResultItemBean> localList = searchPresenter.deviceListList;
                    SearchMoreActivity.startPage(SearchActivity.this, getString(R.string.im_equipment), keySearchWord, localList);
                } else if (TextUtils.equals(bean.getName(), getString(R.string.im_scene))) {
                    //场景

                } else if (TextUtils.equals(bean.getName(), getString(R.string.im_move_desktop))) {
                    //移动桌面
                    SearchMoreActivity.startPage(SearchActivity.this, getString(R.string.im_move_desktop), keySearchWord, "DESKTOP");
                } else if (TextUtils.equals(bean.getName(), getString(R.string.im_file))) {
                    //文件
                    SearchMoreActivity.startPage(SearchActivity.this, getString(R.string.im_file), keySearchWord, "FILE");
                } else if (TextUtils.equals(bean.getName(), getString(R.string.im_small_tools))) {
                    //小工具
                    SearchMoreActivity.startPage(SearchActivity.this, getString(R.string.im_small_tools), keySearchWord, "SMALL_TOOLS");
                } else if (TextUtils.equals(bean.getName(), getString(R.string.im_function_setting))) {
                    //功能设置
                    SearchMoreActivity.startPage(SearchActivity.this, getString(R.string.im_function_setting), keySearchWord, "function");
                } else if (TextUtils.equals(bean.getName(), getString(R.string.im_search_result_circle))) {
                    // The circle title picks the category from convType, one per known
                    // OrgGroupdata value. Any other value gets the combined family and metaverse
                    // categories.
                    if (convType.equals("OrgGroupdata")) {
                        SearchMoreActivity.startPage(SearchActivity.this, getString(R.string.im_search_result_circle), keySearchWord, "OrgGroupdata");

                    } else if (convType.equals("OrgGroupdata_zsb")) {
                        //元界商圈
                        SearchMoreActivity.startPage(SearchActivity.this, getString(R.string.im_search_result_circle), keySearchWord, "OrgGroupdata_zsb");

                    } else if (convType.equals("OrgGroupdatatwo")) {
                        //聊天商圈
                        SearchMoreActivity.startPage(SearchActivity.this, getString(R.string.im_search_result_circle), keySearchWord, "OrgGroupdatatwo");

                    } else if (convType.equals("OrgGroupdata_zxzz")) {
                        //组织架构
                        SearchMoreActivity.startPage(SearchActivity.this, getString(R.string.im_search_result_circle), keySearchWord, "OrgGroupdata_zxzz");

                    } else {
                        SearchMoreActivity.startPage(SearchActivity.this, getString(R.string.im_search_result_circle), keySearchWord, "circle-family,circle-metaverse");
                    }

                } else if (TextUtils.equals(bean.getName(), getString(R.string.im_search_result_work_product))) {
                    //工作市场
                    SearchMoreActivity.startPage(SearchActivity.this, getString(R.string.im_search_result_work_product), keySearchWord, "market");

                } else if (TextUtils.equals(bean.getName(), getString(R.string.im_search_result_work_business))) {
                    //工作业务
                    SearchMoreActivity.startPage(SearchActivity.this, getString(R.string.im_search_result_work_business), keySearchWord, "project");
                } else if (TextUtils.equals(bean.getName(), getString(R.string.im_search_result_manage_common))) {
                    //管理常用
                    SearchMoreActivity.startPage(SearchActivity.this, getString(R.string.im_search_result_manage_common), keySearchWord, "function_settings");
                } else if (TextUtils.equals(bean.getName(), getString(R.string.im_search_result_chat_circle))) {
                    //群聊  普通商圈
                    List<ConversationBean> localList = CmeIM.getAllGroupConversation();
                    // Group conversations are matched against keySearchWord by the presenter's
                    // Searchlist with the flag false. The circle2 branch below uses the same
                    // source with true, so the two titles receive differently filtered lists.
                    ArrayList<SearchResultItemBean> groupList = searchPresenter.Searchlist(localList, keySearchWord, false);
                    SearchMoreActivity.startPage(SearchActivity.this, getString(R.string.im_search_result_chat_circle), keySearchWord, groupList);

                } else if (TextUtils.equals(bean.getName(), getString(R.string.im_search_result_circle2))) {
                    //商圈的搜索列表
                    List<ConversationBean> localList = CmeIM.getAllGroupConversation();
                    ArrayList<SearchResultItemBean> groupList = searchPresenter.Searchlist(localList, keySearchWord, true);
                    SearchMoreActivity.startPage(SearchActivity.this, getString(R.string.im_search_result_circle2), keySearchWord, groupList);

                } else if (TextUtils.equals(bean.getName(), getString(R.string.im_search_result_friends))) {
                    //好友
                    List<ConversationBean> localList = CmeIM.getSingleConversationListData();
                    // The friends title searches single-chat conversations instead of groups, with
                    // the flag false.
                    ArrayList<SearchResultItemBean> groupList = searchPresenter.Searchlist(localList, keySearchWord, false);
                    SearchMoreActivity.startPage(SearchActivity.this, getString(R.string.im_search_result_friends), keySearchWord, groupList);
                } else if (TextUtils.equals(bean.getName(), getString(R.string.im_search_result_project))) {
                    //项目
                    ArrayList<SearchResultItemBean> localList = searchPresenter.projectList;
                    // The project, platform, meeting, cloud and manage titles each pass the
                    // matching list field held by the presenter.
                    SearchMoreActivity.startPage(SearchActivity.this, getString(R.string.im_search_result_project), keySearchWord, localList);
                } else if (TextUtils.equals(bean.getName(), getString(R.string.im_search_result_work_platform))) {
                    //工作平台
                    ArrayList<SearchResultItemBean> localList = searchPresenter.platformList;
                    SearchMoreActivity.startPage(SearchActivity.this, getString(R.string.im_search_result_work_platform), keySearchWord, localList);
                } else if (TextUtils.equals(bean.getName(), getString(R.string.common_screen_meet))) {
                    //会议
                    ArrayList<SearchResultItemBean> localList = searchPresenter.screenList;
                    SearchMoreActivity.startPage(SearchActivity.this, getString(R.string.common_screen_meet), keySearchWord, localList);
                } else if (TextUtils.equals(bean.getName(), getString(R.string.im_search_result_cloud_configure))) {
                    //云端配置
                    ArrayList<SearchResultItemBean> localList = searchPresenter.cloudConfigureList;
                    SearchMoreActivity.startPage(SearchActivity.this, getString(R.string.im_search_result_cloud_configure), keySearchWord, localList);
                } else if (TextUtils.equals(bean.getName(), getString(R.string.im_search_result_cloud_little))) {
                    //云端小程序
                    ArrayList<SearchResultItemBean> localList = searchPresenter.cloudLittleList;
                    SearchMoreActivity.startPage(SearchActivity.this, getString(R.string.im_search_result_cloud_little), keySearchWord, localList);
                } else if (TextUtils.equals(bean.getName(), getString(R.string.im_search_result_cloud_implement))) {
                    //云端通用实施
                    ArrayList<SearchResultItemBean> localList = searchPresenter.executeList;
                    SearchMoreActivity.startPage(SearchActivity.this, getString(R.string.im_search_result_cloud_implement), keySearchWord, localList);
                } else if (TextUtils.equals(bean.getName(), getString(R.string.im_search_result_cloud_execute))) {
                    //云端通用执行
                    ArrayList<SearchResultItemBean> localList = searchPresenter.cloudImplementList;
                    SearchMoreActivity.startPage(SearchActivity.this, getString(R.string.im_search_result_cloud_execute), keySearchWord, localList);
                } else if (TextUtils.equals(bean.getName(), getString(R.string.im_search_result_cloud_third))) {
                    //云端第三方
                    ArrayList<SearchResultItemBean> localList = searchPresenter.cloudThirdList;
                    SearchMoreActivity.startPage(SearchActivity.this, getString(R.string.im_search_result_cloud_third), keySearchWord, localList);

                } else if (TextUtils.equals(bean.getName(), getString(R.string.im_search_result_mine_manage))) {
                    //我的管理
                    ArrayList<SearchResultItemBean> localList = searchPresenter.mineManageList;
                    SearchMoreActivity.startPage(SearchActivity.this, getString(R.string.im_search_result_mine_manage), keySearchWord, localList);

                } else if (TextUtils.equals(bean.getName(), "通讯交付物")) {
                    // This title is matched by fixed text instead of a resource and opens the
                    // "mine_file" category.
                    SearchMoreActivity.startPage(SearchActivity.this, "通讯交付物", keySearchWord, "mine_file");

                } else if (TextUtils.equals(bean.getName(), getString(R.string.im_search_result_intel_deliverable))) {
                    ArrayList<SearchResultItemBean> localList = searchPresenter.platworkList;
                    SearchMoreActivity.startPage(SearchActivity.this, getString(R.string.im_search_result_intel_deliverable), keySearchWord, localList);

                } else if (TextUtils.equals(bean.getName(), getString(R.string.im_search_result_deliverable))) {
                    //交付物
                    ArrayList<SearchResultItemBean> localList = searchPresenter.deliverableResult;
                    SearchMoreActivity.startPage(SearchActivity.this, getString(R.string.im_search_result_deliverable), keySearchWord, localList);
                } else if (TextUtils.equals(bean.getName(), getString(R.string.im_forward_sy_circle)) || TextUtils.equals(bean.getName(), getString(R.string.im_search_sys))) {
                    // Either system-circle title opens the same page, titled with
                    // im_forward_sy_circle and given the presenter's searchResultItemBeans.
                    ArrayList<SearchResultItemBean> localList = searchPresenter.searchResultItemBeans;
                    SearchMoreActivity.startPage(SearchActivity.this, getString(R.string.im_forward_sy_circle), keySearchWord, localList);
                }
            }
        });
        // Uses the same full-height, non-scrolling setup as the chat list, so both lists scroll
        // together inside nsl_content.
        lvSearchGroupAndFriend = findViewById(R.id.lv_search_group_and_friend);
        lvSearchGroupAndFriend.setNestedScrollingEnabled(false);
        lvSearchGroupAndFriend.setLayoutManager(new LinearLayoutManager(SearchActivity.this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        lvSearchGroupAndFriend.setAdapter(searchResultAdapter);
    }


    //------------------------------------------------------------------------------------------------------------------------------------------------------------------

    public void fileDownloadUrl(String name, String fileid) {
        // Downloads a file by server id and opens it by the suffix of name, which must therefore
        // carry the extension. Video suffixes open through a FileProvider content URI. ".zjs"
        // files with non-empty content open the page in their JSON "url" field. Everything else
        // uses the generic file intent. For example, "report.zjs" holding {"url":"/x"} opens
        // getTransferFullUrl("/x").
        String url = BaseImageUtils.getFileDownloadUrl(fileid);
        DownLoadFileUtils.downLoadFile(url, name, new DownLoadFileUtils.DownloadListener() {
            @Override
            public void onDownloadSuccess(File file) {
                try {
                    hideProgress();
                    // The downloaded file is read as text before branching, whatever its type;
                    // only the ".zjs" branch uses that text.
                    String jsonStr = FileUtils.readFile(file.getAbsolutePath());

                    // Suffixes are checked case-sensitively, with upper-case only for MP4 and MOV,
                    // so "clip.AVI" goes to the generic file intent.
                    if (name.endsWith(".mp4") || name.endsWith(".MP4") || name.endsWith(".avi") || name.endsWith(".flv") || name.endsWith(".mkv") || name.endsWith(".mov") || name.endsWith(".MOV") || name.endsWith(".wmv") ||
                            name.endsWith(".asf") || name.endsWith(".m4v") || name.endsWith(".rm") || name.endsWith(".rmvb") || name.endsWith(".3gp")
                    ) {

                        Uri contentUri = FileProvider.getUriForFile(SearchActivity.this, getPackageName() + ".fileProvider", file);

                        ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(contentUri.toString(), false);

                    } else if (!TextUtils.isEmpty(jsonStr) && name.endsWith(".zjs")) {
                        JSONObject jsonObject = new JSONObject(jsonStr);
                        String url = jsonObject.getString("url");
                        if (!TextUtils.isEmpty(url)) {
                            ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(CoreLib.getTransferFullUrl(url));
                        }
                    } else {
                        commonStartActivity(FileUtils.getFileIntent(file));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onDownloading(int progress) {

            }

            @Override
            public void onDownLoadFail(String error) {
                // On failure the progress view is hidden and the error is logged with the URL; no
                // message is shown to the user.
                hideProgress();
                LogUtils.e("文件下载失败：" + error + "   " + url);
            }
        });
    }

    //------------------------------------------------------------------------------------------------------------------------------------------------------------------

    /**
     * 个人模块点击
     */
    private void clickMine(SearchResultItemBean bean) {
        // projectName acts as the row kind. With "1", a non-empty content key opens a fixed
        // settings page and an empty content opens the floor list through RightKeyClickUtils. With
        // "2", the row name picks a settings page. Any other value goes to the presenter's
        // startNextUrl.
        if (TextUtils.equals("1", bean.getProjectName())) {
            if (!TextUtils.isEmpty(bean.getContent())) {
                if (TextUtils.equals(bean.getContent(), "app_frame_manage_main_floor5_xysz")) {
                    //系统设置
                    ARouterUtils.getPersonalARouterUtils().goSystemSettingActivity();
                } else if (TextUtils.equals(bean.getContent(), "app_frame_manage_main_floor5_bbgx")) {
                    //版本更新
                    ARouterUtils.getPersonalARouterUtils().goAboutUsActivity();
                } else if (TextUtils.equals(bean.getContent(), "app_frame_manage_main_floor5_gybj")) {
                    //关于本机
                    ARouterUtils.getPersonalARouterUtils().goAboutThisMachineActivity();
                }
            } else {
                // platformType is added to params only when it is non-empty, and any exception
                // while reading it leaves params empty.
                Map<String, Object> params = new HashMap<>();
                try {
                    //给平台类型赋值
                    String platformType = bean.getPlatformType();
                    if (platformType != null && !TextUtils.isEmpty(platformType)) {
                        params.put("platformType", platformType);
                    }
                } catch (Exception e) {

                }
                //跳转通用页面 走接口
                RightKeyClickUtils.startFloorListClick(SearchActivity.this, bean.getId(), bean.getUrl(), bean.getAppId(), bean.getFlowId(), params, "");
            }
        } else if (TextUtils.equals("2", bean.getProjectName())) {
            // Names are compared with fixed text, and these three names all open the system
            // settings page.
            if (TextUtils.equals(bean.getName(), "听筒模式") || TextUtils.equals(bean.getName(), "共享机器人") || TextUtils.equals(bean.getName(), "人脸照片")) {
                //系统设置
                ARouterUtils.getPersonalARouterUtils().goSystemSettingActivity();
            } else if (TextUtils.equals(bean.getName(), "新消息提醒")) {
                //新消息提醒
                ARouterUtils.getPersonalARouterUtils().goNewMessageTipSettingActivity();
            } else if (TextUtils.equals(bean.getName(), "登录方式")) {
                //登录方式
                ARouter.getInstance().build("/PersonalInfoModule/FingerPrintSettingActivity").navigation();
            } else if (TextUtils.equals(bean.getName(), "密码设置")) {
                //修改密码
                ARouterUtils.getPersonalARouterUtils().goChangePasswordActivity();
            } else if (TextUtils.equals(bean.getName(), "注销账号")) {
                //注销 走h5
                String fullCircle = "/caasid/userInfo/user/accountCancel?delToken=" + CoreLib.getSession();
                // Builds the account-cancel page URL. The current session is appended as delToken,
                // the base URL is prepended, and the result is transferred and shown in
                // SimpleWebActivity.
                String baseUrl = CoreLib.getBaseUrl() + fullCircle;
                ARouterUtils.getCoreUIARouterUtils().goSimpleWebActivity(CoreLib.getTransferFullUrl(baseUrl));
            } else if (TextUtils.equals(bean.getName(), "重置设置")) {
                //重置设置
                String fullCircle = "/aassid/commomController/restoreSet";
                // Opens the reset-settings page by joining the base URL with the fixed path and
                // transferring it.
                String baseUrl = CoreLib.getBaseUrl() + fullCircle;
                ARouterUtils.getCoreUIARouterUtils().goSimpleWebActivity(CoreLib.getTransferFullUrl(baseUrl));
            }
        } else {
            //走h5
            searchPresenter.startNextUrl(SearchActivity.this, bean);
        }
    }

    /**
     * contentType is not used; navigation depends on the parsed bean alone.
     */
    private void clickWorkMessage(String contentType, WorkMessageContentBean bean) {
        //工作消息
        ARouterUtils.clickNewWorkList(bean);
    }

    /**
     * Fetches next-level buttons for the app and button. A non-empty list opens the next-level
     * page through onGetMineNextRightHandButtonList. An empty or null list falls back to
     * getRightKeySingleClick. An unsuccessful response does nothing.
     */
    public void getMineNextRightButtonList(String appId, String buttonId, SearchResultItemBean bean) {
        CommonHttpUtils.getMineNextRightButtonList(appId, buttonId, false)
                .subscribe(new MySubscribe<BaseModule<List<RightHandButtonBean>>>() {
                    @Override
                    public void onNext(BaseModule<List<RightHandButtonBean>> listBaseModule) {
                        if (listBaseModule.isSuccess()) {
                            List<RightHandButtonBean> buttons = listBaseModule.getData();
                            if (buttons != null && buttons.size() > 0) {
                                onGetMineNextRightHandButtonList(buttons, bean);
                            } else {
                                getRightKeySingleClick(bean);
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
     * Opens a business, tool or platform row in two stages. First, remarks JSON may supply an app
     * id or hand the click to RightKeyClickUtils. Second, jumpType picks the target: "page" for
     * built-in screens, "flow" for the flow list, and anything else for an external url. In both
     * the "page" and external branches, a url that has both appId= and flowId= opens the flow
     * list. A "my work" url opens the work list, and any other url opens a web page.
     */
    private void startUrl(SearchResultItemBean bean) {
        String url = bean.getUrl();
        String appid = "";
        String urlAppId = "";
        if (!TextUtils.isEmpty(bean.getRemarks())) {
            try {
                JSONObject jsonObject = new JSONObject(bean.getRemarks());
                String describe = "";
                String redirectUrl = "";
                HashMap<String, Object> map = new HashMap<>();
                for (Iterator<String> it = jsonObject.keys(); it.hasNext(); ) {
                    String key = it.next();
                    // JSONObject.getString coerces non-string values to text, so every remark
                    // value lands in map as a String. The "describes" and "redirectUrl" values are
                    // also kept separately.
                    String value = jsonObject.getString(key);
                    if (TextUtils.equals("describes", key)) {
                        describe = value;
                    } else if (TextUtils.equals("redirectUrl", key)) {
                        redirectUrl = value;
                    }
                    map.put(key, value);
                }
                // "AppButton" means the remarks carry the app id to use; a missing or empty appId
                // becomes "".
                if (TextUtils.equals(describe, "AppButton")) {
                    //表示是权限校验配置表中的性质
                    //对传过来的appId进行初始化
                    String appIdStr = (String) map.get("appId");
                    if (TextUtils.isEmpty(appIdStr)) {
                        appIdStr = "";
                    }
                    appid = appIdStr;
                } else {
                    // For any other describe value, RightKeyClickUtils may handle the click; if it
                    // returns true, navigation is done and startUrl stops. A JSON parse error is
                    // printed and the jumpType routing below still runs.
                    if (RightKeyClickUtils.dealRightKeyClick(this, describe, redirectUrl, map))
                        return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // jumpType "page" opens built-in screens. A url is expected here, since contains is called
        // on it directly.
        if (TextUtils.equals(bean.getJumpType(), "page")) {
            //内置
            if (url.contains("appId=") && url.contains("flowId=")) {
                // The url is split on "&", and the text after "appId=" and "flowId=" is taken,
                // skipping the "#appId" and "#flowId" placeholders. For example,
                // "x?appId=A1&flowId=F2" gives urlAppId "A1" and flowId "F2". Both are passed,
                // together with the remarks app id, to goFlowInfinitudeListActivity2.
                String title = !TextUtils.isEmpty(bean.getTitle()) ? bean.getTitle() : bean.getName();
                String flowId = "";
                String[] value = url.split("&");
                for (String node : value) {
                    if (node.contains("appId=")) {
                        String[] value2 = node.split("appId=");
                        if (value2 != null && value2.length > 1 && !TextUtils.equals("#appId", value2[1])) {
                            urlAppId = value2[1];
                        }
                    } else if (node.contains("flowId=")) {
                        String[] value2 = node.split("flowId=");
                        if (value2 != null && value2.length > 1 && !TextUtils.equals("#flowId", value2[1])) {
                            flowId = value2[1];
                        }
                    }
                }
                ARouterUtils.getWorkARouter().goFlowInfinitudeListActivity2(urlAppId, flowId, "", appid, title, url);
            } else {
                // For "my work" urls, the appId value is taken the same way. The current app id is
                // appended when it is not in CoreLib.appidList and is not already the suffix. For
                // example, "A1" with current "C9" becomes "A1C9", while "A1C9" stays unchanged.
                if (!TextUtils.isEmpty(url) && url.contains("label/statistics/my/work")) {
                    //我的工作
                    String appIdTemp = "";
                    if (url.contains("appId=")) {
                        String[] value = url.split("&");
                        for (String node : value) {
                            if (node.contains("appId=")) {
                                String[] value2 = node.split("appId=");
                                if (value2 != null && value2.length > 1 && !TextUtils.equals("#appId", value2[1])) {
                                    appIdTemp = value2[1];
                                }
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(appIdTemp) && !CoreLib.appidList.contains(CoreLib.getCurrentAppID()) && !appIdTemp.endsWith(CoreLib.getCurrentAppID())) {
                        appIdTemp = appIdTemp + CoreLib.getCurrentAppID();
                    }
                    ARouterUtils.getWorkARouter().goWorkNewListActivity(appIdTemp, new ArrayList<>());
                } else {
                    // The shared static urlCanEmpty flag is set before the web page starts, and
                    // this code does not reset it. The page gets an empty title and the row's app
                    // id, or "" if it has none.
                    SimpleWebActivity.urlCanEmpty = true;
                    SimpleWebActivity.startNewActivity(SearchActivity.this, CoreLib.getTransferFullUrl(url), "", TextUtils.isEmpty(bean.getAppId()) ? "" : bean.getAppId(), new ArrayList<>());
                }
            }
        } else if (TextUtils.equals(bean.getJumpType(), "flow")) {
            //如果是流程
            String title = !TextUtils.isEmpty(bean.getTitle()) ? bean.getTitle() : bean.getName();
            // A flow row opens the flow list with the row's own appId, its title (or its name when
            // the title is empty) and the url.
            ARouterUtils.getWorkARouter().goFlowInfinitudeListActivity(bean.getAppId(), "", "", title, url);
        } else {
            //外放
            //需要进行处理，如果是有的h5链接上面带有appId和flowId参数，进这里进行处理
            //自导航跳转传入参数到流程列表和流程无限级
            if (!TextUtils.isEmpty(url)) {
                // External urls use the same appId/flowId extraction but open
                // goFlowInfinitudeListActivity, which takes no remarks app id.
                if (url.contains("appId=") && url.contains("flowId=")) {
                    String title = !TextUtils.isEmpty(bean.getTitle()) ? bean.getTitle() : bean.getName();
                    String flowId = "";
                    String[] value = url.split("&");
                    for (String node : value) {
                        if (node.contains("appId=")) {
                            String[] value2 = node.split("appId=");
                            if (value2 != null && value2.length > 1 && !TextUtils.equals("#appId", value2[1])) {
                                urlAppId = value2[1];
                            }
                        } else if (node.contains("flowId=")) {
                            String[] value2 = node.split("flowId=");
                            if (value2 != null && value2.length > 1 && !TextUtils.equals("#flowId", value2[1])) {
                                flowId = value2[1];
                            }
                        }
                    }
                    ARouterUtils.getWorkARouter().goFlowInfinitudeListActivity(urlAppId, flowId, "", title, url);
                } else {
                    if (!TextUtils.isEmpty(url) && url.contains("label/statistics/my/work")) {
                        //我的工作
                        String appIdTemp = "";
                        if (url.contains("appId=")) {
                            String[] value = url.split("&");
                            for (String node : value) {
                                if (node.contains("appId=")) {
                                    String[] value2 = node.split("appId=");
                                    if (value2 != null && value2.length > 1 && !TextUtils.equals("#appId", value2[1])) {
                                        appIdTemp = value2[1];
                                    }
                                }
                            }
                        }
                        if (!TextUtils.isEmpty(appIdTemp) && !CoreLib.appidList.contains(CoreLib.getCurrentAppID()) && !appIdTemp.endsWith(CoreLib.getCurrentAppID())) {
                            appIdTemp = appIdTemp + CoreLib.getCurrentAppID();
                        }
                        ARouterUtils.getWorkARouter().goWorkNewListActivity(appIdTemp, new ArrayList<>());
                    } else {
                        // A plain external url opens with the row's title as given. The app id is
                        // the row's own, or urlAppId when the row has none.
                        String title = bean.getTitle();
                        SimpleWebActivity.startNewActivity(SearchActivity.this, CoreLib.getTransferFullUrl(url), title, !TextUtils.isEmpty(bean.getAppId()) ? bean.getAppId() : urlAppId, new ArrayList<>());
                    }
                }
            } else {
                // With an empty url, the web page is started from CoreLib.getTransferFullUrl of an
                // empty string, with the row's app id or "".
                if (!TextUtils.isEmpty(url) && url.contains("label/statistics/my/work")) {
                    //我的工作
                    String appIdTemp = "";
                    if (url.contains("appId=")) {
                        String[] value = url.split("&");
                        for (String node : value) {
                            if (node.contains("appId=")) {
                                String[] value2 = node.split("appId=");
                                if (value2 != null && value2.length > 1 && !TextUtils.equals("#appId", value2[1])) {
                                    appIdTemp = value2[1];
                                }
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(appIdTemp) && !CoreLib.appidList.contains(CoreLib.getCurrentAppID()) && !appIdTemp.endsWith(CoreLib.getCurrentAppID())) {
                        appIdTemp = appIdTemp + CoreLib.getCurrentAppID();
                    }
                    ARouterUtils.getWorkARouter().goWorkNewListActivity(appIdTemp, new ArrayList<>());
                } else {
                    SimpleWebActivity.startNewActivity(SearchActivity.this, CoreLib.getTransferFullUrl(""), "", TextUtils.isEmpty(bean.getAppId()) ? "" : bean.getAppId(), new ArrayList<>());
                }
            }
        }
    }

    /**
     * Signs the user out in two ways. Without a current user id or a stored push device token, it
     * signs off the analytics profile and posts event_exit_account at once. Otherwise it first
     * unbinds push on the server and does both only on success. On error it shows the error
     * message, or a retry prompt when the message is empty, and does not sign out.
     */
    public static void exitAccount() {
        String device_token = SharedPreferencesUtil.getInstance().get("umeng_device_token");
        if (TextUtils.isEmpty(CoreLib.getCurrentUserId()) || TextUtils.isEmpty(device_token)) {
            MobclickAgent.onProfileSignOff();
            new UIEvent("event_exit_account").post();
            return;
        }
        CommonHttpUtils.unBindUmengPush(CoreLib.getCurrentUserId()).subscribe(new MySubscribe<BaseModule<Object>>() {
            @Override
            public void onNext(BaseModule baseModule) {
                MobclickAgent.onProfileSignOff();
                new UIEvent("event_exit_account").post();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (TextUtils.isEmpty(e.getMessage())) {
                    UiUtil.showToast("退出失败，请重试");
                } else {
                    UiUtil.showToast(e.getMessage());
                }
            }

        });
    }

    @Override
    protected void initData() {
        // Maps the circle configuration labels to type codes. showMessageTypeDialog uses the map
        // to replace its index-based circleType when the chosen label is a key here.
        circleTypeMap.put("商圈部门、专业组织商圈通讯配置", "circle");
        circleTypeMap.put("企业架构商圈通讯配置", "com");
        circleTypeMap.put("企业部门商圈通讯配置", "org");
        circleTypeMap.put("专业组商圈通讯配置", "group");
        circleTypeMap.put("经营小组商圈通讯配置", "usergroup");
        circleTypeMap.put("工作商圈通讯配置", "default");
        circleTypeMap.put("智能人商圈通讯配置", "intelligent");
        circleTypeMap.put("岗位商圈通讯配置", "job");

        // Requests the language constants for this page; when the page language map arrives,
        // onGetPageLanguageConstant below applies it to the history tip and title rows.
        getLanguageConstant("xiaoxi/sousuo");
        // The presenter is created and attached here, and search, the click handlers and the title
        // lists all use it afterwards.
        searchPresenter = new SearchPresenter();
        searchPresenter.attachView(this);
        // Hint and title use the "sousuo" entry of the common language map when present, and the
        // search string resource otherwise.
        metSearch.setHint(StringUtils.getShowText(getString(R.string.search), "sousuo", CoreConstant.commonLanguageMap));
        setTitleCenter(StringUtils.getShowText(getString(R.string.search), "sousuo", CoreConstant.commonLanguageMap));
        // With searchFrom "6", the platform list is loaded at once with no type.
        // onGetGroupAndFriendList accepts it even while the box is empty and appends it to
        // searchAllList, which the handler later filters as the user types.
        if (TextUtils.equals(CoreConstant.searchFrom, "6")) {
            //查询平台平台列表
            searchPresenter.getNewSearchPlatform("");
        }

        haoyouText = getString(R.string.im_search_result_friends);
        groupText = getString(R.string.f_ori_circle);


        if (getIntent().hasExtra(KEY_CONV_TYPE)) {
            convType = getIntent().getStringExtra(KEY_CONV_TYPE);
            if (!TextUtils.isEmpty(convType)) {
                // search("") in the default "zj" mode only shows the result containers and hides
                // the empty view, then returns early, so no query is sent at this point.
                search("");
            }
        }
    }

    @Override
    public void onGetPageLanguageConstant(Map<String, String> languageConstantMap) {
        super.onGetPageLanguageConstant(languageConstantMap);
        // Language updates are ignored while the box is empty. Otherwise the history tip is
        // replaced when "liaotianjilu" is present. The friend and circle titles are renamed only
        // when both "haoyou" and "shangquan" are present.
        if (searchIsEmpty()) {
            return;
        }
        if (languageConstantMap != null) {
            TextView tv_df = findViewById(R.id.tv_chat_history_tip);
            if (!TextUtils.isEmpty(languageConstantMap.get("liaotianjilu"))) {
                tv_df.setText(languageConstantMap.get("liaotianjilu"));
            }
            if (!TextUtils.isEmpty(languageConstantMap.get("haoyou")) && !TextUtils.isEmpty(languageConstantMap.get("shangquan"))) {
                haoyouText = languageConstantMap.get("haoyou");
                groupText = languageConstantMap.get("shangquan");
                changeListTitleLanguage();
                searchResultAdapter.notifyDataSetChanged();
            }
        }
    }

    //------------------------------------------------add-presenter----------------------------------------------------------------
    @Override
    public void onGetGroupAndFriendList(List<SearchResultItemBean> list, String searchWord) {
        // Results arriving while the box is empty are dropped unless searchFrom is "6". The list
        // is then cleared in every case. keySearchWord changes only for non-empty results, and in
        // mode "6" the shown rows are appended to searchAllList.
        if (searchIsEmpty()) {
            if (!TextUtils.equals("6", CoreConstant.searchFrom)) {
                return;
            }
        }
        searchResultItemBeanList.clear();
        if (list != null && list.size() > 0) {
            keySearchWord = searchWord;
            searchResultItemBeanList.addAll(list);
        }
        if (TextUtils.equals("6", CoreConstant.searchFrom)) {
            searchAllList.addAll(searchResultItemBeanList);
        }
        searchResultAdapter.notifyDataSetChanged();
    }

    //------------------------------------------------add-presenter----------------------------------------------------------------
    public void getRightKeySingleClick(SearchResultItemBean bean) {
        //这里就是一个一级的点击事件,进行接口访问或者直接进行跳转
        CommonHttpUtils.getPlatFormAppButton(bean.getAppId(), "2",
                bean.getButtonId()).subscribe(new MySubscribe<BaseModule<List<RightHandButtonBean>>>() {
            // Fetches first-level buttons for the row with type "2". A non-empty list opens
            // CircleNextRightKeyActivity with level "1". An empty list, or a network error, tries
            // dealRightKeyClick and opens OnlyOneItemDealActivity when that returns false. An
            // unsuccessful response does nothing.
            @Override
            public void onNext(BaseModule<List<RightHandButtonBean>> listBaseModule) {
                if (listBaseModule.isSuccess()) {
                    List<RightHandButtonBean> buttons = listBaseModule.getData();
                    if (buttons != null && buttons.size() > 0) {
                        CircleNextRightKeyActivity.startPage(SearchActivity.this, bean.getName(), bean.getAppId(),
                                bean.getButtonId(), "", "", "", bean.getFlowId(), "1", CoreConstant.RightKeyTypes.mine);
                    } else {
                        //跳转到h5
                        if (!RightKeyClickUtils.dealRightKeyClick(SearchActivity.this,
                                bean.getDescribe(), bean.getUrl(), bean.getName(), "", "", "", null, null)) {
                            //无子级需要正常点击
                            OnlyOneItemDealActivity.startPage(SearchActivity.this, null);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                //那就给他跳转到h5
                if (!RightKeyClickUtils.dealRightKeyClick(SearchActivity.this,
                        bean.getDescribe(), bean.getUrl(), bean.getName(), "", "", "", null, null)) {
                    //无子级需要正常点击
                    OnlyOneItemDealActivity.startPage(SearchActivity.this, null);
                }
            }
        });
    }

    public void onGetMineNextRightHandButtonList(List<RightHandButtonBean> buttons, SearchResultItemBean bean) {
        // Opens the next-level page with level "3" when buttons exist. Otherwise it falls back to
        // the single-click path.
        if (buttons != null && buttons.size() > 0) {
            CircleNextRightKeyActivity.startPage(SearchActivity.this, bean.getName(), bean.getAppId(),
                    bean.getButtonId(), "", "", "", bean.getFlowId(), "3", CoreConstant.RightKeyTypes.mine);
        } else {
            getRightKeySingleClick(bean);
        }
    }

    /**
     * Renames title rows whose names equal the friends or circle resource strings to the localized
     * texts. A renamed row no longer equals the resource string, so a repeated call leaves it as
     * is.
     */
    private void changeListTitleLanguage() {
        //这里修改一下好友、群等语言
        for (int i = 0; i < searchResultItemBeanList.size(); i++) {
            SearchResultItemBean bean = searchResultItemBeanList.get(i);
            if (bean.getItemType() == SearchResultItemBean.ItemType.TITLE) {
                String key = bean.getName();
                if (TextUtils.equals(key, getString(R.string.im_search_result_friends))) {
                    searchResultItemBeanList.get(i).setName(haoyouText);
                } else if (TextUtils.equals(key, getString(R.string.f_ori_circle))) {
                    searchResultItemBeanList.get(i).setName(groupText);
                }
            }
        }
    }

    @Override
    public void onGetLocalChatHistory(Collection<LocalChatHistoryBean> historyBeans) {
        // Ignored while the box is empty. Otherwise the history section is shown, its list is
        // refilled, and history records whether any match exists. The empty view is hidden when
        // history or friend is true.
        if (searchIsEmpty()) {
            return;
        }
        llChatMessage.setVisibility(View.VISIBLE);
        searchChatMessageBeanList.clear();
        if (historyBeans != null && historyBeans.size() > 0) {
            history = true;
            searchChatMessageBeanList.addAll(historyBeans);
        } else {
            history = false;
        }
        if (history || friend) {
            tvEmpty.setVisibility(View.GONE);
        } else {
            tvEmpty.setVisibility(View.VISIBLE);
        }
        chatMessageAdapter.notifyDataSetChanged();
    }

    /** 搜索框是否为空 */
    private boolean searchIsEmpty() {
        // Checks the raw text without trimming, so a box holding only spaces counts as non-empty
        // here even though the handler searches the trimmed, empty word.
        if (TextUtils.isEmpty(metSearch.getText())) {
            return true;
        }
        return false;
    }

    /**
     * Result-presence flags that onGetLocalChatHistory combines to decide whether the empty view
     * shows.
     */
    private boolean all = true;
    private boolean history = false;
    private boolean friend = false;


    /**
     * 搜索
     *
     * @param keyWord 搜索关键字
     */
    private void search(String keyWord) {
        // Cancels every call still waiting in the shared OkHttp dispatcher queue, so stale queued
        // searches do not run. Calls already running are not in this list and continue. Queued
        // requests from other screens that share this client are cancelled too.
        List<Call> calls = Api.instance.getOkHttpClient().dispatcher().queuedCalls();
        for (Call call : calls) {
            call.cancel();
        }
        String searchWord = TextUtils.isEmpty(keyWord) ? "" : keyWord;
        //根据选择搜索框的类型去切换搜索的内容
        if (TextUtils.equals(type, "zj")) {
            // In-app mode shows the result containers and hides the web container before deciding
            // whether there is anything to search.
            ll_result.setVisibility(View.VISIBLE);
            fl_web.setVisibility(View.GONE);
            nsl_content.setVisibility(View.VISIBLE);
            // An empty word hides the empty view and stops, leaving the list content as it was.
            if (TextUtils.isEmpty(searchWord)) {
                tvEmpty.setVisibility(View.GONE);
                return;
            } else {
                // For the organization conversation types, the candidates come from in-memory
                // lists rather than the presenter. The result is stored back into
                // CmeIM.ConversationList, and session names are then matched case-sensitively with
                // contains.
                if ("OrgGroupdata".equals(convType) || "OrgGroupdata_zsb".equals(convType) || "OrgGroupdata_zxzz".equals(convType) || "OrgGroupdatatwo".equals(convType)) {
                    List<ConversationBean> list = new ArrayList<>();
                    // OrgGroupdatatwo builds conversations from CommonTitle.Circlelist and
                    // OrgGroupdata_zsb from CmeIM.metaCircleList, each tagged "orgCircle".
                    // OrgGroupdata_zxzz copies tempModuleList when it is not null. OrgGroupdata
                    // uses the existing ConversationList.
                    if (convType.equals("OrgGroupdatatwo")) {
                        List<AllCircleBean> mCircleList = CommonTitle.Circlelist;
                        for (int i = 0; i < mCircleList.size(); i++) {
                            ConversationBean conversationBean = new ConversationBean();
                            AllCircleBean rightKeyCircleBean = mCircleList.get(i);
                            conversationBean.setSessionName(rightKeyCircleBean.getCircleName());
                            conversationBean.setSessionIcon(rightKeyCircleBean.getCircleIcon());
                            conversationBean.setTargetId(rightKeyCircleBean.getCircleId());
                            conversationBean.setOrgManageType("orgCircle");
                            list.add(conversationBean);
                        }
                        CmeIM.ConversationList = list;
                    } else if (convType.equals("OrgGroupdata_zsb")) {
                        List<RightKeyCircleBean> mCircleList = CmeIM.metaCircleList;
                        for (int i = 0; i < mCircleList.size(); i++) {
                            ConversationBean conversationBean = new ConversationBean();
                            RightKeyCircleBean rightKeyCircleBean = mCircleList.get(i);
                            conversationBean.setSessionName(rightKeyCircleBean.getCircleName());
                            conversationBean.setSessionIcon(rightKeyCircleBean.getCircleIcon());
                            conversationBean.setTargetId(rightKeyCircleBean.getCircleId());
                            conversationBean.setOrgManageType("orgCircle");
                            list.add(conversationBean);
                        }
                        CmeIM.ConversationList = list;
                    } else if (convType.equals("OrgGroupdata_zxzz")) {
                        if (CmeIM.tempModuleList != null)
                            list.addAll(CmeIM.tempModuleList);
                        CmeIM.ConversationList = CmeIM.tempModuleList;
                    } else {
                        list.addAll(CmeIM.ConversationList);
                    }
                    List<SearchResultItemBean> searchItemList = new ArrayList<>();
                    if (list.size() > 0) {
                        // The first conversation's type decides how the whole list is shown. If it
                        // is "peopleCircle", every match becomes a FRIEND row; otherwise every
                        // match becomes a GROUP_CIRCLE row.
                        if (list.get(0).getOrgManageType().equals("peopleCircle")) {
                            //如果是人的话
                            for (ConversationBean conversationBean : list) {
                                if (conversationBean.getSessionName().contains(searchWord)) {
                                    searchItemList.add(new SearchResultItemBean(conversationBean.getTargetId(), conversationBean.getSessionName(), conversationBean.getSessionIcon(), SearchResultItemBean.ItemType.FRIEND));
                                }
                            }
                        } else {
                            for (ConversationBean conversationBean : list) {
                                if (conversationBean.getSessionName().contains(searchWord)) {
                                    searchItemList.add(new SearchResultItemBean(conversationBean.getTargetId(), "", conversationBean.getSessionName(), conversationBean.getSessionIcon(), conversationBean.getUserName(), "", "", SearchResultItemBean.ItemType.GROUP_CIRCLE));
                                }
                            }
                        }
                        // The list is cleared and keySearchWord set even when nothing matches. In
                        // that case the list view is hidden and the empty view shown instead.
                        searchResultItemBeanList.clear();
                        keySearchWord = searchWord;
                        if (searchItemList.size() > 0) {
                            searchResultItemBeanList.addAll(searchItemList);
                            if (TextUtils.equals("6", CoreConstant.searchFrom)) {
                                searchAllList.addAll(searchResultItemBeanList);
                            }
                            searchResultAdapter.notifyDataSetChanged();
                            tvEmpty.setVisibility(View.GONE);
                            lvSearchGroupAndFriend.setVisibility(View.VISIBLE);
                        } else {
                            lvSearchGroupAndFriend.setVisibility(View.GONE);
                            tvEmpty.setVisibility(View.VISIBLE);
                        }
                    } else {
                        lvSearchGroupAndFriend.setVisibility(View.GONE);
                        tvEmpty.setVisibility(View.VISIBLE);
                    }
                } else {
                    //按搜索来源分别搜索
                    String from = CoreConstant.searchFrom;
                    // The remaining search is chosen by CoreConstant.searchFrom, values "1" to
                    // "6". Mode "1" also passes the app's external files directory path; any other
                    // value sends no query.
                    switch (from) {
                        case "1":
                            searchPresenter.SearchConversationItems(searchWord, getExternalFilesDir(null).getPath());
                            break;
                        case "2":
                            searchPresenter.SearchWorkItems(searchWord);
                            break;
                        case "3":
                            searchPresenter.SearchCloudFriendCircleItems(searchWord);
                            break;
                        case "4":
                            searchPresenter.SearchFriendItems(searchWord);
                            break;
                        case "5":
                            searchPresenter.SearchMineItems(searchWord, "1");
                            break;
                        case "6":
                            //当用户的选项在平台上面的时候，开始平台的搜索
                            searchPresenter.getNewSearchPlatform(convType);
                            break;
                    }
                }
            }
        } else {
            // Web-engine modes hide the in-app results, build the engine URL with the word
            // inserted as typed, and replace the fragment in fl_web with a new SimpleWebFragment.
            // hasTitle is set to false on that fragment before the transaction is committed.
            ll_result.setVisibility(View.GONE);
            fl_web.setVisibility(View.VISIBLE);
            nsl_content.setVisibility(View.GONE);
            if (TextUtils.equals(type, "souGou")) {
                if (getSupportFragmentManager() != null) {
                    url = "https://m.sogou.com/web/searchList.jsp?s_from=pcsearch&keyword=" + searchWord;
                    LogUtils.e("search", url);
                    simpleWebFragment = SimpleWebFragment.newInstance(url);
                    simpleWebFragment.hasTitle = false;
                    getSupportFragmentManager().beginTransaction().replace(R.id.fl_web, simpleWebFragment).commit();
                }
            } else if (TextUtils.equals(type, "bing")) {
                // The engine URLs keep their fixed query parameters as written; only the word is
                // substituted.
                url = "https://cn.bing.com/search?q=" + searchWord + "&qs=n&form=QBLH&sp=-1&pq=" + searchWord + "&sc=5-2&sk=&cvid=C3F1380BE6B142BE93E9AF8B51D016D6";
                LogUtils.e("search", url);
                simpleWebFragment = SimpleWebFragment.newInstance(url);
                simpleWebFragment.hasTitle = false;
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_web, simpleWebFragment).commit();
            } else if (TextUtils.equals(type, "baiDu")) {
                url = "https://www.baidu.com/from=844b/s?word=" + searchWord + "&ts=0730678&t_kt=0&ie=utf-8&fm_kl=021394be2f&rsv_iqid=2353301829&rsv_t=171f7M1FY4xUu3K7t1tRe4DKv1EtsskFLmrLldaIAXluA0RwJHW8CRamUw&sa=ib&ms=1&rsv_pq=2353301829&rsv_sug4=9014&ss=111&inputT=2063&sugid=15648301615919399499&tj=1";
                LogUtils.e("search", url);
                simpleWebFragment = SimpleWebFragment.newInstance(url);
                simpleWebFragment.hasTitle = false;
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_web, simpleWebFragment).commit();
            } else if (TextUtils.equals(type, "360")) {
                url = "https://m.so.com/s?q=" + searchWord + "&src=msearch_next_input&sug_pos=&sug=&nlpv=&ssid=&srcg=home_next";
                LogUtils.e("search", url);
                simpleWebFragment = SimpleWebFragment.newInstance(url);
                simpleWebFragment.hasTitle = false;
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_web, simpleWebFragment).commit();
            }
        }

    }

    /**
     * Delegates a word to the presenter's general item search.
     */
    private void searchGroup(String searchWord) {
        searchPresenter.SearchItems(searchWord);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Clearing the box also fires the text watcher. The direct search("") call then resets the
        // visibility at once in in-app mode, or reloads the current engine page with an empty
        // query.
        if (id == R.id.iv_delete) {
            metSearch.setText("");
            search(metSearch.getText().toString().trim());
        } else if (id == R.id.iv_search) {
            //切换搜索引擎或直接搜索
            final String keyWord = metSearch.getText().toString().trim();
            // With text, the current mode searches at once. With an empty box, the engine popup
            // opens. A pick there sets the icon and type and then calls search with the empty
            // word. For example, picking index 3 switches to "bing" and loads its page with an
            // empty query.
            if (!TextUtils.isEmpty(keyWord)) {
                search(keyWord);
            } else {
                CommonDialogUtils.showTopSearchPopupWindow(this, iconList, iv_search, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        switch (i) {

                            case 0:
                                iv_search.setImageResource(iconList.get(0));
                                type = "zj";
                                search(keyWord);
                                break;
                            case 1:
                                iv_search.setImageResource(iconList.get(1));
                                type = "baiDu";
                                search(keyWord);
                                break;
                            case 2:
                                iv_search.setImageResource(iconList.get(2));
                                type = "souGou";
                                search(keyWord);
                                break;
                            case 3:
                                iv_search.setImageResource(iconList.get(3));
                                type = "bing";
                                search(keyWord);
                                break;

                            case 4:
                                iv_search.setImageResource(iconList.get(4));
                                type = "360";
                                search(keyWord);
                                break;
                        }
                    }
                });
            }
        }
    }

    /**
     * Shows a two-level chooser of circle types. The LinkedHashMap keeps insertion order, so the
     * group index maps back to its key by position. Groups 0, 1 and 2 set circleType to "1", "0"
     * and "2". When the chosen entry's text is a key of circleTypeMap, its mapped code, such as
     * "job", replaces that value.
     */
    private void showMessageTypeDialog() {
        LinkedHashMap<String, List<String>> listHashMap = new LinkedHashMap<>();
        List<String> bottomList = new ArrayList<>();
        bottomList.add("临时商圈通讯");
        listHashMap.put("架构商圈通讯", Arrays.asList(getResources().getStringArray(R.array.im_array_conv_type_1)));
        listHashMap.put("临时商圈通讯", bottomList);
        listHashMap.put("工作商圈通讯", Arrays.asList(getResources().getStringArray(R.array.im_array_conv_type_2)));

        CommonDialogUtils.showDoubleCenterTextPopupWindow(SearchActivity.this, listHashMap, "", "",
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long index) {
                        if (index == 0) {
                            circleType = "1";
                        } else if (index == 1) {
                            circleType = "0";
                        } else if (index == 2) {
                            circleType = "2";
                        }

                        // The long index from the callback is used as the group position and cast
                        // to int to pick the key; position then selects the entry within that
                        // group's list.
                        String key = (String) listHashMap.keySet().toArray()[(int) index];
                        String convTypeTemp = listHashMap.get(key).get(position);

                        if (circleTypeMap.containsKey(convTypeTemp)) {
                            circleType = circleTypeMap.get(convTypeTemp);
                        }
                    }
                });
    }

    /**
     * Created when the activity object is constructed, before initData fills it.
     */
    private Map<String, String> circleTypeMap = new HashMap<>();

    /**
     * Runs the debounced searches for message 999. An empty word clears the list, and in mode "6"
     * restores every accumulated row. A non-empty word in mode "6" keeps the rows whose names
     * contain it, case-sensitively. In any other mode it calls search with the word.
     */
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // The base Handler's handleMessage does nothing, and any exception from it is printed
            // so the search below still runs.
            try {
                super.handleMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }


            if (msg.what == 999) {
                String searchWord = (String) msg.obj;
                if (TextUtils.isEmpty(searchWord)) {
                    searchResultItemBeanList.clear();
                    if (TextUtils.equals("6", CoreConstant.searchFrom)) {
                        searchResultItemBeanList.addAll(searchAllList);
                    }
                    searchResultAdapter.notifyDataSetChanged();
                } else {
                    //搜索本地平台的集合，搜索匹配的就显示
                    if (TextUtils.equals("6", CoreConstant.searchFrom)) {
                        List<SearchResultItemBean> searchList = new ArrayList<>();
                        // The stream filter on API 24 and later and the loop on older versions
                        // give the same result: rows whose names contain the word, in their
                        // original order.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            searchList = searchAllList.stream().filter(s -> s.getName().contains(searchWord)).collect(Collectors.toList());
                        } else {
                            //逐个判断名称是否包含搜索词
                            for (SearchResultItemBean temp : searchAllList) {
                                String temp1 = temp.getName();
                                if (temp1.contains(searchWord)) {
                                    searchList.add(temp);
                                }
                            }
                        }
                        searchResultItemBeanList.clear();
                        searchResultItemBeanList.addAll(searchList);
                        searchResultAdapter.notifyDataSetChanged();
                    } else {
                        search(searchWord);
                    }
                }
            }
        }
    }
}
