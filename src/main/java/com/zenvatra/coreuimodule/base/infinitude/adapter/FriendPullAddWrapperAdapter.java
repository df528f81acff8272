/*
 * Binds TopRightContentBean rows into the core_ui_item_friend_pull_add layout. Each row gets a
 * highlight, an expansion arrow, and a group image and apply label chosen by the bean's circle and
 * work flags. The host highlights one position through setSelectItem, which rebinds every row. It
 * hears taps on a row's apply label through OnArrowRightViewClickListener.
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

public class FriendPullAddWrapperAdapter extends CommonAdapter<TopRightContentBean> {

    private OnArrowRightViewClickListener onArrowRightViewClickListener;
    private String fromPage;

    public FriendPullAddWrapperAdapter(Context context, List<TopRightContentBean> datas, String fromPage) {
        super(context, R.layout.core_ui_item_friend_pull_add, datas);
        this.fromPage = fromPage;
    }

    /**
     * Highlighted position, -1 for none; null would fail when convert unboxes it.
     */
    private Integer selectItem = -1;

    public void setSelectItem(Integer selectItem) {
        this.selectItem = selectItem;
        notifyDataSetChanged();
    }

    private int indentionBase = SizeUtils.dp2px(mContext, 10);

    @Override
    protected void convert(final ViewHolder holder, final TopRightContentBean data, final int position) {
        final View rootView = holder.getView(R.id.ll_rootView);
        ImageView ivArrow = holder.getView(R.id.iv_arrow);
        final ImageView ivGroup = holder.getView(R.id.iv_group);
        final TextView tvApply = holder.getView(R.id.tv_apply);
        TextView tvName = holder.getView(R.id.tv_name);
        data.getLevel();
        tvName.setText(data.getName());

        ivArrow.setVisibility(View.VISIBLE);
        // Only this row gets the highlight color; all others are painted white, on API 23 and
        // above only.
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
        // 若是圈子 或是工作圈
        if (data.isCircle() || TextUtils.equals(data.getWorkType(), "yes")) {
            // Taken whenever isCircle is true or workType is exactly "yes", whatever the
            // circleType, so the apply label shows.
            ivGroup.setVisibility(View.VISIBLE);
            tvApply.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(data.getCircleIcon())) {
                // Loads the remote icon with a bundled fallback drawable; with no icon the same
                // drawable is set directly.
                ImageLoaderManager.getInstance().showImage(BaseImageOptions.getCommonOption(ivGroup, BaseImageUtils.getImageUrl(data.getCircleIcon(), 1), CoreLib.isWuYing() ? R.drawable.wyr_blue : R.drawable.znr_default));
            } else {
                ivGroup.setImageResource(CoreLib.isWuYing() ? R.drawable.wyr_blue : R.drawable.znr_default);
            }
        } else if (TextUtils.equals(data.getCircleType(), "manageCircle") && TextUtils.equals(data.getWorkType(), "no")) {
            // Reached only for non-circle rows of type "manageCircle" whose workType is exactly
            // "no": the image shows but the apply label stays hidden. A "manageCircle" row with a
            // null workType falls to the last branch and shows neither.
            if (!TextUtils.isEmpty(data.getCircleIcon())) {
                ImageLoaderManager.getInstance().showImage(BaseImageOptions.getCommonOption(ivGroup, BaseImageUtils.getImageUrl(data.getCircleIcon(), 1), CoreLib.isWuYing() ? R.drawable.wyr_blue : R.drawable.znr_default));
            } else {
                ivGroup.setImageResource(CoreLib.isWuYing() ? R.drawable.wyr_blue : R.drawable.znr_default);
            }
            ivGroup.setVisibility(View.VISIBLE);
            tvApply.setVisibility(View.GONE);
        } else {
            // Every other row hides both, so a reused view does not keep an image or label from
            // its previous item.
            ivGroup.setVisibility(View.GONE);
            tvApply.setVisibility(View.GONE);
        }

        // Bound even while the label is hidden; a gone view gets no taps, so only rows from the
        // first branch report their position.
        tvApply.setOnClickListener(new View.OnClickListener() {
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
