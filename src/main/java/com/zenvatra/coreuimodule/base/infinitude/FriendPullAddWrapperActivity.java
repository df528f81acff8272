/*
 * Displays a selectable tree of circle groups in a RecyclerView, with four fixed top-level
 * categories whose children are loaded through NewGroupPresenter and attached on its view
 * callbacks. Two lists share the tree: mTopNodes holds the rows currently shown, in display order,
 * and is the list the adapter renders, while mAllNodes keeps every node built so far, including
 * collapsed descendants. Nodes are linked by a parentId that points at the parent's tempId, so
 * expanding a row copies its direct children from mAllNodes into mTopNodes just after it, and
 * collapsing removes the deeper rows that follow it. Save and delete callbacks flip a node's
 * circleChecked flag, and confirming walks mAllNodes to split ids into checked and cleared sets.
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
import com.zenvatra.corelib.utils.router.provider.IWorkRightKeyDialogService;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.infinitude.adapter.FriendPullAddWrapperAdapter;
import com.zenvatra.coreuimodule.base.infinitude.contract.INewGroupContract;
import com.zenvatra.coreuimodule.base.infinitude.presenter.NewGroupPresenter;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.widget.DividerDecoration;
import com.common.coreuimodule.R;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own presenter view, row click listener, arrow click listener and title-bar click
 * listener; every callback that takes a position indexes into mTopNodes, so positions are display
 * positions.
 */
public class FriendPullAddWrapperActivity extends MyBaseRxActivity<NewGroupPresenter>
        implements INewGroupContract.IView, MultiItemTypeAdapter.OnItemClickListener,
                   FriendPullAddWrapperAdapter.OnArrowRightViewClickListener, View.OnClickListener {

    public static final String KEY_TITLE = "key_title"; // 标题
    /**
     * Extra naming the category whose children are requested on start, matched against the
     * circleType of the top nodes.
     */
    public static final String KEY_TYPE = "key_type";
    public static final String KEY_RIGHTTYPE = "key_righttype";
    /**
     * Extra handed to the adapter as its fromPage argument.
     */
    public static final String KEY_FROM_PAGE = "key_from_page";
    public static final String VALUE_CONV_CIRCLE_TONGXUN  = "1";
    public static final String VALUE_CONV_RIGHT_KEY_CHOOSE  = "2";
    private FriendPullAddWrapperAdapter adapter;
    /**
     * Visible rows in display order; the adapter holds this same list, so each change here must be
     * followed by a notify call.
     */
    private ArrayList<TopRightContentBean> mTopNodes;
    /**
     * Every node built so far, shown or not; it is searched by parentId to find a row's children
     * and by circleChecked on confirm.
     */
    private ArrayList<TopRightContentBean> mAllNodes;
    /**
     * Set true when a page request starts and false once a tree response has been merged.
     */
    private boolean isFirst;
    /**
     * tempId of the row that the next organize or manage response is attached under; the response
     * handler looks the row up by this value.
     */
    private String tempId;
    private String fromPage;
    private String rightKeyType;
    /**
     * appId of the first item of a tree response; while it is empty, each response retries the
     * right-key lookup.
     */
    private String firstAppId;
    private String firstName;
    /**
     * Right-key buttons appended by the asynchronous callback started in
     * onGetOrgAndCircleByClassify.
     */
    private List<RightHandButtonBean> rightKeyList;
    /**
     * Filled by onClickTopMenuFinish and not cleared between calls.
     */
    private List<String> addCirecleIds;
    private List<String> delCirecleIds;

    /**
     * Passes only a title, so KEY_TYPE is absent, type is null in initData and no category is
     * requested up front; only the temp-circle request runs.
     */
    public static void startPage(Activity activity, String title) {
        Intent intent = new Intent(activity, FriendPullAddWrapperActivity.class);
        intent.putExtra(KEY_TITLE,title);
        activity.startActivity(intent);
    }

    /**
     * Fills fromPage and rightType with empty strings.
     */
    public static void startPage(Activity activity, String title, String type) {
        startPage(activity, title, type,"","");
    }

    public static void startPage(Activity activity, String title, String type, String fromPage, String rightType) {
        Intent intent = new Intent(activity, FriendPullAddWrapperActivity.class);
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

    /**
     * Creates the lists and the adapter; initTopData notifies this adapter, so this must have run
     * before initData.
     */
    @Override
    protected void initView() {
        TextView tvRight = findViewById(R.id.tv_title_right);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(R.string.ensure);
        tvRight.setOnClickListener(this);

        findViewById(R.id.iv_title_right).setOnClickListener(this);

        // Without the extra, fromPage stays null rather than empty, and the adapter receives null.
        if (getIntent().hasExtra(KEY_FROM_PAGE)) {
            fromPage = getIntent().getStringExtra(KEY_FROM_PAGE);
        }
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        mTopNodes = new ArrayList<>();
        mAllNodes = new ArrayList<>();
        rightKeyList = new ArrayList<>();
        addCirecleIds = new ArrayList<>();
        delCirecleIds = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerDecoration(this));
        adapter = new FriendPullAddWrapperAdapter(this, mTopNodes, fromPage);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnArrowRightViewClickListener(this);
    }

    /**
     * Builds the top nodes, points tempId at the top node whose circleType equals the KEY_TYPE
     * extra, then requests that category and the temp circle list. Example: type "managegroup"
     * selects the second top node and calls onManageCircle; a null type leaves tempId unset and
     * requests no category.
     */
    @Override
    protected void initData() {
        super.initData();
        String title = getIntent().getStringExtra(KEY_TITLE);
        if (!TextUtils.isEmpty(title)) {
            setTitleCenter(title);
        }

        String type = getIntent().getStringExtra(KEY_TYPE);
        rightKeyType = getIntent().getStringExtra(KEY_RIGHTTYPE);
        initTopData();
        // There is no break, but each circleType occurs once among the four top nodes, so at most
        // one row matches.
        for (TopRightContentBean bean : mTopNodes) {
            if (TextUtils.equals(bean.getCircleType(), type)) {
                tempId = bean.getTempId();
            }
        }
        getPageData(type);
        mPresenter.onGetTempCircleList("tempCircle");
    }

    /**
     * Creates the four fixed level-0 nodes with fresh random tempIds and parentId "-1", shown in
     * the order organize, manage, temp, then grgroup. The tempIds are new on each launch, so
     * parent links are valid only within this instance.
     */
    private void initTopData() {
        TopRightContentBean bean1 = new TopRightContentBean(getResources().getString(R.string.f_ori_circle),true);
        bean1.setCircleType("organizegroup");
        bean1.setLevel(0);
        bean1.setTempId(StringUtils.uuid());
        bean1.setParentId("-1");

        TopRightContentBean bean3 = new TopRightContentBean(getResources().getString(R.string.f_manager_circle),true);
        bean3.setCircleType("managegroup");
        bean3.setLevel(0);
        bean3.setTempId(StringUtils.uuid());
        bean3.setParentId("-1");

        TopRightContentBean bean4 = new TopRightContentBean(getResources().getString(R.string.f_temp_circle),true);
        bean4.setCircleType("tempgroup");
        bean4.setLevel(0);
        bean4.setTempId(StringUtils.uuid());
        bean4.setParentId("-1");

        TopRightContentBean bean5 = new TopRightContentBean("家族员工",true);
        bean5.setCircleType("grgroup");
        bean5.setLevel(0);
        bean5.setTempId(StringUtils.uuid());
        bean5.setParentId("-1");

        LogUtils.i("aijie","组织商圈 tempId; "+bean1.getTempId());
        LogUtils.i("aijie","管理商圈 tempId; "+bean3.getTempId());

        mTopNodes.add(bean1);
        mTopNodes.add(bean3);
        mTopNodes.add(bean4);
        mTopNodes.add(bean5);

        // Top nodes are also registered in mAllNodes so that confirm and the checked-state
        // mirroring can find them.
        mAllNodes.addAll(mTopNodes);
        adapter.notifyDataSetChanged();
    }

    /**
     * Only organizegroup and managegroup trigger a request; tempgroup, grgroup and unknown types
     * load nothing here, and null returns after only resetting isFirst.
     */
    private void getPageData( String type) {
        isFirst = true;
        if (type == null) {
            return;
        }
        switch (type) {
            case "organizegroup"://组织商圈
                mPresenter.onOrgAndCircleByClassify();
                break;
            case "managegroup"://管理商圈
                mPresenter.onManageCircle();
                break;
            default:
                break;
        }
    }

    @Override
    protected NewGroupPresenter createPresenter() {
        return new NewGroupPresenter();
    }

    /**
     * The confirm text and the menu icon both reach onClickTopMenuFinish; the icon does so through
     * a dialog built with the item "确定", which is matched by its label.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_title_right) {
            onClickTopMenuFinish();
        } else if (v.getId() == R.id.iv_title_right) {
            TopRightListCreator.createCommonRightListDialog(getSupportFragmentManager(), "确定")
                    .setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
                @Override
                public void onLeftItemClick(int position, String itemName) {
                    if (TextUtils.equals("确定", itemName)) {
                        onClickTopMenuFinish();
                    }
                }
            });
        }
    }

    /**
     * Splits every node in mAllNodes by circleChecked: "1" goes to addCirecleIds and the empty
     * string goes to delCirecleIds, while null or any other value lands in neither. Each list is
     * then joined with commas, so ids a, b, c become "a,b,c" and a single id stays as it is.
     */
    @Override
    protected void onClickTopMenuFinish() {
        super.onClickTopMenuFinish();
        for (TopRightContentBean bean : mAllNodes) {
            if (TextUtils.equals(bean.getCircleChecked(), "1")) {
                addCirecleIds.add(bean.getId());
            }

            if (TextUtils.equals(bean.getCircleChecked(), "")){
                delCirecleIds.add(bean.getId());
            }
        }

        StringBuilder sb = new StringBuilder();
        if(addCirecleIds != null && addCirecleIds.size()>0){
            for (String addCirecleId: addCirecleIds) {
                LogUtils.i("lmz","addCirecleId:"+addCirecleId);
            }
            // The first id is appended bare and each later one after a comma, so the result has no
            // leading or trailing separator.
            for (int i = 0; i < addCirecleIds.size(); i++) {
                if(i==0){
                    sb.append(addCirecleIds.get(i));
                } else {
                    sb.append(",");
                    sb.append(addCirecleIds.get(i));
                }
            }
        }

        StringBuilder sb1 = new StringBuilder();
        if(delCirecleIds != null && delCirecleIds.size()>0){
            for (String delCirecleId: delCirecleIds) {
                LogUtils.i("lmz","delCirecleId:"+delCirecleId);
            }
            for (int i = 0; i < delCirecleIds.size(); i++) {
                if(i==0){
                    sb1.append(delCirecleIds.get(i));
                } else {
                    sb1.append(",");
                    sb1.append(delCirecleIds.get(i));
                }
            }
        }
    }

    /**
     * Posts a UI event carrying the message text and a bundle in which type2 and type3 both hold
     * the same isInClassify flag.
     */
    private void updateLocalConversation(boolean isInClassify, String mesFuondMine) {
        UIEvent event = new UIEvent("event_change_message_show_position");
        Bundle bundle = new Bundle();
        bundle.putBoolean("type2", isInClassify);
        bundle.putBoolean("type3", isInClassify);
        event.setMessage(mesFuondMine);
        event.setBundle(bundle);
        event.post();
    }

    /**
     * Treats a row tap as expand or collapse. A level-0 row with no loaded children records its
     * tempId and requests its category, leaving the expansion to the response handler. A deeper
     * row flagged as a circle is a leaf and gets only the selection.
     */
    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        adapter.setSelectItem(position);
        TopRightContentBean bean =  mTopNodes.get(position);
        if(bean.getLevel() == 0){
            tempId = bean.getTempId();
            if(!bean.isHasChild()){
                getPageData(bean.getCircleType());
                return;
            }
        } else {
            if(bean.isCircle()){
                return;
            }
        }

        String workType = bean.getWorkType();
        boolean isOrgType = TextUtils.equals(getCircleType(),"organizegroup");
        // Expanding copies every node in mAllNodes whose parentId equals this row's tempId into
        // mTopNodes right after it, in mAllNodes order, and resets each copy to collapsed.
        // Example: tapping row 2 with three such children inserts them at positions 3, 4 and 5.
        if(!bean.isExpanded()){
            bean.setExpanded(true);
            boolean hasAdd = false;
            int i = 1;
            for (TopRightContentBean mAllNode : mAllNodes) {
                if(TextUtils.equals(mAllNode.getParentId(),bean.getTempId())){
                    mAllNode.setExpanded(false);
                    mTopNodes.add(position+i++, mAllNode);
                    hasAdd = true;
                }
            }
            if(!hasAdd){
                String groupId = bean.getId();
                tempId = bean.getTempId();
            }
            // After the insert, the first other open branch at this level or deeper is collapsed.
            removeOther(mTopNodes,position);
        } else {
            bean.setExpanded(false);

            // Collapsing removes the following rows while their level is greater than this row's
            // and stops at the first row of equal or lower level. Example: a level-1 row followed
            // by rows at levels 2, 3, 2, 1 loses three rows.
            List<TopRightContentBean> tobeDeleteNode = new ArrayList<>();
            for (int i = position+1; i< mTopNodes.size(); i++) {
                if(bean.getLevel()>=mTopNodes.get(i).getLevel()){
                    break;
                }
                tobeDeleteNode.add(mTopNodes.get(i));
            }
            mTopNodes.removeAll(tobeDeleteNode);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns the circleType of the last expanded level-0 row, or organizegroup when no top row is
     * expanded.
     */
    private String getCircleType() {
        String circleType = "organizegroup";
        for (TopRightContentBean bean : mTopNodes) {
            if(bean.getLevel() == 0 && bean.isExpanded()){
                circleType = bean.getCircleType();
            }
        }
        return circleType;
    }

    /**
     * Requests the next level for a group by category: organize and manage use their Next
     * presenter calls, any other type does nothing, and the name "组织架构商圈" is skipped entirely.
     */
    private void getList(String circleType, String groupId, String name) {
        if(TextUtils.equals(name,"组织架构商圈")){
            return;
        }
        if(TextUtils.equals(circleType,"organizegroup")){
            mPresenter.onOrgAndCircleByClassifyNext(groupId);
        } else if(TextUtils.equals(circleType,"managegroup")){
            mPresenter.onManageCircleNext(groupId);
        }
    }

    /**
     * Collapses the first other expanded node at the same or a deeper level than the node at position.
     */
    private void removeOther(ArrayList<TopRightContentBean> arrayList,int position){
        TopRightContentBean bean = mTopNodes.get(position);
        int index = -1;
        // Scanning from the top, rows shallower than the reference row are skipped and the
        // reference row itself is excluded.
        for (int i =0;  i < arrayList.size(); i++) {
            TopRightContentBean nodesBean = arrayList.get(i);
            if(nodesBean.getLevel() < bean.getLevel()){
                continue;
            }
            if(nodesBean.isExpanded() && i != position){
                index = i;
                break;
            }
        }

        if(index<0){
            return;
        }

        TopRightContentBean tempBean = arrayList.get(index);
        if(tempBean.getLevel() < bean.getLevel()){
            return;
        }
        mTopNodes.get(index).setExpanded(false);

        List<TopRightContentBean> tobeDeleteNode = new ArrayList<>();
        // Only the found row's contiguous deeper rows are removed. Example: opening manage while
        // organize at index 0 is open with two level-1 rows removes indices 1 and 2 and keeps the
        // rows just inserted under manage.
        for (int i = index+1; i< arrayList.size(); i++) {
            if(tempBean.getLevel()>=arrayList.get(i).getLevel()){
                break;
            }
            tobeDeleteNode.add(arrayList.get(i));
        }
        arrayList.removeAll(tobeDeleteNode);
        adapter.notifyDataSetChanged();
    }

    /**
     * The arrow on a row opens its group members screen through the IM router, passing the row's
     * id, name and circleType with the fixed kind "group".
     */
    @Override
    public void onItemViewClick(int position) {
        TopRightContentBean bean = mTopNodes.get(position);
        int level = bean.getLevel();
        String groupId = bean.getId();
        ARouterUtils.getIMARouter().goGroupMembersListActivity(groupId, bean.getName(), bean.getCircleType(), "group");
    }

    /**
     * Marks the saved row with "1", which confirm counts as an addition, then mirrors the flag
     * onto the first mAllNodes entry with the same tempId; a row whose tempId is null skips the
     * mirroring. The refresh event is posted in either case.
     */
    @Override
    public void onSaveGroupSuccess(int position, String resultBean) {
        mTopNodes.get(position).setCircleChecked("1");
        adapter.notifyItemChanged(position);
        for (int i = 0; i < mAllNodes.size(); i++) {
            if(mTopNodes.get(position).getTempId() != null && TextUtils.equals(mAllNodes.get(i).getTempId(),mTopNodes.get(position).getTempId())){
                mAllNodes.get(i).setCircleChecked(mTopNodes.get(position).getCircleChecked());
                break;
            }
        }
        UIEvent uiEvent = new UIEvent("event_refresh_main_platform");
        uiEvent.post();
    }

    /**
     * Clears the flag to the empty string, the value confirm counts as a removal, and mirrors it
     * the same way a save does.
     */
    @Override
    public void onDelGroupSuccess(int position) {
        mTopNodes.get(position).setCircleChecked("");
        adapter.notifyItemChanged(position);
        for (int i = 0; i < mAllNodes.size(); i++) {
            if(mTopNodes.get(position).getTempId() != null && TextUtils.equals(mAllNodes.get(i).getTempId(),mTopNodes.get(position).getTempId())){
                mAllNodes.get(i).setCircleChecked(mTopNodes.get(position).getCircleChecked());
                break;
            }
        }
        UIEvent uiEvent = new UIEvent("event_refresh_main_platform");
        uiEvent.post();
    }

    /**
     * Posts the refresh event before closing the screen.
     */
    @Override
    public void onSaveGroupSuccessBySubmit() {
        UIEvent uiEvent = new UIEvent("event_refresh_main_platform");
        uiEvent.post();
        finish();
    }

    /**
     * Returns false so long presses are not consumed.
     */
    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    /**
     * Attaches an organize or manage response under the row whose tempId equals the tempId field;
     * that field must name a row in mTopNodes when this runs. Null or empty responses are ignored.
     */
    @Override
    public void onGetOrgAndCircleByClassify(List<FrameworkContentBean> date) {
        if(date== null || date.size() <= 0) return;
        int index = -1;
        for (int i = 0; i < mTopNodes.size(); i++) {
            if(TextUtils.equals(mTopNodes.get(i).getTempId(),  tempId)){
                index = i;
                break;
            }
        }

        TopRightContentBean bean = mTopNodes.get(index);
        String parentId = bean.getTempId();
        int level = bean.getLevel()+1;
        LogUtils.i("lmz","父布局level: "+bean.getLevel());
        // The parent is marked expanded and as having children, so a later tap collapses it
        // instead of requesting again.
        mTopNodes.get(index).setExpanded(true);
        mTopNodes.get(index).setHasChild(true);
        int j = 1;
        // Each item becomes a visible row one level deeper, inserted after the parent in response
        // order. Example: a parent at index 0 with three items gives rows 1 to 3 at level 1.
        for (FrameworkContentBean data : date) {
            TopRightContentBean menuBean = new TopRightContentBean();
            boolean isOrgType = TextUtils.equals(getCircleType(),"organizegroup");
            menuBean.setName(data.getName());
            menuBean.setParentId(parentId);
            menuBean.setId(data.getId());
            menuBean.setTempId(data.getTempId());
            menuBean.setExpanded(false);
            menuBean.setCircleType(data.getType());
            menuBean.setCircleIcon(data.getCircleIcon());
            menuBean.setCircleChecked(data.getCircleChecked());
            menuBean.setLevel(level);
            menuBean.setHasChild(data.getChildren() != null && data.getChildren().size() > 0);
            menuBean.setWorkType(data.getWorkType());
            mTopNodes.add(index+j, menuBean);
            j++;
            mAllNodes.add(menuBean);

            List<FrameworkContentBean> children = data.getChildren();
            if(children==null || children.size()<=0) {
                continue;
            }

            // Grandchildren are stored only in mAllNodes, linked by the child's tempId, and appear
            // when that child row is tapped and expanded. Each one is flagged as having children.
            for (FrameworkContentBean child : children) {
                TopRightContentBean childBean = new TopRightContentBean();
                childBean.setHasChild(true);
                childBean.setName(child.getName());
                childBean.setParentId(menuBean.getTempId());
                childBean.setId(child.getId());
                childBean.setCircleType(child.getType());
                childBean.setCircleChecked(child.getCircleChecked());
                childBean.setCircleIcon(child.getCircleIcon());
                childBean.setTempId(child.getTempId());
                childBean.setExpanded(false);
                childBean.setLevel(menuBean.getLevel()+1);
                childBean.setWorkType(child.getWorkType());

                mAllNodes.add(childBean);
            }
        }

        // The right-key lookup starts on the first response whose first item has a non-empty
        // appId; once firstAppId is set, later responses skip it.
        if (TextUtils.isEmpty(firstAppId)) {
            firstAppId = date.get(0).getAppId();
            firstName = date.get(0).getName();
            if (!TextUtils.isEmpty(firstAppId)) {
                // The service is resolved by route path and may be absent, in which case no right
                // keys are fetched; results arrive asynchronously and are appended to
                // rightKeyList.
                IWorkRightKeyDialogService rightKeyService = (IWorkRightKeyDialogService) RouteServiceManager.provide("/WorkModule/WorkFirstRightKeyService");
                if (rightKeyService != null) {
                    rightKeyService.getPlatFormRightKey(firstAppId, CoreConstant.RightKeyTypes.duihua, new IWorkRightKeyDialogService.IWorkRightCallBack(){
                        @Override
                        public void onGetFirstRightKey(List<RightHandButtonBean> datas) {
                            if (datas != null && datas.size()>0) {
                                rightKeyList.addAll(datas);
                            }
                        }
                    });
                }
            }
        }
        isFirst = false;
        adapter.notifyDataSetChanged();
    }

    /**
     * Builds level-1 temp-circle nodes under the top node found by its displayed temp-circle name.
     * They go only into mAllNodes, and the top node is left collapsed but marked as having
     * children, so tapping it takes the expand path in onItemClick and inserts them.
     */
    @Override
    public void onGetTempCircleGroup(List<AllCircleBean> date) {
        if(date == null || date.size() <= 0) return;
        TopRightContentBean tempCircleBean = null;
        for (TopRightContentBean bean : mTopNodes) {
            if(TextUtils.equals(getResources().getString(R.string.f_temp_circle),bean.getName())){
                tempCircleBean = bean;
                break;
            }
        }

        if(tempCircleBean == null) {
            return;
        }

        int level = tempCircleBean.getLevel()+1;
        tempCircleBean.setExpanded(false);
        tempCircleBean.setHasChild(true);

        for (AllCircleBean data : date) {
            TopRightContentBean menuBean = new TopRightContentBean();
            menuBean.setHasChild(false);
            menuBean.setName(data.getCircleName());
            menuBean.setId(data.getCircleId());
            menuBean.setExpanded(false);
            menuBean.setParentId(tempCircleBean.getTempId());
            menuBean.setWorkType(data.getAllowInCircle());
            menuBean.setCircleType("tempCircle");
            menuBean.setCircleIcon(data.getCircleIcon());
            menuBean.setCircleChecked(data.getCircleChecked());
            menuBean.setLevel(level);

            mAllNodes.add(menuBean);
        }

        isFirst = false;
        adapter.notifyDataSetChanged();
    }

    /**
     * Does nothing with the list; the tree changes only through the callbacks above.
     */
    @Override
    public void getUserCircleList(List<AllCircleBean> date) {
    }

    @Override
    public void onGetCircleCheckList(List<AllCircleBean> date) {

    }

}
