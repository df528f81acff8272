/*
 * Shows a single-choice list of flow entries by name, with one checkbox per row and the other
 * file-related views of the shared layout hidden. mposition holds the chosen index and starts at
 * -1, so nothing is checked at first. setnotify sets it and redraws every row, and each bind
 * checks only the row whose position equals it. A tap flips the tapped row's checkbox at once and
 * reports the position to the click listener, which must be set before any tap.
 */
package dorletec.com.immodule.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.bean.FlowAddBean;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class fileupdataNewAdapter extends CommonAdapter<FlowAddBean> {
    private final Context context;
    /**
     * Index of the checked row. A value of -1, or any index outside the list, checks no row.
     */
    private int mposition=-1;


    public fileupdataNewAdapter(Context context, List<FlowAddBean> mAddressList) {
        super(context, R.layout.item_flow_addnew, mAddressList);
        this.context=context;
    }

    @Override
    protected void convert(ViewHolder holder, FlowAddBean mAddressBean, final int position) {
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_name2 = holder.getView(R.id.tv_name2);
        CheckBox checkBox2 = holder.getView(R.id.checkBox2);
        TextView tv_time = holder.getView(R.id.tv_time);
        TextView tv_file_type = holder.getView(R.id.tv_file_type);
        TextView tv_ = holder.getView(R.id.tv_);
        ImageView iv_icon = holder.getView(R.id.iv_icon);
        ImageView iv_im2_new = holder.getView(R.id.iv_img2);
        TextView tv_file_size = holder.getView(R.id.tv_file_size);
        CheckBox checkBox = holder.getView(R.id.checkBox);
        ImageView iv_img = holder.getView(R.id.iv_img);

        checkBox.setVisibility(View.GONE);
        tv_file_type.setVisibility(View.GONE);
        iv_icon.setVisibility(View.GONE);
        tv_time.setVisibility(View.GONE);

        tv_name.setVisibility(View.GONE);
        tv_name2.setVisibility(View.VISIBLE);
        checkBox2.setVisibility(View.VISIBLE);

        // The checked state is set both ways on each bind because recycled checkboxes keep their
        // previous state.
        if (mposition==position){
            checkBox2.setChecked(true);
        }else{
            checkBox2.setChecked(false);
        }

        tv_name2.setText(mAddressBean.getName());

        tv_file_size.setVisibility(View.GONE);//文件大小
        iv_img.setVisibility(View.GONE);//文件
        iv_im2_new.setVisibility(View.GONE);//文件夹
        tv_.setVisibility(View.GONE);//虚线

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This toggle changes only the view and is not written to mposition. The next bind
                // redraws from mposition unless the listener calls setnotify.
                checkBox2.setChecked(!checkBox2.isChecked());
                // The listener is not null-checked, so it must be set before rows can be tapped.
                onItemContentClickListener.onItemContentClick(v, position);
            }
        });
    }

    /**
     * Redraws all rows, not just the old and new choice. For example, setnotify(2) after row 0 was
     * chosen rebinds every visible row, leaving only row 2 checked.
     */
    public void setnotify(int i) {
        mposition=i;
        this.notifyDataSetChanged();
    }

    public interface OnItemContentClickListener {

        public void onItemContentClick(View view, int position);
    }

    private OnItemContentClickListener onItemContentClickListener;

    public void setOnItemContentClickListener(OnItemContentClickListener listener) {
        onItemContentClickListener = listener;
    }
}
