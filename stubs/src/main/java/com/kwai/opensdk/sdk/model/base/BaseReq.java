// Stand-in for the Kuaishou OpenSDK (com.kwai.opensdk.sdk.model.base.BaseReq): common request fields.
package com.kwai.opensdk.sdk.model.base;

public abstract class BaseReq {
    public String sessionId;
    public String transaction;
    private String[] platformArray;

    public void setPlatformArray(String[] platforms) {
        platformArray = platforms;
    }

    public String[] getPlatformArray() {
        return platformArray;
    }

    public abstract String getCommand();
}
