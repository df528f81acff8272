/*
 * Renders TopRightContentBean rows with the node name, an arrow shown only for nodes that report
 * children, and a highlight on the stored selected position. Unlike the click-forwarding variants,
 * it attaches no listeners, and the selection changes only through setSelectItem, which redraws
 * every row.
 */
package com.zenvatra.coreuimodule.base.infinitude.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvatra.corelib.bean.TopRightContentBean;
import com.zenvatra.corelib.utils.SizeUtils;
import com.common.coreuimodule.R;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class TopRightListAdapter extends CommonAdapter<TopRightContentBean> {

    private List<TopRightContentBean> mAllNodes;
    private Integer selectItem = -1;
    private int indentionBase;

    public TopRightListAdapter(Context context, List<TopRightContentBean> nodes) {
        super(context, R.layout.item_top_right_dialog1, nodes);
        // Ten density-independent pixels converted to pixels for this device's screen density.
        this.indentionBase = SizeUtils.dp2px(mContext, 10.0F);
    }

    @Override
    protected void convert(ViewHolder helper, TopRightContentBean node, final int position) {
        View item = helper.getView(R.id.ll_rootView);
        TextView tvContent = helper.getView(R.id.tv_content);
        ImageView ivArrow = helper.getView(R.id.iv_arrow);
        tvContent.setText(node.getName());
        // GONE hides the arrow and also takes away its space in the row layout for nodes without
        // children.
        ivArrow.setVisibility(node.isHasChild() ? View.VISIBLE : View.GONE);
        // Both branches set the colors, because a recycled row may still carry an earlier
        // highlight; only the row at selectItem gets the selection colors.
        if (selectItem == position) {
            item.setBackgroundColor(mContext.getResources().getColor(R.color.topMenuSelectBgColor));
            tvContent.setTextColor(mContext.getResources().getColor(R.color.topMenuTextSelectColor));
        } else {
            item.setBackgroundColor(Color.parseColor("#ffffff"));
            tvContent.setTextColor(mContext.getResources().getColor(R.color.topMenuTextColor));
        }
    }

    public void setSelectItem(Integer selectItem) {
        this.selectItem = selectItem;
        // A full redraw is needed so the previously highlighted row is reset as well.
        notifyDataSetChanged();
    }

    /**
     * 获得所有的一级节点内容
     */
    public List<TopRightContentBean> getTopNodes() {
        return mDatas;
    }

    /**
     * 获得所有的节点内容
     */
    public List<TopRightContentBean> getAllNodes() {
        // Null until setAllNodes is called.
        return mAllNodes;
    }

    public void setAllNodes(List<TopRightContentBean> allNodes) {
        this.mAllNodes = allNodes;
    }
}
