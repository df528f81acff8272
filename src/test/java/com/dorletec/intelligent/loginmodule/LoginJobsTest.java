/*
 * Robolectric tests that drive the login module through the shared Host helper: signing in with
 * account and password, what the login screen offers, the lock screen after time away, and
 * refusals of bad input, locally or by the server. login() starts LoginActivity, and toast() reads
 * the newest toast after letting delayed posts run. The lock test depends on its order of steps:
 * the server setting must reach the app before the simulated clock moves, and started activities
 * are cleared so only launches caused by returning are seen.
 */
package com.dorletec.intelligent.loginmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.dorletec.intelligent.loginmodule.activity.LockAppV2Activity;
import com.dorletec.intelligent.loginmodule.activity.LoginActivity;
import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.coreuimodule.base.widget.InputItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import dorletec.com.friendmodule.Accounts;

import intelligent.dorletec.com.MainActivity;
import intelligent.dorletec.com.host.Host;

/** Log in with account and password. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    static Activity login() {
        return Host.launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
    }

    /** The toast the app shows (UiUtil posts it 100 ms later). */
    static String toast() {
        // Idling 200 ms covers the 100 ms delay before the toast is posted; without it the
        // previous toast, or none, would be read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Toast t = ShadowToast.getLatestToast();
        // Returns null when no toast was shown, which lets callers poll with equals. This assumes
        // the toast's view is a TextView.
        return t == null ? null : ((TextView) t.getView()).getText().toString();
    }

    @Test
    public void accountAndPasswordOpenTheMainScreenAsThatUser() {
        Activity main = Host.signIn("demo2", "123456");
        assertEquals(MainActivity.class, main.getClass());
        assertEquals(5, Host.tabCount(main));
        assertEquals("10002", CoreLib.getCurrentUserId());
        assertTrue(SharedPreferencesUtil.getInstance().get("key_check_device_id", false));
    }

    /**
     * This build offers account and password only, the fields saying what they take: no register, password
     * reset, third-party login or title icons.
     */
    @Test
    public void theLoginScreenShowsOnlyAccountAndPassword() {
        Activity login = login();
        List<String> texts = Host.texts(login.getWindow().getDecorView());
        assertTrue(texts.contains("登录"));
        // Each refused offer is its own assertion message, so a failure names the text that showed
        // up.
        for (String offer : new String[]{"注册", "忘记密码", "其他方式登录", "QQ", "微信", "微博"}) {
            assertFalse(offer, texts.contains(offer));
        }
        assertEquals("请输入账号", ((InputItemView) login.findViewById(R.id.input_account)).getEditInput().getHint().toString());
        assertEquals("请输入密码", ((InputItemView) login.findViewById(R.id.input_password)).getEditInput().getHint().toString());
        assertFalse(login.findViewById(R.id.iv_title_left).isShown() || login.findViewById(R.id.iv_title_right).isShown());
    }

    /**
     * The user's lock time, as the server keeps it (set from another client), reaches the app with
     * the mine tab: a return after less than it opens the app as it was, after it the lock screen,
     * which only the password lifts.
     */
    @Test
    public void theAppLocksAfterTheLockTimeAwayAndThePasswordUnlocksIt() {
        Accounts user = Accounts.register("锁屏");
        // The lock time is set on the server before sign-in, so the app only learns it by fetching
        // it.
        Accounts.call("/acnid-project-approve/api/process/user/setUserLockSetting", user.token, "lockSettingTime", "15");
        assertEquals(MainActivity.class, Host.signIn(user.account, Accounts.PASSWORD).getClass());
        // The preference starts at 0 and waits up to 5 s for the fetched value 15.
        assertTrue(Host.idleUntil(() -> SharedPreferencesUtil.getInstance().get("key_app_home_lock_time", 0) == 15, 5000));
        // Clears launches from sign-in so that nextStarted() below sees only what returning to the
        // app starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        Host.home();
        // Fourteen minutes is one below the lock time of 15, so returning must start nothing. The
        // 500 ms idle gives any launch time to happen.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(14));
        Host.back();
        Host.idleUntil(() -> false, 500);
        assertNull(Host.nextStarted());

        Host.home();
        // Exactly 15 minutes away, equal to the lock time, already brings up the lock screen.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(15));
        Host.back();
        Activity lock = Host.follow(3000);
        assertEquals(LockAppV2Activity.class, lock.getClass());
        ((InputItemView) lock.findViewById(R.id.input_password)).setEditTextString("654321");
        lock.findViewById(R.id.tv_login).performClick();
        // The wrong password keeps the lock screen open; only the account's password finishes it.
        assertEquals("密码错误", toast());
        assertFalse(lock.isFinishing());
        ((InputItemView) lock.findViewById(R.id.input_password)).setEditTextString(Accounts.PASSWORD);
        lock.findViewById(R.id.tv_login).performClick();
        assertTrue(lock.isFinishing());
    }

    @Test
    public void aWrongPasswordIsRefusedWithTheServersAnswer() {
        Host.logIn(login(), "demo1", "1234567");
        // This password passes the local length check, so the refusal text comes from the server;
        // it is polled for up to 5 s.
        assertTrue(Host.idleUntil(() -> "账号或密码错误".equals(toast()), 5000));
        assertNull(Host.nextStarted());
        // An empty session shows no login was kept after the refusal.
        assertTrue(TextUtils.isEmpty(CoreLib.getSession()));
    }

    @Test
    public void anEmptyOrShortPasswordIsRefusedBeforeAnyRequest() {
        Activity login = login();
        // An empty password and a five-character one get the same hint, while "123456" passes in
        // the other tests.
        for (String password : new String[]{"", "12345"}) {
            Host.logIn(login, "demo1", password);
            assertEquals(login.getString(R.string.input_hint_6), toast());
        }
        Host.logIn(login, "", "123456");
        assertEquals(login.getString(R.string.input_hint_5), toast());
        // no progress shown: the login went no further than the check
        assertNull(ShadowDialog.getLatestDialog());
    }
}
