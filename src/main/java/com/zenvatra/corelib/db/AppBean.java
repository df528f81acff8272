/*
 * Holds one application entry that Gson fills from JSON and LitePal stores as a table row through
 * DataSupport, and Comparable orders entries by sort number. Several fields take their value from
 * more than one JSON key through SerializedName alternates, so different payload shapes land in
 * the same field. The id has two accessor pairs over one field, and the deleted flag is stored as
 * an int column but exposed as a boolean.
 */
package com.zenvatra.corelib.db;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * 应用信息
 */
public class AppBean extends DataSupport implements Serializable, Comparable<AppBean> {

    /**应用id*/
    @SerializedName(value = "id",alternate = "app_id")
    private String ids;
    /**应用名*/
    @SerializedName(value = "appName",alternate = {"app_name","name"})
    private String appName;
    /**应用LOGO URL*/
    @SerializedName(value = "appLogo",alternate = "app_img")
    private String appLogo;
    /**应用分类*/
    private String type;
    /**系统要求*/
    private String osRequirement;
    /**应用类别id*/
    private String categoryId;
    /**是否在dockbar显示*/
    private String dockStatus;
    /**是否推荐*/
    private String isRecommend;
    /**所有应用列表内序号*/
    private String sno;
    /**创建时间*/
    private long createTime;
    /**更新时间*/
    private long updateTime;
    /**是否删除*/
    private String isDeleted;
    /**是否工作生活*/
    private String isLife;
    /**用户UID*/
    private String uid;
    /**用户id*/
    @SerializedName(value = "userId",alternate = "user_id")
    private String userId;
    /**应用ID*/
    private String appId;
    /**应用URL*/
    @SerializedName(value = "appUrl",alternate = "app_url")
    private String appUrl;
    /**应用图标URL*/
    private String appImg;
    /**应用路径*/
    private String accessUrl;
    /**应用类型*/
    private String appType;
    /**接口地址*/
    private String interfaceUrl;
    /**应用序号*/
    private int sortNumber;
    /**本地类型*/
    private String localType;
    /**
     * Has no SerializedName, so Gson reads it only from a JSON key spelled exactly ownerId, as
     * with the other unannotated fields.
     */
    private String ownerId;
    /**本地加载图标*/
    private int appIcon;
    /**是否删除，1表示已删除*/
    private int delete;

    /**
     * Only the stored value 1 counts as deleted, so 0 or any other number such as 2 returns false;
     * the String field isDeleted is not consulted.
     */
    public boolean getDelete() { return delete == 1; }

    /**
     * Stores 1 for true and 0 for false, so values set through here are always one of the two.
     */
    public void setDelete(boolean delete) { this.delete = delete ? 1 : 0; }

    public int getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(int appIcon) {
        this.appIcon = appIcon;
    }

    public int getSortNumber() {
        return sortNumber;
    }

    public void setSortNumber(int sortNumber) {
        this.sortNumber = sortNumber;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getLocalType() {
        return localType;
    }

    public void setLocalType(String localType) {
        this.localType = localType;
    }

    public String getInterfaceUrl() {
        return interfaceUrl;
    }

    public void setInterfaceUrl(String interfaceUrl) {
        this.interfaceUrl = interfaceUrl;
    }

    /**
     * Gson uses this no-argument constructor when it builds instances from JSON.
     */
    public AppBean() {
    }

    /**
     * Shares the ids field with getId and setId below, so a value set through either pair is read
     * by the other; Gson fills it from the key id or app_id.
     */
    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    /**
     * Same value as getIds; no separate id field exists.
     */
    public String getId() {
        return ids;
    }

    public void setId(String ids) {
        this.ids = ids;
    }

    /**
     * Gson accepts appName, app_name or name for this field and writes it back as appName.
     */
    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    /**
     * A JSON key app_img fills this logo field through the alternate, not appImg, which Gson reads
     * only from a key named appImg.
     */
    public String getAppLogo() {
        return appLogo;
    }

    public void setAppLogo(String appLogo) {
        this.appLogo = appLogo;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOsRequirement() {
        return osRequirement;
    }

    public void setOsRequirement(String osRequirement) {
        this.osRequirement = osRequirement;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getDockStatus() {
        return dockStatus;
    }

    public void setDockStatus(String dockStatus) {
        this.dockStatus = dockStatus;
    }

    public String getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(String isRecommend) {
        this.isRecommend = isRecommend;
    }

    public String getSno() {
        return sno;
    }

    public void setSno(String sno) {
        this.sno = sno;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }

    public String getIsLife() {
        return isLife;
    }

    public void setIsLife(String isLife) {
        this.isLife = isLife;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Filled from userId or user_id, while uid is a separate field read only from a key named uid.
     */
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Distinct from ids: a JSON app_id goes to ids, so this stays null unless the payload has a
     * key named appId or the setter is called.
     */
    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public String getAppImg() {
        return appImg;
    }

    public void setAppImg(String appImg) {
        this.appImg = appImg;
    }

    public String getAccessUrl() {
        return accessUrl;
    }

    public void setAccessUrl(String accessUrl) {
        this.accessUrl = accessUrl;
    }

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    /**
     * Sorts ascending by sortNumber through the int difference: 3 against 5 gives -2, so the first
     * bean comes first; equal numbers give 0, and a stable sort such as Collections.sort keeps
     * their existing order.
     */
    @Override
    public int compareTo(AppBean o) {
        return this.getSortNumber() - o.getSortNumber();
    }

    @Override
    public String toString() {
        // Prints every field, including appIcon and the raw int delete; String values sit in
        // single quotes, so a null prints as 'null'.
        return "AppBean{" +
                "ids='" + ids + '\'' +
                ", appName='" + appName + '\'' +
                ", appLogo='" + appLogo + '\'' +
                ", type='" + type + '\'' +
                ", osRequirement='" + osRequirement + '\'' +
                ", categoryId='" + categoryId + '\'' +
                ", dockStatus='" + dockStatus + '\'' +
                ", isRecommend='" + isRecommend + '\'' +
                ", sno='" + sno + '\'' +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                ", isDeleted='" + isDeleted + '\'' +
                ", isLife='" + isLife + '\'' +
                ", uid='" + uid + '\'' +
                ", userId='" + userId + '\'' +
                ", appId='" + appId + '\'' +
                ", appUrl='" + appUrl + '\'' +
                ", appImg='" + appImg + '\'' +
                ", accessUrl='" + accessUrl + '\'' +
                ", appType='" + appType + '\'' +
                ", interfaceUrl='" + interfaceUrl + '\'' +
                ", sortNumber=" + sortNumber +
                ", localType='" + localType + '\'' +
                ", ownerId='" + ownerId + '\'' +
                ", appIcon=" + appIcon +
                ", delete=" + delete +
                '}';
    }
}
