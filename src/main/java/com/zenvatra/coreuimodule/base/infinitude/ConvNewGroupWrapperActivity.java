/*
 * Shows a tree of circle groups that the user can expand and collapse, and lets a tap on a row
 * either open a conversation, switch the circle's checked state on the server, or open right-key
 * settings, depending on the page extra it was started with. Four fixed top rows are built
 * locally, and presenter replies add child nodes to them. Two lists hold the tree: mTopNodes is
 * the flat list of rows now on screen and is handed to the adapter, while mAllNodes keeps every
 * known node, including collapsed ones, so a parent can be expanded without a new request.
 * Children are linked to a parent by matching their parentId to the parent's tempId, and depth is
 * given by level. The isLoading flag blocks a second load while one is in flight, and the
 * presenter callbacks clear it.
 */
package com.zenvatra.coreuimodule.base.infinitude;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.AllCircleBean;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.FrameworkContentBean;
import com.zenvatra.corelib.bean.TopRightContentBean;
import com.zenvatra.corelib.bean.work.RightHandButtonBean;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.secret.CoreConstant;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.corelib.utils.router.RouteServiceManager;
import com.zenvatra.corelib.utils.router.provider.IIMModuleWorkScrollMessageService;
import com.zenvatra.corelib.utils.router.provider.IWorkRightKeyDialogService;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.infinitude.adapter.ConversationNewGroupWrapperAdapter;
import com.zenvatra.coreuimodule.base.infinitude.contract.INewGroupContract;
import com.zenvatra.coreuimodule.base.infinitude.presenter.NewGroupPresenter;
import com.zenvatra.coreuimodule.base.kanban.bean.PlatFormBoardGroupBean;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.utils.CommonUtils;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.zenvatra.coreuimodule.base.widget.DividerDecoration;
import com.common.coreuimodule.R;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class ConvNewGroupWrapperActivity extends MyBaseRxActivity<NewGroupPresenter> implements INewGroupContract.IView, MultiItemTypeAdapter.OnItemClickListener, ConversationNewGroupWrapperAdapter.OnArrowRightViewClickListener, View.OnClickListener {

    /**
     * Intent extra keys read back in initView and initData; the two-argument startPage sets only
     * KEY_TITLE.
     */
    public static final String KEY_TITLE = "key_title";
    public static final String KEY_TYPE = "key_type";
    public static final String KEY_FROM_PAGE = "key_from_page";
    public static final String KEY_RIGHTTYPE = "key_righttype";
    private ConversationNewGroupWrapperAdapter adapter;
    /**
     * Rows now shown, in display order; each change to it is followed by an adapter notify call.
     */
    private ArrayList<TopRightContentBean> mTopNodes;
    /**
     * Every node built so far, visible or not; expansion copies matching nodes from here into
     * mTopNodes.
     */
    private ArrayList<TopRightContentBean> mAllNodes;
    /**
     * Chooses what onItemViewClick does: null or empty opens a conversation, "1" toggles the
     * checked state, "2" checks manager rights before opening right-key settings.
     */
    private String fromPage;
    private String tempId;
    /**
     * Set true when getPageData starts a load and false when a reply builds nodes.
     */
    private boolean isFirst;
    /**
     * Becomes true on the first friend-list request and nothing shown resets it, so that request
     * is sent at most once for each instance of this page.
     */
    private boolean friendFlag = false;

    /**
     * Circles reported as checked by onGetCircleCheckList; the node-building callbacks mark
     * matching ids with "1".
     */
    private List<AllCircleBean> circleBeanList;
    private List<String> addCirecleIds;
    private List<String> delCirecleIds;

    public static final String VALUE_CONV_CIRCLE_TONGXUN = "1";
    public static final String VALUE_CONV_RIGHT_KEY_CHOOSE = "2";

    /**
     * Starts this page.
     *
     * @param activity activity
     * @param title    title
     */
    public static void startPage(Activity activity, String title) {
        Intent intent = new Intent(activity, ConvNewGroupWrapperActivity.class);
        intent.putExtra(KEY_TITLE, title);
        activity.startActivity(intent);
    }

    /**
     * Starts this page.
     *
     * @param activity activity
     * @param title    title
     * @param type     type
     */
    public static void startPage(Activity activity, String title, String type) {
        // Passes empty strings for fromPage and rightType, so onItemViewClick takes the
        // open-conversation branch.
        startPage(activity, title, type, "", "");
    }

    /**
     * Starts this page.
     *
     * @param activity  activity
     * @param title     title
     * @param type      type
     * @param fromPage  source page
     * @param rightType right key type
     */
    public static void startPage(Activity activity, String title, String type, String fromPage, String rightType) {
        Intent intent = new Intent(activity, ConvNewGroupWrapperActivity.class);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra(KEY_FROM_PAGE, fromPage);
        intent.putExtra(KEY_RIGHTTYPE, rightType);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_layout_title_and_recycleview;
    }

    @Override
    protected void initView() {
        // The title setup is wrapped so that any exception it throws is swallowed and the rest of
        // the view setup still runs.
        try {
            CommonTitle commonTitle = (CommonTitle) findViewById(R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {

        }

        TextView tv_title_right = (TextView) findViewById(R.id.tv_title_right);
        tv_title_right.setVisibility(View.VISIBLE);
        tv_title_right.setText(R.string.ensure);
        tv_title_right.setOnClickListener(this);
        findViewById(R.id.iv_title_right).setOnClickListener(this);

        // Must come before the adapter is built, because fromPage is passed to its constructor.
        if (getIntent().hasExtra(KEY_FROM_PAGE)) {
            fromPage = getIntent().getStringExtra(KEY_FROM_PAGE);
        }
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // All lists are created here because initData and the presenter callbacks add to them
        // without null checks.
        circleBeanList = new ArrayList<AllCircleBean>();
        mTopNodes = new ArrayList<>();
        mAllNodes = new ArrayList<>();
        rightKeyList = new ArrayList<>();
        addCirecleIds = new ArrayList<>();
        delCirecleIds = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(ConvNewGroupWrapperActivity.this));
        recyclerView.addItemDecoration(new DividerDecoration(ConvNewGroupWrapperActivity.this));
        // The adapter receives mTopNodes itself, so this class changes the list in place and then
        // calls notify instead of handing over a new list.
        adapter = new ConversationNewGroupWrapperAdapter(ConvNewGroupWrapperActivity.this, mTopNodes,fromPage);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnArrowRightViewClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // The title is applied only when non-empty, so the layout's default title stays otherwise.
        String title = getIntent().getStringExtra(KEY_TITLE);
        if (!TextUtils.isEmpty(title)) {
            setTitleCenter(title);
        }
        String type = getIntent().getStringExtra(KEY_TYPE);
        // Kept for the fromPage "2" branch, where it is passed to the right-key settings screen.
        rightKeyType = getIntent().getStringExtra(KEY_RIGHTTYPE);

        // Top rows are built before the first notify so the list is not empty while the three
        // requests below are pending.
        initTopData();
        adapter.notifyDataSetChanged();
        // Three requests; their replies arrive through onGetCircleCheckList, onGetTempCircleGroup
        // and getUserCircleList.
        mPresenter.getCheckCircleList();

        mPresenter.onGetTempCircleList("tempCircle");
        mPresenter.getCircleFromUser("metagalaxyCircle", "", "", "");
    }


    /**
     * Both lists are cleared, so any children added earlier are dropped and only the four top rows
     * remain.
     */
    private void initTopData() {
        mTopNodes.clear();
        mAllNodes.clear();

        // Each top row gets level 0, parent "-1" and checked "1" by default; its tempId ("org",
        // "manager", "temp", "friend") is the parentId that its children later carry.
        TopRightContentBean node = new TopRightContentBean(getResources().getString(R.string.f_ori_circle), true);
        node.setCircleType("organizegroup");
        node.setLevel(0);
        node.setTempId("org");
        node.setCircleChecked("1");
        node.setParentId("-1");
        TopRightContentBean node2 = new TopRightContentBean(getResources().getString(R.string.f_manager_circle), true);
        node2.setCircleType("managegroup");
        node2.setLevel(0);
        node2.setTempId("manager");
        node2.setCircleChecked("1");
        node2.setParentId("-1");
        TopRightContentBean node3 = new TopRightContentBean(getResources().getString(R.string.f_temp_circle), true);
        node3.setCircleType("tempgroup");
        node3.setLevel(0);
        node3.setTempId("temp");
        node3.setCircleChecked("1");
        node3.setParentId("-1");
        // This row's label is a literal, but the override loop below matches it through the
        // f_people_circle resource string.
        TopRightContentBean node4 = new TopRightContentBean("家族员工", true);
        node4.setCircleType("grgroup");
        node4.setLevel(0);
        node4.setTempId("friend");
        node4.setCircleChecked("1");
        node4.setParentId("-1");
        // Checked state and app id are overridden from the cached platform list, but only from the
        // entry whose platformSource is "ZZSQTX", matching each item to a row by its group name.
        if (CommonUtils.mPlatFormList != null && CommonUtils.mPlatFormList.size() > 0) {
            for (PlatFormBoardGroupBean bean : CommonUtils.mPlatFormList) {
                if (TextUtils.equals("ZZSQTX", bean.getPlatformSource())) {
                    List<PlatFormBoardGroupBean> items = bean.getItems();
                    if (items != null && items.size() > 0) {
                        for (PlatFormBoardGroupBean platBean : items) {
                            if (TextUtils.equals(getResources().getString(R.string.f_ori_circle), platBean.getGroupName())) {

                                // show_type is turned into a string by concatenation, so a value
                                // of 0 gives "0", which onItemViewClick reads as unchecked.
                                node.setCircleChecked("" + platBean.getShow_type());
                                node.setAppId(platBean.getAppFlowId());
                            } else if (TextUtils.equals(getResources().getString(R.string.f_manager_circle), platBean.getGroupName())) {

                                node2.setCircleChecked("" + platBean.getShow_type());
                                node2.setAppId(platBean.getAppFlowId());
                            } else if (TextUtils.equals(getResources().getString(R.string.f_temp_circle), platBean.getGroupName())) {

                                node3.setCircleChecked("" + platBean.getShow_type());
                                node3.setAppId(platBean.getAppFlowId());
                            } else if (TextUtils.equals(getResources().getString(R.string.f_people_circle), platBean.getGroupName())) {

                                node4.setCircleChecked("" + platBean.getShow_type());
                                node4.setAppId(platBean.getAppFlowId());
                            }
                        }
                    }
                }
            }
        }


        mTopNodes.add(node);
        mTopNodes.add(node2);
        mTopNodes.add(node3);
        mTopNodes.add(node4);
        // mAllNodes starts with the same four rows, so later lookups by tempId find the top rows
        // too.
        mAllNodes.addAll(mTopNodes);

    }

    /**
     * Starts the load for a top row that has no children yet: "organizegroup" and "managegroup"
     * call the presenter, "grgroup" asks for the friend list once, and any other type does
     * nothing.
     */
    private void getPageData(String getCircleType) {
        isFirst = true;
        // A load already in flight blocks this call; the flag is cleared by the node-building
        // callbacks.
        if(isLoading){
            return ;
        }
        switch (getCircleType) {
            case "organizegroup":
                isLoading = true;
                mPresenter.onOrgAndCircleByClassify();
                break;
            case "managegroup":
                isLoading = true;
                mPresenter.onManageCircle();
                break;
            case "grgroup":
                if(friendFlag){
                    return ;
                }
                // Because this is set only to true, later taps on this row return at the check
                // above.
                friendFlag = !friendFlag;
                isLoading = true;
                mPresenter.getFriendList("");
                break;
        }
    }

    @Override
    protected NewGroupPresenter createPresenter() {
        return new NewGroupPresenter();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_title_right) {
            onClickTopMenuFinish();

        } else if (v.getId() == R.id.iv_title_right) {
            TopRightListCreator.createCommonRightListDialog(ConvNewGroupWrapperActivity.this.getSupportFragmentManager(), "确定").setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
                @Override
                public void onLeftItemClick(int position, String title) {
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
        finish();
    }

    private void updateLocalConversation(boolean type, String msg) {
        UIEvent event = new UIEvent("event_change_message_show_position");
        Bundle bundle = new Bundle();
        bundle.putBoolean("type2", type);
        bundle.putBoolean("type3", type);
        event.setMessage(msg);
        event.setBundle(bundle);
        event.post();

    }


    /**
     * Chooses among three paths by depth and node kind: a level-0 row with no children fetches
     * data, a deeper circle row toggles its own childs list, and other rows expand or collapse
     * through mAllNodes.
     */
    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        // The selection is marked before any early return, so even an ignored row is highlighted.
        adapter.setSelectItem(position);

        TopRightContentBean ParentBean = mTopNodes.get(position);
        // Rows with no circle type are ignored; the top rows and the built nodes set one.
        if (TextUtils.isEmpty(ParentBean.getCircleType())) {
            return;
        }

        // A level-0 row that already has children falls through to the generic expand and collapse
        // below.
        if (ParentBean.getLevel() == 0) {
            if (!ParentBean.isHasChild()) {
                getPageData(ParentBean.getCircleType());
                return;
            }
        } else {
            if (ParentBean.isCircle()) {
                // Collapsing removes the childs entries themselves from mTopNodes, and expanding
                // inserts them directly below the row, so the childs list must be the same objects
                // that were inserted.
                if (ParentBean.isExpanded()) {

                    ParentBean.setExpanded(false);
                    if (ParentBean.getChilds() != null && ParentBean.getChilds().size() > 0) {
                        mTopNodes.removeAll(ParentBean.getChilds());
                    }
                } else {
                    ParentBean.setExpanded(true);
                    if (ParentBean.getChilds() != null && ParentBean.getChilds().size() > 0) {
                        mTopNodes.addAll(position + 1, ParentBean.getChilds());
                    }
                }

                adapter.notifyDataSetChanged();
                return;
            }
        }
        String workType = ParentBean.getWorkType();
        // getCircleType reflects the expanded top row; rows under the organization or manager
        // trees always toggle, and elsewhere a row toggles only when its workType is not "yes".
        if (TextUtils.equals(getCircleType(), "organizegroup")
                || TextUtils.equals(getCircleType(), "managegroup")
                || !TextUtils.equals(workType, "yes")) {
            if (ParentBean.isExpanded()) {
                ParentBean.setExpanded(false);
                ArrayList<TopRightContentBean> needToRemove = new ArrayList<>();
                int level = ParentBean.getLevel();
                // Collapse removes the contiguous run of deeper rows after the clicked one.
                // Example: clicked row at position 2 with level 1, rows 3 and 4 at levels 2 and 3,
                // row 5 at level 1: rows 3 and 4 are removed and the scan stops at 5.
                for (int i = position + 1; i < mTopNodes.size(); i++) {
                    int level2 = mTopNodes.get(i).getLevel();
                    if (level < level2) {
                        needToRemove.add(mTopNodes.get(i));
                    } else {
                        break;
                    }
                }
                mTopNodes.removeAll(needToRemove);
            } else {
                ParentBean.setExpanded(true);

                int step = 1;
                boolean has = false;
                // Children are found by parentId equal to the clicked row's tempId and inserted in
                // mAllNodes order; step moves each insert one slot further down, so they stay
                // contiguous below the row.
                for (TopRightContentBean o : mAllNodes) {

                    if (TextUtils.equals(o.getParentId(), ParentBean.getTempId())) {
                        has = true;
                        // Children go in collapsed, so their own descendants are not shown until
                        // they are tapped.
                        o.setExpanded(false);
                        mTopNodes.add(position + step, o);
                        step++;
                    }
                }

                // No known children means nothing is cached yet, so the next level is requested;
                // the reply comes back through onGetOrgAndCircleByClassify.
                if (!has) {
                    String id = ParentBean.getId();
                    String type = ParentBean.getName();
                    getList(getCircleType(), id, type);
                }

            }

            adapter.notifyDataSetChanged();

        }

    }

    /**
     * Returns the circle type of the last expanded level-0 row in list order, or "organizegroup"
     * if none is expanded. Example: with the manager and organization rows both expanded, the
     * manager row comes later, so "managegroup" is returned.
     */
    private String getCircleType() {
        String companyCircle = "organizegroup";
        for (int i = 0; i < mTopNodes.size(); i++) {
            TopRightContentBean topRightContentBean = mTopNodes.get(i);
            if (topRightContentBean.getLevel() == 0) {
                if (topRightContentBean.isExpanded()) {
                    companyCircle = topRightContentBean.getCircleType();
                }
            }
        }
        return companyCircle;
    }

    /**
     * Rows with that literal name load nothing; both circle types request the next level by id,
     * and any other type sends no request.
     */
    private void getList(String circleType, String id, String name) {
        if (TextUtils.equals(name, "组织架构商圈")) {
            return;
        }
        if (TextUtils.equals(circleType, "organizegroup")) {
            mPresenter.onManageCircleNext(id);
        } else if (TextUtils.equals(circleType, "managegroup")) {
            mPresenter.onManageCircleNext(id);
        }
    }

    /**
     * Collapses the first expanded row, other than the given position, whose level is at least the
     * clicked row's level, and removes its deeper rows. The clicked row is looked up in the field,
     * while the scan and removal work on the parameter list.
     */
    private void removeOther(ArrayList<TopRightContentBean> mTopNodes, int position) {
        TopRightContentBean ParentBean = this.mTopNodes.get(position);
        int clickPosition = -1;
        for (int i = 0; i < mTopNodes.size(); i++) {
            if (mTopNodes.get(i).getLevel() >= ParentBean.getLevel()
                    && mTopNodes.get(i).isExpanded()
                    && i != position) {
                clickPosition = i;
                break;
            }
        }
        if (clickPosition >= 0) {
            if (mTopNodes.get(clickPosition).getLevel() < ParentBean.getLevel()) {
                return;
            }
            this.mTopNodes.get(clickPosition).setExpanded(false);
            ArrayList<TopRightContentBean> needToRemove = new ArrayList<>();
            int level = mTopNodes.get(clickPosition).getLevel();
            for (int i = clickPosition + 1; i < mTopNodes.size(); i++) {
                int level2 = mTopNodes.get(i).getLevel();
                if (level < level2) {
                    needToRemove.add(mTopNodes.get(i));
                } else {
                    break;
                }
            }
            mTopNodes.removeAll(needToRemove);
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Builds the circle tree under the matching top node from the loaded list.
     */
    @Override
    public void onGetOrgAndCircleByClassify(List<FrameworkContentBean> list) {

        // Cleared first, so a new load can start even when the reply is empty.
        isLoading = false;
        if (list != null && list.size() > 0) {
            // First pass: each non-root item is appended to the childs of every root item whose
            // circleCode equals its circlePCode, building a two-level grouping inside the reply.
            for (int i = 0; i < list.size(); i++) {
                FrameworkContentBean o = list.get(i);
                if (TextUtils.equals("root", o.getCirclePCode())) {
                    for (int j = 0; j < list.size(); j++) {
                        FrameworkContentBean o1 = list.get(j);
                        if (!TextUtils.equals("root", o1.getCirclePCode())) {
                            String circlePCode = o1.getCirclePCode();
                            String circleCode = o.getCircleCode();
                            if (TextUtils.equals(circlePCode, circleCode)) {
                                if (o.getChilds() == null) {
                                    ArrayList<FrameworkContentBean> beans = new ArrayList<>();
                                    beans.add(o1);
                                    o.setChilds(beans);
                                } else {
                                    o.getChilds().add(o1);
                                }

                            }
                        }
                    }
                }
            }
        }

        if (list != null && list.size() > 0) {
            // The first item's parentId must equal the tempId of a row in mTopNodes. Otherwise
            // position3 stays -1 and the reply is dropped.
            int position3 = -1;
            for (int i = 0; i < this.mTopNodes.size(); i++) {
                TopRightContentBean o = mTopNodes.get(i);
                String tempId = list.get(0).getParentId();
                String tempId2 = o.getTempId();
                if (TextUtils.equals(tempId2, tempId)) {
                    position3 = i;
                    break;
                }
            }
            if (position3 == -1) return;
            TopRightContentBean topRightContentBean = mTopNodes.get(position3);
            String parentTempId = topRightContentBean.getTempId();
            // New nodes sit one level below the anchor row that matched the reply's parentId.
            int level5 = topRightContentBean.getLevel() + 1;
            LogUtils.i("aijie", "父布局level: " + topRightContentBean.getLevel());
            mTopNodes.get(position3).setExpanded(true);
            mTopNodes.get(position3).setHasChild(true);

            for (int i = 0, step = 1; i < list.size(); i++) {
                FrameworkContentBean bean = list.get(i);
                // Only items whose circlePCode is empty or "root" become rows here; the others are
                // reached through their root item's childs.
                if (!TextUtils.isEmpty(bean.getCirclePCode()) && !TextUtils.equals("root", bean.getCirclePCode())) {
                    continue;
                }
                TopRightContentBean node = new TopRightContentBean();
                if (TextUtils.equals(getCircleType(), "organizegroup")) {

                }
                node.setName(bean.getName());
                node.setParentId(parentTempId);
                node.setId(bean.getId());
                node.setTempId(bean.getTempId());
                node.setExpanded(false);
                node.setCircleType(bean.getType());
                node.setCircleIcon(bean.getCircleIcon());
                node.setLevel(level5);
                node.setHasChild(bean.getChildren() != null && bean.getChildren().size() > 0);
                node.setWorkType(bean.getWorkType());
                // Grouped children are turned into row nodes kept in node.childs, which the circle
                // branch of onItemClick inserts and removes. They carry the anchor's tempId as
                // parentId and the same level as node.
                if (bean.getChilds() != null && bean.getChilds().size() > 0) {
                    ArrayList<TopRightContentBean> contentBeans = new ArrayList<>();
                    for (int j = 0; j < bean.getChilds().size(); j++) {
                        FrameworkContentBean frameworkContentBean = bean.getChilds().get(j);
                        TopRightContentBean node2 = new TopRightContentBean();
                        node2.setName(frameworkContentBean.getName());
                        node2.setParentId(parentTempId);
                        node2.setId(frameworkContentBean.getId());
                        node2.setTempId(frameworkContentBean.getTempId());
                        node2.setExpanded(false);
                        node2.setCircleType(frameworkContentBean.getType());
                        node2.setCircleIcon(frameworkContentBean.getCircleIcon());
                        node2.setLevel(level5);
                        node2.setHasChild((frameworkContentBean.getChildren() != null && frameworkContentBean.getChildren().size() > 0));
                        node2.setWorkType(frameworkContentBean.getWorkType());
                        contentBeans.add(node2);
                    }
                    node.setChilds(contentBeans);
                }

                // Rows whose id is already shown are not inserted again, and step advances only on
                // an insert. Example: anchor at 1, new items A and B go to 2 and 3.
                boolean has = false;
                for (TopRightContentBean added : mTopNodes) {
                    if (TextUtils.equals(added.getId(), node.getId())) {
                        has = true;
                    }
                }
                if (!has) {
                    mTopNodes.add(position3 + step, node);
                    step++;
                    mAllNodes.add(node);
                }
                // Next-level entries become nodes two levels below the anchor and go only into
                // mAllNodes, with parentId set to node's tempId, so tapping node later inserts
                // them without a request.
                List<FrameworkContentBean> next = bean.getChildren();
                if (next != null && next.size() > 0) {
                    for (FrameworkContentBean content : next) {
                        TopRightContentBean dengJi3 = new TopRightContentBean();
                        dengJi3.setHasChild(true);
                        dengJi3.setName(content.getName());
                        dengJi3.setParentId(node.getTempId());
                        dengJi3.setId(content.getId());
                        dengJi3.setCircleType(content.getType());
                        dengJi3.setCircleIcon(content.getCircleIcon());
                        dengJi3.setTempId(content.getTempId());
                        dengJi3.setExpanded(false);
                        dengJi3.setLevel(node.getLevel() + 1);
                        dengJi3.setWorkType(content.getWorkType());
                        mAllNodes.add(dengJi3);
                    }
                }
            }

            //首次 处理右键
            if (TextUtils.isEmpty(firstAppId)) {
                // Right keys are fetched once, from the first item of the first reply that has an
                // app id; after that firstAppId is non-empty and this block is skipped.
                FrameworkContentBean frameworkContentBean = list.get(0);
                firstAppId = frameworkContentBean.getAppId();
                firstName = frameworkContentBean.getName();
                if (!TextUtils.isEmpty(firstAppId)) {
                    IWorkRightKeyDialogService rightKeyServiceProvider = RouteServiceManager.provide("/WorkModule/WorkFirstRightKeyService");
                    if (rightKeyServiceProvider != null) {
                        rightKeyServiceProvider.getPlatFormRightKey(firstAppId, CoreConstant.RightKeyTypes.duihua, new IWorkRightKeyDialogService.IWorkRightCallBack() {
                            @Override
                            public void onGetFirstRightKey(List<RightHandButtonBean> data) {
                                if (data != null && data.size() > 0) {
                                    // The callback appends to rightKeyList, so results from more
                                    // than one call would add up.
                                    rightKeyList.addAll(data);
                                }
                            }
                        });
                    }
                }
            }

            isFirst = false;

        }

        // Checked marks are applied only to nodes built by this time; nodes that arrive later get
        // them only when their own callback runs this step. The scan goes one childs level deep.
        if (circleBeanList != null && circleBeanList.size() > 0) {
            for (AllCircleBean bean : circleBeanList) {
                if (mAllNodes != null && mAllNodes.size() > 0) {
                    for (int i = 0; i < mAllNodes.size(); i++) {
                        if (TextUtils.equals(bean.getCircleId(), mAllNodes.get(i).getId())) {
                            mAllNodes.get(i).setCircleChecked("1");
                        }
                        if (mAllNodes.get(i).getChilds() != null && mAllNodes.get(i).getChilds().size() > 0) {
                            ArrayList<TopRightContentBean> childs = mAllNodes.get(i).getChilds();
                            for (int j = 0; j < childs.size(); j++) {
                                if (TextUtils.equals(bean.getCircleId(), childs.get(j).getId())) {
                                    childs.get(j).setCircleChecked("1");
                                }
                            }
                        }
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onGetTempCircleGroup(List<AllCircleBean> circles) {
        // Rebuilds the four top rows first, so children added by earlier replies are dropped from
        // both lists, even when this reply is empty.
        initTopData();
        isLoading = false;
        if (circles != null && circles.size() > 0) {
            TopRightContentBean parent = null;
            for (TopRightContentBean bean : mTopNodes) {
                // The parent is found by its visible name, from the same resource string used in
                // initTopData.
                if (TextUtils.equals(getResources().getString(R.string.f_temp_circle), bean.getName())) {
                    parent = bean;
                    break;
                }
            }
            if (parent == null) {
                return;
            }
            int level = parent.getLevel() + 1;
            // The parent is left collapsed and marked as having children, so tapping it takes the
            // generic expand path in onItemClick and inserts these nodes from mAllNodes by the
            // parent's tempId "temp".
            parent.setExpanded(false);
            parent.setHasChild(true);
            for (AllCircleBean allCircleBean : circles) {
                TopRightContentBean node = new TopRightContentBean();
                node.setHasChild(false);
                node.setName(allCircleBean.getCircleName());
                node.setId(allCircleBean.getCircleId());
                node.setExpanded(false);
                node.setParentId(parent.getTempId());
                node.setWorkType(allCircleBean.getAllowInCircle());
                node.setCircleType("tempCircle");
                node.setCircleIcon(allCircleBean.getCircleIcon());
                node.setTempId(allCircleBean.getTempId());
                node.setLevel(level);
                // The nodes go only into mAllNodes; they appear on screen when the parent is
                // expanded.
                mAllNodes.add(node);
            }
            isFirst = false;

            if (circleBeanList != null && circleBeanList.size() > 0) {
                for (AllCircleBean bean : circleBeanList) {
                    if (mAllNodes != null && mAllNodes.size() > 0) {
                        for (int i = 0; i < mAllNodes.size(); i++) {
                            if (TextUtils.equals(bean.getCircleId(), mAllNodes.get(i).getId())) {
                                mAllNodes.get(i).setCircleChecked("1");
                            }
                        }
                    }
                }
            }
            adapter.notifyDataSetChanged();

        }
    }

    @Override
    public void getUserCircleList(List<AllCircleBean> circles) {
        // Same pattern as onGetTempCircleGroup but without resetting the top rows; the parent is a
        // row whose name equals the literal below, and nothing is added when no row has that name.
        isLoading = false;
        if (circles != null && circles.size() > 0) {
            TopRightContentBean parent = null;
            for (TopRightContentBean bean : mTopNodes) {
                if (TextUtils.equals("元宇宙商圈", bean.getName())) {
                    parent = bean;
                    break;
                }
            }
            if (parent == null) {
                return;
            }
            int level = parent.getLevel() + 1;
            parent.setExpanded(false);
            parent.setHasChild(true);
            for (AllCircleBean allCircleBean : circles) {
                TopRightContentBean node = new TopRightContentBean();
                node.setHasChild(false);
                node.setName(allCircleBean.getCircleName());
                node.setId(allCircleBean.getCircleId());
                node.setExpanded(false);
                node.setParentId(parent.getTempId());
                node.setWorkType(allCircleBean.getAllowInCircle());
                node.setCircleType("formerUniverse");
                node.setCircleIcon(allCircleBean.getCircleIcon());
                // These nodes get no tempId, so no later node can be linked below them by
                // parentId.
                node.setLevel(level);
                mAllNodes.add(node);
            }
            isFirst = false;

            if (circleBeanList != null && circleBeanList.size() > 0) {
                for (AllCircleBean bean : circleBeanList) {
                    if (mAllNodes != null && mAllNodes.size() > 0) {
                        for (int i = 0; i < mAllNodes.size(); i++) {
                            if (TextUtils.equals(bean.getCircleId(), mAllNodes.get(i).getId())) {
                                mAllNodes.get(i).setCircleChecked("1");
                            }
                        }
                    }
                }
            }
            adapter.notifyDataSetChanged();

        }
    }

    //权限配置
    private List<RightHandButtonBean> rightKeyList;
    /**
     * Empty until the first organization reply with an app id, and used to allow only one
     * right-key fetch.
     */
    private String firstAppId;
    private String firstName;
    /**
     * Right-key type from the start intent, passed on in the fromPage "2" branch.
     */
    private String rightKeyType;

    @Override
    public void onItemViewClick(int position) {
        // position indexes mTopNodes, the list the adapter shows.
        TopRightContentBean treeNode = mTopNodes.get(position);
        if (TextUtils.isEmpty(fromPage)) {
            ARouterUtils.getIMARouter().goConversationActivity("5", mTopNodes.get(position).getId(), mTopNodes.get(position).getName());
        } else if (TextUtils.equals(fromPage, "1")) {
            //设置指定群组是否显示
            String circleChecked = treeNode.getCircleChecked();
            // The four top categories go through a role check; only a success response with state
            // 1 lets getupdateFloorByName run, and otherwise a toast is shown.
            if (TextUtils.equals(treeNode.getCircleType(), "organizegroup")
                    || TextUtils.equals(treeNode.getCircleType(), "managegroup")
                    || TextUtils.equals(treeNode.getCircleType(), "tempgroup")
                    || TextUtils.equals(treeNode.getCircleType(), "grgroup")) {
                CommonHttpUtils.getjudgeRole("1", CoreLib.getCurrentUserId()).subscribe(new MySubscribe<BaseModule<Object>>() {
                    @Override
                    public void onNext(BaseModule<Object> baseModule) {
                        if (baseModule.isSuccess() && baseModule.getState() == 1) {
                            getupdateFloorByName(treeNode);
                        } else {
                            UiUtil.showToast("您不是管理员,暂无法操作");
                        }
                    }
                });
                return;
            }
            // An empty checked state counts as unchecked, so this branch checks the row.
            if (TextUtils.equals(circleChecked, "0") || TextUtils.isEmpty(circleChecked)) {

                mTopNodes.get(position).setCircleChecked("1");

                String addCircleIds = mTopNodes.get(position).getId();
                TopRightContentBean nodeParent = null;
                // Any shown row whose childs contains this row's id is treated as its parent and
                // its id is appended. Example: child "c7" under "p2" gives "c7,p2".
                for (int i = 0; i < mTopNodes.size(); i++) {
                    TopRightContentBean o = mTopNodes.get(i);
                    ArrayList<TopRightContentBean> childs = o.getChilds();
                    if (childs != null && childs.size() > 0) {
                        for (int j = 0; j < childs.size(); j++) {
                            if (TextUtils.equals(childs.get(j).getId(), mTopNodes.get(position).getId())) {

                                addCircleIds += ("," + o.getId());
                                nodeParent = o;
                            }
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                // The first mAllNodes entry with the same tempId gets the new state, and the loop
                // stops there.
                for (int i = 0; i < mAllNodes.size(); i++) {
                    if (nodeParent != null) {
                        if (TextUtils.equals(nodeParent.getId(), mAllNodes.get(i).getId())) {
                            mAllNodes.get(i).setCircleChecked("1");
                        }
                    }

                    if (TextUtils.equals(mAllNodes.get(i).getTempId(), mTopNodes.get(position).getTempId())) {
                        mAllNodes.get(i).setCircleChecked(mTopNodes.get(position).getCircleChecked());
                        break;
                    }
                }
                // updateCirclesState gets ids to check as its first argument and ids to uncheck as
                // its second.
                updateCirclesState(addCircleIds, "");
            } else {


                // Unchecking also clears every child in the row's childs list. Example: "c7" with
                // children "k1" and "k2" sends "c7,k1,k2".
                String delCirecleIds = mTopNodes.get(position).getId();
                mTopNodes.get(position).setCircleChecked("0");

                ArrayList<TopRightContentBean> childs1 = mTopNodes.get(position).getChilds();
                if (childs1 != null && childs1.size() > 0) {
                    for (int j = 0; j < childs1.size(); j++) {
                        childs1.get(j).setCircleChecked("0");
                        delCirecleIds += ("," + childs1.get(j).getId());
                    }
                }
                adapter.notifyDataSetChanged();

                for (int i = 0; i < mAllNodes.size(); i++) {
                    // The same child clearing is repeated on the mAllNodes copy, so a later expand
                    // from mAllNodes shows the unchecked state.
                    if (TextUtils.equals(mAllNodes.get(i).getTempId(), mTopNodes.get(position).getTempId())) {
                        mAllNodes.get(i).setCircleChecked(mTopNodes.get(position).getCircleChecked());
                        ArrayList<TopRightContentBean> childs = mAllNodes.get(i).getChilds();
                        if (childs != null && childs.size() > 0) {
                            for (int j = 0; j < childs.size(); j++) {
                                childs.get(j).setCircleChecked("0");
                            }
                        }
                        break;
                    }

                }

                updateCirclesState("", delCirecleIds);
            }

        } else if (TextUtils.equals(fromPage, "2")) {
            //修改我的权限按键，先判断是否是管理员才能点下一步
            IIMModuleWorkScrollMessageService messageServicePath = RouteServiceManager.provide("/IMModule/IMModuleWorkScrollMessageService");
            if (messageServicePath == null) {
                return;
            }
            // The progress indicator stays until the ownership callback returns, and the callback
            // hides it first.
            showProgress();
            messageServicePath.isGroupOwnerOrManage(treeNode.getId(), new IIMModuleWorkScrollMessageService.IIMIsGroupOwnerCheckCallBack() {
                @Override
                public void onCheckResult(boolean isGroupOwner) {
                    hideProgress();
                    if (isGroupOwner) {
                        ARouterUtils.getPersonalARouterUtils().MyRightKeyActivity(rightKeyType);
                    } else {
                        showError("您还不是平台管理员，暂无法配置右键。");
                    }
                }
            });
        }


    }

    public void updateCircleState(int chklist, String id, boolean ischeck) {

        // The boolean is sent as "1" or "0"; on success the server message is shown and a platform
        // refresh event is posted.
        CommonHttpUtils.updateCircleState(id, ischeck ? "1" : "0").subscribe(new MySubscribe<BaseModule<Object>>() {
            @Override
            public void onNext(BaseModule<Object> baseModule) {
                if (baseModule.isSuccess()) {
                    UiUtil.showToast(baseModule.getMessage());
                    new UIEvent("event_refresh_main_platform").post();
                }

            }
        });
    }

    public void updateCirclesState(String ids, String state) {

        // Sends both id lists in one request; on failure nothing is shown and the local states
        // stay as already changed.
        CommonHttpUtils.updateCirclesState(ids, state).subscribe(new MySubscribe<BaseModule<Object>>() {
            @Override
            public void onNext(BaseModule<Object> baseModule) {
                if (baseModule.isSuccess()) {
                    UiUtil.showToast(baseModule.getMessage());
                    new UIEvent("event_refresh_main_platform").post();
                }
            }
        });
    }

    public void getupdateFloorByName(TopRightContentBean treeNode) {
        // Sends the row's name and current checked state; only on success does the second request
        // in updateCircleMsgCheckedBySubmit run.
        CommonHttpUtils.getupdateFloorByName(treeNode.getName(), treeNode.getCircleChecked()).subscribe(new MySubscribe<BaseModule<Object>>() {
            @Override
            public void onNext(BaseModule<Object> baseModule) {
                if (baseModule.isSuccess()) {
                    updateCircleMsgCheckedBySubmit(treeNode);
                }

            }
        });
    }


    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        // Returns false, reporting the long click as not handled.
        return false;
    }

    public void updateCircleMsgCheckedBySubmit(TopRightContentBean treeNode) {
        // The flag sent is the target state: a row at "1" sends false and a row at "0" sends true.
        // Only after success is the local value flipped, "0" to "1" and otherwise to "0".
        boolean isChecked = !TextUtils.equals(treeNode.getCircleChecked(), "1");

        CommonHttpUtils.setWorkXiaLaSelect(CoreConstant.defaultGroupId, treeNode.getAppId(), isChecked).subscribe(new MySubscribe<BaseModule<Object>>() {

            @Override
            public void onNext(BaseModule<Object> baseModule) {
                if (baseModule.isSuccess()) {
                    if (TextUtils.equals(treeNode.getCircleChecked(), "0")) {
                        treeNode.setCircleChecked("1");
                    } else {
                        treeNode.setCircleChecked("0");
                    }
                    adapter.notifyDataSetChanged();
                    UiUtil.showToast(baseModule.getMessage());
                    new UIEvent("event_refresh_main_platform").post();
                } else {
                    UiUtil.showToast("" + baseModule.getMessage());
                }
            }
        });
    }

    @Override
    public void onSaveGroupSuccess(int chklist, String circleCategory) {
        // chklist is an index into mTopNodes, so it must still point at the same row when this
        // reply arrives.
        mTopNodes.get(chklist).setCircleChecked("1");
        adapter.notifyItemChanged(chklist);

        // Only the first mAllNodes entry with a matching tempId is updated, keeping the cached
        // copy in line with the shown row.
        for (int i = 0; i < mAllNodes.size(); i++) {
            if (TextUtils.equals(mAllNodes.get(i).getTempId(), mTopNodes.get(chklist).getTempId())) {
                mAllNodes.get(i).setCircleChecked(mTopNodes.get(chklist).getCircleChecked());
                break;
            }
        }

        new UIEvent("event_refresh_main_platform").post();
    }

    @Override
    public void onDelGroupSuccess(int chklist) {
        // Deletion sets an empty state, which onItemViewClick treats the same as "0".
        mTopNodes.get(chklist).setCircleChecked("");
        adapter.notifyItemChanged(chklist);

        for (int i = 0; i < mAllNodes.size(); i++) {
            if (TextUtils.equals(mAllNodes.get(i).getTempId(), mTopNodes.get(chklist).getTempId())) {
                mAllNodes.get(i).setCircleChecked(mTopNodes.get(chklist).getCircleChecked());
                break;
            }
        }

        new UIEvent("event_refresh_main_platform").post();
    }

    @Override
    public void onSaveGroupSuccessBySubmit() {
        // The refresh event is posted before finish so that listeners get it while this page is
        // closing.
        new UIEvent("event_refresh_main_platform").post();
        finish();
    }

    @Override
    public void onGetCircleCheckList(List<AllCircleBean> circleBeans) {
        // Replaces rather than merges; a null reply leaves the list empty, so no node is marked
        // checked afterwards.
        circleBeanList.clear();
        if (circleBeans != null) {
            circleBeanList.addAll(circleBeans);
        }
    }

    /**
     * Guards getPageData against starting a second load; set before each presenter request there
     * and cleared by the node-building callbacks.
     */
    boolean isLoading = false;
}
