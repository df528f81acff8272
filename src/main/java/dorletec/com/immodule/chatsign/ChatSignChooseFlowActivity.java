/*
 * Lets the user pick one flow, or one node inside a flow, for the profession id passed in the
 * intent, with the tree shown flattened into a single list. Top-level flows come from the
 * presenter through onGetParentList. Tapping a row either toggles a loaded child row's expansion
 * or asks the presenter for children, which onGetChildList splices in right after the tapped row.
 * Three confirm paths read the adapter's checked row, return that bean under "data" with
 * RESULT_OK, save a history record and finish.
 */
package dorletec.com.immodule.chatsign;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import dorletec.com.immodule.R;
import dorletec.com.immodule.chatsign.adapter.ChatSignChooseFlowListAdapter;
import dorletec.com.immodule.chatsign.adapter.listener.ChatSignFlowViewItemClickListener;
import dorletec.com.immodule.chatsign.bean.IMSignFlowBean;
import dorletec.com.immodule.chatsign.bean.IMSignFlowTypeBean;
import dorletec.com.immodule.chatsign.contract.IChatSIgnChooseFlowContract;
import dorletec.com.immodule.chatsign.presenter.ChatSIgnChooseFlowPresenter;
import dorletec.com.immodule.utils.ChatDbManager;

import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.top.SimpleMenuItemClickListener;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.zenvatra.coreuimodule.base.widget.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

public class ChatSignChooseFlowActivity extends MyBaseRxActivity<ChatSIgnChooseFlowPresenter> implements IChatSIgnChooseFlowContract.IView, View.OnClickListener, ChatSignFlowViewItemClickListener.OnNoChildItemClickListener {
    /**
     * Intent extra key, written by startActivity and read back in initData.
     */
    private static final String KEY_PROFESSION_ID = "key_profession_id";
    private ChatSignChooseFlowListAdapter mAdapter;
    /**
     * Rows handed to the adapter in display order, with children inserted right after their
     * parent, so adapter positions index this list.
     */
    private List<IMSignFlowBean> mTopNodes;
    /**
     * Every node loaded so far, in load order; children are appended at the end here, so indexes
     * do not match rows in mTopNodes.
     */
    private List<IMSignFlowBean> mAllNodes;
    /**
     * -1 means nothing is checked. Every confirm path then skips the result and the history and
     * only finishes. The adapter's copy moves when rows are shown or hidden above the checked one,
     * so the confirm paths read it back from the adapter.
     */
    private int mChoosePosition = -1;
    private String professionId; //平台的Id

    /**
     * Opened for a result; on a confirm with a checked row the caller receives the chosen
     * IMSignFlowBean under "data".
     */
    public static void startActivity(Activity activity, String professionId,int requestCode){
        Intent intent = new Intent(activity, ChatSignChooseFlowActivity.class);
        intent.putExtra(KEY_PROFESSION_ID,professionId);
        activity.startActivityForResult(intent,requestCode);
    }

    @Override
    protected ChatSIgnChooseFlowPresenter createPresenter() {
        return new ChatSIgnChooseFlowPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_layout_title_and_recycleview;
    }

    @Override
    protected void initView() {
        // Any exception from the lookup or the call is swallowed, so the rest of initView still
        // runs.
        try {
            CommonTitle title = findViewById(com.common.coreuimodule.R.id.commonTitle);
            title.setLeftIvClickWindow(getSupportFragmentManager());
        }catch (Exception e){

        }
        setTitleCenter("选择流程");
        ((CommonTitle) findViewById(R.id.commonTitle)).setTitleRight("确定");
        findViewById(R.id.tv_title_right).setOnClickListener(this);
        // The right icon opens a one-item dialog; picking "确定" runs finishCallback, the same steps
        // as the title text button.
        findViewById(R.id.iv_title_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TopRightListCreator.createCommonRightListDialog(getSupportFragmentManager(), "确定")
                        .setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
                            @Override
                            public void onLeftItemClick(int position, String tag) {
                                if (TextUtils.equals(tag, "确定")) {
                                    finishCallback();
                                }
                            }
                        });
            }
        });
        getCommonTitle().setSimpleMenuItemClickListener(new SimpleMenuItemClickListener(){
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
                // Repeats the steps of finishCallback, so a change to the result or the history
                // record has to be made in all three confirm paths.
                mChoosePosition = mAdapter.getChoosePosition();
                if (mChoosePosition!=-1){
                    IMSignFlowBean bean = mTopNodes.get(mChoosePosition);
                    Intent toast = new Intent();
                    toast.putExtra("data",bean);
                    setResult(RESULT_OK,toast);
                    //数据库保存历史记录
                    String flowId = bean.getFlowId();
                    String name = bean.getFlowName();
                    if (bean.getLevel()!=0){ //子节点
                        flowId = bean.getNodeId();
                        name = bean.getNodeNames();
                    }
                    IMSignFlowTypeBean flowTypeBean = new IMSignFlowTypeBean(flowId,name,3);
                    flowTypeBean.setParentId(professionId);
                    flowTypeBean.setLevel(bean.getLevel());
                    new ChatDbManager().saveIMSignFlowHistory(flowTypeBean);
                }

                finish();
            }
        });
        RecyclerView mRecyclerView = findViewById(R.id.recyclerView);
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addItemDecoration(new DividerDecoration(this));

        // Only these two list objects are ever mutated afterwards, never replaced, and the adapter
        // is refreshed with notifyDataSetChanged.
        mTopNodes = new ArrayList<>();
        mAllNodes = new ArrayList<>();
        mAdapter = new ChatSignChooseFlowListAdapter(this,mTopNodes);
        mRecyclerView.setAdapter(mAdapter);
        // Row taps go through ChatSignFlowViewItemClickListener, with this activity as the
        // listener that receives onNoChildItemClick.
        mAdapter.setOnItemClickListener(new ChatSignFlowViewItemClickListener(mAdapter,this));
        mAdapter.setOnCheckChangeListener(new ChatSignChooseFlowListAdapter.OnCheckChangeListener() {
            @Override
            public void onCheckChange(int position, boolean isChecked) {
                mChoosePosition = position;
                mAdapter.setChoosePosition(mChoosePosition);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    private void finishCallback() {
        mChoosePosition = mAdapter.getChoosePosition();
        if (mChoosePosition!=-1){
            // The checked position counts rows of mTopNodes, so it indexes that list.
            IMSignFlowBean bean = mTopNodes.get(mChoosePosition);
            Intent toast = new Intent();
            toast.putExtra("data",bean);
            setResult(RESULT_OK,toast);
            //数据库保存历史记录
            String flowId = bean.getFlowId();
            String name = bean.getFlowName();
            // Level 0 rows are stored by flow id and flow name; deeper rows store their node id
            // and node names instead, and the level goes into the record.
            if (bean.getLevel()!=0){ //子节点
                flowId = bean.getNodeId();
                name = bean.getNodeNames();
            }
            // The third argument is 3 here, where the platform picker passes 1.
            IMSignFlowTypeBean flowTypeBean = new IMSignFlowTypeBean(flowId,name,3);
            // The record's parent is the profession id, not the node's parent in the tree.
            flowTypeBean.setParentId(professionId);
            flowTypeBean.setLevel(bean.getLevel());
            new ChatDbManager().saveIMSignFlowHistory(flowTypeBean);

        }
        finish();
    }

    @Override
    protected void initData() {
        super.initData();
        professionId = getIntent().getStringExtra(KEY_PROFESSION_ID);
        if (TextUtils.isEmpty(professionId)){
            showError(getString(R.string.ui_param_error_tip));
            finish();
        }
        // Top-level flows for this id arrive later through onGetParentList.
        mPresenter.selectBySchIdOrProNum(professionId);
    }

    /**
     * Row in mTopNodes last tapped through onNoChildItemClick, -1 before any tap; onGetChildList
     * inserts children after it, so it must still point at that row when the reply arrives.
     */
    private int childClickPosition = -1;//点击的节点

    @Override
    public void onNoChildItemClick(int position) {
        // Stored before the request is sent, so the asynchronous reply knows where to insert.
        childClickPosition = position;
        IMSignFlowBean element = mTopNodes.get(position);
        // Only rows below level 0 that do not need a request just toggle expansion; every level 0
        // row, and any deeper row flagged as needing a request, goes to the server.
        if (!element.isRequestChild() && element.getLevel()!=0) { //不需要向后台请求，只需要展示或者隐藏
            mTopNodes.get(position).setExpanded(!mTopNodes.get(position).isExpanded());
            mAdapter.notifyDataSetChanged();
        }else{ //请求后台的
            // The request uses the row's flow id, for child rows as well.
            String flowId = element.getFlowId();
            mPresenter.getCurrFlow(flowId);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_title_right) { //completeMsg
            mChoosePosition = mAdapter.getChoosePosition();
            if (mChoosePosition!=-1) {
                IMSignFlowBean bean = mTopNodes.get(mChoosePosition);
                Intent toast = new Intent();
                toast.putExtra("data",bean);
                setResult(RESULT_OK,toast);

                //数据库保存历史记录
                String flowId = bean.getFlowId();
                String name = bean.getFlowName();
                if (bean.getLevel()!=0){ //子节点
                    flowId = bean.getNodeId();
                    name = bean.getNodeNames();
                }
                IMSignFlowTypeBean flowTypeBean = new IMSignFlowTypeBean(flowId,name,3);
                flowTypeBean.setParentId(professionId);
                flowTypeBean.setLevel(bean.getLevel());
                new ChatDbManager().saveIMSignFlowHistory(flowTypeBean);

            }
            finish();
        }
    }

    @Override
    public void onGetParentList(List<IMSignFlowBean> list) {
        // Each top-level node gets level 0, parent "-1", a fresh uuid as node id and a collapsed
        // state; the uuid matters because onGetChildList copies the tapped row's node id into its
        // children as their parent id.
        if (list!=null&&list.size()>0){
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setLevel(0);
                list.get(i).setParentId("-1");
                list.get(i).setNodeId(StringUtils.uuid());
                list.get(i).setExpanded(false);
            }
            mTopNodes.addAll(list);
            mAllNodes.addAll(list);
        }
        // Runs for a null or empty list too, so the adapter is still refreshed and given
        // mAllNodes.
        mAdapter.notifyDataSetChanged();
        // The cast holds because initView creates mAllNodes as an ArrayList.
        mAdapter.setAllNodes((ArrayList<IMSignFlowBean>) mAllNodes);
    }

    @Override
    public void onGetChildList(List<IMSignFlowBean> list) {
        mTopNodes.get(childClickPosition).setExpanded(true);

        String statusId = "-1";
        int currFloor = 0;

        // Children are one level deeper than the tapped row and take its node id as parent id;
        // tapping a level 0 row whose node id is U gives children level 1 and parent U.
        if (childClickPosition>=0){
            IMSignFlowBean item = mTopNodes.get(childClickPosition);
            mTopNodes.get(childClickPosition).setHasChildren(true);
            currFloor = item.getLevel()+1;
            statusId = item.getNodeId();
        }
        if (list!=null&&list.size()>0){
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setLevel(currFloor);
                list.get(i).setParentId(statusId);
            }
            // Rows below the tapped one shift down by list.size(); with 3 children under row 2, a
            // check on row 5 moves to 8 and stays on the same bean, while a check at or above row
            // 2 is left alone.
            mTopNodes.addAll(childClickPosition+1,list);
            if (mAdapter.getChoosePosition()>childClickPosition){
                mChoosePosition = mAdapter.getChoosePosition() + list.size();
                mAdapter.setChoosePosition(mChoosePosition);
            }
            // Appended at the end, not next to the parent, since only mTopNodes carries the
            // display order.
            mAllNodes.addAll(list);
        }
        mAdapter.setAllNodes((ArrayList<IMSignFlowBean>) mAllNodes);
        mAdapter.notifyDataSetChanged();
    }
}
