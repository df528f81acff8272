/*
 * Serializable holder for one circle's settings and counts, with plain getters and setters. It
 * holds an id, name, icon, creator, creation time, account sets, a circle type and several integer
 * counters.
 */
package dorletec.com.immodule.bean;

import java.io.Serializable;

public class TongXunManageCircleBean implements Serializable {
    /**
     * alluser, masteruser and pfuser are ints that default to 0 when unset; nothing here relates
     * them to each other.
     */
    private int alluser;
    private String circleId;
    private String circleIcon;
    private int masteruser;
    /**
     * Creation time is kept as text, not a number; no format is checked, and parsing is left to
     * the reader.
     */
    private String createTime;
    /**
     * Stored as one string; any list structure inside it is not parsed here.
     */
    private String accountSets;
    private int pfuser;
    private String createUser;
    private String circleName;
    /**
     * circleType and typez are separate ints, both 0 by default, and nothing here links one to the
     * other.
     */
    private int circleType;
    private int typez;

    public String getAccountSets() {
        return accountSets;
    }

    public void setAccountSets(String accountSets) {
        this.accountSets = accountSets;
    }

    public int getPfuser() {
        return pfuser;
    }

    public void setPfuser(int pfuser) {
        this.pfuser = pfuser;
    }

    public int getCircleType() {
        return circleType;
    }

    public void setCircleType(int circleType) {
        this.circleType = circleType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getMasteruser() {
        return masteruser;
    }

    public void setMasteruser(int masteruser) {
        this.masteruser = masteruser;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public String getCircleId() {
        return circleId;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    public int getTypez() {
        return typez;
    }

    public void setTypez(int typez) {
        this.typez = typez;
    }

    public int getAlluser() {
        return alluser;
    }

    public void setAlluser(int alluser) {
        this.alluser = alluser;
    }

    public String getCircleName() {
        return circleName;
    }

    public void setCircleName(String circleName) {
        this.circleName = circleName;
    }

    public String getCircleIcon() {
        return circleIcon;
    }

    public void setCircleIcon(String circleIcon) {
        this.circleIcon = circleIcon;
    }
}
