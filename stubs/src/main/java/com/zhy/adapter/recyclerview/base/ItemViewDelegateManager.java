// Stand-in for hongyang base-rvadapter (com.zhy.adapter.recyclerview.base.ItemViewDelegateManager): picks the delegate of an item; its index is the view type.
package com.zhy.adapter.recyclerview.base;

import java.util.ArrayList;
import java.util.List;

public class ItemViewDelegateManager<T> {
    private final List<ItemViewDelegate<T>> delegates = new ArrayList<>();

    public List<ItemViewDelegate<T>> getDelegates() {
        return delegates;
    }

    public int getItemViewDelegateCount() {
        return delegates.size();
    }

    public void addDelegate(ItemViewDelegate<T> delegate) {
        if (delegate != null) delegates.add(delegate);
    }

    public int getItemViewType(T item, int position) {
        for (int i = delegates.size() - 1; i >= 0; i--) {
            if (delegates.get(i).isForViewType(item, position)) return i;
        }
        throw new IllegalArgumentException("No ItemViewDelegate matches the item at position " + position);
    }

    public ItemViewDelegate<T> getItemViewDelegate(int viewType) {
        // An unknown view type throws IndexOutOfBoundsException from the list here, while the
        // library's SparseArrayCompat lookup returns null for it.
        return delegates.get(viewType);
    }

    public void convert(ViewHolder holder, T item, int position) {
        for (ItemViewDelegate<T> delegate : delegates) {
            if (delegate.isForViewType(item, position)) {
                delegate.convert(holder, item, position);
                return;
            }
        }
        throw new IllegalArgumentException("No ItemViewDelegate matches the item at position " + position);
    }
}
