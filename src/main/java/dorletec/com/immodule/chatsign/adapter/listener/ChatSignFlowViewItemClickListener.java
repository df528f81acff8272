/*
 * Folds and unfolds a tree that a RecyclerView shows as a flat list. The adapter's top-node list
 * holds the visible rows, each with a level, and its all-node list holds every node. A tap on a
 * leaf row goes to the callback; a tap on a parent row edits the visible list in place, shifts the
 * checked position to match and redraws.
 */
package dorletec.com.immodule.chatsign.adapter.listener;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import dorletec.com.immodule.chatsign.adapter.ChatSignChooseFlowListAdapter;
import dorletec.com.immodule.chatsign.bean.IMSignFlowBean;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;

public class ChatSignFlowViewItemClickListener implements MultiItemTypeAdapter.OnItemClickListener {
    private ChatSignChooseFlowListAdapter treeViewAdapter;
    private OnNoChildItemClickListener onNoChildItemClickListener;

    public ChatSignFlowViewItemClickListener(ChatSignChooseFlowListAdapter treeViewAdapter, OnNoChildItemClickListener listener) {
        this.treeViewAdapter = treeViewAdapter;
        this.onNoChildItemClickListener = listener;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        IMSignFlowBean iMSignFlowBean = treeViewAdapter.getTopNodes().get(position);
        // The cast throws ClassCastException unless the top-node list is an ArrayList; this list
        // is then edited in place before notifyDataSetChanged.
        ArrayList<IMSignFlowBean> topNods = (ArrayList<IMSignFlowBean>) treeViewAdapter.getTopNodes();
        ArrayList<IMSignFlowBean> allNods = treeViewAdapter.getAllNodes();//所有节点
        if (!iMSignFlowBean.isHasChildren()) {//末尾无子节点
            if (onNoChildItemClickListener != null) {
                onNoChildItemClickListener.onNoChildItemClick(position);
            }
            return;
        }
        if (iMSignFlowBean.isExpanded()) {//如果是展开的
            iMSignFlowBean.setExpanded(false);//不展开下级
            ArrayList<IMSignFlowBean> needRemoveBeans = new ArrayList<>();
            // Children of an open row follow it with higher levels, so the scan stops at the first
            // row whose level is not above the clicked one. Example: clicked row 2 at level 1,
            // rows 3 and 4 at levels 2 and 3, row 5 at level 1; nextPosition ends at 5 and two
            // rows are removed.
            int nextPosition = position + 1;
            while (nextPosition < topNods.size()) {//向下移除item
                if (iMSignFlowBean.getLevel() < topNods.get(nextPosition).getLevel()) {//当下一个节点的level大于 现节点的level，表示下一个节点隶属于这个节点
                    needRemoveBeans.add(topNods.get(nextPosition));
                    nextPosition++;
                } else {//当下一个节点的level等于 小于  现节点的level，表示已经越过这个节点隶属的子节点，后面不作考虑，
                    break;
                }
            }

            topNods.removeAll(needRemoveBeans);
            // A checked row below moves up with the removed rows; a checked row among them is no
            // longer shown and is unchecked.
            int choosePosition = treeViewAdapter.getChoosePosition();
            // In that example a check at 6 becomes 4, a check at 3 or 4 becomes -1, and a check at
            // 2 or less stays.
            if (choosePosition > position) {
                treeViewAdapter.setChoosePosition(choosePosition >= nextPosition ? choosePosition - needRemoveBeans.size() : -1);
            }
            treeViewAdapter.notifyDataSetChanged();//刷新适配器
        } else {//如果是收起的
            iMSignFlowBean.setExpanded(true);//展开下级
            // Only direct children are inserted, in all-node order and each marked closed, so
            // reopening shows one level even if deeper rows were open before; index ends one above
            // the child count.
            int index = 1;
            for (IMSignFlowBean bean : allNods) {
                if (TextUtils.equals(bean.getParentId(), iMSignFlowBean.getNodeId())) {//添加直接子节点
                    bean.setExpanded(false);
                    topNods.add(position + index, bean);
                    index++;
                }
            }
            // A checked row below moves down with the inserted rows.
            if (treeViewAdapter.getChoosePosition() > position) {
                // Example: three children inserted below row 2 leave index at 4, so a check at 6
                // moves to 9.
                treeViewAdapter.setChoosePosition(treeViewAdapter.getChoosePosition() + index - 1);
            }
            treeViewAdapter.notifyDataSetChanged();//刷新适配器
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Returning false leaves long presses unhandled.
        return false;
    }


    public interface OnNoChildItemClickListener {
        void onNoChildItemClick(int position);
    }
}
