package dorletec.com.immodule.email.bean;

import java.io.Serializable;

public class InboxBean implements Serializable {

    public static class InfoInboxBean implements Serializable {
    }
}
