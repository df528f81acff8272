/*
 * Shows one settings toggle for a group or friend, chosen by the flag extra: message no-disturb,
 * conversation pin, archive, show group nickname, or the item_xbhy star row. initData reads the
 * launch extras, shows the matching row, and loads current state. When groupcode is "jfwhy" it
 * loads only the pin state, from the circle user list. Otherwise it loads from the local group
 * setting, the friend info request and a GroupInfoPresenter whose callbacks fill in the rows. Most
 * toggles send a request and change the check box only on success; the standard pin path waits for
 * an "event_operate_conv_result" UI event, with a 10-second timer held in subscription. The static
 * mdata and item_xbhy are shared with the static setFriendStar methods so their callbacks can
 * update the star row.
 */
package dorletec.com.immodule.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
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

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.CirclePeopleBean;
import com.zenvatra.corelib.db.FriendList;
import com.zenvatra.corelib.db.GroupInfo;
import com.zenvatra.corelib.db.GroupMemberBean;
import com.zenvatra.corelib.db.GroupSettingTable;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.FormatUtils;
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
import com.zenvatra.coreuimodule.base.widget.CommonTitle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * setPage never adds the groupcode extra, so pages opened through it always take the group-setting
 * branch in initData rather than the "jfwhy" branch.
 */
@Route(path = "/IMModule/TitleAndCheakBoxActivity")
public class TitleAndCheakBoxActivity extends MyBaseRxActivity<GroupListSettingDetailPresenter> implements IGroupListSettingDetailContract.IView, GroupInfoContract.IGroupInfoView, View.OnClickListener {

    /**
     * Intent extra keys written by setPage and read back in initData; the groupId value is also
     * used as the friend id for the star requests.
     */
    public static final String GROUPID = "groupId";
    public static final String FLAG = "flag";
    public static final String TITLE = "title";
    public static final String NICKNAME = "nickName";
    //群组ID
    private String groupId;
    private String nickName;
    private CommonCheckBoxItem mCheckMessageNoDisturb;// 消息免打扰
    private CommonCheckBoxItem mCheckConvTop;// 会话置顶
    private TextView mTvFile;// 归档
    private RelativeLayout mRlFile;// 归档父布局
    private CommonCheckBoxItem mItemShowGroupNick;//是否显示群昵称
    /**
     * Last friend record fetched by setFriendStar(String); the star click handler reads its stared
     * flag and does nothing while this is null.
     */
    private static FriendList mdata;
    /**
     * Static so the static setFriendStar callbacks can reach the star row; onDestroy clears it
     * only when it still points at this page's view.
     */
    private static CommonCheckBoxItem item_xbhy;
    /**
     * Stays empty unless the launching intent carries a groupcode extra; the value "jfwhy"
     * switches pin loading and saving to the circle user endpoints.
     */
    private String groupcode = "";

    /**
     * The title extra replaces the centered title only when non-empty, and flag picks which single
     * row initData shows.
     */
    public static void setPage(Activity activity, String groupId, String flag, String title, String nickName) {
        Intent intent = new Intent(activity, TitleAndCheakBoxActivity.class);
        intent.putExtra(GROUPID, groupId);
        intent.putExtra(FLAG, flag);
        intent.putExtra(TITLE, title);
        intent.putExtra(NICKNAME, nickName);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_title_and_cheak_box;
    }

    @Override
    protected void initView() {
        CommonTitle commonTitle = findViewById(R.id.commonTitle);
        // Any exception from wiring the left icon's window is ignored so the rest of the view
        // setup still runs.
        try {
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {

        }
        mCheckMessageNoDisturb = findViewById(R.id.check_message_no_disturb);
        mCheckConvTop = findViewById(R.id.check_conv_top);
        mTvFile = findViewById(R.id.tv_file);
        mRlFile = findViewById(R.id.rl_file);
        mItemShowGroupNick = findViewById(R.id.item_show_group_nick);
        item_xbhy = findViewById(R.id.item_xbhy);

        // These whole-view clicks go to onClick, which acts only on tv_file and the title icons;
        // the check boxes' own actions are attached in initViewClickListener.
        mCheckConvTop.setOnClickListener(this);
        mTvFile.setOnClickListener(this);
        mItemShowGroupNick.setOnClickListener(this);
        findViewById(R.id.tv_title_right).setOnClickListener(this);
        findViewById(R.id.iv_title_right).setOnClickListener(this);
        findViewById(R.id.iv_title_left).setOnClickListener(this);

        // Back goes through onBackPressed, home opens the main activity, and finish closes only
        // this page.
        getCommonTitle().setSimpleMenuItemClickListener(new SimpleMenuItemClickListener() {
            @Override
            public void onBackClick() {
                super.onBackClick();
                onBackPressed();
            }

            @Override
            public void onHomeClick() {
                super.onHomeClick();
                ARouterUtils.getMainARouter().goMainActivity(TitleAndCheakBoxActivity.this);
            }

            @Override
            public void onFinishClick() {
                super.onFinishClick();
                finish();
            }
        });

        // Must run after the findViewById assignments above, since every listener it attaches uses
        // those fields.
        initViewClickListener();
        setSwipeBackEnable(true);
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        groupId = intent.getStringExtra(GROUPID);
        String flag = intent.getStringExtra(FLAG);
        String title = intent.getStringExtra(TITLE);
        nickName = intent.getStringExtra(NICKNAME);

        if (getIntent().hasExtra("groupcode")) {
            groupcode = getIntent().getStringExtra("groupcode");
        }

        if (!TextUtils.isEmpty(title)) {
            setTitleCenter(title);
        }

        // Each known flag shows its one row and hides the other four; an unknown or missing flag
        // changes no visibility, leaving the layout defaults.
        if (TextUtils.equals(flag, "message_no_disturb")) {
            mCheckMessageNoDisturb.setVisibility(View.VISIBLE);
            mCheckConvTop.setVisibility(View.GONE);
            mRlFile.setVisibility(View.GONE);
            mItemShowGroupNick.setVisibility(View.GONE);
            item_xbhy.setVisibility(View.GONE);
        } else if (TextUtils.equals(flag, "conv_top")) {
            mCheckConvTop.setVisibility(View.VISIBLE);
            mCheckMessageNoDisturb.setVisibility(View.GONE);
            mRlFile.setVisibility(View.GONE);
            mItemShowGroupNick.setVisibility(View.GONE);
            item_xbhy.setVisibility(View.GONE);
        } else if (TextUtils.equals(flag, "rl_file")) {
            mRlFile.setVisibility(View.VISIBLE);
            mCheckConvTop.setVisibility(View.GONE);
            mCheckMessageNoDisturb.setVisibility(View.GONE);
            mItemShowGroupNick.setVisibility(View.GONE);
            item_xbhy.setVisibility(View.GONE);
        } else if (TextUtils.equals(flag, "show_group_nick")) {
            mItemShowGroupNick.setVisibility(View.VISIBLE);
            mCheckConvTop.setVisibility(View.GONE);
            mCheckMessageNoDisturb.setVisibility(View.GONE);
            mRlFile.setVisibility(View.GONE);
            item_xbhy.setVisibility(View.GONE);
        } else if (TextUtils.equals(flag, "txl_xbhy")) {
            mItemShowGroupNick.setVisibility(View.GONE);
            mCheckConvTop.setVisibility(View.GONE);
            mCheckMessageNoDisturb.setVisibility(View.GONE);
            mRlFile.setVisibility(View.GONE);
            item_xbhy.setVisibility(View.VISIBLE);
        }


        // Only the pin state is loaded here, from the first entry of the circle user list for
        // CoreLib.mnowFId; null ids are passed as empty strings.
        if (!TextUtils.isEmpty(groupcode) && TextUtils.equals(groupcode, "jfwhy")) {
            getCirCleUserList(TextUtils.isEmpty(CoreLib.mnowFId) ? "" : CoreLib.mnowFId, !TextUtils.isEmpty(groupId) ? groupId : "");

        } else {

            // The cached local setting gives an immediate pin and no-disturb state; no-disturb is
            // shown as the inverse of isShowTip.
            GroupSettingTable setting = CmeIM.getGroupSetting(groupId);
            if (setting != null) {
                mCheckConvTop.setCheckStatus(setting.getIsTop());
                mCheckMessageNoDisturb.setCheckStatus(!setting.getIsShowTip());
            }

            // Fetches the friend record for groupId into mdata and sets the star row from it.
            setFriendStar(groupId);

            // A separate presenter attached with this page as its view, so its results come back
            // through this page's GroupInfoContract callbacks and can overwrite the states set
            // just above.
            GroupInfoPresenter presenter = new GroupInfoPresenter();
            presenter.attachView(this);
            presenter.getGroupInfo(groupId);
            presenter.getLocalGroupSetting(groupId);
        }
    }

    /**
     * Completes the standard pin toggle: the result event cancels the 10-second timer and hides
     * progress, and only a successful result with optType "1" or "2" stores and shows the flipped
     * pin state.
     */
    @Override
    public void onUiEvent(UIEvent event) {
        super.onUiEvent(event);
        switch (event.getEvent()) {
            case "event_operate_conv_result":
                if (subscription != null) {
                    subscription.unsubscribe();
                }
                hideProgress();
                if (event.getBundle() != null) {
                    OperateConvResponse.DataBodyBean dataBean = (OperateConvResponse.DataBodyBean) event.getBundle().getSerializable("dataBean");
                    if (dataBean != null && dataBean.isStatus()) {
                        if (TextUtils.equals(dataBean.getOptType(), "1") || TextUtils.equals(dataBean.getOptType(), "2")) {
                            // The new value is computed from the box before it is switched, so
                            // this must stay ahead of switchCheckStatus. Example: box unchecked,
                            // pin succeeds, setGroupTop(groupId, true) runs, then the box becomes
                            // checked.
                            CmeIM.setGroupTop(groupId, !mCheckConvTop.getCheckStatus());
                            mCheckConvTop.switchCheckStatus();
                        }
                    }
                }
                break;
        }
    }

    /**
     * Pending timeout from startDelay; null until the first standard pin request.
     */
    private Subscription subscription;

    /**
     * Attaches the check-box actions through setOnCheckOnClickListener, separate from the
     * whole-row listeners set in initView.
     */
    private void initViewClickListener() {
        mCheckMessageNoDisturb.setOnCheckOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeMessageDisturb();
            }
        });
        item_xbhy.setOnCheckOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The current stared flag is sent as is, "1" when starred and "0" when not; the
                // callback then shows the inverse of the returned flag.
                if (mdata == null) {
                    return;
                }
                boolean stared = mdata.getStared();
                setFriendStar(groupId, stared ? "1" : "0");

            }
        });
        mCheckConvTop.setOnCheckOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Progress is shown for both pin paths; each path hides it in its own result
                // handler, error handler or timeout.
                showProgress(getString(R.string.core_setting_ing));
                if (!TextUtils.isEmpty(groupcode) && TextUtils.equals(groupcode, "jfwhy")) {
                    // The box is flipped first, then its new state goes to updateUinfo as "1" or
                    // "0" with the formatted current time as the fourth argument; getemaillist
                    // puts the box back if the request fails.
                    mCheckConvTop.setCheckStatus(!mCheckConvTop.getCheckStatus());
                    long nowTime = System.currentTimeMillis();
                    String format = FormatUtils.getFormat(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
                    Log.d("initFloorRvAG", "1111111111initFloorRv: " + format + "-----" + nowTime);
                    // "0"取消置顶  "1"置顶
                    getemaillist(TextUtils.isEmpty(CoreLib.mnowFId) ? "" : CoreLib.mnowFId, groupId, mCheckConvTop.getCheckStatus() ? "1" : "0", format, "", "");
                }else {
                    // The box is not flipped here: sticky or unsticky is sent with type "5", and
                    // the box changes only when onUiEvent gets a successful result, or startDelay
                    // reports failure after 10 seconds.
                    if (!mCheckConvTop.getCheckStatus()) {
                        CmeIM.getInstance().getConversationManager().stickyConversation(groupId, "5");
                        startDelay();
                    } else {
                        CmeIM.getInstance().getConversationManager().unStickyConversation(groupId, "5");
                        startDelay();
                    }
                }

            }
        });
        mItemShowGroupNick.setOnCheckOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flipped locally with no server call, saved to the local group setting, then
                // "event_group_change_nickname" is posted for any listeners.
                mItemShowGroupNick.switchCheckStatus();
                CmeIM.setGroupShowNickname(groupId, mItemShowGroupNick.getCheckStatus());

                new UIEvent("event_group_change_nickname").post();

            }
        });
    }

    /**
     * Shows a failure and hides progress if no pin result arrives within 10 seconds. Each call
     * cancels the timer before it, and onUiEvent cancels it.
     */
    private void startDelay() {
        // Cancels the previous timer so repeated taps leave only one pending timeout.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        // The timer emits once after 10 seconds; observing on the main thread lets onNext touch
        // the views.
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

    /**
     * 改变免打扰状态
     */
    private void changeMessageDisturb() {
        // isChecked is the state before the tap; the request sends "0" when it is checked and "1"
        // when not. Only on success is the box flipped and isChecked stored as showTip. Example:
        // no-disturb on, sends "0", success gives showTip true and an unchecked box.
        final boolean isChecked = mCheckMessageNoDisturb.getCheckStatus();
        IMHttpUtils.editNicknameInGroup(groupId, "", isChecked ? "0" : "1")
                .compose(this.bind())
                .subscribe(new MySubscribe<BaseModule>() {
                    @Override
                    public void onNext(BaseModule baseModule) {
                        hideProgress();
                        if (baseModule.isSuccess()) {
                            CmeIM.setGroupShowTip(groupId, isChecked);
                            mCheckMessageNoDisturb.setCheckStatus(!isChecked);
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
     * 设置星标好友
     */
    public static void setFriendStar(final String friendId, final String isStared) {
        // On success with data, the star row gets the inverse of the returned stared flag, a
        // matching toast shows, and setFriendStar(String) refetches the friend to refresh mdata.
        // Null data or an unsuccessful response only shows a toast.
        CommonHttpUtils.setFriendStar(friendId, isStared)
                .subscribe(new MySubscribe<BaseModule<FriendList>>() {
                    @Override
                    public void onNext(BaseModule<FriendList> baseModule) {
                        if (baseModule.isSuccess()) {
                            FriendList data = baseModule.getData();
                            if (data != null) {
                                if (item_xbhy != null) {
                                    item_xbhy.setCheckStatus(!data.getStared());
                                }
                                UiUtil.showToast((!data.getStared() ? "设置星标好友成功" : "取消星标好友成功"));
                                setFriendStar(friendId);
                            } else {
                                UiUtil.showToast("设置星标好友失败");
                            }
                        } else {
                            UiUtil.showToast(baseModule.getMessage());
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        UiUtil.showToast(e.getMessage());
                    }
                });

    }

    /**
     * Replaces mdata with the fetched record even when it is null, which turns the star click into
     * a no-op; the row shows the inverse of getStared, as the other overload does.
     */
    public static void setFriendStar(String id) {
        CommonHttpUtils.getFriendInfo(id).subscribe(new MySubscribe<BaseModule<FriendList>>() {
            @Override
            public void onNext(BaseModule<FriendList> baseModule) {

                if (baseModule.isSuccess()) {

                    FriendList data = baseModule.getData();

                    mdata = data;

                    if (mdata != null && item_xbhy != null) {
                        item_xbhy.setCheckStatus(!mdata.getStared());
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                UiUtil.showToast(e.getMessage());

            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Archive: permission optType "6" is checked through the service found by its router path;
        // only with permission does the confirm dialog appear, otherwise an error is shown.
        if (id == R.id.tv_file) { //是否禁止归档
            showProgress();
            IPermissionService rollUserPermissionService = (IPermissionService) RouteServiceManager.provide("/IMModule/IMModuleRollUserPermissionService");
            if (rollUserPermissionService != null) {
                List<String> optTypes = new ArrayList<>();
                optTypes.add("6");//获取是否能归档
                rollUserPermissionService.getGroupConfigRollPermission(groupId, optTypes, new IPermissionService.IPermissionCallBack() {
                    @Override
                    public void isRollPermission(boolean hasPermission) {  //判断权限
                        hideProgress();
                        if (hasPermission) {
                            showConfirmFileDialog();
                        } else {
                            showError(getString(R.string.alter_group_permission_error));
                        }
                    }
                });
            }

        } else if (id == R.id.tv_title_right) {
            finish();

        } else if (id == R.id.iv_title_right) {

            // Shows a one-item menu; choosing "确定" closes the page.
            TopRightListCreator.createCommonRightListDialog(getSupportFragmentManager(), "确定")
                    .setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
                        @Override
                        public void onLeftItemClick(int position, String data) {
                            if (TextUtils.equals(data, "确定")) {
                                finish();
                            }
                        }
                    });

        }
    }

    /**
     * 确定将文件归档嘛？
     */
    private void showConfirmFileDialog() {
        String input = getString(R.string.group_confirm_file_tip);
        // The resource text is replaced only when pageLanguageMap has both keys non-empty; the two
        // translated strings are then joined with "?\n".
        if (pageLanguageMap != null && !TextUtils.isEmpty(pageLanguageMap.get("quedingguidangma")) && !TextUtils.isEmpty(pageLanguageMap.get("ydkqgdgnzbnqxgd"))) {
            //翻译方案
            input = pageLanguageMap.get("quedingguidangma") + "?\n" + pageLanguageMap.get("ydkqgdgnzbnqxgd");
        }
        CommonDialogUtils.showConfirmDialog(this, input, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editGroupFiles();
            }
        });
    }

    /**
     * 将群文件归档
     */
    private void editGroupFiles() {
        // Sends archive value "1"; on success tv_file is disabled and shows the archived label, as
        // onGetGroupSetting does for an archived group. An unsuccessful response leaves the row
        // unchanged.
        IMHttpUtils.editGroupFiles(groupId, "1")
                .compose(this.<BaseModule>bind())
                .subscribe(new MySubscribe<BaseModule>() {
                    @Override
                    public void onNext(BaseModule baseModule) {
                        if (baseModule.isSuccess()) {
                            mTvFile.setEnabled(false);
                            mTvFile.setText(getShowText(getString(R.string.file_ed), "yiguidang"));
                        }
                    }
                });
    }

    //获取群信息
    @Override
    public void onGetGroupInfo(GroupInfo.GroupInfoBean groupInfoBean, GroupMemberBean memberBean, boolean isMainThread, String from) {

        // The server's disturbed flag replaces the local value set in initData: it is stored as
        // showTip = !disturbed and shown in the box. A null memberBean changes nothing.
        if (memberBean != null) {
            //本地更新后台的免打扰消息
            boolean disturbed = memberBean.getDisturbed();
            CmeIM.setGroupShowTip(groupId, !disturbed);

            mCheckMessageNoDisturb.setCheckStatus(disturbed);
        }

    }

    @Override
    public void onSaveSuccess(int requestCode) {
    }
    /**
     * 获取群设置对象并赋值(归档等)
     *
     * @param data GroupInfo
     */
    @Override
    public void onGetGroupSetting(GroupInfo data) {
        if (data != null) {
            //更新本地会话的显示设置
            CmeIM.updateLocalConvShowSetting(groupId, data.getMsgset1(), data.getMsgset2(), data.getMsgset3());
            // tv_file stays enabled only while the group is not archived, so an archived group
            // cannot be archived again from this screen.
            if (data.isCircleFiles()) {
                mTvFile.setText(getShowText(getString(R.string.file_ed), "yiguidang"));

            } else {
                mTvFile.setText(getShowText(getString(R.string.confirm_file), "quedingguidang"));
            }
            mTvFile.setEnabled(!data.isCircleFiles());
        }
    }

    /**
     * 获取本地群设置，会话置顶，消息免打扰，是否显示群昵称
     */
    @Override
    public void onGetLocalGroupSetting(GroupSettingTable setting) {

        if (setting != null) {
            mCheckConvTop.setCheckStatus(setting.getIsTop());
            mCheckMessageNoDisturb.setCheckStatus(!setting.getIsShowTip());
        }

        // Without a stored setting the nickname toggle defaults to on.
        boolean isShowNick = setting != null ? setting.getIsShowNickname() : true;
        mItemShowGroupNick.setCheckStatus(isShowNick);
    }

    @Override
    protected GroupListSettingDetailPresenter createPresenter() {
        return new GroupListSettingDetailPresenter();
    }

    @Override
    protected void onDestroy() {
        // Clears the static only when it still refers to this page's view, so a row set by a newer
        // instance's initView is kept.
        if (item_xbhy != null && item_xbhy == findViewById(R.id.item_xbhy)) {
            item_xbhy = null;
        }
        super.onDestroy();
    }

    /**
     * This callback and the three below it have empty bodies in this page.
     */
    @Override
    public void onGetMemberList(List<GroupMemberBean> data) {

    }

    @Override
    public void exitGroupSuccess() {

    }

    @Override
    public void onGetDetailSetting(CircleSettingDetailBean data) {

    }

    @Override
    public void onSwitchShowAtScrollStatusResult(boolean status) {

    }

    /**
     * On success, posts "EVENT_MESSAGE_DISTURB" with the message "mnowFId,userid,isTop,top_time",
     * for example userid "g1" and top_time "1" end in ",g1,isTop,1". On failure or error the box
     * is set to the opposite of top_time, so a failed "1" leaves it unchecked.
     */
    public void getemaillist(String id, String userid, String top_time, String usercode, String type, String isdisable) {
        CommonHttpUtils.updateUinfo(id, userid, top_time, usercode, type, isdisable).subscribe(new MySubscribe<BaseModule<Object>>() {
            @Override
            public void onNext(BaseModule<Object> baseModule) {
                hideProgress();
                if (baseModule.isSuccess()) {
                    UIEvent uiEvent = new UIEvent("EVENT_MESSAGE_DISTURB");
                    uiEvent.setMessage(CoreLib.mnowFId + "," + userid + ",isTop," + top_time);
                    uiEvent.post();
                } else {
                    mCheckConvTop.setCheckStatus(!TextUtils.equals(top_time, "1"));
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideProgress();
                mCheckConvTop.setCheckStatus(!TextUtils.equals(top_time, "1"));
            }
        });
    }

    /**
     * Only the first list entry's isTop sets the pin box; an unsuccessful response, an empty or
     * null list, or a null first entry leaves it unchanged.
     */
    public void getCirCleUserList(String id, String usercode) {
        CommonHttpUtils.getCirCleUserList2(id, usercode).subscribe(new MySubscribe<BaseModule<List<CirclePeopleBean>>>() {
            @Override
            public void onNext(BaseModule<List<CirclePeopleBean>> stringBaseModule) {
                if (stringBaseModule.isSuccess()) {
                    List<CirclePeopleBean> data = stringBaseModule.getData();
                    if (data != null && data.size() > 0) {
                        CirclePeopleBean circlePeopleBean = data.get(0);
                        if (circlePeopleBean != null) {
                            mCheckConvTop.setCheckStatus(circlePeopleBean.getIsTop());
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
}
