/*
 * Binds each FriendComment to one row, showing the commenter's name and content, or a reply naming
 * two users, in a link-aware text view whose name parts are tappable spans. Every tap goes to one
 * TextClickListener: name spans report a user id, phone, mail and web links are passed through,
 * and a plain tap on the row or a long press on one's own comment reports a delete request. The
 * adapter-wide click flag decides whether a plain tap counts. Span and link handlers clear it so
 * the row listener that follows skips the delete call, and that listener sets it back.
 */
package dorletec.com.friendcirclemodule.widget.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import dorletec.com.friendcirclemodule.R;
import dorletec.com.friendcirclemodule.friendcircle.bean.FriendComment;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.utils.LogUtils;
import com.dorletec.intelligent.emojimodule.widget.textAndEmj.textview.view.QMUILinkTextView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class CommentsAdapter extends CommonAdapter<FriendComment> {


    /**
     * 统一Item点击监听
     */
    private TextClickListener textClickListener;
    //判断点击触发事件
    private boolean click;

    public CommentsAdapter(Context context, List<FriendComment> datas) {
        super(context, R.layout.item_comments, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final FriendComment friendComment, int position) {
        final SpannableStringBuilder spannableStringBuilder;
        final QMUILinkTextView tv_comment = holder.getView(R.id.tv_comment);
        String commentId = friendComment.getId();
        final String circleContentId = friendComment.getCircleContentId();
        final String userId = friendComment.getUserId();
        // A null memo name becomes empty, so memoName.length() below has a value and the
        // plain-comment span then covers no characters.
        final String memoName = friendComment.getMemoName() == null ? "":friendComment.getMemoName();
        String replyMemoName = friendComment.getReplyMemoName();
        String content = friendComment.getContent();
        final String replyUserId = friendComment.getReplyUserId();

        String commentAndReply;

        // The reply wording is used only when a reply target exists and differs from the
        // commenter, so a reply to oneself falls to the plain wording.
        if (!TextUtils.isEmpty(replyUserId) && !replyUserId.equals(userId)) {
            commentAndReply = mContext.getString(R.string.FriendCircleModule_comment_reply,
                    memoName, replyMemoName, content);
            spannableStringBuilder = new SpannableStringBuilder(commentAndReply);
            // i stays 0 when memoName is empty, so the reply-name span then starts at 2.
            int  i = 0;
            if(!TextUtils.isEmpty(memoName)) {
                i = memoName.length();
                spannableStringBuilder.setSpan(new TextClickableSpan(userId, 0), 0, i, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if(!TextUtils.isEmpty(replyMemoName)) {
                // The span starts two characters after the first name, which relies on the
                // formatted reply string placing exactly two characters between the names; e.g.
                // memoName "Ann" (3) and replyMemoName "Bo" give a span over 5..7.
                spannableStringBuilder.setSpan(new TextClickableSpan(replyUserId, 0), i + 2, i + 2 + replyMemoName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else {
            commentAndReply = mContext.getString(R.string.FriendCircleModule_comment, memoName, content);
            spannableStringBuilder = new SpannableStringBuilder(commentAndReply);
            spannableStringBuilder.setSpan(new TextClickableSpan(userId, 0), 0, memoName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Re-arms the shared flag on every bind so that a plain tap on this row reports a delete
        // request.
        click = true;
        // commentId travels in the parameter named circleContentId and circleContentId in the one
        // named circleId, and the listener receives them in that order.
        textOnClick(tv_comment, spannableStringBuilder, commentId,circleContentId, userId);

    }

    private void textOnClick(QMUILinkTextView tv_comment, SpannableStringBuilder spannableStringBuilder,
           final String circleContentId, final String circleId, final String userId) {
        tv_comment.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
        // LinkMovementMethod routes touches to the ClickableSpans; without it the name spans would
        // not react.
        tv_comment.setMovementMethod(LinkMovementMethod.getInstance());
        // Each link handler logs the value, forwards it, and clears click so the row click that
        // may follow the same tap does not report a delete.
        tv_comment.setOnLinkClickListener(new QMUILinkTextView.OnLinkClickListener() {
            @Override
            public void onTelLinkClick(String phoneNumber) {
                LogUtils.i(phoneNumber);
                if (textClickListener != null){
                    textClickListener.onTelLinkClick(phoneNumber);
                }
                click = false;
            }

            @Override
            public void onMailLinkClick(String mailAddress) {
                LogUtils.i( mailAddress);
                if (textClickListener != null){
                    textClickListener.onMailLinkClick(mailAddress);
                }
                click = false;
            }

            @Override
            public void onWebUrlLinkClick(String url) {
                LogUtils.i( url);
                if (textClickListener != null){
                    textClickListener.onWebUrlLinkClick(url);
                }
                click = false;
            }
        });
        tv_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a tap that no span or link handler claimed reaches the listener, and the
                // flag is re-armed either way.
                if (click && textClickListener != null){
                    textClickListener.onCommentDeleteCilcked(tv_comment, circleContentId, circleId, userId);
                }
                click = true;
            }
        });
        //长按删除
        tv_comment.setOnLinkLongClickListener(new QMUILinkTextView.OnLinkLongClickListener() {
            @Override
            public void onLongClick() {
                // A long press reports a delete only for comments whose userId matches CoreLib's
                // current user, and is ignored on anyone else's.
                if(userId.equals(CoreLib.getCurrentUserId()) && textClickListener != null){
                    textClickListener.onCommentDeleteCilcked(tv_comment, circleContentId, circleId, userId);
                }
            }
        });
    }


    /**
     * 监听
     */
    public interface TextClickListener {

        /**
         * Called with the id stored in a name span when that span is tapped.
         */
        void onUserClicked(String userId);

        /**
         * 电话号码点击
         * @param phone
         */
        void onTelLinkClick(String phone);

        /**
         * 邮件点击
         * @param mail
         */
        void onMailLinkClick(String mail);
        /**
         * 网页链接监听
         * @param url
         */
        void onWebUrlLinkClick(String url);

        /**
         * After the view, receives the values convert passed as commentId, circleContentId and
         * userId.
         */
        void onCommentDeleteCilcked(View v, String circleContentId, String circleId, String userId);
    }

    /**
     * Both constructor calls in this file pass type 0, so every span keeps its userId and reports
     * it on tap.
     */
    class TextClickableSpan extends ClickableSpan {
        private int type;           // 0:user click
        private String userId;

        public TextClickableSpan(String userId, int type) {
            this.type = type;
            // For any other type, userId stays null.
            if(type == 0) {
                this.userId = userId;
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(mContext.getResources().getColor(R.color.text_color));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            //解长按抬起后会点击事件
            if (widget instanceof QMUILinkTextView) {
                // Clears the shared flag so the row click listener skips its delete call for this
                // tap, and swaps the pressed-link highlight for the traslate colour.
                click = false;
                ((QMUILinkTextView) widget).setHighlightColor(mContext.getResources().getColor(R.color.traslate));
            }
            if(type == 0) {
                if (textClickListener != null) {
                    textClickListener.onUserClicked(userId);
                }
            }
        }
    }

    /**
     * 设置监听事件
     *
     * @param textClickListener
     */
    public void setTextClickListener(TextClickListener textClickListener) {
        this.textClickListener = textClickListener;
    }

    /**
     * Lets outside code arm or disarm the adapter-wide flag that gates the plain-tap delete
     * request.
     */
    public void setClick(boolean bolean){
        this.click = bolean;
    }
}
