/*
 * Lists group circles of one type, using the intent's circleType or "tempCircle" when it is
 * absent, and shows an empty view only while no non-empty list has arrived since the last
 * (re)load. The presenter request made in initData and on the "event_refresh_main_platform" event
 * returns through onGetTempCircleGroup, which refills the shared list and publishes it to
 * CommonTitle.Circlelist. Tapping a row opens its conversation, tapping its arrow opens its member
 * list, and the title search icon and menus route to other screens.
 */
package com.zenvatra.coreuimodule.base.infinitude;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.zenvatra.corelib.bean.AllCircleBean;
import com.zenvatra.corelib.bean.FrameworkContentBean;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.infinitude.adapter.TempGroupAdapter;
import com.zenvatra.coreuimodule.base.infinitude.contract.INewGroupContract;
import com.zenvatra.coreuimodule.base.infinitude.presenter.NewGroupPresenter;
import com.zenvatra.coreuimodule.base.top.SimpleMenuItemClickListener;
import com.zenvatra.coreuimodule.base.top.TopLeftListCreator;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.zenvatra.coreuimodule.base.widget.CommonTopMenuView;
import com.zenvatra.coreuimodule.base.widget.DividerDecoration;
import com.zenvatra.coreuimodule.base.widget.EmptyShowView;
import com.common.coreuimodule.R;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 临时组列表
 */
public class TempGroupActivity extends MyBaseRxActivity<NewGroupPresenter> implements INewGroupContract.IView, MultiItemTypeAdapter.OnItemClickListener, TempGroupAdapter.OnArrowRightViewClickListener, View.OnClickListener {

    /**
     * Renders list, the same object that onGetTempCircleGroup refills.
     */
    private TempGroupAdapter adapter;
    private RecyclerView recyclerView;
    private List<AllCircleBean> list;
    /**
     * True until a non-empty reply arrives; while true, an empty reply switches to the empty view.
     */
    private boolean isFirst;
    private EmptyShowView emptyShowView;
    public static final String KEY_TITLE = "key_title";
    /**
     * Optional extra; when it is missing or empty, requests use "tempCircle".
     */
    public static final String KEY_CIRCLE_TYPE = "circleType";
    private CommonTopMenuView commonTopMenuView;

    public static void startPage(Activity context, String title) {
        Intent intent = new Intent(context, TempGroupActivity.class);
        intent.putExtra(KEY_TITLE, title);
        context.startActivity(intent);
    }

    /**
     * Same as the one-argument version, but also fixes which circle type is listed.
     */
    public static void startPage(Activity context, String title, String circleType) {
        Intent intent = new Intent(context, TempGroupActivity.class);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_CIRCLE_TYPE, circleType);
        context.startActivity(intent);
    }

    @Override
    protected NewGroupPresenter createPresenter() {
        return new NewGroupPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_layout_title_and_recycleview_and_empty;
    }

    @Override
    protected void initView() {
        // Title setup errors are swallowed, so the list below is still built.
        try {
            CommonTitle commonTitle = findViewById(R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
            ImageView rightImg = commonTitle.findViewById(R.id.iv_title_search_right);
            rightImg.setVisibility(View.VISIBLE);
            rightImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens search with fixed arguments, independent of the listed circle type.
                    ARouterUtils.getIMARouter().goSearchActivityTransition("OrgGroupdatatwo", 2);
                }
            });
        } catch (Exception e) {
        }
        // initData later calls getMenuList on this view.
        try {
            commonTopMenuView = findViewById(R.id.top_navigation);
            commonTopMenuView.setOnMenuItemClickListener(simpleMenuItemClickListener);
        } catch (Exception e) {
        }
        getCommonTitle().setSimpleMenuItemClickListener(simpleMenuItemClickListener);
        // The right title icon routes to onClick, which opens the common right-side list dialog.
        findViewById(R.id.iv_title_right).setOnClickListener(this);
        recyclerView = findViewById(R.id.recyclerView);
        emptyShowView = findViewById(R.id.empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerDecoration(this));
        list = new ArrayList<>();
        adapter = new TempGroupAdapter(this, list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnArrowRightViewClickListener(this);
        String title = getIntent().getStringExtra(KEY_TITLE);
        if (!TextUtils.isEmpty(title)) {
            setTitleCenter(title);
        }
        // Read here so that initData and later refreshes send the same type.
        circleType = getIntent().getStringExtra(KEY_CIRCLE_TYPE);
    }

    private String circleType;

    @Override
    protected void initData() {
        super.initData();
        isFirst = true;
        // Starts the load; the answer arrives in onGetTempCircleGroup.
        mPresenter.onGetTempCircleList(TextUtils.isEmpty(circleType) ? "tempCircle" : circleType);
        commonTopMenuView.getMenuList();
    }

    private SimpleMenuItemClickListener simpleMenuItemClickListener = new SimpleMenuItemClickListener() {
        @Override
        public void onHomeClick() {
            super.onHomeClick();
            ARouterUtils.getMainARouter().goMainActivity(TempGroupActivity.this);
        }

        @Override
        public void onBackClick() {
            onBackPressed();
        }
    };

    /**
     * Resetting isFirst lets an empty refreshed result show the empty view again.
     */
    @Override
    public void onUiEvent(UIEvent event) {
        super.onUiEvent(event);
        String event1 = event.getEvent();
        switch (event1) {
            case "event_refresh_main_platform":
                isFirst = true;
                // Repeats the initData request with the same type fallback.
                mPresenter.onGetTempCircleList(TextUtils.isEmpty(circleType) ? "tempCircle" : circleType);
                break;
        }
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

        // Opens the conversation with the fixed type "5" and the row's circle id and name.
        AllCircleBean bean = list.get(position);
        ARouterUtils.getIMARouter().goConversationActivity(
                "5"
                , bean.getCircleId()
                , bean.getCircleName());
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    @Override
    public void onItemViewClick(int position) {
        String circleId = list.get(position).getCircleId();
        String circleName = list.get(position).getCircleName();
        String circleType1 = list.get(position).getCircleType();
        // Passes the row's own circle type, not the screen's, together with "group".
        ARouterUtils.getIMARouter().goGroupMembersListActivity(circleId, circleName, circleType1, "group");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_title_left) {
            TopLeftListCreator.createFriendLeftListDialog(getSupportFragmentManager());
        } else if (id == R.id.iv_title_right) {
            TopRightListCreator.getCommonRightListDialog(getSupportFragmentManager());
        }
    }

    @Override
    public void onGetOrgAndCircleByClassify(List<FrameworkContentBean> appList) {

    }

    @Override
    public void onGetCircleCheckList(List<AllCircleBean> appList) {

    }

    /**
     * A non-empty reply shows the list and clears isFirst. An empty first reply shows the empty
     * view. An empty later reply, with no refresh event between, leaves the list visible with zero
     * rows.
     */
    @Override
    public void onGetTempCircleGroup(List<AllCircleBean> appList) {
        list.clear();
        if (appList != null && appList.size() > 0) {
            list.addAll(appList);
            recyclerView.setVisibility(View.VISIBLE);
            emptyShowView.setVisibility(View.GONE);
            isFirst = false;
        } else if (isFirst) {
            recyclerView.setVisibility(View.GONE);
            emptyShowView.setVisibility(View.VISIBLE);
        }
        // Publishes the same list object the adapter renders, so later refills show through the
        // static field as well.
        CommonTitle.Circlelist = list;

        adapter.notifyDataSetChanged();
    }

    @Override
    public void getUserCircleList(List<AllCircleBean> appList) {

    }

    @Override
    public void onDelGroupSuccess(int position) {

    }

    @Override
    public void onSaveGroupSuccess(int position, String title) {

    }


    @Override
    public void onSaveGroupSuccessBySubmit() {

    }
}
