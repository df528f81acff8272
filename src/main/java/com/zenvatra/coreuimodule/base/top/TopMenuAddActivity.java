/*
 * A screen that lets the user choose which menu entries of one group are shown. startPage passes a
 * page key, a group type and the full entry list as intent extras. initData reads them, and
 * getPageData keeps only the non-title entries of that group. It then overlays the show flag and
 * order stored by TopMenuDbUtils for the page. Tapping a row flips its show flag in both lists;
 * confirming saves the filtered group, posts a refresh event for the page and closes.
 */
package com.zenvatra.coreuimodule.base.top;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.top.bean.LocalTopMenuBean;
import com.zenvatra.coreuimodule.base.top.bean.MyTopMenuBean;
import com.zenvatra.coreuimodule.base.top.utils.TopMenuDbUtils;
import com.common.coreuimodule.R;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

//添加页面
public class TopMenuAddActivity extends CommonBaseActivity implements MultiItemTypeAdapter.OnItemClickListener, View.OnClickListener {
    /**
     * Intent extra keys written by startPage and read back in initData; both sides must use the
     * same strings.
     */
    private static final String KEY_PAGE = "key_page";
    private static final String KEY_GROUP_TYPE = "key_group_type";
    private static final String KEY_PAGE_DATA = "key_page_data";
    //界面标识
    private String page;
    //分组类型
    private String groupType;
    private RecyclerView recyclerView;
    /**
     * allList is the full list received through the intent. mDatas is the filtered subset that is
     * displayed.
     */
    private List<MyTopMenuBean> allList;
    private List<MyTopMenuBean> mDatas;
    private TopMenuAddAdapter topMenuAdapter;

    /**
     * currentPageTitle becomes the page key used both for the database lookup in getPageData and
     * as the message of the refresh event posted in save.
     */
    public static void startPage(Activity activity, String currentPageTitle, String groupType, ArrayList<MyTopMenuBean> data) {
        Intent intent = new Intent(activity, TopMenuAddActivity.class);
        intent.putExtra(KEY_PAGE, currentPageTitle);
        intent.putExtra(KEY_GROUP_TYPE, groupType);
        intent.putExtra(KEY_PAGE_DATA, data);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_layout_title_and_recycleview;
    }

    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // initData later calls setTitleCenter again with the group type.
        setTitleCenter("添加");
        TextView tv_title_right = findViewById(R.id.tv_title_right);
        tv_title_right.setVisibility(View.VISIBLE);
        tv_title_right.setText(R.string.ensure);
        tv_title_right.setOnClickListener(this);

        findViewById(R.id.iv_title_right).setOnClickListener(this);

        // mDatas is the same list instance the adapter renders, so getPageData can fill it in
        // place and only needs notifyDataSetChanged.
        mDatas = new ArrayList<>();
        topMenuAdapter = new TopMenuAddAdapter(this, mDatas);
        recyclerView.setAdapter(topMenuAdapter);
        topMenuAdapter.setOnItemClickListener(this);
    }

    /**
     * 点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_title_right) {
            save();
        } else if (v.getId() == R.id.iv_title_right) {
            // The overflow icon opens a list dialog with a single "确定" entry. Choosing it goes
            // through onClickTopMenuFinish, so the base-class handling runs before save.
            TopRightListDialogFragment dialogFragment = TopRightListCreator.createCommonRightListDialog(getSupportFragmentManager(), "确定");
            dialogFragment.setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
                @Override
                public void onLeftItemClick(int position, String title) {
                    // Items are matched by their title text, so this string must equal the one
                    // passed to createCommonRightListDialog.
                    if (TextUtils.equals(title, "确定")) {
                        onClickTopMenuFinish();
                    }
                }
            });
        }
    }

    @Override
    protected void onClickTopMenuFinish() {
        super.onClickTopMenuFinish();
        //保存
        save();
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        //取反
        mDatas.get(position).setIsShow(!mDatas.get(position).getIsShow());

        // Copies the new flag to every allList entry with the same name, so the full list stays in
        // step with the edited one. For example, tapping a shown "首页" row sets the row and each
        // allList entry named "首页" to hidden.
        for (int j = 0; j < allList.size(); j++) {
            if (TextUtils.equals(mDatas.get(position).getName(), allList.get(j).getName()))
                allList.get(j).setIsShow(mDatas.get(position).getIsShow());
        }

        // Only the tapped row is rebound.
        topMenuAdapter.notifyItemChanged(position);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    @Override
    protected void initData() {
        super.initData();
        page = getIntent().getStringExtra(KEY_PAGE);
        groupType = getIntent().getStringExtra(KEY_GROUP_TYPE);
        setTitleCenter(groupType);
        // Unchecked cast of the serialized extra; getPageData iterates this list, so it is
        // expected to be present.
        allList = (List<MyTopMenuBean>) getIntent().getSerializableExtra(KEY_PAGE_DATA);
        getPageData();
    }

    private void getPageData() {
        // Stored rows for this page; they hold the user's earlier choices.
        List<LocalTopMenuBean> topMenuListByPage = TopMenuDbUtils.getAllTopMenuListByPage(page);
        mDatas.clear();
        //筛选组类型
        for (MyTopMenuBean bean : allList) {
            // Title rows are dropped and only entries of the requested group are kept, in allList
            // order.
            if (!bean.isTitle() && TextUtils.equals(bean.getGroupType(), groupType))
                mDatas.add(bean);
        }
        //数据回显
        if (topMenuListByPage != null && topMenuListByPage.size() > 0) {
            for (LocalTopMenuBean menuBean : topMenuListByPage) {
                for (int i = 0; i < mDatas.size(); i++) {
                    if (TextUtils.equals(menuBean.getLocalName(), mDatas.get(i).getName())) {
                        //0:显示,1:隐藏
                        mDatas.get(i).setIsShow(menuBean.getIsShow() == 0);
                        mDatas.get(i).setItemOrder(menuBean.getLocalItemOrder());
                    }
                }
            }
        }

        topMenuAdapter.notifyDataSetChanged();
    }

    /**
     * Only the filtered group in mDatas is persisted, not allList. The event carries the page key
     * so listeners can refresh that page's menu before this screen finishes.
     */
    private void save() {
        //保存数据
        TopMenuDbUtils.saveTopMenuList(mDatas);
        //刷新所有分组
        new UIEvent("event_refresh_top_menu").setMessage(page).post();
        finish();
    }
}
