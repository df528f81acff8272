/*
 * Shows a web page inside a fragment and connects it to the app's native title bar, menus and
 * camera. The newInstance factories pack the URL, title, code and breadcrumb data into arguments.
 * initView reads them, and may hand the URL to SupportH5WebActivity and finish the host. initData
 * then builds the AgentWebX5 view, loads fromUrl and registers two JavaScript bridges. The right
 * title button opens one of three kinds of menu: a fixed dialog chosen by URL path, a server-built
 * right-key list, or a MetaTopRightListDialogFragment filled with items the page pushes through
 * onJsListener. Page-load counting in mcode and a ten-second timer close the waiting dialog.
 * Lifecycle callbacks forward to AgentWebX5, and onDestroy restores the global robot state.
 */
package com.zenvatra.coreuimodule.base.web;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.MyInfinitudeBean;
import com.zenvatra.corelib.bean.RightInfinitudeBean;
import com.zenvatra.corelib.bean.TopRightContentBean;
import com.zenvatra.corelib.bean.work.FrameWorkListUtils;
import com.zenvatra.corelib.bean.work.RightHandButtonBean;
import com.zenvatra.corelib.bean.yuanyuzhou.BoxNewList;
import com.zenvatra.corelib.bean.yuanyuzhou.MetaFirstAppButtonBean;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.http.RightKeyListNewWork;
import com.zenvatra.corelib.secret.CoreConstant;
import com.zenvatra.corelib.utils.FileUtils;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.corelib.utils.TTSManager;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.corelib.utils.router.provider.IWorkRightKeyDialogService;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxFragment;
import com.zenvatra.coreuimodule.base.infinitude.MetaTopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.infinitude.PlatformRightClickUtils;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.mvp.BaseContract;
import com.zenvatra.coreuimodule.base.rxpermission.RxPermissions;
import com.zenvatra.coreuimodule.base.top.SimpleMenuItemClickListener;
import com.zenvatra.coreuimodule.base.top.TopLeftListCreator;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils;
import com.zenvatra.coreuimodule.base.utils.CommonUtils;
import com.zenvatra.coreuimodule.base.utils.FileUri;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.zenvatra.coreuimodule.base.widget.pullextendview.adapter.HorizontalListAdapter;
import com.common.coreuimodule.R;
import com.just.agentwebX5.AgentWebX5;
import com.just.agentwebX5.DefaultWebClient;
import com.just.agentwebX5.DownLoadResultListener;
import com.just.agentwebX5.WebDefaultSettingsManager;
import com.just.agentwebX5.WebSettings;
import com.lzf.easyfloat.EasyFloat;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnAndroidNewInterfaceListener so the AndroidNewInterface bridge added in initData can
 * call onJsListener with the key/value maps the page sends.
 */
public class SimpleWebFragment extends MyBaseRxFragment implements AndroidNewInterface.OnAndroidNewInterfaceListener {
    public static final String TAG = "SimpleWebFragment";
    /**
     * The two request codes are matched in onActivityResult to tell an image capture from a video
     * capture, because each result is read differently.
     */
    private static final int REQUEST_CODE_RECORDER_IMAGE = 100;
    private static final int REQUEST_CODE_RECORDER_VIDEO = 120;
    /**
     * Bundle keys written by the factories and read back in initView. The "code", "appId",
     * "strings" and "stringBeans" keys are plain literals instead of constants.
     */
    public static final String FROM_LOAD_URL = "from_load_url";
    public static final String TITLE_NAME = "title_name";
    public static final String CAN_BACK = "can_back";
    public static final String IS_TIRTLE_RIGHT = "is_tirtle_right";
    public static final String IS_FULL = "is_full";
    /**
     * The address this fragment loads. It is set from arguments, may be replaced from the
     * "floatInterface" preference, and can be changed by changeUrl. reload and gobackcloud load it
     * again.
     */
    private String fromUrl = "";
    private boolean canBack = true;
    /**
     * Set by onReceiveError. While it is true, onPageStarted hides the WebView and onPageFinished
     * shows it again and clears the flag, so a retried page stays hidden until its load completes.
     */
    private boolean isReload = false;
    /**
     * Read in onResume to show or hide webcommonTitle. It is public so a host can change it before
     * the fragment resumes.
     */
    public boolean hasTitle = true;
    /**
     * Chooses the right-icon behaviour in initRightPopUpWindow. When non-empty, the search right
     * list is fetched with this value. When empty, the CommonTitle right icon path is used.
     */
    public String describe = "";
    public String filingSendId;
    /**
     * Caches the BoxNewList menus built by getSecondData, keyed by the raw params JSON string.
     * Each distinct params value hits the network at most once after a successful reply.
     */
    private Map<String, ArrayList<BoxNewList>> arrayListMap = new HashMap<>();
    private boolean isFull = true;
    private String fromTitle;
    private String titleRight;
    private String firstName = "";
    /**
     * rightList and rightKeyList are the display and source lists for the native right-key dialog,
     * and they are refilled each time the dialog opens. newrightKeyList and cloudRightList hold
     * the platform right keys fetched in initView, and showRightPopupWindow() copies them.
     */
    ArrayList<TopRightContentBean> rightList = new ArrayList<>();
    List<RightHandButtonBean> rightKeyList = new ArrayList<>();
    List<RightHandButtonBean> newrightKeyList = new ArrayList<>();
    private ArrayList<TopRightContentBean> cloudRightList = new ArrayList<>();
    /**
     * A random id for this fragment instance. It is passed to AndroidNewInterface and compared in
     * the event_get_web_photo case, so photo events started by another fragment are ignored.
     */
    private String fromUUid = UUID.randomUUID().toString();
    /**
     * Set when this fragment starts a watermark flow. The next event_get_web_mark_image runs face
     * comparison only if this flag is set, and it clears the flag.
     */
    private boolean useUUidFlag = false;
    /**
     * Filled from the "appId" argument. A non-empty value triggers the platform right-key request
     * in initView. It also makes the right icon show the native list instead of calling
     * triggerTheadMenu in the page.
     */
    private String mappId = "";
    /**
     * 判断webview是否已经加载完
     */
    public int mcode = 0;
    /**
     * The waiting dialog is created only when lcode is empty. It is closed by onPageFinished, by
     * the countdown in startTime, or by onDestroy.
     */
    private AlertDialog progressDialog = null;
    /**
     * Read from the "code" argument. A non-empty value suppresses the waiting dialog in initData.
     */
    private String lcode = "";
    /**
     * Passes an empty title and code. The empty code means initData will show the waiting dialog.
     */
    public static SimpleWebFragment newInstance(String url) {
        return newInstance(url, "","");
    }

    /**
     * Keeps back navigation enabled (canBack true) and leaves IS_FULL unset, so initView falls
     * back to full settings.
     */
    public static SimpleWebFragment newInstance(String url, String title,String lcode) {
        return newInstance(url, title, true,lcode);
    }

    /**
     * The code goes under the literal key "code", which initView reads with an empty default.
     */
    public static SimpleWebFragment newInstance(String url, String title, boolean canBack,String lcode) {
        SimpleWebFragment fragment = new SimpleWebFragment();
        Bundle bundle = new Bundle();
        bundle.putString(FROM_LOAD_URL, url);
        bundle.putString(TITLE_NAME, title);
        bundle.putString("code", lcode);
        bundle.putBoolean(CAN_BACK, canBack);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The strings list becomes the breadcrumb row in inittitlelist. Tapping any entry but the last
     * finishes the host activity.
     */
    public static SimpleWebFragment newInstance(String url, String title, String titleRight, ArrayList<String> strings) {
        SimpleWebFragment fragment = new SimpleWebFragment();
        Bundle bundle = new Bundle();
        bundle.putString(FROM_LOAD_URL, url);
        bundle.putString(TITLE_NAME, title);
        bundle.putString(IS_TIRTLE_RIGHT, titleRight);
        bundle.putStringArrayList("strings", strings);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Each RightInfinitudeBean's title becomes a breadcrumb entry. Tapping an earlier entry opens
     * that bean's flow list instead of finishing.
     */
    public static SimpleWebFragment newInstance2(String url, String title, String titleRight, ArrayList<RightInfinitudeBean> strings) {
        SimpleWebFragment fragment = new SimpleWebFragment();
        Bundle bundle = new Bundle();
        bundle.putString(FROM_LOAD_URL, url);
        bundle.putString(TITLE_NAME, title);
        bundle.putString(IS_TIRTLE_RIGHT, titleRight);
        bundle.putSerializable("stringBeans", strings);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Same as the strings factory, plus an appId. That appId makes initView fetch the platform
     * right keys.
     */
    public static SimpleWebFragment startnewInstance(String url, String title, String titleRight, String appIds, ArrayList<String> strings) {
        SimpleWebFragment fragment = new SimpleWebFragment();
        Bundle bundle = new Bundle();
        bundle.putString(FROM_LOAD_URL, url);
        bundle.putString(TITLE_NAME, title);
        bundle.putString(IS_TIRTLE_RIGHT, titleRight);
        bundle.putString("appId", appIds);
        bundle.putStringArrayList("strings", strings);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * stringBeans counterpart of startnewInstance. It combines appId-driven right keys with the
     * flow-list breadcrumbs.
     */
    public static SimpleWebFragment startnewInstance2(String url, String title, String titleRight, String appIds, ArrayList<RightInfinitudeBean> strings) {
        SimpleWebFragment fragment = new SimpleWebFragment();
        Bundle bundle = new Bundle();
        bundle.putString(FROM_LOAD_URL, url);
        bundle.putString(TITLE_NAME, title);
        bundle.putString(IS_TIRTLE_RIGHT, titleRight);
        bundle.putString("appId", appIds);
        bundle.putSerializable("stringBeans", strings);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The only factory that sets IS_FULL, which getSettings uses to pick the settings variant. No
     * code is stored, so the waiting dialog will show.
     */
    public static SimpleWebFragment newInstance(String url, String title, boolean canBack, boolean isfull) {
        SimpleWebFragment fragment = new SimpleWebFragment();
        Bundle bundle = new Bundle();
        bundle.putString(FROM_LOAD_URL, url);
        bundle.putString(TITLE_NAME, title);
        bundle.putBoolean(CAN_BACK, canBack);
        bundle.putBoolean(IS_FULL, isfull);
        fragment.setArguments(bundle);
        return fragment;
    }

    protected AgentWebX5 mAgentWebX5;

    /**
     * Returns null until initData has built mAgentWebX5. Every other method that reaches the
     * WebView goes through this or through mAgentWebX5 directly.
     */
    public WebView getWebView() {
        if (mAgentWebX5 == null) {
            return null;
        } else {
            return mAgentWebX5.getWebCreator().get();
        }
    }

    /**
     * The container that AgentWebX5 inserts the WebView into, at match-parent size.
     */
    private LinearLayout llRootView;
    private RelativeLayout commonTitle;
    /**
     * The no-network panel. onReceiveError shows it, and a tap on it reloads the page and hides
     * it.
     */
    private RelativeLayout rlNoNet;
    TextView tvWebRight;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_simple_web;
    }

    @Override
    protected void initView() {
        // Builds the parallel title and number lists that showRightPopUpWindow looks up.
        initArrayList();
        llRootView = rootView.findViewById(R.id.ll_rootView);
        commonTitle = rootView.findViewById(R.id.commonTitle);
        // The search icon opens the native search screen with a fixed group key when fromTitle
        // equals one of two values, either bare or with the current app ID appended. For example,
        // "tpkbpt" or "tpkbpt" followed by the app ID both match. Any other title asks the page to
        // run triggerTopSearch.
        rootView.findViewById(R.id.iv_title_search_right).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.iv_title_search_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String currentAppID = CoreLib.getCurrentAppID();
                if (TextUtils.equals(fromTitle, "zsbzxgl") || TextUtils.equals(fromTitle, "zsbzxgl" + currentAppID)) {
                    ARouterUtils.getIMARouter().goSearchActivityTransition("OrgGroupdata_zsb", 1);
                } else if (TextUtils.equals(fromTitle, "tpkbpt") || TextUtils.equals(fromTitle, "tpkbpt" + currentAppID)) {
                    ARouterUtils.getIMARouter().goSearchActivityTransition("OrgGroupdata_zxzz", 1);
                } else {
                    //调用js的方法
                    AndroidNewInterface.useJsMethodString(mAgentWebX5.getWebCreator().get(), "javascript:triggerTopSearch()");
                }
            }
        });
        commonTitle.setBackgroundColor(UiUtil.getThemeColor(CoreLib.getContext()));
        TextView tv_close = rootView.findViewById(R.id.tv_close);
        tvWebRight = rootView.findViewById(R.id.tv_web_right);
        rlNoNet = rootView.findViewById(R.id.rl_no_net);
        // Arguments may be absent. In that case fromUrl stays "" and all title-bar extras below
        // are skipped.
        Bundle bundle = getArguments();
        if (bundle != null) {
            fromUrl = bundle.getString(FROM_LOAD_URL);
            lcode = bundle.getString("code","");
            fromTitle = bundle.getString(TITLE_NAME);
            strings = bundle.getStringArrayList("strings");
            stringBeans = (ArrayList<RightInfinitudeBean>) bundle.getSerializable("stringBeans");
            // A missing URL with this specific title falls back to the address stored under the
            // "floatInterface" preference.
            if (TextUtils.isEmpty(fromUrl) && TextUtils.equals(fromTitle, "外展")) {
                fromUrl = SharedPreferencesUtil.getInstance().get("floatInterface","");
            }
            LogUtils.logD("跳转的链接为:" + fromUrl);
            try {
                // The decoded copy shadows the field and is used only for matching. The
                // SupportH5WebActivity launch below passes the still-encoded this.fromUrl.
                String fromUrl = URLDecoder.decode(this.fromUrl, "UTF-8");
                boolean isMetting = goH5Flag(fromUrl);
                /**
                 * 会议、沟通或机器人页面时停止机器人
                 */
                if (AndroidNewInterface.isMeetingFlag(fromUrl) || AndroidNewInterface.isCommunicationType(fromUrl) || AndroidNewInterface.isRobot(fromUrl)) {
                    CoreLib.robotIsRunning = true;
                    new UIEvent("event_change_robot").setMessage("stop").post();
                }
                // A URL containing "yType=app", or one matched by goH5Flag, is reopened in
                // SupportH5WebActivity and the host is finished, unless the host class name
                // contains "MainActivity". The early return skips the rest of initView, so none of
                // the listeners below are set.
                if ((!TextUtils.isEmpty(fromUrl) && fromUrl.contains("yType=app")) || isMetting) {
                    if (getActivity() != null && !getActivity().getComponentName().getClassName().contains("MainActivity")) {
                        // The strings breadcrumbs take precedence, and stringBeans is passed only
                        // when strings is null or empty.
                        if (strings != null && strings.size() > 0) {
                            SupportH5WebActivity.startActivityWithDescribe(getActivity(), this.fromUrl, "", describe, strings);
                        } else {
                            SupportH5WebActivity.startActivityWithDescribe2(getActivity(), this.fromUrl, "", describe, stringBeans);
                        }
                        getActivity().finish();
                        return;
                    }
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            mappId = bundle.getString("appId");
            titleRight = bundle.getString(IS_TIRTLE_RIGHT);
            canBack = bundle.getBoolean(CAN_BACK, true);
            isFull = bundle.getBoolean(IS_FULL, true);
            // Both the legacy commonTitle bar and the close text start hidden. onResume hides
            // commonTitle again on every resume.
            gone(commonTitle,tv_close);
            // titleRight is shown as text and its clicks go to titleRightClick. The value
            // "gl_znyx" is excluded here because initRightPopUpWindow turns it into a fixed
            // three-entry menu instead.
            if (!TextUtils.isEmpty(titleRight)&&!TextUtils.equals("gl_znyx",titleRight)){
                if (tvWebRight!=null){
                    tvWebRight.setText(titleRight);
                    tvWebRight.setOnClickListener((View v)->{
                        if (titleRightClick!=null){
                            titleRightClick.click();
                        }
                    });
                }
            }
            // Breadcrumb taps use the global CoreLib.mstrings stack when it has entries. Tapping a
            // non-last entry drops the top entry, or clears the stack when it has two or fewer,
            // then finishes. For example, a stack of 3 becomes 2, and a stack of 2 becomes empty.
            if (strings != null && strings.size() > 0) {
                inittitlelist(strings);
                horizontalListAdapter.setOnCheckChangeListener(new HorizontalListAdapter.OnCheckChangeListener() {
                    @Override
                    public void onviewClick(View view, int adapterPosition) {
                        if (CoreLib.mstrings.size() > 0) {
                            if (adapterPosition != (CoreLib.mstrings.size() - 1)) {
                                if (CoreLib.mstrings.size() > 2) {
                                    CoreLib.mstrings.remove(CoreLib.mstrings.size() - 1);
                                } else {
                                    CoreLib.mstrings.clear();
                                }
                                getActivity().finish();
                            }
                        } else {
                            if ((strings.size() - 1) != adapterPosition) {
                                getActivity().finish();
                            }
                        }

                    }
                });
            }


            // Copies each bean's title into the breadcrumb row. Tapping a non-last entry opens the
            // flow list with that bean's appId, flowId, title and url, and the host stays open.
            if (stringBeans != null && stringBeans.size() > 0) {
                ArrayList<String> data = new ArrayList<>();
                for (int c=0;c<stringBeans.size();c++){
                    data.add(stringBeans.get(c).getTitle());
                }
                inittitlelist(data);
                horizontalListAdapter.setOnCheckChangeListener(new HorizontalListAdapter.OnCheckChangeListener() {
                    @Override
                    public void onviewClick(View view, int adapterPosition) {
                        if (adapterPosition != (stringBeans.size() - 1)) {
                            RightInfinitudeBean infinitudeBean = stringBeans.get(adapterPosition);
                            ARouterUtils.getWorkARouter().goFlowInfinitudeListActivity(infinitudeBean.getAppId(),infinitudeBean.getFlowId(),"",infinitudeBean.getTitle(),infinitudeBean.getUrl());
                        }
                    }
                });
            }
        }
        // Finishes the host unless its local class name equals the fixed main activity name, so
        // the main screen is never closed from here.
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String localClassName = getActivity().getLocalClassName();
                if (getActivity() != null && !TextUtils.equals("intelligent.dorletec.com.MainActivity", localClassName)) {
                    getActivity().finish();
                }
            }
        });
        // The reload goes straight to the WebView. isReload is still true, so the page stays
        // hidden until onPageFinished.
        rlNoNet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAgentWebX5.getWebCreator().get().reload();
                commonTitle.setVisibility(View.GONE);
                rlNoNet.setVisibility(View.GONE);
            }
        });

        TextView titleTv = rootView.findViewById(R.id.tv_title_center_web);
        titleTv.setText(fromTitle);
        // Any change to a non-empty text that does not contain fromTitle is reverted to fromTitle,
        // so a caller-supplied title wins over page titles. For example, with fromTitle "A", a
        // page title "B" is reset to "A" and "A - list" is kept. The nested setText re-enters this
        // watcher, but it stops because the text then contains fromTitle.
        titleTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String title12 = s.toString();
                if (!TextUtils.isEmpty(title12) && !TextUtils.isEmpty(fromTitle) && !title12.contains(fromTitle)) {
                    titleTv.setText(fromTitle);
                }
            }
        });
        // Builds frameworkList and childFrameworkList before any right-key data arrives, because
        // addRightListData and showRightPopupWindow() read them.
        initFrameworkListList();
        // Requests the platform right keys for mappId with empty types and the flow frame type. A
        // non-empty reply replaces both snapshot lists, while a null or empty reply keeps the
        // previous ones.
        if (!TextUtils.isEmpty(mappId)){
            Map<String,Object> param = new HashMap<>();
            param.put("appId",mappId);
            param.put("types","");
            param.put("frameType", CoreConstant.RightKeyTypes.flowFrameType);
            RightKeyListNewWork.getPlatFormRightKey(param, new IWorkRightKeyDialogService.IWorkRightCallBack(){
                @Override
                public void onGetFirstRightKey(List<RightHandButtonBean> list) {
                    boolean showRightKey =  list!=null&&list.size()>0;
                    if(showRightKey){
                        newrightKeyList.clear();
                        cloudRightList.clear();
                        newrightKeyList.addAll(list);
                        addRightListData(list,cloudRightList);
                    }
                }
            });
        }
    }

    /** The page's own title goes to this page's title bar (tv_title_center_web). */
    @Override
    public void setTitleCenter(String title) {
        ((TextView) rootView.findViewById(R.id.tv_title_center_web)).setText(title);
    }

    private HorizontalListAdapter horizontalListAdapter;

    /**
     * 设置标题栏
     */
    private void inittitlelist(ArrayList<String> titles) {
        // Shows the horizontal breadcrumb RecyclerView and its tv_1 separator view.
        RecyclerView titleRecyclerView = rootView.findViewById(R.id.title_recyclerView);
        TextView tvSpit = rootView.findViewById(R.id.tv_1);
        titleRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        titleRecyclerView.setVisibility(View.VISIBLE);
        tvSpit.setVisibility(View.VISIBLE);
        // A new adapter is created on every call. Callers attach their click listener afterwards,
        // which is why inittitlelist must run first.
        horizontalListAdapter = new HorizontalListAdapter(getActivity(), titles);
        titleRecyclerView.setAdapter(horizontalListAdapter);
    }


    /**
     * Builds a two-level menu into cloudRightList. Framework groups are copied first. Priority "1"
     * buttons become top-level rows. Other buttons whose comma-separated typeList matches a child
     * framework flag that child and its parent, and are not added. If they match a top framework,
     * they get its id as parentId and are not added. Everything else becomes its own row, and the
     * result is sorted by sort.
     */
    private void addRightListData(List<RightHandButtonBean> list,ArrayList<TopRightContentBean> cloudRightList){
        // Rebuilding the framework lists here means the hasChild flags set below land on fresh
        // objects. The frameworkList field is replaced, and showRightPopupWindow() later hands it
        // to the dialog.
        initFrameworkListList();
        for (TopRightContentBean topRightContentBean1 : frameworkList) {
            cloudRightList.add(topRightContentBean1);
        }
        for (RightHandButtonBean rightHandButtonBean : list) {
            // Any priority other than "1", including null, counts as a child button.
            boolean isNoParentId = !TextUtils.equals(rightHandButtonBean.getPriority(),"1");
            boolean isRemoveParent = true;
            if (isNoParentId){//没有父节点
                for (TopRightContentBean topRightContentBean : childFrameworkList) {
                    // Matching uses whole tokens. A button typeList "a,b" matches a framework
                    // typeList "b", but not "a,b" or "ab".
                    boolean isDataTypeTwo = !TextUtils.isEmpty(rightHandButtonBean.getTypeList())&&Arrays.asList(rightHandButtonBean.getTypeList().split(",")).contains(topRightContentBean.getTypeList());
                    if (isDataTypeTwo){
                        isRemoveParent = false;
                        topRightContentBean.setHasChild(true);
                        for (TopRightContentBean topRightContentBean1 : frameworkList) {
                            if (TextUtils.equals(topRightContentBean1.getId(),topRightContentBean.getParentId())){
                                topRightContentBean1.setHasChild(true);
                            }
                        }
                    }
                }
            }
            if (isRemoveParent){
                TopRightContentBean topRightContentBean = new TopRightContentBean();
                boolean isAddTwo = false;
                if (TextUtils.equals(rightHandButtonBean.getPriority(),"1")){
                }else {
                    for (TopRightContentBean topRightContentBean1 : frameworkList) {
                        boolean isDataTypeTwo = !TextUtils.isEmpty(rightHandButtonBean.getTypeList())&&Arrays.asList(rightHandButtonBean.getTypeList().split(",")).contains(topRightContentBean1.getTypeList());
                        if (isDataTypeTwo){
                            isAddTwo = true;
                            rightHandButtonBean.setParentId(topRightContentBean1.getId());
                            topRightContentBean1.setHasChild(true);
                            break;
                        }
                    }
                }
                // A button that was attached to a top framework by parentId is not added as a row
                // of its own.
                if (isAddTwo){
                    continue;
                }
                topRightContentBean.setName(rightHandButtonBean.getButtonName());
                topRightContentBean.setFunUrl(rightHandButtonBean.getRedirectUrl());
                topRightContentBean.setVerticalUrl(rightHandButtonBean.getVerticalUrl());
                topRightContentBean.setAppId(rightHandButtonBean.getAppId());
                topRightContentBean.setDescribe(rightHandButtonBean.getDescribes());
                topRightContentBean.setButtonId(rightHandButtonBean.getButtonId());
                topRightContentBean.setTypeList(rightHandButtonBean.getTypeList());
                topRightContentBean.setSort(String.valueOf(rightHandButtonBean.getSort()));
                topRightContentBean.setPriority(rightHandButtonBean.getPriority());
                // A subordinate value of 1 marks the row as expandable even without a framework
                // match.
                if(rightHandButtonBean.getSubordinate()==1){
                    topRightContentBean.setHasChild(true);
                }
                cloudRightList.add(topRightContentBean);
            }

        }
        FrameWorkListUtils.removeEmptyFrameWork(frameworkList,cloudRightList);
        // Sorts ascending by the numeric sort value, with an empty value treated as 0. For
        // example, sorts "3", "" and "1" order as "", "1", "3". A non-numeric sort throws
        // NumberFormatException from parseInt.
        Collections.sort(cloudRightList,new Comparator<TopRightContentBean>() {
            @Override
            public int compare(TopRightContentBean infinitudeBean, TopRightContentBean t1) {
                int s1 = !TextUtils.isEmpty(infinitudeBean.getSort()) ? Integer.parseInt(infinitudeBean.getSort()) : 0;
                int s2 = !TextUtils.isEmpty(t1.getSort()) ?Integer.parseInt(t1.getSort()) : 0;
                return s1 - s2;
            }
        });
    }

    /**
     * 是否改由SupportH5WebActivity打开
     */
    private boolean goH5Flag(String fromUrl) {
        // Meeting, communication or data-board URLs, as judged by AndroidNewInterface, are the
        // ones moved to SupportH5WebActivity.
        return AndroidNewInterface.isMeetingFlag(fromUrl) || AndroidNewInterface.isCommunicationType(fromUrl) || AndroidNewInterface.isDataBoard(fromUrl);
    }

    private ArrayList<String> strings;
    private ArrayList<RightInfinitudeBean> stringBeans;

    @Override
    protected void initData() {
        // Restarts load counting for this WebView. onPageFinished uses the count to decide when to
        // close the waiting dialog.
        mcode = 0;
        try {
            // The builder attaches the WebView to llRootView at match-parent size, installs the
            // two client classes below, and asks before opening other apps. It also adds a
            // download listener that opens finished files and only logs failures.
            mAgentWebX5 = AgentWebX5.with(this)
                    .setAgentWebParent(llRootView, new LinearLayout.LayoutParams(-1, -1))
                    .setIndicatorColorWithHeight(-1, 2)
                    .setWebSettings(getSettings(isFull))
                    .setWebViewClient(new MyWebViewClient())
                    .setWebChromeClient(new MyWebChromeClient())
                    .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
                    .interceptUnkownScheme()//拦截找不到相关页面的Scheme
                    .openParallelDownload()//打开并行下载
                    .setSecurityType(AgentWebX5.SecurityType.default_check)
                    .addDownLoadResultListener(new DownLoadResultListener() {
                        @Override
                        public void success(String path) {
                            //download success
                            Intent intent = FileUtils.getFileIntent(new File(path));
                            startActivity(intent);
                        }

                        @Override
                        public void error(String resUrl, String mimetype, String contentDisposition, Throwable throwable) {
                            LogUtils.e(TAG, throwable.getMessage());
                        }
                    })
                    .createAgentWeb()
                    .ready()
                    .go(fromUrl);
            // The page is requested by go() and again through the loader. Because mcode starts at
            // 0, the waiting dialog is closed on the second onPageFinished, and the ten-second
            // timer covers loads that finish fewer times.
            mAgentWebX5.getLoader().loadUrl(fromUrl);
            // The listener is called once, right after creation, so it has to be set before
            // initData runs.
            if (onWebViewLoadListener != null) {
                onWebViewLoadListener.onWebViewLoad(mAgentWebX5.getWebCreator().get());
            }
            //添加对前端的方法给android端
            mAgentWebX5.getJsInterfaceHolder().addJavaObject("cmesmart", new AndroidInterface(getActivity(), canBack, mAgentWebX5.getWebCreator().get()));
            mAgentWebX5.getJsInterfaceHolder().addJavaObject("androidAppModel", new AndroidNewInterface(getActivity(), mAgentWebX5.getWebCreator().get(), this, fromUUid));
            // The null check stops a second dialog from stacking up if initData runs again.
            // startTime guarantees the dialog closes within ten seconds even if no page finishes.
            if (progressDialog==null&&TextUtils.isEmpty(lcode)){
                /*进入提示等待*/
                progressDialog =  CommonDialogUtils.getProgressDialog(getActivity());
                progressDialog.show();
                startTime();
            }

        }catch (Exception e){
            e.printStackTrace();
        }
        //设置WebView滑动监听，根据监听是否是在顶部，判断是否允许下拉刷新，解决有标题和下拉上的滑动问题
        WebView webView = getWebView();
        // Remote WebView debugging is turned on only when the app is built with FLAG_DEBUGGABLE.
        WebView.setWebContentsDebuggingEnabled((CoreLib.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        webView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int i, int y, int i2, int i3) {
                //这是竖直方向的滑动距离
                Log.d(TAG, "onScrollChange: scrollX:"+i + "--scrollY:"+y+"****oldScrollX:"+i2 +"--oldScrollY:"+i3);
                // CoreLib.istop is a static flag, so whichever web fragment scrolled last decides
                // its value. It is true exactly when the vertical offset is 0.
                if (y == 0){
                    CoreLib.istop = true;
                }else{
                    CoreLib.istop = false;
                }
            }
        });
    }

    private ArrayList<String> stringArrayList;
    private ArrayList<String> stringNameArrayList;
    private ArrayList<String> stringNumArrayList;
    /**
     * The titles and numbers are parallel lists matched by index, so the second title pairs with
     * "183".
     */
    private void initArrayList(){
        stringArrayList = new ArrayList<>();
        stringArrayList.add("日常工作项报备");
        stringArrayList.add("日常检查项报备");
        stringArrayList.add("业务工作报备");
        stringNameArrayList = new ArrayList<>();
        stringNumArrayList = new ArrayList<>();
        stringNumArrayList.add("184");
        stringNumArrayList.add("183");
        stringNumArrayList.add("182");
        int i = stringArrayList.indexOf(fromTitle);
        if (i != -1&&i<stringNameArrayList.size()){
            firstName = stringNameArrayList.get(i);
        }
    }

    /**
     * Returns the shared settings instance for either the full or the non-full variant.
     */
    public WebSettings getSettings(boolean isFull) {

        if (isFull) {
            return WebDefaultSettingsManager.getInstance(true);
        } else {
            return WebDefaultSettingsManager.getInstance(false);
        }
    }

    @Override
    public void onResume() {
        // Resumes the WebView before super.onResume, mirroring onPause, which pauses it before
        // super.onPause.
        if (mAgentWebX5 != null) {
            mAgentWebX5.getWebLifeCycle().onResume();//恢复
        }
        // The static bridge context is pointed at the activity currently in front. Calls from any
        // AndroidNewInterface then go to the visible screen.
        AndroidNewInterface.setContext(getActivity());
        super.onResume();
        commonTitle.setVisibility(View.GONE);
        try {
            webcommonTitle = rootView.findViewById(R.id.webcommonTitle);
            if (hasTitle) {
                webcommonTitle.setVisibility(View.VISIBLE);
            } else {
                webcommonTitle.setVisibility(View.GONE);
            }
            // Right-icon wiring is redone on every resume, so changes to describe, mappId or
            // titleRight made while paused take effect.
            initRightPopUpWindow();
            // The left icon only closes the meta menu when it is showing. Any other handling
            // belongs to CommonTitle.
            webcommonTitle.setLeftIvClickWindow(getFragmentManager(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getMeTaRightFragmentShow()) {
                        disMissRightDialogFragment();
                    }
                }
            });
            webcommonTitle.setSimpleMenuItemClickListener(new SimpleMenuItemClickListener() {
                @Override
                public void onHomeClick() {
                    // Home clears the breadcrumb stack when this page has breadcrumbs. It goes to
                    // the main screen when a "session" preference exists, and otherwise only
                    // finishes the host.
                    super.onHomeClick();
                    if (strings != null && strings.size() > 0) {
                        CoreLib.mstrings.clear();
                    }
                    if (!TextUtils.isEmpty(SharedPreferencesUtil.getInstance().get("session"))) {
                        ARouterUtils.getMainARouter().goMainActivity(getActivity());
                    } else {
                        getActivity().finish();
                    }
                }

                @Override
                public void onBackClick() {
                    super.onBackClick();
                    if (!disMissRightDialogFragment()) {
                        if (mAgentWebX5.getWebCreator().get().canGoBack()) {
                            mAgentWebX5.getWebCreator().get().goBack();
                        } else {
                            if (strings != null && strings.size() > 0) {
                                if (CoreLib.mstrings.size() > 2) {
                                    CoreLib.mstrings.remove(CoreLib.mstrings.size() - 1);
                                } else {
                                    CoreLib.mstrings.clear();
                                }
                            }
                            Objects.requireNonNull(getActivity()).finish();
                        }
                    }
                }

                @Override
                public void onFinishClick() {
                    super.onFinishClick();
                    if (!disMissRightDialogFragment()) {
                        if (strings != null && strings.size() > 0) {
                            if (CoreLib.mstrings.size() > 2) {
                                CoreLib.mstrings.remove(CoreLib.mstrings.size() - 1);
                            } else {
                                CoreLib.mstrings.clear();
                            }
                        }
                        getActivity().finish();
                    }
                }

                @Override
                public void onItemClick(String text) {
                    super.onItemClick(text);
                    // Other menu labels go to onClickTopMenuItem, which the base class provides.
                    onClickTopMenuItem(text);
                }
            });

            webcommonTitle.showNavigation();
        } catch (Exception e) {

        }

        /*开始倒计时*/
        startTime();

    }

    /**
     * describe selects which control gets the right-menu click: iv_title_right when it is set, or
     * the CommonTitle right icon otherwise. Both handlers first test the decoded fromUrl against
     * the same four path fragments. Each match shows a single-entry dialog whose entry opens a new
     * SimpleWebActivity, and then returns.
     */
    private void initRightPopUpWindow() {
        if (!TextUtils.isEmpty(describe)) {
            ImageView ivRight = (ImageView) rootView.findViewById(R.id.iv_title_right);
            ivRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Decoding is needed so that percent-encoded paths still match the
                        // contains checks.
                        String fromUrl1 = URLDecoder.decode(fromUrl, "UTF-8");
                        if (fromUrl1.contains("/facility/list?")) {
                            // 添加好友
                            TopRightListDialogFragment dialogFragment = TopRightListCreator.createCommonRightListDialog(getChildFragmentManager(), "添加好友");
                            dialogFragment.setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
                                @Override
                                public void onLeftItemClick(int position, String item) {
                                    String url = "/caasid/facility/getChatboxAdd?isTop=true&pfId=" + CoreLib.getPlatformID();
                                    SimpleWebActivity.startActivity(getActivity(), CoreLib.getTransferFullUrl(url, false), "添加好友");
                                }
                            });
                            return;
                        } else if (fromUrl1.contains("/caasid/MessageBoard/getNoteList")) {//会议纪要新建笔记
                            TopRightListDialogFragment dialogFragment = TopRightListCreator.createCommonRightListDialog(getChildFragmentManager(), "新建笔记");
                            dialogFragment.setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
                                @Override
                                public void onLeftItemClick(int position, String item) {
                                    SimpleWebActivity.startActivity(getActivity(), CoreLib.getTransferFullUrl("/aassid/noteController/note-edit", false), "新建笔记");
                                }
                            });
                            return;
                        } else if (fromUrl1.contains("/caasid/button/sysTime/board")) {
                            TopRightListDialogFragment dialogFragment = TopRightListCreator.createCommonRightListDialog(getChildFragmentManager(), "新建计时");
                            dialogFragment.setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
                                @Override
                                public void onLeftItemClick(int position, String item) {
                                    String url = "/esbserver/tools/bsystime/edit?userId=" + CoreLib.getCurrentUserId();
                                    SimpleWebActivity.startActivity(getActivity(), CoreLib.getTransferFullUrl(url, false), "新建计时");
                                }
                            });
                            return;
                        } else if (fromUrl1.contains("/caasid/button/sysDay/board")) {
                            TopRightListDialogFragment dialogFragment = TopRightListCreator.createCommonRightListDialog(getChildFragmentManager(), "新建日程");
                            dialogFragment.setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
                                @Override
                                public void onLeftItemClick(int position, String item) {
                                    String url = "/esbserver/tools/bsysday/edit?userId=" + CoreLib.getCurrentUserId();
                                    SimpleWebActivity.startActivity(getActivity(), CoreLib.getTransferFullUrl(url, false), "新建日程");
                                }
                            });
                            return;
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    // "gl_znyx" gets three fixed entries. Each one joins the base URL with a path
                    // and opens it in SupportH5WebActivity. The "#pfId" text in the work path is
                    // passed on unchanged.
                    if (TextUtils.equals("gl_znyx", titleRight)) {
                        TopRightListDialogFragment dialogFragment = TopRightListCreator.createCommonRightListDialog(getChildFragmentManager(), "联系人", "收藏夹", "工作");
                        dialogFragment.setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
                            @Override
                            public void onLeftItemClick(int position, String item) {
                                if (TextUtils.equals(item, "联系人")) {
                                    String fullUrl = "/acnid-project-approve/contactsemail/list?pfId=" + CoreLib.getPlatformID();
                                    String webUrl = CoreLib.getTransferFullUrl(CoreLib.getBaseUrl()+fullUrl);
                                    ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(webUrl,false);
                                } else if (TextUtils.equals(item, "收藏夹")) {
                                    String fullUrl = "/acnid-project-approve/app/desktop/collectList";
                                    String webUrl = CoreLib.getTransferFullUrl(CoreLib.getBaseUrl()+fullUrl);
                                    ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(webUrl,false);
                                } else if (TextUtils.equals(item, "工作")) {
                                    String fullUrl = "/zciid-deliverable/work/special/list?pfId=#pfId&dataType=oamid";
                                    String webUrl = CoreLib.getTransferFullUrl(CoreLib.getBaseUrl()+fullUrl);
                                    ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(webUrl,false);
                                }
                            }
                        });
                        return;
                    } else if (getMeTaRightFragmentShow()) {
                        disMissRightDialogFragment();
                        return;
                    } else {
                        // Fetches the right list tied to describe. Both lists are cleared first. A
                        // failed reply shows the common dialog via getCommonRightListDialog, a
                        // non-empty reply opens the native dialog, and an empty one falls back to
                        // the common dialog.
                        RightKeyListNewWork.getSearchRightList(describe, "", "1", new RightKeyListNewWork.RightKeyListNewWorkCallBack() {
                            @Override
                            public void listCallback(BaseModule<List<RightHandButtonBean>> baseData) {
                                rightKeyList.clear();
                                rightList.clear();
                                if (!baseData.isSuccess()) {
                                    TopRightListCreator.getCommonRightListDialog(getChildFragmentManager());
                                    return;
                                }
                                List<RightHandButtonBean> rightHandButtonBeans = baseData.getData();
                                if (rightHandButtonBeans != null) {
                                    // The reply list itself becomes rightKeyList and is sorted in
                                    // place, ascending by getSort.
                                    rightKeyList = rightHandButtonBeans;
                                    Collections.sort(rightKeyList, new Comparator<RightHandButtonBean>() {
                                        @Override
                                        public int compare(RightHandButtonBean rightHandButtonBean, RightHandButtonBean t1) {
                                            return rightHandButtonBean.getSort() - t1.getSort();
                                        }
                                    });
                                }
                                if (rightKeyList.size() > 0) {
                                    showRightPopupWindow(getChildFragmentManager());
                                } else {
                                    TopRightListCreator.getCommonRightListDialog(getChildFragmentManager());
                                }
                            }
                        });
                    }
                }

            });
        } else {
            webcommonTitle.setRightIvClickWindow(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        String fromUrl1 = URLDecoder.decode(fromUrl, "UTF-8");
                        if (fromUrl1.contains("/facility/list?")) {//添加好友
                            TopRightListDialogFragment dialogFragment = TopRightListCreator.createCommonRightListDialog(getChildFragmentManager(), "添加好友");
                            dialogFragment.setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
                                @Override
                                public void onLeftItemClick(int position, String item) {
                                    String url = "/caasid/facility/getChatboxAdd?isTop=true&pfId=" + CoreLib.getPlatformID();
                                    SimpleWebActivity.startActivity(getActivity(), CoreLib.getTransferFullUrl(url, false), "添加好友");
                                }
                            });
                            return;
                        } else if (fromUrl1.contains("/caasid/MessageBoard/getNoteList")) {//会议纪要新建笔记
                            TopRightListDialogFragment dialogFragment = TopRightListCreator.createCommonRightListDialog(getChildFragmentManager(), "新建笔记");
                            dialogFragment.setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
                                @Override
                                public void onLeftItemClick(int position, String item) {
                                    SimpleWebActivity.startActivity(getActivity(), CoreLib.getTransferFullUrl("/aassid/noteController/note-edit", false), "新建笔记");
                                }
                            });
                            return;
                        } else if (fromUrl1.contains("/caasid/button/sysTime/board")) {//计时器
                            TopRightListDialogFragment dialogFragment = TopRightListCreator.createCommonRightListDialog(getChildFragmentManager(), "新建计时");
                            dialogFragment.setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
                                @Override
                                public void onLeftItemClick(int position, String item) {
                                    String url = "/esbserver/tools/bsystime/edit?userId=" + CoreLib.getCurrentUserId();
                                    SimpleWebActivity.startActivity(getActivity(), CoreLib.getTransferFullUrl(url, false), "新建计时");
                                }
                            });
                            return;
                        } else if (fromUrl1.contains("/caasid/button/sysDay/board")) {
                            TopRightListDialogFragment dialogFragment = TopRightListCreator.createCommonRightListDialog(getChildFragmentManager(), "新建日程");
                            dialogFragment.setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
                                @Override
                                public void onLeftItemClick(int position, String item) {
                                    String url = "/esbserver/tools/bsysday/edit?userId=" + CoreLib.getCurrentUserId();
                                    SimpleWebActivity.startActivity(getActivity(), CoreLib.getTransferFullUrl(url, false), "新建日程");
                                }
                            });
                            return;
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    if (getMeTaRightFragmentShow()) {
                        disMissRightDialogFragment();
                        return;
                    }
                    // Items the page has already pushed, kept in the static boxNewLists, take
                    // priority over native menus.
                    if (AndroidNewInterface.boxNewLists != null && AndroidNewInterface.boxNewLists.size() > 0) {
                        changeTopRightListDialogFragment(AndroidNewInterface.boxNewLists);
                        return;
                    }

                    // Without an appId the page is asked to build its menu through
                    // triggerTheadMenu. With an appId the native list fetched in initView is
                    // shown.
                    if (TextUtils.isEmpty(mappId)) {
                        AndroidNewInterface.useJsMethodString(getWebView(), "javascript:triggerTheadMenu()");
                    } else {
                        showRightPopupWindow();
                    }
                }

            });
        }
    }

    /**
     * The three report titles get one statistics entry. It uses filingType 2 for the business
     * report title and 1 for the other two. Any other title opens the communication save page with
     * the number paired to firstName. Each path ends by closing the meta menu if it is open.
     */
    private void showRightPopUpWindow() {
        if (TextUtils.equals(fromTitle, "日常工作项报备") || TextUtils.equals(fromTitle, "日常检查项报备") || TextUtils.equals(fromTitle, "业务工作报备")) {
            if (TextUtils.equals(fromTitle, "业务工作报备")) {
                TopRightListDialogFragment dialogFragment = TopRightListCreator.createCommonRightListDialog(getChildFragmentManager(), "业务工作报备统计");
                dialogFragment.setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
                    @Override
                    public void onLeftItemClick(int position, String item) {
                        String webUrl = "/acnid-project-approve//work/report/list?filingType=2";
                        String url = "业务工作报备统计";
                        SimpleWebActivity.startActivity(getActivity(), CoreLib.getTransferFullUrl(webUrl,false),url);
                    }
                });
            } else {
                TopRightListDialogFragment dialogFragment = TopRightListCreator.createCommonRightListDialog(getChildFragmentManager(), "日常工作项报备统计");
                dialogFragment.setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
                    @Override
                    public void onLeftItemClick(int position, String item) {
                        String webUrl = "/acnid-project-approve//work/report/list?filingType=1";
                        String url = "日常工作项报备统计";
                        SimpleWebActivity.startActivity(getActivity(), CoreLib.getTransferFullUrl(webUrl,false),url);
                    }
                });
            }
        } else {
            int i = stringNameArrayList.indexOf(firstName);
            String s = stringNumArrayList.get(i);
            TopRightListDialogFragment dialogFragment = TopRightListCreator.createCommonRightListDialog(getChildFragmentManager(), firstName);
            dialogFragment.setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
                @Override
                public void onLeftItemClick(int position, String item) {
                    if (TextUtils.equals(item,firstName)){
                        String url = "/meeting-tool-web//communication/to-save?communicationType=" + s;
                        SimpleWebActivity.startActivity(getActivity(), CoreLib.getTransferFullUrl(url, false), "");
                    }

                }
            });
        }
        if (metaTopRightListDialogFragment != null && getMeTaRightFragmentShow()) {
            metaTopRightListDialogFragment.dismiss();
        }
    }

    /**
     * Appends one row per right key into rightList, which the caller has just cleared. The dialog
     * is built with the describe and filingSendId context, shown, and then the meta menu is closed
     * so only one menu is visible.
     */
    private void showRightPopupWindow(FragmentManager childFragmentManager) {
        if (rightKeyList != null && rightKeyList.size() > 0) {
            addListData(rightKeyList, rightList);
        }
        TopRightListDialogFragment newTopRightListDialogFragment = TopRightListDialogFragment.newFragment(rightList,"1");
        newTopRightListDialogFragment.simpleWebDescribe = describe;
        newTopRightListDialogFragment.fromSimpleWeb = true;
        newTopRightListDialogFragment.filingSendId = filingSendId;
        newTopRightListDialogFragment.initNewTopData(rightKeyList, rightList, "", CoreConstant.MEET_RIGHTFLOWID,getActivity());
        newTopRightListDialogFragment.show(childFragmentManager,"");
        if (metaTopRightListDialogFragment != null && getMeTaRightFragmentShow()) {
            metaTopRightListDialogFragment.dismiss();
        }
    }

    private ArrayList<TopRightContentBean> frameworkList;
    private ArrayList<TopRightContentBean> childFrameworkList;

    /**
     * Copies the platform snapshot through a Gson round trip, so the dialog can change its own
     * copies without touching newrightKeyList and cloudRightList. When the snapshot is empty,
     * whatever rightKeyList and rightList already hold is shown.
     */
    private void showRightPopupWindow() {
        if(newrightKeyList!=null&&newrightKeyList.size()>0){
            rightList.clear();
            rightKeyList.clear();
            rightKeyList = GsonUtils.parseJsonArrayWithGson(GsonUtils.parseClassToJson(newrightKeyList), RightHandButtonBean.class);
            rightList = GsonUtils.parseJsonArrayWithGson(GsonUtils.parseClassToJson(cloudRightList), TopRightContentBean.class);
        }
        // Collapses every framework row and clears its isMain value, so each opening starts from a
        // folded list.
        if (frameworkList!=null){
            for (TopRightContentBean topRightContentBean : frameworkList) {
                topRightContentBean.setExpanded(false);
                topRightContentBean.setIsMain(0);
            }
        }
        if (childFrameworkList!=null){
            for (TopRightContentBean topRightContentBean : childFrameworkList) {
                topRightContentBean.setExpanded(false);
                topRightContentBean.setIsMain(0);
            }
        }
        TopRightListDialogFragment newTopRightListDialogFragment = TopRightListDialogFragment.newFragment(rightList,"1");
        newTopRightListDialogFragment.simpleWebDescribe = describe;
        newTopRightListDialogFragment.fromSimpleWeb = true;
        newTopRightListDialogFragment.filingSendId = filingSendId;
        newTopRightListDialogFragment.initNewTopData(rightKeyList, rightList, "", CoreConstant.MEET_RIGHTFLOWID,getActivity());
        newTopRightListDialogFragment.useCurrent = 1;
        newTopRightListDialogFragment.frameworkList = frameworkList;
        newTopRightListDialogFragment.childFrameworkList = childFrameworkList;
        newTopRightListDialogFragment.show(getChildFragmentManager(),"");
        // Registers the dialog with TopRightListCreator, which is where
        // commonRightListDialogDisiss in onConfigurationChanged closes it from.
        TopRightListCreator.setCommonRightListDialog(newTopRightListDialogFragment);
        newTopRightListDialogFragment.setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
            @Override
            public void onLeftItemClick(int position, String item) {
                // Item clicks go to PlatformRightClickUtils.parentClick with the lists current at
                // click time and this dialog.
                PlatformRightClickUtils rightClickUtils = new PlatformRightClickUtils(getActivity(),"","");
                rightClickUtils.parentClick(position,rightKeyList,rightList,newTopRightListDialogFragment,"");
            }
        });

        if (metaTopRightListDialogFragment != null && getMeTaRightFragmentShow()) {
            metaTopRightListDialogFragment.dismiss();
        }
    }

    /**
     * Fresh lists are created on every call. The child list is read from the same
     * FrameWorkListUtils instance only after its initFrameworkListList has run, so the order of
     * these steps matters.
     */
    private void initFrameworkListList() {
        frameworkList = new ArrayList<>();
        FrameWorkListUtils frameWorkListUtils = new FrameWorkListUtils();
        ArrayList<TopRightContentBean> contentBeans = frameWorkListUtils.initFrameworkListList();
        frameworkList.addAll(contentBeans);
        childFrameworkList = new ArrayList<>();
        childFrameworkList.addAll(frameWorkListUtils.childFrameworkList);
    }

    /**
     * Appends rather than replaces. It copies fewer fields than addRightListData: there is no
     * appId, typeList, sort or priority. A subordinate value of 1 still marks the row as
     * expandable.
     */
    private void addListData(List<RightHandButtonBean> rightKeyList, ArrayList<TopRightContentBean> rightList) {
        for (RightHandButtonBean rightHandButtonBean : rightKeyList) {
            TopRightContentBean topRightContentBean = new TopRightContentBean();
            topRightContentBean.setFunUrl(rightHandButtonBean.getRedirectUrl());
            topRightContentBean.setVerticalUrl(rightHandButtonBean.getVerticalUrl());
            topRightContentBean.setDescribe(rightHandButtonBean.getDescribes());
            topRightContentBean.setButtonId(rightHandButtonBean.getButtonId());
            topRightContentBean.setName(rightHandButtonBean.getButtonName());
            if(rightHandButtonBean.getSubordinate()==1){
                topRightContentBean.setHasChild(true);
            }
            rightList.add(topRightContentBean);
        }


    }

    @Override
    public void onPause() {
        // Pauses the WebView before super.onPause, the reverse of the order used in onResume.
        if (mAgentWebX5 != null) {
            mAgentWebX5.getWebLifeCycle().onPause(); //暂停
        }
        super.onPause();
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
    }

    @Override
    public void onDestroy() {
        // Stops speech, removes any fullscreen video overlay, and tears down the WebView, all
        // before super.onDestroy.
        TTSManager.getInstance(getActivity()).clearSpeek();
        if (mCustomView != null && windowManager != null) {
            hideFullVideo();
        }
        if (mAgentWebX5 != null) {
            mAgentWebX5.getWebLifeCycle().onDestroy();
        }
        // Posts "start" only when isRobotOrMetting matches. This balances the "stop" that initView
        // posted for meeting, communication or robot pages.
        if (isRobotOrMetting()) {
            CoreLib.robotIsRunning = false;
            new UIEvent("event_change_robot").setMessage("start").post();
        }
        // Clears the static pushed-menu list so the next web screen does not reuse this page's
        // items.
        AndroidNewInterface.boxNewLists = null;

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    private boolean isRobotOrMetting() {
        String fromUrl1 = fromUrl;
        //以/cme-sso-app/app-h5-redirect?cmeAppToken=跳转时，&servers=之后才是真正的url
        if (fromUrl1.contains("/cme-sso-app/app-h5-redirect?cmeAppToken=")) {
            fromUrl1 = fromUrl1.substring(fromUrl1.indexOf("&servers=") + "&servers=".length());
            try {
                fromUrl1 = URLDecoder.decode(fromUrl1, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return AndroidNewInterface.isMeetingFlag(fromUrl1) || AndroidNewInterface.isCommunicationType(fromUrl1) || AndroidNewInterface.isRobot(fromUrl1);
    }

    /**
     * 处理返回事件，已处理时返回true
     */
    public boolean onBackPressed() {
        //处理视频全屏的逻辑
        if (mCustomView != null && windowManager != null) {
            // An open fullscreen video consumes back first. The overlay is not focusable, so the
            // key reaches the activity, which calls this method.
            hideFullVideo();
            return true;
        }
        // Returns false without touching web history when back is disabled, leaving the decision
        // to the host.
        if (!canBack) {
            return false;
        }

        // Returns true only when AgentWebX5 itself handled the back step.
        return mAgentWebX5 != null && mAgentWebX5.back();
    }

    public void changeUrl(String url) {
        // Only a first URL that is not an SSO redirect goes through getTransferFullUrl. Later
        // URLs, and redirect URLs, are stored as given.
        if (TextUtils.isEmpty(fromUrl) && !url.contains("/cme-sso-app/app-h5-redirect?cmeAppToken=")) {
            fromUrl = CoreLib.getTransferFullUrl(url, true);
        } else {
            fromUrl = url;
        }
        reload();

    }

    public void reload() {
        if (getWebView() != null) {
            // Loads fromUrl instead of calling WebView.reload, so a new address set by changeUrl
            // takes effect. It does nothing before initData.
            getWebView().loadUrl(fromUrl);
        }
    }

    private void onReceiveError() {
        //如果需要弹出网络连接失败窗口，可调用该方法
        rlNoNet.setVisibility(View.VISIBLE);
        // Makes the next page start hide the WebView until the retry finishes.
        isReload = true;
    }

    @Override
    public void onJsListener(Map<String, String> jsonMap1) {
        try {
            String appId = jsonMap1.get("appId");
            String clickType = jsonMap1.get("clickType");
            // Dispatches on clickType. "2" builds a menu from network data through getSecondData.
            // Types that getClickTypeFlag accepts are parsed with getJsRightData, and "8" is
            // parsed with getNavJsRightData. Other types are ignored.
            if (TextUtils.equals(clickType, "2")) {
                getSecondData(appId, jsonMap1.get("params"));
            } else if (AndroidNewInterface.getClickTypeFlag(clickType)) {
                String params = jsonMap1.get("params");
                // Dialog work is posted to the UI thread because showing dialogs must happen on
                // the main thread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ArrayList<BoxNewList> jsRightData = AndroidNewInterface.getJsRightData(params);
                        AndroidNewInterface.setMethodType(clickType, jsRightData);
                        changeTopRightListDialogFragment(jsRightData);
                    }
                });
            } else if (TextUtils.equals(clickType, "8")) {
                String params = jsonMap1.get("params");
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ArrayList<BoxNewList> jsRightData = AndroidNewInterface.getNavJsRightData(params);
                        AndroidNewInterface.setMethodType(clickType, jsRightData);
                        changeTopRightListDialogFragment(jsRightData);
                    }
                });
            }
        } catch (Exception e) {

        }
    }


    /**
     * Filters navigation and tracks load state for the waiting dialog and the no-network panel.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtils.e("============shouldOverrideUrlLoading() url:" + url);
            if (CoreLib.PermissionFlag) {
                LogUtils.d("web链接SimpleWebFragment", "fromTitle" + fromTitle + "|||" + "shouldOverrideUrlLoading()=" + url);
            }
            // An empty URL returns false, so the WebView proceeds with its default handling.
            if (TextUtils.isEmpty(url)) {
                return false;
            }

            // This host and any URL starting with "guru" return true, so neither is loaded.
            if (url.contains("wifi.shouji.360.cn")) {
                return true;
            }
            if (url.startsWith("guru")) {
                return true;
            }
            // The three app schemes listed go to the system through openSysWeb. Any other non-http
            // scheme is swallowed by the final branch.
            if (url.startsWith("alipayqr://") || url.startsWith("weixin://") || url.startsWith("alipays://")) {
                CommonUtils.openSysWeb(getActivity(), url);
                return true;
            } else if (url.startsWith("http://") || url.startsWith("https://")) {
                // An http or https URL ending in ".apk" is handed to ACTION_VIEW. If starting that
                // fails, it falls through to the default http handling.
                if (url.endsWith(".apk")) {
                    try {
                        Intent downloadIntent = new Intent();
                        downloadIntent.setAction(Intent.ACTION_VIEW);
                        downloadIntent.setData(Uri.parse(url));
                        startActivity(downloadIntent);
                        return true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return super.shouldOverrideUrlLoading(view, url);
            } else {
                return true;
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Hides the WebView during a retry so a half-drawn error page is not shown.
            if (isReload) {
                mAgentWebX5.getWebCreator().get().setVisibility(View.GONE);
            }

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // mcode counts finishes. The first finish moves it from 0 to 1. The second finds 1,
            // closes the dialog and ends at 1 again, so every later finish also closes the dialog.
            if (mcode == 1) {
                mcode = 0;
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
            mcode = mcode + 1;
            if (isReload) {
                mAgentWebX5.getWebCreator().get().setVisibility(View.VISIBLE);
            }
            isReload = false;

            // Uses the page title only when no title was supplied. A supplied title is kept by the
            // TextWatcher set in initView.
            if (TextUtils.isEmpty(fromTitle)) {
                setTitleCenter(view.getTitle());
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            LogUtils.e(TAG, errorCode + "  " + description);
            onReceiveError();
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            //证书错误时停止加载
            handler.cancel();
        }
    }

    public interface TitleRightClick {
        void click();
    }

    /**
     * Forwards page titles to the title bar and handles HTML5 fullscreen video as a window
     * overlay.
     */
    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Runs on every received title. When fromTitle is set, the TextWatcher from initView
            // reverts titles that do not contain it.
            setTitleCenter(title);
        }

        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            // A second fullscreen request while one is active is refused by telling its callback
            // that the view was hidden.
            if (mCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }
            // Fullscreen follows the sensor orientation and hides the status bar. hideFullVideo
            // later forces portrait, whatever the orientation was before.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);//随传感器旋转
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            mCustomView = view;
            mCustomViewCallback = callback;
            // The WindowManager and layout params are created on the first fullscreen and reused
            // afterwards. The overlay flags leave focus with the activity and let touches outside
            // it pass through.
            if (windowManager == null) {
                windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
                layoutParams = new WindowManager.LayoutParams(//
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.MATCH_PARENT,
                        10, 0,
                        PixelFormat.TRANSPARENT);
                layoutParams.flags =
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE//
                                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL//
                                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED;
            }
            windowManager.addView(mCustomView, layoutParams);
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            // Returns early when no overlay is shown, so hideFullVideo only runs with a view to
            // remove.
            if (mCustomView == null) {
                return;
            }
            hideFullVideo();
        }
    }

    /**
     * Callers check that mCustomView and windowManager are non-null before calling this. The
     * callback notice is wrapped so a failure there does not stop restoring orientation and window
     * flags.
     */
    private void hideFullVideo() {
        windowManager.removeView(mCustomView);
        mCustomView = null;
        try {
            mCustomViewCallback.onCustomViewHidden();
        } catch (Exception e) {

        }
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        LogUtils.e("===fragment====onConfigurationChanged======");
        // Re-measures the WebView at its current size and lays it out again before super, so the
        // page fits the new configuration at once.
        getWebView().measure(View.MeasureSpec.makeMeasureSpec(getWebView().getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(getWebView().getHeight(), View.MeasureSpec.EXACTLY));
        getWebView().layout(0, 0, getWebView().getMeasuredWidth(), getWebView().getMeasuredHeight());
        super.onConfigurationChanged(newConfig);
        // The floating window tagged "getToken" is hidden in landscape and shown in portrait, but
        // only while CoreLib.isshow is set.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            /*横屏时隐藏浮窗*/
            if (CoreLib.isshow) {
                EasyFloat.hide("getToken");
            }
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            /*竖屏时显示浮窗*/
            if (CoreLib.isshow) {
                EasyFloat.show("getToken");
            }
        }
        // A switch to either orientation closes the common right dialog, the left dialog and the
        // meta menu.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE || newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            TopRightListCreator.commonRightListDialogDisiss();
            TopLeftListCreator.commonLeftListDialogDisiss();
            if (getMeTaRightFragmentShow()) {
                disMissRightDialogFragment();
            }
        }
    }

    private Uri imageUri;

    /**
     * Creates a timestamped .mp4 file in the video folder. It returns true only when the camera
     * intent is launched. Without permission it asks for it and returns false, so the capture has
     * to be triggered again.
     */
    private boolean captureVideoFromCamera() {
        File videoCaptureFolder = new File(CoreLib.getfilepath("视频"));
        if (!videoCaptureFolder.exists()) {
            videoCaptureFolder.mkdirs();
        }
        File videoCaptureFile = new File(videoCaptureFolder, System.currentTimeMillis() + ".mp4");

        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        Uri contentUri;
        // From API 24 on, the file is shared through FileProvider with the package name plus
        // ".fileProvider" as authority and a read grant. Earlier versions use a plain file URI.
        if (Build.VERSION.SDK_INT > 23) {
            contentUri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".fileProvider", videoCaptureFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            contentUri = Uri.fromFile(videoCaptureFile);   //获取文件地址
            intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
        }
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            // resolveActivity returns null when no app can handle the intent, so nothing is
            // launched and false is returned.
            if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                try {
                    startActivityForResult(intent, REQUEST_CODE_RECORDER_VIDEO);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
        } else {//申请权限
            requestPermissionsCamera();
        }
        return false;
    }

    /**
     * Shows a confirm dialog first and requests CAMERA only after the user confirms. The grant
     * result is not acted on, so the caller must retry the capture.
     */
    private void requestPermissionsCamera() {
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            CommonDialogUtils.showConfirmDialog(getActivity(), "取消", "确定", "开启相机权限，可进行身份校验(人脸识别及扫一扫)", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new RxPermissions(getActivity())
                            .request(Manifest.permission.CAMERA)
                            .subscribe(new MySubscribe<Boolean>() {
                                @Override
                                public void onNext(Boolean granted) {
                                }
                            });
                }
            });
        }
    }
    /**
     * imageUri is kept in a field because the camera writes to EXTRA_OUTPUT. onActivityResult
     * reads this field instead of the returned intent data.
     */
    private boolean captureImageFromCamera() {
        File imageCaptureFolder = new File(CoreLib.getfilepath("图片"));
        if (!imageCaptureFolder.exists()) {
            imageCaptureFolder.mkdirs();
        }
        File imageCaptureFile = new File(imageCaptureFolder, System.currentTimeMillis() + ".jpg");

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT > 23) {
            imageUri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".fileProvider", imageCaptureFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

            // Grants write as well as read, because the camera app has to write the image into the
            // shared URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            imageUri = Uri.fromFile(imageCaptureFile);   //获取文件地址
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
        }
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                try {
                    startActivityForResult(intent, REQUEST_CODE_RECORDER_IMAGE);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
        } else {//申请权限
            requestPermissionsCamera();
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri result = null;
        // A video result comes from the returned intent's data. An image result comes from the
        // saved imageUri, since the intent may be null for an image.
        if (requestCode == REQUEST_CODE_RECORDER_VIDEO && resultCode == Activity.RESULT_OK && data != null) {
            result = data.getData();
        }
        if (requestCode == REQUEST_CODE_RECORDER_IMAGE && resultCode == Activity.RESULT_OK) {
            result = imageUri;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            String path = FileUri.INSTANCE.getFilePathByUri(getActivity(), result);
            // Strips the fixed provider path segment in keyStr and places the rest under the
            // external cache directory. For example, keyStr followed by "/a.jpg" becomes the cache
            // path followed by "/a.jpg".
            if (path!=null&&getActivity()!=null&&getActivity().getExternalCacheDir()!=null){
                String keyStr = "/beta_external_files_path/com.dorletec.intelligent.preview/cache";
                String replace = path.replace(keyStr,"");
                path = getActivity().getExternalCacheDir().getAbsolutePath()+replace;
            }
            Uri newFilePath = Uri.fromFile(new File(path));
            // The file chooser callback is answered once and then cleared, so each chooser request
            // gets exactly one reply.
            if (mFilePathCallback!=null){
                if (newFilePath!=null){
                    mFilePathCallback.onReceiveValue(new Uri[]{newFilePath});
                }else{
                    mFilePathCallback.onReceiveValue(null);
                }
                mFilePathCallback = null;
            }
        }
    }

    protected CountDownTimer countDownTimer;

    private void startTime() {
        try {
            if (countDownTimer == null) {
                // Ten seconds in total with one-second ticks that do nothing. The timer is created
                // once, and later calls cancel and restart it, so the countdown always runs from
                // the latest call.
                countDownTimer = new CountDownTimer(10 * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        // Closes the waiting dialog when time runs out, even if the page never
                        // finished loading.
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                    }
                };
            } else {
                countDownTimer.cancel();
            }
            countDownTimer.start();
        } catch (Exception e) {

        }
    }

    /**
     * Receives taps on the titleRight text set up in initView. It may be null, in which case taps
     * do nothing.
     */
    private TitleRightClick titleRightClick;

    public void setTitleRightClick(TitleRightClick titleRightClick) {
        this.titleRightClick = titleRightClick;
    }

    @Override
    public void onUIEvent(UIEvent e) {
        super.onUIEvent(e);
        String event = e.getEvent();
        switch (event) {
            // Reloads the current page in the WebView on event_add_time.
            case "event_add_time":
                getWebView().reload();
                break;
            case "event_sign_map_screenshop_success":
                // Wraps the bundle's JSON as {"name":"enclosureFacePointCallBack","data":...} and
                // posts it to the iframe with id workFrame through postMessage with target "*".
                // Invalid JSON is printed and nothing is sent.
                String chatSignBeanJson = e.getBundle().getString("chatSignBeanJson");
                if (!TextUtils.isEmpty(chatSignBeanJson)) {
                    Map<String, Object> paramMap = new HashMap<>();
                    paramMap.put("name", "enclosureFacePointCallBack");
                    try {
                        JSONObject data = new JSONObject(chatSignBeanJson);
                        paramMap.put("data", data);
                        JSONObject signJsons = new JSONObject(paramMap);
                        String jsMethodName = "javascript:document.getElementById('workFrame').contentWindow.postMessage("+ signJsons +",'*');";
                        LogUtils.i("zhangsan", "jsMethodName: " + jsMethodName);
                        LogUtils.logD("使用JS方法" + jsMethodName);
                        getWebView().evaluateJavascript(jsMethodName, new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {
                                LogUtils.i("zhangsan", "调用js方法结果：" + s);
                            }
                        });
                    } catch (JSONException jsonException) {
                        jsonException.printStackTrace();
                    }

                }
                break;
            case "event_publish_punch_success\u2014\u2014callback":
                String signId = e.getBundle().getString("signId");
                // JSONObject.quote escapes the id into a JavaScript string literal. For example,
                // ab"c becomes selectitems("ab\"c"), and a missing id becomes the string "null".
                String jsMethodName = "javascript:selectitems(" + JSONObject.quote(String.valueOf(signId)) + ")";
                LogUtils.logD("使用JS方法111=" + jsMethodName);
                getWebView().evaluateJavascript(jsMethodName, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                    }
                });


                break;
            case "event_get_web_photo":
                String fileUrl = e.getMessage();
                String fromUuid = e.getBundle().getString("fromUUid");
                // Acts only when the event carries this fragment's id and a non-empty file. The
                // watermark screen is then started and the flag is set for the next event.
                if (TextUtils.equals(fromUUid, fromUuid) && !TextUtils.isEmpty(fileUrl)) {
                    useUUidFlag = true;
                    AndroidNewInterface.goAddWaterMarkImageActivity(fileUrl, getActivity());
                }
                break;
            case "event_get_web_mark_image":
                // Consumes the flag so each watermark run triggers face comparison only once.
                if (useUUidFlag) {
                    useUUidFlag = false;
                    AndroidNewInterface.faceCompare(getActivity(), getWebView());
                }
                break;
        }
    }

    // 5.0 +调用方法
    private ValueCallback<Uri[]> mFilePathCallback;
    private ValueCallback<Uri> mUploadFile;
    /**
     * Receives the WebView once, right after initData creates it.
     */
    private OnWebViewLoadListener onWebViewLoadListener;

    /**
     * mCustomView is non-null exactly while the fullscreen overlay is attached. The other three
     * fields support adding and removing it.
     */
    private View mCustomView;
    private IX5WebChromeClient.CustomViewCallback mCustomViewCallback;
    private WindowManager.LayoutParams layoutParams;
    private WindowManager windowManager;

    public interface OnWebViewLoadListener {
        void onWebViewLoad(WebView webView);
    }

    public void setOnWebViewLoadListener(OnWebViewLoadListener onWebViewLoadListener) {
        this.onWebViewLoadListener = onWebViewLoadListener;
    }

    /**
     * No presenter is used, because all the work happens in this fragment.
     */
    @Override
    protected BaseContract.BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onFirstUserVisible() {

    }

    /**
     * Checks the cache under the raw params string, then reads meetingId, sanbaoUrl and frameType.
     * optString gives "" when a key is missing, and unparsable params leave all three empty. A
     * failed request is not cached, so the next call tries again.
     */
    public void getSecondData(String appId, String params) {
        final boolean b = arrayListMap.containsKey(params);
        String sanbaoUrl = "";
        String meetingId = "";
        String frameId = "";
        if (!TextUtils.isEmpty(params)) {
            try {
                JSONObject jsonObject = new JSONObject(params);
                meetingId = jsonObject.optString("meetingId");
                sanbaoUrl = jsonObject.optString("sanbaoUrl");
                frameId = jsonObject.optString("frameType");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (!b) {
            String finalSanbaoUrl = sanbaoUrl;
            String finalMeetingId = meetingId;
            CommonHttpUtils.getMetaAppButtonBean(appId, frameId, AndroidNewInterface.getMeetingTypesByAppId(appId)).subscribe(new MySubscribe<BaseModule<List<MetaFirstAppButtonBean>>>() {
                @Override
                public void onNext(BaseModule<List<MetaFirstAppButtonBean>> baseData) {
                    if (baseData.isSuccess()) {
                        List<MetaFirstAppButtonBean> metaFirstAppButtonBeans = baseData.getData();
                        ArrayList<BoxNewList> arrayList1 = AndroidNewInterface.initMetaFirstAppButtonBeanList(metaFirstAppButtonBeans,"2");
                        ArrayList<BoxNewList> arrayList = new ArrayList<>();
                        // With a meetingId, meeting controls go in front of the server items. For
                        // example, an appId containing "aassid" with a sanbaoUrl set gives: the
                        // sanbao entry, then the enter entry (updateIframe), then the end-meeting
                        // entry (closeMeeting), then the server items.
                        if (!TextUtils.isEmpty(finalMeetingId)) {
                            if (!TextUtils.isEmpty(appId) && appId.contains("aassid")) {
                                // 进入元宇宙
                                if (!TextUtils.isEmpty(finalSanbaoUrl)) {
                                    BoxNewList boxNewList = AndroidNewInterface.getBoxNew("进入元宇宙三宝", finalMeetingId, "2");
                                    boxNewList.setSanbaoUrl(finalSanbaoUrl);
                                    arrayList.add(boxNewList);
                                }
                            }
                            // The label of the updateIframe entry depends on whether appId
                            // contains "hyqsmzqglpt". Both labels send the same code.
                            if (appId.contains("hyqsmzqglpt")) {
                                BoxNewList boxNew0 = AndroidNewInterface.getBoxNew("进入会议", finalMeetingId, "2");
                                boxNew0.setRightClickCode("updateIframe");
                                arrayList.add(boxNew0);
                            } else {
                                BoxNewList boxNew0 = AndroidNewInterface.getBoxNew("进入同屏", finalMeetingId, "2");
                                boxNew0.setRightClickCode("updateIframe");
                                arrayList.add(boxNew0);
                            }
                            BoxNewList boxNew11 =  AndroidNewInterface.getBoxNew("结束会议", finalMeetingId, "2");
                            boxNew11.setRightClickCode("closeMeeting");
                            arrayList.add(boxNew11);
                            arrayList1.addAll(0, arrayList);
                        }
                        // The finished list is cached under params before it is shown. A repeat
                        // call with the same params then takes the UI-thread branch below and
                        // skips the network.
                        arrayListMap.put(params, arrayList1);
                        changeTopRightListDialogFragment(arrayList1);
                    }

                }
            });
        } else {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ArrayList<BoxNewList> boxNewLists = arrayListMap.get(params);
                    changeTopRightListDialogFragment(boxNewLists);
                }
            });
        }
    }

    /**
     * One meta menu per fragment. It is created on first use and then reused with new data.
     */
    private MetaTopRightListDialogFragment metaTopRightListDialogFragment;

    /**
     * Reuses the meta menu: it is shown if hidden and its rows are swapped. On first use it is
     * created and shown. The static common right dialog is then closed, with any error ignored, so
     * the two menus are not open together.
     */
    private void changeTopRightListDialogFragment(ArrayList<BoxNewList> arrayList) {
        if (metaTopRightListDialogFragment != null) {
            if (!getMeTaRightFragmentShow()) {
                metaTopRightListDialogFragment.show(getChildFragmentManager(), "");
            }
            metaTopRightListDialogFragment.changeRightListDialogFragmentData(arrayList);
        } else {
            metaTopRightListDialogFragment = getMetaTopRightListDialogFragment(arrayList);
            metaTopRightListDialogFragment.show(getChildFragmentManager(), "");
        }
        try {
            TopRightListDialogFragment.mTopRightListDialogFragment.dismiss();
        } catch (Exception e) {

        }

    }

    /**
     * True only when the dialog exists, is showing and is not being removed. getDialog stays null
     * until the fragment has been shown.
     */
    private boolean getMeTaRightFragmentShow() {
        return metaTopRightListDialogFragment != null && metaTopRightListDialogFragment.getDialog() != null && metaTopRightListDialogFragment.getDialog().isShowing() && !metaTopRightListDialogFragment.isRemoving();
    }

    private CommonTitle webcommonTitle;

    /**
     * Leaf items close the menu and send the item to the page through jsRightItemClick. For an
     * expanded parent with a non-empty childmenu, the page is asked to refresh that submenu
     * through triggerParentRightMenu. Collapsed parents do nothing here.
     */
    private MetaTopRightListDialogFragment getMetaTopRightListDialogFragment(ArrayList<BoxNewList> jsRightData) {
        if (metaTopRightListDialogFragment != null) {
            return metaTopRightListDialogFragment;
        }
        MetaTopRightListDialogFragment dialogFragment = new MetaTopRightListDialogFragment(jsRightData);

        dialogFragment.itemClickListener = new MetaTopRightListDialogFragment.ItemClickListener() {
            @Override
            public void onItemClick(int position, MyInfinitudeBean myInfinitudeBean) {
                BoxNewList mybeans = (BoxNewList) myInfinitudeBean;
                if (!mybeans.isHasChild()) {
                    dialogFragment.dismiss();
                    //调用js方法传值方法
                    AndroidNewInterface.jsRightItemClick(getActivity(), getWebView(), mybeans);
                } else {

                    if (mybeans.isExpanded()) {//收回
                        if (!TextUtils.isEmpty(mybeans.getChildmenu())) {
                            AndroidNewInterface.triggerParentRightMenu(getWebView(), mybeans.getChildmenu());
                        }
                    }

                }
            }
        };
        // webcommonTitle is assigned in onResume, so a menu created before the first resume is not
        // registered with the title bar.
        if (webcommonTitle != null) {
            webcommonTitle.setMetaTopRightListDialogFragment(dialogFragment);
        }
        return dialogFragment;
    }


    /**
     * Returns true when it closed the meta menu. The back and finish handlers use this to consume
     * the tap.
     */
    private boolean disMissRightDialogFragment() {
        if (metaTopRightListDialogFragment != null && getMeTaRightFragmentShow()) {
            metaTopRightListDialogFragment.dismiss();
            return true;
        }
        return false;
    }

    /**
     * Loads fromUrl through the AgentWebX5 loader, unlike reload, which calls the WebView
     * directly. It does nothing before initData.
     */
    public void gobackcloud() {
        if (mAgentWebX5 != null) {
            mAgentWebX5.getLoader().loadUrl(fromUrl);
        }
    }
}
