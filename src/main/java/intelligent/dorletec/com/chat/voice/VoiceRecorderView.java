/*
 * Adapts the IM module's hold-to-talk recorder to this module's callback type. Both constructors
 * pass straight to the parent. The touch method wraps the caller's EaseVoiceRecorderCallback in
 * the parent's listener type and forwards the file path and time length of a finished recording.
 */
package intelligent.dorletec.com.chat.voice;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import intelligent.dorletec.com.chat.voice.listener.EaseVoiceRecorderCallback;

/**
 * The hold-to-talk recorder of the app module's chat: the IM module's VoiceRecorderView, reporting
 * a finished recording to this module's callback.
 */
public class VoiceRecorderView extends dorletec.com.immodule.voice.VoiceRecorderView {

    public VoiceRecorderView(Context context) {
        super(context);
    }

    public VoiceRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean onPressToSpeakBtnTouch(Activity activity, TextView pressView, MotionEvent event,
                                          final EaseVoiceRecorderCallback callback) {
        // Calls the parent's overload that takes the IM module's listener. The boolean it returns
        // is the parent's answer for the touch event.
        return onPressToSpeakBtnTouch(activity, pressView, event, new dorletec.com.immodule.voice.listener.EaseVoiceRecorderCallback() {
            @Override
            public void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength) {
                // callback is used only when a recording completes, so a null callback fails at
                // that point, not at the touch.
                callback.onVoiceRecordComplete(voiceFilePath, voiceTimeLength);
            }
        });
    }
}
