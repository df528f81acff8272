/*
 * Describes one person with profile strings and int codes, such as user id, names, photo, mobile,
 * sex, deletion flag, sort code and operator flag. It also holds local view state in groupFlag,
 * isExpanded and isSelect. Every member is a bare accessor with no validation or conversion, and
 * the three booleans start false until a setter changes them. infinitudeBeanId and
 * infinitudeParentId are stored only as text, and nothing here links one person to another.
 */
package com.zenvatra.corelib.bean;

/**
 * 圈子人员列表   选择成员列表
 */

public class GroupPeople {

    private String userId;
    private String accountSets;
    private String userName;
    private String trueName;
    private String photo;
    private String mobile;
    private int userSex;
    private String address;
    private String password;
    private String createTime;
    private String createUser;
    /**
     * int fields such as isDel, userSex and sortCode read 0 when never set, so 0 cannot be told
     * apart from a missing value.
     */
    private int isDel;
    private String ssoOpenid;
    private int sortCode;
    private String device;
    //是否是圈主 1 是圈主
    private int isOperator;
    /**
     * Permissions stay a single raw string; this class does not split or interpret it.
     */
    private String permits;

    //群组标签
    //修改姓名 电话 地址 接口
    private String gropupSixname;
    private String gropupSixtype;

    //群组标签选中状态
    private boolean groupFlag;


    public String getGropupSixname() {
        return gropupSixname;
    }

    public void setGropupSixname(String gropupSixname) {
        this.gropupSixname = gropupSixname;
    }

    public String getGropupSixtype() {
        return gropupSixtype;
    }

    public void setGropupSixtype(String gropupSixtype) {
        this.gropupSixtype = gropupSixtype;
    }

    //标签选中状态
    public boolean isGroupFlag() {
        // isGroupFlag and getGroupFlag both return this same field, so callers may use either; a
        // change to one accessor should be matched in the other.
        return groupFlag;
    }

    public boolean getGroupFlag() {
        return groupFlag;
    }

    public void setGroupFlag(boolean groupFlag) {
        this.groupFlag = groupFlag;
    }

    /**
     * Both ids are free text; nothing checks that infinitudeParentId names an existing
     * infinitudeBeanId.
     */
    private String infinitudeBeanId;
    private String infinitudeParentId;

    public String getInfinitudeBeanId() {
        return infinitudeBeanId;
    }

    public void setInfinitudeBeanId(String infinitudeBeanId) {
        this.infinitudeBeanId = infinitudeBeanId;
    }

    public String getInfinitudeParentId() {
        return infinitudeParentId;
    }

    public void setInfinitudeParentId(String infinitudeParentId) {
        this.infinitudeParentId = infinitudeParentId;
    }

    //是否展开邀请入组
    private boolean isExpanded;

    /**
     * Starts false; only setExpanded changes it.
     */
    public boolean isExpanded() {
        return isExpanded;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setAccountSets(String accountSets) {
        this.accountSets = accountSets;
    }

    public String getAccountSets() {
        return accountSets;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getPhoto() {
        return photo;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobile() {
        return mobile;
    }

    public void setUserSex(int userSex) {
        this.userSex = userSex;
    }

    public int getUserSex() {
        return userSex;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPassword() {
        return password;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setIsDel(int isDel) {
        this.isDel = isDel;
    }

    public int getIsDel() {
        return isDel;
    }

    public void setSsoOpenid(String ssoOpenid) {
        this.ssoOpenid = ssoOpenid;
    }

    public String getSsoOpenid() {
        return ssoOpenid;
    }

    public void setSortCode(int sortCode) {
        this.sortCode = sortCode;
    }

    public int getSortCode() {
        return sortCode;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getDevice() {
        return device;
    }

    public void setIsOperator(int isOperator) {
        this.isOperator = isOperator;
    }

    /**
     * Returns 1 for a circle owner, per the field note; when never set it returns the int default
     * 0.
     */
    public int getIsOperator() {
        return isOperator;
    }

    public void setPermits(String permits) {
        this.permits = permits;
    }

    public String getPermits() {
        return permits;
    }

    /**
     * Selection state is separate from groupFlag, so a person can be selected while the label flag
     * stays off, and the reverse.
     */
    private boolean isSelect;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
