/*
 * Binds a row that sums up a voice or video call. The message content is decoded into a
 * CmeVoipBean and turned into display text with an icon drawable beside it. When the call creator
 * differs from the sender, the portrait is loaded from the creator's avatar and set to open the
 * creator's profile. A missing holder, content, decoded bean or generated text ends binding early,
 * leaving the remaining views as the base binding set them.
 */
package dorletec.com.immodule.adapter.chatdelegate;

import android.content.Context;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.adapter.chatdelegate.base.CommonMessageDelegate;
import dorletec.com.immodule.adapter.chatdelegate.base.ViewHolder;
import dorletec.com.immodule.bean.ChatMessageBean;
import dorletec.com.immodule.meet.viducall.manager.CmeVoipBean;
import dorletec.com.immodule.meet.viducall.manager.CmeVoipHelper;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.ScreenUtils;
import com.zenvatra.corelib.utils.image.BaseImageOptions;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zenvatra.corelib.utils.router.ARouterUtils;

import emoji.MoonUtils;

import java.util.List;

/**
* @Description: 音视频通话
 */
public abstract class BaseVoiceVoipMessageDelegate extends CommonMessageDelegate {

    protected BaseVoiceVoipMessageDelegate(Context context,
                                           int layoutResId,
                                           List<ChatMessageBean> datas,
                                           String convType,
                                           BaseAdapter adapter) {
        super(context, layoutResId, datas, convType, adapter);
    }

    @Override
    public void convert(ViewHolder holder, ChatMessageBean messageBean, int position) {
        super.convert(holder, messageBean, position);
        // This null check runs after super.convert, so it only guards the view lookups below.
        if (null == holder) {
            return;
        }
        //通话文字
        TextView tvTextContent = (TextView) holder.getView(R.id.tv_text_content);
        String content = messageBean.getContent();
        if (TextUtils.isEmpty(content)) {
            return;
        }
        //转化音视频通话的bean
        final CmeVoipBean voipBean = CmeVoipHelper.convertBean(content);
        if (voipBean == null) {
            return;
        }

        //创建者Id与发送方Id
        String creatorId = voipBean.getCreatorId();
        String sendId = messageBean.getSendId();

        String avtarUrl = BaseImageUtils.getImageUrl(voipBean.getCreatorAvatar(), 1);
        //判断是否是创建者自己
        final boolean isMe = TextUtils.equals(creatorId, sendId);
        final String userId = CoreLib.getCurrentUserId();
        //账户Id跟当前发送Id是否一样
        boolean sendIdSelf = TextUtils.equals(userId, sendId);
        String textContent = CmeVoipHelper.convertString(content, sendIdSelf);
        if (TextUtils.isEmpty(textContent)) {
            return;
        }
        // Html.fromHtml collapses raw newlines, so they are turned into line breaks first.
        // toString below then drops any HTML styling, leaving plain text for emoticon replacement.
        textContent = textContent.replace("\n", "<br />");
        Spanned spanned = Html.fromHtml(textContent);
        //处理emoji
        SpannableString text = MoonUtils.replaceEmoticons(mContext, spanned.toString(), 0.6f, 0);
        //给文字加个话筒icon
        if (tvTextContent != null) {
            tvTextContent.setText(text);
            // The icon goes before the text in the left-side text layout and after it in any other
            // layout.
            if (layoutId == R.layout.item_chat_left_text) {
                tvTextContent.setCompoundDrawablesWithIntrinsicBounds(tvTextContent.getContext().getDrawable(R.drawable.chat_phone_voip_voice), null, null, null);
            } else {
                tvTextContent.setCompoundDrawablesWithIntrinsicBounds(null, null, tvTextContent.getContext().getDrawable(R.drawable.chat_phone_voip_voice), null);
            }
            tvTextContent.setCompoundDrawablePadding(ScreenUtils.dip2px(4));
        }

        //头像操作

        ImageView ivPortrait = (ImageView) holder.getView(R.id.sdf_portrait);
        // The portrait is replaced only when a creator id is present and differs from the sender;
        // otherwise it keeps what the base binding set.
        if (ivPortrait != null && voipBean.getCreatorId() != null && !isMe) {
            ImageLoaderManager.getInstance().
                    showImage(BaseImageOptions.getPortraitOptions(ivPortrait,
                            avtarUrl));
            ivPortrait.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouterUtils.getFriendARouter().goFriendInfoActivity(voipBean.getCreatorId());
                }
            });
            ivPortrait.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    // A long press is consumed only in conversation type "5" for direction-1
                    // messages, and the position is reported if a listener is registered. Every
                    // other case returns false so the event passes on.
                    if (TextUtils.equals(convType, "5") && messageBean.getDirect() == 1) {
                        if (BaseVoiceVoipMessageDelegate.this.onContentClickListener != null) {
                            BaseVoiceVoipMessageDelegate.this.onContentClickListener.onLeftPortraitLongClick(position);
                        }
                        return true;
                    }
                    return false;
                }
            });
        }
    }
}
