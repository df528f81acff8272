/*
 * Lists the user's right-key buttons and lets a long press open a small menu to add a new button
 * or delete the pressed one. Data reaches the screen through onGetMyRightHandList, which replaces
 * mDatas, the list shared with the adapter. After a save or delete finishes, two UI events are
 * posted, and this activity handles the list refresh event by calling getPageData. Adding opens
 * RightHandButtonActivity with key type "4", and the tap handler also routes to that page.
 */
package dorletec.com.personalinfomodule.mine;

import android.content.Intent;
import android.graphics.Point;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import dorletec.com.personalinfomodule.R;
import dorletec.com.personalinfomodule.mine.adapter.MineRightKeyListAdapter;
import dorletec.com.personalinfomodule.mine.bean.MyRightListWrapper;
import dorletec.com.personalinfomodule.mine.contract.IRightHandButtonContract;
import dorletec.com.personalinfomodule.mine.persenter.RightHandButtonPresenter;

import com.zenvatra.corelib.bean.NewRightHandButtonBean;
import com.zenvatra.corelib.bean.work.RightHandButtonBean;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.zenvatra.coreuimodule.base.widget.DividerDecoration;
import com.zenvatra.coreuimodule.base.widget.menu.FloatMenu;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own adapter item listener, presenter view and click listener.
 */
public class MineRightKeyListActivity extends MyBaseRxActivity<RightHandButtonPresenter> implements MultiItemTypeAdapter.OnItemClickListener, IRightHandButtonContract.IView, View.OnClickListener {

    private MineRightKeyListAdapter mAdapter;
    /**
     * Shared with the adapter, so adapter positions index directly into it.
     */
    private List<RightHandButtonBean> mDatas;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_layout_title_and_recycleview;
    }

    @Override
    protected void initView() {
        // Title setup runs inside a try block; any exception is swallowed so the list is still
        // built.
        try {
            ((CommonTitle) findViewById(R.id.commonTitle)).setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {
            //no to do
        }
        setTitleCenter("右键配置");

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerDecoration(this));
        mDatas = new ArrayList<>();
        mAdapter = new MineRightKeyListAdapter(this, mDatas);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    protected RightHandButtonPresenter createPresenter() {
        return new RightHandButtonPresenter();
    }

    @Override
    protected void initData() {
        super.initData();
        getPageData();
    }

    @Override
    public void onUiEvent(UIEvent uiEvent) {
        super.onUiEvent(uiEvent);
        // The event name must match the string posted in onSaveOrDelRightHandButtonLis.
        switch (uiEvent.getEvent()) {
            case "event_refresh_right_hand_list":
                getPageData();
                break;
        }
    }

    @Override
    public void onExitAccountSuccess() {

    }

    private void getPageData() {

    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // A null event anchors the menu to the view instead of a touch point. Returning true
        // consumes the long press.
        showTopMenuLongPressDialog(null, view, position);
        return true;
    }

    private void goAddPage() {
        //进入右键添加页面
        Intent intent = new Intent(MineRightKeyListActivity.this, RightHandButtonActivity.class);
        // The key type "4" extra is passed to RightHandButtonActivity.
        intent.putExtra("key_type", "4");
        startActivity(intent);

    }

    /**
     * 长按弹出选择框
     *
     * @param event 长按事件
     * @param v     长按控件
     */
    private void showTopMenuLongPressDialog(MotionEvent event, View v, int itemPosition) {
        FloatMenu floatMenu = new FloatMenu(MineRightKeyListActivity.this);
        final List<String> items = new ArrayList<>();
        items.add("添加");
        items.add("删除");
        floatMenu.arrayItems(items);
        floatMenu.setOnItemClickListener(new FloatMenu.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Dispatch uses the label text, so the labels added above and these cases must
                // stay identical.
                switch (items.get(position)) {
                    case "添加":
                        goAddPage();
                        break;
                    case "删除":
                        delItem(itemPosition);
                        break;
                    default:
                        break;
                }
            }
        });
        if (event != null) {
            // Raw screen coordinates are truncated to int.
            floatMenu.show(new Point(Float.valueOf(event.getRawX()).intValue(), Float.valueOf(event.getRawY()).intValue()));
        } else {
            int[] location = new int[2]; // 获得位置
            v.getLocationOnScreen(location);
            int x = location[0]; // view的x轴
            int y = location[1]; // view的y轴
            // The menu is anchored at the horizontal centre of the view's top edge, in screen
            // coordinates. Example: a view at (40, 300) that is 200 px wide gives the point (140,
            // 300).
            floatMenu.show(new Point(x + v.getWidth() / 2, y));
        }

    }

    /**
     * 删除右键
     */
    private void delItem(int itemPosition) {
        // itemPosition comes from the long press and must still be a valid index into mDatas when
        // the menu item is tapped.
        RightHandButtonBean deletePersonBean = mDatas.get(itemPosition);
        // Entries flagged as not deletable are the default configuration and are refused with an
        // error message.
        if (!deletePersonBean.isCanDel()) {
            //不可删除默认右键配置
            showError("不可删除默认右键配置");
            return;
        }

        // Called with false and the button's id as the delete request for this entry.
        mPresenter.addRightHandButtonLis("YJTYPT", false, deletePersonBean.getButtonId());
    }

    /**
     * Any view registered with this listener opens the add page.
     */
    @Override
    public void onClick(View view) {
        goAddPage();
    }

    @Override
    public void onGetMyRightHandList(List<RightHandButtonBean> data) {
        // A null or empty result clears the list.
        mDatas.clear();
        if (data != null && data.size() > 0) {
            mDatas.addAll(data);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getRightKeySingleClick() {

    }

    @Override
    public void getRightKeySingleClick(RightHandButtonBean rightHandButtonBean) {

    }

    /**
     * Posts one event to refresh this list, which is handled in onUiEvent, and another to refresh
     * the main page's right keys.
     */
    @Override
    public void onSaveOrDelRightHandButtonLis(String name, String message) {
        //刷新右键列表
        new UIEvent("event_refresh_right_hand_list").post();
        //刷新主页右键
        new UIEvent("event_refresh_main_platform").post();
    }

    @Override
    public void onGetNextRightHandButtonList(List<NewRightHandButtonBean.DatasBean> data, String s) {

    }

    @Override
    public void onPullRightHandList(List<RightHandButtonBean> data, String totalRecords) {

    }

    @Override
    public void onGetMineNextRightHandButtonList(List<RightHandButtonBean> data) {

    }

    @Override
    public void onGetMyRightListWrapper(MyRightListWrapper data) {

    }
}
