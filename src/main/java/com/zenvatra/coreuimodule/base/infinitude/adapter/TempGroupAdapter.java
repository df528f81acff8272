/*
 * Binds AllCircleBean entries into the item_temp_flow_apply layout for a RecyclerView, showing
 * each circle's name and icon, with a placeholder when no icon is set. Taps on the apply area
 * report the row position to an optional listener registered through
 * setOnArrowRightViewClickListener; with no listener set, taps do nothing.
 */
package com.zenvatra.coreuimodule.base.infinitude.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.AllCircleBean;
import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.image.BaseImageOptions;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.common.coreuimodule.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class TempGroupAdapter extends CommonAdapter<AllCircleBean> {
    private OnArrowRightViewClickListener onArrowRightViewClickListener;

    /**
     * 构造器
     *
     * @param context 上下文
     * @param data    数据
     */
    public TempGroupAdapter(Context context, List<AllCircleBean> data) {
        super(context, R.layout.item_temp_flow_apply,data);
    }

    @Override
    protected void convert(ViewHolder holder, AllCircleBean bean, int position) {
        TextView tv_name = holder.getView(R.id.tv_name);
        LinearLayout ll_apply = holder.getView(R.id.ll_apply);
        ImageView iv_group = holder.getView(R.id.iv_group);
        TextView tv_apply = holder.getView(R.id.tv_apply);

        // Sizes the icon with 40, where the group adapters in this package pass 30.
        BaseImageUtils.setScaleViewSize(40,iv_group);

        // The circle name comes from getCircleName, unlike the TopRightContentBean adapters, which
        // use getName.
        tv_name.setText(bean.getCircleName());
        // A null or empty icon skips loading and shows the placeholder. The placeholder
        // depends on CoreLib.isWuYing().
        if (!TextUtils.isEmpty(bean.getCircleIcon())) {
            ImageLoaderManager.getInstance().showImage(BaseImageOptions.getCommonOption(iv_group
                    , BaseImageUtils.getImageUrl(bean.getCircleIcon(), 1),
                    CoreLib.isWuYing()?R.drawable.wyr_blue:R.drawable.znr_default));
        } else {
            iv_group.setImageResource(CoreLib.isWuYing()?R.drawable.wyr_blue:R.drawable.znr_default);
        }

        // A fresh listener is attached on each bind, so a recycled row reports the position of its
        // current bean; the null check lets the listener be registered after binding.
        ll_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onArrowRightViewClickListener != null) {
                    onArrowRightViewClickListener.onItemViewClick(position);
                }
            }
        });
    }

    public void setOnArrowRightViewClickListener(OnArrowRightViewClickListener onArrowRightViewClickListener){
        this.onArrowRightViewClickListener = onArrowRightViewClickListener;
    }

    /**
     * Receives the adapter position of the row whose apply area was tapped.
     */
    public interface OnArrowRightViewClickListener {
        void onItemViewClick(int pos);
    }

}
