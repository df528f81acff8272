package dorletec.com.immodule;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Service;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.neovisionaries.ws.client.WebSocket;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import dorletec.com.friendmodule.Accounts;
import intelligent.dorletec.com.host.Host;
import intelligent.dorletec.com.host.UiHelp;

/** What the chat reads back from the server: rows, history and the history filter. */
@RunWith(RobolectricTestRunner.class)
public class ImHistoryJobsTest {
    private final List<Service> services = new ArrayList<>();

    @After
    public void stopServices() {
        ImService.stop(services);
    }

    /** A recall (cmd 21, opt_type 2) of the phone's own message. */
    private static void recall(WebSocket phone, String msgId) throws Exception {
        phone.sendText(new JSONObject().put("cmdType", "21").put("dataBody", new JSONObject().put("msg_group_id", msgId).put("opt_type", "2")).toString());
    }

    // While I was signed in on my other phone only, I recalled my text, the friend recalled theirs and another
    // friend sent a pay card (190) to our group; signed in here, the rows show what the app writes (the friend's recall,
    // 丙:[代理支付申请消息]) and the chat opened from its row reads both recalls from the server's history as the app words them.
    @Test
    public void recallsAndCardsReadBackFromTheServerReadAsTheAppWritesThem() throws Exception {
        Accounts a = Accounts.register("甲"), b = Accounts.register("乙"), c = Accounts.register("丙");
        a.befriend(b);
        a.befriend(c);
        List<String> got = new CopyOnWriteArrayList<>();
        WebSocket mine = ImService.phone(a, got);
        WebSocket his = ImService.phone(b), card = ImService.phone(c);
        String group = Accounts.call("/group/create-group-info", a.token, "memberIds", b.userId + "," + c.userId).getAsJsonObject().get("id").getAsString();
        recall(mine, ImService.send(mine, b.userId, "甲说"));
        assertTrue(Host.idleUntil(() -> got.toString().contains("\"optType\":\"2\""), 5000)); // the friend's comes after it
        recall(his, ImService.send(his, a.userId, "乙说"));
        card.sendText(new JSONObject().put("cmdType", "5").put("dataBody", new JSONObject().put("group_id", group).put("msg_id", "pay" + System.nanoTime())
                .put("content_type", "190").put("content", new JSONObject().put("title", "入库邮件").toString())).toString());
        assertTrue(Host.idleUntil(() -> got.toString().contains("入库邮件") && got.stream().filter(t -> t.contains("\"optType\":\"2\"")).count() == 2, 5000));
        for (WebSocket w : Arrays.asList(mine, his, card)) w.disconnect();

        RecyclerView rows = ImService.signIn(a.account, Accounts.PASSWORD, services).findViewById(R.id.rv_conversation);
        assertTrue(Host.idleUntil(() -> Host.texts(rows).containsAll(Arrays.asList("\"乙\"撤回了一条消息", "丙:[代理支付申请消息]")), 10000));
        UiHelp.clickText(rows, "乙");
        View list = Host.follow(5000).findViewById(R.id.listView);
        assertTrue(Host.idleUntil(() -> Host.texts(list).containsAll(Arrays.asList("你撤回了一条消息", "\"乙\"撤回了一条消息")), 10000));
    }

    // 消息筛选 (the "+" panel) lists the open chat's messages only: in the single chat with a friend, not another
    // friend's or a group's with the same word (its row shows the text in the large line, a tap shows it whole); in
    // the group, its messages (another member's too), not a single chat's. Its filter panel reads down as it is used,
    // the member line named for the chat.
    @Test
    public void theHistoryFilterListsTheOpenChatsMessagesOnly() throws Exception {
        Accounts a = Accounts.register("甲"), b = Accounts.register("乙"), c = Accounts.register("丙");
        a.befriend(b);
        a.befriend(c);
        RecyclerView rows = ImService.signIn(a.account, Accounts.PASSWORD, services).findViewById(R.id.rv_conversation);
        String group = ImService.createGroup(a.userId + "," + b.userId + "," + c.userId), name = CmeIM.getConversation(group).getSessionName();
        WebSocket his = ImService.phone(b), other = ImService.phone(c);
        ImService.send(his, "5", "group_id", group, "苹果三");
        ImService.send(his, a.userId, "苹果一");
        ImService.send(other, a.userId, "苹果二");
        assertTrue(Host.idleUntil(() -> Host.texts(rows).containsAll(Arrays.asList("苹果一", "苹果二", "乙:苹果三")), 10000));
        his.disconnect();
        other.disconnect();
        UiHelp.clickText(rows, "乙");
        Activity chat = Host.follow(5000), history = filter(chat, "苹果", "乙");
        View found = history.findViewById(R.id.recyclerView);
        assertTrue(Host.idleUntil(() -> Host.texts(found).contains("苹果一"), 5000));
        assertFalse(Host.texts(found).contains("苹果二") || Host.texts(found).contains("苹果三"));
        // the text's row shows its words in the large line under the kind, as large as the sender's name
        TextView words = (TextView) UiHelp.findText(found, "苹果一");
        View row = ((RecyclerView) found).findContainingItemView(words), kind = row.findViewById(R.id.tv_msg_type);
        assertEquals(((TextView) row.findViewById(R.id.tv_name)).getTextSize(), words.getTextSize(), 0f);
        int[] at = new int[2], under = new int[2];
        words.getLocationOnScreen(at);
        kind.getLocationOnScreen(under);
        assertTrue(at[1] >= under[1] + kind.getHeight());
        UiHelp.clickText(found, "苹果一");
        assertTrue(Host.idleUntil(() -> UiHelp.latestDialog() != null && Host.texts(UiHelp.latestDialog()).contains("苹果一"), 3000));
        ShadowDialog.getLatestDialog().dismiss();
        // a kind picked in the panel (its header opens it again) filters by it: 图片 lists no text
        history.findViewById(R.id.ll_filter_content).performClick();
        UiHelp.clickText(history.findViewById(R.id.frameLayout), "图片");
        history.findViewById(R.id.tv_confirm).performClick();
        TextView type = history.findViewById(R.id.tv_message_type);
        assertTrue(Host.idleUntil(() -> "图片".contentEquals(type.getText()) && !Host.texts(found).contains("苹果一"), 5000));
        Host.leave(history);
        Host.leave(chat);
        UiHelp.clickText(rows, name);
        View inGroup = filter(Host.follow(5000), "苹果", "点按选择群成员").findViewById(R.id.recyclerView);
        assertTrue(Host.idleUntil(() -> Host.texts(inGroup).contains("苹果三"), 5000));
        assertFalse(Host.texts(inGroup).contains("苹果一") || Host.texts(inGroup).contains("苹果二"));
    }

    /**
     * In the chat, "+" → 消息筛选 opens its filter panel, which reads down as it is used: the words box (a hint), the
     * member line (showing the member, or what a tap does), today as start then end date with their years, the kinds
     * (all on screen), and 取消 beside 确定; it searches the word; returns the history screen.
     */
    private static Activity filter(Activity chat, String word, String member) {
        ImService.plus(chat, "消息筛选");
        Activity history = Host.follow(5000);
        TextView who = history.findViewById(R.id.tv_choose_member), cancel = history.findViewById(R.id.tv_cancel), ok = history.findViewById(R.id.tv_confirm);
        assertEquals("输入要找的关键字", ((EditText) history.findViewById(R.id.et_key_word)).getHint().toString());
        assertEquals(member, (who.getText().length() > 0 ? who.getText() : who.getHint()).toString());
        List<String> read = new ArrayList<>(Arrays.asList("成员："));
        if (who.getText().length() > 0) read.add(member);
        Date today = new Date();
        String day = new SimpleDateFormat("MM月dd日").format(today), year = new SimpleDateFormat("yyyy年").format(today);
        read.addAll(Arrays.asList("开始日期", day, year, "至", "结束日期", day, year, "对话通讯", "业务消息", "智人消息", "专项消息", "同屏消息"));
        List<String> panel = Host.texts(history.findViewById(R.id.frameLayout));
        assertEquals(read, panel.subList(0, read.size()));
        assertEquals(Arrays.asList("取消", "确定"), panel.subList(panel.size() - 2, panel.size()));
        assertTrue(cancel.getTop() == ok.getTop() && cancel.getRight() <= ok.getLeft() && cancel.getWidth() > 0);
        ViewGroup kinds = history.findViewById(R.id.rlv_horizontal); // the five kinds side by side, the last on screen too
        assertTrue(kinds.getChildCount() == 5 && kinds.getChildAt(4).getRight() <= kinds.getWidth());
        ((EditText) history.findViewById(R.id.et_key_word)).setText(word);
        history.findViewById(R.id.tv_confirm).performClick();
        return history;
    }
}
