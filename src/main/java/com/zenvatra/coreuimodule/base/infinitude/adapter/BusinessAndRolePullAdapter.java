/*
 * Binds TopRightContentBean rows into the core_ui_item_flow_add layout as a tree list. Each row's
 * icon, check box and background come from the bean's level, expansion flag and oneLevel value.
 * The host marks one highlighted position through setSelectItem, which rebinds every row. It hears
 * taps on a row's check area through OnArrowRightViewClickListener, which gets the position that
 * row had when bound.
 */
package com.zenvatra.coreuimodule.base.infinitude.adapter;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvatra.corelib.bean.TopRightContentBean;
import com.zenvatra.corelib.utils.SizeUtils;
import com.common.coreuimodule.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class BusinessAndRolePullAdapter extends CommonAdapter<TopRightContentBean> {

    private OnArrowRightViewClickListener onArrowRightViewClickListener;

    public BusinessAndRolePullAdapter(Context context, List<TopRightContentBean> datas) {
        super(context, R.layout.core_ui_item_flow_add, datas);
    }

    /**
     * Position painted with the highlight color; -1 matches no row. It must not be null, since
     * convert unboxes it to compare with the int position.
     */
    private Integer selectItem = -1;
    public void setSelectItem(Integer selectItem) {
        this.selectItem = selectItem;
        // A full rebind is needed so the previously highlighted row repaints white as well as the
        // new one.
        notifyDataSetChanged();
    }

    private int indentionBase = SizeUtils.dp2px(mContext, 10);

    @Override
    protected void convert(final ViewHolder holder, final TopRightContentBean data, final int position) {
        final View rootView = holder.getView(R.id.ll_rootView);
        ImageView ivArrow = holder.getView(R.id.iv_arrow);
        TextView tvName = holder.getView(R.id.tv_name);
        View rlCheck = holder.getView(R.id.rl_check);
        CheckBox checkBox = holder.getView(R.id.checkBox);
        int level = data.getLevel();
        tvName.setText(data.getName());
        //偶数层级不显示选择框
        if (level % 2 == 0){
            // Level 1 or 3 leaves a remainder of 1 and shows the box; level 0 or 2 hides it.
            rlCheck.setVisibility(View.GONE);
        } else {
            rlCheck.setVisibility(View.VISIBLE);
        }
        // Checked only when oneLevel is exactly "1"; null or any other value unchecks it, which
        // also clears state left by a reused view.
        checkBox.setChecked(TextUtils.equals(data.getOneLevel(), "1"));

        ivArrow.setVisibility(View.VISIBLE);
        if (selectItem == position) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                rootView.setBackgroundColor(mContext.getResources().getColor(R.color.core_ui_high_light, null));
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                rootView.setBackgroundColor(mContext.getResources().getColor(R.color.white, null));
            }
        }
        if (!data.isExpanded()) {
            ivArrow.setImageResource(R.drawable.core_ui_arrow_right_gray);
        } else {
            ivArrow.setImageResource(R.drawable.core_ui_arrow_down_gray);
        }
        // Runs after the expansion arrow is chosen and overrides it, so only level 0 rows show a
        // right or down arrow; deeper rows always show the point icon.
        if (level >= 1) {
            ivArrow.setImageResource(R.drawable.icon_pull_point);
        }
        // The listener is replaced on every bind and reports the position this row had when bound.
        rlCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onArrowRightViewClickListener != null) {
                    onArrowRightViewClickListener.onItemViewClick(position);
                }
            }
        });
    }

    public void setOnArrowRightViewClickListener(OnArrowRightViewClickListener onArrowRightViewClickListener) {
        this.onArrowRightViewClickListener = onArrowRightViewClickListener;
    }

    public interface OnArrowRightViewClickListener {
        void onItemViewClick(int position);
    }
}
