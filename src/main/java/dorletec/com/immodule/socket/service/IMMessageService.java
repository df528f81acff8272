/*
 * IM connection service: onCreate sets the base's URL from CmeIM, the IM type and the log tag
 * before any start command connects, and each text it receives goes to
 * SocketPushUtils.dealPushMessage.
 */
package dorletec.com.immodule.socket.service;

import dorletec.com.immodule.CmeIM;
import dorletec.com.immodule.socket.SocketPushUtils;

public class IMMessageService extends LongConnService {

    @Override
    public void onCreate() {
        super.onCreate();
        connectUrl = CmeIM.mConnectUrl;
        type = LongConnService.TYPE_IM;
        TAG = IMMessageService.class.getSimpleName();
    }

    @Override
    public void processTextMessage(String text) {
        SocketPushUtils.dealPushMessage(text);
    }
}
