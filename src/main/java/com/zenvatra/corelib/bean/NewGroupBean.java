/*
 * Represents one row of a group list: either a title row made by getTitleBean or a group row whose
 * fields are filled through setters. Group rows can carry their own CircleArrBean entries from
 * GroupTypeAndGroupBean, and the row kind lives in the String dataType. Accessors store and return
 * values unchanged.
 */
package com.zenvatra.corelib.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Data bean (JSON / intent extra).
 */
public class NewGroupBean implements Serializable {
    /** A title row of the group list (dataType "1"; group rows use "2"). */
    public static NewGroupBean getTitleBean(String name) {
        // Only name and dataType are set. For example, getTitleBean("Work") yields name "Work",
        // dataType "1", type and circleType 0, check false, and null for every other field,
        // including circleArr.
        NewGroupBean bean = new NewGroupBean();
        bean.setName(name);
        bean.setDataType("1");
        return bean;
    }

    private String avatar;
    /**
     * Shares CircleArrBean with GroupTypeAndGroupBean. The reference is stored and returned as is,
     * and it stays null for title rows.
     */
    private List<GroupTypeAndGroupBean.CircleArrBean> circleArr;
    private String circleId;
    /**
     * circleType and type are ints here, whereas GroupTypeAndGroupBean holds both as Strings, so
     * copying between them needs Integer.parseInt or String.valueOf. parseInt throws
     * NumberFormatException on non-numeric text.
     */
    private int circleType;
    private String classifyId;
    private String classifyName;
    /**
     * Null for any bean made with the no-arg constructor and never given a type, so
     * "1".equals(getDataType()) handles that case, where getDataType().equals("1") would throw.
     * These markers differ from CircleArrBean's int dataType, where 1 means an ordinary entry.
     */
    private String dataType;
    private String frames;
    private String id;
    private String name;
    private String nickName;
    private String proCircleType;
    private String roleCode;
    private String roleName;
    private int type;
    /**
     * Defaults to false; read through isCheck and written through setCheck.
     */
    private boolean check;

    public NewGroupBean() {
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public List<GroupTypeAndGroupBean.CircleArrBean> getCircleArr() {
        return circleArr;
    }

    public void setCircleArr(List<GroupTypeAndGroupBean.CircleArrBean> circleArr) {
        this.circleArr = circleArr;
    }

    public String getCircleId() {
        return circleId;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    public int getCircleType() {
        return circleType;
    }

    public void setCircleType(int circleType) {
        this.circleType = circleType;
    }

    public String getClassifyId() {
        return classifyId;
    }

    public void setClassifyId(String classifyId) {
        this.classifyId = classifyId;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getFrames() {
        return frames;
    }

    public void setFrames(String frames) {
        this.frames = frames;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getProCircleType() {
        return proCircleType;
    }

    public void setProCircleType(String proCircleType) {
        this.proCircleType = proCircleType;
    }

    public String getRoleCode() {
        return roleCode;
    }

    public void setRoleCode(String roleCode) {
        this.roleCode = roleCode;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
