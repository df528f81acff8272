/*
 * Shows a two-root tree of circles and personal dialogs as a flat RecyclerView list, loads child
 * rows from the presenter on demand, and lets a row's arrow open a conversation, toggle a check
 * mark or open right-key settings, depending on the from-page extra. mTopNodes holds the visible
 * rows in display order and is what the adapter draws. mAllNodes keeps every node built so far,
 * including hidden ones, so a collapsed branch can be re-expanded from memory. Tree shape is
 * encoded only by each row's level and by parentId pointing at the parent's tempId. Clicks expand
 * or collapse branches, and presenter callbacks splice loaded rows in just after their parent.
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
import com.zenvatra.corelib.utils.router.provider.IWorkRightKeyDialogService;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.infinitude.adapter.TempNewGroupWrapperAdapter;
import com.zenvatra.coreuimodule.base.infinitude.contract.INewGroupContract;
import com.zenvatra.coreuimodule.base.infinitude.presenter.NewGroupPresenter;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.widget.DividerDecoration;
import com.common.coreuimodule.R;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class ConvTempGroupWrapperActivity extends MyBaseRxActivity<NewGroupPresenter> implements INewGroupContract.IView,
        MultiItemTypeAdapter.OnItemClickListener, TempNewGroupWrapperAdapter.OnArrowRightViewClickListener,
        View.OnClickListener{

    //来源页面
    public static final String KEY_FROM_PAGE = "key_from_page";
    //为空时点击跳转会话，"1"为勾选，"2"为配置右键
    private String fromPage;

    /*标题 */
    public static final String KEY_TITLE = "key_title";
    public static final String KEY_TYPE = "key_type";

    public static final String VALUE_CONV_CIRCLE_TONGXUN = "1";



    /*右键类型*/
    public static final String KEY_RIGHTTYPE = "key_righttype";
    public static final String VALUE_CONV_RIGHT_KEY_CHOOSE = "2";
    /**
     * Right-key type read from the intent in initData and passed unchanged to the right-key
     * settings page when fromPage is "2".
     */
    private String rightKeyType;

    /**
     * Every node created so far, in creation order; expansion searches it for rows whose parentId
     * equals the clicked node's tempId, and check marks are mirrored into it.
     */
    private ArrayList<TopRightContentBean> mAllNodes;
    /**
     * Visible rows in on-screen order, handed to the adapter in initView; each insert or removal
     * here is followed by an adapter notify call.
     */
    private ArrayList<TopRightContentBean> mTopNodes;
    private TempNewGroupWrapperAdapter adapter;
    /**
     * Filled by onClickTopMenuFinish: nodes whose check mark is "1" go here, and nodes whose mark
     * is an empty string go to delCirecleIds.
     */
    private List<String> addCirecleIds;
    private List<String> delCirecleIds;
    private boolean isFirst;

    /**
     * tempId of the node whose children were last requested; onGetOrgAndCircleByClassify uses it
     * to find where to insert the response.
     */
    private String tempId;
    private boolean isPlatform;
    private List<RightHandButtonBean> rightKeyList;
    private String firstName;
    /**
     * appId of the first item in an organization response; while it is empty, each non-empty
     * response tries again to fetch platform right keys.
     */
    private String firstAppId;

    /**
     * Puts only a title in the intent, so fromPage stays null and arrow clicks open conversations.
     */
    public static void startPage(Activity activity, String title) {
        Intent intent = new Intent(activity, ConvTempGroupWrapperActivity.class);
        intent.putExtra(KEY_TITLE, title);
        activity.startActivity(intent);
    }

    /**
     * Passes empty from-page and right-key values; an empty fromPage behaves like a missing one,
     * so this also selects conversation mode.
     */
    public static void startPage(Activity activity, String title, String type) {
        startPage(activity, title, type, "", "");
    }

    /**
     * fromPage selects the arrow behaviour in onItemViewClick, and rightKeyType is forwarded to
     * the right-key settings page.
     */
    public static void startPage(Activity activity, String title, String type, String fromPage, String rightKeyType) {
        Intent intent = new Intent(activity, ConvTempGroupWrapperActivity.class);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra(KEY_FROM_PAGE, fromPage);
        intent.putExtra(KEY_RIGHTTYPE, rightKeyType);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_layout_title_and_recycleview;
    }

    @Override
    protected void initView() {
        // The title-bar text acts as the confirm button and the icon opens an empty right-list
        // dialog; both are routed through onClick.
        TextView tv = (TextView) findViewById(R.id.tv_title_right);
        tv.setVisibility(View.VISIBLE);
        tv.setText(R.string.ensure);
        tv.setOnClickListener(this);
        findViewById(R.id.iv_title_right).setOnClickListener(this);

        // fromPage must be read before the adapter is built below, because the adapter receives it
        // in its constructor.
        if(getIntent().hasExtra(KEY_FROM_PAGE)){
            fromPage = getIntent().getStringExtra(KEY_FROM_PAGE);
        }

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mTopNodes = new ArrayList<>();
        mAllNodes = new ArrayList<>();
        addCirecleIds = new ArrayList<>();
        delCirecleIds = new ArrayList<>();
        rightKeyList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerDecoration(this));
        adapter = new TempNewGroupWrapperAdapter(this, mTopNodes,fromPage);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnArrowRightViewClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        String title = getIntent().getStringExtra(KEY_TITLE);
        if(!TextUtils.isEmpty(title)){
            setTitleCenter(title);
        }
        // 当前右键类型
        rightKeyType = getIntent().getStringExtra(KEY_RIGHTTYPE);


        // The roots must exist before the request, because onGetTempCircleGroup attaches its rows
        // under mTopNodes.get(0), the temp circle root.
        initTopData();
        mPresenter.onGetTempCircleList("tempCircle");
    }

    /**
     * Builds the two level-0 roots with parentId "-1" and fresh random tempIds; children link to a
     * root through that tempId.
     */
    private void initTopData() {
        TopRightContentBean bean1 = new TopRightContentBean("临时商圈", true);
        bean1.setCircleType("tempgroup");
        bean1.setLevel(0);
        bean1.setTempId(StringUtils.uuid());
        bean1.setParentId("-1");

        TopRightContentBean bean3 = new TopRightContentBean("个人对话", true);
        bean3.setCircleType("managegroup");
        bean3.setLevel(0);
        bean3.setTempId(StringUtils.uuid());
        bean3.setParentId("-1");

        mTopNodes.add(bean1);
        mTopNodes.add(bean3);
        mAllNodes.addAll(mTopNodes);
        adapter.notifyDataSetChanged();
    }

    /**
     * Only sets isFirst; it sends no request, so clicking a level-0 root without children changes
     * nothing on screen.
     */
    private void getPageData(String cir){
        isFirst = true;
    }

    @Override
    protected NewGroupPresenter createPresenter() {
        return new NewGroupPresenter();
    }


    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.tv_title_right){
            onClickTopMenuFinish();
        }else if(v.getId() == R.id.iv_title_right){
            TopRightListCreator.createEmptyRightListDialog(getSupportFragmentManager());
        }
    }

    @Override
    protected void onClickTopMenuFinish() {
        super.onClickTopMenuFinish();
        for (TopRightContentBean bean : mAllNodes) {
            if ( TextUtils.equals( bean.getCircleChecked(),"1")) {
                addCirecleIds.add(bean.getId());
            }
            if(TextUtils.equals(bean.getCircleChecked(),"")){
                delCirecleIds.add(bean.getId());
            }
        }

        // Each list is joined with commas, with no comma before the first id; ids [a, b, c] become
        // "a,b,c", and an empty list leaves its builder empty.
        StringBuilder addCirecleId = new StringBuilder();
        StringBuilder delCirecleId = new StringBuilder();
        if (addCirecleIds != null && addCirecleIds.size() > 0) {
            for (String s : addCirecleIds) {
                LogUtils.i("lmz", "addCirecleId:" + s);
            }
            for (int i = 0; i < addCirecleIds.size(); i++) {
                if (i == 0) {
                    addCirecleId.append(addCirecleIds.get(i));
                } else {
                    addCirecleId.append(",");
                    addCirecleId.append(addCirecleIds.get(i));
                }
            }
        }

        if (delCirecleIds != null && delCirecleIds.size() > 0) {
            for (String s : delCirecleIds) {
                LogUtils.i("lmz", "delCirecleId:" + s);
            }
            for (int i = 0; i < delCirecleIds.size(); i++) {
                if (i == 0) {
                    delCirecleId.append(delCirecleIds.get(i));
                } else {
                    delCirecleId.append(",");
                    delCirecleId.append(delCirecleIds.get(i));
                }
            }
        }

    }


    /* 发送改变消息显示位置的事件 */
    private void updateLocalConversation(boolean isShare, String appendMsg) {
        // isShare is stored under both the type2 and type3 keys, and appendMsg travels as the
        // event message rather than in the bundle.
        UIEvent event = new UIEvent("event_change_message_show_position");
        Bundle bundle = new Bundle();
        bundle.putBoolean("type2", isShare);
        bundle.putBoolean("type3", isShare);
        event.setMessage(appendMsg);
        event.setBundle(bundle);
        event.post();
    }

    /*这里要根据两套分别判断，如果事商圈，则是商圈的判断，如果是个人，则是个人的判断*/
    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Clicking a level-0 root records its tempId so later responses can find it, and a root
        // without children stops here. Deeper rows that are circles are never expanded.
        TopRightContentBean bean = mTopNodes.get(position);
        if(bean.getLevel() == 0) {
            tempId = bean.getTempId();
            if(!bean.isHasChild()){
                getPageData(bean.getCircleType());
                return;
            }
        }else{
            //非顶层的商圈节点不处理
            if(bean.isCircle()){
                return;
            }
        }

        // getCircleType reflects the currently expanded root and defaults to "organizegroup". In
        // that tree, rows with workType "yes" or without children are leaves; in other trees only
        // workType "yes" stops the click.
        String workType = bean.getWorkType();
        if(TextUtils.equals(getCircleType(), "organizegroup")) {
            if(TextUtils.equals(workType, "yes")){
                return;
            }else{
                if(!bean.isHasChild()){
                    return;
                }
            }
        }else{
            if(TextUtils.equals(workType, "yes")){
                return;
            }
        }

        // Collapsing removes the unbroken run of rows after position that are deeper than the
        // clicked row, which is all of its visible descendants. Example: rows [A0, a1, a2, B0] and
        // a click on A at 0 collect a1 and a2, stop at B0, and leave [A0, B0].
        if (bean.isExpanded()) {//如果已经展开
            //1删除数据
            bean.setExpanded(false);
            ArrayList<TopRightContentBean> temp = new ArrayList<>();
            for (int i = position + 1; i < mTopNodes.size(); i++) {
                if(bean.getLevel() < mTopNodes.get(i).getLevel()){
                    temp.add(mTopNodes.get(i));
                }else{
                    break;
                }
            }
            mTopNodes.removeAll(temp);

        } else {
            bean.setExpanded(true);
            //首先判断是否已经有内存缓存，如果没有，则调用getList请求数据，如果有，则直接显示
            int folDataFlag = 1;
            boolean folData = false;
            for (TopRightContentBean nodeBean : mAllNodes) {
                //缓存中的子节点
                if (TextUtils.equals(nodeBean.getParentId(), bean.getTempId())) {
                    nodeBean.setExpanded(false);
                    mTopNodes.add(position + folDataFlag, nodeBean);
                    folDataFlag = folDataFlag + 1;
                    folData = true;
                }
            }

            // Nothing cached means the children were never loaded, so a request goes out and its
            // response is inserted later by tempId. Afterwards removeOther closes another open
            // branch.
            if(!folData) {
                //调用其它结构接口
                String circleType = getCircleType();
                String circleId = bean.getId();
                tempId = bean.getTempId();
                getList(circleType, circleId);
            }

            //如果存在其他展开项，应该关闭
            removeOther(mTopNodes, position);
        }

        adapter.notifyDataSetChanged();
    }


    /**
     * Returns the circleType of the last expanded level-0 row in display order, or "organizegroup"
     * when no root is expanded.
     */
    private String getCircleType(){
        String circleType = "organizegroup";
        for(TopRightContentBean bean : mTopNodes){
            if(bean.getLevel() == 0 && bean.isExpanded()){
                circleType = bean.getCircleType();
            }
        }
        return circleType;
    }

    /**
     * Only "organizegroup" and "managegroup" send a request; any other type sends nothing, leaving
     * the row marked expanded with no rows under it.
     */
    private void getList(String circleType, String circleId) {
        if (TextUtils.equals(circleType, "organizegroup")) {
            mPresenter.onOrgAndCircleByClassifyNext(circleId);
        } else if (TextUtils.equals(circleType, "managegroup")) {
            mPresenter.onManageCircleNext(circleId);
        }
    }

    /**
     * Collapses one other open branch: the first expanded row, other than position, whose level is
     * at least the clicked row's, then drops the deeper rows that follow it. Only the first match
     * is closed, and when it lies before position, removing its rows changes the clicked row's
     * index.
     */
    private void removeOther(ArrayList<TopRightContentBean> list, int position) {
        TopRightContentBean currentBean = mTopNodes.get(position);
        int searchIndex = -1;
        for (int i = 0; i < list.size(); i++) {
            TopRightContentBean bean = list.get(i);
            if (bean.getLevel() >= currentBean.getLevel() && bean.isExpanded() && i != position) {
                searchIndex = i;
                break;
            }
        }

        if (searchIndex >= 0) {
            TopRightContentBean searchBean = list.get(searchIndex);
            if(searchBean.getLevel()< currentBean.getLevel()){
                return;
            }else{
                mTopNodes.get(searchIndex).setExpanded(false);
                ArrayList<TopRightContentBean> temp = new ArrayList<>();
                // Stops at the first row that is not deeper than searchBean, so only its
                // descendants are removed.
                for(int i = searchIndex+1;i < list.size();i++){
                    if(searchBean.getLevel() >= list.get(i).getLevel()){
                        break;
                    }else{
                        temp.add(list.get(i));
                    }
                }
                list.removeAll(temp);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onItemViewClick(int position) {
        /* 无来源时跳转会话页，否则切换勾选状态或配置右键 */
        TopRightContentBean bean = mTopNodes.get(position);
        if(TextUtils.isEmpty(fromPage)) {
            ARouterUtils.getIMARouter().goConversationActivity("5",mTopNodes.get(position).getId(),mTopNodes.get(position).getName());
        }else{
            if(TextUtils.equals(fromPage,"1")){
                // A null or empty mark counts as unchecked and becomes "1", while a set mark is
                // cleared to an empty string. The change is copied to the first mAllNodes entry
                // with the same id, so onClickTopMenuFinish sees it.
                if (TextUtils.isEmpty(bean.getCircleChecked())) {
                    mTopNodes.get(position).setCircleChecked("1");
                    adapter.notifyItemChanged(position);
                    for(int i=0; i<mAllNodes.size(); i++){
                        if (TextUtils.equals(mAllNodes.get(i).getId(), mTopNodes.get(position).getId())) {
                            mAllNodes.get(i).setCircleChecked(mTopNodes.get(position).getCircleChecked());
                            break;
                        }
                    }
                } else {
                    mTopNodes.get(position).setCircleChecked("");
                    adapter.notifyItemChanged(position);
                    for(int i=0; i<mAllNodes.size(); i++){
                        if (TextUtils.equals(mAllNodes.get(i).getId(), mTopNodes.get(position).getId())) {
                            mAllNodes.get(i).setCircleChecked(mTopNodes.get(position).getCircleChecked());
                            break;
                        }
                    }
                }
            }else if(TextUtils.equals(fromPage,"2")){
                //判断是否为群主或管理员
                final IIMModuleWorkScrollMessageService iimModuleWorkScrollMessageService = (IIMModuleWorkScrollMessageService) RouteServiceManager.provide("/IMModule/IMModuleWorkScrollMessageService");
                // Without the IM service the click is ignored and no progress indicator appears.
                if (iimModuleWorkScrollMessageService == null) {
                    return;
                }
                // The callback hides the progress indicator on either result; only an owner or
                // manager of the group reaches the right-key settings page.
                showProgress();
                iimModuleWorkScrollMessageService.isGroupOwnerOrManage(bean.getId(), new IIMModuleWorkScrollMessageService.IIMIsGroupOwnerCheckCallBack() {
                    @Override
                    public void onCheckResult(boolean isOwner) {
                        hideProgress();
                        if(isOwner){
                            ARouterUtils.getPersonalARouterUtils().MyRightKeyActivity(rightKeyType);
                        }else{
                            showError("您还不是平台管理员，暂无法配置右键。");
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onGetOrgAndCircleByClassify(List<FrameworkContentBean> list) {
        //如果请求回来的是图群的数据
        if (list != null && list.size() > 0) {
            int index = -1;
            for (int i = 0; i <mTopNodes.size(); i++) {
                if (TextUtils.equals(mTopNodes.get(i).getTempId(), tempId)) {
                    index = i;
                    break;
                }
            }

            // The response is dropped if the requesting row is gone, has been collapsed meanwhile,
            // or already has deeper rows after it. This keeps a late or repeated reply from
            // inserting the children twice.
            if (index < 0 || !mTopNodes.get(index).isExpanded()
                    || (index + 1 < mTopNodes.size() && mTopNodes.get(index + 1).getLevel() > mTopNodes.get(index).getLevel())) {
                return;
            }
            TopRightContentBean clickBean = mTopNodes.get(index);
            String tempParentId = clickBean.getTempId();
            int tempLevel = clickBean.getLevel() + 1;
            mTopNodes.get(index).setExpanded(true);
            mTopNodes.get(index).setHasChild(true);
            int folDataFlag = 1;
            // Children go in right after the parent, in response order, and are also cached; items
            // failing filterData are skipped before insertion. Example: a parent at 2 with items
            // x, y and z, where y is filtered out, puts x at 3 and z at 4.
            for (FrameworkContentBean c : list) {
                TopRightContentBean bean = new TopRightContentBean();

                if (TextUtils.equals(getCircleType(), "organizegroup")) {
                    boolean hasChild = false;
                    if (c.getChildren() != null && c.getChildren().size() > 0) {
                        hasChild = true;
                    }
                    bean.setHasChild(hasChild);
                }

                //过滤不显示的数据
                if(!c.filterData()){
                    continue;
                }

                bean.setName(c.getName());
                bean.setParentId(tempParentId);
                bean.setId(c.getId());
                bean.setTempId(c.getTempId());
                bean.setExpanded(false);
                bean.setCircleType(c.getType());
                bean.setCircleIcon(c.getCircleIcon());
                bean.setCircleChecked(c.getCircleChecked());
                bean.setLevel(tempLevel);
                boolean hasChild = false;
                if (c.getChildren()!= null && c.getChildren().size() > 0) {
                    hasChild = true;
                }
                bean.setHasChild(hasChild);
                bean.setWorkType(c.getWorkType());
                //从第一项插入，每项往后累加1
                mTopNodes.add(index + folDataFlag, bean);
                folDataFlag = folDataFlag + 1;
                mAllNodes.add(bean);


                // Grandchildren are cached in mAllNodes only, linked by the new row's tempId, so
                // expanding that row later is served from memory without a request.
                List<FrameworkContentBean> children = c.getChildren();
                if (children != null && children.size() > 0) {
                    for (FrameworkContentBean b : children) {
                        //过滤不显示的数据
                        if(!b.filterData()){
                            continue;
                        }
                        TopRightContentBean childBean = new TopRightContentBean();
                        childBean.setHasChild(true);
                        childBean.setName(b.getName());
                        childBean.setParentId(bean.getTempId());
                        childBean.setId(b.getId());
                        childBean.setCircleType(b.getType());
                        childBean.setCircleIcon(b.getCircleIcon());
                        childBean.setCircleChecked(b.getCircleChecked());
                        childBean.setTempId(b.getTempId());
                        childBean.setExpanded(false);
                        childBean.setLevel(bean.getLevel() + 1);
                        childBean.setWorkType(b.getWorkType());
                        mAllNodes.add(childBean);
                    }
                }
            }

            // The first item of the list, even if it was filtered out, supplies appId and name.
            // Its platform right keys of type duihua are fetched and appended to rightKeyList
            // asynchronously.
            if(TextUtils.isEmpty(firstAppId)){
                firstAppId = list.get(0).getAppId();
                firstName = list.get(0).getName();
                if(!TextUtils.isEmpty(firstAppId)){
                    IWorkRightKeyDialogService iWorkRightKeyDialogService = (IWorkRightKeyDialogService) RouteServiceManager.provide("/WorkModule/WorkFirstRightKeyService");
                    if(iWorkRightKeyDialogService != null){
                        iWorkRightKeyDialogService.getPlatFormRightKey(firstAppId, CoreConstant.RightKeyTypes.duihua,new IWorkRightKeyDialogService.IWorkRightCallBack(){
                            @Override
                            public void onGetFirstRightKey(List<RightHandButtonBean> list) {
                                if(list != null && list.size() > 0) {
                                    rightKeyList.addAll(list);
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
    public void onGetTempCircleGroup(List<AllCircleBean> list) {
        // A null or empty list leaves the temp circle root collapsed and unchanged.
        if (list != null && list.size() > 0) {

            // Loaded temp circles always go under the first root, which initTopData creates as the
            // temp circle node. The root is marked expanded, and the circles become level-1 leaves
            // at positions 1, 2, and so on, in response order.
            TopRightContentBean clickBean = mTopNodes.get(0);
            int tempLevel = clickBean.getLevel() + 1;
            mTopNodes.get(0).setExpanded(true);
            mTopNodes.get(0).setHasChild(true);
            int folDataFlag = 1;
            for (AllCircleBean c : list) {
                TopRightContentBean bean = new TopRightContentBean();
                bean.setHasChild(false);
                bean.setName(c.getCircleName());
                bean.setId(c.getCircleId());
                bean.setExpanded(false);
                bean.setParentId(clickBean.getTempId());
                // allowInCircle is stored as workType, so a value of "yes" makes onItemClick
                // return early for that row.
                bean.setWorkType(c.getAllowInCircle());
                bean.setCircleType("tempCircle");
                bean.setCircleIcon(c.getCircleIcon());
                bean.setCircleChecked(c.getCircleChecked());
                bean.setLevel(tempLevel);
                mTopNodes.add(folDataFlag, bean);
                folDataFlag = folDataFlag + 1;
                mAllNodes.add(bean);
            }

            isFirst = false;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onGetCircleCheckList(List<AllCircleBean> list) {

    }

    @Override
    public void onSaveGroupSuccess(int position, String cirecleId) {
        // Marks the row checked after a save and copies the mark to the first mAllNodes entry with
        // the same tempId; unlike onItemViewClick, matching here is by tempId, not id.
        mTopNodes.get(position).setCircleChecked("1");
        adapter.notifyItemChanged(position);
        for(int i=0; i<mAllNodes.size(); i++){
            if (TextUtils.equals(mAllNodes.get(i).getTempId(), mTopNodes.get(position).getTempId())) {
                mAllNodes.get(i).setCircleChecked(mTopNodes.get(position).getCircleChecked());
                break;
            }
        }
    }

    @Override
    public void onDelGroupSuccess(int position) {
        // Works like onSaveGroupSuccess but clears the mark to an empty string, which
        // onClickTopMenuFinish treats as a removal.
        mTopNodes.get(position).setCircleChecked("");
        adapter.notifyItemChanged(position);
        for(int i=0; i<mAllNodes.size(); i++){
            if (TextUtils.equals(mAllNodes.get(i).getTempId(), mTopNodes.get(position).getTempId())) {
                mAllNodes.get(i).setCircleChecked(mTopNodes.get(position).getCircleChecked());
                break;
            }
        }
    }

    @Override
    public void onSaveGroupSuccessBySubmit() {
        // Tells other screens to refresh the main platform, then closes this page.
        new UIEvent("event_refresh_main_platform").post();
        finish();
    }

    @Override
    public void getUserCircleList(List<AllCircleBean> list) {

    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Returning false leaves long presses unhandled.
        return false;
    }

}
