package dorletec.com.immodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Service;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.neovisionaries.ws.client.WebSocket;
import com.zenvatra.corelib.bean.BaseFrameBean;
import com.zenvatra.coreuimodule.CoreUiJobsTest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import dorletec.com.friendmodule.Accounts;
import dorletec.com.friendmodule.FriendJobsTest;
import dorletec.com.friendmodule.Ui;
import dorletec.com.immodule.bean.ChatMessageBean;
import dorletec.com.immodule.bean.ConversationBean;
import dorletec.com.mapmodule.MapActivity;
import dorletec.com.mapmodule.ShowMapActivity;
import intelligent.dorletec.com.host.Host;
import intelligent.dorletec.com.host.UiHelp;

/** IM screens that only a web page opens (its bridge's pushNativeVC; the contacts tab shows one): chat, groups, e-mail. */
@RunWith(RobolectricTestRunner.class)
public class ImPagesJobsTest {
    private final List<Service> services = new ArrayList<>();

    @After
    public void stopServices() {
        ImService.stop(services);
    }

    /** The contacts tab's page asks the app to open the screen of this route with these fields. */
    static Activity fromPage(Activity main, String route, String... fields) throws Exception {
        Host.idleUntil(() -> BaseFrameBean.getLocalBaseFrameList(true) != null, 5000);
        Host.showTab(main, 3);
        Object bridge = Shadows.shadowOf(CoreUiJobsTest.webView(Host.page(main))).getJavascriptInterface("androidAppModel");
        JSONObject page = new JSONObject().put("vcName", route);
        for (int i = 0; i < fields.length; i += 2) page.put(fields[i], fields[i + 1]);
        CoreUiJobsTest.postMessage(bridge, "pushNativeVC", page.toString());
        return Host.follow(3000);
    }

    /** 收件人 on a mail opens the picker, where the person searched by his account is ticked and handed back by 完成. */
    private static void pickReceiver(Activity mail, String name, Accounts who) {
        pickReceivers(mail, who.account, who.account, name + "(" + who.account + ")");
    }

    /** 收件人's picker, searched by the words, ticks each of the rows it then lists; searched then by the last words,
     *  it hands them back by 完成. */
    private static void pickReceivers(Activity mail, String words, String last, String... rows) {
        mail.findViewById(R.id.rl_receive_person).performClick();
        IntentForResult pick = Shadows.shadowOf(mail).getNextStartedActivityForResult();
        Activity picker = Host.follow(3000);
        RecyclerView people = picker.findViewById(R.id.recyclerView);
        assertTrue(Host.idleUntil(() -> people.getAdapter().getItemCount() > 0, 5000));
        EditText search = picker.findViewById(R.id.et_search_im);
        search.setText(words);
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(Host.idleUntil(() -> Host.texts(people).equals(List.of(rows)), 3000));
        for (int i = 0; i < rows.length; i++) UiHelp.tapRow(people, i);
        search.setText(last);
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        picker.findViewById(R.id.iv_title_right).performClick();
        UiHelp.clickListText(picker, "完成");
        Shadows.shadowOf(mail).receiveResult(pick.intent, Shadows.shadowOf(picker).getResultCode(), Shadows.shadowOf(picker).getResultIntent());
    }

    /** The mail held long in a box's list is deleted (删除) and leaves it; the mailbox's 已删除邮件, opened, lists it. */
    private static Activity deleted(Activity mailbox, Activity list, String theme) {
        RecyclerView rows = list.findViewById(R.id.rv_inbox);
        UiHelp.touch(list, Ui.row(UiHelp.findText(rows, theme)), 1000);
        UiHelp.clickListText(list, "删除");
        assertTrue(Host.idleUntil(() -> !Host.texts(rows).contains(theme), 5000));
        Host.leave(list);
        UiHelp.clickText(mailbox.getWindow().getDecorView(), "已删除邮件");
        Activity bin = Host.follow(3000);
        assertTrue(Host.idleUntil(() -> shows(bin, theme), 5000));
        return bin;
    }

    /** An open mail, once its subject shows, is answered (答复 from its menu) with the words, sent by 发送, and closes. */
    private static void answered(Activity mail, String theme, String words) {
        assertTrue(Host.idleUntil(() -> theme.contentEquals(((TextView) mail.findViewById(R.id.et_theme)).getText()), 5000));
        mail.findViewById(R.id.rl_msg_sel).performClick();
        UiHelp.clickListText(mail, "答复");
        ((EditText) mail.findViewById(R.id.et_email_content)).setText(words);
        mail.findViewById(R.id.iv_title_right).performClick();
        UiHelp.clickListText(mail, "发送");
        assertTrue(Host.idleUntil(mail::isFinishing, 5000));
    }

    private static boolean shows(Activity a, String text) {
        return Host.texts(a.getWindow().getDecorView()).contains(text);
    }

    // Older chat: a friend's text shows in the older chat a page opens, under the friend's name in its title bar;
    // its fragment reads its arguments before its presenter loads the chat, and its "+" key opens its panel, whose 名片
    // sends the friend tapped as a card. The title key opens the older chat info, whose rows turn the chat's alerts off
    // at the stand-in and pin the chat once the IM server confirms. The friend's picture opens the older profile, whose
    // rows read in order with the friend's values, whose 卡片 opens their card (its 保存 keeps it as a picture of a light
    // face, its 收藏 counts), whose 设置备注和标签 keeps a remark and a label and whose 资料设置 keeps 不让他（她）看我的朋友圈
    // and sends their card to a chat (shown in the older chat, where a text sent after it leaves no draft, and in the
    // chat opened from tab 0 with the card's name); a group member's picture opens one whose 加好友 asks in the user's
    // nickname, which the member's 新的好友 lists.
    @Test
    public void olderChatFromAPageShowsTheFriendsTextAndItsInfoSetsAlertsAndPin() throws Exception {
        Accounts a = Accounts.seeded("demo2"), b = Accounts.register("乙");
        a.befriend(b);
        Activity main = ImService.signIn(b.account, Accounts.PASSWORD, services);
        WebSocket phone = ImService.phone(a);
        String id = ImService.send(phone, b.userId, "在吗");
        assertTrue(Host.idleUntil(() -> CmeIM.getMessage(id) != null, 5000));
        Activity chat = fromPage(main, "/chat/ConversationActivity", "conversationType", "3", "conversationId", a.userId, "conversationName", "李四");
        assertTrue(Host.idleUntil(() -> ImService.contents(chat).contains("在吗"), 5000));
        assertEquals("李四", ((TextView) chat.findViewById(R.id.tv_title_center)).getText().toString());
        View more = chat.findViewById(R.id.layout_more), content = chat.findViewById(R.id.rl_content);
        Ui.tap(chat.findViewById(R.id.iv_more)); // the "+" key opens its panel with the configured entries
        assertTrue(Host.idleUntil(() -> Host.texts(more).containsAll(Arrays.asList("照片", "拍摄", "位置")), 5000));
        Ui.tap(chat.findViewById(R.id.iv_more)); // tapped again, it keeps it and gives the content row its weight back
        assertTrue(Host.idleUntil(() -> ((LinearLayout.LayoutParams) content.getLayoutParams()).weight == 1 && more.isShown(), 1000));
        ImService.phoneAt(34.765, 113.68);
        ImService.plus(chat, "位置"); // its 位置 opens the map, whose place picked is sent
        Activity map = Host.follow(3000);
        assertTrue(map instanceof MapActivity);
        RecyclerView places = map.findViewById(R.id.listView);
        assertTrue(Host.idleUntil(() -> Host.texts(places).contains("郑州火车站"), 8000));
        places.getChildAt(1).performClick();
        map.findViewById(R.id.tv_title_right).performClick();
        Shadows.shadowOf(chat).receiveResult(Shadows.shadowOf(chat).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                Shadows.shadowOf(map).getResultIntent());
        View place = UiHelp.shownRow(chat.findViewById(R.id.listView), ChatMessageBean.class, m -> m.getType() == 7
                && m.getContent().contains("郑州火车站") && CmeIM.getMessage(m.getMsgId()).getSendState() == 1);
        UiHelp.touch(chat, place.findViewById(R.id.bubble), 50); // its bubble, tapped, shows the place on the map
        Activity shown = Host.follow(3000);
        assertTrue(shown instanceof ShowMapActivity && shows(shown, "郑州火车站") && shows(shown, "郑州市二七区二马路"));
        Host.leave(shown);
        ImService.plus(chat, "名片"); // its 名片 lists the friends: the one a finger taps is sent as a card after 发送
        Activity cards = Host.follow(3000);
        ListView friends = cards.findViewById(R.id.listView_friend);
        assertTrue(Host.idleUntil(() -> Ui.find(friends, "李四") != null, 5000));
        UiHelp.touch(cards, Ui.find(friends, "李四"), 0);
        assertTrue(Host.idleUntil(cards::isFinishing, 5000));
        Shadows.shadowOf(chat).receiveResult(Shadows.shadowOf(chat).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                Shadows.shadowOf(cards).getResultIntent());
        Ui.tap(Ui.dialog(), "发送");
        View chosen = UiHelp.shownRow(chat.findViewById(R.id.listView), ChatMessageBean.class, m -> m.getType() == 8
                && CmeIM.getMessage(m.getMsgId()).getSendState() == 1);
        assertTrue(Ui.find(chosen.findViewById(R.id.bubble), "李四") != null);
        Ui.tap(chat.findViewById(R.id.iv_title_right));
        Activity chatInfo = Host.follow(3000);
        View info = chatInfo.getWindow().getDecorView();
        Ui.tap(info, "消息免打扰");
        assertTrue(Host.idleUntil(((CheckBox) info.findViewById(R.id.cb_message_no_disturb))::isChecked, 5000));
        assertEquals("1", Accounts.call("/product/friend/query-friend-details", b.token, "friendId", a.userId)
                .getAsJsonObject().get("disturbed").getAsString());
        Ui.tap(info, "置顶聊天");
        assertTrue(Host.idleUntil(((CheckBox) info.findViewById(R.id.cb_message_top))::isChecked, 5000));
        Host.leave(chatInfo);
        phone.disconnect();
        // the friend's picture opens the older profile: its name line shows the remark set, above their 昵称, then its
        // own rows with the friend's labels, phone and circle picture (no area or signature given), none of the module
        // profile's rows
        Accounts.call("/product/friend/set-friend-base-info", b.token, "friendId", a.userId, "memoName", "火眼狻猊");
        Accounts.call("/product/friend/set-friend-lables", b.token, "friendId", a.userId, "labelNames", "同事,老乡");
        Accounts.call("/product/circle/add-circle-content", a.token, "text", "春游", "pics", "9001");
        UiHelp.shownRow(chat.findViewById(R.id.listView), ChatMessageBean.class, m -> "在吗".equals(m.getContent()))
                .findViewById(R.id.sdf_portrait).performClick();
        Activity profile = Host.follow(3000);
        assertTrue(Host.idleUntil(() -> shows(profile, "火眼狻猊") && shows(profile, "昵称：李四") && shows(profile, "同事,老乡"), 5000));
        List<String> rows = Host.texts(profile.getWindow().getDecorView());
        assertEquals(Arrays.asList("火眼狻猊", "昵称：李四", "设置备注和标签", "标签", "同事,老乡", "电话号码", "13800000002", "个人相册",
                "卡片", "发消息"), rows.subList(rows.indexOf("火眼狻猊"), rows.size()));
        assertFalse(profile.findViewById(R.id.item_friend).isShown());
        RecyclerView photos = profile.findViewById(R.id.rv_friend_circle_photo);
        assertTrue(Host.idleUntil(() -> photos.getAdapter().getItemCount() == 1, 5000));
        // its 卡片 opens the friend's card (the seeded personal card) with its name and number
        Ui.tap(profile.getWindow().getDecorView(), "卡片");
        Activity card = Host.follow(3000);
        assertTrue(Host.idleUntil(() -> shows(card, "李四") && shows(card, "ZNK100020001"), 5000));
        Ui.tap(card.getWindow().getDecorView(), "保存"); // its 保存 keeps the card face as a picture, a light one
        assertEquals("已保存", Ui.toast());
        File saved = new File(card.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "card_63001.jpg");
        assertTrue(Color.luminance(BitmapFactory.decodeFile(saved.getPath()).getPixel(2, 2)) > 0.8f);
        // its 收藏 keeps it collected: the card opened again counts it
        int collected = Integer.parseInt(((TextView) card.findViewById(R.id.tv_collect_number)).getText().toString());
        Ui.tap(card.getWindow().getDecorView(), "收藏");
        assertEquals("收藏成功", Ui.toast());
        Host.leave(card);
        Ui.tap(profile.getWindow().getDecorView(), "卡片");
        Activity reopened = Host.follow(3000);
        TextView count = reopened.findViewById(R.id.tv_collect_number);
        assertTrue(Host.idleUntil(() -> shows(reopened, "ZNK100020001") && String.valueOf(collected + 1).contentEquals(count.getText()), 5000));
        Host.leave(reopened);
        // its 设置备注和标签 saves a remark with a phone: the profile opened again shows it, and 李四 stays a friend
        Ui.tap(profile.getWindow().getDecorView(), "设置备注和标签");
        Activity remark = Host.follow(3000);
        ((EditText) remark.findViewById(R.id.et_nickname)).setText("齐天大圣");
        ((EditText) remark.findViewById(R.id.et_phone)).setText("13900000009");
        // its labels row opens 添加标签 with the user's labels; one typed there is 保存'd for the friend
        remark.findViewById(R.id.fl_mark).performClick();
        Activity marks = Host.follow(3000);
        View all = marks.findViewById(R.id.tfl_mark);
        assertTrue(Host.idleUntil(() -> Host.texts(all).equals(List.of("同事", "老乡")), 5000));
        ViewGroup typed = marks.findViewById(R.id.fl_mark);
        ((EditText) typed.getChildAt(typed.getChildCount() - 1)).setText("球友");
        Ui.tap(marks.getWindow().getDecorView(), "保存");
        assertTrue(Host.idleUntil(marks::isFinishing, 5000));
        Ui.tap(remark.getWindow().getDecorView(), "完成");
        assertTrue(Host.idleUntil(remark::isFinishing, 5000));
        Host.leave(profile);
        UiHelp.shownRow(chat.findViewById(R.id.listView), ChatMessageBean.class, m -> "在吗".equals(m.getContent()))
                .findViewById(R.id.sdf_portrait).performClick();
        Activity again = Host.follow(3000);
        assertTrue(Host.idleUntil(() -> shows(again, "齐天大圣") && shows(again, "同事,老乡,球友"), 5000));
        assertEquals("发消息", ((TextView) again.findViewById(R.id.tv_send_message)).getText().toString());
        assertTrue(Accounts.call("/product/friend/query-friend-details", a.token, "friendId", b.userId)
                .getAsJsonObject().get("isFriend").getAsBoolean());
        // its title key opens 资料设置, whose 不让他（她）看我的朋友圈 ticked is kept (the profile marks it), also by a remark
        // saved after it there or on the profile, and reads ticked when it opens again
        again.findViewById(R.id.iv_title_right).performClick();
        Activity settings = Host.follow(3000);
        Ui.find(settings.getWindow().getDecorView(), "不让他（她）看我的朋友圈").performClick();
        assertTrue(Host.idleUntil(again.findViewById(R.id.iv_look)::isShown, 5000));
        // its 把他推荐给朋友 (by 投诉) sends the friend's card to the chat picked, where it arrives as a card message
        assertTrue(shows(settings, "投诉"));
        Ui.tap(settings.getWindow().getDecorView(), "把他推荐给朋友");
        Activity pick = Host.follow(3000);
        View near = pick.findViewById(R.id.rv_near_chat);
        assertTrue(Host.idleUntil(() -> Ui.find(near, "齐天大圣") != null, 5000));
        Ui.tap(Ui.find(near, "齐天大圣"));
        Ui.tap(Ui.dialog(), "发送");
        assertTrue(Host.idleUntil(pick::isFinishing, 5000));
        View sent = UiHelp.shownRow(chat.findViewById(R.id.listView), ChatMessageBean.class, m -> m.getType() == 8
                && m.getContent().contains("ZNK100020001") && CmeIM.getMessage(m.getMsgId()).getSendState() == 1);
        assertTrue(Ui.find(sent.findViewById(R.id.bubble), "李四") != null); // the older chat shows it in its card block
        assertFalse(sent.findViewById(R.id.card_message_read_bt).isShown()); // alone, not the module's rows
        for (Activity from : new Activity[]{settings, again}) {
            Ui.tap(from.getWindow().getDecorView(), "设置备注和标签");
            Activity later = Host.follow(3000);
            Ui.tap(later.getWindow().getDecorView(), "完成");
            assertTrue(Host.idleUntil(later::isFinishing, 5000));
            if (from == settings) Host.leave(settings);
        }
        assertEquals("0", Accounts.call("/product/friend/query-friend-details", b.token, "friendId", a.userId)
                .getAsJsonObject().get("meCirclePms").getAsString());
        again.findViewById(R.id.iv_title_right).performClick();
        Activity look = Host.follow(3000);
        assertTrue(((CheckBox) look.findViewById(R.id.cb_no_look)).isChecked());
        Host.leave(look);
        Host.leave(again);
        EditText input = chat.findViewById(R.id.chat_input_et);
        input.setText("收到名片了吗"); // a text sent after the card arrives, and the input is emptied
        Ui.tap(chat.findViewById(R.id.tv_send));
        UiHelp.shownRow(chat.findViewById(R.id.listView), ChatMessageBean.class, m -> "收到名片了吗".equals(m.getContent())
                && CmeIM.getMessage(m.getMsgId()).getSendState() == 1);
        assertEquals("", input.getText().toString());
        List<ConversationBean> before = CmeIM.ConversationList;
        Host.leave(chat);
        Host.home();
        Host.back(); // back on the list, which reloads its rows
        Host.showTab(main, 0); // the chat picked, opened from tab 0, shows the text sent and no draft, and the card's name in its card row
        RecyclerView chats = main.findViewById(R.id.rv_conversation);
        assertTrue(Host.idleUntil(() -> CmeIM.ConversationList != before && Ui.find(chats, "齐天大圣") != null, 5000));
        List<String> row = Host.texts(Ui.row(Ui.find(chats, "齐天大圣")));
        assertTrue(row.toString(), row.contains("收到名片了吗") && !row.contains("[草稿]"));
        Ui.row(Ui.find(chats, "齐天大圣")).performClick();
        Activity picked = Host.follow(3000);
        assertEquals("李四", ((TextView) UiHelp.shownRow(picked.findViewById(R.id.listView), ChatMessageBean.class,
                m -> m.getType() == 8).findViewById(R.id.card_message_name_tv)).getText().toString());
        Host.leave(picked);
        // in a group chat the older profile of a member who is no friend offers 加好友, which opens the request
        // with the user's own nickname
        Accounts c = Accounts.register("丙");
        String groupId = Accounts.call("/group/create-group-info", b.token, "memberIds", b.userId + "," + c.userId, "type", "0")
                .getAsJsonObject().get("groupId").getAsString();
        WebSocket his = ImService.phone(c);
        String hello = ImService.send(his, "5", "group_id", groupId, "大家好");
        assertTrue(Host.idleUntil(() -> CmeIM.getMessage(hello) != null, 5000));
        his.disconnect();
        Activity group = fromPage(main, "/chat/ConversationActivity",
                "conversationType", "5", "conversationId", groupId, "conversationName", "乙、丙");
        assertTrue(Host.idleUntil(() -> ImService.contents(group).contains("大家好"), 5000));
        Ui.row(Ui.find(group.findViewById(R.id.listView), "大家好")).findViewById(R.id.sdf_portrait).performClick();
        Activity stranger = Host.follow(3000);
        TextView add = stranger.findViewById(R.id.tv_send_message);
        assertTrue(Host.idleUntil(() -> shows(stranger, "昵称：丙") && "加好友".contentEquals(add.getText()), 5000));
        Ui.tap(add);
        Activity ask = Host.follow(3000);
        assertEquals("我是乙", ((TextView) ask.findViewById(R.id.et_content)).getText().toString());
        Ui.tap(ask.getWindow().getDecorView(), "发送"); // sent, the member's 新的好友 lists it with its words
        assertTrue(Host.idleUntil(ask::isFinishing, 5000));
        Activity news = FriendJobsTest.contactsMenu(Host.signIn(c.account, Accounts.PASSWORD), "新的好友");
        assertTrue(Host.texts(Ui.row(Ui.waitFor(news, "我是乙"))).contains("乙"));
    }

    // Older group info: a page opens the older group info of a group made in the module screens; under its own
    // title with the member count it shows the group's name. Its rows set the user's group nickname, which the row then
    // shows and turning the group's alerts off keeps at the stand-in, and pin the group once the IM server confirms;
    // its 投诉 stores the reason picked from the platform's list for the group.
    @Test
    public void olderGroupInfoFromAPageShowsTheGroupAndSetsAlertsNicknameAndPin() throws Exception {
        Accounts me = Accounts.register("主人"), other = Accounts.register("周一");
        String groupId = Accounts.call("/group/create-group-info", me.token, "memberIds", me.userId + "," + other.userId, "type", "0")
                .getAsJsonObject().get("groupId").getAsString();
        Activity info = fromPage(ImService.signIn(me.account, Accounts.PASSWORD, services), "/contacts/GroupInfoActivity", "groupId", groupId);
        assertTrue(Host.idleUntil(() -> shows(info, "主人、周一") && shows(info, "聊天信息(2)"), 5000));
        View root = info.getWindow().getDecorView();
        Ui.tap(root, "我在本群的昵称");
        Activity nick = Host.follow(3000);
        ((TextView) nick.findViewById(R.id.et_content)).setText("老周");
        nick.findViewById(R.id.tv_title_right).performClick();
        assertTrue(Host.idleUntil(nick::isFinishing, 5000));
        assertTrue(Host.idleUntil(() -> Host.texts(info.findViewById(R.id.group_mynickname)).contains("老周"), 5000));
        Ui.tap(root, "消息免打扰");
        assertTrue(Host.idleUntil(((CheckBox) info.findViewById(R.id.cb_message_no_disturb))::isChecked, 5000));
        JsonObject mine = Accounts.call("/group/query-group-details", me.token, "groupId", groupId).getAsJsonObject().getAsJsonObject("memberInfo");
        assertEquals("老周", mine.get("nickName").getAsString());
        assertEquals("1", mine.get("disturbed").getAsString());
        Ui.tap(root, "置顶聊天");
        assertTrue(Host.idleUntil(((CheckBox) info.findViewById(R.id.cb_message_top))::isChecked, 5000));
        Ui.tap(root, "投诉");
        Activity complaint = Host.follow(3000);
        Ui.tap(Ui.waitFor(complaint, "骚扰广告"));
        Ui.tap(complaint.getWindow().getDecorView(), "提交");
        assertTrue(Host.idleUntil(() -> UiHelp.latestDialog() != null && Host.texts(UiHelp.latestDialog()).contains("投诉成功"), 5000));
        int at = Host.server().saved("gw.cme.intelligentPeople.complain", "objectId").lastIndexOf(groupId);
        assertEquals("62004", Host.server().saved("gw.cme.intelligentPeople.complain", "causeId").get(at));
    }

    // The mailbox a page opens counts the mail another user sent; its inbox lists it, and the
    // sender's sent box lists it too. The mail opens from its row with subject, priority and 抄送人; a reply
    // to all goes back to the sender's address with the cc and is stored on the server. Deleted from the
    // inbox (a long press's 删除) the mail leaves it for 已删除邮件; the sender's own, deleted from 已发送, shows
    // read there. Opened again, its 转发 to one picked in 收件人's list reaches his inbox with its subject, and his
    // 答复 to it the forwarder's inbox.
    @Test
    public void mailboxFromAPageListsTheMailInBothBoxes() throws Exception {
        Accounts from = Accounts.register("发件人"), to = Accounts.register("收件人"), next = Accounts.register("转收人");
        String theme = "周报" + System.nanoTime(), site = from.account + "@mail.example", cc = "cc@mail.example";
        String id = Accounts.call("/acnid-project-approve/app/desktop/api/save", from.token, "desktopType", "0", "types", "email",
                "theme", theme, "description", "本周完成", "receiveUserId", to.userId, "priority", "3", "emailSite", site, "ccUserId", cc)
                .getAsJsonObject().get("id").getAsString();
        Activity box = fromPage(Host.signIn(to.account, Accounts.PASSWORD), "/IMModule/SelectEmailTypeActivity");
        TextView count = box.findViewById(R.id.tv_inbox_num);
        assertTrue(Host.idleUntil(() -> count.isShown() && "1".contentEquals(count.getText()), 5000));
        UiHelp.clickText(box.getWindow().getDecorView(), "收件箱");
        Activity inbox = Host.follow(3000);
        assertTrue(Host.idleUntil(() -> shows(inbox, theme), 5000));
        UiHelp.clickText(inbox.getWindow().getDecorView(), theme);
        Activity mail = Host.follow(3000);
        TextView subject = mail.findViewById(R.id.et_theme);
        assertTrue(Host.idleUntil(() -> theme.contentEquals(subject.getText()), 5000));
        assertEquals("紧急", ((TextView) mail.findViewById(R.id.tv_youxiangji)).getText().toString());
        assertEquals(List.of("发件人(" + site + ")"), Host.texts(mail.findViewById(R.id.rlv_rp))); // the sender, named
        assertEquals(List.of(cc), Host.texts(mail.findViewById(R.id.rlv_cp)));
        mail.findViewById(R.id.rl_msg_sel).performClick();
        UiHelp.clickListText(mail, "全部答复");
        assertEquals(List.of(cc), Host.texts(mail.findViewById(R.id.rlv_cp)));
        ((EditText) mail.findViewById(R.id.et_email_content)).setText("收到");
        mail.findViewById(R.id.iv_title_right).performClick();
        UiHelp.clickListText(mail, "发送");
        assertTrue(Host.idleUntil(mail::isFinishing, 5000));
        JsonObject reply = Accounts.call("/acnid-project-approve/app/desktop/api/info", to.token,
                "desktopType", "2", "sourceId", id).getAsJsonObject();
        assertEquals(List.of(site, cc, "收到", to.userId), List.of(reply.get("receiveUserId").getAsString(),
                reply.get("ccUserId").getAsString(), reply.get("description").getAsString(), reply.get("createId").getAsString()));
        UiHelp.clickText(inbox.getWindow().getDecorView(), theme);
        Activity again = Host.follow(3000);
        assertTrue(Host.idleUntil(() -> theme.contentEquals(((TextView) again.findViewById(R.id.et_theme)).getText()), 5000));
        again.findViewById(R.id.rl_msg_sel).performClick();
        UiHelp.clickListText(again, "转发");
        pickReceiver(again, "转收人", next);
        again.findViewById(R.id.iv_title_right).performClick();
        UiHelp.clickListText(again, "发送");
        assertTrue(Host.idleUntil(again::isFinishing, 5000));
        JsonObject forwarded = Accounts.call("/acnid-project-approve/app/desktop/api/email/app/data", next.token, "types", "inbox")
                .getAsJsonObject().getAsJsonArray("dayData").get(0).getAsJsonObject();
        assertEquals(theme, forwarded.get("theme").getAsString());
        deleted(box, inbox, theme);
        Activity third = fromPage(Host.signIn(next.account, Accounts.PASSWORD), "/IMModule/SelectEmailTypeActivity");
        TextView unread = third.findViewById(R.id.tv_inbox_num);
        assertTrue(Host.idleUntil(() -> unread.isShown() && "1".contentEquals(unread.getText()), 5000));
        UiHelp.clickText(third.getWindow().getDecorView(), "收件箱");
        Activity theirs = Host.follow(3000);
        assertTrue(Host.idleUntil(() -> shows(theirs, "转发：" + theme), 5000));
        UiHelp.clickText(theirs.getWindow().getDecorView(), "转发：" + theme);
        answered(Host.follow(3000), theme, "转来的已收到");
        JsonArray answer = Accounts.call("/acnid-project-approve/app/desktop/api/email/app/data", to.token, "types", "inbox")
                .getAsJsonObject().getAsJsonArray("dayData"); // the forwarder's inbox, the first mail deleted from it
        assertEquals(1, answer.size());
        assertEquals("转来的已收到", answer.get(0).getAsJsonObject().get("description").getAsString());

        Activity mine = fromPage(Host.signIn(from.account, Accounts.PASSWORD), "/IMModule/SelectEmailTypeActivity");
        UiHelp.clickText(mine.getWindow().getDecorView(), "已发送");
        Activity sent = Host.follow(3000);
        assertTrue(Host.idleUntil(() -> shows(sent, theme), 5000));
        Activity bin = deleted(mine, sent, theme);
        assertFalse(Ui.row(UiHelp.findText(bin.getWindow().getDecorView(), theme)).findViewById(R.id.sent_pot_child).isShown());
    }

    // Older group info: with 25 members its 查看更多群成员 opens the older member screen, under one title bar, its
    // own, with the member count.
    @Test
    public void olderGroupInfoShowsAllMembersUnderItsOwnTitle() throws Exception {
        Accounts me = Accounts.register("主人");
        StringBuilder ids = new StringBuilder(me.userId);
        for (int i = 0; i < 24; i++) ids.append(',').append(Accounts.register("成员" + i).userId);
        String groupId = Accounts.call("/group/create-group-info", me.token, "memberIds", ids.toString(), "type", "0")
                .getAsJsonObject().get("groupId").getAsString();
        Activity info = fromPage(ImService.signIn(me.account, Accounts.PASSWORD, services), "/contacts/GroupInfoActivity", "groupId", groupId);
        assertTrue(Host.idleUntil(() -> shows(info, "查看更多群成员"), 5000));
        Ui.tap(info.getWindow().getDecorView(), "查看更多群成员");
        Activity all = Host.follow(3000);
        assertTrue(Host.idleUntil(() -> shows(all, "聊天信息(25)"), 5000));
        assertTrue(all.findViewById(R.id.ctv_title).isShown());
        assertEquals(View.GONE, all.findViewById(com.common.coreuimodule.R.id.commonTitle).getVisibility());
    }

    // Older group info: a finger's tap on the member grid's add tile opens the older member picker (its list under
    // a pull-to-refresh), which stays open and lists the user's friends; a friend picked and confirmed is a member of
    // the group, at the stand-in and in the group info's grid; the remove tile's picker takes a member out.
    @Test
    public void olderGroupInfosAddTileOpensTheMemberPicker() throws Exception {
        Accounts me = Accounts.register("主人"), other = Accounts.register("周一"), friend = Accounts.register("周二");
        me.befriend(friend);
        String groupId = Accounts.call("/group/create-group-info", me.token, "memberIds", me.userId + "," + other.userId, "type", "0")
                .getAsJsonObject().get("groupId").getAsString();
        Activity info = fromPage(ImService.signIn(me.account, Accounts.PASSWORD, services), "/contacts/GroupInfoActivity", "groupId", groupId);
        android.support.v7.widget.RecyclerView grid = info.findViewById(R.id.member_recyclerview);
        assertTrue(Host.idleUntil(() -> grid.getChildCount() >= 3, 5000));
        UiHelp.touch(info, grid.getChildAt(2).findViewById(R.id.iv_avatar), 50);
        Activity picker = Host.follow(3000);
        assertEquals(intelligent.dorletec.com.contacts.choosefriend.MemberListActivity.class, picker.getClass());
        Ui.waitFor(picker, "选择成员");
        assertFalse(picker.isFinishing());
        Ui.tap(Ui.waitFor(picker, "周二"));
        Ui.tap(picker.getWindow().getDecorView(), "完成(1)");
        assertTrue(Host.idleUntil(picker::isFinishing, 5000));
        assertTrue(Accounts.call("/group/get-group-member-list", me.token, "groupId", groupId).toString().contains(friend.userId));
        assertTrue(Host.idleUntil(() -> shows(info, "聊天信息(3)") && Host.texts(grid).contains("周二"), 5000));
        UiHelp.touch(info, grid.getChildAt(4).findViewById(R.id.iv_avatar), 50);
        Activity remover = Host.follow(3000);
        Ui.tap(Ui.waitFor(remover, "周一"));
        Ui.tap(remover.getWindow().getDecorView(), "完成(1)");
        assertTrue(Host.idleUntil(() -> shows(info, "聊天信息(2)") && !Host.texts(grid).contains("周一"), 5000));
    }

    // A mail written from the inbox's menu (新建邮件) goes to the one picked in 收件人's list (searched by his
    // address, 完成 from the title's menu), and his inbox holds it; his 答复 from the mail's card in their chat (查看)
    // lands in the writer's inbox.
    @Test
    public void aNewMailGoesToThePickedPerson() throws Exception {
        Accounts from = Accounts.register("写信人"), to = Accounts.register("读信人");
        from.befriend(to);
        String theme = "新邮件" + System.nanoTime();
        Activity write = newMail(from);
        pickReceiver(write, "读信人", to);
        ((EditText) write.findViewById(R.id.et_theme)).setText(theme);
        ((EditText) write.findViewById(R.id.et_email_content)).setText("见附表");
        write.findViewById(R.id.iv_title_right).performClick();
        UiHelp.clickListText(write, "发送");
        assertTrue(Host.idleUntil(write::isFinishing, 5000));
        JsonObject theirs = Accounts.call("/acnid-project-approve/app/desktop/api/email/app/data", to.token, "types", "inbox")
                .getAsJsonObject().getAsJsonArray("dayData").get(0).getAsJsonObject();
        assertEquals(List.of(theme, "见附表", "写信人"), List.of(theirs.get("theme").getAsString(),
                theirs.get("description").getAsString(), theirs.get("trueName").getAsString()));
        RecyclerView rows = ImService.signIn(to.account, Accounts.PASSWORD, services).findViewById(R.id.rv_conversation);
        WebSocket phone = ImService.phone(from); // the mail's card (content type 190), its link naming the mail
        String link = "/acnid-project-approve/app/desktop/api/info?id=" + theirs.get("id").getAsString();
        phone.sendText(new JSONObject().put("cmdType", "3").put("dataBody", new JSONObject().put("receive_id", to.userId)
                .put("msg_id", "mail" + theme).put("content_type", "190")
                .put("content", new JSONObject().put("title", theme).put("linkUrl", link).toString())).toString());
        assertTrue(Host.idleUntil(() -> UiHelp.findText(rows, "写信人") != null, 10000));
        UiHelp.clickText(rows, "写信人");
        Activity chat = Host.follow(5000);
        UiHelp.touch(chat, UiHelp.shownRow(chat.findViewById(R.id.listView), ChatMessageBean.class, m -> m.getType() == 190)
                .findViewById(R.id.tv_look_detail), 50);
        phone.disconnect();
        answered(Host.follow(3000), theme, "已阅");
        JsonObject answer = Accounts.call("/acnid-project-approve/app/desktop/api/email/app/data", from.token, "types", "inbox")
                .getAsJsonObject().getAsJsonArray("dayData").get(0).getAsJsonObject();
        assertEquals(List.of(theme, "已阅"), List.of(answer.get("theme").getAsString(), answer.get("description").getAsString()));
    }

    // Of two people picked for a new mail's 收件人, the one taken off the list (his row's delete key) gets no copy.
    @Test
    public void aNewMailSkipsAReceiverTakenOff() throws Exception {
        String tag = "收" + System.nanoTime(), theme = "新邮件" + tag;
        Accounts from = Accounts.register("写信人"), kept = Accounts.register(tag + "甲"), gone = Accounts.register(tag + "乙");
        Activity write = newMail(from);
        pickReceivers(write, tag, tag, tag + "甲(" + kept.account + ")", tag + "乙(" + gone.account + ")");
        Ui.tap(Ui.row(Ui.waitFor(write, tag + "乙(" + gone.account + ")")).findViewById(R.id.iv_del));
        ((EditText) write.findViewById(R.id.et_theme)).setText(theme);
        ((EditText) write.findViewById(R.id.et_email_content)).setText("见附表");
        write.findViewById(R.id.iv_title_right).performClick();
        UiHelp.clickListText(write, "发送");
        assertTrue(Host.idleUntil(write::isFinishing, 5000));
        assertEquals(List.of(true, false), List.of(Accounts.call("/acnid-project-approve/app/desktop/api/email/app/data", kept.token, "types", "inbox").toString().contains(theme),
                Accounts.call("/acnid-project-approve/app/desktop/api/email/app/data", gone.token, "types", "inbox").toString().contains(theme)));
    }

    // Two people ticked in 收件人's picker are both handed back, though a narrower search then hides one of them.
    @Test
    public void aNewMailKeepsAReceiverASearchHides() throws Exception {
        String tag = "藏" + System.nanoTime();
        Accounts from = Accounts.register("写信人"), one = Accounts.register(tag + "甲"), two = Accounts.register(tag + "乙");
        Activity write = newMail(from);
        pickReceivers(write, tag, tag + "甲", tag + "甲(" + one.account + ")", tag + "乙(" + two.account + ")");
        assertTrue(Host.idleUntil(() -> Host.texts(write.findViewById(R.id.rlv_rp)).containsAll(List.of(tag + "甲(" + one.account + ")", tag + "乙(" + two.account + ")")), 3000));
    }

    // 社交商圈 counts the groups the user is in, once opened and again when pulled down after he joins one more.
    @Test
    public void theSocialGroupListCountsTheUsersGroups() throws Exception {
        Accounts me = Accounts.register("群主"), other = Accounts.register("群友");
        Accounts.call("/group/create-group-info", me.token, "memberIds", me.userId + "," + other.userId, "type", "0");
        Activity groups = fromPage(Host.signIn(me.account, Accounts.PASSWORD), "/IMModule/SocialGroupListActivity");
        TextView num = groups.findViewById(R.id.tv_group_num);
        assertTrue(Host.idleUntil(() -> num.getText().toString().startsWith("1"), 5000));
        Accounts.call("/group/create-group-info", other.token, "memberIds", other.userId + "," + me.userId, "type", "0");
        UiHelp.pullDown(groups.findViewById(R.id.group_recyclerview));
        assertTrue(Host.idleUntil(() -> num.getText().toString().startsWith("2"), 5000));
    }

    // The mail screen that 新建邮件 (the inbox's menu) opens for the signed-in writer.
    private Activity newMail(Accounts from) throws Exception {
        Activity box = fromPage(Host.signIn(from.account, Accounts.PASSWORD), "/IMModule/SelectEmailTypeActivity");
        UiHelp.clickText(box.getWindow().getDecorView(), "收件箱");
        Activity inbox = Host.follow(3000);
        inbox.findViewById(R.id.iv_title_right).performClick();
        UiHelp.clickListText(inbox, "新建邮件");
        Activity write = Host.follow(3000);
        return write;
    }

    // A reply keeps the mail's attachment until it is taken off (each of its rows' delete key); it is then sent
    // without it.
    @Test
    public void aReplySendsNoAttachmentTakenOffIt() throws Exception {
        Accounts from = Accounts.register("发件人"), to = Accounts.register("收件人");
        String theme = "附件" + System.nanoTime();
        JsonObject file = new JsonObject();
        file.addProperty("originalName", "清单.xlsx");
        file.addProperty("filePath", "/files/qd.xlsx");
        JsonArray files = new JsonArray(); // its attachment list as the app writes it, a space ahead so that the stand-in
        files.add(file.toString());         // keeps it as the text the app reads back
        String id = Accounts.call("/acnid-project-approve/app/desktop/api/save", from.token, "desktopType", "0", "types", "email",
                "theme", theme, "description", "见附件", "receiveUserId", to.userId, "priority", "1",
                "emailSite", from.account, "mainDeliverableFile", " " + files).getAsJsonObject().get("id").getAsString();
        Activity box = fromPage(Host.signIn(to.account, Accounts.PASSWORD), "/IMModule/SelectEmailTypeActivity");
        UiHelp.clickText(box.getWindow().getDecorView(), "收件箱");
        Activity inbox = Host.follow(3000);
        assertTrue(Host.idleUntil(() -> shows(inbox, theme), 5000));
        UiHelp.clickText(inbox.getWindow().getDecorView(), theme);
        Activity mail = Host.follow(3000);
        RecyclerView attached = mail.findViewById(R.id.recyclerView_file);
        assertTrue(Host.idleUntil(() -> Host.texts(attached).contains("[文件]清单.xlsx"), 5000));
        mail.findViewById(R.id.rl_msg_sel).performClick();
        UiHelp.clickListText(mail, "答复");
        assertEquals(1, attached.getAdapter().getItemCount()); // the reply lists the attachment once
        while (attached.getAdapter().getItemCount() > 0) {
            int left = attached.getAdapter().getItemCount();
            assertTrue(Host.idleUntil(() -> attached.getChildCount() > 0, 3000));
            attached.getChildAt(0).findViewById(R.id.iv_del).performClick();
            assertTrue(Host.idleUntil(() -> attached.getAdapter().getItemCount() < left, 3000));
        }
        mail.findViewById(R.id.iv_title_right).performClick();
        UiHelp.clickListText(mail, "发送");
        assertTrue(Host.idleUntil(mail::isFinishing, 5000));
        JsonObject reply = Accounts.call("/acnid-project-approve/app/desktop/api/info", to.token,
                "desktopType", "3", "sourceId", id).getAsJsonObject();
        assertFalse(reply.get("mainDeliverableFile").toString().contains("清单.xlsx"));
    }

    // 编辑 on a third-party mailbox (its row held long) opens the third-party mailbox's own settings, its address
    // filled in.
    @Test
    public void aThirdPartyMailboxIsEditedInItsOwnSettings() throws Exception {
        Accounts me = Accounts.register("邮箱主");
        Activity list = fromPage(Host.signIn(me.account, Accounts.PASSWORD), "/IMModule/ThirdEmailMangerActivity");
        RecyclerView rows = list.findViewById(R.id.rlv_third);
        assertTrue(Host.idleUntil(() -> rows.getChildCount() > 0, 5000));
        UiHelp.touch(list, rows.getChildAt(0), 1000);
        UiHelp.clickListText(list, "编辑");
        Activity edit = Host.follow(3000);
        assertEquals(dorletec.com.immodule.email.activity.config.CommonEmailConfigActivity.class, edit.getClass());
        assertEquals(me.account, ((TextView) edit.findViewById(R.id.et_email_uname)).getText().toString());
    }

    // Older group info: the member picker's search typed in capitals (ZE, 周二's initials) lists that friend alone.
    @Test
    public void olderMemberPickerFindsAFriendByCapitalInitials() throws Exception {
        Accounts me = Accounts.register("主人"), other = Accounts.register("李四"), friend = Accounts.register("周二");
        me.befriend(other);
        me.befriend(friend);
        String groupId = Accounts.call("/group/create-group-info", me.token, "memberIds", me.userId + "," + other.userId, "type", "0")
                .getAsJsonObject().get("groupId").getAsString();
        Activity info = fromPage(ImService.signIn(me.account, Accounts.PASSWORD, services), "/contacts/GroupInfoActivity", "groupId", groupId);
        RecyclerView grid = info.findViewById(R.id.member_recyclerview);
        assertTrue(Host.idleUntil(() -> grid.getChildCount() >= 3, 5000));
        UiHelp.touch(info, grid.getChildAt(2).findViewById(R.id.iv_avatar), 50);
        Activity picker = Host.follow(3000);
        Ui.waitFor(picker, "周二");
        ((EditText) picker.findViewById(R.id.et_search)).setText("ZE");
        ListView list = picker.findViewById(R.id.listView_friend);
        assertTrue(Host.idleUntil(() -> list.getAdapter().getCount() == 1 && Host.texts(list).contains("周二"), 3000));
    }

    // Older chat: 删除 on the chat's only message, held long, takes it off the chat, which stays open.
    @Test
    public void olderChatDeletesItsOnlyMessage() throws Exception {
        Accounts a = Accounts.register("甲"), b = Accounts.register("乙");
        a.befriend(b);
        Activity main = ImService.signIn(b.account, Accounts.PASSWORD, services);
        WebSocket phone = ImService.phone(a);
        String id = ImService.send(phone, b.userId, "在吗");
        assertTrue(Host.idleUntil(() -> CmeIM.getMessage(id) != null, 5000));
        phone.disconnect();
        Activity chat = fromPage(main, "/chat/ConversationActivity", "conversationType", "3", "conversationId", a.userId, "conversationName", "甲");
        ListView list = chat.findViewById(R.id.listView);
        boolean[] redrawn = {false};
        list.getAdapter().registerDataSetObserver(new android.database.DataSetObserver() {
            @Override
            public void onChanged() {
                redrawn[0] = true;
            }
        });
        Host.idleUntil(() -> redrawn[0], 3000); // the history it asks for on opening redraws its list
        View row = UiHelp.shownRow(list, ChatMessageBean.class, m -> "在吗".equals(m.getContent()));
        UiHelp.touch(chat, row.findViewById(R.id.tv_text_content), ViewConfiguration.getLongPressTimeout() + 300);
        UiHelp.clickListText(chat, "删除");
        assertTrue(Host.idleUntil(() -> ImService.contents(chat).isEmpty(), 5000));
        assertFalse(chat.isFinishing());
    }
}
