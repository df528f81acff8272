package com.zenvatra.corelib.inter;

/**
 * Result of MacBindUtils.bindMac: the device is bound, or the user must log out.
 */
public interface OnBindSuccessListener {

    void bindSuccess();

    void exitLogin();
}
