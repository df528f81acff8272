/*
 * Builds one ImageView per page on demand and loads its picture through ImageLoaderManager. The
 * view itself is the page key, which isViewFromObject compares by identity and destroyItem removes
 * from the container. Taps and long presses pass the page position to the listener.
 */
package com.zenvatra.coreuimodule.base.bigimage;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenvatra.corelib.image.ImageLoaderManager;

import java.util.List;

/**
 * Pages of full-screen images for the big picture viewer; taps and long presses go to the
 * OnImageClickListener.
 */
public class ViewPagerImageAdapter extends PagerAdapter {

    /**
     * Of these, this adapter calls only onImageClick and onLongClick.
     */
    public interface OnImageClickListener {
        void onImageClick(View view, int position);

        void onDownLoadIvClick(String url);

        void onLongClick(int position, View view);

        void onShowAllClick(int position, View view);
    }

    /**
     * The list is the caller's own object, held by reference; BigPicScanActivity fills it before
     * creating the adapter.
     */
    private final List<String> urls;
    private final OnImageClickListener listener;

    public ViewPagerImageAdapter(List<String> urls, OnImageClickListener listener) {
        this.urls = urls;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list gives no pages.
        return urls == null ? 0 : urls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ImageLoaderManager.getInstance().showSimpleImage(imageView, urls.get(position));
        imageView.setOnClickListener(v -> {
            if (listener != null) listener.onImageClick(v, position);
        });
        imageView.setOnLongClickListener(v -> {
            if (listener != null) listener.onLongClick(position, v);
            // Returning true consumes the long press, so no tap follows it.
            return true;
        });
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
