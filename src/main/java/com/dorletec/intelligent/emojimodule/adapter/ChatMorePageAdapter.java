/*
 * Serves a fixed list of ready-made page views to a ViewPager. A page is added to the container
 * when it is instantiated and removed when it is destroyed. The view itself is the key object, so
 * isViewFromObject is a plain identity check.
 */
package com.dorletec.intelligent.emojimodule.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages of the chat "more" panel; each page is a prepared grid view.
 */
public class ChatMorePageAdapter extends PagerAdapter {
    private final List<View> views;

    public ChatMorePageAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
