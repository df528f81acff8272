/*
 * Renders a flat list of TopRightContentBean rows into a shared row layout, showing each node's
 * name and highlighting the one row whose position matches the stored selection. Taps on a row's
 * text or arrow are passed on, with the row position, to an optional OnItemChildClickListener.
 * setSelectItem stores the highlighted position and triggers a full redraw, so selection is kept
 * in the adapter rather than in the beans. A second list of all nodes can be attached next to the
 * displayed list so callers can read it back.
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

public class TopLeftListRightAdapter extends CommonAdapter<TopRightContentBean> {

    private List<TopRightContentBean> mAllNodes;
    private OnItemChildClickListener onItemChildClickListener;
    /**
     * Position of the highlighted row; -1 matches no adapter position, so no row is highlighted
     * until setSelectItem is called.
     */
    private Integer selectItem = -1;


    public TopLeftListRightAdapter(Context context, List<TopRightContentBean> nodes) {
        super(context, R.layout.item_top_right_dialog1, nodes);
    }

    @Override
    protected void convert(ViewHolder helper, TopRightContentBean node, final int position) {
        LinearLayout item = (LinearLayout) helper.getView(R.id.ll_rootView);
        TextView tvContent = helper.getView(R.id.tv_content);
        ImageView ivArrow = helper.getView(R.id.iv_arrow);
        // Picks the open or closed arrow image from the node's expanded flag.
        if (!node.isExpanded()) {
            ivArrow.setImageResource(R.drawable.core_ui_icon_work_arrow_close);
        } else {
            ivArrow.setImageResource(R.drawable.core_ui_icon_work_arrow_open);
        }
        tvContent.setText(node.getName());
        ivArrow.setVisibility(View.GONE);
        if (node.isSelect()) {
            item.setBackgroundColor(ContextCompat.getColor(mContext, R.color.core_ui_top_right_choose_color));
        } else {
            item.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        }

        item.setBackgroundColor(UiUtil.getThemeColor(mContext));
        // Listeners are attached again on every bind because rows are recycled; each one captures
        // this bind's position and reads the listener field only at click time, so a listener set
        // later still applies and a null listener makes the tap do nothing.
        tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemChildClickListener != null) {
                    onItemChildClickListener.onRightItemClick(position);
                }
            }
        });

        ivArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemChildClickListener != null) {
                    onItemChildClickListener.onRightIconClick(position);
                }
            }
        });
        // Runs last, so its background replaces the colors set above: the row at selectItem gets
        // the selection background and text color, and every other row gets a white background and
        // the normal text color; with selectItem 2, only position 2 is highlighted.
        if (selectItem == position) {
            item.setBackgroundColor(mContext.getResources().getColor(R.color.topMenuSelectBgColor));
            tvContent.setTextColor(mContext.getResources().getColor(R.color.topMenuTextSelectColor));
        } else {
            item.setBackgroundColor(Color.parseColor("#ffffff"));
            tvContent.setTextColor(mContext.getResources().getColor(R.color.topMenuTextColor));
        }
    }

    /**
     * Stores the highlighted position and calls notifyDataSetChanged so every visible row rebinds,
     * which also clears the old highlight.
     */
    public void setSelectItem(Integer selectItem) {
        this.selectItem = selectItem;
        notifyDataSetChanged();
    }

    /**
     * 获得所有的一级节点内容
     */
    public List<TopRightContentBean> getTopNodes() {
        // Returns the list given to the constructor, the one the adapter renders, not the list
        // from setAllNodes.
        return mDatas;
    }

    /**
     * 获得所有的节点内容
     */
    public List<TopRightContentBean> getAllNodes() {
        // Stays null until setAllNodes is called, because the constructor never sets it.
        return mAllNodes;
    }

    public void setAllNodes(List<TopRightContentBean> allNodes) {
        this.mAllNodes = allNodes;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener) {
        this.onItemChildClickListener = onItemChildClickListener;
    }

    /**
     * Callbacks for taps inside a row; both methods receive the position the row was bound at.
     */
    public interface OnItemChildClickListener {
        void onRightItemClick(int position);

        void onRightIconClick(int position);
    }

}
