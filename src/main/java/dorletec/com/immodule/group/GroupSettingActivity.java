/*
 * Shows and edits the settings of one group, whose id and texts come from intent extras. Some
 * describe values make the screen only open a sub-screen, and for all but the owner transfer it
 * then finishes. Each guarded action (invite confirmation, owner transfer, type change,
 * dissolving) first asks the IPermissionService provider about a list of role ids and runs only
 * when it answers true. The invite switch goes out through the presenter; its success callback
 * onSetGroupSetting flips the box and posts an update event, and onUiEvent answers that event by
 * reloading the group info. Labels are set in initData by group kind, and the language constants
 * can later overwrite some of them.
 */
package dorletec.com.immodule.group;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import dorletec.com.immodule.CmeIM;
import dorletec.com.immodule.R;
import dorletec.com.immodule.bean.SearchGroupNewsNoReceiveBean;
import dorletec.com.immodule.group.contract.IGroupNewsReceiveContract;
import dorletec.com.immodule.group.contract.IGroupSettingContract;
import dorletec.com.immodule.group.presenter.GroupSettingPresenter;
import dorletec.com.immodule.http.IMHttpUtils;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.db.GroupInfo;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.corelib.utils.router.RouteServiceManager;
import com.zenvatra.corelib.utils.router.provider.IPermissionService;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.top.SimpleMenuItemClickListener;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils;
import com.zenvatra.coreuimodule.base.widget.CommonCheckBoxItem;
import com.zenvatra.coreuimodule.base.widget.CommonItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

/**
 * Registered under this router path, so other modules can open the screen through ARouter without
 * referencing the class.
 */
@Route(path = "/IMModule/GroupSettingActivity")
public class GroupSettingActivity extends MyBaseRxActivity<GroupSettingPresenter> implements IGroupSettingContract.IView, View.OnClickListener, IGroupNewsReceiveContract.IView {

    /**
     * Keys for the intent extras read in initView; callers must use the same strings.
     */
    public static final String GROUP_ID = "group_id";
    public static final String NOTICE = "notice";
    public static final String NAME = "name";
    public static final String DESCRIBE = "describe";
    /**
     * Read with a default of true, so a caller that omits it is treated as the owner.
     */
    public static final String IS_OWNER = "is_owner";
    /**
     * Read with a default of false when the extra is absent.
     */
    public static final String IS_MANAGER = "is_manager";

    private String notice = "";

    private TextView btn_quit;

    private CommonCheckBoxItem check_group_invest;
    private CommonItem item_group_type;
    /**
     * These strings start empty and stay empty when their extra is absent, so comparisons and
     * requests get an empty string rather than the field's default null.
     */
    private String group_id="";
    private String name="";
    private String describe="";
    private String groupcode = "";
    /**
     * Holds "2" or "3", set just before each submission from the box's state at tap time.
     */
    private String inviteSwitch;
    private CommonCheckBoxItem checkGroupInvest;
    private View ll_manager_no_show;
    /**
     * Owner-transfer item; it is wired to goAssignment through the onClick dispatch.
     */
    private CommonItem item_group_owner_setting; //群主转让
    private boolean isOwner;
    private boolean isManager;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_setting;
    }

    @Override
    protected void initView() {
        findViewById(R.id.iv_title_left).setOnClickListener(this);
        findViewById(R.id.iv_title_right).setOnClickListener(this);
        btn_quit = (TextView) findViewById(R.id.btn_quit);

        item_group_type = (CommonItem) findViewById(R.id.item_group_type);
        check_group_invest = (CommonCheckBoxItem) findViewById(R.id.check_group_invest);
        btn_quit.setOnClickListener(this);
        item_group_type.setOnClickListener(this);
        check_group_invest.setOnClickListener(this);
        // Back runs the normal back handling; home leaves this module for the main activity.
        getCommonTitle().setSimpleMenuItemClickListener(new SimpleMenuItemClickListener(){
            @Override
            public void onBackClick() {
                super.onBackClick();
                onBackPressed();
            }

            @Override
            public void onHomeClick() {
                super.onHomeClick();
                ARouterUtils.getMainARouter().goMainActivity(GroupSettingActivity.this);
            }
        });
        checkGroupInvest=findViewById(R.id.check_group_invest);
        ll_manager_no_show= findViewById(R.id.ll_manager_no_show);
        // The older screen's box (contacts/GroupSettingActivity) in the shared layout stays hidden.
        gone(findViewById(R.id.cb_group_invest));
        item_group_owner_setting = (CommonItem) findViewById(R.id.item_group_owner_setting);
        if (getIntent().hasExtra(GROUP_ID)) {
            group_id = getIntent().getStringExtra(GROUP_ID);
        }
        if (getIntent().hasExtra(NOTICE)) {
            notice = getIntent().getStringExtra(NOTICE);
        }
        if (getIntent().hasExtra(NAME)) {
            name = getIntent().getStringExtra(NAME);
        }
        if (getIntent().hasExtra(DESCRIBE)) {
            describe = getIntent().getStringExtra(DESCRIBE);
        }

        // Read with a literal key rather than a constant. The value "jfwhy" switches labels in
        // initData and the success toast in setDeleteGroup.
        if(getIntent().hasExtra("groupcode")){
            groupcode=getIntent().getStringExtra("groupcode");
        }
        // The describe extra alone decides whether the manager section is shown: one value hides
        // it and every other value shows it.
        if(TextUtils.equals("tx_qunliaoyaoqingqueren",describe)){
            gone(ll_manager_no_show);
        }else {
            visible(ll_manager_no_show);
        }
        isOwner = getIntent().getBooleanExtra(IS_OWNER, true);
        isManager = getIntent().getBooleanExtra(IS_MANAGER, false);
        CmeIM.getGroupSetting(group_id);
        // Loads the current invite switch from the server so the box starts in the stored state.
        initGroupInfo();
        checkGroupInvest.setOnCheckOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               UiUtil.showToast("提交中");
               showProgress();
                // When no provider is registered under this path, the tap goes no further than the
                // toast and the progress display.
                IPermissionService service = (IPermissionService) RouteServiceManager.provide("/IMModule/IMModuleRollUserPermissionService");
                if (service != null) {
                    List<String> ids = new ArrayList<>();
                    // The same ids are checked by the owner-transfer and group-type actions in the
                    // opposite order; the dissolve check adds a fourth.
                    ids.add("6");
                    ids.add("5");
                    ids.add("4");
                    //开通服务权限查询
                    service.getGroupConfigRollPermission(group_id, ids, new IPermissionService.IPermissionCallBack() {

                        @Override
                        public void isRollPermission(boolean isRollPermission) {
                            hideProgress();
                            if (isRollPermission) {
                                // Maps the box's state before the change to the requested value.
                                // An unchecked box sends "3" and a checked box sends "2", which
                                // matches initGroupInfo showing the box checked only for "3".
                                if (!checkGroupInvest.getCheckStatus()){
                                    inviteSwitch="3";
                                }else {
                                    inviteSwitch="2";
                                }
                                // Shows progress again, this time with localized text, because the
                                // hideProgress call above cleared the first one.
                                showProgress(getShowText(getString(R.string.submit_ing),"tijiaozhong"));
                                // The request is async; the presenter reports success through
                                // onSetGroupSetting, which is where the box actually flips.
                                mPresenter.setGroupInfo(group_id, name, notice, inviteSwitch);
                            } else {
                                showError(getString(R.string.alter_group_permission_error));
                            }
                        }
                    });
                }
            }

        });
        // Lets the user close the screen with a swipe.
        setSwipeBackEnable(true);
        // Some describe values make this screen act only as a router. It opens the matching
        // sub-screen and, except for the owner transfer, finishes itself.
        if(TextUtils.equals("tx_gongzuoshouquan",describe)){
            startWorkPermitedActivity();
            this.finish();
        }else if(TextUtils.equals("tx_sqxxjieshoushezhi",describe)){
            receiveSetting();
            this.finish();
        }else if(TextUtils.equals("tx_qunguanliquanguanrang",describe)){
            // Stays open so the transfer result reaches onActivityResult.
            goAssignment();
        }else if(TextUtils.equals("tx_qunguanliyuanshezhi",describe)){
        }
    }



    @Override
    protected void initData() {
        super.initData();
        // Requests this page's language constants; they arrive in onGetPageLanguageConstant and,
        // when the map is non-null, replace the invite text set below.
        getLanguageConstant("qunliao/GroupSettingPage");
        btn_quit.setText("解散群");
        item_group_owner_setting.setLeftText("群主管理权转让");
        check_group_invest.setShowText("群聊邀请确认");

        // The "jfwhy" group code wins over CoreLib.groupType. Example: groupcode "jfwhy" gives the
        // revoke button text even when groupType is "orgCircle".
        if(!TextUtils.isEmpty(groupcode) && TextUtils.equals(groupcode, "jfwhy")){
            item_group_type.setLeftText("商圈类型修改");
            check_group_invest.setShowText("商圈邀请确认");
            item_group_owner_setting.setLeftText("圈主管理权转让");
            btn_quit.setText("撤销");
        }else if(!TextUtils.isEmpty(CoreLib.groupType)){
            // The three circle types keep the default group labels; any other non-empty type gets
            // the circle labels and its own dissolve text, and an empty type also keeps the
            // defaults.
            if(TextUtils.equals(CoreLib.groupType, "orgCircle") ||
                    TextUtils.equals(CoreLib.groupType, "manageCircle") ||
                    TextUtils.equals(CoreLib.groupType, "tempCircle")){
            }else{
                btn_quit.setText("解散商圈");
                item_group_type.setLeftText("商圈类型修改");
                check_group_invest.setShowText("商圈邀请确认");
                item_group_owner_setting.setLeftText("圈主管理权转让");
            }
        }
    }

    private void initGroupInfo() {
        // The request is composed with the base class's bind() transformer before subscribing, and
        // both the success and error paths clear the progress.
        IMHttpUtils.getGroupInfo(group_id)
                .compose(bind())
                .subscribe(new Action1<BaseModule<GroupInfo>>() {
                    @Override
                    public void call(BaseModule<GroupInfo> module) {
                        hideProgress();
                        if (module.isSuccess()) {
                            if(module.getData().getGroupInfo()!=null){
                                GroupInfo.GroupInfoBean groupInfo = module.getData().getGroupInfo();
                                // The box is checked only when inviteSwitch equals "3"; any other
                                // value, including null, leaves it unchecked.
                                checkGroupInvest.setCheckStatus(TextUtils.equals(groupInfo.getInviteSwitch(),"3"));
                                // Only a successful response with a non-null group info touches
                                // the box; a failed response leaves it unchanged and shows
                                // nothing.
                                module.getData().getMemberInfo();
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        hideProgress();
                        // Errors are reported with the throwable's own message.
                        showError(throwable.getMessage());
                    }
                });
    }

    @Override
    public void onGetPageLanguageConstant(Map<String, String> map) {
        super.onGetPageLanguageConstant(map);
        // With a null map the title and item texts keep whatever initData or the layout set.
        if(map!=null){
            this.setTitleCenter(getShowText(getString(R.string.group_setting),"qunguanli"));
            checkGroupInvest.setShowText(getShowText(getString(R.string.group_invest_setting),"qunliaoyaoqingqueren"));
            TextView  tv_group_invite_confirm_tip=(TextView) findViewById(R.id.tv_group_invite_confirm_tip);
            tv_group_invite_confirm_tip.setText(getShowText(getString(R.string.group_invest_setting_tip),"qyhqcyxyqzqrcnyqpyjqsmewmjqjtsty"));
            CommonItem item_work_author =findViewById(R.id.item_work_author);
            item_work_author.setLeftText(getShowText(getString(R.string.group_work_setting),"gongzuoshouquan"));
            //商圈消息接收设置
            CommonItem commonItem =findViewById(R.id.item_group_news_settings);
            commonItem.setLeftText(getShowText(getString(R.string.group_news_settings),"shangquanxiaoxijieshoushezhi"));
            TextView tv_work_author_tip=(TextView) findViewById(R.id.tv_work_author_tip);
            // The tip is replaced only when both keys have non-empty values, giving
            // "tip(default)"; otherwise the layout text stays.
            String tipcontent=map.get("dsqrysygztzsycjgzdczqx");
            String defaultWork=map.get("qzmrycqx");
            if(!TextUtils.isEmpty(tipcontent)  &&!TextUtils.isEmpty(defaultWork)){
                tv_work_author_tip.setText(tipcontent+"("+defaultWork+")");
            }
        }
    }

    /**
     * Presenter callback after the switch request succeeds. Flipping first and then reading the
     * state stores the new value through CmeIM, and the posted event makes onUiEvent reload the
     * group info from the server.
     */
    @Override
    public void onSetGroupSetting() {
        checkGroupInvest.switchCheckStatus();
        CmeIM.setGroupInviteConfirm(group_id,checkGroupInvest.getCheckStatus());
        new UIEvent("event_update_group_info").post();
    }

    /**
     * Opens the transfer screen for a result only after the permission check passes;
     * onActivityResult then closes this screen on success.
     */
    private void goAssignment() {
        showProgress();
        //增加权限验证
        IPermissionService service = (IPermissionService) RouteServiceManager.provide("/IMModule/IMModuleRollUserPermissionService");
        if (service != null) {
            List<String> ids = new ArrayList<>();
            ids.add("4");
            ids.add("5");
            ids.add("6");
            //开通服务权限查询
            service.getGroupConfigRollPermission(group_id, ids, new IPermissionService.IPermissionCallBack() {

                @Override
                public void isRollPermission(boolean isRollPermission) {
                    hideProgress();
                    if (isRollPermission) {
                        Intent intent = new Intent(GroupSettingActivity.this, GroupAssignmentActivity.class);
                        // Uses the literal key "group_id", the same string as GROUP_ID.
                        intent.putExtra("group_id", group_id);
                        startActivityForResult(intent, REQUEST_CODE_TRANSFER_GROUP_MANAGER);
                    } else {
                        showError(getString(R.string.alter_group_permission_error));
                    }
                }
            });
        }
    }

    /**
     * 设置管理员
     */
    private void setManager() {
        // Only owners reach the manager list; because isOwner defaults to true, a caller must pass
        // false explicitly to block non-owners.
        if (!isOwner) {
            showError("没有权限，请联系商圈管理员");
            return;
        }
        Intent intent = new Intent(this, GroupManagerListActivity.class);
        intent.putExtra("key_group_id", group_id);
        intent.putExtra("key_title", getShowText(getString(R.string.group_manager_setting),"qunguanliyuanshezhi"));
        startActivity(intent);
    }

    /**
     * 设置消息接收
     */
    private void receiveSetting() {
        // Passes the group id and an empty list under the choose-member key to the
        // receive-settings screen.
        Intent intent = new Intent(this, GroupNewsReceiveSettingActivity.class);
        ArrayList<Object> dataList = new ArrayList<>();
        intent.putExtra("groupId", group_id);
        intent.putExtra("key_choose_member", dataList);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // The four sub-screen items return early; the remaining ids go through the else-if chain
        // below.
        int id = v.getId();
        if (id == R.id.item_group_owner_setting) {
            goAssignment();
            return;
        }
        if (id == R.id.item_group_work_setting) {
            //工作授权 事件
            startWorkPermitedActivity();
            return;
        }
        if (id == R.id.item_group_manager_setting) {
            //设置管理员 事件
            setManager();
            return;
        }
        if (id == R.id.item_group_news_receive_setting) {
            //设置消息接收 事件
            receiveSetting();
            return;
        }
        if (id == R.id.iv_title_left) {
        } else if (id == R.id.iv_title_right) {
            // The right title icon opens a one-item list, and choosing that item closes the
            // screen.
            TopRightListCreator.createCommonRightListDialog(getSupportFragmentManager(), "确定")
                    .setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
                        @Override
                        public void onLeftItemClick(int position, String item) {
                            if (TextUtils.equals(item, "确定")) {
                                finish();
                            }
                        }
                    });
        } else if (id == R.id.btn_quit) {
            setDeleteGroup();
        } else if (id == R.id.item_group_assistant) {
            //小助手
            String url = CoreLib.getBaseUrl() + "/caasid//aide/getAideConfigure?circleId=" + group_id + "&pfId=" + CoreLib.getPlatformID() + "&isTop=true";
            ARouterUtils.getCoreUIARouterUtils().goSimpleWebActivity(CoreLib.getTransferFullUrl(url));
        } else if (id == R.id.item_group_type) {
            //群组模式选择
            IPermissionService service = (IPermissionService) RouteServiceManager.provide("/IMModule/IMModuleRollUserPermissionService");
            if (service != null) {
                List<String> ids = new ArrayList<>();
                ids.add("4");
                ids.add("5");
                ids.add("6");
                //开通服务权限查询
                service.getGroupConfigRollPermission(group_id, ids, new IPermissionService.IPermissionCallBack() {

                    @Override
                    public void isRollPermission(boolean isRollPermission) {
                        hideProgress();
                        if (isRollPermission) {
                            // Opens type selection with an empty first argument, the group id and
                            // the current global group type.
                            ARouterUtils.getIMARouter().goGroupTypeActivity("", group_id, CoreLib.groupType);
                        } else {
                            showError(getString(R.string.alter_group_permission_error));
                        }
                    }
                });
            }
        }
    }

    /**
     * Dissolving takes four steps: a confirm dialog, a permission check with four ids, the delete
     * request, then events and navigation. Failures show a toast instead of an error view.
     */
    private void setDeleteGroup() {
        CommonDialogUtils.showConfirmDialog(GroupSettingActivity.this,
                CoreLib.getContext().getString(R.string.cancel),
                CoreLib.getContext().getString(R.string.ensure),
                "确定解散？",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        //开通服务权限查询
                        IPermissionService service = (IPermissionService) RouteServiceManager.provide("/IMModule/IMModuleRollUserPermissionService");

                        if (service != null) {
                            List<String> ids = new ArrayList<>();
                            ids.add("6");
                            ids.add("5");
                            ids.add("4");
                            ids.add("3");
                            service.getGroupConfigRollPermission(group_id, ids, new IPermissionService.IPermissionCallBack() {

                                @Override
                                public void isRollPermission(boolean isRollPermission) {
                                    if (isRollPermission) {

                                        // A response that is not successful ends here with no
                                        // message; only thrown errors with a non-null message show
                                        // a toast.
                                        CommonHttpUtils.deleteCircleById(group_id).subscribe(new MySubscribe<BaseModule<Object>>() {
                                            @Override
                                            public void onNext(BaseModule<Object> objectBaseModule) {
                                                if (objectBaseModule.isSuccess()) {
                                                    // Stores the deleted group's id in the shared
                                                    // CoreLib.friendId before the events go out.
                                                    CoreLib.friendId = group_id;

                                                    if (!TextUtils.isEmpty(groupcode) && TextUtils.equals(groupcode, "jfwhy")) {
                                                        UiUtil.showToast("撤销成功");
                                                    } else {
                                                        UiUtil.showToast("解散成功");
                                                    }
                                                    // The quit event carries the group id so listeners
                                                    // can tell which group went away; the other two
                                                    // events ask the main platform and the group list to
                                                    // refresh.
                                                    new UIEvent("event_quit_group").setMessage(group_id).post();
                                                    new UIEvent("event_refresh_main_platform").post();
                                                    new UIEvent("event_group_list").post();
                                                    // Goes back to the main activity and then finishes,
                                                    // so this screen does not stay on the back stack.
                                                    ARouterUtils.getMainARouter().goMainActivity(GroupSettingActivity.this);
                                                    finish();
                                                }
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                super.onError(e);
                                                if (e.getMessage() != null) {
                                                    UiUtil.showToast(e.getMessage());
                                                }
                                            }
                                        });

                                    } else {
                                        UiUtil.showToast(CoreLib.getContext().getString(R.string.alter_group_permission_error));
                                    }
                                }
                            });
                        }
                    }
                });
    }

    private void startWorkPermitedActivity() {
        // Passes the group id and both role flags; isOwner is the defaulted value from initView.
        Intent intent = new Intent(GroupSettingActivity.this, WorkPermitedActivity.class);
        intent.putExtra("key_group_id", group_id);
        intent.putExtra("key_is_owner", isOwner);
        intent.putExtra("key_is_manager", isManager);
        startActivity(intent);
    }


    @Override
    public void onUiEvent(UIEvent uiEvent) {
        super.onUiEvent(uiEvent);
        // Only the info-update event does anything here: it reloads the group info, as
        // onSetGroupSetting relies on. The receive-setting event is matched and ignored.
        switch (uiEvent.getEvent()) {
            case "event_update_group_receive_setting":
                break;
            case "event_update_group_info":
                initGroupInfo();
                break;
        }
    }

    @Override
    protected GroupSettingPresenter createPresenter() {
        return new GroupSettingPresenter();
    }

    /**
     * Request code for the owner-transfer screen, checked in onActivityResult.
     */
    private static final int REQUEST_CODE_TRANSFER_GROUP_MANAGER = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both the code and RESULT_OK must match, so a cancelled transfer leaves the screen open.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_TRANSFER_GROUP_MANAGER) {
            UiUtil.showToast(getShowText(getString(R.string.group_owner_transfer_success), "qunzhuanrangchenggong"));
            finish();
        }
    }

    @Override
    protected void onClickTopMenuFinish() {
        super.onClickTopMenuFinish();
        finish();
    }

    @Override
    public void onGetReceiveList(List<SearchGroupNewsNoReceiveBean> bean) {

    }

    @Override
    public void onSaveGroupNewsReceiveSuccess() {

    }
}
