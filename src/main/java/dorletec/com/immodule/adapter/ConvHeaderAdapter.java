/*
 * Shows conversation header entries as title rows and content rows, and lets the user reorder
 * content rows by dragging. A title delegate and a content delegate are registered at
 * construction. The drag widget calls onItemDrag, onItemDrop and onItemMoved on this adapter. A
 * move is passed to the content delegate and announced to the list only when the source and target
 * rows share both the same group title and the same group type.
 */
package dorletec.com.immodule.adapter;

import android.content.Context;
import android.text.TextUtils;

import dorletec.com.immodule.adapter.delegate.ConvHeaderDelegateContent;
import dorletec.com.immodule.adapter.delegate.ConvHeaderDelegateTitle;

import com.zenvatra.corelib.db.ConvHeaderBean;
import com.zenvatra.coreuimodule.base.widget.dragrecyclerview.OnItemChangeListener;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class ConvHeaderAdapter extends MultiItemTypeAdapter<ConvHeaderBean> implements OnItemChangeListener {

    /**
     * Kept in a field, and given this adapter at construction, so that accepted moves can be
     * forwarded to it in onItemMoved.
     */
    private ConvHeaderDelegateContent headerDelegateContent;

    public ConvHeaderAdapter(Context context, List<ConvHeaderBean> dataList) {
        super(context, dataList);
        headerDelegateContent = new ConvHeaderDelegateContent(context, this);
        addItemViewDelegate(new ConvHeaderDelegateTitle());
        addItemViewDelegate(headerDelegateContent);
    }

    @Override
    public boolean onItemDrag(int position) {
        // 标题项（type 为 -1）不可拖动
        return mDatas.get(position).getType() != -1;
    }

    /**
     * Any drop position is accepted here; the group checks are done later, in onItemMoved.
     */
    @Override
    public boolean onItemDrop(int position) {
        return true;
    }

    @Override
    public void onItemMoved(int fromPosition, int toPosition) {
        ConvHeaderBean itemData = mDatas.get(fromPosition);
        // Picks the row the dragged item will sit next to. Dragging down from 2 to 5 compares
        // against row 5; dragging up from 5 to 2 compares against row 1, the row above the target.
        int toItemPosition = toPosition > fromPosition ? toPosition : toPosition - 1;    // 默认是排在上面一条MP的下面
        // Dragging up onto row 0 gives -1, so it is clamped to 0 to keep the list index valid.
        if (toItemPosition < 0)
            toItemPosition = 0;
        String toGroupType = mDatas.get(toItemPosition).getGroupType();
        String fromGroupName = null;
        // Walks upward to the nearest title row, which names the group the dragged row belongs to.
        // If no title is found, the name stays null.
        for (int i = fromPosition; i >= 0; i--) {
            if (mDatas.get(i).isTitle()) {
                fromGroupName = mDatas.get(i).getName();
                break;
            }
        }
        String toGroupName = null;
        // The target group is found from toPosition itself, not from the adjusted neighbour row.
        for (int i = toPosition; i >= 0; i--) {
            if (mDatas.get(i).isTitle()) {
                toGroupName = mDatas.get(i).getName();
                break;
            }
        }
        // TextUtils.equals treats two nulls as equal, so two rows that both sit above every title
        // count as the same group. A cross-group move returns without notifying, and the row stays
        // where it was.
        if (!TextUtils.equals(fromGroupName, toGroupName))
            return;
        if (!TextUtils.equals(itemData.getGroupType(), toGroupType))
            return;
        headerDelegateContent.onItemMoved(fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }

}
