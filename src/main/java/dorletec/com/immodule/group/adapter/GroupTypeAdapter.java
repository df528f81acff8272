/*
 * Shows group types as a single-choice list in which only the row at selPosition gets the checked
 * icon.
 */
package dorletec.com.immodule.group.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import dorletec.com.immodule.R;

import com.zenvatra.corelib.bean.GroupTypeBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 群类型适配器
 */
public class GroupTypeAdapter extends CommonAdapter<GroupTypeBean> {


    /**
     * -1 leaves every row unchecked.
     */
    private int selPosition = -1;

    /**
     * Callback that takes a row position. It is stored here and set through setOnItemViewListener.
     */
    private onItemViewListener onItemViewListener;

    public void setOnItemViewListener(GroupTypeAdapter.onItemViewListener onItemViewListener) {
        this.onItemViewListener = onItemViewListener;
    }

    public GroupTypeAdapter(Context context, List<GroupTypeBean> datas) {
        super(context, R.layout.item_group_type, datas);
    }

    @Override
    protected void convert(final ViewHolder holder, final GroupTypeBean bean, final int position) {

        TextView name = holder.getView(R.id.tv_name);
        ImageView checked = holder.getView(R.id.iv_check);
        name.setText(bean.getName());
        if (selPosition == position) {
            checked.setImageResource(R.drawable.icon_check_curr);
        } else {
            checked.setImageResource(R.drawable.icon_check);
        }
    }

    public interface onItemViewListener {
        void onItemView(int position);
    }

    public int getSelPosition() {
        return selPosition;
    }

    public void setSelPosition(int selPosition) {
        this.selPosition = selPosition;
        // A full refresh is used because two rows change, the one checked before and the new one.
        // Setting the same position again still rebinds every row.
        notifyDataSetChanged();
    }
}
