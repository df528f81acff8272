package dorletec.com.friendmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvatra.corelib.bean.BaseFrameBean;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.coreuimodule.base.widget.SideBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import dorletec.com.friendmodule.fragment.FriendFragment;
import intelligent.dorletec.com.MainActivity;
import intelligent.dorletec.com.R;
import intelligent.dorletec.com.host.Host;

/** Contacts tab and friends (J20, J21) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FriendJobsTest {
    private static Fragment tab;

    /** J21: A asks B from the recommended users, B accepts under new friends, both lists show the other. */
    @Test
    public void requestAcceptedInNewFriendsPutsEachInTheOthersList() {
        Accounts a = Accounts.register("安然"), b = Accounts.register("包拯");
        Host.signIn(a.account, Accounts.PASSWORD);
        ARouterUtils.getFriendARouter().goAddFriendActivity();
        Host.follow(3000).findViewById(R.id.rl_add_no_friends).performClick();
        Activity users = Host.follow(3000);
        EditText search = users.findViewById(R.id.et_search);
        org.robolectric.Shadows.shadowOf(users).setCurrentFocus(search);
        search.setText("包拯");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        row(users, "包拯").findViewById(R.id.tv_agree).performClick();
        Activity verify = Host.follow(3000);
        verify.findViewById(R.id.tv_title_right).performClick();
        assertTrue(Host.idleUntil(verify::isFinishing, 5000));

        Host.signIn(b.account, Accounts.PASSWORD);
        ARouterUtils.getFriendARouter().goNewFriendActivity();
        View request = row(Host.follow(3000), "安然");
        request.findViewById(R.id.tv_agree).performClick();
        assertTrue(Host.idleUntil(() -> request.findViewById(R.id.tv_add).isShown(), 5000));

        assertEquals(List.of("我的好友", "A", "安然"), friends(Host.signIn(b.account, Accounts.PASSWORD)));
        assertEquals(List.of("我的好友", "B", "包拯"), friends(Host.signIn(a.account, Accounts.PASSWORD)));
    }

    /** J20: the contacts tab sorts friends by pinyin under letter headers, "#" last, and the side bar holds those letters. */
    @Test
    public void contactsTabSortsFriendsByPinyinWithLetterIndex() {
        Accounts me = Accounts.register("主人");
        for (String name : new String[]{"周一", "8号", "阿明", "Bob"}) Accounts.register(name).befriend(me);
        assertEquals(List.of("我的好友", "A", "阿明", "B", "Bob", "Z", "周一", "#", "8号"),
                friends(Host.signIn(me.account, Accounts.PASSWORD)));
        SideBar bar = tab.getView().findViewById(R.id.sideBar);
        assertEquals(List.of("A", "B", "Z", "#"), List.of(bar.getB()));
    }

    /**
     * The texts of the contacts tab's list after opening its friends floor. The floors come from the
     * frame config the first main screen fetches, so the main screen is opened again, as on a next start.
     */
    private static List<String> friends(Activity signedIn) {
        assertNotNull(signedIn);
        Host.idleUntil(() -> BaseFrameBean.getLocalBaseFrameList(true) != null, 5000);
        Activity main = Host.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Host.showTab(main, 3);
        View list = tab(main).getView().findViewById(R.id.listView_friend);
        Host.idleUntil(() -> find(list, "我的好友") != null, 3000);
        click(find(list, "我的好友"));
        Host.idleUntil(() -> false, 300);
        return Host.texts(list);
    }

    private static Fragment tab(Activity main) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof FriendFragment) return tab = f;
        }
        throw new AssertionError("no contacts tab");
    }

    /** The list row (direct child of a RecyclerView) showing the text, waiting for it to load. */
    private static View row(Activity a, String text) {
        View root = a.getWindow().getDecorView();
        Host.idleUntil(() -> find(root, text) != null, 5000);
        View v = find(root, text);
        assertNotNull(text + " in " + Host.texts(root) + " toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), v);
        while (!(v.getParent() instanceof android.support.v7.widget.RecyclerView)) v = (View) v.getParent();
        return v;
    }

    private static void click(View v) {
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
    }

    static View find(View v, String text) {
        if (v instanceof TextView && !(v instanceof EditText) && v.isShown() && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = find(((ViewGroup) v).getChildAt(i), text);
                if (r != null) return r;
            }
        }
        return null;
    }
}
