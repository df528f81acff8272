/*
 * Lets one ListView mix row layouts. getView asks the MultiItemTypeSupport for the layout at each
 * position, reuses or inflates a holder through ViewHolder.get, and binds it with the subclass's
 * convert. getViewTypeCount and getItemViewType defer to the same support, so ListView hands back
 * only convert views of the matching type.
 */
package intelligent.dorletec.com.chat.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

/**
 * ListView adapter whose rows take their layout and view type from a MultiItemTypeSupport.
 */
public abstract class MultiItemCommonAdapter<T> extends ChatCommonAdapter<T> {

    protected MultiItemTypeSupport<T> mMultiItemTypeSupport;

    public MultiItemCommonAdapter(Context context, List<T> datas, MultiItemTypeSupport<T> multiItemTypeSupport) {
        // The single layout id is -1 because getView chooses the layout per row instead.
        super(context, -1, datas);
        mMultiItemTypeSupport = multiItemTypeSupport;
    }

    @Override
    public int getViewTypeCount() {
        // The ListView requires every item view type to lie from 0 to this count minus one; a
        // count of 2 allows types 0 and 1.
        return mMultiItemTypeSupport.getViewTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        return mMultiItemTypeSupport.getItemViewType(position, getItem(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int layoutId = mMultiItemTypeSupport.getLayoutId(position, getItem(position));
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, layoutId, position);
        convert(holder, getItem(position), position);
        return holder.getConvertView();
    }
}
