/*
 * Shows each scene and business config item as a single text row holding its circle name, with no
 * listeners set in this adapter.
 */
package dorletec.com.workmodule.adapter;

import android.content.Context;
import android.widget.TextView;

import dorletec.com.workmodule.R;

import com.zenvatra.corelib.bean.SceneAndBusinessConfigBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class SceneAndBusinessConfigAdapter extends CommonAdapter<SceneAndBusinessConfigBean.ListBean> {
    public SceneAndBusinessConfigAdapter(Context context, List<SceneAndBusinessConfigBean.ListBean> datas) {
        super(context, R.layout.item_only_textview_data, datas);
    }

    @Override
    protected void convert(ViewHolder holder, SceneAndBusinessConfigBean.ListBean bean, int position) {
        TextView tv = holder.getView(R.id.tv);
        tv.setText(bean.getCircleName());
    }
}
