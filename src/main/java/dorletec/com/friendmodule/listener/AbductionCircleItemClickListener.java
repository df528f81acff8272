/*
 * Handles clicks on a tree shown as a flat list, where the adapter's topNodes are the visible rows
 * and allNodes the full node set. Clicking a node with children toggles it: collapsing removes the
 * rows below it that are deeper, and expanding inserts its direct children right after it, each
 * collapsed. A click on a childless node is passed on by position to OnNoChildItemClickListener.
 */
package dorletec.com.friendmodule.listener;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import dorletec.com.friendmodule.adapter.AbductionCircleInfinitudeListAdapter;

import com.zenvatra.corelib.bean.work.InfinitudeBean;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;

public class AbductionCircleItemClickListener implements MultiItemTypeAdapter.OnItemClickListener {

    private AbductionCircleInfinitudeListAdapter treeViewAdapter;
    private AbductionCircleItemClickListener.OnNoChildItemClickListener onNoChildItemClickListener;

    public AbductionCircleItemClickListener(AbductionCircleInfinitudeListAdapter treeViewAdapter, AbductionCircleItemClickListener.OnNoChildItemClickListener onNoChildItemClickListener) {
        this.treeViewAdapter = treeViewAdapter;
        this.onNoChildItemClickListener = onNoChildItemClickListener;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {//position 为 topNodes 中的下标

        // The selection is recorded before rows are inserted or removed, so it refers to the
        // clicked row's index.
        treeViewAdapter.setSelectItem(position);
        InfinitudeBean clickBean = treeViewAdapter.getTopNodes().get(position);
        // The cast requires getTopNodes to return an ArrayList; rows are added to and removed from
        // that list directly.
        ArrayList<InfinitudeBean> topNodes = (ArrayList<InfinitudeBean>) treeViewAdapter.getTopNodes();
        ArrayList<InfinitudeBean> allNodes = treeViewAdapter.getAllNodes();
        //判断是否含有子类
        if (clickBean.isHasChild()) {
            //判断是否展开
            if (clickBean.isExpanded()) {
                clickBean.setExpanded(false);
                ArrayList<InfinitudeBean> deletes = new ArrayList<>();
                // Descendants are the contiguous deeper rows after the click. For a level-1 row at
                // position 2 with rows 3 and 4 at levels 2 and 3 and row 5 at level 1, rows 3 and
                // 4 are removed and the scan stops at 5, so the whole visible subtree goes.
                for (int i = position + 1; i < topNodes.size(); i++) {
                    if (clickBean.getLevel() < topNodes.get(i).getLevel()) {
                        deletes.add( topNodes.get(i));
                    } else {
                        break;
                    }
                }
                topNodes.removeAll(deletes);
            } else {
                clickBean.setExpanded(true);
                InfinitudeBean bean;
                // Starting at 1 places the first child directly under the clicked row; children
                // keep their order in allNodes.
                int addCount = 1;
                for (int k = 0; k < allNodes.size(); k++) {
                    bean = allNodes.get(k);
                    // Only direct children are added, each set collapsed, so grandchildren appear
                    // only when their own parent is expanded.
                    if (TextUtils.equals(bean.getParentId(), clickBean.getNodeId())) {
                        bean.setExpanded(false);
                        topNodes.add(position + addCount, bean);
                        addCount++;
                    }
                }
            }
            treeViewAdapter.notifyDataSetChanged();
        } else {
            if (onNoChildItemClickListener!=null)
                onNoChildItemClickListener.onNoChildItemClick(position);
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Long clicks are not consumed.
        return false;
    }

    public interface OnNoChildItemClickListener{
        void onNoChildItemClick(int position);
    }
}
