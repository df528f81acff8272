/*
 * Gives a short vibration and plays the default notification sound. ringAndVibrate throttles both
 * through static state so that they fire at most once per 3-second window.
 */
package dorletec.com.immodule.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;

import com.zenvatra.corelib.utils.SharedPreferencesUtil;

import java.io.IOException;

public class VibrateUtils {
    static long lastPlayTime;
    /**
     * Throttle window in milliseconds.
     */
    static int MAX_TIME = 3 * 1000;
    static boolean play = true;

    public static void vibrate(Context context) {
        // Vibrates for 50 ms.
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(50);
    }

    public static void ring(Context context) {
        SharedPreferencesUtil.getInstance().get("KEY_MESSAGE_SOUND", "");
        Uri defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // Each call creates a new player. It is released in the completion listener, or right away
        // if preparing fails.
        MediaPlayer mediaPlayer = new MediaPlayer();
        //是否循环播放
        try {
            mediaPlayer.setDataSource(context, defaultSound);
            mediaPlayer.setLooping(false);
            // Prepares synchronously, so start below runs only on a prepared player.
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            mediaPlayer.release();
            return;
        }
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
        mediaPlayer.start();

    }

    public static void ringAndVibrate(Context context) {
        // lastPlayTime starts at 0, so the first call always plays. A call 1000 ms after a play is
        // skipped. Only a real play moves lastPlayTime, so skipped calls do not extend the window.
        play = System.currentTimeMillis() - lastPlayTime > MAX_TIME;
        if (play) {
            vibrate(context);
            ring(context);
            lastPlayTime = System.currentTimeMillis();
        }
    }
}
