/*
 * Lists the members of the organization whose id arrives under KEY_PID. initData asks the
 * presenter for the members, and onGetOrganizationInfoList fills the rows and the list of member
 * user ids. Tapping a row opens that user's friend info. The add icon opens a popup with "添加"
 * only, and a long press opens one with "添加" and "删除". Either choice first checks the user's
 * permission through a routed service, then opens the add/delete screen with isSave set to true
 * for add or false for delete, together with pId and the member ids. A UI event "event_org_list"
 * runs initData again, which reloads the list.
 */
package com.zenvatra.coreuimodule.base.infinitude;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.zenvatra.corelib.bean.OrganizationInfo;
import com.zenvatra.corelib.bean.TopRightContentBean;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.secret.CoreConstant;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.corelib.utils.router.RouteServiceManager;
import com.zenvatra.corelib.utils.router.provider.IPermissionService;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.adapter.OrganizationInfoAdapter;
import com.zenvatra.coreuimodule.base.infinitude.contract.IOrganizationInfoContract;
import com.zenvatra.coreuimodule.base.infinitude.presenter.OrganizeInfoPresenter;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.common.coreuimodule.R;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class OrganizeInfoActivity extends MyBaseRxActivity<OrganizeInfoPresenter> implements IOrganizationInfoContract.IView, MultiItemTypeAdapter.OnItemClickListener, View.OnClickListener {

    public static final String KEY_PID = "key_pid";

    private List<OrganizationInfo> list;

    private OrganizationInfoAdapter adapter;

    private String pId;

    /**
     * User ids of the rows now shown, rebuilt after each load and passed to the add/delete screen.
     */
    private ArrayList<String> members;

    boolean isSave;

    /**
     * Chooses which popup items appear; set just before each showRightPopupWindow call.
     */
    private boolean isLongClick;

    public static void startPage(Activity activity, String pId) {
        Intent intent = new Intent(activity, OrganizeInfoActivity.class);
        intent.putExtra(KEY_PID, pId);
        activity.startActivity(intent);


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_layout_title_and_recycleview;
    }

    @Override
    protected void initView() {
        try {
            CommonTitle commonTitle = findViewById(R.id.commonTitle);
            // Failures while setting up the title's left-icon window are ignored, so the rest of
            // the screen still loads.
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {
        }
        ImageView eventImage = findViewById(R.id.iv_title_right);
        eventImage.setVisibility(View.VISIBLE);
        eventImage.setImageResource(R.drawable.icon_add);
        eventImage.setOnClickListener(this);

        list = new ArrayList<>();
        members = new ArrayList<>();
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OrganizationInfoAdapter(this, list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

    }

    @Override
    protected void initData() {
        super.initData();
        setTitleCenter("人员信息");

        // Null if the Intent did not carry KEY_PID; the value goes straight to the presenter.
        pId = getIntent().getStringExtra(KEY_PID);
        //设置默认的分组id/或点击组织架构传过来的组织id
        mPresenter.onGetOrganizationInfo(pId);
    }

    @Override
    protected OrganizeInfoPresenter createPresenter() {
        return new OrganizeInfoPresenter();
    }


    @Override
    public void onUiEvent(UIEvent msg) {
        super.onUiEvent(msg);
        switch (msg.getEvent()) {
            case "event_org_list":
                // Reloading also calls super.initData again and resets the title.
                initData();
                break;
        }
    }

    @Override
    public void onGetOrganizationInfoList(List<OrganizationInfo> organizationInfos) {
        // A null result leaves the current rows as they are.
        if (organizationInfos != null) {
            list.clear();
            list.addAll(organizationInfos);
        }
        // The id list is rebuilt from the rows even when the result was null, so it always matches
        // what is on screen.
        members.clear();
        for (OrganizationInfo organizationInfo : list){
            members.add(organizationInfo.getUserId());
        }
        adapter.notifyDataSetChanged();
    }


    //点击item事件
    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        //跳转好友信息界面
        ARouterUtils.getFriendARouter().goFriendInfoActivity(list.get(position).getUserId());
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // The long-pressed position is not used; both popups work on the whole group.
        isLongClick = true;
        showRightPopupWindow();
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_title_right) {
            //添加
            isLongClick = false;
            showRightPopupWindow();
        }
    }


    private void showRightPopupWindow() {
        ArrayList<TopRightContentBean> data = new ArrayList<>();
        if (isLongClick) {
            data.add(new TopRightContentBean("添加"));
            data.add(new TopRightContentBean("删除"));
        } else {
            data.add(new TopRightContentBean("添加"));
        }

        TopRightListDialogFragment fragment = TopRightListDialogFragment.newFragment(data, "10");
        fragment.show(getSupportFragmentManager(), "");
        fragment.setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
            @Override
            public void onLeftItemClick(int position, String rightKey) {
                // The permission service is looked up by route path on each choice. If the lookup
                // returns null, the choice does nothing.
                IPermissionService mPermissionService = (IPermissionService) RouteServiceManager.provide("/IMModule/IMModuleRollUserPermissionService");

                switch (rightKey) {
                    case "添加":
                        if (mPermissionService != null) {
                            mPermissionService.getUserRollPermission(CoreConstant.RightKeyTypes.rightKeyAppId, new IPermissionService.IPermissionCallBack() {
                                @Override
                                public void isRollPermission(boolean flag) {
                                    // The progress indicator is hidden whatever the result, before
                                    // either navigating or showing the permission error.
                                    hideProgress();
                                    if (flag) {
                                        isSave = true;
                                        ARouterUtils.getFriendARouter().goOrganizationPeopleAddOrDelActivity(isSave, pId, members);
                                    } else {
                                        showError(getString(R.string.CoreLibModule_error_roll_rightkey));
                                    }

                                }
                            });
                        }
                        break;
                    case "删除":
                        if (mPermissionService != null) {
                            mPermissionService.getUserRollPermission(CoreConstant.RightKeyTypes.rightKeyAppId, new IPermissionService.IPermissionCallBack() {
                                @Override
                                public void isRollPermission(boolean flag) {
                                    hideProgress();
                                    if (flag) {
                                        // false tells the add/delete screen to delete, and the
                                        // same member list is sent as for adding.
                                        isSave = false;
                                        ARouterUtils.getFriendARouter().goOrganizationPeopleAddOrDelActivity(isSave, pId, members);
                                    } else {
                                        showError(getString(R.string.CoreLibModule_error_roll_rightkey));
                                    }

                                }
                            });
                        }
                        break;

                }

            }
        });
    }
}
