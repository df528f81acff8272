/*
 * Binds TopRightContentBean rows into the core_ui_item_conversation_newgroup layout as an indented
 * tree of circles and groups. Each row's indent, highlight, expansion arrow, group image and check
 * area are drawn from the bean. The fromPage string given at construction decides whether plain
 * circle rows can be checked. The host highlights one position with setSelectItem, which rebinds
 * all rows, and gets taps on a check area through OnArrowRightViewClickListener.
 */
package com.zenvatra.coreuimodule.base.infinitude.adapter;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.TopRightContentBean;
import com.zenvatra.corelib.utils.SizeUtils;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.common.coreuimodule.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ConversationNewGroupWrapperAdapter extends CommonAdapter<TopRightContentBean> {

    private OnArrowRightViewClickListener onArrowRightViewClickListener;
    /**
     * Compared only against "1"; with that value, rows flagged as circles show the check area.
     */
    private String fromPage;

    public ConversationNewGroupWrapperAdapter(Context context, List<TopRightContentBean> datas, String fromPage) {
        super(context, R.layout.core_ui_item_conversation_newgroup, datas);
        this.fromPage = fromPage;
    }

    /**
     * Highlighted position, -1 for none; it must not be null, because convert unboxes it.
     */
    private Integer selectItem = -1;

    public void setSelectItem(Integer selectItem) {
        this.selectItem = selectItem;
        notifyDataSetChanged();
    }

    /**
     * Instance initializers run after super(...) returns, so mContext is already set here; the
     * value is the pixel size of 10dp, one indent step.
     */
    private int indentionBase = SizeUtils.dp2px(mContext, 10);

    @Override
    protected void convert(final ViewHolder holder, final TopRightContentBean data, final int position) {
        // Marks the holder as not recyclable on every bind, so RecyclerView does not reuse this
        // row's views for another item.
        holder.setIsRecyclable(false);
        final View rootView = holder.getView(R.id.ll_rootView);
        ImageView ivArrow = holder.getView(R.id.iv_arrow);
        ImageView ivGroup = holder.getView(R.id.iv_group);
        TextView tvName = holder.getView(R.id.tv_name);
        View rlCheck = holder.getView(R.id.rl_check);
        CheckBox checkBox = holder.getView(R.id.checkBox);
        int level = data.getLevel();
        // Left padding grows by one step per level: level 0 gets 10dp, level 2 gets 30dp; the top,
        // right and bottom paddings are kept.
        rootView.setPadding(indentionBase * (level + 1), rootView.getPaddingTop(), rootView.getPaddingRight(), rootView.getPaddingBottom());
        tvName.setText(data.getName());

        ivArrow.setVisibility(View.VISIBLE);
        if (selectItem == position) {
            // Below API 23 the background is left as it was.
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

        // Made visible first; the final else hides it for rows matching none of the five icon
        // conditions.
        ivGroup.setVisibility(View.VISIBLE);
        BaseImageUtils.setScaleViewSize(45, ivGroup);
        if (data.isCircle() || TextUtils.equals(data.getCircleType(), "manageCircle") || TextUtils.equals(data.getWorkType(), "yes")
                || TextUtils.equals(data.getCircleType(), "friend") || TextUtils.equals(data.getCircleType(), "tempCircle")) {
            if (!TextUtils.isEmpty(data.getCircleIcon())) {
                // The remote icon is center-cropped, then given 10px rounded corners, in that
                // order.
                Glide
                        .with(mContext)
                        .load(BaseImageUtils.getImageUrl(data.getCircleIcon(), 1))
                        .transform(new CenterCrop(), new RoundedCorners(10))
                        .into(ivGroup);
            } else {
                // With no icon, a bundled drawable chosen by CoreLib.isWuYing gets the same crop
                // and corners.
                if (CoreLib.isWuYing()) {
                    Glide
                            .with(mContext)
                            .load(R.drawable.wyr_blue)
                            .transform(new CenterCrop(), new RoundedCorners(10))
                            .into(ivGroup);
                } else {
                    Glide
                            .with(mContext)
                            .load(R.drawable.znr_default)
                            .transform(new CenterCrop(), new RoundedCorners(10))
                            .into(ivGroup);
                }
            }
        } else {
            ivGroup.setVisibility(View.GONE);
        }
        // 选择圈子
        if (data.isCircle() && TextUtils.equals(fromPage, "1")) {
            // The first matching branch wins. A circle row of type "friend" shows the box when
            // fromPage is "1". With any other fromPage and no workType "yes", the same row reaches
            // the "friend" branch and hides it.
            rlCheck.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(data.getWorkType(), "yes")) {
            rlCheck.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(data.getCircleType(), "friend")) {
            rlCheck.setVisibility(View.GONE);
        } else if (TextUtils.equals(data.getCircleType(), "organizegroup") || TextUtils.equals(data.getCircleType(), "managegroup")
                || TextUtils.equals(data.getCircleType(), "tempgroup")
                || TextUtils.equals(data.getCircleType(), "grgroup")) {
            // Any circleType outside these four, null included, falls through to the hidden case.
            rlCheck.setVisibility(View.VISIBLE);
        } else {
            rlCheck.setVisibility(View.GONE);
        }
        // Checked only when circleChecked is exactly "1"; recomputed on each bind, so a change
        // shows after the bean is updated and the row rebound.
        checkBox.setChecked(TextUtils.equals(data.getCircleChecked(), "1"));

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
