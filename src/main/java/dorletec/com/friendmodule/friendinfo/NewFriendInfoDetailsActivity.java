/*
 * Shows one member's detail page inside the current group, identified by the intent's "targetId"
 * and CoreLib.mnowFId. initView binds the views, reads the extras and shows a placeholder avatar.
 * initData then fetches the member's record, fills the name, memo, avatar and both switches, and
 * wires the switches to updateUinfo calls. Clicks open chat-history search, a detail page, the
 * complaint form, the full-size avatar or memo editing, or remove the member after a permission
 * check. UI events keep the memo text current and close the page when a friend is deleted.
 */
package dorletec.com.friendmodule.friendinfo;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import dorletec.com.friendmodule.R;
import dorletec.com.friendmodule.friendinfo.presenter.FriendInfoPresenter;
import dorletec.com.friendmodule.http.FriendHttpUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.CirclePeopleBean;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.FormatUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.corelib.utils.router.RouteServiceManager;
import com.zenvatra.corelib.utils.router.provider.IPermissionService;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.bigimage.BigPicScanActivity;
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils;
import com.zenvatra.coreuimodule.base.utils.RightKeyClickUtils;
import com.zenvatra.coreuimodule.base.widget.CommonCheckBoxItem;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.zenvatra.coreuimodule.base.widget.FixCommonItem;

import java.util.ArrayList;
import java.util.List;

/**
 * ARouter registers this activity under this path, so callers open it by path with "targetId" and
 * "friendType" extras.
 */
@Route(path = "/FriendModule/NewFriendInfoDetailsActivity")
public class NewFriendInfoDetailsActivity extends MyBaseRxActivity<FriendInfoPresenter>implements View.OnClickListener {
    /**
     * Stays "" when the intent has no "targetId" extra, and that empty value is then sent to the
     * server and to routes.
     */
    private String targetId = "";

    /**
     * Only forwarded to goFriendInfoActivity2; this screen never checks its value.
     */
    private String mfriendType = "";

    LinearLayout item_im_delete;
    TextView tv_nickname_top;
    FixCommonItem item_im_message_search;
    FixCommonItem item_im_message_szbz,item_im_friend,item_im_Config,item_im_complaint;
    LinearLayout rl_is_disable;
    CommonCheckBoxItem check_msg_disturb;
    CommonCheckBoxItem check_user_conversation;
    /**
     * Despite its name, this holds the server's memo name (getMemoName), and chat search and memo
     * editing receive it.
     */
    private String mtrueName="";
    /**
     * Set only when the server returns a non-empty photo; while empty, tapping the avatar does
     * nothing.
     */
    private String mphoto="";


    ImageView sdf_friend_photo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_friend_info_details;
    }
    @Override
    protected void initView() {
        // Any exception from title setup is swallowed, so the rest of initView still runs.
        try {
            CommonTitle commonTitle= (CommonTitle) findViewById(R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        }catch (Exception e){

        }
        item_im_delete = (LinearLayout) findViewById(R.id.item_im_delete);
        sdf_friend_photo = (ImageView) findViewById(R.id.sdf_friend_photo);
        tv_nickname_top = (TextView) findViewById(R.id.tv_nickname_top);
        rl_is_disable = (LinearLayout) findViewById(R.id.rl_is_disable);
        item_im_message_search=(FixCommonItem) findViewById(R.id.item_im_message_search);
        item_im_message_szbz= (FixCommonItem) findViewById(R.id.item_im_message_szbz);
        item_im_friend= (FixCommonItem) findViewById(R.id.item_im_friend);
        item_im_Config= (FixCommonItem) findViewById(R.id.item_im_Config);
        item_im_complaint= (FixCommonItem) findViewById(R.id.item_im_complaint);
        //消息免打扰
        check_msg_disturb = (CommonCheckBoxItem) findViewById(R.id.check_msg_disturb);
        //会话置顶
        check_user_conversation = (CommonCheckBoxItem) findViewById(R.id.check_user_conversation);


        item_im_delete.setOnClickListener(this);
        //查找聊天记录
        item_im_message_search.setOnClickListener(this);

        item_im_message_szbz.setOnClickListener(this);
        item_im_friend.setOnClickListener(this);
        // The friend item gets a listener, but hiding it means it is never tapped; onClick has no
        // branch for it either way.
        item_im_friend.setVisibility(View.GONE);
        item_im_Config.setVisibility(View.GONE);
        item_im_complaint.setOnClickListener(this);
        //跳转

        rl_is_disable.setOnClickListener(this);
        BaseImageUtils.setScaleViewSize(65, sdf_friend_photo);

        sdf_friend_photo.setOnClickListener(this);
        // The title-right lambda below reads targetId and mfriendType when tapped, not when it is
        // created, so it sees these extras.
        if (getIntent().hasExtra("targetId")) {
            targetId = getIntent().getStringExtra("targetId");
        }
        if (getIntent().hasExtra("friendType")) {
            mfriendType = getIntent().getStringExtra("friendType");
        }

        findViewById(R.id.iv_title_right).setOnClickListener(view -> ARouterUtils.getFriendARouter().goFriendInfoActivity2(targetId,mfriendType));

        // A rounded placeholder avatar, picked by CoreLib.isWuYing(), shows until
        // getCirCleUserList loads the real photo.
        Glide.with(this).load(CoreLib.isWuYing()?dorletec.com.immodule.R.drawable.wyr_blue:
                dorletec.com.immodule.R.drawable.znr_default).transform(
                new CenterCrop(),new RoundedCorners(20))
                .into(sdf_friend_photo);
    }

    @Override
    protected void initData() {
        super.initData();
        // An empty mnowFId is sent as "", so a null group id never reaches the request.
        getCirCleUserList(TextUtils.isEmpty(CoreLib.mnowFId)?"":CoreLib.mnowFId,targetId);
        // The switch flips locally before the request and is not rolled back if the update fails;
        // the new state goes out as disturbed "1"/"0" with isTop left empty.
        check_msg_disturb.setOnCheckOnClickListener(v -> {
            //判断是否打开消息免打扰
            check_msg_disturb.setCheckStatus(!check_msg_disturb.getCheckStatus());
            getemaillist(TextUtils.isEmpty(CoreLib.mnowFId)?"":CoreLib.mnowFId,targetId,"","",check_msg_disturb.getCheckStatus()?"1":"0","");
        });

        check_user_conversation.setOnCheckOnClickListener(v -> {
            //判断是否打开会话置顶
            check_user_conversation.setCheckStatus(!check_user_conversation.getCheckStatus());
            // endTime is only logged; the formatted mEndTime string is what is sent as
            // topTimestamp.
            long endTime =System.currentTimeMillis();
            String mEndTime = FormatUtils.getFormat(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
            Log.d("initFloorRvAG", "1111111111initFloorRv: "+mEndTime + "-----"+endTime);

            // disturbed is passed empty here, which makes getemaillist report this change as an
            // "isTop" event.
            getemaillist(TextUtils.isEmpty(CoreLib.mnowFId)?"":CoreLib.mnowFId,targetId,
                    check_user_conversation.getCheckStatus()?"1":"0",mEndTime,"","");
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
    }
    /**
     * Only the first CirclePeopleBean of a successful response is used, and the request is
     * composed with the activity's bind() transformer; an empty or null list leaves the screen
     * unchanged.
     */
    public  void  getCirCleUserList(String userId,String targetId){
        FriendHttpUtils.getCirCleUserList(userId,targetId).compose(this.<BaseModule<List<CirclePeopleBean>>>bind()).subscribe(new MySubscribe<BaseModule<List<CirclePeopleBean>>>(){
            @Override
            public void onNext(BaseModule<List<CirclePeopleBean>> beanBaseModule) {
                if (beanBaseModule.isSuccess()){
                    List<CirclePeopleBean> mdata = beanBaseModule.getData();
                    if (mdata!=null&&mdata.size()>0){
                        CirclePeopleBean circlePeopleBean = mdata.get(0);
                        if (circlePeopleBean!=null){
                            // With no photo, the placeholder from initView stays and mphoto
                            // remains empty.
                            if (!TextUtils.isEmpty(circlePeopleBean.getPhoto())){
                                mphoto=circlePeopleBean.getPhoto();
                                Glide.with(NewFriendInfoDetailsActivity.this).load(circlePeopleBean.getPhoto()).transform(
                                        new CenterCrop(),new RoundedCorners(20))
                                .error(CoreLib.isWuYing()? dorletec.com.immodule.R.drawable.wyr_blue:
                                        dorletec.com.immodule.R.drawable.znr_default)
                                .into(sdf_friend_photo);
                            }
                            mtrueName = circlePeopleBean.getMemoName();
                            tv_nickname_top.setText(circlePeopleBean.getTrueName());
                            item_im_message_szbz.setRightText(mtrueName);
                            // Server values overwrite whatever the switches showed, so this runs
                            // before the user has touched them only if the response arrives first.
                            check_msg_disturb.setCheckStatus(circlePeopleBean.getDisturbed());
                            check_user_conversation.setCheckStatus(circlePeopleBean.getIsTop());
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // hideProgress is called on error only; onNext does not call it.
                super.onError(e);
                hideProgress();
            }



        });
    }
    @Override
    public void onClick(View v) {

        // Dispatches on the clicked view's id; ids without a branch, such as item_im_friend, do
        // nothing.
        if (v.getId() == R.id.item_im_message_search) {
            ARouterUtils.getIMARouter().goChatHistorySearch(targetId,mtrueName,"3");
        } else if (v.getId() == R.id.rl_is_disable) {
            ARouterUtils.getFriendARouter().goFriendInfoActivity2(targetId,mfriendType);
        } else if (v.getId() == R.id.item_im_complaint) {
            // The complaint form URL is the base URL plus a fixed path, passed through
            // getTransferFullUrl before opening.
            ARouterUtils.getCoreUIARouterUtils().goSimpleWebActivity(CoreLib.getTransferFullUrl(CoreLib.getBaseUrl()
                    + "/caasid/complaint/complaint_form?isTop=true"));
        } else if (v.getId() == R.id.sdf_friend_photo) {
            // Avoids opening the viewer with an empty image list when no photo has loaded.
            if (!TextUtils.isEmpty(mphoto)) {
                ArrayList<String> iamgeList = new ArrayList<>();
                iamgeList.add(BaseImageUtils.getImageUrl(mphoto));
                BigPicScanActivity.startActivity(this,sdf_friend_photo,iamgeList);
            }
        } else if (v.getId() == R.id.item_im_message_szbz) {
            ARouterUtils.getPersonalARouterUtils().goPersonalInfoEditActivity(targetId,  mtrueName, "jfwhy");
        } else if (v.getId() == R.id.item_im_delete) {
            // If no permission service is registered at this path, the delete tap silently does
            // nothing.
            IPermissionService mService = (IPermissionService) RouteServiceManager.provide("/IMModule/IMModuleRollUserPermissionService");
            if (mService!=null){
                List<String> powerTypeList = new ArrayList<>();
                // The power types "6", "5", "4" and "3" go to the service as-is, together with the
                // current group id.
                powerTypeList.add("6");
                powerTypeList.add("5");
                powerTypeList.add("4");
                powerTypeList.add("3");
                mService.getGroupConfigRollPermission(CoreLib.mnowFId,powerTypeList, new IPermissionService.IPermissionCallBack() {
                    @Override
                    public void isRollPermission(boolean ifAgree) {
                        if (ifAgree) {
                            // On confirm, the target is compared with the current user: removing
                            // yourself only shows a toast, otherwise setDelFriend2 removes the
                            // member from group mnowFId.
                            CommonDialogUtils.showConfirmDialog(NewFriendInfoDetailsActivity.this, "取消", "确定",
                                    "您确定要从群里移除该成员吗？",
                                    v1 -> {
                                        //从群聊中移除该好友
                                        if(TextUtils.equals(targetId , CoreLib.getCurrentUserId())){
                                            UiUtil.showToast("不能删除自己");
                                        } else {
                                            RightKeyClickUtils.setDelFriend2(CoreLib.mnowFId,targetId,NewFriendInfoDetailsActivity.this);
                                        }
                                    });
                        } else {
                            // When permission is refused, a fixed error string from the IM
                            // module's resources is shown.
                            UiUtil.showToast(CoreLib.getContext()
                                    .getString(dorletec.com.immodule.R.string.alter_group_permission_error));
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onUiEvent(UIEvent event) {
        super.onUiEvent(event);
        switch (event.getEvent()) {
            // This case has no break, so it falls through into the refresh case and shares its
            // handling.
            case "event_change_friend_memo":
                //修改好友备注或描述  改变昵称
            case "event_friend_list_refresh":
                String name = event.getMessage();
                // An empty message leaves the memo text as it was; mtrueName itself is not updated
                // here.
                if (!TextUtils.isEmpty(name)) {
                    item_im_message_szbz.setRightText(name);
                }
                break;
            case "event_delete_friend":
                // Closes this page whenever any friend-deletion event arrives, with no check of
                // targetId.
                finish();
                break;
        }
    }



    @Override
    protected FriendInfoPresenter createPresenter() {
        return new FriendInfoPresenter();
    }

    /**
     * Unlike getCirCleUserList, this subscription is not composed with bind(). The two switch
     * callers each pass exactly one of isTop or disturbed, and the other one empty.
     */
    public  void  getemaillist(String userId,String targetId,String isTop,String topTimestamp,String disturbed,String unreadMsgCount){
        CommonHttpUtils.updateUinfo(userId,targetId,isTop,topTimestamp,disturbed,unreadMsgCount).subscribe(new MySubscribe<BaseModule<Object>>(){
            @Override
            public void onNext(BaseModule<Object> userDomanBeanBaseModule) {
                if (userDomanBeanBaseModule.isSuccess()){
                    UIEvent uiEvent = new UIEvent("EVENT_MESSAGE_DISTURB");
                    // The message is group id, target id, field name and value joined with commas,
                    // e.g. mnowFId "g1", targetId "u2", disturbed "1" gives "g1u2,disturbed,1".
                    if (!TextUtils.isEmpty(disturbed)){
                        uiEvent.setMessage(CoreLib.mnowFId+targetId+","+"disturbed"+","+disturbed);
                    }else{
                        uiEvent.setMessage(CoreLib.mnowFId+targetId+","+"isTop"+","+isTop);
                    }

                    // The event is posted only when the server reports success, so listeners never
                    // hear of failed updates.
                    uiEvent.post();
                }
            }
        });
    }

}
