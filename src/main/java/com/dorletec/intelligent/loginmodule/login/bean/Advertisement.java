package com.dorletec.intelligent.loginmodule.login.bean;

import java.io.Serializable;

/**
 * Splash advertisement from "/app/get-now-ad", cached as JSON under the preference "ADVERTISEMENT".
 * Times are epoch milliseconds, showTime is in seconds; jump is "1" when a tap may open jumpPath.
 */
public class Advertisement implements Serializable {
    private String url;
    private long beginTime;
    private long endTime;
    private int showTime;
    private String jumpPath;
    private String jump;

    public String getUrl() {
        return url;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getShowTime() {
        return showTime;
    }

    public String getJumpPath() {
        return jumpPath;
    }

    public boolean canJump() {
        return "1".equals(jump) && jumpPath != null && !jumpPath.isEmpty();
    }
}
