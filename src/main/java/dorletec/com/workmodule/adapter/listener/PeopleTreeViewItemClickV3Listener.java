/*
 * Handles taps on the people tree held by MoveDesktopPeopleV3Adapter, where each UserInfo points
 * to its parent through parentId. Tapping a node that has a parent id only forwards the position
 * to OnNoChildItemClickListener. Tapping a root flips its expanded flag and then removes its
 * children from the visible list or copies them in from the full list right after it. Selection is
 * updated before anything else, and the whole adapter is refreshed afterwards.
 */
package dorletec.com.workmodule.adapter.listener;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import dorletec.com.workmodule.adapter.MoveDesktopPeopleV3Adapter;

import com.zenvatra.corelib.bean.MoveDesktopPeopleBean;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 树叶子的点击，和页面的交互
 */

public class PeopleTreeViewItemClickV3Listener implements MultiItemTypeAdapter.OnItemClickListener {

    private MoveDesktopPeopleV3Adapter treeViewAdapter;
    private OnNoChildItemClickListener onNoChildItemClickListener;

    public PeopleTreeViewItemClickV3Listener(MoveDesktopPeopleV3Adapter treeViewAdapter, OnNoChildItemClickListener onNoChildItemClickListener) {
        this.treeViewAdapter = treeViewAdapter;
        this.onNoChildItemClickListener = onNoChildItemClickListener;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        treeViewAdapter.setSelectItem(position);
        MoveDesktopPeopleBean.UserInfo node = treeViewAdapter.getTopNodes().get(position);
        ArrayList<MoveDesktopPeopleBean.UserInfo> topNodes = (ArrayList<MoveDesktopPeopleBean.UserInfo>) treeViewAdapter.getTopNodes();

        ArrayList<MoveDesktopPeopleBean.UserInfo> allNodes = treeViewAdapter.getAllNodes();

        // An empty parent id marks a root; every other node is a leaf and never changes the list.
        if (!TextUtils.isEmpty(node.getParentId())) {//是叶子节点
            if (onNoChildItemClickListener != null) {
                onNoChildItemClickListener.onNoChildItemClick(position);
            }
            return;
        }
        if (node.isExpanded()) {//合并
            node.setExpanded(false);
            List<MoveDesktopPeopleBean.UserInfo> removeList = new ArrayList<>();
            for (int i = position + 1; i < topNodes.size(); i++) {//找出所有子节点，暂时只考虑一级情况
                // A row is a child when its parentId equals the root's user id, and every later
                // row is checked.
                if (TextUtils.equals(node.getUserId(),topNodes.get(i).getParentId())) {
                    removeList.add(topNodes.get(i));
                }
            }
            topNodes.removeAll(removeList);
        } else {//展开
            node.setExpanded(true);//更改状态
            // Children go in right after the root in full-list order. A root at position 4 with
            // two children puts them at 5 and 6, each reset to collapsed.
            int index = 1;
            for (MoveDesktopPeopleBean.UserInfo infinitudeBean : allNodes) {
                if (TextUtils.equals(infinitudeBean.getParentId(),node.getUserId())) {
                    infinitudeBean.setExpanded(false);
                    topNodes.add(position + index, infinitudeBean);
                    index++;
                }
            }
        }
        // Refreshes every row, because the insertions or removals shift all the positions after
        // the root.
        treeViewAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    public interface OnNoChildItemClickListener {
        void onNoChildItemClick(int position);
    }
}
