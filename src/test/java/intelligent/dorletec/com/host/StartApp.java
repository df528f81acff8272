/*
 * Walks the app from its launcher activity for at most 12 steps. A showing dialog is printed and
 * dismissed, and its "同意" text is tapped if it has one. The login screen is filled from system
 * properties. On MainActivity each tab is shown and printed, and then the walk ends. After each
 * other step Host.follow waits for the next activity, and each screen reached is printed with its
 * texts and saved as a numbered picture.
 */
package intelligent.dorletec.com.host;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

/**
 * The README's start command: starts the app as a new user would, from CustomApplication and the
 * launcher, against the backend stand-in; prints each screen it reaches (activity and its visible
 * texts) and saves a picture of each under target/start/. Account and password come from
 * -Dstart.account / -Dstart.password (a user of stubs/server/seed.json by default).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    /**
     * Count of screens shown so far, starting at 1; it numbers both the printed header and the
     * picture file name.
     */
    private int screen;

    @Test
    public void start() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = Host.launch(launcher);
        show(activity, null);
        // Twelve steps bound the walk; a null activity from Host.launch ends it before the first
        // step.
        for (int step = 0; step < 12 && activity != null; step++) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                show(activity, dialog);
                // The text is looked up while the dialog is still shown and is clicked only after
                // the dismiss.
                View agree = findText(dialog.getWindow().getDecorView(), "同意");
                dialog.dismiss();
                if (agree != null) agree.performClick();
            } else if (activity.getClass().getSimpleName().equals("LoginActivity")) {
                Host.logIn(activity, System.getProperty("start.account", "demo1"),
                        System.getProperty("start.password", "123456"));
            } else if (activity.getClass().getSimpleName().equals("MainActivity")) {
                for (int tab = 0; tab < Host.tabCount(activity); tab++) {
                    Host.showTab(activity, tab);
                    show(activity, null, tab);
                }
                // MainActivity is the last screen of the walk.
                break;
            }
            Activity next = Host.follow(10000);
            if (next == null) {
                // With no new activity and the same latest dialog nothing has changed, so the walk
                // stops; a newer dialog gets another step.
                if (ShadowDialog.getLatestDialog() == dialog) break;
                continue;
            }
            activity = next;
            show(activity, null);
        }
    }

    private void show(Activity activity, Dialog dialog) {
        show(activity, dialog, -1);
    }

    /** Prints the screen (of MainActivity's tab: that tab's texts) and saves its picture. */
    private void show(Activity activity, Dialog dialog, int tab) {
        View root = dialog != null ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
        // For example, "….MainActivity tab 2" for a tab, a " (dialog)" suffix for a dialog,
        // otherwise the bare class name.
        String name = activity.getClass().getName() + (dialog != null ? " (dialog)" : tab >= 0 ? " tab " + tab : "");
        // For a tab only the texts of Host.page are listed, while the picture still takes the
        // whole window from root.
        List<String> texts = Host.texts(tab >= 0 ? Host.page(activity) : root);
        screen++;
        System.out.println("== screen " + screen + ": " + name);
        System.out.println("   " + String.join(" | ", texts));
        // A picture that fails is reported and skipped, so the walk goes on.
        try {
            File png = Host.picture(root, new File("target/start/" + screen + "-" + activity.getClass().getSimpleName() + ".png"));
            System.out.println("   picture: " + png.getPath());
        } catch (Exception e) {
            System.out.println("   no picture: " + e);
        }
    }

    /**
     * Depth-first search for the first TextView whose text equals text exactly; unlike
     * UiHelp.findText, it also matches views that are not visible.
     */
    static View findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = findText(g.getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }
}
