/*
 * Shows an editable grid of work apps: a draggable top strip of the user's picked shortcuts
 * (topDatas), a full list loaded from page data (mDatas), and a compact line of the picks shown
 * outside edit mode. The same topDatas list instance is handed to all three adapters, so each
 * change to it is followed by notify or setSelectItemList calls to keep the views in step.
 * initViews builds adapters and listeners, then initData fills the picks from the presenter, while
 * onGetMyWorkPageData fills the full list. Leaving edit mode hands topDatas to the presenter's
 * saveMyApp.
 */
package intelligent.dorletec.com.work;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;
import com.zenvatra.coreuimodule.base.web.SimpleWebActivity;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.utils.ActivityUtils;
import intelligent.dorletec.com.widget.layoutmanager.FullyGridLayoutManager;
import intelligent.dorletec.com.work.adapter.NormalAppAdapter;
import intelligent.dorletec.com.work.adapter.NormalAppLineAdapter;
import intelligent.dorletec.com.work.adapter.TopAdapter;
import intelligent.dorletec.com.work.bean.ItemBean;
import intelligent.dorletec.com.work.bean.MyWorkPageBean;
import intelligent.dorletec.com.work.contract.AllWorkContract;
import intelligent.dorletec.com.work.listener.OnItemTopRightClickListener;
import intelligent.dorletec.com.work.presenter.AllWorkPresenter;
import intelligent.dorletec.com.work.view.DragRecyclerView;
import intelligent.dorletec.com.work.view.HoldTouchHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the view side of AllWorkContract, so the presenter reports page data through
 * onGetMyWorkPageData.
 */
public class AllWorkActivity extends MyBaseRxActivity implements AllWorkContract.IAllWorkView{

    @BindView(R.id.topRecyclerView)//自定义recycler拖动view
    DragRecyclerView topRecyclerView;//上面常用的RecyclerView
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_top_edit_app)
    LinearLayout ll_top_edit_app;
    @BindView(R.id.iv_more)
    ImageView iv_more;
    @BindView(R.id.tv_done)
    TextView tv_done;
    @BindView(R.id.ll_top_apps)//收纳的应用
    LinearLayout ll_top_apps;
    @BindView(R.id.topLineRecyclerView)//收纳的应用栏目
    RecyclerView topLineRecyclerView;//上面常用的RecyclerView
    private TopAdapter topAdapter;
    private NormalAppAdapter normalAdapter;
    private NormalAppLineAdapter normalAppLineAdapter;
    private List<ItemBean> topDatas;//上面常用数据
    private List<ItemBean> mDatas;//全部数据
    /**
     * Gates clicks in the full list and drag in the top strip; changed only through toEditState so
     * the views stay consistent with it.
     */
    private boolean isEditState = false;

    @Override
    protected RxPresenter createPresenter() {
        // Goes through newPresenter so the presenter type lives in one place; initData and
        // toEditState cast mPresenter to AllWorkPresenter.
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_work;
    }

    @Override
    protected void initViews() {
        // Starts in browse mode: the compact line is shown and the edit header and done button are
        // hidden, matching isEditState false.
        showViews(ll_top_apps);
        hideViews(ll_top_edit_app, tv_done);
        topLineRecyclerView.setLayoutManager(new FullyGridLayoutManager(this, 4));
        topRecyclerView = (DragRecyclerView) findViewById(R.id.topRecyclerView);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        topDatas = new ArrayList<>();
        mDatas = new ArrayList<>();
        topAdapter = new TopAdapter(this, topDatas);
        // The full-list adapter also gets topDatas, so it can tell which items are already picked.
        normalAdapter = new NormalAppAdapter(this, mDatas, topDatas);
        /**收纳整理应用栏目*/
        normalAppLineAdapter = new NormalAppLineAdapter(this, topDatas);
        // Clicks here open the item's interface URL with an ACTION_VIEW intent, but only when some
        // activity can resolve it; otherwise the click is only logged.
        normalAppLineAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                String url = topDatas.get(position).getInterfaceUrl();
                if (!TextUtils.isEmpty(url)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (ActivityUtils.isIntentAvailable(AllWorkActivity.this, intent)) {
                        startActivity(intent);
                    } else {
                        LogUtils.i("处理不了");
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                toEditState(true);
                return true;
            }
        });



        topRecyclerView.setHasFixedSize(false);
        // touchListener is a field initializer, so it is already set when initViews runs.
        topRecyclerView.setDragAdapter(topAdapter).bindEvent(touchListener);
        normalAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // In edit mode a tap does not launch anything, so taps stay for the add buttons.
                if (!isEditState) {
                    String url = mDatas.get(position).getInterfaceUrl();
                    if (!TextUtils.isEmpty(url)) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        if (ActivityUtils.isIntentAvailable(AllWorkActivity.this, intent)) {
                            startActivity(intent);
                        } else {
                            LogUtils.i("处理不了");
                        }
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                toEditState(true);
                return true;
            }
        });
        topRecyclerView.setLayoutManager(new FullyGridLayoutManager(this, 4));
        FullyGridLayoutManager fullyGridLayoutManager = new FullyGridLayoutManager(this, 4);
        // Items that are not titles take 1 of 4 columns and titles take the whole row. An empty
        // mDatas returns 4 without indexing the list.
        fullyGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (!mDatas.isEmpty()) {
                    if (!mDatas.get(position).isTitle()) {
                        return 1;
                    }
                }
                return 4;
            }
        });
        recyclerView.setLayoutManager(fullyGridLayoutManager);
        normalAdapter.setOnItemAddClickListener(new OnItemTopRightClickListener() {
            @Override
            public void onItemTopRightClick(int position) {
                // Caps the picks at 8: with 7 items the add goes through and makes 8, and with 8
                // the toast is shown instead. Adding does not check for duplicates.
                if (topDatas.size() > 7) {
                    UiUtil.showToast("最多选中8个");
                } else {
                    topDatas.add(mDatas.get(position));
                    topAdapter.notifyDataSetChanged();
                    normalAdapter.setSelectItemList(topDatas);
                }
            }
        });
        topRecyclerView.setAdapter(topAdapter);
        recyclerView.setAdapter(normalAdapter);
        topLineRecyclerView.setAdapter(normalAppLineAdapter);

    }
    protected AllWorkPresenter newPresenter() {
        return new AllWorkPresenter();
    }

    @Override
    protected void initData() {
        ((AllWorkPresenter) mPresenter).getMyWorkPageData();
        topDatas.addAll(((AllWorkPresenter) mPresenter).getMyApp());//我的常用应用
        topAdapter.notifyDataSetChanged();
        normalAppLineAdapter.notifyDataSetChanged();
        // Resends the picks so the full list marks the loaded items as selected.
        normalAdapter.setSelectItemList(topDatas);
    }

    @Override
    public void onGetMyWorkPageData(List<MyWorkPageBean.DataBean.MyAppBean> bean) {
        initPageData(bean);
    }

    /**
     * Keeps only entries flagged as Android apps and maps each to an ItemBean carrying its name,
     * icon, id and interface URL. Entries are appended, so a second delivery adds them again.
     */
    private void initPageData(List<MyWorkPageBean.DataBean.MyAppBean> list) {
        String packName;
        for (MyWorkPageBean.DataBean.MyAppBean myAppBean : list) {
            if (myAppBean.isAndroidApp()) {
                packName = myAppBean.getName();
                ItemBean itemBean = new ItemBean(packName, myAppBean.getIcon(), "", 8, false);
                itemBean.setItemId(myAppBean.getId());
                itemBean.setInterfaceUrl(myAppBean.getInterfaceUrl());
                mDatas.add(itemBean);
            }
        }
        normalAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.iv_back, R.id.tv_edit, R.id.tv_done, R.id.iv_more})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_edit:
            case R.id.iv_more:
                toEditState(true);
                break;
            case R.id.tv_done:
                toEditState(false);
                break;
        }
    }

    /**
     * Switches the whole screen between browse and edit. Edit hides the compact line and shows the
     * edit header and done button. Leaving edit saves topDatas and refreshes the compact line,
     * because drags and removals only notified topAdapter.
     */
    private void toEditState(boolean isEdit) {
        isEditState = isEdit;
        topRecyclerView.setCanDrag(isEditState);
        if (isEdit) {
            hideViews(ll_top_apps, topLineRecyclerView);
            showViews(ll_top_edit_app, tv_done);
            normalAdapter.setEditState(true);
        } else {
            showViews(ll_top_apps, topLineRecyclerView);
            hideViews(ll_top_edit_app, tv_done);
            normalAdapter.setEditState(false);
            ((AllWorkPresenter) mPresenter).saveMyApp(topDatas);
            normalAppLineAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        // In edit mode back only leaves edit mode, which also saves, instead of closing the
        // screen.
        if (isEditState) {
            toEditState(false);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Handles touches on the draggable top strip.
     */
    HoldTouchHelper.OnItemTouchEvent touchListener = new HoldTouchHelper.OnItemTouchEvent() {
        @Override
        public void onLongPress(RecyclerView parent, RecyclerView.ViewHolder vh, int position) {
            TopAdapter topAdapter = (TopAdapter) parent.getAdapter();
            // The adapter decides if the item at position may move; drag starts only when it
            // returns true.
            boolean canDrag = topAdapter.onItemDrag(position);
            //不允许移动返回false
            if (canDrag) {
                ((DragRecyclerView) parent).startDrag(position);
            }
        }

        @Override
        public void onItemClick(RecyclerView parent, RecyclerView.ViewHolder vh, int position) {
            // Uses getUrl, not getInterfaceUrl, and opens it in SimpleWebActivity.
            String url = topDatas.get(position).getUrl();
            if (!TextUtils.isEmpty(url)) {
                SimpleWebActivity.startActivity(AllWorkActivity.this, url);
            }
        }

        @Override
        public void onItemTopRightClick(RecyclerView parent, RecyclerView.ViewHolder vh, int position) {
            // Removes the pick, then resyncs both the top strip and the full list's selected
            // markers.
            topDatas.remove(position);
            topAdapter.notifyDataSetChanged();
            normalAdapter.setSelectItemList(topDatas);
        }
    };


}
