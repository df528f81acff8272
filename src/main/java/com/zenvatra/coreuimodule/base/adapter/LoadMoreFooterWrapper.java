package com.zenvatra.coreuimodule.base.adapter;

import android.support.v7.widget.RecyclerView;

import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

/**
 * The base screens' load-more wrapper: the footer row shows only while more data can be loaded
 * (setLoadOver(true)); setLoadOver(false) once everything is loaded.
 */
public class LoadMoreFooterWrapper extends LoadMoreWrapper {

    private boolean hasFooter;
    private boolean showFooter = true;

    public LoadMoreFooterWrapper(RecyclerView.Adapter adapter) {
        super(adapter);
    }

    @Override
    public LoadMoreWrapper setLoadMoreView(int layoutId) {
        hasFooter = true;
        return super.setLoadMoreView(layoutId);
    }

    public void setLoadOver(boolean showFooter) {
        this.showFooter = showFooter;
    }

    @Override
    public int getItemCount() {
        return super.getItemCount() - (hasFooter && !showFooter ? 1 : 0);
    }
}
