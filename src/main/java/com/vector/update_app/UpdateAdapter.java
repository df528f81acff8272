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

    public UpdateAdapter(Context context, ArrayList<UpdateAppBean.dataBean> arrayList) {
        super(context, com.common.coreuimodule.R.layout.item_update, arrayList);
        this.dataBeans = arrayList;
    }

    @Override
    protected void convert(ViewHolder viewHolder, UpdateAppBean.dataBean databean, int i) {
        TextView textView = (TextView) viewHolder.getView(com.common.coreuimodule.R.id.tv_content);
        FrameLayout frameLayout = (FrameLayout) viewHolder.getView(com.common.coreuimodule.R.id.item_fl);
        TextView textView2 = (TextView) viewHolder.getView(com.common.coreuimodule.R.id.tv_order);
        ImageView imageView = (ImageView) viewHolder.getView(com.common.coreuimodule.R.id.iv_arrow_no);
        ImageView imageView2 = (ImageView) viewHolder.getView(com.common.coreuimodule.R.id.iv_arrow);
        // Items with children show the expandable arrow; others show the fixed arrow instead.
        if (databean.isHasChild()) {
            imageView2.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
        } else {
            imageView2.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
        }
        // The arrow image follows the expanded state: down when expanded, right when collapsed.
        if (databean.isExpanded()) {
            imageView2.setImageResource(com.common.coreuimodule.R.drawable.arrow_down_show);
        } else {
            imageView2.setImageResource(com.common.coreuimodule.R.drawable.arrow_right_close);
        }
        // Order names "1" and "2" hide the whole item frame; any other value shows it.
        if (TextUtils.equals(databean.getCurrentOrderName(), "1") || TextUtils.equals(databean.getCurrentOrderName(), "2")) {
            frameLayout.setVisibility(View.GONE);
        } else {
            frameLayout.setVisibility(View.VISIBLE);
        }
        textView.setText(databean.getContent());
        textView2.setText(databean.getCurrentOrderName());
    }

    /**
     * Replaces the displayed items with the given list and requests a full rebind of all rows.
     */
    public void setdatelist(ArrayList<UpdateAppBean.dataBean> arrayList) {
        this.dataBeans = arrayList;
        if (arrayList != getDatas()) {
            getDatas().clear();
            getDatas().addAll(arrayList);
        }
        notifyDataSetChanged();
    }
}
