// Stand-in for the StarRTC SDK (com.starrtc.starrtcsdk.socket.StarErrorCode): the text shown for an SDK error.
package com.starrtc.starrtcsdk.socket;

public final class StarErrorCode {
    private StarErrorCode() {
    }

    public static String getErrorCode(String error) {
        return error == null || error.isEmpty() ? "unknown error" : error;
    }
}
