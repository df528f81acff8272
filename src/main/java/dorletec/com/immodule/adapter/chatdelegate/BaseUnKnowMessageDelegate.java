/*
 * Fallback row for messages of type 1001: it reuses the left-side text bubble layout and shows a
 * fixed "unknown message" tip instead of the message content.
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
 * 未知消息的类型的类
 */
public class BaseUnKnowMessageDelegate extends CommonMessageDelegate {

    public BaseUnKnowMessageDelegate(Context context, List<ChatMessageBean> datas, String titleKey, BaseAdapter mAdapter) {
        super(context, R.layout.item_chat_left_text, datas, titleKey, mAdapter);

    }

    @Override
    public boolean isForViewType(ChatMessageBean item, int position) {
        int msgType = item.getMsgType();
        return msgType == 1001;
    }

    @Override
    public void convert(final ViewHolder holder, final ChatMessageBean chatMessageBean, int position) {
        super.convert(holder, chatMessageBean, position);
        TextView textView = (TextView) holder.getView(R.id.tv_text_content);
        // The message content is ignored; every matching row shows the same localized tip.
        textView.setText(mContext.getString(R.string.unkonw_message_tip));
    }
}
