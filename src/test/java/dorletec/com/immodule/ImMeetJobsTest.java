package dorletec.com.immodule;

import static org.junit.Assert.*;

import android.Manifest;
import android.app.Activity;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketAdapter;
import com.neovisionaries.ws.client.WebSocketFactory;
import com.zenvatra.corelib.bean.BaseFrameBean;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.db.GroupInfo;
import com.zenvatra.coreuimodule.CoreUiJobsTest;
import com.zenvatra.coreuimodule.base.clipimage.AddWaterMarkImageActivity;
import com.zenvatra.coreuimodule.base.web.SimpleWebActivity;
import com.zenvatra.coreuimodule.base.zxing.NewScanActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import dorletec.com.friendmodule.Accounts;
import dorletec.com.friendmodule.Ui;
import dorletec.com.immodule.activity.ReportWorkDetailsActivity;
import dorletec.com.immodule.bean.ChatMessageBean;
import dorletec.com.immodule.http.IMHttpUtils;
import dorletec.com.immodule.meet.VideoMeetActivity;
import dorletec.com.immodule.meet.VoiceConferenceInviteActivity;
import dorletec.com.immodule.meet.VoiceMeetActivity;
import dorletec.com.immodule.meet.listener.XHVoipManagerListener;
import dorletec.com.immodule.meet.sevice.MeetFloatService;
import dorletec.com.immodule.meet.viducall.VideoOpenViduVoipActivity;
import dorletec.com.immodule.meet.viducall.VoiceOpenViduVoipActivity;
import dorletec.com.immodule.meet.videocall.BaseVoipingActivity;
import dorletec.com.immodule.meet.videocall.VoiceVoipActivity;
import dorletec.com.immodule.video.activity.CameraActivity;
import intelligent.dorletec.com.host.Host;
import intelligent.dorletec.com.host.HostCamera;
import intelligent.dorletec.com.host.UiHelp;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/** IM calls and meetings, and platforms, org and work reports, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ImMeetJobsTest {
    private final List<Service> services = new ArrayList<>();

    @After
    public void stopServices() {
        ImService.stop(services);
    }

    private Activity signIn(Accounts user) {
        return ImService.signIn(user.account, Accounts.PASSWORD, services);
    }

    /** A plain websocket client of the stand-in, keeping the frames it is sent. */
    private static WebSocket socket(String url, List<String> got) throws Exception {
        WebSocket ws = new WebSocketFactory().createSocket(url, 5000);
        ws.addListener(new WebSocketAdapter() {
            @Override
            public void onTextMessage(WebSocket w, String text) {
                got.add(text);
            }
        });
        return ws.connect();
    }

    /** That phone enters the call room (its call screen's OpenVidu session). */
    private static WebSocket enterRoom(Accounts user, String room) throws Exception {
        WebSocket ws = socket(Host.serverUrl().replaceFirst("^http", "ws") + "/openvidu", new ArrayList<>());
        ws.sendText(new JSONObject().put("id", 0).put("method", "joinRoom").put("params", new JSONObject().put("session", room)
                .put("metadata", new JSONObject().put("userId", user.userId).toString())).toString());
        return ws;
    }

    /** The room of the call message of this type that came in, or null. */
    private static String room(List<String> got, String type) {
        for (String f : got) {
            try {
                JSONObject b = new JSONObject(f).optJSONObject("dataBody");
                if (b == null || !b.optString("contentType").matches("31|41")) continue;
                JSONObject v = new JSONObject(b.optString("content"));
                if (type.equals(v.optString("type"))) return v.optString("roomNum");
            } catch (org.json.JSONException ignored) {
            }
        }
        return null;
    }

    private static void grantMediaPermissions() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    // A voice call started from a single chat's menu rings the other phone (type 1); when that
    // answers, the call screen shows the talking controls; hanging up tells it (type 3) and closes.
    @Test
    public void aCallFromTheChatMenuRingsTheOtherPhoneAndIsHungUp() throws Exception {
        Accounts a = Accounts.register("甲"), b = Accounts.register("乙");
        a.befriend(b);
        // the chat menu's call button, as the platform configures it
        Accounts.call("/zciid-deliverable/activity/flowbutton/save", a.token, "flowId", "conversationPlusFriendFlowId",
                "buttonName", "语音通话", "describes", "txgj_yytx");
        Activity main = signIn(a);
        grantMediaPermissions();
        List<String> got = new CopyOnWriteArrayList<>();
        WebSocket im = ImService.phone(b, got);
        Activity call = fromProfile(main, "乙", "语音通话");
        assertTrue(call instanceof VoiceOpenViduVoipActivity);
        assertTrue(Host.idleUntil(() -> room(got, "1") != null, 10000));
        String room = room(got, "1");
        WebSocket rtc = enterRoom(b, room);
        ImService.signal(im, a, "31", "2", room, a.userId);
        assertTrue(Host.idleUntil(() -> call.findViewById(R.id.tv_mute).getVisibility() == View.VISIBLE, 5000));
        Host.idleUntil(() -> false, 500); // the screen ignores taps in its first 300 ms
        call.findViewById(R.id.tv_cancel).performClick();
        assertTrue(Host.idleUntil(() -> room.equals(room(got, "3")), 5000));
        assertTrue(call.isFinishing());
        im.disconnect();
        rtc.disconnect();
    }

    // A voice call a web page starts for a platform (imporType 1) rings the other phone; cancelled before that
    // answers, it tells that phone (type 4).
    @Test
    public void aPlatformCallFromAPageIsCancelledOnTheOtherPhone() throws Exception {
        Accounts a = Accounts.register("甲"), b = Accounts.register("乙");
        a.befriend(b);
        Activity main = signIn(a);
        grantMediaPermissions();
        List<String> got = new CopyOnWriteArrayList<>();
        WebSocket im = ImService.phone(b, got);
        Host.idleUntil(() -> BaseFrameBean.getLocalBaseFrameList(true) != null, 5000);
        Host.showTab(main, 3);
        Object bridge = Shadows.shadowOf(CoreUiJobsTest.webView(Host.page(main))).getJavascriptInterface("androidAppModel");
        CoreUiJobsTest.postMessage(bridge, "videoCallJump", new JSONObject().put("callType", "1").put("friendId", b.userId).put("imporType", "1").toString());
        Activity call = Host.follow(3000);
        assertTrue(call instanceof VoiceOpenViduVoipActivity);
        assertTrue(Host.idleUntil(() -> room(got, "1") != null, 10000));
        Host.idleUntil(() -> false, 500);
        call.findViewById(R.id.tv_cancel).performClick();
        assertTrue(Host.idleUntil(() -> room(got, "1").equals(room(got, "4")), 5000));
        im.disconnect();
    }

    // A voice call from another phone rings here; answering joins the room and tells the
    // caller (type 2) and the call goes on (the answer is not read back as one from another of the user's
    // devices); hanging up tells the caller too (type 3) and closes the call screen.
    @Test
    public void anIncomingCallIsAnsweredAndHungUp() throws Exception {
        Accounts a = Accounts.register("甲"), b = Accounts.register("乙");
        a.befriend(b);
        signIn(b);
        grantMediaPermissions();
        List<String> got = new CopyOnWriteArrayList<>();
        String room = "r" + System.nanoTime();
        // the caller's phone is in the room first, then rings (as its call screen does)
        WebSocket rtc = enterRoom(a, room), im = ImService.phone(a, got);
        ImService.signal(im, b, "31", "1", room, a.userId);

        Activity call = Host.follow(8000);
        assertTrue(call instanceof VoiceOpenViduVoipActivity);
        assertEquals(View.VISIBLE, call.findViewById(R.id.rl_receive_invite_control).getVisibility());
        assertEquals(call.getString(R.string.video_text_Speak_to_invite), ((TextView) call.findViewById(R.id.tv_tip)).getText().toString());
        call.findViewById(R.id.tv_jieting).performClick();
        assertTrue(Host.idleUntil(() -> room.equals(room(got, "2")), 10000));
        Host.idleUntil(() -> false, 2000);
        assertNotEquals("已在其他设备接听", ShadowToast.getTextOfLatestToast());
        assertFalse(call.isFinishing());
        call.findViewById(R.id.tv_cancel).performClick();
        assertTrue(Host.idleUntil(() -> room.equals(room(got, "3")), 5000));
        assertTrue(call.isFinishing());
        im.disconnect();
        rtc.disconnect();
    }

    // A video call from a chat's "+" entry (its 视频会议 choice) rings here and the other phone (type 1, content 41);
    // one from the other phone rings here with the caller's name and is answered (type 2): the screen then shows the
    // timer and the call's controls in place of 接听. Pulled down, the conversation list shows the server's row naming the call
    // [视频通话].
    @Test
    public void aVideoCallRingsAndOpensBothWays() throws Exception {
        Accounts a = Accounts.register("甲"), b = Accounts.register("乙");
        a.befriend(b);
        Activity main = signIn(a);
        grantMediaPermissions();
        List<String> got = new CopyOnWriteArrayList<>();
        WebSocket im = ImService.phone(b, got);
        assertNull(fromProfile(main, "乙", "视频通话")); // it asks voice or video
        UiHelp.clickText(UiHelp.latestDialog(), main.getString(R.string.im_meet_type_video));
        Activity call = Host.follow(5000);
        assertTrue(call instanceof VideoOpenViduVoipActivity);
        assertTrue(Host.idleUntil(() -> room(got, "1") != null, 10000));
        Host.idleUntil(() -> false, 500);
        call.findViewById(R.id.tv_cancel).performClick();
        assertTrue(Host.idleUntil(call::isFinishing, 5000));

        String room = "r" + System.nanoTime();
        WebSocket rtc = enterRoom(b, room);
        ImService.signal(im, a, "41", "1", room, b.userId);
        Activity incoming = Host.follow(8000);
        assertTrue(incoming instanceof VideoOpenViduVoipActivity);
        assertTrue(Host.idleUntil(() -> Host.texts(incoming.getWindow().getDecorView()).containsAll(Arrays.asList("乙", "邀请你进行视频通话...")), 3000));
        incoming.findViewById(R.id.tv_jieting).performClick();
        assertTrue(Host.idleUntil(() -> room.equals(room(got, "2")), 10000));
        assertTrue(Host.idleUntil(() -> incoming.findViewById(R.id.timer).isShown(), 10000));
        assertFalse(incoming.findViewById(R.id.tv_jieting).isShown());
        for (int v : new int[]{R.id.tv_mute, R.id.tv_cancel, R.id.tv_switch_camera}) assertTrue(incoming.findViewById(v).isShown());
        Host.showTab(main, 0);
        RecyclerView rows = main.findViewById(R.id.rv_conversation);
        UiHelp.pullDown(rows);
        Host.idleUntil(() -> false, 1500);
        assertTrue(Host.texts(rows).toString(), Host.texts(rows).contains("[视频通话]") && !Host.texts(rows).toString().contains("roomNum"));
        im.disconnect();
        rtc.disconnect();
    }

    /** A voice call from another phone that comes in over the RTC service, as its SDK opens it: the ringing screen. */
    private Activity rtcCall(boolean granted) {
        Accounts a = Accounts.register("甲"), b = Accounts.register("乙");
        a.befriend(b);
        signIn(b);
        if (granted) grantMediaPermissions();
        new XHVoipManagerListener().onAudioCalling(a.userId);
        Activity call = Host.follow(5000);
        assertTrue(call instanceof VoiceVoipActivity);
        return call;
    }

    // An RTC call rings here on a phone whose ringtone cannot be played (a player left unprepared must not be
    // started): the screen shows its answer controls.
    @Test
    public void anRtcCallOpensWhenTheRingtoneCannotBePlayed() throws Exception {
        ShadowMediaPlayer.addException(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)), new IOException("no ringtone"));
        ShadowMediaPlayer.setCreateListener((p, s) -> s.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT));
        Activity call = rtcCall(true);
        assertEquals(View.VISIBLE, call.findViewById(R.id.rl_receive_invite_control).getVisibility());
        Host.leave(call);
    }

    // The caller hangs up while the ringing RTC call screen is in the background: the screen closes.
    @Test
    public void anRtcCallHungUpWhileInTheBackgroundCloses() throws Exception {
        Activity call = rtcCall(true);
        Host.home();
        new XHVoipManagerListener().onHangup(call.getIntent().getStringExtra(BaseVoipingActivity.KEY_FRIEND_ID));
        assertTrue(Host.idleUntil(call::isFinishing, 3000));
    }

    // An RTC call rings here on a phone without the media permissions, and their dialog is cancelled (取消): 挂断
    // still closes the screen.
    @Test
    public void anRtcCallWithoutThePermissionsIsHungUp() throws Exception {
        Activity call = rtcCall(false);
        UiHelp.clickText(UiHelp.latestDialog(), "取消");
        call.findViewById(R.id.tv_guaduan).performClick();
        assertTrue(Host.idleUntil(call::isFinishing, 3000));
    }

    /** A group of the two with the app's own request (as the group chat holds it). */
    @SuppressWarnings("unchecked")
    private static String group(Accounts a, Accounts b) {
        Object[] r = new Object[1];
        IMHttpUtils.createGroup(a.userId + "," + b.userId, "0").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(m -> r[0] = m, e -> r[0] = e);
        assertTrue(Host.idleUntil(() -> r[0] != null, 5000));
        return ((BaseModule<GroupInfo.GroupInfoBean>) r[0]).getData().getId();
    }

    /** Opens the friend's chat from the contacts tab (我的好友, the friend's profile, its menu's 发消息) and taps an entry of its "+" panel. */
    private static Activity fromProfile(Activity main, String name, String entry) {
        assertTrue(Host.idleUntil(() -> BaseFrameBean.getLocalBaseFrameList(true) != null, 5000));
        Host.showTab(main, 3);
        View friends = Host.page(main).findViewById(R.id.listView_friend);
        UiHelp.clickText(friends, "我的好友");
        UiHelp.clickText(friends, name);
        Host.follow(3000).findViewById(R.id.iv_title_right).performClick();
        assertTrue(Host.idleUntil(() -> UiHelp.latestDialog() != null && UiHelp.findText(UiHelp.latestDialog(), "发消息") != null, 5000));
        UiHelp.clickText(UiHelp.latestDialog(), "发消息");
        ImService.plus(Host.follow(5000), entry);
        return Host.follow(3000);
    }

    /** Opens the chat of this id from its row of the conversation list and taps an entry of its "+" panel. */
    private static Activity fromRow(Activity main, String id, String entry) {
        RecyclerView rows = main.findViewById(R.id.rv_conversation);
        assertTrue(Host.idleUntil(() -> CmeIM.getConversation(id) != null && CmeIM.getConversation(id).getSessionName() != null, 5000));
        String name = CmeIM.getConversation(id).getSessionName();
        assertTrue(Host.idleUntil(() -> UiHelp.findText(rows, name) != null, 5000));
        UiHelp.clickText(rows, name);
        ImService.plus(Host.follow(3000), entry);
        return Host.follow(3000);
    }

    /**
     * The meeting service the meeting screen starts and then binds, run as a phone runs it: by the time the screen is
     * connected, the service has been created and handed the start (the meeting and its group).
     */
    private void meetService() {
        ServiceController<MeetFloatService> run = Robolectric.buildService(MeetFloatService.class);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), MeetFloatService.class), run.get().new MeetFloatBinder() {
                    @Override
                    public MeetFloatService getService() {
                        for (Intent i; (i = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
                            if (!MeetFloatService.class.getName().equals(i.getComponent().getClassName())) continue;
                            if (!services.contains(run.get())) services.add(run.create().get());
                            run.get().onStartCommand(i, 0, 1);
                        }
                        return super.getService();
                    }
                });
    }

    // Meetings: a voice meeting started from a group chat's meeting list (its "+" entry) is listed there and
    // opens its meeting screen, whose meeting service joins it; a member who comes in shows on the creator's screen;
    // its creator holds it: the screen's close key offers 结束会议, which ends it. A member invited to the creator's
    // next meeting sees the invite and enters it; when the creator ends that one, the member's screen says 会议已关闭 and closes.
    // In a video meeting, the creator's 全体关闭视频 turns the member's camera off and leaves his microphone on.
    @Test
    public void aMeetingStartedFromTheGroupsMeetingListOpensAndIsJoined() throws Exception {
        Accounts a = Accounts.register("甲"), b = Accounts.register("乙");
        a.befriend(b);
        Activity main = signIn(a);
        grantMediaPermissions();
        String group = group(a, b);
        assertTrue(Host.idleUntil(() -> CmeIM.getConversation(group) != null, 5000));
        meetService();
        Activity list = fromRow(main, group, "语音会议");
        list.findViewById(R.id.tv_start_meet).performClick();
        UiHelp.latestDialog().findViewById(com.common.coreuimodule.R.id.tv_confirm).performClick();
        Activity meet = Host.follow(5000);
        assertTrue(meet instanceof VoiceMeetActivity);
        String id = meet.getIntent().getStringExtra("key_meeting_id");
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        assertTrue(Host.idleUntil(() -> rows.getAdapter().getItemCount() > 0, 5000));

        assertTrue(Host.idleUntil(() -> ((VoiceMeetActivity) meet).floatService != null, 5000));
        assertEquals(id, MeetFloatService.meetingId);
        meet.findViewById(R.id.iv_meet_add_member).performClick(); // 添加成员 opens: the screen knows its group
        Activity add = Host.follow(3000);
        assertFalse(add.isFinishing());
        Host.leave(add);
        // the other member comes in from their phone: the creator's screen shows them
        assertFalse(Host.texts(meet.findViewById(android.R.id.content)).contains("乙"));
        Accounts.call("/product/meeting/get-into", b.token, "meetingId", id, "circleId", group);
        assertTrue(Host.idleUntil(() -> Host.texts(meet.findViewById(android.R.id.content)).contains("乙"), 5000));
        // the creator mutes them (添加成员's list, their row's more key, 设为静音), mutes all (全体静音), then removes them
        // (移出会议): their phone is told each time (msgType 85, 88, 86);
        // back in, they leave from their phone (退出会议): the creator's screen drops them
        List<String> got = new CopyOnWriteArrayList<>();
        WebSocket im = ImService.phone(b, got);
        meet.findViewById(R.id.iv_meet_add_member).performClick();
        Activity members = Host.follow(3000);
        RecyclerView inMeet = members.findViewById(R.id.rv_in_meet);
        assertTrue(Host.idleUntil(() -> UiHelp.findText(inMeet, "乙") != null, 5000));
        Ui.row(UiHelp.findText(inMeet, "乙")).findViewById(R.id.iv_more).performClick();
        UiHelp.clickText(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "设为静音");
        assertTrue(Host.idleUntil(() -> got.stream().anyMatch(f -> f.contains("\"msgType\":\"85\"") && f.contains(b.userId)
                && f.contains("\"micState\":0")), 5000));
        UiHelp.clickText(members.findViewById(android.R.id.content), "全体静音");
        assertTrue(Host.idleUntil(() -> got.stream().anyMatch(f -> f.contains("\"msgType\":\"88\"") && f.contains(id)
                && f.contains("\"mode\":1")), 5000));
        Ui.row(UiHelp.findText(inMeet, "乙")).findViewById(R.id.iv_more).performClick();
        UiHelp.clickText(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "移出会议");
        assertTrue(Host.idleUntil(() -> got.stream().anyMatch(f -> f.contains("\"msgType\":\"86\"") && f.contains(b.userId)), 5000));
        Host.leave(members);
        Accounts.call("/product/meeting/get-into", b.token, "meetingId", id, "circleId", group);
        assertTrue(Host.idleUntil(() -> Host.texts(meet.findViewById(android.R.id.content)).contains("乙"), 5000));
        Accounts.call("/product/meeting/get-out", b.token, "meetingId", id, "userId", b.userId);
        assertTrue(Host.idleUntil(() -> !Host.texts(meet.findViewById(android.R.id.content)).contains("乙"), 5000));
        im.disconnect();
        meet.findViewById(R.id.iv_meet_over).performClick();
        UiHelp.clickText(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "结束会议");
        assertTrue(Host.idleUntil(meet::isFinishing, 5000));

        // the host's next meeting: its screen invites the other member, who sees the invite and enters
        String next = "m" + System.nanoTime();
        Accounts.call("/product/meeting/creat", a.token, "meetingId", next, "circleId", group, "meetingType", "1");
        signIn(b);
        meetService();
        Accounts.call("/product/meeting/send-add-user", a.token, "circleId", group, "meetingId", next, "userIds", b.userId);
        Activity invite = Host.follow(5000);
        assertTrue(invite instanceof VoiceConferenceInviteActivity);
        assertTrue(Host.texts(invite.getWindow().getDecorView()).containsAll(Arrays.asList("甲邀请你加入语音会议", "主持人：甲")));
        slide(invite.findViewById(R.id.slideLockView));
        Activity entered = Host.follow(3000);
        assertTrue(entered instanceof VoiceMeetActivity);
        assertEquals(next, entered.getIntent().getStringExtra("key_meeting_id"));
        assertTrue(Host.idleUntil(() -> ((VoiceMeetActivity) entered).floatService != null, 5000));
        // the host's 全体静音 turns the member's microphone off on his phone
        View mic = entered.findViewById(R.id.iv_meet_voice_microphone_type);
        assertTrue(mic.isSelected());
        Accounts.call("/product/meeting/close-all-set", a.token, "meetingId", next, "hostId", a.userId, "mode", "1");
        assertTrue(Host.idleUntil(() -> !mic.isSelected(), 5000));
        Accounts.call("/product/meeting/close", a.token, "meetingId", next);
        assertTrue(Host.idleUntil(() -> UiHelp.findText(UiHelp.latestDialog(), "会议已关闭") != null, 5000));
        UiHelp.latestDialog().findViewById(com.common.coreuimodule.R.id.tv_confirm).performClick();
        assertTrue(Host.idleUntil(entered::isFinishing, 5000));

        // in his video meeting, the host's 全体关闭视频 turns the member's camera off on his phone, his microphone stays on
        String video = "m" + System.nanoTime();
        Accounts.call("/product/meeting/creat", a.token, "meetingId", video, "circleId", group, "meetingType", "2");
        signIn(b); // the ended meeting's service is gone, as on a phone
        meetService();
        Accounts.call("/product/meeting/send-add-user", a.token, "circleId", group, "meetingId", video, "userIds", b.userId);
        slide(Host.follow(5000).findViewById(R.id.slideLockView));
        VideoMeetActivity seen = (VideoMeetActivity) Host.follow(3000);
        assertTrue(Host.idleUntil(() -> seen.floatService != null, 5000));
        Accounts.call("/product/meeting/close-all-set", a.token, "meetingId", video, "hostId", a.userId, "mode", "2");
        assertTrue(Host.idleUntil(() -> !seen.findViewById(R.id.iv_meet_video_type).isSelected(), 5000));
        assertTrue(seen.findViewById(R.id.iv_meet_video_mute_type).isSelected());
    }

    // A meeting's sign-in code, scanned from the mine tab, opens the front camera; the picture taken, stamped
    // (确定), is compared with the face the user entered (downloaded once the app starts): another face is refused, the
    // user's own opens the meeting's sign-in page.
    @Test
    public void aMeetingsSignInCodeScannedOpensItsSignInForTheUsersOwnFace() throws Exception {
        Accounts a = Accounts.register("参会人"), b = Accounts.register("主持人");
        File face = new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.jpg");
        try (InputStream in = getClass().getResourceAsStream("/face.jpg")) {
            Files.copy(in, face.toPath());
        }
        Accounts.call("/esbserver/brushface/brushfacedata/brushFaceDataSaveOrUpdate", a.token, "avatar", ImOfficeJobsTest.upload(face));
        String id = "m" + System.nanoTime();
        Accounts.call("/product/meeting/creat", b.token, "meetingId", id, "meetingType", "1");
        String code = Host.serverUrl() + "/meeting-tool-web/meeting/to-sign-in?id=" + id;
        Activity main = signIn(a);
        grantMediaPermissions();
        File wall = new File(RuntimeEnvironment.getApplication().getCacheDir(), "wall.jpg");
        try (FileOutputStream out = new FileOutputStream(wall)) {
            Bitmap.createBitmap(240, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Activity marker = signInByScan(main, code, wall);
        assertTrue(Host.idleUntil(() -> marker.getString(R.string.im_face_pic_error_tip).equals(Ui.toast()), 20000));
        assertTrue(marker.isFinishing());
        assertNull(Host.nextStarted());
        Activity own = signInByScan(main, code, face);
        Intent[] page = new Intent[1];
        assertTrue(Host.idleUntil(() -> (page[0] = Host.nextStarted()) != null, 20000));
        assertEquals(SimpleWebActivity.class.getName(), page[0].getComponent().getClassName());
        assertEquals("会议签到", page[0].getStringExtra(SimpleWebActivity.TITLE_NAME));
        assertTrue(page[0].getStringExtra(SimpleWebActivity.FROM_LOAD_URL).contains("/meeting-tool-web/meeting/to-sign-in?id=" + id));
        assertTrue(own.isFinishing());
    }

    /** The mine tab's scan reads the code; the camera it opens takes the picture, which the watermark screen stamps (确定). */
    private static Activity signInByScan(Activity main, String code, File picture) throws Exception {
        Host.showTab(main, 4);
        Host.page(main).findViewById(dorletec.com.personalinfomodule.R.id.item_personal_scan).performClick();
        NewScanActivity scan = (NewScanActivity) Host.follow(3000);
        scan.onScanQRCodeSuccess(code);
        Activity camera = Host.follow(3000);
        assertTrue(camera instanceof CameraActivity && scan.isFinishing());
        // the picture is before the lens, and the shutter is tapped
        HostCamera.sees(picture);
        ViewGroup view = camera.findViewById(R.id.jCameraView);
        view.getChildAt(2).performClick();
        Activity marker = Host.follow(3000);
        assertTrue(marker instanceof AddWaterMarkImageActivity && camera.isFinishing());
        marker.findViewById(com.common.coreuimodule.R.id.tv_sure).performClick();
        return marker;
    }

    /** A finger drags the slide bar's knob from its left end to the right end. */
    private static void slide(View bar) {
        float y = bar.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, y, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, bar.getWidth(), y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, bar.getWidth(), y, 0));
    }

    // A work report written from a group chat's menu ("+") shows in that group's report history;
    // the org tree lists the server's environments and their platforms; collapsing a platform keeps the roots.
    @Test
    public void aWorkReportOfAGroupShowsInItsHistory() throws Exception {
        ImService.phoneAt(34.765, 113.68); // the report takes the phone's place (else its 10 s timer asks for the permission later)
        Accounts a = Accounts.register("甲"), b = Accounts.register("乙");
        a.befriend(b);
        Activity main = signIn(a);
        String group = group(a, b);
        assertTrue(Host.idleUntil(() -> CmeIM.getConversation(group) != null, 5000));
        Activity report = fromRow(main, group, "工作汇报");
        String text = "report " + System.nanoTime();
        ((EditText) report.findViewById(R.id.et_content)).setText(text);
        report.findViewById(R.id.tv_send).performClick();
        assertTrue(Host.idleUntil(report::isFinishing, 5000));
        // the group's chat shows its card
        UiHelp.clickText(main.findViewById(R.id.rv_conversation), CmeIM.getConversation(group).getSessionName());
        Activity chat = Host.follow(3000);
        View card = UiHelp.shownRow(chat.findViewById(R.id.listView), ChatMessageBean.class, m -> m.getContent().contains(text));
        assertEquals(text, ((TextView) card.findViewById(R.id.tv_text_content)).getText().toString());

        // the history: the report screen's title key
        fromRow(main, group, "工作汇报").findViewById(R.id.tv_title_right).performClick();
        Activity list = Host.follow(3000);
        assertTrue(Host.idleUntil(() -> Host.texts(list.getWindow().getDecorView()).toString().contains(text), 5000));
        // a row of the history opens the report itself
        UiHelp.clickText(list.getWindow().getDecorView(), text);
        Activity details = Host.follow(3000);
        assertTrue(details instanceof ReportWorkDetailsActivity);
        assertEquals(text, ((TextView) details.findViewById(R.id.tv_content)).getText().toString());

        // the org tree (opened by the web pages): environments from the server, then their platforms
        Activity org = ImPagesJobsTest.fromPage(main, "/IMModule/OrgArchitectureActivity");
        assertEquals("组织架构", ((TextView) org.findViewById(R.id.tv_title_center)).getText().toString());
        RecyclerView tree = org.findViewById(R.id.recyclerView);
        tree.getChildAt(1).performClick();
        assertTrue(Host.idleUntil(() -> Host.texts(tree).contains("本地环境"), 5000));
        tree.getChildAt(2).performClick();
        assertTrue(Host.idleUntil(() -> Host.texts(tree).contains("默认平台"), 5000));
        for (String row : Arrays.asList("本地环境", "默认平台")) assertTrue(row, UiHelp.findText(tree, row).getWidth() > 0); // names have room
        tree.getChildAt(3).performClick();
        Host.idleUntil(() -> false, 1000);
        tree.getChildAt(3).performClick();
        assertTrue(Host.idleUntil(() -> Host.texts(tree).containsAll(Arrays.asList("同屏管理", "环境管理", "默认平台")), 3000));
    }

    // Meetings: in a video meeting started from a group chat's meeting list, its host's 全体关闭视频 (添加成员's
    // list) shows the other member's camera off there.
    @Test
    public void closingAllVideoInAVideoMeetingShowsTheMembersCameraOff() throws Exception {
        Accounts a = Accounts.register("甲"), b = Accounts.register("乙");
        a.befriend(b);
        Activity main = signIn(a);
        grantMediaPermissions();
        String group = group(a, b);
        assertTrue(Host.idleUntil(() -> CmeIM.getConversation(group) != null, 5000));
        meetService();
        Activity list = fromRow(main, group, "视频会议");
        list.findViewById(R.id.tv_start_meet).performClick();
        UiHelp.latestDialog().findViewById(com.common.coreuimodule.R.id.tv_confirm).performClick();
        VideoMeetActivity meet = (VideoMeetActivity) Host.follow(5000);
        assertTrue(Host.idleUntil(() -> meet.floatService != null, 5000));
        Accounts.call("/product/meeting/get-into", b.token, "meetingId", meet.getIntent().getStringExtra("key_meeting_id"), "circleId", group);
        meet.findViewById(R.id.iv_meet_add_member).performClick();
        Activity members = Host.follow(3000);
        RecyclerView inMeet = members.findViewById(R.id.rv_in_meet);
        assertTrue(Host.idleUntil(() -> UiHelp.findText(inMeet, "乙") != null, 5000));
        assertTrue(Ui.row(UiHelp.findText(inMeet, "乙")).findViewById(R.id.iv_meet_type).isShown());
        UiHelp.clickText(members.findViewById(android.R.id.content), "全体关闭视频");
        assertTrue(Host.idleUntil(() -> !Ui.row(UiHelp.findText(inMeet, "乙")).findViewById(R.id.iv_meet_type).isShown(), 5000));
    }
}
