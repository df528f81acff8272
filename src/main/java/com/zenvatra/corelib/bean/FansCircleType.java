/*
 * Holds one circle entry as plain string and int properties, such as id, label, value, circle
 * code, name, icon and checked flag, plus a linked GroupMemberBean. Each is set and read through
 * bare accessors with no checks or conversion. It extends MyInfinitudeBean and adds no behaviour
 * of its own. The two setType overloads write different fields: setType(int) writes the int that
 * isType() reads back, while setType(String) writes the type string that getType() reads.
 */
package com.zenvatra.corelib.bean;

import com.zenvatra.corelib.db.GroupMemberBean;

public class FansCircleType extends MyInfinitudeBean {

    private String id;
    private String label;
    private String value;
    private String description;

    private String type;
    private int sort;
    /**
     * Written only by setType(int) and read only by isType(); it never mirrors the type string.
     */
    private int isType;
    private String circleType;
    private String circleCode;
    //是否已选择圈子 1是 2否
    private String circleChecked;
    private String circleId;
    private String circleAccountSets;

    /**
     * Returns the stored int, not a boolean; when nothing has been set it returns 0.
     */
    public int isType() {
        return isType;
    }

    public void setType(int type) {
        isType = type;
    }

    private String circleName;
    private String circleIcon;


    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return this.id;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return this.label;
    }

    /**
     * Only the type string changes here. After setType(3) and then setType("a"), getType() gives
     * "a" while isType() still gives 3.
     */
    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return this.type;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return this.description;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getSort() {
        return this.sort;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }




    /**
     * 12	circleType	;	圈子类型
     * 是0 ,否1
     */
    public void setCircleType(String circleType) {
        this.circleType = circleType;
    }

    public String getCircleType() {
        return this.circleType;
    }

    /**
     * 1是 2否
     */
    public void setCircleChecked(String circleChecked) {
        this.circleChecked = circleChecked;
    }

    public String getCircleChecked() {
        return this.circleChecked;
    }


    /**
     * 14	circleId	圈子Id(string类型)
     * 圈子Id
     */
    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    public String getCircleId() {
        return this.circleId;
    }


    /**
     * 15	accountSets	;	账套
     */
    public void setCircleAccountSets(String accountSets) {
        // The parameter is named accountSets, but the value goes into circleAccountSets and comes
        // back from getCircleAccountSets.
        this.circleAccountSets = accountSets;
    }

    public String getCircleAccountSets() {
        return this.circleAccountSets;
    }

    /**
     * 13	circleCode	;	拼音码
     */
    public void setCircleCode(String circleCode) {
        this.circleCode = circleCode;
    }

    public String getCircleCode() {
        return this.circleCode;
    }

    /**
     * 圈子名称
     */
    public void setCircleName(String circleName) {
        this.circleName = circleName;
    }

    public String getCircleName() {
        return this.circleName;
    }

    /**
     * 圈子头像地址
     */
    public void setCircleIcon(String circleIcon) {
        this.circleIcon = circleIcon;
    }

    public String getCircleIcon() {
        return this.circleIcon;
    }


    /**
     * Nothing in this class fills it, so it stays null until setGroupMemberBean is called.
     */
    private GroupMemberBean groupMemberBean;

    public GroupMemberBean getGroupMemberBean() {
        return groupMemberBean;
    }

    public void setGroupMemberBean(GroupMemberBean groupMemberBean) {
        this.groupMemberBean = groupMemberBean;
    }

    private String allowInCircle;

    /**
     * 8	allowInCircle affectCircle 否：处理自己数据，是否处理圈子数据
     * no：不会触发圈子会员拉取
     * yes：触发圈子会员人员拉取
     */
    public void setAllowInCircle(String allowInCircle) {
        // Any string is stored; the no and yes values described above are not enforced, so callers
        // comparing against them must handle null and other text.
        this.allowInCircle = allowInCircle;
    }

    public String getAllowInCircle() {
        return this.allowInCircle;
    }


}
