// Stand-in for Umeng Share (com.umeng.socialize.bean.SHARE_MEDIA): the share and sign-in platforms.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA, DINGTALK, BYTEDANCE, BYTEDANCE_FRIENDS, MORE;

    /** The platform of that name (any case), or null. */
    public static SHARE_MEDIA convertToEmun(String name) {
        if (name == null) return null;
        for (SHARE_MEDIA media : values()) {
            if (media.name().equalsIgnoreCase(name.trim())) return media;
        }
        return null;
    }
}
