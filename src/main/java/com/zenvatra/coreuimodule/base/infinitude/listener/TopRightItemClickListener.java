/*
 * Handles taps on an AdapterView list that shows a tree as flat rows, each row's descendants
 * directly below it at higher levels. The adapter's top-node list is changed in place and redrawn,
 * and its all-nodes list supplies children on expand. Expanding also sets the select flag and then
 * collapses one other expanded branch off the tapped row's ancestor path. Leaf taps go to the
 * callback with name and function URL.
 */
package com.zenvatra.coreuimodule.base.infinitude.listener;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.zenvatra.corelib.bean.TopRightContentBean;
import com.zenvatra.coreuimodule.base.infinitude.adapter.TopRightListRightAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * TopRightItemClickListener 管理商圈的点击事件
 */
public class TopRightItemClickListener implements AdapterView.OnItemClickListener {

  private TopRightListRightAdapter treeViewAdapter;

  private OnItemLongCLickListener onItemLongCLickListener;

  public TopRightItemClickListener(TopRightListRightAdapter treeViewAdapter, OnItemLongCLickListener onItemLongCLickListener) {
    this.treeViewAdapter = treeViewAdapter;
    this.onItemLongCLickListener = onItemLongCLickListener;
  }

  @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    TopRightContentBean data = treeViewAdapter.getTopNodes().get(position);
    ArrayList<TopRightContentBean> cuListNode = (ArrayList<TopRightContentBean>) treeViewAdapter.getTopNodes();
    ArrayList<TopRightContentBean> allNodes = (ArrayList<TopRightContentBean>) treeViewAdapter.getAllNodes();
    if (!data.isHasChild()) {//无子项目的情况!
      //无子项,要手动跳转URL
      if (onItemLongCLickListener != null) {
        onItemLongCLickListener.onItemLongClick(position, data.getName(), data.getFunUrl());
      }
      return;
    }
    if (data.isExpanded()) {
      // Collapsing clears select on the tapped row only; the removed descendants keep their flags.
      data.setSelect(false);
      data.setExpanded(false);
      List<TopRightContentBean> rmoveNodes = new ArrayList<>();
      // Removes the unbroken run of deeper rows after position, the same walk removeOther uses.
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
      data.setSelect(true);
      int offset = 1;
      for (TopRightContentBean nodes : allNodes) {
        // A child is any node whose parent id equals the tapped row's id; children go in at
        // position+1, +2 and on, in all-nodes order.
        if (TextUtils.equals(nodes.getParentId(), data.getId())) {
          nodes.setExpanded(false);
          nodes.setSelect(true);
          cuListNode.add(position + offset, nodes);
          offset++;
        }
      }
      // This runs after the insert, and the new children are collapsed. The node at position and
      // its expanded ancestors are then the ones removeOther must skip.
      removeOther(cuListNode, position);
      treeViewAdapter.notifyDataSetChanged();
    }
  }

  /**
   * Collapses the first expanded node other than position and its ancestors, and drops the rows below it, up to the
   * next row at the same or a shallower level.
   */
  private void removeOther(ArrayList<TopRightContentBean> cuListNode, int position) {
    int index = -1;
    for (int i = 0; i < cuListNode.size(); i++) {
      // Only the first qualifying row is collapsed, so at most one other branch closes per tap.
      if (cuListNode.get(i).isExpanded() && i != position && !isAncestor(cuListNode, i, position)) {
        index = i;
        break;
      }
    }
    // 收起另一个已展开的节点
    if (index >= 0) {
      TopRightContentBean oldData = cuListNode.get(index);
      oldData.setSelect(false);
      oldData.setExpanded(false);
      List<TopRightContentBean> rmoveNodes = new ArrayList<>();
      for (int i = index + 1; i < cuListNode.size(); i++) {
        if (oldData.getLevel() < cuListNode.get(i).getLevel()) {
          rmoveNodes.add(cuListNode.get(i));
        } else {
          break;
        }
      }
      // When index is above position the removed rows sit above the tapped row, so it moves up;
      // the caller redraws afterwards.
      cuListNode.removeAll(rmoveNodes);
      treeViewAdapter.notifyDataSetChanged();
    }
  }

  /**
   * True when index is an ancestor of position, meaning every row from index+1 through position is
   * deeper; e.g. levels 0,1,2 give true for index 0 and position 2, while levels 1,1,2 give false
   * at the second row.
   */
  private boolean isAncestor(ArrayList<TopRightContentBean> cuListNode, int index, int position) {
    if (index >= position) {
      // An ancestor always sits above its descendant, so a row at or below position is never one.
      return false;
    }
    for (int j = index + 1; j <= position; j++) {
      if (cuListNode.get(j).getLevel() <= cuListNode.get(index).getLevel()) {
        return false;
      }
    }
    return true;
  }

  public interface OnItemLongCLickListener {
    void onItemLongClick(int position, String menuName, String redirecturl);
  }
}
