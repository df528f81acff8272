/*
 * Holds four strings for one mailbox choice: emailOftype, emailSite, individuality and trueName,
 * each null until set, with no checks or derived values.
 */
package dorletec.com.immodule.email.bean;

import java.io.Serializable;

public class EmailSwitchBean implements Serializable {
    private String emailOftype;
    private String emailSite;
    private String individuality;
    private String trueName;

    public String getEmailOftype() {
        return emailOftype;
    }

    public void setEmailOftype(String emailOftype) {
        this.emailOftype = emailOftype;
    }

    public String getEmailSite() {
        return emailSite;
    }

    public void setEmailSite(String emailSite) {
        this.emailSite = emailSite;
    }

    public String getIndividuality() {
        return individuality;
    }

    public void setIndividuality(String individuality) {
        this.individuality = individuality;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }
}
