package dorletec.com.friendmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static dorletec.com.friendmodule.Ui.find;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvatra.corelib.bean.BaseFrameBean;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.coreuimodule.CoreUiJobsTest;
import com.zenvatra.coreuimodule.base.widget.SideBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.host.Host;
import intelligent.dorletec.com.host.UiHelp;

/** Contacts tab and friends against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FriendJobsTest {
    private static View page;

    /** A asks B from the recommended users, B accepts under new friends, both lists show the other, whose profile opens from there. */
    @Test
    public void requestAcceptedInNewFriendsPutsEachInTheOthersList() {
        Accounts a = Accounts.register("安然"), b = Accounts.register("包拯");
        Ui.tap(contactsMenu(Host.signIn(a.account, Accounts.PASSWORD), "添加好友").getWindow().getDecorView(), "推荐好友");
        Activity users = Host.follow(3000);
        EditText search = users.findViewById(R.id.et_search);
        org.robolectric.Shadows.shadowOf(users).setCurrentFocus(search);
        search.setText("包拯");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        row(users, "包拯").findViewById(R.id.tv_agree).performClick();
        Activity verify = Host.follow(3000);
        verify.findViewById(R.id.tv_title_right).performClick();
        assertTrue(Host.idleUntil(verify::isFinishing, 5000));

        View request = row(contactsMenu(Host.signIn(b.account, Accounts.PASSWORD), "新的好友"), "安然");
        Ui.tap(request, "同意");
        assertTrue(Host.idleUntil(() -> request.findViewById(R.id.tv_add).isShown(), 5000));

        assertEquals(List.of("我的好友", "A", "安然"), friends(Host.signIn(b.account, Accounts.PASSWORD)));
        assertEquals(List.of("我的好友", "B", "包拯"), friends(Host.signIn(a.account, Accounts.PASSWORD)));
        Ui.tap(find(page, "包拯"));
        Activity profile = Host.follow(3000);
        assertEquals("FriendInfoActivity", profile.getClass().getSimpleName());
        TextView name = profile.findViewById(R.id.tv_username);
        assertTrue(Host.idleUntil(() -> "包拯".contentEquals(name.getText()), 3000));

        // the friend's remark (备注) is saved as the friend's memo, shown when the profile opens again
        profile.findViewById(R.id.item_szbz).performClick();
        Activity remark = Host.follow(3000);
        ((EditText) remark.findViewById(R.id.et_content)).setText("老包");
        remark.findViewById(R.id.tv_title_right).performClick();
        assertTrue(Host.idleUntil(remark::isFinishing, 5000));
        profile.finish();
        Ui.tap(find(page, "包拯"));
        Activity again = Host.follow(3000);
        assertTrue(Host.texts(again.getWindow().getDecorView()).toString(),
                Host.idleUntil(() -> Host.texts(again.getWindow().getDecorView()).contains("老包"), 5000));
    }

    /**
     * The contacts tab sorts friends by pinyin under letter headers, "#" last, and the side bar
     * holds those letters; the title's right key lists the admin's keys; the friend list's header and its address-book page
     * open the user's groups (临时商圈), which list a group made with a friend under its kind's heading, and that group's
     * older info screen, whose notice opens.
     */
    @Test
    public void contactsTabSortsFriendsByPinyinWithLetterIndex() throws Exception {
        Accounts me = Accounts.register("主人"), zhou = Accounts.register("周一");
        zhou.befriend(me);
        for (String name : new String[]{"8号", "阿明", "Bob"}) Accounts.register(name).befriend(me);
        String groupId = Accounts.call("/group/create-group-info", me.token, "memberIds", me.userId + "," + zhou.userId, "type", "0")
                .getAsJsonObject().get("groupId").getAsString();
        assertEquals(List.of("我的好友", "A", "阿明", "B", "Bob", "Z", "周一", "#", "8号"),
                friends(Host.signIn(me.account, Accounts.PASSWORD)));
        SideBar bar = page.findViewById(R.id.sideBar);
        assertEquals(List.of("A", "B", "Z", "#"), List.of(bar.getB()));
        page.findViewById(R.id.iv_title_right).performClick();
        menuEntry("星标好友");
        menuEntry("扫一扫");
        ShadowDialog.getLatestDialog().dismiss();

        // the friend list's header: 临时商圈 lists the group made by picking members
        page.findViewById(R.id.item_circle_friend).performClick();
        Activity kinds = Host.follow(3000);
        Ui.waitFor(kinds, "主人、周一");
        Ui.waitFor(kinds, "1个商圈");
        // its kind's heading reads as a heading: no picture, as the group rows have
        View heading = Ui.row(find(kinds.findViewById(R.id.group_recyclerview), "临时商圈"));
        assertFalse(heading.findViewById(R.id.iv_avatar).isShown());
        assertTrue(Ui.row(find(kinds.getWindow().getDecorView(), "主人、周一")).findViewById(R.id.iv_avatar).isShown());

        Object bridge = Shadows.shadowOf(CoreUiJobsTest.webView(page)).getJavascriptInterface("androidAppModel");
        CoreUiJobsTest.postMessage(bridge, "circleTypeJump", "{\"circleType\":\"tempCircle\"}");
        Activity groups = Host.follow(3000);
        Ui.waitFor(groups, "主人、周一");
        assertNull(find(groups.getWindow().getDecorView(), "暂无数据"));

        // the page's pushNativeVC opens the older group info, whose notice row opens the older notice screen
        CoreUiJobsTest.postMessage(bridge, "pushNativeVC", "{\"vcName\":\"/contacts/GroupInfoActivity\",\"groupId\":\"" + groupId + "\"}");
        Host.follow(3000).findViewById(R.id.group_notice).performClick();
        Activity notice = Host.follow(3000);
        assertEquals(intelligent.dorletec.com.contacts.GroupNoticeActivity.class, notice.getClass());
        assertEquals("暂无公告", String.valueOf(((TextView) notice.findViewById(R.id.et_notice)).getHint()));
    }

    /** The user's groups (临时商圈), opened while there are none, show a group made later once the page refreshes. */
    @Test
    public void groupsFirstLoadedEmptyShowAGroupMadeLater() throws Exception {
        Accounts me = Accounts.register("甲"), friend = Accounts.register("乙");
        friend.befriend(me);
        Activity main = Host.signIn(me.account, Accounts.PASSWORD);
        Host.idleUntil(() -> BaseFrameBean.getLocalBaseFrameList(true) != null, 5000);
        Host.showTab(main, 3);
        Object bridge = Shadows.shadowOf(CoreUiJobsTest.webView(Host.page(main))).getJavascriptInterface("androidAppModel");
        CoreUiJobsTest.postMessage(bridge, "circleTypeJump", "{\"circleType\":\"tempCircle\"}");
        Activity groups = Host.follow(3000);
        Ui.waitFor(groups, "暂无数据");
        Accounts.call("/group/create-group-info", me.token, "memberIds", me.userId + "," + friend.userId, "type", "0");
        // what a screen that adds or removes a group posts
        new UIEvent("event_refresh_main_platform").post();
        Ui.waitFor(groups, "甲、乙");
    }

    /**
     * Someone found by phone who is no friend: the profile offers 加好友, which asks them; its right key lists the
     * admin's keys; its ID row shows the ID the person found has set (get-smart-info asks with their id), not the user's.
     */
    @Test
    public void strangerFoundByPhoneIsAskedFromTheProfile() {
        Accounts b = Accounts.register("孙二");
        Accounts.call("/acnid-project-approve/api/process/sanbao/updateBusinessId", b.token, "businessId", "ZNR20002");
        EditText box = contactsMenu(Host.signIn("demo3", Accounts.PASSWORD), "添加好友").findViewById(R.id.editText);
        box.setText(b.account);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Activity profile = Host.follow(3000);
        View key = profile.findViewById(R.id.ll_delete_friend);
        assertTrue(Host.idleUntil(() -> Host.texts(key).contains("加好友"), 5000));
        assertTrue(Host.idleUntil(() -> Host.texts(profile.findViewById(R.id.item_id)).contains("ZNR20002"), 5000));
        profile.findViewById(R.id.iv_title_right).performClick();
        Ui.tap(menuEntry("发消息"));
        assertEquals(b.userId, Host.follow(5000).getIntent().getStringExtra("conversationId"));
        key.performClick();
        Activity verify = Host.follow(3000);
        verify.findViewById(R.id.tv_title_right).performClick();
        assertTrue(Host.idleUntil(verify::isFinishing, 5000));
        assertTrue(Accounts.call("/product/friend/request/get-friend-request-list", b.token).toString().contains("10003"));
    }

    /**
     * New friends say 暂无数据 where the list is while none asked; new friend requests stay pending (同意) until
     * accepted (已添加, kept on reopening); a deleted one is gone.
     */
    @Test
    public void friendRequestsArePendingUntilAcceptedAndCanBeDeleted() {
        Accounts me = Accounts.register("主"), a = Accounts.register("阿甲"), b = Accounts.register("阿乙");
        Activity main = Host.signIn(me.account, Accounts.PASSWORD);
        View none = contactsMenu(main, "新的好友").findViewById(R.id.rv_no_msg);
        assertTrue(Host.idleUntil(() -> Host.texts(none).contains("暂无数据"), 3000));
        int[] at = new int[2];
        none.getLocationInWindow(at);
        assertTrue(at[1] + none.getHeight() < none.getRootView().getHeight() / 2); // where the list is, not at the bottom
        a.ask(me);
        b.ask(me);
        Activity news = contactsMenu(main, "新的好友");
        View first = row(news, "阿甲");
        assertFalse(news.findViewById(R.id.rv_no_msg).isShown());
        assertTrue(first.findViewById(R.id.tv_agree).isShown() && !first.findViewById(R.id.tv_add).isShown());
        row(news, "阿乙").performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertTrue(Host.idleUntil(() -> find(news.getWindow().getDecorView(), "阿乙") == null, 3000));
        View pending = row(news, "阿甲");
        Ui.tap(pending, "同意");
        assertTrue(Host.idleUntil(() -> pending.findViewById(R.id.tv_add).isShown(), 3000));

        Activity again = contactsMenu(main, "新的好友");
        assertTrue(row(again, "阿甲").findViewById(R.id.tv_add).isShown());
        assertNull(find(again.getWindow().getDecorView(), "阿乙"));
    }

    /** Labels: a label made under custom labels with a friend chosen as member lists that member, under its name. */
    @Test
    public void labelMadeWithAFriendListsTheMember() {
        Accounts me = Accounts.register("主"), friend = Accounts.register("丁一");
        friend.befriend(me);
        Activity labels = contactsMenu(Host.signIn(me.account, Accounts.PASSWORD), "自定义标签");
        Ui.tap(labels.getWindow().getDecorView(), "新建标签");
        Activity edit = Host.follow(3000);
        ((EditText) edit.findViewById(R.id.et_label_name)).setText("同事");
        edit.findViewById(R.id.tv_add_member).performClick();
        Activity choose = Host.follow(3000);
        Ui.tap(Ui.waitFor(choose, "丁一"));
        choose.findViewById(R.id.tv_title_right).performClick();
        ShadowActivity shadow = Shadows.shadowOf(edit);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Shadows.shadowOf(choose).getResultCode(),
                Shadows.shadowOf(choose).getResultIntent());
        edit.findViewById(R.id.tv_title_right).performClick();
        assertTrue(Host.idleUntil(edit::isFinishing, 3000));
        Host.idleUntil(() -> false, 500);
        assertTrue(Host.texts(labels.findViewById(R.id.rv_labels)).containsAll(List.of("同事(1)", "丁一")));
        View row = Ui.row(find(labels.getWindow().getDecorView(), "同事(1)"));
        assertTrue(row.getPaddingStart() > 0 && find(row, "同事(1)").getBottom() <= find(row, "丁一").getTop());

        // the label's row opens it to edit (编辑标签): a new name saved renames that label, and a long press deletes it
        Ui.tap(row);
        Activity again = Host.follow(3000);
        assertEquals(again.getString(R.string.friend_label_edit), ((TextView) again.findViewById(R.id.tv_title_center)).getText().toString());
        ((EditText) again.findViewById(R.id.et_label_name)).setText("同学");
        again.findViewById(R.id.tv_title_right).performClick();
        assertTrue(Host.idleUntil(again::isFinishing, 3000));
        assertTrue(Host.idleUntil(() -> Host.texts(labels.findViewById(R.id.rv_labels)).equals(List.of("同学(1)", "丁一")), 3000));
        Ui.row(find(labels.getWindow().getDecorView(), "同学(1)")).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertTrue(Host.idleUntil(() -> Host.texts(labels.findViewById(R.id.rv_labels)).isEmpty(), 3000));
    }

    /**
     * The contacts tab's menu (its left key, configured on the server) leads to the labels; their
     * title's left key opens the friend menu with add friend and new friends.
     */
    public static Activity contactsMenu(Activity main, String entry) {
        Host.showTab(main, 3);
        Host.page(main).findViewById(R.id.iv_title_left).performClick();
        Ui.tap(menuEntry("自定义标签"));
        Activity labels = Host.follow(3000);
        if (entry.equals("自定义标签")) return labels;
        labels.findViewById(R.id.iv_title_left).performClick();
        Ui.tap(menuEntry(entry));
        return Host.follow(3000);
    }

    /** The entry of the menu dialog shown last, waiting for it to show. */
    private static View menuEntry(String text) {
        View[] entry = new View[1];
        Host.idleUntil(() -> {
            android.app.Dialog d = ShadowDialog.getLatestDialog();
            return d != null && (entry[0] = find(d.getWindow().getDecorView(), text)) != null;
        }, 5000);
        assertNotNull(text, entry[0]);
        return entry[0];
    }

    /**
     * The texts of the contacts tab's list rows after opening its friends floor, on the main screen the
     * login opened (its first tabs fetch the screen settings the contacts tab is built from).
     */
    private static List<String> friends(Activity main) {
        assertNotNull(main);
        Host.idleUntil(() -> BaseFrameBean.getLocalBaseFrameList(true) != null, 5000);
        Host.showTab(main, 3);
        page = Host.page(main);
        View list = page.findViewById(R.id.listView_friend);
        Host.idleUntil(() -> find(list, "我的好友") != null, 3000);
        Ui.tap(find(list, "我的好友"));
        Host.idleUntil(() -> false, 300);
        // row by row, scrolling down the list as a user would (the header above it leaves room for a few rows)
        RecyclerView rows = (RecyclerView) list;
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            rows.scrollToPosition(i);
            Host.idleUntil(() -> false, 50);
            View row = rows.getLayoutManager().findViewByPosition(i);
            if (row != null) texts.addAll(Host.texts(row));
        }
        rows.scrollToPosition(0);
        Host.idleUntil(() -> false, 50);
        return texts;
    }

    /** The list row showing the text, waiting for it to load. */
    private static View row(Activity a, String text) {
        return Ui.row(Ui.waitFor(a, text));
    }

    /** 星标好友 (the contacts title's right key) lists the friends; a finger's tap on a friend's row opens its star setting. */
    @Test
    public void starredFriendsRowOpensOnAFingersTap() {
        Accounts me = Accounts.register("主"), friend = Accounts.register("丙");
        friend.befriend(me);
        Activity main = Host.signIn(me.account, Accounts.PASSWORD);
        Host.idleUntil(() -> BaseFrameBean.getLocalBaseFrameList(true) != null, 5000);
        Host.showTab(main, 3);
        Host.page(main).findViewById(R.id.iv_title_right).performClick();
        Ui.tap(menuEntry("星标好友"));
        Activity star = Host.follow(3000);
        Ui.waitFor(star, "丙");
        UiHelp.tapRow(star.findViewById(R.id.listView_friend), 0);
        Activity setting = Host.follow(3000);
        assertEquals("TitleAndCheakBoxActivity", setting.getClass().getSimpleName());
        assertEquals(friend.userId, setting.getIntent().getStringExtra("groupId"));
    }

    /** A friend's profile's right key lists the admin's keys, and the spinner shown while they load goes away. */
    @Test
    public void profileRightKeyMenuHidesItsSpinner() {
        Accounts me = Accounts.register("主"), friend = Accounts.register("戊");
        friend.befriend(me);
        friends(Host.signIn(me.account, Accounts.PASSWORD));
        Ui.tap(find(page, "戊"));
        Activity profile = Host.follow(3000);
        profile.findViewById(R.id.iv_title_right).performClick();
        menuEntry("发消息");
        assertTrue(Host.idleUntil(() -> ShadowDialog.getShownDialogs().stream()
                .noneMatch(d -> d.isShowing() && d.findViewById(R.id.ll_content2) != null), 3000));
    }

    /** 推荐好友: a search that matches nobody lists no one, not the users the search before found. */
    @Test
    public void recommendedUsersSearchMatchingNobodyListsNoOne() {
        Accounts a = Accounts.register("钱七");
        Accounts.register("赵六");
        Ui.tap(contactsMenu(Host.signIn(a.account, Accounts.PASSWORD), "添加好友").getWindow().getDecorView(), "推荐好友");
        Activity users = Host.follow(3000);
        EditText search = users.findViewById(R.id.et_search);
        Shadows.shadowOf(users).setCurrentFocus(search);
        search.setText("赵六");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        row(users, "赵六");
        search.setText("无此人");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(Host.idleUntil(() -> find(users.getWindow().getDecorView(), "赵六") == null, 3000));
    }

    /** The contacts title's right key shows its menu, and the progress shown while it opens goes away. */
    @Test
    public void contactsRightKeyMenuLeavesNoProgressShowing() {
        Activity main = Host.signIn(Accounts.register("主").account, Accounts.PASSWORD);
        Host.idleUntil(() -> BaseFrameBean.getLocalBaseFrameList(true) != null, 5000);
        Host.showTab(main, 3);
        Host.idleUntil(() -> false, 1000);
        Host.page(main).findViewById(R.id.iv_title_right).performClick();
        menuEntry("星标好友");
        Host.idleUntil(() -> false, 1000);
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing() && d.findViewById(R.id.ll_content2) != null));
    }
}
