/*
 * Shows a list of AreaBean entries in a RecyclerView, putting each area's name into the tv_area
 * text view of the given row layout.
 */
package dorletec.com.mapmodule.address.adapter;

import android.content.Context;

import dorletec.com.mapmodule.R;

import com.zenvatra.corelib.bean.AreaBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class AreaAdapter extends CommonAdapter<AreaBean> {
    public AreaAdapter(Context context, int layoutId, List<AreaBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, AreaBean addressBean, int position) {
        // Runs for each bound row; only the bean's name is used, and position is ignored.
        holder.setText(R.id.tv_area, addressBean.getName());
    }
}
