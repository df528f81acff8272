/*
 * Shows each notification item as a single text row holding the item's app name.
 */
package dorletec.com.friendmodule.adapter;

import android.content.Context;
import android.widget.TextView;

import dorletec.com.friendmodule.R;

import com.zenvatra.corelib.bean.MessageNotifyBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class MessageNotifyAdapter extends CommonAdapter<MessageNotifyBean> {

    public MessageNotifyAdapter(Context context, List<MessageNotifyBean> datas) {
        super(context, R.layout.item_ui_message_notify, datas);
    }

    @Override
    protected void convert(ViewHolder holder, MessageNotifyBean item, int position) {
        TextView text=holder.getView(R.id.tv_content);
        // Only the app name is bound; no click handling is attached here.
        text.setText(item.getAppName());

    }
}
