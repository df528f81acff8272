/*
 * Shows the list of work-scene messages for one message type. A caller opens it through
 * startActivity, which stores the type under the "msg_type" extra. initView builds the
 * RecyclerView around an empty list that it shares with WorkSceneMessageAdapter. initData reads
 * the type back and asks the presenter to load messages for it. The presenter answers through
 * onGetWorkSceneMsgList, which refills that same list in place and refreshes the adapter, so
 * mDatas must already exist when results arrive.
 */
package dorletec.com.workmodule.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import dorletec.com.workmodule.R;
import dorletec.com.workmodule.adapter.WorkSceneMessageAdapter;
import dorletec.com.workmodule.bean.WorkSceneMessageBean;
import dorletec.com.workmodule.newman.contract.IWorkMessageListContract;
import dorletec.com.workmodule.newman.presenter.WorkMessageListPresenter;

import com.zenvatra.corelib.bean.FlowingRecordBean;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;

import java.util.ArrayList;
import java.util.List;
import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 功能：工作场景消息列表
 */
@Route(path = "/WorkModule/WorkSceneMessageActivity")
public class WorkSceneManagerActivity extends MyBaseRxActivity<WorkMessageListPresenter> implements IWorkMessageListContract.IView, View.OnClickListener {

    WorkSceneMessageAdapter mAdapter;
    List<WorkSceneMessageBean> mDatas;

    RecyclerView mRecyclerView;
    String msgType;//消息类型
    /**
     * Launch helper; the key "msg_type" must match the one initData reads, or the screen loads
     * nothing.
     */
    public static void startActivity(Context context, String msgType) {
        Intent intent = new Intent(context, WorkSceneManagerActivity.class);
        intent.putExtra("msg_type", msgType);
        context.startActivity(intent);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_layout_title_and_recycleview;
    }

    @Override
    protected void initView() {
        // Any exception from the title setup is swallowed, so the list below is still set up.
        try {
            CommonTitle commonTitle = findViewById(R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {
        }

        mRecyclerView = findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The adapter keeps this list object, and results are copied into it instead of replacing
        // it, so the adapter always sees current data.
        mDatas = new ArrayList<>();
        mAdapter = new WorkSceneMessageAdapter(this, mDatas);
        mRecyclerView.setAdapter(mAdapter);

        findViewById(R.id.iv_title_left).setOnClickListener(this);
        findViewById(R.id.iv_title_right).setOnClickListener(this);
    }



    @Override
    protected void initData() {
        super.initData();
        if(getIntent()!=null){
            msgType = getIntent().getStringExtra("msg_type");
        }
        // With no type, whether the extra is missing or empty, no request is made and the list
        // stays empty.
        if(!TextUtils.isEmpty(msgType)){
            mPresenter.getWorkSceneMessageFromType(msgType);
        }
    }

    @Override
    protected WorkMessageListPresenter createPresenter() {
        return new WorkMessageListPresenter();
    }

    @Override
    public void onClick(View v) {

    }



    @Override
    public void onGetFlowingRecordMsgList(List<FlowingRecordBean.ListBean> bean) {

    }

    @Override
    public void onGetWorkSceneMsgList(List<WorkSceneMessageBean> bean) {
        // A null result keeps the current rows, while an empty list clears them.
        if(bean==null)return;
        mDatas.clear();
        mDatas.addAll(bean);
        mAdapter.notifyDataSetChanged();
    }
}
