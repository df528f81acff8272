package com.zenvatra.corelib.utils;

import android.text.TextUtils;

import com.github.promeg.pinyinhelper.Pinyin;

/**
 * Pinyin of Chinese text, for sorting and index letters.
 */
public class PinYin2Abbreviation {

    /** The full pinyin of the text in upper case; other characters are kept. */
    public static String getFullPy(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            sb.append(Pinyin.toPinyin(c));
        }
        return sb.toString().toUpperCase();
    }

    /** The first letter of each character's pinyin, in upper case. */
    public static String getFirstPy(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            String py = Pinyin.toPinyin(c);
            if (!TextUtils.isEmpty(py)) {
                sb.append(py.charAt(0));
            }
        }
        return sb.toString().toUpperCase();
    }
}
