/*
 * Serializable holder for one circle record with seventeen fields and a getter and setter for
 * each. The fields use capitalised names while the setter parameters are lower-case, so no
 * parameter shadows its field and the setters can assign without this.
 */
package dorletec.com.workmodule.newman.bean;

import java.io.Serializable;

/**
 * Java serialization writes every non-transient field, so each value put in the Object-typed
 * fields must itself be Serializable, or writing the bean throws NotSerializableException.
 */
public class WorkCircleBean implements Serializable{

    private String CircleId;
    /**
     * CircleType, AllUser, PfUser, MasterUser and Type are primitive ints that read as 0 until
     * set, so 0 cannot be told apart from a missing value.
     */
    private int CircleType;
    private String CircleName;
    private Object CircleIcon;
    private int AllUser;
    private int PfUser;
    private int MasterUser;
    private Object CreateUser;
    /**
     * CreateTime is kept as the raw string, so no parsing or format check happens here.
     */
    private String CreateTime;
    private Object ParamId;
    private Object AccountSets;
    private Object PfName;
    /**
     * IsShow and AppType are typed Object, so a reader has to check the runtime type with
     * instanceof before casting them.
     */
    private Object IsShow;
    private Object AppType;
    private Object GpsAddress;
    /**
     * Type and CircleType are distinct fields, and setting one does not change the other.
     */
    private int Type;
    private String SourceType;

    public String getCircleId() {
        return CircleId;
    }

    public void setCircleId(String circleId) {
        CircleId = circleId;
    }

    public int getCircleType() {
        return CircleType;
    }

    public void setCircleType(int circleType) {
        CircleType = circleType;
    }

    public String getCircleName() {
        return CircleName;
    }

    public void setCircleName(String circleName) {
        CircleName = circleName;
    }

    public Object getCircleIcon() {
        return CircleIcon;
    }

    public void setCircleIcon(Object circleIcon) {
        CircleIcon = circleIcon;
    }

    public int getAllUser() {
        return AllUser;
    }

    public void setAllUser(int allUser) {
        AllUser = allUser;
    }

    public int getPfUser() {
        return PfUser;
    }

    public void setPfUser(int pfUser) {
        PfUser = pfUser;
    }

    public int getMasterUser() {
        return MasterUser;
    }

    public void setMasterUser(int masterUser) {
        MasterUser = masterUser;
    }

    public Object getCreateUser() {
        return CreateUser;
    }

    public void setCreateUser(Object createUser) {
        CreateUser = createUser;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public Object getParamId() {
        return ParamId;
    }

    public void setParamId(Object paramId) {
        ParamId = paramId;
    }

    public Object getAccountSets() {
        return AccountSets;
    }

    public void setAccountSets(Object accountSets) {
        AccountSets = accountSets;
    }

    public Object getPfName() {
        return PfName;
    }

    public void setPfName(Object pfName) {
        PfName = pfName;
    }

    public Object getIsShow() {
        return IsShow;
    }

    public void setIsShow(Object isShow) {
        IsShow = isShow;
    }

    public Object getAppType() {
        return AppType;
    }

    public void setAppType(Object appType) {
        AppType = appType;
    }

    public Object getGpsAddress() {
        return GpsAddress;
    }

    public void setGpsAddress(Object gpsAddress) {
        GpsAddress = gpsAddress;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public String getSourceType() {
        return SourceType;
    }

    public void setSourceType(String sourceType) {
        SourceType = sourceType;
    }
}
