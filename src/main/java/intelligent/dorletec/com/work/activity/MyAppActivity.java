/*
 * Shows one category of app entries in a four-column grid, chosen by a type code from "3" to "7"
 * in the launching intent. In edit mode, rows can be reordered by drag and deleted. MyAppPresenter
 * does the loading: loadData asks it for the locally saved list, kept in mLocalAppList, and for
 * the category's rows. Those rows arrive in onGetList, take sort numbers from the local list and
 * are sorted before display. Leaving edit mode, by the title button or the back key, hands the
 * current row order to the presenter for local saving. Only type "3" pages, through the load-more
 * wrapper, and it treats twenty rows as a full page.
 */
package intelligent.dorletec.com.work.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;
import com.zenvatra.coreuimodule.base.web.SimpleWebActivity;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.mine.NoticeApplicationSetting;
import intelligent.dorletec.com.utils.ActivityUtils;
import intelligent.dorletec.com.work.adapter.MyAppAdapter;
import intelligent.dorletec.com.work.adapter.NewLoadMoreWrapper;
import intelligent.dorletec.com.work.bean.AppBean;
import intelligent.dorletec.com.work.contract.MyAppContract;
import intelligent.dorletec.com.work.presenter.MyAppPresenter;
import intelligent.dorletec.com.work.view.DragRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyAppActivity extends MyBaseRxActivity
        implements NewLoadMoreWrapper.OnLoadMoreListener, MyAppContract.IMyAppView {
    /**
     * Intent extra keys: the category code, and whether editing, adding and opening entries are
     * allowed.
     */
    private static final String PAGE_TYPE = "PAGE_TYPE";
    private static final String CAN_EDIT = "can_edit";


    @BindView(R.id.recyclerView)
    DragRecyclerView recyclerView;
    @BindView(R.id.tv_title_right)
    TextView tv_title_right;
    @BindView(R.id.ll_drag_tip)
    View ll_drag_tip;
    @BindView(R.id.view_add_scene)
    TextView view_add_scene;

    private MyAppAdapter adapter;
    private NewLoadMoreWrapper moreWrapper;

    /**
     * mList holds the rows shown by the adapter; mLocalAppList holds the locally saved entries
     * whose sort numbers are copied onto fetched rows.
     */
    private List<AppBean> mList, mLocalAppList;
    /**
     * 1-based page index used only by type "3"; onLoadMoreRequested advances it and the add-life
     * event resets it to 1.
     */
    private int pageNum = 1;
    private boolean isEdit = false, canEdit = false;
    /**
     * Type code used when the intent has none; it selects the title, the load call and the delete
     * call throughout.
     */
    private String currentType = "3";

    /**
     * Launches this screen; canEdit controls the edit button, the add button and what tapping an
     * entry does.
     */
    public static void startActivity(Activity activity, String type, boolean canEdit) {
        Intent intent = new Intent(activity, MyAppActivity.class);
        intent.putExtra(PAGE_TYPE, type);
        intent.putExtra(CAN_EDIT, canEdit);
        activity.startActivity(intent);
    }

    @Override
    protected RxPresenter initPresenter() {
        return createPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_app;
    }


    @Override
    protected void initData() {
        mLocalAppList = new ArrayList<>();
        if (getIntent().hasExtra(PAGE_TYPE)) {
            currentType = getIntent().getStringExtra(PAGE_TYPE);
            canEdit = getIntent().getBooleanExtra(CAN_EDIT, false);
            if (canEdit) {
                showViews(tv_title_right, view_add_scene);
            } else {
                hideViews(tv_title_right, view_add_scene);
            }
            // Type "7" gets no add text because initEditState always hides the add button for it.
            switch (currentType) {
                case "3":
                    setTitleText(R.string.work_type_app);
                    view_add_scene.setText("添加应用");
                    break;
                case "4":
                    setTitleText(R.string.work_type_life);
                    view_add_scene.setText("添加生活");
                    break;
                case "5":
                    setTitleText(R.string.work_type_pay);
                    view_add_scene.setText("添加智付");
                    break;
                case "6":
                    setTitleText(R.string.work_type_recommend);
                    view_add_scene.setText("添加推荐");
                    break;
                case "7":
                    setTitleText(R.string.work_type_equipment);
                    break;
            }
        } else {
            // finish() does not end this method, so the adapter setup below still runs, with the
            // default type "3".
            UiUtil.showToast("参数错误");
            finish();
        }

        mList = new ArrayList<>();
        adapter = new MyAppAdapter(this, mList, currentType);
        // The grid is given the wrapper rather than the adapter, so change notifications in this
        // class go to moreWrapper.
        moreWrapper = new NewLoadMoreWrapper(adapter);
        moreWrapper.setLoadMoreView(R.layout.layout_load_more_recycler);
        moreWrapper.setOnLoadMoreListener(this);
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(manager);
        recyclerView.setDragAdapter(moreWrapper);

        adapter.setOnItemContentClick(new MyAppAdapter.OnItemContentClick() {
            @Override
            public void onDeleteClick(int position) {
                // position indexes mList directly, and is passed to the presenter so onItemDelete
                // can later remove the same row.
                AppBean appBean = mList.get(position);
                switch (currentType) {
                    case "3":
                        ((MyAppPresenter) mPresenter).deleteApp(position, appBean.getId());
                        break;
                    case "4":
                        ((MyAppPresenter) mPresenter).deleteLife(position, appBean.getId());
                        break;
                    case "5":
                    case "6":
                        ((MyAppPresenter) mPresenter).deletePayOrRecommendAppList(position, appBean.getId());
                        break;
                    case "7":
                        // Equipment rows are flagged deleted and sent whole, while the other types
                        // send only the id.
                        appBean.setDelete(true);
                        ((MyAppPresenter) mPresenter).deleteEquipment(position, appBean);
                        break;
                }
            }

            @Override
            public void onSettingClick(int position) {
                // Equipment entries have no settings page, so the tap is ignored for type "7".
                if (!TextUtils.equals(currentType, "7")) {
                    AppBean appBean = mList.get(position);
                    NoticeApplicationSetting.startActivity(MyAppActivity.this, appBean.getId(), appBean.getAppName(), "3");
                }
            }

            @Override
            public void onContentClick(int postion) {
                // With editing allowed, a tap opens the entry: its interfaceUrl as an intent when
                // some activity can handle it, otherwise an http or https appUrl in the in-app web
                // page; anything else shows the download hint. Without editing, the tap opens the
                // entry's notice settings, the same as the settings button.
                if (canEdit) {
                    AppBean appBean = mList.get(postion);
                    if (!TextUtils.isEmpty(appBean.getInterfaceUrl())) {
                        Intent intent = new Intent();
                        intent.setData(Uri.parse(appBean.getInterfaceUrl()));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        if (ActivityUtils.isIntentAvailable(MyAppActivity.this, intent)) {
                            startActivity(intent);
                        } else {
                            showError("请到应用商店下载");
                        }
                    } else if (!TextUtils.isEmpty(appBean.getAppUrl()) && (appBean.getAppUrl().startsWith("http:") || appBean.getAppUrl().startsWith("https:"))) {
                        SimpleWebActivity.startActivity(MyAppActivity.this, appBean.getAppUrl(), appBean.getAppName());
                    } else {
                        showError("请到应用商店下载");
                    }
                } else {
                    AppBean appBean = mList.get(postion);
                    NoticeApplicationSetting.startActivity(MyAppActivity.this, appBean.getId(), appBean.getAppName(), "3");
                }
            }

            @Override
            public void onDragClick(int postion) {
                // The wrapper decides whether this row may be dragged, and drag starts only when
                // it agrees.
                if (((NewLoadMoreWrapper) recyclerView.getAdapter()).onItemDrag(postion)) {
                    recyclerView.startDrag(postion);
                }
            }
        });
    }


    @Override
    protected void loadData() {
        // Applies the current edit state to the views before requesting data; the local list is
        // requested first, and onGetList copies sort numbers from whatever mLocalAppList holds
        // when the rows arrive.
        initEditState();
        ((MyAppPresenter) mPresenter).getLocalApp(currentType);
        initPageData();
    }

    /**
     * Protected factory used by initPresenter; every presenter call in this class casts mPresenter
     * to MyAppPresenter, so an override must return that type or a subclass of it.
     */
    protected MyAppPresenter createPresenter() {
        return new MyAppPresenter();
    }

    @OnClick({R.id.tv_title_right, R.id.view_add_scene})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_add_scene:
                AddAppActivity.startActivity(this, currentType);
                break;
            case R.id.tv_title_right:
                // Toggling to false means the user pressed done, so the current order in mList is
                // saved for this type before the views switch back.
                isEdit = !isEdit;
                if (!isEdit) {
                    ((MyAppPresenter) mPresenter).saveAppToLocal(mList, currentType);
                }
                initEditState();
                break;
        }
    }

    @Override
    public void onItemDelete(int position) {
        // Called back after a successful delete; the mList index is used unchanged as the wrapper
        // position.
        mList.remove(position);
        moreWrapper.notifyItemRemoved(position);
    }



    @Override
    public void onGetList(List<AppBean> list) {
        hideProgress();
        if (list != null && list.size() > 0) {
            // Page 1 replaces the rows; later pages append to them.
            if (pageNum == 1) {
                mList.clear();
            }
            // Copies onto each fetched row the sort number of the local entry with the same id; if
            // several local entries share that id, the last one wins. A row with no local match
            // keeps its own sort number.
            for (AppBean bean : list) {
                for (AppBean localBean : mLocalAppList) {
                    if (TextUtils.equals(localBean.getId(), bean.getId())) {
                        bean.setSortNumber(localBean.getSortNumber());
                    }
                }
            }
            // A full page of type "3" enables loading more
            if (list.size() == 20 && TextUtils.equals(currentType, "3")) {
                canLoadMore = true;
            } else {
                canLoadMore = false;
            }
            // Runs before the append, so any footer removal uses the old row count: with 20 rows
            // shown and a second page of 5, the item at position 20 is removed, then 25 rows are
            // shown.
            hasMoreData(canLoadMore, mList);
            // Only the new page is sorted, by AppBean's natural order; rows already in mList keep
            // their place.
            Collections.sort(list);
            mList.addAll(list);
            moreWrapper.notifyDataSetChanged();
        } else {
            // An empty or null response stops paging but keeps any rows already shown, even on
            // page 1.
            canLoadMore = false;
            hasMoreData(false, mList);
        }


    }

    @Override
    public void onGetLocalApp(List<AppBean> list) {
        // Replaces the local list, so the next onGetList uses only the latest saved entries.
        mLocalAppList.clear();
        mLocalAppList.addAll(list);
    }

    @Override
    public void isDefaultData() {
        // Hides the edit button when the presenter reports default data.
        hideViews(tv_title_right);
    }

    private void initEditState() {
        // Applies isEdit to dragging, the adapter's edit display and the button labels, then
        // overrides it: type "7" never shows the add button, and without canEdit neither the title
        // button nor the add button shows, whatever isEdit is.
        recyclerView.setCanDrag(isEdit);
        adapter.setEdit(isEdit);
        moreWrapper.notifyDataSetChanged();
        if (isEdit) {
            tv_title_right.setText(R.string.done);
            showViews(ll_drag_tip);
            hideViews(view_add_scene);
        } else {
            tv_title_right.setText(R.string.edit);
            hideViews(ll_drag_tip);
            showViews(view_add_scene);
        }
        if (TextUtils.equals(currentType, "7")) {
            view_add_scene.setVisibility(View.GONE);
        }
        if (!canEdit) {
            hideViews(tv_title_right, view_add_scene);
        }
    }

    private void initPageData() {
        // Only type "3" passes pageNum; the other types load in one request and never page.
        switch (currentType) {
            case "3":
                ((MyAppPresenter) mPresenter).getMyApp(pageNum);
                break;
            case "4":
                ((MyAppPresenter) mPresenter).getMyLife();
                break;
            case "5":
                ((MyAppPresenter) mPresenter).getMyPay();
                break;
            case "6":
                ((MyAppPresenter) mPresenter).getMyRecommend();
                break;
            case "7":
                ((MyAppPresenter) mPresenter).getMyEquipment();
                break;
        }

    }


    @Override
    public void onBackPressed() {
        // In edit mode the first back press leaves edit mode and saves the order instead of
        // closing the screen.
        if (isEdit) {
            isEdit = false;
            initEditState();
            ((MyAppPresenter) mPresenter).saveAppToLocal(mList, currentType);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onUiEvent(UIEvent event) {
        super.onUiEvent(event);
        switch (event.getEvent()) {
            case "event_add_life_message":
                // Reloads from page 1, which replaces the rows.
                pageNum = 1;
                loadData();
                break;
        }
    }

    @Override

    public void onLoadMoreRequested() {
        // canLoadMore is set only by onGetList, through hasMoreData, and it is true only after a
        // full page of 20 rows for type "3".
        if (canLoadMore && TextUtils.equals(currentType, "3")) {
            pageNum++;
            initPageData();
        }

    }

    /**
     * Passes the flag to both the wrapper and canLoadMore; when paging ends, it removes the
     * wrapper item at index list.size(), one past the last row.
     */
    private void hasMoreData(boolean hasMoreData, List<AppBean> list) {
        moreWrapper.setLoadOver(hasMoreData);
        this.canLoadMore = hasMoreData;
        if (!hasMoreData && list != null) {
            moreWrapper.notifyItemRangeRemoved(list.size(), 1);
        }
    }
}
