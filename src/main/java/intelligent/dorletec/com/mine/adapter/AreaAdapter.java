/*
 * Binds each AreaBean in a list to one row of a RecyclerView, showing only the area's name in the
 * tv_area text view of the layout passed in.
 */
package intelligent.dorletec.com.mine.adapter;

import android.content.Context;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.utils.bean.AreaBean;

import java.util.List;

public class AreaAdapter extends CommonAdapter<AreaBean> {

    public AreaAdapter(Context context, int layoutId, List<AreaBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, AreaBean area, int position) {
        holder.setText(R.id.tv_area, area.getName());
    }

}
