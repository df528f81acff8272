/*
 * Shows a tree of group circles that loads one level at a time under two fixed top rows, one for
 * organize circles and one for manage circles. Tapping a row's arrow opens the group conversation,
 * the member list or right-key setup, depending on the page that opened this one. The visible rows
 * live in mTopNodes in display order, with each node's descendants directly after it. mAllNodes
 * keeps every node fetched so far, linked by parentId to the parent's tempId. Expanding a row
 * first reuses children cached in mAllNodes; otherwise it stores the row's tempId and asks the
 * presenter for the next level, and onGetOrgAndCircleByClassify inserts the reply under that row.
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

import com.zenvatra.corelib.bean.AllCircleBean;
import com.zenvatra.corelib.bean.FrameworkContentBean;
import com.zenvatra.corelib.bean.TopRightContentBean;
import com.zenvatra.corelib.bean.work.RightHandButtonBean;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.secret.CoreConstant;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.corelib.utils.router.RouteServiceManager;
import com.zenvatra.corelib.utils.router.provider.IIMModuleWorkScrollMessageService;
import com.zenvatra.corelib.utils.router.provider.IPermissionService;
import com.zenvatra.corelib.utils.router.provider.IWorkRightKeyDialogService;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.infinitude.adapter.FriendAddNewGroupWrapperAdapter;
import com.zenvatra.coreuimodule.base.infinitude.contract.INewGroupContract;
import com.zenvatra.coreuimodule.base.infinitude.presenter.NewGroupPresenter;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.widget.DividerDecoration;
import com.common.coreuimodule.R;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the view for NewGroupPresenter and as the listener for row taps, arrow taps and
 * title-bar clicks. Every handler indexes mTopNodes by adapter position, so a position is only
 * valid against the list as currently shown.
 */
public class FriendAddNewGroupWrapperActivity extends MyBaseRxActivity<NewGroupPresenter> implements INewGroupContract.IView, MultiItemTypeAdapter.OnItemClickListener, FriendAddNewGroupWrapperAdapter.OnArrowRightViewClickListener, View.OnClickListener {


    /**
     * Intent extra names read in initView and initData. A missing KEY_TYPE leaves the tree
     * unloaded until a top row is tapped, and a missing KEY_FROM_PAGE makes arrow taps open the
     * group conversation.
     */
    public static final String KEY_TITLE = "key_title";
    public static final String KEY_TYPE = "key_type";
    public static final String KEY_FROM_PAGE = "key_from_page";
    public static final String KEY_RIGHTTYPE = "key_righttype";


    private FriendAddNewGroupWrapperAdapter adapter;


    // 这个集合是为 recyclerView 服务的，用于显示当前可见的节点，最上层为 组织商圈、管理商圈
    private ArrayList<TopRightContentBean> mTopNodes;
    // 这个集合用于标记所有的数据，包括未显示的节点，在点击节点 item 的时候，从这个集合中获取数据，并添加到 mTopNodes，使其显示到列表中
    private ArrayList<TopRightContentBean> mAllNodes;


    private boolean isFirst;
    /**
     * The tempId of the row waiting for a presenter reply. The reply is inserted under whichever
     * visible row carries this tempId when it arrives, so a newer tap redirects where a pending
     * reply lands.
     */
    private String tempId;
    private boolean isPlatform;
    /**
     * Filled from the right-key service callback whenever that callback arrives; if the service is
     * missing or returns nothing, it stays empty.
     */
    private List<RightHandButtonBean> rightKeyList;
    /**
     * Stays empty until a reply's first bean carries a non-empty appId, and gates the one-time
     * right-key request.
     */
    private String firstAppId;
    private String firstName;

    // 由哪个页面调用进入
    // 为空时，点击打开群会话
    // 为“1”时，校验权限后查看全部群成员
    // 为“2”时，校验群主或管理员后进入右键配置
    private String fromPage;

    /**
     * 从通讯录商圈进入
     */
    public static final String VALUE_CONV_CIRCLE_TONGXUN = "1";


    /**
     * 通讯录进入-右键-配置
     */
    public static final String VALUE_CONV_RIGHT_KEY_CHOOSE = "2";

    /**
     * Forwarded to the right-key activity when fromPage is "2".
     */
    private String rightKeyType;


    /**
     * Passes only the title, so the type, fromPage and right-key type arrive as null: nothing
     * loads at start, and arrow taps open the conversation.
     */
    public static void startPage(Activity activity, String title) {
        Intent intent = new Intent(activity, FriendAddNewGroupWrapperActivity.class);
        intent.putExtra(KEY_TITLE, title);
        activity.startActivity(intent);
    }

    /**
     * Sends an empty fromPage and rightKeyType; TextUtils.isEmpty treats these the same as absent,
     * so arrow taps open the conversation.
     */
    public static void startPage(Activity activity, String title, String type) {
        startPage(activity, title, type, "", "");
    }

    public static void startPage(Activity activity, String title, String type,String fromPage,String rightKeyType) {
        Intent intent = new Intent(activity, FriendAddNewGroupWrapperActivity.class);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra(KEY_FROM_PAGE,fromPage);
        intent.putExtra(KEY_RIGHTTYPE,rightKeyType);

        activity.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_layout_title_and_recycleview;
    }

    @Override
    protected void initView() {
        // The right-hand title text carries the confirm label, but onClick only closes the page
        // for it.
        TextView tv_right = findViewById(R.id.tv_title_right);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText(R.string.ensure);
        tv_right.setOnClickListener(this);
        findViewById(R.id.iv_title_right).setOnClickListener(this);

        // fromPage must be read before the adapter is built, because the adapter is constructed
        // with it; if the extra is absent, fromPage stays null.
        if(getIntent().hasExtra(KEY_FROM_PAGE)){
            fromPage=getIntent().getStringExtra(KEY_FROM_PAGE);
        }

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // The adapter is given mTopNodes itself, and every later change edits this list in place
        // before calling a notify method.
        mTopNodes = new ArrayList<>();
        mAllNodes = new ArrayList<>();
        rightKeyList=new ArrayList<>();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        DividerDecoration divider = new DividerDecoration(this);
        recyclerView.addItemDecoration(divider);
        adapter = new FriendAddNewGroupWrapperAdapter(FriendAddNewGroupWrapperActivity.this, mTopNodes,fromPage);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnArrowRightViewClickListener(this);

    }

    @Override
    protected void initData() {
        super.initData();

        String title = getIntent().getStringExtra(KEY_TITLE);
        // An empty or missing title leaves the centre title as it was.
        if (!TextUtils.isEmpty(title)) {
            setTitleCenter(title);
        }
        String type = getIntent().getStringExtra(KEY_TYPE);
        rightKeyType=getIntent().getStringExtra(KEY_RIGHTTYPE);
        // getPageData runs before the top rows exist and while tempId is still null. Its reply is
        // therefore matched only against a row whose tempId is null, since TextUtils.equals treats
        // two nulls as equal.
        getPageData(type);
        initTopData();

    }

    /**
     * Builds the two level-0 roots with fresh random tempIds and parentId "-1", and seeds
     * mAllNodes with the same objects. Replies and cached children are keyed on these tempIds.
     */
    private void initTopData() {
        TopRightContentBean topRightContentBean = new TopRightContentBean(getResources().getString(R.string.f_ori_circle), true);
        topRightContentBean.setCircleType("organizegroup");
        topRightContentBean.setLevel(0);
        topRightContentBean.setTempId(StringUtils.uuid());
        topRightContentBean.setParentId("-1");

        TopRightContentBean topRightContentBean2 = new TopRightContentBean(getResources().getString(R.string.f_manager_circle), true);
        topRightContentBean2.setCircleType("managegroup");
        topRightContentBean2.setLevel(0);
        topRightContentBean2.setTempId(StringUtils.uuid());
        topRightContentBean2.setParentId("-1");

        LogUtils.i("devtag", "组织商圈 tempId; " + topRightContentBean.getTempId());
        LogUtils.i("devtag", "管理商圈 tempId; " + topRightContentBean2.getTempId());

        mTopNodes.add(topRightContentBean);
        mTopNodes.add(topRightContentBean2);
        mAllNodes.addAll(mTopNodes);

        adapter.notifyDataSetChanged();
    }

    /**
     * Requests the root level for a circle type. A null type, or any value other than the two
     * known types, only sets isFirst.
     */
    private void getPageData(String type) {
        isFirst = true;
        // 未传入类型时不请求数据
        if (type == null) {
            return;
        }
        switch (type) {
            // 组织商圈
            case "organizegroup":
                mPresenter.onOrgAndCircleByClassify();
                break;
            // 管理商圈
            case "managegroup":
                mPresenter.onManageCircle();
                break;

        }
    }

    @Override
    protected NewGroupPresenter createPresenter() {
        return new NewGroupPresenter();
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id; any other view passed here is ignored.
        if (v.getId() == R.id.tv_title_right) {
            finish();
            return;
        }
        if (v.getId() == R.id.iv_title_right) {
            TopRightListCreator.createEmptyRightListDialog(getSupportFragmentManager());
            return;
        }
    }

    @Override
    protected void onClickTopMenuFinish() {
        super.onClickTopMenuFinish();
        // After the base handling, the top menu's finish action also closes the page.
        finish();
    }


    /**
     * Broadcasts the given id as the event message and the platform flag inside a bundle.
     */
    private void updateLocalConversation(boolean isGainPlatform, String gainId) {
        UIEvent uiEvent = new UIEvent("event_change_message_show_position");
        Bundle bd=  new Bundle();
        // Both bundle keys receive the same flag value.
        bd.putBoolean("type2", isGainPlatform);
        bd.putBoolean("type3", isGainPlatform);
        uiEvent.setMessage(gainId);
        uiEvent.setBundle(bd);
        uiEvent.post();
    }

    /**
     * Toggles a row open or shut. A level-0 row without children triggers the root request instead
     * of toggling. A deeper row flagged as a circle is treated as a leaf. A row with workType
     * "yes" never expands, and under the organize root a row without children doesn't expand
     * either.
     */
    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int pos) {

        TopRightContentBean topRightContentBean = mTopNodes.get(pos);
        int level = topRightContentBean.getLevel();

        if (level == 0) {
            // 第一级目录，也是比较特殊的节点，数据源从 topNode 集合中拿取
            tempId = topRightContentBean.getTempId();
            if (!topRightContentBean.isHasChild()) {
                // 组织商圈或者管理商圈
                getPageData(topRightContentBean.getCircleType());
                return;
            }
        } else {
            if (topRightContentBean.isCircle()) {
                return;
            }
        }

        String type = topRightContentBean.getWorkType();
        // Walks up to the nearest level-0 row. For example, with the organize root at 0 and its
        // two children at 1 and 2, the manage root at 3 and its children at 4 and 5, pos 5 walks
        // 5, 4, 3 and returns managegroup.
        String circleType = getCircleType(pos);

        if (TextUtils.equals(circleType, "organizegroup")) {
            if (TextUtils.equals(type, "yes") || !topRightContentBean.isHasChild()) {
                return;
            }
        } else {
            if (TextUtils.equals(type, "yes")) {
                return;
            }
        }

        if (topRightContentBean.isExpanded()) {
            // 目录一旦展开，说明在mTopNodes集合中，已经存在该子项数据，只需要收起即可
            topRightContentBean.setExpanded(false);

            //找到被删除的item
            List<TopRightContentBean> nodes = new ArrayList<>();
            // Descendants sit contiguously after their row at deeper levels, so the scan stops at
            // the first row at the same or a shallower level. For example, in rows A(1), a1(2),
            // a2(3), B(1) with A at pos 0, a1 and a2 are removed and B stays.
            for (int i = pos + 1; i < mTopNodes.size(); i++) {
                if (topRightContentBean.getLevel() < mTopNodes.get(i).getLevel()) {
                    nodes.add(mTopNodes.get(i));
                } else {
                    break;
                }
            }
            mTopNodes.removeAll(nodes);

        } else {
            //展开节点
            topRightContentBean.setExpanded(true);

            int temp = 1;
            boolean hasAdd = false;
            // Only direct children are inserted, in mAllNodes order. Each is reset to collapsed,
            // so its own cached children stay hidden until it is tapped.
            for (TopRightContentBean node : mAllNodes) {
                if (TextUtils.equals(node.getParentId(), topRightContentBean.getTempId())) {
                    node.setExpanded(false);
                    mTopNodes.add(pos + temp, node);
                    hasAdd = true;
                    temp++;
                }
            }
            // No cached children means this level was never fetched. The reply will be inserted by
            // onGetOrgAndCircleByClassify under the row with this tempId.
            if (!hasAdd) {
                String id = topRightContentBean.getId();
                tempId = topRightContentBean.getTempId();
                String name = topRightContentBean.getName();
                getList(circleType, id, name);
            }
            // Collapses the first other open row that sits at this row's level or deeper.
            removeOther(mTopNodes, pos);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 通过遍历mTopNodes，找到已展开的组织商圈 或 管理商圈，返回 circleType
     */
    private String getCircleType() {
        // Defaults to the organize root when neither root is expanded.
        String circleType = "organizegroup";
        for (TopRightContentBean node : mTopNodes) {
            if (node.getLevel() == 0) {
                if (node.isExpanded()) {
                    // 两个数据都比较一遍，取最后一个已展开的顶级节点的circleType
                    circleType = node.getCircleType();
                }
            }
        }
        return circleType;
    }

    /**
     * Returns the circleType of the top node whose tree contains the row at pos.
     */
    private String getCircleType(int pos) {
        // The fallback below runs only if no level-0 row sits at or above pos.
        for (int i = pos; i >= 0; i--) {
            if (mTopNodes.get(i).getLevel() == 0) {
                return mTopNodes.get(i).getCircleType();
            }
        }
        return getCircleType();
    }

    /**
     * Returns at once for a row named 管理商圈. It also requests nothing for any circleType other than
     * the two root types.
     */
    private void getList(String circleType, String id, String title) {
        if (TextUtils.equals(title, "管理商圈")) {
            return;
        }
        if (TextUtils.equals(circleType, "organizegroup")) {
            // 组织商圈
            mPresenter.onOrgAndCircleByClassifyNext(id);

        } else if (TextUtils.equals(circleType, "managegroup")) {
            // 管理商圈
            mPresenter.onManageCircleNext(id);
        }
    }


    /**
     * Finds the first expanded row, other than firstPosition, whose level is not shallower than
     * the clicked row's. It marks that row collapsed and removes its contiguous deeper rows. For
     * example, in rows Org(0, open), A(1, open), a1(2), B(1), with B just expanded at 3: Org is
     * skipped as shallower, A at 1 is found, and a1 is removed, leaving B's new children in place.
     * Each call handles only one such row.
     */
    private void removeOther(ArrayList<TopRightContentBean> files, int firstPosition) {
        int indext = -1;
        TopRightContentBean file = mTopNodes.get(firstPosition);
        for (int i = 0; i < files.size(); i++) {
            TopRightContentBean itemFile = files.get(i);
            if (itemFile.getLevel() < file.getLevel()) {
                continue;
            }
            if (itemFile.isExpanded() && i != firstPosition) {
                indext = i;
                break;
            }
        }
        if (indext >= 0) {
            file = files.get(indext);
            if (file.getLevel() < mTopNodes.get(firstPosition).getLevel()) {
                return;
            }
            mTopNodes.get(indext).setExpanded(false);
            List<TopRightContentBean> delList = new ArrayList<>();
            for (int i = indext + 1; i < files.size(); i++) {
                if (file.getLevel() < files.get(i).getLevel()) {
                    delList.add(files.get(i));
                } else {
                    break;
                }
            }
            files.removeAll(delList);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Inserts a fetched level under the row whose tempId equals the field tempId. A null or empty
     * list, or no matching row, changes nothing.
     */
    @Override
    public void onGetOrgAndCircleByClassify(List<FrameworkContentBean> beans) {
        if (beans != null && beans.size() > 0) {
            int currentPosition = -1;
            for (int i = 0; i < mTopNodes.size(); i++) {
                TopRightContentBean topRightContentBean = mTopNodes.get(i);
                if (TextUtils.equals(topRightContentBean.getTempId(), tempId)) {
                    currentPosition = i;
                    break;
                }
            }

            if (currentPosition < 0) {
                return;
            }
            TopRightContentBean topRightContentBean = mTopNodes.get(currentPosition);
            // This local shadows the field; both hold the same value here, because the row was
            // found by it.
            String tempId = topRightContentBean.getTempId();
            int level = topRightContentBean.getLevel();
            level = level + 1;
            LogUtils.i("devtag", "父布局level: " + (level - 1));
            mTopNodes.get(currentPosition).setExpanded(true);
            // Flagging the row as having children sends a later tap on a level-0 row down the
            // expand/collapse path instead of re-requesting the root.
            mTopNodes.get(currentPosition).setHasChild(true);
            int temp = 1;
            for (FrameworkContentBean bean : beans) {
                TopRightContentBean topRightTempTopContentBean = new TopRightContentBean();
                // Set for every bean here; beans that pass filterData get the same value set again
                // below from the same children check.
                if (TextUtils.equals(getCircleType(), "organizegroup")) {
                    boolean hasChild = bean.getChildren() != null && bean.getChildren().size() > 0;
                    topRightTempTopContentBean.setHasChild(hasChild);
                }
                // A bean that fails filterData is dropped together with its children.
                if (bean.filterData()) {
                    topRightTempTopContentBean.setName(bean.getName());
                    topRightTempTopContentBean.setParentId(tempId);
                    topRightTempTopContentBean.setId(bean.getId());
                    topRightTempTopContentBean.setTempId(bean.getTempId());
                    topRightTempTopContentBean.setExpanded(false);
                    topRightTempTopContentBean.setCircleType(bean.getType());
                    topRightTempTopContentBean.setCircleIcon(bean.getCircleIcon());
                    topRightTempTopContentBean.setCircleChecked(bean.getCircleChecked());
                    topRightTempTopContentBean.setLevel(level);
                    topRightTempTopContentBean.setHasChild(bean.getChildren() != null && bean.getChildren().size() > 0);
                    topRightTempTopContentBean.setWorkType(bean.getWorkType());
                    // temp keeps the inserted rows in reply order directly below the parent.
                    mTopNodes.add(currentPosition + temp, topRightTempTopContentBean);
                    temp++;
                    // 为了保持数据一致性，跟第一次接口返回的数据保存到一份集合中
                    mAllNodes.add(topRightTempTopContentBean);

                    // Children go only into mAllNodes, parented by this row's tempId, so expanding
                    // this row later finds them without a request. They are always flagged as
                    // having children, so a tap on one can go on to request its own level unless
                    // its workType is "yes".
                    List<FrameworkContentBean> childrens = bean.getChildren();
                    if (childrens != null && childrens.size() > 0) {
                        for (FrameworkContentBean circleByClassBean : childrens) {
                            if (circleByClassBean.filterData()) {
                                TopRightContentBean childrenBean = new TopRightContentBean();
                                childrenBean.setHasChild(true);
                                childrenBean.setName(circleByClassBean.getName());
                                childrenBean.setParentId(topRightTempTopContentBean.getTempId());
                                childrenBean.setId(circleByClassBean.getId());
                                childrenBean.setCircleType(circleByClassBean.getType());
                                childrenBean.setCircleIcon(circleByClassBean.getCircleIcon());
                                childrenBean.setCircleChecked(circleByClassBean.getCircleChecked());
                                childrenBean.setTempId(circleByClassBean.getTempId());
                                childrenBean.setExpanded(false);
                                childrenBean.setLevel(topRightTempTopContentBean.getLevel() + 1);
                                childrenBean.setWorkType(circleByClassBean.getWorkType());
                                mAllNodes.add(childrenBean);
                            }
                        }
                    }
                }
            }

            // The first bean is taken before any filtering. If its appId is empty, firstAppId
            // stays empty and a later reply tries again, so the right-key request is made at most
            // once.
            if (TextUtils.isEmpty(firstAppId)) {
                // 获取后台配置的右键数据
                firstAppId = beans.get(0).getAppId();
                firstName = beans.get(0).getName();
                if(!TextUtils.isEmpty(firstAppId)){
                    IWorkRightKeyDialogService service =  RouteServiceManager.provide("/WorkModule/WorkFirstRightKeyService");
                    if(service!=null){
                        service.getPlatFormRightKey(firstAppId, CoreConstant.RightKeyTypes.duihua, new IWorkRightKeyDialogService.IWorkRightCallBack() {
                            @Override
                            public void onGetFirstRightKey(List<RightHandButtonBean> rightKeyLists) {
                                if(rightKeyLists!=null&&rightKeyLists.size()>0){
                                    rightKeyList.addAll(rightKeyLists);
                                }
                            }
                        });
                    }
                }
            }

            isFirst = false;
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void getUserCircleList(List<AllCircleBean> beans) {

    }

    @Override
    public void onGetCircleCheckList(List<AllCircleBean> circleCheckList) {

    }

    @Override
    public void onSaveGroupSuccessBySubmit() {

    }

    @Override
    public void onGetTempCircleGroup(List<AllCircleBean> beans) {

    }

    /**
     * Marks the row at position as checked with "1". It then copies the flag onto the first
     * mAllNodes entry with the same tempId, so rows rebuilt from the cache match, and posts a
     * platform refresh event. position must still index the same row in mTopNodes.
     */
    @Override
    public void onSaveGroupSuccess(int position, String type) {
        mTopNodes.get(position).setCircleChecked("1");
        adapter.notifyItemChanged(position);

        for (int i = 0; i < mAllNodes.size(); i++) {
            TopRightContentBean node = mAllNodes.get(i);
            if (TextUtils.equals(node.getTempId(), mTopNodes.get(position).getTempId())) {
                node.setCircleChecked(mTopNodes.get(position).getCircleChecked());
                break;
            }
        }
        UIEvent uiEvent = new UIEvent("event_refresh_main_platform");
        uiEvent.post();
    }

    /**
     * Works like onSaveGroupSuccess, but clears the checked flag to an empty string.
     */
    @Override
    public void onDelGroupSuccess(int position) {
        mTopNodes.get(position).setCircleChecked("");
        adapter.notifyItemChanged(position);

        for (int i = 0; i < mAllNodes.size(); i++) {
            TopRightContentBean node = mAllNodes.get(i);
            if (TextUtils.equals(node.getTempId(), mTopNodes.get(position).getTempId())) {
                node.setCircleChecked(mTopNodes.get(position).getCircleChecked());
                break;
            }
        }
        UIEvent uiEvent = new UIEvent("event_refresh_main_platform");
        uiEvent.post();
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int pos) {
        return false;
    }

    /**
     * Acts on a row's arrow icon according to fromPage. A fromPage other than empty, "1" or "2"
     * does nothing.
     */
    @Override
    public void onItemViewClick(int pos) {
        TopRightContentBean topRightContentBean = mTopNodes.get(pos);
        if(TextUtils.isEmpty(fromPage)){
            // 打开群会话
            ARouterUtils.getIMARouter().goConversationActivity("5", mTopNodes.get(pos).getId(), mTopNodes.get(pos).getName());
        }else{
            if(TextUtils.equals(fromPage,VALUE_CONV_CIRCLE_TONGXUN)){
                // Progress is hidden on every path: in the callback, or at once when the
                // permission service is unavailable.
                showProgress();
                IPermissionService service = RouteServiceManager.provide("/IMModule/IMModuleRollUserPermissionService");
                if (service != null) {
                    List<String> types = new ArrayList<>();
                    types.add("6");
                    types.add("5");
                    types.add("4");
                    types.add("3");
                    service.getGroupConfigRollPermission(topRightContentBean.getId(), types, new IPermissionService.IPermissionCallBack() {
                        @Override
                        public void isRollPermission(boolean isRoll) {
                            hideProgress();
                            if (isRoll) {
                                ARouterUtils.getIMARouter().goShowAllGroupMemberActivity(topRightContentBean.getId(), true);
                            } else {
                                showError(getString(R.string.alter_group_permission_error));
                            }
                        }
                    });
                } else {
                    hideProgress();
                }
            }else if (TextUtils.equals(fromPage,VALUE_CONV_RIGHT_KEY_CHOOSE)){
                IIMModuleWorkScrollMessageService service =  RouteServiceManager.provide("/IMModule/IMModuleWorkScrollMessageService");
                // Unlike the branch above, a missing service returns before any progress is shown.
                if(service==null){
                    return;
                }
                showProgress();
                // 校验是否为群主或管理员
                service.isGroupOwnerOrManage(topRightContentBean.getId(), new IIMModuleWorkScrollMessageService.IIMIsGroupOwnerCheckCallBack() {
                              @Override
                              public void onCheckResult(boolean isStringVal) {
                                  hideProgress();
                                  if(isStringVal){
                                      // 是平台管理员
                                      ARouterUtils.getPersonalARouterUtils().MyRightKeyActivity(rightKeyType);
                                  }else{
                                      showError("您还不是平台管理员，暂无法配置右键。");
                                  }
                              }
                          }
                );
            }
        }
    }
}
