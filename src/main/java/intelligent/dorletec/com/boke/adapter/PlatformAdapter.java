/*
 * Binds a list of platform entries to recycler rows through the single-layout adapter base class,
 * whose convert callback runs for each bound position. Each row gets only its name text from the
 * entry. The caller supplies the row layout and the list, and the fragment that uses this adapter
 * refills that same list and then notifies it.
 */
package intelligent.dorletec.com.boke.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.boke.bean.CityPlatformData;

import java.util.List;

public class PlatformAdapter extends CommonAdapter<CityPlatformData.DataBean> {
    /**
     * 初始化
     *
     * @param context  上下文
     * @param layoutId item布局
     * @param mData    数据源
     */
    public PlatformAdapter(Context context, int layoutId, List<CityPlatformData.DataBean> mData) {
        super(context, layoutId, mData);
    }

    @Override
    protected void convert(ViewHolder holder, CityPlatformData.DataBean data, int position) {
        holder.setText(R.id.tv_name, data.getName());
        ImageView iv_dian = holder.getView(R.id.iv_dian);
    }

}
