/*
 * Gives a short vibration of the device through the system vibrator service.
 */
package intelligent.dorletec.com.utils;

import android.content.Context;
import android.os.Vibrator;

/**
 * description：振动设备类
 */
public class VibrateUtils {

    public static void vibrate(Context context){
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // The duration is in milliseconds.
        vibrator.vibrate(50);
    }
}
