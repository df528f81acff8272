/*
 * Call record that extends LitePal's DataSupport, so it can be saved and queried through that
 * library, and is Serializable for passing between components. The five-argument constructor fills
 * creator id and avatar, room number, type and istype; the six-argument one adds talkTime; the
 * no-arg one leaves everything for setters. No constructor fills appId, equipment, zj, groupId,
 * targetId, state or createTime.
 */
package dorletec.com.immodule.meet.viducall.manager;

import org.litepal.crud.DataSupport;
import java.io.Serializable;

public class CmeVoipBean extends DataSupport implements Serializable {
    private String appId;
    private String equipment;
    private String zj;
    private String groupId;
    /**
     * Primitive, so false on every record until setOnPhone; no constructor sets it.
     */
    private boolean onPhone;
    private String type;
    /**
     * Public as well as wrapped by getRoomNum and setRoomNum, so code may write it directly
     * without going through the setter.
     */
    public String roomNum;
    private String creatorId;
    private String creatorAvatar;
    private String targetId;
    private String istype;
    private String state;
    /**
     * Filled only by the six-argument constructor or setTalkTime; records from the five-argument
     * constructor keep it null.
     */
    private String talkTime;
    private String createTime;

    public CmeVoipBean(String creatorId, String creatorAvatar, String roomNum, String type, String istype) {
        this.creatorId = creatorId;
        this.creatorAvatar = creatorAvatar;
        this.roomNum = roomNum;
        this.type = type;
        this.istype = istype;
    }

    /** A hang-up record also carries how long the call lasted. */
    public CmeVoipBean(String creatorId, String creatorAvatar, String roomNum, String type, String talkTime, String istype) {
        // Chains to the five-argument constructor for the shared fields. Here talkTime comes
        // before istype, while istype is the fifth argument there; all six are Strings, so a
        // swapped order still compiles.
        this(creatorId, creatorAvatar, roomNum, type, istype);
        this.talkTime = talkTime;
    }

    /**
     * Leaves every field at its default, null or false, for filling through setters.
     */
    public CmeVoipBean() {
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getEquipment() {
        return equipment;
    }

    public void setEquipment(String equipment) {
        this.equipment = equipment;
    }

    public String getZj() {
        return zj;
    }

    public void setZj(String zj) {
        this.zj = zj;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public boolean isOnPhone() {
        return onPhone;
    }

    public void setOnPhone(boolean onPhone) {
        this.onPhone = onPhone;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRoomNum() {
        return roomNum;
    }

    public void setRoomNum(String roomNum) {
        this.roomNum = roomNum;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public String getCreatorAvatar() {
        return creatorAvatar;
    }

    public void setCreatorAvatar(String creatorAvatar) {
        this.creatorAvatar = creatorAvatar;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getIstype() {
        return istype;
    }

    public void setIstype(String istype) {
        this.istype = istype;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getTalkTime() {
        return talkTime;
    }

    public void setTalkTime(String talkTime) {
        this.talkTime = talkTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
