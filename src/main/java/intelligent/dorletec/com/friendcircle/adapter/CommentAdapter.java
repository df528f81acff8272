/*
 * Binds each comment of a single friend-circle post to a row. A row shows a marker icon on the
 * first row only, the commenter's avatar, memo name and formatted time, and the comment text with
 * emoji rendered as spans. When the comment replies to another user, the text gets a reply label
 * and that user's memo name in front.
 */
package intelligent.dorletec.com.friendcircle.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.FormatUtils;
import com.dorletec.intelligent.emojimodule.emojicon.SmileUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.friendcircle.bean.SingleFriendCircleBean;
import intelligent.dorletec.com.utils.ImageUtils;
import intelligent.dorletec.com.utils.MyImageOptions;

import java.util.List;

public class CommentAdapter extends CommonAdapter<SingleFriendCircleBean.DataBean.CommentsBean> {

    public CommentAdapter(Context context, int layoutId, List<SingleFriendCircleBean.DataBean.CommentsBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, SingleFriendCircleBean.DataBean.CommentsBean commentsBean, int positions) {
        ImageView iv_mes_icon = holder.getView(R.id.iv_mes_icon);
        // Only the first row shows iv_mes_icon, and the else branch is needed because a recycled
        // holder may still have it visible.
        if (positions == 0) {
            iv_mes_icon.setVisibility(View.VISIBLE);
        } else {
            iv_mes_icon.setVisibility(View.GONE);
        }

        ImageView iv_head_icon = holder.getView(R.id.iv_head_icon);
        // An empty avatar sends no image request and shows the default photo.
        if (!TextUtils.isEmpty(commentsBean.getAvatar())) {
            String  avatarUrl = ImageUtils.getImageUrl(commentsBean.getAvatar());
            ImageLoaderManager.getInstance().showImage(
                    MyImageOptions.getCommonOption(iv_head_icon, avatarUrl,
                            R.drawable.icon_chat_default_photo_square));
        } else {
            iv_head_icon.setImageResource(R.drawable.icon_chat_default_photo_square);
        }

        holder.setText(R.id.tv_name, commentsBean.getMemoName());
        // FormatUtils formats createTime with the pattern yyyy-MM-dd HH:mm:ss.
        holder.setText(R.id.tv_time, FormatUtils.getFormat(commentsBean.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));

        TextView textView = holder.getView(R.id.tv_content);
        String replyUserId = commentsBean.getReplyUserId();
        // getUserId must be non-null or equals throws. Equal ids mean the comment is not a reply,
        // so userId 5 with replyUserId 5 shows just the content, while replyUserId 7 puts the
        // label, the replied memo name and a colon before it.
        if (commentsBean.getUserId().equals(replyUserId)) {
            textView.setText(SmileUtils.getSmiledText(mContext, commentsBean.getContent()), TextView.BufferType.SPANNABLE);
        } else {
            String s = "回复" + commentsBean.getReplyMemoName() + ":" + commentsBean.getContent();
            textView.setText(SmileUtils.getSmiledText(mContext, s), TextView.BufferType.SPANNABLE);
        }

    }

}
