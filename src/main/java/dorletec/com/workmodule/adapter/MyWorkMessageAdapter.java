package dorletec.com.workmodule.adapter;

import android.content.Context;

import dorletec.com.workmodule.adapter.delegate.WorkPageItemDelegate;
import dorletec.com.workmodule.adapter.delegate.WorkPageSubTitleDelegate;

import com.zenvatra.corelib.db.ItemBean;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class MyWorkMessageAdapter extends MultiItemTypeAdapter<ItemBean> {


    private boolean isEditStatus;

    /**
     * Both delegates share one listener. isEditStatus is passed to the item delegate here by
     * value.
     */
    public MyWorkMessageAdapter(Context context, List<ItemBean> datas,MyWorkMessageAdapter.OnItemClickListener onItemClickListener,boolean isEditStatus) {
        super(context, datas);
        this.isEditStatus = isEditStatus;
        addItemViewDelegate(new WorkPageSubTitleDelegate(onItemClickListener));
        addItemViewDelegate(new WorkPageItemDelegate(onItemClickListener,isEditStatus));
    }

    /**
     * Changes only this adapter's flag and rebinds. The item delegate keeps the value it received
     * in the constructor.
     */
    public void setEditState(boolean editState){
        isEditStatus = editState;
        notifyDataSetChanged();
    }


    public interface OnItemClickListener{
        void onItemClick(int position);
        void onItemAddClick(int position);
        void onItemDelClick(int position);
        void onItemTitleRightClick(int position);
    }

}
