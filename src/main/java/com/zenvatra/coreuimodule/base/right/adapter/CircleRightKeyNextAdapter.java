/*
 * Binds RightHandButtonBean rows into a list of selectable, indented entries, each with an order
 * label, a checkbox area, arrows and an apply button. convert fills one row from its bean: it
 * sizes and indents the order label by the item's level, picks a display name, tints the row whose
 * position equals selectItem, and picks which arrow shows from the expanded and subordinate
 * values. Taps are not handled here but are forwarded by position to the one
 * OnCheckedClickListener, if set. setSelectItem moves the highlight and redraws all rows.
 */
package com.zenvatra.coreuimodule.base.right.adapter;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvatra.corelib.bean.work.RightHandButtonBean;
import com.zenvatra.corelib.utils.SizeUtils;
import com.common.coreuimodule.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class CircleRightKeyNextAdapter extends CommonAdapter<RightHandButtonBean> {
    /**
     * Position of the highlighted row; -1 matches no position, so nothing is highlighted until
     * setSelectItem is called.
     */
    private Integer selectItem = -1;
    private OnCheckedClickListener onCheckedClickListener;

    /**
     * Pixel step for the order label's indentation, 2dp converted once with the adapter's context.
     */
    private int indentionBase;

    public CircleRightKeyNextAdapter(Context context, List<RightHandButtonBean> list) {
        super(context, R.layout.item_circle_next_right_key_for_circle, list);
        indentionBase = SizeUtils.dp2px(mContext, 2);
    }

    /**
     * Rebinds every row so both the old and the new highlighted row are redrawn; a null argument
     * would fail when convert unboxes it for the position comparison.
     */
    public void setSelectItem(Integer selectItem) {
        this.selectItem = selectItem;
        this.notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, RightHandButtonBean item, int position) {
        final View llRootView = holder.getView(R.id.ll_rootView);
        TextView tvContent = holder.getView(R.id.tv_content);
        final View rlCheckBox = holder.getView(R.id.rl_checkBox);
        final CheckBox cbCheck = holder.getView(R.id.cb_check);
        final ImageView ivArrowRight = holder.getView(R.id.iv_arrow_right);
        final TextView tvFlowApply = holder.getView(R.id.tv_flow_apply);

        final TextView tvOrder = holder.getView(R.id.tv_order);
        final ImageView ivArrowNo = holder.getView(R.id.iv_arrow_no);
        final ImageView ivArrow = holder.getView(R.id.iv_arrow);

        tvOrder.setText(item.getCurrentOrderName());
        LinearLayout.LayoutParams tvLayoutParams = (LinearLayout.LayoutParams) tvOrder.getLayoutParams();
        // Fixed label width of 46dp in pixels, so at density 3 the label is 138px wide.
        tvLayoutParams.width=(int)(46* mContext.getResources().getDisplayMetrics().density);
        int level = item.getLevel();
        // Derive the level from the order name (e.g. "1.2.3") when it is not set
        if (level == 0 &&item.getCurrentOrderName().contains(".")) {
            // For "1.2.3" the split gives three parts, so level becomes 2.
            level = item.getCurrentOrderName().split("\\.").length - 1;
        }
        // Deeper levels get a larger right margin: level 2 gives 3 × 2dp, and level 0 still gets
        // one 2dp step.
        tvLayoutParams.rightMargin = indentionBase * (level + 1);
        tvOrder.setLayoutParams(tvLayoutParams);
        String buttonName = item.getButtonName();
        // Falls back to the plain name when the button name is null or empty.
        if (TextUtils.isEmpty(buttonName)) {
            buttonName = item.getName();
        }
        tvContent.setText(buttonName);
        cbCheck.setChecked(item.isSelect());
        // Below API 23 the background is not set at all, because getColor with a theme argument
        // exists only from API 23, so the row keeps whatever background its view already had.
        if (selectItem == position) {
            //设置当前选中条目的颜色
            if (Build.VERSION.SDK_INT >= 23) {
                llRootView.setBackgroundColor(mContext.getResources().getColor(R.color.core_ui_high_light, null));
            }
        } else {
            if (Build.VERSION.SDK_INT >= 23) {
                llRootView.setBackgroundColor(mContext.getResources().getColor(R.color.white, null));
            }
        }
        if (item.isExpanded()) {
            ivArrow.setImageResource(R.drawable.arrow_down_show);
        } else {
            ivArrow.setImageResource(R.drawable.arrow_right_close);
        }
        // A subordinate value of 1 shows ivArrow with its expanded or collapsed image, and any
        // other value shows ivArrowNo instead.
        if (item.getSubordinate() == 1) {
            ivArrowNo.setVisibility(View.GONE);
            ivArrow.setVisibility(View.VISIBLE);
        } else {
            ivArrowNo.setVisibility(View.VISIBLE);
            ivArrow.setVisibility(View.GONE);
        }
        item.getRedirecType();
        item.getDescribes();
        ivArrowRight.setVisibility(View.GONE);
        tvFlowApply.setVisibility(View.VISIBLE);
        // Listeners are attached again on every bind, so each one captures the position of the row
        // this view now shows.
        rlCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCheckedClickListener != null) {
                    onCheckedClickListener.onCheckedClick(position);
                }
            }
        });
        tvFlowApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCheckedClickListener != null) {
                    onCheckedClickListener.onDoClick(position);
                }
            }
        });
        ivArrowRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCheckedClickListener != null) {
                    onCheckedClickListener.onRightIconClick(position);
                }
            }
        });
    }


    public void setOnCheckedClickListener(OnCheckedClickListener listener) {
        this.onCheckedClickListener = listener;
    }

    /**
     * Receives row positions from taps: onCheckedClick from the checkbox area, onDoClick from the
     * apply text and onRightIconClick from the right arrow icon.
     */
    public interface OnCheckedClickListener {
        void onCheckedClick(int position);

        void onDoClick(int position);

        void onRightIconClick(int position);
    }
}
