package dorletec.com.immodule.meet.listener;

import com.starrtc.starrtcsdk.apiInterface.IXHVoipP2PManagerListener;

/**
 * Listener of the RTC SDK's peer-to-peer call events; the screens learn about them through AEvent.
 */
public class XHVoipP2PManagerListener implements IXHVoipP2PManagerListener {
}
