/*
 * Shows one RightHandButtonBean, passed through the Intent, as the only row of a list. startPage
 * stores the bean under KEY_BEAN. initView reads it, closes the screen with an error if it is
 * missing, and otherwise sets the title and builds the adapter over an empty list. initData then
 * adds the bean as the single row; it depends on the list and adapter that initView created.
 */
package com.zenvatra.coreuimodule.base.infinitude;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.zenvatra.corelib.bean.work.RightHandButtonBean;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.right.adapter.CircleRightKeyOneNextAdapter;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.widget.DividerDecoration;
import com.common.coreuimodule.R;

import java.util.ArrayList;

/**
 * 唯一一个节点的列表处理界面
 */

public class OnlyOneItemDealActivity extends CommonBaseActivity {

    private static final String KEY_BEAN = "key_bean";

    private ArrayList<RightHandButtonBean> mTopNodes;
    private CircleRightKeyOneNextAdapter mAdapter;
    private RightHandButtonBean rightHandButtonBean;

    public static void startPage(Activity activity, RightHandButtonBean bean) {
        Intent intent = new Intent(activity, OnlyOneItemDealActivity.class);
        intent.putExtra(KEY_BEAN, bean);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_layout_title_and_recycleview;
    }

    @Override
    protected void initView() {
        rightHandButtonBean = (RightHandButtonBean) getIntent().getSerializableExtra(KEY_BEAN);
        if (rightHandButtonBean == null) {
            showError(getString(R.string.ui_param_error_tip));
            finish();
            return;
        }
        LogUtils.i("aijie", "传递数据信息：" + rightHandButtonBean);
        String menuName = rightHandButtonBean.getName();
        // Falls back to the button name when getName() is null or empty.
        setTitleCenter(TextUtils.isEmpty(menuName) ? rightHandButtonBean.getButtonName() : menuName);
        //右侧响应点击展示列表
        findViewById(R.id.iv_title_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title's right icon opens the shared right-hand list dialog.
                TopRightListCreator.getCommonRightListDialog(getSupportFragmentManager());
            }
        });
        RecyclerView right_list = findViewById(R.id.recyclerView);
        right_list.addItemDecoration(new DividerDecoration(this));
        right_list.setLayoutManager(new LinearLayoutManager(this));
        mTopNodes = new ArrayList<>();
        mAdapter = new CircleRightKeyOneNextAdapter(this, mTopNodes);
        right_list.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // When the bean is missing, initView returns before mTopNodes and mAdapter are created, so
        // going on here would use null fields.
        if (rightHandButtonBean == null) {
            return;
        }
        mTopNodes.add(rightHandButtonBean);
        mAdapter.notifyDataSetChanged();
    }
}
