/*
 * Binds each AreaBean to a row of the given layout and shows only its name in tv_area_name; rows
 * set no click handling of their own.
 */
package intelligent.dorletec.com.mine.adapter;

import android.content.Context;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.utils.bean.AreaBean;

import java.util.List;

public class PersonalAreaAdapter extends CommonAdapter<AreaBean> {

    public PersonalAreaAdapter(Context context, int layoutId, List<AreaBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, AreaBean area, int position) {
        holder.setText(R.id.tv_area_name, area.getName());
    }

}
