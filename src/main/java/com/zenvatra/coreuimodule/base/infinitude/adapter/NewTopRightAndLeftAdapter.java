/*
 * Binds TopRightContentBean entries into a ListView row that shows the entry name and either an
 * expand arrow or a placeholder arrow, depending on whether the entry has children. The displayed
 * list, returned by getTopNodes, is kept apart from a full node list that callers supply with
 * setAllNodes. Each row's final colors are decided by a single selected index set through
 * setSelectItem.
 */
package com.zenvatra.coreuimodule.base.infinitude.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvatra.corelib.bean.TopRightContentBean;
import com.zenvatra.corelib.utils.UiUtil;
import com.common.coreuimodule.R;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class NewTopRightAndLeftAdapter extends CommonAdapter<TopRightContentBean> {
    private Integer selectItem = -1;       //选中的item index
    private TopRightListRightAdapter.OnItemChildClickListener onItemChildClickListener;
    private OnTopItemClickListener onTopChildClickListener;
    /**
     * Full node list, separate from the displayed rows in mDatas; null until setAllNodes is
     * called.
     */
    private List<TopRightContentBean> mAllNodes;

    /**
     * 构造器
     *
     * @param context 上下文
     * @param data    数据
     */
    public NewTopRightAndLeftAdapter(Context context, List<TopRightContentBean> data) {
        super(context, R.layout.item_new_top_left_right_dialog, data);
    }

    @Override
    protected void convert(ViewHolder holder, final TopRightContentBean bean, final int position) {
        LinearLayout rootView = holder.getView(R.id.ll_rootView);
        TextView contentText = holder.getView(R.id.tv_content);
        ImageView arrowView = holder.getView(R.id.iv_arrow);
        ImageView arrowNoView = holder.getView(R.id.iv_arrow_no);
        // Exactly one of the two arrow views is visible; the real arrow points down when the entry
        // is expanded.
        if (bean.isHasChild()) {
            arrowView.setVisibility(View.VISIBLE);
            arrowNoView.setVisibility(View.GONE);
            if (!bean.isExpanded()) {
                arrowView.setImageResource(R.drawable.core_ui_arrow_right_gray);
            } else {
                arrowView.setImageResource(R.drawable.core_ui_arrow_down_gray);
            }
        } else {
            arrowView.setVisibility(View.GONE);
            arrowNoView.setVisibility(View.VISIBLE);
        }

        contentText.setText(bean.getName());
        // The selectItem block below sets the background last on every path, so its color is the
        // one the row ends with.
        if (bean.isSelect()) {
            rootView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.core_ui_top_right_choose_color));
        } else {
            rootView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        }
        rootView.setBackgroundColor(UiUtil.getThemeColor(mContext));

        // The default -1 matches no position, so every row starts white with the global text
        // color.
        if (selectItem == position) {
            rootView.setBackgroundColor(mContext.getResources().getColor(R.color.topMenuSelectBgColor));
            contentText.setTextColor(mContext.getResources().getColor(R.color.topMenuTextSelectColor));
        } else {
            rootView.setBackgroundColor(Color.parseColor("#ffffff"));
            contentText.setTextColor(mContext.getResources().getColor(R.color.global_text_color));
        }
    }

    public void setSelectItem(Integer selectItem) {
        this.selectItem = selectItem;
        this.notifyDataSetChanged();
    }

    public List<TopRightContentBean> getTopNodes() {
        // Returns the adapter's own list rather than a copy, so changing it changes what the list
        // shows once the adapter is notified.
        return mDatas;
    }

    public List<TopRightContentBean> getAllNodes() {
        return mAllNodes;
    }

    public void setAllNodes(List<TopRightContentBean> mAllNodes) {
        this.mAllNodes = mAllNodes;
    }

    public void setOnItemChildClickListener(TopRightListRightAdapter.OnItemChildClickListener onItemChildClickListener) {
        this.onItemChildClickListener = onItemChildClickListener;
    }

    public void setOnTopItemClickListener(OnTopItemClickListener onTopChildClickListener) {
        this.onTopChildClickListener = onTopChildClickListener;
    }

    public interface OnItemChildClickListener {
        void onRightItemClick(int pos);

        void onRightIconClick(int pos);
    }

    public interface OnTopItemClickListener {
        void onTopItemClick(int pos);
    }


}
