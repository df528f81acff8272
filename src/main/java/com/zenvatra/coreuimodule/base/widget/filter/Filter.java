package com.zenvatra.coreuimodule.base.widget.filter;

import android.text.InputFilter;

/**
 * Input filters shared by the text fields.
 */
public class Filter {

    /** Drops emoji (surrogate pairs and symbol blocks) from typed or pasted text. */
    public static final InputFilter emojiFilter = (source, start, end, dest, dstart, dend) -> {
        StringBuilder sb = null;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (isEmoji(c)) {
                if (sb == null) sb = new StringBuilder(source.subSequence(start, i));
            } else if (sb != null) {
                sb.append(c);
            }
        }
        return sb == null ? null : sb.toString();
    };

    static boolean isEmoji(char c) {
        return Character.isSurrogate(c) || (c >= 0x2600 && c <= 0x27BF) || (c >= 0x2B00 && c <= 0x2BFF) || c == 0xFE0F;
    }
}
