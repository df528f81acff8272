// Stand-in for Umeng Push (com.umeng.message.api.UPushRegisterCallback): result of the device registration.
package com.umeng.message.api;

public interface UPushRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String errCode, String errDesc);
}
