package intelligent.dorletec.com.work.view;

/**
 * Drag callbacks a DragRecyclerView adapter implements: may the item at position be dragged, it
 * moved, it was dropped.
 */
public interface OnItemChangeListener {

    boolean onItemDrag(int position);

    void onItemMoved(int fromPosition, int toPosition);

    boolean onItemDrop(int position);
}
