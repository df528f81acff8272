package dorletec.com.immodule.meet.listener;

import com.starrtc.starrtcsdk.apiInterface.IXHGroupManagerListener;

/**
 * Listener of the RTC SDK's RTC group events; the screens learn about them through AEvent.
 */
public class XHGroupManagerListener implements IXHGroupManagerListener {
}
