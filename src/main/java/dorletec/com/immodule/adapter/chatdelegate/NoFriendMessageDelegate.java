/*
 * Handles message type 17, a notice that the other party is not a friend. The content is followed
 * by a localized send-verification label whose text comes from the adapter's language map. That
 * label is a tappable span that opens the add-friend dialog for the message's target. The adapter
 * must be a NewChatAdapter and the context an Activity, since both are cast without checks.
 */
package dorletec.com.immodule.adapter.chatdelegate;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.adapter.NewChatAdapter;
import dorletec.com.immodule.adapter.chatdelegate.base.CommonMessageDelegate;
import dorletec.com.immodule.adapter.chatdelegate.base.ViewHolder;
import dorletec.com.immodule.bean.ChatMessageBean;
import dorletec.com.immodule.widget.IMDialog;

import com.zenvatra.corelib.utils.StringUtils;

import java.util.List;
import java.util.Map;

public class NoFriendMessageDelegate extends CommonMessageDelegate {

    public NoFriendMessageDelegate(Context context, int layoutId, List<ChatMessageBean> messageBeans, String convType, BaseAdapter adapter) {
        super(context, layoutId, messageBeans, convType, adapter);
    }

    @Override
    public boolean isForViewType(ChatMessageBean item, int position) {
        return item.getMsgType() == 17;
    }

    @Override
    public void convert(ViewHolder holder, ChatMessageBean messageBean, int position) {
        super.convert(holder, messageBean, position);
        ImageView ivFlag = holder.getView(R.id.iv_flag);
        // The flag icon is always hidden for this message type.
        ivFlag.setVisibility(View.GONE);
        TextView tvContent = holder.getView(R.id.tv_center_text);
        SpannableStringBuilder builder = new SpannableStringBuilder();

        String content = messageBean.getContent();
        // Empty content clears the text view.
        if (!TextUtils.isEmpty(content)) {
            builder.append(content);
            int len = builder.length();
            Map<String,String> map = ((NewChatAdapter)adapter).getLanguageConstantMap();
            // The label comes from getShowText with the string resource, the key
            // fasongpengyouyanzheng and the adapter's map, and its length sets where the span
            // ends.
            String subContent = StringUtils.getShowText(mContext.getString(R.string.im_send_friend_verify),"fasongpengyouyanzheng",map);
            builder.append(subContent);
            TextClickableSpan clickableSpan = new TextClickableSpan(messageBean);
            // The span runs from the end of the content to the end of the label. For example, 10
            // characters of content and a 6-character label give the range 10 to 16.
            builder.setSpan(clickableSpan, len, len + subContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            tvContent.setText(builder);
            // LinkMovementMethod passes taps on the TextView to the span.
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            tvContent.setText("");
        }
    }

    private class TextClickableSpan extends ClickableSpan {
        /**
         * Kept so the dialog can read the target id when the span is tapped.
         */
        private ChatMessageBean chatMessageBean;

        TextClickableSpan(ChatMessageBean chatMessageBean) {
            this.chatMessageBean = chatMessageBean;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
            // No underline; the tip color marks the label as the action.
            ds.setColor(ContextCompat.getColor(mContext, R.color.im_chat_message_no_friend_tip));
        }

        @Override
        public void onClick(final View widget) {
            if (widget instanceof TextView) {
                ((TextView) widget).setHighlightColor(mContext.getResources().getColor(R.color.traslate));

                // Sets a brief highlight color, reset to transparent after 500 ms on the looper of
                // the thread handling the click.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ((TextView) widget).setHighlightColor(mContext.getResources().getColor(android.R.color.transparent));
                    }
                }, 500);

            }
            // The language map is read again at tap time rather than reusing the one from binding.
            Map<String,String> map = ((NewChatAdapter)adapter).getLanguageConstantMap();
            IMDialog.showSendAddFriendDialog((Activity) mContext, chatMessageBean.getTargetId(),map);
        }
    }
}
