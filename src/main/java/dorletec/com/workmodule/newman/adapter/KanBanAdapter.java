/*
 * Lists ItemBean entries by name in the item_kanban_work layout, colouring the name with
 * global_blue when the bean reports isSaved and with global_text_333 otherwise.
 */
package dorletec.com.workmodule.newman.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import dorletec.com.workmodule.R;

import com.zenvatra.corelib.db.ItemBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class KanBanAdapter extends CommonAdapter<ItemBean>  {
    public KanBanAdapter(Context context, List<ItemBean> datas) {
        super(context, R.layout.item_kanban_work, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ItemBean bean, final int position) {
        TextView tv_kanban_name=holder.getView(R.id.tv_kanban_name);
        // Both colours are set explicitly because a recycled row keeps the last colour applied to
        // it.
        if(bean.isSaved()){
            tv_kanban_name.setTextColor(ContextCompat.getColor(mContext,R.color.global_blue));
        }else{
            tv_kanban_name.setTextColor(ContextCompat.getColor(mContext,R.color.global_text_333));
        }
        tv_kanban_name.setText(bean.getName());
    }
}
