/*
 * Single-choice list of strings in which only the row whose position equals choosePosition shows a
 * ticked box. setChoosePosition only stores the index. Rows change after the adapter is told its
 * data changed and rebinds.
 */
package com.zenvatra.coreuimodule.base.utils.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.CheckBox;
import android.widget.TextView;

import com.common.coreuimodule.R;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class SimpleChooseAdapter1 extends CommonAdapter<String> {
    /**
     * Zero-based index of the ticked row. For example, 2 ticks the third row, while -1 or any
     * index past the end ticks none.
     */
    private int choosePosition = 0;

    public SimpleChooseAdapter1(Context context, List<String> datas, int choosePosition) {
        super(context, R.layout.item_top_right_dialog_choose1, datas);
        this.choosePosition = choosePosition;
    }

    public void setChoosePosition(int choosePosition) {
        this.choosePosition = choosePosition;
    }

    @Override
    protected void convert(ViewHolder holder, String s, int position) {
        TextView tv_content = holder.getView(R.id.tv_content);

        CheckBox cb_check_box = holder.getView(R.id.cb_check_box);
        // The box is disabled, so taps cannot toggle it; its state comes only from choosePosition.
        cb_check_box.setEnabled(false);
        tv_content.setTextColor(ContextCompat.getColor(mContext, R.color.global_text_333));
        if (position == choosePosition) {
            cb_check_box.setChecked(true);
        } else {
            cb_check_box.setChecked(false);
        }

        tv_content.setText(s);

    }
}
