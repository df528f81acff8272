package intelligent.dorletec.com;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorletec.intelligent.emojimodule.activity.HideSoftBaseActivity;
import com.dorletec.intelligent.loginmodule.activity.LockAppV2Activity;
import com.dorletec.intelligent.loginmodule.activity.LoginActivity;
import com.dorletec.intelligent.loginmodule.model.PersonalInfoBean;
import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.secret.CoreConstant;
import com.zenvatra.corelib.utils.FaceCompareUtils;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.coreuimodule.base.adapter.ViewPagerAdapter;
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils;
import com.zenvatra.coreuimodule.base.widget.ScrollControlViewPager;
import com.zenvatra.coreuimodule.base.widget.tabview.TabView;
import com.zenvatra.coreuimodule.base.widget.tabview.bean.TabViewUnReadBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import dorletec.com.friendcirclemodule.friendcircle.fragment.CloudFriendCircleFragment;
import dorletec.com.friendmodule.fragment.FriendFragment;
import dorletec.com.immodule.CmeIM;
import dorletec.com.immodule.fragment.ConversationListFragment;
import dorletec.com.immodule.socket.SocketPushUtils;
import dorletec.com.immodule.socket.response.SystemResponseMessage;
import dorletec.com.personalinfomodule.mine.minefragment.MineFragment;
import dorletec.com.workmodule.newman.WorkFragment;
import intelligent.dorletec.com.api.HttpUtils;
import intelligent.dorletec.com.utils.Config;
import intelligent.dorletec.com.utils.MainPageUtils;
import intelligent.dorletec.com.utils.NotificationUtils;
import intelligent.dorletec.com.utils.bean.ChatPushMessageBean;
import intelligent.dorletec.com.utils.bean.PushGroupMessageBean;
import intelligent.dorletec.com.utils.bean.PushSingleMessageBean;

/**
 * The main screen: five tabs (conversations, work, custom circle, contacts, mine) over a pager
 * that does not scroll by swipe. It also opens what a share, a push or a notification asks for,
 * and reacts to the app-wide events meant for the home screen.
 */
@Route(path = "/app/MainActivity")
public class MainActivity extends HideSoftBaseActivity {
    TabView tabView;
    ScrollControlViewPager mViewPager;

    private ConversationListFragment conversationFragment;
    private boolean exiting;
    /** When the app last went to the background (elapsed real time), 0 while in front. */
    private long backgroundSince;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        if (TextUtils.isEmpty(CoreLib.getSession())) {
            // signed out (a share from another app): the login first, which hands the share on to this screen
            startActivity(new Intent(getIntent()).setClass(this, LoginActivity.class));
            finish();
            return;
        }
        if (tabView == null) {
            ButterKnife.bind(this);
        }
        conversationFragment = ConversationListFragment.Companion.newFragment(true);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(conversationFragment);
        fragments.add(new WorkFragment());
        fragments.add(CloudFriendCircleFragment.newFragment(getString(R.string.app_tab_string_zidingyi), false));
        fragments.add(FriendFragment.newFragment(true));
        fragments.add(new MineFragment());
        mViewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fragments));
        mViewPager.setOffscreenPageLimit(fragments.size() - 1);
        mViewPager.setScroll(false);

        tabView.setTabViewChild(MainPageUtils.getMainPageTabs());
        tabView.setOnTabChildClickListener(this::selectTab);
        selectTab(0);

        MainPageUtils.initFile(this);
        dealIntent(getIntent());
    }

    @Override
    protected void initData() {
        if (isFinishing()) return;
        // The IM module's user is the signed-in account; its socket starts with the home screen.
        CmeIM.getInstance().setCurrentUserInfo(new dorletec.com.immodule.bean.UserInfo(CoreLib.getCurrentUserId(), CoreLib.getCurrentUserName(), ""));
        CmeIM.disconnectAndReconnect();
        // the user's face as entered (录入我的人脸), downloaded for the face compares (a meeting's scanned sign-in)
        FaceCompareUtils.initLocalHeadPath(this);
        // the user's own profile by the older gateway, kept as the older screens read it (加好友, QR code, cards)
        HttpUtils.getUserInfo().subscribe(new MySubscribe<PersonalInfoBean>() {
            @Override
            public void onNext(PersonalInfoBean personalInfoBean) {
                SharedPreferencesUtil.getInstance().saveJson("PersonalInfoBean", personalInfoBean);
            }
        });
    }

    private void selectTab(int position) {
        CoreConstant.MAIN_CURRENT_TAB_POSITION = position;
        mViewPager.setCurrentItem(position, false);
        tabView.setCurrentItem(position);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (intent.getBooleanExtra("recreate", false)) {
            recreate();
            return;
        }
        dealIntent(intent);
    }

    /**
     * Shares, push extras, notification ids and a start page carried by the intent. Extras of a
     * push started through the splash on some ROMs come nested under "fromBundle".
     */
    private void dealIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        MainPageUtils.dealShareImage(this, intent);
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }
        Bundle nested = extras.getBundle("fromBundle");
        if (nested != null) {
            extras = nested;
        }
        if (extras.containsKey(NotificationUtils.PUSH_NOTIFICATION_ID)) {
            NotificationUtils.dismissAllNotification(this);
        }
        Serializable chat = extras.getSerializable(NotificationUtils.PUSH_CHAT_MESSAGE);
        if (chat != null) {
            openPushChat(chat);
        }
        Serializable login = extras.getSerializable(NotificationUtils.PUSH_LOGIN_MESSAGE);
        if (login instanceof SystemResponseMessage.DataBody.JsonData) {
            openPushLogin((SystemResponseMessage.DataBody.JsonData) login);
        }
        String fromUrl = extras.getString("fromUrl");
        if (!TextUtils.isEmpty(fromUrl)) {
            ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(CoreLib.getTransferFullUrl(fromUrl));
        }
    }

    /**
     * Opens the chat of a tapped message push: a single chat is type "3", a group chat "5".
     */
    private void openPushChat(Serializable chat) {
        if (chat instanceof ChatPushMessageBean) {
            ChatPushMessageBean bean = (ChatPushMessageBean) chat;
            String type = bean.getMsgType() == 6 ? "5" : "3";
            ARouterUtils.getIMARouter().goConversationActivity(type, bean.getSendId(), bean.getSendName());
        } else if (chat instanceof PushSingleMessageBean) {
            PushSingleMessageBean bean = (PushSingleMessageBean) chat;
            ARouterUtils.getIMARouter().goConversationActivity("3", bean.getSendId(), bean.getSendName());
        } else if (chat instanceof PushGroupMessageBean) {
            PushGroupMessageBean bean = (PushGroupMessageBean) chat;
            ARouterUtils.getIMARouter().goConversationActivity("5", bean.getGroupId(), bean.getGroupName());
        }
    }

    /**
     * Opens the approval screen of a tapped login or operation request, or a meeting invite's screen, as the socket
     * handler does.
     */
    private void openPushLogin(SystemResponseMessage.DataBody.JsonData jsonData) {
        if (jsonData.messageId == null) {
            // a meeting invite (81) carries none: handled as the socket's invite
            if (jsonData.meetingId != null) SocketPushUtils.dealPushMessage("{\"cmdType\":\"10\",\"dataBody\":"
                    + "{\"msgType\":\"81\",\"jsonData\":" + GsonUtils.parseClassToJson(jsonData) + "}}");
            return;
        }
        switch (jsonData.messageId) {
            case "62":
                ARouterUtils.getLoginARouter().goPCAllowLoginActivityWithUrl(jsonData.uuid, jsonData.host);
                break;
            case "63":
            case "69":
                ARouterUtils.getLoginARouter().goLeaderAllowLoginActivity(jsonData.uuid, jsonData.photo, jsonData.trueName,
                        jsonData.acc, jsonData.mac, jsonData.messageId, jsonData.userId);
                break;
            case "64":
                ARouterUtils.getLoginARouter().goAllowOperateActivity(jsonData.photo, jsonData.trueName, jsonData.acc,
                        jsonData.mac, jsonData.uniqueId);
                break;
            case "65":
                ARouterUtils.getLoginARouter().goPCAllowLoginLockActivity(jsonData.uuid);
                break;
            case "66":
                ARouterUtils.getLoginARouter().goLeaderAllowLoginLockActivity(jsonData.uuid, jsonData.photo,
                        jsonData.trueName, jsonData.acc, jsonData.mac, jsonData.userId);
                break;
            default:
                break;
        }
    }

    @Override
    public void onUiEvent(UIEvent uiEvent) {
        super.onUiEvent(uiEvent);
        switch (uiEvent.getEvent()) {
            case "event_update_main_tab_unread_count": {
                Serializable data = uiEvent.getBundle().getSerializable("data");
                if (data instanceof TabViewUnReadBean) {
                    tabView.setUnReadCount((TabViewUnReadBean) data);
                }
                break;
            }
            case "event_update_main_unread_count":
                tabView.setUnReadCount(new TabViewUnReadBean(0, CmeIM.getUnReadMessageCount(0), false));
                break;
            case "event_jump_custom_platform":
                selectTab(2);
                break;
            case "event_push_refresh":
                dealIntent(uiEvent.getIntent());
                break;
            case "event_account_login_in_other_phone": {
                String message = TextUtils.isEmpty(uiEvent.getMessage())
                        ? getString(R.string.app_account_login_in_other_phone) : uiEvent.getMessage();
                CommonDialogUtils.showConfirmDialog(this, message, v -> exitToLogin());
                break;
            }
            case "event_exit_account":
                exitToLogin();
                break;
            case "event_exit_account_message":
                if (Boolean.TRUE.equals(uiEvent.getBundle().getSerializable("result"))) {
                    exitToLogin();
                }
                break;
            case "event_app_become_background":
                backgroundSince = SystemClock.elapsedRealtime();
                break;
            case "event_app_become_foreground":
                lockIfAwayTooLong();
                // a web login asked while away (the socket kept it in CoreLib): its approval, as in front
                if (!TextUtils.isEmpty(CoreLib.loginUuid)) {
                    ARouterUtils.getLoginARouter().goPCAllowLoginActivityWithUrl(CoreLib.loginUuid, CoreLib.loginHost);
                    CoreLib.loginUuid = null;
                    CoreLib.loginHost = null;
                }
                break;
            case "event_change_domain":
            case "event_change_default_plate":
            case "EVENT_RE_APP":
            case "event_restore_factory":
                recreate();
                break;
            default:
                break;
        }
    }

    /**
     * The app lock: back in front after at least the lock time (key_app_home_lock_time, in minutes;
     * 0 is never) in the background, the lock screen asks for the password.
     */
    private void lockIfAwayTooLong() {
        long away = backgroundSince == 0 ? 0 : SystemClock.elapsedRealtime() - backgroundSince;
        backgroundSince = 0;
        int minutes = SharedPreferencesUtil.getInstance().get("key_app_home_lock_time", 0);
        if (minutes > 0 && away >= minutes * 60000L) {
            startActivity(new Intent(this, LockAppV2Activity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        }
    }

    /**
     * Ends the session on this device and returns to the login screen.
     */
    private void exitToLogin() {
        if (exiting) {
            return;
        }
        exiting = true;
        CmeIM.disconnect();
        CoreLib.setSession("");
        Config.clearLoginCache();
        NotificationUtils.dismissAllNotification(this);
        Intent intent = new Intent(this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        if (mViewPager.getCurrentItem() == 0 && conversationFragment != null && conversationFragment.onBackPressed()) {
            return;
        }
        moveTaskToBack(true);
    }
}
