/*
 * Settings for a one-to-one chat whose friend id arrives in the intent, with two toggles: pin to
 * top and do-not-disturb. Pinning goes through the IM conversation manager and shows a progress
 * dialog. The outcome arrives later as a UI event, and a 10-second timer reports failure if no
 * event comes. The timer lives in the shared subscription field. Do-not-disturb goes through the
 * presenter, which reports back in onChangeDisturbSuccess. Initial toggle states come from the
 * locally stored group setting, and the friend info fetched from the friend module can then
 * overwrite the do-not-disturb state.
 */
package dorletec.com.immodule.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.text.TextUtils;
import android.view.View;

import dorletec.com.immodule.CmeIM;
import dorletec.com.immodule.R;
import dorletec.com.immodule.contract.ISingleChatInfoContract;
import dorletec.com.immodule.presenter.SingleChatInfoPresenter;
import dorletec.com.immodule.socket.response.OperateConvResponse;

import com.zenvatra.corelib.db.FriendList;
import com.zenvatra.corelib.db.GroupSettingTable;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.corelib.utils.router.RouteServiceManager;
import com.zenvatra.corelib.utils.router.provider.IFriendModuleService;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.top.SimpleMenuItemClickListener;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.widget.CommonCheckBoxItem;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@Route(path = "/IMModule/SingleChatInfoActivity")
public class SingleChatInfoActivity extends MyBaseRxActivity<SingleChatInfoPresenter> implements ISingleChatInfoContract.IView, IFriendModuleService.IFriendInfoProvider, View.OnClickListener {

    private CommonCheckBoxItem checkTop;
    private CommonCheckBoxItem checkNoDisturb;

    public static final String FRIEND_ID = "friend_id";

    private String friendId;

    /**
     * Timer for the pending pin request. Each attempt replaces it, and it is cancelled by the
     * result event or by onDestroy.
     */
    Subscription subscription;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_single_chat_info;
    }

    @Override
    protected void initView() {
        try {
            // Exceptions from title setup are swallowed so the rest of initView continues.
            CommonTitle commonTitle  = findViewById(R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        }catch (Exception e){

        }
        findViewById(R.id.iv_title_right).setOnClickListener(this);
        getCommonTitle().setSimpleMenuItemClickListener(new SimpleMenuItemClickListener(){
            @Override
            public void onBackClick() {
                super.onBackClick();
                SingleChatInfoActivity.this.onBackPressed();
            }

            @Override
            public void onHomeClick() {
                super.onHomeClick();
                SingleChatInfoActivity.this.goMainActivity();
            }

            @Override
            public void onFinishClick() {
                super.onFinishClick();
                SingleChatInfoActivity.this.finish();
            }
        });
        checkTop = findViewById(R.id.check_top);
        checkNoDisturb = findViewById(R.id.check_no_disturb);

        checkTop.setOnCheckOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgress(getShowText(getString(R.string.core_setting_ing), "shezhizhong"));
                // The box still shows the current state, so an unchecked box means pin. This
                // handler does not change the box; onUiEvent flips it when a successful result
                // arrives.
                if (!checkTop.getCheckStatus()) {
                    //置顶操作
                    CmeIM.getInstance().getConversationManager().stickyConversation(friendId, "3");
                } else {
                    CmeIM.getInstance().getConversationManager().unStickyConversation(friendId, "3");
                }
                // The timer starts after the command is sent. Its tick is cancelled if a result
                // event comes first.
                startDelay();
            }
        });

        checkNoDisturb.setOnCheckOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeMessageDisturb();
            }
        });

        friendId = getIntent().getStringExtra(FRIEND_ID);
        // A missing or empty friend id shows an error toast and closes the screen.
        if (TextUtils.isEmpty(friendId)) {
            UiUtil.showToast(getString(R.string.ui_param_error_tip));
            finish();
        }
        setSwipeBackEnable(true);
    }

    /**
     * 修改消息免打扰回调
     */
    @Override
    public void onChangeDisturbSuccess(boolean isDisturb) {
        // The presenter's success reply sets the box to the state that was requested.
        checkNoDisturb.setCheckStatus(isDisturb);
    }

    @Override
    protected SingleChatInfoPresenter createPresenter() {
        return new SingleChatInfoPresenter();
    }

    @Override
    protected void initData() {
        GroupSettingTable groupSettingTable = CmeIM.getGroupSetting(friendId);
        // Seeds the toggles from the stored setting. Do-not-disturb is shown as the inverse of the
        // show-tip flag, so isShowTip true leaves the box unchecked. A null table leaves both
        // boxes untouched.
        if (groupSettingTable != null) {
            checkTop.setCheckStatus(groupSettingTable.getIsTop());
            checkNoDisturb.setCheckStatus(!groupSettingTable.getIsShowTip());
        }
        // 获取好友信息
        IFriendModuleService moduleService = (IFriendModuleService) RouteServiceManager.provide("/FriendModule/FriendModuleService");
        // If the friend module service is not available, no friend info is requested and the
        // stored values stand.
        if (null != moduleService){
            moduleService.getFriendInfo(friendId,this);
        }
        getLanguageConstant("xiaoxi/danliaoxiangqing");
    }
    @Override
    public void onGetPageLanguageConstant(Map<String, String> datas) {
        super.onGetPageLanguageConstant(datas);
        // Labels are applied only when language data arrived. Each one passes a string resource
        // and a key to getShowText.
        if (datas != null){
            setTitleCenter(getShowText(getString(R.string.title_single_chat_detail), "liaotianxiangqing"));
            checkTop.setShowText(getShowText(getString(R.string.top), "zhidingliaotian"));
            checkNoDisturb.setShowText(getShowText(getString(R.string.no_disturb), "xiaoximiandarao"));
        }
    }

    /**
     * 开启延时。
     * 如果置顶命令发送出去，10s之后无响应，则提示设置失败。
     */
    private void startDelay() {
        // Cancels any earlier timer so only the latest pin request can time out. Without this,
        // repeated taps would each raise their own failure message.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        // Emits once after 10 seconds. The result is observed on the main thread because the tick
        // touches the UI.
        subscription = Observable.timer(10, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscribe<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        showError(getShowText(getString(R.string.setting_failed_please_retry_later), "szsbqshcs"));
                        hideProgress();
                    }
                });
    }

    /**
     * 获取好友信息的回调
     *
     * @param friendInfo
     */
    @Override
    public void onGetFriendInfo(FriendList friendInfo) {
        // Only a reply with a non-empty show name is applied. In that case the server's disturbed
        // flag overwrites local state: the show-tip setting is saved as its inverse, the box takes
        // the flag, and the three msgset values are stored for the conversation.
        hideProgress();
        if (friendInfo != null && !TextUtils.isEmpty(friendInfo.getShowName())) {
            CmeIM.setGroupShowTip(friendId, !friendInfo.getDisturbed());
            checkNoDisturb.setCheckStatus(friendInfo.getDisturbed());
            CmeIM.updateLocalConvShowSetting(friendId, friendInfo.getMsgset1(), friendInfo.getMsgset2(), friendInfo.getMsgset3());
        }
    }

    private void changeMessageDisturb() {
        // Requests the opposite of the box's current state. The box itself changes only when
        // onChangeDisturbSuccess is called.
        boolean isDisturb = !checkNoDisturb.getCheckStatus();
        mPresenter.changeFriendDisturbStatus(friendId, isDisturb);
    }

    /**
     * 监听置顶返回结果
     *
     * @param uiEvent
     */
    @Override
    public void onUiEvent(UIEvent uiEvent) {
        super.onUiEvent(uiEvent);
        String event = uiEvent.getEvent();
        // Any pin result cancels the timer and hides progress, even a failed one. Only a
        // successful result with operation type "1" or "2" changes state.
        if ("event_operate_conv_result".equals(event)) {
            if (subscription != null) {
                subscription.unsubscribe();
            }
            hideProgress();
            if (uiEvent.getBundle() == null) {
                return;
            }
            OperateConvResponse.DataBodyBean dataBean = (OperateConvResponse.DataBodyBean) uiEvent.getBundle().getSerializable("dataBean");
            if (dataBean != null && dataBean.isStatus()) {
                if (TextUtils.equals(dataBean.getOptType(), "1") || TextUtils.equals(dataBean.getOptType(), "2")) {
                    //保存置顶状态
                    CmeIM.setGroupTop(friendId, !checkTop.getCheckStatus());
                    checkTop.setCheckStatus(!checkTop.getCheckStatus());
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a pending timer so its tick cannot touch the UI after the activity is destroyed.
        if (null != subscription) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void onClick(View v) {
        final int i = v.getId();
        if (i == R.id.iv_title_right) {
            //多按钮
            TopRightListCreator.getCommonRightListDialog(getSupportFragmentManager());
        }
    }
}
