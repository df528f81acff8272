/*
 * Shows each string of the list as the text of one item_common_dialog_list row; it holds no
 * selection or click state of its own.
 */
package com.zenvatra.coreuimodule.base.infinitude.adapter;

import android.content.Context;
import android.widget.TextView;

import com.common.coreuimodule.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 通用弹窗样式适配器
 */
public class CommonMenuListAdapter extends CommonAdapter<String> {

    public CommonMenuListAdapter(Context context, List<String> datas) {
        super(context, R.layout.item_common_dialog_list, datas);
    }

    @Override
    protected void convert(final ViewHolder holder, final String data, int position) {
        TextView tvContent = holder.getView(R.id.tv_content);
        // A null entry shows as empty text, as TextView treats null as an empty string.
        tvContent.setText(data);
    }
}
