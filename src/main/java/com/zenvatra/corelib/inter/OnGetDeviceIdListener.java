package com.zenvatra.corelib.inter;

/**
 * Receives the device id once it is known.
 */
public interface OnGetDeviceIdListener {

    void onGetDeviceId(String deviceId);
}
