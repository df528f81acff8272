/*
 * Shows a friend's chat-detail screen with avatar, name, memo row, entry rows for history search,
 * friend circle, notification settings, complaint and deletion, plus mute and pin toggles.
 * initView binds the views, reads "targetId" and an optional "friendType" from the intent, and
 * seeds both toggles from the per-target settings that CmeIM stores. initData always asks the
 * presenter for the friend's info, and onResume asks again whenever targetId is non-empty; the
 * answer comes back through infoSuccess, which fills friendInfoData and nickName for later clicks.
 * UI events posted by other screens update the memo row or close this screen.
 */
package dorletec.com.friendmodule.friendinfo;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import dorletec.com.friendmodule.R;
import dorletec.com.friendmodule.bean.PicData;
import dorletec.com.friendmodule.friendinfo.contract.FriendInfoContract;
import dorletec.com.friendmodule.friendinfo.presenter.FriendInfoPresenter;
import dorletec.com.immodule.CmeIM;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.AboutMachineBean;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.UserInfoBean;
import com.zenvatra.corelib.db.FriendList;
import com.zenvatra.corelib.db.GroupSettingTable;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.corelib.utils.image.BaseImageOptions;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.bigimage.BigPicScanActivity;
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils;
import com.zenvatra.coreuimodule.base.utils.RightKeyClickUtils;
import com.zenvatra.coreuimodule.base.widget.CommonCheckBoxItem;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.zenvatra.coreuimodule.base.widget.FixCommonItem;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/FriendModule/FriendInfoDetailsActivity")
public class FriendInfoDetailsActivity extends MyBaseRxActivity<FriendInfoPresenter> implements FriendInfoContract.IView, View.OnClickListener {

    /**
     * Key for every CmeIM setting, presenter request, route and web URL here; it stays null when
     * the "targetId" extra is absent, and onResume then skips its reload.
     */
    private String targetId;
    /**
     * Null until infoSuccess receives a non-null list; the history-search and avatar clicks do
     * nothing while it is null.
     */
    private FriendList friendInfoData;
    /**
     * Stays "" when no "friendType" extra is given, and is forwarded unchanged to the friend info
     * route.
     */
    private String mfriendType="";
    /**
     * Re-read from CmeIM on every pin click, so the choice between sticky and unsticky uses the
     * stored state rather than the state seen in initView.
     */
    private GroupSettingTable groupSetting;
    /**
     * Memo-first display name from the last infoSuccess; it is still "" if the memo editor is
     * opened before any load.
     */
    private String nickName = "";
    LinearLayout rl_is_disable;
    ImageView sdf_friend_photo;//好友头像
    TextView tv_nickname_top;//头部好友昵称

    LinearLayout item_im_delete;//删除好友

    //item设置图标
    FixCommonItem item_im_message_search;
    FixCommonItem item_im_message_szbz;
    FixCommonItem item_im_friend;
    FixCommonItem item_im_Config;
    FixCommonItem item_im_complaint;

    //两个复选框
    CommonCheckBoxItem check_msg_disturb;//消息免打扰
    CommonCheckBoxItem check_user_conversation;//聊天置顶


    @Override
    protected int getLayoutId() {
        return R.layout.activity_friend_info_details;
    }

    @Override
    protected void initView() {

        // Any exception from the title setup is swallowed, so the views below still get bound.
        try {
            ((CommonTitle) findViewById(R.id.commonTitle)).setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {
        }

        item_im_delete = (LinearLayout) findViewById(R.id.item_im_delete);
        sdf_friend_photo = (ImageView) findViewById(R.id.sdf_friend_photo);
        tv_nickname_top = (TextView) findViewById(R.id.tv_nickname_top);
        rl_is_disable = (LinearLayout) findViewById(R.id.rl_is_disable);

        item_im_message_search = (FixCommonItem) findViewById(R.id.item_im_message_search);
        item_im_message_szbz = (FixCommonItem) findViewById(R.id.item_im_message_szbz);
        item_im_friend = (FixCommonItem) findViewById(R.id.item_im_friend);
        item_im_Config = (FixCommonItem) findViewById(R.id.item_im_Config);
        item_im_complaint = (FixCommonItem) findViewById(R.id.item_im_complaint);


        check_msg_disturb = (CommonCheckBoxItem) findViewById(R.id.check_msg_disturb);
        check_user_conversation = (CommonCheckBoxItem) findViewById(R.id.check_user_conversation);

        //设置点击监听
        item_im_delete.setOnClickListener(this);
        item_im_message_search.setOnClickListener(this);
        item_im_message_szbz.setOnClickListener(this);
        item_im_friend.setOnClickListener(this);
        item_im_Config.setOnClickListener(this);
        item_im_complaint.setOnClickListener(this);
        rl_is_disable.setOnClickListener(this);
        BaseImageUtils.setScaleViewSize(65, sdf_friend_photo);
        sdf_friend_photo.setOnClickListener(this);
        // Click handlers read targetId only when clicked, so reading it after they are attached is
        // fine.
        targetId = getIntent().getStringExtra("targetId");
        if (getIntent().hasExtra("friendType")){
            mfriendType = getIntent().getStringExtra("friendType");
        }
        // Opens the same friend info route as the rl_is_disable row.
        findViewById(R.id.iv_title_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouterUtils.getFriendARouter().goFriendInfoActivity(targetId,mfriendType);
            }
        });

        //添加监听
        check_msg_disturb.setCheckStatus(!CmeIM.getGroupIsShowTip(targetId));
        check_msg_disturb.setOnCheckOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Box and stored flag are each negated separately, then the box's new state is
                // sent as "1"/"0"; e.g. tips shown gives an unchecked box, and a click checks it,
                // hides tips and sends "1".
                check_msg_disturb.setCheckStatus(!check_msg_disturb.getCheckStatus());
                CmeIM.setGroupShowTip(targetId, !CmeIM.getGroupIsShowTip(targetId));
                mPresenter.setFriendStar(targetId, check_msg_disturb.getCheckStatus() ? "1" : "0");
            }
        });
        groupSetting = CmeIM.getGroupSetting(targetId);
        // Without a stored setting the pin box keeps the widget's default state.
        if (groupSetting != null){
            check_user_conversation.setCheckStatus(groupSetting.getIsTop());
        }
        check_user_conversation.setOnCheckOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box flips whatever the result; the call is chosen from the stored isTop, so
                // a missing setting always leads to stickyConversation.
                groupSetting = CmeIM.getGroupSetting(targetId);
                check_user_conversation.setCheckStatus(!check_user_conversation.getCheckStatus());
                if (groupSetting != null && groupSetting.getIsTop()) {
                    CmeIM.getInstance().getConversationManager().unStickyConversation(targetId, "3");
                } else {
                    CmeIM.getInstance().getConversationManager().stickyConversation(targetId, "3");
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Runs even when targetId is null, unlike the reload in onResume.
        mPresenter.getFriendInfo(targetId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen returns to the front, so a memo edited elsewhere shows up
        // here.
        if (!TextUtils.isEmpty(targetId)){
            mPresenter.getFriendInfo(targetId);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.item_im_message_search) {
            if (friendInfoData != null) {
                ARouterUtils.getIMARouter().goChatHistorySearch(targetId, friendInfoData.getShowName(), "3");
            }
        } else if (v.getId() == R.id.rl_is_disable) {//好友详情
            ARouterUtils.getFriendARouter().goFriendInfoActivity(targetId,mfriendType);
        } else if (v.getId() == R.id.item_im_friend) {//好友圈
            // The friend-circle page URL carries both the current user id and targetId, and goes
            // through getTransferFullUrl before the web screen opens.
            String url = CoreLib.getBaseUrl() + "/cme-sso-app/product/circle/friends/my-circle?userId=" + CoreLib.getCurrentUserId() + "&friendId=" + targetId;
            ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(CoreLib.getTransferFullUrl(url));
        } else if (v.getId() == R.id.item_im_Config) {//消息通知设置
            // Raises the shared CoreLib.needRefreshIM flag before leaving for the
            // notification-settings web form.
            CoreLib.needRefreshIM = true;
            String url = CoreLib.getBaseUrl() + "/esbserver/search/noticesetfriends/friendform?relateType=1&relateId=" + targetId + "&userId=" + CoreLib.getCurrentUserId();
            ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(CoreLib.getTransferFullUrl(url));
        } else if (v.getId() == R.id.item_im_complaint) {//投诉
            // The complaint form URL carries no user or friend id.
            ARouterUtils.getCoreUIARouterUtils().goSimpleWebActivity(CoreLib.getTransferFullUrl(CoreLib.getBaseUrl() + "/caasid/complaint/complaint_form?isTop=true"));
        } else if (v.getId() == R.id.sdf_friend_photo) {
            // The preview opens only after a load with a non-empty avatar, with a one-item list of
            // the full image URL; the header uses the variant built with argument 1.
            if (friendInfoData != null && !TextUtils.isEmpty(friendInfoData.getAvatar())) {
                ArrayList<String> listUrls = new ArrayList<>();
                listUrls.add(BaseImageUtils.getImageUrl(friendInfoData.getAvatar()));
                BigPicScanActivity.startActivity(this, sdf_friend_photo, listUrls);
            }
        } else if (v.getId() == R.id.item_im_message_szbz) {//设置备注
            ARouterUtils.getPersonalARouterUtils().goPersonalInfoEditActivity(targetId, nickName);
        } else if (v.getId() == R.id.item_im_delete) {
            // Deletion needs a role check first: only a successful response whose state is 1 shows
            // the confirm dialog, and any other response shows the not-administrator toast.
            CommonHttpUtils.getjudgeRole("1", CoreLib.getCurrentUserId())
                    .subscribe(new MySubscribe<BaseModule<Object>>() {
                        @Override
                        public void onNext(BaseModule<Object> module) {
                            if (module.isSuccess() && module.getState() == 1) {
                                CommonDialogUtils.showConfirmDialog(FriendInfoDetailsActivity.this, "取消", "确定", "您确定要删除该好友吗?", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Even after confirming, the user's own id is refused with
                                        // a toast instead of being sent to setDelFriend.
                                        if (TextUtils.equals(targetId,CoreLib.getCurrentUserId())) {
                                            UiUtil.showToast("不能删除自己");
                                        } else {
                                            RightKeyClickUtils.setDelFriend(targetId, "0", FriendInfoDetailsActivity.this);
                                        }
                                    }
                                });
                            } else {
                                UiUtil.showToast("您不是管理员,暂无法操作");
                            }
                        }
                    });

        }
    }

    @Override
    protected FriendInfoPresenter createPresenter() {
        return new FriendInfoPresenter();
    }

    @Override
    public void infoSuccess(FriendList friendList) {
        // A null result is ignored, so the earlier data and views stay as they were.
        if (friendList != null) {
            friendInfoData = friendList;
            String avatar = friendList.getAvatar();
            // An empty avatar leaves whatever image the view already shows.
            if (!TextUtils.isEmpty(avatar)) {
                String avatarUrl = BaseImageUtils.getImageUrl(avatar, 1);
                ImageLoaderManager.getInstance().showImage(BaseImageOptions.getPortraitOptions(sdf_friend_photo, avatarUrl));
            }
            // The memo name wins, then the real name, then the user nickname, then ""; e.g. memo
            // "" and real name "Li" give "Li". The header below skips the memo, so it shows the
            // real name while the memo row shows the memo.
            nickName = TextUtils.isEmpty(friendList.getMemoName()) ? TextUtils.isEmpty(friendList.getTrueName()) ? (TextUtils.isEmpty(friendList.getUserNickName()) ? "" : friendList.getUserNickName()) : friendList.getTrueName() : friendList.getMemoName();
            tv_nickname_top.setText(TextUtils.isEmpty(friendList.getTrueName()) ? (TextUtils.isEmpty(friendList.getUserNickName()) ? "" : friendList.getUserNickName()) : friendList.getTrueName());
            item_im_message_szbz.setRightText(nickName);
        }
    }


    @Override
    public void onUiEvent(UIEvent uiEvent) {
        super.onUiEvent(uiEvent);
        // A refresh event or a memo-change event with a non-empty message updates only the memo
        // row text; nickName keeps its old value until the next infoSuccess.
        switch (uiEvent.getEvent()) {
            case "event_friend_list_refresh":
            case "event_change_friend_memo":
                String nickname = uiEvent.getMessage();
                if (!TextUtils.isEmpty(nickname)) {
                    item_im_message_szbz.setRightText(nickname);
                }
                break;
            // Closes on any delete event without checking which friend id it carries.
            case "event_delete_friend":
                finish();
                break;
        }
    }

    /**
     * These remaining view-contract callbacks are left empty; the class uses only
     * infoSuccess(FriendList).
     */
    @Override
    public void onMacSuccess(boolean b) {

    }

    @Override
    public void getstateSuccess(PicData picData) {

    }

    @Override
    public void getPersonalDataSuccess(UserInfoBean userInfo) {

    }

    @Override
    public void onGetTagList(String list, String s) {

    }

    @Override
    public void infoSuccess() {

    }

    @Override
    public void onFriendSanbao(AboutMachineBean aboutMachineBean) {

    }

    @Override
    public void friendCirclePics(List<String> picArray) {

    }



}
