/*
 * Shows one person's profile screen and the actions that start from it. initView binds the rows
 * and tap targets. initData then reads the friend, platform and custom ids from the intent, shows
 * a placeholder avatar and starts three independent requests. Their callbacks fill the avatar,
 * names, memo, gender icon, creation time, id and title rows, and set isFriends. onClick sends
 * taps to a right-key menu, a four-way contact chooser, a photo viewer, the memo editor, chat
 * history search and member removal, while fields written by callbacks (mtrueName, mphoto,
 * isFriends) are read by later taps.
 */
package dorletec.com.friendmodule.friendinfo;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.Manifest;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import dorletec.com.friendmodule.R;
import dorletec.com.friendmodule.bean.PicData;
import dorletec.com.friendmodule.friendinfo.presenter.FriendInfoPresenter;
import dorletec.com.friendmodule.http.FriendHttpUtils;
import dorletec.com.immodule.CmeIM;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.CustomZdhBean;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.CirclePeopleBean;
import com.zenvatra.corelib.bean.TopRightContentBean;
import com.zenvatra.corelib.bean.UserInfoBean;
import com.zenvatra.corelib.bean.work.RightHandButtonBean;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.http.RightKeyListNewWork;
import com.zenvatra.corelib.secret.CoreConstant;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.corelib.utils.router.RouteServiceManager;
import com.zenvatra.corelib.utils.router.provider.IPermissionService;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.bigimage.BigPicScanActivity;
import com.zenvatra.coreuimodule.base.infinitude.OnlyOneItemDealActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.rxpermission.RxPermissions;
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils;
import com.zenvatra.coreuimodule.base.utils.RightKeyClickUtils;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.zenvatra.coreuimodule.base.widget.FixCommonItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Route path other modules use to open this screen; callers pass friend_id, and optionally
 * platformId and customId, as string extras that initData reads.
 */
@Route(path = "/FriendModule/NewFriendInfoActivity")
public class NewFriendInfoActivity extends MyBaseRxActivity<FriendInfoPresenter> implements View.OnClickListener, TopRightListDialogFragment.SingleChatListener {

    /**
     * Stays empty when the intent has no friend_id extra, and every request and route below then
     * receives the empty string.
     */
    private String friendId = "";

    private FixCommonItem item_friend;
    private FixCommonItem item_createtime;
    private FixCommonItem item_szbz;
    private FixCommonItem ll_delete_friend;
    private LinearLayout ll_send_message;
    private ImageView sdfFriendPhoto;
    private TextView tv_username, tv_username2;
    private FixCommonItem item_sanbao, item_invite, item_id;
    private FixCommonItem item_Config;
    /**
     * Frame type sent with the right-key list request; nothing in this class reassigns it.
     */
    private String frameType = CoreConstant.RightKeyTypes.duihuaFrameType;
    private String platformId = "";
    private String customId = "";
    private ImageView ivDisable;
    /**
     * Holds the memo name from the circle-member response, not the true name. It is passed to the
     * memo editor, history search and right-key handling, and is empty until that response
     * arrives.
     */
    private String mtrueName = "";
    /**
     * Raw photo path from the circle-member response; the avatar tap opens the viewer only when
     * this is non-empty, so the placeholder avatar cannot be enlarged.
     */
    private String mphoto = "";
    /**
     * Starts true, so calls are allowed before getNewFriendInfo answers. A successful answer
     * resets it to false unless the user-school text matches a marker; a failed or unsuccessful
     * answer leaves it unchanged.
     */
    private boolean isFriends = true;
    /**
     * Cached menu entries; replaced only when a fetch returns a non-empty list, so an empty or
     * failed fetch reopens the menu with the previous entries.
     */
    private ArrayList<RightHandButtonBean> rightKeyList = new ArrayList<>();

    /**
     * Layout inflated by the base activity before initView runs.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_friend_info;
    }

    @Override
    protected void initView() {
        // Title setup is wrapped so that a missing or differently typed title view does not stop
        // the rest of initView; the exception is discarded.
        try {
            ((CommonTitle) findViewById(R.id.commonTitle)).setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {

        }

        ll_delete_friend = (FixCommonItem) findViewById(R.id.ll_delete_friend);
        ll_delete_friend.setOnClickListener(this);

        ImageView ivTitleRight = (ImageView) findViewById(R.id.iv_title_right);
        ivTitleRight.setVisibility(View.VISIBLE);
        // The add icon comes from the shared UI module's drawables, not this module's.
        ivTitleRight.setImageResource(com.common.coreuimodule.R.drawable.icon_add);
        ivTitleRight.setOnClickListener(this);

        sdfFriendPhoto = (ImageView) findViewById(R.id.sdf_friend_photo);
        tv_username = (TextView) findViewById(R.id.tv_username);
        tv_username2 = (TextView) findViewById(R.id.tv_username2);
        ll_send_message = (LinearLayout) findViewById(R.id.ll_send_message);
        item_sanbao = (FixCommonItem) findViewById(R.id.item_sanbao);
        item_invite = (FixCommonItem) findViewById(R.id.item_invite);
        // The invite and config rows are hidden here, and nothing later in this class shows them
        // again.
        item_invite.setVisibility(View.GONE);
        item_id = (FixCommonItem) findViewById(R.id.item_id);
        item_friend = (FixCommonItem) findViewById(R.id.item_friend);
        item_createtime = (FixCommonItem) findViewById(R.id.item_createtime);

        item_szbz = (FixCommonItem) findViewById(R.id.item_szbz);
        item_szbz.setOnClickListener(this);
        item_friend.setOnClickListener(this);
        item_friend.setLeftText("窗口名称");
        // The window-name row shows the globally stored single-chat name, with empty text in place
        // of a null or empty value.
        item_friend.setRightText(TextUtils.isEmpty(CoreLib.mnowSinglePName) ? "" : CoreLib.mnowSinglePName);
        item_Config = (FixCommonItem) findViewById(R.id.item_Config);
        item_Config.setVisibility(View.GONE);
        ivDisable = (ImageView) findViewById(R.id.iv_disable);
        ivTitleRight.setOnClickListener(this);
        ll_send_message.setOnClickListener(this);
        sdfFriendPhoto.setOnClickListener(this);
        // Sizes the avatar view through the shared helper before any image is loaded into it.
        BaseImageUtils.setScaleViewSize(65, sdfFriendPhoto);

        setSwipeBackEnable(true);
    }

    /**
     * Calls super first so base setup is done before the intent is read and requests start.
     */
    @Override
    protected void initData() {
        super.initData();
        // Loads the language constants for the contacts friend-info page key.
        getLanguageConstant("tongxunlu/haoyouxinxi");
        if (getIntent().hasExtra("friend_id")) {
            friendId = getIntent().getStringExtra("friend_id");
            // Hides the title's right button when the profile is the logged-in user's own; onClick
            // repeats this check, so the menu cannot open for oneself either way.
            if (TextUtils.equals(CoreLib.getCurrentUserId(), friendId)) {
                getCommonTitle().showIv_right(false);

            } else {
                getCommonTitle().showIv_right(true);
            }
        }
        if (getIntent().hasExtra("platformId")) {
            platformId = getIntent().getStringExtra("platformId");
        }
        if (getIntent().hasExtra("customId")) {
            customId = getIntent().getStringExtra("customId");
        }

        // Picks one of two placeholder drawables by the CoreLib.isWuYing flag; CenterCrop plus
        // RoundedCorners(20) gives the same shape the real photo gets later.
        Glide.with(this).load(CoreLib.isWuYing() ? dorletec.com.immodule.R.drawable.wyr_blue : dorletec.com.immodule.R.drawable.znr_default).transform(new CenterCrop(), new RoundedCorners(20)).into(sdfFriendPhoto);
        // The three requests here are independent and may finish in any order; each writes its own
        // views or fields, so none waits on another.
        getNewFriendInfo(friendId);
        // An empty global circle id is sent as an empty string.
        getCirCleUserList(TextUtils.isEmpty(CoreLib.mnowFId) ? "" : CoreLib.mnowFId, friendId);
        getCirCleUserList(!TextUtils.isEmpty(CoreLib.mterraceId) ? CoreLib.mterraceId : "");
    }

    /**
     * Uses only the first member in the response; any later entries are ignored. The photo is
     * applied only when non-empty, so an empty photo keeps the placeholder, while memo and true
     * name are applied even when empty.
     */
    public void getCirCleUserList(String fId, String userId) {
        FriendHttpUtils.getCirCleUserList(fId, userId).subscribe(new MySubscribe<BaseModule<List<CirclePeopleBean>>>() {
            @Override
            public void onNext(BaseModule<List<CirclePeopleBean>> listBaseModule) {
                if (listBaseModule.isSuccess()) {
                    List<CirclePeopleBean> queryList = listBaseModule.getData();
                    if (queryList != null && queryList.size() > 0) {
                        CirclePeopleBean bean = queryList.get(0);
                        if (bean != null) {
                            if (!TextUtils.isEmpty(bean.getPhoto())) {
                                mphoto = bean.getPhoto();
                                // If loading the URL fails, Glide falls back to the same
                                // placeholder chosen in initData.
                                Glide.with(NewFriendInfoActivity.this).load(bean.getPhoto()).transform(new CenterCrop(), new RoundedCorners(20)).error(CoreLib.isWuYing() ? dorletec.com.immodule.R.drawable.wyr_blue : dorletec.com.immodule.R.drawable.znr_default).into(sdfFriendPhoto);
                            }
                            mtrueName = bean.getMemoName();
                            tv_username.setText(bean.getTrueName());
                            item_szbz.setRightText(mtrueName);
                            // getUserSex true selects the woman icon and false the man icon.
                            if (bean.getUserSex()) {
                                Glide.with(NewFriendInfoActivity.this).load(R.drawable.gender_woman).into(ivDisable);
                            } else {
                                Glide.with(NewFriendInfoActivity.this).load(R.drawable.gender_man).into(ivDisable);
                            }

                            // An empty creation time leaves the row's existing text in place.
                            if (!TextUtils.isEmpty(bean.getCreateTime())) {
                                item_createtime.setRightText(bean.getCreateTime());
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // On error no row is changed, so the screen keeps what initView set.
                super.onError(e);
                hideProgress();
            }
        });
    }

    /**
     * This overload requests user info for the given platform id and the friend id, and fills only
     * the id and title rows from the sanbao config list.
     */
    public void getCirCleUserList(String userId) {
        FriendHttpUtils.getUserInfo3(userId, friendId).subscribe(new MySubscribe<BaseModule<UserInfoBean>>() {
            @Override
            public void onNext(BaseModule<UserInfoBean> mBaseModule) {
                if (mBaseModule.isSuccess()) {
                    UserInfoBean bean = mBaseModule.getData();
                    if (bean != null) {
                        List<UserInfoBean.SanbaoConfigBean> sanbaoConfig = bean.getSanbaoConfig();
                        if (sanbaoConfig != null && sanbaoConfig.size() > 0) {
                            // Walks every config entry, skipping null entries and blank data
                            // types. If two entries share a type, the later non-empty one wins
                            // because each overwrites the row. Example: business_id=A,
                            // main_title=B, business_id=C leaves the id row at C and the title row
                            // at B.
                            for (int i = 0; i < sanbaoConfig.size(); i++) {
                                UserInfoBean.SanbaoConfigBean sanbaoConfigBean = sanbaoConfig.get(i);
                                if (sanbaoConfigBean == null) {
                                    continue;
                                }
                                if (TextUtils.isEmpty(sanbaoConfigBean.getDataType())) {
                                    continue;
                                }
                                if (sanbaoConfigBean.getDataType().equals("business_id")) {
                                    if (!TextUtils.isEmpty(sanbaoConfigBean.getConfigData())) {
                                        item_id.setRightText(sanbaoConfigBean.getConfigData());
                                    }
                                } else if (sanbaoConfigBean.getDataType().equals("main_title")) {
                                    if (!TextUtils.isEmpty(sanbaoConfigBean.getConfigData())) {
                                        item_sanbao.setRightText(sanbaoConfigBean.getConfigData());
                                    }
                                }
                            }
                        }
                    }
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
     * Shows progress, fetches the buttons for the friend-info flow, then opens the popup after any
     * answer, including a failed one, using whatever entries are cached.
     */
    private void showRightPopupWindowNetwork() {

        showProgress();
        RightKeyListNewWork.getNEWFlowRightKeyList("", CoreConstant.RightKeyTypes.friendInfoFlowId, CoreConstant.RightKeyTypes.duihua, "1", frameType, new RightKeyListNewWork.RightKeyListNewWorkCallBack() {
            @Override
            public void listCallback(BaseModule<List<RightHandButtonBean>> data) {
                // Hides progress before the success check so the indicator goes away on every
                // callback.
                hideProgress();
                if (data.isSuccess()) {
                    List<RightHandButtonBean> rightKeyList = data.getData();

                    if (rightKeyList != null && rightKeyList.size() > 0) {
                        // Clear then addAll replaces the field's contents in place; the local list
                        // shadows the field, hence the qualified name.
                        NewFriendInfoActivity.this.rightKeyList.clear();
                        NewFriendInfoActivity.this.rightKeyList.addAll(rightKeyList);
                    }
                }
                showNewRightPopupWindow();
            }
        });
    }

    /**
     * Turns the cached buttons into content beans and gives both lists to the dialog; a chosen
     * button comes back through chatListener because this activity registers itself as the
     * single-chat listener.
     */
    private void showNewRightPopupWindow() {
        ArrayList<TopRightContentBean> LBFContentList = new ArrayList<>();
        if (rightKeyList != null && rightKeyList.size() > 0) {
            addListData(rightKeyList, LBFContentList);
        }
        TopRightListDialogFragment fragment = TopRightListDialogFragment.newFragment(LBFContentList, "1");
        // Marks the dialog as single-chat and sets group code jfwhy, the same code the memo editor
        // receives.
        fragment.singleChatFlag = true;
        fragment.groupcode = "jfwhy";
        fragment.setSingleChatListener(this);
        fragment.initNewTopData(rightKeyList, LBFContentList, CoreConstant.RightKeyTypes.duihua, CoreConstant.RightKeyTypes.friendInfoFlowId, this, 0);
        fragment.show(getSupportFragmentManager(), "");
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_title_right) {
            // Tapping the add icon on one's own profile does nothing.
            if (TextUtils.equals(friendId, CoreLib.getCurrentUserId())) {
                return;
            }
            showRightPopupWindowNetwork();

        } else if (id == R.id.ll_send_message) {
            // The four choices map in order to a web chat page, a voice call (type 1), a video
            // call (type 2) and a same-screen meeting page.
            CommonDialogUtils.showBottomChooseDialog(this, "即时通讯", "语音通讯", "视频通讯", "同屏通讯", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The window name is encoded; the group id and friend id are concatenated as they are.
                    // "#userId" and "#pfId" are sent literally; this method does not fill them.
                    String rightHandUrl = CoreLib.getBaseUrl() + "/im/kf?deliverableName=" + Uri.encode(CoreLib.mnowSinglePName) + "&contentId=" + CoreLib.mnowFId + "&receiveId=" +
                            friendId + "&userId=#userId&pfId=#pfId";
                    // The URL is expanded by CoreLib.getTransferFullUrl before the web activity
                    // opens it.
                    ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(CoreLib.getTransferFullUrl(rightHandUrl));
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // When CmeIM.isPhone is true the voice and video choices do nothing and show
                    // no message.
                    if (!CmeIM.isPhone) {
                        initVoip("1");
                    }
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!CmeIM.isPhone) {
                        initVoip("2");
                    }
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The same-screen choice does not check isFriends or self, unlike the voice
                    // and video choices.
                    requestSingleMeetUrl();
                }
            });
        } else if (id == R.id.sdf_friend_photo) {
            // Converts the stored path to a full image URL and opens the big-picture viewer from
            // the avatar view.
            if (!TextUtils.isEmpty(mphoto)) {
                ArrayList<String> photo = new ArrayList<>();
                photo.add(BaseImageUtils.getImageUrl(mphoto));
                BigPicScanActivity.startActivity(this, sdfFriendPhoto, photo);
            }
        } else if (id == R.id.item_szbz) {  // 备注
            // Opens the memo editor with the friend id, current memo and group code jfwhy; the
            // saved memo returns through onUiEvent.
            ARouterUtils.getPersonalARouterUtils().goPersonalInfoEditActivity(friendId, mtrueName, "jfwhy");

        } else if (id == R.id.item_im_message_search) {     //查找聊天记录
            // Opens chat history search for the friend, labelled with the memo name and using mode
            // 3.
            ARouterUtils.getIMARouter().goChatHistorySearch(friendId, mtrueName, "3");

        } else if (id == R.id.ll_delete_friend) {  // 删除好友
            // Removal is gated by a permission service looked up by route; if no service is
            // provided, the tap does nothing.
            IPermissionService service = (IPermissionService) RouteServiceManager.provide("/IMModule/IMModuleRollUserPermissionService");
            if (service != null) {
                // Sign codes 6, 5, 4 and 3 are checked against the current circle id; the callback
                // then shows either a confirm dialog or a permission error toast.
                List<String> perSign = new ArrayList<>();
                perSign.add("6");
                perSign.add("5");
                perSign.add("4");
                perSign.add("3");
                service.getGroupConfigRollPermission(CoreLib.mnowFId, perSign, new IPermissionService.IPermissionCallBack() {
                    @Override
                    public void isRollPermission(boolean is) {
                        if (is) {
                            CommonDialogUtils.showConfirmDialog(NewFriendInfoActivity.this, "取消", "确定", "您确定要从群里移除该成员吗？", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The self check runs only after permission and confirmation,
                                    // so removing oneself is refused at the last step with a
                                    // toast.
                                    if (TextUtils.equals(friendId, CoreLib.getCurrentUserId())) {
                                        UiUtil.showToast("不能删除自己");
                                    } else {
                                        // Removal is handed to RightKeyClickUtils with the current
                                        // circle id; this screen closes only when an
                                        // event_delete_friend UI event arrives.
                                        RightKeyClickUtils.setDelFriend2(CoreLib.mnowFId, friendId, NewFriendInfoActivity.this);
                                    }
                                }
                            });
                        } else {
                            UiUtil.showToast(CoreLib.getContext().getString(dorletec.com.immodule.R.string.alter_group_permission_error));
                        }
                    }
                });
            }

        }
    }

    @Override
    public void onUiEvent(UIEvent uiEvent) {
        super.onUiEvent(uiEvent);
        // The memo-change and list-refresh events both carry the new memo as their message; an
        // empty message leaves the row unchanged.
        switch (uiEvent.getEvent()) {
            case "event_change_friend_memo":     // 更新好友备注昵称
            case "event_friend_list_refresh":
                String message = uiEvent.getMessage();

                if (!TextUtils.isEmpty(message)) {
                    item_szbz.setRightText(message);
                }

                break;
            case "event_delete_friend":
                // A delete event closes this screen whichever friend it came from; the event is
                // not matched against friendId.
                finish();
                break;
        }

    }

    /**
     * Checks in order: friend state first, then self-call; the type is passed on unchanged.
     */
    private void initVoip(String type) {
        if (isFriends == false) {
            showError("请先添加好友");
            return;
        }
        //判断如果是当前点击的userID不等于登陆的ID,则跳转
        if (TextUtils.equals(friendId, CoreLib.getCurrentUserId())) {
            showError("不能与自己通话");
        } else {
            goVoipPage(type);
        }
    }

    /**
     * Type 2 is video and needs storage, camera and audio permissions; any other type is voice and
     * needs storage and audio. If all are granted the call screen opens at once; otherwise an
     * explanation dialog comes first, then the runtime request, and a denial shows a settings
     * hint.
     */
    private void goVoipPage(final String type) {
        if (TextUtils.equals("2", type)) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                //进行视频通讯
                ARouterUtils.getIMARouter().goVideoViduActivity(friendId, CoreLib.getCurrentUserId(), CoreLib.getCurrentUserPortrait(),
                        CoreLib.getRandomRoom(), type, true);
            } else {
                // The runtime request runs only if the user confirms this dialog; cancelling
                // starts no request and no call.
                CommonDialogUtils.showConfirmDialog(this, "取消", "确定", "开启相机权限，可进行身份校验(人脸识别及扫一扫)\n开启存储权限，用于保存文件到本地或读取本地文件\n开启录音权限，可用于录制音频(音视频通话)", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        RxPermissions rxPermissions = new RxPermissions(NewFriendInfoActivity.this);
                        rxPermissions.request(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .subscribe(new MySubscribe<Boolean>() {
                                    @Override
                                    public void onNext(Boolean granted) {
                                        if (granted) {
                                            //进行视频通讯
                                            ARouterUtils.getIMARouter().goVideoViduActivity(friendId, CoreLib.getCurrentUserId(), CoreLib.getCurrentUserPortrait(),
                                                    CoreLib.getRandomRoom(), type, true);
                                        } else {
                                            // The video denial hint comes from a string resource,
                                            // while the voice hint below is inline text.
                                            CommonDialogUtils.showSetPermissionDialog(NewFriendInfoActivity.this, getString(R.string.videoPermissionTip), null, null);
                                        }
                                    }
                                });
                    }
                });
            }
        } else {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                //进行语音通讯
                ARouterUtils.getIMARouter().goVoiceViduActivity(friendId, CoreLib.getCurrentUserId(), CoreLib.getCurrentUserPortrait(),
                        CoreLib.getRandomRoom(), type, true);
            } else {
                CommonDialogUtils.showConfirmDialog(this, "取消", "确定", "开启存储权限，用于保存文件到本地或读取本地文件\n开启录音权限，可用于录制音频(音视频通话)", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        RxPermissions rxPermissions = new RxPermissions(NewFriendInfoActivity.this);
                        rxPermissions.request(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .subscribe(new MySubscribe<Boolean>() {
                                    @Override
                                    public void onNext(Boolean granted) {
                                        if (granted) {
                                            //进行语音通讯
                                            ARouterUtils.getIMARouter().goVoiceViduActivity(friendId, CoreLib.getCurrentUserId(), CoreLib.getCurrentUserPortrait(),
                                                    CoreLib.getRandomRoom(), type, true);
                                        } else {
                                            CommonDialogUtils.showSetPermissionDialog(NewFriendInfoActivity.this, "语音通话需要麦克风和存储权限，请先设置", null, null);
                                        }
                                    }
                                });
                    }
                });
            }
        }
    }


    //端到端的视频
    private void requestSingleMeetUrl() {
        // Requests a meeting URL for the friend; on missing data, failure or error the web
        // activity still opens, with the transfer URL built from an empty string.
        CommonHttpUtils.chanPinSingleChatMeet(friendId).subscribe(new MySubscribe<BaseModule<CustomZdhBean>>() {
            @Override
            public void onNext(BaseModule<CustomZdhBean> single) {
                if (single != null && single.isSuccess() && single.getData() != null) {
                    String url = single.getData().getUrl();
                    ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(CoreLib.getTransferFullUrl(url));
                } else {
                    ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(CoreLib.getTransferFullUrl(""));
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(CoreLib.getTransferFullUrl(""));
            }
        });
    }

    /**
     * isFriends is true only when userSchool contains orgic-1, zzsfjgsqflgl-1 or partner-2 as
     * literal text. Example: "x,partner-2" gives true, while "partner-1" or an empty value gives
     * false. The result goes to onFriendState, which subclasses may override.
     */
    public void getNewFriendInfo(String friendId) {
        FriendHttpUtils.getNewFriendInfo(friendId).subscribe(new MySubscribe<BaseModule<PicData>>() {
            @Override
            public void onNext(BaseModule<PicData> resultModel) {
                if (resultModel.isSuccess() && resultModel.getData() != null) {
                    PicData picData = resultModel.getData();
                    isFriends = false;
                    if (picData != null && !TextUtils.isEmpty(picData.getUserSchool())) {
                        String userSchool = picData.getUserSchool();
                        if (userSchool.contains("orgic" + "-" + "1") || userSchool.contains("zzsfjgsqflgl" + "-" + "1") ||
                                userSchool.contains("partner" + "-" + "2")) {
                            isFriends = true;
                        }
                    }
                    onFriendState(isFriends);
                }
            }

            // Errors leave isFriends at its previous value and skip onFriendState.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /** The friend state read (isFriends), handed on to the profile that shows it (FriendInfoActivity). */
    protected void onFriendState(boolean isFriends) {
    }

    /**
     * Presenter instance the base activity uses.
     */
    @Override
    protected FriendInfoPresenter createPresenter() {
        return new FriendInfoPresenter();
    }

    /**
     * Copies the fields of each button into a new content bean, keeping list order. Sort is turned
     * into a string, and hasChild is set only when subordinate equals 1; otherwise the bean keeps
     * its default.
     */
    private void addListData(List<RightHandButtonBean> data_list, ArrayList<TopRightContentBean> LBFContentList) {
        for (RightHandButtonBean rightKey : data_list) {
            TopRightContentBean content = new TopRightContentBean();
            content.setName(rightKey.getButtonName());
            content.setFunUrl(rightKey.getRedirectUrl());
            content.setDescribe(rightKey.getDescribes());
            content.setVerticalUrl(rightKey.getVerticalUrl());
            content.setButtonId(rightKey.getButtonId());
            content.setTypeList(rightKey.getTypeList());
            content.setPriority(rightKey.getPriority());
            content.setSort(String.valueOf(rightKey.getSort()));
            if (rightKey.getSubordinate() == 1) {
                content.setHasChild(true);
            }
            LBFContentList.add(content);
        }
    }

    /**
     * Called by the menu dialog for a chosen button; if RightKeyClickUtils returns false, meaning
     * it did not handle the click, the button opens in a single-item page instead.
     */
    @Override
    public void chatListener(RightHandButtonBean bean, String plazaClassCode) {
        if (!RightKeyClickUtils.dealRightKeyClick(this, bean.getDescribes(), bean.getRedirectUrl(), bean.getName(), friendId,
                mtrueName, null, "3", null, bean, null, "", plazaClassCode)) {
            OnlyOneItemDealActivity.startPage(this, bean);
        }
    }

    /**
     * Only calls the superclass; this screen does not refresh its data on resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

}
