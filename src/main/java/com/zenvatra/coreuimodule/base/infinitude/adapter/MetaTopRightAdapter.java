/*
 * Binds BoxNewList menu entries into a ListView row that shows the menu name, an expand arrow for
 * entries with children and a placeholder arrow for leaf entries. A single selected index, public
 * and also settable through setSelectItem, picks which row gets the select background and text
 * colors, while every other row is painted white with the global text color.
 */
package com.zenvatra.coreuimodule.base.infinitude.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvatra.corelib.bean.yuanyuzhou.BoxNewList;
import com.common.coreuimodule.R;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class MetaTopRightAdapter extends CommonAdapter<BoxNewList> {
    /**
     * Public so callers can read the current selection; the default -1 matches no row.
     */
    public Integer selectItem = -1;       //选中的item index

    /**
     * 构造器
     *
     * @param context 上下文
     * @param data    数据
     */
    public MetaTopRightAdapter(Context context, List<BoxNewList> data) {
        super(context, R.layout.item_new_top_left_right_dialog, data);
    }


    @Override
    protected void convert(ViewHolder holder, final BoxNewList bean, final int position) {
        LinearLayout rootView = holder.getView(R.id.ll_rootView);
        TextView contentText = holder.getView(R.id.tv_content);
        ImageView arrowView = holder.getView(R.id.iv_arrow);
        ImageView arrowNoView = holder.getView(R.id.iv_arrow_no);
        // Exactly one of the two arrow views is visible per row; the real arrow points down when
        // the entry is expanded and right when it is collapsed.
        if (bean.isHasChild()) {
            arrowView.setVisibility(View.VISIBLE);
            arrowNoView.setVisibility(View.GONE);
            if (!bean.isExpanded()) {
                arrowView.setImageResource(R.drawable.core_ui_arrow_right_gray);
            } else {
                arrowView.setImageResource(R.drawable.core_ui_arrow_down_gray);
            }
        } else {
            arrowView.setVisibility(View.GONE);
            arrowNoView.setVisibility(View.VISIBLE);
        }

        contentText.setText(bean.getMenuName());

        if (selectItem == position) {
            rootView.setBackgroundColor(mContext.getResources().getColor(R.color.topMenuSelectBgColor));
            contentText.setTextColor(mContext.getResources().getColor(R.color.topMenuTextSelectColor));
        } else {
            // Both branches set background and text color, so a recycled row never keeps the
            // highlight of the row it showed before.
            rootView.setBackgroundColor(Color.parseColor("#ffffff"));
            contentText.setTextColor(mContext.getResources().getColor(R.color.global_text_color));
        }
    }

    public void setSelectItem(Integer selectItem) {
        // Refreshes the whole list; a null index would fail when convert unboxes it for the
        // comparison.
        this.selectItem = selectItem;
        this.notifyDataSetChanged();
    }


}
