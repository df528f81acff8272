/*
 * Binds RightHandButtonBean rows into a checkable list where one row can be highlighted and each
 * row shows an expand arrow. convert sets the name and the checkbox from the bean, tints the row
 * whose position equals selectItem, and swaps the arrow image on the expanded flag. Taps on the
 * checkbox area go by position to the OnCheckedClickListener, if set. On every bind the checkbox
 * state comes only from isSelect, so a change survives rebinding only if the bean is updated.
 */
package com.zenvatra.coreuimodule.base.right.adapter;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvatra.corelib.bean.work.RightHandButtonBean;
import com.zenvatra.corelib.utils.SizeUtils;
import com.common.coreuimodule.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ConfigRightKeyForCircleAdapter extends CommonAdapter<RightHandButtonBean> {
    /**
     * -1 matches no position, so no row is highlighted until setSelectItem runs.
     */
    private Integer selectItem = -1;
    private OnCheckedClickListener onCheckedClickListener;
    private int indentionBase;

    public ConfigRightKeyForCircleAdapter(Context context, List<RightHandButtonBean> list) {
        super(context, R.layout.item_config_right_key_for_circle, list);
        indentionBase = SizeUtils.dp2px(mContext, 10);
    }


    /**
     * Redraws all rows so the highlight moves; a null argument would fail when convert unboxes it
     * for the position comparison.
     */
    public void setSelectItem(Integer selectItem) {
        this.selectItem = selectItem;
        this.notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, RightHandButtonBean item, int position) {
        final View llRootView = holder.getView(R.id.ll_rootView);
        final ImageView ivArrow = holder.getView(R.id.iv_arrow);
        TextView tvContent = holder.getView(R.id.tv_content);
        final View rlCheckBox = holder.getView(R.id.rl_checkBox);
        final CheckBox cbCheck = holder.getView(R.id.cb_check);
        tvContent.setText(item.getName());
        cbCheck.setChecked(item.isSelect());
        // Below API 23 the background is left unset, because getColor with a theme parameter needs
        // API 23.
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
        // Attached again on every bind, so the captured position is the one this row now shows.
        rlCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCheckedClickListener != null) {
                    onCheckedClickListener.onCheckedClick(position);
                }
            }
        });
    }


    public void setOnCheckedClickListener(OnCheckedClickListener listener) {
        this.onCheckedClickListener = listener;
    }

    public interface OnCheckedClickListener {
        void onCheckedClick(int position);
    }
}
