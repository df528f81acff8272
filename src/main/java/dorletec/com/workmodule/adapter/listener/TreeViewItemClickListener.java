/*
 * Handles taps on a multi-level tree held by InfinitudeListAdapter. The first tap on a node not
 * yet marked req only marks it and reports the position to OnNoChildItemClickListener; later taps
 * toggle its expansion. Collapsing removes the run of deeper rows that follows the node, and
 * expanding inserts the node's direct children from the full list, each collapsed. Every tap also
 * marks the row as selected.
 */
package dorletec.com.workmodule.adapter.listener;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import dorletec.com.workmodule.adapter.InfinitudeListAdapter;

import com.zenvatra.corelib.bean.work.InfinitudeBean;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 树叶子的点击，和页面的交互
 */

public class TreeViewItemClickListener implements MultiItemTypeAdapter.OnItemClickListener {

    private InfinitudeListAdapter treeViewAdapter;
    private OnNoChildItemClickListener onNoChildItemClickListener;
    private boolean need = false;
    private String platformSource;

    public TreeViewItemClickListener(InfinitudeListAdapter treeViewAdapter, OnNoChildItemClickListener onNoChildItemClickListener) {
        this.treeViewAdapter = treeViewAdapter;
        this.onNoChildItemClickListener = onNoChildItemClickListener;
    }

    public void setNeedPlatformSource(boolean need, String platformSource){
        this.platformSource = platformSource;
        this.need = need;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        treeViewAdapter.setSelectItem(position);
        InfinitudeBean node = treeViewAdapter.getTopNodes().get(position);
        ArrayList<InfinitudeBean> topNodes = (ArrayList<InfinitudeBean>) treeViewAdapter.getTopNodes();

        ArrayList<InfinitudeBean> allNodes = treeViewAdapter.getAllNodes();

        // req works as a first-tap flag: nothing expands until a node has been tapped once.
        if (node.isReq()) {//菜单项被选中，展开或关闭树枝
            if (node.isExpanded()) {//合并
                node.setExpanded(false);
                List<InfinitudeBean> removeList = new ArrayList<>();
                // This relies on descendants sitting directly below their ancestor with a greater
                // level, and the scan stops at the first row at the same or a shallower level. For
                // example, a level-1 node at 0 followed by levels 2, 3, 2 and 1 loses the first
                // three of those rows.
                for (int i = position + 1; i < topNodes.size(); i++) {//找出所有子节点
                    if (node.getLevel() < topNodes.get(i).getLevel()) {
                        removeList.add(topNodes.get(i));
                    } else {
                        break;
                    }
                }
                topNodes.removeAll(removeList);
                treeViewAdapter.notifyDataSetChanged();
            } else {//展开
                node.setExpanded(true);//更改状态

                // Only direct children are added, each collapsed, so deeper levels appear one tap
                // at a time. A node at 3 with two children puts them at 4 and 5.
                int index = 1;
                for (InfinitudeBean infinitudeBean : allNodes) {
                    if (TextUtils.equals(infinitudeBean.getParentId(),node.getNodeId())) {
                        infinitudeBean.setExpanded(false);
                        topNodes.add(position + index, infinitudeBean);
                        index++;
                    }
                }
                treeViewAdapter.notifyDataSetChanged();
            }
        } else {//菜单项未被选中
            // The flag stays set, so the next tap on this node expands or collapses it instead of
            // reporting again.
            node.setReq(true);
            if (onNoChildItemClickListener != null) {
                onNoChildItemClickListener.onNoChildItemClick(position);
            }
        }

    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    public interface OnNoChildItemClickListener {
        void onNoChildItemClick(int position);
    }
}
