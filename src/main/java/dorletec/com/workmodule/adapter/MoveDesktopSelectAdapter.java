/*
 * Binds MoveDesktopPlatFormBean entries into a flat list of app names with check boxes whose state
 * comes from each bean, and always hides the arrow that the shared row layout contains.
 */
package dorletec.com.workmodule.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import dorletec.com.workmodule.R;

import com.zenvatra.corelib.bean.MoveDesktopPlatFormBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 功能模块：选择内容
 **/

public class MoveDesktopSelectAdapter extends CommonAdapter<MoveDesktopPlatFormBean> {


    public MoveDesktopSelectAdapter(Context context, List<MoveDesktopPlatFormBean> list) {
        super(context, R.layout.item_name_choose, list);
    }

    @Override
    protected void convert(ViewHolder holder, MoveDesktopPlatFormBean o, int position) {
        ImageView iv_arrow = holder.getView(R.id.iv_arrow);
        TextView tv_name = holder.getView(R.id.tv_name);
        // No listener is attached here, so the box only changes when the bean changes and the row
        // is rebound.
        CheckBox checkBox = holder.getView(R.id.checkBox);
        tv_name.setText(o.getAppName());
        checkBox.setChecked(o.isChecked());
        iv_arrow.setVisibility(View.GONE);
    }
}
