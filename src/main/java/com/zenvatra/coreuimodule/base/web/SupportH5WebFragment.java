/*
 * Shows a web page in an AgentWebX5 (X5) WebView and surrounds it with a native title bar, an
 * optional breadcrumb row and several right-hand menu dialogs. A newInstance factory packs the
 * URL, title and flags into arguments. initView reads them and wires the title buttons. initData
 * then builds the WebView, loads the URL and registers two JavaScript bridge objects, and the page
 * calls back through onJsListener to fill the meta right menu, whose lists come from HTTP calls
 * and are cached in arrayListMap. Page callbacks drive title visibility, an offline overlay and a
 * progress dialog, while camera capture for file inputs, fullscreen video and app-wide UIEvents
 * are bridged here too, with state shared through static fields of CoreLib, CoreConstant and
 * AndroidNewInterface.
 */
package com.zenvatra.coreuimodule.base.web;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.MyInfinitudeBean;
import com.zenvatra.corelib.bean.RightInfinitudeBean;
import com.zenvatra.corelib.bean.TopRightContentBean;
import com.zenvatra.corelib.bean.work.RightHandButtonBean;
import com.zenvatra.corelib.bean.yuanyuzhou.BoxNewList;
import com.zenvatra.corelib.bean.yuanyuzhou.MetaFirstAppButtonBean;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.http.RightKeyListNewWork;
import com.zenvatra.corelib.secret.CoreConstant;
import com.zenvatra.corelib.utils.FileUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.TTSManager;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.corelib.utils.tintstatus.StatusBarUtil;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxFragment;
import com.zenvatra.coreuimodule.base.infinitude.MetaTopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.infinitude.TopLeftListDialogFragment;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.inter.EnvironmentConfig;
import com.zenvatra.coreuimodule.base.mvp.BaseContract;
import com.zenvatra.coreuimodule.base.rxpermission.RxPermissions;
import com.zenvatra.coreuimodule.base.top.SimpleMenuItemClickListener;
import com.zenvatra.coreuimodule.base.top.TopLeftListCreator;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils;
import com.zenvatra.coreuimodule.base.utils.CommonUtils;
import com.zenvatra.coreuimodule.base.utils.FileUri;
import com.zenvatra.coreuimodule.base.utils.RightKeyClickUtils;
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
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

public class SupportH5WebFragment extends MyBaseRxFragment implements AndroidNewInterface.OnAndroidNewInterfaceListener, TopRightListDialogFragment.SingleChatListener {
    /**
     * Argument keys written by the factories and read back in initView; IS_TIRTLE_RIGHT carries
     * the text of the right-hand title label, not a boolean, and CAN_BACK and IS_FULL default to
     * true when absent.
     */
    public static final String FROM_LOAD_URL = "from_load_url";
    public static final String TITLE_NAME = "title_name";
    public static final String IS_TIRTLE_RIGHT = "is_tirtle_right";
    public static final String CAN_BACK = "can_back";
    public static final String IS_FULL = "is_full";
    /**
     * When true, the status strip and both title bars stay hidden; it is checked once in initView
     * and again on every page finish, so setHiddenTitle has to run before the view is created for
     * the first check to see it.
     */
    private boolean hiddenTitle = false;
    /**
     * Built in initData and null before then, which is why getWebView, onBackPressed and the
     * lifecycle callbacks test it first.
     */
    protected AgentWebX5 mAgentWebX5;
    private LinearLayout llRootView;
    private RelativeLayout rlCommonTitle, rlNoNet;
    private TextView tvClose;
    private String fromTitle;
    TextView tvWebRight; /*标题右侧的文字*/
    private ValueCallback<Uri> mUploadFile;
    /**
     * Holds the page's file-chooser callback only while a camera capture started from
     * onShowFileChooser is pending; onActivityResult answers it once and then clears it.
     */
    private ValueCallback<Uri[]> mFilePathCallback;
    /**
     * The fullscreen video view currently attached to content_fl; while it is non-null any further
     * fullscreen request is refused at once.
     */
    private View mCustomView;
    private IX5WebChromeClient.CustomViewCallback mCustomViewCallback;
    private WebChromeClient.CustomViewCallback mViewCallback;
    protected View statusView;

    /**
     * Request codes that let onActivityResult tell a video result from a photo result; the photo
     * one is declared further down.
     */
    private static final int REQUEST_CODE_RECORDER_VIDEO = 120;
    public static final String TAG = "测试数据cme";
    private Uri imageUri;//拍摄照片URI    
    /**
     * fromUrl is the raw URL from the arguments, and decode is its URL-decoded form; every
     * meeting, chatbot and statistics pattern check reads decode, which stays "" if decoding
     * throws, so those checks then match nothing.
     */
    private String fromUrl = "", decode = "";
    private boolean canBack = true;
    /**
     * isReload is set by a load error, makes the next page start hide the WebView, and is cleared
     * when that page finishes; isFull only selects the WebSettings profile.
     */
    private boolean isReload = false, isFull = true;
    /**
     * Public switch a caller sets before the view is created; when true, initView fetches the meta
     * right menu even for pages that are not meetings.
     */
    public boolean metaFlag = false;
    /**
     * Cache of right-menu lists: firstKey holds the first-floor list built by
     * initMateTopRightDialog, and every other key is the raw "params" string sent by the page, so
     * repeating the same params reuses the list instead of requesting it again.
     */
    private Map<String, ArrayList<BoxNewList>> arrayListMap = new HashMap<>();
    private String firstKey = "firstFloorData";
    private MetaTopRightListDialogFragment metaTopRightListDialogFragment;
    private static final int REQUEST_CODE_RECORDER_IMAGE = 100;
    private OnWebViewLoadListener onWebViewLoadListener;//WebView加载完成监听

    /**
     * Shorter overloads that fill in an empty title and then canBack = true.
     */
    public static SupportH5WebFragment newInstance(String loadUrl) {
        return newInstance(loadUrl, "");
    }

    public static SupportH5WebFragment newInstance(String loadUrl, String titleName) {
        return newInstance(loadUrl, titleName, true);
    }

    /**
     * With canBack false, onBackPressed returns false without touching web history, leaving the
     * back press to the host.
     */
    public static SupportH5WebFragment newInstance(String loadUrl, String titleName, boolean canBack) {
        SupportH5WebFragment fragment = new SupportH5WebFragment();
        Bundle bundle = new Bundle();
        bundle.putString(FROM_LOAD_URL, loadUrl);
        bundle.putString(TITLE_NAME, titleName);
        bundle.putBoolean(CAN_BACK, canBack);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The string list becomes the breadcrumb row above the page; the last entry stands for the
     * current page.
     */
    public static SupportH5WebFragment newInstance(String loadUrl, String titleName, String titleRight, ArrayList<String> strings) {
        SupportH5WebFragment fragment = new SupportH5WebFragment();
        Bundle bundle = new Bundle();
        bundle.putString(FROM_LOAD_URL, loadUrl);
        bundle.putString(TITLE_NAME, titleName);
        bundle.putString(IS_TIRTLE_RIGHT, titleRight);
        bundle.putStringArrayList("strings", strings);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Breadcrumbs built from serialized beans: each bean's title is shown, and tapping an earlier
     * entry opens that bean's flow list.
     */
    public static SupportH5WebFragment newInstance2(String loadUrl, String titleName, String titleRight, ArrayList<RightInfinitudeBean> strings) {
        SupportH5WebFragment fragment = new SupportH5WebFragment();
        Bundle bundle = new Bundle();
        bundle.putString(FROM_LOAD_URL, loadUrl);
        bundle.putString(TITLE_NAME, titleName);
        bundle.putString(IS_TIRTLE_RIGHT, titleRight);
        bundle.putSerializable("stringBeans", strings);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * @param canBack   是否可以回退
     */
    public static SupportH5WebFragment newInstance(String loadUrl, String titleName, boolean canBack, boolean isFull) {
        SupportH5WebFragment fragment = new SupportH5WebFragment();
        Bundle bundle = new Bundle();
        bundle.putString(FROM_LOAD_URL, loadUrl);
        bundle.putString(TITLE_NAME, titleName);
        bundle.putBoolean(CAN_BACK, canBack);
        bundle.putBoolean(IS_FULL, isFull);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Stores a non-empty "code" argument, which makes lcode non-empty in initView and so stops
     * initData from showing the loading progress dialog.
     */
    public static SupportH5WebFragment newInstance2(String loadUrl, String titleName, boolean canBack, boolean isFull) {
        SupportH5WebFragment fragment = new SupportH5WebFragment();
        Bundle bundle = new Bundle();
        bundle.putString(FROM_LOAD_URL, loadUrl);
        bundle.putString(TITLE_NAME, titleName);
        bundle.putBoolean(CAN_BACK, canBack);
        bundle.putBoolean(IS_FULL, isFull);
        bundle.putString("code", "code");
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns null until initData has created the AgentWebX5 instance; callers that skip the check
     * must run after initData.
     */
    public WebView getWebView() {
        if (mAgentWebX5 == null) {
            return null;
        }
        return mAgentWebX5.getWebCreator().get();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_support_h5_web;
    }

    /**
     * Reads the arguments and wires the title bar. The right-hand icon gets a new listener in up
     * to four places, and because setOnClickListener replaces the earlier one, the last matching
     * case wins: the page's own menu, then the communication toggle, then the meeting/meta dialog,
     * then the rightAppId dialog.
     */
    @Override
    protected void initView() {

        llRootView = (LinearLayout) rootView.findViewById(R.id.ll_rootView);
        rlCommonTitle = (RelativeLayout) rootView.findViewById(R.id.rl_commonTitle);
        // Back and finish both go through the activity's onBackPressed so the host chooses what
        // happens; home also clears the app-wide breadcrumb stack CoreLib.mstrings when this
        // fragment was given breadcrumbs, and then opens the main activity.
        getCommonTitle().setSimpleMenuItemClickListener(new SimpleMenuItemClickListener() {
            @Override
            public void onBackClick() {
                super.onBackClick();
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }

            @Override
            public void onFinishClick() {
                super.onFinishClick();
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }

            @Override
            public void onHomeClick() {
                super.onHomeClick();
                if (getActivity() != null) {
                    if (strings != null && strings.size() > 0) {
                        CoreLib.mstrings.clear();
                    }
                    ARouterUtils.getMainARouter().goMainActivity(getActivity());
                }
            }
        });
        // The search icon only asks the page to run its own triggerTopSearch function; no native
        // search runs.
        getCommonTitle().setClickSearchListener(new CommonTitle.ClickSearchListener() {
            @Override
            public void clickSearch() {
                // 触发H5的搜索
                AndroidNewInterface.useJsMethodString(mAgentWebX5.getWebCreator().get(), "javascript:triggerTopSearch()");
            }
        });
        rlCommonTitle.setBackgroundColor(UiUtil.getThemeColor(CoreLib.getContext()));
        setCommonTitleListener();
        // The title starts hidden here; the hiddenTitle branch further down decides whether it is
        // shown.
        gone(getCommonTitle());
        try {
            CommonTitle commonTitle = getCommonTitle();
            // The default icon handler closes any open meta dialog first, so the page's own menu,
            // opened by triggerTheadMenu, does not appear on top of it.
            commonTitle.findViewById(R.id.iv_title_right).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (getMeTaRightFragmentShow(metaTopRightListDialogFragment)) {
                            metaTopRightListDialogFragment.dismiss();
                        }
                        if (getMeTaRightFragmentShow(topRightListDialogFragment)) {
                            topRightListDialogFragment.dismiss();
                        }
                        AndroidNewInterface.useJsMethodString(getWebView(), "javascript:triggerTheadMenu()");
                    } catch (Exception e) {
                        LogUtils.e(e.getMessage());
                    }
                }
            });
            // Tapping the left icon closes any right-hand meta dialog, so the left and right lists
            // are never open together.
            commonTitle.setLeftIvClickWindow(getFragmentManager(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getMeTaRightFragmentShow(metaTopRightListDialogFragment)) {
                        metaTopRightListDialogFragment.dismiss();
                    }
                    if (getMeTaRightFragmentShow(topRightListDialogFragment)) {
                        topRightListDialogFragment.dismiss();
                    }
                }
            });

            // 链接解析失败时仍按 meta 类型请求右键
            String splitType = "meta";
            try {
                // splitType becomes "" only once decoding has succeeded; an exception here is
                // swallowed and leaves decode as it was.
                fromUrl = getArguments().getString(FROM_LOAD_URL);
                decode = URLDecoder.decode(fromUrl, "UTF-8");
                splitType = "";
                boolean communicationType = AndroidNewInterface.isCommunicationType(decode);
                if (communicationType) {
                    // On communication pages with an empty describe, the icon shows the meta
                    // dialog if one is built, otherwise the generic right list. With a describe,
                    // it closes an open meta dialog, or toggles initTopRightDialog, fetching the
                    // list the first time.
                    commonTitle.findViewById(R.id.iv_title_right).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (TextUtils.isEmpty(describe)) {
                                if (metaTopRightListDialogFragment != null) {
                                    metaTopRightClick();
                                } else {
                                    TopRightListCreator.getCommonRightListDialog(getFragmentManager());
                                }
                            } else {
                                if (getMeTaRightFragmentShow(metaTopRightListDialogFragment)) {
                                    metaTopRightListDialogFragment.dismiss();
                                } else {
                                    if (initTopRightDialog != null) {
                                        if (initTopRightDialog.getDialog() != null && initTopRightDialog.getDialog().isShowing() && !initTopRightDialog.isRemoving()) {
                                            initTopRightDialog.dismiss();
                                        } else {
                                            initTopRightDialog.show(getFragmentManager(), "");
                                        }
                                    } else {
                                        getInitRightList();
                                    }

                                }
                            }
                        }
                    });
                }
            } catch (Exception e) {
            }
            // Tells the app's robot feature to stop while a meeting, communication or robot page
            // is open; onDestroy posts the matching "start" after running the same three checks on
            // fromUrl.
            if (AndroidNewInterface.isMeetingFlag(decode) || AndroidNewInterface.isCommunicationType(decode)
                    || AndroidNewInterface.isRobot(decode)) {
                new UIEvent("event_change_robot").setMessage("stop").post();
            }
            boolean meetingFlag = AndroidNewInterface.isMeetingFlag(decode);
            // Meeting pages choose the menu request type from query markers. meetType=meta sets
            // "meta", and a transmitType of salon, secrecy or private then clears it and is stored
            // in znslType. Example: a decoded URL with meetType=meta and transmitType=salon ends
            // with splitType "" and znslType "salon", because the transmitType check runs second.
            if (metaFlag || meetingFlag) {
                if (meetingFlag) {
                    startVoipService();
                    if (decode.contains("meetType=meta")) {
                        splitType = "meta";
                    }
                    metaAppId = AndroidNewInterface.getMeetingFlagAppId(decode);
                    if (decode.contains("transmitType=salon")) {
                        znslType = "salon";
                        splitType = "";
                    } else if (decode.contains("transmitType=secrecy")) {
                        znslType = "secrecy";
                        splitType = "";
                    } else if (decode.contains("transmitType=private")) {
                        znslType = "private";
                        splitType = "";
                    } else {
                        znslType = "";
                    }
                }
                // The third argument is "86" whenever metaAppId contains "aassid"; on a
                // non-meeting page with metaFlag set, metaAppId keeps its default, which contains
                // it, so "86" is sent.
                getMetaFirstData(metaAppId, splitType, metaAppId.contains("aassid") ? "86" : "");
                commonTitle.findViewById(R.id.iv_title_right).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        metaTopRightClick();
                    }
                });
            }
            // A rightAppId set by the caller before the view exists makes the newer endpoint (with
            // rightFrameType and rightTypes) fill the meta dialog, and its icon handler is set
            // last, so it wins.
            if (!TextUtils.isEmpty(rightAppId)) {
                getMetaFirstDataNew(rightAppId, rightFrameType, rightTypes);
                commonTitle.findViewById(R.id.iv_title_right).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        metaTopRightClick();
                    }
                });
            }
        } catch (Exception e) {
        }

        tvClose = (TextView) rootView.findViewById(R.id.tv_close);
        tvWebRight = (TextView) rootView.findViewById(R.id.tv_web_right);
        rlNoNet = (RelativeLayout) rootView.findViewById(R.id.rl_no_net);
        Bundle arguments = getArguments();

        statusView = rootView.findViewById(R.id.v_status);
        // The status strip is sized to the system status bar height so the title sits just below
        // it; setLayoutParams is called again so the new height takes effect.
        statusView.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(getActivity());
        statusView.setLayoutParams(statusView.getLayoutParams());
        statusView.setBackgroundColor(UiUtil.getThemeColor(getActivity()));

        if (arguments != null) {
            fromUrl = arguments.getString(FROM_LOAD_URL);
            // lcode defaults to "" when no "code" argument exists, and an empty lcode is what lets
            // initData show the progress dialog.
            lcode = arguments.getString("code", "");
            LogUtils.logD(QbSdk.isX5Core()+"传过来的链接为:" + fromUrl);
            fromTitle = arguments.getString(TITLE_NAME);
            strings = arguments.getStringArrayList("strings");
            stringBeans = (ArrayList<RightInfinitudeBean>) arguments.getSerializable("stringBeans");
            // Breadcrumb taps. When the app-wide stack CoreLib.mstrings is non-empty, tapping any
            // entry except the stack's last one drops its top entry if more than two remain, or
            // clears it otherwise, and then closes the activity. Example: with a stack of 3,
            // tapping position 0 leaves 2 and finishes; with 2, the stack is emptied. With no
            // stack, tapping a non-last entry only finishes.
            if (strings != null && strings.size() > 0) {
                inittitlelist(strings);
                horizontalListAdapter.setOnCheckChangeListener(new HorizontalListAdapter.OnCheckChangeListener() {
                    @Override
                    public void onviewClick(View v, int position) {
                        if (CoreLib.mstrings.size() > 0) {
                            if (position != CoreLib.mstrings.size() - 1) {
                                if (CoreLib.mstrings.size() > 2) {
                                    CoreLib.mstrings.remove(CoreLib.mstrings.size() - 1);
                                } else {
                                    CoreLib.mstrings.clear();
                                }
                                getActivity().finish();
                            }
                        } else {
                            if ((strings.size() - 1) != position) {
                                getActivity().finish();
                            }
                        }
                    }
                });
            }

            // The local strings list shadows the field, so the home button's stack check still
            // sees only the plain-string breadcrumbs. Tapping a non-last bean opens its flow list
            // and leaves this activity open.
            if (stringBeans != null && stringBeans.size() > 0) {
                ArrayList<String> strings = new ArrayList<>();
                for (int i = 0; i < stringBeans.size(); i++) {
                    strings.add(stringBeans.get(i).getTitle());
                }
                inittitlelist(strings);
                horizontalListAdapter.setOnCheckChangeListener(new HorizontalListAdapter.OnCheckChangeListener() {
                    @Override
                    public void onviewClick(View v, int position) {
                        if (position != stringBeans.size() - 1) {
                            RightInfinitudeBean rightInfinitudeBean = stringBeans.get(position);
                            ARouterUtils.getWorkARouter()
                                    .goFlowInfinitudeListActivity(rightInfinitudeBean.getAppId(),
                                            rightInfinitudeBean.getFlowId(),
                                            "", rightInfinitudeBean.getTitle(),
                                            rightInfinitudeBean.getUrl());
                        }
                    }
                });
            }
            String titleRight = arguments.getString(IS_TIRTLE_RIGHT);
            canBack = arguments.getBoolean(CAN_BACK, true);
            isFull = arguments.getBoolean(IS_FULL, true);
            // rlCommonTitle and tvClose are hidden in both branches; hiddenTitle then chooses
            // between hiding everything and showing the status strip with CommonTitle.
            gone(rlCommonTitle, tvClose);
            if (hiddenTitle) {
                statusView.setVisibility(View.GONE);
                getCommonTitle().setVisibility(View.GONE);
                gone(rlCommonTitle, tvClose,tvWebRight);
            } else {
                rlCommonTitle.setVisibility(View.GONE);
                statusView.setVisibility(View.VISIBLE);
                getCommonTitle().setVisibility(View.VISIBLE);
            }
            // The right-hand label appears only when text was passed; its taps go to
            // titleRightClick, read at tap time, so the callback may be set at any point before
            // the user taps.
            if (!TextUtils.isEmpty(titleRight) && tvWebRight != null) {
                tvWebRight.setText(titleRight);
                tvWebRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (titleRightClick != null) {
                            titleRightClick.click();
                        }
                    }
                });
            }
        }
        // The close label finishes the whole activity, skipping web history.
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        // Tapping the offline overlay reloads the current page; isReload is still true, so the
        // WebView stays hidden from that page's start until it finishes.
        rlNoNet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAgentWebX5.getWebCreator().get().reload();
                rlCommonTitle.setVisibility(View.GONE);
                rlNoNet.setVisibility(View.GONE);
            }
        });

    }


    /**
     * Loading dialog created once in initData; it is dismissed by the second page-finished event,
     * by the ten-second timer, or in onDestroy.
     */
    private AlertDialog progressDialog = null;


    /**
     * Created in inittitlelist, so it exists only when breadcrumbs were passed; listeners are
     * attached right after that call.
     */
    private HorizontalListAdapter horizontalListAdapter;
    /**
     * Looked up in the host activity's layout rather than the fragment's; fullscreen video is
     * added to it, so a host without that id has no place to show fullscreen video.
     */
    private FrameLayout content_fl;

    private ArrayList<String> strings;
    private ArrayList<RightInfinitudeBean> stringBeans;
    /**
     * metaAppId starts as "aassid" and is replaced only on meeting pages. A non-empty describe
     * switches the communication icon, and the orientation-change cleanup, to the search-based
     * right list fetched by describe.
     */
    public String metaAppId = "aassid", describe = "";
    /**
     * Set by the caller before the view is created; a non-empty rightAppId together with
     * rightTypes and rightFrameType selects getMetaFirstDataNew in initView.
     */
    public String rightAppId = "";
    public String rightTypes = "";
    public String rightFrameType = "";
    /**
     * Counts page-finished events so onPageFinished can close the progress dialog on the second
     * one; see the trace there.
     */
    public int mcode = 0;

    /**
     * The floating window tagged "getToken" is hidden in landscape and shown again in portrait,
     * but only while CoreLib.isshow is true.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 横屏时隐藏悬浮窗，竖屏时重新显示
            if (CoreLib.isshow) {
                EasyFloat.hide("getToken");
            }
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (CoreLib.isshow) {
                EasyFloat.show("getToken");
            }
        }

        // Any switch to landscape or portrait closes the shared left and right list dialogs; the
        // meta and search dialogs are closed here only when describe is empty.
        if ((newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) || (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)) {
            TopRightListCreator.commonRightListDialogDisiss();
            TopLeftListCreator.commonLeftListDialogDisiss();
            if (TextUtils.isEmpty(describe)) {
                if (getMeTaRightFragmentShow(metaTopRightListDialogFragment)) {
                    metaTopRightListDialogFragment.dismiss();
                }
                if (getMeTaRightFragmentShow(topRightListDialogFragment)) {
                    topRightListDialogFragment.dismiss();
                }
                if (initTopRightDialog != null) {
                    if (initTopRightDialog.getDialog() != null && initTopRightDialog.getDialog().isShowing() && !initTopRightDialog.isRemoving()) {
                        initTopRightDialog.dismiss();
                    }
                }
            }
        }
    }

    /**
     * Makes the breadcrumb row and its label visible and installs a fresh adapter; it must run
     * before setOnCheckChangeListener, because that call uses the adapter created here.
     */
    private void inittitlelist(ArrayList<String> strings) {
        RecyclerView title_recyclerView = (RecyclerView) rootView.findViewById(R.id.title_recyclerView);
        TextView tv_1 = (TextView) rootView.findViewById(R.id.tv_1);
        title_recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        title_recyclerView.setVisibility(View.VISIBLE);
        tv_1.setVisibility(View.VISIBLE);
        horizontalListAdapter = new HorizontalListAdapter(getActivity(), strings);
        title_recyclerView.setAdapter(horizontalListAdapter);
    }

    /**
     * Fetches the search right list for describe. Both lists are cleared first so entries from an
     * earlier fetch do not mix in. A failed response shows the generic list instead, and an empty
     * success does the same.
     */
    private void getInitRightList() {
        RightKeyListNewWork.getSearchRightList(describe, "", "1", new RightKeyListNewWork.RightKeyListNewWorkCallBack() {
            @Override
            public void listCallback(BaseModule<List<RightHandButtonBean>> dataBaseModel) {
                rightKeyList.clear();
                rightList.clear();
                if (!dataBaseModel.isSuccess()) {
                    TopRightListCreator.getCommonRightListDialog(getChildFragmentManager());
                    return;
                }
                List<RightHandButtonBean> rightKeyDatas = dataBaseModel.getData();
                if (rightKeyDatas != null) {
                    rightKeyList = rightKeyDatas;
                    // Sorts ascending by getSort through subtraction; for example sorts 3, 1, 2
                    // end up in the order 1, 2, 3.
                    Collections.sort(rightKeyList, new Comparator<RightHandButtonBean>() {
                        @Override
                        public int compare(RightHandButtonBean o1, RightHandButtonBean o2) {
                            return o1.getSort() - o2.getSort();
                        }
                    });
                }
                // A non-empty list goes through showRightPopupWindow, which stores the dialog in
                // initTopRightDialog so later taps toggle it instead of fetching again.
                if (rightKeyList.size() > 0) {
                    showRightPopupWindow(getChildFragmentManager());
                } else {
                    TopRightListCreator.getCommonRightListDialog(getChildFragmentManager());
                }
            }
        });
    }

    /**
     * Toggles the meta menu: closes it if showing; otherwise shows it with the cached first-floor
     * list, or with its default content when initMateTopRightDialog did not succeed. It does
     * nothing while no meta dialog has been built yet.
     */
    private void metaTopRightClick() {
        try {
            if (metaTopRightListDialogFragment != null) {
                if (getMeTaRightFragmentShow(metaTopRightListDialogFragment)) {
                    metaTopRightListDialogFragment.dismiss();
                } else if (getMeTaRightFragmentShow(topRightListDialogFragment)) {
                    topRightListDialogFragment.dismiss();
                } else {
                    metaTopRightListDialogFragment.show(getChildFragmentManager(), "");
                    if (arrayListMap.containsKey(firstKey)) {
                        ArrayList<BoxNewList> firstFloorData = arrayListMap.get(firstKey);
                        metaTopRightListDialogFragment.changeRightListDialogFragmentData(firstFloorData);
                    } else {
                        metaTopRightListDialogFragment.initDefaultRightListDialogFragmentData();
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Chooses the shared settings profile through WebDefaultSettingsManager; the flag comes from
     * the IS_FULL argument, default true.
     */
    public WebSettings getSettings(boolean isFull) {
        return WebDefaultSettingsManager.getInstance(isFull);
    }

    /**
     * Builds the WebView, starts loading fromUrl, attaches the bridge objects and shows the
     * progress dialog; any exception is only printed, leaving mAgentWebX5 possibly null.
     */
    @Override
    protected void initData() {
        try {
            content_fl = getActivity().findViewById(R.id.content_fl);

            LogUtils.i(TAG, QbSdk.isX5Core() + "要打开的链接为：" + fromUrl);

            // The builder adds a "token" header holding the current session, and picks the chrome
            // client by whether the X5 core is loaded; only the X5 client intercepts file inputs
            // for camera capture. Other-app links use the ASK mode and unknown schemes are
            // intercepted.
            mAgentWebX5 = AgentWebX5.with(this)
                    .setAgentWebParent(llRootView,
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                    .closeDefaultIndicator()
                    .additionalHttpHeaders("token",CoreLib.getSession())
                    .setWebSettings(getSettings(isFull)).setWebViewClient(new MyWebViewClient())
                    .setWebChromeClient(QbSdk.isX5Core() ? new MyWebChromeClient() : new MyNoX5WebChromeClient())
                    .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                    .interceptUnkownScheme()
                    .openParallelDownload()
                    .setSecurityType(AgentWebX5.SecurityType.default_check)
                    .addDownLoadResultListener(new DownLoadResultListener() {
                        // A finished download is opened at once through the intent FileUtils
                        // builds for the saved file.
                        @Override
                        public void success(String path) {
                            Intent file = FileUtils.getFileIntent(new File(path));
                            startActivity(file);
                        }

                        @Override
                        public void error(String path, String resId, String url, Throwable extra) {
                        }
                    })
                    .createAgentWeb()
                    .ready()
                    .go(fromUrl);
            LogUtils.i(TAG, "最终链接为：" + fromUrl);

            mAgentWebX5.getLoader().loadUrl(fromUrl);
            // The listener gets the WebView as soon as it is built and the load has been started.
            if (onWebViewLoadListener != null) {
                //WebView加载完成监听
                onWebViewLoadListener.onWebViewLoad(mAgentWebX5.getWebCreator().get());
            }

            // For the SSO redirect, the real target is the text after "&servers=" (nine characters
            // are skipped) and is URL-decoded, so escapes such as %3A and %2F turn back into : and
            // /.
            if (fromUrl.contains("/cme-sso-app/app-h5-redirect?cmeAppToken=")) {
                String to_url = fromUrl.substring(fromUrl.indexOf("&servers=") + 9);
                try {
                    to_url = URLDecoder.decode(to_url, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // Targets outside the platform host get the fixed suffix appended, and the
                // endsWith check stops it from being added twice when the settings object is
                // reused. Platform targets instead get a fixed mobile Safari-style agent string.
                if (!(to_url.startsWith("http://plaza.example/") || to_url.startsWith("https://plaza.example/"))) {
                    /*不是美院平台网址就修改userAgent*/
                    String agent = mAgentWebX5.getWebSettings().getWebSettings().getUserAgentString();
                    if (!agent.endsWith("dorletec")) {
                        mAgentWebX5.getWebSettings().getWebSettings().setUserAgentString(agent + "/dorletec");
                    }
                } else {
                    String agent = "Mozilla/5.0 (iPhone; CPU iPhone OS 16_6 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/16.6 Mobile/15E148 Safari/604.1 /Android/dorletec";
                    mAgentWebX5.getWebSettings().getWebSettings().setUserAgentString(agent);
                }
            }

            // Two bridge objects reach the page: "cmesmart" wraps AndroidInterface and carries
            // canBack, while "androidAppModel" wraps AndroidNewInterface with this fragment as the
            // listener behind onJsListener and with fromUUid, used to match photo events to this
            // instance.
            mAgentWebX5.getJsInterfaceHolder().addJavaObject("cmesmart", new AndroidInterface(getActivity(), canBack, mAgentWebX5.getWebCreator().get()));
            mAgentWebX5.getJsInterfaceHolder().addJavaObject("androidAppModel", new AndroidNewInterface(getActivity(), mAgentWebX5.getWebCreator().get(), this, fromUUid));
            // Shown only once and only when lcode is empty; startTime ensures it closes within ten
            // seconds even if the page never finishes twice.
            if (progressDialog == null && TextUtils.isEmpty(lcode)) {
                progressDialog = CommonDialogUtils.getProgressDialog(getActivity());
                progressDialog.show();
                startTime();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One timer per fragment, restarted by startTime and cancelled in onDestroy.
     */
    protected CountDownTimer countDownTimer;
    private String lcode = "";
    /**
     * The meeting's transmitType (salon, secrecy, private or "") once a meeting URL is seen, and
     * null before that; getSecondData puts it into the salon statistics link.
     */
    public String znslType = null;
    /**
     * rightList collects display beans for the search dialog and is cleared before each fetch;
     * rightKeyList is replaced by each response.
     */
    ArrayList<TopRightContentBean> rightList = new ArrayList<>();
    List<RightHandButtonBean> rightKeyList = new ArrayList<>();
    /**
     * Search-based right list made on the first successful fetch; the communication icon shows or
     * dismisses this same instance afterwards.
     */
    private TopRightListDialogFragment initTopRightDialog;


    private String getBluetoothDeviceName() {
        String bluetoothDeviceName;
        bluetoothDeviceName = Settings.Secure.getString(getActivity().getContentResolver(), "bluetooth_name");
        return bluetoothDeviceName;
    }

    private MetaTopRightListDialogFragment topRightListDialogFragment;

    /**
     * A global CoreLib.h5code of 1 forces a reload on return; onDestroy resets it to 0.
     * AndroidNewInterface's static context and WebView are pointed at this fragment so its helpers
     * act on this page, and the loading timer is restarted.
     */
    @Override
    public void onResume() {
        if (mAgentWebX5 != null) {
            mAgentWebX5.getWebLifeCycle().onResume();
            if (CoreLib.h5code == 1) {

                mAgentWebX5.getWebCreator().get().reload();
            }
        }
        // The static context and WebView are set on every resume, so the fragment resumed last is
        // the one AndroidNewInterface works with.
        AndroidNewInterface.setContext(getActivity());
        AndroidNewInterface.setmWebView(mAgentWebX5.getWebCreator().get());
        startTime();
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
    }

    /**
     * Stops text-to-speech, destroys the WebView, resets the reload flag, resumes the robot
     * feature after robot or meeting pages, and stops the timer and dialog before the fragment
     * goes away.
     */
    @Override
    public void onDestroy() {
        TTSManager.getInstance(getActivity()).clearSpeek();
        if (mAgentWebX5 != null) {
            mAgentWebX5.getWebLifeCycle().onDestroy();
        }
        CoreLib.h5code = 0;
        // Undoes the "stop" event posted in initView: robotIsRunning is cleared and "start" is
        // posted.
        if (isRobotOrMetting()) {
            CoreLib.robotIsRunning = false;
            UIEvent event = new UIEvent("event_change_robot");
            event.setMessage("start");
            event.post();
        }

        // Cancelling the timer keeps its onFinish from touching the dialog after the fragment is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * 是否是机器人 会议
     *
     * @return
     */
    private boolean isRobotOrMetting() {
        // Unwraps the SSO redirect the same way initData does, so a redirect to a meeting or robot
        // page is recognised by its real target.
        String mfromUrl = fromUrl;
        if (fromUrl.contains("/cme-sso-app/app-h5-redirect?cmeAppToken=")) {
            mfromUrl = fromUrl.substring(fromUrl.indexOf("&servers=") + 9);
            try {
                mfromUrl = URLDecoder.decode(mfromUrl, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return AndroidNewInterface.isMeetingFlag(mfromUrl) || AndroidNewInterface.isCommunicationType(mfromUrl) || AndroidNewInterface.isRobot(mfromUrl);
    }

    /**
     * Returns true only when the WebView moved back in its own history; false means the host
     * should handle the back press, which always happens when canBack is false.
     */
    public boolean onBackPressed() {
        if (!canBack) {
            return false;
        }
        if (mAgentWebX5 != null && mAgentWebX5.back()) {
            return true;
        }
        return false;
    }

    /**
     * With no URL stored yet, the new one is first expanded by CoreLib.getTransferFullUrl;
     * otherwise it is stored unchanged. The stored value is what reload and gobackcloud load
     * later.
     */
    public void changeUrl(String changeUrl) {
        LogUtils.i("要修改链接：" + changeUrl);
        if (TextUtils.isEmpty(fromUrl)) {
            fromUrl = CoreLib.getTransferFullUrl(changeUrl, true);
        } else {
            fromUrl = changeUrl;
        }
        if (getWebView() != null) {
            getWebView().loadUrl(fromUrl);
        }
    }

    /**
     * Loads the stored fromUrl again rather than refreshing the current page, so any navigation
     * inside the page is left behind.
     */
    public void reload() {
        LogUtils.i("重新加载：" + fromUrl);
        if (getWebView() != null) {
            getWebView().loadUrl(fromUrl);
        }
    }

    /**
     * Shows the offline overlay and sets isReload, which makes the next page start hide the
     * WebView until that page finishes.
     */
    private void onReceiveError() {
        rlCommonTitle.setVisibility(View.GONE);
        rlNoNet.setVisibility(View.VISIBLE);
        isReload = true;
    }

    /**
     * Called by the bridge with the page's menu request. The target-user globals are cleared
     * first, so only clickType "3" leaves them set. clickType "2" loads a second-floor list, "7"
     * merges server buttons into the page's list, types accepted by getClickTypeFlag take the page
     * list as given, and "8" builds a navigation list.
     */
    @Override
    public void onJsListener(Map<String, String> map) {
        CoreConstant.targetUserId = "";
        CoreConstant.targetUserName = "";
        try {
            String clickType = map.get("clickType");
            if (TextUtils.equals(clickType, "2")) {
                getSecondData(map.get("appId"), map.get("params"));
            } else if (TextUtils.equals(clickType, "7")) {
                // The page's list is parsed from params; when an appId is given, the server
                // buttons for that appId and flowId are added after the page's items. The result
                // is cached under params, and a failed request leaves both the cache and the
                // dialog unchanged.
                String appId = map.containsKey("appId") ? map.get("appId") : "";
                String flowId = map.containsKey("flowId") ? map.get("flowId") : "";
                String params = map.get("params");
                ArrayList<BoxNewList> jsRightData = AndroidNewInterface.getJsRightData(params);
                if (!TextUtils.isEmpty(appId)) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CommonHttpUtils.getMetaAppButtonBean(appId, "", "", flowId).subscribe(new MySubscribe<BaseModule<List<MetaFirstAppButtonBean>>>() {
                                @Override
                                public void onNext(BaseModule<List<MetaFirstAppButtonBean>> metaFirstAppButtonBeanBaseModel) {
                                    if (metaFirstAppButtonBeanBaseModel.isSuccess()) {
                                        ArrayList<BoxNewList> meetingDatas = AndroidNewInterface.initMetaFirstAppButtonBeanList(metaFirstAppButtonBeanBaseModel.getData(), "1");
                                        if (meetingDatas != null && meetingDatas.size() > 0) {
                                            jsRightData.addAll(meetingDatas);
                                        }
                                        arrayListMap.put(params, jsRightData);
                                        changeTopRightListDialogFragment(jsRightData);
                                    }
                                }
                            });
                        }
                    });
                } else {
                    arrayListMap.put(params, jsRightData);
                    changeTopRightListDialogFragment(jsRightData);
                }
            } else if (AndroidNewInterface.getClickTypeFlag(clickType)) {
                String params = map.get("params");
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ArrayList<BoxNewList> jsRightData = AndroidNewInterface.getJsRightData(params);
                        AndroidNewInterface.setMethodType(clickType, jsRightData);
                        if (TextUtils.equals("3", clickType)) {
                            // Type "3" names the target person; these globals stay set until the
                            // next onJsListener call clears them.
                            CoreConstant.targetUserId = map.get("userId");
                            CoreConstant.targetUserName = map.get("name");
                            LogUtils.i("targetUserId: " + CoreConstant.targetUserId + "   视频会议右键  targetUserName: " + CoreConstant.targetUserName);
                            AndroidNewInterface.initFloorThree(map, jsRightData, new RightKeyListNewWork.FloorRightKeyListNewWorkCallBack() {
                                @Override
                                public void listCallback(BaseModule<List<MetaFirstAppButtonBean>> dataBaseModel) {
                                    if (dataBaseModel.isSuccess()) {
                                        AndroidNewInterface.setMethodType(clickType, jsRightData);
                                        ArrayList<BoxNewList> meetingDatas = AndroidNewInterface.initMetaFirstAppButtonBeanList(dataBaseModel.getData(), "3");
                                        // Moves the page's first item of typeList "41" under the
                                        // server item named frameOpreateTool. Example: server [A,
                                        // Tool, B] and page [x, y, z] with y of type 41. The loop
                                        // skips x, finds Tool at index 1, sets y to level 2 under
                                        // Tool and records toolIndex 1, then stops at the first
                                        // type-41 item.
                                        ArrayList<BoxNewList> toolList = new ArrayList<>();
                                        int toolIndex = 0;
                                        Iterator<BoxNewList> iterator = jsRightData.iterator();
                                        while (iterator.hasNext()) {
                                            BoxNewList boxNewList = iterator.next();
                                            if (TextUtils.isEmpty(boxNewList.getTypeList()) || !TextUtils.equals(boxNewList.getTypeList(), "41")) {
                                                continue;
                                            }
                                            for (int i = 0; i < meetingDatas.size(); i++) {
                                                BoxNewList meetingData = meetingDatas.get(i);
                                                if (TextUtils.equals(meetingData.getClassName(), "frameOpreateTool")) {
                                                    boxNewList.setLevel(2);
                                                    boxNewList.setParentId(meetingData.getInfinitudeBeanId());
                                                    toolList.add(boxNewList);
                                                    toolIndex = i;
                                                    break;
                                                }
                                            }
                                            // 只处理第一个类型为41的右键
                                            break;
                                        }
                                        // The server items go in front, so Tool keeps the same
                                        // index in the joined list. Continuing the example: [A,
                                        // Tool, B, x, y, z] becomes [A, Tool, B, x, z] once y is
                                        // removed, and y is put back at index 2, giving [A, Tool,
                                        // y, B, x, z].
                                        jsRightData.addAll(0, meetingDatas);
                                        if (toolList.size() > 0) {
                                            // 挂到 frameOpreateTool 下面
                                            jsRightData.removeAll(toolList);
                                            toolIndex++;
                                            // Keeps addAll inside the list's bounds; when no Tool
                                            // item was found, toolList is empty and the order is
                                            // left as it is.
                                            if (toolIndex <= jsRightData.size()) {
                                                jsRightData.addAll(toolIndex, toolList);
                                            }
                                        }
                                    }
                                    // Runs on failure as well, so the page's own list is still
                                    // shown when the floor-three request fails.
                                    changeTopRightListDialogFragment(jsRightData);
                                }
                            });
                        } else {
                            changeTopRightListDialogFragment(jsRightData);
                        }
                    }
                });
            } else if (TextUtils.equals(clickType, "8")) {
                String params = map.get("params");
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ArrayList<BoxNewList> navJsRightData = AndroidNewInterface.getNavJsRightData(params);
                        AndroidNewInterface.setMethodType(clickType, navJsRightData);
                        changeTopRightListDialogFragment(navJsRightData);
                    }
                });
            }
        } catch (Exception e) {
        }
    }

    /**
     * Chrome client used when the X5 core is not loaded; it mirrors page titles and handles
     * fullscreen video, but leaves file inputs to default handling.
     */
    private class MyNoX5WebChromeClient extends com.tencent.smtt.sdk.WebChromeClient {
        @Override
        public void onReceivedTitle(com.tencent.smtt.sdk.WebView view, String title) {
            super.onReceivedTitle(view, title);
            setTitleCenter(title);
        }

        /**
         * Only one fullscreen view at a time: while one is attached, the new request is told at
         * once that its view is hidden.
         */
        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
            super.onShowCustomView(view, customViewCallback);
            if (mCustomView != null) {
                customViewCallback.onCustomViewHidden();
            } else {
                mCustomView = view;
                mCustomView.setVisibility(View.VISIBLE);
                mCustomViewCallback = customViewCallback;
                content_fl.addView(mCustomView);
                content_fl.setVisibility(View.VISIBLE);
                content_fl.bringToFront();
                // Sensor orientation lets the video rotate, and the fullscreen flag hides the
                // status bar until onHideCustomView clears it.
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }


        /**
         * Detaches the fullscreen view, ignores any exception from its callback, and forces
         * portrait again rather than restoring the earlier orientation.
         */
        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            if (mCustomView == null) {
                return;
            }
            mCustomView.setVisibility(View.GONE);
            content_fl.removeView(mCustomView);
            mCustomView = null;
            content_fl.setVisibility(View.GONE);
            try {
                mCustomViewCallback.onCustomViewHidden();
            } catch (Exception e) {
                //Ignored.
            }
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

    }

    /**
     * Chrome client used with the X5 core; besides titles and fullscreen video it turns
     * capture-enabled file inputs into camera launches.
     */
    private class MyWebChromeClient extends com.tencent.smtt.sdk.WebChromeClient {
        @Override
        public void onReceivedTitle(com.tencent.smtt.sdk.WebView view, String title) {
            super.onReceivedTitle(view, title);
            setTitleCenter(title);
        }

        /**
         * Video is checked before image, so an input accepting both with capture enabled records
         * video. The callback is stored and true returned only when the camera actually started;
         * otherwise, including when permission is missing, the default chooser handles the
         * request.
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            boolean capture = fileChooserParams.isCaptureEnabled();
            String[] acceptTypes = fileChooserParams.getAcceptTypes();
            if (acceptTypes != null && acceptTypes.length > 0) {
                boolean isVideo = false;
                for (String acceptType : acceptTypes) {
                    if (acceptType.contains("video")) {
                        isVideo = true;
                        break;
                    }
                }
                if (isVideo && capture) {
                    if (captureVideoFromCamera()) {
                        mFilePathCallback = filePathCallback;
                        return true;
                    }
                }
                boolean isImg = false;
                for (String acceptType : acceptTypes) {
                    if (acceptType.contains("image")) {
                        isImg = true;
                        break;
                    }
                }
                if (isImg && capture) {
                    if (captureImageFromCamera()) {
                        mFilePathCallback = filePathCallback;
                        return true;
                    }
                }
            }
            return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        }

        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
            super.onShowCustomView(view, customViewCallback);
            if (mCustomView != null) {
                customViewCallback.onCustomViewHidden();
            } else {
                mCustomView = view;
                mCustomView.setVisibility(View.VISIBLE);
                mCustomViewCallback = customViewCallback;
                content_fl.addView(mCustomView);
                content_fl.setVisibility(View.VISIBLE);
                content_fl.bringToFront();
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }


        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            if (mCustomView == null) {
                return;
            }
            mCustomView.setVisibility(View.GONE);
            content_fl.removeView(mCustomView);
            mCustomView = null;
            content_fl.setVisibility(View.GONE);
            try {
                mCustomViewCallback.onCustomViewHidden();
            } catch (Exception e) {
                //Ignored.
            }
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }


    /**
     * Handles page loads: microphone prompts for the chatbot page, URL filtering, the offline
     * overlay, title visibility, znslType updates and the progress dialog count.
     */
    private class MyWebViewClient extends WebViewClient {

        /**
         * On the chatbot page, when the page fetches the speech service's server-time URL without
         * microphone permission, an explanation dialog is shown on the UI thread and permission is
         * requested on confirm. The request itself is always passed on to super unchanged.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, String s) {
            if (!TextUtils.isEmpty(decode) && decode.contains("/im/chat/chatbot") && TextUtils.equals(s, "https://asr.cloud.tencent.com/server_time")) {
                boolean hasRecordAudioPermission = (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED);
                if (!hasRecordAudioPermission) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                                    .setCancelable(false)
                                    .setTitle("功能权限说明")
                                    .setMessage("当前功能需要获取- 麦克风权限：用于音频语音输入才能正常使用，是否确认授予权限。")
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            RxPermissions rxPermissions = new RxPermissions(getActivity());
                                            rxPermissions.request(Manifest.permission.RECORD_AUDIO).subscribe(new MySubscribe<Boolean>() {
                                                @Override
                                                public void onNext(Boolean b) {
                                                }
                                            });
                                        }
                                    }).show();
                        }
                    });
                }
            }
            return super.shouldInterceptRequest(webView, s);
        }

        /**
         * Returns true to stop the WebView loading a URL. Empty URLs load normally; one blocked
         * host and "guru" links are dropped; payment and chat app schemes go to the system;
         * http(s) links ending in .apk are handed to a viewer; other http(s) links take default
         * handling.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtils.logL("测试数据cme", "shouldOverrideUrlLoading() url:" + url);
            if (TextUtils.isEmpty(url)) {
                return false;
            }
            if (url.contains("wifi.shouji.360.cn")) {
                return true;
            }
            if (url.startsWith("guru")) {
                return true;
            }
            // These app schemes cannot load in a WebView, so CommonUtils.openSysWeb passes them to
            // the system.
            if (url.startsWith("alipayqr://") || url.startsWith("weixin://") || url.startsWith("alipays://")) {
                CommonUtils.openSysWeb(getActivity(), url);
                return true;
            }
            // If starting the .apk viewer throws, the link falls through to default handling
            // instead of being dropped.
            if (url.startsWith("http://") || url.startsWith("https://")) {
                if (url.endsWith(".apk")) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                        return true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
            // Any scheme not handled above is swallowed without a load.
            return true;
        }

        /**
         * During a reload after an error the WebView stays hidden, so the overlay is not replaced
         * by a half-drawn page.
         */
        @Override
        public void onPageStarted(com.tencent.smtt.sdk.WebView webView, String s, Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);
            if (isReload) {
                mAgentWebX5.getWebCreator().get().setVisibility(View.GONE);
            }
        }

        /**
         * Runs after each finished load and redoes title visibility, the progress count and the
         * page title.
         */
        @Override
        public void onPageFinished(com.tencent.smtt.sdk.WebView webView, String s) {
            super.onPageFinished(webView, s);

            // The dialog closes on the second finish: the first call finds mcode 0 and raises it
            // to 1; the second finds 1, resets it to 0, dismisses and raises it to 1 again, so
            // every later finish also dismisses.
            if (mcode == 1) {
                mcode = 0;
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
            mcode++;
            LogUtils.logL("测试数据cme", "加载完成链接为:" + s);
            // On router pages the finished URL decides znslType, which later salon statistics
            // links carry.
            if (decode.contains("esbserver/router/p?") && AndroidNewInterface.isZnsl(s)) {
                if (s.contains("transmitType=salon")) {
                    znslType = "salon";
                } else if (s.contains("transmitType=secrecy")) {
                    znslType = "secrecy";
                } else if (s.contains("transmitType=private")) {
                    znslType = "private";
                } else {
                    znslType = "";
                }
            }
            // In release builds a finished URL marked yType=app, plain or with "=" encoded as %3D,
            // hides the native title; other pages show it.
            if (EnvironmentConfig.Companion.getInstance().isReleaseVersion()) {
                if (s.contains("yType=app") || s.contains("yType%3Dapp")) {
                    statusView.setVisibility(View.GONE);
                    getCommonTitle().setVisibility(View.GONE);
                    gone(rlCommonTitle, tvClose,tvWebRight);
                } else {
                    rlCommonTitle.setVisibility(View.GONE);
                    statusView.setVisibility(View.VISIBLE);
                    getCommonTitle().setVisibility(View.VISIBLE);
                }
            }
            // Checked after the release rule, so hiddenTitle always wins.
            if (hiddenTitle) {
                statusView.setVisibility(View.GONE);
                getCommonTitle().setVisibility(View.GONE);
                gone(rlCommonTitle, tvClose,tvWebRight);
            }
            if (isReload) {
                mAgentWebX5.getWebCreator().get().setVisibility(View.VISIBLE);
            }
            isReload = false;
            // The page's own title is used only when no title argument was passed.
            if (TextUtils.isEmpty(fromTitle)) {
                setTitleCenter(webView.getTitle());
            }
            // Clears the global first-load flag CoreLib.isone after any page finishes.
            if (CoreLib.isone) {
                CoreLib.isone = false;
            }
        }

        @Override
        public void onReceivedError(com.tencent.smtt.sdk.WebView webView, int i, String s, String s1) {
            onReceiveError();
            super.onReceivedError(webView, i, s, s1);
        }

        /**
         * A certificate error cancels the load with no option to proceed.
         */
        @Override
        public void onReceivedSslError(com.tencent.smtt.sdk.WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            sslErrorHandler.cancel();
        }

    }

    private void hideBottom(com.tencent.smtt.sdk.WebView mWebView, String s) {
        String replaceId = "";
        LogUtils.logD("设备名称：" + getBluetoothDeviceName()+"    "+Build.DEVICE+"  "+Build.MODEL+"   "+Build.PRODUCT);
        if (s.contains("4399.com")) {
            replaceId = "box4399";
        } else if (s.contains("7k7k.com")) {
            replaceId = "ad7k7kAPP";
        } else if (s.contains("tgbus.com")) {
            //游戏中心
            String jsCode = "javascript:document.getElementsByClassName('tg-download-app')[0].style.display='none'";
            mWebView.evaluateJavascript(jsCode, new com.tencent.smtt.sdk.ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    LogUtils.logD("onPageFinished1111 JS执行结果：" + value);
                }
            });
            replaceId = "tg_arc_bottom";
        }
        if (TextUtils.isEmpty(replaceId)) {
            return;
        }
        String replaceJSMethod = "javascript:document.getElementById('" + replaceId + "').style.display='none'";
        LogUtils.logD("onPageFinished使用JS方法" + replaceJSMethod);
        mWebView.evaluateJavascript(replaceJSMethod, new com.tencent.smtt.sdk.ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                LogUtils.logD("onPageFinished JS执行结果：" + value);
            }
        });
    }

    /**
     * Set through setTitleRightClick and read only when the right-hand title label is tapped; null
     * means the tap does nothing.
     */
    private TitleRightClick titleRightClick;

    public void setTitleRightClick(TitleRightClick titleRightUrlClick) {
        this.titleRightClick = titleRightUrlClick;
    }

    public interface TitleRightClick {
        void click();
    }

    /**
     * Reacts to app-wide events by name; each case works on the WebView, so getWebView must
     * already return non-null when these arrive.
     */
    @Override
    public void onUIEvent(UIEvent event) {
        super.onUIEvent(event);
        switch (event.getEvent()) {
            case "event_add_time":
                getWebView().reload();
                break;
            // Wraps the received JSON as {"name":"enclosureFacePointCallBack","data":...} and
            // posts it into the iframe with id workFrame; invalid JSON skips the call.
            case "event_sign_map_screenshop_success":
                String chatSignBeanJson = event.getBundle().getString("chatSignBeanJson");
                if (!TextUtils.isEmpty(chatSignBeanJson)) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("name", "enclosureFacePointCallBack");
                    try {
                        map.put("data", new JSONObject(chatSignBeanJson));
                        JSONObject jsonObject = new JSONObject(map);
                        String jsMethodName = "javascript:document.getElementById('workFrame').contentWindow.postMessage(" + jsonObject + ",'*');";
                        LogUtils.i("aijie", "jsMethodName: " + jsMethodName);
                        getWebView().evaluateJavascript(jsMethodName, new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                LogUtils.i("aijie","调用js方法结果："+value);
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                break;
            // The event name, including its full-width dash characters, has to match the sender
            // exactly; signId is passed to the page's selectitems inside double quotes.
            case "event_publish_punch_success——callback":
                String signId = event.getBundle().getString("signId");
                String jsonPath = "javascript:selectitems(\"" + signId + "\")";
                LogUtils.logD("使用JS方法" + jsonPath);
                getWebView().evaluateJavascript(jsonPath, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                });
                break;
            // Acts only on events carrying this fragment's fromUUid, so other web fragments ignore
            // the photo; it sets useUUidFlag so that only the next mark-image event starts face
            // comparison here.
            case "event_get_web_photo":
                //上传图片回调
                String json = event.getMessage();
                Bundle bundle = event.getBundle();
                String rightClick = bundle.getString("fromUUid");
                if (TextUtils.equals(fromUUid, rightClick) && !TextUtils.isEmpty(json)) {
                    useUUidFlag = true;
                    AndroidNewInterface.goAddWaterMarkImageActivity(json, getActivity());
                }
                break;

            // Consumes the flag set by the photo event, so face comparison runs once per matched
            // photo.
            case "event_get_web_mark_image":
                if (useUUidFlag) {
                    //人脸识别
                    useUUidFlag = false;
                    AndroidNewInterface.faceCompare(getActivity(), getWebView());
                }
                break;
            // Stores the circle id, name and type from the event, fetches the dialogue right-key
            // list for the flow, and on success also publishes it through
            // CommonUtils.mFriendRightList before showing the friend menu.
            case "event_refresha_friend":
                String mflowId = "";
                if (event.getBundle() != null) {
                    mflowId = event.getBundle().getString("mflowId", "");
                    mcircleId = event.getBundle().getString("mcircleId", "");
                    mcircleName = event.getBundle().getString("mcircleName", "");
                    mcircleType = event.getBundle().getString("mcircleType", "");
                }
                RightKeyListNewWork.getNEWFlowRightKeyList("", mflowId, CoreConstant.RightKeyTypes.duihua, "1", CoreConstant.RightKeyTypes.duihuaFrameType,
                        new RightKeyListNewWork.RightKeyListNewWorkCallBack() {
                            @Override
                            public void listCallback(BaseModule<List<RightHandButtonBean>> dataBaseModel) {
                                if (dataBaseModel.isSuccess()) {
                                    List<RightHandButtonBean> rightKeyDatas = dataBaseModel.getData();
                                    rightKeyList.clear();
                                    if (rightKeyDatas != null) {
                                        rightKeyList = rightKeyDatas;
                                        CommonUtils.mFriendRightList = rightKeyDatas;
                                    }
                                    showRightPopupWindow(null, getChildFragmentManager());
                                }
                            }
                        });
                break;
            default:
                break;
        }
    }

    private String mcircleId = "", mcircleName = "";
    private String mcircleType = "";
    private boolean useUUidFlag = false;
    /**
     * Random id made per fragment instance and given to AndroidNewInterface, so events from this
     * page's photo flow can be told apart.
     */
    private String fromUUid = UUID.randomUUID().toString();

    /**
     * Builds a fresh dialog for each call from rightKeyList, carrying the circle id and type so
     * chatListener can act for that circle.
     */
    private void showRightPopupWindow(View v, FragmentManager fragmentManager) {
        ArrayList<TopRightContentBean> rightData = new ArrayList<>();
        LogUtils.i("aijie", "rightKeyList 是否未null : " + (rightKeyList == null));
        if (rightKeyList != null && rightKeyList.size() > 0) {
            addListData(rightKeyList, rightData);
        }
        TopRightListDialogFragment topRightListDialogFragment = TopRightListDialogFragment.newFragment(rightData, "1");
        topRightListDialogFragment.initNewTopData(rightKeyList, rightData, CoreConstant.RightKeyTypes.duihua, CoreConstant.RightKeyTypes.friendRightListFlowId, getActivity(), 0);
        topRightListDialogFragment.groupId = mcircleId;
        topRightListDialogFragment.sessionType = mcircleType;
        topRightListDialogFragment.setSingleChatListener(this);
        topRightListDialogFragment.show(fragmentManager, "");
        // Type "3" marks a single chat; the flag is set after show.
        if (TextUtils.equals(mcircleType, "3")) {
            // 单聊
            topRightListDialogFragment.singleChatFlag = true;
        }
        hideProgress();
    }

    /**
     * Adds to the shared rightList, so getInitRightList clears it before each fetch. The new
     * dialog replaces initTopRightDialog and is marked as coming from this page with describe, and
     * an open meta dialog is closed so the two do not overlap.
     */
    private void showRightPopupWindow(FragmentManager fragmentManager) {
        if (rightKeyList != null && rightKeyList.size() > 0) {
            addListData(rightKeyList, rightList);
        }
        initTopRightDialog = TopRightListDialogFragment.newFragment(rightList, "1");
        initTopRightDialog.simpleWebDescribe = describe;
        initTopRightDialog.fromSimpleWeb = true;
        initTopRightDialog.initNewTopData(rightKeyList, rightList, "", CoreConstant.MEET_RIGHTFLOWID, getActivity());
        initTopRightDialog.show(fragmentManager, "");
        if (getMeTaRightFragmentShow(metaTopRightListDialogFragment)) {
            metaTopRightListDialogFragment.dismiss();
        }
    }

    /**
     * Maps each server button to a display bean in the given order; "通知总设置" is shown as "通知设置",
     * sort is stored as text, and a subordinate value of 1 marks a submenu.
     */
    private void addListData(List<RightHandButtonBean> rightKeyDatas, ArrayList<TopRightContentBean>
            rightData) {
        for (RightHandButtonBean rightKeyDatas1 : rightKeyDatas) {
            TopRightContentBean rightContentBean = new TopRightContentBean();
            if (TextUtils.equals(rightKeyDatas1.getButtonName(), "通知总设置")) {
                rightContentBean.setName("通知设置");
            } else {
                rightContentBean.setName(rightKeyDatas1.getButtonName());
            }
            rightContentBean.setFunUrl(rightKeyDatas1.getRedirectUrl());
            rightContentBean.setVerticalUrl(rightKeyDatas1.getVerticalUrl());
            rightContentBean.setDescribe(rightKeyDatas1.getDescribes());
            rightContentBean.setButtonId(rightKeyDatas1.getButtonId());
            rightContentBean.setTypeList(rightKeyDatas1.getTypeList());
            rightContentBean.setPriority(rightKeyDatas1.getPriority());
            rightContentBean.setSort(String.valueOf(rightKeyDatas1.getSort()));
            if (rightKeyDatas1.getSubordinate() == 1) {
                rightContentBean.setHasChild(true);
            }
            rightData.add(rightContentBean);
        }
    }

    /**
     * Hands a chosen button to RightKeyClickUtils with the circle id, name and type stored by the
     * friend refresh event.
     */
    @Override
    public void chatListener(RightHandButtonBean rightHandButtonBean, String text) {
        RightKeyClickUtils.dealRightKeyClick(getActivity(), rightHandButtonBean.getDescribes(), rightHandButtonBean.getRedirectUrl(), rightHandButtonBean.getName(), mcircleId, mcircleName, mcircleType, null, rightHandButtonBean);
    }

    /**
     * Callback receiving the WebView from initData right after it is built and its load is
     * started.
     */
    public interface OnWebViewLoadListener {
        void onWebViewLoad(WebView webView);
    }

    public void setOnWebViewLoadListener(OnWebViewLoadListener onWebViewLoadListener) {
        this.onWebViewLoadListener = onWebViewLoadListener;
    }

    /**
     * Both fetchers feed initMateTopRightDialog; the second uses the newer endpoint with frame
     * type and types.
     */
    public void getMetaFirstData(String floorAppId, String types, String typeCode) {
        CommonHttpUtils.getMetaAppButtonBean(floorAppId, types, typeCode).subscribe(new MySubscribe<BaseModule<List<MetaFirstAppButtonBean>>>() {
            @Override
            public void onNext(BaseModule<List<MetaFirstAppButtonBean>> metaFirstAppButtonBeanBaseModel) {
                initMateTopRightDialog(metaFirstAppButtonBeanBaseModel);
            }
        });

    }

    public void getMetaFirstDataNew(String appId, String rightFrameType, String rightTypes) {
        CommonHttpUtils.getMetaAppButtonBeanNew(appId, rightFrameType, rightTypes).subscribe(new MySubscribe<BaseModule<List<MetaFirstAppButtonBean>>>() {
            @Override
            public void onNext(BaseModule<List<MetaFirstAppButtonBean>> metaFirstAppButtonBeanBaseModel) {
                initMateTopRightDialog(metaFirstAppButtonBeanBaseModel);
            }
        });

    }

    /**
     * Builds the first-floor meta menu. On success the buttons become level-1 items and are cached
     * under firstKey; on failure a dialog with an empty list is made, nothing is cached, and
     * metaTopRightClick shows default content.
     */
    public void initMateTopRightDialog(BaseModule<List<MetaFirstAppButtonBean>> baseModel) {
        if (baseModel.isSuccess()) {
            // Two page patterns, communication statistics with type 186 and live pages with
            // takeGoods=1, get one extra creation item at the top with right-click code
            // newComunication.
            ArrayList<BoxNewList> meetingDatas = AndroidNewInterface.initMetaFirstAppButtonBeanList(baseModel.getData(), "1");
            //特殊处理议题H5动态增加右键
            if (decode.contains("meeting-tool-web/communication/statistics?")
                    && decode.contains("communicationType=186")) {
                ArrayList<BoxNewList> stringList = new ArrayList<>();
                BoxNewList rightClickBeanList = AndroidNewInterface.getBoxNew("新建教学直播", "newComunication", "2");
                rightClickBeanList.setRightClickCode("newComunication");
                stringList.add(rightClickBeanList);
                meetingDatas.addAll(0, stringList);
            } else if (decode.contains("meeting-tool-web/sso/live/index?") && decode.contains("takeGoods=1")) {
                ArrayList<BoxNewList> stringList = new ArrayList<>();
                BoxNewList rightClickBeanList = AndroidNewInterface.getBoxNew("新建同屏直播", "newComunication", "2");
                rightClickBeanList.setRightClickCode("newComunication");
                stringList.add(rightClickBeanList);
                meetingDatas.addAll(0, stringList);
            }
            // An existing dialog is kept as it is, so the list given here is used only when the
            // dialog is first built; the cached firstKey list is what metaTopRightClick loads into
            // it.
            metaTopRightListDialogFragment = getMetaTopRightListDialogFragment(meetingDatas);
            arrayListMap.put(firstKey, meetingDatas);
        } else {
            ArrayList<BoxNewList> strings = new ArrayList<>();
            metaTopRightListDialogFragment = getMetaTopRightListDialogFragment(strings);
        }
    }


    /**
     * Creates the meta dialog only once and returns the same instance afterwards; it is also
     * registered with CommonTitle so the title bar can close it.
     */
    private MetaTopRightListDialogFragment getMetaTopRightListDialogFragment(ArrayList<BoxNewList> boxNewLists) {
        if (metaTopRightListDialogFragment != null) {
            return metaTopRightListDialogFragment;
        }
        MetaTopRightListDialogFragment metaTopRightListDialogFragment = new MetaTopRightListDialogFragment(boxNewLists);
        metaTopRightListDialogFragment.itemClickListener = new MetaTopRightListDialogFragment.ItemClickListener() {
            @Override
            public void onItemClick(int position, MyInfinitudeBean myInfinitudeBean) {
                BoxNewList infinitudeBean = (BoxNewList) myInfinitudeBean;
                // Leaf items close the dialog and are passed to the page through jsRightItemClick.
                if (!infinitudeBean.isHasChild()) {
                    metaTopRightListDialogFragment.dismiss();
                    AndroidNewInterface.jsRightItemClick(getActivity(), getWebView(), infinitudeBean);
                } else {
                    // Parent items only ask the page to open their submenu when they are expanded
                    // and name a childmenu.
                    if (infinitudeBean.isExpanded() && !TextUtils.isEmpty(infinitudeBean.getChildmenu())) {
                        AndroidNewInterface.triggerParentRightMenu(getWebView(), infinitudeBean.getChildmenu());
                    }
                }
            }
        };
        if (getCommonTitle() != null) {
            getCommonTitle().setMetaTopRightListDialogFragment(metaTopRightListDialogFragment);
        }
        return metaTopRightListDialogFragment;
    }

    private void showFloorRightFloorFragment(BoxNewList boxNewList) {
        RightKeyListNewWork.getMetaThreeAppButtonBean(boxNewList.getFloorAppId(), boxNewList.getFlowId(), CoreConstant.RightKeyTypes.flowFrameType
                , new RightKeyListNewWork.FloorRightKeyListNewWorkCallBack() {
                    @Override
                    public void listCallback(BaseModule<List<MetaFirstAppButtonBean>> dataBaseModel) {
                        if (dataBaseModel.isSuccess()) {
                            ArrayList<BoxNewList> meetingDatas = AndroidNewInterface.initMetaFirstAppButtonBeanList(dataBaseModel.getData(), "3");
                            metaTopRightListDialogFragment.changeThreeRightListDialogFragmentData(meetingDatas);
                        }
                    }
                });
    }

    /**
     * Shows the second-floor menu for a page request. Cached params are shown at once; otherwise
     * the request is read from params JSON and the server list is fetched, with meeting items
     * added when a meetingId is present.
     */
    public void getSecondData(String viewFloorAppId, String jumpParams) {
        String floorAppId = viewFloorAppId;
        // The cache is looked up before parsing, using the raw params string as the key.
        boolean containsKey = arrayListMap.containsKey(jumpParams);
        String meetingId = "";
        String sanbaoUrl = "";
        String plaiId = "";
        String flowId = "";
        String frameType = "";
        if (!TextUtils.isEmpty(jumpParams)) {
            try {
                JSONObject jsonObject = new JSONObject(jumpParams);;
                meetingId = jsonObject.optString("meetingId");
                if (jsonObject.has("sanbaoUrl")) {
                    sanbaoUrl = jsonObject.getString("sanbaoUrl");
                }
                if (jsonObject.has("platId")) {
                    plaiId = jsonObject.getString("platId");
                }
                if (jsonObject.has("flowId")) {
                    flowId = jsonObject.getString("flowId");
                }
                // frameType is read last with getString, so when it is missing the exception is
                // caught and frameType stays "" while the fields read earlier keep their values.
                frameType = jsonObject.getString("frameType");

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (!containsKey) {
            String appId = floorAppId;

            String metaTypes = AndroidNewInterface.getMeetingTypesByAppId(appId);
            // ZNSL pages use the endpoint that also takes flowId; the menu-building code after the
            // request is the same in both branches.
            if (AndroidNewInterface.isZnsl(decode)) {
                String finalMeetingId = meetingId;
                String finalPlaiId = plaiId;
                String finalSanbaoUrl = sanbaoUrl;
                CommonHttpUtils.getMetaAppButtonBeanNew(appId, frameType, metaTypes, flowId).subscribe(new MySubscribe<BaseModule<List<MetaFirstAppButtonBean>>>() {
                    @Override
                    public void onNext(BaseModule<List<MetaFirstAppButtonBean>> metaFirstAppButtonBeanBaseModel) {
                        if (metaFirstAppButtonBeanBaseModel.isSuccess()) {
                            ArrayList<BoxNewList> meetingDatas = AndroidNewInterface.initMetaFirstAppButtonBeanList(metaFirstAppButtonBeanBaseModel.getData(), "2");
                            ArrayList<BoxNewList> stringList = new ArrayList<>();
                            // Meeting items go in front of the server list. Example: appId
                            // containing "znsl", meetingId set and no sanbaoUrl gives 进入同屏, 快速会议,
                            // 沙龙课程, 沙龙同屏统计 and then the server items.
                            if (!TextUtils.isEmpty(finalMeetingId)) {
                                if (!TextUtils.isEmpty(appId) && appId.contains("aassid")) {
                                    if (!TextUtils.isEmpty(finalSanbaoUrl)) {
                                        BoxNewList rightClickBeanList = AndroidNewInterface.getBoxNew("进入元宇宙三宝", finalMeetingId, "2");
                                        rightClickBeanList.setSanbaoUrl(finalSanbaoUrl);
                                        stringList.add(rightClickBeanList);
                                    }
                                }
                                BoxNewList rightClickBeanList;
                                if (appId.contains("hyqsmzqglpt")) {
                                    rightClickBeanList = AndroidNewInterface.getBoxNew("进入会议", finalMeetingId, "2");
                                } else {
                                    rightClickBeanList = AndroidNewInterface.getBoxNew("进入同屏", finalMeetingId, "2");
                                }
                                rightClickBeanList.setRightClickCode("updateIframe");
                                stringList.add(rightClickBeanList);

                                // Apps whose id lacks "znsl" get an end-meeting item; ZNSL apps
                                // get three jump links built from the base URL, platId, meetingId
                                // and znslType.
                                if (!appId.contains("znsl")) {
                                    rightClickBeanList = AndroidNewInterface.getBoxNew("结束会议", finalMeetingId, "2");
                                    rightClickBeanList.setRightClickCode("closeMeeting");
                                    stringList.add(rightClickBeanList);
                                } else {
                                    BoxNewList rightClickBeanList2 = AndroidNewInterface.getBoxNew("快速会议", finalMeetingId, "2");
                                    rightClickBeanList2.setRedirectUrl(CoreLib.getBaseUrl() + "/meeting-tool-web/fast/meet/salon/to-save?platId=" + finalPlaiId);
                                    rightClickBeanList2.setDescribes("ty_jumpUrl");
                                    stringList.add(rightClickBeanList2);
                                    rightClickBeanList2 = AndroidNewInterface.getBoxNew("沙龙课程", finalMeetingId, "2");
                                    rightClickBeanList2.setRedirectUrl(CoreLib.getBaseUrl() + "/zciid-deliverable/salon/screen/deliverablesList?meetingId=" + finalMeetingId);
                                    rightClickBeanList2.setDescribes("ty_jumpUrl");
                                    stringList.add(rightClickBeanList2);
                                    rightClickBeanList2 = AndroidNewInterface.getBoxNew("沙龙同屏统计", finalMeetingId, "2");
                                    rightClickBeanList2.setRedirectUrl(CoreLib.getBaseUrl() + "/meeting-tool-web/meeting/salon/list?platId=" + finalPlaiId + "&transmitType=" + znslType);
                                    rightClickBeanList2.setDescribes("ty_jumpUrl");
                                    stringList.add(rightClickBeanList2);
                                }
                                meetingDatas.addAll(0, stringList);
                            }
                            // Caching under the params string lets the same page request skip the
                            // network next time.
                            arrayListMap.put(jumpParams, meetingDatas);
                            changeTopRightListDialogFragment(meetingDatas);
                        }
                    }
                });
            } else {
                // Same menu building as above; only the request differs, using the three-argument
                // call without flowId.
                String finalMeetingId = meetingId;
                String finalPlaiId = plaiId;
                String finalSanbaoUrl = sanbaoUrl;
                CommonHttpUtils.getMetaAppButtonBean(appId, frameType, metaTypes).subscribe(new MySubscribe<BaseModule<List<MetaFirstAppButtonBean>>>() {
                    @Override
                    public void onNext(BaseModule<List<MetaFirstAppButtonBean>> metaFirstAppButtonBeanBaseModel) {
                        if (metaFirstAppButtonBeanBaseModel.isSuccess()) {
                            ArrayList<BoxNewList> meetingDatas = AndroidNewInterface.initMetaFirstAppButtonBeanList(metaFirstAppButtonBeanBaseModel.getData(), "2");
                            ArrayList<BoxNewList> stringList = new ArrayList<>();
                            if (!TextUtils.isEmpty(finalMeetingId)) {
                                if (!TextUtils.isEmpty(appId) && appId.contains("aassid")) {
                                    if (!TextUtils.isEmpty(finalSanbaoUrl)) {
                                        BoxNewList rightClickBeanList = AndroidNewInterface.getBoxNew("进入元宇宙三宝", finalMeetingId, "2");
                                        rightClickBeanList.setSanbaoUrl(finalSanbaoUrl);
                                        stringList.add(rightClickBeanList);
                                    }
                                }
                                BoxNewList rightClickBeanList;
                                if (appId.contains("hyqsmzqglpt")) {
                                    rightClickBeanList = AndroidNewInterface.getBoxNew("进入会议", finalMeetingId, "2");
                                } else {
                                    rightClickBeanList = AndroidNewInterface.getBoxNew("进入同屏", finalMeetingId, "2");
                                }
                                rightClickBeanList.setRightClickCode("updateIframe");
                                stringList.add(rightClickBeanList);

                                if (!appId.contains("znsl")) {
                                    rightClickBeanList = AndroidNewInterface.getBoxNew("结束会议", finalMeetingId, "2");
                                    rightClickBeanList.setRightClickCode("closeMeeting");
                                    stringList.add(rightClickBeanList);
                                } else {
                                    BoxNewList rightClickBeanList2 = AndroidNewInterface.getBoxNew("快速会议", finalMeetingId, "2");
                                    rightClickBeanList2.setRedirectUrl(CoreLib.getBaseUrl() + "/meeting-tool-web/fast/meet/salon/to-save?platId=" + finalPlaiId);
                                    rightClickBeanList2.setDescribes("ty_jumpUrl");
                                    stringList.add(rightClickBeanList2);
                                    rightClickBeanList2 = AndroidNewInterface.getBoxNew("沙龙课程", finalMeetingId, "2");
                                    rightClickBeanList2.setRedirectUrl(CoreLib.getBaseUrl() + "/zciid-deliverable/salon/screen/deliverablesList?meetingId=" + finalMeetingId);
                                    rightClickBeanList2.setDescribes("ty_jumpUrl");
                                    stringList.add(rightClickBeanList2);
                                    rightClickBeanList2 = AndroidNewInterface.getBoxNew("沙龙同屏统计", finalMeetingId, "2");
                                    rightClickBeanList2.setRedirectUrl(CoreLib.getBaseUrl() + "/meeting-tool-web/meeting/salon/list?platId=" + finalPlaiId + "&transmitType=" + znslType);
                                    rightClickBeanList2.setDescribes("ty_jumpUrl");
                                    stringList.add(rightClickBeanList2);
                                }
                                meetingDatas.addAll(0, stringList);
                            }
                            arrayListMap.put(jumpParams, meetingDatas);
                            changeTopRightListDialogFragment(meetingDatas);
                        }
                    }
                });
            }

        } else {
            // Cached lists are shown on the UI thread with no request.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ArrayList<BoxNewList> floorThreeLists = arrayListMap.get(jumpParams);
                    changeTopRightListDialogFragment(floorThreeLists);
                }
            });
        }
    }

    /**
     * Puts a new list into the meta dialog: the search dialog and the shared generic list are
     * closed first, the meta dialog is shown if hidden and then refilled, or built and shown when
     * none exists. Exceptions, such as showing after the state is saved, are swallowed.
     */
    private void changeTopRightListDialogFragment(ArrayList<BoxNewList> floorThreeLists) {
        if (initTopRightDialog != null) {
            initTopRightDialog.dismiss();
        }
        try {
            TopRightListCreator.commonRightListDialogDisiss();
            if (getMeTaRightFragmentShow(topRightListDialogFragment)) {
                topRightListDialogFragment.dismiss();
            }
            // The list is changed after show so the dialog's views exist when the data arrives.
            if (metaTopRightListDialogFragment != null) {
                if (!getMeTaRightFragmentShow(metaTopRightListDialogFragment)) {
                    metaTopRightListDialogFragment.show(getChildFragmentManager(), "");
                }
                metaTopRightListDialogFragment.changeRightListDialogFragmentData(floorThreeLists);
            } else {
                metaTopRightListDialogFragment = getMetaTopRightListDialogFragment(floorThreeLists);
                metaTopRightListDialogFragment.show(getChildFragmentManager(), "");
            }
        } catch (Exception e) {
        }
    }

    /**
     * 右键弹窗是否正在显示
     */
    private boolean getMeTaRightFragmentShow(MetaTopRightListDialogFragment topRightListDialogFragment) {
        // True only while the dialog exists, has a Dialog, is showing and is not being removed; a
        // null argument gives false.
        return topRightListDialogFragment != null && topRightListDialogFragment.getDialog() != null &&
                topRightListDialogFragment.getDialog().isShowing() && !topRightListDialogFragment.isRemoving();
    }

    /**
     * The finish button closes the left list and any open meta dialog before the base class
     * handles it.
     */
    @Override
    protected void onClickTopMenuFinish() {
        super.onClickTopMenuFinish();
        try {
            if (TopLeftListDialogFragment.mTopLeftListDialogFragment.isShowFragment) {
                TopLeftListDialogFragment.mTopLeftListDialogFragment.dismiss();
            }
        } catch (Exception e) {
        }


        if (metaTopRightListDialogFragment != null)
            if (getMeTaRightFragmentShow(metaTopRightListDialogFragment)) {
                metaTopRightListDialogFragment.dismiss();
            }

        if (topRightListDialogFragment != null) {
            if (getMeTaRightFragmentShow(topRightListDialogFragment)) {
                topRightListDialogFragment.dismiss();
            }
        }
    }

    /**
     * Each back tap closes one layer, in order: the left list, then the meta dialog; only then
     * does the WebView go back, or the activity finish when there is no history.
     */
    @Override
    protected boolean onClickTopMenuBack() {
        try {
            if (TopLeftListDialogFragment.mTopLeftListDialogFragment.isShowFragment) {
                TopLeftListDialogFragment.mTopLeftListDialogFragment.dismiss();
                return true;
            }
        } catch (Exception e) {

        }

        if (metaTopRightListDialogFragment != null)
            if (getMeTaRightFragmentShow(metaTopRightListDialogFragment)) {
                metaTopRightListDialogFragment.dismiss();
                return true;
            }
        if (topRightListDialogFragment != null) {
            if (getMeTaRightFragmentShow(topRightListDialogFragment)) {
                topRightListDialogFragment.dismiss();
                return true;
            }
        }

        // Web history is used before closing, so back first leaves pages opened inside the
        // WebView.
        if (mAgentWebX5.getWebCreator().get().canGoBack()) {
            mAgentWebX5.getWebCreator().get().goBack();
        } else {
            Objects.requireNonNull(getActivity()).finish();
        }
        return super.onClickTopMenuBack();
    }

    public boolean isHiddenTitle() {
        return hiddenTitle;
    }

    /**
     * Has to be called before the view is created for initView to apply it; onPageFinished
     * rechecks it on every load.
     */
    public void setHiddenTitle(boolean hiddenTitle) {
        this.hiddenTitle = hiddenTitle;
    }

    @Override
    public void onFirstUserVisible() {

    }

    /**
     * Loads the stored fromUrl again through the loader, leaving any navigation inside the page.
     */
    public void gobackcloud() {
        if (mAgentWebX5 != null) {
            mAgentWebX5.getLoader().loadUrl(fromUrl);
        }
    }

    private void operaMeetResponse(BaseModule<List<MetaFirstAppButtonBean>> metaFirstAppButtonBeanBaseModel) {

    }

    @Override
    protected BaseContract.BasePresenter createPresenter() {
        return null;
    }

    /**
     * Called for meeting pages from initView. When camera or microphone permission is missing, a
     * confirm dialog asks for both; if the request is refused, a dialog pointing to the permission
     * settings follows.
     */
    protected void startVoipService() {
        if (getActivity() == null) {
            return;
        }
        boolean isCameraEnable = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        boolean isReorderEnable = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
        // The prompt appears when either permission is missing, and both are requested together.
        if (!isCameraEnable || !isReorderEnable) {
            CommonDialogUtils.showConfirmDialog(getActivity(), "取消", "确定", "开启相机权限，可进行身份校验(人脸识别及扫一扫)\n" +
                    "开启录音权限，可用于录制音频(音视频通话)", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RxPermissions rxPermissions = new RxPermissions(getActivity());
                    rxPermissions.request(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA).subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {
                            if (!aBoolean) {
                                if (getActivity() != null) {
                                    CommonDialogUtils.showSetPermissionDialog(getActivity(), getString(R.string.videoMeetingPermissionTip), null, null);
                                }
                            }
                        }
                    });

                }
            });
        }
    }

    /**
     * 拍视频
     */
    private boolean captureVideoFromCamera() {

        // Records into a new timestamp-named .mp4 file under the app's video folder. Returns true
        // only when camera permission is held, a recorder app resolves and it starts; without
        // permission it asks and returns false, so the caller falls back to the default chooser.
        File dirFile = new File(CoreLib.getfilepath("视频"));
        //判断目录是否存在
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        //定义文件名
        String fileName = System.currentTimeMillis() + ".mp4";
        //创建文件
        File videoFile = new File(dirFile, fileName);

        //启动系统相机录像
        Intent imageCaptureIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        if (Build.VERSION.SDK_INT > 23) {
            //fileProvider和authorities必须一致,不然拿不到
            Uri mUri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".fileProvider", videoFile);
            imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            imageCaptureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            //系统相机拍到的文件存储至该文件
            imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(videoFile));
            imageCaptureIntent.addCategory(Intent.CATEGORY_DEFAULT);
        }
        // Permission is checked after the intent is built, so a denied check wastes only the path
        // set-up, and the new file has not been created on disk yet.
        boolean isCameraEnable = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        if (isCameraEnable) {
            if (imageCaptureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                try {
                    startActivityForResult(imageCaptureIntent, REQUEST_CODE_RECORDER_VIDEO);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
        } else {
            requestPermissionsCamera();
        }
        return false;
    }


    /**
     * Only asks for camera permission; the result is not used, so the user has to pick the file
     * input again after granting.
     */
    private void requestPermissionsCamera() {
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            CommonDialogUtils.showConfirmDialog(getActivity(), "取消", "确定", "开启相机权限，可进行身份校验(人脸识别及扫一扫)",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RxPermissions rxPermissions = new RxPermissions(getActivity());
                            rxPermissions.request(Manifest.permission.CAMERA).subscribe(new MySubscribe<Boolean>() {
                                @Override
                                public void onNext(Boolean aBoolean) {

                                }

                            });

                        }
                    });
        }
    }

    /**
     * 照片
     */
    private boolean captureImageFromCamera() {
        //定义文件保存路径
        File dirFile = new File(CoreLib.getfilepath("图片"));
        //判断目录是否存在
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        //定义文件名
        String fileName = System.currentTimeMillis() + ".jpg";
        //创建文件
        File imageFile = new File(dirFile, fileName);

        //启动系统相机拍照
        Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // imageUri is kept in a field because the camera writes to the given output and
        // onActivityResult reads this field, not the result intent, for photos.
        if (Build.VERSION.SDK_INT > 23) {
            //fileProvider和authorities必须一致,不然拿不到
            imageUri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".fileProvider", imageFile);
            imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            imageCaptureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            //系统相机拍到的文件存储至该文件
            imageUri = Uri.fromFile(imageFile);
            imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            imageCaptureIntent.addCategory(Intent.CATEGORY_DEFAULT);
        }
        // Same permission handling as video: no permission means a request and false, so the
        // default chooser runs.
        boolean isCameraEnable = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        if (isCameraEnable) {
            if (imageCaptureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                try {
                    startActivityForResult(imageCaptureIntent, REQUEST_CODE_RECORDER_IMAGE);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
        } else {
            requestPermissionsCamera();
        }
        return false;
    }


    /**
     * Answers a pending file input with the captured file. Video takes its URI from the result
     * intent, photos use imageUri, and any other request code or a cancel leaves uri null.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri uri = null;
        // Both result checks run on each call, but only one request code can match.
        if (requestCode == REQUEST_CODE_RECORDER_VIDEO && resultCode == Activity.RESULT_OK) {
            //获取返回值
            if (data != null) {
                uri = data.getData();
            }
        }
        if (requestCode == REQUEST_CODE_RECORDER_IMAGE && resultCode == Activity.RESULT_OK) {
            uri = imageUri;
        }
        // Below API 21 nothing is done here and any pending callback is left unanswered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            String filePath = uri != null ? FileUri.INSTANCE.getFilePathByUri(getActivity(), uri) : null;

            if (filePath != null && getActivity() != null && getActivity().getExternalCacheDir() != null) {
                // 将FileProvider路径前缀替换为外部缓存目录
                String rootPath = "/beta_external_files_path/com.dorletec.intelligent.preview/cache";
                // The replace removes a known provider path prefix, and the external cache
                // directory is then put in front; a path without that prefix is still prefixed,
                // for example "/a/b.jpg" becomes the cache path followed by "/a/b.jpg".
                String tempPath = filePath.replace(rootPath, "");
                filePath = getActivity().getExternalCacheDir().getAbsolutePath() + tempPath;
            }
            Uri uri2 = null;
            if (filePath != null) {
                File file = new File(filePath);
                uri2 = Uri.fromFile(file);
            }

            // The callback is answered even with null so the page's input is released, then
            // cleared so a later result cannot answer it twice.
            if (mFilePathCallback != null) {
                if (uri2 != null) {
                    mFilePathCallback.onReceiveValue(new Uri[]{uri2});
                } else {
                    mFilePathCallback.onReceiveValue(null);
                }
                mFilePathCallback = null;
            }
        }
    }


    /**
     * Starts a ten-second countdown (10 * 1000 ms, ticking each 1000 ms) whose end closes the
     * progress dialog; an existing timer is cancelled and restarted, so each call pushes the
     * deadline back by the full ten seconds.
     */
    private void startTime() {
        try {
            if (countDownTimer == null) {
                countDownTimer = new CountDownTimer(10 * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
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


}
