package dorletec.com.friendcirclemodule;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.dorletec.intelligent.emojimodule.widget.MyChatView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import dorletec.com.friendcirclemodule.friendcircle.FriendCommentListActivity;
import dorletec.com.friendcirclemodule.friendcircle.SingleFriendCircleDetailsActivity;
import dorletec.com.friendmodule.Accounts;
import dorletec.com.immodule.ImService;
import intelligent.dorletec.com.host.Host;
import intelligent.dorletec.com.host.UiHelp;

/** The friend circle (blog list, publishing, post details, likes, comments, notices). */
@RunWith(RobolectricTestRunner.class)
public class CircleJobsTest {

    /**
     * The contacts tab's header opens the blog; a post with text and a picture published from there (the
     * 发送 of its title's right-key menu) shows with its picture in the circle tab's feed on the tab's first visit
     * (the post's event loaded the feed while hidden) with the place picked at 所在位置, and its blog row opens its details.
     */
    @Test
    public void publishWithPictureFromTheContactsHeaderShowsInTheFeed() throws Exception {
        Activity main = Host.signIn("demo1", "123456");
        Activity blog = blog(main);
        blog.findViewById(R.id.iv_title_right).performClick();
        UiHelp.clickListText(blog, blog.getString(R.string.circle_more_send_blob));
        Activity publish = Host.follow(3000);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView pictures = publish.findViewById(R.id.recyclerview);
        assertTrue(UiHelp.showsPicture(pictures, 0)); // the add tile
        UiHelp.tapRow(pictures, 0);
        UiHelp.clickText(UiHelp.latestDialog(), publish.getString(R.string.PersonalInfoModule_photo));
        IntentForResult pick = shadowOf(publish).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadowOf(publish).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
        assertTrue(Host.idleUntil(() -> pictures.getChildCount() == 2 && UiHelp.showsPicture(pictures, 0) && UiHelp.showsPicture(pictures, 1), 3000));
        // 所在位置 picks a place near the phone, which goes with the post; a word searched there lists the places it names
        ImService.phoneAt(34.765, 113.68);
        publish.findViewById(R.id.tv_location).performClick();
        IntentForResult where = shadowOf(publish).getNextStartedActivityForResult();
        Activity places = Host.launch(where.intent);
        RecyclerView near = places.findViewById(R.id.recyclerview);
        assertTrue(Host.idleUntil(() -> Host.texts(near).contains("郑州火车站"), 8000));
        EditText word = places.findViewById(R.id.met_search);
        word.setText("公园");
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(Host.idleUntil(() -> !Host.texts(near).contains("郑州火车站"), 8000));
        assertTrue(Host.texts(near).containsAll(List.of("人民公园", "紫荆山公园")));
        UiHelp.clickText(near, "人民公园");
        shadowOf(publish).receiveResult(where.intent, shadowOf(places).getResultCode(), shadowOf(places).getResultIntent());
        assertEquals("人民公园", ((android.widget.TextView) publish.findViewById(R.id.tv_location)).getText().toString());
        ((EditText) publish.findViewById(R.id.et_usertel)).setText("spring trip");
        UiHelp.clickText(publish.getWindow().getDecorView(), "发送");
        assertTrue(Host.idleUntil(publish::isFinishing, 8000));

        Host.showTab(main, 2);
        View post = feedRow(main, "spring trip");
        assertEquals(1, ((ViewGroup) post.findViewById(R.id.fc_pic)).getChildCount());
        assertTrue(Host.texts(post).toString(), Host.texts(post).contains("人民公园"));

        blog.finish();
        Activity blogAgain = blog(main);
        Host.idleUntil(() -> Host.texts(blogAgain.getWindow().getDecorView()).contains("spring trip"), 5000);
        View row = ((RecyclerView) blogAgain.findViewById(R.id.recyclerView)).getChildAt(1);
        assertTrue(Host.texts(row).contains(blogAgain.getString(R.string.FriendCircleModule_total_image, 1)));
        row.findViewById(R.id.tv_content).performClick();
        Activity details = Host.follow(3000);
        assertTrue(details instanceof SingleFriendCircleDetailsActivity);
        Host.idleUntil(() -> Host.texts(details.getWindow().getDecorView()).contains("spring trip"), 5000);
        assertTrue(Host.texts(details.getWindow().getDecorView()).contains("张三"));
    }

    /**
     * The circle tab shows the user's and a friend's posts. A like from the feed toggles (the popup then offers 取消,
     * and a second tap takes the like back); the friend's like and comment on another phone show the unread banner,
     * which leads through the notices to the user's post, where the friend's comment reads as its bare text under their
     * name and its time, both whole, and a tap on it makes the reply go to them; back on the feed, a pull shows the reply,
     * and a tap on that reply, the user's own, deletes it.
     */
    @Test
    public void feedLikeAndTheBannerToACommentFromTheCircleTab() throws Exception {
        Accounts me = Accounts.register("甲方"), friend = Accounts.register("乙方");
        friend.befriend(me);
        String lunch = post(friend, "lunch"), breakfast = post(me, "breakfast");
        Activity main = ImService.signIn(me.account, Accounts.PASSWORD, services);
        Host.showTab(main, 2);
        feedRow(main, "breakfast");
        assertEquals("赞", togglePopup(main, "lunch", null));
        assertEquals("取消", togglePopup(main, "lunch", "赞"));
        assertEquals(1, Accounts.call("/product/circle/query-circle-content-byid", friend.token, "circleContentId", lunch)
                .getAsJsonObject().getAsJsonArray("praises").size());
        assertEquals("赞", togglePopup(main, "lunch", "取消"));
        assertEquals(0, Accounts.call("/product/circle/query-circle-content-byid", friend.token, "circleContentId", lunch)
                .getAsJsonObject().getAsJsonArray("praises").size());

        Accounts.call("/product/circle/add-circle-praise", friend.token, "circleContentId", breakfast);
        Accounts.call("/product/circle/add-circle-comments", friend.token, "circleContentId", breakfast, "content", "好吃");
        ((RecyclerView) Host.page(main).findViewById(R.id.lv_circle_list)).scrollToPosition(0);
        View[] banner = new View[1];
        assertTrue(Host.idleUntil(() -> (banner[0] = Host.page(main).findViewById(R.id.re_unread)) != null && banner[0].isShown(), 5000));
        banner[0].performClick();
        Activity notices = Host.follow(3000);
        assertTrue(notices instanceof FriendCommentListActivity);
        UiHelp.clickText(notices.getWindow().getDecorView(), "乙方");
        Activity own = Host.follow(3000);
        Host.idleUntil(() -> Host.texts(own.getWindow().getDecorView()).contains("breakfast"), 5000);
        RecyclerView comments = own.findViewById(R.id.rlv_comments);
        assertTrue(Host.texts(own.getWindow().getDecorView()).toString(), Host.idleUntil(() -> Host.texts(comments).contains("好吃"), 5000));
        View comment = comments.getChildAt(0);
        assertTrue(Host.texts(comment).toString(), whole(comment.findViewById(R.id.tv_name)) && whole(comment.findViewById(R.id.tv_time)));
        assertEquals("乙方", ((android.widget.TextView) comment.findViewById(R.id.tv_name)).getText().toString());
        String time = ((android.widget.TextView) comment.findViewById(R.id.tv_time)).getText().toString();
        assertTrue(time, Math.abs(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime() - System.currentTimeMillis()) < 600_000);
        comments.getChildAt(0).performClick();
        MyChatView input = (MyChatView) UiHelp.findVisible(own, R.id.myChatView);
        input.getChatInputEt().setText("thanks");
        input.findViewById(com.dorletec.intelligent.emojimodule.R.id.tv_send).performClick();
        assertTrue(Host.idleUntil(() -> Host.texts(own.getWindow().getDecorView()).contains("thanks"), 5000));
        com.google.gson.JsonObject reply = Accounts.call("/product/circle/query-circle-content-byid", me.token, "circleContentId", breakfast)
                .getAsJsonObject().getAsJsonArray("comments").get(1).getAsJsonObject();
        assertEquals(List.of("thanks", friend.userId), List.of(reply.get("content").getAsString(), reply.get("replyUserId").getAsString()));

        // back on the feed, loaded before the reply, a pull shows it
        Host.leave(own);
        Host.leave(notices);
        String before = Host.texts(feedRow(main, "breakfast")).toString();
        assertFalse(before, before.contains("thanks"));
        RecyclerView feed = Host.page(main).findViewById(R.id.lv_circle_list);
        feed.scrollToPosition(0);
        Host.idleUntil(() -> !feed.canScrollVertically(-1), 2000);
        SwipeRefreshLayout refresh = Host.page(main).findViewById(R.id.swipe_refresh);
        UiHelp.pullDown(feed);
        assertTrue(Host.idleUntil(() -> {
            String shown = Host.texts(feedRow(main, "breakfast")).toString();
            return shown.contains("好吃") && shown.contains("thanks");
        }, 5000));
        assertTrue(Host.idleUntil(() -> !refresh.isRefreshing(), 5000));

        // a tap on the user's own reply deletes it, on the feed and on the server
        ArrayList<View> mine = new ArrayList<>();
        feedRow(main, "breakfast").findViewsWithText(mine, "thanks", View.FIND_VIEWS_WITH_TEXT);
        mine.get(0).performClick();
        assertTrue(Host.idleUntil(() -> !Host.texts(feedRow(main, "breakfast")).toString().contains("thanks"), 5000));
        assertEquals(1, Accounts.call("/product/circle/query-circle-content-byid", me.token, "circleContentId", breakfast)
                .getAsJsonObject().getAsJsonArray("comments").size());
    }

    private static String post(Accounts user, String text) {
        return Accounts.call("/product/circle/add-circle-content", user.token, "type", "1", "text", text)
                .getAsJsonObject().get("cid").getAsString();
    }

    /** The IM socket services the signed-in app runs (likes and comments of others arrive through it). */
    private final List<Service> services = new ArrayList<>();

    @After
    public void stopSocket() {
        ImService.stop(services);
    }

    /** The contacts tab's header entry 博客 opens the blog. */
    private static Activity blog(Activity main) {
        Host.showTab(main, 3);
        UiHelp.clickText(Host.page(main), "博客");
        return Host.follow(3000);
    }

    /** The row of the circle tab's feed showing the text, scrolling down from the top to it as it loads. */
    private static View feedRow(Activity main, String text) {
        RecyclerView feed = Host.page(main).findViewById(R.id.lv_circle_list);
        feed.scrollToPosition(0);
        assertTrue(text + Host.texts(feed), Host.idleUntil(() -> {
            if (UiHelp.findText(feed, text) != null) return true;
            feed.scrollBy(0, 100);
            return false;
        }, 5000));
        View v = UiHelp.findText(feed, text);
        while (v.getParent() != feed) v = (View) v.getParent();
        return v;
    }

    /** Presses the like/comment popup's entry of the feed's post (or only opens it) and returns its like label afterwards. */
    private static String togglePopup(Activity main, String post, String entry) {
        if (entry != null) {
            pressPopup(opener(feedRow(main, post)), entry);
            Host.idleUntil(() -> false, 1500);
        }
        opener(feedRow(main, post)).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        String label = ((android.widget.TextView) popup.getContentView().findViewById(com.common.coreuimodule.R.id.tv_good)).getText().toString();
        popup.dismiss();
        return label;
    }

    private static void pressPopup(View pop, String entry) {
        pop.performClick();
        UiHelp.clickText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), entry);
    }

    /** A post's like / comment opener, the picture that says 评论. */
    private static View opener(View post) {
        ArrayList<View> found = new ArrayList<>();
        post.findViewsWithText(found, "评论", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        for (View v : found) if (v.isShown()) return v;
        throw new AssertionError("no 评论 picture in " + Host.texts(post));
    }

    /** Whether the label shows all its words: none cut to an ellipsis, as wide as they need. */
    private static boolean whole(android.widget.TextView v) {
        return v.isShown() && v.getLayout() != null && v.getLayout().getEllipsisCount(0) == 0
                && v.getWidth() - v.getTotalPaddingLeft() - v.getTotalPaddingRight() >= v.getPaint().measureText(v.getText().toString());
    }

    private static File picture() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "trip.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** A post with a video shows the video's thumbnail, the picture uploaded for it, in the circle tab's feed. */
    @Test
    public void videoPostShowsItsThumbnailInTheFeed() throws Exception {
        Accounts me = Accounts.register("丁方");
        File red = new File(RuntimeEnvironment.getApplication().getCacheDir(), "thumb.png");
        try (FileOutputStream out = new FileOutputStream(red)) {
            Bitmap b = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
            b.eraseColor(0xffff0000);
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        okhttp3.RequestBody body = new okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM)
                .addFormDataPart("file", red.getName(), okhttp3.RequestBody.create(okhttp3.MediaType.parse("image/png"), red)).build();
        String id;
        try (okhttp3.Response answer = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(Host.serverUrl() + "/upload/upload-file.json").post(body).build()).execute()) {
            id = new com.google.gson.JsonParser().parse(answer.body().string()).getAsJsonObject()
                    .getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
        }
        Accounts.call("/product/circle/add-circle-content", me.token, "type", "1", "text", "clip",
                "video", "{\"videoId\":\"" + id + "\",\"videoThumbnailId\":\"" + id + "\"}");
        Activity main = Host.signIn(me.account, Accounts.PASSWORD);
        Host.showTab(main, 2);
        android.widget.ImageView thumb = feedRow(main, "clip").findViewById(R.id.iv_video);
        assertTrue(Host.idleUntil(() -> thumb.isShown() && thumb.getDrawable() instanceof android.graphics.drawable.BitmapDrawable
                && (((android.graphics.drawable.BitmapDrawable) thumb.getDrawable()).getBitmap().getPixel(0, 0)
                & 0xffc0c0c0) == 0xffc00000, 5000));
    }

    /**
     * On a post's details, after a reply to a friend's comment, a comment typed straight into the input goes to the
     * post: it reads as its bare text, not as a reply to that friend.
     */
    @Test
    public void aCommentAfterAReplyGoesToThePost() throws Exception {
        Accounts me = Accounts.register("戊方"), friend = Accounts.register("己方");
        friend.befriend(me);
        String tea = post(me, "tea");
        Accounts.call("/product/circle/add-circle-comments", friend.token, "circleContentId", tea, "content", "好茶");
        Activity blog = blog(Host.signIn(me.account, Accounts.PASSWORD));
        Host.idleUntil(() -> UiHelp.findText(blog.getWindow().getDecorView(), "tea") != null, 5000);
        UiHelp.clickText(blog.getWindow().getDecorView(), "tea");
        Activity details = Host.follow(3000);
        RecyclerView comments = details.findViewById(R.id.rlv_comments);
        assertTrue(Host.idleUntil(() -> UiHelp.findText(comments, "好茶") != null, 5000));
        comments.getChildAt(0).performClick();
        MyChatView input = (MyChatView) UiHelp.findVisible(details, R.id.myChatView);
        input.getChatInputEt().setText("thanks");
        input.findViewById(com.dorletec.intelligent.emojimodule.R.id.tv_send).performClick();
        assertTrue(Host.idleUntil(() -> Host.texts(comments).toString().contains("thanks"), 5000));
        input.getChatInputEt().performClick();
        input.getChatInputEt().setText("more tea");
        input.findViewById(com.dorletec.intelligent.emojimodule.R.id.tv_send).performClick();
        assertTrue(Host.idleUntil(() -> Host.texts(comments).toString().contains("more tea"), 5000));
        assertTrue(Host.texts(comments).toString(), Host.texts(comments).contains("more tea"));
    }
}
