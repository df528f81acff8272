/*
 * Shows a list with a non-selectable loading header row on top, and calls OnDropDownListener each
 * time the user scrolls that header into view, then makes no further call until
 * onDropDownComplete. The view stays registered as its own scroll listener and forwards every
 * scroll callback to the listener a caller sets, so the drop-down check and the caller's handling
 * both run on each scroll.
 */
package com.zenvatra.coreuimodule.base.widget.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.common.coreuimodule.R;

/**
 * ListView that asks for older entries when scrolled to its top (chat history): a loading header
 * is shown until onDropDownComplete, and setHeaderLayoutHide hides it (it keeps its place, position 0).
 * A scroll listener set by the caller is told as well.
 */
public class DropDownListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnDropDownListener {
        void onDropDown();
    }

    private final TextView header;
    private OnDropDownListener onDropDownListener;
    private boolean loading;
    private OnScrollListener scrollListener;

    public DropDownListView(Context context) {
        this(context, null);
    }

    public DropDownListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setText(R.string.coreui_loading);
        // 10dp converted to pixels, so at density 3 the header gets 30px of padding on each side.
        int p = (int) (10 * context.getResources().getDisplayMetrics().density);
        header.setPadding(p, p, p, p);
        addHeaderView(header, null, false);
        setOnScrollListener(this);
    }

    public void setOnDropDownListener(OnDropDownListener listener) {
        onDropDownListener = listener;
    }

    public void onDropDownComplete() {
        loading = false;
    }

    public void setHeaderLayoutHide() {
        header.setVisibility(INVISIBLE);
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // The view must remain the real listener for the drop-down check to run. Passing this, as
        // the constructor does, clears the forwarded listener so the view never forwards to
        // itself.
        scrollListener = l == this ? null : l;
        super.setOnScrollListener(this);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) scrollListener.onScrollStateChanged(view, scrollState);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (scrollListener != null) scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        // The header counts as an item, so position 0 is the header itself and totalItemCount > 1
        // means at least one real row exists. loading stays true until onDropDownComplete, which
        // does not hide the header; setHeaderLayoutHide does that.
        if (firstVisibleItem == 0 && !loading && onDropDownListener != null && totalItemCount > 1) {
            loading = true;
            header.setVisibility(VISIBLE);
            onDropDownListener.onDropDown();
        }
    }
}
