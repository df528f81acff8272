package com.zenvatra.coreuimodule.base.widget.dragrecyclerview;

/**
 * Implemented by adapters of a DragRecyclerView.
 */
public interface OnItemChangeListener {
    /** @return true when the item at position may be picked up */
    boolean onItemDrag(int position);

    /** The dragged item moved from one position to another. */
    void onItemMoved(int fromPosition, int toPosition);

    /** @return true when the item may be dropped at position */
    boolean onItemDrop(int position);
}
