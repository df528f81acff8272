/*
 * Hosts a web page in a fragment through the AgentWebX5 wrapper around the X5 WebView, with a
 * themed title bar, a no-network panel and a title-bar menu of right-key buttons. The newInstance
 * factories put arguments into a Bundle that initView reads back. initData then builds the web
 * view, loads the URL and registers a JavaScript bridge object, and the lifecycle overrides
 * forward to the web view. A failed load sets isReload and shows the no-network panel; tapping it
 * reloads, and MyWebViewClient hides the web view while that page loads. Tapping the right title
 * icon fetches buttons through a routed service and shows them in a dialog whose clicks either
 * expand a child list or query the server to pick the next screen.
 */
package com.zenvatra.coreuimodule.base.web;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.TopRightContentBean;
import com.zenvatra.corelib.bean.work.RightHandButtonBean;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.secret.CoreConstant;
import com.zenvatra.corelib.utils.FileUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.corelib.utils.router.RouteServiceManager;
import com.zenvatra.corelib.utils.router.provider.IPermissionService;
import com.zenvatra.corelib.utils.router.provider.IWorkRightKeyDialogService;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxFragment;
import com.zenvatra.coreuimodule.base.infinitude.OnlyOneItemDealActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopLeftListDialogFragment;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.mvp.BaseContract;
import com.zenvatra.coreuimodule.base.right.CircleNextRightKeyActivity;
import com.zenvatra.coreuimodule.base.utils.RightKeyClickUtils;
import com.common.coreuimodule.R;
import com.just.agentwebX5.AgentWebX5;
import com.just.agentwebX5.DefaultWebClient;
import com.just.agentwebX5.DownLoadResultListener;
import com.just.agentwebX5.WebDefaultSettingsManager;
import com.just.agentwebX5.WebSettings;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * blog Fragment
 *
 */
public class NewBlogWebFragment extends MyBaseRxFragment implements View.OnClickListener {
    /**
     * Argument keys written by the newInstance factories and read back in initView. Each factory
     * sets only some of them, so initView falls back to defaults for the rest: true for CAN_BACK
     * and IS_FULL, and null for the strings.
     */
    public static final String FROM_LOAD_URL = "from_load_url";
    public static final String TITLE_NAME = "title_name";
    public static final String IS_TIRTLE_RIGHT = "is_tirtle_right";
    public static final String FROM_APPID = "from_appid";
    public static final String FROM_TYPES = "from_types";
    public static final String CAN_BACK = "can_back";

    /**
     * Read into isFull and passed to getSettings when the web view is built; only the
     * four-argument boolean factory sets it.
     */
    public static final String IS_FULL = "is_full";
    /**
     * Shown by onReceiveError when a load fails and hidden again when the user taps it to reload.
     */
    private RelativeLayout rlNoNet;
    /**
     * Parent the AgentWebX5 view is attached to in initData, filling it with -1 (MATCH_PARENT) in
     * both dimensions.
     */
    private LinearLayout llRootView;
    private RelativeLayout commonTitle;
    /**
     * Assigned the R.id.iv_title_right view in initView and made visible there; its clicks reach
     * onClick only when the fragment has arguments.
     */
    ImageView iv;
    /**
     * Starts empty; changeUrl treats an empty value as the cue to expand the new URL with
     * CoreLib.getTransferFullUrl before loading it.
     */
    private String fromUrl = "";
    private String fromTitle;
    private String appId;
    private String types;
    /**
     * Null until the builder chain in initData completes; getWebView and every lifecycle override
     * check for null before using it.
     */
    protected AgentWebX5 mAgentWebX5;
    /**
     * When false, onBackPressed consumes every back press; the same flag is also handed to the
     * JavaScript bridge object.
     */
    private boolean canBack = true;
    public static final String TAG = "SimpleWebFragment";
    private TitleRightClick titleRightClick;//标题栏右边按钮

    //判断是否请求失败，重加载
    private boolean isReload = false;
    /**
     * Chooses which WebSettings instance getSettings returns.
     */
    private boolean isFull = true;
    /**
     * Called only once, inside initData, so a listener must be set before initData runs to receive
     * the WebView.
     */
    private OnWebViewLoadListener onWebViewLoadListener;
    /**
     * Created in initView and refilled each time the right-key service answers. The dialog and
     * both click handlers read it and locate buttons in it by button id.
     */
    private List<RightHandButtonBean> rightHandButtonBeanList;

    /**
     * Empty title and canBack true, via the overloads below.
     */
    public static NewBlogWebFragment newInstance(String urls) {
        return newInstance(urls, "");
    }

    public static NewBlogWebFragment newInstance(String urls, String title) {
        return newInstance(urls, title, true);
    }


    /**
     * Leaves IS_FULL unset, so isFull keeps its default of true.
     */
    public static NewBlogWebFragment newInstance(String urls, String title, boolean canBack) {
        NewBlogWebFragment fragment = new NewBlogWebFragment();
        Bundle bundle = new Bundle();
        bundle.putString(FROM_LOAD_URL, urls);
        bundle.putString(TITLE_NAME, title);
        bundle.putBoolean(CAN_BACK, canBack);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Leaves CAN_BACK and IS_FULL unset, so both default to true. This is the only factory
     * carrying the appid and types that the right-key menu requests and dialogs use.
     */
    public static NewBlogWebFragment newInstance(String urls, String title, String isTireRight, String appid, String types) {
        NewBlogWebFragment fragment = new NewBlogWebFragment();
        Bundle bundle = new Bundle();
        bundle.putString(FROM_LOAD_URL, urls);
        bundle.putString(TITLE_NAME, title);
        bundle.putString(IS_TIRTLE_RIGHT, isTireRight);
        bundle.putString(FROM_APPID, appid);
        bundle.putString(FROM_TYPES, types);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static NewBlogWebFragment newInstance(String urls, String title, boolean canBack, boolean isfull) {
        NewBlogWebFragment fragment = new NewBlogWebFragment();
        Bundle bundle = new Bundle();
        bundle.putString(FROM_LOAD_URL, urls);
        bundle.putString(TITLE_NAME, title);
        bundle.putBoolean(CAN_BACK, canBack);
        bundle.putBoolean(IS_FULL, isfull);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * No presenter is used; the page is driven directly by the web view.
     */
    @Override
    protected BaseContract.BasePresenter createPresenter() {
        return null;
    }

    //获取页面的webview
    public WebView getWebView() {
        // Null before initData has built the web view, or when the builder chain threw before
        // assignment.
        if (mAgentWebX5 == null) {
            return null;
        }
        return mAgentWebX5.getWebCreator().get();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_blog_web;
    }

    @Override
    protected void initView() {
        llRootView = rootView.findViewById(R.id.ll_rootView);
        commonTitle = rootView.findViewById(R.id.commonTitle);
        // Paints the title bar with the app theme color taken from the global context.
        commonTitle.setBackgroundColor(UiUtil.getThemeColor(CoreLib.getContext()));
        rightHandButtonBeanList = new ArrayList<>();
        TextView close = rootView.findViewById(R.id.tv_close);
        iv = rootView.findViewById(R.id.iv_title_right);
        iv.setVisibility(View.VISIBLE);
        rlNoNet = rootView.findViewById(R.id.rl_no_net);
        // Arguments are optional. Without them fromUrl stays empty, the title is left unset and
        // the right icon gets no click listener.
        Bundle bundle = getArguments();
        if (bundle != null) {
            fromUrl = bundle.getString(FROM_LOAD_URL);
            fromTitle = bundle.getString(TITLE_NAME);
            bundle.getString(IS_TIRTLE_RIGHT);
            canBack = bundle.getBoolean(CAN_BACK, true);
            isFull = bundle.getBoolean(IS_FULL, true);
            appId = bundle.getString(FROM_APPID);
            types = bundle.getString(FROM_TYPES);
            // A title is set only when one was passed; otherwise onPageFinished falls back to the
            // loaded page's own title.
            if (!TextUtils.isEmpty(fromTitle)) {
                commonTitle = rootView.findViewById(R.id.commonTitle);
                setTitleCenter(fromTitle);
            }
            iv.setOnClickListener(this);
        }
        // Close finishes the whole host activity rather than stepping back through the web
        // history.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        // Retrying from the no-network panel reloads the current page. isReload is still true
        // here, so onPageStarted hides the web view until onPageFinished shows it again.
        rlNoNet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAgentWebX5.getWebCreator().get().reload();
                commonTitle.setVisibility(View.GONE);
                rlNoNet.setVisibility(View.GONE);
            }
        });

    }

    @Override
    protected void initData() {
        try {
            LogUtils.i("SimpleWebFragment", "要打开的连接：" + fromUrl);
            // Builds the web view inside llRootView with a progress indicator of color -1 and
            // height 2. It asks before opening other apps, intercepts unknown schemes, allows
            // parallel downloads and uses the default security check, then starts loading fromUrl.
            mAgentWebX5 = AgentWebX5.with(this)
                    .setAgentWebParent(llRootView, new LinearLayout.LayoutParams(-1, -1))
                    .setIndicatorColorWithHeight(-1, 2)
                    .setWebSettings(getSettings(isFull))
                    .setWebViewClient(new MyWebViewClient())
                    .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                    .interceptUnkownScheme()
                    .openParallelDownload()
                    .setSecurityType(AgentWebX5.SecurityType.default_check)
                    .addDownLoadResultListener(new DownLoadResultListener() {
                        @Override
                        public void success(String path) {
                            // A finished download is opened with the file-viewing intent from
                            // FileUtils; startActivity throws if no app can handle that intent.
                            File file = new File(path);
                            Intent intent = FileUtils.getFileIntent(file);
                            startActivity(intent);
                        }

                        @Override
                        public void error(String url, String path, String msg, Throwable extra) {

                        }
                    })
                    .createAgentWeb()
                    .ready()
                    .go(fromUrl);
            // The cache is cleared after go(fromUrl) and before fromUrl is requested again through
            // the loader.
            mAgentWebX5.clearWebCache();

            mAgentWebX5.getLoader().loadUrl(fromUrl); //加载的URL
            // Gives the caller the created WebView, for example to add its own settings or
            // clients.
            if (onWebViewLoadListener != null)
                onWebViewLoadListener.onWebViewLoad(mAgentWebX5.getWebCreator().get());
            // Exposes an AndroidInterface to page scripts under the name cmesmart, built from the
            // host activity, canBack and the current WebView.
            mAgentWebX5.getJsInterfaceHolder().addJavaObject("cmesmart", new AndroidInterface(getActivity(), canBack, mAgentWebX5.getWebCreator().get()));
        } catch (Exception ex) {
            // Failures are only printed. If one happens inside the builder chain, mAgentWebX5
            // stays null and later null checks skip the web view.
            ex.printStackTrace();
        }

    }

    /**
     * Public so a subclass can supply other settings; the default picks the shared instance for
     * the given full-screen flag.
     */
    public WebSettings getSettings(boolean isFull) {
        return WebDefaultSettingsManager.getInstance(isFull);
    }


    @Override
    public void onResume() {
        // The web view is resumed before the fragment's own resume logic, and is paused the same
        // way in onPause below.
        if (mAgentWebX5 != null) {
            mAgentWebX5.getWebLifeCycle().onResume();
        }
        super.onResume();

    }


    @Override
    public void onPause() {
        if (mAgentWebX5 != null) {
            mAgentWebX5.getWebLifeCycle().onPause();
        }
        super.onPause();

    }

    @Override
    public void onDestroy() {
        // The cache is cleared before the web view is destroyed, because clearing needs a live web
        // view.
        if (mAgentWebX5 != null) {
            mAgentWebX5.clearWebCache();
            mAgentWebX5.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }

    /**
     * Returns true when the press was handled. With canBack false it is always consumed; otherwise
     * it is true only if the web view stepped back in its history, and false lets the host act.
     */
    public boolean onBackPressed() {
        if (!canBack) {
            return true;
        }
        return mAgentWebX5 != null && mAgentWebX5.back();
    }

    @Override
    public void onFirstUserVisible() {

    }

    //修改加载链接 重新加载数据
    public void changeUrl(String url) {
        LogUtils.i("要修改链接：" + url);
        // An empty fromUrl sends the new URL through getTransferFullUrl before loading; once a URL
        // is set, later calls load the URL as given. getWebView returns null before initData has
        // run.
        if (TextUtils.isEmpty(fromUrl)) {
            fromUrl = CoreLib.getTransferFullUrl(url, true);
        } else {
            fromUrl = url;
        }
        getWebView().loadUrl(fromUrl);
    }

    //区分页面是否需要重新加载时，重新加载当前网页
    public void reload() {
        // Loads fromUrl again instead of calling WebView.reload, so it returns to the stored URL
        // even after the user navigated elsewhere in the page.
        LogUtils.i("重新加载：" + fromUrl);
        if (getWebView() != null)
            getWebView().loadUrl(fromUrl);
    }

    /**
     * Callback kept by setTitleRightClick.
     */
    public interface TitleRightClick {
        public void click();
    }

    //加载失败的 时候 显示 无网 模式
    private void onReceiveError() {
        // Shows the title bar and no-network panel, and flags the next page load as a reload so
        // MyWebViewClient hides the web view until it finishes.
        commonTitle.setVisibility(View.VISIBLE);
        rlNoNet.setVisibility(View.VISIBLE);
        isReload = true;
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_title_right) {
            // The service is looked up by route path; when it is not available the tap does
            // nothing.
            IWorkRightKeyDialogService workRightKeyDialogService = (IWorkRightKeyDialogService) RouteServiceManager.provide("/WorkModule/WorkFirstRightKeyService");
            if (workRightKeyDialogService != null)
                workRightKeyDialogService.getPlatFormRightKey(appId, types, new IWorkRightKeyDialogService.IWorkRightCallBack() {
                    @Override
                    public void onGetFirstRightKey(List<RightHandButtonBean> rightHandButtonBeanLists) {
                        // The list is cleared before adding, so a null or empty answer leaves no
                        // buttons, yet the dialog is still shown.
                        rightHandButtonBeanList.clear();
                        if (rightHandButtonBeanLists != null && rightHandButtonBeanLists.size() > 0)
                            rightHandButtonBeanList.addAll(rightHandButtonBeanLists);
                        showRightPopupWindow();
                    }
                });
        }
    }

    private void showRightPopupWindow() {
        //右侧点击入口
        ArrayList<TopRightContentBean> rightList = new ArrayList<>();
        // Rows are built in the same order as the buttons, so row i normally matches button i.
        if (rightHandButtonBeanList != null && rightHandButtonBeanList.size() > 0) {
            addListData(rightHandButtonBeanList, rightList);
        }
        // The dialog receives both the raw buttons and the converted rows, plus the app id, types
        // and title for its own use.
        TopRightListDialogFragment newTopRightListDialogFragment = TopRightListDialogFragment.newFragment(rightList, "1");
        newTopRightListDialogFragment.initNewTopData(rightHandButtonBeanList, rightList, CoreConstant.RightKeyTypes.work, appId, getActivity(), fromTitle, appId, types, 1);
        newTopRightListDialogFragment.show(getChildFragmentManager(), "");
        newTopRightListDialogFragment.setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
            @Override
            public void onLeftItemClick(int position, String content) {
                // Dispatch is by the tapped row's text. The configuration entry opens the settings
                // page only after a permission check; any other row goes to parentClick with its
                // position.
                switch (content) {
                    case "右键配置":
                        IPermissionService userPermission = (IPermissionService) RouteServiceManager.provide("/IMModule/IMModuleRollUserPermissionService");
                        if (userPermission != null) {
                            userPermission.getUserRollPermission(appId, new IPermissionService.IPermissionCallBack() {
                                @Override
                                public void isRollPermission(boolean isCan) {
                                    // With permission the right-key settings page opens for this
                                    // title, app and types; without it a toast explains the
                                    // refusal.
                                    if (isCan) {
                                        ARouterUtils.getPersonalARouterUtils().MyNewPlatformRightKeyActivity(fromTitle, appId, types, "2");

                                    } else
                                        UiUtil.showToast(getString(R.string.CoreLibModule_error_roll_rightkey));
                                }
                            });
                        }

                        break;
                    default:

                        parentClick(position, rightHandButtonBeanList, rightList, content, newTopRightListDialogFragment, null, CoreConstant.RightKeyTypes.work);

                        break;
                }
            }
        });
        // Taps on the dialog's child list are resolved against the same button list by childClick.
        newTopRightListDialogFragment.setOnRightItemClickListener(new TopRightListDialogFragment.OnRightItemClickListener() {
            @Override
            public void onRightItemClick(int postion, TopRightContentBean topRightContentBean) {
                childClick(postion, topRightContentBean, rightHandButtonBeanList, CoreConstant.RightKeyTypes.work);
            }
        });
    }


    /**
     * 设置标题右边按钮的点击回调
     *
     * @param titleRightClick 回调
     */
    public void setTitleRightClick(TitleRightClick titleRightClick) {
        this.titleRightClick = titleRightClick;
    }

    @Override
    public void onUIEvent(UIEvent event) {
        // Events are first handled by the base fragment, then matched by name below.
        super.onUIEvent(event);
        switch (event.getEvent()) {
            case "event_add_time":
                // Reloads whatever page is showing; getWebView returns null before initData.
                getWebView().reload();
                break;
            case "event_sign_map_screenshop_success":
                // Wraps the received JSON as {name: enclosureFacePointCallBack, data: <json>} and
                // posts it into the iframe with id workFrame using target origin '*'. For example
                // {"a":1} becomes
                // postMessage({"name":"enclosureFacePointCallBack","data":{"a":1}},'*'); key order
                // may differ. Invalid JSON throws JSONException before anything is posted.
                String chatSignBeanJson = event.getBundle().getString("chatSignBeanJson");
                if (!TextUtils.isEmpty(chatSignBeanJson)) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("name", "enclosureFacePointCallBack");
                    try {
                        map.put("data", new JSONObject(chatSignBeanJson));

                        String jsMethodName = "javascript:document.getElementById('workFrame').contentWindow.postMessage(" + new JSONObject(map) + ",'*');";
                        LogUtils.i("aijie", "jsMethodName: " + jsMethodName);
                        WebView webView = getWebView();
                        // The script's return value is only logged.
                        webView.evaluateJavascript(jsMethodName, new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                // 此处为 js 返回的结果
                                LogUtils.i("aijie", "调用js方法结果：" + value);
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                break;
            default:
                break;
        }
    }

    /**
     * 页面加载监听
     */
    public static interface OnWebViewLoadListener {
        void onWebViewLoad(WebView webView);
    }

    public void setOnWebViewLoadListener(OnWebViewLoadListener onWebViewLoadListener) {
        this.onWebViewLoadListener = onWebViewLoadListener;
    }

    /**
     * 将右键按钮数据转换为右侧列表数据
     *
     * @param rightHandButtonBeanList 右键按钮数据
     * @param rightList               右侧列表数据
     */
    private void addListData(List<RightHandButtonBean> rightHandButtonBeanList, List<TopRightContentBean> rightList) {
        // Copies name, URLs, description and button id into one row per button, keeping the index
        // order. A button whose getSubordinate() is 1 is marked as having children, which
        // parentClick later uses to decide whether to expand.
        for (int i = 0; i < rightHandButtonBeanList.size(); i++) {
            TopRightContentBean topRightContentBean = new TopRightContentBean();
            topRightContentBean.setName(rightHandButtonBeanList.get(i).getButtonName());
            topRightContentBean.setFunUrl(rightHandButtonBeanList.get(i).getRedirectUrl());
            topRightContentBean.setVerticalUrl(rightHandButtonBeanList.get(i).getVerticalUrl());
            topRightContentBean.setDescribe(rightHandButtonBeanList.get(i).getDescribes());
            topRightContentBean.setButtonId(rightHandButtonBeanList.get(i).getButtonId());
            if (rightHandButtonBeanList.get(i).getSubordinate() == 1) {
                topRightContentBean.setHasChild(true);

            }
            rightList.add(topRightContentBean);
        }

    }


    /**
     * Finds the clicked button by id in the button list and falls back to the row position when no
     * id matches. For example, with ids [a,b,c] and a click on id c at position 0, the index
     * becomes 2. The request below uses the types parameter, while the next-page launch uses the
     * fragment's own types field.
     */
    private void childClick(int postion, TopRightContentBean textButton, List<RightHandButtonBean> rightHandButtonBeanList, String types) {
        int index = postion;

        for (int i = 0; i < rightHandButtonBeanList.size(); i++) {
            if (TextUtils.equals(rightHandButtonBeanList.get(i).getButtonId(), textButton.getButtonId())) {
                index = i;
                break;
            }
        }

        // If no id matched and the position is past the end of the list, get throws
        // IndexOutOfBoundsException.
        RightHandButtonBean clickItemBean = rightHandButtonBeanList.get(index);

        CommonHttpUtils.getFlowRightKeyList(clickItemBean.getButtonId(), clickItemBean.getAppId(), clickItemBean.getFlowId(), types).subscribe(new MySubscribe<BaseModule<List<RightHandButtonBean>>>() {
            @Override
            public void onNext(BaseModule<List<RightHandButtonBean>> listBaseModule) {

                // A successful, non-empty answer means the button leads to another level, so that
                // page opens. Otherwise RightKeyClickUtils gets the first chance to handle the
                // click, and OnlyOneItemDealActivity is the fallback when it returns false.
                if (listBaseModule.isSuccess() && listBaseModule.getData() != null && listBaseModule.getData().size() > 0) {
                    CircleNextRightKeyActivity.startPage(getActivity(), clickItemBean.getButtonName(), clickItemBean.getAppId(), clickItemBean.getButtonId(), "", "", "", clickItemBean.getFlowId(), "1", NewBlogWebFragment.this.types);

                } else {
                    if (RightKeyClickUtils.dealRightKeyClick(getActivity(), clickItemBean.getDescribes(), clickItemBean.getRedirectUrl(), clickItemBean.getName(), "", "", "", null, clickItemBean)) {

                    } else {
                        OnlyOneItemDealActivity.startPage(getActivity(), clickItemBean);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On a failed request the same direct handling is tried, with the same fallback.
                if (RightKeyClickUtils.dealRightKeyClick(getActivity(), clickItemBean.getDescribes(), clickItemBean.getRedirectUrl(), clickItemBean.getName(), "", "", "", null, clickItemBean)) {

                } else {
                    OnlyOneItemDealActivity.startPage(getActivity(), clickItemBean);
                }

            }
        });


    }

    /**
     * Resolves a main-list tap to its button by id, as childClick does, then asks the server for
     * that button's flow right-key list. The only caller passes a non-null right-list dialog and a
     * null left-list dialog.
     */
    private void parentClick(Integer position, List<RightHandButtonBean> rightHandButtonBeans, List<TopRightContentBean> rightContentBeans, String content, TopRightListDialogFragment topRightListDialogFragment, TopLeftListDialogFragment topLeftListDialogFragment, String types) {
        // Row lookup by position; a position outside rightContentBeans throws before any request
        // is made.
        TopRightContentBean textButton = rightContentBeans.get(position);

        int index = position;

        for (int i = 0; i < rightHandButtonBeans.size(); i++) {
            if (TextUtils.equals(rightHandButtonBeans.get(i).getButtonId(), textButton.getButtonId())) {

                index = i;
                break;
            }
        }

        RightHandButtonBean clickItemBean = rightHandButtonBeans.get(index);
        CommonHttpUtils.getFlowRightKeyList(clickItemBean.getButtonId(), clickItemBean.getAppId(), clickItemBean.getFlowId(), types).subscribe(new MySubscribe<BaseModule<List<RightHandButtonBean>>>() {
            @Override
            public void onNext(BaseModule<List<RightHandButtonBean>> listBaseModule) {
                // Stores the tapped text as the button's name before branching, so every handler
                // below sees it.
                clickItemBean.setName(content);
                // A button marked with children and a successful non-null answer fill the dialog's
                // child list in place. An empty answer still replaces it with an empty list.
                if (textButton.isHasChild() && listBaseModule.isSuccess() && listBaseModule.getData() != null) {
                    ArrayList<TopRightContentBean> topRightContentBeans = new ArrayList<>();
                    for (RightHandButtonBean rightHandButtonBean : listBaseModule.getData()) {
                        TopRightContentBean topRightContentBean = new TopRightContentBean();
                        topRightContentBean.setName(rightHandButtonBean.getButtonName());
                        topRightContentBean.setFunUrl(rightHandButtonBean.getRedirectUrl());
                        topRightContentBean.setVerticalUrl(rightHandButtonBean.getVerticalUrl());
                        topRightContentBean.setDescribe(rightHandButtonBean.getDescribes());
                        topRightContentBean.setButtonId(rightHandButtonBean.getButtonId());
                        topRightContentBeans.add(topRightContentBean);

                    }
                    // Whichever dialog is non-null gets the child rows together with the parent
                    // rows.
                    if (topRightListDialogFragment != null) {
                        topRightListDialogFragment.setRightData(topRightContentBeans, rightContentBeans);
                    } else {
                        topLeftListDialogFragment.setRightData(topRightContentBeans, rightContentBeans);
                    }

                } else {
                    // Without children the choice matches childClick: open the next level when
                    // data exists, otherwise handle the click directly, with
                    // OnlyOneItemDealActivity as the fallback.
                    if (listBaseModule.isSuccess() && listBaseModule.getData() != null && listBaseModule.getData().size() > 0) {
                        CircleNextRightKeyActivity.startPage(getActivity(), clickItemBean.getButtonName(), clickItemBean.getAppId(), clickItemBean.getButtonId(), "", "", "", clickItemBean.getFlowId(), "1", types);
                    } else {
                        if (RightKeyClickUtils.dealRightKeyClick(getActivity(), clickItemBean.getDescribes(), clickItemBean.getRedirectUrl(), clickItemBean.getName(), "", "", "", null, clickItemBean)) {

                        } else {
                            OnlyOneItemDealActivity.startPage(getActivity(), clickItemBean);
                        }

                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Errors still set the name and fall back to direct handling.
                clickItemBean.setName(content);
                if (RightKeyClickUtils.dealRightKeyClick(getActivity(), clickItemBean.getDescribes(), clickItemBean.getRedirectUrl(), clickItemBean.getName(), "", "", "", null, clickItemBean)) {

                } else {
                    OnlyOneItemDealActivity.startPage(getActivity(), clickItemBean);
                }
            }
        });


    }

    /**
     * Decides which URLs the web view may load, and drives the hide/show cycle during a reload and
     * the fallback title.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            LogUtils.logL(TAG, "shouldOverrideUrlLoading() url:" + url);
            // Returning false lets the web view load the URL itself; an empty URL is left to it.
            if (TextUtils.isEmpty(url)) {
                return false;
            }
            // URLs containing this host are swallowed: returning true stops the load.
            if (url.contains("wifi.shouji.360.cn")) {
                return true;
            }
            // URLs with this prefix are swallowed without any action.
            if (url.startsWith("guru")) {
                return true;
            } else {
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    // 判断是否是安装包下载链接
                    if (url.endsWith(".apk")) {
                        try{
                            Intent it = new Intent();
                            it.setAction(Intent.ACTION_VIEW);
                            it.setData(Uri.parse(url));
                            startActivity(it);
                            return true;
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                    // Other http and https URLs use default handling. Any other scheme falls to
                    // the final return true and is swallowed.
                    return super.shouldOverrideUrlLoading(webView, url);
                }
                // 其他自定义的scheme
                return true;
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // During a retry the web view stays hidden so the half-loaded page does not show.
            if (isReload) {
                mAgentWebX5.getWebCreator().get().setVisibility(View.GONE);
            }
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
            // The web view is shown again and the flag cleared. When no title was passed, the
            // page's own title fills the title bar.
            if (isReload) {
                mAgentWebX5.getWebCreator().get().setVisibility(View.VISIBLE);
            }
            isReload = false;
            if (TextUtils.isEmpty(fromTitle)) {
                setTitleCenter(webView.getTitle());
            }
        }

        @Override
        public void onReceivedError(WebView webView, int i, String s, String s1) {
            // The no-network panel is shown before the superclass handles the error.
            onReceiveError();
            super.onReceivedError(webView, i, s, s1);

        }
    }
}
