package dorletec.com.immodule.meet.listener;

import com.starrtc.starrtcsdk.apiInterface.IXHChatManagerListener;

/**
 * Listener of the RTC SDK's one-to-one RTC messages; the screens learn about them through AEvent.
 */
public class XHChatManagerListener implements IXHChatManagerListener {
}
