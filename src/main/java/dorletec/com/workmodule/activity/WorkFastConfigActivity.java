/*
 * Shows a flattened, expandable tree of right-hand buttons for one flow and lets the user tick or
 * untick each row, sending every toggle to the presenter. initView binds the adapter to mTopNodes,
 * which holds the visible rows, while mAllNodes keeps every node loaded so far; initData then
 * seeds a fixed "空" row. Clicking a row collapses its deeper descendants, re-inserts cached
 * children, or asks the presenter for them; the reply lands in onGetFlowRightHandButtonList and is
 * spliced in after the parent. Confirm, back and the overflow menu all route to the flow list for
 * appId and close the page.
 */
package dorletec.com.workmodule.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import dorletec.com.workmodule.R;
import dorletec.com.workmodule.adapter.WorkFastConfigFlowAdapter;
import dorletec.com.workmodule.newman.contract.IWorkFastConfigContract;
import dorletec.com.workmodule.newman.presenter.WorkFastConfigPresenter;

import com.zenvatra.corelib.bean.work.RightHandButtonBean;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.zenvatra.coreuimodule.base.widget.EmptyShowView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;
import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 快速配置界面
 */
@Route(path = "/WorkModule/WorkFastConfigActivity")
public class WorkFastConfigActivity extends MyBaseRxActivity<WorkFastConfigPresenter> implements IWorkFastConfigContract.IView, View.OnClickListener, MultiItemTypeAdapter.OnItemClickListener, WorkFastConfigFlowAdapter.OnItemViewClickListener {


    /**
     * Extra keys written by startPage and read in initView and initData; a caller that builds its
     * own Intent must use these same keys.
     */
    public static final String KEY_FLOW_ID = "key_flow_id";//当前流程id
    public static final String KEY_APP_ID = "key_app_id";//当前应用id
    public static final String KEY_TYPE = "key_type";//当前所属端  1-pc端，2-app端
    /**
     * Only the exact string "1" marks the "空" row as selected on load; null or any other value
     * leaves it unselected.
     */
    public static final String KEY_ISSHOW = "key_is_show";//上级界面传过来的所选的按钮是否显示 0-不显示 1-显示
    public static final String KEY_FROMFLOWID = "key_fromflowid";//上级界面传过来的当前流程id
    public static final String KEY_FROMTITLE = "key_fromtitle";//上级界面传过来的当前所选的按钮标题
    public static final String KEY_FROMPAGETYPE = "key_frompagetype";//上级界面传过来的当前界面类型  false是单个界面 true是全部界面

    private RecyclerView recyclerView;//显示树的列表
    private EmptyShowView emptyShowView;
    private String flowId;
    private String appId;
    /**
     * While true, the next list response is treated as the top level: it is appended at level 0
     * instead of being inserted under a parent row.
     */
    private boolean isFirst;//是否是第一次加载空数据
    private String type;//所属端。 1-pc端，2-app端
    /**
     * Set from every list response and from onSaveOrDelRightHandButton, then passed back to the
     * presenter when the "空" row is unticked.
     */
    private String isShow;//请求到数据之后返回的当前按钮是否显示
    private WorkFastConfigFlowAdapter adapter;//流程树列表适配器

    /**
     * The same list instance is handed to the adapter, so every add or remove here must be
     * followed by a notify call for the screen to match.
     */
    private ArrayList<RightHandButtonBean> mTopNodes;//存放用来显示节点的列表
    /**
     * Cache used to re-expand a row without a new request, and to mirror selection changes; nodes
     * are only ever added to it.
     */
    private ArrayList<RightHandButtonBean> mAllNodes;//存放所有数据的列表

    private String fromIsShow;//上级界面传过来的所选的按钮是否显示 0-不显示 1-显示
    private String fromFlowId;//上级界面传过来的当前流程id
    private String fromTitle;//上级界面传过来的当前所选的按钮标题
    private boolean fromPageType;//上级界面传过来的当前界面类型  false是单个界面 true是全部界面


    /**
     * 跳转到当前界面
     * @param activity 上级界面
     * @param appId 当前应用的id
     * @param flowId 当前流程id
     * @param type 所属端 1、pc 2、app端
     * @param isShow 上级界面传过来的所选的按钮是否显示 0-不显示 1-显示
     * @param fromFlowId 上级界面传过来的当前流程id
     * @param fromTitle 上级界面传过来的当前所选的按钮标题
     * @param fromPageType 上级界面传过来的当前界面类型  false是单个界面 true是全部界面
     */
    public static void startPage(Activity activity,String appId,String flowId,String type,String isShow,
                                 String fromFlowId,String fromTitle,boolean fromPageType){
        Intent intent = new Intent(activity,WorkFastConfigActivity.class);
        intent.putExtra(KEY_APP_ID,appId);
        intent.putExtra(KEY_FLOW_ID,flowId);
        intent.putExtra(KEY_TYPE,type);
        intent.putExtra(KEY_ISSHOW,isShow);
        intent.putExtra(KEY_FROMFLOWID,fromFlowId);
        intent.putExtra(KEY_FROMTITLE,fromTitle);
        intent.putExtra(KEY_FROMPAGETYPE,fromPageType);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_layout_title_and_recycleview_and_empty;
    }

    @Override
    protected void initView() {
        // Any exception from this title setup is swallowed so the rest of view initialisation
        // still runs.
        try {
            ((CommonTitle) findViewById(R.id.commonTitle)).setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {
        }
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        emptyShowView = (EmptyShowView) findViewById(R.id.empty);
        ((CommonTitle) findViewById(R.id.commonTitle)).setTitleCenter("右键平台");

        //设置确定按钮可见
        TextView tvTitleRight = (TextView) findViewById(com.common.coreuimodule.R.id.tv_title_right);
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText(com.common.coreuimodule.R.string.ensure);
        tvTitleRight.setOnClickListener(this);

        findViewById(R.id.iv_title_right).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_back)).setOnClickListener(this);

        // Extras are read here, before initData, because getFirstLevelData needs fromIsShow.
        type = getIntent().getStringExtra(KEY_TYPE);
        fromIsShow = getIntent().getStringExtra(KEY_ISSHOW);
        fromFlowId = getIntent().getStringExtra(KEY_FROMFLOWID);
        fromTitle = getIntent().getStringExtra(KEY_FROMTITLE);
        fromPageType = getIntent().getBooleanExtra(KEY_FROMPAGETYPE,false);

        mTopNodes = new ArrayList<>();
        mAllNodes = new ArrayList<>();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));

        // The adapter keeps a reference to mTopNodes rather than a copy of it, which is why the
        // handlers below mutate the list in place.
        adapter = new WorkFastConfigFlowAdapter(this,mTopNodes);
        recyclerView.setAdapter(adapter);

        //自定义的item点击事件
        adapter.setOnItemClickListener(this);
        //自定义的item被选中点击事件
        adapter.setOnItemViewClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        isFirst = true;
        flowId = getIntent().getStringExtra(KEY_FLOW_ID);
        appId = getIntent().getStringExtra(KEY_APP_ID);
        setTitleCenter("右键平台");
        getFirstLevelData();
    }

    /**
     * 获取第一层级的数据（就是空节点）
     */
    private void getFirstLevelData() {
        RightHandButtonBean rightHandButtonBean = new RightHandButtonBean();
        rightHandButtonBean.setName("空");
        // TextUtils.equals tolerates a null fromIsShow, so a missing extra simply leaves the row
        // unselected.
        if(TextUtils.equals(fromIsShow,"1")){
            rightHandButtonBean.setSelect(true);
        }else{
            rightHandButtonBean.setSelect(false);
        }
        // The seed row goes into both lists, so the mirror loop in onItemViewClickListener can
        // find it by name.
        mTopNodes.add(rightHandButtonBean);
        mAllNodes.add(rightHandButtonBean);

        adapter.notifyDataSetChanged();
    }

    /**
     * 获取下一层级的按钮数据(获取指定流程的右手按钮)
     * @param buttonId 父按钮id
     */
    private void getNextRightButtonList(String buttonId){
        // The reply comes back through onGetFlowRightHandButtonList, whose isShowType argument is
        // matched against buttonId to find where to insert the children.
        mPresenter.getNextFlowRightButtonList(appId, flowId,type,buttonId,"2");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling has finished this page, opening the flow list for
        // the same appId with the other arguments blank.
        ARouterUtils.getWorkARouter().goFlowInfinitudeListActivity(appId,"","","","");
    }

    /**
     * 快速配置界面右上角按钮确定、取消按钮（均执行关闭当前页面方法）
     * @param v 被点击的控件
     */
    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.tv_title_right){
            ARouterUtils.getWorkARouter().goFlowInfinitudeListActivity(appId,"","","","");
            finish();
        }else if(v.getId() == R.id.tv_back){
            ARouterUtils.getWorkARouter().goFlowInfinitudeListActivity(appId,"","","","");
            finish();
        }else if(v.getId() == R.id.iv_title_right){
            // Opens a one-item overflow list; choosing "确定" takes the same route-and-finish path
            // as the title buttons.
            TopRightListDialogFragment fragment = TopRightListCreator.createCommonRightListDialog(getSupportFragmentManager(),
                    "确定");

            fragment.setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {

                @Override
                public void onLeftItemClick(int position, String name) {
                    if(TextUtils.equals(name,"确定")){
                       onClickTopMenuFinish();
                    }
                }
            });
        }
    }

    @Override
    protected void onClickTopMenuFinish() {
        super.onClickTopMenuFinish();
        ARouterUtils.getWorkARouter().goFlowInfinitudeListActivity(appId,"","","","");
        finish();
    }

    @Override
    public void onItemViewClickListener(int position) {
        // selectBean is the same object as mTopNodes.get(position), so after the toggle below it
        // already holds the new state that the save or delete branch reads.
        RightHandButtonBean selectBean = mTopNodes.get(position);

        boolean isSelect = selectBean.isSelect();
        mTopNodes.get(position).setSelect(!isSelect);

        // Copies the new state to the first cached node with the same appId and name. For rows
        // loaded from the server this is usually the very same instance, so the write repeats the
        // value.
        for(int i = 0;i<mAllNodes.size();i++){
            if(TextUtils.equals(mAllNodes.get(i).getAppId(),selectBean.getAppId())
                    &&TextUtils.equals(mAllNodes.get(i).getName(),selectBean.getName())){
                mAllNodes.get(i).setSelect(mTopNodes.get(position).isSelect());
                break;
            }
        }

        if (selectBean.isSelect()) {
            // Ticking "空" always sends "1", while unticking it sends the last isShow received. Any
            // other row is saved or deleted by its buttonId.
            if(TextUtils.equals(selectBean.getName(),"空")){
                mPresenter.onSaveOrDelFastButton(flowId,"1");
            }else{
                mPresenter.onSaveFlowRightButton(appId,flowId,selectBean.getButtonId(),selectBean.getLevel());
            }
        } else {
            if(TextUtils.equals(selectBean.getName(),"空")){
                mPresenter.onSaveOrDelFastButton(flowId,isShow);
            }else{
                mPresenter.onDelFlowRightButton(appId,flowId,selectBean.getButtonId());
            }
        }
        adapter.notifyItemChanged(position);

    }

    /**
     * 树列表子节点list点击事件
     * @param view 被点击的控件
     * @param holder 被点击条目的holder
     * @param position 被点击条目的位置
     */
    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // The "空" row returns right after being highlighted: it never expands and never triggers a
        // request.
        adapter.setSelectItem(position);
        RightHandButtonBean bean = mTopNodes.get(position);
        if(TextUtils.equals(bean.getName(),"空")){
            return;
        }
        if (bean.isExpanded()) {

            bean.setExpanded(false);
            ArrayList<RightHandButtonBean> removeList = new ArrayList<>();
            // Removes the following rows until the first one whose level is not deeper. Example:
            // with rows A(0, expanded), B(1), C(2), D(0), clicking A removes B and C and stops at
            // D.
            for (int i = position + 1; i < mTopNodes.size(); i++) {
                if (bean.getLevel() >= mTopNodes.get(i).getLevel()) {
                    break;
                }
                removeList.add(mTopNodes.get(i));
            }
            mTopNodes.removeAll(removeList);
            adapter.notifyDataSetChanged();

        } else {
            bean.setExpanded(true);
            boolean isHaveChild = false;
            int i = 1;
            // Children are found by comparing their parentId with the clicked bean's getId(), and
            // they are inserted directly below it in cache order, starting collapsed.
            for (RightHandButtonBean lxbean : mAllNodes) {
                if (TextUtils.equals(lxbean.getParentId(), bean.getId())) {
                    isHaveChild = true;
                    lxbean.setExpanded(false);
                    mTopNodes.add(position + i, lxbean);
                    i++;
                }
            }

            // When nothing is cached, the row is already marked expanded; the server reply fills
            // in its children.
            if (!isHaveChild) {
                getNextRightButtonList(bean.getButtonId());
            }

            // Runs after the insertion, so it sees the new rows; it only collapses a different
            // branch, never this one.
            removeOther(mTopNodes,position);

            adapter.notifyDataSetChanged();
        }

    }

    /**
     * 如果有多个父节点，实现同一个节点只能展开一个
     * @param dataNodes 当前显示的节点列表
     * @param position 当前展开的节点位置
     */
    private void removeOther(ArrayList<RightHandButtonBean> dataNodes, int position) {
        // Scans from the top for the first expanded row other than position whose level is at
        // least the clicked row's level. Ancestors have lower levels and are skipped. Example:
        // rows X(0, expanded), Y(1), Z(0); expanding Z at 2 finds X at 0, collapses it and removes
        // Y.
        RightHandButtonBean currentSelect = mTopNodes.get(position);
        int levelPosition = -1;
        //找到除自己以外，等级不小于自己且已展开的第一个节点
        for (int i = 0; i < dataNodes.size(); i++) {
            RightHandButtonBean node = dataNodes.get(i);
            //如果等级小于自己则无需关心
            if (node.getLevel() < currentSelect.getLevel()) {
                continue;
            }
            //如果不小于，而且是展开的，则退出。
            if (node.isExpanded() && i != position) {
                levelPosition = i;
                break;
            }
        }
        //没有找到其他展开的节点
        if(levelPosition<0){
            return;
        }
        RightHandButtonBean node = dataNodes.get(levelPosition);
        if (node.getLevel() < currentSelect.getLevel()) {
            return;
        }

        //收缩该节点，并移除它下面的子节点
        mTopNodes.get(levelPosition).setExpanded(false);

        ArrayList<RightHandButtonBean> remove = new ArrayList<>();
        int temp = levelPosition + 1;
        // Deletes the contiguous run of deeper rows right after the collapsed node and stops at
        // the first row of equal or lower level.
        for (int i = temp; i < dataNodes.size(); i++) {
            if (node.getLevel() < dataNodes.get(i).getLevel()) {
                remove.add(dataNodes.get(i));
            }else{
                break;
            }
        }
        dataNodes.removeAll(remove);

        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Returning false reports the long press as not handled, so nothing happens on long press.
        return false;
    }

    @Override
    protected WorkFastConfigPresenter createPresenter() {
        return new WorkFastConfigPresenter();
    }

    @Override
    public void onSaveOrDelRightHandButton(String isShowType) {
        //空节点目录数据
        if(TextUtils.equals(isShowType,"0000")){//删除快速按钮
            isShow = "0";
        }else if(TextUtils.equals(isShowType,"1")){//显示按钮
            isShow = "2";
        }else if(TextUtils.equals(isShowType,"1111")){//保存快速按钮

            isShow = "2";
        }
    }

    @Override
    public void onSaveOrDelFastRightHandButton() {

    }

    @Override
    public void onFlowApply(int position) {

    }

    /**
     * 获取快速配置界面的树列表数据(右键平台)
     * @param mRightHandButtonLists 返回的按钮列表
     * @param isShowType 父按钮id，用于找到要插入子节点的位置
     * @param isShow 当前按钮是否显示
     */
    @Override
    public void onGetFlowRightHandButtonList(List<RightHandButtonBean> mRightHandButtonLists,String isShowType,String isShow) {

        // Stored before any early return, so even a dropped or empty response updates the value
        // used when "空" is unticked.
        this.isShow = isShow;

        int positionId = -1;
        String parentId = "-1";
        int level;
        int i = 1;
        // isShowType carries the parent buttonId. If no displayed row has that buttonId, the
        // response is dropped.
        if(!isFirst){
            // Finds the parent row by buttonId among visible rows only; if the parent was
            // collapsed away in the meantime, the response is dropped.
            for(int pos = 0;pos<mTopNodes.size();pos++){
                if(TextUtils.equals(mTopNodes.get(pos).getButtonId(),isShowType)){
                    positionId = pos;
                    break;
                }
            }
            if(positionId == -1){
                return;
            }
            RightHandButtonBean rightHandButtonBean = mTopNodes.get(positionId);
            parentId = rightHandButtonBean.getButtonId();
            // Children are one level below the parent and take the parent's buttonId as their
            // parentId. Example: a parent at index 3 with level 1 receiving three items gets them
            // at indexes 4, 5 and 6 with level 2.
            level = rightHandButtonBean.getLevel() + 1;
        }else{//第一次加载的时候

            // On the first load a "空" row is appended to mTopNodes only, not to mAllNodes, and
            // isFirst is cleared even if the list below turns out to be empty.
            RightHandButtonBean bean = new RightHandButtonBean();
            bean.setName("空");
            if(TextUtils.equals(fromIsShow,"1")){
                bean.setSelect(true);
            }else{
                bean.setSelect(false);
            }
            mTopNodes.add(bean);

            level = 0;
            isFirst = false;
        }

        // An empty or null list returns here without a notify call and without showing the
        // RecyclerView or hiding the empty view.
        if (mRightHandButtonLists == null || mRightHandButtonLists.size() <= 0) {
            return;
        }

        recyclerView.setVisibility(View.VISIBLE);
        emptyShowView.setVisibility(View.GONE);

        if(positionId != -1){
            mTopNodes.get(positionId).setExpanded(true);
        }

        for (RightHandButtonBean lxbean : mRightHandButtonLists) {
            // Each item is copied into a fresh bean that starts collapsed, and the same new
            // instance is added to both lists, so later selection changes affect both.
            RightHandButtonBean listbean = new RightHandButtonBean();
            listbean.setName(lxbean.getName());
            listbean.setAppId(lxbean.getAppId());
            listbean.setParentId(parentId);
            listbean.setFlowId(lxbean.getFlowId());
            listbean.setButtonId(lxbean.getButtonId());
            listbean.setExpanded(false);
            listbean.setLevel(level);
            listbean.setSelect(lxbean.isSelect());

            // A positionId of -1 here means a first load, so items are appended; otherwise i,
            // starting at 1, keeps them in response order right below the parent.
            if(positionId == -1){
                mTopNodes.add(listbean);
            }else{
                mTopNodes.add(positionId + i, listbean);
            }
            i++;

            mAllNodes.add(listbean);
        }

        adapter.notifyDataSetChanged();
    }
}
