/*
 * Shows saved sign platform-and-flow records that the presenter loads, and lets the user pick one
 * to return, mark one as default or delete one. Row clicks arrive through the adapter's own
 * listener interface with three callbacks: content taps set the adapter's chosen position, while
 * default and delete taps change both mDatas and the local database through ChatDbManager before
 * refreshing the list. The confirm text, the top-right dialog entry and the finish menu all end in
 * setResult, which returns the chosen bean when one is picked and then finishes.
 */
package dorletec.com.immodule.chatsign;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import dorletec.com.immodule.R;
import dorletec.com.immodule.chatsign.adapter.ChatSignPlatAndFlowHistoryListAdapter;
import dorletec.com.immodule.chatsign.bean.IMSignPlatAndFlowBean;
import dorletec.com.immodule.chatsign.contract.IChatSignPlatAndFlowHistoryContract;
import dorletec.com.immodule.chatsign.presenter.ChatSignPlatAndFlowHistoryPresenter;
import dorletec.com.immodule.utils.ChatDbManager;

import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.top.SimpleMenuItemClickListener;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;

import java.util.ArrayList;
import java.util.List;

public class ChatSignPlatAndFlowHistoryActivity extends MyBaseRxActivity<ChatSignPlatAndFlowHistoryPresenter> implements IChatSignPlatAndFlowHistoryContract.IView, ChatSignPlatAndFlowHistoryListAdapter.OnItemViewClickListener, View.OnClickListener {

    /**
     * Rows shown by the adapter; filled in onGetHistoryList and edited in place by setDefault and
     * delItem, so list indexes and adapter positions stay the same.
     */
    private List<IMSignPlatAndFlowBean> mDatas;
    private ChatSignPlatAndFlowHistoryListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_layout_title_and_recycleview;
    }

    @Override
    protected void initView() {
        try {
            // A failure to find or set up the core title is swallowed so the list below is still
            // built.
            CommonTitle commonTitle = findViewById(com.common.coreuimodule.R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception ignored) {
        }
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // The list gets the global background color so the rows stand out against it.
        recyclerView.setBackgroundColor(ContextCompat.getColor(this, R.color.global_bg_color));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mDatas = new ArrayList<>();
        adapter = new ChatSignPlatAndFlowHistoryListAdapter(this, mDatas);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemViewClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();

        // The title is fixed here; nothing is read from the launching intent.
        setTitleCenter("记录");
        CommonTitle commonTitle = findViewById(R.id.commonTitle);
        commonTitle.setTitleRight("确定");
        findViewById(R.id.tv_title_right).setOnClickListener(this);

        findViewById(R.id.iv_title_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TopRightListCreator.createCommonRightListDialog(getSupportFragmentManager(), "确定").setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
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

        // No arguments are passed: the presenter alone decides which records to load.
        mPresenter.getHistoryList();
    }

    @Override
    protected ChatSignPlatAndFlowHistoryPresenter createPresenter() {
        return new ChatSignPlatAndFlowHistoryPresenter();
    }

    @Override
    public void onGetHistoryList(List<IMSignPlatAndFlowBean> beans) {
        // A null or empty result keeps the current rows; otherwise the shared list is cleared and
        // refilled in place for the adapter.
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
     * A negative choose position means nothing is picked, so no result is set; the chosen bean
     * otherwise goes back under "data" with RESULT_OK. The activity finishes in both cases.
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
    public void onItemContentClick(int position) {
        // Only records the pick; the bean is returned later by a confirm path.
        adapter.setChoosePosition(position);
    }

    @Override
    public void onSetDefaultClick(int position, boolean isDefault) {
        // The position alone decides the new default, since setDefault clears and sets the flags
        // itself.
        setDefault(position);
    }

    @Override
    public void onDeleteClick(int position) {
        delItem(position);
    }

    /**
     * Only one record may be default: every flag is cleared first, then the tapped one is set.
     * Every bean is saved through ChatDbManager, so the cleared flags on the others are stored
     * as well.
     */
    private void setDefault(int position) {

        // The loop walks from the end and saves each bean with its flag cleared. With three rows
        // and a tap on index 1, the saves go to 2, 1 and 0, then index 1 is saved once more with
        // the flag set: four saves in all.
        ChatDbManager chatDbManager = new ChatDbManager();
        for (int i = mDatas.size() - 1; i >= 0; i--) {
            mDatas.get(i).setDefault(false);
            chatDbManager.saveImSignPlatAndFlowBean(mDatas.get(i));
        }
        mDatas.get(position).setDefault(true);

        chatDbManager.saveImSignPlatAndFlowBean(mDatas.get(position));

        // One full refresh after all saves redraws every row's default state.
        adapter.notifyDataSetChanged();

    }

    private void delItem(int index) {
        // The record is removed from the database first, then from the list by index through the
        // int overload of remove, and the full refresh shifts later rows up.
        ChatDbManager chatDbManager = new ChatDbManager();
        chatDbManager.delImSignPlatAndFlowBean(mDatas.get(index));
        mDatas.remove(index);
        adapter.notifyDataSetChanged();
    }
}
