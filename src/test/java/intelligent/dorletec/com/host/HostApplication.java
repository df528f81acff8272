package intelligent.dorletec.com.host;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;

import com.zenvatra.corelib.utils.SharedPreferencesUtil;

import intelligent.dorletec.com.CustomApplication;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

/**
 * The app as Robolectric hosts it: CustomApplication itself, with its own stored settings pointed
 * at the backend stand-in on this machine (the server URL that initLib reads, and the platform the
 * install is set up for (its app id and platform id), without which the first login goes to the
 * fixed central host written in the code, and the push platform the machine plays for OnePush), the generated ARouter routes registered after the app's
 * own ARouter.init, the hosts written in the code reaching the stand-in (StandInNetwork), and the
 * device parts a phone has: its sounds (HostMediaStore), default notification and ringtone sounds and the app's raw sounds, a geocoder (HostGeocoder) and a
 * camera (HostCamera) with its preview's surface (HostSurfaceView), registered in robolectric.properties, and OpenCV's
 * native library (found on java.library.path, laid out by build/native-libs.sh).
 */
public class HostApplication extends CustomApplication {
    @Override
    public void onCreate() {
        freshProcess();
        getSharedPreferences("core_lib_config", Context.MODE_PRIVATE).edit()
                .putString("serverBeanUrl", Host.serverUrl())
                .putString("key_current_app_id", Host.PLATFORM)
                .putString("key_platform_id", Host.PLATFORM).commit();
        // the push platform this machine plays for OnePush (its code, -Dstart.push; 0: none)
        getSharedPreferences(com.peng.one.push.OnePush.SETTINGS, Context.MODE_PRIVATE).edit()
                .putInt(com.peng.one.push.OnePush.PLATFORM, Integer.getInteger("start.push", 0)).commit();
        // native graphics (robolectric.properties) look up the java.nio buffer classes at their first use, made here on the main thread
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4));
        super.onCreate();
        // the phone's default notification sound, which the app rings for pushed messages
        // and ringtone, which a video call's callee hears; the app's raw sounds (a caller's tone), by their resource uri
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(this,
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)), new ShadowMediaPlayer.MediaInfo(500, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(this,
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)), new ShadowMediaPlayer.MediaInfo(500, 0));
        for (Field raw : intelligent.dorletec.com.R.raw.class.getFields()) {
            try {
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(this, Uri.parse("android.resource://" + getPackageName() + "/"
                        + raw.getInt(null))), new ShadowMediaPlayer.MediaInfo(500, 0));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        // the phone's sounds where the media provider lists them (two ringtones, two notification sounds), each playable
        Robolectric.setupContentProvider(HostMediaStore.class, MediaStore.AUTHORITY);
        for (Object[] sound : HostMediaStore.SOUNDS) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(this, Uri.parse(MediaStore.Audio.Media.INTERNAL_CONTENT_URI
                    + "/" + sound[0])), new ShadowMediaPlayer.MediaInfo(500, 0));
        }
        // the sounds the phone is set to (notification and ringtone), which the message settings name
        for (String[] sound : new String[][]{{Settings.System.NOTIFICATION_SOUND, "content://media/internal/audio/media/1"},
                {Settings.System.RINGTONE, "content://media/internal/audio/media/2"}}) {
            Settings.System.putString(getContentResolver(), sound[0], sound[1]);
        }
        try {
            RouteRegistry.registerFromClassPath();
            StandInNetwork.install(Host.serverUrl());
        } catch (Exception e) {
            throw new IllegalStateException("ARouter routes", e);
        }
    }

    /**
     * Robolectric keeps one class loader for all tests, where a phone starts each process anew: the
     * app's singletons that hold the previous test's context are let go.
     */
    private static void freshProcess() {
        try {
            Field prefs = SharedPreferencesUtil.class.getDeclaredField("instance");
            prefs.setAccessible(true);
            prefs.set(null, null);
            Field location = com.zenvatra.corelib.utils.location.LocationUtils.class.getDeclaredField("instance");
            location.setAccessible(true);
            location.set(null, null);
            Field foreground = com.zenvatra.corelib.utils.ForegroundCallbacks.class.getDeclaredField("instance");
            foreground.setAccessible(true);
            foreground.set(null, null);
            com.zenvatra.corelib.CoreLib.socket_im_connected = false;
            com.zenvatra.corelib.CoreLib.activityList.clear();
            // no chat is open yet (an older chat left open names every message sent after it)
            dorletec.com.immodule.CmeIM.chatTargetId = "";
            dorletec.com.immodule.CmeIM.chatTargetName = null;
            Host.forget();
            HostCamera.reset();
            Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            // the previous process's timers and background work (a screen's 10 s location timeout) end with it
            rx.schedulers.Schedulers.reset();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
