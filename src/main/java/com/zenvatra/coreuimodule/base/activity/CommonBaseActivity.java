/*
 * Supplies the scaffolding every screen inherits: a fixed start-up order of overridable hooks, a
 * title bar and refresh layout found by id, a load-more footer wrapper, one progress dialog, toast
 * and dialog messages, visibility shortcuts and guarded activity starts. Many members are aliases:
 * several fields point at the same SwipeRefreshLayout or LoadMoreFooterWrapper, and many methods
 * forward to a single worker, so subclasses can use whichever name they call. A picture flow keeps
 * the camera file path and a clip flag in fields between takePhoto and onActivityResult and sends
 * camera, gallery and clip results to onChoosePicResult. onDestroy emits into a BehaviorSubject to
 * end work bound with bind(), dismisses the dialog and unregisters from EventBus.
 */
package com.zenvatra.coreuimodule.base.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.common.coreuimodule.R;

import butterknife.ButterKnife;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.RxLifecycle;
import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.CameraUtils;
import com.zenvatra.corelib.utils.FileUtils;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.coreuimodule.base.clipimage.ClipImageActivity;
import com.zenvatra.coreuimodule.base.inter.IEnvironmentConfig;
import com.zenvatra.coreuimodule.base.language.contract.ILanguagePageContract;
import com.zenvatra.coreuimodule.base.language.presenter.LanguagePagePresenter;
import com.zenvatra.coreuimodule.base.rxpermission.RxPermissions;
import com.zenvatra.coreuimodule.base.top.SimpleMenuItemClickListener;
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.zenvatra.coreuimodule.base.adapter.LoadMoreFooterWrapper;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.List;
import java.util.Map;

import rx.subjects.BehaviorSubject;

/**
 * Base of the app's screens. onCreate runs beforeSetContentView, the layout of getLayoutId,
 * afterSetContentView, then the title bar (R.id.commonTitle) and pull-to-refresh
 * (R.id.swipe_refresh) wiring, the presenter (MyBaseRxActivity), initView/initViews/initListener(s)
 * and last initData, whose default asks loadData. UIEvents arrive in onUiEvent; the language map of
 * a page (getLanguageConstant) arrives in onGetPageLanguageConstant and backs getShowText.
 */
public abstract class CommonBaseActivity extends AppCompatActivity implements ILanguagePageContract.IView,
        LoadMoreWrapper.OnLoadMoreListener, IEnvironmentConfig {

    /** SharedPreferences key of the chosen text size level (default 1). */
    public static final String APP_TEXT_SIZE = "app_text_size";

    /**
     * Distinct request codes let onActivityResult route camera, gallery and clip results; they
     * must stay different from each other and from codes subclasses use.
     */
    private static final int REQUEST_BASE_TAKE_PHOTO = 0x7A01;
    private static final int REQUEST_BASE_CHOOSE_PIC = 0x7A02;
    private static final int REQUEST_BASE_CLIP = 0x7A03;

    /**
     * bind() ends subscriptions when this emits DESTROY; because a BehaviorSubject replays its
     * latest value, an observable bound after destruction ends at once.
     */
    private final BehaviorSubject<Integer> lifecycleSubject = BehaviorSubject.create();
    private static final int DESTROY = 1;

    protected CommonTitle commonTitle;
    /**
     * Null until onGetPageLanguageConstant delivers a map; getShowText passes it on as is, null
     * included.
     */
    protected Map<String, String> pageLanguageMap;
    /**
     * loadMoreWrapper is the field the hasMore methods update; initLoadMoreWrapper sets the six
     * fields below to the same object.
     */
    protected LoadMoreFooterWrapper loadMoreWrapper;
    protected LoadMoreFooterWrapper wrapperAdapter;
    protected LoadMoreFooterWrapper mWrapperAdapter;
    protected LoadMoreFooterWrapper loadMoreAdapter;
    protected LoadMoreFooterWrapper adapter;
    protected LoadMoreFooterWrapper recyclerAdapter;
    protected LoadMoreFooterWrapper baseAdapter;
    /**
     * Set by a page that came back (hasMore): until the first page is there, the footer of the
     * still-empty list asks for no second page.
     */
    protected boolean canLoadMore = false;
    /**
     * Always written together with canLoadMore; the two differ (false and true) only until the
     * first hasMore call.
     */
    protected boolean hasMore = true;
    /**
     * swipeRefresh is the field the refresh helpers act on; the three below are set to the same
     * view in initBaseViews and stay null when the layout has no R.id.swipe_refresh.
     */
    protected SwipeRefreshLayout swipeRefresh;
    protected SwipeRefreshLayout refreshLayout;
    protected SwipeRefreshLayout swipeRefreshLayout;
    protected SwipeRefreshLayout mRefreshLayout;
    protected boolean swipeBackEnable;

    /**
     * One dialog at a time; hideProgress nulls it so the next showProgress builds a new one with
     * its own message.
     */
    private Dialog progressDialog;
    /**
     * The file the camera writes to and whether to clip it, kept from takePhoto until the result
     * returns.
     */
    private String cameraPicturePath;
    private boolean clipPicture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate, where theme and window setup still take effect.
        beforeSetContentView();
        super.onCreate(savedInstanceState);
        int layoutId = getLayoutId();
        // With 0 no layout is set and ButterKnife binds nothing, so initBaseViews finds no title
        // or refresh view unless afterSetContentView set content.
        if (layoutId != 0) {
            setContentView(layoutId);
            ButterKnife.bind(this);
        }
        afterSetContentView(savedInstanceState);
        // The check avoids EventBus failing when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Intent data is read before views and the presenter are set up so both can use it;
        // initData runs last, once every view and listener exists.
        initIntentData();
        initBaseViews();
        setupPresenter();
        initView();
        initViews();
        initListener();
        initListeners();
        initData();
    }

    private void initBaseViews() {
        View title = findViewById(R.id.commonTitle);
        // instanceof also covers a null lookup, so layouts without the title leave commonTitle
        // null.
        if (title instanceof CommonTitle) {
            commonTitle = (CommonTitle) title;
            commonTitle.setSimpleMenuItemClickListener(new SimpleMenuItemClickListener() {
                @Override
                public void onHomeClick() {
                    // Runs the listener's default handling first, then the activity's own hook.
                    super.onHomeClick();
                    CommonBaseActivity.this.onHomeClick();
                }

                @Override
                public void onBackClick() {
                    CommonBaseActivity.this.onBackClick();
                }

                @Override
                public void onFinishClick() {
                    CommonBaseActivity.this.onFinishClick();
                }
            });
        }
        View refresh = findViewById(R.id.swipe_refresh);
        if (refresh instanceof SwipeRefreshLayout) {
            swipeRefresh = (SwipeRefreshLayout) refresh;
            refreshLayout = swipeRefresh;
            swipeRefreshLayout = swipeRefresh;
            mRefreshLayout = swipeRefresh;
            // A pull goes onLayoutRefresh, onRefreshData, onRefresh, reloadData in turn;
            // overriding any step without calling on replaces the steps after it.
            swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    onLayoutRefresh();
                }
            });
        }
    }

    /** Presenter creation point used by MyBaseRxActivity; runs before initView. */
    protected void setupPresenter() {
    }

    protected int getLayoutId() {
        return 0;
    }

    protected void beforeSetContentView() {
    }

    protected void afterSetContentView(Bundle savedInstanceState) {
    }

    protected void initIntentData() {
    }

    protected void initView() {
    }

    protected void initViews() {
    }

    protected void initListener() {
    }

    protected void initListeners() {
    }

    /**
     * The default only calls loadData; an override that skips super skips loadData too.
     */
    protected void initData() {
        loadData();
    }

    protected void loadData() {
    }

    // ---- pull to refresh and load more ----

    protected void onLayoutRefresh() {
        onRefreshData();
    }

    protected void onRefreshData() {
        onRefresh();
    }

    protected void onRefresh() {
        reloadData();
    }

    protected void reloadData() {
    }

    /**
     * Does nothing when the layout has no refresh view.
     */
    public void hideRefresh() {
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
    }

    protected void finishRefresh() {
        hideRefresh();
    }

    /** Turns pull-to-refresh off for screens whose layout has one but do not reload. */
    protected void disableRefresh() {
        if (swipeRefresh != null) {
            swipeRefresh.setEnabled(false);
        }
    }

    /**
     * The wrapper shows view_load_more_coreui as footer and calls this activity for more pages; it
     * is the adapter the hasMore methods update, so it is what the RecyclerView should show.
     * Calling again replaces every alias with a new wrapper.
     */
    protected void initLoadMoreWrapper(RecyclerView.Adapter adapter) {
        loadMoreWrapper = new LoadMoreFooterWrapper(adapter);
        loadMoreWrapper.setLoadMoreView(R.layout.view_load_more_coreui);
        loadMoreWrapper.setOnLoadMoreListener(this);
        wrapperAdapter = loadMoreWrapper;
        mWrapperAdapter = loadMoreWrapper;
        loadMoreAdapter = loadMoreWrapper;
        this.adapter = loadMoreWrapper;
        recyclerAdapter = loadMoreWrapper;
        baseAdapter = loadMoreWrapper;
    }

    /**
     * This and the five methods below are other names for initLoadMoreWrapper.
     */
    protected void initAdapter(RecyclerView.Adapter adapter) {
        initLoadMoreWrapper(adapter);
    }

    protected void wrapAdapter(RecyclerView.Adapter adapter) {
        initLoadMoreWrapper(adapter);
    }

    protected void setupAdapter(RecyclerView.Adapter adapter) {
        initLoadMoreWrapper(adapter);
    }

    protected void setLoadMoreAdapter(RecyclerView.Adapter adapter) {
        initLoadMoreWrapper(adapter);
    }

    protected void setupLoadMoreAdapter(RecyclerView.Adapter adapter) {
        initLoadMoreWrapper(adapter);
    }

    protected void initLoadMore(RecyclerView.Adapter adapter) {
        initLoadMoreWrapper(adapter);
    }

    /**
     * Empty by default; the footer wrapper calls it as the load-more listener, so paging screens
     * override it to fetch the next page.
     */
    @Override
    public void onLoadMoreRequested() {
    }

    /**
     * Records whether another page can be loaded (onLoadMoreRequested reads canLoadMore), shows or
     * hides the load-more footer and shows the page just added to the list.
     */
    protected void hasMore(boolean more) {
        // Both flags and the wrapper get the same value, then the whole list redraws so new rows
        // and the footer state appear together.
        canLoadMore = more;
        hasMore = more;
        if (loadMoreWrapper != null) {
            loadMoreWrapper.setLoadOver(more);
            loadMoreWrapper.notifyDataSetChanged();
        }
    }

    /**
     * This and the five methods below forward to updateLoadState, which always redraws the list.
     */
    protected void setLoadMoreEnable(boolean more, List list) {
        updateLoadState(more, list);
    }

    protected void setRefreshState(boolean more, List list) {
        updateLoadState(more, list);
    }

    protected void updateFooter(boolean more, List list) {
        updateLoadState(more, list);
    }

    protected void updateLoadMore(boolean more, List list) {
        updateLoadState(more, list);
    }

    protected void setLoadMore(boolean more, List list) {
        updateLoadState(more, list);
    }

    protected void setLoadMoreState(boolean more, List list) {
        updateLoadState(more, list);
    }

    protected void updateLoadState(boolean more, List list) {
        hasMore(more, list, true);
    }

    /**
     * Records whether another page can be loaded and shows or hides the load-more footer; notify
     * redraws the list at once.
     */
    protected void hasMore(boolean more, List list) {
        hasMore(more, list, true);
    }

    protected void hasMore(boolean more, List list, boolean notify) {
        canLoadMore = more;
        hasMore = more;
        if (loadMoreWrapper != null) {
            loadMoreWrapper.setLoadOver(more);
            // With notify false the flags and footer state still change, leaving the adapter
            // notification to the caller.
            if (notify) loadMoreWrapper.notifyDataSetChanged();
        }
    }

    /**
     * Sets a vertical LinearLayoutManager only; the caller still sets the adapter.
     */
    public void initCommonRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    // ---- title bar ----

    public CommonTitle getCommonTitle() {
        // Looked up lazily so calls before initBaseViews still find the title; stays null in
        // layouts without R.id.commonTitle.
        if (commonTitle == null) {
            View title = findViewById(R.id.commonTitle);
            if (title instanceof CommonTitle) {
                commonTitle = (CommonTitle) title;
            }
        }
        return commonTitle;
    }

    public void setTitleCenter(String title) {
        if (getCommonTitle() != null) {
            getCommonTitle().setTitleCenter(title);
        }
    }

    /**
     * Resolves the resource and reuses the String overload, so the null-title check lives in one
     * place.
     */
    public void setTitleCenter(int titleRes) {
        setTitleCenter(getString(titleRes));
    }

    protected void setTitleText(String title) {
        setTitleCenter(title);
    }

    protected void setTitleText(int titleRes) {
        setTitleCenter(titleRes);
    }

    protected void setCenterTitle(int titleRes) {
        setTitleCenter(titleRes);
    }

    protected void setTopTitle(int titleRes) {
        setTitleCenter(titleRes);
    }

    public void showBack() {
        if (getCommonTitle() != null) {
            getCommonTitle().showBack(true);
        }
    }

    /** Gives a status-bar placeholder view the height of the status bar and a colour. */
    protected void initStatusView(View statusView, int color) {
        // A null view is ignored; a non-null one must already have layout params, as an inflated
        // view does.
        if (statusView == null) return;
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // The same lookup as StatusBarUtil.getStatusBarHeight: 0 when the platform defines no
        // status_bar_height.
        statusView.getLayoutParams().height = id > 0 ? getResources().getDimensionPixelSize(id) : 0;
        statusView.setBackgroundColor(color);
        // Changing the params object alone does not relayout; requestLayout applies the new
        // height.
        statusView.requestLayout();
    }

    protected boolean isApiLevelAtLeast(int level) {
        return android.os.Build.VERSION.SDK_INT >= level;
    }

    public void onBackClick() {
        onBackPressed();
    }

    public void onHomeClick() {
    }

    /** The top menu's finish entry: the screen's own finish step. */
    public void onFinishClick() {
        onClickTopMenuFinish();
    }

    protected void onClickTopMenuFinish() {
    }

    public void goMainActivity() {
        ARouterUtils.getMainARouter().goMainActivity(this);
    }

    public void setSwipeBackEnable(boolean enable) {
        swipeBackEnable = enable;
    }

    // ---- language ----

    public void getLanguageConstant(String page) {
        // A new presenter per call; the map arrives later through onGetPageLanguageConstant, so
        // until then getShowText works with a null map.
        LanguagePagePresenter presenter = new LanguagePagePresenter();
        presenter.attachView(this);
        presenter.getPageLanguage(page);
    }

    @Override
    public void onGetPageLanguageConstant(Map<String, String> constantsMap) {
        // A null answer keeps the map from an earlier call instead of clearing it.
        if (constantsMap != null) {
            pageLanguageMap = constantsMap;
        }
    }

    public String getShowText(String defaultText, String key) {
        return StringUtils.getShowText(defaultText, key, pageLanguageMap);
    }

    /** Shows a page-language text on a view; an empty text leaves the view's own text. */
    public void setText(android.widget.TextView view, String text) {
        if (view != null && !TextUtils.isEmpty(text)) {
            view.setText(text);
        }
    }

    // ---- events ----

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUiEvent(UIEvent event) {
        // Only the environment-change event is handled here, on the main thread; other UIEvents
        // are ignored by this base.
        if (TextUtils.equals(event.getEvent(), "event_environment_version_changed")) {
            onEnvironmentChanged();
        }
    }

    @Override
    public void onEnvironmentChanged() {
    }

    // ---- BaseView ----

    @Override
    public void showProgress() {
        showProgress("");
    }

    public void showProgress(String message) {
        // No dialog is shown once the activity is finishing, where showing one can fail with a
        // window error.
        if (isFinishing()) {
            return;
        }
        // An existing dialog is reused with its first message: showProgress("A") then
        // showProgress("B") still shows A; newshowProgress drops the dialog first so B appears.
        if (progressDialog == null) {
            progressDialog = TextUtils.isEmpty(message) ? CommonDialogUtils.getProgressDialog(this)
                    : CommonDialogUtils.getProgressDialog(this, message);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void showProgress(int messageRes) {
        showProgress(getString(messageRes));
    }

    public void newshowProgress(String message) {
        hideProgress();
        showProgress(message);
    }

    protected void showProgressMessage(String message) {
        newshowProgress(message);
    }

    protected void showProgressMessage(int messageRes) {
        newshowProgress(getString(messageRes));
    }

    protected void showProgressWithText(String message) {
        newshowProgress(message);
    }

    protected void showProgressWithText(int messageRes) {
        newshowProgress(getString(messageRes));
    }

    protected void showLoading(int messageRes) {
        newshowProgress(getString(messageRes));
    }

    protected void showProgressDialog(int messageRes) {
        newshowProgress(getString(messageRes));
    }

    @Override
    public void hideProgress() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Nulling the field makes the next showProgress build a fresh dialog, which is how a
            // new message takes effect.
            progressDialog = null;
        }
    }

    @Override
    public void showError(String error) {
        // Empty or null text shows nothing; showMessage, showSuccessMessage and showResultMessage
        // all end in this toast.
        if (!TextUtils.isEmpty(error)) {
            UiUtil.showToast(error);
        }
    }

    protected void showMessage(String message) {
        showError(message);
    }

    protected void showSuccessMessage(String message) {
        showError(message);
    }

    protected void showResultMessage(String message) {
        showError(message);
    }

    protected void showTipDialog(String message) {
        showOnlyConfirmDialog(message);
    }

    protected void showOnlyConfirmDialog(String message) {
        // A single-button dialog with no action on confirm.
        CommonDialogUtils.showOnlyConfirmDialog(this, message, null);
    }

    @Override
    public <T> LifecycleTransformer<T> bind() {
        // Observables composed with this end when onDestroy emits DESTROY.
        return RxLifecycle.bindUntilEvent(lifecycleSubject, DESTROY);
    }

    // ---- views ----

    public void visible(View... views) {
        setVisibility(View.VISIBLE, views);
    }

    public void gone(View... views) {
        setVisibility(View.GONE, views);
    }

    public void invisible(View... views) {
        setVisibility(View.INVISIBLE, views);
    }

    protected void showViews(View... views) {
        visible(views);
    }

    protected void hideViews(View... views) {
        gone(views);
    }

    protected void setViewsVisible(View... views) {
        visible(views);
    }

    protected void setViewsGone(View... views) {
        gone(views);
    }

    protected void setViewsInvisible(View... views) {
        invisible(views);
    }

    protected void visibleViews(View... views) {
        visible(views);
    }

    protected void goneViews(View... views) {
        gone(views);
    }

    protected void invisibleViews(View... views) {
        invisible(views);
    }

    protected void enableViews(View... views) {
        for (View view : views) {
            if (view != null) view.setEnabled(true);
        }
    }

    protected void disableViews(View... views) {
        for (View view : views) {
            if (view != null) view.setEnabled(false);
        }
    }

    private static void setVisibility(int visibility, View... views) {
        // A null array and null entries are skipped, so views missing from a layout can be passed
        // without a check.
        if (views == null) return;
        for (View view : views) {
            if (view != null) view.setVisibility(visibility);
        }
    }

    // ---- starting screens ----

    public void commonStartActivity(Intent intent) {
        // A missing target app shows a toast instead of throwing ActivityNotFoundException.
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            UiUtil.showToast(R.string.coreui_no_app_to_open);
        }
    }

    public void openActivity(Intent intent) {
        commonStartActivity(intent);
    }

    protected void jumpTo(Intent intent) {
        commonStartActivity(intent);
    }

    protected void launchActivity(Intent intent) {
        commonStartActivity(intent);
    }

    /** True when the device runs at least the given API level. */
    protected boolean isCompatible(int apiLevel) {
        return android.os.Build.VERSION.SDK_INT >= apiLevel;
    }

    protected void launchActivity(Class<? extends Activity> clazz) {
        commonStartActivity(new Intent(this, clazz));
    }

    // ---- pictures: camera or gallery, optionally clipped, delivered to onChoosePicResult ----

    protected void choosePicture() {
        // Storage read permission comes first; a refusal opens the settings prompt instead of the
        // picker.
        new RxPermissions(this).request(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new MySubscribe<Boolean>() {
            @Override
            public void onNext(Boolean granted) {
                if (granted) {
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("image/*");
                    try {
                        startActivityForResult(intent, REQUEST_BASE_CHOOSE_PIC);
                    } catch (ActivityNotFoundException e) {
                        UiUtil.showToast(R.string.coreui_no_app_to_open);
                    }
                } else {
                    CommonDialogUtils.showSetPermissionDialog(CommonBaseActivity.this, getString(R.string.choosePicPermissionTip));
                }
            }
        });
    }

    /** Album / camera / cancel sheet with the given labels; the picture reaches onChoosePicResult. */
    protected void showChosePicDialog(String album, String camera, String cancel) {
        // The camera choice always clips square; the album choice clips in onActivityResult.
        CommonDialogUtils.showChoosePicDialog(this, album, camera, cancel, v -> requestTakePicPermissions(true), v -> choosePicture());
    }

    protected void requestTakePicPermissions(final boolean clip) {
        new RxPermissions(this).request(Manifest.permission.CAMERA).subscribe(new MySubscribe<Boolean>() {
            @Override
            public void onNext(Boolean granted) {
                if (granted) {
                    takePhoto(clip);
                } else {
                    CommonDialogUtils.showSetPermissionDialog(CommonBaseActivity.this, getString(R.string.takePicPermissionTip));
                }
            }
        });
    }

    /**
     * Opens the camera; the picture is clipped square first when clip is true.
     */
    protected void takePhoto(boolean clip) {
        // Creates the picture folder if needed and returns without opening the camera when it
        // cannot be made.
        File fold = new File(CoreLib.getfilepath("图片"));
        if (!fold.exists() && !fold.mkdirs()) return;
        // A timestamped name gives each photo its own file; the path and clip flag are stored
        // before the camera starts so onActivityResult can find the picture.
        File file = new File(fold, System.currentTimeMillis() + ".jpg");
        cameraPicturePath = file.getAbsolutePath();
        clipPicture = clip;
        try {
            CameraUtils.openCamera(this, REQUEST_BASE_TAKE_PHOTO, file);
        } catch (ActivityNotFoundException e) {
            UiUtil.showToast(R.string.camera_not_prepared);
        }
    }

    protected void onChoosePicResult(String path, Uri uri) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results stop here; a subclass overriding this must call super for
        // the picture flow to run.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        // cameraPicturePath is null when takePhoto never ran, so a camera result without it is
        // ignored.
        if (requestCode == REQUEST_BASE_TAKE_PHOTO && cameraPicturePath != null) {
            if (clipPicture) {
                clipPicture(cameraPicturePath);
            } else {
                onChoosePicResult(cameraPicturePath, Uri.fromFile(new File(cameraPicturePath)));
            }
        } else if (requestCode == REQUEST_BASE_CHOOSE_PIC && data != null && data.getData() != null) {
            // Gallery picks are always clipped square; a URI that FileUtils.getPath cannot turn
            // into a path is dropped.
            String path = FileUtils.getPath(this, data.getData());
            if (!TextUtils.isEmpty(path)) {
                clipPicture(path);
            }
        } else if (requestCode == REQUEST_BASE_CLIP && data != null) {
            // The clipped file's path comes back under ClipImageActivity.RESULT_PATH and is handed
            // on with a file URI.
            String path = data.getStringExtra(ClipImageActivity.RESULT_PATH);
            if (!TextUtils.isEmpty(path)) {
                onChoosePicResult(path, Uri.fromFile(new File(path)));
            }
        }
    }

    private void clipPicture(String path) {
        // Every clip writes to the same cache file, so a later clip overwrites the earlier result;
        // copy it if it must be kept.
        String output = new File(getCacheDir(), "croppedAvatar.jpg").getAbsolutePath();
        // An aspect of 1 by 1 gives a square crop.
        ClipImageActivity.prepare().aspectX(1).aspectY(1).inputPath(path).outputPath(output)
                .startForResult(this, REQUEST_BASE_CLIP);
    }

    @Override
    protected void onDestroy() {
        // DESTROY is emitted before super.onDestroy so bound Rx work stops first, and the dialog
        // is dismissed so its window does not leak.
        lifecycleSubject.onNext(DESTROY);
        hideProgress();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
