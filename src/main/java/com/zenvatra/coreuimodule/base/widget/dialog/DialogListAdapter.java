/*
 * Binds plain strings to item_dialog_list_p rows through CommonAdapter; ListAlertDialog uses it to
 * fill its RecyclerView.
 */
package com.zenvatra.coreuimodule.base.widget.dialog;

import android.content.Context;
import android.view.View;

import com.common.coreuimodule.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class DialogListAdapter extends CommonAdapter<String> {

    public DialogListAdapter(Context context, List<String> data) {
        super(context, R.layout.item_dialog_list_p, data);
    }

    @Override
    protected void convert(ViewHolder holder, String text, int position) {
        holder.setText(R.id.tv_item_name, text);
        View view = holder.getView(R.id.v_sp);
        // The separator is hidden on the last row only and set visible on every other row, because
        // recycled rows keep their old state. With 3 items, positions 0 and 1 show it and position
        // 2 hides it.
        if (position == mDatas.size() - 1) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }

}
