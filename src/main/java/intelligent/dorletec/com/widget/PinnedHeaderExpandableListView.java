/*
 * Draws a header view over the top of an expandable list for the group of the first visible row.
 * The list listens to its own scrolling. On each scroll and layout, configureHeaderView maps the
 * first visible flat position to a group and child, asks the adapter for a state, lets the adapter
 * fill the header and lays it out, sometimes shifted upward. dispatchDraw then paints the header
 * over the rows. None of this happens unless the adapter passed to setAdapter implements
 * HeaderAdapter and setHeaderView has been called.
 */
package intelligent.dorletec.com.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * ExpandableListView that keeps the header of the group at the top pinned while its children
 * scroll, once a header view is given (setHeaderView). The adapter says per row whether the
 * header shows (1), is pushed up by the next group (2) or is hidden (0).
 */
public class PinnedHeaderExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {

    /**
     * Contract the list's adapter implements. The header state and configureHeader are used here;
     * the group click-status pair is not called from this class.
     */
    public interface HeaderAdapter {
        int PINNED_HEADER_GONE = 0;
        int PINNED_HEADER_VISIBLE = 1;
        int PINNED_HEADER_PUSHED_UP = 2;

        int getHeaderState(int groupPosition, int childPosition);

        void configureHeader(View header, int groupPosition, int childPosition, int alpha);

        void setGroupClickStatus(int groupPosition, int status);

        int getGroupClickStatus(int groupPosition);
    }

    /**
     * Null unless the current adapter implements HeaderAdapter, in which case no header is
     * configured.
     */
    private HeaderAdapter headerAdapter;
    private View headerView;
    /**
     * Set by configureHeaderView and read by dispatchDraw to decide whether to paint the header.
     */
    private boolean headerVisible;

    public PinnedHeaderExpandableListView(Context context) {
        super(context);
        // The list is its own scroll listener. Another setOnScrollListener call would replace it
        // and stop header updates.
        setOnScrollListener(this);
    }

    public PinnedHeaderExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
    }

    public void setHeaderView(View view) {
        headerView = view;
        // A new header has no size until it is measured and laid out.
        requestLayout();
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        super.setAdapter(adapter);
        // Reassigned on every setAdapter, so switching to an adapter without HeaderAdapter turns
        // header configuration off.
        headerAdapter = adapter instanceof HeaderAdapter ? (HeaderAdapter) adapter : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (headerView != null) {
            // The header is not a child of the list, so it is measured here by hand with the
            // list's specs.
            measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (headerView != null) {
            // This first layout at the top gives the header the height that configureHeaderView
            // reads.
            headerView.layout(0, 0, headerView.getMeasuredWidth(), headerView.getMeasuredHeight());
            configureHeaderView(getFirstVisiblePosition());
        }
    }

    private void configureHeaderView(int firstVisiblePosition) {
        if (headerView == null || headerAdapter == null || getCount() == 0) {
            return;
        }
        // The flat position counts group rows too. The packed value carries the group and the
        // child, with the child -1 for a group row.
        long packed = getExpandableListPosition(firstVisiblePosition);
        int group = getPackedPositionGroup(packed);
        int child = getPackedPositionChild(packed);
        // A negative group means no group sits at this position, for example a header or footer
        // view of the list, so nothing is drawn.
        if (group < 0) {
            headerVisible = false;
            return;
        }
        int state = headerAdapter.getHeaderState(group, child);
        int height = headerView.getHeight();
        int top = 0;
        // Pushed-up example: a header 40 high and a first row ending at 25 give top −15, so the
        // header slides up as the next group arrives. Once the row's bottom is 40 or more, top
        // stays 0.
        if (state == HeaderAdapter.PINNED_HEADER_PUSHED_UP && getChildCount() > 0) {
            int bottom = getChildAt(0).getBottom();
            top = bottom < height ? bottom - height : 0;
        }
        headerVisible = state != HeaderAdapter.PINNED_HEADER_GONE;
        if (headerVisible) {
            // Alpha is always passed as fully opaque here.
            headerAdapter.configureHeader(headerView, group, child, 255);
            headerView.layout(0, top, headerView.getMeasuredWidth(), top + height);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (headerVisible && headerView != null) {
            // Drawn after the rows so it covers them.
            drawChild(canvas, headerView, getDrawingTime());
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Re-evaluates the header and redraws on every scroll event.
        configureHeaderView(firstVisibleItem);
        invalidate();
    }
}
