/*
 * Callback set for a top menu bar, covering home, an item carrying a string key, add, back and
 * finish clicks.
 */
package com.zenvatra.coreuimodule.base.top;

public interface OnMenuItemClickListener {
     void onHomeClick();

     void onItemClick(String data);

     void onAddClick();

     void onBackClick();

     void onFinishClick();
}
