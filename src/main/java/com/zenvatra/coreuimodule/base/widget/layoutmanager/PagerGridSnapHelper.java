/*
 * Once a scroll settles, reads the pager's offset, rounds it to the nearest whole page and
 * smooth-scrolls the rest of the way. Other layout managers are ignored.
 */
package com.zenvatra.coreuimodule.base.widget.layoutmanager;

import android.support.v7.widget.RecyclerView;

/**
 * Snaps a PagerGridLayoutManager list to whole pages after a fling or drag.
 */
public class PagerGridSnapHelper extends RecyclerView.OnScrollListener {

    private RecyclerView recyclerView;

    public void attachToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(this);
    }

    @Override
    public void onScrollStateChanged(RecyclerView rv, int newState) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE || !(rv.getLayoutManager() instanceof PagerGridLayoutManager)) return;
        PagerGridLayoutManager lm = (PagerGridLayoutManager) rv.getLayoutManager();
        int pageWidth = lm.getPageWidth();
        if (pageWidth <= 0) return;
        int offset = lm.getOffsetX();
        // Example: with a 1000 px page, offset 1400 rounds to 1000 and scrolls -400, while 1600
        // goes to 2000. The follow-up scroll ends idle on a page boundary, so it triggers no
        // further snap.
        int target = Math.round(offset / (float) pageWidth) * pageWidth;
        if (target != offset) rv.smoothScrollBy(target - offset, 0);
    }
}
