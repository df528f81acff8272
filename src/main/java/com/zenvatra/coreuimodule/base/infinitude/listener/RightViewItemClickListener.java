/*
 * Turns taps on a RecyclerView menu into expand and collapse of a tree kept as a flat list. The
 * adapter's top-node list holds the visible rows in order, each row's descendants directly below
 * it at higher levels, and its all-nodes list holds every loaded node. Taps on rows without
 * children, and any long press, go to the callback with the row's menu name and redirect URL.
 */
package com.zenvatra.coreuimodule.base.infinitude.listener;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.zenvatra.corelib.bean.RightMenuBean;
import com.zenvatra.coreuimodule.base.infinitude.adapter.RightMenuListAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * RightViewItemClickListener 回调树形列表的点击事件（只记录树形列表的点击事件）
 */
public class RightViewItemClickListener implements MultiItemTypeAdapter.OnItemClickListener {

  private RightMenuListAdapter treeViewAdapter;

  private OnItemLongCLickListener onItemLongCLickListener;

  public RightViewItemClickListener(RightMenuListAdapter treeViewAdapter, OnItemLongCLickListener onItemLongCLickListener) {
    this.treeViewAdapter = treeViewAdapter;
    this.onItemLongCLickListener = onItemLongCLickListener;
  }

  @Override public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
    RightMenuBean data = treeViewAdapter.getTopNodes().get(position);
    ArrayList<RightMenuBean> cuListNode = (ArrayList<RightMenuBean>) treeViewAdapter.getTopNodes();
    ArrayList<RightMenuBean> allNodes = (ArrayList<RightMenuBean>) treeViewAdapter.getAllNodes();
    // Leaf rows never toggle; the tap reuses the long-press callback so the caller can open the
    // URL.
    if (!data.isHasChildren()) {//无子项目的情况!
      //无子项,要手动跳转URL
      if (onItemLongCLickListener != null) {
        onItemLongCLickListener.onItemLongClick(position, data.getMenuName(), data.getRedirectUrl());
      }
      return;
    }
    if (data.isExpanded()) {
      data.setExpanded(false);
      List<RightMenuBean> rmoveNodes = new ArrayList<>();
      // Descendants are the unbroken run of deeper rows after position; e.g. levels 0,1,2,1,0
      // tapped at 0 remove rows 1 to 3 and stop at the second 0.
      for (int i = position + 1; i < cuListNode.size(); i++) {
        if (data.getLevel() < cuListNode.get(i).getLevel()) {
          rmoveNodes.add(cuListNode.get(i));
        } else {
          break;
        }
      }
      cuListNode.removeAll(rmoveNodes);
      treeViewAdapter.notifyDataSetChanged();
    } else {
      data.setExpanded(true);
      int offset = 1;
      for (RightMenuBean nodes : allNodes) {
        // A child is any node whose current id equals the tapped row's child-menu value; each is
        // inserted right after it in all-nodes order, collapsed so its own children stay hidden.
        if (TextUtils.equals(nodes.getCurrentId(), data.getChildmenu())) {
          nodes.setExpanded(false);
          cuListNode.add(position + offset, nodes);
          offset++;
        }
      }
      treeViewAdapter.notifyDataSetChanged();
    }
  }

  @Override public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
    RightMenuBean data = treeViewAdapter.getTopNodes().get(position);
    String redirecturl = data.getRedirectUrl();
    if (onItemLongCLickListener != null) {
      onItemLongCLickListener.onItemLongClick(position, data.getMenuName(), redirecturl);
    }
    // Returns true so the long press is consumed.
    return true;
  }

  public interface OnItemLongCLickListener {
    void onItemLongClick(int position, String menuName, String redirecturl);
  }
}
