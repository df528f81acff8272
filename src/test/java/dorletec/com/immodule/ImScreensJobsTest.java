package dorletec.com.immodule;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.graphics.Rect;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketFactory;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import dorletec.com.friendmodule.Accounts;
import dorletec.com.immodule.bean.ChatMessageBean;
import dorletec.com.immodule.fragment.ChatFragment;
import intelligent.dorletec.com.host.Host;
import intelligent.dorletec.com.host.UiHelp;

/** How IM screens read, walked to from the start: their texts in order, nothing pushed off the window (drawn as StartApp draws). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImScreensJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Service> services = new ArrayList<>();
    private String groupName;

    @After
    public void stopServices() {
        ImService.stop(services);
    }

    /** Whether the view is drawn inside its window. */
    private static boolean onScreen(View v) {
        return v.isShown() && v.getGlobalVisibleRect(new Rect());
    }

    /** Whether the texts come in this order (others may stand between them). */
    private static boolean inOrder(List<String> texts, String... words) {
        int at = -1;
        for (String w : words) {
            int i = texts.indexOf(w);
            if (i <= at) return false;
            at = i;
        }
        return true;
    }

    /** Signs in user a with a new group of a and b and opens its chat from the conversation list. */
    private Activity groupChat(Accounts a, Accounts b) {
        Activity main = ImService.signIn(a.account, Accounts.PASSWORD, services);
        String group = ImService.createGroup(a.userId + "," + b.userId);
        String name = groupName = CmeIM.getConversation(group).getSessionName();
        RecyclerView rows = main.findViewById(R.id.rv_conversation);
        assertTrue(Host.idleUntil(() -> UiHelp.findText(rows, name) != null, 5000));
        UiHelp.clickText(rows, name);
        return Host.follow(3000);
    }

    // J9: a new group's info (the chat title's right key) shows its name at once, its members as tiles, and reads
    // name, members, notice, QR code, switches, then 退出群聊.
    @Test
    public void groupInfoShowsTheNewGroupsNameAndReadsDownToQuit() {
        Accounts a = Accounts.register("群主"), b = Accounts.register("乙");
        a.befriend(b);
        Activity chat = groupChat(a, b);
        chat.findViewById(R.id.iv_title_right).performClick();
        Activity info = Host.follow(3000);
        TextView right = info.findViewById(R.id.group_name).findViewById(com.common.coreuimodule.R.id.tv_right_text);
        assertTrue(Host.idleUntil(() -> right.getText().length() > 0, 5000));
        assertEquals(groupName, right.getText().toString());
        RecyclerView grid = info.findViewById(R.id.member_recyclerview);
        assertTrue(Host.idleUntil(() -> grid.getChildCount() >= 2 && onScreen(grid.getChildAt(0)), 3000));
        List<String> texts = Host.texts(info.getWindow().getDecorView());
        assertTrue(texts.toString(), inOrder(texts, "群聊名称", "群成员2人", "群主", "乙", "群公告", "群二维码", "置顶聊天", "消息免打扰", "退出群聊"));
        assertEquals("退出群聊", texts.get(texts.size() - 1));
    }

    // J12: a meeting invitation shows who invites, the host and 暂不进入 on the screen, which leaves it; an incoming
    // voice call shows its state and the answer controls.
    @Test
    public void meetingInvitationAndIncomingCallShowTheirTextsAndControls() throws Exception {
        Accounts a = Accounts.register("甲"), b = Accounts.register("乙");
        a.befriend(b);
        ImService.signIn(b.account, Accounts.PASSWORD, services);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        String group = ImService.createGroup(a.userId + "," + b.userId);
        String id = "m" + System.nanoTime();
        Accounts.call("/product/meeting/creat", a.token, "meetingId", id, "circleId", group, "meetingType", "1");
        Accounts.call("/product/meeting/send-add-user", a.token, "circleId", group, "meetingId", id, "userIds", b.userId);
        Activity invite = Host.follow(5000);
        Host.idleUntil(() -> false, 500);
        assertTrue(inOrder(Host.texts(invite.getWindow().getDecorView()), "甲邀请你加入语音会议", "主持人：甲", "暂不进入"));
        for (int v : new int[]{R.id.tv_some_invite_you, R.id.tv_meet_compere, R.id.slideLockView, R.id.tv_no_enter_now})
            assertTrue(onScreen(invite.findViewById(v)));
        invite.findViewById(R.id.tv_no_enter_now).performClick();
        assertTrue(invite.isFinishing());

        // a's phone rings b (a voice call message, content type 31)
        WebSocket phone = ImService.phone(a);
        String room = "r" + System.nanoTime();
        ImService.signal(phone, b, "31", "1", room, a.userId);
        Activity call = Host.follow(8000);
        Host.idleUntil(() -> false, 500);
        for (int v : new int[]{R.id.tv_tip, R.id.tv_guaduan, R.id.tv_jieting}) assertTrue(onScreen(call.findViewById(v)));
        assertTrue(inOrder(Host.texts(call.getWindow().getDecorView()), ((TextView) call.findViewById(R.id.tv_tip)).getText().toString(), "挂断", "接听"));
        call.findViewById(R.id.tv_guaduan).performClick();
        phone.disconnect();
    }

    // J12: an incoming video call (content type 41) shows the caller, its state and 挂断 / 接听 over the video; answered, it
    // shows the timer and the microphone, 挂断 and 切换摄像头 controls.
    @Test
    public void incomingVideoCallShowsItsTextsAndControls() throws Exception {
        Accounts a = Accounts.register("甲"), b = Accounts.register("乙");
        a.befriend(b);
        ImService.signIn(a.account, Accounts.PASSWORD, services);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        WebSocket phone = ImService.phone(b);
        String room = "r" + System.nanoTime();
        ImService.signal(phone, a, "41", "1", room, b.userId);
        Activity call = Host.follow(8000);
        Host.idleUntil(() -> false, 500);
        for (int v : new int[]{R.id.iv_portrait, R.id.tv_tip, R.id.tv_guaduan, R.id.tv_jieting}) assertTrue(onScreen(call.findViewById(v)));
        List<String> texts = Host.texts(call.getWindow().getDecorView());
        assertTrue(texts.toString(), inOrder(texts, "乙", "邀请你进行视频通话...", "挂断", "接听"));
        WebSocket rtc = new WebSocketFactory().createSocket(Host.serverUrl().replaceFirst("^http", "ws") + "/openvidu", 5000).connect();
        rtc.sendText(new JSONObject().put("id", 0).put("method", "joinRoom").put("params", new JSONObject().put("session", room)
                .put("metadata", new JSONObject().put("userId", b.userId).toString())).toString());
        call.findViewById(R.id.tv_jieting).performClick();
        assertTrue(Host.idleUntil(() -> onScreen(call.findViewById(R.id.timer)), 10000));
        assertFalse(onScreen(call.findViewById(R.id.tv_jieting)));
        for (int v : new int[]{R.id.tv_mute, R.id.tv_cancel, R.id.tv_switch_camera}) assertTrue(onScreen(call.findViewById(v)));
        assertTrue(inOrder(Host.texts(call.getWindow().getDecorView()), "麦克风已开启", "挂断", "切换摄像头"));
        call.findViewById(R.id.tv_cancel).performClick();
        rtc.disconnect();
        phone.disconnect();
    }

    // J10: the sign-in screen (a group chat's "+" 签到) is titled and shows the map and the place above its inputs.
    @Test
    public void signInShowsItsTitleAndTheMapAboveItsInputs() {
        ImService.phoneAt(34.765, 113.68);
        Accounts a = Accounts.register("签到人"), b = Accounts.register("同事");
        a.befriend(b);
        Activity chat = groupChat(a, b);
        View more = chat.findViewById(com.dorletec.intelligent.emojimodule.R.id.chatMoreViewPager);
        chat.findViewById(com.dorletec.intelligent.emojimodule.R.id.iv_more).performClick();
        UiHelp.clickText(more, "签到");
        UiHelp.clickText(UiHelp.latestDialog(), "内勤打卡");
        Activity sign = Host.follow(3000);
        TextView place = sign.findViewById(R.id.tv_location);
        assertTrue(Host.idleUntil(() -> "人民公园".contentEquals(place.getText()), 8000));
        assertEquals("签到", ((TextView) sign.findViewById(com.common.coreuimodule.R.id.tv_title_center)).getText().toString());
        int[] map = new int[2], input = new int[2], title = new int[2];
        sign.findViewById(R.id.commonTitle).getLocationInWindow(title);
        sign.findViewById(R.id.mapView).getLocationInWindow(map);
        sign.findViewById(R.id.et_content).getLocationInWindow(input);
        assertTrue(title[1] < map[1] && map[1] + sign.findViewById(R.id.mapView).getHeight() <= input[1]);
        assertTrue(inOrder(Host.texts(sign.getWindow().getDecorView()), "签到", "人民公园", "地点微调", "内勤打卡"));
    }

    // J8: the forward confirm reads the recipient and the message first, then 取消 and 确定.
    @Test
    public void forwardConfirmReadsRecipientAndContentThenButtons() {
        Accounts a = Accounts.register("甲"), b = Accounts.register("乙");
        a.befriend(b);
        Activity chat = groupChat(a, b);
        String name = groupName;
        ((EditText) chat.findViewById(com.dorletec.intelligent.emojimodule.R.id.chat_input_et)).setText("转发的话");
        chat.findViewById(com.dorletec.intelligent.emojimodule.R.id.tv_send).performClick();
        ChatFragment f = (ChatFragment) ((FragmentActivity) chat).getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        List<ChatMessageBean> l = f.getMPresenter().getMessageList();
        f.getMPresenter().startForwardMessageActivity(l.get(l.size() - 1));
        RecyclerView targets = Host.follow(5000).findViewById(R.id.recyclerView);
        assertTrue(Host.idleUntil(() -> Host.texts(targets).contains(name), 5000));
        for (int k = 0; k < targets.getChildCount(); k++) if (Host.texts(targets.getChildAt(k)).contains(name)) targets.getChildAt(k).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(Arrays.asList("发送给：", name, "转发的话", "取消", "确定"), Host.texts(confirm.getWindow().getDecorView()));
    }

    // J4: a web login request (msgType 62 pushed over the socket) says what it asks before 确认登录 / 取消登录.
    @Test
    public void webLoginApprovalSaysWhatItConfirms() {
        ImService.signIn("demo1", "123456", services);
        while (Host.nextStarted() != null) ;
        Host.server().askApproval("10001", "62", "10001");
        Activity ask = Host.follow(5000);
        assertEquals(Arrays.asList("允许电脑端登录", "确认登录", "取消登录"), Host.texts(ask.getWindow().getDecorView()));
    }
}
