package com.zenvatra.coreuimodule.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Settings row whose right text may wrap over several lines.
 */
public class CommonResizeItem extends CommonItem {

    public CommonResizeItem(Context context) {
        this(context, null);
    }

    public CommonResizeItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        rightText.setSingleLine(false);
    }

    /** Styled text (spans such as links) on the right. */
    public void setRightText(CharSequence text) {
        rightText.setText(text);
    }

    public TextView getmRightTextView() {
        return rightText;
    }
}
