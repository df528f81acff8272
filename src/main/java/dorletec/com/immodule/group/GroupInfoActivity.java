/*
 * Shows a group chat's detail screen: member grid, name, notice, QR code, archiving, pinning,
 * do-not-disturb and nickname switches, and exit. initData raises progress, asks a permission
 * service whether the user holds a manager role, loads local settings through the presenter, and
 * then loads the member list, first from a SharedPreferences cache and then from the network;
 * onResume repeats the group info and member requests. Members land in mGroupList as the full
 * list, while mGroupMemberList is the adapter's visible list, rebuilt in place by getdata,
 * notifyData and the expand toggle with the same folding rule. The owner and isManager flags,
 * filled asynchronously by onGetGroupInfo and the permission callback, decide whether add and
 * remove tiles and edit rights appear. Pin and unpin requests finish through a UI event that races
 * a ten-second timer.
 */
package dorletec.com.immodule.group;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dorletec.com.immodule.CmeIM;
import dorletec.com.immodule.R;
import dorletec.com.immodule.activity.SingleGroupTongxunConfigActivity;
import dorletec.com.immodule.bean.ConversationBean;
import dorletec.com.immodule.chathistory.ChatHistorySearchActivity;
import dorletec.com.immodule.chathistory.bean.GetInfoBean;
import dorletec.com.immodule.group.adapter.MemberInfoAdapter;
import dorletec.com.immodule.group.contract.GroupInfoContract;
import dorletec.com.immodule.group.presenter.GroupInfoPresenter;
import dorletec.com.immodule.http.IMHttpUtils;
import dorletec.com.immodule.socket.response.OperateConvResponse;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.UpdateGroupNoticeInnerBean;
import com.zenvatra.corelib.db.GroupInfo;
import com.zenvatra.corelib.db.GroupMemberBean;
import com.zenvatra.corelib.db.GroupSettingTable;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.corelib.utils.router.RouteServiceManager;
import com.zenvatra.corelib.utils.router.provider.IPermissionService;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.top.SimpleMenuItemClickListener;
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils;
import com.zenvatra.coreuimodule.base.widget.CommonCheckBoxItem;
import com.zenvatra.coreuimodule.base.widget.CommonItem;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.ixdezo.zjscapp.analyze.AnalyzeEventUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 群聊信息
 */
@Route(path = "/IMModule/GroupInfoActivity")
public class GroupInfoActivity extends MyBaseRxActivity<GroupInfoPresenter> implements GroupInfoContract.IGroupInfoView, View.OnClickListener {
    /**
     * Stays null until ARouter injection in initView copies the "groupId" extra; every request,
     * cache key and local setting on this screen is keyed on it.
     */
    @Autowired
    public String groupId;
    private TextView tv_num;
    private CommonItem groupSetting;
    /**
     * Set from onGetGroupInfo; together with isManager it decides whether add and remove tiles
     * follow the members and whether name editing is allowed.
     */
    boolean owner = false;
    boolean isManager = false;
    private MemberInfoAdapter memberInfoAdapter;
    private TextView tvFile;
    private ImageView iv_imag;
    private RelativeLayout rlShowAll;
    private static final int GROUP_NAME_MAX_LENGTH = 10;//群名称最大长度
    private TextView tvNotice;//群公告
    private View rlFile;
    private TextView tv_all;
    /**
     * The adapter's visible list, possibly folded, with optional add and remove tiles at the end.
     */
    private List<GroupMemberBean> mGroupMemberList;
    private CommonItem mGroupName;//群名称
    private Subscription subscription;
    private CommonCheckBoxItem checkConvTop;//置顶
    private CommonCheckBoxItem checkMessageNoDisturb;//消息免打扰
    private CommonCheckBoxItem itemShowGroupNick;
    private String myNickName = "";
    private String name, notice;
    private String qrCode = "";
    private String imageUrl = "";
    private String tempCircleType = "";
    private String inviteSwitch = "";
    /**
     * The full converted member list from the latest cache or network load; the folded and
     * expanded views are both cut from it.
     */
    private List<GroupMemberBean> mGroupList = new ArrayList<>();//群成员list
    /**
     * True only while the grid shows every member; each rebuild from getdata or notifyData resets
     * it to false.
     */
    private boolean isexpanded = false;
    private String groupcode = "";

    private RelativeLayout group_qrcode;
    private String loginUrl = "";
    /**
     * A second progress indicator, separate from showProgress; dismissed by the member loading
     * paths and onDestroy.
     */
    private AlertDialog progressDialog = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_groupinfo;
    }

    @Override
    protected void initView() {
        // The title setup is wrapped so that a failure there cannot stop the rest of initView; any
        // exception is dropped.
        try {
            CommonTitle commonTitle = findViewById(R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {

        }
        // Must run before anything reads groupId, because the conversation scan and the adapter
        // constructor below both use the injected value.
        ARouter.getInstance().inject(this);
        final RecyclerView recyclerView = findViewById(R.id.member_recyclerview);
        visible(recyclerView);
        mGroupName = findViewById(R.id.group_name);
        tvNotice = findViewById(R.id.tv_notice);
        rlShowAll = findViewById(R.id.rl_show_all);
        tv_all = findViewById(R.id.tv_all);
        iv_imag = findViewById(R.id.iv_imag);
        groupSetting = findViewById(R.id.group_setting);
        rlFile = findViewById(R.id.rl_file);
        tvFile = findViewById(R.id.tv_file);
        tv_num = findViewById(R.id.tv_num);
        findViewById(R.id.iv_title_right).setOnClickListener(this);
        group_qrcode = findViewById(R.id.group_qrcode);
        group_qrcode.setOnClickListener(this);
        getCommonTitle().setSimpleMenuItemClickListener(
                new SimpleMenuItemClickListener() {

                    @Override
                    public void onBackClick() {
                        super.onBackClick();
                        GroupInfoActivity.this.onBackPressed();
                    }

                    @Override
                    public void onHomeClick() {
                        super.onHomeClick();
                        goMainActivity();
                    }
                }
        );
        // groupcode comes only from an optional extra and stays "" otherwise; the QR row is hidden
        // only when it equals "jfwhy".
        if (getIntent().hasExtra("groupcode")) {
            groupcode = getIntent().getStringExtra("groupcode");
        }
        if (!TextUtils.isEmpty(groupcode)) {
            if (TextUtils.equals(groupcode, "jfwhy")) {
                group_qrcode.setVisibility(View.GONE);
            } else {
                group_qrcode.setVisibility(View.VISIBLE);
            }
        } else {
            group_qrcode.setVisibility(View.VISIBLE);
        }
        checkMessageNoDisturb = findViewById(R.id.check_message_no_disturb);
        checkConvTop = findViewById(R.id.check_conv_top);
        itemShowGroupNick = findViewById(R.id.item_show_group_nick);
        // Scans every group conversation for the one whose target is groupId and derives
        // tempCircleType for the adapter. If several match, the last one wins; if none matches,
        // tempCircleType stays "". A match with an empty circle type yields "interior_circle".
        List<ConversationBean> allGroupConversation = CmeIM.getAllGroupConversation();
        for (int i = 0; i < allGroupConversation.size(); i++) {
            ConversationBean bean = allGroupConversation.get(i);
            if (TextUtils.equals(groupId, bean.getTargetId())) {
                if (!TextUtils.isEmpty(bean.getTempCircleType())) {
                    if (bean.getTempCircleType().equals("interior_circle")) {
                        tempCircleType = "interior_circle";
                    } else if (!TextUtils.isEmpty(bean.getTempCircleType()) && TextUtils.equals("without_circle", bean.getTempCircleType())) {
                        tempCircleType = "without_circle";
                    } else if (TextUtils.equals(bean.getTempCircleType(), "metagalaxyTemp") && !TextUtils.isEmpty(bean.getThreeLevel()) && bean.getThreeLevel().contains("1.") && TextUtils.isEmpty(bean.getLevelFour())
                            &&
                            !TextUtils.isEmpty(bean.getSessionName()) &&
                            !TextUtils.equals(bean.getSessionName(), "null")
                            ||
                            TextUtils.equals(bean.getTempCircleType(), "metagalaxyOrg") && !TextUtils.isEmpty(bean.getThreeLevel()) && TextUtils.equals("memberSalon", bean.getThreeLevel()) && TextUtils.isEmpty(bean.getLevelFour())
                            &&
                            !TextUtils.isEmpty(bean.getSessionName()) &&
                            !TextUtils.equals(bean.getSessionName(), "null")) {
                        // Reached when either grouped alternative holds: && binds tighter than ||,
                        // so each side of the || must pass all of its own checks, including a
                        // session name that is neither empty nor the text "null".
                        tempCircleType = "universePserson111";
                    } else if (TextUtils.equals(bean.getThreeLevel(), "beanVermicelli") &&
                            TextUtils.equals(bean.getOrgManageType(), "metagalaxy")
                            && !TextUtils.isEmpty(bean.getLevelFour())
                            &&
                            !TextUtils.isEmpty(bean.getSessionName()) &&
                            !TextUtils.equals(bean.getSessionName(), "null") && !TextUtils.isEmpty(bean.getOrgName()) && (bean.getOrgName().contains("保密") || bean.getOrgName().contains("窗口分享"))
                    ) {
                        // The enclosing condition guarantees the org name contains one of the two
                        // markers, so this picks between exactly two values, and the first marker
                        // wins when both appear.
                        if (bean.getOrgName().contains("保密")) {
                            tempCircleType = "bm_sxxz";
                        } else {
                            tempCircleType = "bm_ckfx";
                        }
                    } else {
                        // Any other non-empty circle type falls through to this default.
                        tempCircleType = "universePserson";
                    }
                } else {
                    tempCircleType = "interior_circle";
                }
            }
        }
        rlShowAll.setOnClickListener(this);
        // Five columns, so a folded list of 20 tiles fills four rows.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
        recyclerView.setLayoutManager(gridLayoutManager);
        mGroupMemberList = new ArrayList<>();
        // mGroupMemberList is handed to the adapter here and afterwards only cleared and refilled,
        // never reassigned, and each refill is followed by notifyDataSetChanged.
        recyclerView.setAdapter(memberInfoAdapter = new MemberInfoAdapter(this, mGroupMemberList, groupId, false, tempCircleType, groupcode));
        initViewClickListener();
        setSwipeBackEnable(true);
        // "jfwhy" always gets the business-circle label; for other groups it is used only when
        // CoreLib.groupType is non-empty and is none of the three group types.
        if (!TextUtils.isEmpty(groupcode) && TextUtils.equals(groupcode, "jfwhy")) {
            groupSetting.setLeftText("商圈管理");
        } else {
            if (!TextUtils.isEmpty(CoreLib.groupType)) {
                if (!TextUtils.equals(CoreLib.groupType, "orgCircle") && !TextUtils.equals(CoreLib.groupType, "manageCircle") && !TextUtils.equals(CoreLib.groupType, "tempCircle")) {
                    groupSetting.setLeftText("商圈管理");
                }
            }
        }

    }


    private void initViewClickListener() {
        // Each switch's handler decides for itself whether and when its check state flips.
        checkMessageNoDisturb.setOnCheckOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeMessageDisturb();
            }
        });
        checkConvTop.setOnCheckOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The pin box is not flipped here: an unchecked box sends a pin request and a
                // checked one an unpin. The outcome arrives as event_operate_conv_result in
                // onUiEvent, which flips the box, and startDelay reports failure if nothing
                // arrives within ten seconds.
                showProgress(getString(R.string.core_setting_ing));
                if (!checkConvTop.getCheckStatus()) {
                    CmeIM
                            .getInstance()
                            .getConversationManager()
                            .stickyConversation(groupId, "5");
                } else {
                    CmeIM
                            .getInstance()
                            .getConversationManager()
                            .unStickyConversation(groupId, "5");
                }
                startDelay();
            }
        });

        itemShowGroupNick.setOnCheckOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the other two switches, this one flips at once, then stores the new state
                // and posts event_group_change_nickname.
                itemShowGroupNick.switchCheckStatus();
                CmeIM.setGroupShowNickname(groupId, itemShowGroupNick.getCheckStatus());
                new UIEvent("event_group_change_nickname").post();
            }
        });
    }

    @Override
    protected void initData() {
        // Two indicators are raised here. progressDialog stays up until cached or fetched members
        // are shown, or the member request fails or returns none.
        showProgress();
        //查询当前用户在群内是否为群主或管理员
        IPermissionService service = (IPermissionService) RouteServiceManager.provide("/IMModule/IMModuleRollUserPermissionService");
        // With no permission service registered, isManager keeps its false default.
        if (service != null) {
            List<String> roles = new ArrayList<>();
            roles.add("6");
            roles.add("5");
            roles.add("4");
            roles.add("3");
            service.getGroupConfigRollPermission(true, groupId, roles, new IPermissionService.IPermissionCallBack() {
                @Override
                public void isRollPermission(boolean ismanager) {
                    // When members are already shown and the role answer changed, the grid is
                    // rebuilt so the add and remove tiles follow the new flag; otherwise the flag
                    // is only stored and the next list build reads it.
                    if (mGroupMemberList != null && mGroupMemberList.size() > 0) {
                        if (isManager == ismanager) {
                            isManager = ismanager;
                        } else {
                            isManager = ismanager;
                            //成员列表已显示，按新权限刷新
                            notifyData();
                        }
                    } else {
                        isManager = ismanager;
                    }
                }
            });
        }

        progressDialog = CommonDialogUtils.getProgressDialog(this);
        progressDialog.show();
        // Local pin, do-not-disturb and nickname state arrive in onGetLocalGroupSetting.
        mPresenter.getLocalGroupSetting(groupId);
        getNewGroupInfo(groupId);
    }

    /**
     * Rebuilds the folded view from mGroupList after owner or isManager changes. It does nothing
     * while the visible list is empty; otherwise it collapses the grid even if it was expanded.
     */
    public void notifyData() {
        if (mGroupMemberList != null && mGroupMemberList.size() > 0) {
            isexpanded = false;
            mGroupMemberList.clear();
            tv_all.setText("查看更多群成员");
            Glide.with(GroupInfoActivity.this).load(R.drawable.duihua_right_bottom).into(iv_imag);
            if (mGroupList != null && mGroupList.size() > 0) {
                List<GroupMemberBean> muList = new ArrayList<>();
                //不少于19位就折叠起来
                if (mGroupList.size() >= 19) {
                    if (owner || isManager) {
                        // Owners and managers see the first 18 members plus the add and remove
                        // tiles, 20 tiles in all.
                        muList.addAll(mGroupList.subList(0, 18));
                    } else {
                        // Others see the first 20 members when there are at least 20, and the
                        // bound of 20 is then in range; with exactly 19 the sublist ends at 19, so
                        // all of them show. Example: 25 members gives 20 tiles, 19 members gives
                        // 19.
                        muList.addAll(mGroupList.subList(0, mGroupList.size() != 19 ? 20 : 19));
                    }
                } else {
                    muList.addAll(mGroupList);
                }
                if (owner || isManager) {
                    // Action tiles always go after the members.
                    muList.add(GroupMemberBean.getAddBean());
                    muList.add(GroupMemberBean.getDelBean());
                }
                mGroupMemberList.addAll(muList);
            }
            memberInfoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onUiEvent(UIEvent uiEvent) {
        super.onUiEvent(uiEvent);
        switch (uiEvent.getEvent()) {
            case "event_update_group_info":
                // Another screen changed the group, so group info and members are reloaded.
                mPresenter.getGroupInfo(groupId);
                getNewGroupInfo(groupId);
                break;
            case "event_operate_conv_result":
                // The result beat the ten-second timer, so the timer is cancelled before it can
                // report failure.
                if (subscription != null) {
                    subscription.unsubscribe();
                }
                hideProgress();
                if (uiEvent.getBundle() != null) {
                    OperateConvResponse.DataBodyBean dataBodyBean = (OperateConvResponse.DataBodyBean) uiEvent.getBundle().getSerializable("dataBean");
                    if (dataBodyBean != null) {
                        if (dataBodyBean.isStatus()) {
                            if (TextUtils.equals(dataBodyBean.getOptType(), "1") || TextUtils.equals(dataBodyBean.getOptType(), "2")) {
                                // The new top state is the inverse of the box as read before
                                // switchCheckStatus, so these two lines must stay in this order.
                                // Other opt types and failed results leave the box unchanged.
                                CmeIM.setGroupTop(groupId, !checkConvTop.getCheckStatus());
                                checkConvTop.switchCheckStatus();
                            }
                        }
                    }
                }
                break;
            case "event_change_message_show_position":
                // Only events whose message is this groupId are handled; the two flags go to the
                // presenter's settings cache.
                if (TextUtils.equals(uiEvent.getMessage(), groupId)) {
                    Bundle bundle = uiEvent.getBundle();
                    if (bundle != null) {
                        boolean type2 = bundle.getBoolean("type2");
                        boolean type3 = bundle.getBoolean("type3");
                        mPresenter.updateGroupSettingCache(groupId, type2, type3);
                    }
                }
                break;
            case "event_single_chat":
                // event_single_chat closes this screen.
                finish();
                break;
        }
    }

    /**
     * 先显示缓存的群成员，再从网络刷新
     */
    public void getNewGroupInfo(String groupId) {
        // The cache key joins the current app ID, a fixed tag and groupId, keeping apps and groups
        // apart; the same key is written below after a successful non-empty fetch.
        String records = SharedPreferencesUtil.getInstance().get(CoreLib.getCurrentAppID() + "getNewGroupInfo" + groupId);
        if (!TextUtils.isEmpty(records)) {
            List<GroupInfo> conversationList = GsonUtils.parseJsonArrayWithGson(records, GroupInfo.class);
            if (conversationList != null && conversationList.size() > 0) {
                // The cached list is shown straight away and closes the progress dialog; a
                // non-empty network result then replaces it.
                getdata(conversationList);
            }
        }
        IMHttpUtils.getNewGroupInfo(groupId).compose(bind()).subscribe(new MySubscribe<BaseModule<List<GroupInfo>>>() {
            @Override
            public void onNext(final BaseModule<List<GroupInfo>> baseModule) {
                if (baseModule.isSuccess()) {
                    // Only a non-empty result overwrites the cache. An empty or failed response
                    // keeps whatever list is already shown, closes the dialog and hides the
                    // expand row.
                    if (baseModule.getData() != null && baseModule.getData().size() > 0) {
                        SharedPreferencesUtil.getInstance().saveJson(CoreLib.getCurrentAppID() + "getNewGroupInfo" + groupId, baseModule.getData());
                        getdata(baseModule.getData());
                    } else {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        tv_num.setVisibility(View.VISIBLE);
                        rlShowAll.setVisibility(View.GONE);
                    }
                } else {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    tv_num.setVisibility(View.VISIBLE);
                    rlShowAll.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // Errors end the same way as an empty response: dialog closed, count row visible,
                // expand row hidden.
                super.onError(throwable);
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                tv_num.setVisibility(View.VISIBLE);
                rlShowAll.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Turns server GroupInfo rows into GroupMemberBean items, replacing empty string fields with
     * "" and copying createTime unchanged, then rebuilds both lists and the count label. It
     * dismisses progressDialog when it is set and collapses the grid.
     */
    private void getdata(List<GroupInfo> data) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        List<GroupMemberBean> groupMemberBeans = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            GroupInfo groupInfo = data.get(i);
            GroupMemberBean bean = new GroupMemberBean();
            bean.setCircleId(TextUtils.isEmpty(groupInfo.getCircleId()) ? "" : groupInfo.getCircleId());
            bean.setUserId(TextUtils.isEmpty(groupInfo.getUserId()) ? "" : groupInfo.getUserId());
            bean.setIsMaster(TextUtils.isEmpty(groupInfo.getIsMaster()) ? "" : groupInfo.getIsMaster());
            bean.setUserNick(TextUtils.isEmpty(groupInfo.getUserNick()) ? "" : groupInfo.getUserNick());
            bean.setStatus(TextUtils.isEmpty(groupInfo.getStatus()) ? "" : groupInfo.getStatus());
            bean.setCreateTime(groupInfo.getCreateTime());
            bean.setAvatar(TextUtils.isEmpty(groupInfo.getAvatar()) ? "" : groupInfo.getAvatar());
            bean.setTrueName(TextUtils.isEmpty(groupInfo.getTrueName()) ? "" : groupInfo.getTrueName());
            groupMemberBeans.add(bean);
        }
        // Both lists are rebuilt from scratch, so repeated calls, such as cache and then network,
        // do not duplicate members.
        isexpanded = false;
        mGroupMemberList.clear();
        mGroupList.clear();
        if (groupMemberBeans.size() > 0) {
            mGroupList.addAll(groupMemberBeans);
            LogUtils.i(groupMemberBeans.toString());
            List<GroupMemberBean> muList = new ArrayList<>();
            //不少于19位就折叠起来
            if (groupMemberBeans.size() >= 19) {
                // With 19 or more members the expand row shows and the grid folds; below 19 the
                // row hides and every member shows.
                rlShowAll.setVisibility(View.VISIBLE);
                tv_all.setText("查看更多群成员");
                Glide.with(GroupInfoActivity.this).load(R.drawable.duihua_right_bottom).into(iv_imag);
                if (owner || isManager) {
                    muList.addAll(groupMemberBeans.subList(0, 18));
                } else {
                    muList.addAll(groupMemberBeans.subList(0, groupMemberBeans.size() != 19 ? 20 : 19));
                }
            } else {
                rlShowAll.setVisibility(View.GONE);
                muList.addAll(groupMemberBeans);
            }
            tv_num.setVisibility(View.VISIBLE);
            // The count reflects the full list, not the folded one: with 25 members it reads 25
            // although 20 tiles show. The business-circle wording is used only for a non-empty
            // groupType outside the three group types.
            if (!TextUtils.isEmpty(CoreLib.groupType)) {
                if (TextUtils.equals(CoreLib.groupType, "orgCircle") || TextUtils.equals(CoreLib.groupType, "manageCircle") || TextUtils.equals(CoreLib.groupType, "tempCircle")) {
                    tv_num.setText("群成员" + groupMemberBeans.size() + "人");
                } else {
                    tv_num.setText("商圈成员" + groupMemberBeans.size() + "人");
                }
            } else {
                tv_num.setText("群成员" + groupMemberBeans.size() + "人");
            }
            if (owner || isManager) {
                muList.add(GroupMemberBean.getAddBean());
                muList.add(GroupMemberBean.getDelBean());
            }
            mGroupMemberList.addAll(muList);
        } else {
            // An empty converted list hides the count and leaves the grid empty.
            tv_num.setVisibility(View.GONE);
        }
        memberInfoAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetGroupInfo(GroupInfo.GroupInfoBean groupInfoBean, GroupMemberBean myGroupMember, boolean isOwnerJICE, String myGroupNick) {
        imageUrl = groupInfoBean.getAvatar();
        // owner is set before the rebuild so that the add and remove tiles reflect it.
        owner = isOwnerJICE;
        // When isManager is already true, the tiles are already present, so the rebuild is
        // skipped.
        if (!this.isManager) {
            notifyData();
        }
        // The adapter's owner flag ends up true for owners and for managers.
        memberInfoAdapter.setOwner(isOwnerJICE);
        if (this.isManager) {
            memberInfoAdapter.setOwner(true);
        }
        // inviteSwitch must stay non-null because getInviteSwitchState switches on it, and a
        // switch on a null String throws NullPointerException.
        inviteSwitch = TextUtils.isEmpty(groupInfoBean.getInviteSwitch()) ? "" : groupInfoBean.getInviteSwitch();
        //群邀请控制及生成群邀请二维码
        memberInfoAdapter.setInviteSwitch(getInviteSwitchState());
        // The local invite-confirm setting is written only when the server sent a value.
        if (!TextUtils.isEmpty(inviteSwitch)) {
            CmeIM.setGroupInviteConfirm(groupId, getInviteSwitchState());
        }

        int memberNum = groupInfoBean.getMemberNum();
        getCommonTitle().setTitleCenter(getString(R.string.group_info) + "(" + memberNum + ")");
        // The expand row can also be shown from the server's member count, independent of the list
        // built in getdata.
        if (groupInfoBean.getMemberNum() >= 20) {
            rlShowAll.setVisibility(View.VISIBLE);
        }
        name = TextUtils.isEmpty(groupInfoBean.getName()) ? "" : groupInfoBean.getName();
        if (name.length() > 10) {
            name = name.substring(0, GROUP_NAME_MAX_LENGTH - 1);
        }
        mGroupName.setRightText(name);
        notice = !TextUtils.isEmpty(groupInfoBean.getAnnouncement()) ? groupInfoBean.getAnnouncement() : "";
        myNickName = myGroupNick;
        if (!TextUtils.isEmpty(groupInfoBean.getAnnouncement())) {
            tvNotice.setVisibility(View.VISIBLE);
            tvNotice.setText(groupInfoBean.getAnnouncement());
        } else {
            tvNotice.setVisibility(View.GONE);
        }
        qrCode = groupInfoBean.getQrCode();
        // Without the user's own member record, the do-not-disturb box keeps its local state; a
        // disturbed member gets tips turned off.
        if (myGroupMember != null) {
            boolean disturbed = myGroupMember.getDisturbed();
            CmeIM.setGroupShowTip(groupId, !disturbed);
            checkMessageNoDisturb.setCheckStatus(disturbed);
        }
    }


    @Override
    public void exitGroupSuccess() {
        hideProgress();
        // friendId is set and event_quit_group is posted with groupId before the screen closes.
        CoreLib.friendId = groupId;
        new UIEvent("event_quit_group").setMessage(groupId).post();
        finish();


    }

    @Override
    public void onGetMemberList(List<GroupMemberBean> beans) {

    }

    @Override
    public void onGetGroupSetting(GroupInfo result) {
        if (result != null) {
            CmeIM.updateLocalConvShowSetting(groupId, result.getMsgset1(), result.getMsgset2(), result.getMsgset3());
            // Once the group is archived, the label switches and the archive button is disabled,
            // so archiving can only be requested while the group is not yet archived.
            if (result.isCircleFiles()) {
                tvFile.setText(getShowText(getString(R.string.file_ed), "yiguidang"));
            } else {
                tvFile.setText(getShowText(getString(R.string.confirm_file), "quedingguidang"));
            }
            tvFile.setEnabled(!result.isCircleFiles());
        }
    }

    @Override
    public void onGetLocalGroupSetting(GroupSettingTable table) {
        if (table != null) {
            // The do-not-disturb box is the inverse of the stored show-tip flag.
            checkConvTop.setCheckStatus(table.getIsTop());
            checkMessageNoDisturb.setCheckStatus(!table.getIsShowTip());
        }
        if (table != null) {
            itemShowGroupNick.setCheckStatus(table.getIsShowNickname());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a pending pin timeout so it cannot fire after the screen is gone, and closes the
        // progress dialog if it is still up.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected GroupInfoPresenter createPresenter() {
        return new GroupInfoPresenter();
    }


    /**
     * Each call cancels and replaces subscription, so only one timer is pending for the result
     * event or onDestroy to cancel.
     */
    private void startDelay() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        // Fires once, ten seconds later, on the main thread; it reports failure and hides progress
        // but leaves the pin box unchanged.
        subscription = Observable.timer(10, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscribe<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        showError(getString(R.string.setting_failed_please_retry_later));
                        hideProgress();
                    }
                });
    }

    @Override
    public void onClick(View view) {
        // This intent is used only by the group-name branch.
        Intent intent = new Intent(this, EditGroupInfoActivity.class);
        int id = view.getId();
        if (id == R.id.group_name) {
            // Only owners and managers may open the name editor, which receives the group id, the
            // current name and the invite switch.
            if (isManager || owner) {
                intent.putExtra("groupid", groupId);
                intent.putExtra("content", name);
                intent.putExtra("invite_switch", inviteSwitch);
                startActivity(intent);
                AnalyzeEventUtils.postEvent(this, "im_group_name");
            } else {
                UiUtil.showToast("群主和管理员可以修改群名称");
            }
        } else if (id == R.id.group_qrcode) {
            // The share path carries qrCode as its groupId parameter; the invite state, avatar and
            // name go to the dialog.
            String qrUrl = "circle/front/share/jc-tip?groupId=" + qrCode;
            CommonDialogUtils.showQRDialog(this, "1", getInviteSwitchState(), imageUrl, name, qrUrl);
            AnalyzeEventUtils.postEvent(this, "im_group_qrcode");
        } else if (id == R.id.group_notice) {
            Intent noticeIntent = new Intent(this, GroupNoticeListActivity.class);
            UpdateGroupNoticeInnerBean bean = new UpdateGroupNoticeInnerBean(owner, groupId, name);
            // Managers are passed to the notice list as owners.
            if (isManager) {
                bean.setIsowner(true);
            }
            noticeIntent.putExtra("key_from_bean", bean);
            noticeIntent.putExtra("KEY_GROUP_ID", groupId);
            startActivity(noticeIntent);
            AnalyzeEventUtils.postEvent(this, "im_group_notice");
        } else if (id == R.id.btn_quit) {
            showConfirmExitGroupDialog();
        } else if (id == R.id.group_search_history) {
            ChatHistorySearchActivity.startActivity(this, groupId, name, String.valueOf(5));
        } else if (id == R.id.rl_show_all) {
            // Collapse rebuilds the same folded list as notifyData and getdata.
            if (isexpanded) {
                isexpanded = false;
                mGroupMemberList.clear();
                tv_all.setText("查看更多群成员");
                Glide.with(GroupInfoActivity.this).load(R.drawable.duihua_right_bottom).into(iv_imag);
                if (mGroupList != null && mGroupList.size() > 0) {
                    List<GroupMemberBean> muList = new ArrayList<>();
                    //不少于19位就折叠起来
                    if (mGroupList.size() >= 19) {
                        if (owner || isManager) {
                            muList.addAll(mGroupList.subList(0, 18));
                        } else {
                            muList.addAll(mGroupList.subList(0, mGroupList.size() != 19 ? 20 : 19));
                        }
                    } else {
                        muList.addAll(mGroupList);
                    }
                    if (owner || isManager) {
                        muList.add(GroupMemberBean.getAddBean());
                        muList.add(GroupMemberBean.getDelBean());
                    }
                    mGroupMemberList.addAll(muList);
                }
                memberInfoAdapter.notifyDataSetChanged();
            } else {
                // Expand shows every member, followed by the add and remove tiles for owners and
                // managers; with no members loaded, only the label and arrow change.
                isexpanded = true;
                tv_all.setText("收起群成员");
                Glide.with(GroupInfoActivity.this).load(R.drawable.arrow_up_close).into(iv_imag);
                if (mGroupList != null && mGroupList.size() > 0) {
                    mGroupMemberList.clear();
                    mGroupMemberList.addAll(mGroupList);
                    if (owner || isManager) {
                        mGroupMemberList.add(GroupMemberBean.getAddBean());
                        mGroupMemberList.add(GroupMemberBean.getDelBean());
                    }
                    memberInfoAdapter.notifyDataSetChanged();
                }
            }
        } else if (id == R.id.group_setting) {
            Intent intent1 = new Intent(this, GroupSettingActivity.class);
            intent1.putExtra("group_id", groupId);
            // The settings screen gets the role flags as currently known, so both are false if
            // neither role result has arrived yet.
            intent1.putExtra("is_manager", isManager);
            intent1.putExtra("is_owner", owner);
            intent1.putExtra("notice", notice);
            intent1.putExtra("name", name);
            intent1.putExtra("groupcode", groupcode);
            startActivity(intent1);
            AnalyzeEventUtils.postEvent(this, "im_group_manager");
        } else if (id == R.id.tv_file) {
            showConfirmFileDialog();
        } else if (id == R.id.group_message_config) {
            SingleGroupTongxunConfigActivity.startActivity(this, groupId);
        } else if (id != R.id.iv_title_right && id == R.id.item_im_complaint) {//投诉
            ARouterUtils.getCoreUIARouterUtils().goSimpleWebActivity(CoreLib.getTransferFullUrl(CoreLib.getBaseUrl() + "/caasid/complaint/complaint_form?yType=app"));
        }
    }

    private void changeMessageDisturb() {
        // isChecked is the box state before this click. The request sends "0" when do-not-disturb
        // is on and "1" when it is off, together with the current nickname; the tip setting is
        // stored and the box flipped only on success, so a failure leaves both as they were.
        final boolean isChecked = checkMessageNoDisturb.getCheckStatus();
        IMHttpUtils.editNicknameInGroup(groupId, myNickName, isChecked ? "0" : "1").compose(bind()).subscribe(new MySubscribe<BaseModule>() {
            @Override
            public void onNext(final BaseModule baseModule) {
                if (baseModule.isSuccess()) {
                    CmeIM.setGroupShowTip(groupId, isChecked);
                    checkMessageNoDisturb.setCheckStatus(!isChecked);
                }
            }
        });
    }

    private void showConfirmExitGroupDialog() {
        final String text = getShowText(getString(R.string.im_group_confirm_exit), "qdscbtcq");
        CommonDialogUtils.showConfirmDialog(this, getShowText(getString(R.string.cancel), "quxiao"), getShowText(getString(R.string.finish), "queren"), text, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For "jfwhy" groups, the current user is removed through setDelFriend2 without a
                // progress indicator; other groups show progress, which exitGroupSuccess hides,
                // and call quitGroup.
                if (!TextUtils.isEmpty(groupcode) && TextUtils.equals(groupcode, "jfwhy")) {
                    mPresenter.setDelFriend2(groupId, CoreLib.getCurrentUserId(), GroupInfoActivity.this);
                } else {
                    CoreLib.friendId = groupId;
                    showProgress();
                    mPresenter.quitGroup(groupId);
                    //退出群聊
                    AnalyzeEventUtils.postEvent(GroupInfoActivity.this, "im_exit_group");
                }

            }
        });
    }


    private void showConfirmFileDialog() {
        String defaultRes = getString(R.string.group_confirm_file_tip);
        String fileText = defaultRes;
        // The localized prompt is used only when both page strings are present; otherwise the
        // default resource text is shown.
        if (pageLanguageMap != null && !TextUtils.isEmpty(pageLanguageMap.get("quedingguidangma"))
                && !TextUtils.isEmpty(pageLanguageMap.get("ydkqgdgnzbnqxgd"))) {
            fileText = pageLanguageMap.get("quedingguidangma") + "?\n" + pageLanguageMap.get("ydkqgdgnzbnqxgd");
        }

        CommonDialogUtils.showConfirmDialog(this, fileText, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editGroupFiles();
            }
        });
    }

    private void editGroupFiles() {
        // Sends archive flag "1"; on success the button is disabled and relabelled as
        // onGetGroupSetting does for an archived group, and a failure changes nothing.
        IMHttpUtils.editGroupFiles(groupId, "1").compose(bind()).subscribe(new MySubscribe<BaseModule>() {
            @Override
            public void onNext(final BaseModule baseModule) {
                if (baseModule.isSuccess()) {
                    tvFile.setEnabled(false);
                    tvFile.setText(getShowText(getString(R.string.file_ed), "yiguidang"));
                }
            }
        });
    }

    /**
     * Only "1" and "3" count as on; "" and every other value are off.
     */
    private boolean getInviteSwitchState() {
        switch (inviteSwitch) {
            case "3":
            case "1":
                return true;
        }
        return false;
    }

    @Override
    protected void onClickTopMenuFinish() {
        super.onClickTopMenuFinish();
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume refreshes group info, members and the transmit URL; nothing is requested
        // while groupId is empty.
        if (!TextUtils.isEmpty(groupId)) {
            mPresenter.getGroupInfo(groupId);
            getNewGroupInfo(groupId);
            requestCpsqUrl(groupId);
        }
    }

    /**
     * Stores the transmit URL and hands it to the adapter only when the response succeeds with a
     * non-empty URL; otherwise the previous value stays.
     */
    public void requestCpsqUrl(String groupid) {

        IMHttpUtils.meetinggetInfo(groupid).compose(bind()).subscribe(new MySubscribe<BaseModule<GetInfoBean>>() {

            @Override
            public void onNext(final BaseModule<GetInfoBean> baseModule) {
                if (baseModule.isSuccess()) {
                    if (baseModule.getData() != null && !TextUtils.isEmpty(baseModule.getData().getTransmitUrl())) {
                        loginUrl = baseModule.getData().getTransmitUrl();
                        memberInfoAdapter.setloginUrl(loginUrl);
                    }
                }
            }

        });

    }
}
