/*
 * Renders a platform's child entries as rows, writing each child's name into the row's text view.
 * The base adapter calls convert for each bound position. It is typed on the nested child bean,
 * the same type the fragments pass to the details screen under the "data" extra.
 */
package intelligent.dorletec.com.boke.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.boke.bean.CityPlatformData;

import java.util.List;

public class PlatformDetailsAdapter extends CommonAdapter<CityPlatformData.DataBean.ChildBean> {
    /**
     * 初始化
     *
     * @param context  上下文
     * @param layoutId item布局
     * @param mData    数据源
     */
    public PlatformDetailsAdapter(Context context, int layoutId, List<CityPlatformData.DataBean.ChildBean> mData) {
        super(context, layoutId, mData);
    }

    @Override
    protected void convert(ViewHolder holder, CityPlatformData.DataBean.ChildBean data, int position) {
        TextView tv_name = holder.getView(R.id.tv_name);
        tv_name.setText(data.getName());
    }

}
