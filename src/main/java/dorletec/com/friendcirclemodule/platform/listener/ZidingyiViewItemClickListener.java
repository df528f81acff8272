/*
 * onItemClick works on two lists from the adapter: getTopNodes, the visible flat list indexed by
 * position, and getAllNodes, every loaded node that children are drawn from. Collapsing removes
 * the run of deeper nodes after the tapped one. Expanding inserts its direct children from
 * getAllNodes right after it, each closed. Any expand or collapse relies on the listener's
 * notifyDataChange to refresh the adapter, because nothing here notifies it.
 */
package dorletec.com.friendcirclemodule.platform.listener;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import dorletec.com.friendcirclemodule.platform.adapter.ZidingyiFlowListAdapter;
import dorletec.com.friendcirclemodule.platform.bean.ZidingyiPlatformFlowBean;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Expands and collapses flow nodes inside the adapter's flat visible list. A node whose children
 * were never loaded goes to the listener, which loads them.
 */
public class ZidingyiViewItemClickListener implements MultiItemTypeAdapter.OnItemClickListener {

    private ZidingyiFlowListAdapter treeViewAdapter;
    private OnNoChildItemClickListener onNoChildItemClickListener;

    public ZidingyiViewItemClickListener(ZidingyiFlowListAdapter treeViewAdapter, OnNoChildItemClickListener onNoChildItemClickListener) {
        this.treeViewAdapter = treeViewAdapter;
        this.onNoChildItemClickListener = onNoChildItemClickListener;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // position indexes topNodes directly, so it must match the visible list one to one.
        List<ZidingyiPlatformFlowBean.ListBean> topNodes = treeViewAdapter.getTopNodes();
        ArrayList<ZidingyiPlatformFlowBean.ListBean> allNodes = treeViewAdapter.getAllNodes();
        ZidingyiPlatformFlowBean.ListBean clickBean = topNodes.get(position);
        if (clickBean.isHasChildren()) {
            if (clickBean.isExpanded()) {
                clickBean.setExpanded(false);
                ArrayList<ZidingyiPlatformFlowBean.ListBean> deletes = new ArrayList<>();
                // Deeper nodes right after the tapped one are its open descendants at any depth;
                // the first node at the same or a lower level ends the run. Example: with levels
                // [1, 2, 3, 2, 1] and the first node tapped, the next three are removed and the
                // scan stops at the second level-1 node.
                for (int i = position + 1; i < topNodes.size(); i++) {
                    if (clickBean.getLevel() < topNodes.get(i).getLevel()) {
                        deletes.add(topNodes.get(i));
                    } else {
                        break;
                    }
                }
                // ListBean does not override equals, so removeAll matches by identity and drops
                // exactly the collected nodes.
                topNodes.removeAll(deletes);
            } else {
                clickBean.setExpanded(true);
                // Children go in right after the tapped node, in getAllNodes order: the first at
                // position + 1, the next at position + 2, and so on.
                int addCount = 1;
                // With no loaded nodes, the tapped node is marked expanded but nothing is
                // inserted.
                if (allNodes != null) {
                    for (ZidingyiPlatformFlowBean.ListBean bean : allNodes) {
                        // Only direct children match, and each one is reset to closed. A stale
                        // expanded flag left from an earlier collapse would otherwise claim a
                        // subtree that is not on screen.
                        if (TextUtils.equals(bean.getParentId(), clickBean.getFlowId())) {
                            bean.setExpanded(false);
                            topNodes.add(position + addCount, bean);
                            addCount++;
                        }
                    }
                }
            }
            // Both branches only edit the lists; this callback is the only refresh.
            if (onNoChildItemClickListener != null) {
                onNoChildItemClickListener.notifyDataChange();
            }
        } else if (onNoChildItemClickListener != null) {
            onNoChildItemClickListener.onNoChildItemClick(position);
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Returning false leaves long presses unhandled by this listener.
        return false;
    }

    public interface OnNoChildItemClickListener {
        void onNoChildItemClick(int position);

        void onCheckChange(int position, boolean checked);

        void notifyDataChange();
    }
}
