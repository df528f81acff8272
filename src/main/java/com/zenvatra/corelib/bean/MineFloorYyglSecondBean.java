/*
 * Plain data holder for one second-level item, mostly app attributes: ids, names, URLs, version,
 * ordering values and a set of int flags; each getter returns its field as stored and each setter
 * overwrites it with no validation.
 */
package com.zenvatra.corelib.bean;

/**
 * 类型(二级标题)
 */
public class MineFloorYyglSecondBean {

    /**
     * id and appId are separate fields and nothing here keeps them equal; callers pick the one
     * they need.
     */
    private String id;
    private String appId;
    private String appType;
    /**
     * The int flags from isSync through isProject default to 0 when nothing sets them, so an unset
     * flag cannot be told apart from an explicit 0.
     */
    private int isSync;
    private int buy;
    private int disabled;
    private int isInstall;
    private String frameType;
    private String caasType;
    private int isCaas;
    private int isProject;
    private String orgId;
    private String appName;
    private String appImg;
    private String permitUrl;
    private String appUrl;
    private String appFlag;
    /**
     * Kept as a String, so the category codes must be compared as text, for example
     * "1".equals(getPlatformCode()), not as numbers.
     */
    private String platformCode;//应用分类 1--服务管理  2--工具类
    private String url;
    /**
     * A String rather than a boolean; this class gives it no fixed true or false form.
     */
    private String update;//是否有更新
    private String version;
    /**
     * types and type are distinct fields with their own accessors; setting one leaves the other
     * unchanged.
     */
    private String types;
    private String type;//服务类型
    private String pfId;
    private String zpfId;
    /**
     * Ordering value as an int, 0 when unset; nothing in this class sorts by it.
     */
    private int sortCode;
    /**
     * The field is an int, so its values are read and written as the numbers 0 and 1, and an unset
     * value reads as 0.
     */
    private int isComplete;//是否全部配置"0"---不是 "1"---是(保存后变1)
    /**
     * An unset value reads as 0, which the codes beside it treat as the non-test case.
     */
    private int isBeta;//是否是测试应用  0正式应用，1测试应用
    /**
     * Time is kept as an unparsed String; any date handling happens outside this class.
     */
    private String createTime;
    private String createUser;
    private String appCode;//代码标识
    /**
     * Also a String, so the 0, 1 and 2 codes are compared as text; null when unset.
     */
    private String applicationType; // 应用类型引用字典 0-native 1-web 2-vue

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUpdate() {
        return update;
    }

    public void setUpdate(String update) {
        this.update = update;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getTypes() {
        return types;
    }

    public void setTypes(String types) {
        this.types = types;
    }

    /**
     * For id, pfId, zpfId and the fields after them the setter comes before its getter; the order
     * has no effect.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setPfId(String pfId) {
        this.pfId = pfId;
    }

    public String getPfId() {
        return pfId;
    }

    public void setZpfId(String zpfId) {
        this.zpfId = zpfId;
    }

    public String getZpfId() {
        return zpfId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public String getAppType() {
        return appType;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppImg(String appImg) {
        this.appImg = appImg;
    }

    public String getAppImg() {
        return appImg;
    }

    public void setAppFlag(String appFlag) {
        this.appFlag = appFlag;
    }

    public String getAppFlag() {
        return appFlag;
    }

    public void setPermitUrl(String permitUrl) {
        this.permitUrl = permitUrl;
    }

    public String getPermitUrl() {
        return permitUrl;
    }

    /**
     * disabled and buy, like the other flags, hold ints rather than booleans, so any nonzero value
     * is possible.
     */
    public void setDisabled(int disabled) {
        this.disabled = disabled;
    }

    public int getDisabled() {
        return disabled;
    }

    public void setBuy(int buy) {
        this.buy = buy;
    }

    public int getBuy() {
        return buy;
    }

    public void setIsSync(int isSync) {
        this.isSync = isSync;
    }

    public int getIsSync() {
        return isSync;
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

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public String getAppCode() {
        return appCode;
    }

    public void setIsInstall(int isInstall) {
        this.isInstall = isInstall;
    }

    public int getIsInstall() {
        return isInstall;
    }

    public void setFrameType(String frameType) {
        this.frameType = frameType;
    }

    public String getFrameType() {
        return frameType;
    }

    public void setCaasType(String caasType) {
        this.caasType = caasType;
    }

    public String getCaasType() {
        return caasType;
    }

    public void setPlatformCode(String platformCode) {
        this.platformCode = platformCode;
    }

    public String getPlatformCode() {
        return platformCode;
    }

    public void setSortCode(int sortCode) {
        this.sortCode = sortCode;
    }

    public int getSortCode() {
        return sortCode;
    }

    public void setIsComplete(int isComplete) {
        this.isComplete = isComplete;
    }

    public int getIsComplete() {
        return isComplete;
    }

    public void setIsCaas(int isCaas) {
        this.isCaas = isCaas;
    }

    public int getIsCaas() {
        return isCaas;
    }

    public void setIsProject(int isProject) {
        this.isProject = isProject;
    }

    public int getIsProject() {
        return isProject;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setIsBeta(int isBeta) {
        this.isBeta = isBeta;
    }

    public int getIsBeta() {
        return isBeta;
    }

    public void setApplicationType(String applicationType) {
        this.applicationType = applicationType;
    }

    public String getApplicationType() {
        return applicationType;
    }
}
