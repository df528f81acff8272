package com.dorletec.intelligent.loginmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.dorletec.intelligent.loginmodule.activity.LoginActivity;
import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import intelligent.dorletec.com.MainActivity;
import intelligent.dorletec.com.host.Host;

/** J2 log in with account and password. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    static Activity login() {
        return Host.launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
    }

    /** The toast the app shows (UiUtil posts it 100 ms later). */
    static String toast() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Toast t = ShadowToast.getLatestToast();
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

    @Test
    public void aWrongPasswordIsRefusedWithTheServersAnswer() {
        Host.logIn(login(), "demo1", "1234567");
        assertTrue(Host.idleUntil(() -> "账号或密码错误".equals(toast()), 5000));
        assertNull(Host.nextStarted());
        assertTrue(TextUtils.isEmpty(CoreLib.getSession()));
    }

    @Test
    public void anEmptyOrShortPasswordIsRefusedBeforeAnyRequest() {
        Activity login = login();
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
