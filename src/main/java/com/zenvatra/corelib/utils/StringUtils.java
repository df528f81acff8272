/*
 * Static string tools with no state: null-safe defaults, lookups in language maps, building and
 * taking apart URLs and query strings, escapes and hex, stripping HTML, fitting text to a width,
 * and formatting ages and masked ID numbers. The URL helpers work by searching the text for '?',
 * '&', '#' and "://", so they also accept URLs without a scheme.
 */
package com.zenvatra.corelib.utils;

import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.TextView;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.secret.CoreConstant;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * String, URL and language-text helpers.
 */
public class StringUtils {

    public static String getNoEmptyText(String text) {
        return text == null ? "" : text;
    }

    public static String getNoEmptyText(String text, String defText) {
        // Empty text falls back to defText, and a null defText to "", so the result is never null.
        return TextUtils.isEmpty(text) ? getNoEmptyText(defText) : text;
    }

    /**
     * The text of key in the language map, else defaultText.
     */
    public static String getShowText(String defaultText, String key, Map<String, String> languageMap) {
        // A key mapped to an empty string counts as missing, so the default is used.
        if (languageMap != null && !TextUtils.isEmpty(languageMap.get(key))) {
            return languageMap.get(key);
        }
        return defaultText;
    }

    public static String getShowText(int stringRes, String key, Map<String, String> languageMap) {
        if (languageMap != null && !TextUtils.isEmpty(languageMap.get(key))) {
            return languageMap.get(key);
        }
        // The resource is resolved through the CoreLib context only when the map has no text.
        return CoreLib.getContext().getString(stringRes);
    }

    /** The text of key in the common language map ("" when not loaded). */
    public static String getCommonLanguage(String key) {
        return getNoEmptyText(CoreConstant.commonLanguageMap == null ? null : CoreConstant.commonLanguageMap.get(key));
    }

    public static String getsquareBracketsWithText(String text) {
        return "[" + getNoEmptyText(text) + "]";
    }

    public static String uuid() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * The request parameters in their plain signing order: keys sorted, "key=value" joined by
     * "&amp;". The app's own signature of this text is not part of the code base.
     */
    public static String getSignFromMap(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        if (map != null) {
            // TreeMap orders the keys by natural string order: {b=2, a=1} gives "a=1&b=2", and a
            // null value gives "c=".
            for (Map.Entry<String, String> entry : new TreeMap<>(map).entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(entry.getKey()).append('=').append(getNoEmptyText(entry.getValue()));
            }
        }
        return sb.toString();
    }

    public static String byte2HexStr(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        if (bytes != null) {
            for (byte b : bytes) {
                // Masking with 0xff stops negative bytes from printing sign-extended: {0x0A,
                // (byte) 0xFF} gives "0AFF".
                sb.append(String.format("%02X", b & 0xff));
            }
        }
        return sb.toString();
    }

    public static String urlEncode(String source) {
        try {
            // Form encoding: a space becomes "+" and non-ASCII text is percent-encoded as UTF-8
            // bytes.
            return URLEncoder.encode(getNoEmptyText(source), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return getNoEmptyText(source);
        }
    }

    /** The value of a query parameter of url ("" when absent). */
    public static String getValueByNameFromUrl(String url, String name) {
        String value = getUrlParams(url).get(name);
        return value == null ? "" : value;
    }

    public static Map<String, String> getUrlParams(String url) {
        Map<String, String> params = new HashMap<>();
        if (TextUtils.isEmpty(url) || !url.contains("?")) {
            return params;
        }
        // Only the text after the first '?' counts, and anything from '#' on is dropped.
        String query = url.substring(url.indexOf('?') + 1);
        int hash = query.indexOf('#');
        if (hash >= 0) {
            query = query.substring(0, hash);
        }
        for (String pair : query.split("&")) {
            if (TextUtils.isEmpty(pair)) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq >= 0 ? pair.substring(0, eq) : pair;
            // A pair without '=' maps to "", and with duplicate keys the last one wins:
            // "x?a=1&b&a=%20#f" gives {a=" ", b=""}.
            String value = eq >= 0 ? pair.substring(eq + 1) : "";
            try {
                // A value that fails to decode, such as one with a stray "%", is kept as written.
                value = URLDecoder.decode(value, "UTF-8");
            } catch (Exception ignored) {
            }
            params.put(key, value);
        }
        return params;
    }

    /** url with params appended as a query ("?" or "&amp;" as needed). */
    public static String getUrlWithParams(String url, Map<String, ?> params) {
        StringBuilder sb = new StringBuilder(getNoEmptyText(url));
        if (params == null || params.isEmpty()) {
            return sb.toString();
        }
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            String current = sb.toString();
            if (!current.contains("?")) {
                sb.append('?');
            } else if (!current.endsWith("?") && !current.endsWith("&")) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(urlEncode(entry.getValue() == null ? "" : entry.getValue().toString()));
        }
        return sb.toString();
    }

    /** url without the query parameter name. */
    public static String removeParam(String url, String name) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(name)) {
            return url;
        }
        // Removes "name=value" with the '&' after it while keeping the separator before it:
        // removing a from "u?a=1&b=2" gives "u?b=2", and removing b gives "u?a=1&", which is
        // trimmed below. The name is quoted so its regex characters count literally.
        String result = url.replaceAll("([?&])" + java.util.regex.Pattern.quote(name) + "=[^&#]*&?", "$1");
        // Drops one trailing separator, so removing the only parameter from "u?a=1" leaves "u".
        if (result.endsWith("&") || result.endsWith("?")) {
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }

    /** The scheme prefix of url, e.g. "https://" ("http://" when it has none). */
    public static String getHostUrl(String url) {
        if (!TextUtils.isEmpty(url) && url.contains("://")) {
            return url.substring(0, url.indexOf("://") + 3);
        }
        return "http://";
    }

    /** url without its scheme and path: host and port, e.g. "a.example:8080". */
    public static String getHostNameByOrgArc(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String rest = url.contains("://") ? url.substring(url.indexOf("://") + 3) : url;
        int end = rest.length();
        for (char c : new char[]{'/', '?', '#'}) {
            int i = rest.indexOf(c);
            if (i >= 0 && i < end) {
                end = i;
            }
        }
        return rest.substring(0, end);
    }

    /** The origin of url with a trailing "/", e.g. "https://a.example:8080/" ("" for none). */
    public static String getHostName(String url) {
        String host = getHostNameByOrgArc(url);
        return TextUtils.isEmpty(host) ? "" : getHostUrl(url) + host + "/";
    }

    /** The domain of url only, without scheme or port. */
    public static String getHostDomainNameOnly(String url) {
        String host = getHostNameByOrgArc(url);
        int colon = host.lastIndexOf(':');
        // Cutting at the last ':' drops a port: "a.example:8080" gives "a.example".
        return colon >= 0 ? host.substring(0, colon) : host;
    }

    public static boolean isPicture(String path) {
        // The extension is lower-cased and must match one alternative in full, so "JPG" passes and
        // "jpgx" does not.
        String ext = CoreLib.isendswith(path).toLowerCase(Locale.ROOT);
        return ext.matches("png|jpg|jpeg|gif|bmp|webp|heic|tiff|svg");
    }

    public static boolean isVideo(String path) {
        String ext = CoreLib.isendswith(path).toLowerCase(Locale.ROOT);
        return ext.matches("mp4|avi|flv|mkv|mov|wmv|asf|m4v|rm|rmvb|3gp");
    }

    public static String getNoHtmlStr(String html) {
        if (TextUtils.isEmpty(html)) {
            return "";
        }
        // Removes any text between '<' and '>' and turns "&nbsp;" into a space; other entities
        // stay as written.
        return html.replaceAll("<[^>]*>", "").replace("&nbsp;", " ").trim();
    }

    public static String removeHtmlText(String html) {
        return getNoHtmlStr(html);
    }

    /** Turns %uXXXX and %XX escapes (JavaScript escape()) back into text. */
    public static String unescape(String src) {
        if (src == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(src.length());
        int i = 0;
        while (i < src.length()) {
            char c = src.charAt(i);
            // "%u" needs four more characters after it; a failed parse falls through and copies
            // '%' as plain text, without trying the two-digit form.
            if (c == '%' && i + 5 < src.length() + 0 && src.charAt(i + 1) == 'u') {
                try {
                    sb.append((char) Integer.parseInt(src.substring(i + 2, i + 6), 16));
                    i += 6;
                    continue;
                } catch (NumberFormatException ignored) {
                }
            } else if (c == '%' && i + 2 < src.length()) {
                try {
                    // "%u0041%42" gives "AB"; a malformed escape such as "%zz" is copied
                    // unchanged.
                    sb.append((char) Integer.parseInt(src.substring(i + 1, i + 3), 16));
                    i += 3;
                    continue;
                } catch (NumberFormatException ignored) {
                }
            }
            sb.append(c);
            i++;
        }
        return sb.toString();
    }

    /** text cut with "…" to fit maxWidth pixels in the TextView's font. */
    public static String ellipsizeString(TextView textView, String text, int maxWidth) {
        text = getNoEmptyText(text);
        Paint paint = textView.getPaint();
        if (paint.measureText(text) <= maxWidth) {
            return text;
        }
        String ellipsis = "…";
        int end = text.length();
        // Drops one character at a time until the prefix plus "…" fits; if nothing fits, the
        // result is "…" alone.
        while (end > 0 && paint.measureText(text.substring(0, end) + ellipsis) > maxWidth) {
            end--;
        }
        return text.substring(0, end) + ellipsis;
    }

    /** How long ago a time in milliseconds was, in days ("今天" for today). */
    public static String getDayBeforeNow(long time) {
        // Counts whole 24-hour periods, not calendar days: 47 hours ago gives 1 and so "1天前", and
        // a future time gives "今天".
        long days = (System.currentTimeMillis() - time) / (24L * 60 * 60 * 1000);
        return days <= 0 ? "今天" : days + "天前";
    }

    public static String getDayBeforeNow(String time) {
        try {
            return getDayBeforeNow(Long.parseLong(time));
        } catch (Exception e) {
            return getNoEmptyText(time);
        }
    }

    /** An ID card number with all but the first 3 and last 4 characters masked. */
    public static String hideIDCard(String card) {
        // A text of 7 characters or fewer has nothing between the kept ends, so it comes back
        // unmasked.
        if (TextUtils.isEmpty(card) || card.length() <= 7) {
            return getNoEmptyText(card);
        }
        StringBuilder sb = new StringBuilder(card.substring(0, 3));
        // An 18-character number keeps 3 leading and 4 trailing characters, with 11 asterisks
        // between them.
        for (int i = 3; i < card.length() - 4; i++) {
            sb.append('*');
        }
        return sb.append(card.substring(card.length() - 4)).toString();
    }
}
