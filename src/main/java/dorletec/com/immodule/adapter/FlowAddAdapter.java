/*
 * Binds each flow item to a row with its name and a checkbox. The checkbox mirrors the item's
 * checked flag, and no click handling is attached here.
 */
package dorletec.com.immodule.adapter;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.bean.FlowAddBean;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class FlowAddAdapter  extends CommonAdapter<FlowAddBean>{

    public FlowAddAdapter(Context context, List<FlowAddBean> datas) {
        super(context, R.layout.item_flow_add, datas);
    }

    @Override
    protected void convert(ViewHolder holder, FlowAddBean flowAddBean, int position) {
        TextView tv_name = holder.getView(R.id.tv_name);
        CheckBox checkBox = holder.getView(R.id.checkBox);
        tv_name.setText(flowAddBean.getName());
        // The checkbox is set on every bind, so a recycled row never keeps the previous item's
        // checked state.
        checkBox.setChecked(flowAddBean.isCheak());
    }
}
