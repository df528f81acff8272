/*
 * Robolectric tests that drive the account screens end to end against the server that
 * Host.server() returns. They cover phone and e-mail registration, password reset, and the
 * approval screens opened by requests pushed over the IM socket. Helpers put each screen in a
 * known state: register and findPassword fill the forms, smsCode asks for a code and reads back
 * the one the server sent, signedIn logs in and runs the IM service by hand, and pushed has the
 * server send a request and then launches the screen it starts. Most checks wait on a condition
 * through Host.idleUntil and then read toasts, view texts or server records.
 */
package com.dorletec.intelligent.loginmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorletec.intelligent.loginmodule.activity.FindPasswordActivity;
import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.coreuimodule.base.widget.InputItemView;
import com.zenvatra.coreuimodule.base.zxing.NewScanActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Random;

import dorletec.com.immodule.socket.service.IMMessageService;
import intelligent.dorletec.com.host.Host;
import intelligent.dorletec.com.host.UiHelp;

/** Register and find password, approving remote logins and operations. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /** The toast the app shows (UiUtil posts it 100 ms later). */
    static String toast() {
        // Lets 200 ms of main-looper work run, which is past the 100 ms post, so the toast exists
        // before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Toast t = ShadowToast.getLatestToast();
        // Null when no toast has been shown. Otherwise it is the text of the latest toast, so an
        // older toast can still be returned if no new one came.
        return t == null ? null : ((TextView) t.getView()).getText().toString();
    }

    /** Asks for an SMS code and waits until the send button has the answer; returns the code sent. */
    static String smsCode(Activity a, int button, String phone) {
        TextView send = a.findViewById(button);
        send.performClick();
        // Records the button text before the reply, so the wait below ends as soon as the text is
        // different from it.
        String sending = send.getText().toString();
        // The result is not checked; on timeout the helper still asks the server for the code, and
        // the later steps fail instead.
        Host.idleUntil(() -> !sending.equals(send.getText().toString()), 5000);
        // Reads the code the server recorded for the phone, so tests never need a real SMS.
        return Host.server().smsCode(phone);
    }

    /** The register screen as LoginActivity's "register" opens it (a key this build hides: no tap reaches it). */
    static Activity register(String phone, String password) {
        ARouterUtils.getLoginARouter().goRegisterActivity();
        // Takes the screen that the router call started.
        Activity a = Host.follow(3000);
        ((EditText) a.findViewById(R.id.et_phone)).setText(phone);
        // The code is requested after the phone is typed, because the send button acts on the
        // phone field.
        String code = smsCode(a, R.id.tv_get_verify_code, phone);
        ((EditText) a.findViewById(R.id.et_verify_code)).setText(code);
        ((EditText) a.findViewById(R.id.et_pwd_1)).setText(password);
        ((EditText) a.findViewById(R.id.et_pwd_2)).setText(password);
        ((CheckBox) a.findViewById(R.id.cb_protocol)).setChecked(true);
        // The form is filled but not submitted, so each test chooses when to tap register and what
        // to check.
        return a;
    }

    @Test
    public void registerByPhoneCreatesTheAccount() {
        // nextInt(89999999) returns 0 to 89999998, so the suffix always has 8 digits. For example,
        // 2345678 becomes 12345678 and the phone "13912345678". Repeated runs are thus unlikely to
        // reuse a registered phone.
        String phone = "139" + (10000000 + new Random().nextInt(89999999));
        Activity a = register(phone, "abc12345");
        a.findViewById(R.id.tv_register).performClick();
        // Registration success is seen as the screen finishing, then confirmed by the toast and by
        // signing in with the new account.
        assertTrue(Host.idleUntil(a::isFinishing, 5000));
        assertEquals("注册成功", toast());
        assertNotNull("the new account logs in", Host.signIn(phone, "abc12345"));
    }

    /**
     * A taken phone or e-mail is refused; e-mail registration needs the picture code the stand-in drew: a wrong one
     * is refused, the right one registers.
     */
    @Test
    public void registerRefusesATakenPhoneOrEmailOrAWrongPictureCode() {
        // This phone is expected to be registered already, so the screen must stay open and show
        // the taken-phone toast.
        Activity a = register("13800000001", "abc12345");
        a.findViewById(R.id.tv_register).performClick();
        assertTrue(Host.idleUntil(() -> "该手机号已注册".equals(toast()), 5000));
        assertFalse(a.isFinishing());

        // Switches the form to e-mail registration; the address typed next is expected to be
        // taken.
        a.findViewById(R.id.tv_qiehuan_email).performClick();
        ((EditText) a.findViewById(R.id.et_email)).setText("demo2@example.com");
        ((EditText) a.findViewById(R.id.et_verify_code_email)).setText("ab12");
        ((EditText) a.findViewById(R.id.et_pwd_1)).setText("abc12345");
        ((EditText) a.findViewById(R.id.et_pwd_2)).setText("abc12345");
        a.findViewById(R.id.tv_register).performClick();
        assertTrue(Host.idleUntil(() -> "该账号已注册".equals(toast()), 5000));
        assertFalse(a.isFinishing());

        // the picture the stand-in drew for this device (the id the app sends as lt) shows
        ImageView picture = a.findViewById(R.id.tv_vCode);
        // Waits for the picture to load, since the server only records a code once it has drawn
        // one for this device id.
        assertTrue("the picture code shows", Host.idleUntil(() -> picture.getDrawable() != null, 5000));
        // Looks up the right code under the same device id stored in preferences that the app
        // sends.
        String code = Host.server().captchaCode(SharedPreferencesUtil.getInstance().get("KEY_MAIN_DEVICEID"));
        String email = "new" + new Random().nextInt(1000000) + "@example.com";
        ((EditText) a.findViewById(R.id.et_email)).setText(email);
        ((EditText) a.findViewById(R.id.et_verify_code_email)).setText(code.equals("AAAA") ? "BBBB" : "AAAA");
        a.findViewById(R.id.tv_register).performClick();
        assertTrue(Host.idleUntil(() -> "图形验证码错误".equals(toast()), 5000));
        assertFalse(a.isFinishing());
        ((EditText) a.findViewById(R.id.et_verify_code_email)).setText(code);
        a.findViewById(R.id.tv_register).performClick();
        // Success is checked on the server's users records, not on the screen, before signing in
        // with the new address.
        assertTrue(Host.idleUntil(() -> Host.server().saved("users", "email").contains(email), 5000));
        assertNotNull("the new account logs in", Host.signIn(email, "abc12345"));
    }

    static Activity findPassword(String phone, String password, String verify) {
        // Started straight from an Intent, without going through the login screen.
        Activity a = Host.launch(new Intent(RuntimeEnvironment.getApplication(), FindPasswordActivity.class));
        ((InputItemView) a.findViewById(R.id.input_phone)).setEditTextString(phone);
        ((InputItemView) a.findViewById(R.id.input_password)).setEditTextString(password);
        ((InputItemView) a.findViewById(R.id.input_password_verify)).setEditTextString(verify);
        return a;
    }

    @Test
    public void findPasswordSetsTheNewPasswordThenOffersLogin() {
        // Both password fields are equal here, so only the code decides the outcome.
        Activity a = findPassword("13800000003", "123456", "123456");
        String code = smsCode(a, R.id.tv_send_verify_code, "13800000003");
        ((InputItemView) a.findViewById(R.id.input_verify_code)).setEditTextString(code);
        a.findViewById(R.id.tv_confirm).performClick();
        // A one-element array lets the lambda keep the intent it found.
        Intent[] next = new Intent[1];
        assertTrue(Host.idleUntil(() -> (next[0] = Host.nextStarted()) != null, 5000));
        // A reset that succeeds hands over to LoginActivity.
        assertEquals("com.dorletec.intelligent.loginmodule.activity.LoginActivity", next[0].getComponent().getClassName());
    }

    @Test
    public void findPasswordRefusesAWrongCodeOrUnequalPasswords() {
        // The two passwords differ on purpose, so the first confirm must be refused before any
        // code check.
        Activity a = findPassword("13800000002", "abc12345", "abc12399");
        String code = smsCode(a, R.id.tv_send_verify_code, "13800000002");
        ((InputItemView) a.findViewById(R.id.input_verify_code)).setEditTextString(code);
        a.findViewById(R.id.tv_confirm).performClick();
        // Read after only the 200 ms idle inside toast(), so the mismatch is expected to show
        // without a server reply.
        assertEquals("两次密码不一致", toast());

        ((InputItemView) a.findViewById(R.id.input_password_verify)).setEditTextString("abc12345");
        ((InputItemView) a.findViewById(R.id.input_verify_code)).setEditTextString(code.equals("000000") ? "000001" : "000000");
        a.findViewById(R.id.tv_confirm).performClick();
        // The condition is never true, so this just lets 1500 ms of work run, giving the server's
        // answer time to arrive.
        Host.idleUntil(() -> false, 1500);
        assertEquals("验证码错误", toast());
        // A refused code must not open the login screen.
        assertNull(Host.nextStarted());
    }

    /** Signs in through LoginActivity and runs the IM socket service MainActivity asked for, as the system would. */
    private ServiceController<IMMessageService> im;

    @After
    public void stopSocket() {
        // Destroys the IM service after each test, so its socket does not carry into the next
        // test.
        if (im != null) im.destroy();
    }

    Activity signedIn(String account) {
        // Every account these tests sign in with uses the password "123456".
        Activity main = Host.signIn(account, "123456");
        assertNotNull("signed in", main);
        Intent service;
        // Drains the queue of started services. Only IMMessageService intents are run: the
        // controller is built and created on first use, then each intent gets a start command, as
        // the system would deliver them.
        while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (!service.getComponent().getClassName().equals(IMMessageService.class.getName())) continue;
            if (im == null) im = Robolectric.buildService(IMMessageService.class, service).create();
            im.withIntent(service).startCommand(0, 1);
        }
        // Waits for the app's socket-connected flag, then lets another 1000 ms run before handing
        // back the main screen.
        assertTrue(Host.idleUntil(() -> CoreLib.socket_im_connected, 5000));
        Host.idleUntil(() -> false, 1000);
        return main;
    }

    /** What the app opens for a request of Server.askApproval pushed over its socket. */
    static Activity pushed(String msgType, String from, String[] uuid) {
        while (Host.nextStarted() != null) ;
        // The server returns the request's uuid through the one-element array, so the caller can
        // look up the answer recorded for it.
        uuid[0] = Host.server().askApproval("10001", msgType, from);
        Intent[] next = new Intent[1];
        // The loop above emptied the queue of started intents, so the first intent seen now is the
        // one this push caused.
        assertTrue(msgType, Host.idleUntil(() -> (next[0] = Host.nextStarted()) != null, 5000));
        return Host.launch(next[0]);
    }

    @Test
    public void webLoginSubAccountLoginAndOperationRequestsAreApproved() {
        Activity main = signedIn("demo1");
        // Each row gives a message type, a sender id and the simple name of the screen expected to
        // open for it.
        String[][] cases = {{"62", "10001", "PCAllowLoginActivity"}, {"65", "10001", "PCAllowLoginLockActivity"},
                {"63", "10002", "LeaderAllowLoginActivity"}, {"66", "10002", "LeaderAllowLoginLockActivity"},
                {"64", "10002", "AllowOperateActivity"}};
        // Each approval screen has one of these confirm buttons; the loop below clicks the first
        // one the screen has.
        int[] allow = {R.id.tv_confirm_login, R.id.tv_confirm_login_lock, R.id.tv_leader_allow_login_login, R.id.tv_leader_allow_login_login_lock};
        for (String[] c : cases) {
            String[] uuid = new String[1];
            Activity a = pushed(c[0], c[1], uuid);
            assertEquals(c[2], a.getClass().getSimpleName());
            for (int id : allow) if (a.findViewById(id) != null) { a.findViewById(id).performClick(); break; }
            assertTrue(c[0], Host.idleUntil(a::isFinishing, 5000));
            // The server must record "1" for this request's uuid once the screen has finished.
            assertEquals(c[0], "1", Host.server().approval(uuid[0]));
        }
        // the web page's login QR code, scanned from the mine tab and confirmed
        String qr = Host.server().loginQrCode();
        // Opens tab index 4, whose page holds the scan entry used below.
        Host.showTab(main, 4);
        Host.page(main).findViewById(dorletec.com.personalinfomodule.R.id.item_personal_scan).performClick();
        ((NewScanActivity) Host.follow(3000)).onScanQRCodeSuccess(qr);
        Activity scanned = Host.follow(3000);
        scanned.findViewById(R.id.tv_confirm_login).performClick();
        assertTrue(Host.idleUntil(scanned::isFinishing, 5000));
        // The uuid is the text after "uuid=". For example, ".../qrcode?uuid=abc" gives "abc"; that
        // request must be recorded as "1".
        assertEquals("1", Host.server().approval(qr.substring(qr.indexOf("uuid=") + 5)));
    }

    /** A web login asked while the app is in the background opens its approval when the user comes back. */
    @Test
    public void aWebLoginAskedInTheBackgroundOpensOnReturn() {
        signedIn("demo1");
        while (Host.nextStarted() != null) ;
        // The app goes to the background before the request is pushed, so nothing should open at
        // once.
        Host.home();
        String uuid = Host.server().askApproval("10001", "62", "10001");
        Host.idleUntil(() -> false, 1500);
        // No screen may start while the app is in the background.
        assertNull(Host.nextStarted());
        Host.back();
        // Coming back must open the approval that was held back.
        Activity a = Host.follow(3000);
        assertEquals("PCAllowLoginActivity", a.getClass().getSimpleName());
        a.findViewById(R.id.tv_confirm_login).performClick();
        assertTrue(Host.idleUntil(a::isFinishing, 5000));
        assertEquals("1", Host.server().approval(uuid));
    }

    @Test
    public void aRefusedOrStaleWebLoginIsNotApproved() {
        Activity main = signedIn("demo1");
        String[] uuid = new String[1];
        Activity a = pushed("62", "10001", uuid);
        // Cancelling closes the screen at once, before any server answer.
        a.findViewById(R.id.tv_allow_login_cancel).performClick();
        assertTrue(a.isFinishing());
        // Waits until the server has recorded any answer for the uuid; it must be "0", not an
        // approval.
        Host.idleUntil(() -> !Host.server().approval(uuid[0]).isEmpty(), 5000);
        assertEquals("0", Host.server().approval(uuid[0]));

        // a login QR code the server no longer has (expired or already answered), scanned from the mine tab
        Host.showTab(main, 4);
        Host.page(main).findViewById(dorletec.com.personalinfomodule.R.id.item_personal_scan).performClick();
        ((NewScanActivity) Host.follow(3000)).onScanQRCodeSuccess(Host.serverUrl() + "/qrcode?uuid=qr-expired");
        // A uuid the server does not know, scanned like a real code, still opens the confirm
        // screen.
        Activity again = Host.follow(3000);
        again.findViewById(R.id.tv_confirm_login).performClick();
        TextView confirm = again.findViewById(R.id.tv_confirm_login);
        // The button is expected to be enabled again once the request has ended, and it then
        // carries the rescan text instead of finishing the screen.
        assertTrue(Host.idleUntil(() -> confirm.isEnabled(), 5000));
        assertEquals("请重新扫码登录", confirm.getText().toString());
        assertFalse(again.isFinishing());
    }

    /**
     * The PC unlock request (65) reads as 62's: its title bar and what is asked. Answered on another device
     * first, its 确认解锁 is refused and the fail line (授权解锁失败) shows.
     */
    @Test
    public void aPcUnlockAnsweredElsewhereRefusesConfirmWithItsFailLine() throws Exception {
        signedIn("demo1");
        String[] uuid = new String[1];
        Activity a = pushed("65", "10001", uuid);
        // Texts are read from the whole window, so the title bar counts as well as the page body.
        View page = a.getWindow().getDecorView();
        java.util.List<String> texts = Host.texts(page);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("登录确认", "允许电脑端解锁", "确认解锁", "取消")));
        // Before any answer the fail line must not show.
        assertFalse(texts.contains("授权解锁失败"));
        // Answers the same uuid from outside the app first, as another device would, so the app's
        // own confirm comes second.
        UiHelp.post("/lock/confirmQRCode", "uuid=" + uuid[0] + "&state=1");
        UiHelp.clickText(page, "确认解锁");
        assertTrue(Host.texts(page).toString(), Host.idleUntil(() -> Host.texts(page).contains("授权解锁失败"), 5000));
        // A refused confirm keeps the screen open with the fail line.
        assertFalse(a.isFinishing());
    }
}
