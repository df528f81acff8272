/*
 * Sets the adapter and, when it implements OnItemChangeListener, attaches an ItemTouchHelper. The
 * helper's callbacks ask the adapter whether a row may be picked up and dropped, and tell it when
 * a move happens. Swiping is off. Adapters without the interface get a plain list.
 */
package com.zenvatra.coreuimodule.base.widget.dragrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.AttributeSet;

/**
 * RecyclerView whose rows can be reordered by a long-press drag; the adapter given to
 * setDragAdapter decides through OnItemChangeListener which rows move.
 */
public class DragRecyclerView extends RecyclerView {

    public DragRecyclerView(Context context) {
        this(context, null);
    }

    public DragRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDragAdapter(final RecyclerView.Adapter adapter) {
        setAdapter(adapter);
        // Without the interface no helper is attached, so rows cannot be dragged.
        if (!(adapter instanceof OnItemChangeListener)) return;
        final OnItemChangeListener listener = (OnItemChangeListener) adapter;
        new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, ViewHolder viewHolder) {
                // Returning 0 flags makes the row undraggable.
                if (!listener.onItemDrag(viewHolder.getAdapterPosition())) return 0;
                // All four drag directions are allowed so grids work too; swipe flags of 0 disable
                // swiping, leaving onSwiped unused.
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, ViewHolder from, ViewHolder to) {
                // Refusing the target keeps the dragged row from moving there.
                if (!listener.onItemDrop(to.getAdapterPosition())) return false;
                // onItemMoved must reorder the adapter's data and notify it; the helper does not
                // move items itself.
                listener.onItemMoved(from.getAdapterPosition(), to.getAdapterPosition());
                return true;
            }

            @Override
            public void onSwiped(ViewHolder viewHolder, int direction) {
            }
        }).attachToRecyclerView(this);
    }
}
