// Stand-in for the StarRTC SDK (com.starrtc.starrtcsdk.core.audio.StarRTCAudioManager): puts the phone's audio in call
// mode, routes it to the speaker or earpiece and mutes the microphone, through Android's AudioManager.
package com.starrtc.starrtcsdk.core.audio;

import android.content.Context;
import android.media.AudioManager;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

public class StarRTCAudioManager {
    public enum AudioDevice {
        SPEAKER_PHONE, EARPIECE
    }

    public interface AudioManagerEvents {
        void onAudioDeviceChanged(AudioDevice selectedAudioDevice, Set<AudioDevice> availableAudioDevices);
    }

    private final AudioManager audioManager;
    private AudioManagerEvents events;
    private AudioDevice device = AudioDevice.EARPIECE;
    private int savedMode;
    private boolean savedSpeaker;

    private StarRTCAudioManager(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public static StarRTCAudioManager create(Context context) {
        return new StarRTCAudioManager(context);
    }

    public void start(AudioManagerEvents events) {
        this.events = events;
        savedMode = audioManager.getMode();
        savedSpeaker = audioManager.isSpeakerphoneOn();
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        select(device);
    }

    public void setDefaultAudioDevice(AudioDevice device) {
        select(device);
    }

    private void select(AudioDevice next) {
        device = next;
        audioManager.setSpeakerphoneOn(next == AudioDevice.SPEAKER_PHONE);
        // Always reports both devices as available, whatever is plugged in; the SDK's manager also
        // tracks wired and Bluetooth headsets.
        if (events != null) events.onAudioDeviceChanged(next, Collections.unmodifiableSet(EnumSet.allOf(AudioDevice.class)));
    }

    public void setMicrophoneMute(boolean mute) {
        audioManager.setMicrophoneMute(mute);
    }

    public void stop() {
        audioManager.setSpeakerphoneOn(savedSpeaker);
        audioManager.setMode(savedMode);
        events = null;
    }
}
