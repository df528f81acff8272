/*
 * Binds TopRightContentBean rows into the core_ui_item_newgroup layout for a RecyclerView, where
 * each row's level parity, circle flag and expanded state decide which parts are shown. Rows on
 * even levels show the apply text, plus the circle icon when the bean is a circle, and odd levels
 * hide both. A single highlighted index set through setSelectItem colors one row, and the fromPage
 * string fixed at construction controls the check area and the right arrow. Taps on the apply text
 * and on the check area report the row position to the same optional listener.
 */
package com.zenvatra.coreuimodule.base.infinitude.adapter;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.TopRightContentBean;
import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.corelib.utils.SizeUtils;
import com.zenvatra.corelib.utils.image.BaseImageOptions;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.common.coreuimodule.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class NewGroupAdapter extends CommonAdapter<TopRightContentBean> {
    private Integer selectItem = -1;       //选中的item index
    /**
     * Height used for rows without an icon; the constructor replaces the initial 30 with a value
     * derived from the stored scale size.
     */
    private float scaleSize = 30f;
    private int indentionBase;
    private OnArrowRightViewClickListener onArrowRightViewClickListener;
    private String fromPage;

    /**
     * 构造器
     *
     * @param context 上下文
     * @param data    数据
     */
    public NewGroupAdapter(Context context, List<TopRightContentBean> data, String fromPage) {
        super(context, R.layout.core_ui_item_newgroup, data);
        // The value passed to dp2px is scale size times 30 plus 20, e.g. a stored scale size of
        // 1.0 gives 50 and 1.5 gives 65.
        scaleSize = SizeUtils.dp2px(mContext, (SharedPreferencesUtil.getInstance().getScaleSize() * 30f + 20));
        this.indentionBase = SizeUtils.dp2px(mContext, 10);
        this.fromPage = fromPage;
    }

    /**
     * 外部赋值
     *
     * @param selectItem
     */
    public void setSelectItem(Integer selectItem) {
        this.selectItem = selectItem;
        this.notifyDataSetChanged();
    }


    @Override
    protected void convert(ViewHolder holder, final TopRightContentBean bean, final int position) {
        View rootView = holder.getView(R.id.ll_rootView);
        ImageView arrowView = holder.getView(R.id.iv_arrow);
        ImageView iv_group = holder.getView(R.id.iv_group);
        BaseImageUtils.setScaleViewSize(30,iv_group);
        ImageView icon_arrow_right = holder.getView(R.id.icon_arrow_right);
        TextView tv_name = holder.getView(R.id.tv_name);
        View rl_check = holder.getView(R.id.rl_check);
        CheckBox checkBox = holder.getView(R.id.checkBox);
        TextView tv_apply = holder.getView(R.id.tv_apply);

        int level = bean.getLevel();
        tv_name.setText(bean.getName());
        // The expand arrow is shown on every row; only its image changes with the expanded state.
        arrowView.setVisibility(View.VISIBLE);

        // Below Android M the background is left unchanged, so no highlight appears there.
        if (selectItem == position) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                rootView.setBackgroundColor(mContext.getResources().getColor(R.color.core_ui_high_light, null));
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                rootView.setBackgroundColor(mContext.getResources().getColor(R.color.white, null));
            }
        }
        if (!bean.isExpanded()) {
            arrowView.setImageResource(R.drawable.core_ui_arrow_right_gray);
        } else {
            arrowView.setImageResource(R.drawable.core_ui_arrow_down_gray);
        }
        // Even levels such as 0 and 2 take this branch, while 1 and 3 hide both the icon and the
        // apply text; a negative odd level yields -1 here and is also treated as odd.
        if (level % 2 == 0) {
            if (bean.isCircle()) {
                iv_group.setVisibility(View.VISIBLE);
                tv_apply.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(bean.getCircleIcon())) {
                    ImageLoaderManager.getInstance().showImage(BaseImageOptions.getCommonOption(iv_group
                            , BaseImageUtils.getImageUrl(bean.getCircleIcon(), 1),
                            CoreLib.isWuYing()?R.drawable.wyr_blue:R.drawable.znr_default));
                } else {
                    iv_group.setImageResource(CoreLib.isWuYing()?R.drawable.wyr_blue:R.drawable.znr_default);
                }
            } else {
                iv_group.setVisibility(View.GONE);
                tv_apply.setVisibility(View.VISIBLE);
            }
        } else {
            iv_group.setVisibility(View.GONE);
            tv_apply.setVisibility(View.GONE);
        }
        if (bean.isCircle() && TextUtils.equals(fromPage, "1")) {
            rl_check.setVisibility(View.VISIBLE);
        } else {
            rl_check.setVisibility(View.GONE);
        }
        // Only "1" checks the box; anything else, null included, unchecks it.
        checkBox.setChecked(TextUtils.equals("1", bean.getCircleChecked()) ? true : false);
        //fromPage 为 "1" 时隐藏右侧箭头
        if (TextUtils.equals(fromPage, "1")) {
            icon_arrow_right.setVisibility(View.GONE);
        }
        //不显示图标时使用统一的行高
        if (iv_group.getVisibility() == View.GONE) {
            ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
            layoutParams.height = (int) scaleSize;
            rootView.setLayoutParams(layoutParams);
        }
        // This listener and the check area's one both call onItemViewClick with the same position,
        // so the receiver cannot tell which part was tapped.
        tv_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onArrowRightViewClickListener != null) {
                    onArrowRightViewClickListener.onItemViewClick(position);
                }
            }
        });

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
