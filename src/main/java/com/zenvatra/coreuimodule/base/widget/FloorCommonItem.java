package com.zenvatra.coreuimodule.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Floor row of the contacts tab: left icon, title, unread badge and a right arrow that shows
 * whether the floor is open.
 */
public class FloorCommonItem extends CommonItem {

    public FloorCommonItem(Context context) {
        this(context, null);
    }

    public FloorCommonItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        leftIcon.setVisibility(VISIBLE);
    }

    public ImageView getLeftIcon() {
        return leftIcon;
    }

    public ImageView getconvmeta_right_iv() {
        return rightArrow;
    }

    public TextView getconvmetatv_read() {
        return unReadText;
    }

    public void goneUnReadAndRightIv() {
        unReadText.setVisibility(GONE);
        rightArrow.setVisibility(GONE);
    }
}
