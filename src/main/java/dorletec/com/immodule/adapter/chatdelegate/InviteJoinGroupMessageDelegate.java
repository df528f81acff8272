/*
 * Handles message type 16, a group-join invitation. When the JSON content decodes with a non-empty
 * member list, the row shows the invitation text followed by a confirm or confirmed label. The
 * start of that label is a tappable span that opens GroupInventSettingActivity. Otherwise the raw
 * content is shown as plain text and the flag icon is hidden. The span decodes the content again
 * by itself and flashes a highlight for half a second when tapped.
 */
package dorletec.com.immodule.adapter.chatdelegate;

import android.content.Context;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.activity.GroupInventSettingActivity;
import dorletec.com.immodule.adapter.chatdelegate.base.CommonMessageDelegate;
import dorletec.com.immodule.adapter.chatdelegate.base.ViewHolder;
import dorletec.com.immodule.bean.ChatMessageBean;
import dorletec.com.immodule.bean.GroupInviteJoinBean;

import com.zenvatra.corelib.utils.GsonUtils;

import java.util.List;

public class InviteJoinGroupMessageDelegate extends CommonMessageDelegate {

    public InviteJoinGroupMessageDelegate(Context context, int layoutId, List<ChatMessageBean> messageBeans, String convType, BaseAdapter adapter) {
        super(context, layoutId, messageBeans, convType, adapter);
    }

    @Override
    public boolean isForViewType(ChatMessageBean item, int position) {
        return item.getMsgType() == 16;
    }

    @Override
    public void convert(ViewHolder holder, ChatMessageBean messageBean, int position) {
        super.convert(holder, messageBean, position);
        ImageView ivFlag = holder.getView(R.id.iv_flag);
        TextView tvContent = holder.getView(R.id.tv_center_text);
        SpannableStringBuilder builder = new SpannableStringBuilder();

        String content = messageBean.getContent();
        GroupInviteJoinBean groupInviteJoinBean = GsonUtils.parseJsonWithGson(content, GroupInviteJoinBean.class);
        if (groupInviteJoinBean != null && groupInviteJoinBean.getMembers() != null && groupInviteJoinBean.getMembers().size() > 0) {
            ivFlag.setVisibility(View.VISIBLE);
            // Two spaces separate the invitation text from the label, and len marks where the
            // label starts.
            builder.append(groupInviteJoinBean.getContent()).append("  ");
            int len = builder.length();
            // Only the confirm flag picks the label. The span is attached either way, so a
            // confirmed invitation still opens the settings screen.
            if (groupInviteJoinBean.isConfirm())
                builder.append(mContext.getString(R.string.has_confirmed));
            else
                builder.append(mContext.getString(R.string.go_confirm));
            TextClickableSpan clickableSpan = new TextClickableSpan(messageBean);
            // The span covers the first three characters of the label, so setSpan needs the label
            // to be at least three characters long.
            builder.setSpan(clickableSpan, len, len + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            tvContent.setText(builder);
            // LinkMovementMethod is what passes taps on the TextView to the ClickableSpan.
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());

        } else {
            ivFlag.setVisibility(View.GONE);
            tvContent.setText(content);
        }
    }

    private class TextClickableSpan extends ClickableSpan {
        /**
         * Parsed again from the message content in the constructor, separately from the bean used
         * for the label.
         */
        private GroupInviteJoinBean groupInviteJoinBean;
        private ChatMessageBean chatMessageBean;

        TextClickableSpan(ChatMessageBean chatMessageBean) {
            groupInviteJoinBean = GsonUtils.parseJsonWithGson(chatMessageBean.getContent(), GroupInviteJoinBean.class);
            this.chatMessageBean = chatMessageBean;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Removes the default link underline and uses the confirm color instead.
            ds.setUnderlineText(false);
            ds.setColor(ContextCompat.getColor(mContext, R.color.im_chat_message_filter_confirm_color));
        }

        @Override
        public void onClick(final View widget) {
            if (widget instanceof TextView) {
                ((TextView) widget).setHighlightColor(mContext.getResources().getColor(R.color.traslate));

                // A Handler made here uses the looper of the thread handling the click, and it
                // resets the highlight to transparent 500 ms later.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ((TextView) widget).setHighlightColor(mContext.getResources().getColor(android.R.color.transparent));
                    }
                }, 500);

            }
            // Opens the settings screen with the group id, the decoded invitation, and the
            // message's sender and main ids.
            GroupInventSettingActivity.startActivity(mContext, groupInviteJoinBean.getGroup_id(), groupInviteJoinBean, chatMessageBean.getSendId(), chatMessageBean.getMainId());
        }
    }

}
