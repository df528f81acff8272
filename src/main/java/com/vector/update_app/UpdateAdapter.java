/*
 * Binds update-note items into rows of the item_update layout through the CommonAdapter base,
 * which calls convert for each row it shows. The base adapter reads its items from the list given
 * to super, and setdatelist refills that same list before asking every row to rebind.
 */
package com.vector.update_app;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;

public class UpdateAdapter extends CommonAdapter<UpdateAppBean.dataBean> {
    private ArrayList<UpdateAppBean.dataBean> dataBeans;

    public UpdateAdapter(Context context, ArrayList<UpdateAppBean.dataBean> dataBeans) {
        super(context, com.common.coreuimodule.R.layout.item_update, dataBeans);
        this.dataBeans = dataBeans;
    }

    @Override
    protected void convert(ViewHolder viewHolder, UpdateAppBean.dataBean databean, int position) {
        TextView tvContent = (TextView) viewHolder.getView(com.common.coreuimodule.R.id.tv_content);
        FrameLayout flItem = (FrameLayout) viewHolder.getView(com.common.coreuimodule.R.id.item_fl);
        TextView tvOrder = (TextView) viewHolder.getView(com.common.coreuimodule.R.id.tv_order);
        ImageView ivArrowNo = (ImageView) viewHolder.getView(com.common.coreuimodule.R.id.iv_arrow_no);
        ImageView ivArrow = (ImageView) viewHolder.getView(com.common.coreuimodule.R.id.iv_arrow);
        // Exactly one of the two arrow views is visible per row, depending on whether the item has
        // children.
        if (databean.isHasChild()) {
            ivArrow.setVisibility(View.VISIBLE);
            ivArrowNo.setVisibility(View.GONE);
        } else {
            ivArrow.setVisibility(View.GONE);
            ivArrowNo.setVisibility(View.VISIBLE);
        }
        // The arrow icon follows the expanded state even when that arrow is hidden.
        if (databean.isExpanded()) {
            ivArrow.setImageResource(com.common.coreuimodule.R.drawable.arrow_down_show);
        } else {
            ivArrow.setImageResource(com.common.coreuimodule.R.drawable.arrow_right_close);
        }
        // Rows whose order name is exactly "1" or "2" hide their item frame; a null name matches
        // neither, so its frame stays visible.
        if (TextUtils.equals(databean.getCurrentOrderName(), "1") || TextUtils.equals(databean.getCurrentOrderName(), "2")) {
            flItem.setVisibility(View.GONE);
        } else {
            flItem.setVisibility(View.VISIBLE);
        }
        tvContent.setText(databean.getContent());
        tvOrder.setText(databean.getCurrentOrderName());
    }

    /**
     * Replaces the displayed items with the given list and requests a full rebind of all rows.
     */
    public void setdatelist(ArrayList<UpdateAppBean.dataBean> dataBeans) {
        this.dataBeans = dataBeans;
        // Compares by identity: if the caller passes the adapter's own list, clearing it first
        // would empty the source and addAll would then add nothing.
        if (dataBeans != getDatas()) {
            getDatas().clear();
            getDatas().addAll(dataBeans);
        }
        // Rebinds all rows, so convert runs again for every visible item.
        notifyDataSetChanged();
    }
}
