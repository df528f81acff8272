package intelligent.dorletec.com.utils.bean;

import java.io.Serializable;

/**
 * Body of a vendor-channel (Umeng) notification click: msg_id and the app's extra parameter.
 */
public class NotificationMessageBean implements Serializable {
    private String msg_id;
    private ExtraBean extra;

    public String getMsg_id() {
        return msg_id;
    }

    public ExtraBean getExtra() {
        return extra;
    }

    public static class ExtraBean implements Serializable {
        private String parameter;

        public String getParameter() {
            return parameter;
        }
    }
}
