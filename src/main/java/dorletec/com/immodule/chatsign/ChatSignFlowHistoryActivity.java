/*
 * Shows a list of flow-type records that the presenter loads for the type and parent id passed in
 * the launching intent, and lets the user pick one row to send back to the caller. initView builds
 * the list and its adapter over mDatas. initData reads the extras, wires the title bar and then
 * asks the presenter for data, which arrives in onGetHistoryList and refills that same list.
 * Tapping a row only records the choice in the adapter; the text button on the right of the title,
 * the confirm entry of the top-right dialog and the finish menu item all run setResult, which
 * returns the chosen bean, if any, and closes the screen.
 */
package dorletec.com.immodule.chatsign;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import dorletec.com.immodule.R;
import dorletec.com.immodule.chatsign.adapter.ChatSignFlowHistoryListAdapter;
import dorletec.com.immodule.chatsign.bean.IMSignFlowTypeBean;
import dorletec.com.immodule.chatsign.contract.IChatSignFlowHistoryContract;
import dorletec.com.immodule.chatsign.presenter.ChatSignFlowHistoryPresenter;

import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.top.SimpleMenuItemClickListener;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChatSignFlowHistoryActivity extends MyBaseRxActivity<ChatSignFlowHistoryPresenter> implements IChatSignFlowHistoryContract.IView, MultiItemTypeAdapter.OnItemClickListener, View.OnClickListener {

    /**
     * Backing list shared with the adapter; it is only assigned once, in initView, and later
     * refilled in place so the adapter keeps seeing the current rows.
     */
    private List<IMSignFlowTypeBean> mDatas;
    public final static String KEY_HISTORY_TYPE = "key_history_type";
    public final static String KEY_HISTORY_TITLE = "key_history_title";
    public final static String KEY_HISTORY_PARENT_ID = "key_history_parent_id";
    private String parentId;
    private ChatSignFlowHistoryListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_layout_title_and_recycleview;
    }

    @Override
    protected void initView() {

        try {
            // The title is looked up by the core UI module's id and any failure is swallowed, so a
            // layout without it does not stop the list from being set up below.
            CommonTitle commonTitle = findViewById(com.common.coreuimodule.R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception ignored) {
        }

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mDatas = new ArrayList<>();
        adapter = new ChatSignFlowHistoryListAdapter(this, mDatas);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

    }

    @Override
    protected void initData() {
        super.initData();
        // A missing type extra falls back to 1; a missing parent id stays null and is handed to
        // the presenter as is.
        int type = getIntent().getIntExtra(KEY_HISTORY_TYPE, 1);
        String title = getIntent().getStringExtra(KEY_HISTORY_TITLE);
        parentId = getIntent().getStringExtra(KEY_HISTORY_PARENT_ID);
        // An empty or missing title keeps whatever title was already shown.
        if (!TextUtils.isEmpty(title)) {
            setTitleCenter(title);
        }

        CommonTitle commonTitle = findViewById(R.id.commonTitle);
        commonTitle.setTitleRight("确定");
        findViewById(R.id.tv_title_right).setOnClickListener(this);

        // The overflow icon opens a list dialog with the confirm label; picking that entry
        // confirms just like the text button.
        findViewById(R.id.iv_title_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TopRightListCreator.createCommonRightListDialog(getSupportFragmentManager(), "确定")
                        .setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
                            @Override
                            public void onLeftItemClick(int position, String title) {
                                if (TextUtils.equals(title, "确定")) {
                                    setResult();
                                }
                            }
                        });
            }
        });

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
                setResult();
            }
        });

        // Requested last, after the list, adapter and listeners exist, so the result has somewhere
        // to go.
        mPresenter.getHistoryList(type, parentId);
    }

    @Override
    protected ChatSignFlowHistoryPresenter createPresenter() {
        return new ChatSignFlowHistoryPresenter();
    }

    @Override
    public void onGetHistoryList(List<IMSignFlowTypeBean> beans) {
        // A null or empty result is ignored and leaves any rows already shown in place; otherwise
        // the list is cleared and refilled in place because the adapter holds this same list
        // instance.
        if (beans != null && beans.size() > 0) {
            mDatas.clear();
            mDatas.addAll(beans);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_title_right) {
            setResult();
        }

    }

    /**
     * Shared by all three confirm paths. A negative choose position means no row is picked: then
     * no result is set and the activity still finishes. Otherwise the chosen bean goes back under
     * the "data" key with RESULT_OK; it must be Serializable or Parcelable for this putExtra call
     * to compile.
     */
    private void setResult() {
        int position = adapter.getChoosePosition();
        if (position >= 0) {
            Intent intent = new Intent();
            intent.putExtra("data", mDatas.get(position));
            setResult(Activity.RESULT_OK, intent);
        }

        finish();
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Only records the pick in the adapter; nothing is returned until a confirm path runs.
        adapter.setChoosePosition(position);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Returning false leaves long presses unhandled.
        return false;
    }
}
