/*
 * Renders the group header rows of the all-pictures list, meaning items whose group id is
 * "helloTime", as a label built from the item's send time.
 */
package intelligent.dorletec.com.chat.adapter.delegate;

import android.text.TextUtils;
import android.widget.TextView;

import dorletec.com.immodule.bean.ChatMessageBean;

import com.zenvatra.corelib.utils.FormatUtils;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import intelligent.dorletec.com.R;
import dorletec.com.immodule.utils.ChatUtils;

public class AllPicItemTimeDelegate implements ItemViewDelegate<ChatMessageBean> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_all_pic_and_video;
    }

    @Override
    public boolean isForViewType(ChatMessageBean item, int position) {
        return TextUtils.equals(item.getGroupId(), "helloTime");
    }

    @Override
    public void convert(ViewHolder holder, ChatMessageBean chatMsgBean, int position) {
        TextView tv = holder.getView(R.id.tv_time);
        long time = chatMsgBean.getSendTime();
        // The checks run from narrowest to widest, so a time in this week shows 本周 even though it
        // is also this month. This month shows 这个月, and anything older is formatted with the
        // pattern yyyy/MM.
        if(ChatUtils.isThisWeek(time)){
            tv.setText("本周");
        }else if(ChatUtils.isThisMonth(time)){
            tv.setText("这个月");
        }else{
            tv.setText(FormatUtils.getFormat(time,"yyyy/MM"));
        }
    }
}
