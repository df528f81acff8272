/*
 * Binds TopRightContentBean rows into the core_ui_conv_new_group layout. Circle rows show a group
 * image, a right arrow and an apply label; other rows hide them. With fromPage "1", circle rows
 * show the check area and the right arrow is hidden; otherwise the arrow shows and the check area
 * stays hidden. Taps on the right arrow and on the check area both go to the same
 * OnArrowRightViewClickListener with the row's position.
 */
package com.zenvatra.coreuimodule.base.infinitude.adapter;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.TopRightContentBean;
import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.SizeUtils;
import com.zenvatra.corelib.utils.image.BaseImageOptions;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.common.coreuimodule.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class FriendAddNewGroupWrapperAdapter extends CommonAdapter<TopRightContentBean> {

    private OnArrowRightViewClickListener onArrowRightViewClickListener;
    private String fromPage;

    public FriendAddNewGroupWrapperAdapter(Context context, List<TopRightContentBean> datas, String fromPage) {
        super(context, R.layout.core_ui_conv_new_group, datas);
        this.fromPage = fromPage;
    }

    /**
     * Highlighted position, -1 for none; convert unboxes it, so null is not allowed.
     */
    private Integer selectItem = -1;

    public void setSelectItem(Integer selectItem) {
        this.selectItem = selectItem;
        // Rebinds every row so the old and new highlighted rows both repaint.
        notifyDataSetChanged();
    }

    private int indentionBase = SizeUtils.dp2px(mContext, 10);

    @Override
    protected void convert(final ViewHolder holder, final TopRightContentBean data, final int position) {
        final View rootView = holder.getView(R.id.ll_rootView);
        ImageView ivArrow = holder.getView(R.id.iv_arrow);
        final ImageView ivGroup = holder.getView(R.id.iv_group);
        final ImageView iconArrowRight = holder.getView(R.id.icon_arrow_right);
        TextView tvName = holder.getView(R.id.tv_name);
        View rlCheck = holder.getView(R.id.rl_check);
        final TextView tvApply = holder.getView(R.id.tv_apply);
        data.getLevel();
        tvName.setText(data.getName());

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
        // 若是圈子
        if (data.isCircle()) {
            // All three views are shown together for circles and hidden together otherwise; the
            // right arrow may be hidden again below.
            ivGroup.setVisibility(View.VISIBLE);
            iconArrowRight.setVisibility(View.VISIBLE);
            tvApply.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(data.getCircleIcon())) {
                // The loader gets, as its fallback, the same bundled drawable that is set directly
                // when the bean has no icon.
                ImageLoaderManager.getInstance().showImage(BaseImageOptions.getCommonOption(ivGroup, BaseImageUtils.getImageUrl(data.getCircleIcon(), 1), CoreLib.isWuYing() ? R.drawable.wyr_blue : R.drawable.znr_default));
            } else {
                ivGroup.setImageResource(CoreLib.isWuYing() ? R.drawable.wyr_blue : R.drawable.znr_default);
            }
        } else {
            ivGroup.setVisibility(View.GONE);
            iconArrowRight.setVisibility(View.GONE);
            tvApply.setVisibility(View.GONE);
        }
        // The check area shows only for a circle row when fromPage is "1"; every other combination
        // hides it.
        if (data.isCircle() && TextUtils.equals(fromPage, "1")) {
            rlCheck.setVisibility(View.VISIBLE);
        } else {
            rlCheck.setVisibility(View.GONE);
        }

        if (TextUtils.equals(fromPage, "1")) {
            // Placed after the circle branch so it overrides it: with fromPage "1" no row shows
            // the right arrow, circle or not.
            iconArrowRight.setVisibility(View.GONE);
        }

        // Same callback as the check area, so the listener cannot tell which of the two was
        // tapped; both report the bind-time position.
        iconArrowRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onArrowRightViewClickListener != null) {
                    onArrowRightViewClickListener.onItemViewClick(position);
                }
            }
        });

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
