/*
 * Shows a reorderable, paged list of the user's scenes (page type "1") or platforms (type "2"),
 * and lets the user open, delete, configure, add and drag-reorder entries. initData reads the page
 * type and edit permission from the launching intent, then installs a NewSceneAdapter inside a
 * NewLoadMoreWrapper on the drag-capable list. loadData asks ScenePresenter for locally saved sort
 * numbers and for the server list, and the results come back through the SceneView callbacks.
 * Saved orders apply only if onGetLocalBeanList has filled mLocalDatas before onGetDataResult
 * runs. Leaving edit mode, by the title button or by Back, saves the current order through the
 * presenter.
 */
package intelligent.dorletec.com.work.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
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
import intelligent.dorletec.com.work.adapter.NewLoadMoreWrapper;
import intelligent.dorletec.com.work.adapter.NewSceneAdapter;
import intelligent.dorletec.com.work.bean.scene.SceneBean;
import intelligent.dorletec.com.work.contract.SceneContract;
import intelligent.dorletec.com.work.presenter.ScenePresenter;
import intelligent.dorletec.com.work.view.DragRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SceneActivity extends MyBaseRxActivity implements NewLoadMoreWrapper.OnLoadMoreListener, SceneContract.SceneView {

    /**
     * Intent extra keys written by startActivity and read back in initData.
     */
    private static final String PAGE_TYPE = "page_type";
    private static final String CAN_EDIT = "can_edit";
    @BindView(R.id.rv_scene)
    DragRecyclerView rvScene;
    @BindView(R.id.tv_title_right)
    TextView tv_title_right;
    @BindView(R.id.view_add_scene)
    TextView view_add_scene;
    /**
     * True while the list is in drag/delete edit mode; the title-right button toggles it and Back
     * resets it.
     */
    private boolean isEdit = false;
    /**
     * 1-based page for scene requests; page 1 makes onGetDataResult replace the list rather than
     * append to it.
     */
    private int pageNum = 1;
    /**
     * Backing list shared with NewSceneAdapter and the click handlers; once the first page
     * arrives, index 0 holds a placeholder bean of type 1, followed by entries of type 2.
     */
    private List<SceneBean> mDatas;
    /**
     * Locally saved beans whose sort numbers are copied onto server entries with the same id.
     */
    private List<SceneBean> mLocalDatas;
    private NewSceneAdapter sceneAdapter;
    private NewLoadMoreWrapper moreWrapper;
    /**
     * "1" for scenes, "2" for platforms; stays "1" when the intent carries no page type.
     */
    private String currentType = "1";
    /**
     * Starts true, but initData overwrites it with the intent value (default false) whenever a
     * page type is present.
     */
    private boolean canEdit = true;
    @Override
    protected RxPresenter initPresenter() {
        return createPresenter();
    }

    /**
     * Launches this screen; type picks scenes or platforms, and canEdit decides whether the edit
     * and add controls appear.
     */
    public static void startActivity(Activity context, String type, boolean canEdit) {
        Intent intent = new Intent(context, SceneActivity.class);
        intent.putExtra(PAGE_TYPE, type);
        intent.putExtra(CAN_EDIT, canEdit);
        context.startActivity(intent);

    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_scene;
    }

    @Override
    protected void initData() {
        if (getIntent().hasExtra(PAGE_TYPE)) {
            currentType = getIntent().getStringExtra(PAGE_TYPE);
            canEdit = getIntent().getBooleanExtra(CAN_EDIT, false);
            // Any other type leaves the title and the add-button text unchanged.
            switch (currentType) {
                case "1":
                    setTitleText(R.string.work_type_scene);
                    view_add_scene.setText("添加场景");
                    break;
                case "2":
                    setTitleText(R.string.work_type_platform);
                    view_add_scene.setText("添加平台");
                    break;
            }
            if (canEdit) {
                showViews(tv_title_right, view_add_scene);
            } else {
                hideViews(tv_title_right,view_add_scene);
            }
        }
        // Reached with an empty type only when the intent supplied one explicitly, since the field
        // default is "1".
        if (TextUtils.isEmpty(currentType)) {
            UiUtil.showToast("参数错误");
            finish();
        }
        mDatas = new ArrayList<>();
        mLocalDatas = new ArrayList<>();
        rvScene.setLayoutManager(new LinearLayoutManager(this));
        sceneAdapter = new NewSceneAdapter(this, mDatas, currentType);
        moreWrapper = new NewLoadMoreWrapper(sceneAdapter);
        moreWrapper.setLoadMoreView(R.layout.layout_load_more_recycler);
        moreWrapper.setOnLoadMoreListener(this);
        rvScene.setHasFixedSize(false);
        // The wrapper, not the bare adapter, is installed, so the load-more footer and drag
        // handling go through it.
        rvScene.setDragAdapter(moreWrapper);
        //Interface callback
        sceneAdapter.setOnContentClickListener(new NewSceneAdapter.OnContentClickListener() {
            @Override
            public void onContentClick(int position) {
                SceneBean sceneBean = mDatas.get(position);
                // With editing allowed, a tap opens the item's web page; without it, a tap opens
                // the same settings screen as onSettingClick.
                if (canEdit) {
                    switch (currentType) {
                        case "1":
                        case "2":
                            // Only paths beginning with the literal prefix "http:" open in
                            // SimpleWebActivity; an empty path or any other prefix shows the
                            // use-the-PC-client toast instead.
                            if (!TextUtils.isEmpty(sceneBean.getPaths()) && sceneBean.getPaths().startsWith("http:")) {
                                SimpleWebActivity.startActivity(SceneActivity.this, sceneBean.getPaths(), sceneBean.getName());
                            } else {
                                UiUtil.showToast("请到pc客户端使用");
                            }
                            break;
                    }
                } else {
                    NoticeApplicationSetting.startActivity(SceneActivity.this, sceneBean.getId(), sceneBean.getName(), currentType);
                }
            }

            @Override
            public void onDeleteClick(int position) {
                // The presenter receives the position back so that onDeleteItem can remove the
                // same row after the server call.
                switch (currentType) {
                    case "1":
                        ((ScenePresenter) presenter).deleteMyScene(position, mDatas.get(position).getId());
                        break;
                    case "2":
                        ((ScenePresenter) presenter).deleteMyPlatform(position, mDatas.get(position).getId());
                        break;
                }
            }

            @Override
            public void onSettingClick(int position) {
                SceneBean sceneBean = mDatas.get(position);
                NoticeApplicationSetting.startActivity(SceneActivity.this, sceneBean.getId(), sceneBean.getName(), currentType);
            }

            @Override
            public void onDragClick(int position) {
                // The wrapper decides whether the row may be dragged, and the drag starts only
                // when it returns true.
                if (((NewLoadMoreWrapper) rvScene.getAdapter()).onItemDrag(position)){
                    rvScene.startDrag(position);
                }
            }
        });
    }

    @Override
    protected void loadData() {
        // Edit state is applied before the first fetch, so the controls reflect isEdit and canEdit
        // from the start.
        initEditState();
        initPageData();
    }

    /**
     * Page data initialization
     */
    private void initPageData() {
        ((ScenePresenter) presenter).getLocalSceneBean(TextUtils.equals(currentType, "1"));
        // Local sort numbers are requested on every call, including each load-more page, and the
        // boolean tells the presenter whether these are scenes. Scenes are paged by pageNum, while
        // platforms come in a single request.
        switch (currentType) {
            case "1":
                ((ScenePresenter) presenter).getSceneData(pageNum);
                break;
            case "2":
                ((ScenePresenter) presenter).getMyPlatform();
                break;
        }
    }

    @Override
    public void onGetLocalBeanList(List<SceneBean> list) {
        // Replaces rather than merges, so a repeated load keeps only the newest saved set.
        mLocalDatas.clear();
        mLocalDatas.addAll(list);
    }

    @Override
    public void onGetDataResult(List<SceneBean> list) {
        hideProgress();
        // An empty or null result leaves mDatas untouched and only stops paging.
        if (list != null && list.size() > 0) {
            if (pageNum == 1) {
                mDatas.clear();
                SceneBean bean = new SceneBean();
                bean.setType(1);
                mDatas.add(bean);
            }
            // Each fetched bean becomes type 2 and takes the sort number of the local bean with
            // the same id; beans with no local match keep the sort number they arrived with.
            for (SceneBean sceneBean : list) {
                sceneBean.setType(2);
                if (mLocalDatas != null && mLocalDatas.size() > 0) {
                    for (SceneBean localBean : mLocalDatas) {   //find is local
                        if (TextUtils.equals(localBean.getId(), sceneBean.getId())) {
                            sceneBean.setSortNumber(localBean.getSortNumber());
                        }
                    }
                }
            }
            // Sorting uses SceneBean's natural order and covers only this batch, so each page is
            // ordered within itself and then appended after earlier pages.
            Collections.sort(list);
            mDatas.addAll(list);
            // A full page of 20 scenes counts as a sign that more may exist. For example, 20 items
            // of type "1" set hasMore, while 7 items, or any platform list, end paging.
            if (list.size() == 20 && TextUtils.equals(currentType, "1")) {
                hasMore = true;
            } else {
                hasMore = false;
            }
        } else {
            hasMore = false;
        }
        hasMoreData(hasMore, list);
        moreWrapper.notifyDataSetChanged();
    }
    /**
     * Passes the paging flag to the wrapper's footer and mirrors it in hasMore, which
     * onLoadMoreRequested checks.
     */
    private void hasMoreData(boolean moreData, List data) {
        moreWrapper.setLoadOver(moreData);
        hasMore = moreData;
        if (!moreData && data != null) {
            moreWrapper.notifyItemRangeRemoved(data.size(), 1);
        }
    }

    @Override
    public void onDeleteItem(int position) {
        // Position is used both as the mDatas index and as the adapter position, so the two must
        // stay aligned.
        mDatas.remove(position);
        moreWrapper.notifyItemRemoved(position);
    }

    protected ScenePresenter createPresenter() {
        return new ScenePresenter();
    }

    @OnClick({R.id.view_add_scene, R.id.tv_title_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_add_scene:
                switch (currentType) {
                    case "1":
                        startActivity(new Intent(this, AllSceneActivity.class));
                        break;
                    case "2":
                        startActivity(new Intent(this, AllPlatFormActivity.class));
                        break;
                }
                break;
            case R.id.tv_title_right:
                // Each tap flips edit mode; the tap that leaves editing saves the mDatas order
                // under currentType before the UI refreshes.
                isEdit = !isEdit;
                if (!isEdit) {
                    ((ScenePresenter) presenter).saveSceneToLocal(mDatas, currentType);
                }
                initEditState();
                break;

        }
    }

    @Override
    public void onUiEvent(UIEvent uiEvent) {
        super.onUiEvent(uiEvent);
        switch (uiEvent.getEvent()) {
            // SubPlatformActivity posts this event after adding a platform; reloading from page 1
            // makes onGetDataResult clear and rebuild the list.
            case "event_add_scene_success":
                switch (currentType) {
                    case "1":
                        pageNum = 1;
                        ((ScenePresenter) presenter).getSceneData(pageNum);
                        break;
                    case "2":
                        pageNum = 1;
                        ((ScenePresenter) presenter).getMyPlatform();
                        break;
                }
                break;
        }

    }

    @Override
    public void onBackPressed() {
        // While editing, Back leaves edit mode and saves the order instead of closing the screen.
        if (isEdit) {
            isEdit = false;
            ((ScenePresenter) presenter).saveSceneToLocal(mDatas, currentType);
            initEditState();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * UI state updates
     */
    private void initEditState() {
        // Drag, adapter edit mode and button text all follow isEdit, and the add button is hidden
        // while editing. The last check runs after the others so that, without edit permission,
        // both buttons stay hidden whatever isEdit is.
        rvScene.setCanDrag(isEdit);
        sceneAdapter.setEdit(isEdit);
        moreWrapper.notifyDataSetChanged();
        if (isEdit) {
            tv_title_right.setText(R.string.done);
            hideViews(view_add_scene);
        } else {
            tv_title_right.setText(R.string.edit);
            showViews(view_add_scene);
        }
        if (!canEdit){
            hideViews(tv_title_right,view_add_scene);
        }
    }


    @Override
    public void onLoadMoreRequested() {
        // Platform lists are never paged, so only scene pages advance pageNum.
        if (hasMore && TextUtils.equals(currentType, "1")) {
            pageNum++;
            initPageData();
        }
    }

    @Override
    public void isDefaultData() {
        // Hides the edit button when the presenter reports the default data set.
        hideViews(tv_title_right);
    }
}
