/*
 * Carries one profession entry as five strings: its app id, caasPfName, a data string and the
 * profession's id and name. It has no logic beyond getters and setters, and being Serializable it
 * can travel in an Intent or Bundle.
 */
package dorletec.com.immodule.chatsign.bean;

import java.io.Serializable;

public class IMSignProfessionBean implements Serializable {
    private String appId;
    private String caasPfName;
    /**
     * Kept as an opaque string; this class neither parses nor checks it.
     */
    private String data;
    private String professionId;
    private String professionName;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getCaasPfName() {
        return caasPfName;
    }

    public void setCaasPfName(String caasPfName) {
        this.caasPfName = caasPfName;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getProfessionId() {
        return professionId;
    }

    public void setProfessionId(String professionId) {
        this.professionId = professionId;
    }

    public String getProfessionName() {
        return professionName;
    }

    public void setProfessionName(String professionName) {
        this.professionName = professionName;
    }
}
