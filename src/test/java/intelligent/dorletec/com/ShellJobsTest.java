package intelligent.dorletec.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.dorletec.intelligent.loginmodule.login.SplashActivity;
import com.dorletec.intelligent.preview.IntelligentManAppWidgetProvider;
import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import dorletec.com.immodule.socket.response.SystemResponseMessage;
import intelligent.dorletec.com.host.Host;
import intelligent.dorletec.com.push.MipushActivity;
import intelligent.dorletec.com.shortcut.ShortCutDealActivity;

/** J5 settings (from the mine tab), J30 widget, shortcuts and push clicks. */
@RunWith(RobolectricTestRunner.class)
public class ShellJobsTest {
    static final int SETTING = dorletec.com.personalinfomodule.R.id.item_notify_setting;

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
        Activity main = Host.signIn("demo1", "123456");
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
        Activity size = open(settings(), dorletec.com.personalinfomodule.R.id.item_text_size);
        View bar = size.findViewById(com.common.coreuimodule.R.id.setTextSizeView);
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, bar.getWidth(), bar.getHeight() / 2f, 0));
        size.onBackPressed();
        Intent main = next();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("recreate", false));
        assertEquals(3, (int) SharedPreferencesUtil.getInstance().get("app_text_size", 1));
    }

    @Test
    public void launcherIconAndLanguageScreensOpenFromSettings() {
        Activity set = settings();
        Activity icons = open(set, dorletec.com.personalinfomodule.R.id.item_switchimg);
        RecyclerView grid = icons.findViewById(com.dorletec.intelligent.loginmodule.R.id.rlv);
        assertEquals(8, grid.getAdapter().getItemCount());
        assertTrue(Host.texts(grid).contains("智能人"));
        // this build (智能人) keeps its own icon as the default choice
        assertEquals(0, (int) SharedPreferencesUtil.getInstance().get("changeIcon" + CoreLib.getCurrentUserId(), -1));

        Activity language = open(set, dorletec.com.personalinfomodule.R.id.item_language_manage);
        assertEquals("LanguageFusionManageActivity", language.getClass().getSimpleName());
    }

    @Test
    public void logOutFromSettingsEndsTheSession() {
        Activity set = settings();
        set.findViewById(dorletec.com.personalinfomodule.R.id.btn_exit).performClick();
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
        assertNotNull(Host.signIn("demo1", "123456"));
        Intent main = pushClick("qr2");
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("qr2", ((SystemResponseMessage.DataBody.JsonData) main.getSerializableExtra("push_login_message")).uuid);
        Host.launch(main);
        Intent login = next();
        assertEquals("com.dorletec.intelligent.loginmodule.activity.PCAllowLoginActivity", login.getComponent().getClassName());
        assertEquals("qr2", login.getStringExtra("uuid"));
    }
}
