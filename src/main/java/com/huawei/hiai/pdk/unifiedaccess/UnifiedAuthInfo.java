/*
 * Holds an access token with an absolute expiry time in milliseconds, computed when a lifetime is
 * set, and compares it with the clock.
 */
package com.huawei.hiai.pdk.unifiedaccess;

import com.huawei.hiai.pdk.utils.HiAILog;

public class UnifiedAuthInfo {
    private static final String TAG = UnifiedAuthInfo.class.getSimpleName();

    private String mToken;

    //单位：毫秒
    private long mExpiredTime;

    public void setToken(String token) {
        mToken = token;
    }

    public String getToken() {
        return mToken;
    }

    /**
     * Takes a lifetime, not a timestamp: set at 1,000,000 with 7,200,000 it stores 8,200,000.
     */
    public void setExpiredTime(long expiredTime) {
        mExpiredTime = System.currentTimeMillis() + expiredTime;
    }

    public long getExpiredTime() {
        return mExpiredTime;
    }

    //检查token是否过期
    public boolean isTokenExpired() {
        long curTime = System.currentTimeMillis();
        HiAILog.d(TAG, "check current time: " + curTime + ", expired time is: " + mExpiredTime);
        // Strict comparison: at exactly the expiry time the token still counts as valid.
        return curTime > mExpiredTime;
    }
}
