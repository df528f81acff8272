// Stand-in for the StarRTC SDK (com.starrtc.starrtcsdk.apiInterface.IXHVoipManagerListener): one-to-one call events.
package com.starrtc.starrtcsdk.apiInterface;

public interface IXHVoipManagerListener {
    void onCalling(String fromId);

    void onAudioCalling(String fromId);

    void onCancled(String fromId);

    void onRefused(String fromId);

    void onBusy(String fromId);

    void onMiss(String fromId);

    void onConnected(String fromId);

    void onHangup(String fromId);

    void onError(String errMsg);

    void onReceiveRealtimeData(byte[] data);

    void onTransStateChanged(int state);
}
