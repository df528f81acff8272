package com.zenvatra.corelib.utils;

import java.util.Collections;
import java.util.List;

/**
 * List helpers.
 */
public class CollectionUtils {

    /** Swaps two entries of the list (nothing when either index is outside it). */
    public static <T> void swap1(List<T> list, int i, int j) {
        if (list == null || i < 0 || j < 0 || i >= list.size() || j >= list.size()) {
            return;
        }
        Collections.swap(list, i, j);
    }
}
