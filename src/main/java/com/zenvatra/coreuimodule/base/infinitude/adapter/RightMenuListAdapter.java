/*
 * Binds RightMenuBean entries into the item_infinitude_list layout for a RecyclerView, showing the
 * menu name and an open or closed arrow that is visible only for entries with children. The
 * displayed rows live in the adapter's own list, while a full node list is held separately for
 * callers through setAllNodes and getAllNodes.
 */
package com.zenvatra.coreuimodule.base.infinitude.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvatra.corelib.bean.RightMenuBean;
import com.zenvatra.corelib.utils.SizeUtils;
import com.common.coreuimodule.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class RightMenuListAdapter extends CommonAdapter<RightMenuBean> {
    private List<RightMenuBean> mAllNodes;      //全部list数据
    private int indentionBase;


    /**
     * 构造器
     *
     * @param context 上下文
     * @param data    数据
     */
    public RightMenuListAdapter(Context context, List<RightMenuBean> data) {
        super(context, R.layout.item_infinitude_list, data);
        this.indentionBase = SizeUtils.dp2px(mContext, 10);
    }


    @Override
    protected void convert(final ViewHolder holder, RightMenuBean bean, int position) {
        holder.getView(R.id.ll_rootView);
        TextView contentText = holder.getView(R.id.tv_content);
        ImageView arrowView = holder.getView(R.id.iv_arrow);

        int level = bean.getLevel();
        // The image follows the expanded flag even for leaf entries, but the visibility check
        // below hides the arrow when there are no children.
        if (!bean.isExpanded()) {
            arrowView.setImageResource(R.drawable.core_ui_icon_arrow_close);
        } else {
            arrowView.setImageResource(R.drawable.core_ui_icon_arrow_open);
        }
        contentText.setText(bean.getMenuName());

        if (bean.isHasChildren()) {
            arrowView.setVisibility(View.VISIBLE);
        } else {
            arrowView.setVisibility(View.GONE);
        }
    }


    public List<RightMenuBean> getTopNodes() {
        // Returns the displayed list itself, not a copy.
        return mDatas;
    }

    public List<RightMenuBean> getAllNodes() {
        // Null until setAllNodes is called.
        return mAllNodes;
    }

    public void setAllNodes(List<RightMenuBean> mAllNodes) {
        this.mAllNodes = mAllNodes;
    }

}
