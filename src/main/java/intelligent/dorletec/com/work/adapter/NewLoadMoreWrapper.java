package intelligent.dorletec.com.work.adapter;

import android.support.v7.widget.RecyclerView;

import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import intelligent.dorletec.com.work.view.OnItemChangeListener;

/**
 * A load-more wrapper whose footer row is shown only while more data can be loaded
 * (setLoadOver(true)), and which passes drag callbacks on to the wrapped adapter.
 */
public class NewLoadMoreWrapper extends LoadMoreWrapper implements OnItemChangeListener {

    public interface OnLoadMoreListener extends LoadMoreWrapper.OnLoadMoreListener {
    }

    private final RecyclerView.Adapter inner;
    private boolean hasFooter;
    private boolean showFooter = true;

    public NewLoadMoreWrapper(RecyclerView.Adapter adapter) {
        super(adapter);
        inner = adapter;
    }

    @Override
    public LoadMoreWrapper setLoadMoreView(int layoutId) {
        hasFooter = true;
        return super.setLoadMoreView(layoutId);
    }

    /**
     * True while more data can be loaded (the footer row shows), false once all is loaded.
     */
    public void setLoadOver(boolean showFooter) {
        this.showFooter = showFooter;
    }

    @Override
    public int getItemCount() {
        return super.getItemCount() - (hasFooter && !showFooter ? 1 : 0);
    }

    @Override
    public boolean onItemDrag(int position) {
        return inner instanceof OnItemChangeListener && ((OnItemChangeListener) inner).onItemDrag(position);
    }

    @Override
    public void onItemMoved(int fromPosition, int toPosition) {
        if (inner instanceof OnItemChangeListener) {
            ((OnItemChangeListener) inner).onItemMoved(fromPosition, toPosition);
        }
    }

    @Override
    public boolean onItemDrop(int position) {
        return inner instanceof OnItemChangeListener && ((OnItemChangeListener) inner).onItemDrop(position);
    }
}
