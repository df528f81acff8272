/*
 * Base for pinyin-ordered comparators; subclasses implement compare(T, T), usually built from the
 * String and int helpers.
 */
package com.zenvatra.corelib.utils;

import android.text.TextUtils;

import java.util.Comparator;

public abstract class PinyinComparator<T> implements Comparator<T> {

    /**
     * Empty strings sort last, "#" sorts after any other non-empty string, and all others compare
     * case-insensitively: "b", "#", "", "A" sorts as "A", "b", "#", "".
     */
    public int compare(String o1, String o2) {
        if (TextUtils.isEmpty(o1) && TextUtils.isEmpty(o2)) return 0;
        if (TextUtils.isEmpty(o1)) return 1;
        if (TextUtils.isEmpty(o2)) return -1;
        if (o1.equals("#") && o2.equals("#")) {
            return 0;
        } else if (o1.equals("#")) {
            return 1;
        } else if (o2.equals("#")) {
            return -1;
        } else {
            return o1.toUpperCase().compareTo(o2.toUpperCase());
        }
    }

    /**
     * Never returns 0; equal ids give -1, like a left id smaller than the right.
     */
    public int compare(int leftId, int rightId) {
        if (leftId > rightId)
            return 1;
        return -1;
    }

    @Override
    abstract public int compare(T o1, T o2);
}
