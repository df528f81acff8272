package dorletec.com.immodule.meet.listener;

import com.starrtc.starrtcsdk.apiInterface.IXHMeetingManagerListener;

/**
 * Listener of the RTC SDK's meeting events; the screens learn about them through AEvent.
 */
public class XHMeetingManagerListener implements IXHMeetingManagerListener {
}
