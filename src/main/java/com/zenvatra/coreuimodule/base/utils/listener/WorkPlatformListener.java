/*
 * Holds a nested callback that reports an item click as an integer click type.
 */
package com.zenvatra.coreuimodule.base.utils.listener;

public class WorkPlatformListener {
    public interface OnItemClickListener {
        void onItemClickListener(int clickType);
    }
}
