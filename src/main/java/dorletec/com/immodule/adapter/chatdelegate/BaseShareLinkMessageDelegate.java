/*
 * Binds a shared external-link message after the shared CommonMessageDelegate binding. Both image
 * views are resized first. The content JSON is then parsed into a ShareLinkMessageBean to fill the
 * title, leave-word text and source name. Last, the content image and the source logo are loaded
 * through GlideApp.loadGif.
 */
package dorletec.com.immodule.adapter.chatdelegate;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.adapter.NewChatAdapter;
import dorletec.com.immodule.adapter.chatdelegate.base.CommonMessageDelegate;
import dorletec.com.immodule.adapter.chatdelegate.base.ViewHolder;
import dorletec.com.immodule.bean.ChatMessageBean;
import dorletec.com.immodule.bean.ShareLinkMessageBean;

import com.zenvatra.corelib.image.glideloader.GlideApp;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.corelib.utils.image.BaseImageUtils;

import java.util.List;

/**
 * description : 会话消息-外链分享消息基类
 */
public abstract class BaseShareLinkMessageDelegate extends CommonMessageDelegate {
    protected BaseShareLinkMessageDelegate(Context context, int layout, List<ChatMessageBean> datas, String chatType, NewChatAdapter adapter) {
        super(context, layout, datas, chatType, adapter);
    }

    @Override
    public void convert(ViewHolder holder, ChatMessageBean t, int position) {
        super.convert(holder, t, position);
        TextView titleView = holder.getView(R.id.tv_note_content);
        TextView contentView = holder.getView(R.id.tv_note_describe);
        TextView sourceView = holder.getView(R.id.tv_share_source);
        ImageView contentImageView = holder.getView(R.id.iv_img);
        ImageView avatarImageView = holder.getView(R.id.left_iv_img);
        // These sizes are set before the content check, so they apply even when the content is
        // empty or cannot be parsed.
        BaseImageUtils.setScaleViewSize(20, avatarImageView);
        BaseImageUtils.setScaleViewSize(35, contentImageView);

        String content = t.getContent();
        if (!TextUtils.isEmpty(content)) {
            ShareLinkMessageBean linkModel = GsonUtils.parseJsonWithGson(content, ShareLinkMessageBean.class);
            // An unparsable payload returns early, so the texts and images are not updated for
            // this row.
            if (linkModel == null) return;
            titleView.setText(StringUtils.getNoEmptyText(linkModel.getTitle()));
            // The leave-word goes through StringUtils.getNoHtmlStr, not getNoEmptyText like the
            // other two texts.
            contentView.setText(StringUtils.getNoHtmlStr(linkModel.getLeaveWord()));
            sourceView.setText(StringUtils.getNoEmptyText(linkModel.getThirdPartyName()));
            contentImageView.setVisibility(View.VISIBLE);
            // Only the content image gets share_link_img as a fallback drawable; the logo load
            // below passes none.
            GlideApp.loadGif(mContext, linkModel.getImgUrl(), contentImageView, R.drawable.share_link_img);
            GlideApp.loadGif(mContext, linkModel.getThirdLogo(), avatarImageView);
        }
    }
}
