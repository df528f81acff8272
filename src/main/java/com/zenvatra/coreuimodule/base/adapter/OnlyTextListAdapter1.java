/*
 * ListView adapter that flattens a map of string lists into one list with CommonUtils.getListByMap
 * and shows each string in tv_content. A divider view is shown only under a fixed set of row
 * positions.
 */
package com.zenvatra.coreuimodule.base.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zenvatra.coreuimodule.base.utils.CommonUtils;
import com.common.coreuimodule.R;
import com.zhy.adapter.abslistview.CommonAdapter;

import java.util.List;
import java.util.Map;

/**
 * TextView的适配器
 */

public class OnlyTextListAdapter1 extends CommonAdapter<String> {

    public OnlyTextListAdapter1(Context context, int layoutId, Map<String, List<String>> datas) {
        super(context, layoutId, CommonUtils.getListByMap(datas));
    }

    @Override
    protected void convert(com.zhy.adapter.abslistview.ViewHolder holder, String s, int position) {
        TextView textView = holder.getView(R.id.tv_content);
        View viewDivide = holder.getView(R.id.view_divide);
        // The divider appears only at flattened positions 3, 4, 14 and 15. Every other row sets it
        // GONE explicitly because a recycled row keeps its old visibility.
        if(position == 3 || position == 4 || position == 14 || position==15){
            viewDivide.setVisibility(View.VISIBLE);
        }else {
            viewDivide.setVisibility(View.GONE);
        }
        textView.setText(s);
    }

}
