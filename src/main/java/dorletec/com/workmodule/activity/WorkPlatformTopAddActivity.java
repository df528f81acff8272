/*
 * Lets the user pick flows to add. It loads the candidate rows through the presenter using ids
 * from the launching intent, toggles a row's isSelect on each tap, and saves the selected rows.
 * Callers open it with startPage, whose extras initData reads back. initData uses mAdapter and
 * mDatas, so it relies on initView having run first. After a successful save the screen posts a
 * refresh event and closes.
 */
package dorletec.com.workmodule.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import dorletec.com.workmodule.R;
import dorletec.com.workmodule.adapter.WorkPlatformAddAdapter;
import dorletec.com.workmodule.contract.IInfinitudeListContract;
import dorletec.com.workmodule.presenter.InfinitudeListPresenter;

import com.zenvatra.corelib.bean.work.InfinitudeBean;
import com.zenvatra.corelib.bean.work.SaveAppFlowBean;
import com.zenvatra.corelib.bean.yuanyuzhou.WorkMyBean;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.secret.CoreConstant;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.zenvatra.coreuimodule.base.widget.DividerDecoration;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class WorkPlatformTopAddActivity extends MyBaseRxActivity<InfinitudeListPresenter> implements IInfinitudeListContract.IView, MultiItemTypeAdapter.OnItemClickListener, View.OnClickListener {

    /**
     * startPage and initData both use these constants, so the extra keys, including their trailing
     * spaces, always match.
     */
    private static final String KEY_TITLE = "key_title ";
    private static final String KEY_PARENT_FLOW_ID = "key_parent_flow_id ";
    private static final String KEY_APP_ID = "key_app_id";
    private static final String KEY_APP_FLOW_ID = "key_app_flow_id";
    private String appId;
    private String parentFlowId;
    private String title;
    private String appFlowId;

    private WorkPlatformAddAdapter mAdapter;
    private List<InfinitudeBean> mDatas;

    /**
     * Any of the four values may be null and is read back as null.
     */
    public static void startPage(Activity mContext, String title, String parentFlowId, String appId, String appFlowId) {
        Intent intent = new Intent(mContext, WorkPlatformTopAddActivity.class);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_PARENT_FLOW_ID, parentFlowId);
        intent.putExtra(KEY_APP_ID, appId);
        intent.putExtra(KEY_APP_FLOW_ID, appFlowId);
        mContext.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_layout_title_and_recycleview;
    }

    @Override
    protected void initView() {
        CommonTitle ct = null;
        // Exceptions while wiring the title bar are swallowed, and setup continues with the back
        // button and title.
        try {
            ct = findViewById(R.id.commonTitle);
            ct.setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {
        }
        showBack();
        setTitleCenter(getString(R.string.add));
        TextView tv_title_right = findViewById(R.id.tv_title_right);
        tv_title_right.setVisibility(View.VISIBLE);
        // Both this button and the top-right menu's single entry lead to save.
        tv_title_right.setText(getString(R.string.finish));
        tv_title_right.setOnClickListener(this);
        findViewById(R.id.iv_title_right).setOnClickListener(this);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Handed to the adapter by reference and refilled in place by onGetList, so positions in
        // item clicks index this list.
        mDatas = new ArrayList<>();
        mAdapter = new WorkPlatformAddAdapter(this, mDatas);
        recyclerView.addItemDecoration(new DividerDecoration(this));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        parentFlowId = getIntent().getStringExtra(KEY_PARENT_FLOW_ID);
        appId = getIntent().getStringExtra(KEY_APP_ID);
        appFlowId = getIntent().getStringExtra(KEY_APP_FLOW_ID);
        title = getIntent().getStringExtra(KEY_TITLE);
        // The intent title replaces the default title only when it is non-empty. The adapter gets
        // it even when it is null.
        if (!TextUtils.isEmpty(title)) {
            setTitleCenter(title);
        }
        mAdapter.setTitle(title);
        // The "0", "select" and "circle_work" arguments and the three ids are sent again by save,
        // so the saved selection matches what was loaded.
        mPresenter.getInfinitudeList(appId, appFlowId, parentFlowId, "0", "select", "circle_work", null);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_title_right) {
            save();
        } else if (v.getId() == R.id.iv_title_right) {
            // Opens a one-entry menu. Choosing that entry runs onClickTopMenuFinish, which saves.
            TopRightListCreator.createCommonRightListDialog(getSupportFragmentManager(), "确定")
                    .setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
                        @Override
                        public void onLeftItemClick(int position, String data) {
                            if (TextUtils.equals(data, "确定")) {
                                onClickTopMenuFinish();
                            }
                        }
                    });
        }
    }

    @Override
    protected void onClickTopMenuFinish() {
        super.onClickTopMenuFinish();
        save();
    }

    /**
     * A row counts as selected only when isSelect is exactly 1. Each selected row's node id
     * becomes a flow id with showType 0, and the selection is saved with the same tool type, data
     * type and ids the list was loaded with.
     */
    private void save() {
        List<SaveAppFlowBean> datas = new ArrayList<>();
        for (InfinitudeBean index : mDatas) {
            if (index.getIsSelect() == 1) {
                SaveAppFlowBean infinitudeBean = new SaveAppFlowBean();
                infinitudeBean.setFlowId(index.getNodeId());
                infinitudeBean.setShowType(0);
                datas.add(infinitudeBean);
            }
        }
        // With nothing selected, only an error is shown and no request is sent.
        if (datas.size() == 0) {
            showError("至少选择一条数据");
        } else {
            mPresenter.saveAppFlowList(CoreConstant.defaultGroupId, "0", "select", datas, appFlowId, appId, "circle_work", parentFlowId);
        }
    }

    @Override
    public void onGetList(String from, List<InfinitudeBean> donelist, List<InfinitudeBean> todolist) {
        // The list is cleared first, so a null or empty done list leaves no rows. The to-do list
        // is not shown here.
        mDatas.clear();
        if (donelist != null && donelist.size() > 0) {
            mDatas.addAll(donelist);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetListbean(List<WorkMyBean> data, String filejson) {

    }

    @Override
    public void onSaveFlowSuccess() {
        // The event is posted before finish so other screens can refresh their platform lists.
        new UIEvent("event_refresh_main_platform").post();
        finish();
    }

    @Override
    protected InfinitudeListPresenter createPresenter() {
        return new InfinitudeListPresenter();
    }


    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Any value other than 1 becomes 1, for example 0 or 2 becomes 1, and only 1 goes back to
        // 0. notifyItemChanged then redraws just that row.
        if (mDatas.get(position).getIsSelect() == 1) {
            mDatas.get(position).setIsSelect(0);
        } else {
            mDatas.get(position).setIsSelect(1);
        }
        mAdapter.notifyItemChanged(position);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Returning false means long presses are not consumed.
        return false;
    }
}
