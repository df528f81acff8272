/*
 * Shows an expandable two-level list of message categories and lets the user add or remove each
 * item from their platform. The intent extra picks the fixed set of top rows: "business" gives
 * four, any other value gives six. Tapping a top row that has no children asks the presenter for
 * its items. The business reply inserts up to 50 child rows under the row whose tempId was
 * recorded at click time. mTopNodes is the visible list, shared with the adapter. mAllNodes keeps
 * every node created, so a collapsed row can be expanded again by parentId without a new request.
 * Tapping a row's arrow flips its oneLevel flag and calls save or delete, and either success posts
 * a refresh event.
 */
package com.zenvatra.coreuimodule.base.infinitude;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.zenvatra.corelib.bean.FrameworkContentBean;
import com.zenvatra.corelib.bean.TopRightContentBean;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.utils.FormatUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.infinitude.adapter.BusinessAndRolePullAdapter;
import com.zenvatra.coreuimodule.base.infinitude.contract.INewPullContract;
import com.zenvatra.coreuimodule.base.infinitude.presenter.NewPullPresenter;
import com.zenvatra.coreuimodule.base.top.SimpleMenuItemClickListener;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.zenvatra.coreuimodule.base.widget.DividerDecoration;
import com.common.coreuimodule.R;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ProjectBusinessActivity extends MyBaseRxActivity<NewPullPresenter> implements INewPullContract.IView, MultiItemTypeAdapter.OnItemClickListener, BusinessAndRolePullAdapter.OnArrowRightViewClickListener {
    /**
     * Built over mTopNodes itself, so every change to that list must be followed by a notify call.
     */
    private BusinessAndRolePullAdapter adapter;
    /**
     * Visible rows in display order; a parent's children sit directly after it with a higher
     * level.
     */
    private ArrayList<TopRightContentBean> mTopNodes;
    /**
     * Nodes are only appended here, so expanding a row can find its earlier children by parentId.
     */
    private ArrayList<TopRightContentBean> mAllNodes;  /** 所有数据节点**/
    /**
     * Holds the getTempId of the top row whose reply is awaited.
     */
    private String tempId;  /** 点击的临时ID**/
    /**
     * 0 means no request is pending; getPageData raises it to 1 and the business reply sets it
     * back to 0.
     */
    private int pageIndex = 0;
    /**
     * Cleared and refilled on each reply with the sorted and trimmed items.
     */
    private ArrayList<FrameworkContentBean> newProjectBusinessList;
    private String type;  /** 类型 项目通信录：business  角色通信录：role**/
    public static final String KEY_PROJECT_TYPE = "key_project_type";

    /**
     * stringExtra becomes type; only "business" selects the business rows, and any other value,
     * including null, selects the role rows.
     */
    public static void startActivity(Activity context, String stringExtra) {
        Intent intent = new Intent(context, ProjectBusinessActivity.class);
        intent.putExtra(KEY_PROJECT_TYPE, stringExtra);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_layout_title_and_recycleview;
    }

    @Override
    protected void initView() {
        // Exceptions from the title setup are swallowed, so the list below is still set up.
        try {
            CommonTitle commonTitle = findViewById(R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
            commonTitle.setRightIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {
        }
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        mTopNodes = new ArrayList<>();
        mAllNodes = new ArrayList<>();
        newProjectBusinessList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerDecoration(this));
        // The adapter receives the same list object that initTopData and the click handlers
        // change.
        adapter = new BusinessAndRolePullAdapter(this, mTopNodes);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnArrowRightViewClickListener(this);
        // Each callback runs the default handling first, then navigates.
        getCommonTitle().setSimpleMenuItemClickListener(new SimpleMenuItemClickListener() {
            @Override
            public void onBackClick() {
                super.onBackClick();
                onBackPressed();
            }

            @Override
            public void onHomeClick() {
                super.onHomeClick();
                goMainActivity();
            }

            @Override
            public void onFinishClick() {
                super.onFinishClick();
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // initTopData needs the adapter and lists that initView created.
        type = getIntent().getStringExtra(KEY_PROJECT_TYPE);
        initTopData(type);
    }

    /** 经理、办理、验收人等接口数据**/
    private void getPageData(String circleType){
        // 只请求一次
        if(pageIndex>0)
            return;
        // Incremented before the request, so the business request asks for page 1 and calls made
        // before the reply return early.
        pageIndex++;
        // Business requests pass the page number (1 here); the role request takes only the
        // category.
        if(TextUtils.equals(type,"business")){
            mPresenter.onBusinessCommunicationList(circleType, pageIndex);
        }else{
            mPresenter.onProjectRoleList(circleType);
        }
    }

    /**
     * Every top node gets level 0, parentId "-1", a fresh uuid as tempId, and a circleType that
     * getPageData later sends as the request category.
     */
    private void initTopData(String type) {
        if (TextUtils.equals(type,"business")) {
            TopRightContentBean bean1 = new TopRightContentBean("待办事项消息", true);
            bean1.setLevel(0);
            bean1.setTempId(StringUtils.uuid());
            bean1.setCircleType("todo");
            bean1.setParentId("-1");

            TopRightContentBean bean2 = new TopRightContentBean("我的项目经理事项消息", true);
            bean2.setLevel(0);
            bean2.setTempId(StringUtils.uuid());
            bean2.setCircleType("manager");
            bean2.setParentId("-1");

            TopRightContentBean bean3 = new TopRightContentBean("我的办理事项消息", true);
            bean3.setLevel(0);
            bean3.setTempId(StringUtils.uuid());
            bean3.setCircleType("done");
            bean3.setParentId("-1");

            TopRightContentBean bean4 = new TopRightContentBean("所有事项消息", true);
            bean4.setLevel(0);
            bean4.setTempId(StringUtils.uuid());
            bean4.setCircleType("all");
            bean4.setParentId("-1");

            mTopNodes.add(bean1);
            mTopNodes.add(bean2);
            mTopNodes.add(bean3);
            mTopNodes.add(bean4);
        } else {
            TopRightContentBean bean1 = new TopRightContentBean("普通管理员消息", true);
            bean1.setLevel(0);
            bean1.setTempId(StringUtils.uuid());
            bean1.setCircleType("A1");
            bean1.setParentId("-1");

            TopRightContentBean bean2 = new TopRightContentBean("被委托者消息", true);
            bean2.setLevel(0);
            bean2.setTempId(StringUtils.uuid());
            bean2.setCircleType("A2");
            bean2.setParentId("-1");

            TopRightContentBean bean3 = new TopRightContentBean("分管负责人消息", true);
            bean3.setLevel(0);
            bean3.setTempId(StringUtils.uuid());
            bean3.setCircleType("A3");
            bean3.setParentId("-1");

            TopRightContentBean bean4 = new TopRightContentBean("项目经理消息", true);
            bean4.setLevel(0);
            bean4.setTempId(StringUtils.uuid());
            bean4.setCircleType("A4");
            bean4.setParentId("-1");

            TopRightContentBean bean5 = new TopRightContentBean("办理人消息", true);
            bean5.setLevel(0);
            bean5.setTempId(StringUtils.uuid());
            bean5.setCircleType("A5");
            bean5.setParentId("-1");

            TopRightContentBean bean6 = new TopRightContentBean("验收人消息", true);
            bean6.setLevel(0);
            bean6.setTempId(StringUtils.uuid());
            bean6.setCircleType("A6");
            bean6.setParentId("-1");

            mTopNodes.add(bean1);
            mTopNodes.add(bean2);
            mTopNodes.add(bean3);
            mTopNodes.add(bean4);
            mTopNodes.add(bean5);
            mTopNodes.add(bean6);
        }
        // The fixed rows also go into mAllNodes, so every node is looked up in one place.
        mAllNodes.addAll(mTopNodes);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected NewPullPresenter createPresenter() {
        return new NewPullPresenter();
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Index after the clicked row where the next reinserted child goes; it grows by one per
        // child, so children keep the order they have in mAllNodes.
        int offset = 1;
        // The highlight is set to the position at click time, before rows are inserted or removed.
        adapter.setSelectItem(position);
        TopRightContentBean bean = mTopNodes.get(position);
        if(bean.getLevel() == 0){
            // Only level-0 clicks with no request pending record tempId. The async reply finds its
            // parent row by this id, not by position.
            if (pageIndex == 0) tempId = bean.getTempId();
            // With no children loaded, the row is not toggled here; the reply marks it expanded
            // and inserts the children.
            if (!bean.isHasChild()) {
                /** 获取经理或者办理等消息数据**/
                getPageData(bean.getCircleType());
                return;
            }
        }

        // Collapsing removes the contiguous run after position whose level is greater than the
        // clicked row's and stops at the first row that is not deeper. For example, with levels
        // [0,1,1,0], clicking index 0 removes indexes 1 and 2.
        if (bean.isExpanded()) {  /** 已经展开 折叠**/
            bean.setExpanded(false);
            List<TopRightContentBean> temp = new ArrayList<>();
            for (int i = position + 1; i < mTopNodes.size(); i++) {
                if (bean.getLevel() < mTopNodes.get(i).getLevel()) {
                    temp.add(mTopNodes.get(i));
                } else {
                    break;
                }
            }
            mTopNodes.removeAll(temp);
        } else {  /**未展开**/
            // Expanding reinserts each mAllNodes entry whose parentId equals this row's tempId and
            // marks it collapsed. removeOther then closes another expanded subtree.
            bean.setExpanded(true);
            for (TopRightContentBean mNode : mAllNodes) {
                if (TextUtils.equals(mNode.getParentId(), bean.getTempId())) {
                    mNode.setExpanded(false);
                    mTopNodes.add(position + offset, mNode);
                    offset++;
                }
            }
            removeOther(mTopNodes, position);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    @Override
    public void onItemViewClick(int position) {
        // oneLevel "1" marks an item as already added; the row is redrawn before the server
        // answers.
        String isType = mTopNodes.get(position).getOneLevel();
        String circleId = mTopNodes.get(position).getId();
        String circleId2 = mTopNodes.get(position).getAppId();
        // The role list identifies items by appId, and the business list by the id copied from
        // professionId.
        if(TextUtils.equals(type,"role")){ //角色通信录
            circleId = circleId2;
        }
        String circleName = mTopNodes.get(position).getName();
        if(TextUtils.equals(isType,"1")){ //1表示移除
            mTopNodes.get(position).setOneLevel("");
            adapter.notifyItemChanged(position);
            mPresenter.onDelMessageFromProjectAndRole(circleId,circleName,type,false);
        }else{ //否则加入
            mTopNodes.get(position).setOneLevel("1");
            adapter.notifyItemChanged(position);
            mPresenter.onSaveMessageFromProjectAndRole(circleId,circleName,type,false);
        }
    }

    @Override
    public void onGetProjectRoleList(List<FrameworkContentBean> appList) {
    }

    /**
     * Turns the reply into child rows under the row recorded in tempId.
     */
    @Override
    public void onGetBusinessCommunicationList(List<FrameworkContentBean> appList, int totalCount) {
        // Reopens the gate so the next unloaded category can be requested.
        pageIndex = 0;
        newProjectBusinessList.clear();
        if (appList != null) {
            if (appList.size() > 0) {
                // Only the role list is sorted, newest creation date first, using comparator.
                if(TextUtils.equals(type,"role")) { //角色通信录
                    Collections.sort(appList, comparator);
                    for (FrameworkContentBean bean : appList) {
                        LogUtils.i("lmz", bean.getName() + bean.getCreateTime());
                    }
                }
                // Keeps at most 50 items: a reply of 73 keeps indexes 0 to 49.
                if(appList.size()<=50){
                    newProjectBusinessList.addAll(appList);
                }else{
                    newProjectBusinessList.addAll(appList.subList(0,50)); //最多只取50条
                }
            }
        }
        // The parent is found by tempId, because rows may have moved since the request was sent.
        int position = -1;
        for (int i = 0; i < mTopNodes.size(); i++) {
            if (TextUtils.equals(mTopNodes.get(i).getTempId(), tempId)) {
                position = i;
                break;
            }
        }
        TopRightContentBean bean = mTopNodes.get(position);
        String parentId = bean.getTempId();  /** 父布局的ID**/
        int childLevel = bean.getLevel() + 1;  /** 子布局的深度**/
        LogUtils.i("aijie", "父布局level: " + bean.getLevel());
        /** 点击的item**/
        mTopNodes.get(position).setHasChild(true);
        mTopNodes.get(position).setExpanded(true);
        int offset = 1;
        for (FrameworkContentBean chldList : newProjectBusinessList) {
            TopRightContentBean node = new TopRightContentBean();
            node.setName(chldList.getName());
            node.setId(chldList.getProfessionId());
            node.setAppId(chldList.getAppId());
            node.setOneLevel(chldList.getOneLevel());
            node.setLevel(childLevel);
            node.setParentId(parentId);
            // Children go in reply order directly after the parent, and are also added to
            // mAllNodes for later re-expansion.
            mTopNodes.add(position + offset, node);
            offset++;
            mAllNodes.add(node);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Called with mTopNodes as list, so list and mTopNodes are the same object. It finds the first
     * expanded row other than position whose level is at least the clicked row's, and removes that
     * row's deeper run. For example, rows A(0, expanded) a1(1) a2(1) B(0), clicking B at 3: B's
     * children are inserted first, then A is found at 0, collapsed, and a1 and a2 are removed,
     * which leaves B at index 1.
     */
    private void removeOther(ArrayList<TopRightContentBean> list, int position) {
        TopRightContentBean bean = mTopNodes.get(position);
        int existNodeIndex = -1;
        for (int i = 0; i < list.size(); i++) {   /** 查询是否存在子树展开**/
            TopRightContentBean existNode = list.get(i);
            if (existNode.getLevel() >= bean.getLevel() && existNode.isExpanded() && i != position) {
                existNodeIndex = i;
                break;
            }
        }
        if (existNodeIndex >= 0) {
            TopRightContentBean existNode = list.get(existNodeIndex);
            if (existNode.getLevel() < bean.getLevel()) {
                return;
            }
            mTopNodes.get(existNodeIndex).setExpanded(false);
            List<TopRightContentBean> temp = new ArrayList<>();
            for (int i = existNodeIndex + 1; i < list.size(); i++) {          /** 遍历所有子树及节点**/
                if (existNode.getLevel() < list.get(i).getLevel()) {
                    temp.add(list.get(i));
                } else {
                    break;
                }
            }
            list.removeAll(temp);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSaveMessageFromProjectAndRoleSuccess() {
        // This event name is the one TempGroupActivity reacts to by reloading its list.
        new UIEvent("event_refresh_main_platform").post();
    }

    @Override
    public void onDelMessageFromProjectAndRoleSuccess() {
        // Posts the same refresh event as a successful save.
        new UIEvent("event_refresh_main_platform").post();
    }

    /**
     * Dates are parsed with the "yyyy-MM-dd" pattern, so items created on the same day compare
     * equal and keep their relative order in the stable sort. A later o1 returns -1, which puts it
     * first, giving descending order.
     */
    Comparator<FrameworkContentBean> comparator = new Comparator<FrameworkContentBean>() {
        @Override
        public int compare(FrameworkContentBean o1, FrameworkContentBean o2) {
            // 按创建日期降序
            long o1Date = FormatUtils.stringToLong(o1.getCreateTime(),"yyyy-MM-dd");
            long o2Date = FormatUtils.stringToLong(o2.getCreateTime(),"yyyy-MM-dd");
            if(o2Date > o1Date) {
                return 1;
            }
            else if(o2Date < o1Date) {
                return -1;
            }
            else {
                return 0;
            }
        }
    };
}
