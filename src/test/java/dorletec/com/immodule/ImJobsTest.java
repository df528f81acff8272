package dorletec.com.immodule;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Service;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;

import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketFactory;
import com.zenvatra.corelib.CoreLib;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import dorletec.com.friendmodule.Accounts;
import dorletec.com.friendmodule.Ui;
import dorletec.com.immodule.bean.ChatMessageBean;
import dorletec.com.immodule.bean.ConversationBean;
import dorletec.com.immodule.socket.SocketPushUtils;
import dorletec.com.immodule.socket.WebSocketHelper;
import dorletec.com.immodule.work.bean.ConversationListData;
import intelligent.dorletec.com.host.Host;
import intelligent.dorletec.com.host.UiHelp;

/** The IM jobs against the backend stand-in: the app's own socket service, chat and lists. */
@RunWith(RobolectricTestRunner.class)
public class ImJobsTest {
    private final List<Service> services = new ArrayList<>();

    @After
    public void stopServices() {
        ImService.stop(services);
    }

    private Activity signIn(String account) {
        return ImService.signIn(account, "123456", services);
    }

    /** Another phone signed in as the given user: a plain websocket client of the stand-in. */
    private static WebSocket otherPhone(String account, String id) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(Host.serverUrl() + "/app-login").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("username=" + account + "&password=123456").getBytes("UTF-8"));
        String token;
        try (InputStream in = c.getInputStream()) {
            token = new JSONObject(new String(in.readAllBytes(), "UTF-8")).getJSONObject("data").getString("access_token");
        }
        WebSocket ws = new WebSocketFactory().createSocket(CmeIM.mConnectUrl, 5000).connect();
        ws.sendText(new JSONObject().put("cmdType", "1").put("dataBody", new JSONObject().put("cType", id).put("token", token)).toString());
        return ws;
    }

    /** A single-chat message from that phone (cmd 3); returns its message id. */
    private static String send(WebSocket ws, String to, String type, String content) throws Exception {
        return ImService.send(ws, "3", "receive_id", to, type, content);
    }

    // The title's right key lists the conversations' right keys; a row's long-press menu (the group's right
    // keys) opens the group info screen, which lists the members the server holds, and its pin entry pins the chat, which
    // stays in the list, on top.
    @Test
    public void aRowsMenuOpensTheGroupInfoAndPinsTheChat() {
        Accounts a = Accounts.register("甲"), b = Accounts.register("乙");
        a.befriend(b);
        Activity main = ImService.signIn(a.account, Accounts.PASSWORD, services);
        String group = ImService.createGroup(a.userId + "," + b.userId);
        String name = CmeIM.getConversation(group).getSessionName();
        String other = CmeIM.getConversation(ImService.createGroup(a.userId + "," + b.userId + "," + Accounts.register("丙").userId)).getSessionName();
        RecyclerView list = main.findViewById(R.id.rv_conversation);
        assertTrue(Host.idleUntil(() -> Host.texts(list).indexOf(other) == 0 && Host.texts(list).contains(name), 5000));
        // the title's right key (更多) lists the right keys the platform set for the conversations
        Ui.tap(Host.page(main).findViewById(R.id.iv_title_right));
        assertTrue(Host.idleUntil(() -> ShadowDialog.getLatestDialog() != null && Host.texts(ShadowDialog.getLatestDialog().getWindow()
                .getDecorView()).containsAll(Arrays.asList("扫一扫", "我的二维码")), 5000));
        ShadowDialog.getLatestDialog().dismiss();
        ImService.rowMenu(main, name, "群信息");
        Activity info = Host.follow(3000);
        assertTrue(Host.idleUntil(() -> Host.texts(info.getWindow().getDecorView()).contains("群成员2人"), 5000));

        ImService.rowMenu(main, name, "置顶");
        Activity top = Host.follow(3000);
        Host.idleUntil(() -> false, 1000);
        List<String> shown = Host.texts(top.findViewById(android.R.id.content));
        assertTrue(shown.contains("置顶聊天") && !shown.contains("确定归档") && !shown.contains("消息免打扰"));
        top.findViewById(R.id.check_conv_top).findViewById(R.id.rl_set_button).performClick();
        assertTrue(Host.idleUntil(() -> CmeIM.getConversation(group).getIsTop() && CmeIM.getGroupSetting(group).getIsTop(), 5000));
        assertTrue(Host.idleUntil(() -> Host.texts(list).indexOf(name) == 0 && Host.texts(list).contains(other), 5000));
        // pulled down, the list reloads the server's rows, which keep it pinned
        SwipeRefreshLayout refresh = main.findViewById(R.id.swipe_refresh);
        UiHelp.pullDown(list);
        assertTrue(refresh.isRefreshing());
        assertTrue(Host.idleUntil(() -> !refresh.isRefreshing(), 5000));
        Host.idleUntil(() -> false, 1500);
        assertTrue(CmeIM.getConversation(group).getIsTop() && Host.texts(list).indexOf(name) == 0);
    }

    // Socket push handling and the type dispatch: pushed messages land in the open chat (opened from the row the first one made), each
    // drawn by its delegate; a voice's 转文字 asks for its text, an @'s 回复 mentions its sender; a text left unsent is the row's draft.
    @Test
    public void pushedMessagesShowInTheOpenChatByType() throws Exception {
        RecyclerView conversations = signIn("demo2").findViewById(R.id.rv_conversation);
        WebSocket a = otherPhone("demo1", "10001");
        String text = "live" + System.nanoTime();
        send(a, "10002", "1", text);
        assertTrue(Host.idleUntil(() -> UiHelp.findText(conversations, text) != null, 10000));
        UiHelp.clickText(conversations, text);
        Activity chat = Host.follow(3000);
        send(a, "10002", "2", "[{\"url\":\"/files/1\",\"width\":100,\"height\":80}]");
        send(a, "10002", "5", "{\"originalName\":\"plan.pdf\",\"fileType\":\"pdf\",\"showSize\":2.7,\"showUnit\":\"MB\"}");
        send(a, "10002", "x", "?");
        String voice = "{\"id\":\"1\",\"originalName\":\"a.mp3\",\"voiceLength\":3}";
        send(a, "10002", "3", voice);
        String at = "{\"text\":\"@张三 看\",\"user_ids\":\"10002\"}";
        send(a, "10002", "6", at);
        ListView list = chat.findViewById(R.id.listView);
        assertTrue(Host.idleUntil(() -> ImService.contents(chat).containsAll(Arrays.asList("?", voice, at)), 30000));
        a.disconnect();
        int n = 0;
        while (!(list.getAdapter().getItem(n) instanceof ChatMessageBean) || !text.equals(((ChatMessageBean) list.getAdapter().getItem(n)).getContent())) n++;
        List<List<String>> rows = new ArrayList<>();
        for (int k = 0; k < 4; k++) rows.add(Host.texts(list.getAdapter().getView(n + k, null, list)));
        assertTrue(rows.get(0).contains(text));
        assertNotNull(list.getAdapter().getView(n + 1, null, list).findViewById(R.id.iv_image));
        assertTrue(rows.get(2).containsAll(Arrays.asList("plan.pdf", "2MB")));
        assertTrue(rows.get(3).contains(chat.getString(R.string.unkonw_message_tip)));
        // the voice's 转文字 asks the server for its text (the stand-in recognises none, and the chat says so)
        UiHelp.touch(chat, UiHelp.findText(UiHelp.shownRow(list, ChatMessageBean.class, m -> m.getType() == 3), "转文字"), 50);
        assertTrue(Host.idleUntil(() -> "未识别到文字".equals(Ui.toast()), 5000));
        // an @ message's 回复 mentions its sender (demo1, 张三) in the input
        UiHelp.touch(chat, UiHelp.shownRow(list, ChatMessageBean.class, m -> m.getType() == 6).findViewById(R.id.bottom_reply), 50);
        EditText typed = chat.findViewById(com.dorletec.intelligent.emojimodule.R.id.chat_input_et);
        assertTrue(Host.idleUntil(() -> typed.getText().toString().startsWith("@张三"), 5000));
        // a text typed and not sent is the row's draft ([草稿]) once the chat is left, and the chat opens with it again
        typed.setText("未发" + text);
        Host.leave(chat);
        Host.home();
        Host.back(); // back on the list, which reloads its rows
        assertTrue(Host.idleUntil(() -> Host.texts(conversations).containsAll(Arrays.asList("[草稿]", "未发" + text)), 5000));
        UiHelp.clickText(conversations, "未发" + text);
        EditText input = Host.follow(3000).findViewById(com.dorletec.intelligent.emojimodule.R.id.chat_input_et);
        assertTrue(Host.idleUntil(() -> ("未发" + text).equals(input.getText().toString()), 5000));
    }

    private static String row(String id, boolean top, long time, int unread, boolean tips, int home) throws Exception {
        return new JSONObject().put("conversationId", id).put("targetId", id).put("sessionType", "5").put("sessionName", id)
                .put("createTime", time).put("unReadNum", unread).put("isTop", top).put("isShowTip", tips)
                .put("msgset1", 1).put("msgset2", home).put("msgset3", 1).toString();
    }

    // Rules: the list from cmd 16 is pinned first, then newest, home rows only; unread counts rows with tips on.
    @Test
    public void conversationListIsPinnedFirstThenNewestAndCountsUnreadWithTipsOn() throws Exception {
        signIn("demo3");
        SocketPushUtils.dealPushMessage("{\"cmdType\":16,\"dataBody\":{\"data\":[" + row("r1", false, 3000, 2, true, 1) + ","
                + row("r2", true, 1000, 1, true, 1) + "," + row("r3", false, 5000, 4, false, 1) + ","
                + row("r4", false, 9000, 8, true, 0) + "]}}");
        assertTrue(Host.idleUntil(() -> CmeIM.getAllGroupConversation().size() == 4, 5000));
        List<String> order = new ArrayList<>();
        for (ConversationBean c : CmeIM.getAllGroupConversationListData()) order.add(c.getTargetId());
        assertEquals(Arrays.asList("r2", "r3", "r1"), order);
        assertEquals(11, CmeIM.getUnReadMessageCount(0));
    }

    // Rule: tab 0 shows 40 conversations of which many have the same time (0: chats without messages), its groups known.
    @Test
    public void theFirstTabShowsManyConversationsOfEqualTime() throws Exception {
        Activity main = ImService.signIn(Accounts.register("甲").account, Accounts.PASSWORD, services);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < 40; i++) rows.append(i == 0 ? "" : ",").append(row("g" + i, false, i % 3 == 0 ? 0 : 1000 + i, 0, true, 1));
        SocketPushUtils.dealPushMessage("{\"cmdType\":16,\"dataBody\":{\"data\":[" + rows + "]}}");
        RecyclerView list = main.findViewById(R.id.rv_conversation);
        assertTrue(Host.idleUntil(() -> ConversationListData.groupIdList.size() == 40 && Host.texts(list).contains("g38"), 10000));
    }

    // Rule: a lost connection is rebuilt after the back-off, and what came meanwhile is fetched (99).
    @Test
    public void reconnectsAfterTheConnectionIsLostAndFetchesWhatItMissed() throws Exception {
        signIn("demo2");
        WebSocket before = WebSocketHelper.getInstance().getWebSocket();
        before.getSocket().close();
        assertTrue(Host.idleUntil(() -> !CoreLib.socket_im_connected, 5000));
        WebSocket a = otherPhone("demo1", "10001");
        String id = send(a, "10002", "1", "missed");
        Thread.sleep(500);
        a.disconnect();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(Host.idleUntil(() -> CoreLib.socket_im_connected, 15000));
        assertNotSame(before, WebSocketHelper.getInstance().getWebSocket());
        assertTrue(Host.idleUntil(() -> CmeIM.getMessage(id) != null, 5000));
    }

    // The group renamed in its info (a row's 群信息, then 群聊名称) by the title's 完成, which shows once the name differs
    @Test
    public void theRenameIsSentByTheTitlesFinishOnceTheNameDiffers() {
        Accounts a = Accounts.register("群主"), b = Accounts.register("乙");
        a.befriend(b);
        Activity main = ImService.signIn(a.account, Accounts.PASSWORD, services);
        String name = CmeIM.getConversation(ImService.createGroup(a.userId + "," + b.userId)).getSessionName();
        ImService.rowMenu(main, name, "群信息");
        Activity info = Host.follow(3000);
        android.widget.TextView groupName = info.findViewById(R.id.group_name).findViewById(com.common.coreuimodule.R.id.tv_right_text);
        assertTrue(Host.idleUntil(() -> name.contentEquals(groupName.getText()), 5000) && Host.answered());
        info.findViewById(R.id.group_name).performClick();
        Activity rename = Host.follow(3000);
        android.view.View done = rename.findViewById(R.id.tv_title_right);
        assertFalse(done.isShown());
        ((EditText) rename.findViewById(R.id.et_content)).setText("周例会");
        assertTrue(done.isShown());
        done.performClick();
        assertTrue(Host.idleUntil(rename::isFinishing, 5000));
        assertTrue(Host.idleUntil(() -> "周例会".contentEquals(groupName.getText()), 5000));
    }
}
