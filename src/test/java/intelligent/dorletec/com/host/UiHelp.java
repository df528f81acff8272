package intelligent.dorletec.com.host;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvatra.corelib.CoreLib;

import org.json.JSONObject;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.function.Predicate;

import intelligent.dorletec.com.R;

/** Small steps the tests share: tapping a shown text, the shown dialog, another user's request. */
public final class UiHelp {
    private UiHelp() {
    }

    /** The view showing exactly this text under root, or null. */
    public static View findText(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = findText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** The shown view with this id (a layout may also hold hidden ones with the same id). */
    public static View findVisible(Activity activity, int id) {
        return findVisible(activity.getWindow().getDecorView(), id);
    }

    private static View findVisible(View v, int id) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v.getId() == id) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findVisible(((ViewGroup) v).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the text under root as a user would: a list row through its list, anything else by click. */
    public static void clickText(View root, String text) {
        Host.idleUntil(() -> findText(root, text) != null, 2000);
        View v = findText(root, text);
        if (v == null) throw new AssertionError("no \"" + text + "\" in " + Host.texts(root));
        for (View row = v; row.getParent() instanceof View; row = (View) row.getParent()) {
            if (row.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) row.getParent();
                int position = list.getPositionForView(row);
                list.performItemClick(row, position, list.getItemIdAtPosition(position));
                Host.idleUntil(() -> false, 300);
                return;
            }
        }
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        Host.idleUntil(() -> false, 300);
    }

    /** Taps an entry of the menu dialog the activity shows now (a DialogFragment or a dialog). */
    public static void clickListText(Activity activity, String text) {
        Host.idleUntil(() -> false, 300);
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null
                    && findText(((DialogFragment) f).getDialog().getWindow().getDecorView(), text) != null) {
                clickText(((DialogFragment) f).getDialog().getWindow().getDecorView(), text);
                return;
            }
        }
        clickText(latestDialog(), text);
    }

    /**
     * A finger presses the middle of the shown view for millis and lifts (a tap; past
     * ViewConfiguration.getLongPressTimeout() a long press). The touches go to the screen, as a view that
     * reads its touches gets them, and a screen may keep where they fall (a chat's menu opens there).
     * A tap lifts without the main looper running in between: a chat bubble times its tap by the wall clock
     * (under 300 ms), which work the looper runs meanwhile could stretch.
     */
    public static void touch(Activity screen, View v, long millis) {
        int[] xy = new int[2];
        v.getLocationInWindow(xy);
        float x = xy[0] + v.getWidth() / 2f, y = xy[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        if (millis >= ViewConfiguration.getLongPressTimeout()) Host.idleUntil(() -> false, millis);
        screen.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list's shown row of the last item of this type that fits, the list scrolled to it as a finger would. */
    public static <T> View shownRow(ListView list, Class<T> type, Predicate<T> which) {
        int[] at = {-1};
        if (!Host.idleUntil(() -> {
            for (int k = 0; k < list.getAdapter().getCount(); k++) {
                Object item = list.getAdapter().getItem(k);
                if (type.isInstance(item) && which.test(type.cast(item))) at[0] = k;
            }
            return at[0] >= 0;
        }, 5000)) throw new AssertionError("no such row in " + Host.texts(list));
        list.setSelection(at[0]);
        Host.idleUntil(() -> !list.isLayoutRequested() && list.getFirstVisiblePosition() <= at[0] && at[0] <= list.getLastVisiblePosition(), 3000);
        return list.getChildAt(at[0] - list.getFirstVisiblePosition());
    }

    /** Whether the tile of the pictures' list shows a picture (not the loader's placeholder) with a size. */
    public static boolean showsPicture(RecyclerView tiles, int tile) {
        ImageView img = tiles.getChildAt(tile).findViewById(R.id.iv_img);
        return img.getDrawable() instanceof BitmapDrawable && img.getWidth() > 40 && img.getHeight() > 40;
    }

    /** Taps a row of a list that reads touches itself (an item-touch listener), as a finger would: the page scrolled to it, a touch. */
    public static void tapRow(RecyclerView list, int index) {
        Context screen = list.getContext();
        while (!(screen instanceof Activity)) screen = ((ContextWrapper) screen).getBaseContext();
        View row = list.getChildAt(index);
        row.requestRectangleOnScreen(new Rect(0, 0, row.getWidth(), row.getHeight()), true);
        touch((Activity) screen, row, 0);
    }

    /**
     * A finger pulls the list down from its top and lets go (a pull-to-refresh). The refresh layout calls its
     * listener once its spinner's animation has ended, which a phone's draw pass tells the spinner
     * (View.onAnimationEnd); the host runs view animations without that pass, so it is told here once its animation ran.
     */
    public static void pullDown(View list) {
        int[] at = new int[2];
        list.getLocationInWindow(at);
        float x = at[0] + list.getWidth() / 2f, y = at[1] + 5, down = 300 * list.getResources().getDisplayMetrics().density;
        View root = list.getRootView();
        long t = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++)
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20 * i, android.view.MotionEvent.ACTION_MOVE, x, y + down * i / 10, 0));
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 250, android.view.MotionEvent.ACTION_UP, x, y + down, 0));
        View layout = list;
        while (!(layout instanceof android.support.v4.widget.SwipeRefreshLayout)) layout = (View) layout.getParent();
        if (!((android.support.v4.widget.SwipeRefreshLayout) layout).isRefreshing()) return;
        View spinner = ((ViewGroup) layout).getChildAt(0) == list ? ((ViewGroup) layout).getChildAt(1) : ((ViewGroup) layout).getChildAt(0);
        Host.idleUntil(() -> spinner.getAnimation() == null, 3000);
        try {
            java.lang.reflect.Method ended = View.class.getDeclaredMethod("onAnimationEnd");
            ended.setAccessible(true);
            ended.invoke(spinner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The window of the dialog shown last. */
    public static View latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? null : dialog.getWindow().getDecorView();
    }

    /** A request to the backend stand-in as the signed-in user; returns its data. */
    public static JSONObject post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(Host.serverUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("token", CoreLib.getSession());
        c.getOutputStream().write(form.getBytes("UTF-8"));
        try (InputStream in = c.getInputStream()) {
            JSONObject body = new JSONObject(new String(in.readAllBytes(), "UTF-8"));
            if (body.optInt("state") != 1) throw new AssertionError(path + ": " + body);
            return body.optJSONObject("data");
        }
    }
}
