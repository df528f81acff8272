package dorletec.com.friendcirclemodule;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.dorletec.intelligent.emojimodule.widget.MyChatView;
import com.zenvatra.corelib.utils.router.ARouterUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.File;
import java.io.FileOutputStream;

import dorletec.com.friendcirclemodule.friendcircle.FriendCommentListActivity;
import dorletec.com.friendcirclemodule.friendcircle.SingleFriendCircleDetailsActivity;
import dorletec.com.friendcirclemodule.friendcircle.fragment.CloudFriendCircleFragment;
import intelligent.dorletec.com.host.Host;
import intelligent.dorletec.com.host.UiHelp;

/** J22: the friend circle (blog list, publishing, post details, likes, comments, notices). */
@RunWith(RobolectricTestRunner.class)
public class CircleJobsTest {

    /** From the blog route (the contacts header's entry): publish text with a picture, see it listed, open it. */
    @Test
    public void publishWithPictureFromTheBlogEntry() throws Exception {
        Activity main = Host.signIn("demo1", "123456");
        ARouterUtils.getFriendCircleARouterUtils().goBlogActivity();
        Activity blog = Host.follow(3000);
        blog.findViewById(R.id.iv_title_right).performClick();
        UiHelp.clickListText(blog, blog.getString(R.string.circle_more_send_blob));
        Activity publish = Host.follow(3000);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView pictures = publish.findViewById(R.id.recyclerview);
        UiHelp.tapRow(pictures, 0);
        UiHelp.clickText(UiHelp.latestDialog(), publish.getString(R.string.PersonalInfoModule_photo));
        IntentForResult pick = shadowOf(publish).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadowOf(publish).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
        Host.idleUntil(() -> pictures.getAdapter().getItemCount() == 2, 3000);
        ((EditText) publish.findViewById(R.id.et_usertel)).setText("spring trip");
        publish.findViewById(R.id.tv_title_right).performClick();
        assertTrue(Host.idleUntil(publish::isFinishing, 8000));

        blog.finish();
        Activity blogAgain = Host.launch(new Intent(main, blog.getClass()));
        Host.idleUntil(() -> Host.texts(blogAgain.getWindow().getDecorView()).contains("spring trip"), 5000);
        RecyclerView list = blogAgain.findViewById(R.id.recyclerView);
        View row = list.getChildAt(1);
        assertTrue(Host.texts(row).contains(blogAgain.getString(R.string.FriendCircleModule_total_image, 1)));
        row.findViewById(R.id.tv_content).performClick();
        Activity details = Host.follow(3000);
        assertTrue(details instanceof SingleFriendCircleDetailsActivity);
        Host.idleUntil(() -> Host.texts(details.getWindow().getDecorView()).contains("spring trip"), 5000);
        assertTrue(Host.texts(details.getWindow().getDecorView()).contains("张三"));
    }

    /**
     * The circle tab loads the friends' feed. A like toggles (the popup offers cancel once liked, and
     * the second tap takes it back); a comment shows under the post; the author finds the like and the
     * comment in the notices, and a tap on that comment makes the next one a reply to its writer.
     */
    @Test
    public void likeTogglesAndCommentsReachTheAuthor() throws Exception {
        Host.signIn("demo2", "123456");
        String id = UiHelp.post("/product/circle/add-circle-content", "type=1&text=lunch").getString("cid");
        Activity main = Host.signIn("demo1", "123456");
        Host.showTab(main, 2);
        CloudFriendCircleFragment circle = null;
        for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof CloudFriendCircleFragment) circle = (CloudFriendCircleFragment) f;
        }
        CloudFriendCircleFragment tab = circle;
        assertTrue(Host.idleUntil(() -> !tab.getList().isEmpty() && id.equals(tab.getList().get(0).getId()), 5000));
        Activity details = Host.launch(new Intent(main, SingleFriendCircleDetailsActivity.class)
                .putExtra("friend_circle_id", id));
        Host.idleUntil(() -> Host.texts(details.getWindow().getDecorView()).contains("lunch"), 5000);
        assertEquals("赞", togglePopup(details, null));
        assertEquals("取消", togglePopup(details, com.common.coreuimodule.R.id.ll_zan));
        assertEquals("赞", togglePopup(details, com.common.coreuimodule.R.id.ll_zan));
        assertEquals(0, UiHelp.post("/product/circle/query-circle-content-byid", "circleContentId=" + id)
                .getJSONArray("praises").length());
        togglePopup(details, com.common.coreuimodule.R.id.ll_zan);
        pressPopup(details, com.common.coreuimodule.R.id.ll_pl);
        Host.idleUntil(() -> false, 300);
        MyChatView input = (MyChatView) UiHelp.findVisible(details, R.id.myChatView);
        input.getChatInputEt().setText("looks good");
        input.findViewById(com.dorletec.intelligent.emojimodule.R.id.tv_send).performClick();
        Host.idleUntil(() -> Host.texts(details.getWindow().getDecorView()).contains("looks good"), 5000);
        assertTrue(Host.texts(details.getWindow().getDecorView()).contains("looks good"));

        Activity author = Host.signIn("demo2", "123456");
        Activity notices = Host.launch(new Intent(author, FriendCommentListActivity.class));
        Host.idleUntil(() -> Host.texts(notices.getWindow().getDecorView()).contains("looks good"), 5000);
        java.util.List<String> texts = Host.texts(notices.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("looks good") && texts.contains("张三"));

        Activity own = Host.launch(new Intent(author, SingleFriendCircleDetailsActivity.class).putExtra("friend_circle_id", id));
        RecyclerView comments = own.findViewById(R.id.rlv_comments);
        Host.idleUntil(() -> comments.getChildCount() == 1, 5000);
        comments.getChildAt(0).performClick();
        MyChatView reply = (MyChatView) UiHelp.findVisible(own, R.id.myChatView);
        reply.getChatInputEt().setText("thanks");
        reply.findViewById(com.dorletec.intelligent.emojimodule.R.id.tv_send).performClick();
        assertTrue(Host.idleUntil(() -> Host.texts(own.getWindow().getDecorView()).contains("thanks"), 5000));
        assertEquals("10001", UiHelp.post("/product/circle/query-circle-content-byid", "circleContentId=" + id)
                .getJSONArray("comments").getJSONObject(1).getString("replyUserId"));
    }

    /** Presses the like/comment popup's entry (or only opens it) and returns its like label afterwards. */
    private static String togglePopup(Activity details, Integer entry) {
        if (entry != null) {
            pressPopup(details, entry);
            Host.idleUntil(() -> false, 1500);
        }
        details.findViewById(R.id.iv_pop).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        String label = ((android.widget.TextView) popup.getContentView().findViewById(com.common.coreuimodule.R.id.tv_good)).getText().toString();
        popup.dismiss();
        return label;
    }

    private static void pressPopup(Activity details, int entry) {
        details.findViewById(R.id.iv_pop).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(entry).performClick();
    }

    private static File picture() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "trip.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
