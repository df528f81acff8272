package dorletec.com.personalinfomodule;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;

import com.zenvatra.corelib.CoreLib;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import dorletec.com.personalinfomodule.mine.MineInfoActivity;
import intelligent.dorletec.com.host.Host;
import intelligent.dorletec.com.host.UiHelp;

/** J23: the mine tab (profile card, personal info and its edits, settings). */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    private static View mineTab(Activity main) {
        Host.showTab(main, 4);
        return ((FragmentActivity) main).getSupportFragmentManager().getFragments().get(4).getView();
    }

    /** The card opens the personal info; an edited signature is saved and shown again on the next visit. */
    @Test
    public void signatureEditIsSavedAndShownAgain() throws Exception {
        Activity main = Host.signIn("demo1", "123456");
        View mine = mineTab(main);
        assertTrue(Host.texts(mine).contains("张三"));
        mine.findViewById(R.id.rl_my_info).performClick();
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
        info.finish();

        mine.findViewById(R.id.rl_my_info).performClick();
        Activity again = Host.follow(3000);
        assertTrue(Host.idleUntil(() -> Host.texts(again.getWindow().getDecorView()).contains("今天很好"), 5000));
        assertEquals("今天很好", UiHelp.post("/product/info/get-smart-info", "").getString("signature"));
    }

    /** The settings entry of the mine tab logs out after the confirmation and goes back to the login. */
    @Test
    public void settingsLogOut() throws Exception {
        Activity main = Host.signIn("demo2", "123456");
        mineTab(main).findViewById(R.id.item_notify_setting).performClick();
        Activity settings = Host.follow(3000);
        settings.findViewById(R.id.btn_exit).performClick();
        UiHelp.clickText(UiHelp.latestDialog(), "完成");
        Activity next = Host.follow(5000);
        assertNotNull(next);
        assertEquals("LoginActivity", next.getClass().getSimpleName());
        assertTrue(CoreLib.getSession() == null || CoreLib.getSession().isEmpty());
    }
}
