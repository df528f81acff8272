/*
 * Feeds the touch events the RecyclerView passes to this listener into one GestureDetectorCompat.
 * A single tap or a long press is mapped to the row under the finger through findChildViewUnder
 * and getChildViewHolder. Subclasses must implement onItemClick; onLongClick does nothing unless
 * overridden. Because onInterceptTouchEvent returns false, the list and its rows still handle the
 * same events themselves.
 */
package dorletec.com.friendcirclemodule.friendcircle.listener;

import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Turns taps and long presses on a RecyclerView's rows into onItemClick / onLongClick with the
 * row's ViewHolder.
 */
public abstract class OnRecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
    private final GestureDetectorCompat mGestureDetector;
    private final RecyclerView recyclerView;

    public OnRecyclerItemClickListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        mGestureDetector = new GestureDetectorCompat(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                RecyclerView.ViewHolder vh = findHolder(e);
                // A tap on empty space finds no child under the finger, so no callback runs.
                if (vh != null) {
                    onItemClick(vh);
                }
                // The true only tells the detector the tap was handled; the rows still get the
                // events, since onInterceptTouchEvent ignores the detector's result.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                RecyclerView.ViewHolder vh = findHolder(e);
                if (vh != null) {
                    onLongClick(vh);
                }
            }
        });
    }

    private RecyclerView.ViewHolder findHolder(MotionEvent e) {
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        return child == null ? null : recyclerView.getChildViewHolder(child);
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // Feeding the detector during the intercept pass lets it see the down event. Returning
        // false leaves the gesture with the rows, so onTouchEvent here is not normally reached.
        mGestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        mGestureDetector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    public abstract void onItemClick(RecyclerView.ViewHolder vh);

    public void onLongClick(RecyclerView.ViewHolder vh) {
    }
}
