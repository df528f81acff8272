/*
 * Draws the time-group header row in the all-pictures view. It claims exactly the items whose
 * group id equals KEY_PIC_TITLE. It labels each header from the item's send time.
 */
package dorletec.com.immodule.adapter.delegate;

import android.text.TextUtils;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.bean.ChatMessageBean;
import dorletec.com.immodule.utils.ChatUtils;

import com.zenvatra.corelib.utils.FormatUtils;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 查看全部图片中头部布局
 */

public class AllPicItemTimeDelegate implements ItemViewDelegate<ChatMessageBean> {
    /**
     * Marker group id shared with AllPicItemIvDelegate; a message carrying it is treated as a
     * header row and not as a picture.
     */
    public static final String KEY_PIC_TITLE = "helloTime";

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_all_pic_and_video;
    }

    @Override
    public boolean isForViewType(ChatMessageBean item, int position) {
        if (TextUtils.equals(item.getGroupId(), KEY_PIC_TITLE)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void convert(ViewHolder holder, final ChatMessageBean chatMessageBean, int position) {
        TextView tv = (TextView) holder.getView(R.id.tv_time);
        long sendTime = chatMessageBean.getSendTime();
        // Order matters: a time in the current week is also in the current month, so the week test
        // must come first. Anything older is shown as year and month.
        if (ChatUtils.isThisWeek(sendTime)) {
            tv.setText(R.string.im_this_week);
        } else if (ChatUtils.isThisMonth(sendTime)) {
            tv.setText(R.string.im_this_month);
        } else {
            tv.setText(FormatUtils.getFormat(sendTime, "yyyy/MM"));
        }
    }
}
