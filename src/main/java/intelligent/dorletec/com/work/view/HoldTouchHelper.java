/*
 * Feeds every touch on a RecyclerView into a GestureDetector. A single tap on an item goes to
 * onItemTopRightClick when it lands in the item's top-right quarter, and to onItemClick otherwise.
 * A long press on an item goes to onLongPress. Touches are only watched, never taken over, so
 * scrolling and the children's own clicks still work.
 */
package intelligent.dorletec.com.work.view;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Turns taps and long presses on a RecyclerView's items into OnItemTouchEvent calls.
 */
public class HoldTouchHelper extends RecyclerView.SimpleOnItemTouchListener {

    /**
     * Item gestures; override the ones needed.
     */
    public abstract static class OnItemTouchEvent {
        /**
         * Empty default bodies let a subclass override only the gestures it needs.
         */
        public void onLongPress(RecyclerView parent, RecyclerView.ViewHolder vh, int position) {
        }

        public void onItemClick(RecyclerView parent, RecyclerView.ViewHolder vh, int position) {
        }

        public void onItemTopRightClick(RecyclerView parent, RecyclerView.ViewHolder vh, int position) {
        }
    }

    /**
     * Built once in the constructor and fed from onInterceptTouchEvent, so it sees every touch the
     * RecyclerView receives.
     */
    private final GestureDetector detector;

    public HoldTouchHelper(final RecyclerView recyclerView, final OnItemTouchEvent event) {
        detector = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // A tap on empty space finds no child and calls nothing.
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    RecyclerView.ViewHolder vh = recyclerView.getChildViewHolder(child);
                    // A tap in the item's top-right quarter is the corner action.
                    if (e.getX() > child.getRight() - child.getWidth() / 4f && e.getY() < child.getTop() + child.getHeight() / 4f) {
                        // Worked example: a child with left 200, right 400, top 100 and height 200
                        // takes the corner action for x above 350 and y below 150. The position
                        // comes from getAdapterPosition, which can be RecyclerView.NO_POSITION
                        // while the data is changing.
                        event.onItemTopRightClick(recyclerView, vh, vh.getAdapterPosition());
                    } else {
                        event.onItemClick(recyclerView, vh, vh.getAdapterPosition());
                    }
                }
                // True marks the tap as handled by the detector; it does not consume the
                // RecyclerView touch, which onInterceptTouchEvent decides.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    RecyclerView.ViewHolder vh = recyclerView.getChildViewHolder(child);
                    // As with taps, the position can be NO_POSITION during a data change, so
                    // handlers should check it.
                    event.onLongPress(recyclerView, vh, vh.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        detector.onTouchEvent(e);
        // Returning false leaves the touch with the RecyclerView and its children, so this
        // listener never blocks scrolling or item clicks.
        return false;
    }
}
