package dorletec.com.immodule.meet.utils;

import android.content.Context;

import com.starrtc.starrtcsdk.api.XHClient;
import com.starrtc.starrtcsdk.api.XHMeetingManager;

/**
 * Access to the RTC meeting manager used by the meeting list.
 */
public class MeetUtils {

    public static XHMeetingManager getMeetManager(Context context) {
        return XHClient.getInstance().getMeetingManager(context);
    }
}
