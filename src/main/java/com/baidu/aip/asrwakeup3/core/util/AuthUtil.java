/*
 * Builds an insertion-ordered map of three entries, "appid", "key" and "secret", taken from
 * getAppId, getAk and getSk in that order; the three getters return fixed string literals.
 */
package com.baidu.aip.asrwakeup3.core.util;

import java.util.LinkedHashMap;
import java.util.Map;

public class AuthUtil {

    public static Map<String, Object> getParam() {
        Map<String, Object> map = new LinkedHashMap<String, Object>();

        map.put("appid", AuthUtil.getAppId());
        map.put("key", AuthUtil.getAk());
        map.put("secret", AuthUtil.getSk());
        return map;
    }

    public static String getAk() {
        return "YOUR_API_KEY";
    }

    public static String getAppId() {
        return "YOUR_APP_ID";
    }

    public static String getSk() {
        return "YOUR_SECRET_KEY";
    }
}
