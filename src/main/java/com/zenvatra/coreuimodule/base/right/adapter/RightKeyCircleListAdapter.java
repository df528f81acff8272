/*
 * Shows each RightKeyCircleBean as a single row whose title text is its circle name, and handles
 * no clicks or selection. CommonAdapter inflates the row layout and calls convert once for each
 * bound position.
 */
package com.zenvatra.coreuimodule.base.right.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zenvatra.corelib.bean.RightKeyCircleBean;
import com.common.coreuimodule.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class RightKeyCircleListAdapter extends CommonAdapter<RightKeyCircleBean> {

    public RightKeyCircleListAdapter(Context context, List<RightKeyCircleBean> list) {
        super(context, R.layout.core_ui_item_right_circle_list, list);
    }


    @Override
    protected void convert(ViewHolder holder, RightKeyCircleBean item, int position) {
        TextView tvTitle = holder.getView(R.id.item_conversation_title);
        tvTitle.setText(item.getCircleName());
    }
}
