package intelligent.dorletec.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dorletec.intelligent.loginmodule.login.SplashActivity;
import com.dorletec.intelligent.preview.IntelligentManAppWidgetProvider;
import com.neovisionaries.ws.client.WebSocket;
import com.peng.one.push.OnePush;
import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.coreuimodule.base.widget.CommonCheckBoxItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import dorletec.com.friendmodule.Accounts;
import dorletec.com.immodule.CmeIM;
import dorletec.com.immodule.ImService;
import dorletec.com.immodule.socket.response.SystemResponseMessage;
import dorletec.com.personalinfomodule.R;
import intelligent.dorletec.com.host.Host;
import intelligent.dorletec.com.host.UiHelp;
import intelligent.dorletec.com.intelligent.CardListActivity;
import intelligent.dorletec.com.intelligent.EditMineCardActivity;
import intelligent.dorletec.com.intelligent.professor.ProfessorCardInfoActivity;
import intelligent.dorletec.com.push.MipushActivity;
import intelligent.dorletec.com.shortcut.ShortCutDealActivity;

/** Settings (from the mine tab), widget, shortcuts, push clicks, pushed notifications and texts shared from other apps. */
@RunWith(RobolectricTestRunner.class)
public class ShellJobsTest {
    static final int SETTING = R.id.item_notify_setting;

    /** The next activity the app starts, its intent resolved as the system would. */
    static Intent next() {
        Intent[] next = new Intent[1];
        assertTrue(Host.idleUntil(() -> (next[0] = Host.nextStarted()) != null, 5000));
        if (next[0].getComponent() == null) {
            next[0].setComponent(next[0].resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()));
        }
        return next[0];
    }

    /** The settings screen, as the mine tab's local settings block opens it. */
    static Activity settings() {
        return settings("demo1");
    }

    static Activity settings(String account) {
        Activity main = Host.signIn(account, "123456");
        assertNotNull("signed in", main);
        Host.showTab(main, 4);
        main.findViewById(SETTING).performClick();
        return Host.follow(3000);
    }

    static Activity open(Activity from, int item) {
        from.findViewById(item).performClick();
        return Host.follow(3000);
    }

    @Test
    public void textSizeChosenInSettingsIsKeptAndMainIsRebuilt() {
        Activity size = open(settings(), R.id.item_text_size);
        View bar = size.findViewById(com.common.coreuimodule.R.id.setTextSizeView);
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, bar.getWidth(), bar.getHeight() / 2f, 0));
        size.onBackPressed();
        Intent main = next();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("recreate", false));
        assertEquals(3, (int) SharedPreferencesUtil.getInstance().get("app_text_size", 1));
    }

    /** 皮肤管理: the colour dragged on its bars (红, 绿, 蓝, 透明度) is saved by 确定, and the status strip of an H5 page (settings' 专业看板) shows it. */
    @Test
    public void skinPickedInSettingsIsSavedAndTheH5PagesStatusStripShowsIt() {
        Activity skin = open(settings(), R.id.item_skin_manage);
        View root = skin.getWindow().getDecorView();
        assertTrue(Host.texts(root).containsAll(Arrays.asList("皮肤管理", "红", "绿", "蓝", "透明度", "确定")));
        View red = skin.findViewById(R.id.redSeekBar).findViewById(R.id.seekBar), green = skin.findViewById(R.id.greenSeekBar).findViewById(R.id.seekBar);
        long t = SystemClock.uptimeMillis();
        red.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, red.getWidth(), red.getHeight() / 2f, 0));
        green.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, green.getHeight() / 2f, 0));
        UiHelp.clickText(root, "确定");
        int color = SharedPreferencesUtil.getInstance().get("key_theme_color", -1);
        assertEquals(Arrays.asList(255, 0), Arrays.asList(Color.red(color), Color.green(color)));
        Intent main = next();
        assertTrue(main.getBooleanExtra("recreate", false));
        Activity shown = Host.launch(main);
        Host.showTab(shown, 4);
        View strip = open(open(shown, SETTING), R.id.item_profession_board).findViewById(com.common.coreuimodule.R.id.v_status);
        assertTrue(strip.isShown() && strip.getHeight() > 0);
        assertEquals(color, ((ColorDrawable) strip.getBackground()).getColor());
    }

    /** A launcher icon picked in settings is applied through the title menu's "finish". */
    @Test
    public void launcherIconChosenInSettingsIsApplied() {
        Activity set = settings();
        Activity icons = open(set, R.id.item_switchimg);
        RecyclerView grid = icons.findViewById(com.dorletec.intelligent.loginmodule.R.id.rlv);
        assertEquals(8, grid.getAdapter().getItemCount());
        // this build (智能人) keeps its own icon as the default choice
        assertEquals(0, (int) SharedPreferencesUtil.getInstance().get("changeIcon" + CoreLib.getCurrentUserId(), -1));
        assertTrue(Host.idleUntil(() -> grid.getChildCount() == 8, 3000));
        grid.getChildAt(1).performClick();
        icons.findViewById(com.common.coreuimodule.R.id.iv_title_left).performClick();
        UiHelp.clickText(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "完成");
        UiHelp.latestDialog().findViewById(com.common.coreuimodule.R.id.tv_confirm).performClick();
        assertEquals(1, (int) SharedPreferencesUtil.getInstance().get("changeIcon" + CoreLib.getCurrentUserId(), -1));
        assertEquals(8, grid.getAdapter().getItemCount());
        PackageManager pm = icons.getPackageManager();
        String login = "com.dorletec.intelligent.loginmodule.login.";
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(new ComponentName(icons, login + "DefaultActivity")));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(new ComponentName(icons, login + "GreenActivity")));
        // the launcher shows the entry now enabled with the name and icon the grid showed for it
        android.content.pm.ResolveInfo entry = pm.resolveActivity(pm.getLaunchIntentForPackage(icons.getPackageName()), 0);
        assertEquals(login + "DefaultActivity", entry.activityInfo.name);
        assertEquals("深蓝智元", entry.loadLabel(pm).toString());
        assertEquals(R.drawable.intelligence_blue_1024, entry.getIconResource());
    }

    /** Language fusion lists the platform's languages; the one picked is saved and becomes the app's language: the settings page speaks it. */
    @Test
    public void languageChosenInSettingsIsSaved() {
        Activity main = Host.signIn(Accounts.register("语言").account, "123456");
        Host.showTab(main, 4);
        Activity set = open(main, SETTING);
        Activity language = open(set, R.id.item_language_manage);
        View root = language.getWindow().getDecorView();
        assertTrue(Host.idleUntil(() -> Host.texts(root).contains("English"), 5000));
        assertTrue(Host.texts(root).contains("简体中文"));
        UiHelp.clickText(root, "English");
        language.findViewById(com.dorletec.intelligent.loginmodule.R.id.btn_save).performClick();
        assertTrue(Host.idleUntil(language::isFinishing, 5000));
        assertEquals("English", SharedPreferencesUtil.getInstance().getFromJson("key_app_language_setting",
                com.zenvatra.coreuimodule.base.language.bean.LanguageFusionBean.class).getLanguage_code());
        assertTrue(set.isFinishing());
        // settings opened again speak it (the platform's texts for the page in that language)
        View again = open(main, SETTING).findViewById(android.R.id.content);
        assertTrue(Host.texts(again).toString(), Host.idleUntil(() -> Host.texts(again)
                .containsAll(Arrays.asList("Settings", "Earpiece mode", "English", "Log out")), 5000));
    }

    /** Chat settings: the earpiece mode is kept; new-message alerts go off once the server took the change. */
    @Test
    public void chatSettingsAreSaved() throws Exception {
        Activity set = settings(Accounts.register("聊天设置").account);
        set.findViewById(R.id.check_user_telephone).findViewById(com.common.coreuimodule.R.id.rl_set_button).performClick();
        assertTrue(SharedPreferencesUtil.getInstance().get("setting_chat_user_telephone", false));
        Activity tip = open(set, R.id.item_new_message_tip);
        CommonCheckBoxItem receive = tip.findViewById(R.id.check_new_message_tip);
        assertTrue(receive.getCheckStatus());
        receive.findViewById(com.common.coreuimodule.R.id.rl_set_button).performClick();
        assertTrue(Host.idleUntil(() -> !receive.getCheckStatus(), 5000));
        assertFalse(SharedPreferencesUtil.getInstance().get("setting_message_receiver_new_message", true));
        assertEquals("1", UiHelp.post("/product/info/get-smart-info", "").getString("allDisturbed"));
    }

    /** Settings and new-message settings label their rows without the server's page words; 退出登录 comes last. */
    @Test
    public void settingsRowsAreLabelledAndLogOutComesLast() {
        Activity set = settings();
        List<String> texts = Host.texts(set.findViewById(android.R.id.content));
        assertEquals(Arrays.asList("设置", "听筒模式", "新消息提醒"), texts.subList(0, 3));
        assertEquals("退出登录", texts.get(texts.size() - 1));
        texts = Host.texts(open(set, R.id.item_new_message_tip).findViewById(android.R.id.content));
        assertEquals(Arrays.asList("新消息提醒", "接收新消息通知"), texts.subList(0, 2));
        assertTrue(texts.containsAll(Arrays.asList("通知设置", "铃声设置", "消息提示音", "来电铃声")));
        assertEquals("来电铃声", Host.texts(open(open(set, R.id.item_new_message_tip), R.id.item_ld_music).findViewById(android.R.id.content)).get(0));
    }

    /** 退出登录 asks first (CommonDialogUtils): cancelled, nothing changes; confirmed, the session ends. */
    @Test
    public void logOutFromSettingsEndsTheSession() {
        Activity set = settings();
        String session = CoreLib.getSession();
        set.findViewById(R.id.btn_exit).performClick();
        UiHelp.clickText(UiHelp.latestDialog(), "取消");
        Host.idleUntil(() -> false, 1000);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(set.isFinishing());
        assertNull(Host.nextStarted());
        assertEquals(session, CoreLib.getSession());
        set.findViewById(R.id.btn_exit).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.common.coreuimodule.R.id.tv_confirm).performClick();
        assertEquals("com.dorletec.intelligent.loginmodule.activity.LoginActivity", next().getComponent().getClassName());
        assertEquals("", CoreLib.getSession());
    }

    /** A tap on a button of the home-screen widget: the broadcast its PendingIntent carries. */
    static String widget(int button) {
        new IntelligentManAppWidgetProvider().onReceive(RuntimeEnvironment.getApplication(),
                new Intent().setData(Uri.parse("widget:" + button)));
        assertEquals(ShortCutDealActivity.class, Host.follow(3000).getClass());
        return next().getComponent().getShortClassName();
    }

    @Test
    public void widgetButtonsOpenTheirScreensOnceSignedIn() {
        assertEquals(".loginmodule.activity.LoginActivity", widget(com.dorletec.intelligent.R.id.ll_scan));
        assertNotNull(Host.signIn("demo1", "123456"));
        assertEquals("com.zenvatra.coreuimodule.base.zxing.NewScanActivity", widget(com.dorletec.intelligent.R.id.ll_scan));
        assertEquals("dorletec.com.personalinfomodule.mine.PersonalQrActivity", widget(com.dorletec.intelligent.R.id.ll_myqrcode));
        assertEquals("com.zenvatra.coreuimodule.base.web.SimpleWebActivity", widget(com.dorletec.intelligent.R.id.ll_report));
    }

    /** A vendor-channel push click (MipushActivity) for a web login request. */
    static Intent pushClick(String uuid) {
        String parameter = "{\"msgType\":62,\"jsonData\":{\"uuid\":\"" + uuid + "\",\"host\":\"" + Host.serverUrl() + "\"}}";
        String body = "{\"msg_id\":\"m1\",\"extra\":{\"parameter\":" + org.json.JSONObject.quote(parameter) + "}}";
        Host.launch(new Intent(RuntimeEnvironment.getApplication(), MipushActivity.class).putExtra("body", body));
        return next();
    }

    @Test
    public void pushClickOpensTheAppAndTheRequestItCarries() throws Exception {
        // signed out: the splash screen (the launcher entry enabled) starts the app
        assertTrue(SplashActivity.class.isAssignableFrom(Class.forName(pushClick("qr1").getComponent().getClassName())));
        // signed out, a chat message's notification (a vendor channel's): splash, consent and login lead to its chat; the machine
        // plays OnePush's platform 104, whose channel the push set-up makes once the user consents
        RuntimeEnvironment.getApplication().getSharedPreferences(OnePush.SETTINGS, 0).edit().putInt(OnePush.PLATFORM, 104).commit();
        String chat = "{\"msgType\":4,\"sendId\":\"10003\",\"sendName\":\"王五\"}";
        Host.launch(new Intent(RuntimeEnvironment.getApplication(), MipushActivity.class)
                .putExtra("body", "{\"msg_id\":\"m0\",\"extra\":{\"parameter\":" + org.json.JSONObject.quote(chat) + "}}"));
        Host.launch(next());
        UiHelp.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "同意").performClick();
        Host.logIn(Host.follow(10000), "demo1", "123456");
        assertEquals(MainActivity.class, Host.follow(15000).getClass());
        assertEquals("10003", next().getStringExtra("conversationId"));
        assertNotNull(Host.signIn("demo1", "123456"));
        Intent main = pushClick("qr2");
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("qr2", ((SystemResponseMessage.DataBody.JsonData) main.getSerializableExtra("push_login_message")).uuid);
        Host.launch(main);
        Intent login = next();
        assertEquals("com.dorletec.intelligent.loginmodule.activity.PCAllowLoginActivity", login.getComponent().getClassName());
        assertEquals("qr2", login.getStringExtra("uuid"));
        // a meeting invite's (81, the user invited): its invite screen, as the socket opens it
        String invite = "{\"msgType\":81,\"jsonData\":{\"meetingId\":\"m81\",\"circleId\":\"g1\",\"meetingName\":\"周会\","
                + "\"userName\":\"李四\",\"meetingMode\":\"1\",\"inviteUserInfos\":[{\"userId\":\"10001\"}]}}";
        Host.launch(new Intent(RuntimeEnvironment.getApplication(), MipushActivity.class)
                .putExtra("body", "{\"msg_id\":\"m2\",\"extra\":{\"parameter\":" + org.json.JSONObject.quote(invite) + "}}"));
        Host.launch(next());
        Intent meet = next();
        assertEquals("dorletec.com.immodule.meet.VoiceConferenceInviteActivity", meet.getComponent().getClassName());
        assertEquals("m81", meet.getStringExtra("meetingId"));

        // OnePush on a machine playing its platform 101: a click on a chat message's notification opens that chat
        RuntimeEnvironment.getApplication().getSharedPreferences(OnePush.SETTINGS, 0).edit().putInt(OnePush.PLATFORM, 101).commit();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.peng.one.push.ACTION_RECEIVE_NOTIFICATION_CLICK")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra("extraMsg", "{\"msgType\":4,\"sendId\":\"10002\",\"sendName\":\"李四\"}"));
        Intent chatMain = next();
        assertEquals(MainActivity.class.getName(), chatMain.getComponent().getClassName());
        Host.launch(chatMain);
        assertEquals("10002", next().getStringExtra("conversationId"));

        // on one playing its platform 104, the app posts the pushed message itself, on a channel that the push set-up
        // made once the user consented at the start
        RuntimeEnvironment.getApplication().getSharedPreferences(OnePush.SETTINGS, 0).edit().putInt(OnePush.PLATFORM, 104).commit();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.peng.one.push.ACTION_RECEIVE_NOTIFICATION")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName()).putExtra("notifyId", 7).putExtra("content", "在吗"));
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        assertTrue(Host.idleUntil(() -> Shadows.shadowOf(notifications).getNotification(7) != null, 3000));
        assertNotNull(notifications.getNotificationChannel(Shadows.shadowOf(notifications).getNotification(7).getChannelId()));
        // a lock-scan request opens nothing until its notification is tapped; the tap carries the request to the main screen
        while (Host.nextStarted() != null) ;
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.peng.one.push.ACTION_RECEIVE_NOTIFICATION")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName()).putExtra("notifyId", 8).putExtra("content", "扫码登录")
                .putExtra("extraMsg", "{\"msgType\":62,\"jsonData\":{\"uuid\":\"qr3\"}}"));
        assertTrue(Host.idleUntil(() -> Shadows.shadowOf(notifications).getNotification(8) != null, 3000));
        assertNull(Host.nextStarted());
        Host.launch(Shadows.shadowOf(Shadows.shadowOf(notifications).getNotification(8).contentIntent).getSavedIntent());
        assertEquals("qr3", ((SystemResponseMessage.DataBody.JsonData) next().getSerializableExtra("push_login_message")).uuid);
    }

    /**
     * Share: a text shared while signed out (after 退出登录) asks the login first; then its forward screen sends it
     * to the friend of a chat. A text without a link, shared to the running app, is sent to the friend as a text message.
     */
    @Test
    public void textSharedWhileSignedOutIsSentAfterTheLogin() throws Exception {
        Accounts a = Accounts.register("甲"), b = Accounts.register("乙");
        a.befriend(b);
        List<Service> services = new ArrayList<>();
        Activity main = ImService.signIn(a.account, Accounts.PASSWORD, services);
        WebSocket phone = ImService.phone(b);
        ImService.send(phone, a.userId, "在吗");
        assertTrue(Host.idleUntil(() -> CmeIM.getConversation(b.userId) != null, 5000));
        Host.showTab(main, 4);
        open(main, SETTING).findViewById(R.id.btn_exit).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.common.coreuimodule.R.id.tv_confirm).performClick();
        assertTrue(Host.idleUntil(() -> "".equals(CoreLib.getSession()), 5000));
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        String title = "好文章" + System.nanoTime();
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, title + " http://news.example/a")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        Host.launch(share.setComponent(share.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager())));
        Activity login = Host.follow(5000);
        assertEquals(".loginmodule.activity.LoginActivity", login.getComponentName().getShortClassName());
        Host.logIn(login, a.account, Accounts.PASSWORD);
        Activity signedIn = Host.follow(15000);
        assertEquals(MainActivity.class, signedIn.getClass());
        forwardedTo(b, a, title, "194");

        String notice = "仓储消防演练通知：请周三前回复参加人数";
        Intent text = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, notice)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(MainActivity.class.getName(), text.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()).getClassName());
        // the main screen is singleTask: the running one is handed the share
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(signedIn, text);
        forwardedTo(b, a, notice, "1");
        phone.disconnect();
        ImService.stop(services);
    }

    /** On the forward screen the app opened, 乙 tapped and confirmed: he holds the text from the sender, of that type. */
    private static void forwardedTo(Accounts friend, Accounts sender, String text, String contentType) {
        View targets = Host.follow(5000).findViewById(R.id.recyclerView);
        assertTrue(Host.idleUntil(() -> UiHelp.findText(targets, "乙") != null, 5000));
        UiHelp.clickText(targets, "乙");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        assertTrue(Host.idleUntil(() -> Accounts.call("/im/api/chatmessage-history.json", friend.token, "groupId", sender.userId,
                "content", text, "contentType", contentType).getAsJsonObject().get("list").getAsJsonArray().size() == 1, 5000));
    }

    /** 来电铃声 lists the phone's ringtones, the one it is set to ticked; a tap makes another its ringtone. */
    @Test
    public void ringtonePickedInSettingsBecomesTheDefault() {
        Activity rings = open(open(settings(), R.id.item_new_message_tip), R.id.item_ld_music);
        RecyclerView list = rings.findViewById(R.id.recyclerView);
        assertTrue(Host.idleUntil(() -> list.getChildCount() == 2, 3000));
        List<String> texts = Host.texts(rings.findViewById(android.R.id.content));
        assertEquals(3, texts.size());
        assertTrue(texts.containsAll(Arrays.asList("来电铃声", "Atria", "Callisto")));
        View set = (View) UiHelp.findText(list, "Atria").getParent(), picked = (View) UiHelp.findText(list, "Callisto").getParent();
        assertEquals(View.VISIBLE, set.findViewById(R.id.iv_select).getVisibility());
        UiHelp.clickText(list, "Callisto");
        assertEquals("content://media/internal/audio/media/4", Settings.System.getString(rings.getContentResolver(), Settings.System.RINGTONE));
        assertEquals(View.VISIBLE, picked.findViewById(R.id.iv_select).getVisibility());
        assertEquals(View.GONE, set.findViewById(R.id.iv_select).getVisibility());
    }

    /** 重置密码 in settings opens its H5 page under a shown title bar with its left key, in the bar's own blue. */
    @Test
    public void resetPasswordPageShowsItsTitleBar() {
        View title = open(settings(), R.id.item_multilingual_password).findViewById(com.common.coreuimodule.R.id.commonTitle);
        assertTrue(title.isShown() && title.findViewById(com.common.coreuimodule.R.id.iv_title_left).isShown());
        assertEquals(0xFF1E88E5, ((ColorDrawable) title.getBackground()).getColor());
    }

    /** 清除缓存 shows the size of the chat records: on the first visit the user's message database is copied into the chat-data folder it measures. */
    @Test
    public void clearCacheShowsTheChatRecordsSize() {
        Activity cache = open(settings(), R.id.item_clear_cache);
        java.io.File db = com.zenvatra.corelib.utils.FileUtils.getfilepath(CoreLib.getCurrentUserId() + CoreLib.getCurrentAppID() + CoreLib.getBaseUrl());
        assertTrue(db.exists());
        assertEquals(com.zenvatra.corelib.utils.FileUtils.formatFileSize(cache, db.length()),
                ((com.zenvatra.coreuimodule.base.widget.CommonItem) cache.findViewById(R.id.item_chatting_records)).getRightText());
    }

    /** The personal card list's 新建 opens the personal card editor. */
    @Test
    public void personalCardListsCreateKeyOpensItsEditor() {
        assertNotNull(Host.signIn("demo1", "123456"));
        Activity list = Host.launch(new Intent(RuntimeEnvironment.getApplication(), CardListActivity.class).putExtra(CardListActivity.CARD_TYPE, "1"));
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        list.findViewById(R.id.tv_title_right).performClick();
        assertTrue(Host.answered()); // the looper runs on, so the click's debounce lets later taps through
        assertEquals(new ComponentName(list, EditMineCardActivity.class), Host.nextStarted().getComponent());
    }

    /** An expert card's details show that card, not the one viewed before, also when its own answer fails. */
    @Test
    public void expertCardDetailsDoNotShowTheCardViewedBefore() {
        assertNotNull(Host.signIn("demo1", "123456"));
        Intent card = new Intent(RuntimeEnvironment.getApplication(), ProfessorCardInfoActivity.class);
        TextView name = Host.launch(card.putExtra(ProfessorCardInfoActivity.CARD_ID, "63002")).findViewById(R.id.tv_title);
        assertTrue(Host.idleUntil(() -> "王五".contentEquals(name.getText()), 5000));
        // a card the server no longer has
        TextView other = Host.launch(card.putExtra(ProfessorCardInfoActivity.CARD_ID, "63999")).findViewById(R.id.tv_title);
        assertTrue(Host.answered());
        assertEquals("", other.getText().toString());
    }
}
