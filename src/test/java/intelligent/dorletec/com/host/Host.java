package intelligent.dorletec.com.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvatra.corelib.http.retrofit.Api;
import com.zenvatra.coreuimodule.base.adapter.ViewPagerAdapter;
import com.zenvatra.coreuimodule.base.widget.InputItemView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import intelligent.dorletec.com.R;
import stubserver.Server;

/** What the tests and the start command share: the backend stand-in and driving the screens. */
public final class Host {
    /** The platform of stubs/server/seed.json that the installs here are set up for. */
    public static final String PLATFORM = "20001";
    private static Server server;

    private Host() {
    }

    /** The backend stand-in on 127.0.0.1, started once for this JVM. */
    public static synchronized String serverUrl() {
        if (server == null) {
            try {
                server = Server.start(0);
            } catch (Exception e) {
                throw new IllegalStateException("backend stand-in", e);
            }
            Server s = server;
            Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        }
        return server.baseUrl();
    }

    public static Server server() {
        serverUrl();
        return server;
    }

    /**
     * Runs the main looper until the app's requests (its HTTP client's calls) are answered and
     * their answers handed on (no Rx io thread at work), twice in a row, so that what a screen
     * loads has reached it.
     */
    public static boolean answered() {
        int[] quiet = {0};
        return idleUntil(() -> (Api.getOkHttpClient().dispatcher().runningCallsCount() == 0
                && Thread.getAllStackTraces().keySet().stream().noneMatch(t ->
                        t.getName().startsWith("RxIoScheduler")
                                && t.getState() == Thread.State.RUNNABLE)
                ? ++quiet[0] : (quiet[0] = 0)) >= 2, 5000);
    }

    /** Runs the main looper, with real time passing for the network, until the condition holds. */
    public static boolean idleUntil(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        long last = System.currentTimeMillis();
        do {
            // the looper's clock moves with real time, so delayed posts (toasts, timers) run too
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
            last = now;
            if (condition.getAsBoolean()) return true;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
        return condition.getAsBoolean();
    }

    /** The activities shown in this process, oldest first. */
    static final List<ActivityController<? extends Activity>> SHOWN = new ArrayList<>();
    private static final java.util.Set<ActivityController<? extends Activity>> STOPPED = new java.util.HashSet<>();

    /**
     * Creates, starts and shows the activity the intent names, as the system would: on a copy of the intent,
     * parcelled.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) {
        try {
            Parcel parcel = Parcel.obtain();
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            intent = Intent.CREATOR.createFromParcel(parcel);
            parcel.recycle();
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
            SHOWN.add(controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A new process shows nothing yet. */
    static void forget() {
        SHOWN.clear();
        STOPPED.clear();
    }

    /** The user goes to the home screen: every started activity is paused and stopped. */
    public static void home() {
        for (ActivityController<? extends Activity> c : SHOWN) {
            if (!c.get().isDestroyed() && STOPPED.add(c)) c.pause().stop();
        }
    }

    /** The user comes back to the app: its top activity starts again. */
    public static void back() {
        for (int i = SHOWN.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = SHOWN.get(i);
            if (!c.get().isFinishing() && STOPPED.remove(c)) {
                c.restart().resume();
                return;
            }
        }
    }

    /** The user leaves the activity (back): it finishes and the system destroys it. */
    public static void leave(Activity activity) {
        activity.finish();
        for (ActivityController<? extends Activity> c : SHOWN) {
            if (c.get() == activity && !activity.isDestroyed()) c.pause().stop().destroy();
        }
    }

    /** The next activity the app asked to start (from any context), or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Launches what the app started next, waiting for it for up to millis. */
    public static Activity follow(long millis) {
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = nextStarted()) != null, millis);
        if (next[0] == null) return null;
        if (next[0].getComponent() == null) {
            next[0].setComponent(next[0].resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()));
        }
        return launch(next[0]);
    }

    /** Types the account and password into LoginActivity and presses its login button. */
    public static void logIn(Activity login, String account, String password) {
        ((InputItemView) login.findViewById(R.id.input_account)).setEditTextString(account);
        ((InputItemView) login.findViewById(R.id.input_password)).setEditTextString(password);
        login.findViewById(R.id.tv_login).performClick();
    }

    /**
     * Logs in through the app's own LoginActivity against the stand-in and returns the screen the
     * app opens after it (MainActivity), or null when the login did not get through.
     */
    public static Activity signIn(String account, String password) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(),
                com.dorletec.intelligent.loginmodule.activity.LoginActivity.class);
        Activity login = launch(intent);
        // what was started before does not count as the screen after the login
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        logIn(login, account, password);
        // the socket flag tells of the IM service this login starts, not of an earlier user's
        com.zenvatra.corelib.CoreLib.socket_im_connected = false;
        return follow(30000);
    }

    /** The number of tabs of MainActivity's pager. */
    public static int tabCount(Activity main) {
        ViewPager pager = main.findViewById(R.id.mViewPager);
        return pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
    }

    /** Taps one tab of MainActivity's tab bar and lets it load. */
    public static void showTab(Activity main, int tab) {
        ((ViewGroup) main.findViewById(R.id.tabView)).getChildAt(tab).performClick();
        idleUntil(() -> false, 1500);
    }

    /** The view of the tab MainActivity shows. */
    public static View page(Activity main) {
        ViewPager pager = main.findViewById(R.id.mViewPager);
        return ((ViewPagerAdapter) pager.getAdapter()).getCurrentFragment().getView();
    }

    /** The visible texts of a view tree, in order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) out.add(t.toString().trim());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    /** Draws the view tree into a PNG. */
    public static File picture(View root, File file) throws Exception {
        int w = root.getWidth() > 0 ? root.getWidth() : 480;
        int h = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
