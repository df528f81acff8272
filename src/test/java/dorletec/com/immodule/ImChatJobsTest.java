package dorletec.com.immodule;

import static org.junit.Assert.*;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.neovisionaries.ws.client.WebSocket;
import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.utils.FileUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

import dorletec.com.friendmodule.Accounts;
import dorletec.com.immodule.activity.ChatPicScanActivity;
import dorletec.com.immodule.activity.FileFavoritesActivity;
import dorletec.com.immodule.activity.SingleChatInfoActivity;
import dorletec.com.immodule.bean.ChatMessageBean;
import dorletec.com.immodule.fragment.ChatFragment;
import intelligent.dorletec.com.host.Host;
import intelligent.dorletec.com.host.UiHelp;

/** Chat and its history, search and forward, between fresh users of the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ImChatJobsTest {
    private final List<Service> services = new ArrayList<>();

    @After
    public void stopServices() {
        ImService.stop(services);
    }

    private Activity signIn(Accounts user) {
        return ImService.signIn(user.account, Accounts.PASSWORD, services);
    }

    /** The contacts tab's friend row opens the friend's profile, whose right key's 发消息 opens the chat. */
    private static Activity chatWith(Activity main, String friend) {
        Host.showTab(main, 3);
        View list = Host.page(main).findViewById(R.id.listView_friend);
        assertTrue(Host.idleUntil(() -> UiHelp.findText(list, "我的好友") != null, 5000));
        UiHelp.clickText(list, "我的好友");
        UiHelp.clickText(list, friend);
        Host.follow(3000).findViewById(R.id.iv_title_right).performClick();
        assertTrue(Host.idleUntil(() -> UiHelp.findText(UiHelp.latestDialog(), "发消息") != null, 5000));
        UiHelp.clickText(UiHelp.latestDialog(), "发消息");
        return Host.follow(5000);
    }

    private static void type(Activity chat, String text) {
        ((EditText) chat.findViewById(com.dorletec.intelligent.emojimodule.R.id.chat_input_et)).setText(text);
        chat.findViewById(com.dorletec.intelligent.emojimodule.R.id.tv_send).performClick();
    }

    // A writes in a group with a new friend; B's conversation list and first tab show it unread; B opens
    // it (titled with the group's name) and it is read: the row and the tab no longer show the count.
    @Test
    public void messageReachesTheMemberUnreadAndIsReadOnceOpened() {
        Accounts a = Accounts.register("甲"), b = Accounts.register("乙");
        a.befriend(b);
        RecyclerView rows = signIn(a).findViewById(R.id.rv_conversation);
        String group = ImService.createGroup(a.userId + "," + b.userId), name = CmeIM.getConversation(group).getSessionName();
        assertTrue(Host.idleUntil(() -> UiHelp.findText(rows, name) != null, 5000));
        UiHelp.clickText(rows, name);
        Activity chat = Host.follow(5000);
        String text = "hello " + System.nanoTime();
        send(chat, text);
        Host.leave(chat);

        Activity main = signIn(b);
        RecyclerView list = main.findViewById(R.id.rv_conversation);
        View tab = ((ViewGroup) main.findViewById(R.id.tabView)).getChildAt(0);
        // the row shows the text after its sender's name and the unread badge "1", and so does the first tab
        assertTrue(Host.idleUntil(() -> Host.texts(list).containsAll(Arrays.asList("甲:" + text, "1")) && Host.texts(tab).contains("1"), 10000));
        assertEquals(1, CmeIM.getUnReadMessageCount(0));
        list.getChildAt(0).performClick();
        Activity opened = Host.follow(5000);
        assertTrue(Host.idleUntil(() -> ImService.contents(opened).contains(text), 5000));
        assertEquals(CmeIM.getConversation(group).getSessionName(), ((TextView) opened.findViewById(R.id.tv_title_center)).getText().toString());
        assertEquals(0, CmeIM.getConversation(group).getUnReadNum());
        assertEquals(0, CmeIM.getUnReadMessageCount(0));
        assertTrue(Host.idleUntil(() -> Host.texts(list).contains("甲:" + text) && !Host.texts(list).contains("1") && !Host.texts(tab).contains("1"), 5000));
    }

    // A friend's texts show as a single-chat row with their count, which opens the chat; a reply with an
    // emoji of the "+" panel's 表情 is sent.
    @Test
    public void aFriendsTextsShowAsASingleChatRowThatOpensTheChat() throws Exception {
        Accounts a = Accounts.register("甲"), b = Accounts.register("乙");
        a.befriend(b);
        Activity main = signIn(a);
        WebSocket other = ImService.phone(b);
        for (String t : Arrays.asList("一", "二", "三")) ImService.send(other, a.userId, t);
        RecyclerView list = main.findViewById(R.id.rv_conversation);
        assertTrue(Host.idleUntil(() -> Host.texts(list).containsAll(Arrays.asList("乙", "三", "3")), 10000));
        UiHelp.clickText(list, "乙");
        Activity chat = Host.follow(5000);
        assertTrue(Host.idleUntil(() -> ImService.contents(chat).containsAll(Arrays.asList("一", "二", "三")), 5000));
        ImService.plus(chat, "表情");
        GridView faces = (GridView) ((ViewGroup) chat.findViewById(com.dorletec.intelligent.emojimodule.R.id.id_emoji_emojicons)).getChildAt(0);
        faces.performItemClick(null, 0, 0);
        String face = ((EditText) chat.findViewById(com.dorletec.intelligent.emojimodule.R.id.chat_input_et)).getText().toString();
        assertTrue(face.startsWith("["));
        chat.findViewById(com.dorletec.intelligent.emojimodule.R.id.tv_send).performClick();
        assertTrue(Host.idleUntil(() -> Accounts.call("/im/api/chatmessage-history.json", b.token, "groupId", a.userId, "content", face)
                .getAsJsonObject().get("list").getAsJsonArray().size() == 1, 5000));
        other.disconnect();
    }

    // A friend's text read in its chat and then recalled (the chat closed) takes nothing off the count: his next
    // text shows the row's badge "1".
    @Test
    public void aRecallOfAReadTextKeepsTheUnreadCount() throws Exception {
        Accounts a = Accounts.register("甲"), b = Accounts.register("乙");
        a.befriend(b);
        RecyclerView list = signIn(a).findViewById(R.id.rv_conversation);
        WebSocket other = ImService.phone(b);
        String read = ImService.send(other, a.userId, "一");
        assertTrue(Host.idleUntil(() -> Host.texts(list).containsAll(Arrays.asList("乙", "一", "1")), 10000));
        UiHelp.clickText(list, "乙");
        Activity chat = Host.follow(5000);
        assertTrue(Host.idleUntil(() -> ImService.contents(chat).contains("一"), 5000));
        Host.leave(chat);
        other.sendText(new JSONObject().put("cmdType", "21").put("dataBody", new JSONObject().put("msg_group_id", read).put("opt_type", "2")).toString());
        assertTrue(Host.idleUntil(() -> CmeIM.getConversation(b.userId).getLastMsg().contains("撤回"), 5000));
        ImService.send(other, a.userId, "二");
        assertTrue(Host.idleUntil(() -> Host.texts(list).containsAll(Arrays.asList("二", "1")), 5000));
        other.disconnect();
    }

    private static ChatFragment chatOf(Activity chat) {
        return (ChatFragment) ((FragmentActivity) chat).getSupportFragmentManager().findFragmentById(R.id.frameLayout);
    }

    /** Types and sends a text; returns the message once the server has it. */
    private static ChatMessageBean send(Activity chat, String text) {
        type(chat, text);
        List<ChatMessageBean> l = chatOf(chat).getMPresenter().getMessageList();
        String id = l.stream().filter(m -> text.equals(m.getContent())).reduce((x, y) -> y).get().getMsgId();
        // the stored copy: the list may be reloaded from the store meanwhile
        assertTrue(Host.idleUntil(() -> CmeIM.getMessage(id).getSendState() == 1 && CmeIM.getMessage(id).getMainId() != null, 10000));
        return CmeIM.getMessage(id);
    }

    private static File file(Activity chat, String name, byte[] bytes) throws Exception {
        File f = new File(chat.getCacheDir(), name);
        Files.write(f.toPath(), bytes);
        return f;
    }

    // A text with an emoji is sent; the "+" panel shows the entries the platform configures; photo and video (its camera entry, the
    // camera screen's result), file (its file entry's local files, the file manager's result) and voice are
    // uploaded and sent; a tap on the photo opens the viewer, on the file downloads and opens it. The
    // downloaded file, forwarded from the saved files (a conversation row's right keys), is sent as that file; a
    // file saved there otherwise is uploaded when forwarded; the saved files' search finds the first by its name. A
    // saved video is forwarded with its own thumbnail, one whose thumbnail can't be made is not forwarded.
    @Test
    public void mediaAreUploadedAndSent() throws Exception {
        Accounts a = Accounts.register("甲"), b = Accounts.register("乙");
        a.befriend(b);
        Activity main = signIn(a);
        Activity chat = chatWith(main, "乙");
        ChatFragment f = chatOf(chat);
        send(chat, "hi[微笑]");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        String pic = file(chat, "p.png", png.toByteArray()).getPath();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowActivity screen = Shadows.shadowOf(chat);
        assertEquals(View.VISIBLE, chat.findViewById(com.dorletec.intelligent.emojimodule.R.id.iv_more).getVisibility());
        View panel = chat.findViewById(com.dorletec.intelligent.emojimodule.R.id.chatMoreViewPager);
        chat.findViewById(com.dorletec.intelligent.emojimodule.R.id.iv_more).performClick();
        assertTrue(Host.idleUntil(() -> Host.texts(panel).containsAll(Arrays.asList("照片", "拍摄", "文件", "名片", "位置", "视频通话", "消息筛选")), 5000));
        ImService.plus(chat, "拍摄");
        screen.receiveResult(screen.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("flag_is_pic", true).putExtra("result_path", pic));
        ImService.plus(chat, "拍摄");
        screen.receiveResult(screen.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("flag_is_pic", false)
                .putExtra("result_path", file(chat, "v.mp4", new byte[2048]).getPath()).putExtra("result_video_first_frame", pic).putExtra("result_video_duration", 3000));
        ImService.plus(chat, "文件");
        UiHelp.clickText(UiHelp.latestDialog(), "本地文件");
        screen.receiveResult(screen.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file(chat, "plan.txt", "plan".getBytes()))));
        // a voice message as the recorder (the microphone, a native MP3 encoder the host lacks) hands it in
        f.getMPresenter().sendVoiceMessage(file(chat, "a.mp3", new byte[1024]).getPath(), 3);
        List<ChatMessageBean> l = f.getMPresenter().getMessageList();
        assertTrue(Host.idleUntil(() -> l.size() == 5 && l.stream().filter(m -> a.userId.equals(m.getSendId())).allMatch(m -> m.getSendState() == 1), 15000));
        List<Integer> types = new ArrayList<>();
        for (ChatMessageBean m : l) {
            types.add(m.getType());
            if (m.getType() >= 2 && m.getType() <= 5) assertTrue(m.getContent(), m.getContent().contains("\"id\":\"") || m.getContent().contains("\"videoId\":\""));
        }
        assertTrue(types.containsAll(Arrays.asList(1, 2, 3, 4, 5)));

        while (Host.nextStarted() != null) ; // the screens the "+" entries started (the next one is the tap's)
        UiHelp.touch(chat, shownRow(chat, m -> m.getType() == 2).findViewById(R.id.rl_content), 50);
        assertEquals(ChatPicScanActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
        UiHelp.touch(chat, shownRow(chat, m -> m.getType() == 5).findViewById(R.id.rl_content), 50);
        Intent[] open = new Intent[1];
        assertTrue(Host.idleUntil(() -> (open[0] = Host.nextStarted()) != null, 10000));
        assertEquals(Intent.ACTION_VIEW, open[0].getAction());
        String fileId = new JSONArray(l.get(types.indexOf(5)).getContent()).getJSONObject(0).getString("id");
        assertEquals("plan", new String(Files.readAllBytes(new File(CmeIM.getMessage2(fileId, "plan.txt").getFilepath()).toPath())));
        // a file saved in the same folder otherwise (not from a chat)
        String local = "notes" + System.nanoTime() + ".pdf";
        Files.write(new File(FileUtils.getFilePathByName(local), local).toPath(), "pdf bytes".getBytes("UTF-8"));
        // two saved videos: a frame of the first makes its thumbnail; the second's frame can't be read
        String clip = "clip" + System.nanoTime() + ".mp4", still = "still" + System.nanoTime() + ".mp4";
        for (String v : new String[]{clip, still}) Files.write(new File(FileUtils.getFilePathByName(v), v).toPath(), new byte[2048]);
        String clipPath = new File(FileUtils.getFilePathByName(clip), clip).getPath();
        ShadowMediaMetadataRetriever.addMetadata(clipPath, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
        ShadowMediaMetadataRetriever.addMetadata(clipPath, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240");
        ShadowMediaMetadataRetriever.addMetadata(clipPath, MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        ShadowMediaMetadataRetriever.addFrame(clipPath, 1000000, Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888));
        Host.showTab(main, 0);
        ImService.rowMenu(main, CmeIM.getConversation(ImService.createGroup(a.userId + "," + b.userId)).getSessionName(), "本机收藏");
        Activity folders = Host.follow(3000);
        UiHelp.clickText(folders.findViewById(R.id.rlv), "文档");
        Activity files = Host.follow(3000);
        ChatMessageBean forwarded = forwardSaved(files, "plan.txt");
        assertEquals(5, forwarded.getType());
        assertEquals(fileId, new JSONArray(forwarded.getContent()).getJSONObject(0).getString("id"));
        // the other is uploaded when forwarded, and sent as the stored file
        String stored = new JSONArray(forwardSaved(files, local).getContent()).getJSONObject(0).getString("id");
        try (InputStream in = new URL(Host.serverUrl() + "/files/" + stored).openStream()) {
            assertEquals("pdf bytes", new String(in.readAllBytes(), "UTF-8"));
        }
        // the saved files' search (its title key, shown): this month's files of the folder whose name holds the word
        View searchKey = UiHelp.findVisible(files, R.id.iv_title_search_right);
        assertNotNull(searchKey);
        UiHelp.touch(files, searchKey, 50);
        assertTrue(Host.idleUntil(() -> files.findViewById(R.id.new_top_search_ll).isShown(), 3000));
        ((EditText) files.findViewById(R.id.new_search_keywords)).setText("plan");
        UiHelp.touch(files, files.findViewById(R.id.new_search_search), 50);
        assertTrue(Host.idleUntil(() -> Host.texts(files.findViewById(R.id.rlv)).contains("plan.txt"), 3000));
        assertFalse(Host.texts(files.findViewById(R.id.rlv)).contains(local));
        // a saved video is forwarded with its own uploaded thumbnail, one without a thumbnail not at all (the failure shows)
        files.finish();
        UiHelp.clickText(folders.findViewById(R.id.rlv), "视频");
        Activity videos = Host.follow(3000);
        JSONObject video = new JSONObject(forwardSaved(videos, clip).getContent());
        try (InputStream in = new URL(Host.serverUrl() + "/files/" + video.getString("videoThumbnailId")).openStream()) {
            assertEquals(0xFF, in.read()); // a JPEG's first byte (the video's bytes are zeros)
        }
        assertThrows(AssertionError.class, () -> forwardSaved(videos, still));
        assertTrue(toasted("上传失败"));
    }

    /** Forwards a file of the saved files' list (its row's menu, 转发); the message the forward screen is opened with. */
    private static ChatMessageBean forwardSaved(Activity files, String name) {
        RecyclerView list = files.findViewById(R.id.rlv);
        View row = null;
        for (int k = 0; row == null && k < list.getAdapter().getItemCount(); k++) { // scrolled down to it
            list.scrollToPosition(k);
            Host.idleUntil(() -> false, 100);
            row = UiHelp.findText(list, name);
        }
        while (row.getParent() != list) row = (View) row.getParent();
        row.findViewById(R.id.tv_img2).performClick();
        UiHelp.clickListText(files, "转发");
        Intent[] next = new Intent[1];
        assertTrue(Host.idleUntil(() -> (next[0] = Host.nextStarted()) != null, 5000));
        return (ChatMessageBean) next[0].getSerializableExtra("key_message_bean");
    }

    // A sent text is found by the chat's history filter (its "+" entry), the friend by the search of the
    // conversation tab; the text is forwarded (the long-press menu's 转发) to a conversation of the list: the friend
    // gets it again, and the contacts tab's 搜索 then lists him under 联系人. The chat title's right key opens the
    // single chat's info, a conversation row's right keys the favorites. The search then finds the text in both
    // chats, a row each named after its chat, which opens it; its title, then its 展开, lists the older third chat
    // holding it too.
    @Test
    public void sentTextIsFoundInHistoryAndSearchAndIsForwarded() throws Exception {
        Accounts a = Accounts.register("甲"), b = Accounts.register("乙"), d = Accounts.register("丙");
        a.befriend(b);
        a.befriend(d);
        Activity main = signIn(a);
        Activity chat = chatWith(main, "乙");
        String word = "apple" + System.nanoTime();
        WebSocket third = ImService.phone(d); // a third chat holding the word, before the others
        ImService.send(third, a.userId, word + " 丙");
        ChatMessageBean sent = send(chat, word + " pie");

        ImService.plus(chat, "消息筛选");
        Activity history = Host.follow(5000);
        ((EditText) history.findViewById(R.id.et_key_word)).setText(word);
        history.findViewById(R.id.tv_confirm).performClick();
        assertTrue(Host.idleUntil(() -> Host.texts(history.findViewById(R.id.recyclerView)).contains(word + " pie"), 5000));

        chat.findViewById(R.id.iv_title_right).performClick();
        Activity info = Host.follow(3000);
        assertTrue(info instanceof SingleChatInfoActivity);
        assertEquals(Arrays.asList("聊天详情", "置顶聊天", "消息免打扰"), Host.texts(info.findViewById(android.R.id.content)));

        // the list asks the server for the new chat's row (its friend flag, which the lists of chats filter on)
        assertTrue(Host.idleUntil(() -> CmeIM.getConversation(b.userId) != null && "1".equals(CmeIM.getConversation(b.userId).getIsYes()), 5000));
        Host.showTab(main, 0);
        main.findViewById(R.id.tv_conv_search).performClick(); // the conversation tab's search: its rows by name
        Activity search = Host.follow(5000);
        ((EditText) search.findViewById(R.id.et_search_im)).setText("乙");
        assertTrue(Host.idleUntil(() -> Host.texts(search.findViewById(R.id.lv_search_group_and_friend)).contains("乙"), 5000));

        forward(chat, sent, "乙");
        assertTrue(Host.idleUntil(() -> Accounts.call("/im/api/chatmessage-history.json", b.token, "groupId", a.userId, "content", word)
                .getAsJsonObject().get("list").getAsJsonArray().size() == 2, 5000));
        assertTrue(Host.idleUntil(() -> DataSupport.where("content = ?", word + " pie").find(ChatMessageBean.class)
                .stream().filter(c -> c.getSendState() == 1).count() == 2, 5000));
        Host.showTab(main, 3); // the contacts tab's 搜索 (its top menu), after the chat's messages
        UiHelp.clickText(Host.page(main), "搜索");
        Activity friends = Host.follow(5000);
        ((EditText) friends.findViewById(R.id.et_search_im)).setText("乙");
        assertTrue(Host.idleUntil(() -> Collections.indexOfSubList(Host.texts(friends.findViewById(R.id.lv_search_group_and_friend)),
                Arrays.asList("联系人", "乙")) >= 0, 5000));
        // to a group of the user's (sent as a group message by the row's circle type): the group holds it
        String group = ImService.createGroup(a.userId + "," + b.userId);
        ImService.rowMenu(main, CmeIM.getConversation(group).getSessionName(), "收藏夹");
        assertTrue(Host.follow(3000) instanceof FileFavoritesActivity);
        forward(chat, sent, CmeIM.getConversation(group).getSessionName());
        assertTrue(Host.idleUntil(() -> Accounts.call("/im/api/chatmessage-history.json", b.token, "groupId", group, "content", word)
                .getAsJsonObject().get("list").getAsJsonArray().size() == 1, 5000));
        // and the copy here is marked sent (else its send timeout would reconnect the socket)
        assertTrue(Host.idleUntil(() -> DataSupport.where("content = ?", word + " pie").find(ChatMessageBean.class)
                .stream().allMatch(c -> c.getSendState() == 1), 5000));
        // back on the conversations tab (each screen above it left), its search for the word held in both chats: a row a
        // chat, the newest first, named after the group and the friend with its count (the friend's newer work message
        // with the word, a move to 甲's desktop, is no chat's and lists no row); a tap opens the group's chat
        Accounts.call("/acnid-project-approve/app/desktop/api/save", b.token, "desktopType", "0", "receiveUserId", a.userId,
                "flowName", "采购流程", "description", word);
        List<Activity> open = new ArrayList<>(CoreLib.activityList);
        for (int k = open.size() - 1; open.get(k) != main; k--) Host.leave(open.get(k));
        Host.showTab(main, 0);
        main.findViewById(R.id.tv_conv_search).performClick();
        Activity records = Host.follow(5000);
        ((EditText) records.findViewById(R.id.et_search_im)).setText(word);
        String name = CmeIM.getConversation(group).getSessionName();
        View found = records.findViewById(R.id.lv_search_group_and_friend);
        List<String> rows = Arrays.asList("聊天记录", "展开", name, "1条与\"" + word + "\"相关的记录", "乙", "2条与\"" + word + "\"相关的记录");
        assertTrue(Host.idleUntil(() -> Collections.indexOfSubList(Host.texts(found), rows) >= 0, 5000));
        third.disconnect();
        UiHelp.clickText(found, "展开"); // the records' title: all three chats
        Activity all = Host.follow(5000);
        assertTrue(Host.idleUntil(() -> Host.texts(all.getWindow().getDecorView()).containsAll(Arrays.asList(name, "乙", "丙")), 5000));
        Host.leave(all);
        UiHelp.clickText(found, name);
        Activity opened = Host.follow(5000);
        assertEquals(name, ((TextView) opened.findViewById(R.id.tv_title_center)).getText().toString());
        assertTrue(Host.idleUntil(() -> ImService.contents(opened).contains(word + " pie"), 5000));
    }

    /** The texts the stand-in holds for this user in a chat (a user or group id) containing the word. */
    private static List<String> held(Accounts user, String chat, String word) {
        List<String> out = new ArrayList<>();
        Accounts.call("/im/api/chatmessage-history.json", user.token, "groupId", chat, "content", word).getAsJsonObject()
                .get("list").getAsJsonArray().forEach(m -> out.add(m.getAsJsonObject().get("content").getAsString()));
        return out;
    }

    // 撤回 on my text, and the friend's 撤回 of theirs from the other phone, redraw the open chat (你撤回了一条消息,
    // "乙"撤回了一条消息); a 删除 after them of the chat's newest message, my text, takes it off my chat only (the friend
    // keeps it), and back on the conversations tab the chat's row shows the message before it. In a group 撤回
    // replaces the message for both.
    @Test
    public void theLongPressMenuRecallsAndDeletesInSingleAndGroupChats() throws Exception {
        Accounts a = Accounts.register("甲"), b = Accounts.register("乙");
        a.befriend(b);
        Activity main = signIn(a);
        Activity chat = chatWith(main, "乙");
        WebSocket phone = ImService.phone(b);
        String his = ImService.send(phone, a.userId, "在吗");
        View list = chat.findViewById(R.id.listView);
        assertTrue(Host.idleUntil(() -> Host.texts(list).contains("在吗"), 5000)); // held before mine, so it stays the first
        send(chat, "甲一");
        send(chat, "甲二");
        assertTrue(Host.idleUntil(() -> Host.texts(list).containsAll(Arrays.asList("在吗", "甲一", "甲二")), 5000));
        longPress(chat, "甲一");
        UiHelp.clickListText(chat, "撤回");
        assertTrue(Host.idleUntil(() -> Host.texts(list).contains("你撤回了一条消息") && !Host.texts(list).contains("甲一"), 5000));
        assertTrue(held(b, a.userId, "甲").contains("\"甲\"撤回了一条消息") && held(b, a.userId, "甲一").isEmpty());
        phone.sendText(new JSONObject().put("cmdType", "21").put("dataBody", new JSONObject().put("msg_group_id", his).put("opt_type", "2")).toString());
        assertTrue(Host.idleUntil(() -> Host.texts(list).contains("\"乙\"撤回了一条消息") && !Host.texts(list).contains("在吗"), 5000));
        phone.disconnect();
        longPress(chat, "甲二");
        UiHelp.clickListText(chat, "删除");
        assertTrue(Host.idleUntil(() -> held(a, b.userId, "甲二").isEmpty() && !Host.texts(list).contains("甲二"), 5000));
        assertEquals(Arrays.asList("甲二"), held(b, a.userId, "甲二"));
        chat.finish();
        Host.home();
        Host.back(); // back on the list, which reloads its rows: the chat's shows my recalled text, the one before
        Host.showTab(main, 0);
        RecyclerView rows = main.findViewById(R.id.rv_conversation);
        assertTrue(Host.idleUntil(() -> Host.texts(rows).contains("你撤回了一条消息") && !Host.texts(rows).contains("甲二")
                && !Host.texts(rows).contains("\"乙\"撤回了一条消息"), 3000));

        String group = ImService.createGroup(a.userId + "," + b.userId);
        UiHelp.clickText(rows, CmeIM.getConversation(group).getSessionName());
        Activity groupChat = Host.follow(5000);
        send(groupChat, "群里一句");
        longPress(groupChat, "群里一句");
        UiHelp.clickListText(groupChat, "撤回");
        View shown = groupChat.findViewById(R.id.listView);
        assertTrue(Host.idleUntil(() -> Host.texts(shown).contains("你撤回了一条消息") && !Host.texts(shown).contains("群里一句"), 5000));
        assertTrue(held(b, group, "撤回").contains("\"甲\"撤回了一条消息") && held(b, group, "群里一句").isEmpty());
    }

    // Rule: the menu offers 撤回 only on my own message of the last two minutes, 转发 on all but voice (3)
    // and cards (8), 复制 on texts (1, 6): the friend's text, my voice message, my text of three minutes ago.
    @Test
    public void theLongPressMenuFollowsTheChatsRules() throws Exception {
        Accounts a = Accounts.register("甲"), b = Accounts.register("乙");
        a.befriend(b);
        Activity chat = chatWith(signIn(a), "乙");
        WebSocket phone = ImService.phone(b);
        ImService.send(phone, a.userId, "在吗");
        send(chat, "早先");
        chatOf(chat).getMPresenter().sendVoiceMessage(file(chat, "a.mp3", new byte[1024]).getPath(), 3);
        List<ChatMessageBean> l = chatOf(chat).getMPresenter().getMessageList();
        assertTrue(Host.idleUntil(() -> l.size() == 3 && l.stream().anyMatch(m -> m.getType() == 3 && m.getSendState() == 1), 10000));
        phone.disconnect();
        assertEquals(Arrays.asList("转发", "删除", "复制"), longPress(chat, "在吗"));
        assertEquals(Arrays.asList("删除", "撤回"), longPress(chat, l.stream().filter(m -> m.getType() == 3).findFirst().get().getContent()));
        l.stream().filter(m -> "早先".equals(m.getContent())).forEach(m -> m.setSendTime(System.currentTimeMillis() - 3 * 60 * 1000)); // sent three minutes ago
        assertEquals(Arrays.asList("转发", "删除", "复制"), longPress(chat, "早先"));
    }

    // The friend wrote while I was signed in on my other phone only; signed in here, the chat opened from its
    // row shows the messages the server holds (this phone's store had none of them), the older page after a pull.
    @Test
    public void aChatOpenedOnASecondPhoneShowsTheMessagesTheServerHolds() throws Exception {
        Accounts a = Accounts.register("甲"), b = Accounts.register("乙");
        a.befriend(b);
        List<String> got = new CopyOnWriteArrayList<>();
        WebSocket mine = ImService.phone(a, got);
        WebSocket phone = ImService.phone(b);
        for (int k = 1; k <= 21; k++) ImService.send(phone, a.userId, "第" + k + "句");
        assertTrue(Host.idleUntil(() -> got.toString().contains("第21句"), 5000)); // they reached the other phone
        mine.disconnect();
        phone.disconnect();
        RecyclerView rows = signIn(a).findViewById(R.id.rv_conversation);
        assertTrue(Host.idleUntil(() -> Host.texts(rows).containsAll(Arrays.asList("乙", "第21句")), 10000));
        UiHelp.clickText(rows, "乙");
        View list = Host.follow(5000).findViewById(R.id.listView);
        assertTrue(Host.idleUntil(() -> Host.texts(list).containsAll(Arrays.asList("第20句", "第21句")), 10000));
        for (int k = 0; k < 20; k++) ((ListView) list).scrollListBy(-list.getHeight()); // up to its top: the page before
        assertTrue(Host.idleUntil(() -> Host.texts(list).contains("第1句"), 10000));
    }

    /** Forwards the message (its long-press menu's 转发) to the target row of this name; the confirm names both. */
    private static void forward(Activity chat, ChatMessageBean sent, String name) {
        messageMenu(chat, sent, "转发");
        RecyclerView targets = Host.follow(5000).findViewById(R.id.recyclerView);
        assertEquals("转发", ((TextView) targets.getRootView().findViewById(R.id.tv_title_center)).getText().toString());
        assertTrue(Host.idleUntil(() -> Host.texts(targets).contains(name), 5000));
        for (int k = 0; k < targets.getChildCount(); k++) if (Host.texts(targets.getChildAt(k)).contains(name)) targets.getChildAt(k).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(Host.texts(confirm.getWindow().getDecorView()).containsAll(Arrays.asList(name, sent.getContent())));
        confirm.findViewById(R.id.tv_sure).performClick();
    }

    /** A finger holds the message's text in the chat until its menu opens, then taps the entry. */
    private static void messageMenu(Activity chat, ChatMessageBean message, String entry) {
        longPress(chat, message.getContent());
        UiHelp.clickListText(chat, entry);
    }

    /** The list's shown row of the (last) message that fits, the list scrolled to it as a finger would. */
    private static View shownRow(Activity chat, Predicate<ChatMessageBean> which) {
        return UiHelp.shownRow(chat.findViewById(R.id.listView), ChatMessageBean.class, which);
    }

    /** Long-presses the message of this content as a finger does (the chat keeps the touch point for its menu); returns the menu's entries. */
    private static List<String> longPress(Activity chat, String content) {
        UiHelp.touch(chat, shownRow(chat, m -> content.equals(m.getContent())).findViewById(R.id.rl_content), ViewConfiguration.getLongPressTimeout() + 300);
        return Host.texts(UiHelp.latestDialog());
    }

    // A work card the friend sends (a 交付物 card, 78) shows in the chat; its key 转发 opens the forward screen with
    // the card, its key 删除 takes the row off the chat.
    @Test
    public void aWorkCardsKeysForwardAndDeleteIt() throws Exception {
        Accounts a = Accounts.register("甲"), b = Accounts.register("乙");
        a.befriend(b);
        Activity chat = chatWith(signIn(a), "乙");
        WebSocket phone = ImService.phone(b);
        String app = "交付物" + System.nanoTime();
        phone.sendText(new JSONObject().put("cmdType", "3").put("dataBody", new JSONObject().put("receive_id", a.userId)
                .put("msg_id", "card" + System.nanoTime()).put("content_type", "78")
                .put("content", new JSONObject().put("userName", "乙").put("appName", app).put("contentId", "c1").toString())).toString());
        View list = chat.findViewById(R.id.listView);
        UiHelp.touch(chat, shownRow(chat, m -> m.getType() == 78).findViewById(R.id.iv_forward), 50);
        phone.disconnect();
        Activity forward = Host.follow(5000);
        assertEquals("转发", ((TextView) forward.findViewById(R.id.tv_title_center)).getText().toString());
        assertEquals(78, ((ChatMessageBean) forward.getIntent().getSerializableExtra("key_message_bean")).getType());
        Host.leave(forward);
        assertTrue(Host.texts(list).stream().anyMatch(t -> t.contains(app)));
        UiHelp.touch(chat, shownRow(chat, m -> m.getType() == 78).findViewById(R.id.iv_delete), 50);
        assertTrue(Host.idleUntil(() -> Host.texts(list).stream().noneMatch(t -> t.contains(app)), 5000));
    }

    // In a group, a member mentioned by a long press on their portrait and then cut from the input with the words
    // before (a selection deleted) is not sent as mentioned: the words left go as plain text.
    @Test
    public void aMentionCutFromTheInputIsNotSent() throws Exception {
        Accounts a = Accounts.register("甲"), b = Accounts.register("乙");
        a.befriend(b);
        RecyclerView rows = signIn(a).findViewById(R.id.rv_conversation);
        String group = ImService.createGroup(a.userId + "," + b.userId), name = CmeIM.getConversation(group).getSessionName();
        assertTrue(Host.idleUntil(() -> UiHelp.findText(rows, name) != null, 5000));
        UiHelp.clickText(rows, name);
        Activity chat = Host.follow(5000);
        WebSocket phone = ImService.phone(b);
        ImService.send(phone, "5", "group_id", group, "早");
        EditText input = chat.findViewById(com.dorletec.intelligent.emojimodule.R.id.chat_input_et);
        input.setText("see you at ten ");
        input.setSelection(input.length());
        shownRow(chat, m -> "早".equals(m.getContent())).findViewById(R.id.sdf_portrait).performLongClick();
        phone.disconnect();
        assertTrue(input.getText().toString(), input.getText().toString().startsWith("see you at ten @乙"));
        input.getText().delete(11, input.length());
        chat.findViewById(com.dorletec.intelligent.emojimodule.R.id.tv_send).performClick();
        assertTrue(Host.idleUntil(() -> ImService.contents(chat).contains("see you at "), 5000));
    }

    // A saved file renamed (its row's menu, 重命名) with its name cleared keeps its name.
    @Test
    public void aSavedFileRenamedToNothingKeepsItsName() throws Exception {
        Accounts a = Accounts.register("甲"), b = Accounts.register("乙");
        a.befriend(b);
        Activity main = signIn(a);
        String local = "notes" + System.nanoTime() + ".pdf";
        File saved = new File(FileUtils.getFilePathByName(local), local);
        Files.write(saved.toPath(), "pdf bytes".getBytes("UTF-8"));
        ImService.rowMenu(main, CmeIM.getConversation(ImService.createGroup(a.userId + "," + b.userId)).getSessionName(), "本机收藏");
        Activity folders = Host.follow(3000);
        UiHelp.clickText(folders.findViewById(R.id.rlv), "文档");
        Activity files = Host.follow(3000);
        assertTrue(Host.idleUntil(() -> UiHelp.findText(files.findViewById(R.id.rlv), local) != null, 3000));
        View row = UiHelp.findText(files.findViewById(R.id.rlv), local);
        while (row.getParent() != files.findViewById(R.id.rlv)) row = (View) row.getParent();
        row.findViewById(R.id.tv_img2).performClick();
        UiHelp.clickListText(files, "重命名");
        Activity rename = Host.follow(3000);
        ((EditText) rename.findViewById(R.id.et_content)).setText("");
        rename.findViewById(R.id.iv_title_right).performClick();
        UiHelp.clickListText(rename, "确定");
        assertTrue(rename.isFinishing());
        ShadowActivity screen = Shadows.shadowOf(files);
        screen.receiveResult(screen.getNextStartedActivityForResult().intent, Shadows.shadowOf(rename).getResultCode(), Shadows.shadowOf(rename).getResultIntent());
        assertTrue(saved.exists());
    }

    // Cards the friend sends show what they carry, also without their optional parts: a login approval (95) that
    // names no title colour, a business card (8) whose mobile ends with its separator (one number).
    @Test
    public void cardsWithoutTheirOptionalPartsShowInTheChat() throws Exception {
        Accounts a = Accounts.register("甲"), b = Accounts.register("乙");
        a.befriend(b);
        Activity chat = chatWith(signIn(a), "乙");
        WebSocket phone = ImService.phone(b);
        ImService.send(phone, "3", "receive_id", a.userId, "95", new JSONObject().put("title", "登录确认").put("accountNum", "yi").toString());
        ImService.send(phone, "3", "receive_id", a.userId, "8", new JSONObject().put("userName", "乙").put("mobile", "13800000000，").toString());
        TextView login = shownRow(chat, m -> m.getType() == 95).findViewById(R.id.tv_note_type);
        TextView mobile = shownRow(chat, m -> m.getType() == 8).findViewById(R.id.card_message_phone_tv);
        phone.disconnect();
        assertEquals("登录确认", login.getText().toString());
        assertEquals("13800000000", mobile.getText().toString());
    }

    // The friend's text with angle brackets and an entity shows as written in the chat and on its
    // conversation row; the friend's video, its length sent with a fraction of a second, shows that length.
    @Test
    public void aFriendsTextAndVideoShowAsSent() throws Exception {
        Accounts a = Accounts.register("甲"), b = Accounts.register("乙");
        a.befriend(b);
        Activity main = signIn(a);
        WebSocket phone = ImService.phone(b);
        String text = "x<y>z&lt;";
        ImService.send(phone, a.userId, text);
        RecyclerView rows = main.findViewById(R.id.rv_conversation);
        assertTrue(Host.idleUntil(() -> Host.texts(rows).containsAll(Arrays.asList("乙", text)), 10000));
        UiHelp.clickText(rows, "乙");
        Activity chat = Host.follow(5000);
        assertTrue(Host.idleUntil(() -> Host.texts(chat.findViewById(R.id.listView)).contains(text), 5000));
        ImService.send(phone, "3", "receive_id", a.userId, "4", new JSONObject().put("videoId", "v1")
                .put("videoThumbnailId", "t1").put("videoDuration", "2.5").put("width", 60).put("height", 40).toString());
        phone.disconnect();
        View row = shownRow(chat, m -> m.getType() == 4);
        assertEquals("00:02", ((TextView) row.findViewById(R.id.tv_video_duration)).getText().toString());
    }

    // A press on the voice key that the system cancels ends its recording there: a minute later it shows
    // no 录音时间太短 of its own.
    @Test
    public void aCancelledVoicePressEndsThere() throws Exception {
        Accounts a = Accounts.register("甲"), b = Accounts.register("乙");
        a.befriend(b);
        Activity chat = chatWith(signIn(a), "乙");
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        chat.findViewById(com.dorletec.intelligent.emojimodule.R.id.btn_set_mode_voice).performClick();
        View press = chat.findViewById(com.dorletec.intelligent.emojimodule.R.id.tv_recording);
        assertTrue(Host.idleUntil(() -> press.getVisibility() == View.VISIBLE, 5000));
        press.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        press.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_CANCEL, 10, 10, 0));
        assertTrue(Host.idleUntil(() -> toasted("录音时间太短"), 5000));
        ShadowToast.reset();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertFalse(toasted("录音时间太短"));
    }

    private static boolean toasted(String text) {
        return ShadowToast.getLatestToast() != null && Host.texts(ShadowToast.getLatestToast().getView()).contains(text);
    }
}
