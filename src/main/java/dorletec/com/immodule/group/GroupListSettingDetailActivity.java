/*
 * Shows and edits one conversation's notification settings: three display switches (bottom scroll,
 * small card, workbench), a pin-to-top switch and a do-not-disturb switch. initData reads the
 * group id, name and type from the intent and asks the presenter for the server detail. A second
 * GroupInfoPresenter supplies the group info and the local setting, and its callbacks fill the
 * boxes. A display box is not flipped on tap: switchShowAtWorkStatus sends the would-be state, and
 * onSaveSuccess flips the box and mirrors all three values locally. Pinning waits for an
 * event_operate_conv_result UI event, and a ten second timer reports failure if none arrives.
 */
package dorletec.com.immodule.group;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import dorletec.com.immodule.CmeIM;
import dorletec.com.immodule.R;
import dorletec.com.immodule.group.bean.CircleSettingDetailBean;
import dorletec.com.immodule.group.contract.GroupInfoContract;
import dorletec.com.immodule.group.contract.IGroupListSettingDetailContract;
import dorletec.com.immodule.group.presenter.GroupInfoPresenter;
import dorletec.com.immodule.group.presenter.GroupListSettingDetailPresenter;
import dorletec.com.immodule.http.IMHttpUtils;
import dorletec.com.immodule.socket.response.OperateConvResponse;

import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.db.GroupInfo;
import com.zenvatra.corelib.db.GroupMemberBean;
import com.zenvatra.corelib.db.GroupSettingTable;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.top.SimpleMenuItemClickListener;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.widget.CommonCheckBoxItem;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 群通知设置的详情（工作台小弹窗和工作圈和群聊设置）
 */


@Route(path = "/IMModule/GroupListSettingDetailActivity")
public class GroupListSettingDetailActivity extends MyBaseRxActivity<GroupListSettingDetailPresenter> implements IGroupListSettingDetailContract.IView, GroupInfoContract.IGroupInfoView, View.OnClickListener {


    public static final String KEY_CIRCLE = "key_circle";
    private CommonCheckBoxItem itemSettingConvHome;
    private CommonCheckBoxItem itemSettingConvScroll;
    private CommonCheckBoxItem itemSettingConvTop;
    private CommonCheckBoxItem itemSettingConvMessageNoDisturb;
    private String groupId;//群id
    private String groupName;//群名称
    /**
     * Type "3" hides the scroll and small-card rows in initData, and type "5" sends do-not-disturb
     * through the group nickname call instead of setFriendInfo.
     */
    private String groupType;//群Type

    /**
     * These start as string resource texts in initView. onGetPageLanguageConstant passes each one
     * through getShowText with its page-text map value.
     */
    private String errorParam, setFailure, setting;
    private TextView tvTypeNotify;
    private CommonCheckBoxItem itemSettingConvWork;

    @Override
    protected GroupListSettingDetailPresenter createPresenter() {
        return new GroupListSettingDetailPresenter();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_list_setting_detail;
    }


    @Override
    protected void initView() {
        // Any exception here, such as a missing title view, is swallowed so that the rest of
        // initView still runs.
        try {
            CommonTitle common_title = findViewById(com.common.coreuimodule.R.id.commonTitle);
            common_title.setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {
        }
        errorParam = getString(R.string.ui_param_error_tip);
        setting = getString(R.string.core_setting_ing);
        setFailure = getString(R.string.setting_failed_please_retry_later);

        // The right title icon opens the confirm dialog handled in onClick.
        findViewById(R.id.iv_title_right).setOnClickListener(this);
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

        });

        tvTypeNotify = findViewById(R.id.tv_type_notify);
        itemSettingConvWork = findViewById(R.id.item_setting_conv_work);
        itemSettingConvHome = findViewById(R.id.item_setting_conv_home);
        itemSettingConvScroll = findViewById(R.id.item_setting_conv_scroll);
        itemSettingConvTop = findViewById(R.id.item_setting_conv_top);
        itemSettingConvMessageNoDisturb = findViewById(R.id.item_setting_conv_message_no_disturb);
        // Each display box passes its own choice code: 3 for workbench, 2 for small card, 1 for
        // scroll. switchShowAtWorkStatus and onSaveSuccess switch on the same codes.
        itemSettingConvWork.setOnCheckOnClickListener(new View.OnClickListener() {//控制工作台提醒
            @Override
            public void onClick(View v) {
                switchShowAtWorkStatus(3);
            }
        });
        itemSettingConvHome.setOnCheckOnClickListener(new View.OnClickListener() {//工作圈是否小卡片显示
            @Override
            public void onClick(View v) {
                switchShowAtWorkStatus(2);
            }
        });

        itemSettingConvScroll.setOnCheckOnClickListener(new View.OnClickListener() {//工作圈是否底部滚动
            @Override
            public void onClick(View v) {
                switchShowAtWorkStatus(1);
            }
        });

        itemSettingConvTop.setOnCheckOnClickListener(new View.OnClickListener() {//置顶状态设置监听
            @Override
            public void onClick(View v) {
                switchTopStatus();
            }

        });

        itemSettingConvMessageNoDisturb.setOnCheckOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.equals(groupType, "5")) {
                    changeMessageDisturb();
                } else {
                    singleDistueb();
                }
            }

            // Sends the inverse of the current box state. Only on a successful response does it
            // store the local show-tip flag and flip the box. Unlike changeMessageDisturb, it
            // shows no progress dialog.
            private void singleDistueb() {
                final boolean isChecked = itemSettingConvMessageNoDisturb.getCheckStatus();
                IMHttpUtils.setFriendInfo(groupId, !isChecked).subscribe(new MySubscribe<BaseModule>() {
                    @Override
                    public void onNext(BaseModule baseModule) {
                        if (baseModule.isSuccess()) {
                            // Show-tip is the old checked value: turning do-not-disturb off
                            // (isChecked true) stores show-tip true.
                            CmeIM.setGroupShowTip(groupId, isChecked);//设置本地显示状态
                            itemSettingConvMessageNoDisturb.setCheckStatus(!isChecked);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
            }
        });
        setSwipeBackEnable(true);
    }


    @Override
    protected void initData() {
        // The page texts come back in onGetPageLanguageConstant.
        getLanguageConstant("guanli/notifydetails");
        // Each extra is read only if present, so a missing one leaves its field null, and that
        // null is still passed to the presenters.
        if (getIntent().hasExtra("groupId")) {
            groupId = getIntent().getStringExtra("groupId");
        }
        if (getIntent().hasExtra("groupName")) {
            groupName = getIntent().getStringExtra("groupName");
        }
        if (getIntent().hasExtra("groupType")) {
            groupType = getIntent().getStringExtra("groupType");
        }
        setTitleCenter("通知设置");
        // The server detail arrives in onGetDetailSetting, which sets the three display boxes.
        mPresenter.getNoticeSettingDetail(groupId, groupType);//获取通知详情

        if (TextUtils.equals(groupType, "3")) {//类型3不显示小卡片和底部滚动
            itemSettingConvHome.setVisibility(View.GONE);
            itemSettingConvScroll.setVisibility(View.GONE);
        } else {
            itemSettingConvHome.setVisibility(View.VISIBLE);
            itemSettingConvScroll.setVisibility(View.VISIBLE);
        }
        // Local values fill the top and do-not-disturb boxes at once. The box shows the inverse of
        // isShowTip, and onGetGroupInfo may overwrite it later.
        GroupSettingTable groupSetting = CmeIM.getGroupSetting(groupId);
        if (groupSetting != null) {
            itemSettingConvTop.setCheckStatus(groupSetting.getIsTop());//设置本地置顶状态
            itemSettingConvMessageNoDisturb.setCheckStatus(!groupSetting.getIsShowTip());//通知

        }
        // 获取群信息的回显的
        GroupInfoPresenter groupInfoPresenter = new GroupInfoPresenter();
        // The extra presenter reports to this activity, through onGetGroupInfo and
        // onGetLocalGroupSetting.
        groupInfoPresenter.attachView(this);
        groupInfoPresenter.getGroupInfo(groupId);
        groupInfoPresenter.getLocalGroupSetting(groupId);


    }


    @Override
    public void onGetPageLanguageConstant(Map<String, String> map) {
        super.onGetPageLanguageConstant(map);
        // A label is replaced only when its map entry is non-empty; otherwise the layout text
        // stays.
        if (map != null) {
            errorParam = getShowText(errorParam, map.get("canshucuowu"));
            setting = getShowText(setting, map.get("shezhizhong"));
            setFailure = getShowText(setFailure, map.get("szsbqshcs"));
            setText(tvTypeNotify, map.get("tongzhileixing"));
            if (!TextUtils.isEmpty(map.get("xiaoximiandarao"))) {
                itemSettingConvMessageNoDisturb.setShowText(map.get("xiaoximiandarao"));//消息免打扰
            }
            if (!TextUtils.isEmpty(map.get("zAPPgzgdxxqkPCddbgdxxxs"))) {
                itemSettingConvScroll.setShowText(map.get("zAPPgzgdxxqkPCddbgdxxxs"));
            }
            if (!TextUtils.isEmpty(map.get("zAPPgzmkPCdbdbkxs"))) {
                itemSettingConvWork.setShowText(map.get("zAPPgzmkPCdbdbkxs"));
            }
            if (!TextUtils.isEmpty(map.get("zAPPsyhhlbPCdsyxxlbxs"))) {
                itemSettingConvHome.setShowText(map.get("zAPPsyhhlbPCdsyxxlbxs"));
            }
            if (!TextUtils.isEmpty(map.get("zhidingliaotian"))) {
                itemSettingConvTop.setShowText(map.get("zhidingliaotian"));
            }

        }
    }

    /**
     * 设置工作圈更新是否底部滚动
     */
    @Override
    public void onSwitchShowAtScrollStatusResult(boolean isShowAtScroll) {
        // Only the scroll slot is written here, with -1 passed for the other two slots.
        CmeIM.updateLocalConvShowSetting(groupId, CmeIM.getMsgSetValueWithBoolean(isShowAtScroll), -1, -1);
        itemSettingConvScroll.setCheckStatus(isShowAtScroll);
    }

    /**
     * 切换对应项后，把三项状态按 [滚动,小弹窗,工作台] 保存
     */
    private void switchShowAtWorkStatus(int choise) {
        // Reads all three boxes, inverts only the chosen one and sends the result; the boxes
        // themselves stay unchanged until onSaveSuccess. An unknown choice sends the current state
        // unchanged.
        boolean isShowAtScroll = itemSettingConvScroll.getCheckStatus();
        boolean isShowAtSmall = itemSettingConvHome.getCheckStatus();//是否小弹窗
        boolean isShowAtWork = itemSettingConvWork.getCheckStatus();

        switch (choise) {
            case 1://底部滚动
                isShowAtScroll = !isShowAtScroll;
                break;
            case 2://显示工作小弹窗
                isShowAtSmall = !isShowAtSmall;
                break;
            case 3://控制显示工作小弹窗的中的工作状态还是其他显示
                isShowAtWork = !isShowAtWork;
                break;
            default:
                break;

        }
        // Order is scroll, small card, workbench. For example, with scroll on, card off, work on
        // and choice 2, the string is "[1,1,1]".
        String statusSetting = "[" + (isShowAtScroll ? "1" : "0") + "," + (isShowAtSmall ? "1" : "0") + "," + (isShowAtWork ? "1" : "0") + "]";
        mPresenter.saveNoticeSetting(choise, groupId, statusSetting, groupType);
    }


    private void switchTopStatus() {
        // The box is flipped only by the event_operate_conv_result handler, and startDelay is the
        // timeout if no result arrives.
        showProgress(setting);
        if (!itemSettingConvTop.getCheckStatus()) {
            CmeIM.getInstance().getConversationManager().stickyConversation(groupId, "5");
        } else {
            CmeIM.getInstance().getConversationManager().unStickyConversation(groupId, "5");
        }
        startDelay();
    }

    /**
     * 获取群信息后，用自己在群中的免打扰状态回显
     */
    @Override
    public void onGetGroupInfo(GroupInfo.GroupInfoBean info, GroupMemberBean entity, boolean isEdit, String myGroupName) {
        // A null member leaves the state set earlier from the local table.
        if (entity != null) {//用自己在群中的免打扰状态
            boolean disturbed = entity.getDisturbed();
            // Show-tip is stored as the inverse of disturbed, matching the inverse mapping used in
            // initData.
            CmeIM.setGroupShowTip(groupId, !disturbed);//设置本地显示状态
            itemSettingConvMessageNoDisturb.setCheckStatus(disturbed);
        }
    }

    /**
     * 从本地获取设置，主要是置顶
     */
    @Override
    public void onGetLocalGroupSetting(GroupSettingTable groupSetting2) {
        if (groupSetting2 != null) {
            itemSettingConvTop.setCheckStatus(groupSetting2.getIsTop());
        }
    }

    /**
     * 从服务器获取一些配置状态
     */
    @Override
    public void onGetDetailSetting(CircleSettingDetailBean bean) {
        // message1, message2 and message3 map to scroll, small card and workbench, the same order
        // as the saved status string.
        itemSettingConvScroll.setCheckStatus(bean.getMessage1());
        itemSettingConvHome.setCheckStatus(bean.getMessage2());
        itemSettingConvWork.setCheckStatus(bean.getMessage3());
    }

    @Override
    public void onGetGroupSetting(GroupInfo groupSetting) {

    }

    @Override
    public void onGetMemberList(List<GroupMemberBean> memberList) {

    }

    @Override
    public void onSaveSuccess(int choise) {
        // Flips the box for the saved choice; an unknown choice flips none but still writes all
        // three. All three are then stored locally, and a UI event named
        // event_get_conversation_message is posted.
        switch (choise) {
            case 1://底部滚动
                itemSettingConvScroll.setCheckStatus(!itemSettingConvScroll.getCheckStatus());
                break;
            case 2://显示工作小弹窗
                itemSettingConvHome.setCheckStatus(!itemSettingConvHome.getCheckStatus());
                break;
            case 3://控制显示工作小弹窗的中的工作状态还是其他显示
                itemSettingConvWork.setCheckStatus(!itemSettingConvWork.getCheckStatus());

                break;

        }
        boolean isShowBottomScroll = itemSettingConvScroll.getCheckStatus();
        boolean isShowSmallCard = itemSettingConvHome.getCheckStatus();//是否小弹窗
        boolean isShowWorkSetting = itemSettingConvWork.getCheckStatus();
        CmeIM.updateLocalConvShowSetting(groupId, CmeIM.getMsgSetValueWithBoolean(isShowBottomScroll), CmeIM.getMsgSetValueWithBoolean(isShowSmallCard), CmeIM.getMsgSetValueWithBoolean(isShowWorkSetting));
        new UIEvent("event_get_conversation_message").post();
    }

    /**
     * 设置群通知
     */
    private void changeMessageDisturb() {
        // Sends "1" when turning do-not-disturb on and "0" when turning it off, with an empty
        // nickname. bind ties the request to this activity's lifecycle, and the progress dialog is
        // hidden on both success and error.
        final boolean isChecked = itemSettingConvMessageNoDisturb.getCheckStatus();
        showProgress(setting);
        IMHttpUtils.editNicknameInGroup(groupId, "", !isChecked ? "1" : "0")
                .compose(this.<BaseModule>bind())
                .subscribe(new MySubscribe<BaseModule>() {
                    @Override
                    public void onNext(BaseModule baseModule) {
                        hideProgress();
                        if (baseModule.isSuccess()) {
                            CmeIM.setGroupShowTip(groupId, isChecked);//设置本地显示状态
                            itemSettingConvMessageNoDisturb.setCheckStatus(!isChecked);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideProgress();
                    }
                });
    }

    /**
     * 更新被操作后的界面
     */

    @Override
    public void onUiEvent(UIEvent event) {
        super.onUiEvent(event);
        switch (event.getEvent()) {
            case "event_operate_conv_result":
                // A result cancels the pending ten second timeout so its failure message does not
                // appear.
                if (subscription != null) {
                    subscription.unsubscribe();
                }
                hideProgress();
                Bundle bundle = event.getBundle();
                if (bundle != null) {
                    OperateConvResponse.DataBodyBean dataBodyBean = (OperateConvResponse.DataBodyBean) bundle.getSerializable("dataBean");
                    if (dataBodyBean != null) {
                        // Only a successful result of opt type "1" or "2" changes the pin state;
                        // other results just hide the progress. The new value is the inverse of
                        // the box and is stored before the box is flipped, because both steps read
                        // the box.
                        if (dataBodyBean.isStatus() && (TextUtils.equals(dataBodyBean.getOptType(), "1") || TextUtils.equals(dataBodyBean.getOptType(), "2"))) {
                            //置顶操作结果
                            CmeIM.setGroupTop(groupId, !itemSettingConvTop.getCheckStatus());
                            itemSettingConvTop.setCheckStatus(!itemSettingConvTop.getCheckStatus());
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Pending pin timeout: it is replaced in startDelay and cancelled on a result and in
     * onDestroy.
     */
    Subscription subscription;

    private void startDelay() {
        // Cancelling the earlier timer keeps at most one timeout pending across repeated taps.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        // Fires once after ten seconds on the main thread, showing the failure text and hiding the
        // progress.
        subscription = Observable.timer(10, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscribe<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        showError(setFailure);
                        hideProgress();
                    }
                });
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_title_right) {
            // The dialog has a single "确定" entry; picking it closes the page without saving
            // anything further.
            TopRightListCreator.createCommonRightListDialog(getSupportFragmentManager(), "确定")
                    .setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
                        @Override
                        public void onLeftItemClick(int position, String data) {
                            if (TextUtils.equals(data, "确定")) {//确定后关闭页面
                                finish();
                            }
                        }
                    });
        }
    }

    @Override
    public void exitGroupSuccess() {

    }

    @Override
    protected void onClickTopMenuFinish() {
        super.onClickTopMenuFinish();
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancelled here so that the timer cannot touch the views after destroy.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }
}
