// Stand-in for Umeng Share (com.umeng.socialize.PlatformConfig): keeps the platform app keys the app configures.
package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

/**
 * Nothing in this stub reads these maps, while the real SDK hands the keys to each platform's SDK.
 */
public final class PlatformConfig {
    private static final Map<String, String[]> KEYS = new HashMap<>();
    private static final Map<String, String> FILE_PROVIDERS = new HashMap<>();

    private PlatformConfig() {
    }

    public static void setWeixin(String appId, String secret) {
        KEYS.put("WEIXIN", new String[]{appId, secret});
    }

    public static void setQQZone(String appId, String secret) {
        KEYS.put("QQ", new String[]{appId, secret});
    }

    public static void setSinaWeibo(String appKey, String secret, String redirectUrl) {
        KEYS.put("SINA", new String[]{appKey, secret, redirectUrl});
    }

    public static void setDing(String appId) {
        KEYS.put("DINGTALK", new String[]{appId});
    }

    public static void setBytedance(String key, String subKey, String secret, String fileProvider) {
        KEYS.put("BYTEDANCE", new String[]{key, subKey, secret});
        FILE_PROVIDERS.put("BYTEDANCE", fileProvider);
    }

    public static void setWXFileProvider(String authority) {
        FILE_PROVIDERS.put("WEIXIN", authority);
    }

    public static void setQQFileProvider(String authority) {
        FILE_PROVIDERS.put("QQ", authority);
    }

    public static void setSinaFileProvider(String authority) {
        FILE_PROVIDERS.put("SINA", authority);
    }

    public static void setDingFileProvider(String authority) {
        FILE_PROVIDERS.put("DINGTALK", authority);
    }
}
