package dorletec.com.friendmodule;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import intelligent.dorletec.com.host.Host;

/** Finding and tapping what a screen shows, as a user would (shared by the work and friends tests). */
public final class Ui {
    private Ui() {
    }

    /** The shown label (not an input box) with this text, or null. */
    public static View find(View v, String text) {
        if (v instanceof TextView && !(v instanceof EditText) && v.isShown() && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = find(((ViewGroup) v).getChildAt(i), text);
                if (r != null) return r;
            }
        }
        return null;
    }

    /** Waits for the text to show in the activity and returns its view. */
    public static View waitFor(Activity a, String text) {
        View root = a.getWindow().getDecorView();
        Host.idleUntil(() -> find(root, text) != null, 5000);
        View v = find(root, text);
        assertNotNull(text + " in " + Host.texts(root), v);
        return v;
    }

    /** The list row (child of a RecyclerView or a list) holding the view. */
    public static View row(View v) {
        while (!(v.getParent() instanceof android.support.v7.widget.RecyclerView) && !(v.getParent() instanceof AdapterView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Taps the row, item or button showing the text. */
    public static void tap(View root, String text) {
        View v = find(root, text);
        assertNotNull(text + " in " + Host.texts(root), v);
        tap(v);
    }

    public static void tap(View v) {
        for (View c = v; ; c = (View) c.getParent()) {
            if (c.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) c.getParent();
                int p = list.getPositionForView(c);
                list.performItemClick(c, p, list.getItemIdAtPosition(p));
                break;
            }
            if (c.hasOnClickListeners() || !(c.getParent() instanceof View)) {
                c.performClick();
                break;
            }
        }
        Host.idleUntil(() -> false, 300);
    }

    /** The root view of the dialog shown last. */
    public static View dialog() {
        Host.idleUntil(() -> ShadowDialog.getLatestDialog() != null, 2000);
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("dialog", d);
        return d.getWindow().getDecorView();
    }

    /** The text of the app's last toast (UiUtil shows it in a view of its own). */
    public static String toast() {
        Host.idleUntil(() -> false, 200);
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : ((TextView) t.getView()).getText().toString();
    }
}
