/*
 * Handles taps on a two-level people list kept by NewMoveDesktopPeopleV3Adapter, whose rows are
 * MoveDesktopPlatFormBean nodes grouped by user type. A row with a user id is a person and is only
 * reported to OnNoChildItemClickListener. Any other row is a group header: it collapses by
 * removing rows from the adapter's visible list, or expands by inserting rows drawn from the
 * adapter's full list. Every tap first marks the row as selected.
 */
package dorletec.com.workmodule.adapter.listener;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import dorletec.com.workmodule.adapter.NewMoveDesktopPeopleV3Adapter;

import com.zenvatra.corelib.bean.MoveDesktopPlatFormBean;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 树叶子的点击，和页面的交互
 */

public class NewPeopleTreeViewItemClickV3Listener implements MultiItemTypeAdapter.OnItemClickListener {

    private NewMoveDesktopPeopleV3Adapter treeViewAdapter;
    private OnNoChildItemClickListener onNoChildItemClickListener;

    public NewPeopleTreeViewItemClickV3Listener(NewMoveDesktopPeopleV3Adapter treeViewAdapter, OnNoChildItemClickListener onNoChildItemClickListener) {
        this.treeViewAdapter = treeViewAdapter;
        this.onNoChildItemClickListener = onNoChildItemClickListener;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // The selection is set before any list change, so it refers to the position as tapped.
        treeViewAdapter.setSelectItem(position);
        MoveDesktopPlatFormBean node = treeViewAdapter.getTopNodes().get(position);
        ArrayList<MoveDesktopPlatFormBean> topNodes = (ArrayList<MoveDesktopPlatFormBean>) treeViewAdapter.getTopNodes();

        ArrayList<MoveDesktopPlatFormBean> allNodes = treeViewAdapter.getAllNodes();

        // A non-empty user id marks a person, and tapping a person never changes the list.
        if (!TextUtils.isEmpty(node.getUserId())) {//是叶子节点
            if (onNoChildItemClickListener != null) {
                onNoChildItemClickListener.onNoChildItemClick(position);
            }
            return;
        }
        if (node.isExpanded()) {//合并
            node.setExpanded(false);
            List<MoveDesktopPlatFormBean> removeList = new ArrayList<>();
            // Every later row with the header's user type is removed, not only the run that
            // directly follows it.
            for (int i = position + 1; i < topNodes.size(); i++) {//找出所有子节点，暂时只考虑一级情况
                if (node.getUserType() == (topNodes.get(i)).getUserType()) {
                    removeList.add(topNodes.get(i));
                }
            }
            topNodes.removeAll(removeList);
        } else {//展开
            node.setExpanded(true);//更改状态
            // Matches are inserted right after the header in their full-list order. With the
            // header at position 2 and three matches, they land at 3, 4 and 5, and later rows
            // shift down by three.
            int index = 1;
            for (MoveDesktopPlatFormBean infinitudeBean : allNodes) {
                if (infinitudeBean.getUserType() == node.getUserType()) {
                    infinitudeBean.setExpanded(false);
                    topNodes.add(position + index, infinitudeBean);
                    index++;
                }
            }
        }
        // A full refresh is used because rows may have been added or removed anywhere after the
        // tapped position.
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
