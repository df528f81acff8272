/*
 * Turns a list of T into RecyclerView rows of three kinds. The ItemTypeSupport maps each position
 * and its element to a view type, and each view type to a layout. onCreateViewHolder inflates that
 * layout and wraps it in a header, footer or item holder by comparing the type with -1 and -2.
 * onBindViewHolder then hands the element at the same position to the matching convert method of
 * the subclass. Headers and footers are elements of the same list as items, so every position
 * indexes mDatas directly, with no offset.
 */
package intelligent.dorletec.com.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView adapter whose rows are headers (view type -1), footers (-2) or items (any other
 * type), each laid out as the ItemTypeSupport says and bound by the matching convert method.
 */
public abstract class RecyclerHeaderAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_HEADER = -1;
    public static final int TYPE_FOOTER = -2;

    protected Context context;
    protected List<T> mDatas;
    protected ItemTypeSupport<T> itemTypeSupport;

    public RecyclerHeaderAdapter(Context context, List<T> datas, ItemTypeSupport<T> itemTypeSupport) {
        this.context = context;
        this.mDatas = datas;
        this.itemTypeSupport = itemTypeSupport;
    }

    @Override
    public int getItemViewType(int position) {
        // With a null list, getItemCount reports zero, so RecyclerView asks for no position here.
        return itemTypeSupport.getItemViewType(position, mDatas.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the parent only supplies layout params; RecyclerView attaches
        // the row itself and would fail on a view that already has a parent.
        View view = LayoutInflater.from(context).inflate(itemTypeSupport.getLayoutId(viewType), parent, false);
        // Any type other than -1 and -2 gets an ItemViewHolder, whatever its value.
        if (viewType == TYPE_HEADER) {
            return new HeaderViewHolder(view);
        }
        if (viewType == TYPE_FOOTER) {
            return new FooterViewHolder(view);
        }
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        T item = mDatas.get(position);
        // The holder's class, fixed in onCreateViewHolder from the view type, picks the convert
        // method, so a view type must always map to the same kind of holder.
        if (holder instanceof HeaderViewHolder) {
            convertHeader((HeaderViewHolder) holder, item, position);
        } else if (holder instanceof FooterViewHolder) {
            convertFooter((FooterViewHolder) holder, item, position);
        } else {
            convertItem((ItemViewHolder) holder, item, position);
        }
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    protected abstract void convertItem(ItemViewHolder holder, T t, int position);

    protected abstract void convertHeader(HeaderViewHolder holder, T t, int position);

    protected abstract void convertFooter(FooterViewHolder holder, T t, int position);

    /** A row holder that caches the views it has looked up. */
    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        /**
         * Keyed by view id and filled lazily by getView. An id found in the row is searched only
         * once per holder; an id absent from the row stores null and is searched again on the next
         * call.
         */
        private final SparseArray<View> views = new SparseArray<>();

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int id) {
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            // Unchecked cast: the type V the caller expects must match the real view class, or a
            // ClassCastException arises where the result is assigned.
            return (V) view;
        }
    }

    public static class HeaderViewHolder extends BaseViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class ItemViewHolder extends BaseViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class FooterViewHolder extends BaseViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }
}
