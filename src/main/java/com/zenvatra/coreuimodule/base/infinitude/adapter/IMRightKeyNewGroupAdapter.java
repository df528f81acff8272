/*
 * Binds TopRightContentBean rows into the core_ui_item_newgroup layout. Each row gets an expansion
 * arrow, a name colored by the bean's select flag, a group marker for circles and a chosen flag.
 * It keeps no highlighted position; selection shows only as the name color. Taps on the right
 * arrow go to OnArrowRightViewClickListener with the row's bind-time position.
 */
package com.zenvatra.coreuimodule.base.infinitude.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvatra.corelib.bean.TopRightContentBean;
import com.zenvatra.corelib.utils.SizeUtils;
import com.common.coreuimodule.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class IMRightKeyNewGroupAdapter extends CommonAdapter<TopRightContentBean> {

    private OnArrowRightViewClickListener onArrowRightViewClickListener;
    private String fromPage;

    public IMRightKeyNewGroupAdapter(Context context, List<TopRightContentBean> datas, String fromPage) {
        super(context, R.layout.core_ui_item_newgroup, datas);
        this.fromPage = fromPage;
    }

    private int indentionBase = SizeUtils.dp2px(mContext, 10);

    @Override
    protected void convert(final ViewHolder holder, final TopRightContentBean data, final int position) {
        holder.getView(R.id.ll_rootView);
        ImageView ivArrow = holder.getView(R.id.iv_arrow);
        final ImageView ivGroup = holder.getView(R.id.iv_group);
        final ImageView iconArrowRight = holder.getView(R.id.icon_arrow_right);
        TextView tvName = holder.getView(R.id.tv_name);
        ImageView ivCircleChooseFlag = holder.getView(R.id.iv_circle_choose_flag);
        // The right arrow is shown on every row, so every row can report a tap.
        iconArrowRight.setVisibility(View.VISIBLE);
        data.getLevel();
        tvName.setText(data.getName());

        ivArrow.setVisibility(View.VISIBLE);
        if (!data.isExpanded()) {
            ivArrow.setImageResource(R.drawable.core_ui_arrow_right_gray);
        } else {
            ivArrow.setImageResource(R.drawable.core_ui_arrow_down_gray);
        }

        // Both branches set a color, so a reused view never keeps the previous item's color.
        if (data.isSelect()) {
            tvName.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        } else {
            tvName.setTextColor(ContextCompat.getColor(mContext, R.color.global_text_333));
        }

        // 若是圈子
        if (data.isCircle()) {
            // Only visibility changes here; the image itself is not set in this adapter.
            ivGroup.setVisibility(View.VISIBLE);
        } else {
            ivGroup.setVisibility(View.GONE);
        }
        // Any non-empty circleChecked counts, so "0" shows the flag as well as "1"; it also needs
        // fromPage to be exactly "1".
        if (!TextUtils.isEmpty(data.getCircleChecked()) && TextUtils.equals(fromPage, "1")) {
            ivCircleChooseFlag.setVisibility(View.VISIBLE);
        } else {
            ivCircleChooseFlag.setVisibility(View.GONE);
        }

        // Replaced on each bind; a null listener makes the tap do nothing.
        iconArrowRight.setOnClickListener(new View.OnClickListener() {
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
