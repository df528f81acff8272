/*
 * Binds a flat list of TopRightContentBean rows into the core_ui_item_manage_group layout for a
 * RecyclerView, showing each bean's name, circle icon and checked state. Row highlighting follows
 * a single selected index that callers set through setSelectItem, which rebinds every row. The
 * fromPage string, fixed at construction, decides whether circle rows show the check area and
 * whether the right arrow is hidden. Taps on the apply text are forwarded by adapter position to
 * an optional listener registered with setOnArrowRightViewClickListener.
 */
package com.zenvatra.coreuimodule.base.infinitude.adapter;

import android.content.Context;
import android.os.Build;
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

public class ManageGroupAdapter extends CommonAdapter<TopRightContentBean> {
    /**
     * The default -1 matches no position, so no row is highlighted until setSelectItem is called.
     */
    private Integer selectItem = -1;       //选中的item index
    private int indentionBase;
    private ManageGroupAdapter.OnArrowRightViewClickListener onArrowRightViewClickListener;
    /**
     * Compared with "1" in convert; any other value, null included, leaves the check area hidden
     * and the right arrow as the layout defines it.
     */
    private String fromPage;

    /**
     * 构造器
     *
     * @param context 上下文
     * @param data    数据
     */
    public ManageGroupAdapter(Context context, List<TopRightContentBean> data, String fromPage) {
        super(context, R.layout.core_ui_item_manage_group, data);
        this.indentionBase = SizeUtils.dp2px(mContext, 10);
        this.fromPage = fromPage;
    }

    /**
     * 外部赋值
     *
     * @param selectItem
     */
    public void setSelectItem(Integer selectItem) {
        // Callers must pass a non-null index, because convert unboxes it when comparing with the
        // int position.
        this.selectItem = selectItem;
        // Rebinds every row, so the previous highlight is cleared and the new one drawn in the
        // same pass.
        this.notifyDataSetChanged();
    }


    @Override
    protected void convert(ViewHolder holder, final TopRightContentBean bean, final int position) {
        View rootView = holder.getView(R.id.ll_rootView);
        ImageView iv_group = holder.getView(R.id.iv_group);
        BaseImageUtils.setScaleViewSize(30,iv_group);
        ImageView icon_arrow_right = holder.getView(R.id.icon_arrow_right);
        TextView tv_name = holder.getView(R.id.tv_name);
        View rl_check = holder.getView(R.id.rl_check);
        CheckBox checkBox = holder.getView(R.id.checkBox);
        TextView tv_apply = holder.getView(R.id.tv_apply);

        int level = bean.getLevel();
        tv_name.setText(bean.getName());
        // Below Android M neither branch touches the background, so the highlight color only
        // appears on M and later.
        if (selectItem == position) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                rootView.setBackgroundColor(mContext.getResources().getColor(R.color.core_ui_high_light, null));
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                rootView.setBackgroundColor(mContext.getResources().getColor(R.color.white, null));
            }
        }
        // A null or empty icon skips loading and shows the placeholder. The placeholder
        // depends on CoreLib.isWuYing().
        if (!TextUtils.isEmpty(bean.getCircleIcon())) {
            ImageLoaderManager.getInstance().showImage(BaseImageOptions.getCommonOption(iv_group
                    , BaseImageUtils.getImageUrl(bean.getCircleIcon(), 1),
                    CoreLib.isWuYing()?R.drawable.wyr_blue:R.drawable.znr_default));
        } else {
            iv_group.setImageResource(CoreLib.isWuYing()?R.drawable.wyr_blue:R.drawable.znr_default);
        }
        // Both conditions must hold: a circle bean with any fromPage other than "1", or a
        // non-circle bean with "1", gets no check area.
        if (bean.isCircle() && TextUtils.equals(fromPage, "1")) {
            rl_check.setVisibility(View.VISIBLE);
        } else {
            rl_check.setVisibility(View.GONE);
        }
        // Only the exact string "1" checks the box; null or any other value unchecks it, which
        // also resets a recycled row.
        checkBox.setChecked(TextUtils.equals("1", bean.getCircleChecked()) ? true : false);
        //fromPage 为 "1" 时隐藏右侧箭头
        if (TextUtils.equals(fromPage, "1")) {
            icon_arrow_right.setVisibility(View.GONE);
        }

        // A new listener is attached on every bind and captures this bind's position, so a
        // recycled view reports its current row; the null check lets the listener be registered
        // after binding.
        tv_apply.setOnClickListener(new View.OnClickListener() {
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
