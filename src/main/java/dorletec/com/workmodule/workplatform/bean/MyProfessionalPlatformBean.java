/*
 * Carries one professional platform entry as plain strings: app name, ids, show type, status and
 * two check fields. MyProfessionalPlatformAdapter reads only check and AppName from it.
 */
package dorletec.com.workmodule.workplatform.bean;

public class MyProfessionalPlatformBean {

    /**
     * Ischeck and check are separate fields with separate accessors. The adapter decides selection
     * from check alone, so setting Ischeck does not change the row.
     */
    private String Ischeck;


    private String check;
    private String AppName;
    private String RelationId;
    private String AppId;
    /**
     * ShowType is kept as a raw string here, with no parsing or default.
     */
    private String ShowType;

    /**
     * status has no fixed value set in this class; it is only stored and returned.
     */
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCheck() {
        return check;
    }

    public void setCheck(String check) {
        this.check = check;
    }

    public String getRelationId() {
        return RelationId;
    }

    public void setRelationId(String RelationId) {
        this.RelationId = RelationId;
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

    public String getShowType() {
        return ShowType;
    }

    public void setShowType(String ShowType) {
        this.ShowType = ShowType;
    }
}
