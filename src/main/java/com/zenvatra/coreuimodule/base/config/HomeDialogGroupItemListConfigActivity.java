/*
 * Lets the user choose which dialog items of one type are shown and reorder them, with rows
 * grouped and moves kept inside a group. startPage passes the type as an intent extra, initData
 * loads that type's items from DbManager into mDatas, and the ConfigGroupListAdapter draws them.
 * Checkbox and arrow taps come back through onCheckChanged, onUpClick and onDownClick, which
 * change the show flag and itemOrder in memory only. The list is written back through DbManager
 * when the right title text or the top-menu finish is tapped, and the screen then closes.
 */
package com.zenvatra.coreuimodule.base.config;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.zenvatra.corelib.bean.CommonDialogItemBean;
import com.zenvatra.corelib.db.manager.DbManager;
import com.zenvatra.corelib.utils.CollectionUtils;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.config.adapter.ConfigGroupListAdapter;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.common.coreuimodule.R;

import java.util.ArrayList;
import java.util.List;

public class HomeDialogGroupItemListConfigActivity extends CommonBaseActivity implements ConfigGroupListAdapter.OnItemViewClickListener, View.OnClickListener{
    private ConfigGroupListAdapter adapter;
    /**
     * The rows in display order; the move handlers keep list index and itemOrder in step, and the
     * whole list is what gets saved.
     */
    private List<CommonDialogItemBean> mDatas;

    /**
     * The type travels as the KEY_ITEM_TYPE extra and is read back in initData.
     */
    public static void startPage(Activity activity,String itemType){
        Intent intent = new Intent(activity,HomeDialogGroupItemListConfigActivity.class);
        intent.putExtra(KEY_ITEM_TYPE,itemType);
        activity.startActivity(intent);
    }
    public static final String KEY_ITEM_TYPE = "key_item_type";
    private String itemType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_dialog_item_list_config;
    }

    @Override
    protected void initView() {
        // Any failure while wiring the title's left icon is swallowed, so the rest of the view
        // still gets set up.
        try {
            CommonTitle commonTitle = findViewById(R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        }catch (Exception e){

        }
        if(null != swipeRefresh){
            swipeRefresh.setEnabled(false);
        }
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The list starts empty and is filled in initData, which relies on this list and the
        // adapter already existing.
        mDatas = new ArrayList<>();
        adapter = new ConfigGroupListAdapter(this,mDatas);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemViewClickListener(this);

        findViewById(R.id.tv_title_right).setOnClickListener(this);
        findViewById(R.id.iv_title_right).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        if(getIntent().hasExtra(KEY_ITEM_TYPE)){
            itemType = getIntent().getStringExtra(KEY_ITEM_TYPE);
        }
        // A missing or empty type shows the parameter error and asks the screen to finish.
        if(TextUtils.isEmpty(itemType)){
            showError(getString(R.string.ui_param_error_tip));
            finish();
        }
        List<CommonDialogItemBean> items = DbManager.getCommonDialogItemList(itemType);
        mDatas.addAll(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCheckChanged(int position, boolean checked) {
        // Only the in-memory show flag changes; nothing reaches the database until a save.
        mDatas.get(position).setShow(checked);
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onUpClick(int position) {
        // The adapter already ignores up taps on the first row of a group, so the row above is
        // normally in the same group; index 0 is still rejected here.
        if(position == 0){
            showError("已经是第一个了");
            return;
        }
        //交换位置
        mDatas.get(position-1).setItemOrder(mDatas.get(position-1).getItemOrder()+1);
        mDatas.get(position).setItemOrder(mDatas.get(position).getItemOrder()-1);
        // With orders 5 and 6 at indexes 2 and 3, an up tap on 3 sets them to 6 and 5, then the
        // swap puts order 5 back at index 2, so list order and itemOrder stay aligned.
        CollectionUtils.swap1(mDatas,position,position-1);
        // The whole list is refreshed because two rows moved and each row's group header and arrow
        // limits depend on its neighbours.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDownClick(int position) {
        // The last index is rejected; otherwise the current row's order rises by one and the next
        // row's falls by one before the two swap, mirroring onUpClick.
        if(position == (mDatas.size()-1)){
            showError("已经是最后一个了");
            return;
        }
        //交换位置
        mDatas.get(position).setItemOrder(mDatas.get(position).getItemOrder()+1);
        mDatas.get(position+1).setItemOrder(mDatas.get(position+1).getItemOrder()-1);
        CollectionUtils.swap1(mDatas,position,position+1);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_title_right) {
            // Every row is written back, changed or not, before the screen closes.
            DbManager.updateCommonDialogItemList(mDatas);
            finish();
        } else if (id == R.id.iv_title_right) {
            //需要显示空白的右侧弹窗,但是仍然需要设置其点击事件
            TopRightListCreator.createEmptyRightListDialog(getSupportFragmentManager());
        }
    }

    @Override
    protected void onClickTopMenuFinish() {
        super.onClickTopMenuFinish();
        // The top-menu finish also saves the edited list, after the base class has handled the
        // tap.
        DbManager.updateCommonDialogItemList(mDatas);
        finish();
    }
}
