package com.zenvatra.coreuimodule.base.widget.textview;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * Clickable link span drawn in the link blue without underline.
 */
public abstract class CMEClickSpan extends ClickableSpan {

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(0xFF1E88E5);
        ds.setUnderlineText(false);
    }
}
