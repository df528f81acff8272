/*
 * Scans a string one UTF-16 char at a time for a character from a fixed set of Unicode blocks.
 */
package com.dorletec.intelligent.emojimodule.utils;

/**
 * Character checks used by the chat input bar.
 */
public class CharUtil {

    /**
     * True when the text contains a CJK character.
     */
    public static boolean isChinese(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            Character.UnicodeBlock ub = Character.UnicodeBlock.of(text.charAt(i));
            // General punctuation and full-width forms are in the set, so a text holding only a
            // full-width comma also counts. Each surrogate half falls in no listed block.
            if (ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                    || ub == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                    || ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                    || ub == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                    || ub == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
                    || ub == Character.UnicodeBlock.GENERAL_PUNCTUATION) {
                return true;
            }
        }
        return false;
    }
}
