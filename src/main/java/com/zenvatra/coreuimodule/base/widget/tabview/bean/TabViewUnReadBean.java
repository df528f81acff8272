package com.zenvatra.coreuimodule.base.widget.tabview.bean;

import java.io.Serializable;

/**
 * Unread count of one main-screen tab (posted with "event_update_main_tab_unread_count");
 * onlyDot shows a dot instead of the number.
 */
public class TabViewUnReadBean implements Serializable {
    private final int index;
    private final int unReadCount;
    private final boolean onlyDot;

    public TabViewUnReadBean(int index, int unReadCount, boolean onlyDot) {
        this.index = index;
        this.unReadCount = unReadCount;
        this.onlyDot = onlyDot;
    }

    public int getIndex() {
        return index;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public boolean isOnlyDot() {
        return onlyDot;
    }
}
