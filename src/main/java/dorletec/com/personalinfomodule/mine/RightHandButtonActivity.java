/*
 * Shows a tree of right-hand buttons as one flat list, where each row's level gives its depth, and
 * lets the user expand branches and toggle buttons into their own set. mAllNodes caches every node
 * loaded so far, while mTopNodes holds the visible rows in display order and is shared with the
 * adapter. Presenter results arrive in onGetNextRightHandButtonList, which either replaces both
 * lists (isFirst) or inserts children right after their parent. Toggling a row saves through the
 * presenter; onSaveOrDelRightHandButtonLis then posts refresh events and reloads the tree from the
 * first level.
 */
package dorletec.com.personalinfomodule.mine;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import dorletec.com.personalinfomodule.R;
import dorletec.com.personalinfomodule.mine.adapter.RightHandButtonAdapter;
import dorletec.com.personalinfomodule.mine.bean.MyRightListWrapper;
import dorletec.com.personalinfomodule.mine.contract.IRightHandButtonContract;
import dorletec.com.personalinfomodule.mine.persenter.RightHandButtonPresenter;

import com.zenvatra.corelib.bean.NewRightHandButtonBean;
import com.zenvatra.corelib.bean.work.RightHandButtonBean;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.utils.RightKeyClickUtils;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.umeng.analytics.MobclickAgent;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.ixdezo.zjscapp.analyze.AnalyzeEventUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe:右手按钮界面
 */

@Route(path = "/PersonalInfoModule/RightHandButtonActivity")
public class RightHandButtonActivity extends MyBaseRxActivity<RightHandButtonPresenter>
        implements IRightHandButtonContract.IView, View.OnClickListener,
        MultiItemTypeAdapter.OnItemClickListener, RightHandButtonAdapter.OnItemViewClickListener {

    //存放当前任务的所有node
    private ArrayList<NewRightHandButtonBean.DatasBean> mAllNodes;

    //存放当前的置于顶层的node
    private ArrayList<NewRightHandButtonBean.DatasBean> mTopNodes;

    /**
     * Built over mTopNodes itself, so list changes appear after a notify call without passing the
     * list again.
     */
    private RightHandButtonAdapter adapter;
    /**
     * When true, the next result replaces both lists instead of going under a parent; set in
     * initData and after each save.
     */
    private boolean isFirst;
    /**
     * Last clicked row; when fetching its children returns nothing in view mode, this button's own
     * action is run instead.
     */
    private NewRightHandButtonBean.DatasBean clickItemBean;
    /**
     * True when opened without a button id; false turns off adapter edit mode and makes an empty
     * child result trigger the clicked button's action.
     */
    private boolean isEdit;
    /**
     * The user's chosen buttons; loaded nodes whose id matches one of these are marked selected.
     * Null until a presenter callback fills it.
     */
    private List<RightHandButtonBean> myRightList;

    //区分是哪里点击进来的入口
    private String types;
    /**
     * Decides which source type is used when fetching children.
     */
    private boolean canDel;
    private String isMyDefault;

    public static final String KEY_BUTTON_ID = "key_button_id";
    public static final String KEY_TITLE = "key_title";
    public static final String KEY_CAN_DEL = "key_can_del";
    public static final String KEY_TYPE = "key_type";
    public static final String KEY_ISMYDEFAULT = "key_ismydefault";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_item;
    }

    @Override
    protected void initView() {
        //侧边栏设置失败时忽略
        try {
            ((CommonTitle) findViewById(R.id.commonTitle)).setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {
        }

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        ((CommonTitle) findViewById(R.id.commonTitle)).setTitleCenter(getString(R.string.personal_right_hand_button));
        //右上角
        findViewById(R.id.iv_title_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TopRightListCreator.createCommonRightListDialog(
                        getSupportFragmentManager(),
                        "确定").setOnLeftItemClickListener((position, text) -> {
                    if (TextUtils.equals(text, "确定")) {
                        finish();
                    }
                });
            }
        });
        mTopNodes = new ArrayList<>();
        mAllNodes = new ArrayList<>();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter = new RightHandButtonAdapter(this, mTopNodes);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemViewClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        isFirst = true;
        isEdit = true;
        String buttonId = getIntent().getStringExtra(KEY_BUTTON_ID);
        canDel = getIntent().getBooleanExtra(KEY_CAN_DEL, false);
        String title = getIntent().getStringExtra(KEY_TITLE);
        types = getIntent().getStringExtra(KEY_TYPE);
        isMyDefault = getIntent().getStringExtra(KEY_ISMYDEFAULT);

        if (!TextUtils.isEmpty(title)) {
            setTitleCenter(title);
        }


        // With a button id the screen only browses that button's children; without one it loads
        // the first level together with the user's list.
        if (!TextUtils.isEmpty(buttonId)) {
            isEdit = false;
            adapter.setEdit(false);
            getNextRightButtonList(buttonId);
        } else {
            getFirstLevelData();
        }
    }

    /**
     * 后台首次调用需要拉第一层级的数据
     */
    private void getFirstLevelData() {
        if (TextUtils.equals(isMyDefault, "1")) {
            mPresenter.getMyListAndFirstLevelPage("YJTYPT", "YJTYPT", types);
            return;
        }
        mPresenter.getMyListAndFirstLevelPage("YJTYPT", "YJTYPT", types);
    }

    private void getNextRightButtonList(String id) {
        // For example canDel true fetches with "YJTYPT", canDel false with
        // "intelligent_app_zhuangpeipingtai".
        String type = canDel ? "YJTYPT" : "intelligent_app_zhuangpeipingtai";
        mPresenter.getNextRightButtonList(type, id, false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_title_right) {
            finish();
        }
    }

    @Override
    protected void onClickTopMenuFinish() {
        super.onClickTopMenuFinish();
        finish();
    }

    @Override
    protected RightHandButtonPresenter createPresenter() {
        return new RightHandButtonPresenter();
    }

    @Override
    public void onItemViewClickListener(int position) {
        // The new state is set on the visible row and copied to the first cached node with the
        // same appId and name, so rows rebuilt later from mAllNodes keep it.
        NewRightHandButtonBean.DatasBean entity = mTopNodes.get(position);
        mTopNodes.get(position).setSelect(!mTopNodes.get(position).isSelect());
        for (int j = 0; j < mAllNodes.size(); j++) {
            boolean isSame = TextUtils.equals(mAllNodes.get(j).getAppId(), entity.getAppId())
                    && TextUtils.equals(mAllNodes.get(j).getName(), entity.getName());
            if (isSame) {
                mAllNodes.get(j).setSelect(mTopNodes.get(position).isSelect());
                break;
            }
        }

        adapter.notifyItemChanged(position);
        NewRightHandButtonBean.DatasBean itemBean = mTopNodes.get(position);
        // Sends the new selected state for this button; the presenter's callback then reloads the
        // whole tree.
        mPresenter.addRightHandButtonLis(
                "YJTYPT",
                itemBean.isSelect(),
                itemBean.getButtonId());
    }

    /**
     * 列表Item点击展开子列表
     */
    @Override
    public void onItemClick(View
                                    view, RecyclerView.ViewHolder holder, int position) {
        // A click collapses an expanded row or expands a collapsed one; expanding uses cached
        // children or fetches them.
        adapter.setSelectItem(position);
        NewRightHandButtonBean.DatasBean node = mTopNodes.get(position);
        clickItemBean = mTopNodes.get(position);
        String buttonId = clickItemBean.getButtonId();
        if (node.isExpanded()) {
            node.setExpanded(false);
            // Collapsing removes the rows right after this one that are deeper, stopping at the
            // first row at the same or a shallower level. For example, levels 0 (clicked), 1, 2,
            // 1, 0 remove the middle three rows.
            ArrayList<NewRightHandButtonBean.DatasBean> removeNodes = new ArrayList<>();
            for (int i = position + 1; i < mTopNodes.size(); i++) {
                if (node.getLevel() < mTopNodes.get(i).getLevel()) {
                    removeNodes.add(mTopNodes.get(i));
                } else {
                    break;
                }
            }
            mTopNodes.removeAll(removeNodes);

        } else {
            node.setExpanded(true);
            // count starts at 1 so the first cached child lands just after the row and later ones
            // follow in cache order.
            int count = 1;
            boolean isGot = false;
            for (NewRightHandButtonBean.DatasBean n : mAllNodes) {
                boolean isEqual = TextUtils.equals(n.getParentId(), node.getButtonId());
                if (isEqual) {
                    n.setExpanded(false);
                    mTopNodes.add(position + count++, n);
                    isGot = true;
                }
            }
            // Nothing cached for this parent, so children are fetched; the result is placed under
            // the row found by its buttonId.
            if (!isGot) {
                getNextRightButtonList(buttonId);
            }
            // Expanding this row also collapses one other expanded branch.
            removeOther(mTopNodes, position);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Scans from the top, skipping rows shallower than the current one, and collapses the first
     * other expanded row it finds by removing the deeper rows after it. For example, with rows A
     * (level 0, expanded), a1 (1), B (0, just expanded), b1 (1), A is found at index 0, closed,
     * and a1 removed. Only one branch is closed per call.
     */
    private void removeOther(ArrayList<NewRightHandButtonBean.DatasBean> nodes, int pos) {
        NewRightHandButtonBean.DatasBean currentNode = mTopNodes.get(pos);
        //从上面开始找其他已展开的节点
        int needRemoveNode = -1;
        for (int i = 0; i < nodes.size(); i++) {
            NewRightHandButtonBean.DatasBean node = nodes.get(i);
            if (node.getLevel() < currentNode.getLevel()) {
                continue;
            }
            if (node.isExpanded() && i != pos) {
                needRemoveNode = i;
                break;
            }
        }
        if (needRemoveNode >= 0) {
            NewRightHandButtonBean.DatasBean node = nodes.get(needRemoveNode);
            if (node.getLevel() < currentNode.getLevel()) {
                return;
            }
            mTopNodes.get(needRemoveNode).setExpanded(false);
            ArrayList<NewRightHandButtonBean.DatasBean> removeNodes = new ArrayList<>();
            for (int i = needRemoveNode + 1; i < nodes.size(); i++) {
                if (node.getLevel() < nodes.get(i).getLevel()) {
                    removeNodes.add(nodes.get(i));
                } else {
                    break;
                }
            }
            nodes.removeAll(removeNodes);
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    /**
     * Adds a fetched level either as the whole first level (isFirst) or as children right under
     * the visible row whose buttonId equals parentId.
     */
    @Override
    public void onGetNextRightHandButtonList(List<NewRightHandButtonBean.DatasBean> dataList, String parentId) {
        // Defaults for a first-level load: parent id "-1", level 0 and no parent row, so nodes are
        // appended at the end.
        String parentButtonId = "-1";
        int parentPosition = -1;
        int level = 0;
        if (!isFirst) {
            //将要加入哪个node的下面
            for (int i = 0; i < mTopNodes.size(); i++) {
                boolean isEqual = TextUtils.equals(mTopNodes.get(i).getButtonId(), parentId);
                if (isEqual) {
                    parentPosition = i;
                    break;
                }
            }

            // If the parent row is no longer visible, for example because it was collapsed before
            // the result came back, the result is dropped.
            if (parentPosition == -1) {
                return;
            }
            NewRightHandButtonBean.DatasBean parentNode = mTopNodes.get(parentPosition);
            parentButtonId = parentNode.getButtonId();
            level = parentNode.getLevel() + 1;
        } else {
            mTopNodes.clear();
            mAllNodes.clear();
            isFirst = false;
        }
        // Each node gets its parent id and level, starts collapsed, and is selected only if its id
        // appears in myRightList.
        if (dataList != null && dataList.size() > 0) {
            if (parentPosition != -1) {
                mTopNodes.get(parentPosition).setExpanded(true);
            }
            //位于需要展开的子节点的位置之后的一个位置，所以需要位移1
            int count = 1;
            for (int i = 0; i < dataList.size(); i++) {
                dataList.get(i).setParentId(parentButtonId);
                dataList.get(i).setLevel(level);
                dataList.get(i).setExpanded(false);//默认不展开
                dataList.get(i).setSelect(false);//默认不选中

                //选中
                if (myRightList != null && myRightList.size() > 0) {
                    for (RightHandButtonBean item : myRightList) {
                        if (TextUtils.equals(dataList.get(i).getId(), item.getId())) {
                            dataList.get(i).setSelect(true);
                            break;
                        }
                    }
                }

                //插入到父节点之后
                if (parentPosition == -1) {
                    mTopNodes.add(dataList.get(i));
                } else {
                    mTopNodes.add(parentPosition + count, dataList.get(i));
                }
                count++;
                mAllNodes.add(dataList.get(i));
            }
            adapter.notifyDataSetChanged();
        } else {
            // An empty result in view mode means the clicked button has no children, so its own
            // action runs; the exit-account confirmation shows progress, calls the presenter and
            // records an analytics event.
            if (!isEdit && clickItemBean != null) {
                RightKeyClickUtils.dealRightKeyClick(this, clickItemBean.getDescribes(),
                        clickItemBean.getRedirectUrl(), clickItemBean.getName(), new RightKeyClickUtils.OnConfirmExitAccountListener() {
                            @Override
                            public void onConfirmExitAccount() {
                                showProgress(getString(R.string.exit_ing));
                                mPresenter.exitAccount();
                                AnalyzeEventUtils.postEvent(RightHandButtonActivity.this, "manage_exit_account");
                            }
                        });
            }
        }
    }

    @Override
    public void getRightKeySingleClick(RightHandButtonBean bean) {
    }

    @Override
    public void getRightKeySingleClick() {
    }

    @Override
    public void onSaveOrDelRightHandButtonLis(String type, String btnId) {
        // Reset so the reload that follows rebuilds the tree and picks up the new selection marks.
        isFirst = true;
        new UIEvent("event_refresh_right_hand_list").post();
        new UIEvent("event_refresh_main_platform").post();//刷新主平台
        new UIEvent("event_update_custom_page").post();
        getFirstLevelData();
    }

    @Override
    public void onGetMyRightListWrapper(MyRightListWrapper data) {
        // The selection list is replaced before the first level goes through the shared insert
        // path, so the marks reflect this response.
        myRightList = new ArrayList<>();
        if (data != null) {
            myRightList.addAll(data.getMyRightList());
            onGetNextRightHandButtonList(data.getFirList(), "");
        }

    }

    @Override
    public void onPullRightHandList(List<RightHandButtonBean> list, String id) {

    }

    @Override
    public void onGetMineNextRightHandButtonList(List<RightHandButtonBean> dataList) {

    }

    /**
     * Hides the progress started on confirm, ends the analytics profile and posts the exit event
     * for other screens to handle.
     */
    @Override
    public void onExitAccountSuccess() {
        hideProgress();
        MobclickAgent.onProfileSignOff();
        new UIEvent("event_exit_account").post();
    }

    @Override
    public void onGetMyRightHandList(List<RightHandButtonBean> rightHandButtonBeans) {
        // Only replaces the selection list; rows already shown keep their marks until the next
        // load.
        myRightList = new ArrayList<>();
        if (rightHandButtonBeans != null) {
            myRightList.addAll(rightHandButtonBeans);
        }
    }
}
