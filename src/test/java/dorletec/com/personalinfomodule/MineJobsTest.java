package dorletec.com.personalinfomodule;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorletec.intelligent.loginmodule.activity.LockAppV2Activity;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.coreuimodule.base.widget.CommonCheckBoxItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import dorletec.com.personalinfomodule.mine.MineFloorActivity;
import dorletec.com.personalinfomodule.mine.MineInfoActivity;
import intelligent.dorletec.com.host.Host;
import intelligent.dorletec.com.host.UiHelp;

/** The mine tab (profile card, personal info and its edits, QR code, fingerprint login, right-hand buttons, platforms and apps). */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    private static View mineTab(Activity main) {
        Host.showTab(main, 4);
        return Host.page(main);
    }

    /**
     * The tab shows the stored profile, the login account and the lock time of the user's settings, and keeps the lock
     * time for the lock screen; 自动锁定 opens the lock-time screen, as the platform lets users set it (seed lockSettings),
     * and the time chosen there is the tab's and the lock screen's at once.
     */
    @Test
    public void mineTabShowsTheStoredProfileAndLockTime() {
        dorletec.com.friendmodule.Accounts me = dorletec.com.friendmodule.Accounts.register("甲");
        dorletec.com.friendmodule.Accounts.call("/product/info/edit-smart-info", me.token, "nickName", "乙");
        dorletec.com.friendmodule.Accounts.call("/acnid-project-approve/api/process/user/setUserLockSetting", me.token, "lockSettingTime", "30");
        View mine = mineTab(Host.signIn(me.account, dorletec.com.friendmodule.Accounts.PASSWORD));
        assertTrue(Host.texts(mine).toString(), Host.idleUntil(() -> Host.texts(mine).containsAll(java.util.List.of("乙", "30分钟", me.account)), 5000));
        assertEquals(30, com.zenvatra.corelib.utils.SharedPreferencesUtil.getInstance().get("key_app_home_lock_time", 0));
        UiHelp.clickText(mine, "自动锁定");
        Activity lockTime = Host.follow(3000);
        assertEquals(dorletec.com.personalinfomodule.mine.lockapp.SetAutoLockAppTimeActivity.class, lockTime.getClass());
        // the time chosen there (back saves it) shows on the row and locks the app after that time away, in this session
        UiHelp.clickText(lockTime.getWindow().getDecorView(), "15分钟");
        lockTime.onBackPressed();
        assertTrue(Host.texts(mine).toString(), Host.idleUntil(() -> Host.texts(mine).contains("15分钟"), 5000));
        assertEquals(15, SharedPreferencesUtil.getInstance().get("key_app_home_lock_time", 0));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Host.home();
        ShadowSystemClock.advanceBy(Duration.ofMinutes(15));
        Host.back();
        assertEquals(LockAppV2Activity.class, Host.follow(3000).getClass());
    }

    /** The card opens the personal info; an edited signature is saved and shown again on the next visit. */
    @Test
    public void signatureEditIsSavedAndShownAgain() throws Exception {
        Activity main = Host.signIn("demo1", "123456");
        View mine = mineTab(main);
        assertTrue(Host.texts(mine).contains("张三"));
        UiHelp.clickText(mine, "张三");
        Activity info = Host.follow(3000);
        assertTrue(info instanceof MineInfoActivity);
        Host.idleUntil(() -> Host.texts(info.getWindow().getDecorView()).contains("你好"), 5000);
        info.findViewById(R.id.item_nickname).performClick();
        IntentForResult edit = shadowOf(info).getNextStartedActivityForResult();
        Activity editor = Host.launch(edit.intent);
        ((EditText) editor.findViewById(R.id.et_content)).setText("今天很好");
        editor.findViewById(R.id.tv_title_right).performClick();
        assertTrue(editor.isFinishing());
        shadowOf(info).receiveResult(edit.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        assertTrue(Host.idleUntil(() -> Host.texts(info.getWindow().getDecorView()).contains("今天很好"), 5000));
        // 自动锁定 shows the lock time and, as the platform lets users set it, opens the lock-time screen
        assertTrue(Host.idleUntil(() -> Host.texts(info.findViewById(R.id.item_app_lock_time)).contains("从不"), 5000));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        info.findViewById(R.id.item_app_lock_time).performClick();
        assertEquals(dorletec.com.personalinfomodule.mine.lockapp.SetAutoLockAppTimeActivity.class, Host.follow(3000).getClass());
        // the ID (修改三宝ID's row, saved with 完成) and the login account (saved from the title's right key, 确定)
        edit(info, R.id.item_id, "ZNR2024", null);
        edit(info, R.id.item_type, "zhangsan", "确定");
        // 电脑绑定 saves the computer's code, MAC and IP (the phone has no location fix here); that row then shows it bound, the phone's not
        shadowOf(info).clearNextStartedActivities();
        info.findViewById(R.id.item_pc_mac).performClick();
        Activity bind = Host.launch(shadowOf(info).getNextStartedActivity());
        ((EditText) bind.findViewById(R.id.et_robot_mac)).setText("PC-1");
        ((EditText) bind.findViewById(R.id.et_mac)).setText("00:11:22:33:44:55");
        ((EditText) bind.findViewById(R.id.et_ip)).setText("10.0.0.2");
        bind.findViewById(R.id.tv_backup).performClick();
        assertTrue(Host.idleUntil(() -> Host.texts(info.findViewById(R.id.item_pc_mac)).contains("已绑定")
                && Host.texts(info.findViewById(R.id.item_phone_mac)).contains("未绑定"), 5000));
        info.finish();

        UiHelp.clickText(mine, "张三");
        Activity again = Host.follow(3000);
        assertTrue(Host.idleUntil(() -> Host.texts(again.getWindow().getDecorView()).contains("今天很好"), 5000));
        assertEquals("今天很好", UiHelp.post("/product/info/get-smart-info", "").getString("signature"));
        assertTrue(Host.texts(again.getWindow().getDecorView()).toString(),
                Host.idleUntil(() -> Host.texts(again.getWindow().getDecorView()).containsAll(java.util.List.of("ZNR2024", "zhangsan")), 5000));
    }

    /** Taps the personal info's row, types the value into the editor it opens and saves it there (by its title's key or its menu entry). */
    private static void edit(Activity info, int row, String value, String menuEntry) {
        shadowOf(info).clearNextStartedActivities();
        info.findViewById(row).performClick();
        assertTrue(Host.idleUntil(() -> shadowOf(info).peekNextStartedActivityForResult() != null, 5000));
        IntentForResult edit = shadowOf(info).getNextStartedActivityForResult();
        Activity editor = Host.launch(edit.intent);
        ((EditText) editor.findViewById(R.id.et_content)).setText(value);
        if (menuEntry == null) {
            editor.findViewById(R.id.tv_title_right).performClick();
        } else {
            editor.findViewById(R.id.iv_title_right).performClick();
            UiHelp.clickListText(editor, menuEntry);
        }
        assertTrue(editor.isFinishing());
        shadowOf(info).receiveResult(edit.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        assertTrue(Host.idleUntil(() -> Host.texts(info.findViewById(row)).stream().anyMatch(t -> t.startsWith(value)), 5000));
    }

    /**
     * The QR entry of the personal info shows the user's card with the QR code; another user's scan
     * of it (the mine tab's scan entry; the camera's decoder reports the code) opens the invitation
     * page in the web container, for the scanner (session, user) and with its own platform in place of the code's "#pfId";
     * the scanner closes.
     */
    @Test
    public void personalQrCodeIsShown() {
        Activity main = Host.signIn("demo1", "123456");
        UiHelp.clickText(mineTab(main), "张三");
        Activity info = Host.follow(3000);
        UiHelp.clickText(info.getWindow().getDecorView(), "二维码名片");
        Dialog[] card = new Dialog[1];
        Host.idleUntil(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) if (d.findViewById(com.common.coreuimodule.R.id.sdf_qrcode) != null) card[0] = d;
            return card[0] != null;
        }, 3000);
        assertNotNull(card[0]);
        assertEquals("张三", ((TextView) card[0].findViewById(com.common.coreuimodule.R.id.tv_nick_name)).getText().toString());
        ImageView code = card[0].findViewById(com.common.coreuimodule.R.id.sdf_qrcode);
        assertTrue(Host.idleUntil(() -> code.getDrawable() instanceof android.graphics.drawable.BitmapDrawable, 10000));
        String link = com.telrator.pressscan.ScanTools.scanBitmap(((android.graphics.drawable.BitmapDrawable) code.getDrawable()).getBitmap());
        assertTrue(link, link.contains("inviteId=10001") && link.endsWith("selfPfId=#pfId"));

        mineTab(Host.signIn("demo2", "123456")).findViewById(R.id.item_personal_scan).performClick();
        com.zenvatra.coreuimodule.base.zxing.NewScanActivity scan = (com.zenvatra.coreuimodule.base.zxing.NewScanActivity) Host.follow(3000);
        scan.onScanQRCodeSuccess(link);
        Intent page = Host.nextStarted();
        assertEquals(com.zenvatra.coreuimodule.base.web.SimpleWebActivity.class.getName(), page.getComponent().getClassName());
        String url = page.getStringExtra(com.zenvatra.coreuimodule.base.web.SimpleWebActivity.FROM_LOAD_URL);
        assertTrue(url, url.contains("selfPfId=" + com.zenvatra.corelib.CoreLib.getPlatformID() + "&") && url.contains("selfUserId=10002") && !url.contains("#")
                && url.contains("cmeAppToken=" + com.zenvatra.corelib.CoreLib.getSession()));
        assertTrue(scan.isFinishing());
    }

    /** A join link of another host, scanned from the mine tab, opens without the scanner's session or ids. */
    @Test
    public void foreignJoinLinkGetsNoSession() {
        mineTab(Host.signIn("demo2", "123456")).findViewById(R.id.item_personal_scan).performClick();
        com.zenvatra.coreuimodule.base.zxing.NewScanActivity scan = (com.zenvatra.coreuimodule.base.zxing.NewScanActivity) Host.follow(3000);
        for (String link : java.util.List.of("http://elsewhere.example/cme-sso-app/joinPlatform?x=1", "http://elsewhere.example/cme-sso-app/joinApply?x=1")) {
            scan.onScanQRCodeSuccess(link);
            String url = Host.nextStarted().getStringExtra(com.zenvatra.coreuimodule.base.web.SimpleWebActivity.FROM_LOAD_URL);
            assertTrue(url, url.startsWith("http://elsewhere.example/") && !url.contains("cmeAppToken")
                    && !url.contains("selfUserId") && !url.contains(com.zenvatra.corelib.CoreLib.getSession()));
        }
    }

    /** Settings, login way: fingerprint login goes on after a verified finger and off after the confirmation. */
    @Test
    public void fingerprintLoginSwitch() {
        Activity main = Host.signIn("demo2", "123456");
        mineTab(main).findViewById(R.id.item_notify_setting).performClick();
        Host.follow(3000).findViewById(R.id.item_login_way).performClick();
        Activity finger = Host.follow(3000);
        ShadowFingerprintManager sensor = Shadow.extract(finger.getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        CommonCheckBoxItem box = finger.findViewById(R.id.check_user_fingerprint);
        View toggle = box.findViewById(com.common.coreuimodule.R.id.rl_set_button);
        toggle.performClick();
        sensor.authenticationSucceeds();
        assertTrue(box.getCheckStatus());
        assertTrue(SharedPreferencesUtil.getInstance().get("setting_login_finger", false));
        toggle.performClick();
        UiHelp.latestDialog().findViewById(com.common.coreuimodule.R.id.tv_confirm).performClick();
        assertFalse(box.getCheckStatus());
        assertFalse(SharedPreferencesUtil.getInstance().get("setting_login_finger", true));
    }

    /**
     * The platform configuration button of the mine page (and of its title's right-key popup) lists the platforms
     * and their apps; an app opens its page.
     */
    @Test
    public void platformsAndAppsFromTheMinePage() {
        Activity main = Host.signIn("demo1", "123456");
        RecyclerView keys = mineTab(main).findViewById(R.id.rv_right_hand);
        assertTrue(Host.idleUntil(() -> Host.texts(keys).contains("平台通用配置"), 5000));
        keys.getChildAt(0).performClick();
        Activity floor = Host.follow(3000);
        View page = floor.getWindow().getDecorView();
        assertTrue(Host.idleUntil(() -> Host.texts(page).containsAll(java.util.Arrays.asList("应用平台", "专项平台", "同屏平台")), 5000));
        UiHelp.clickText(page, "应用平台");
        UiHelp.clickText(page, "审批");
        Activity app = Host.follow(3000);
        assertEquals("审批", ((TextView) app.findViewById(R.id.mine_app_name)).getText().toString());
        // the title's right key opens the right-key popup, whose entry opens the same platforms
        mineTab(main).findViewById(com.common.coreuimodule.R.id.iv_title_right).performClick();
        UiHelp.clickListText(main, "平台通用配置");
        assertEquals(MineFloorActivity.class, Host.follow(3000).getClass());
    }
}
