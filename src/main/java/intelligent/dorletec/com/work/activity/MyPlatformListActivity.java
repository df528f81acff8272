/*
 * Lists the user's platforms in a DragRecyclerView and adds an edit mode in which rows can be
 * reordered by dragging. initData and reloadData both ask MyPlatformPresenter for all platforms.
 * Its reply in onGetPlatformData refills mDatas, and initPageData then shows either the list or
 * the no-message view. The title-right button flips isEdit, and initEditState pushes that flag to
 * the refresh layout, the list's drag switch, the adapter, the title text and the tip and add
 * views. A long press starts a drag only when the adapter accepts that position.
 */
package intelligent.dorletec.com.work.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.work.adapter.MyPlatformAdapter;
import intelligent.dorletec.com.work.bean.MyPlatformData;
import intelligent.dorletec.com.work.contract.MyPlatformContract;
import intelligent.dorletec.com.work.presenter.MyPlatformPresenter;
import intelligent.dorletec.com.work.view.DragRecyclerView;
import intelligent.dorletec.com.work.view.HoldTouchHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：我的平台列表页面
 */

public class MyPlatformListActivity extends MyBaseRxActivity implements MyPlatformContract.IMyPlatformView {
    @BindView(R.id.ll_drag_tip)
    LinearLayout ll_drag_tip;
    @BindView(R.id.recyclerView)
    DragRecyclerView recyclerView;
    @BindView(R.id.tv_no_message)
    TextView tv_no_message;
    @BindView(R.id.view_add_platform)
    View view_add_platform;
    @BindView(R.id.tv_title_right)
    TextView tv_title_right;
    private MyPlatformAdapter adapter;
    private ArrayList<MyPlatformData.DataBean> mDatas;
    /**
     * Starts false, so the screen opens outside edit mode until the title-right button is tapped.
     */
    private boolean isEdit = false;

    @Override
    protected RxPresenter initPresenter() {
        return createPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_platform_list;
    }

    @Override
    protected void initView() {
        mDatas = new ArrayList<>();
        adapter = new MyPlatformAdapter(this, mDatas);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Of the three handlers in touchListener, only onLongPress does anything.
        recyclerView.setDragAdapter(adapter).bindEvent(touchListener);

        adapter.setOnContentClickListener(new MyPlatformAdapter.OnContentClickListener() {
            @Override
            public void onContentClick(int position) {
                // Tapping a row's content only shows a toast; nothing is opened from this list.
                UiUtil.showToast("请到客户端使用平台");
            }

            @Override
            public void onDeleteClick(int position) {
                UiUtil.showToast("onDeleteClick " + position);
            }
        });
    }

    @Override
    protected void initData() {
        ((MyPlatformPresenter) mPresenter).getAllPlatform();
    }

    protected MyPlatformPresenter createPresenter() {
        return new MyPlatformPresenter();
    }

    @OnClick({R.id.tv_title_right, R.id.view_add_platform})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_right:
                // Each tap toggles the flag, so successive taps alternate between entering and
                // leaving edit mode.
                isEdit = !isEdit;
                initEditState();
                break;
            case R.id.view_add_platform:
                // initEditState hides this add view while edit mode is on.
                openActivity(new Intent(this, AllPlatFormActivity.class));
                break;
        }
    }

    @Override
    protected void reloadData() {
        ((MyPlatformPresenter) mPresenter).getAllPlatform();
    }

    @Override
    public void onGetPlatformData(List<MyPlatformData.DataBean> data) {
        // data must be non-null, because ArrayList.addAll throws NullPointerException on null.
        mDatas.clear();
        mDatas.addAll(data);
        initPageData();
    }

    private void initPageData() {
        // refreshLayout belongs to the base activity and may be null. When it exists, its
        // refreshing indicator is stopped after every load.
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        // notifyDataSetChanged runs only when there are items. With an empty list the RecyclerView
        // is hidden and the adapter is not told of the change.
        if (mDatas.size() > 0) {
            adapter.notifyDataSetChanged();
            showViews(recyclerView);
            hideViews(tv_no_message);
        } else {
            //没有数据时显示无信息视图
            showViews(tv_no_message);
            hideViews(recyclerView);
        }
    }

    private void initEditState() {
        if (refreshLayout != null) {
            // Pull-to-refresh is enabled only while not editing.
            refreshLayout.setEnabled(!isEdit);
        }
        // The list's drag switch and the adapter's edit flag both mirror isEdit, so they must
        // change together whenever isEdit changes.
        recyclerView.setCanDrag(isEdit);
        adapter.setEdit(isEdit);
        // In edit mode the title shows done, the drag tip appears and the add view is hidden.
        // Leaving edit mode restores the edit text and reverses both views.
        if (isEdit) {
            tv_title_right.setText(R.string.done);
            showViews(ll_drag_tip);
            hideViews(view_add_platform);
        } else {
            tv_title_right.setText(R.string.edit);
            hideViews(ll_drag_tip);
            showViews(view_add_platform);
        }
    }

    HoldTouchHelper.OnItemTouchEvent touchListener = new HoldTouchHelper.OnItemTouchEvent() {

        @Override
        public void onItemTopRightClick(RecyclerView parent, RecyclerView.ViewHolder itemView, int position) {

        }

        @Override
        public void onItemClick(RecyclerView parent, RecyclerView.ViewHolder itemView, int position) {

        }

        @Override
        public void onLongPress(RecyclerView parent, RecyclerView.ViewHolder itemView, int position) {
            // The adapter decides per position whether a drag may start. The casts rely on parent
            // being the DragRecyclerView that was given a MyPlatformAdapter in initView.
            if (((MyPlatformAdapter) parent.getAdapter()).onItemDrag(position)) {
                ((DragRecyclerView) parent).startDrag(position);
            }
        }
    };
}
