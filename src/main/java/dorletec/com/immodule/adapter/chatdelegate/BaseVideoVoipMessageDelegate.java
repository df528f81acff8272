/*
 * Renders a VoIP video-call record as a text bubble. The content is parsed into a call bean and
 * converted to display text, which depends on whether the current user sent the message. That text
 * is then run through HTML and emoticon processing. A video-call icon goes on the left or right
 * depending on the layout. When the call's creator is not the message sender, the portrait shows
 * the creator's avatar, opens their profile on tap, and reports long presses in conversation type
 * "5".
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

public abstract class BaseVideoVoipMessageDelegate extends CommonMessageDelegate {

    protected BaseVideoVoipMessageDelegate(Context context, int layoutId, List<ChatMessageBean> beans, String convType, BaseAdapter adapter) {
        super(context, layoutId, beans, convType, adapter);
    }

    @Override
    public void convert(ViewHolder holder, ChatMessageBean messageBean, int position) {
        super.convert(holder, messageBean, position);
        // Each early return leaves the row as the parent bound it. This covers a null holder,
        // empty content, a bean that does not parse, and empty display text.
        if (holder == null) {
            return;
        }
        TextView tvTextContent = holder.getView(R.id.tv_text_content);
        String content = messageBean.getContent();
        if (TextUtils.isEmpty(content)) {
            return;
        }
        CmeVoipBean bean = CmeVoipHelper.convertBean(content);
        if (bean == null) {
            return;
        }
        String url = BaseImageUtils.getImageUrl(bean.getCreatorAvatar(), 1);
        // Two different checks are used. isMe compares the call creator with the message sender
        // and controls the portrait handling below. convertString is told whether the current user
        // is the sender.
        boolean isMe = TextUtils.equals(bean.getCreatorId(), messageBean.getSendId());
        content = CmeVoipHelper.convertString(content, TextUtils.equals(CoreLib.getCurrentUserId(), messageBean.getSendId()));
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // Newlines become <br /> so line breaks survive Html.fromHtml. toString then drops any
        // spans, and MoonUtils adds emoticon images back into the plain text.
        Spanned txt = Html.fromHtml(content.replace("\n", "<br />"));
        SpannableString mEMotionTxt_span = MoonUtils.replaceEmoticons(mContext, txt.toString(), 0.6f, 0);
        if (null != tvTextContent) {
            tvTextContent.setText(mEMotionTxt_span);
            // The left text layout gets the rotated icon at the start of the text; every other
            // layout gets the plain icon at the end.
            if (layoutId == R.layout.item_chat_left_text) {
                tvTextContent.setCompoundDrawablesWithIntrinsicBounds(tvTextContent.getContext().getDrawable(R.drawable.chat_phone_voip_video_rotate), null, null, null);
            } else {
                tvTextContent.setCompoundDrawablesWithIntrinsicBounds(null, null, tvTextContent.getContext().getDrawable(R.drawable.chat_phone_voip_video), null);
            }
            tvTextContent.setCompoundDrawablePadding(ScreenUtils.dip2px(4));
        }
        ImageView portrait = holder.getView(R.id.sdf_portrait);
        if (portrait != null) {
            // The avatar and listeners are bound only when the creator id is known and differs
            // from the sender.
            if (bean.getCreatorId() != null && !isMe) {
                ImageLoaderManager.getInstance().showImage(BaseImageOptions.getPortraitOptions(portrait, url));
                portrait.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ARouterUtils.getFriendARouter().goFriendInfoActivity(bean.getCreatorId());
                    }
                });
                portrait.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // The long press is consumed only when the conversation type is "5" and
                        // direct is 1, even if no listener is set. Otherwise it returns false so
                        // the event passes on.
                        if (TextUtils.equals(convType, "5") && messageBean.getDirect() == 1) {
                            if (onContentClickListener != null) {
                                onContentClickListener.onLeftPortraitLongClick(position);
                            }
                            return true;
                        }
                        return false;
                    }
                });
            }
        }
    }
}
