/*
 * Places items in pages of rows times columns cells, each page one inner width wide. Pages sit
 * left to right, shifted by the horizontal scroll offset. Each layout pass scraps all views and
 * re-adds only the cells overlapping the view; scrolling updates offsetX and reruns that pass. The
 * offset is clamped so the last page can come fully into view but no further.
 */
package com.zenvatra.coreuimodule.base.widget.layoutmanager;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Lays items out page by page in a grid of rows x columns, pages side by side horizontally.
 */
public class PagerGridLayoutManager extends RecyclerView.LayoutManager {

    public static final int VERTICAL = 0;
    public static final int HORIZONTAL = 1;

    private final int rows;
    private final int columns;
    /**
     * Horizontal scroll offset in pixels, from 0 to totalWidth minus one page.
     */
    private int offsetX;
    private int totalWidth;

    public PagerGridLayoutManager(int rows, int columns, int orientation) {
        this.rows = Math.max(1, rows);
        this.columns = Math.max(1, columns);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    public int getPageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = getItemCount();
        if (count == 0 || getWidth() == 0) return;
        int pageWidth = getPageWidth();
        // Cells use integer division, so leftover pixels stay empty at the right and bottom.
        int cellW = pageWidth / columns;
        int cellH = (getHeight() - getPaddingTop() - getPaddingBottom()) / rows;
        int perPage = rows * columns;
        // Page count rounded up. Example: 25 items at 2 × 4 = 8 per page give 4 pages. With a 1000
        // px page, totalWidth is 4000 and offsetX is at most 3000.
        int pages = (count + perPage - 1) / perPage;
        totalWidth = pages * pageWidth;
        // Re-clamped in case the item count or width shrank.
        offsetX = Math.min(offsetX, Math.max(0, totalWidth - pageWidth));
        for (int i = 0; i < count; i++) {
            int page = i / perPage;
            int index = i % perPage;
            int left = getPaddingLeft() + page * pageWidth + (index % columns) * cellW - offsetX;
            int top = getPaddingTop() + (index / columns) * cellH;
            // Skip cells wholly outside the view.
            if (left + cellW < 0 || left > getWidth()) continue;
            View view = recycler.getViewForPosition(i);
            addView(view);
            // The width-used value leaves the child exactly one cell's width.
            measureChildWithMargins(view, pageWidth - cellW, getHeight() - cellH);
            layoutDecorated(view, left, top, left + cellW, top + cellH);
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int max = Math.max(0, totalWidth - getPageWidth());
        // Example: offset 2950 and dx 200 with max 3000 clamp to 3000, so only 50 is consumed.
        // Returning less than dx tells RecyclerView the edge was hit.
        int newOffset = Math.max(0, Math.min(max, offsetX + dx));
        int consumed = newOffset - offsetX;
        offsetX = newOffset;
        onLayoutChildren(recycler, state);
        return consumed;
    }

    int getOffsetX() {
        return offsetX;
    }
}
