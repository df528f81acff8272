/*
 * Shows friend-circle messages, one row per FriendCircleMsg, through CommonAdapter with the
 * item_friend_comment_message layout. convert fills the sender's name and avatar, then the post
 * preview, then the message time, and finally either a praise icon or the comment text, chosen by
 * the message's contentType. Every view's visibility is set again on each bind, so recycled rows
 * do not keep another message's layout, except when the content type is unknown.
 */
package dorletec.com.friendcirclemodule.friendcircle.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import dorletec.com.friendcirclemodule.R;
import dorletec.com.friendcirclemodule.friendcircle.bean.FriendCircleMsg;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.FormatUtils;
import com.zenvatra.corelib.utils.image.BaseImageOptions;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zenvatra.coreuimodule.base.utils.TextCommon;
import com.dorletec.intelligent.emojimodule.widget.textAndEmj.textview.view.QDQQFaceView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class FriendCommentListAdapter extends CommonAdapter<FriendCircleMsg> {
    public FriendCommentListAdapter(Context context, List<FriendCircleMsg> datas) {
        super(context, R.layout.item_friend_comment_message, datas);
    }

    @Override
    protected void convert(ViewHolder holder, FriendCircleMsg friendCircleMsg, int position) {
        String nickName = friendCircleMsg.getMemoName();
        holder.setText(R.id.tv_nick_name,nickName);
        ImageView imageView = holder.getView(R.id.iv_head_icon);
        String imageUrl = BaseImageUtils.getImageUrl(friendCircleMsg.getAvatar(), 1);
        // The placeholder drawable depends on CoreLib.isWuYing(). The same choice is made for the
        // post preview image below.
        ImageLoaderManager.getInstance().showImage(BaseImageOptions.getCommonOption(imageView, imageUrl, CoreLib.isWuYing()?R.drawable.wyr_blue:R.drawable.znr_default));
        String contentText = friendCircleMsg.getCircleContentText();
        String s = TextCommon.getAndroidText(contentText);
        String contentPic = friendCircleMsg.getCircleContentPic();

        ImageView circleContent = holder.getView(R.id.iv_content);
        QDQQFaceView contentView = holder.getView(R.id.tv_content);
        RelativeLayout linearLayout = holder.getView(R.id.rv_content);
        // A post with pictures hides the text preview and shows only its first image. If
        // getImageIdList yields nothing, the image view stays visible but no new load is started.
        if (!TextUtils.isEmpty(contentPic)) {
            linearLayout.setVisibility(View.GONE);
            circleContent.setVisibility(View.VISIBLE);
            List<String> imageIdList = BaseImageUtils.getImageIdList(contentPic);
            if (imageIdList!=null&&imageIdList.size()>0){
                String imageUrl1 = BaseImageUtils.getImageUrl(imageIdList.get(0), 1);
                ImageLoaderManager.getInstance().showImage(BaseImageOptions.getCommonOption(circleContent, imageUrl1,
                        CoreLib.isWuYing()?R.drawable.wyr_blue:R.drawable.znr_default));
            }
        } else {
            linearLayout.setVisibility(View.VISIBLE);
            circleContent.setVisibility(View.GONE);

            contentView.setText(s);
        }
        String createTime = friendCircleMsg.getCreateTime();
        // createTime is a string holding epoch milliseconds. An empty value clears the time view,
        // and a non-numeric value throws NumberFormatException.
        if (!TextUtils.isEmpty(createTime)){
            String dayFormat = FormatUtils.getDayFormat(CoreLib.getContext().getApplicationContext(),Long.parseLong(createTime));
            holder.setText(R.id.tv_comment_time,dayFormat);
        } else {
            holder.setText(R.id.tv_comment_time,"");
        }

        String content = friendCircleMsg.getContent();
        String text = TextCommon.getAndroidText(content);
        QDQQFaceView commentContent = holder.getView(R.id.tv_comment_content);
        String contentType = friendCircleMsg.getContentType();
        ImageView clapContent = holder.getView(R.id.iv_zan);

        // Maps the string type to a small code: "1" becomes 0 (praise icon) and "2" becomes 1
        // (comment text). Any other value keeps '-', so neither case below runs and both views
        // keep their visibility from the row's previous bind. A null contentType throws
        // NullPointerException in the string switch.
        char c = '-';
        switch (contentType) {
            case "1"://点赞
                c = 0;
                break;
            case "2"://评论
                c = 1;
                break;

        }
        switch (c) {
            case 0:
                commentContent.setVisibility(View.GONE);
                clapContent.setVisibility(View.VISIBLE);
                break;
            case 1:
                commentContent.setVisibility(View.VISIBLE);
                commentContent.setText(text);
                clapContent.setVisibility(View.GONE);
                break;

        }

    }
}
