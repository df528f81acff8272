/*
 * Lists the circles for a type id. On a row click it asks the IM module whether the current user
 * owns or manages that circle before opening the personal right-key configuration screen. The
 * presenter loads the list in initData and hands it back through onGetRightKeyCircleList, which
 * fills mDatas for the adapter.
 */
package com.zenvatra.coreuimodule.base.right;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.zenvatra.corelib.bean.RightKeyCircleBean;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.corelib.utils.router.RouteServiceManager;
import com.zenvatra.corelib.utils.router.provider.IIMModuleWorkScrollMessageService;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.right.adapter.RightKeyCircleListAdapter;
import com.zenvatra.coreuimodule.base.right.contract.IRightKeyCircleListContract;
import com.zenvatra.coreuimodule.base.right.presenter.RightKeyCircleListPresenter;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.zenvatra.coreuimodule.base.widget.DividerDecoration;
import com.common.coreuimodule.R;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 右键配置
 */
public class RightKeyCircleListActivity extends MyBaseRxActivity<RightKeyCircleListPresenter> implements IRightKeyCircleListContract.IView, MultiItemTypeAdapter.OnItemClickListener {
    private RightKeyCircleListAdapter mAdapter;
    private static final String KEY_TYPE_ID = "key_type_id";
    private static final String KEY_TITLE = "key_title";
    private List<RightKeyCircleBean> mDatas;
    private String typeId;

    /**
     * Title and type id travel as intent extras; initView reads them back.
     */
    public static void startPage(Activity from, String title, String typeId) {
        Intent i = new Intent(from, RightKeyCircleListActivity.class);
        i.putExtra(KEY_TYPE_ID, typeId);
        i.putExtra(KEY_TITLE, title);
        from.startActivity(i);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_layout_title_and_recycleview;
    }

    @Override
    protected void initView() {
        try {
            CommonTitle commonTitle = findViewById(R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {
        }
        // Without this extra, typeId stays null and initData passes null to the presenter.
        if (getIntent().hasExtra(KEY_TYPE_ID)) {
            typeId = getIntent().getStringExtra(KEY_TYPE_ID);
        }
        String title = getIntent().getStringExtra(KEY_TITLE);
        CommonTitle mTitle = findViewById(R.id.commonTitle);
        mTitle.showBack(true);
        // An empty or missing title leaves the centre title unset here.
        if (!TextUtils.isEmpty(title)) {
            mTitle.setTitleCenter(title);
        }
        findViewById(R.id.iv_title_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TopRightListCreator.createEmptyRightListDialog(getSupportFragmentManager());
            }
        });

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerDecoration(this));

        mDatas = new ArrayList<>();
        mAdapter = new RightKeyCircleListAdapter(this, mDatas);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // The service is looked up by its router path on every click; when it cannot be provided,
        // the click does nothing and shows no progress or message.
        final IIMModuleWorkScrollMessageService service = (IIMModuleWorkScrollMessageService) RouteServiceManager.provide("/IMModule/IMModuleWorkScrollMessageService");
        if (service == null) {
            return;
        }
        RightKeyCircleBean bean = mDatas.get(position);
        // Progress stays visible until the callback runs; onCheckResult hides it on both outcomes.
        showProgress();
        service.isGroupOwnerOrManage(bean.getCircleId(), new IIMModuleWorkScrollMessageService.IIMIsGroupOwnerCheckCallBack() {
            @Override
            public void onCheckResult(boolean isOwnerOrManage) {
                hideProgress();
                if (isOwnerOrManage) {
                    // Owners and managers go straight to the personal right-key screen with an
                    // empty argument; the clicked circle is not passed on.
                    ARouterUtils.getPersonalARouterUtils().MyRightKeyActivity("");
                } else {
                    showError("您还不是平台管理员，暂无法配置右键。");
                }
            }
        });
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    @Override
    protected RightKeyCircleListPresenter createPresenter() {
        return new RightKeyCircleListPresenter();
    }

    @Override
    protected void initData() {
        super.initData();
        mPresenter.getRightKeyCircleList(typeId);
    }

    @Override
    public void onGetRightKeyCircleList(List<RightKeyCircleBean> list) {
        // A null or empty answer leaves the current rows as they are instead of clearing them.
        if (list != null && list.size() > 0) {
            mDatas.clear();
            mDatas.addAll(list);
            mAdapter.notifyDataSetChanged();
        }
    }
}
