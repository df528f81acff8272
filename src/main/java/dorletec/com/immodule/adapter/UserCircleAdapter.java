/*
 * Shows each circle as a row of the core UI group layout, with its name, a visible apply label and
 * a gray right arrow, while the separate right icon is hidden. Only the name differs between rows.
 * The other settings are reapplied on each bind because row views are recycled.
 */
package dorletec.com.immodule.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dorletec.com.immodule.R;

import com.zenvatra.corelib.bean.UserCircleBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * @desc (圈子管理)
 */
public class UserCircleAdapter extends CommonAdapter<UserCircleBean> {
    public UserCircleAdapter(Context context, List<UserCircleBean> datas) {
        super(context, R.layout.core_ui_conv_new_group, datas);
    }

    @Override
    protected void convert(ViewHolder holder, UserCircleBean userCircleBean, int position) {
        TextView tv_name = holder.getView(R.id.tv_name);
        ImageView iv_arrow = holder.getView(R.id.iv_arrow);
        ImageView icon_arrow_right = holder.getView(R.id.icon_arrow_right);
        TextView tv_apply = holder.getView(R.id.tv_apply);
        icon_arrow_right.setVisibility(View.GONE);
        tv_apply.setVisibility(View.VISIBLE);
        // The arrow drawable comes from the core UI module's resources, referenced through that
        // module's R class by its full name.
        iv_arrow.setImageResource(com.common.coreuimodule.R.drawable.core_ui_arrow_right_gray);
        tv_name.setText(userCircleBean.getCircleName());
    }
}
