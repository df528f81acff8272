package com.zenvatra.coreuimodule.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.coreuimodule.R;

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
        return mArrow;
    }

    public TextView getconvmetatv_read() {
        return unReadText;
    }

    /** A red dot after the title while count > 0 (the floor has unread messages). */
    public void setUnRead(int count) {
        leftText.setCompoundDrawablePadding(count > 0 ? 8 : 0);
        leftText.setCompoundDrawablesWithIntrinsicBounds(0, 0, count > 0 ? R.drawable.friend_unread_dot : 0, 0);
    }

    public void goneUnReadAndRightIv() {
        unReadText.setVisibility(GONE);
        mArrow.setVisibility(GONE);
    }
}
