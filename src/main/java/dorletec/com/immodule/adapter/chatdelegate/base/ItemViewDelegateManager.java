/*
 * Picks a row delegate for each chat item by asking the delegates in the order they were added, so
 * a delegate's index in the list is also its view type. convert repeats that lookup and hands the
 * row to the chosen delegate.
 */
package dorletec.com.immodule.adapter.chatdelegate.base;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the chat row delegates in the order they were added; the first delegate that accepts an
 * item decides its view type.
 */
public class ItemViewDelegateManager<T> {
    private final List<ItemViewDelegate<T>> delegates = new ArrayList<>();

    public List<ItemViewDelegate<T>> getDelegates() {
        return delegates;
    }

    public int getItemViewDelegateCount() {
        return delegates.size();
    }

    public void addDelegate(ItemViewDelegate<T> delegate) {
        if (delegate != null) {
            delegates.add(delegate);
        }
    }

    /**
     * Linear scan, first match wins: with delegates [text, image] and an image item, the text
     * delegate declines and 1 is returned. If no delegate matches, this throws instead of falling
     * back.
     */
    public int getItemViewType(T item, int position) {
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.get(i).isForViewType(item, position)) {
                return i;
            }
        }
        throw new IllegalArgumentException("No ItemViewDelegate added that matches position=" + position + " in data source");
    }

    public ItemViewDelegate<T> getItemViewDelegate(int viewType) {
        return delegates.get(viewType);
    }

    public void convert(ViewHolder holder, T item, int position) {
        getItemViewDelegate(getItemViewType(item, position)).convert(holder, item, position);
    }
}
