/*
 * Shows a tree of right-hand buttons as one flat, indented list, and lets the user tick buttons on
 * or off. mTopNodes holds the visible rows in display order, and each row carries a level and a
 * parent id. mAllNodes keeps every node fetched so far, so a collapsed branch can be shown again
 * without a new request. The presenter supplies the top level after initData, and each requested
 * child level through onGetRightKeyList, which places the children under the row whose id is in
 * currentButtonId. Row clicks expand or collapse branches; checkbox clicks go to the presenter and
 * come back through onDelOrSaveSuccess.
 */
package com.zenvatra.coreuimodule.base.right;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.zenvatra.corelib.bean.work.RightHandButtonBean;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.right.adapter.ConfigRightKeyForCircleAdapter;
import com.zenvatra.coreuimodule.base.right.contract.IConfigRightKeyForCircleContract;
import com.zenvatra.coreuimodule.base.right.presenter.ConfigRightKeyForCirclePresenter;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.zenvatra.coreuimodule.base.widget.DividerDecoration;
import com.common.coreuimodule.R;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 点击右键配置组件
 */
public class ConfigRightKeyForCircleActivity extends MyBaseRxActivity<ConfigRightKeyForCirclePresenter> implements IConfigRightKeyForCircleContract.IView, MultiItemTypeAdapter.OnItemClickListener, ConfigRightKeyForCircleAdapter.OnCheckedClickListener {
    private static final String KEY_APP_ID = "key_app_id";
    private static final String KEY_USER_ID = "key_user_id";
    private static final String KEY_TYPE = "key_type";
    private String appId;
    private String userId;
    private String type;
    public static final String VALUE_CIRCLE = "1";
    public static final String VALUE_PLATFORM = "2";
    public static final String VALUE_PERSONA = "3";
    //页面显示的集合
    private ArrayList<RightHandButtonBean> mTopNodes;
    //从后台取得的所有的集合，包括当前页面显示列表中下级分支
    private ArrayList<RightHandButtonBean> mAllNodes;
    private ConfigRightKeyForCircleAdapter mAdapter;

    /**
     * Id of the row whose children were last requested; onGetRightKeyList uses it to find where an
     * answer belongs, since the answer itself names no parent.
     */
    private String currentButtonId;
    /**
     * Row that issued the pending child request; it is cleared whenever any answer arrives, which
     * lets the next unloaded row ask.
     */
    private RightHandButtonBean currentBean;
    //是否是第一次加载，刚进入页面时需要刷新
    private boolean isFirst = true;

    /**
     * The three strings travel as intent extras and are read back in initView; any extra that is
     * absent reads as null.
     */
    public static void startPage(Activity from, String appId, String userId, String type) {
        Intent i = new Intent(from, ConfigRightKeyForCircleActivity.class);
        i.putExtra(KEY_APP_ID, appId);
        i.putExtra(KEY_USER_ID, userId);
        i.putExtra(KEY_TYPE, type);
        from.startActivity(i);
    }

    @Override
    protected ConfigRightKeyForCirclePresenter createPresenter() {
        return new ConfigRightKeyForCirclePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_layout_title_and_recycleview;
    }

    @Override
    protected void initView() {
        try {
            CommonTitle commonTitle = findViewById(R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {
        }
        appId = getIntent().getStringExtra(KEY_APP_ID);
        userId = getIntent().getStringExtra(KEY_USER_ID);
        type = getIntent().getStringExtra(KEY_TYPE);

        CommonTitle ct = findViewById(R.id.commonTitle);
        ct.showBack(true);
        ct.setTitleCenter("右键配置");
        findViewById(R.id.iv_title_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //右上角加号
                TopRightListCreator.createEmptyRightListDialog(getSupportFragmentManager());
            }
        });
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.addItemDecoration(new DividerDecoration(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mTopNodes = new ArrayList<>();
        mAllNodes = new ArrayList<>();
        mAdapter = new ConfigRightKeyForCircleAdapter(this, mTopNodes);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnCheckedClickListener(this);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // First request; its answer is taken as the top level because isFirst is still true when
        // it arrives.
        mPresenter.getFirstRightKeyList(appId, userId, type);
    }

    @Override
    public void onGetRightKeyList(List<RightHandButtonBean> list) {
        //查找currentButtonId在显示列表中的位置position，加载的数据作为该项的下级
        int position = -1;
        // Any answer ends the pending request, so another row may now ask for its children.
        currentBean = null;
        // The first answer replaces the list and leaves position at -1, so its rows are inserted
        // at index 0 with parent id "-1" and level 0.
        if (isFirst) {
            mTopNodes.clear();
            isFirst = false;
        } else {
            for (int i = 0; i < mTopNodes.size(); i++) {
                if (TextUtils.equals(mTopNodes.get(i).getButtonId(), currentButtonId)) {
                    position = i;
                    break;
                }
            }
            // A later response whose parent row is no longer shown is dropped.
            if (position < 0) {
                return;
            }
        }

        String prarentId = "-1";
        //层级，会直接影响item布局的左边缩进
        int level = 0;

        // Example: rows [A(0), B(0)] with currentButtonId equal to A's id give position 0, so
        // children a1 and a2 get level 1 and parent A and are inserted at index 1, giving [A, a1,
        // a2, B].
        if (position >= 0) {
            RightHandButtonBean node = mTopNodes.get(position);
            // currentButtonId是判断加载的数据是不是所对应的父级角色id下的
            prarentId = node.getButtonId();
            level = node.getLevel() + 1;
        }

        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setLevel(level);
                list.get(i).setParentId(prarentId);
            }
            //往已有的数据中position + 1的位置添加数据
            mTopNodes.addAll(position + 1, list);
            // Only appended at the end, so indexes in mAllNodes never shift; onCheckedClick relies
            // on that.
            mAllNodes.addAll(list);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        mAdapter.setSelectItem(position);
        RightHandButtonBean node = mTopNodes.get(position);
        if (node.isExpanded()) {
            //如果是展开的，则修改它为不展开的状态，隐藏下级列表
            node.setExpanded(false);
            ArrayList<RightHandButtonBean> temp = new ArrayList<>();

            // Collects the run of deeper rows right below the node, which is its whole visible
            // subtree. Example: collapsing A in [A(0), a1(1), a2(1), B(0)] takes a1 and a2 and
            // stops at B.
            for (int i = position + 1; i < mTopNodes.size(); i++) {
                if (node.getLevel() >= mTopNodes.get(i).getLevel()) {
                    break;
                }

                temp.add(mTopNodes.get(i));
            }
            mTopNodes.removeAll(temp);
        } else {
            //如果是不展开的，则修改它为展开的状态，显示下级列表
            node.setExpanded(true);
            boolean hasData = false;
            int offset = 1;
            String id = node.getButtonId();
            // Cached children are inserted directly after the node in mAllNodes order and marked
            // collapsed, so only one level reappears even if grandchildren were loaded before.
            for (RightHandButtonBean treeNode : mAllNodes) {
                if (TextUtils.equals(treeNode.getParentId(), id)) {
                    hasData = true;
                    treeNode.setExpanded(false);
                    //在指定的位置插入数据
                    mTopNodes.add(position + offset, treeNode);
                    offset++;
                }
            }
            //如果当前展开没有加载下级列表，则去加载
            if (!hasData && currentBean != null && currentBean != node && currentBean.isExpanded()) {
                // The answer names no parent, so while another row still waits for its children
                // (currentBean, expanded and unanswered) this row stays collapsed and asks nothing.
                node.setExpanded(false);
                mAdapter.notifyDataSetChanged();
                return;
            }
            // With nothing cached and no other request pending, this row becomes the pending one
            // and its children are fetched; they appear later through onGetRightKeyList.
            if (!hasData) {
                currentButtonId = mTopNodes.get(position).getButtonId();
                currentBean = node;
                getList();
            }
            //收起其他已展开的同级或下级item
            removeOther(mTopNodes, position);
        }

        mAdapter.notifyDataSetChanged();
    }

    /**
     * 获取下级列表
     */
    private void getList() {
        // The third argument is always VALUE_PLATFORM here, whatever type the page was opened
        // with.
        mPresenter.getNextLevel(appId, currentButtonId, VALUE_PLATFORM, userId, type);
    }

    /**
     * Collapses at most one other expanded row, the first one from the top at the clicked row's
     * level or deeper, and removes the deeper rows that follow it. Rows at a lower level, such as
     * the clicked row's ancestors, stay open.
     */
    private void removeOther(ArrayList<RightHandButtonBean> datas, int position) {
        RightHandButtonBean node = mTopNodes.get(position);
        int expandedPosition = -1;
        //寻找其他已展开的同级或下级
        for (int i = 0; i < datas.size(); i++) {
            RightHandButtonBean n = datas.get(i);
            if (n.getLevel() >= node.getLevel() && n.isExpanded() && i != position) {
                expandedPosition = i;
                break;
            }
        }
        //没有其他展开的item，不做处理
        if (expandedPosition < 0) {
            return;
        }
        RightHandButtonBean expandedItem = datas.get(expandedPosition);
        if (expandedItem.getLevel() < node.getLevel()) {
            return;
        }
        mTopNodes.get(expandedPosition).setExpanded(false);
        ArrayList<RightHandButtonBean> temp = new ArrayList<>();
        for (int i = expandedPosition + 1; i < datas.size(); i++) {
            if (expandedItem.getLevel() >= datas.get(i).getLevel()) {
                break;
            }

            temp.add(datas.get(i));
        }
        datas.removeAll(temp);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    @Override
    public void onCheckedClick(int position) {
        RightHandButtonBean node = mTopNodes.get(position);
        // Sends the node's index in mAllNodes rather than its row position, because rows shift as
        // branches open and close while mAllNodes only grows; the requested state is the opposite
        // of the current tick.
        mPresenter.saveOrDelRightKey(mAllNodes.indexOf(node), appId, node.getButtonId(), !node.isSelect());
    }

    @Override
    public void onDelOrSaveSuccess(int position, boolean isSelected) {
        RightHandButtonBean node = mAllNodes.get(position);
        //修改页面显示的数据
        node.setSelect(isSelected);
        mAdapter.notifyDataSetChanged();
        //同步修改原始数据
        for (int i = 0; i < mAllNodes.size(); i++) {
            // The same button id can appear under several parents, so every copy gets the new
            // state and reopened branches agree.
            if (TextUtils.equals(mAllNodes.get(i).getButtonId(), node.getButtonId())) {
                mAllNodes.get(i).setSelect(isSelected);
            }
        }
    }
}
