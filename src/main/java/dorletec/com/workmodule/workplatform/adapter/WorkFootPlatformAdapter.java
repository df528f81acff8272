/*
 * Binds WorkPanal items into single-text rows using the shared item_work_data layout. It colours
 * the name blue when the item is checked and dark grey otherwise.
 */
package dorletec.com.workmodule.workplatform.adapter;

import android.content.Context;
import android.widget.TextView;

import dorletec.com.workmodule.workplatform.bean.WorkPanal;

import com.common.coreuimodule.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class WorkFootPlatformAdapter extends CommonAdapter<WorkPanal> {
    public WorkFootPlatformAdapter(Context context, List<WorkPanal> datas) {
        // The layout, view id and colours come from the core UI module's R, not from this module.
        super(context, R.layout.item_work_data, datas);
    }

    @Override
    protected void convert(ViewHolder holder, WorkPanal reDataBean, int position) {
        TextView textView = holder.getView(R.id.tv);
        textView.setText(reDataBean.getName());
        // Each bind sets one of the two colours, so a recycled row never keeps the colour of its
        // previous item.
        if(reDataBean.isChecked()){
            textView.setTextColor(mContext.getResources().getColor(R.color.global_blue));
        }else{
            textView.setTextColor(mContext.getResources().getColor(R.color.global_text_333));
        }
    }
}
