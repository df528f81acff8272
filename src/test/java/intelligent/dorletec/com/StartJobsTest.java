/*
 * Robolectric tests that drive the app's start the way a user would: open the launcher activity,
 * accept the consent dialog, log in, and on a later launch land on the main screen and check its
 * tabs. The helpers launcher, consent and login give the tests their starting points, and the
 * tests run them in that order. Other tests check the rules underneath: how initLib builds its
 * addresses from stored settings, which properties file starts which module, and how a refused
 * login differs from a network failure.
 */
package intelligent.dorletec.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import com.dorletec.intelligent.loginmodule.activity.LoginActivity;
import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.AccountLoginResultBean;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;
import java.util.Arrays;

import dorletec.com.immodule.imoduleImpl.IMModuleInitImpl;
import intelligent.dorletec.com.host.Host;
import intelligent.dorletec.com.host.UiHelp;

/** The start: launcher, consent, login or main screen with its tabs; and the rules it rests on. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    /**
     * Gets the launch intent from the package manager, so the activity the manifest marks as the
     * launcher opens, not a class named here.
     */
    static Activity launcher() {
        Application app = RuntimeEnvironment.getApplication();
        return Host.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** A first start: the consent dialog, then (no session) the login screen. */
    static Activity consent() {
        launcher();
        // The launcher has just shown the consent dialog, so it is the latest one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        UiHelp.findText(dialog.getWindow().getDecorView(), "同意").performClick();
        // Waits up to 10 s for the activity the app starts after consent and shows it; with no
        // stored session that is the login screen.
        return Host.follow(10000);
    }

    @Test
    public void firstStartAsksConsentThenLoginAndNextStartOpensMainWithFiveTabs() {
        Activity login = consent();
        assertEquals(LoginActivity.class, login.getClass());
        Host.logIn(login, "demo1", "123456");
        assertEquals(MainActivity.class, Host.follow(15000).getClass());

        // A second launch in the same process: the session from the login above is kept, so
        // neither consent nor login comes up again.
        launcher();
        Activity main = Host.follow(10000);
        assertEquals(MainActivity.class, main.getClass());
        assertEquals(Arrays.asList("消息", "工作", "自定义", "通讯录", "我的"), Host.texts(main.findViewById(R.id.tabView)));
        assertEquals("消息", Host.texts(Host.page(main)).get(0));
        // Index 4 is the fifth tab; showTab then runs the looper for 1.5 s so the page can load.
        Host.showTab(main, 4);
        assertTrue(Host.texts(Host.page(main)).contains("张三"));
    }

    @Test
    public void leavingTheConsentDialogForAMomentKeepsOneDialog() {
        launcher();
        // home pauses and stops every activity, and back restarts only the top one, so a second
        // dialog would show here if resuming showed it again.
        Host.home(); // as a link in the dialog opens the browser
        Host.back();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        UiHelp.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "同意").performClick();
        assertEquals(LoginActivity.class, Host.follow(10000).getClass());
    }

    @Test
    public void initLibDerivesTheAddressesFromTheStoredServerUrl() {
        CustomApplication app = (CustomApplication) RuntimeEnvironment.getApplication();
        String url = Host.serverUrl();
        SharedPreferencesUtil.getInstance().put("serverH5Url", url + "/h5");
        SharedPreferencesUtil.getInstance().put("serverBeanUrl", url + "/");
        app.initLib();
        assertEquals(url, CoreLib.getBaseUrl());
        assertEquals(url + "/h5", CoreLib.BASE_H5_URL);
        assertEquals(url, CoreLib.BASE_FILE_URL);
        assertEquals(url.replace("http", "ws") + "/cme-im", CoreLib.BASE_SOCKET_URL);
        // a server whose address holds "cir" takes no stored H5 address
        SharedPreferencesUtil.getInstance().put("serverBeanUrl", url + "/cir");
        app.initLib();
        // The stored url/h5 is ignored, and the H5 address is the server address itself.
        assertEquals(url + "/cir", CoreLib.BASE_H5_URL);
        assertEquals(url.replace("http", "ws") + "/cir/cme-im", CoreLib.BASE_SOCKET_URL);
    }

    @Test
    public void initModulesRunsTheInitsItsFileNames() {
        Application app = RuntimeEnvironment.getApplication();
        // The app's own start has already run the IM module's init once.
        assertEquals(app, IMModuleInitImpl.getApp());
        // Clears it so the next two calls show which file starts that init.
        IMModuleInitImpl.sApplication = null;
        CoreLib.initModules(app, "/assets/config_module_channel_init.properties");
        assertNull(IMModuleInitImpl.getApp());
        CoreLib.initModules(app, "/assets/config_module_init.properties");
        assertEquals(app, IMModuleInitImpl.getApp());
    }

    /** What a MySubscribe gets from the login call: {module, error}. */
    static Object[] login(String password) {
        // Lets the anonymous subscriber hand back its result: index 0 holds the module, index 1
        // the error.
        Object[] got = new Object[2];
        CommonHttpUtils.login(false, "demo1", password, "", true, "").subscribe(new MySubscribe<BaseModule<AccountLoginResultBean>>() {
            @Override
            public void onNext(BaseModule<AccountLoginResultBean> module) {
                got[0] = module;
            }

            @Override
            public void onError(Throwable e) {
                // The base class's onError still runs before the error is recorded.
                super.onError(e);
                got[1] = e;
            }
        });
        // Runs the main looper for up to 5 s until one slot is filled; the assertion fails if
        // neither is.
        assertTrue(Host.idleUntil(() -> got[0] != null || got[1] != null, 5000));
        return got;
    }

    @Test
    public void aRefusalArrivesAsAModuleAndAFailedNetworkAsServiceUnavailable() throws Exception {
        Object[] refused = login("wrong-pw");
        // A wrong password comes through onNext as a module carrying a message, not as an error.
        assertNull(refused[1]);
        assertEquals("账号或密码错误", ((BaseModule<?>) refused[0]).getMessage());

        int closed;
        // Port 0 binds a free port; closing the socket leaves nothing listening there, so the
        // connection is refused.
        try (ServerSocket s = new ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        CoreLib.initNet("http://127.0.0.1:" + closed);
        Object[] failed = login("123456");
        assertNull(failed[0]);
        // The failure's message is the app's own string resource for an unreachable service.
        assertEquals(RuntimeEnvironment.getApplication().getString(
                com.zenvatra.corelibmodule.R.string.CoreLibModule_unuse_service), ((Throwable) failed[1]).getMessage());
    }
}
