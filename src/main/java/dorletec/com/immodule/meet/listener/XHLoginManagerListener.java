package dorletec.com.immodule.meet.listener;

import com.starrtc.starrtcsdk.apiInterface.IXHLoginManagerListener;

/**
 * Listener of the RTC SDK's RTC login state; the screens learn about them through AEvent.
 */
public class XHLoginManagerListener implements IXHLoginManagerListener {
}
