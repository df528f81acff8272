/*
 * Binds the top-level AppFunListBean items into the shared item_work_data rows. It shows each name
 * and colours it blue when the bean's local isChecked flag is set, or dark grey otherwise.
 */
package dorletec.com.workmodule.workplatform.adapter;

import android.content.Context;
import android.widget.TextView;

import dorletec.com.workmodule.workplatform.bean.AppFunListBean;

import com.common.coreuimodule.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class WorkPlatformAdapter extends CommonAdapter<AppFunListBean> {
    public WorkPlatformAdapter(Context context, List<AppFunListBean> datas) {
        // This uses the same layout and view id as WorkFootPlatformAdapter, so both lists look the
        // same.
        super(context, R.layout.item_work_data, datas);
    }

    @Override
    protected void convert(ViewHolder holder, AppFunListBean reDataBean, int position) {
        TextView textView = holder.getView(R.id.tv);
        textView.setText(reDataBean.getName());
        // isChecked is the UI flag held in the bean, so callers change the colour by setting it
        // and refreshing the adapter.
        if (reDataBean.isChecked()) {
            textView.setTextColor(mContext.getResources().getColor(R.color.global_blue));
        } else {
            textView.setTextColor(mContext.getResources().getColor(R.color.global_text_333));
        }

    }

}
