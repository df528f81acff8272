/*
 * Binds floor rows from BaseFrameBean items into item_im_conv_floor, each showing the bean's name
 * and an unread badge. A long press is passed to the registered onItemLongContentClick with the
 * pressed view and row position. The listener is read at press time, so it can be set after the
 * rows are bound.
 */
package dorletec.com.immodule.group.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import dorletec.com.immodule.R;

import com.zenvatra.corelib.bean.BaseFrameBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * Floors (conversation groups) above the conversation list: name and unread count; a long press
 * on a floor is reported with its position.
 */
public class NewConvFloorAdapter extends CommonAdapter<BaseFrameBean> {
    /**
     * Null means long presses are consumed without any report.
     */
    private onItemLongContentClick onItemLongContentClick;

    public NewConvFloorAdapter(Context context, List<BaseFrameBean> datas) {
        super(context, R.layout.item_im_conv_floor, datas);
    }

    public void setOnItemLongContentClick(onItemLongContentClick listener) {
        this.onItemLongContentClick = listener;
    }

    @Override
    protected void convert(ViewHolder holder, BaseFrameBean bean, final int position) {
        TextView name = holder.getView(R.id.tv_floor_name);
        TextView unread = holder.getView(R.id.tv_floor_unread);
        name.setText(bean.getName());
        // A count above zero shows the badge, e.g. 3 shows "3"; 0 or less hides it, though its
        // text is still set.
        unread.setVisibility(bean.getUnReadNum() > 0 ? View.VISIBLE : View.GONE);
        unread.setText(String.valueOf(bean.getUnReadNum()));
        holder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemLongContentClick != null) {
                    onItemLongContentClick.onLongContentClick(v, position);
                }
                // Returning true consumes the long press even with no listener, so no ordinary
                // click follows it.
                return true;
            }
        });
    }

    public interface onItemLongContentClick {
        void onLongContentClick(View view, int position);
    }
}
