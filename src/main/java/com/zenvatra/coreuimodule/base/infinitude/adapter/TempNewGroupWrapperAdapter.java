/*
 * Binds TopRightContentBean rows into the core_ui_item_temp_newgroup layout for a RecyclerView,
 * showing the name, an expand arrow on every row and a circle icon for circle beans. Unlike the
 * other group adapters here, it keeps no selected row. The fromPage string fixed at construction
 * decides whether circle rows show the check area, whose checked state comes from the bean and
 * whose taps are forwarded by position to an optional listener.
 */
package com.zenvatra.coreuimodule.base.infinitude.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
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

public class TempNewGroupWrapperAdapter extends CommonAdapter<TopRightContentBean> {
    private int indentionBase;
    private OnArrowRightViewClickListener onArrowRightViewClickListener;
    /**
     * Only the exact value "1" shows the check area on circle rows.
     */
    private String fromPage;

    /**
     * 构造器
     *
     * @param context 上下文
     * @param data    数据
     */
    public TempNewGroupWrapperAdapter(Context context, List<TopRightContentBean> data, String fromPage) {
        super(context, R.layout.core_ui_item_temp_newgroup, data);
        this.indentionBase = SizeUtils.dp2px(mContext, 10);
        this.fromPage = fromPage;
    }


    @Override
    protected void convert(ViewHolder holder, final TopRightContentBean bean, final int position) {
        View rootView = holder.getView(R.id.ll_rootView);
        ImageView arrowView = holder.getView(R.id.iv_arrow);
        ImageView iv_group = holder.getView(R.id.iv_group);
        TextView tv_name = holder.getView(R.id.tv_name);
        View rl_check = holder.getView(R.id.rl_check);
        CheckBox checkBox = holder.getView(R.id.checkBox);

        int level = bean.getLevel();
        tv_name.setText(bean.getName());
        arrowView.setVisibility(View.VISIBLE);

        // The arrow is always visible, so leaf entries also show the right-pointing image when
        // they are not expanded.
        if (!bean.isExpanded()) {
            arrowView.setImageResource(R.drawable.core_ui_arrow_right_gray);
        } else {
            arrowView.setImageResource(R.drawable.core_ui_arrow_down_gray);
        }

            // Applies at every level; visibility is set in both branches, so a recycled row never
            // keeps an icon from a previous bean.
            if (bean.isCircle()) {
                iv_group.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(bean.getCircleIcon())) {
                    ImageLoaderManager.getInstance().showImage(BaseImageOptions.getCommonOption(iv_group
                            , BaseImageUtils.getImageUrl(bean.getCircleIcon(), 1),
                            CoreLib.isWuYing()?R.drawable.wyr_blue:R.drawable.znr_default));
                } else {
                    iv_group.setImageResource(CoreLib.isWuYing()?R.drawable.wyr_blue:R.drawable.znr_default);
                }
            } else {
                iv_group.setVisibility(View.GONE);
            }

        if (bean.isCircle() && TextUtils.equals(fromPage, "1")) {
            rl_check.setVisibility(View.VISIBLE);
        } else {
            rl_check.setVisibility(View.GONE);
        }
        // Each bind resets the box from getCircleChecked, where only "1" checks it, so the shown
        // state lasts only as long as the bean agrees.
        checkBox.setChecked(TextUtils.equals("1", bean.getCircleChecked()) ? true : false);

        // The check area is the only view this adapter makes clickable; the listener receives the
        // position captured at this bind.
        rl_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onArrowRightViewClickListener != null) {
                    onArrowRightViewClickListener.onItemViewClick(position);
                }
            }
        });
    }

    public interface OnArrowRightViewClickListener {
        void onItemViewClick(int pos);
    }

    public void setOnArrowRightViewClickListener(OnArrowRightViewClickListener onArrowRightViewClickListener) {
        this.onArrowRightViewClickListener = onArrowRightViewClickListener;
    }

}
