package com.dorletec.intelligent.emojimodule.widget.textAndEmj;

import android.graphics.drawable.Drawable;

/**
 * Source of face drawables for QMUIQQFaceCompiler; 0 means no drawable for the key.
 */
public interface IQMUIQQFaceManager {
    boolean maybeEmoji(int codePoint);

    int getEmojiResource(int codePoint);

    int getDoubleUnicodeEmoji(int currentCodePoint, int nextCodePoint);

    boolean maybeSoftBankEmoji(char c);

    int getSoftbankEmojiResource(char c);

    int getQQfaceResource(CharSequence text);

    Drawable getSpecialBoundsDrawable(CharSequence text);

    int getSpecialDrawableMaxHeight();
}
