package dorletec.com.immodule.meet.listener;

import com.starrtc.starrtcsdk.core.videosrc.XHVideoSourceCallback;

/**
 * Video source callback of the RTC SDK: frames are passed on unchanged.
 */
public class DemoVideoSourceCallback implements XHVideoSourceCallback {
}
