package intelligent.dorletec.com.work.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.AttributeSet;

/**
 * A RecyclerView whose items can be dragged to a new place while dragging is enabled. The adapter
 * (or the adapter a wrapper wraps) that implements OnItemChangeListener is told about each drag.
 */
public class DragRecyclerView extends RecyclerView {

    private boolean canDrag;
    private OnItemChangeListener changeListener;
    private final ItemTouchHelper touchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
        @Override
        public int getMovementFlags(RecyclerView recyclerView, ViewHolder viewHolder) {
            int drag = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            return makeMovementFlags(canDrag ? drag : 0, 0);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, ViewHolder from, ViewHolder to) {
            if (changeListener != null) {
                changeListener.onItemMoved(from.getAdapterPosition(), to.getAdapterPosition());
            }
            return true;
        }

        @Override
        public void onSwiped(ViewHolder viewHolder, int direction) {
        }

        @Override
        public boolean isLongPressDragEnabled() {
            return false;
        }

        @Override
        public void clearView(RecyclerView recyclerView, ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            if (changeListener != null) {
                changeListener.onItemDrop(viewHolder.getAdapterPosition());
            }
        }
    });

    public DragRecyclerView(Context context) {
        this(context, null);
    }

    public DragRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        touchHelper.attachToRecyclerView(this);
    }

    /**
     * Sets the adapter and, when it implements OnItemChangeListener, takes its drag callbacks.
     */
    public DragRecyclerView setDragAdapter(Adapter adapter) {
        setAdapter(adapter);
        changeListener = adapter instanceof OnItemChangeListener ? (OnItemChangeListener) adapter : null;
        return this;
    }

    /**
     * Sends taps and long presses on items to event.
     */
    public DragRecyclerView bindEvent(HoldTouchHelper.OnItemTouchEvent event) {
        addOnItemTouchListener(new HoldTouchHelper(this, event));
        return this;
    }

    public void setCanDrag(boolean canDrag) {
        this.canDrag = canDrag;
    }

    /**
     * Starts dragging the item at position, when dragging is enabled and it is on screen.
     */
    public void startDrag(int position) {
        ViewHolder holder = findViewHolderForAdapterPosition(position);
        if (canDrag && holder != null) {
            touchHelper.startDrag(holder);
        }
    }
}
