/*
 * Binds each comment of a friend-circle post into an item_comment row: a leading icon, the avatar,
 * the display name, the creation time and the text, with a reply prefix when the comment answers
 * another user.
 */
package dorletec.com.friendcirclemodule.friendcircle.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import dorletec.com.friendcirclemodule.R;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.FormatUtils;
import com.zenvatra.corelib.utils.image.BaseImageOptions;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zenvatra.coreuimodule.base.utils.bean.SingleFriendCircleBean;
import com.dorletec.intelligent.emojimodule.widget.textAndEmj.textview.view.QDQQFaceView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class CommentAdapter extends CommonAdapter<SingleFriendCircleBean.CommentsBean> {

    public CommentAdapter(Context context, List<SingleFriendCircleBean.CommentsBean> datas) {
        super(context, R.layout.item_comment, datas);
    }

    @Override
    protected void convert(ViewHolder holder, SingleFriendCircleBean.CommentsBean bean, int position) {
        ImageView ivMesIcon = holder.getView(R.id.iv_mes_icon);
        // Only position 0 shows the message icon, which marks the top of the comment block; other
        // rows use GONE so the icon takes no space.
        if (position == 0) {
            ivMesIcon.setVisibility(View.VISIBLE);
        } else {
            ivMesIcon.setVisibility(View.GONE);
        }
        ImageView iv = holder.getView(R.id.iv_head_icon);
        String avatar = bean.getAvatar();
        // An empty or null avatar sets the default drawable directly; otherwise the same drawable
        // goes into the loader options along with the built URL.
        if (!TextUtils.isEmpty(avatar)) {
            String imageUrl = BaseImageUtils.getImageUrl(avatar, 1);
            ImageLoaderManager.getInstance().showImage(BaseImageOptions.getCommonOption(iv, imageUrl, CoreLib.isWuYing() ? R.drawable.wyr_blue : R.drawable.znr_default));
        } else {
            iv.setImageResource(CoreLib.isWuYing() ? R.drawable.wyr_blue : R.drawable.znr_default);
        }
        holder.setText(R.id.tv_name, bean.getMemoName());
        long millisecond = bean.getCreateTime();
        String format = FormatUtils.getFormat(millisecond, "yyyy-MM-dd HH:mm:ss");
        holder.setText(R.id.tv_time, format);
        QDQQFaceView tvContent = holder.getView(R.id.tv_content);
        String userId = bean.getReplyUserId();
        // Matching user and reply-user ids show the bare content; otherwise the text is the reply
        // string, the reply name, a colon and the content, e.g. name B and content ok give the
        // reply string followed by B:ok.
        if (bean.getUserId().equals(userId)) {
            tvContent.setText(bean.getContent());
        } else {
            tvContent.setText(mContext.getString(R.string.reply) + bean.getReplyMemoName() + ":" + bean.getContent());
        }
    }
}
