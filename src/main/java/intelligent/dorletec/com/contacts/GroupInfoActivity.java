/*
 * Shows one group chat's settings screen: the member grid, name, notice, my nickname, pinning,
 * do-not-disturb, saving to contacts and nickname display. initView reads groupId from the intent
 * and restores the locally stored switches. onResume and the update events ask the presenter for
 * group info, and the presenter answers through onGetGroupInfo and onGetMemberList. Pinning is
 * sent to the conversation manager and settled when an "event_operate_conv_result" UI event
 * arrives, with startDelay's 10-second timer as the fallback. Other rows open editing activities,
 * passing groupId plus the name, notice and owner data cached by onGetGroupInfo.
 */
package intelligent.dorletec.com.contacts;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import dorletec.com.immodule.CmeIM;
import com.zenvatra.corelib.db.GroupSettingTable;
import dorletec.com.immodule.socket.response.OperateConvResponse;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils;
import com.zenvatra.coreuimodule.base.widget.CommonItem;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.dorletec.intelligent.loginmodule.model.BaseModule;

import intelligent.dorletec.com.MainActivity;
import intelligent.dorletec.com.R;
import intelligent.dorletec.com.api.HttpUtils;
import intelligent.dorletec.com.contacts.bean.GroupInfo;
import intelligent.dorletec.com.contacts.bean.MemberInfo;
import intelligent.dorletec.com.contacts.contract.GroupInfoContract;
import intelligent.dorletec.com.friendcircle.ComplaintActivity;
import intelligent.dorletec.com.widget.layoutmanager.FullyGridLayoutManager;
import intelligent.dorletec.com.zing.QRCodeActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 群信息Activity
 */
@Route(path = "/contacts/GroupInfoActivity")
public class GroupInfoActivity extends MyBaseRxActivity implements GroupInfoContract.IGroupInfoView {
    @BindView(R.id.member_recyclerview)
    RecyclerView mMemberRecyclerview;
    @BindView(R.id.group_name)
    CommonItem mGroupName;
    @BindView(R.id.group_qrcode)
    CommonItem mGroupQrcode;
    @BindView(R.id.group_notice)
    CommonItem mGroupNotice;
    @BindView(R.id.ctv_title)
    CommonTitle ctv_title;
    @BindView(R.id.group_mynickname)
    CommonItem ct_myNickName;
    @BindView(R.id.tv_notice)
    TextView tv_notice;
    @BindView(R.id.cb_message_no_disturb)
    CheckBox cb_message_no_disturb;
    @BindView(R.id.cb_message_top)
    CheckBox cb_message_top;
    @BindView(R.id.cb_backup_contact)
    CheckBox cb_backup_contact;
    @BindView(R.id.cb_show_group_nick)
    CheckBox cb_show_group_nick;
    @BindView(R.id.rl_show_all)
    RelativeLayout rl_show_all;
    @BindView(R.id.group_setting)
    CommonItem group_setting;

    /**
     * Replaced with a new adapter on every onGetMemberList call; stays null until the first
     * non-null list arrives.
     */
    MemberInfoAdapter memberAdapter;
    /**
     * Set by onGetGroupInfo and read by onGetMemberList, so the "del" tile depends on group info
     * having arrived first; until then it is false.
     */
    boolean isOwner = false;
    /**
     * Kept so changeMessageDisturb can resend the current nickname with the do-not-disturb flag,
     * and passed as the starting text when editing the nickname.
     */
    String myNickName = "";
    /**
     * Taken from the "groupId" extra; it keys every local setting, request and intent on this
     * screen.
     */
    public String groupId;
    String groupName, groupNotice;

    /**
     * Filled from infoBean.getQrCode() and appended to the share path when the QR row is clicked.
     */
    private String qrCode = "";
    private String imageUrl = "";
    private String inviteSwitch = "";//群成员邀请开关 0=关 1=开

    /**
     * Delegates to createPresenter, so the base class holds a GroupInfoPresenter; the casts of
     * presenter throughout this class rely on that.
     */
    @Override
    protected RxPresenter createPresenter2() {
        return createPresenter();
    }

    protected GroupInfoPresenter createPresenter() {
        return new GroupInfoPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_groupinfo;
    }

    @Override
    protected void initView() {
        // The layout is the IM module's group info too: this screen shows its own title and rows instead of the module's.
        gone(getCommonTitle(), findViewById(R.id.tv_num), findViewById(R.id.ll_module_rows));
        // ll_older_rows holds the rows bound here, such as the do-not-disturb and pin rows.
        visible(ctv_title, findViewById(R.id.ll_older_rows));
        ctv_title.showIv_right(false);
        showProgress();
        // Five columns, so the at most 25 tiles built in onGetMemberList fill up to five rows.
        mMemberRecyclerview.setLayoutManager(new FullyGridLayoutManager(this, 5));
        groupId = getIntent().getStringExtra("groupId");
        imageUrl = getIntent().getStringExtra("groupIcon");
        // When no stored setting exists, the three boxes keep their layout defaults.
        GroupSettingTable groupSettingTable = CmeIM.getGroupSetting(groupId);
        if (groupSettingTable != null) {
            cb_message_top.setChecked(groupSettingTable.getIsTop());//置顶
            // The stored flag is inverted: showing tips means do-not-disturb is off.
            cb_message_no_disturb.setChecked(!groupSettingTable.getIsShowTip());//免打扰
            cb_backup_contact.setChecked(groupSettingTable.getIsSaveToContact());//保存到通讯录
        }
        //保存到通讯录
        cb_backup_contact.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                CmeIM.setGroupSaveToContact(groupId, isChecked);

            }
        });
        //是否显示昵称
        if (groupSettingTable != null) {
            cb_show_group_nick.setChecked(groupSettingTable.getIsShowNickname());
        }

        cb_show_group_nick.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                CmeIM.setGroupShowNickname(groupId, isChecked);
                // Posted so other screens that show member names can refresh after the display
                // switch changes.
                UIEvent uiEvent = new UIEvent("event_group_change_nickname");
                uiEvent.post();
            }
        });
    }

    /**
     * 10秒内没接收到server的回调就提示设置失败
     */
    Subscription timeoutSubscription;

    /**
     * Each call cancels and replaces timeoutSubscription, so only one timer is pending for the
     * result event or onDestroy to cancel.
     */
    private void startDelay() {
        if (timeoutSubscription != null) {
            timeoutSubscription.unsubscribe();
        }
        // A single 10-second timer; if the result event has not cancelled it first, onNext reports
        // failure and clears the progress shown by the pin click.
        timeoutSubscription = Observable.timer(10, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscribe<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        UiUtil.showToast("设置失败，请稍后重试");
                        hideProgress();
                    }
                });
    }

    @OnClick({R.id.btn_quit, R.id.rl_conv_top, R.id.rl_message_no_disturb,
            R.id.group_mynickname, R.id.group_name, R.id.group_notice,
            R.id.group_complaint, R.id.rl_show_all, R.id.group_setting, R.id.group_qrcode})
    void onClick(View view) {
        // Shared by the name and nickname rows; the short "type" extra selects the field, 0 for
        // the group name and 2 for my nickname.
        Intent intent = new Intent(this, EditGroupInfoActivity.class);
        Intent intent1;
        switch (view.getId()) {
            //群管理
            case R.id.group_setting:
                intent1 = new Intent(this, GroupSettingActivity.class);
                intent1.putExtra("group_id", groupId);
                intent1.putExtra("notice", groupNotice);
                intent1.putExtra("name", groupName);
                startActivity(intent1);
                break;
            //退出
            case R.id.btn_quit:
                // Progress shows only after confirmation; quit() hides it when the presenter
                // reports success.
                CommonDialogUtils.showConfirmDialog(this, "确认退出?", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showProgress();
                        ((GroupInfoPresenter) presenter).quitGroup(groupId);
                    }
                });
                break;
            //群名称
            case R.id.group_name:

                intent.putExtra("groupid", groupId);
                intent.putExtra("type", (short) 0);
                intent.putExtra("content",groupName);
                startActivity(intent);
                break;
            //查看更多
            case R.id.rl_show_all:
                intent1 = new Intent(this, ShowAllGroupMemberActivity.class);
                intent1.putExtra("group_id", groupId);
                intent1.putExtra("is_owner", isOwner);
                startActivity(intent1);
                break;
            //消息免打扰
            case R.id.rl_message_no_disturb:
                changeMessageDisturb();
                break;
            //群公告
            case R.id.group_notice:
                intent1 = new Intent(this, GroupNoticeActivity.class);
                intent1.putExtra("groupid", groupId);
                intent1.putExtra("is_owen", isOwner);
                intent1.putExtra("group_notice", groupNotice);
                intent1.putExtra("group_name",groupName);
                intent1.putExtra("group_owner_create_time",createTime);
                intent1.putExtra("group_owner_id",ownerId);
                startActivity(intent1);
                break;
            //置顶
            case R.id.rl_conv_top:
                showProgressMessage("设置中...");
                // The box still shows the old state here: unchecked sends a pin request, checked
                // sends an unpin. The box itself changes only in onUiEvent.
                if (!cb_message_top.isChecked()) {//置顶
                    CmeIM.getInstance().getConversationManager().stickyConversation(groupId, "5");
                } else {//取消置顶
                    CmeIM.getInstance().getConversationManager().unStickyConversation(groupId, "5");
                }
                startDelay();
                break;
            //我的群昵称
            case R.id.group_mynickname:
                intent.putExtra("groupid", groupId);
                intent.putExtra("type", (short) 2);
                intent.putExtra("content",myNickName);
                startActivity(intent);
                break;
            //群举报
            case R.id.group_complaint:
                Intent intent2 = new Intent(this, ComplaintActivity.class);
                intent2.putExtra("complaint_id", groupId);
                intent2.putExtra("type", 5);
                startActivity(intent2);
                break;
            //群二维码
            case R.id.group_qrcode:
                intent1 = new Intent(this, QRCodeActivity.class);
                // The share path carries qrCode as its groupId parameter; QRCodeActivity receives
                // it with the icon, name and type "1".
                String code = "circle/front/share/jc-tip?groupId=" + qrCode;
                intent1.putExtra("icon_url",imageUrl);
                intent1.putExtra("name",groupName);
                intent1.putExtra("code", code);
                intent1.putExtra("type","1");
                startActivity(intent1);
                break;
        }
    }

    /**
     * Sends the opposite of the current box and flips the box only on success. Example: box
     * checked (no-disturb on) sends "0"; on success tips are turned on locally and the box is
     * unchecked. If the response is not a success, nothing changes.
     */
    private void changeMessageDisturb() {
        final boolean isChecked = cb_message_no_disturb.isChecked();
        HttpUtils.editNicknameInGroup(groupId, myNickName, isChecked ? "0" : "1")
                .subscribe(new MySubscribe<BaseModule>() {
                    @Override
                    public void onNext(BaseModule module) {
                        if (module.isSuccess()) {
                            CmeIM.setGroupShowTip(groupId, isChecked);
                            cb_message_no_disturb.setChecked(!isChecked);
                        }
                    }
                });
    }

    @Override
    public void onUiEvent(UIEvent event) {
        super.onUiEvent(event);
        switch (event.getEvent()) {
            case "event_update_group_info":
                // 重新获取
                ((GroupInfoPresenter) presenter).getGroupInfo(groupId);
                break;
            // Answers a pin or unpin request from the click handler: cancels the fallback timer
            // and hides progress whatever the outcome.
            case "event_operate_conv_result":
                if (timeoutSubscription != null){
                    timeoutSubscription.unsubscribe();
                }
                hideProgress();
                if (event.getBundle() != null) {
                    OperateConvResponse.DataBodyBean dataBodyBean = (OperateConvResponse.DataBodyBean) event.getBundle().getSerializable("dataBean");
                    if (dataBodyBean != null) {
                        if (dataBodyBean.isStatus()) {//成功
                            String type = dataBodyBean.getOptType();
                            //"1"=置顶操作 "2"=取消置顶操作
                            if (TextUtils.equals(type, "1") || TextUtils.equals(type, "2")) {
                                // The new state is the inverse of the box, so either optType flips
                                // it. Example: box unchecked, pin requested, result optType "1"
                                // with status true: the stored top flag becomes true and the box
                                // is checked. A result with status false leaves both unchanged.
                                CmeIM.setGroupTop(groupId, !cb_message_top.isChecked());
                                cb_message_top.setChecked(cb_message_top.isChecked() ? false : true);
                            }
                        }
                    }
                }
                break;
            case "event_single_chat":
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        // Fetches on every resume, so changes made in the editing activities show when the user
        // returns.
        super.onResume();
        ((GroupInfoPresenter) presenter).getGroupInfo(groupId);
    }

    @Override
    public void onGetMemberList(List<MemberInfo.DataBean> dataBeanList) {
        // The title counts only real members, before the "add" and "del" tiles are appended.
        if (dataBeanList != null && dataBeanList.size() > 0) {
            ctv_title.setTitleCenter("聊天信息(" + dataBeanList.size() + ")");
        }
        // Below 25 members everyone fits; 25 or more switches to the trimmed grid and shows the
        // "show all" row.
        if (dataBeanList == null || dataBeanList.size() < 25) {
            rl_show_all.setVisibility(View.GONE);
            MemberInfo.DataBean dataBean = new MemberInfo.DataBean();
            dataBean.setMemberId("add");
            // A null list hides the "show all" row and the progress but sets no adapter.
            if (dataBeanList != null) {
                dataBeanList.add(dataBean);
                // The "del" tile needs at least two members. Example: one member gives [m, add],
                // size 2, no "del"; two members give [m, m, add], size 3, so "del" is added.
                if (isOwner && dataBeanList.size() > 2) {
                    MemberInfo.DataBean dataBeans = new MemberInfo.DataBean();
                    dataBeans.setMemberId("del");
                    dataBeanList.add(dataBeans);
                }
                memberAdapter = new MemberInfoAdapter(this, dataBeanList, groupId, isOwner);
                memberAdapter.setInviteSwich(inviteSwitch);
                mMemberRecyclerview.setAdapter(memberAdapter);
            }
            //关闭进度
            hideProgress();
        } else {
            rl_show_all.setVisibility(View.VISIBLE);
            List<MemberInfo.DataBean> newList = new ArrayList<>();
            // Both branches give 25 tiles. Example: 30 members as owner shows 23 members plus
            // "add" and "del"; as a non-owner, 24 members plus "add".
            if (isOwner) {
                for (int i = 0; i < 23; i++) {
                    newList.add(dataBeanList.get(i));
                }
                MemberInfo.DataBean dataBean = new MemberInfo.DataBean();
                dataBean.setMemberId("add");
                newList.add(dataBean);
                MemberInfo.DataBean dataBean2 = new MemberInfo.DataBean();
                dataBean2.setMemberId("del");
                newList.add(dataBean2);

            } else {
                for (int i = 0; i < 24; i++) {
                    newList.add(dataBeanList.get(i));
                }
                MemberInfo.DataBean dataBean = new MemberInfo.DataBean();
                dataBean.setMemberId("add");
                newList.add(dataBean);
            }

            memberAdapter = new MemberInfoAdapter(this, newList, groupId, isOwner);
            memberAdapter.setInviteSwich(inviteSwitch);
            mMemberRecyclerview.setAdapter(memberAdapter);
            //关闭进度
            hideProgress();
        }

        // The adapter also receives the whole list; in the short branch it already holds the
        // appended "add"/"del" entries.
        if (dataBeanList != null && dataBeanList.size() > 0 && memberAdapter != null) {
            memberAdapter.setMemberList(dataBeanList);
        }
    }

    private Long createTime;
    private String ownerId;
    @Override
    public void onGetGroupInfo(GroupInfo.DataBean.GroupInfoBean infoBean, GroupInfo.DataBean.MemberInfoBean memberInfoBean, boolean isOwer, String myNickName, String inviteSwich) {
        // Updated before the member list uses it to choose tiles and before group_setting's
        // visibility is set below.
        this.isOwner = isOwer;
        //群成员邀请开关
        this.inviteSwitch = infoBean.getInviteSwitch();
        // Only "0" and "1" change the stored invite-confirm setting; any other value leaves it as
        // it was.
        if (!TextUtils.isEmpty(inviteSwitch)) {
            switch (this.inviteSwitch){
                case "0":
                    CmeIM.setGroupInviteConfirm(groupId, false);
                    break;
                case "1":
                    CmeIM.setGroupInviteConfirm(groupId, true);
                    break;
            }
        }
        groupName = infoBean.getName();
        groupNotice = infoBean.getAnnouncement();
        this.myNickName = myNickName;
        mGroupName.setRightText(infoBean.getName());
        ct_myNickName.setRightText(myNickName);
        if (!TextUtils.isEmpty(infoBean.getAnnouncement())) {
            tv_notice.setVisibility(View.VISIBLE);
            tv_notice.setText(infoBean.getAnnouncement());
        } else {
            tv_notice.setVisibility(View.GONE);
        }

        this.qrCode = infoBean.getQrCode();

        if (isOwer) {
            group_setting.setVisibility(View.VISIBLE);
        } else {
            group_setting.setVisibility(View.GONE);
        }

        // Kept for the notice screen, which receives the creation time and owner id as extras.
        this.createTime = infoBean.getCreateTime();
        this.ownerId = infoBean.getCreateUser();

        if (memberInfoBean != null) {
            // Disturbed true means tips off and the no-disturb box checked, matching the inversion
            // used in initView.
            boolean isShow = memberInfoBean.getDisturbed();
            CmeIM.setGroupShowTip(groupId, !isShow);
            cb_message_no_disturb.setChecked(isShow);
        }
    }

    @Override
    public void update() {
        ((GroupInfoPresenter) presenter).getGroupInfo(groupId);
    }

    @Override
    public void quit() {
        hideProgress();
        // The event carries groupId as its message; the user is then sent to MainActivity and this
        // screen closes.
        new UIEvent("event_quit_group").setMessage(groupId).post();
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a pending fallback timer so its toast and hideProgress do not run after the
        // screen is gone.
        if (timeoutSubscription != null) {
            timeoutSubscription.unsubscribe();
        }
    }
}
