/*
 * Binds each RightHandButtonBean's button name into the text view of a RecyclerView menu row, with
 * no click handling or selection state kept here.
 */
package com.zenvatra.coreuimodule.base.infinitude.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zenvatra.corelib.bean.work.RightHandButtonBean;
import com.common.coreuimodule.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class TopMenuListAdapter extends CommonAdapter<RightHandButtonBean> {
    public TopMenuListAdapter(Context context, List<RightHandButtonBean> dataList) {
        super(context, R.layout.core_ui_item_menu_top, dataList);
    }

    @Override
    protected void convert(ViewHolder helper, RightHandButtonBean bean, int position) {
        TextView tvName = helper.getView(R.id.tv_name);
        // Only the name is bound, so other bean fields do not change how the row looks.
        tvName.setText(bean.getButtonName());
    }
}
