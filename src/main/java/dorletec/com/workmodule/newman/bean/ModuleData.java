/*
 * Holds one module entry as strings: id, name, type, circle type, icon, parameter, jump path,
 * platform name, app id and Sno. A boolean isChecked sits beside them. Accessors store and return
 * values unchanged, with no parsing or defaults.
 */
package dorletec.com.workmodule.newman.bean;

public class ModuleData {

    private String Id;
    private String Name;
    private String Type;
    private String CircleType;
    private String Icon;
    private String Parameter;
    private String JumpPath;
    private String PfName;
    private String Sno;

    public String getAppId() {
        return AppId;
    }

    public void setAppId(String appId) {
        AppId = appId;
    }

    /**
     * Declared after its accessors, but field order does not affect access in Java, so AppId
     * behaves like the other fields.
     */
    private String AppId;

    public String getPfName() {
        return PfName;
    }

    public void setPfName(String pfName) {
        PfName = pfName;
    }

    /**
     * Defaults to false and is changed through setChecked.
     */
    private boolean isChecked;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getType() {
        return Type;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    public String getCircleType() {
        return CircleType;
    }

    public void setCircleType(String CircleType) {
        this.CircleType = CircleType;
    }

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String Icon) {
        this.Icon = Icon;
    }

    public String getParameter() {
        return Parameter;
    }

    public void setParameter(String Parameter) {
        this.Parameter = Parameter;
    }

    public String getJumpPath() {
        return JumpPath;
    }

    public void setJumpPath(String JumpPath) {
        this.JumpPath = JumpPath;
    }

    /**
     * Builds a single-line dump for logging. A null field prints as the text null inside its
     * quotes.
     */
    @Override
    public String toString() {
        return "DataBean{" +
                "Id='" + Id + '\'' +
                ", Name='" + Name + '\'' +
                ", Type='" + Type + '\'' +
                ", CircleType='" + CircleType + '\'' +
                ", Icon='" + Icon + '\'' +
                ", Parameter='" + Parameter + '\'' +
                ", JumpPath='" + JumpPath + '\'' +
                ", PfName='" + PfName + '\'' +
                ", isChecked=" + isChecked +
                '}';
    }

    public String getSno() {
        return Sno;
    }

    public void setSno(String sno) {
        Sno = sno;
    }
}
