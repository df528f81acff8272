/*
 * Serializable record of a platform card with its id, creator, time, flag, url, name, counters,
 * hierarchy ids, code, audit, activation, version and flow id. It also holds an IsSelect int for
 * selection state. Every member is a plain accessor pair, so no value is checked or derived.
 */
package dorletec.com.workmodule.workplatform.bean;

import java.io.Serializable;

public class TopPlatformBean implements Serializable{

    /**
     * Field names keep their capitalised form, and each getter and setter pair maps one-to-one
     * onto its field.
     */
    private String Id;
    private String CreateUser;
    /**
     * CreateTime stays a raw string and is never parsed into a date.
     */
    private String CreateTime;
    private String Flag;
    private String Url;
    private String Name;
    /**
     * NumStar, NumVisit and NumAttention are ints that default to 0 when no value is set.
     */
    private int NumStar;
    private int NumVisit;
    private int NumAttention;
    /**
     * IsDelete is an int, while IsActivation is a String, so the two flags are compared in
     * different ways.
     */
    private int IsDelete;
    private String CardId;
    private String ParentId;
    private String Code;
    /**
     * Audit is stored as an int with no range check.
     */
    private int Audit;
    private String IsActivation;
    private String PltVersion;
    private String CreateUserName;
    private String FlowId;

    /**
     * getIsActivation returns the stored string as is, which may be null.
     */
    public String getIsActivation() {
        return IsActivation;
    }

    public void setIsActivation(String isActivation) {
        IsActivation = isActivation;
    }


    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getCreateUser() {
        return CreateUser;
    }

    public void setCreateUser(String CreateUser) {
        this.CreateUser = CreateUser;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getFlag() {
        return Flag;
    }

    public void setFlag(String Flag) {
        this.Flag = Flag;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public int getNumStar() {
        return NumStar;
    }

    public void setNumStar(int NumStar) {
        this.NumStar = NumStar;
    }

    public int getNumVisit() {
        return NumVisit;
    }

    public void setNumVisit(int NumVisit) {
        this.NumVisit = NumVisit;
    }

    public int getNumAttention() {
        return NumAttention;
    }

    public void setNumAttention(int NumAttention) {
        this.NumAttention = NumAttention;
    }

    public int getIsDelete() {
        return IsDelete;
    }

    public void setIsDelete(int IsDelete) {
        this.IsDelete = IsDelete;
    }

    public String getCardId() {
        return CardId;
    }

    public void setCardId(String CardId) {
        this.CardId = CardId;
    }

    public String getParentId() {
        return ParentId;
    }

    public void setParentId(String ParentId) {
        this.ParentId = ParentId;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public int getAudit() {
        return Audit;
    }

    public void setAudit(int Audit) {
        this.Audit = Audit;
    }


    public String getPltVersion() {
        return PltVersion;
    }

    public void setPltVersion(String PltVersion) {
        this.PltVersion = PltVersion;
    }

    public String getCreateUserName() {
        return CreateUserName;
    }

    public void setCreateUserName(String CreateUserName) {
        this.CreateUserName = CreateUserName;
    }

    public String getFlowId() {
        return FlowId;
    }

    /**
     * The setter takes a lowercase parameter and assigns the capitalised field directly.
     */
    public void setFlowId(String flowId) {
        FlowId = flowId;
    }




    //判断是否选中状态
    private int IsSelect;

    /**
     * IsSelect defaults to 0, and callers set and read it as an int.
     */
    public int getIsSelect() {
        return IsSelect;
    }

    public void setIsSelect(int isSelect) {
        IsSelect = isSelect;
    }
}
