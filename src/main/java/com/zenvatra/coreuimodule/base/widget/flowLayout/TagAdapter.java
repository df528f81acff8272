/*
 * Holds the item list and a set of preselected positions for a TagFlowLayout. It runs a callback,
 * installed by that layout, when the selection changes or notifyDataChanged is called.
 */
package com.zenvatra.coreuimodule.base.widget.flowLayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Data of a TagFlowLayout: one view per item, some of them preselected.
 */
public abstract class TagAdapter<T> {

    private final List<T> datas;
    /**
     * Preselected positions, not checked against the item count.
     */
    private final Set<Integer> selected = new HashSet<>();
    private Runnable onDataChanged;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public int getCount() {
        // A null list counts as empty.
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /**
     * Replaces the set and rebuilds the attached layout.
     */
    public void setSelectedList(Set<Integer> set) {
        selected.clear();
        if (set != null) selected.addAll(set);
        notifyDataChanged();
    }

    /**
     * Calling with no arguments clears the selection.
     */
    public void setSelectedList(int... positions) {
        selected.clear();
        for (int p : positions) selected.add(p);
        notifyDataChanged();
    }

    Set<Integer> getPreCheckedList() {
        // Returns the live set; TagFlowLayout copies it.
        return selected;
    }

    public void notifyDataChanged() {
        // Does nothing before the adapter is attached to a layout.
        if (onDataChanged != null) onDataChanged.run();
    }

    void setOnDataChanged(Runnable runnable) {
        onDataChanged = runnable;
    }
}
