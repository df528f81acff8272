/*
 * Describes one mail account: its id, user name, site, initial password, a numeric state, phone
 * and real name. The three-argument constructor fills only user name, site and initial password,
 * leaving emailId, tel and trueName null and state 0. The empty constructor leaves everything at
 * its default for later setters.
 */
package dorletec.com.immodule.email.bean;

import java.io.Serializable;

public class EmailMangerBean implements Serializable {
    private String emailId;
    private String userName;
    private String emailSite;
    private String einitialPassword;
    /**
     * An int with no named values here; it is 0 until setState runs.
     */
    private int state;
    private String tel;
    private String trueName;

    public EmailMangerBean(String userName, String emailSite, String einitialPassword) {
        this.userName = userName;
        this.emailSite = emailSite;
        this.einitialPassword = einitialPassword;
    }

    public EmailMangerBean() {
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getEmailSite() {
        return emailSite;
    }

    public void setEmailSite(String emailSite) {
        this.emailSite = emailSite;
    }

    public String getEinitialPassword() {
        return einitialPassword;
    }

    public void setEinitialPassword(String einitialPassword) {
        this.einitialPassword = einitialPassword;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }
}
