/*
 * Holds one application record that Gson fills from JSON and that LitePal stores through
 * DataSupport; it is also Serializable. Several fields accept other JSON key names, so payloads
 * with snake_case and camelCase keys map onto the same fields. The id lives in ids, and both
 * getId/setId and getIds/setIds read and write it. The delete flag is stored as an int but exposed
 * as a boolean. Records order by sortNumber, smallest first.
 */
package intelligent.dorletec.com.work.bean;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

public class AppBean extends DataSupport implements Serializable,Comparable<AppBean> {
    //应用id
    @SerializedName(alternate = "app_id", value = "id")
    private String  ids;
    //应用名称
    @SerializedName(alternate = {"app_name","name"}, value = "appName")
    private String  appName;
    //app图标
    @SerializedName(alternate = "app_img", value = "appLogo")
    private String  appLogo;
    //应用使用类型
    private String  type;
    //操作系统要求
    private String  osRequirement;
    //应用分类
    private String  categoryId;
    //码头状态
    private String  dockStatus;
    //是否推荐
    private String  isRecommend;
    private String  sno;
    //创建时间
    private long    createTime;
    //更新时间
    private long    updateTime;
    //是否删除
    private String  isDeleted;
    private String  isLife;
    private String  uid;
    //用户id
    @SerializedName(alternate = "user_id", value = "userId")
    private String  userId;
    /**
     * The "app_id" key goes to ids, not here, so this field is filled only by its own key or by
     * setAppId.
     */
    private String appId;
    //应用地址
    @SerializedName(alternate = "app_url", value = "appUrl")
    private String appUrl;
    //应用地址
    private String accessUrl;
    //应用图片
    private String appImg;


    private String appType;

    private String interfaceUrl;

    private int sortNumber;

    private String localType;

    private String ownerId; //组织机构id、分公司id

    /**
     * An int value, separate from the appLogo string.
     */
    public int getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(int appIcon) {
        this.appIcon = appIcon;
    }

    /**
     * Holds 1 for true and 0 for false. Only getDelete and setDelete convert between the int and a
     * boolean.
     */
    private int delete;

    private int appIcon;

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
     * Any value other than 1 reads as false, including the default 0.
     */
    public boolean getDelete() {
        return delete==1? true: false;
    }

    public void setDelete(boolean delete) {
        this.delete = delete?1:0;
    }


    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    /**
     * Aliases getIds: both pairs use the same ids field, so a value set through one pair can be
     * read through the other.
     */
    public String getId() {
        return ids;
    }

    public void setId(String id) {
        this.ids = id;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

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
     * Prints every field, with delete shown as its raw int.
     */
    @Override
    public String toString() {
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

    /**
     * A negative result sorts this record first: sortNumber 3 against 7 gives -4. Equal numbers
     * give 0, so Collections.sort keeps their existing order.
     */
    @Override
    public int compareTo(@NonNull AppBean appBean) {
        return this.getSortNumber()-appBean.getSortNumber();
    }
}
