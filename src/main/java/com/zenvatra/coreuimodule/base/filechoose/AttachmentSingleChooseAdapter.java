/*
 * Single-choice list of file types. Each row shows a type's name with a checked icon if its
 * position equals selPosition, or an unchecked icon otherwise. The check area is made
 * non-clickable and disabled so it takes no clicks itself. Callers change the selection through
 * setSelPosition, which redraws the whole list.
 */
package com.zenvatra.coreuimodule.base.filechoose;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.coreuimodule.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class AttachmentSingleChooseAdapter extends CommonAdapter<FileType.Type> {

    /**
     * -1 means nothing is selected, since no row position matches it.
     */
    private int selPosition = -1;

    public AttachmentSingleChooseAdapter(Context context, List<FileType.Type> datas) {
        super(context, R.layout.item_single_choose, datas);
    }


    @Override
    protected void convert(ViewHolder holder, FileType.Type type, int position) {

        TextView textView = (TextView) holder.getView(R.id.tv_name);
        View mCheckRl = holder.getView(R.id.rl_check);
        ImageView mIvSelect = (ImageView) holder.getView(R.id.iv_select);

        mCheckRl.setClickable(false);
        mCheckRl.setEnabled(false);
        textView.setText(type.getName());
        if (selPosition == position) {
            mIvSelect.setImageResource(R.drawable.icon_check_curr);
        } else {
            mIvSelect.setImageResource(R.drawable.icon_check);
        }
    }

    public int getSelPosition() {
        return selPosition;
    }

    public void setSelPosition(int position) {
        this.selPosition = position;
        // A full refresh updates both the newly selected row and the one that lost its check.
        notifyDataSetChanged();
    }
}
