/*
 * Shows an app's flow tree as an indented list that can be expanded and collapsed, and attaches
 * right-key button menus and a floating-ball menu to it. initView and initData wire up the views,
 * prefetch the app's default platform buttons and ask the presenter for the root level.
 * onGetHomePlatformFlowList then inserts the returned nodes into mTopNodes, the rows the adapter
 * shows, and caches them in mAllNodes so that collapsed branches reopen without a new request. Row
 * taps expand, collapse or load children, while long presses and the title's add icon fetch
 * flow-level or platform-level buttons into shared lists that showRightPopupWindow and
 * showRightPopupWindowHandle turn into a TopRightListDialogFragment. isFirst, flowId, isPlatform
 * and netNum carry state from a request to its callback, so they must be set before each request,
 * and the selected app and flow are published through CoreLib's static fields.
 */
package dorletec.com.workmodule.activity;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProvider;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dorletec.com.workmodule.adapter.HostPlatFormChooseAdapter;
import dorletec.com.workmodule.adapter.PopWindowRvAdapter;
import dorletec.com.workmodule.contract.IHomePlatformFlowContract;
import dorletec.com.workmodule.infinitude.WorkFlowRightKeyListDialogFragment;
import dorletec.com.workmodule.newman.AcceptActivity;
import dorletec.com.workmodule.newman.presenter.HomePlatFormFlowListPresenter;
import dorletec.com.workmodule.viewmodel.SearchInfinitudeViewModel;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.FlowingRecordBean;
import com.zenvatra.corelib.bean.FrameworkContentBean;
import com.zenvatra.corelib.bean.MoveDesktopPlatFormBean;
import com.zenvatra.corelib.bean.MyInfinitudeBean;
import com.zenvatra.corelib.bean.SearchUserPlatformData;
import com.zenvatra.corelib.bean.TopRightContentBean;
import com.zenvatra.corelib.bean.work.FrameWorkListUtils;
import com.zenvatra.corelib.bean.work.RightHandButtonBean;
import com.zenvatra.corelib.bean.work.WorkMessageContentBean;
import com.zenvatra.corelib.bean.work.WorkMessageDataJsonBean;
import com.zenvatra.corelib.bean.yuanyuzhou.BoxNewList;
import com.zenvatra.corelib.bean.yuanyuzhou.MetaFirstAppButtonBean;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.http.RightKeyListNewWork;
import com.zenvatra.corelib.secret.CoreConstant;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.corelib.utils.router.RouteServiceManager;
import com.zenvatra.corelib.utils.router.provider.IPermissionService;
import com.zenvatra.corelib.utils.router.provider.IWorkRightKeyDialogService;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.infinitude.MetaTopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.infinitude.OnlyOneItemDealActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopLeftListDialogFragment;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.right.CircleNextRightKeyActivity;
import com.zenvatra.coreuimodule.base.top.SimpleMenuItemClickListener;
import com.zenvatra.coreuimodule.base.top.TopLeftListCreator;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils;
import com.zenvatra.coreuimodule.base.utils.DateChooseDialogUtils;
import com.zenvatra.coreuimodule.base.utils.ReplaceViewHelper;
import com.zenvatra.coreuimodule.base.utils.RightKeyClickUtils;
import com.zenvatra.coreuimodule.base.web.AndroidNewInterface;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.zenvatra.coreuimodule.base.widget.CommonTopMenuView;
import com.zenvatra.coreuimodule.base.widget.DividerDecoration;
import com.common.coreuimodule.R;
import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.anim.DefaultAnimator;
import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnFloatCallbacks;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.util.LogUtil;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/WorkModule/HomePlatFormFlowListActivity")
public class HomePlatFormFlowListActivity extends MyBaseRxActivity<HomePlatFormFlowListPresenter> implements IHomePlatformFlowContract.IView,
        MultiItemTypeAdapter.OnItemClickListener, HostPlatFormChooseAdapter.OnTransactionClickListener, View.OnClickListener {
    /**
     * Intent extra keys read back in initView and initData. startPage writes most of them, while
     * KEY_RIGHT_TYPE and the literal "useRight" integer extra are only read here.
     */
    public static final String KEY_TITLE = "key_title";
    public static final String KEY_APP_ID = "key_app_id";
    public static final String KEY_FLOW_ID = "key_flow_id";
    public static final String KEY_TYPE = "key_type";
    public static final String KEY_TYPES = "key_types";
    public static final String KEY_PAGETYPE = "key_page_type";
    public static final String KEY_USE_FLOW_ID = "key_use_flowId";//  是否使用当前的flowId  进行请求
    public static final String KEY_RIGHT_TYPE = "key_right_type";

    /**
     * Values captured from the tapped row. flowId is also the key onGetHomePlatformFlowList uses
     * to find the parent row for inserted children, and fromAppId and fromFlowId feed the
     * presenter's tree requests.
     */
    private String workId, sceneId, flowId, acceptanceUrl, previewUrl, fromAppId, fromFlowId, fromTitle;
    /**
     * App id and isShow flag of the row whose right-key menu operateTransaction opened last. The
     * quick-configuration entry passes them to the permission check and to WorkFastConfigActivity.
     */
    private String flowAppId;
    private String isShow;
    private HostPlatFormChooseAdapter mAdapter;

    private RelativeLayout new_top_search_ll;
    private RecyclerView mrlv;

    private TextView new_search_platform, new_search_time, new_search_type, new_search_search;
    private EditText new_search_keywords;

    /**
     * When true, the next onGetHomePlatformFlowList treats its list as a fresh root level and
     * appends it. That call resets the flag to false, so later responses are inserted under the
     * row whose id equals flowId.
     */
    private boolean isFirst;
    /**
     * mTopNodes holds the rows the adapter shows, in tree order with descendants directly after
     * their parent. mAllNodes accumulates every node received, so a collapsed branch can be
     * re-expanded from this cache.
     */
    private ArrayList<TopRightContentBean> mTopNodes, mAllNodes;
    /**
     * Framework header rows that group right-key buttons. initFrameworkListList rebuilds them on
     * every call, which also drops the hasChild flags that addListData sets.
     */
    private ArrayList<TopRightContentBean> frameworkList;
    private RecyclerView rv_upwindow;
    private CardView cv_searchinfinitude;

    private String dataJson;
    private String title;
    private CommonTopMenuView mCommonTopMenu;
    private EditText et_search;
    private SearchInfinitudeViewModel searchViewModel;
    private PopWindowRvAdapter popWindowRvAdapter;
    /**
     * Shared with PopWindowRvAdapter, so the observer refilling it in place plus
     * notifyDataSetChanged updates the suggestions without a new adapter.
     */
    private ArrayList<SearchUserPlatformData> searchList = new ArrayList<>();
    private boolean ptkbFlag = false; //判断是否包含平台库表 pkbp
    private boolean fromPageType;

    private String types;
    private String rightType;
    /**
     * 0 when the platform search was opened, 1 when the type chooser was. getMoveDesktopFlatForm
     * uses it to pick which label receives the chosen name.
     */
    private int clickId;
    /**
     * App id used when the search button reloads the tree. It is set by the search activity's
     * result or by the bottom-sheet choice, and it stays null until one of them runs.
     */
    private String mAppId;
    /**
     * Counts callback deliveries for the current right-key request. Each request resets it to 0,
     * and only the delivery that brings it to 1 is acted on, so a repeated callback does not open
     * the menu twice.
     */
    private Integer netNum = 0;
    /**
     * Read from the integer extra "useRight", defaulting to 0. When it equals 1, rightType
     * replaces types as the type sent to the right-key settings pages.
     */
    private Integer useRight;

    /**
     * @param activity
     * @param title        标题
     * @param fromAppId    appId
     * @param fromFlowId   flowId
     * @param type         type
     * @param fromPageType
     */
    public static void startPage(Activity activity, String title, String fromAppId, String fromFlowId, String type, boolean fromPageType, String fromKey) {
        // Builds the launch intent; "key_types" is the same string as KEY_TYPES. Without
        // KEY_USE_FLOW_ID, initData sends an empty flow id for the first tree request, so
        // fromFlowId is stored but not used for that first load.
        Intent intent = new Intent(activity, HomePlatFormFlowListActivity.class);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_APP_ID, fromAppId);
        intent.putExtra(KEY_FLOW_ID, fromFlowId);
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra(KEY_PAGETYPE, fromPageType);
        intent.putExtra("key_types", fromKey);
        activity.startActivity(intent);
    }

    /**
     * Same as the overload above plus KEY_USE_FLOW_ID. Passing true makes initData send fromFlowId
     * in the first tree request instead of an empty flow id.
     */
    public static void startPage(Activity activity, String title, String fromAppId, String fromFlowId, String type, boolean fromPageType, String fromKey, Boolean useFlowId) {
        Intent intent = new Intent(activity, HomePlatFormFlowListActivity.class);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_APP_ID, fromAppId);
        intent.putExtra(KEY_FLOW_ID, fromFlowId);
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra(KEY_PAGETYPE, fromPageType);
        intent.putExtra("key_types", fromKey);
        intent.putExtra(KEY_USE_FLOW_ID, useFlowId);
        activity.startActivity(intent);
    }

    protected void initView() {
        // Any failure while wiring the title's left-icon window is swallowed, so the rest of the
        // view setup still runs.
        try {
            CommonTitle commonTitle = findViewById(R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {

        }
        new_top_search_ll = findViewById(R.id.new_top_search_ll);
        mrlv = findViewById(R.id.rl_vw);

        new_search_platform = findViewById(R.id.new_search_platform);
        new_search_time = findViewById(R.id.new_search_time);
        new_search_type = findViewById(R.id.new_search_type);
        new_search_keywords = findViewById(R.id.new_search_keywords);
        new_search_search = findViewById(R.id.new_search_search);

        new_search_platform.setOnClickListener(this);
        new_search_time.setOnClickListener(this);
        new_search_type.setOnClickListener(this);
        new_search_search.setOnClickListener(this);
        // fromAppId must be read before initFragmentDialog, because its default right-key request
        // sends it as the appId.
        fromAppId = getIntent().getStringExtra(KEY_APP_ID);
        initFragmentDialog();

        // Serialises a message filter whose state list holds the single value 0 into dataJson.
        WorkMessageDataJsonBean bean = new WorkMessageDataJsonBean();
        bean.setState(Collections.singletonList(0));
        dataJson = GsonUtils.parseClassToJson(bean);

        RecyclerView rvFrameworks = findViewById(R.id.recyclerView);
        rvFrameworks.setLayoutManager(new LinearLayoutManager(this));
        rvFrameworks.addItemDecoration(new DividerDecoration(this));
        // The adapter holds mTopNodes itself, so every later change to that list only needs a
        // notifyDataSetChanged call.
        mTopNodes = new ArrayList<>();
        mAllNodes = new ArrayList<>();
        mAdapter = new HostPlatFormChooseAdapter(this, mTopNodes);
        rvFrameworks.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnTransactionClickListener(this);
        // The title's add icon opens the app-wide, platform-level right-key menu through onClick.
        ImageView iv_title_right = findViewById(R.id.iv_title_right);
        iv_title_right.setVisibility(View.VISIBLE);
        iv_title_right.setImageResource(R.drawable.icon_add);
        iv_title_right.setOnClickListener(this);
        mCommonTopMenu = findViewById(R.id.top_navigation);
        // The same listener handles back and home for both the top menu and the title bar.
        mCommonTopMenu.setOnMenuItemClickListener(simpleMenuItemClickListener);

        CommonTitle commonTitle = getCommonTitle();
        if (commonTitle != null) {
            commonTitle.setSimpleMenuItemClickListener(simpleMenuItemClickListener);
            // The title's search icon toggles the filter panel that holds the platform, time, type
            // and keyword controls.
            commonTitle.setClickSearchListener(new CommonTitle.ClickSearchListener() {
                @Override
                public void clickSearch() {
                    if (new_top_search_ll.getVisibility() == View.VISIBLE) {
                        new_top_search_ll.setVisibility(View.GONE);
                    } else {
                        new_top_search_ll.setVisibility(View.VISIBLE);
                    }

                }
            });
        }
        showSuspend();
    }

    /**
     * 显示悬浮球
     */
    private void showSuspend() {
        // Adds a draggable floating ball limited to this activity, placed at the bottom-right with
        // a vertical offset of -200 and snapping to a side when released. Tapping it dismisses the
        // shared TopRightListDialogFragment if that one is showing; otherwise it toggles the
        // floating-ball menu through initPopUpWindow.
        EasyFloat.with(this)
                .setLayout(R.layout.layout_suspend)
                .setShowPattern(ShowPattern.CURRENT_ACTIVITY)
                .setSidePattern(SidePattern.RESULT_SIDE)
                .setDragEnable(true)
                .setGravity(Gravity.RIGHT | Gravity.BOTTOM, 0, -200)
                .setAnimator(new DefaultAnimator())
                .setTag("voice")
                .registerCallbacks(new OnFloatCallbacks() {
                    @Override
                    public void createdResult(boolean isCreated, String msg, View view) {
                        if (isCreated) {
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // mTopRightListDialogFragment is a static reference, and
                                    // isShowFragment tells whether it is currently on screen.
                                    if (TopRightListDialogFragment.mTopRightListDialogFragment != null) {
                                        if (TopRightListDialogFragment.mTopRightListDialogFragment.isShowFragment) {
                                            TopRightListDialogFragment.mTopRightListDialogFragment.dismiss();
                                        } else {
                                            initPopUpWindow();
                                        }
                                    } else {
                                        initPopUpWindow();
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void show(View view) {
                        LogUtil.d("aijie", "show");
                    }

                    @Override
                    public void hide(View view) {
                        LogUtil.d("aijie", "hide");
                    }

                    @Override
                    public void dismiss() {
                        LogUtil.d("aijie", "dismiss");
                    }

                    @Override
                    public void touchEvent(View view, MotionEvent motionEvent) {

                    }

                    @Override
                    public void drag(View view, MotionEvent motionEvent) {

                    }

                    @Override
                    public void dragEnd(View view) {

                    }
                })
                .show();
    }

    /**
     * Fetches the floating-ball buttons for the given app and flow, converts them with level "3"
     * into BoxNewList items and shows them in the meta menu. A failed response leaves the list
     * empty, which ends in the same toast as an empty configuration.
     */
    private void initSuspendData(String appId, String flowId) {
        List<BoxNewList> jsRightData = new ArrayList<>();
        RightKeyListNewWork.getSuspendMetaThreeAppButtonBean(appId, flowId, (new RightKeyListNewWork.FloorRightKeyListNewWorkCallBack() {
            @Override
            public void listCallback(BaseModule<List<MetaFirstAppButtonBean>> baseModule) {
                if (baseModule.isSuccess()) {
                    ArrayList<BoxNewList> boxLists = AndroidNewInterface.initMetaFirstAppButtonBeanList(baseModule.getData(), "3");
                    jsRightData.clear();
                    jsRightData.addAll(0, boxLists);
                }
                if (jsRightData.size() > 0) {
                    changeTopRightListDialogFragment(jsRightData);
                } else {
                    UiUtil.showToast("暂未配置移动弹窗");
                }
            }
        }));
    }

    private TopRightListDialogFragment newTopRightListDialogFragment;
    private MetaTopRightListDialogFragment metaTopRightListDialogFragment = null;

    /**
     * Closes any common right-key list, then shows the meta menu with rightList. An existing meta
     * fragment is shown again if it is hidden and has its data replaced; otherwise a new one is
     * created and stored so later toggles reuse it. Any exception along the way is ignored.
     */
    private void changeTopRightListDialogFragment(List<BoxNewList> rightList) {
        try {
            TopRightListCreator.commonRightListDialogDisiss();
            if (newTopRightListDialogFragment != null && newTopRightListDialogFragment.getDialog() != null && newTopRightListDialogFragment.getDialog().isShowing()) {
                newTopRightListDialogFragment.show(getSupportFragmentManager(), "");
            }
            if (metaTopRightListDialogFragment != null) {
                if (!getMeTaRightFragmentShow(metaTopRightListDialogFragment)) {
                    metaTopRightListDialogFragment.show(getSupportFragmentManager(), "");
                }
                metaTopRightListDialogFragment.changeRightListDialogFragmentData(rightList);
            } else {
                metaTopRightListDialogFragment = getMetaTopRightListDialogFragment(rightList);
                metaTopRightListDialogFragment.show(getSupportFragmentManager(), "");
            }
        } catch (Exception e) {

        }
    }

    /**
     * True only when the fragment has a dialog that is showing and is not being removed, so a
     * dismissed or never-shown fragment counts as hidden.
     */
    private boolean getMeTaRightFragmentShow(MetaTopRightListDialogFragment metaTopRightListDialogFragment) {
        return metaTopRightListDialogFragment != null && metaTopRightListDialogFragment.getDialog() != null && metaTopRightListDialogFragment.getDialog().isShowing() && !metaTopRightListDialogFragment.isRemoving();
    }

    /**
     * Returns the cached fragment if one exists. A new fragment dismisses itself when an item
     * without children is tapped and stays open for items that have children.
     */
    private MetaTopRightListDialogFragment getMetaTopRightListDialogFragment(List<BoxNewList> rightList) {
        if (metaTopRightListDialogFragment != null) {
            return metaTopRightListDialogFragment;
        }
        MetaTopRightListDialogFragment dialogFragment = new MetaTopRightListDialogFragment(rightList);
        dialogFragment.itemClickListener = new MetaTopRightListDialogFragment.ItemClickListener() {
            @Override
            public void onItemClick(int pos, MyInfinitudeBean rightHandButtonBean) {
                // Items in this menu are the BoxNewList objects passed in, so the cast holds for
                // lists built by initSuspendData.
                BoxNewList boxNewList = (BoxNewList) rightHandButtonBean;
                if (!boxNewList.isHasChild()) {
                    dialogFragment.dismiss();
                }
            }
        };

        return dialogFragment;
    }

    /**
     * Toggles the meta menu once it exists. Before that, the first tap loads the menu's data for
     * fromAppId and the first cached node's id; if no nodes are loaded yet, the tap does nothing.
     */
    private void initPopUpWindow() {
        if (metaTopRightListDialogFragment != null) {
            if (!getMeTaRightFragmentShow(metaTopRightListDialogFragment)) {
                metaTopRightListDialogFragment.show(getSupportFragmentManager(), "");
            } else {
                metaTopRightListDialogFragment.dismiss();
            }
        } else {
            if (mAllNodes!=null&&mAllNodes.size() > 0) {
                initSuspendData(fromAppId, mAllNodes.get(0).getId());
            }
        }

    }

    /**
     * Right-key button lists: the working platform list for the whole app, the default platform
     * list prefetched by initFragmentDialog, and the flow list for the row operateTransaction
     * opened last. initFragmentDialog allocates all three and they are filled in place, so the
     * popup builders and the click handlers share the same objects.
     */
    private List<RightHandButtonBean> workPlatFormRightKeyList;
    private List<RightHandButtonBean> defaultWorkPlatFormRightKeyList;
    private List<RightHandButtonBean> workFLowRightKeyList;

    /**
     * Dispatches clicks from the title's add icon, the left title icon and the four search-panel
     * controls.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_title_right) {
            // Publishes the app with an empty flow id, because this menu is for the app as a
            // whole, and switches the popup into platform mode.
            CoreLib.platFormAppId = StringUtils.getNoEmptyText(fromAppId);
            CoreLib.platFormFlowId = "";
            isPlatform = true;

            // The shared menu may be null or already closed; the exception from dismissing it is
            // ignored.
            try {
                TopRightListDialogFragment.mTopRightListDialogFragment.dismiss();
            } catch (Exception e) {
            }
            // With cached defaults, the working list is emptied so that showRightPopupWindow
            // copies the defaults in instead of making a request.
            if (defaultWorkPlatFormRightKeyList.size() > 0) {
                workPlatFormRightKeyList.clear();
                showRightPopupWindow();
                return;
            }
            showProgress();
            workPlatFormRightKeyList.clear();
            IWorkRightKeyDialogService mWorkRightKeyDialogService = (IWorkRightKeyDialogService) RouteServiceManager
                    .provide("/WorkModule/WorkFirstRightKeyService");


            if (mWorkRightKeyDialogService != null) {
                if (useRight == 1) {

                } else {

                }
                // Without cached defaults, the platform buttons are fetched for the whole app. A
                // null or empty answer leaves the working list empty and still calls
                // showRightPopupWindow.
                Map<String, Object> map = new HashMap<>();
                map.put("appId", fromAppId);
                map.put("types", "");
                map.put("frameType", CoreConstant.RightKeyTypes.flowFrameType);
                RightKeyListNewWork.getPlatFormRightKey(map, new IWorkRightKeyDialogService.IWorkRightCallBack() {

                    @Override
                    public void onGetFirstRightKey(List<RightHandButtonBean> list) {
                        // Closes an open shared menu before the new buttons are shown.
                        if (newTopRightListDialogFragment != null) {
                            newTopRightListDialogFragment.dismiss();
                        }
                        workPlatFormRightKeyList.clear();
                        if (list != null && list.size() > 0) {
                            workPlatFormRightKeyList.addAll(list);
                        }
                        showRightPopupWindow();


                    }
                });
            }

        } else if (v.getId() == R.id.iv_title_left) {
            TopLeftListCreator.createCircleFriendLeftListDialog(this, true, getSupportFragmentManager());
        } else if (v.getId() == R.id.new_search_platform) {
            // Opens the search screen with REQUEST_SEARCH_CODE. onActivityResult writes the chosen
            // app into mAppId and onto the platform label.
            clickId = 0;
            CoreConstant.searchFrom = "6";
            ARouterUtils.getIMARouter().goSearchWithRequestActivity(this, REQUEST_SEARCH_CODE, fromAppId);
        } else if (v.getId() == R.id.new_search_time) {
            // Writes the picked date into the time label and closes the picker.
            DateChooseDialogUtils.showChoseDateDialog(this, new DateChooseDialogUtils.OnDateSelectedListener() {
                @Override
                public void onDateSelected(String selectDate) {
                    new_search_time.setText(selectDate);
                    DateChooseDialogUtils.dismissDialog();
                }
            }, false, false);
        } else if (v.getId() == R.id.new_search_type) {

            clickId = 1;
            setlxclick();
        } else if (v.getId() == R.id.new_search_search) {
            // Reloads the tree from the root for mAppId. isFirst makes the response append as root
            // rows, and both lists are cleared first so the old tree is not mixed into the new
            // one; fromFlowId is still passed as the flow id.
            isFirst = true;

            new_top_search_ll.setVisibility(View.GONE);
            if (mAllNodes!=null) {
                mAllNodes.clear();
            }
            mTopNodes.clear();

            mPresenter.getLeftMenuList(mAppId, fromFlowId, 0, fromPageType);

        }
    }

    /**
     * Shows a bottom dialog with three choices, each of which only changes the type label. The
     * fourth label is the cancel entry and gets no listener.
     */
    private void setlxclick() {
        CommonDialogUtils.showBottomChooseDialog("未发起", "进行中", "已完成", "取消", HomePlatFormFlowListActivity.this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new_search_type.setText("未发起");
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new_search_type.setText("进行中");
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new_search_type.setText("已完成");
            }
        });
    }

    /**
     * Request code that onActivityResult matches for the platform search screen.
     */
    private static final int REQUEST_SEARCH_CODE = 0x1;


    @Override
    public void getMoveDesktopFlatForm(List<MoveDesktopPlatFormBean> data) {
        CommonDialogUtils.showBottomRecyclerDialog(HomePlatFormFlowListActivity.this, data, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickId == 0) {
                    new_search_platform.setText(data.get((Integer) view.getTag()).getAppName());
                } else if (clickId == 1) {
                    new_search_type.setText(data.get((Integer) view.getTag()).getAppName());
                }
                mAppId = data.get((Integer) view.getTag()).getAppId();
            }
        });
    }

    @Override
    public void onUiEvent(UIEvent uiEvent) {
        super.onUiEvent(uiEvent);
        switch (uiEvent.getEvent()) {
            case "event_refresha_platform_flow":
                Object clickObj = uiEvent.getMessage();
                break;
            default:
                break;
        }
    }

    /**
     * Back runs the normal back handling and home opens the main screen.
     */
    private SimpleMenuItemClickListener simpleMenuItemClickListener = new SimpleMenuItemClickListener() {
        @Override
        public void onBackClick() {
            onBackPressed();
        }

        @Override
        public void onHomeClick() {
            super.onHomeClick();
            ARouterUtils.getMainARouter().goMainActivity(HomePlatFormFlowListActivity.this);
        }

        @Override
        public void onFinishClick() {
        }
    };

    /**
     * Selects which right-key list the popup shows and which list the item handlers index: true
     * means the app-wide platform list, false means the flow list of the tapped row.
     */
    private boolean isPlatform;

    /**
     * Builds and shows the right-key menu from the current mode's list. If the meta menu is
     * visible, it is closed instead, so a tap never stacks the two menus. An empty working
     * platform list is first filled from the defaults, which also makes later item taps index that
     * filled list.
     */
    private void showRightPopupWindow() {
        if (metaTopRightListDialogFragment != null && getMeTaRightFragmentShow(metaTopRightListDialogFragment)) {
            metaTopRightListDialogFragment.dismiss();
            return;
        }
        if (workPlatFormRightKeyList.size() == 0) {
            workPlatFormRightKeyList.addAll(defaultWorkPlatFormRightKeyList);
        }

        ArrayList<TopRightContentBean> rightList = new ArrayList<>();


        // Both platform branches build from the same list. In flow mode, an empty flow list falls
        // back to the platform list and flips isPlatform, so the item handler below looks
        // positions up in the list the menu was actually built from.
        if (isPlatform) {
            if (workPlatFormRightKeyList != null && workPlatFormRightKeyList.size() > 0) {
                addListData(workPlatFormRightKeyList, rightList);
            } else {
                addListData(workPlatFormRightKeyList, rightList);
            }
        } else {
            if (workFLowRightKeyList != null && workFLowRightKeyList.size() > 0) {
                addListData(workFLowRightKeyList, rightList);
            } else if (workPlatFormRightKeyList != null && workPlatFormRightKeyList.size() > 0) {
                addListData(workPlatFormRightKeyList, rightList);
                isPlatform = true;
            } else {
                addListData(workPlatFormRightKeyList, rightList);
            }
        }
        // The menu fragment is created once and afterwards only refreshed with the new rows; it is
        // shown again first if it had been closed.
        if (newTopRightListDialogFragment != null) {
            //判断fragment 是否显示
            if (!newTopRightListDialogFragment.isShowFragment) {
                newTopRightListDialogFragment.show(getSupportFragmentManager(), "");
                newTopRightListDialogFragment.updateFragment(rightList,false);
            } else {
                newTopRightListDialogFragment.updateFragment(rightList, true);
            }
        } else {
            newTopRightListDialogFragment = TopRightListDialogFragment.newFragment(rightList, "1");
            newTopRightListDialogFragment.useCurrent = 1;
            newTopRightListDialogFragment.show(getSupportFragmentManager(), "");
        }
        // Ends the progress indicator that onClick or operateTransaction showed before their
        // request.
        hideProgress();
        // The listener is set again on every call so it captures this call's rightList, which the
        // item handlers keep in step with the rows on screen.
        newTopRightListDialogFragment.setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
            @Override
            public void onLeftItemClick(int position, String data) {
                IPermissionService mIMRightKeySettingService = (IPermissionService) RouteServiceManager.provide("/IMModule/IMModuleRollUserPermissionService");
                switch (data) {
                    // The quick-configuration entry needs the roll permission for flowAppId. With
                    // it, WorkFastConfigActivity opens for the row last opened and this screen
                    // finishes; without it, an error is shown.
                    case "快捷配置":
                        //跳转到快捷配置页面
                        showProgress();
                        if (mIMRightKeySettingService != null) {
                            mIMRightKeySettingService.getUserRollPermission(flowAppId, new IPermissionService.IPermissionCallBack() {
                                @Override
                                public void isRollPermission(boolean isRollPermission) {
                                    hideProgress();
                                    if (isRollPermission) {
                                        String useType = types;
                                        if (useRight == 1) {
                                            useType = rightType;
                                        }
                                        WorkFastConfigActivity.startPage(HomePlatFormFlowListActivity.this, flowAppId, flowId, "", isShow, fromFlowId, fromTitle, fromPageType);
                                        finish();
                                    } else {
                                        showError(getString(R.string.CoreLibModule_error_roll_rightkey));
                                    }
                                }
                            });
                        }
                        break;
                    default:
                        // Other entries are resolved against the list that matches the current
                        // mode, using the tapped position in rightList.
                        if (isPlatform) {
                            parentClick(position, workPlatFormRightKeyList, rightList, newTopRightListDialogFragment, null);
                        } else {
                            parentClick(position, workFLowRightKeyList, rightList, newTopRightListDialogFragment, null);
                        }
                        break;
                }

            }
        });
    }

    /**
     * Variant of showRightPopupWindow used after a flow-level answer. It does no default fill, so
     * rightList stays empty when the chosen list is empty, and other taps go to parentClickHandle.
     */
    private void showRightPopupWindowHandle() {
        if (metaTopRightListDialogFragment != null && getMeTaRightFragmentShow(metaTopRightListDialogFragment)) {
            metaTopRightListDialogFragment.dismiss();
            return;
        }

        ArrayList<TopRightContentBean> rightList = new ArrayList<>();

        if (isPlatform) {
            if (workPlatFormRightKeyList != null && workPlatFormRightKeyList.size() > 0) {
                addListData(workPlatFormRightKeyList, rightList);
            }
        } else {
            if (workFLowRightKeyList != null && workFLowRightKeyList.size() > 0) {
                addListData(workFLowRightKeyList, rightList);
            } else if (workPlatFormRightKeyList != null && workPlatFormRightKeyList.size() > 0) {
                addListData(workPlatFormRightKeyList, rightList);
                isPlatform = true;
            }
        }
        if (newTopRightListDialogFragment != null) {
            //判断fragment 是否显示
            if (!newTopRightListDialogFragment.isShowFragment) {
                newTopRightListDialogFragment.show(getSupportFragmentManager(), "");
                newTopRightListDialogFragment.updateFragment(rightList,false);
            } else {
                newTopRightListDialogFragment.updateFragment(rightList, true);
            }
        } else {
            newTopRightListDialogFragment = TopRightListDialogFragment.newFragment(rightList, "1");
            newTopRightListDialogFragment.useCurrent = 1;
            newTopRightListDialogFragment.show(getSupportFragmentManager(), "");
        }
        hideProgress();
        newTopRightListDialogFragment.setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
            @Override
            public void onLeftItemClick(int position, String data) {
                IPermissionService mIMRightKeySettingService = (IPermissionService) RouteServiceManager.provide("/IMModule/IMModuleRollUserPermissionService");
                switch (data) {
                    case "快捷配置":
                        //跳转到快捷配置页面
                        showProgress();
                        if (mIMRightKeySettingService != null) {
                            mIMRightKeySettingService.getUserRollPermission(flowAppId, new IPermissionService.IPermissionCallBack() {
                                @Override
                                public void isRollPermission(boolean isRollPermission) {
                                    hideProgress();
                                    if (isRollPermission) {
                                        String useType = types;
                                        if (useRight == 1) {
                                            useType = rightType;
                                        }
                                        WorkFastConfigActivity.startPage(HomePlatFormFlowListActivity.this, flowAppId, flowId, "", isShow, fromFlowId, fromTitle, fromPageType);
                                        finish();
                                    } else {
                                        showError(getString(R.string.CoreLibModule_error_roll_rightkey));
                                    }
                                }
                            });
                        }
                        break;
                    default:
                        if (isPlatform) {
                            parentClickHandle(position, workPlatFormRightKeyList, rightList, newTopRightListDialogFragment);
                        } else {
                            parentClickHandle(position, workFLowRightKeyList, rightList, newTopRightListDialogFragment);
                        }
                        break;
                }

            }
        });
    }

    /**
     * 创建presenter
     *
     * @return
     */
    @Override
    protected HomePlatFormFlowListPresenter createPresenter() {
        return new HomePlatFormFlowListPresenter();
    }

    protected int getLayoutId() {
        return R.layout.activity_layout_title_and_recycleview_search;
    }

    @Override
    protected void initData() {
        super.initData();
        fromTitle = getIntent().getStringExtra(KEY_TITLE);
        // Only this exact title value turns on the app search box and the outside-touch handling
        // in dispatchTouchEvent.
        if (TextUtils.equals(fromTitle, "ptkb_jfwydkb")) {
            ptkbFlag = true;
            initPlatFormFlowListSearch();
        }
        rightType = getIntent().getStringExtra(KEY_RIGHT_TYPE);
        if (!TextUtils.isEmpty(fromTitle)) {
            setTitleCenter(fromTitle);
        }
        // isFirst makes the coming root response append its rows rather than insert them under a
        // row.
        isFirst = true;
        types = getIntent().getStringExtra("key_types");
        fromFlowId = getIntent().getStringExtra(KEY_FLOW_ID);
        fromYype = getIntent().getStringExtra(KEY_TYPE);
        fromPageType = getIntent().getBooleanExtra(KEY_PAGETYPE, false);
        // A missing extra gives 0, so the right-key settings pages then use types rather than
        // rightType.
        useRight = getIntent().getIntExtra("useRight", 0);
        // Unless the launcher asked for it, the first request sends an empty flow id, so the app's
        // tree is loaded from level 0.
        boolean useFlowId = getIntent().getBooleanExtra(KEY_USE_FLOW_ID, false);
        String fromFlowIds = "";
        if (useFlowId) {
            fromFlowIds = fromFlowId;
        }
        mPresenter.getLeftMenuList(fromAppId, fromFlowIds, 0, fromPageType);
        mCommonTopMenu.getMenuList();
    }

    /**
     * Sets up the app search box used only for the special title. Typed text is sent on the
     * keyboard's search action, results arrive through the view model's LiveData and open the
     * suggestion card, and clearing the text hides the card.
     */
    private void initPlatFormFlowListSearch() {
        //初始化数据的ViewModel
        searchViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()).create(SearchInfinitudeViewModel.class);
        //观察数据
        searchViewModel.getUserDataList().observe(this, new Observer<ArrayList<SearchUserPlatformData>>() {
            @Override
            public void onChanged(ArrayList<SearchUserPlatformData> searchUserPlatformData) {
                searchList.clear();
                searchList.addAll(searchUserPlatformData);
                showSearchUpWindow();
            }
        });
        //初始化数据
        et_search = findViewById(dorletec.com.workmodule.R.id.et_search);
        cv_searchinfinitude = findViewById(dorletec.com.workmodule.R.id.cv_searchinfinitude);
        rv_upwindow = findViewById(dorletec.com.workmodule.R.id.rv_upwindow);
        et_search.setVisibility(View.VISIBLE);

        //监听搜索键盘事件
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed. An empty box sends no query but still
                // consumes that action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Editable content = et_search.getText();
                    if (!TextUtils.isEmpty(content)) {
                        searchViewModel.queryUserData(content.toString());
                    }
                    return true;
                }
                return false;
            }
        });

        //输入框值改变事件
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the box hides the suggestion card; typing alone does not reopen it,
                // only a new result does.
                if (s == null || TextUtils.isEmpty(s)) {
                    cv_searchinfinitude.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Shows the suggestion card for the current searchList, creating the adapter on first use and
     * refreshing it afterwards. The current text is handed to the adapter only when it is not
     * empty.
     */
    private void showSearchUpWindow() {
        String keyString = et_search.getText().toString();
        if (popWindowRvAdapter == null) {
            RecyclerView rvPopupwindow = findViewById(dorletec.com.workmodule.R.id.rv_upwindow);
            rvPopupwindow.setLayoutManager(new LinearLayoutManager(this));
            popWindowRvAdapter = new PopWindowRvAdapter(this, searchList);
            if (!TextUtils.isEmpty(keyString)) {
                popWindowRvAdapter.setKeyString(keyString);
            }
            popWindowRvAdapter.setListener(new PopWindowRvAdapter.PopWindowRvListener() {
                @Override
                public void itemClick(int position, SearchUserPlatformData searchUserPlatformData) {
                    // Picking a suggested app switches the screen to that app and reloads its tree
                    // from the root with an empty flow id, clearing both node lists first.
                    cv_searchinfinitude.setVisibility(View.GONE);
                    fromAppId = searchUserPlatformData.getAppId();
                    fromFlowId = "";
                    isFirst = true;

                    mAllNodes.clear();
                    mTopNodes.clear();
                    mPresenter.getLeftMenuList(fromAppId, fromFlowId, 0, fromPageType);
                }
            });
            rvPopupwindow.setAdapter(popWindowRvAdapter);
        } else {
            if (!TextUtils.isEmpty(keyString)) {
                popWindowRvAdapter.setKeyString(keyString);
            }
            popWindowRvAdapter.notifyDataSetChanged();
        }
        if (cv_searchinfinitude.getVisibility() == View.GONE) cv_searchinfinitude.setVisibility(View.VISIBLE);
    }

    /**
     * Recreates frameworkList rather than clearing it, so header objects flagged by an earlier
     * addListData run are not reused.
     */
    private void initFrameworkListList() {
        frameworkList = new ArrayList<>();
        FrameWorkListUtils frameWorkListUtils = new FrameWorkListUtils();
        ArrayList<TopRightContentBean> frameworks = frameWorkListUtils.initFrameworkListList();
        frameworkList.addAll(frameworks);
    }

    private int y;

    @Override
    public void onTransactionClick(int pos) {
        TopRightContentBean bean = mTopNodes.get(pos);
        CoreLib.platFormAppId = StringUtils.getNoEmptyText(bean.getAppId());
        CoreLib.platFormFlowId = StringUtils.getNoEmptyText(bean.getId());
        operateTransaction(pos);
    }

    @Override
    public void onAcceptionClick(int pos) {
        TopRightContentBean bean = mTopNodes.get(pos);
        workId = bean.getWorkId();
        sceneId = bean.getSceneId();
        flowId = bean.getId();
        acceptanceUrl = bean.getFunUrl();
        previewUrl = bean.getFunUrl();
        String nodeId = bean.getNodeId();
        AcceptActivity.startPage(this, workId, sceneId, flowId, acceptanceUrl, previewUrl, "isFlow", nodeId);
    }

    @Override
    public void onFlowApply(int pos) {
        TopRightContentBean bean = mTopNodes.get(pos);
        String contentType = bean.getContentType();
        WorkMessageContentBean myMessageBean = GsonUtils.parseJsonWithGson(bean.getContent(), WorkMessageContentBean.class);
        if (myMessageBean != null) {
            //根据自定义消息类型 （contentType） 进行点击事件处理
            ARouterUtils.clickWorkMessage(contentType, myMessageBean);
        }
    }

    /**
     * Requests the children of bean one level below it. flowId must already hold bean's id so that
     * the response is inserted under it.
     */
    private void getList(TopRightContentBean bean) {
        mPresenter.getNextLeftMenuList(bean.getAppId(), bean.getId(), bean.getLevel() + 1, fromPageType);
    }

    /**
     * Handles a tap on a tree row; message-type rows are only selected. Leaves, and rows at level
     * 2 or deeper that are not expanded, have no group name and have isShow other than "1",
     * request their scene message flow. Other rows toggle between collapsed and expanded. If the
     * shared right-key menu is open, it is refreshed for the tapped row first.
     */
    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        mAdapter.setSelectItem(position);
        TopRightContentBean bean = mTopNodes.get(position);
        CoreLib.platFormAppId = StringUtils.getNoEmptyText(bean.getAppId());
        CoreLib.platFormFlowId = StringUtils.getNoEmptyText(bean.getId());
        if (bean.isCurrentMessageType()) {
            return;
        }
        int level = bean.getLevel();
        try {
            // A null shared menu or one without a dialog throws here; the exception is ignored and
            // the tap carries on.
            if (TopRightListDialogFragment.mTopRightListDialogFragment.getDialog().isShowing()) {
                showNewRightPopupWindow(position, mTopNodes.get(position));
            }
        } catch (Exception e) {
        }

        // && binds tighter than ||, so this reads: not expanded, and either (level 2 or more, no
        // group name, isShow not "1") or no children. Expanded rows and level-1 parents always
        // take the expand or collapse path.
        if (!bean.isExpanded() && (level >= 2 && TextUtils.isEmpty(bean.getGroupName()) && !TextUtils.equals(bean.getIsShow(), "1") || !bean.isHasChild())) {
            flowId = bean.getId();
            if (bean.isHasChild()) {
                // Rows with children send an empty node id, while leaves send their own nodeId.
                mPresenter.getSceneMsgFlowList("", bean.getSceneId(), bean.getId(), bean.getTempId(), bean.getLevel());
            } else {
                mPresenter.getSceneMsgFlowList(bean.getNodeId(), bean.getSceneId(), bean.getId(), bean.getTempId(), bean.getLevel());
            }
        } else {
            if (bean.isExpanded()) {
                bean.setExpanded(false);
                //收起孩子节点
                ArrayList<TopRightContentBean> tempTopNodes = new ArrayList<>();
                for (int i = position + 1; i < mTopNodes.size(); i++) {
                    int levelTop = bean.getLevel();
                    if (levelTop < mTopNodes.get(i).getLevel()) {
                        tempTopNodes.add(mTopNodes.get(i));
                    } else {
                        break;
                    }
                }
                mTopNodes.removeAll(tempTopNodes);
                mAdapter.notifyDataSetChanged();
            } else {
                //如果存在 二级节点，则查找此节点下的所有二级节点
                bean.setExpanded(true);
                int index = 1;
                boolean isExitChile = false;
                for (TopRightContentBean temp : mAllNodes) {
                    if (TextUtils.equals(temp.getParentId(), bean.getId())) {
                        temp.setExpanded(false);
                        mTopNodes.add(position + index, temp);//添加子节点
                        isExitChile = true;
                        index++;
                    }
                }
                // Nothing is cached under this row, so its children are fetched. flowId is set
                // first so that the response is inserted below this row, and fromAppId now points
                // at the row's app.
                if(!isExitChile){
                    flowId = bean.getId();
                    fromAppId = bean.getAppId();
                    getList(bean);
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Switches to flow mode and empties the flow list before reloading the menu for the tapped
     * row.
     */
    private void showNewRightPopupWindow(int position, TopRightContentBean topRightContentBean) {
        isPlatform = false;
        workFLowRightKeyList.clear();
        operateTransaction(position);
    }

    /**
     * Scans allTopNodes from the start for the first other row that is expanded and sits at the
     * clicked row's level or deeper. Its expanded flag is cleared on mTopNodes at that index, and
     * its consecutive deeper rows are removed from allTopNodes; the two refer to the same rows
     * when mTopNodes is passed in. With an empty mTopNodes or no such row, nothing changes.
     */
    private void removeOther(ArrayList<TopRightContentBean> allTopNodes, int clickPosition) {
        if (mTopNodes.size() <= 0) {
            return;
        }
        TopRightContentBean temp = mTopNodes.get(clickPosition);
        int levelTitle = -1;
        for (int j = 0; j < allTopNodes.size(); j++) {
            TopRightContentBean itemTopBean = allTopNodes.get(j);
            if (itemTopBean.getLevel() >= temp.getLevel() && itemTopBean.isExpanded() && j != clickPosition) {
                levelTitle = j;
                break;
            }
        }
        if (levelTitle >= 0) {
            TopRightContentBean tempTop = allTopNodes.get(levelTitle);
            if (tempTop.getLevel() < temp.getLevel()) return;
            mTopNodes.get(levelTitle).setExpanded(false);
            ArrayList<TopRightContentBean> tempTopNodes = new ArrayList<>();
            for (int j = levelTitle + 1; j < allTopNodes.size(); j++) {
                int levelB = tempTop.getLevel();
                if (levelB < allTopNodes.get(j).getLevel()) {
                    tempTopNodes.add(allTopNodes.get(j));
                } else {
                    break;
                }
            }
            allTopNodes.removeAll(tempTopNodes);
            mAdapter.notifyDataSetChanged();
        } else {
            return;
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        operateTransaction(position);
        return true;
    }

    /**
     * Loads the right-key menu for row pos. The row's app, id, isShow flag and name are stored
     * first because the quick-configuration entry and the fallback request read them later. A
     * non-null flow-level answer, even an empty one, is shown through showRightPopupWindowHandle.
     * A null answer falls back to the app's platform buttons, with the flow sent as smallflowId,
     * and is shown through showRightPopupWindow.
     */
    private void operateTransaction(int pos) {
        workPlatFormRightKeyList.clear();
        isPlatform = false;
        showProgress();
        flowAppId = mTopNodes.get(pos).getAppId();
        flowId = mTopNodes.get(pos).getId();
        isShow = mTopNodes.get(pos).getIsShow();
        title = mTopNodes.get(pos).getName();
        String buttonId = mTopNodes.get(pos).getButtonId();

        IWorkRightKeyDialogService mWorkRightKeyDialogService = (IWorkRightKeyDialogService) RouteServiceManager
                .provide("/WorkModule/WorkFirstRightKeyService");
        Integer rightFlag = useRight;
        // Reset so that the first callback of this request is the one that opens the menu.
        netNum = 0;
        if (mWorkRightKeyDialogService != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("appId", flowAppId);
            map.put("flowId", flowId);
            map.put("types", "");
            map.put("frameType", CoreConstant.RightKeyTypes.flowFrameType);
            RightKeyListNewWork.getFlowRightKey(map, new IWorkRightKeyDialogService.IWorkRightCallBack() {
                @Override
                public void onGetFirstRightKey(List<RightHandButtonBean> list) {
                    if (list != null) {
                        netNum++;
                        if (netNum == 1) {
                            workFLowRightKeyList.clear();
                            workFLowRightKeyList.addAll(list);
                            showRightPopupWindowHandle();
                        }
                    } else {
                        // Reset again so that the fallback request's first answer counts as the
                        // first.
                        netNum = 0;
                        Map<String, Object> map = new HashMap<String, Object>();
                        map.put("appId", fromAppId);
                        map.put("types", "");
                        map.put("smallflowId", flowId);
                        map.put("frameType", CoreConstant.RightKeyTypes.flowFrameType);
                        RightKeyListNewWork.getPlatFormRightKey(map,
                                new IWorkRightKeyDialogService.IWorkRightCallBack() {

                                    @Override
                                    public void onGetFirstRightKey(
                                            List<RightHandButtonBean> list) {
                                        netNum++;
                                        workPlatFormRightKeyList.clear();
                                        if (netNum == 1) {
                                            if (list != null && list.size() > 0) {
                                                workPlatFormRightKeyList.addAll(list);
                                            }
                                            // showRightPopupWindow fills from the defaults when
                                            // this answer left the working list empty.
                                            showRightPopupWindow();
                                        }
                                    }
                                });
                    }
                }
            });
        }
    }

    /**
     * 获取到流程列表
     *
     * @param frameworkContentBeanList 流程列表
     */
    @Override
    public void onGetHomePlatformFlowList(List<FrameworkContentBean> frameworkContentBeanList) {
        // Merges a level returned by the presenter into the tree. A root load appends and numbers
        // the rows, while a child load inserts them directly under the row whose id equals flowId
        // and numbers them from that row's order name. Every row is also cached in mAllNodes.
        int position = -1;
        int levelTitle = 0;
        int number = 0;
        // After the first load, the parent is looked up by flowId. If no row matches, position
        // stays -1 and the rows are appended like a root load.
        if (!isFirst) {
            for (int i = 0; i < mTopNodes.size(); i++) {
                if (TextUtils.equals(mTopNodes.get(i).getId(), flowId)) {
                    position = i;
                    levelTitle = mTopNodes.get(i).getLevel();
                    levelTitle++;
                    break;
                }
            }
        } else {
            // Resetting isFirst here means every later response is matched against flowId.
            isFirst = false;
        }
        // Default prefix for rows that come before any level-0 row in a root load. levelTitle is 0
        // on that path, so the prefix is "1".
        String orderName = String.valueOf(levelTitle + 1);
        if (frameworkContentBeanList != null && frameworkContentBeanList.size() > 0) {
            // A child load marks the parent as expanded and numbers its children from the parent's
            // order name.
            if (position != -1) {
                mTopNodes.get(position).setExpanded(true);
                orderName = mTopNodes.get(position).getCurrentOrderName();
            }
            int orderT = 1;
            for (FrameworkContentBean bean : frameworkContentBeanList) {
                TopRightContentBean temp = new TopRightContentBean();
                temp.setHasChild(bean.isHasChild());
                temp.setName(bean.getName());
                temp.setAppId(bean.getAppId());
                temp.setCount(bean.getCount());
                temp.setId(bean.getId());
                temp.setGroupId(bean.getGroupId());
                temp.setFunUrl(bean.getFunUrl());
                temp.setExpanded(bean.isExpanded());
                temp.setWorkId(bean.getWorkId());
                temp.setSceneId(bean.getSceneId());
                temp.setWorkType(bean.getWorkType());
                temp.setLevel(bean.getLevel());
                temp.setParentId(bean.getParentId());
                temp.setGroupName(bean.getGroupName());
                temp.setCreateHead(bean.getCreateHead());
                temp.setContent(bean.getContent());
                temp.setContentType(bean.getContentType());
                temp.setDataId(bean.getId());
                temp.setTempId(bean.getTempId());
                temp.setNodeId(bean.getNodeId());
                temp.setIsShow(bean.getIsShow());
                // Root-load numbering: each level-0 row takes the next whole number and resets
                // orderT, and deeper rows get prefix.(orderT - 1). Example: A(0), B(1), C(1), D(0)
                // become "1", "1.1", "1.2", "2".
                if (position == -1) {
                    if (bean.getLevel() == 0) {
                        orderName = String.valueOf(number + 1);
                        temp.setCurrentOrderName(orderName);
                        number = number + 1;
                        orderT = 1;
                    } else {
                        temp.setCurrentOrderName(orderName + "." + (orderT - 1));
                    }
                } else {
                    // Child-load numbering: a parent numbered "1.2" gives its children "1.2.1",
                    // "1.2.2" and so on.
                    temp.setCurrentOrderName(orderName + "." + orderT);
                }
                temp.setCurrentMessageType(bean.isCurrentMessageType());
                if (position == -1) {
                    mTopNodes.add(temp);
                } else {
                    // Children go in at position + orderT, so they keep the response order
                    // directly below the parent. Example: a parent at index 4 gets its children at
                    // indexes 5 and 6.
                    mTopNodes.add(position + orderT, temp);
                }
                orderT++;
                mAllNodes.add(temp);
            }
            // The rows have shifted, so the selected index is cleared rather than left pointing at
            // another row.
            mAdapter.setSelectItem(-1);
            //获取到数据后 移除界面空数据提示显示
            new ReplaceViewHelper(HomePlatFormFlowListActivity.this).removeView();
        } else if (mAllNodes.isEmpty() && mTopNodes.isEmpty()) {
            ReplaceViewHelper replaceViewHelper = new ReplaceViewHelper(HomePlatFormFlowListActivity.this);
            //展示 无数据提示view
            replaceViewHelper.toReplaceView(findViewById(R.id.fl_id), R.layout.layout_empty_view);
        }

    }

    @Override
    public void getFlowIdSearch(List<FlowingRecordBean.ListBean> listBeans) {

    }

    /**
     * Turns flow right-key entries into rows and shows them in a
     * WorkFlowRightKeyListDialogFragment; a null or empty list shows an error instead.
     */
    public void onGetFlowRightButtonList(List<FrameworkContentBean> frameworkContentBeans) {
        ArrayList<TopRightContentBean> beans = new ArrayList<>();
        if (frameworkContentBeans != null && frameworkContentBeans.size() > 0) {
            for (FrameworkContentBean w : frameworkContentBeans) {
                TopRightContentBean temp = new TopRightContentBean();
                temp.setName(w.getName());
                temp.setAppId(w.getAppId());
                temp.setButtonId(w.getButtonId());
                temp.setId(w.getId());
                beans.add(temp);
            }
            WorkFlowRightKeyListDialogFragment.newFragment(beans, y).show(getSupportFragmentManager(), "tag");
        } else {
            showError("暂未配置右键");
        }
    }

    @Override
    public void onMoreClick(int position) {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (TextUtils.equals(fromTitle, "ptkb_jfwydkb") && cv_searchinfinitude.getVisibility() == View.VISIBLE) {//判断是否包含平台库表 pkbp
                if (!inRangeOfBindView(cv_searchinfinitude, ev)) {
                    cv_searchinfinitude.setVisibility(View.GONE);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Checks whether the event falls inside the view's rectangle, edges included, comparing getX
     * and getY with the position from getLocationOnScreen. Example: a view at (0, 800) sized 1080
     * by 400 contains y values from 800 to 1200.
     */
    private boolean inRangeOfBindView(View noFindOutside, MotionEvent ev) {
        int[] point = new int[2];
        noFindOutside.getLocationOnScreen(point);
        int x = point[0];
        int y = point[1];
        if (ev.getX() < x || ev.getX() > (x + noFindOutside.getWidth())) {
            return false;
        }
        return ev.getY() >= y && ev.getY() <= (y + noFindOutside.getHeight());
    }


    /**
     * list本地数据解析
     *
     * @param rightKeyList
     * @param rightList
     */
    private void addListData(List<RightHandButtonBean> rightKeyList, ArrayList<TopRightContentBean> rightList) {
        // Builds the menu rows: the framework headers first, then each button that is not folded
        // under a header, all sorted by their numeric sort value.
        initFrameworkListList();
        for (TopRightContentBean frameworks : frameworkList) {
            rightList.add(frameworks);
        }
        for (RightHandButtonBean handButton : rightKeyList) {
            boolean isAddNode = true;

            // Buttons with priority "1" always get their own row. Others are folded under every
            // header whose typeList appears among their comma-separated type codes, and each such
            // header is marked as having children. Example: typeList "a,b" and a header of type
            // "b" put the button under that header. A button with an empty typeList stays a row of
            // its own.
            if (!TextUtils.equals(handButton.getPriority(), "1")) {
                isAddNode = true;
                for (TopRightContentBean node : frameworkList) {
                    if (!TextUtils.isEmpty(handButton.getTypeList())) {
                        List<String> typeCodes = Arrays.asList(handButton.getTypeList().split(","));
                        if (typeCodes.contains(node.getTypeList())) {
                            isAddNode = false;
                            node.setHasChild(true);
                        }
                    }
                }
            }

            if (isAddNode) {
                TopRightContentBean bean = new TopRightContentBean();
                bean.setAppId(handButton.getAppId());
                bean.setName(handButton.getButtonName());
                bean.setFunUrl(handButton.getRedirectUrl());
                bean.setVerticalUrl(handButton.getVerticalUrl());
                bean.setDescribe(handButton.getDescribes());
                bean.setButtonId(handButton.getButtonId());
                bean.setTypeList(handButton.getTypeList());
                bean.setSort(String.valueOf(handButton.getSort()));
                bean.setPriority(handButton.getPriority());
                // subordinate 1 makes the row count as having children, so a tap inserts its
                // fetched sub-buttons inline instead of opening a page.
                if (handButton.getSubordinate() == 1) {
                    bean.setHasChild(true);
                }
                rightList.add(bean);
            }

        }
        FrameWorkListUtils.removeEmptyFrameWork(frameworkList, rightList);
        // Empty sort values count as 0, and a non-numeric value throws NumberFormatException.
        // Collections.sort is stable, so rows with equal keys keep the order they were added in,
        // headers before buttons.
        Collections.sort(rightList, new Comparator<TopRightContentBean>() {
            @Override
            public int compare(TopRightContentBean o1, TopRightContentBean o2) {
                return (!TextUtils.isEmpty(o1.getSort()) ? Integer.parseInt(o1.getSort()) : 0) - (!TextUtils.isEmpty(o2.getSort()) ? Integer.parseInt(o2.getSort()) : 0);
            }
        });
    }


    //关联数据
    private void parentClick(Integer clickPosition, List<RightHandButtonBean> rightKeyList, List<TopRightContentBean> rightList,
                             TopRightListDialogFragment newTopRightListDialogFragment, TopLeftListDialogFragment leftListDialogFragment) {
        // Handles a tap on menu row clickPosition. A header with children inserts its folded
        // buttons on the first tap and passes later taps to changeDataList. Any other row is
        // matched to its button by buttonId: two settings descriptors open settings pages after a
        // permission check, and other buttons fetch their sub-buttons once and then expand inline,
        // open the next-level screen or run the button directly.
        Integer buttonPosition = clickPosition;
        TopRightContentBean temp = rightList.get(clickPosition);
        for (TopRightContentBean frameworks : frameworkList) {
            // Headers are recognised by name and type code. A header without children ignores the
            // tap, and headers never reach the button lookup below.
            if (TextUtils.equals(frameworks.getName(), temp.getName()) && TextUtils.equals(frameworks.getTypeList(), temp.getTypeList())) {
                if (frameworks.isHasChild()) {
                    // isMain 0 means the header has not been expanded yet. Only level-1,
                    // non-priority buttons whose type codes include the header's type are placed
                    // under it.
                    if (temp.getIsMain() == 0) {
                        temp.setIsMain(1);
                        ArrayList<TopRightContentBean> contentBeans = new ArrayList<>();
                        for (RightHandButtonBean bean : rightKeyList) {
                            String typeListCode = bean.getTypeList();
                            if (!TextUtils.isEmpty(typeListCode)) {
                                List<String> typeCodes = Arrays.asList(bean.getTypeList().split(","));
                                if (!TextUtils.equals("1", bean.getPriority())) {
                                    if (typeCodes.contains(temp.getTypeList())) {
                                        if (!TextUtils.isEmpty(typeListCode) && bean.getLevel() == 1) {
                                            TopRightContentBean contentBean = new TopRightContentBean();
                                            contentBean.setName(bean.getButtonName());
                                            contentBean.setAppId(bean.getAppId());
                                            contentBean.setFunUrl(bean.getRedirectUrl());
                                            contentBean.setVerticalUrl(bean.getVerticalUrl());
                                            contentBean.setDescribe(bean.getDescribes());
                                            contentBean.setButtonId(bean.getButtonId());
                                            contentBean.setTypeList(bean.getTypeList());
                                            if (bean.getSubordinate() == 1) {
                                                contentBean.setHasChild(true);
                                            }
                                            contentBeans.add(contentBean);
                                        }
                                    }
                                }
                            }
                        }
                        if (newTopRightListDialogFragment != null) {
                            // After inserting, rightList is reloaded from the fragment's rows so
                            // that later positions index what is on screen.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    newTopRightListDialogFragment.addDataList(clickPosition, contentBeans);
                                    rightList.clear();
                                    rightList.addAll(newTopRightListDialogFragment.mNewTopNodes);
                                }
                            });
                        }
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                newTopRightListDialogFragment.changeDataList(clickPosition);
                                rightList.clear();
                                rightList.addAll(newTopRightListDialogFragment.mNewTopNodes);
                            }
                        });
                    }
                }
                return;
            }
        }
        // If no button has this row's buttonId, buttonPosition keeps the row index, and that index
        // is used in rightKeyList.
        for (int i = 0; i < rightKeyList.size(); i++) {
            if (TextUtils.equals(rightKeyList.get(i).getButtonId(), temp.getButtonId())) {
                buttonPosition = i;
                break;
            }
        }
        RightHandButtonBean bean = rightKeyList.get(buttonPosition);
        // Right-key settings: if the user has the roll permission for fromAppId, opens the
        // settings page with types, or with rightType when useRight is 1.
        if (TextUtils.equals(bean.getDescribes(), "set_rightkey")) {
            IPermissionService mIMRightKeySettingService = (IPermissionService) RouteServiceManager.provide("/IMModule/IMModuleRollUserPermissionService");
            if (mIMRightKeySettingService != null) {
                mIMRightKeySettingService.getUserRollPermission(fromAppId, new IPermissionService.IPermissionCallBack() {
                    @Override
                    public void isRollPermission(boolean isRollPermission) {
                        hideProgress();
                        if (isRollPermission) {
                            String setTypes = types;
                            if (useRight == 1) {
                                setTypes = rightType;
                            }
                            ARouterUtils.getPersonalARouterUtils().MySetRightKeyActivity("右键平台", "", fromAppId, setTypes);
                        } else {
                            showError(getString(R.string.CoreLibModule_error_roll_rightkey));
                        }
                    }
                });
            }

        } else if (TextUtils.equals(bean.getDescribes(), "set_yjpz")) {
            IPermissionService mIMRightKeySettingService = (IPermissionService) RouteServiceManager.provide("/IMModule/IMModuleRollUserPermissionService");
            if (mIMRightKeySettingService != null) {
                mIMRightKeySettingService.getUserRollPermission(fromAppId, new IPermissionService.IPermissionCallBack() {
                    @Override
                    public void isRollPermission(boolean isRollPermission) {
                        hideProgress();
                        if (isRollPermission) {
                            String setTypes = types;
                            if (useRight == 1) {
                                setTypes = rightType;
                            }
                            ARouterUtils.getPersonalARouterUtils().MyNewPlatformRightKeyActivity("右键平台", fromAppId, "", "2");
                        } else {
                            showError(getString(R.string.CoreLibModule_error_roll_rightkey));
                        }
                    }
                });
            }
        } else {
            // First tap on this row: its sub-buttons are requested, and isMain is set to 1 after
            // the answer so later taps skip the request.
            if (temp.getIsMain() == 0) {

                netNum = 0;
                String setTypes = types;
                if (useRight == 1) {
                    setTypes = rightType;
                }
                CommonHttpUtils.getPlatFormAppButton(bean.getAppId(), "2", bean.getButtonId(), "", CoreConstant.RightKeyTypes.flowFrameType)
                        .subscribe(new MySubscribe<BaseModule<List<RightHandButtonBean>>>() {
                            @Override
                            public void onNext(BaseModule<List<RightHandButtonBean>> ListBaseModule) {
                                netNum++;
                                // Only the first delivery is handled, because netNum was reset
                                // just before the request.
                                if (netNum == 1) {
                                    // For a row with children, the fetched buttons are sorted by
                                    // sort and inserted under it. They are also appended to
                                    // rightKeyList so later taps on them can be found by buttonId.
                                    if (temp.isHasChild() && ListBaseModule.isSuccess() && ListBaseModule.getData() != null) {
                                        Collections.sort(ListBaseModule.getData(), new Comparator<RightHandButtonBean>() {
                                            @Override
                                            public int compare(RightHandButtonBean o1, RightHandButtonBean o2) {
                                                return o1.getSort() - o2.getSort();
                                            }
                                        });
                                        ArrayList<TopRightContentBean> contentBeans = new ArrayList<>();
                                        for (RightHandButtonBean bean : ListBaseModule.getData()) {
                                            TopRightContentBean contentBean = new TopRightContentBean();
                                            contentBean.setName(bean.getButtonName());
                                            contentBean.setAppId(bean.getAppId());
                                            contentBean.setVerticalUrl(bean.getVerticalUrl());
                                            contentBean.setFunUrl(bean.getRedirectUrl());
                                            contentBean.setVerticalUrl(bean.getVerticalUrl());
                                            contentBean.setDescribe(bean.getDescribes());
                                            contentBean.setButtonId(bean.getButtonId());
                                            contentBean.setTypeList(bean.getTypeList());
                                            if (bean.getSubordinate() == 1) {
                                                contentBean.setHasChild(true);
                                            }
                                            contentBeans.add(contentBean);
                                            rightKeyList.add(bean);
                                        }
                                        if (newTopRightListDialogFragment != null) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    newTopRightListDialogFragment.addDataList(clickPosition, contentBeans);
                                                    rightList.clear();
                                                    rightList.addAll(newTopRightListDialogFragment.mNewTopNodes);
                                                }
                                            });
                                        }
                                    } else {
                                        // A row without children opens the next-level screen when
                                        // the server has sub-buttons; otherwise the button runs,
                                        // through dealRightKeyClick first and
                                        // OnlyOneItemDealActivity when that returns false.
                                        if (ListBaseModule.isSuccess() && ListBaseModule.getData() != null && ListBaseModule.getData().size() > 0) {
                                            CircleNextRightKeyActivity.startPage(HomePlatFormFlowListActivity.this, bean.getName(), bean.getAppId(), bean.getButtonId(), "", "", "", bean.getFlowId(), "1", "");
                                        } else {
                                            if (!RightKeyClickUtils.dealRightKeyClick(HomePlatFormFlowListActivity.this, bean.getDescribes(),
                                                    bean.getRedirectUrl(), bean.getName(), "", "", "", null, bean)) {
                                                OnlyOneItemDealActivity.startPage(HomePlatFormFlowListActivity.this, bean);
                                            }
                                        }
                                    }
                                }
                                // isMain is set after every delivery, repeats included, so from
                                // now on taps use the cached state.
                                temp.setIsMain(1);
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                super.onError(throwable);
                                if (!RightKeyClickUtils.dealRightKeyClick(HomePlatFormFlowListActivity.this, bean.getDescribes(),
                                        bean.getRedirectUrl(), bean.getName(), "", "", "", null, bean)) {
                                    OnlyOneItemDealActivity.startPage(HomePlatFormFlowListActivity.this, bean);
                                }
                            }
                        });
            } else {
                // Later taps on rows with children go to changeDataList, while other rows run the
                // button directly.
                if (temp.isHasChild() || temp.getSubordinate() == 1) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            newTopRightListDialogFragment.changeDataList(clickPosition);
                            rightList.clear();
                            rightList.addAll(newTopRightListDialogFragment.mNewTopNodes);
                        }
                    });
                } else {
                    if (!RightKeyClickUtils.dealRightKeyClick(HomePlatFormFlowListActivity.this, bean.getDescribes(),
                            bean.getRedirectUrl(), bean.getName(), "", "", "", null, bean)) {
                        OnlyOneItemDealActivity.startPage(HomePlatFormFlowListActivity.this, bean);
                    }
                }
            }
        }
    }


    //关联数据
    private void parentClickHandle(Integer clickPosition, List<RightHandButtonBean> rightKeyList, List<TopRightContentBean> rightList,
                                   TopRightListDialogFragment newTopRightListDialogFragment) {
        // Same flow as parentClick for the menu built after a flow-level answer, with two
        // differences. A header's folded buttons are those with an empty buttonParentId rather
        // than level 1, and the settings descriptors get no special handling.
        Integer buttonPosition = clickPosition;
        TopRightContentBean temp = rightList.get(clickPosition);
        for (TopRightContentBean frameworks : frameworkList) {
            if (TextUtils.equals(frameworks.getName(), temp.getName()) && TextUtils.equals(frameworks.getTypeList(), temp.getTypeList())) {
                if (frameworks.isHasChild()) {
                    if (temp.getIsMain() == 0) {
                        temp.setIsMain(1);
                        ArrayList<TopRightContentBean> contentBeans = new ArrayList<>();
                        for (RightHandButtonBean bean : rightKeyList) {
                            String typeListCode = bean.getTypeList();
                            if (!TextUtils.isEmpty(typeListCode)) {
                                List<String> typeCodes = Arrays.asList(bean.getTypeList().split(","));
                                if (!TextUtils.equals("1", bean.getPriority())) {
                                    if (typeCodes.contains(temp.getTypeList())) {
                                        if (!TextUtils.isEmpty(typeListCode) && TextUtils.isEmpty(bean.getButtonParentId() )) {
                                            TopRightContentBean contentBean = new TopRightContentBean();
                                            contentBean.setName(bean.getButtonName());
                                            contentBean.setAppId(bean.getAppId());
                                            contentBean.setFunUrl(bean.getRedirectUrl());
                                            contentBean.setVerticalUrl(bean.getVerticalUrl());
                                            contentBean.setDescribe(bean.getDescribes());
                                            contentBean.setButtonId(bean.getButtonId());
                                            contentBean.setTypeList(bean.getTypeList());
                                            if (bean.getSubordinate() == 1) {
                                                contentBean.setHasChild(true);
                                            }
                                            contentBeans.add(contentBean);
                                        }
                                    }
                                }
                            }
                        }
                        if (newTopRightListDialogFragment != null) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    newTopRightListDialogFragment.addDataList(clickPosition, contentBeans);
                                    rightList.clear();
                                    rightList.addAll(newTopRightListDialogFragment.mNewTopNodes);
                                }
                            });
                        }
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                newTopRightListDialogFragment.changeDataList(clickPosition);
                                rightList.clear();
                                rightList.addAll(newTopRightListDialogFragment.mNewTopNodes);
                            }
                        });
                    }
                }
                return;
            }
        }
        for (int i = 0; i < rightKeyList.size(); i++) {
            if (TextUtils.equals(rightKeyList.get(i).getButtonId(), temp.getButtonId())) {
                buttonPosition = i;
                break;
            }
        }
        RightHandButtonBean bean = rightKeyList.get(buttonPosition);
        if (temp.getIsMain() == 0) {
            netNum = 0;
            String setTypes = types;
            if (useRight == 1) {
                setTypes = rightType;
            }
            CommonHttpUtils.getPlatFormAppButton(bean.getAppId(), "2", bean.getButtonId(), "", CoreConstant.RightKeyTypes.flowFrameType)
                    .subscribe(new MySubscribe<BaseModule<List<RightHandButtonBean>>>() {
                        @Override
                        public void onNext(BaseModule<List<RightHandButtonBean>> ListBaseModule) {
                            netNum++;
                            if (netNum == 1) {
                                if (temp.isHasChild() && ListBaseModule.isSuccess() && ListBaseModule.getData() != null) {
                                    Collections.sort(ListBaseModule.getData(), new Comparator<RightHandButtonBean>() {
                                        @Override
                                        public int compare(RightHandButtonBean o1, RightHandButtonBean o2) {
                                            return o1.getSort() - o2.getSort();
                                        }
                                    });
                                    ArrayList<TopRightContentBean> contentBeans = new ArrayList<>();
                                    for (RightHandButtonBean bean : ListBaseModule.getData()) {
                                        TopRightContentBean contentBean = new TopRightContentBean();
                                        contentBean.setName(bean.getButtonName());
                                        contentBean.setAppId(bean.getAppId());
                                        contentBean.setVerticalUrl(bean.getVerticalUrl());
                                        contentBean.setFunUrl(bean.getRedirectUrl());
                                        contentBean.setDescribe(bean.getDescribes());
                                        contentBean.setButtonId(bean.getButtonId());
                                        contentBean.setTypeList(bean.getTypeList());
                                        if (bean.getSubordinate() == 1) {
                                            contentBean.setHasChild(true);
                                        }
                                        contentBeans.add(contentBean);
                                        rightKeyList.add(bean);
                                    }
                                    if (newTopRightListDialogFragment != null) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                newTopRightListDialogFragment.addDataList(clickPosition, contentBeans);
                                                rightList.clear();
                                                rightList.addAll(newTopRightListDialogFragment.mNewTopNodes);
                                            }
                                        });
                                    }
                                } else {
                                    if (ListBaseModule.isSuccess() && ListBaseModule.getData() != null && ListBaseModule.getData().size() > 0) {
                                        CircleNextRightKeyActivity.startPage(HomePlatFormFlowListActivity.this, bean.getName(), bean.getAppId(), bean.getButtonId(), "", "", "", bean.getFlowId(), "1", "");
                                    } else {
                                        if (!RightKeyClickUtils.dealRightKeyClick(HomePlatFormFlowListActivity.this, bean.getDescribes(),
                                                bean.getRedirectUrl(), bean.getName(), "", "", "", null, bean)) {
                                            OnlyOneItemDealActivity.startPage(HomePlatFormFlowListActivity.this, bean);
                                        }
                                    }
                                }
                            }
                            temp.setIsMain(1);
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            super.onError(throwable);
                            if (!RightKeyClickUtils.dealRightKeyClick(HomePlatFormFlowListActivity.this, bean.getDescribes(),
                                    bean.getRedirectUrl(), bean.getName(), "", "", "", null, bean)) {
                                OnlyOneItemDealActivity.startPage(HomePlatFormFlowListActivity.this, bean);
                            }
                        }
                    });
        } else {
            if (temp.isHasChild() || temp.getSubordinate() == 1) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        newTopRightListDialogFragment.changeDataList(clickPosition);
                        rightList.clear();
                        rightList.addAll(newTopRightListDialogFragment.mNewTopNodes);
                    }
                });
            } else {
                if (!RightKeyClickUtils.dealRightKeyClick(HomePlatFormFlowListActivity.this, bean.getDescribes(),
                        bean.getRedirectUrl(), bean.getName(), "", "", "", null, bean)) {
                    OnlyOneItemDealActivity.startPage(HomePlatFormFlowListActivity.this, bean);
                }
            }
        }
    }

    /**
     * Value of the KEY_TYPE extra, stored by initData.
     */
    private String fromYype;

    /**
     * Prepares the right-key state before any tap: it rebuilds the headers, allocates the three
     * button lists and prefetches the app's platform buttons into the defaults used by the title's
     * add icon. A null or empty answer leaves the defaults empty, so that icon then makes its own
     * request.
     */
    private void initFragmentDialog() {
        initFrameworkListList();
        workPlatFormRightKeyList = new ArrayList<>();
        workFLowRightKeyList = new ArrayList<>();
        workPlatFormRightKeyList.clear();
        defaultWorkPlatFormRightKeyList = new ArrayList<>();
        Map<String, Object> map = new HashMap<>();
        map.put("appId", fromAppId);
        map.put("types", "");
        map.put("frameType", CoreConstant.RightKeyTypes.flowFrameType);
        RightKeyListNewWork.getPlatFormRightKey(map, new IWorkRightKeyDialogService.IWorkRightCallBack() {
            @Override
            public void onGetFirstRightKey(List<RightHandButtonBean> list) {
                // An answer that arrives while a menu is open closes that menu.
                if (newTopRightListDialogFragment != null) {
                    newTopRightListDialogFragment.dismiss();
                }
                defaultWorkPlatFormRightKeyList.clear();
                if (list != null && list.size() > 0) {
                    defaultWorkPlatFormRightKeyList.addAll(list);
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clears the globally published app and flow while this screen is not in front.
        CoreLib.platFormAppId = "";
        CoreLib.platFormFlowId = "";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the app id is restored; the flow id is published again when a row is tapped.
        CoreLib.platFormAppId = StringUtils.getNoEmptyText(fromAppId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only the platform search result is handled here. A cancelled search or missing data
        // leaves mAppId and the label unchanged.
        switch (requestCode) {
            case REQUEST_SEARCH_CODE:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        mAppId = data.getStringExtra("appId");
                        String appName = data.getStringExtra("appName");
                        new_search_platform.setText(appName);
                    }
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
