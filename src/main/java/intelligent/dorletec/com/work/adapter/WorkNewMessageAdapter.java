/*
 * Fills item_work_new_message rows from MyMessage entries with the title, the content and the
 * creation time. Only the time is transformed before display.
 */
package intelligent.dorletec.com.work.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zenvatra.corelib.utils.FormatUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.work.bean.MyWorkPageBean;

import java.util.List;

public class WorkNewMessageAdapter extends CommonAdapter<MyWorkPageBean.DataBean.MyMessage> {
    public WorkNewMessageAdapter(Context mContext, List<MyWorkPageBean.DataBean.MyMessage> mData) {
        super(mContext, R.layout.item_work_new_message, mData);
    }

    @Override
    protected void convert(ViewHolder holder, MyWorkPageBean.DataBean.MyMessage item, int position) {
        TextView messageTitle = holder.getView(R.id.tv_work_title);
        TextView messageDesc = holder.getView(R.id.tv_work_content);
        TextView messageTime = holder.getView(R.id.tv_work_time);
        TextView messageType = holder.getView(R.id.tv_work_type);

        messageTitle.setText(item.getTitle());
        messageDesc.setText(item.getContent());
        // The raw creation time becomes display text through FormatUtils.getNewChatTime, so any
        // change to the time format belongs there.
        messageTime.setText(FormatUtils.getNewChatTime(item.getCreateTime()));
    }
}
