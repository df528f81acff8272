/*
 * Renders a note message as a card. It has a blue title badge, a detail label that can be
 * localized through the adapter, and text and time parsed from a ChatNoteMessageBean. Tapping the
 * detail label opens the note's link in SimpleWebActivity, with the note title as the page title.
 * If the content fails to parse, the title, content and time texts are not set, but the badge and
 * label styling above still apply.
 */
package dorletec.com.immodule.adapter.chatdelegate;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.adapter.NewChatAdapter;
import dorletec.com.immodule.adapter.chatdelegate.base.CommonMessageDelegate;
import dorletec.com.immodule.adapter.chatdelegate.base.ViewHolder;
import dorletec.com.immodule.bean.ChatMessageBean;
import dorletec.com.immodule.bean.ChatNoteMessageBean;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.utils.FormatUtils;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.corelib.utils.TimeUtils;
import com.zenvatra.coreuimodule.base.web.SimpleWebActivity;

import java.util.List;
import java.util.Map;

public abstract class BaseNoteMessageDelegate extends CommonMessageDelegate{
    protected BaseNoteMessageDelegate(Context context, int type, List<ChatMessageBean> beans,
                                      String mCurrentChatId, BaseAdapter adapter) {
        super(context, type, beans, mCurrentChatId, adapter);
    }

    @Override
    public void convert(final ViewHolder holder, ChatMessageBean chatMessageBean, int position) {
        super.convert(holder, chatMessageBean, position);
        TextView tvNoteType = holder.getView(R.id.tv_note_type);
        TextView tvNoteContent = holder.getView(R.id.tv_note_content);
        TextView tvNoteTime = holder.getView(R.id.tv_note_time);
        TextView tvLookDetail = holder.getView(R.id.tv_look_detail);

        // mutate() gives this view its own copy of the drawable state. Without it, setColor would
        // change the shared drawable for every other view that uses the same resource.
        GradientDrawable background = (GradientDrawable) mContext.getResources().getDrawable(R.drawable.im_chat_work_message_title).mutate();
        background.setColor(ContextCompat.getColor(mContext, R.color.color_blue_background));
        tvNoteType.setBackground(background);
        tvLookDetail.setVisibility(View.VISIBLE);
        // The label text is replaced only when the adapter is a NewChatAdapter, its map is
        // non-null, and the "xiangqing" entry is non-empty; otherwise the label keeps whatever
        // text it already has.
        if (adapter instanceof NewChatAdapter){
            Map<String, String> languageConstantMap = ((NewChatAdapter) adapter).getLanguageConstantMap();
            if (languageConstantMap!=null&&!TextUtils.isEmpty(languageConstantMap.get("xiangqing")))
                tvLookDetail.setText(languageConstantMap.get("xiangqing"));
        }
        final ChatNoteMessageBean noteMessageBean = GsonUtils.parseJsonWithGson(chatMessageBean.getContent(), ChatNoteMessageBean.class);
        if (noteMessageBean != null) {
            tvNoteType.setText(StringUtils.getNoEmptyText(noteMessageBean.getTitle()));
            tvNoteContent.setText(StringUtils.getNoEmptyText(noteMessageBean.getMsgInfo()));
            // A positive numeric time2 wins and is formatted with the pattern "MM-dd HH:mm". When
            // time2 is 0 or negative, the string time is used with its year removed.
            if (noteMessageBean.getTime2() > 0) {
                tvNoteTime.setText(FormatUtils.getFormat(noteMessageBean.getTime2(), "MM-dd HH:mm"));
            } else {
                tvNoteTime.setText(StringUtils.getNoEmptyText(TimeUtils.deleteYear(noteMessageBean.getTime())));
            }

            tvLookDetail.setTextColor(mContext.getResources().getColor(R.color.color_blue_background));
            tvLookDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty expanded URL makes the tap a no-op. Otherwise mContext must be an
                    // Activity for the cast to succeed.
                    String url = CoreLib.getTransferFullUrl(noteMessageBean.getLink(), false);
                    if (TextUtils.isEmpty(url))
                        return;
                    SimpleWebActivity.startActivity((Activity) mContext, url, noteMessageBean.getTitle());
                }
            });

        }
    }
}
