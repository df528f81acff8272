/*
 * Presents ItemBean entries through two view delegates, one for subtitle rows and one for item
 * rows, both reporting clicks to the single OnItemClickListener given at construction. The edit
 * flag is fixed inside the item delegate when it is built, so switching it goes through
 * setEditState, which swaps that delegate in place and rebinds.
 */
package dorletec.com.workmodule.adapter;

import android.content.Context;

import dorletec.com.workmodule.adapter.delegate.WorkPageItemDelegate;
import dorletec.com.workmodule.adapter.delegate.WorkPageSubTitleDelegate;

import com.zenvatra.corelib.db.ItemBean;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class MyWorkMessageAdapter extends MultiItemTypeAdapter<ItemBean> {


    private boolean isEditStatus;

    private final MyWorkMessageAdapter.OnItemClickListener itemClickListener;

    private WorkPageItemDelegate itemDelegate;

    public MyWorkMessageAdapter(Context context, List<ItemBean> datas,MyWorkMessageAdapter.OnItemClickListener onItemClickListener,boolean isEditStatus) {
        super(context, datas);
        this.isEditStatus = isEditStatus;
        this.itemClickListener = onItemClickListener;
        // Subtitle delegate is registered first and the item delegate second, so their order in
        // the manager's collection is fixed here.
        addItemViewDelegate(new WorkPageSubTitleDelegate(onItemClickListener));
        itemDelegate = new WorkPageItemDelegate(onItemClickListener,isEditStatus);
        addItemViewDelegate(itemDelegate);
    }

    /**
     * Changes this adapter's flag, replaces the item delegate under the same view type with one
     * built for the new value, and rebinds.
     */
    public void setEditState(boolean editState){
        isEditStatus = editState;
        // The replacement is stored at the index the old delegate held, keeping the delegate order
        // unchanged so rows resolve to the same slot.
        int viewType = mItemViewDelegateManager.getDelegates().indexOf(itemDelegate);
        itemDelegate = new WorkPageItemDelegate(itemClickListener, isEditStatus);
        mItemViewDelegateManager.getDelegates().set(viewType, itemDelegate);
        notifyDataSetChanged();
    }


    /**
     * Each callback receives the adapter position of the row that was tapped.
     */
    public interface OnItemClickListener{
        void onItemClick(int position);
        void onItemAddClick(int position);
        void onItemDelClick(int position);
        void onItemTitleRightClick(int position);
    }

}
