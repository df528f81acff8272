/*
 * Handles clicks on the rows of a tree that is shown as a flat list. The adapter's top-node list
 * holds the visible rows, and its all-nodes list holds every node. Each click first marks the row
 * selected, then picks a strategy by the adapter's buttonType. Value 0 finds children by parent
 * id; values 1 and 2 find nodes with the same app id that sit one level deeper. A row whose isMain
 * is 1 fires the no-child callback once instead. Expanding inserts rows after the clicked one,
 * collapsing removes the deeper rows that follow it, and both end with a full adapter refresh.
 */
package dorletec.com.workmodule.adapter.listener;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import dorletec.com.workmodule.adapter.InfinitudeListV3Adapter;

import com.zenvatra.corelib.bean.work.InfinitudeBean;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class TreeViewItemV3ClickListener implements MultiItemTypeAdapter.OnItemClickListener {

    /**
     * The visible list is edited in place, so every change must be followed by
     * notifyDataSetChanged.
     */
    private InfinitudeListV3Adapter treeViewAdapter;
    private boolean need = false;
    private String platformSource;
    /**
     * May be null; both branches check it before calling.
     */
    private OnNoChildItemClickListener onNoChildItemClickListener;

    public TreeViewItemV3ClickListener(InfinitudeListV3Adapter adapter, OnNoChildItemClickListener onNoChildItemClickListener) {
        treeViewAdapter = adapter;
        this.onNoChildItemClickListener = onNoChildItemClickListener;
    }

    public void setNeedPlatformSource(boolean b, String s) {
        platformSource = s;
        need = b;
    }

    /**
     * 设置节点点击监听事件
     */
    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        // Selection changes before branching, even for buttonType values other than 0, 1 or 2,
        // which do nothing else.
        treeViewAdapter.setSelectItem(position);

        if (treeViewAdapter.buttonType == 0) {
            typeOne(view, viewHolder, position);
        } else if (treeViewAdapter.buttonType == 1 || treeViewAdapter.buttonType == 2) {
            typeTwo(view, viewHolder, position);
        }

    }


    private void typeTwo(View view, RecyclerView.ViewHolder viewHolder, int position) {

        // node and list come from the same live visible list, and position must be a valid index
        // into it.
        InfinitudeBean node = treeViewAdapter.getTopNodes().get(position);
        List<InfinitudeBean> list = treeViewAdapter.getTopNodes();
        ArrayList<InfinitudeBean> allNodes = treeViewAdapter.getAllNodes();//全部的数组

        // An isMain of 1 sends the click to the callback. Resetting it to 0 makes the next click
        // on this row expand or collapse it.
        if (node.getIsMain() == 1) {
            if (onNoChildItemClickListener != null) {
                onNoChildItemClickListener.onNoChildItemClick(position);
            }
            node.setIsMain(0);//切换之后，暂定不再回调，再回调就取不到了
        } else {

            //没有子节点的就不更新了吧
            if (!node.isHasChild()) {
                return;
            }

            //还是取当前的Item吧,现在只有子项为true才这么干
            if (node.isExpanded()) {
                //再次点击就移除
                node.setExpanded(false);
                //移除
                ArrayList<InfinitudeBean> tempList = new ArrayList<>();
                //要移除的子项，等级比它大的元素，直接放入到集合数据中
                for (int i = position + 1; (i < list.size()) && node.getLevel() < list.get(i).getLevel(); i++) {
                    tempList.add(list.get(i));
                }
                //把需要清除的元素给清除掉
                list.removeAll(tempList);
                treeViewAdapter.notifyDataSetChanged();

            } else {
                //加上去咯
                //node定义点击节点即可，下面的直接被展开
                int index = position + 1;
                // Comparing the size before and after insertion tells whether any row was added.
                int oldSize = list.size();
                //遍历所有数据内容，找出同一应用下低一级的节点
                for (InfinitudeBean nodeDataBean : allNodes) {
                    // Any node in the whole data set with the same app id and exactly one level
                    // deeper is inserted, in allNodes order, and marked collapsed.
                    if (TextUtils.equals(nodeDataBean.getAppId(), node.getAppId())) {

                        if (nodeDataBean.getLevel() - node.getLevel() == 1) {
                            nodeDataBean.setExpanded(false);
                            list.add(index, nodeDataBean);
                            //这里索引应该循环添加，不停的自增，不能加一个
                            index++;
                        }
                    }
                }

                //如果初始化的时候，就没有一个展开的子项，则不需要展开
                if (oldSize == list.size()) {
                    // If nothing was inserted, the row stays collapsed, so the next click tries to
                    // expand it again.
                    node.setExpanded(false);
                } else {
                    node.setExpanded(true);
                }

                treeViewAdapter.notifyDataSetChanged();
            }
        }
    }

    private void typeOne(View view, RecyclerView.ViewHolder viewHolder, int position) {
        // Same setup as typeTwo, but this branch has no hasChild check.
        InfinitudeBean node = treeViewAdapter.getTopNodes().get(position);
        List<InfinitudeBean> list = treeViewAdapter.getTopNodes();
        ArrayList<InfinitudeBean> allNodes = treeViewAdapter.getAllNodes();//全部的数组

        if (node.getIsMain() == 1) {
            if (onNoChildItemClickListener != null) {
                onNoChildItemClickListener.onNoChildItemClick(position);
            }
            node.setIsMain(0);//切换之后，暂定不再回调，再回调就取不到了
        } else {
            //还是取当前的Item吧
            if (node.isExpanded()) {

                //再次点击就移除
                node.setExpanded(false);

                //移除
                ArrayList<InfinitudeBean> tempList = new ArrayList<>();
                //要移除的子项，等级比它大的元素，直接放入到集合数据中
                for (int i = position + 1; (i < list.size()) && node.getLevel() < list.get(i).getLevel(); i++) {
                    tempList.add(list.get(i));
                }
                //把需要清除的元素给清除掉
                list.removeAll(tempList);
                treeViewAdapter.notifyDataSetChanged();

            } else {
                //加上去咯
                //node定义点击节点即可，下面的直接被展开
                int index = 1;
                // Marked expanded before the scan, whether or not a child is found.
                node.setExpanded(true);
                //遍历所有数据内容，看有没有节点子目录节点id等于自己设置的数据
                for (InfinitudeBean nodeDataBean : allNodes) {
                    // Children are nodes whose parent id equals this node's id. With position 4,
                    // the first child goes to 5, the next to 6.
                    if (TextUtils.equals(nodeDataBean.getParentId(), node.getNodeId())) {
                        nodeDataBean.setExpanded(false);
                        list.add(position + index, nodeDataBean);
                        index++;
                    }
                }

                treeViewAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    /**
     * Receives the visible-list position of a row clicked while its isMain was 1.
     */
    public interface OnNoChildItemClickListener {

        void onNoChildItemClick(int position);
    }
}
