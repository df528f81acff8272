package dorletec.com.immodule;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.os.SystemClock;
import android.os.Vibrator;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.neovisionaries.ws.client.WebSocket;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.coreuimodule.base.widget.CommonCheckBoxItem;
import com.zenvatra.coreuimodule.base.zxing.NewScanActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import dorletec.com.friendmodule.Accounts;
import dorletec.com.friendmodule.FriendJobsTest;
import dorletec.com.friendmodule.Ui;
import dorletec.com.immodule.activity.ConversationActivity;
import dorletec.com.immodule.bean.ChatMessageBean;
import dorletec.com.immodule.group.utils.GroupDbUtils;
import dorletec.com.immodule.socket.response.ConvListModule;
import intelligent.dorletec.com.host.Host;
import intelligent.dorletec.com.host.UiHelp;

/** Groups in depth and message alerts, against the backend stand-in, with fresh users. */
@RunWith(RobolectricTestRunner.class)
public class ImGroupJobsTest {
    private final List<Service> services = new ArrayList<>();

    @After
    public void stopServices() {
        ImService.stop(services);
    }

    private Activity signIn(Accounts user) {
        return ImService.signIn(user.account, Accounts.PASSWORD, services);
    }

    /** Ticks the row of a picker list whose texts hold the name. */
    private static boolean tick(View list, int row, String name) {
        RecyclerView.Adapter<?> rv = list instanceof RecyclerView ? ((RecyclerView) list).getAdapter() : null;
        int n = rv != null ? rv.getItemCount() : ((ListView) list).getAdapter().getCount();
        for (int k = 0; k < n; k++) {
            View v;
            if (rv != null) {
                RecyclerView.ViewHolder h = rv.createViewHolder((RecyclerView) list, rv.getItemViewType(k));
                bind(rv, h, k);
                v = h.itemView;
            } else {
                v = ((ListView) list).getAdapter().getView(k, null, (ListView) list);
            }
            if (Host.texts(v).contains(name)) {
                v.findViewById(row).performClick();
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void bind(RecyclerView.Adapter rv, RecyclerView.ViewHolder h, int k) {
        rv.bindViewHolder(h, k);
    }

    /** Taps 完成 of the screen's title menu (its left key). */
    private static void finish(Activity screen) {
        screen.findViewById(com.common.coreuimodule.R.id.iv_title_left).performClick();
        UiHelp.clickText(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "完成");
    }

    /** For each row shown, whether its tick shows. */
    private static List<Boolean> ticked(RecyclerView rows) {
        List<Boolean> out = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) out.add(rows.getChildAt(i).findViewById(R.id.iv_select).isShown());
        return out;
    }

    private static List<String> members(Accounts user, String group) {
        List<String> out = new ArrayList<>();
        for (JsonElement m : Accounts.call("/group/get-group-member-list", user.token, "groupId", group).getAsJsonArray())
            out.add(m.getAsJsonObject().get("userId").getAsString());
        return out;
    }

    /** The group's invite switch as the stand-in holds it (the module's "3" on, "2" off). */
    private static String inviteSwitch(Accounts user, String group) {
        return Accounts.call("/group/query-group-details", user.token, "groupId", group).getAsJsonObject()
                .getAsJsonObject("groupInfo").get("inviteSwitch").getAsString();
    }

    /** The text of the group invite (msgType 16) of the open chat naming the invitee: its words and 去确认 or 已确认. */
    private static TextView invite(Activity chat, String invitee) {
        return UiHelp.shownRow(chat.findViewById(R.id.listView), ChatMessageBean.class,
                m -> m.getMsgType() == ChatMessageBean.MSG_TYPE_INVITE_JOIN && m.getContent().contains(invitee)).findViewById(R.id.tv_center_text);
    }

    /** Whether the conversation rows the server answered last (the app keeps them, KEY_SOCKET_CONLIST) read the chat muted. */
    private static boolean answeredMuted(String target) {
        String rows = SharedPreferencesUtil.getInstance().get("KEY_SOCKET_CONLIST", "");
        ConvListModule answer = GsonUtils.parseJsonWithGson(rows, ConvListModule.class);
        return answer != null && answer.getDataBody() != null && answer.getDataBody().getData() != null
                && answer.getDataBody().getData().stream().anyMatch(c -> target.equals(c.getTargetId()) && !c.getIsShowTip());
    }

    /** Whether the list's row of the chat named so shows its do-not-disturb mark. */
    private static boolean muted(RecyclerView rows, String name) {
        return Ui.find(rows, name) != null && Ui.row(Ui.find(rows, name)).findViewById(R.id.iv_no_disturb).isShown();
    }

    /** A finger taps the words where they stand on the text (a link there gets the tap, as LinkMovementMethod finds it). */
    private static void tapWords(Activity screen, TextView text, String words) {
        int at = text.getText().toString().indexOf(words) + words.length() / 2;
        Layout layout = text.getLayout();
        int line = layout.getLineForOffset(at);
        int[] xy = new int[2];
        text.getLocationInWindow(xy);
        float x = xy[0] + text.getTotalPaddingLeft() + (layout.getPrimaryHorizontal(at) + layout.getPrimaryHorizontal(at + 1)) / 2;
        float y = xy[1] + text.getTotalPaddingTop() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f;
        long t = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    // The owner creates a group in the member picker, adds and removes members (the row's right keys); the group's
    // info (the chat title's right key) shows its name, posts a notice (shown in the chat and under 群公告), turns on
    // do-not-disturb, sets the message types it receives, makes a manager (shown in 工作授权) and renames the group (the
    // chat's title follows, the notice stands); a removed member rejoins by the group's QR code.
    @Test
    public void ownerCreatesAGroupAddsAndRemovesMembersAndPostsANotice() throws Exception {
        Accounts a = Accounts.register("群主"), b = Accounts.register("乙"), c = Accounts.register("丙");
        a.befriend(b);
        a.befriend(c);
        Activity main = signIn(a);
        // no tap path leads to group creation in this build (no left menu holds 创建商圈): the contacts tab's page opens it
        Activity pick = ImPagesJobsTest.fromPage(main, "/IMModule/CreateGroupActivity");
        assertTrue(Host.idleUntil(() -> tick(pick.findViewById(R.id.listView_friend), R.id.ll_content, "乙"), 5000));
        pick.findViewById(R.id.tv_title_right).performClick();
        Activity name = Host.follow(3000);
        ((EditText) name.findViewById(R.id.et_content)).setText("周会");
        name.findViewById(R.id.tv_title_right).performClick();
        Activity chat = Host.follow(5000);
        String group = chat.getIntent().getStringExtra("conversationId");
        assertEquals(List.of(a.userId, b.userId), members(a, group));

        // members are added and removed from the row's right keys (tab 0)
        Host.showTab(main, 0);
        ImService.rowMenu(main, "周会", "成员添加");
        Activity add = Host.follow(5000);
        assertTrue(Host.idleUntil(() -> tick(add.findViewById(R.id.recyclerView), R.id.checkBox, "丙"), 5000));
        finish(add);
        assertTrue(Host.idleUntil(() -> members(a, group).contains(c.userId), 5000));

        ImService.rowMenu(main, "周会", "成员移除");
        Activity remove = Host.follow(5000);
        assertTrue(Host.idleUntil(() -> tick(remove.findViewById(R.id.recyclerView), R.id.checkBox, "乙"), 5000));
        finish(remove);
        assertTrue(Host.idleUntil(() -> members(a, group).equals(List.of(a.userId, c.userId)), 5000));

        // the group's info (the chat title's right key) shows its name; its 群公告 lists the notices, whose 发布公告 posts one
        chat.findViewById(R.id.iv_title_right).performClick();
        Activity info = Host.follow(3000);
        TextView groupName = info.findViewById(R.id.group_name).findViewById(com.common.coreuimodule.R.id.tv_right_text);
        assertTrue(Host.idleUntil(() -> "周会".contentEquals(groupName.getText()), 5000));
        info.findViewById(R.id.group_notice).performClick();
        Host.follow(3000).findViewById(R.id.tv_title_right).performClick();
        Activity notice = Host.follow(3000);
        ((EditText) notice.findViewById(R.id.et_notice)).setText("周五例会");
        TextView recipients = notice.findViewById(R.id.item_person_choose).findViewById(com.common.coreuimodule.R.id.tv_right_text);
        // the editor's recipients loaded, and the group's work roles that let the owner publish (shown nowhere)
        assertTrue(Host.idleUntil(() -> "2人".contentEquals(recipients.getText()), 5000) && Host.answered());
        assertNull(ShadowToast.getTextOfLatestToast());
        notice.findViewById(R.id.tv_title_right).performClick();
        assertTrue(Host.idleUntil(notice::isFinishing, 5000));
        TextView latest = info.findViewById(R.id.tv_notice); // the group's info shows it under 群公告
        assertTrue(Host.idleUntil(() -> latest.getVisibility() == View.VISIBLE && "周五例会".contentEquals(latest.getText()), 5000));
        // the chat, opened again from its row, shows the notice above the messages; a tap lists the notices, dated
        RecyclerView rows = main.findViewById(R.id.rv_conversation);
        assertTrue(Host.idleUntil(() -> Ui.find(rows, "周会") != null, 5000));
        Ui.row(Ui.find(rows, "周会")).performClick();
        TextView bar = Host.follow(5000).findViewById(R.id.tv_chat_notice);
        assertTrue(Host.idleUntil(() -> bar.isShown() && "周五例会".contentEquals(bar.getText()), 5000));
        bar.performClick();
        Activity notices = Host.follow(3000);
        assertTrue(Host.idleUntil(() -> Host.texts(notices.getWindow().getDecorView()).contains("周五例会"), 5000));
        assertTrue(Host.texts(notices.getWindow().getDecorView()).stream().anyMatch(t -> t.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d")));

        // do not disturb, from the group's info
        info.findViewById(R.id.check_message_no_disturb).findViewById(R.id.rl_set_button).performClick();
        assertTrue(Host.idleUntil(() -> !CmeIM.getGroupIsShowTip(group), 5000));
        assertEquals("1", Accounts.call("/group/query-group-details", a.token, "groupId", group)
                .getAsJsonObject().getAsJsonObject("memberInfo").get("disturbed").getAsString());

        // 消息设置 (group info): every type ticked while none is saved; what 确定 saved shows when it opens again
        info.findViewById(R.id.group_message_config).performClick();
        Activity types = Host.follow(3000);
        RecyclerView typeRows = types.findViewById(R.id.recyclerView);
        assertTrue(Host.idleUntil(() -> ticked(typeRows).equals(List.of(true, true, true, true, true)), 5000));
        typeRows.getChildAt(1).performClick(); // 工具消息
        types.findViewById(R.id.tv_title_right).performClick();
        assertTrue(Host.idleUntil(types::isFinishing, 5000));
        info.findViewById(R.id.group_message_config).performClick();
        RecyclerView savedRows = Host.follow(3000).findViewById(R.id.recyclerView);
        assertTrue(Host.idleUntil(() -> ticked(savedRows).equals(List.of(true, false, true, true, true)), 5000));

        // the owner makes a member a manager: group info → settings → managers → add
        info.findViewById(R.id.group_setting).performClick();
        Host.follow(3000).findViewById(R.id.item_group_manager_setting).performClick();
        Activity managers = Host.follow(3000);
        RecyclerView grid = managers.findViewById(R.id.rv_group_member);
        assertTrue(Host.idleUntil(() -> grid.getChildCount() == 2, 5000));
        grid.getChildAt(0).performClick();
        Activity choose = Host.follow(3000);
        assertTrue(Host.idleUntil(() -> tick(choose.findViewById(R.id.listView_friend), R.id.ll_content, "丙"), 5000));
        choose.findViewById(R.id.tv_title_right).performClick();
        assertTrue(Host.idleUntil(() -> Accounts.call("/esbserver/circlemanage/tsyscirclemanage/tSysCircleManageList", a.token,
                "circleId", group).toString().contains(c.userId), 5000));
        // 工作授权 (group info → settings) lists the group's roles by name, with their people
        info.findViewById(R.id.group_setting).performClick();
        Host.follow(3000).findViewById(R.id.item_group_work_setting).performClick();
        View roles = Host.follow(3000).findViewById(R.id.elv_chart_group);
        assertTrue(Host.idleUntil(() -> Host.texts(roles).equals(List.of("分管负责人", "群主", "普通管理员", "丙")), 5000));

        // the group renamed in its info (群聊名称, the title key's 确定): the chat's title and the info show the new name, the
        // info its notice still
        info.findViewById(R.id.group_name).performClick();
        Activity rename = Host.follow(3000);
        ((EditText) rename.findViewById(R.id.et_content)).setText("周例会");
        assertTrue(rename.findViewById(R.id.iv_title_right).isShown());
        rename.findViewById(R.id.iv_title_right).performClick();
        UiHelp.clickListText(rename, "确定");
        assertTrue(Host.idleUntil(rename::isFinishing, 5000));
        assertEquals("周例会", ((TextView) chat.findViewById(R.id.tv_title_center)).getText().toString());
        assertTrue(Host.idleUntil(() -> "周例会".contentEquals(groupName.getText()), 5000));
        assertTrue(latest.getVisibility() == View.VISIBLE && "周五例会".contentEquals(latest.getText()));

        // the removed member scans the group's QR code (the mine tab's scan) and joins again
        Activity other = signIn(b);
        Host.showTab(other, 4);
        Host.page(other).findViewById(dorletec.com.personalinfomodule.R.id.item_personal_scan).performClick();
        NewScanActivity scan = (NewScanActivity) Host.follow(3000);
        scan.onScanQRCodeSuccess("circle/front/share/jc-tip?groupId=" + group);
        Activity invited = Host.follow(3000);
        TextView invitedTo = invited.findViewById(R.id.tv_groupname);
        assertTrue(Host.idleUntil(() -> "周例会".contentEquals(invitedTo.getText()), 5000));
        invited.findViewById(R.id.btn_confirm).performClick();
        assertTrue(Host.idleUntil(() -> members(a, group).contains(b.userId), 5000));
    }

    // The group's member list (a page opens it) searched by a name's pinyin lists the members it matches, not the
    // add and remove tiles after them.
    @Test
    public void theMemberSearchListsMembersOnly() throws Exception {
        Accounts a = Accounts.register("群主"), b = Accounts.register("唐");
        a.befriend(b);
        Activity main = signIn(a);
        String group = ImService.createGroup(a.userId + "," + b.userId);
        Activity all = ImPagesJobsTest.fromPage(main, "/IMModule/ShowAllGroupMemberActivity", "group_id", group);
        RecyclerView grid = all.findViewById(R.id.rv_group_member);
        assertTrue(Host.idleUntil(() -> grid.getChildCount() == 4, 5000)); // the two members, the add and remove tiles
        ((EditText) all.findViewById(R.id.et_search)).setText("t");
        assertTrue(Host.idleUntil(() -> grid.getChildCount() == 1 && Host.texts(grid).contains("唐"), 3000));
    }

    // In a notice's recipient picker, 全选 over the members already ticked, then one unticked, hands back the others
    @Test
    public void selectAllThenUntickingAMemberLeavesItOut() throws Exception {
        Accounts a = Accounts.register("群主"), b = Accounts.register("乙"), c = Accounts.register("丙");
        a.befriend(b);
        a.befriend(c);
        Activity main = signIn(a);
        String group = ImService.createGroup(a.userId + "," + b.userId + "," + c.userId);
        ImService.rowMenu(main, CmeIM.getConversation(group).getSessionName(), "群信息");
        Host.follow(3000).findViewById(R.id.group_notice).performClick();
        Host.follow(3000).findViewById(R.id.tv_title_right).performClick();
        Activity notice = Host.follow(3000);
        TextView recipients = notice.findViewById(R.id.item_person_choose).findViewById(com.common.coreuimodule.R.id.tv_right_text);
        assertTrue(Host.idleUntil(() -> "3人".contentEquals(recipients.getText()), 5000));
        notice.findViewById(R.id.item_person_choose).performClick();
        android.content.Intent pick = Shadows.shadowOf(notice).getNextStartedActivityForResult().intent;
        Activity picker = Host.follow(3000);
        ListView list = picker.findViewById(com.common.coreuimodule.R.id.listView_friend);
        assertTrue(Host.idleUntil(() -> list.getAdapter().getCount() == 2, 5000));
        picker.findViewById(com.common.coreuimodule.R.id.ll_check_all).performClick();
        assertTrue(tick(list, com.common.coreuimodule.R.id.ll_content, "乙"));
        picker.findViewById(R.id.tv_title_right).performClick();
        Shadows.shadowOf(notice).receiveResult(pick, Shadows.shadowOf(picker).getResultCode(),
                Shadows.shadowOf(picker).getResultIntent());
        assertEquals("2人", recipients.getText().toString()); // 丙 and the owner
    }

    // A message for a chat that is not open alerts (vibrates); one for the open chat does not. The first
    // message of the chat makes its conversation.
    @Test
    public void anIncomingMessageAlertsOnlyWhenItsChatIsNotOpen() throws Exception {
        Accounts a = Accounts.register("甲"), b = Accounts.register("乙");
        a.befriend(b);
        signIn(b);
        Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        WebSocket other = ImService.phone(a);
        ARouterUtils.getIMARouter().goConversationActivity("3", a.userId, "甲");
        ActivityController<ConversationActivity> chat = Robolectric.buildActivity(ConversationActivity.class, Host.nextStarted()).setup();
        String first = ImService.send(other, b.userId, "在吗");
        assertTrue(Host.idleUntil(() -> CmeIM.getMessage(first) != null, 5000));
        assertNotNull(CmeIM.getConversation(a.userId)); // the first message from someone makes the conversation
        assertEquals(0, Shadows.shadowOf(vibrator).getMilliseconds());
        chat.pause().stop().destroy();
        ImService.send(other, b.userId, "人呢");
        assertTrue(Host.idleUntil(() -> Shadows.shadowOf(vibrator).getMilliseconds() > 0, 5000));
        other.disconnect();
    }

    // A group message (an @ to the user) alerts while its chat is closed; its row keeps the unread count once the
    // group's 消息免打扰 screen has been opened; switched on there, and on a friend's chat's, both stay muted past the list's
    // reload, and the row keeps its 有人@我.
    @Test
    public void aGroupMessageAlertsAndKeepsItsCountPastTheSettingsScreen() throws Exception {
        Accounts a = Accounts.register("甲"), b = Accounts.register("乙");
        a.befriend(b);
        Activity main = signIn(b);
        String group = ImService.createGroup(a.userId + "," + b.userId);
        String name = CmeIM.getConversation(group).getSessionName();
        RecyclerView rows = main.findViewById(R.id.rv_conversation);
        assertTrue(Host.idleUntil(() -> Ui.find(rows, name) != null, 5000));
        Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(0, Shadows.shadowOf(vibrator).getMilliseconds());
        WebSocket other = ImService.phone(a);
        ImService.send(other, "5", "group_id", group, "6", "{\"text\":\"@乙 开会\",\"user_ids\":\"" + b.userId + "\"}");
        assertTrue(Host.idleUntil(() -> Shadows.shadowOf(vibrator).getMilliseconds() > 0, 5000));
        assertTrue(Host.idleUntil(() -> Host.texts(Ui.row(Ui.find(rows, name))).contains("1"), 5000));
        ImService.rowMenu(main, name, "消息免打扰");
        Activity settings = Host.follow(3000);
        // opened: it has read the group's details (kept as the app keeps them)
        assertTrue(Host.idleUntil(() -> GroupDbUtils.getGroupInfo(group).getMemberInfo() != null, 5000));
        settings.finish();
        Host.home();
        Host.back(); // back on the list, which reloads its rows
        assertTrue(Host.idleUntil(() -> Host.texts(Ui.row(Ui.find(rows, name))).contains("1"), 3000));

        // 消息免打扰 switched on there, and on the row of a friend's chat (made by the friend's first message), keeps both
        // muted past the list's reload (pulled down): the friend's alerts go off at once, the rows it answered read them
        // muted, and the list's rows show it
        ImService.rowMenu(main, name, "消息免打扰");
        Activity groupMute = Host.follow(3000);
        CommonCheckBoxItem mute = groupMute.findViewById(R.id.item_setting_conv_message_no_disturb);
        assertTrue(Host.answered()); // tapped once the screen has read the group's settings, which set the box
        mute.findViewById(R.id.rl_set_button).performClick();
        assertTrue(Host.idleUntil(mute::getCheckStatus, 5000));
        Host.leave(groupMute);
        String hello = ImService.send(other, b.userId, "在吗");
        assertTrue(Host.idleUntil(() -> CmeIM.getMessage(hello) != null, 5000));
        ImService.rowMenu(main, "甲", "消息免打扰");
        Activity friendMute = Host.follow(3000);
        CommonCheckBoxItem single = friendMute.findViewById(R.id.item_setting_conv_message_no_disturb);
        assertTrue(Host.answered()); // tapped once the screen has read the friend's settings, which set the box
        single.findViewById(R.id.rl_set_button).performClick();
        assertTrue(Host.idleUntil(single::getCheckStatus, 5000));
        assertFalse(CmeIM.getGroupIsShowTip(a.userId));
        Host.leave(friendMute);
        UiHelp.pullDown(rows);
        SwipeRefreshLayout refresh = main.findViewById(R.id.swipe_refresh);
        assertTrue(Host.idleUntil(() -> !refresh.isRefreshing() && answeredMuted(group) && answeredMuted(a.userId)
                && muted(rows, name) && muted(rows, "甲"), 5000));
        assertFalse(CmeIM.getGroupIsShowTip(group));
        assertFalse(CmeIM.getGroupIsShowTip(a.userId));
        // the @ to 乙, never opened, still marks the reloaded row
        assertTrue(Host.texts(Ui.row(Ui.find(rows, name))).contains("有人@我"));
        other.disconnect();
    }

    // With 群聊邀请确认 on, a member's invites (the older picker's, by taps, and the module's add screen's, from the
    // member's phone) reach the owner: in the group's chat, whose 去确认 opens the invite where 确认邀请 adds the invitee,
    // and in 加入商圈 (the contacts menu), whose 同意 adds the other; both then read as agreed there and in the chat.
    @Test
    public void aMembersInvitesReachTheOwnerWhoAgreesInTheChatAndInTheInviteList() throws Exception {
        Accounts a = Accounts.register("群主"), b = Accounts.register("乙"), c = Accounts.register("丙"), d = Accounts.register("丁");
        b.befriend(c);
        String group = Accounts.call("/group/create-group-info", a.token, "memberIds", a.userId + "," + b.userId, "type", "0")
                .getAsJsonObject().get("groupId").getAsString();
        Accounts.call("/group/set-group-info", a.token, "groupId", group, "name", "周会", "inviteSwitch", "3");

        // the member invites 丙 from the older group info's add tile (the older picker, cme.intelligentPeople.group.sendInvite);
        // he never opened the module's 聊天信息: the older info reads the owner's switch (the module's "3") as on
        Activity info = ImPagesJobsTest.fromPage(signIn(b), "/contacts/GroupInfoActivity", "groupId", group);
        RecyclerView grid = info.findViewById(R.id.member_recyclerview);
        assertTrue(Host.idleUntil(() -> grid.getChildCount() == 3 && CmeIM.getGroupSetting(group) != null
                && CmeIM.getGroupSetting(group).getIsInviteConfirm(), 5000));
        UiHelp.touch(info, grid.getChildAt(2).findViewById(R.id.iv_avatar), 50);
        Activity picker = Host.follow(3000);
        Ui.tap(Ui.waitFor(picker, "丙"));
        Ui.tap(picker.getWindow().getDecorView(), "完成(1)");
        View words = UiHelp.latestDialog();
        ((EditText) words.findViewById(R.id.et_content)).setText("一起开会");
        words.findViewById(R.id.positiveButton).performClick();
        assertTrue(Host.idleUntil(picker::isFinishing, 5000));
        // and 丁 as the module's add screen sends it (/group/send-group-invite), from the phone: no tap brings a member
        // there with the invite switch (the row's 成员添加 admits group roles 4 and 3 only, the owner's and managers')
        Accounts.call("/group/send-group-invite", b.token, "groupId", group, "note", "也来", "memberIds", d.userId);
        assertEquals(List.of(a.userId, b.userId), members(a, group));

        // the owner's row counts both; the chat shows both; 去确认 opens the invite, whose 确认邀请 adds 丙
        Activity main = signIn(a);
        RecyclerView rows = main.findViewById(R.id.rv_conversation);
        assertTrue(Host.idleUntil(() -> Ui.find(rows, "周会") != null, 5000));
        assertTrue(Host.idleUntil(() -> Host.texts(Ui.row(Ui.find(rows, "周会"))).contains("[2条进群邀请待确认]"), 5000));
        Ui.row(Ui.find(rows, "周会")).performClick();
        Activity chat = Host.follow(5000);
        TextView first = invite(chat, "丙");
        assertEquals("乙邀请丙加入群聊  去确认", first.getText().toString());
        assertTrue(invite(chat, "丁").getText().toString().endsWith("去确认"));
        tapWords(chat, first, "去确认");
        Activity agree = Host.follow(3000);
        assertTrue(Host.texts(agree.getWindow().getDecorView()).containsAll(List.of("乙", "\"一起开会\"", "丙")));
        agree.findViewById(R.id.btn_confirm).performClick();
        assertTrue(Host.idleUntil(() -> members(a, group).contains(c.userId), 5000));
        assertTrue(Host.idleUntil(() -> invite(chat, "丙").getText().toString().endsWith("已确认"), 3000)); // the open chat marks it
        Host.leave(chat);

        // 加入商圈 lists both: 丙's agreed, 丁's 同意 adds 丁
        Activity list = FriendJobsTest.contactsMenu(main, "加入商圈");
        RecyclerView invites = list.findViewById(R.id.recyclerView);
        assertTrue(Host.idleUntil(() -> Host.texts(invites).containsAll(List.of("乙邀请丙加入群聊", "已同意", "乙邀请丁加入群聊", "同意")), 5000));
        Ui.row(Ui.find(invites, "乙邀请丁加入群聊")).findViewById(R.id.tv_agree).performClick();
        assertTrue(Host.idleUntil(() -> members(a, group).contains(d.userId), 5000));
        assertTrue(Host.idleUntil(() -> !Host.texts(invites).contains("同意"), 5000));
        Host.leave(list);

        // the row waits for no invite; the chat, opened again, reads both invites as confirmed
        Host.showTab(main, 0);
        assertTrue(Host.texts(Ui.row(Ui.find(rows, "周会"))).stream().noneMatch(s -> s.contains("进群邀请")));
        Ui.row(Ui.find(rows, "周会")).performClick();
        Activity again = Host.follow(5000);
        assertTrue(Host.idleUntil(() -> invite(again, "丙").getText().toString().endsWith("已确认")
                && invite(again, "丁").getText().toString().endsWith("已确认"), 5000));

        // 群管理 (the group info's, once it shows the group: it hands the name on, which the switch sends back) shows no
        // box of its own under 解散群; 群聊邀请确认 reads on, as the owner set it, and switched off and on again reads on
        // when reopened
        again.findViewById(R.id.iv_title_right).performClick();
        Activity info2 = Host.follow(3000);
        TextView shownName = info2.findViewById(R.id.group_name).findViewById(com.common.coreuimodule.R.id.tv_right_text);
        assertTrue(Host.idleUntil(() -> "周会".contentEquals(shownName.getText()), 5000));
        info2.findViewById(R.id.group_setting).performClick();
        Activity manage = Host.follow(3000);
        assertFalse(manage.findViewById(R.id.cb_group_invest).isShown());
        CommonCheckBoxItem confirm = manage.findViewById(R.id.check_group_invest);
        assertTrue(Host.idleUntil(confirm::getCheckStatus, 5000));
        confirm.findViewById(R.id.rl_set_button).performClick();
        assertTrue(Host.idleUntil(() -> !confirm.getCheckStatus(), 5000));
        confirm.findViewById(R.id.rl_set_button).performClick();
        assertTrue(Host.idleUntil(confirm::getCheckStatus, 5000));
        Host.leave(manage);
        info2.findViewById(R.id.group_setting).performClick();
        Activity manage2 = Host.follow(3000);
        CommonCheckBoxItem reopened = manage2.findViewById(R.id.check_group_invest);
        assertTrue(Host.idleUntil(reopened::getCheckStatus, 5000));
        Host.leave(manage2);
        Host.leave(info2);
        Host.leave(again);

        // the older group info (the contacts page's) as owner: its 群管理 shows its own box with its words in place of the
        // module's rows; the box's taps go out as the older group.setInfo, the stand-in holds the module's "2" and "3",
        // and the box reads ticked on reopening
        Activity older = ImPagesJobsTest.fromPage(main, "/contacts/GroupInfoActivity", "groupId", group);
        View manageRow = older.findViewById(R.id.group_setting);
        assertTrue(Host.idleUntil(manageRow::isShown, 5000));
        manageRow.performClick();
        Activity oldManage = Host.follow(3000);
        assertFalse(oldManage.findViewById(R.id.ll_manager_no_show).isShown());
        CheckBox box = oldManage.findViewById(R.id.cb_group_invest);
        assertEquals("群聊邀请确认", box.getText().toString());
        assertTrue(box.isChecked());
        UiHelp.touch(oldManage, box, 50);
        // touched again once the answer and the group info it asks again for are in
        assertTrue(Host.idleUntil(() -> "2".equals(inviteSwitch(a, group)), 5000) && Host.answered());
        UiHelp.touch(oldManage, box, 50);
        assertTrue(Host.idleUntil(() -> "3".equals(inviteSwitch(a, group)), 5000) && Host.answered()); // its answer kept
        Host.leave(oldManage);
        manageRow.performClick();
        assertTrue(((CheckBox) Host.follow(3000).findViewById(R.id.cb_group_invest)).isChecked());
    }

    // The group's info (a row's 群信息) shows 显示群成员昵称 as it was switched when it opens again
    @Test
    public void theNicknameSwitchReadsAsSwitchedWhenTheInfoOpensAgain() throws Exception {
        Accounts a = Accounts.register("群主"), b = Accounts.register("乙");
        a.befriend(b);
        Activity main = signIn(a);
        String group = ImService.createGroup(a.userId + "," + b.userId);
        String name = CmeIM.getConversation(group).getSessionName();
        ImService.rowMenu(main, name, "群信息");
        Activity info = Host.follow(3000);
        CommonCheckBoxItem nick = info.findViewById(R.id.item_show_group_nick);
        // tapped once the screen has read the group's settings, which titles it with the member count
        assertTrue(Host.idleUntil(() -> Host.texts(info.getWindow().getDecorView()).contains("聊天信息(2)"), 5000)
                && Host.answered());
        boolean switched = !nick.getCheckStatus();
        nick.findViewById(R.id.rl_set_button).performClick();
        assertEquals(switched, nick.getCheckStatus());
        Host.leave(info);
        ImService.rowMenu(main, name, "群信息");
        Activity reopened = Host.follow(3000);
        CommonCheckBoxItem again = reopened.findViewById(R.id.item_show_group_nick);
        assertTrue(Host.idleUntil(() -> Host.texts(reopened.getWindow().getDecorView()).contains("聊天信息(2)"), 5000)
                && Host.answered());
        assertEquals(switched, again.getCheckStatus());
        Host.leave(reopened);
    }

    // A manager found by the search of 群管理员设置 (the group's info → 群管理) opens that manager's profile
    @Test
    public void aManagerFoundByTheSearchOpensThatManagersProfile() throws Exception {
        Accounts a = Accounts.register("群主"), b = Accounts.register("乙"), c = Accounts.register("丙");
        a.befriend(b);
        a.befriend(c);
        Activity main = signIn(a);
        String group = ImService.createGroup(a.userId + "," + b.userId + "," + c.userId);
        Accounts.call("/esbserver/circlemanage/tsyscirclemanage/tSysCircleManageSave", a.token, "circleId", group,
                "userIds", b.userId + "," + c.userId);
        ImService.rowMenu(main, CmeIM.getConversation(group).getSessionName(), "群信息");
        Activity info = Host.follow(3000);
        // tapped once the info has read the group (its owner), which titles it with the member count
        assertTrue(Host.idleUntil(() -> Host.texts(info.getWindow().getDecorView()).contains("聊天信息(3)"), 5000)
                && Host.answered());
        info.findViewById(R.id.group_setting).performClick();
        Host.follow(3000).findViewById(R.id.item_group_manager_setting).performClick();
        Activity managers = Host.follow(3000);
        RecyclerView grid = managers.findViewById(R.id.rv_group_member);
        assertTrue(Host.idleUntil(() -> grid.getChildCount() == 4, 5000)); // 乙, 丙, the add and remove tiles
        ((EditText) managers.findViewById(R.id.et_search)).setText("丙");
        assertTrue(Host.idleUntil(() -> grid.getChildCount() == 1, 3000));
        grid.getChildAt(0).performClick();
        assertEquals(c.userId, Host.follow(3000).getIntent().getStringExtra("friend_id"));
    }

    // An @ message of the group (a member names me in it) forwarded by the long-press menu's 转发 to a friend's
    // chat reaches that friend, in our chat
    @Test
    public void anAtMessageForwardedFromTheGroupReachesTheChosenFriend() throws Exception {
        Accounts a = Accounts.register("甲"), b = Accounts.register("乙"), c = Accounts.register("丙");
        a.befriend(b);
        a.befriend(c);
        RecyclerView rows = signIn(a).findViewById(R.id.rv_conversation);
        String group = ImService.createGroup(a.userId + "," + b.userId + "," + c.userId), name = CmeIM.getConversation(group).getSessionName();
        String word = "周会" + System.nanoTime();
        WebSocket his = ImService.phone(b), other = ImService.phone(c);
        ImService.send(other, a.userId, "你好");
        ImService.send(his, "5", "group_id", group, "6", new JSONObject().put("text", "@甲 " + word).put("user_ids", a.userId).toString());
        assertTrue(Host.idleUntil(() -> Host.texts(rows).contains("你好")
                && !DataSupport.where("content like ?", "%" + word + "%").find(ChatMessageBean.class).isEmpty(), 10000));
        his.disconnect();
        other.disconnect();
        UiHelp.clickText(rows, name);
        Activity chat = Host.follow(5000);
        assertTrue(Host.idleUntil(() -> ImService.contents(chat).stream().anyMatch(m -> m != null && m.contains(word)), 5000));
        View at = UiHelp.shownRow(chat.findViewById(R.id.listView), ChatMessageBean.class, m -> m.getContent() != null && m.getContent().contains(word));
        UiHelp.touch(chat, at.findViewById(R.id.rl_content), ViewConfiguration.getLongPressTimeout() + 300);
        UiHelp.clickListText(chat, "转发");
        RecyclerView targets = Host.follow(5000).findViewById(R.id.recyclerView);
        assertTrue(Host.idleUntil(() -> Host.texts(targets).contains("丙"), 5000));
        for (int k = 0; k < targets.getChildCount(); k++) if (Host.texts(targets.getChildAt(k)).contains("丙")) targets.getChildAt(k).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        assertTrue(Host.idleUntil(() -> Accounts.call("/im/api/chatmessage-history.json", c.token, "groupId", a.userId, "content", word)
                .getAsJsonObject().get("list").getAsJsonArray().size() == 1, 5000));
    }
}
