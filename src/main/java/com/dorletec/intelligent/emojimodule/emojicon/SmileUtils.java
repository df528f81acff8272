/*
 * Turns a text's face codes into image spans, using the shared compiler for the EmjUtils faces.
 */
package com.dorletec.intelligent.emojimodule.emojicon;

import android.content.Context;
import android.text.Spannable;
import android.util.TypedValue;

import com.dorletec.intelligent.emojimodule.widget.textAndEmj.QMUIQQFaceCompiler;
import com.dorletec.intelligent.emojimodule.widget.textAndEmj.textview.utils.EmjUtils;

/**
 * Shows the "[name]" face codes of a text as emoji images.
 */
public class SmileUtils {

    public static Spannable getSmiledText(Context context, CharSequence text) {
        // 18sp in pixels, used as both the emoji size and the text size. At a scaled density of
        // 2.0 that is 36 pixels.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                context.getResources().getDisplayMetrics());
        return QMUIQQFaceCompiler.getInstance(EmjUtils.getInstance()).compile(context, text, size, size);
    }
}
