/*
 * Shows a tree of workflow nodes in a RecyclerView, loads deeper levels on demand and lets the
 * user pick nodes, then either saves the picks or returns them to the caller. initData reads the
 * flow id, app id and optional origin from the Intent and asks the presenter for the first level.
 * The presenter answers through onGetList, which flattens each response into mTopNodes (the
 * visible rows) and mAllNodes (every node received). Tapping a row without children calls getList,
 * and the next onGetList inserts the results right after that row. Check changes update both lists
 * and mAllChooseNodes, which saveChooseList turns into either a server save (origin "org") or an
 * activity result.
 */
package dorletec.com.workmodule.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import dorletec.com.workmodule.R;
import dorletec.com.workmodule.adapter.InfinitudeListAdapter;
import dorletec.com.workmodule.adapter.listener.TreeViewItemClickListener;
import dorletec.com.workmodule.contract.IInfinitudeListContract;
import dorletec.com.workmodule.presenter.InfinitudeListPresenter;

import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.FrameworkContentBean;
import com.zenvatra.corelib.bean.work.InfinitudeBean;
import com.zenvatra.corelib.bean.yuanyuzhou.WorkMyBean;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;

import java.util.ArrayList;
import java.util.List;
import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * Registered with ARouter under this path so other modules can open the screen by path.
 */
@Route(path = "/WorkModule/InfinitudeListV2Activity")
public class InfinitudeListV2Activity extends MyBaseRxActivity<InfinitudeListPresenter> implements IInfinitudeListContract.IView, TreeViewItemClickListener.OnNoChildItemClickListener, View.OnClickListener {

    /**
     * 工作流任务的id
     */
    private String flowId;
    /**
     * Besides being sent to the presenter, this value is used as the Intent extra key under which
     * saveChooseList returns the chosen names.
     */
    private String appId;
    /**
     * Set only when the KEY_FROM extra equals "org"; it is passed to every presenter list request.
     */
    public boolean orgFlag = false;
    /**
     * 是从组织架构进入的
     */
    public static final String KEY_FROM = "key_from";
    public static final String KEY_FLOW_ID = "key_flow_id";
    public static final String KEY_APP_ID = "key_app_id";
    private InfinitudeListAdapter mAdapter;
    /**
     * Nodes currently chosen; filled by checking rows and, for origin "org", by the server's saved
     * list; replaced with a new list on the first onGetList.
     */
    private List<InfinitudeBean> mAllChooseNodes;
    /**
     * 内部的根节点
     */
    private ArrayList<InfinitudeBean> mTopNodes;
    /**
     * 展示的所有数据
     */
    private ArrayList<InfinitudeBean> mAllNodes;
    private List<InfinitudeBean> saveAllChooseNodes;
    /**
     * Origin marker read from KEY_FROM: "org" turns on orgFlag and the server save, and "omg"
     * selects the email list request in getFirst.
     */
    private String from;

    /**
     * @param from app的id
     */
    public static void startActivity(Activity activity, String from, String flowId) {
        Intent intent = new Intent(activity, InfinitudeListV2Activity.class);
        intent.putExtra(KEY_FLOW_ID, flowId);
        intent.putExtra(KEY_APP_ID, from);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_infinitude_list;
    }

    @Override
    protected void initView() {
        Log.d("测试二级菜单", "从下拉进入展示数据222");

        // The right title text acts as the confirm button; onClick routes it to saveChooseList.
        TextView titleRightTextView = (TextView) findViewById(com.common.coreuimodule.R.id.tv_title_right);
        titleRightTextView.setVisibility(View.VISIBLE);
        titleRightTextView.setText(R.string.ensure);
        titleRightTextView.setOnClickListener(this);


        // The right icon opens a one-item menu in onClick whose entry also saves.
        findViewById(R.id.iv_title_right).setOnClickListener(this);

        CommonTitle commonTitle = (CommonTitle) findViewById(R.id.commonTitle);
        commonTitle.setLeftIvClickWindow(getSupportFragmentManager());

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is given mTopNodes, and later code only changes this list in place rather
        // than replacing it.
        mTopNodes = new ArrayList<>();
        mAllNodes = new ArrayList<>();
        mAllChooseNodes = new ArrayList<>();
        saveAllChooseNodes = new ArrayList<>();

        mAdapter = new InfinitudeListAdapter(this, mTopNodes);
        mAdapter.fromV2 = true;
        recyclerView.setAdapter(mAdapter);

        // This activity is passed as the no-child callback, so onNoChildItemClick receives the
        // taps that load a deeper level.
        mAdapter.setOnItemClickListener(new TreeViewItemClickListener(mAdapter, this));
        // index is a row in mTopNodes; the new state is written to that row, copied to the first
        // node in mAllNodes with the same nodeId, then reflected in mAllChooseNodes.
        mAdapter.setOnCheckChangeListener(new InfinitudeListAdapter.OnCheckChangeListener() {
            @Override
            public void onCheckChange(int index, boolean isCheck) {
                //自己界面的数据
                mTopNodes.get(index).setIsSelect(isCheck ? 1 : 0);
                mAdapter.notifyItemChanged(index);

                //总的数据
                if (mAllNodes != null) {
                    for (int i = 0; i < mAllNodes.size(); i++) {
                        if (TextUtils.equals(mAllNodes.get(i).getNodeId(), mTopNodes.get(index).getNodeId())) {
                            mAllNodes.get(i).setIsSelect(isCheck ? 1 : 0);
                            break;
                        }
                    }
                }

                //总的集合
                if (isCheck) {
                    // Adds the row object itself, so later setter calls on the row are visible
                    // through this list as well.
                    mAllChooseNodes.add(mTopNodes.get(index));
                } else {

                    if (mAllChooseNodes != null) {
                        for (int i = 0; i < mAllChooseNodes.size(); i++) {
                            // Removes only the first chosen entry whose flowId equals the row's
                            // linkParam or flowId; for a row with flowId "A", the first chosen
                            // entry with flowId "A" goes.
                            if (TextUtils.equals(mAllChooseNodes.get(i).getFlowId(), mTopNodes.get(index).getLinkParam()) || TextUtils.equals(mAllChooseNodes.get(i).getFlowId(), mTopNodes.get(index).getFlowId())) {
                                mAllChooseNodes.remove(i);
                                break;
                            }
                        }
                    }

                }
            }
        });
    }

    /**
     * True until the first non-empty response; it decides whether onGetList builds the root level
     * or inserts children under childClickPosition.
     */
    private boolean isFirst = true;

    /**
     * Marks every row in mTopNodes and mAllNodes whose flowId matches a chosen node's flowId; it
     * only sets 1 and never clears, so unchecking relies on onCheckChange.
     */
    private void checkSelect() {
        for (InfinitudeBean infinitudeBean : mAllChooseNodes) {
            for (int i = 0; i < mTopNodes.size(); i++) {
                if (TextUtils.equals(infinitudeBean.getFlowId(), mTopNodes.get(i).getFlowId())) {
                    mTopNodes.get(i).setIsSelect(1);
                }
            }
            for (int i = 0; i < mAllNodes.size(); i++) {
                if (TextUtils.equals(infinitudeBean.getFlowId(), mAllNodes.get(i).getFlowId())) {
                    mAllNodes.get(i).setIsSelect(1);
                }
            }
        }
    }

    /**
     * Loads the saved organization flows, wraps each as an InfinitudeBean in mAllChooseNodes, then
     * reapplies the marks; the reply arrives after the first onGetList has already run
     * checkSelect, so the redraw here is what shows them.
     */
    public void getOrganizationFlowList() {
        CommonHttpUtils.getOrganizationFlowList()
                .subscribe(new MySubscribe<BaseModule<List<FrameworkContentBean>>>() {
                    @Override
                    public void onNext(BaseModule<List<FrameworkContentBean>> listBaseModule) {
                        if (listBaseModule.isSuccess()) {
                            List<FrameworkContentBean> data = listBaseModule.getData();
                            // A null list leaves the choices unchanged and skips the redraw.
                            if (data == null) {
                                return;
                            }
                            for (FrameworkContentBean datum : data) {
                                InfinitudeBean infinitudeBean = new InfinitudeBean(datum.getName(), datum.getLevel(), datum.getId(), datum.getParentId(), false, false);
                                mAllChooseNodes.add(infinitudeBean);
                            }
                            checkSelect();
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors go only to the base handler; the choices stay as they were.
                        super.onError(e);
                    }
                });
    }

    @Override
    public void onNoChildItemClick(int position) {
        // The position is remembered so onGetList knows where to insert the children of this row.
        InfinitudeBean infinitudeBean = mTopNodes.get(position);
        // 根据条目相关的数据 刷新UI
        childClickPosition = position;
        getList(infinitudeBean.getAppId(), infinitudeBean.getFlowId());
    }

    /**
     * Always uses the V2 request, even when the first level came from the email request.
     */
    private void getList(String appId, String flowId) {
        mPresenter.getInfinitudeListV2(appId, flowId, orgFlag);
    }

    @Override
    protected void initData() {
        super.initData();
        // Missing extras leave the fields null, and they are passed to the presenter as they are.
        Intent intent = getIntent();
        if (intent.hasExtra(KEY_FLOW_ID)) {
            flowId = intent.getStringExtra(KEY_FLOW_ID);
        }
        if (intent.hasExtra(KEY_APP_ID)) {
            appId = intent.getStringExtra(KEY_APP_ID);
        }
        //判断是否是组织架构进入的
        if (intent.hasExtra(KEY_FROM)) {
            from = intent.getStringExtra(KEY_FROM);
            if (TextUtils.equals(from, "org")) {
                orgFlag = true;
            }
        }

        getFirst();
    }

    private void getFirst() {
        // "omg" uses the email request; any other value, including null, uses the V2 request, and
        // both pass orgFlag.
        if (TextUtils.equals(from, "omg")) {
            mPresenter.getInfinitudeListemail(appId, flowId, orgFlag);
        } else {
            mPresenter.getInfinitudeListV2(appId, flowId, orgFlag);

        }
    }

    @Override
    protected InfinitudeListPresenter createPresenter() {
        return new InfinitudeListPresenter();
    }

    /**
     * With origin "org" the flow ids are saved on the server; otherwise the node names go back to
     * the caller as the result.
     */
    private void saveChooseList() {
        if (mAllChooseNodes != null) {
            Intent intent = new Intent();
            if (TextUtils.equals(from, "org")) {
                // Empty flow ids are skipped and the trailing comma is removed, so flow ids "A",
                // "" and "B" give "A,B".
                StringBuilder builder = new StringBuilder();
                for (InfinitudeBean node : mAllChooseNodes) {
                    if (!TextUtils.isEmpty(node.getFlowId())) {
                        builder.append(node.getFlowId());
                        builder.append(",");
                    }
                }

                // The length check keeps an empty selection as "" and avoids deleting from an
                // empty builder.
                if (builder.length() > 0) {
                    builder.deleteCharAt(builder.length() - 1);
                }

                // Both onNext and onError post the refresh event and finish, so the screen closes
                // whether or not the save succeeds; onNext does not check isSuccess.
                CommonHttpUtils.saveOrganizationFlowList(builder.toString())
                        .subscribe(new MySubscribe<BaseModule<Object>>() {
                            @Override
                            public void onNext(BaseModule<Object> objectBaseModule) {
                                new UIEvent("event_refresh_organization_flow_list").post();
                                finish();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                new UIEvent("event_refresh_organization_flow_list").post();
                                finish();
                            }
                        });


            } else {
                // The names are put under the appId extra key with RESULT_OK for the calling
                // activity to read.
                ArrayList<String> stringArrayList = new ArrayList<>();
                List<String> saveChooseList = new ArrayList<>();
                for (InfinitudeBean node : mAllChooseNodes) {
                    stringArrayList.add(node.getNodeName());
                }
                intent.putStringArrayListExtra(appId, stringArrayList);

                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    @Override
    public void onSaveFlowSuccess() {
        new UIEvent("event_update_platform_choose").post();
        new UIEvent("event_refresh_main_platform").post();
        finish();
    }

    @Override
    public void onGetListbean(List<WorkMyBean> list, String appId) {

    }

    /**
     * Row index in mTopNodes of the last tapped row; during insertion in onGetList it moves
     * forward so each child lands right after the one before.
     */
    private int childClickPosition = 0;

    @Override
    public void onGetList(String appId, List<InfinitudeBean> data, List<InfinitudeBean> myList) {

        // When both lists are null the screen is left through back handling.
        if (data == null && myList == null) {
            onBackPressed();
            return;
        }

        // The first response resets the chosen list, and with origin "org" it also fetches the
        // saved picks.
        if (isFirst) {
            mAllChooseNodes = new ArrayList<>();
            if (TextUtils.equals(from, "org")) {
                getOrganizationFlowList();
            }
        }

        if (!isFirst) {
            // On later responses the tapped row is marked expanded even when no children come
            // back.
            mTopNodes.get(childClickPosition).setExpanded(true);
        }
        if (data != null && data.size() > 0) {
            InfinitudeBean parent = null;
            if (!isFirst) {
                mTopNodes.get(childClickPosition).setHasChild(true);
                parent = mTopNodes.get(childClickPosition);
            }
            for (int i = 0; i < data.size(); i++) {
                InfinitudeBean topNode = data.get(i);
                if (isFirst) {//第一次进入的时候才展开，别的不展开
                    topNode.setExpanded(true);
                    topNode.setReq(true);
                }

                String linkParams = topNode.getLinkParam();
                boolean isChild = topNode.isHasChild();
                int level;
                String parentId;
                String uuid = StringUtils.uuid();


                // Root items get level 0 and parent "-1"; children get the parent's level + 1, the
                // tapped node's id as parent and the parent's parentFlowId.
                if (isFirst) {
                    childClickPosition = 0;
                    level = 0;
                    parentId = "-1";
                } else {
                    level = parent.getLevel() + 1;
                    parentId = parent.getNodeId();
                    linkParams = parent.getParentFlowId();
                    // The position is incremented before each insert: with the tapped row at 2,
                    // three children land at 3, 4 and 5.
                    childClickPosition++;
                }


                topNode.setLevel(level);
                topNode.setHasChild(isChild);
                topNode.setParentId(parentId);
                topNode.setParentFlowId(linkParams);
                // Nodes without an id get a fresh uuid so parentId links and nodeId matching in
                // onCheckChange have a value to use.
                if (TextUtils.isEmpty(topNode.getNodeId())) {
                    data.get(i).setNodeId(uuid);
                }
                if (isFirst) {
                    mTopNodes.add(topNode);
                } else {
                    mTopNodes.add(childClickPosition, topNode);
                }

                mAllNodes.add(topNode);

                // Nested flowNodeList items take this node as parent, one level deeper and
                // collapsed, with isMain 1 when they have children; only the first response adds
                // them to the visible rows, while later ones go only to mAllNodes.
                List<InfinitudeBean> flowNodeList = topNode.getFlowNodeList();
                if (flowNodeList != null && flowNodeList.size() > 0) {
                    for (InfinitudeBean subUuidNode : flowNodeList) {
                        subUuidNode.setParentId(topNode.getNodeId());
                        subUuidNode.setLevel(topNode.getLevel() + 1);
                        subUuidNode.setParentFlowId(linkParams);
                        subUuidNode.setExpanded(false);
                        if (subUuidNode.isHasChild()) {
                            subUuidNode.setIsMain(1);
                        }
                        if (isFirst) {
                            mTopNodes.add(subUuidNode);
                        }
                        mAllNodes.add(subUuidNode);
                    }
                }
                LogUtils.i("lmz", "linkParams: " + topNode.getParentFlowId());
            }
            // Flips only after a non-empty response, so an empty first reply keeps the next reply
            // on the root path.
            isFirst = false;
        }
        // The adapter gets the full node set, the selection marks are reapplied, then the whole
        // list is redrawn.
        mAdapter.setAllNodes(mAllNodes);
        checkSelect();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_title_right) {
            saveChooseList();
        } else if (v.getId() == R.id.iv_title_right) {
            TopRightListCreator.createCommonRightListDialog(getSupportFragmentManager(), "确定").setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
                @Override
                public void onLeftItemClick(int position, String title) {
                    // The menu has the single entry "确定"; choosing it saves like the title button.
                    if (TextUtils.equals(title, "确定")) {
                        saveChooseList();
                    }
                }
            });
        }
    }

    @Override
    protected void onClickTopMenuFinish() {
        super.onClickTopMenuFinish();
        saveChooseList();
    }
}
