/*
 * Rebuilds all its child views from the adapter whenever setAdapter runs or the adapter notifies.
 * Each rebuild seeds the selection from the adapter's preselected positions. A click on a tag
 * toggles its position in the selection set and updates the view's selected state. It then tells
 * the select listener and the tag click listener, in that order.
 */
package com.zenvatra.coreuimodule.base.widget.flowLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * FlowLayout filled from a TagAdapter; tapping a tag reports it and toggles its selection. It is the
 * app's older FlowLayout (this FlowLayout with nothing added), which the older screens' tag
 * callbacks receive it as.
 */
public class TagFlowLayout extends intelligent.dorletec.com.widget.flowLayout.FlowLayout {

    public interface OnTagClickListener {
        /**
         * This layout does not use the return value.
         */
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    private TagAdapter adapter;
    /**
     * Current selection, reset on every rebuild.
     */
    private final Set<Integer> selected = new HashSet<>();
    private OnTagClickListener onTagClickListener;
    private OnSelectListener onSelectListener;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        // adapter must not be null; the registered callback lets notifyDataChanged rebuild this
        // layout.
        adapter.setOnDataChanged(this::changeAdapter);
        changeAdapter();
    }

    public TagAdapter getAdapter() {
        return adapter;
    }

    public Set<Integer> getSelectedList() {
        // Returns a copy; changing it leaves this layout's selection as it is.
        return new HashSet<>(selected);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        onSelectListener = listener;
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        removeAllViews();
        // A rebuild discards taps made since the last one, so the adapter's preselection wins.
        selected.clear();
        selected.addAll(adapter.getPreCheckedList());
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final View view = adapter.getView(this, i, adapter.getItem(i));
            // Preselected tags show as selected before any tap.
            view.setSelected(selected.contains(i));
            view.setOnClickListener(v -> {
                if (selected.contains(position)) selected.remove(position);
                else selected.add(position);
                v.setSelected(selected.contains(position));
                // The listener gets a copy of the set after the toggle.
                if (onSelectListener != null) onSelectListener.onSelected(new HashSet<>(selected));
                if (onTagClickListener != null) onTagClickListener.onTagClick(v, position, TagFlowLayout.this);
            });
            addView(view);
        }
    }
}
