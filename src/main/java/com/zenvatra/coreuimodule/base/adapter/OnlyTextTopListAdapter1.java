/*
 * ListView adapter that binds each string of the list to the tv_content TextView in the layout
 * given by the caller. That layout needs a view with that id.
 */
package com.zenvatra.coreuimodule.base.adapter;

import android.content.Context;
import android.widget.TextView;

import com.common.coreuimodule.R;
import com.zhy.adapter.abslistview.CommonAdapter;

import java.util.List;

/**
 * 只有一个TextView的适配器
 */

public class OnlyTextTopListAdapter1 extends CommonAdapter<String> {

    public OnlyTextTopListAdapter1(Context context, int layoutId, List<String> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(com.zhy.adapter.abslistview.ViewHolder holder, String s, int position) {
        TextView textView = holder.getView(R.id.tv_content);
        textView.setText(s);
    }

}
