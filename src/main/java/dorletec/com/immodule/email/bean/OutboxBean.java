package dorletec.com.immodule.email.bean;

import java.io.Serializable;

public class OutboxBean implements Serializable {

    public static class InfoOutboxBean implements Serializable {
    }
}
