package com.zenvatra.coreuimodule.base.utils;

import android.text.TextUtils;

/**
 * Server text for display: line-break tags become new lines, other tags are dropped and the
 * common HTML entities are decoded.
 */
public class TextCommon {

    public static String getAndroidText(String text) {
        if (TextUtils.isEmpty(text)) return "";
        return text.replaceAll("(?i)<br\\s*/?>", "\n")
                .replaceAll("(?i)</p>", "\n")
                .replaceAll("<[^>]+>", "")
                .replace("&nbsp;", " ")
                .replace("&lt;", "<")
                .replace("&gt;", ">")
                .replace("&quot;", "\"")
                .replace("&#39;", "'")
                .replace("&amp;", "&")
                .trim();
    }
}
