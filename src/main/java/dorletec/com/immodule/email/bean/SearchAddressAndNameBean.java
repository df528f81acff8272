/*
 * Holds one entry of an address-and-name search result as a plain bean, with a getter and setter
 * for each field and no other logic. ChooseIdentityPresenter receives a list of these from
 * IMHttpUtils.getSearchAddressAndNameList and passes it unchanged to the view's getSreachMsgList.
 */
package dorletec.com.immodule.email.bean;

import java.io.Serializable;

/**
 * Implementing Serializable lets an instance be placed in a Bundle or Intent extra.
 */
public class SearchAddressAndNameBean implements Serializable {

    /**
     * isChecked : true
     * emailSite :
     * userId :
     * emailOftype :
     * sendMode :
     * securityType :
     * selectEmail :
     */

    private boolean isChecked;
    private String emailSite;
    private String userId;
    private String emailOftype;
    private int sendMode;
    private int securityType;
    private String selectEmail;
    /**
     * trueName and the two synchronization fields are absent from the sample block above; the two
     * ints stay 0 until they are set.
     */
    private String trueName;
    private int synchronizationB;
    private int synchronizationA;

    /**
     * This boolean property uses the bean pair isChecked and setChecked. Until set, it reads
     * false, the Strings read null and the ints read 0.
     */
    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getEmailSite() {
        return emailSite;
    }

    public void setEmailSite(String emailSite) {
        this.emailSite = emailSite;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getEmailOftype() {
        return emailOftype;
    }

    public void setEmailOftype(String emailOftype) {
        this.emailOftype = emailOftype;
    }

    public int getSendMode() {
        return sendMode;
    }

    public void setSendMode(int sendMode) {
        this.sendMode = sendMode;
    }

    public int getSecurityType() {
        return securityType;
    }

    public void setSecurityType(int securityType) {
        this.securityType = securityType;
    }

    public String getSelectEmail() {
        return selectEmail;
    }

    public void setSelectEmail(String selectEmail) {
        this.selectEmail = selectEmail;
    }

    public int getSynchronizationB() {
        return synchronizationB;
    }

    public void setSynchronizationB(int synchronizationB) {
        this.synchronizationB = synchronizationB;
    }

    public int getSynchronizationA() {
        return synchronizationA;
    }

    public void setSynchronizationA(int synchronizationA) {
        this.synchronizationA = synchronizationA;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }
}
