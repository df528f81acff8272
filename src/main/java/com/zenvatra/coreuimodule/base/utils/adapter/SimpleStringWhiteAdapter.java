/*
 * Shows plain strings in item_top_white_dialog rows and sets only their text. Unlike
 * SimpleStringAdapter, it applies no background colour, so the layout's own background stays.
 */
package com.zenvatra.coreuimodule.base.utils.adapter;

import android.content.Context;
import android.widget.TextView;

import com.common.coreuimodule.R;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class SimpleStringWhiteAdapter extends CommonAdapter<String> {
    public SimpleStringWhiteAdapter(Context context, List<String> datas) {
        super(context, R.layout.item_top_white_dialog, datas);
    }

    @Override
    protected void convert(ViewHolder holder, String s, int position) {
        ((TextView) holder.getView(R.id.tv_content)).setText(s);
    }
}
