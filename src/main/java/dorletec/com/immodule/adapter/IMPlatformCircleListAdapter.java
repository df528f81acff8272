/*
 * Shows a flat list of IMPlatformCircleBean entries. Each row shows the circle name and a checkbox
 * ticked when the entry's state is 1. Taps on the checkbox area are reported by position through
 * an optional listener set after construction. The adapter never toggles state itself, so the tick
 * changes only when the bean's state changes and the row is bound again.
 */
package dorletec.com.immodule.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.bean.IMPlatformCircleBean;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class IMPlatformCircleListAdapter extends CommonAdapter<IMPlatformCircleBean> {
    /**
     * Null until setOnItemViewClickListener is called; checkbox taps made before then are ignored.
     */
    private OnItemViewClickListener onItemViewClickListener;

    public IMPlatformCircleListAdapter(Context context, List<IMPlatformCircleBean> datas) {
        super(context, R.layout.im_item_text_and_check, datas);
    }

    @Override
    protected void convert(ViewHolder holder, IMPlatformCircleBean bean, int position) {
        TextView tvName = holder.getView(R.id.tv_name);
        View rlCheckBox = holder.getView(R.id.rl_checkBox);
        CheckBox cbCheck =holder.getView(R.id.cb_check);
        tvName.setText(bean.getCircleName());
        // Only state 1 shows as checked; any other value leaves the box clear.
        cbCheck.setChecked(bean.getState()==1);
        rlCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemViewClickListener!=null){
                    // Only the row position is sent; the listener looks up and updates the bean in
                    // its own list.
                    onItemViewClickListener.onCheckClick(position);
                }
            }
        });
    }

    public interface OnItemViewClickListener {
        void onCheckClick(int position);
    }

    public void setOnItemViewClickListener(OnItemViewClickListener onItemViewClickListener) {
        this.onItemViewClickListener = onItemViewClickListener;
    }
}
