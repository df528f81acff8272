/*
 * Fallback delegate that shows any message as a left-side text bubble containing a fixed
 * unknown-message string, whatever the content. isForViewType returns false for every item, so the
 * type check never claims a message for this delegate.
 */
package dorletec.com.immodule.adapter.chatdelegate;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.adapter.chatdelegate.base.CommonMessageDelegate;
import dorletec.com.immodule.adapter.chatdelegate.base.ViewHolder;
import dorletec.com.immodule.bean.ChatMessageBean;

import java.util.List;

/**
 * @Description: 默认显示并未解析的视图
 */
public class BaseDefaultMessageDelegate extends CommonMessageDelegate {

    /**
     * The layout is fixed to the left text item. Unlike the other delegates, this one accepts any
     * BaseAdapter.
     */
    public BaseDefaultMessageDelegate(Context context, List<ChatMessageBean> messageList, String conversationId, BaseAdapter newChatAdapter) {
        super(context, R.layout.item_chat_left_text, messageList, conversationId, newChatAdapter);
    }

    @Override
    public void convert( ViewHolder holder, ChatMessageBean messageBean, final int position) {
        super.convert(holder, messageBean, position);
        TextView tv_text_content = holder.getView(R.id.tv_text_content);
        // The message content is ignored; the same resource string is shown for every message.
        tv_text_content.setText(mContext.getString(R.string.unkonw_message_tip));
    }

    @Override
    public boolean isForViewType(ChatMessageBean item, int position) {
        return false;
    }
}
