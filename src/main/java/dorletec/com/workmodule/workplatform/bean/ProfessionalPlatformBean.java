/*
 * Serializable professional platform entry holding an app id, name, two check strings and a
 * status. ProfessionalPlatformAdapter marks a row selected from check.
 */
package dorletec.com.workmodule.workplatform.bean;

import java.io.Serializable;

public class ProfessionalPlatformBean implements Serializable {

    private String AppId;
    private String AppName;
    /**
     * Ischeck is separate from check, and the adapter does not read it.
     */
    private String Ischeck;
    private String check;
    private String status;

    public String getCheck() {
        return check;
    }

    public void setCheck(String check) {
        this.check = check;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAppId() {
        return AppId;
    }

    public void setAppId(String AppId) {
        this.AppId = AppId;
    }

    public String getAppName() {
        return AppName;
    }

    public void setAppName(String AppName) {
        this.AppName = AppName;
    }

    public String getIscheck() {
        return Ischeck;
    }

    public void setIscheck(String Ischeck) {
        this.Ischeck = Ischeck;
    }

    /**
     * The output includes AppId, AppName and Ischeck only, so check and status do not appear in
     * logs built from toString.
     */
    @Override
    public String toString() {
        return "ProfessionalPlatformBean{" +
                "AppId='" + AppId + '\'' +
                ", AppName='" + AppName + '\'' +
                ", Ischeck='" + Ischeck + '\'' +
                '}';
    }
}
