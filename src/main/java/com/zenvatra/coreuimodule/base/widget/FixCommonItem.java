package com.zenvatra.coreuimodule.base.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * Settings row whose right text is cut to one line (setFullRightText shows it all), with a hint
 * shown while the right text is empty.
 */
public class FixCommonItem extends CommonItem {

    public FixCommonItem(Context context) {
        this(context, null);
    }

    public FixCommonItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        rightText.setSingleLine(true);
        rightText.setEllipsize(TextUtils.TruncateAt.END);
    }

    public void setHintRightText(String hint) {
        rightText.setHint(hint);
    }

    public void setFullRightText(String text) {
        rightText.setSingleLine(false);
        rightText.setEllipsize(null);
        rightText.setText(text);
    }

    public void setLeftSpanText(CharSequence text) {
        leftText.setText(text);
    }
}
