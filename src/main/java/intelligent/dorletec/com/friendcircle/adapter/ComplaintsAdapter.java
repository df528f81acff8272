/*
 * Shows a list of complaint options, each one a checkbox with a description text.
 */
package intelligent.dorletec.com.friendcircle.adapter;

import android.content.Context;
import android.widget.CheckBox;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.friendcircle.bean.ComplaintsData;

import java.util.List;

public class ComplaintsAdapter extends CommonAdapter<ComplaintsData.DataBean> {
    public ComplaintsAdapter(Context context, int layoutId, List<ComplaintsData.DataBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ComplaintsData.DataBean dataBean, final int positions) {
        CheckBox checkBox = holder.getView(R.id.checkBox);
        // The checkbox state is read only from isCheck on each bind, so a choice survives
        // recycling only if it is stored in the bean.
        checkBox.setChecked(dataBean.isCheck());
        holder.setText(R.id.tv_content, dataBean.getDescription());
    }

}
