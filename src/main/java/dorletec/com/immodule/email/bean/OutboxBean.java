/*
 * Mirrors InboxBean for sent mail: infoOutbox holds list, and its ListBean adds nothing to
 * InboxBean's, so an outbox row reads exactly like an inbox row.
 */
package dorletec.com.immodule.email.bean;

import java.util.List;
import java.io.Serializable;

public class OutboxBean implements Serializable {
    private InfoOutboxBean infoOutbox;

    public InfoOutboxBean getInfoOutbox() {
        return infoOutbox;
    }

    public void setInfoOutbox(InfoOutboxBean infoOutbox) {
        this.infoOutbox = infoOutbox;
    }

    public static class InfoOutboxBean implements Serializable {
        private java.util.List<ListBean> list;

        public java.util.List<ListBean> getList() {
            return list;
        }

        public void setList(java.util.List<ListBean> list) {
            this.list = list;
        }
        /**
         * An empty subclass: a separate type for this box, with its fields and getters coming from
         * InboxBean's ListBean.
         */
        public static class ListBean extends InboxBean.InfoInboxBean.ListBean {
        }
    }
}
