/*
 * Supplies the common page plumbing that subclasses fill in through hook methods. Set-up runs once
 * per instance in onViewCreated, guarded by isPrepared, which also gates the visibility callbacks.
 * Picture choosing is a chain of activity results keyed by three request codes: camera (clipped
 * only on request) or gallery (always clipped), then the square clip screen, then
 * onChoosePicResult. Progress dialogs go to a CommonBaseActivity host when there is one, else to a
 * dialog of its own. The fragment stays registered with EventBus from set-up until onDestroy,
 * which also emits DESTROY so every stream composed with bind() ends.
 */
package com.zenvatra.coreuimodule.base.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.coreuimodule.R;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.RxLifecycle;
import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.BaseControlBean;
import com.zenvatra.corelib.bean.BaseFrameBean;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.FileUtils;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.clipimage.ClipImageActivity;
import com.zenvatra.coreuimodule.base.inter.BaseFramePresenter;
import com.zenvatra.coreuimodule.base.inter.IBaseFrameContract;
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

import butterknife.ButterKnife;
import rx.subjects.BehaviorSubject;

/**
 * Base fragment: inflates getLayoutId into rootView once, binds it, wires the title bar
 * (R.id.commonTitle) and pull-to-refresh (R.id.swipe_refresh), then runs initView/initViews and
 * initData (whose default asks loadData). Visibility to the user is reported through
 * onFirstUserVisible/onUserVisible/onUserInvisible, UIEvents through onUIEvent.
 */
public abstract class BaseFragment extends Fragment implements ILanguagePageContract.IView,
        IBaseFrameContract.IView, LoadMoreWrapper.OnLoadMoreListener, IEnvironmentConfig {

    /**
     * Request codes that route onActivityResult for capture, gallery pick and clip; a subclass
     * that reuses one of these values and calls super would also trigger the base handling.
     */
    private static final int REQUEST_BASE_TAKE_PHOTO = 0x7B01;
    private static final int REQUEST_BASE_CHOOSE_PIC = 0x7B02;
    private static final int REQUEST_BASE_CLIP = 0x7B03;
    /**
     * The only value pushed into lifecycleSubject; bind() waits for it.
     */
    private static final int DESTROY = 1;

    /**
     * A BehaviorSubject replays its last value, so a stream bound after onDestroy ends at once.
     */
    private final BehaviorSubject<Integer> lifecycleSubject = BehaviorSubject.create();

    protected View rootView;
    /**
     * Null until a page-language result arrives; getShowText passes it on as it is.
     */
    protected Map<String, String> pageLanguageMap;
    protected LoadMoreFooterWrapper loadMoreWrapper;
    /**
     * Set by hasMore; the base class itself never reads it.
     */
    protected boolean canLoadMore = true;
    protected SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Same object as swipeRefreshLayout, kept under a second name.
     */
    protected SwipeRefreshLayout swipe_refresh;
    protected CommonTitle commonTitle;

    private Dialog progressDialog;
    private boolean isFirstVisible = true;
    /**
     * Set once set-up has run; it blocks repeated set-up and makes setUserVisibleHint ignore hints
     * that arrive before the views exist.
     */
    private boolean isPrepared;
    private BaseControlBean[] baseControlBeans;
    /**
     * True after the base-frame presenter returned null, meaning no settings are saved yet.
     */
    private boolean awaitingBaseFrame;
    /**
     * Where the camera was told to write; the capture result is read from this path because the
     * returned intent may carry no data.
     */
    private String cameraPicturePath;
    private boolean clipPicture;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated once per fragment instance and reused when the fragment's view is
        // recreated, for example on return from the back stack; it is first removed from its old
        // parent because a view that has a parent can't be added to another.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
        } else if (rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set-up runs only once per instance, even when onViewCreated is called again.
        if (isPrepared) {
            return;
        }
        // Covers subclasses that override onCreateView without setting rootView.
        if (rootView == null) {
            rootView = view;
        }
        ButterKnife.bind(this, rootView);
        // EventBus throws when an object registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initBaseViews();
        initSteps();
        isPrepared = true;
        // A visible hint that came before set-up was dropped in setUserVisibleHint, so the current
        // state is dispatched here.
        if (getUserVisibleHint()) {
            dispatchVisible();
        }
    }

    private void initBaseViews() {
        // Both views are optional: a missing id gives null, which fails the instanceof test and
        // leaves the field null.
        View title = rootView.findViewById(R.id.commonTitle);
        if (title instanceof CommonTitle) {
            commonTitle = (CommonTitle) title;
            commonTitle.setSimpleMenuItemClickListener(new SimpleMenuItemClickListener() {
                @Override
                public void onHomeClick() {
                    super.onHomeClick();
                    BaseFragment.this.onHomeClick();
                }

                @Override
                public void onBackClick() {
                    // A subclass takes over the back tap by returning true from
                    // onClickTopMenuBack; otherwise onBackClick runs.
                    if (!onClickTopMenuBack()) {
                        BaseFragment.this.onBackClick();
                    }
                }

                @Override
                public void onFinishClick() {
                    BaseFragment.this.onFinishClick();
                }

                @Override
                public void onItemClick(String data) {
                    super.onItemClick(data);
                    onClickTopMenuItem(data);
                }
            });
        }
        View refresh = rootView.findViewById(R.id.swipe_refresh);
        if (refresh instanceof SwipeRefreshLayout) {
            swipeRefreshLayout = (SwipeRefreshLayout) refresh;
            swipe_refresh = swipeRefreshLayout;
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // A pull goes from onLayoutRefresh to reloadData; the spinner keeps turning
                    // until hideRefresh or hideProgress is called.
                    onLayoutRefresh();
                }
            });
        }
    }

    /** The set-up order: presenter, views, then data; a screen that needs another order overrides it. */
    protected void initSteps() {
        setupPresenter();
        initView();
        initViews();
        initData();
    }

    /** Presenter creation point used by MyBaseRxFragment; runs before initView. */
    protected void setupPresenter() {
    }

    protected abstract int getLayoutId();

    protected void initView() {
    }

    protected void initViews() {
    }

    protected void initData() {
        loadData();
    }

    protected void loadData() {
    }

    // ---- visibility ----

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isPrepared) {
            return;
        }
        if (isVisibleToUser) {
            dispatchVisible();
        } else {
            onUserInvisible();
        }
    }

    private void dispatchVisible() {
        // In a pager, the first showing calls onFirstUserVisible and each later return calls
        // onUserVisible, with onUserInvisible in between.
        if (isFirstVisible) {
            isFirstVisible = false;
            onFirstUserVisible();
        } else {
            onUserVisible();
        }
    }

    public void onFirstUserVisible() {
    }

    public void onUserVisible() {
    }

    public void onUserInvisible() {
    }

    // ---- refresh and load more ----

    protected void onLayoutRefresh() {
        reloadData();
    }

    protected void reloadData() {
    }

    public void hideRefresh() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /** Turns pull-to-refresh off for pages whose layout has one but do not reload. */
    protected void disableRefresh() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(false);
        }
    }

    /** The fragment's view; only valid between onCreateView and onDestroyView. */
    public final View requireView() {
        // Unlike getView, it fails fast with an IllegalStateException instead of returning null.
        View view = getView();
        if (view == null) {
            throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView()");
        }
        return view;
    }

    protected void initLoadMoreWrapper(RecyclerView.Adapter adapter) {
        // Wraps the given adapter with a footer that uses view_load_more_coreui; footer requests
        // arrive in onLoadMoreRequested, which a paging subclass overrides.
        loadMoreWrapper = new LoadMoreFooterWrapper(adapter);
        loadMoreWrapper.setLoadMoreView(R.layout.view_load_more_coreui);
        loadMoreWrapper.setOnLoadMoreListener(this);
    }

    @Override
    public void onLoadMoreRequested() {
    }

    protected void hasMore(boolean more) {
        // Shorthand that redraws the list at once.
        hasMore(more, null, true);
    }

    /**
     * Records whether another page can be loaded and shows or hides the load-more footer; notify
     * redraws the list at once.
     */
    protected void hasMore(boolean more, List list, boolean notify) {
        canLoadMore = more;
        if (loadMoreWrapper != null) {
            loadMoreWrapper.setLoadOver(more);
            // Without notify, the footer change shows only at the next redraw, so a caller can
            // fold it into its own update.
            if (notify) loadMoreWrapper.notifyDataSetChanged();
        }
    }

    // ---- title bar and menu hooks ----

    public CommonTitle getCommonTitle() {
        return commonTitle;
    }

    public void setTitleCenter(String title) {
        if (commonTitle != null) {
            commonTitle.setTitleCenter(title);
        }
    }

    public void showBack() {
        if (commonTitle != null) {
            commonTitle.showBack(true);
        }
    }

    /** @return true when the back tap was consumed (for example by closing a menu). */
    protected boolean onClickTopMenuBack() {
        return false;
    }

    /** The left icon opens the common top menu. */
    protected void setCommonTitleListener() {
        if (commonTitle != null) {
            commonTitle.setLeftIvClickWindow(getFragmentManager());
        }
    }

    /** A top-menu entry other than home, back and finish was tapped. */
    protected void onClickTopMenuItem(String item) {
    }

    public void onBackClick() {
    }

    public void onHomeClick() {
    }

    public void onFinishClick() {
    }

    protected void onClickTopMenuFinish() {
    }

    // ---- language ----

    public void getLanguageConstant(String page) {
        // A new presenter is made on each call and attached to this page; the map comes back
        // through onGetPageLanguageConstant.
        LanguagePagePresenter presenter = new LanguagePagePresenter();
        presenter.attachView(this);
        presenter.getPageLanguage(page);
    }

    @Override
    public void onGetPageLanguageConstant(Map<String, String> constantsMap) {
        // A null result keeps the previous map rather than clearing it.
        if (constantsMap != null) {
            pageLanguageMap = constantsMap;
        }
    }

    public String getShowText(String defaultText, String key) {
        return StringUtils.getShowText(defaultText, key, pageLanguageMap);
    }

    // ---- base frame: which controls the server configuration shows ----

    protected void initBaseFrameDemo(BaseControlBean... beans) {
        // The beans are kept so that the asynchronous result can show or hide their views.
        baseControlBeans = beans;
        BaseFramePresenter presenter = new BaseFramePresenter();
        presenter.attachView(this);
        presenter.getBaseLookBoardConfigList(CoreLib.getCurrentAppID());
    }

    /**
     * The presenter hands the page the saved settings only. On a new install none are saved yet:
     * once the fetched ones are saved (BaseFrameBean.EVENT_BASE_FRAME_SAVED), the page's set-up
     * that reads them (onViewCreated) runs again, as when its view is created anew.
     */
    @Override
    public void onGetBaseFrameList(List<BaseFrameBean> list) {
        // Null means nothing is saved yet, so the page waits for the saved event; an empty list
        // clears the wait but changes no view.
        awaitingBaseFrame = list == null;
        if (baseControlBeans == null || list == null || list.isEmpty()) {
            return;
        }
        for (BaseControlBean bean : baseControlBeans) {
            if (bean.getView() != null) {
                // Each bean with a view is shown or hidden by BaseFrameBean.isShow for its code;
                // beans without a view are skipped.
                bean.getView().setVisibility(BaseFrameBean.isShow(bean.getCode(), list) ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    public void netError(Integer level) {
    }

    // ---- events ----

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUIEvent(UIEvent event) {
        // Compared with TextUtils.equals, so an event whose name is null matches neither branch.
        if (TextUtils.equals(event.getEvent(), "event_environment_version_changed")) {
            onEnvironmentChanged();
        } else if (TextUtils.equals(event.getEvent(), BaseFrameBean.EVENT_BASE_FRAME_SAVED) && awaitingBaseFrame && rootView != null) {
            awaitingBaseFrame = false;
            onViewCreated(rootView, null);
        }
    }

    @Override
    public void onEnvironmentChanged() {
    }

    // ---- BaseView ----

    @Override
    public void showProgress() {
        // An empty message makes showProgress build the dialog without text.
        showProgress("");
    }

    public void showProgress(String message) {
        // A dialog needs a live window, which a detached or finishing page can't offer.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // One progress dialog a screen: the fragments of a screen share their activity's.
        if (getActivity() instanceof CommonBaseActivity) {
            ((CommonBaseActivity) getActivity()).showProgress(message);
            return;
        }
        // The dialog is built once and reused until hideProgress drops it, so its text is that of
        // the first call: a second call with a new message still shows the old one.
        if (progressDialog == null) {
            progressDialog = TextUtils.isEmpty(message) ? CommonDialogUtils.getProgressDialog(getActivity())
                    : CommonDialogUtils.getProgressDialog(getActivity(), message);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /** Also ends a pull's refresh: pages call it once their data is in. */
    @Override
    public void hideProgress() {
        hideRefresh();
        // Both the host activity's dialog and this fragment's own are closed, since either may be
        // the one showing.
        if (getActivity() instanceof CommonBaseActivity) {
            ((CommonBaseActivity) getActivity()).hideProgress();
        }
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Dropping it lets the next showProgress build a fresh dialog with its own message.
            progressDialog = null;
        }
    }

    @Override
    public void showError(String error) {
        // Empty or null errors show nothing.
        if (!TextUtils.isEmpty(error)) {
            UiUtil.showToast(error);
        }
    }

    public void showToast(String message) {
        showError(message);
    }

    @Override
    public <T> LifecycleTransformer<T> bind() {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, DESTROY);
    }

    // ---- views and screens ----

    public void visible(View... views) {
        for (View view : views) {
            if (view != null) view.setVisibility(View.VISIBLE);
        }
    }

    public void gone(View... views) {
        for (View view : views) {
            if (view != null) view.setVisibility(View.GONE);
        }
    }

    protected void showViews(View... views) {
        visible(views);
    }

    protected void hideViews(View... views) {
        gone(views);
    }

    /**
     * Shows a toast instead of crashing when no app handles the intent; every open and launch
     * helper below goes through here.
     */
    public void commonStartActivity(Intent intent) {
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            UiUtil.showToast(R.string.coreui_no_app_to_open);
        }
    }

    public void openActivity(Intent intent) {
        commonStartActivity(intent);
    }

    public void openActivity(Class<? extends Activity> clazz) {
        commonStartActivity(new Intent(getActivity(), clazz));
    }

    protected void launchIntent(Intent intent) {
        commonStartActivity(intent);
    }

    protected void launchActivity(Intent intent) {
        commonStartActivity(intent);
    }

    protected void launchActivity(Class<? extends Activity> clazz) {
        commonStartActivity(new Intent(getActivity(), clazz));
    }

    // ---- pictures: camera or gallery, clipped square, delivered to onChoosePicResult ----

    protected void requestChoosePicPermissions() {
        // Gallery picks need READ_EXTERNAL_STORAGE; a refusal shows the permission dialog with
        // choosePicPermissionTip, and a picked image is always clipped before onChoosePicResult.
        new RxPermissions(getActivity()).request(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new MySubscribe<Boolean>() {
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
                    CommonDialogUtils.showSetPermissionDialog(getActivity(), getString(R.string.choosePicPermissionTip));
                }
            }
        });
    }

    public void takePhoto(Activity activity, boolean clip) {
        File fold = new File(CoreLib.getfilepath("图片"));
        // If the folder can't be made, the call returns silently: no camera opens and no result is
        // delivered.
        if (!fold.exists() && !fold.mkdirs()) return;
        // The millisecond timestamp puts each photo in a new file.
        File file = new File(fold, System.currentTimeMillis() + ".jpg");
        cameraPicturePath = file.getAbsolutePath();
        clipPicture = clip;
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // From API 24, a file Uri passed to another app throws, so a content Uri comes from
            // FileProvider; its authority must match a provider declared as the package name plus
            // .fileprovider.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Build.VERSION.SDK_INT >= 24
                    ? FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file) : Uri.fromFile(file));
            // The flags let the camera app write into that Uri.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivityForResult(intent, REQUEST_BASE_TAKE_PHOTO);
        } catch (ActivityNotFoundException e) {
            UiUtil.showToast(R.string.camera_not_prepared);
        }
    }

    protected void onChoosePicResult(String path, Uri uri) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, capture or clip ends the chain here with no callback.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // cameraPicturePath is checked instead of data because the photo is in the file the camera
        // was given.
        if (requestCode == REQUEST_BASE_TAKE_PHOTO && cameraPicturePath != null) {
            if (clipPicture) {
                clipPicture(cameraPicturePath);
            } else {
                onChoosePicResult(cameraPicturePath, Uri.fromFile(new File(cameraPicturePath)));
            }
        } else if (requestCode == REQUEST_BASE_CHOOSE_PIC && data != null && data.getData() != null) {
            String path = FileUtils.getPath(getActivity(), data.getData());
            if (!TextUtils.isEmpty(path)) {
                clipPicture(path);
            }
        } else if (requestCode == REQUEST_BASE_CLIP && data != null) {
            // The clip screen returns the output path it wrote, which ends the chain at
            // onChoosePicResult.
            String path = data.getStringExtra(ClipImageActivity.RESULT_PATH);
            if (!TextUtils.isEmpty(path)) {
                onChoosePicResult(path, Uri.fromFile(new File(path)));
            }
        }
    }

    /** Clips the last camera picture, for a host activity that received the capture result itself. */
    public void clipImage() {
        if (cameraPicturePath != null) {
            clipPicture(cameraPicturePath);
        }
    }

    private void clipPicture(String path) {
        // Every clip writes the same cache file, so a new clip replaces the last one; aspect 1:1
        // gives a square.
        String output = new File(getActivity().getCacheDir(), "croppedAvatar.jpg").getAbsolutePath();
        ClipImageActivity.prepare().aspectX(1).aspectY(1).inputPath(path).outputPath(output)
                .startForResult(this, REQUEST_BASE_CLIP);
    }

    @Override
    public void onDestroy() {
        // DESTROY is emitted first so that bound streams stop before the dialog is closed and
        // EventBus is dropped.
        lifecycleSubject.onNext(DESTROY);
        hideProgress();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
