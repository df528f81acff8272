/*
 * Binds selectable flow items to rows that show a name, a size string and a checkbox. A tap on the
 * row flips both the item's checked flag and the checkbox, then reports the view and position to
 * the registered listener. The listener should be set before rows can be tapped.
 */
package dorletec.com.immodule.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.bean.FlowAddBean;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class FlowAddNewAdapter extends CommonAdapter<FlowAddBean> {


    public FlowAddNewAdapter(Context context, List<FlowAddBean> datas) {
        super(context, R.layout.item_flow_addnew, datas);
    }

    @Override
    protected void convert(ViewHolder holder, FlowAddBean flowAddBean, int position) {
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_time = holder.getView(R.id.tv_time);
        TextView tv_file_size = holder.getView(R.id.tv_file_size);
        CheckBox checkBox = holder.getView(R.id.checkBox);
        tv_name.setText(flowAddBean.getName());
        // The size value goes into the tv_time view; tv_file_size is looked up but never filled.
        tv_time.setText(flowAddBean.getFilesize());
        checkBox.setChecked(flowAddBean.isCheak());

        // The flag is set from the checkbox's old state before the checkbox flips. For a checked
        // row, both end up false, and the bean and view stay in step.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {

               flowAddBean.setCheak(!checkBox.isChecked());
               checkBox.setChecked(!checkBox.isChecked());

               // The position is the one captured when the row was bound.
               onItemContentClickListener.onItemContentClick(v,position);
           }
       });
    }


    private OnItemContentClickListener onItemContentClickListener;

    public interface OnItemContentClickListener {
        void onItemContentClick(View v, int position);
    }

    public void setOnItemContentClickListener(OnItemContentClickListener onItemContentClickListener) {
        this.onItemContentClickListener = onItemContentClickListener;
    }

}
