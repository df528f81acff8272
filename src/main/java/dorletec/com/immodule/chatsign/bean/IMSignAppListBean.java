/*
 * Holds one record of twenty-three string fields and three int fields, each paired with a getter
 * and setter that store and return the value as given. It implements Serializable so Java
 * serialization can write it. No field is checked, converted or derived from another. toString is
 * not overridden, so printing an instance shows only the class name and hash code.
 */
package dorletec.com.immodule.chatsign.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; any field change
 * alters it, and copies serialized earlier then fail to read back.
 */
public class IMSignAppListBean implements Serializable{

    /**
     * All string fields start as null; ids, codes and times are kept as raw text with no format or
     * length checks.
     */
    private String id;
    private String pfId;
    private String userId;
    private String sceneId;
    private String serialCode;
    /**
     * createTime is a string, so no date parsing or ordering happens here; comparing two values
     * compares text.
     */
    private String createTime;
    private String caasDialogueType;
    private String productSystem;
    private String mainLatform;
    private String parentCode;
    private String platformType;
    private String serialNumber;
    private String mainPlatformDeliverables;
    private String appId;
    /**
     * isFinished is an int, not a boolean: it reads 0 until set and accepts any int, so callers
     * decide what each number means.
     */
    private int isFinished;
    private String versionNumber;
    private String companyId;
    private String groupId;
    private String companyName;
    private String groupName;
    private String projectManager;
    private String workProgress;
    private String directionOfUse;
    private String businessManagementArchitecture;
    /**
     * state and endState are separate ints, both 0 until set; nothing here keeps them consistent
     * with each other or with isFinished.
     */
    private int state;
    private int endState;

    /**
     * The state accessors come first but behave like every other pair: there is no range check,
     * and the value passes through unchanged.
     */
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getId() {
        return id;
    }

    /**
     * setId and the other string setters accept null or empty text and store it as given.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getPfId() {
        return pfId;
    }

    public void setPfId(String pfId) {
        this.pfId = pfId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSceneId() {
        return sceneId;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public String getSerialCode() {
        return serialCode;
    }

    public void setSerialCode(String serialCode) {
        this.serialCode = serialCode;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCaasDialogueType() {
        return caasDialogueType;
    }

    public void setCaasDialogueType(String caasDialogueType) {
        this.caasDialogueType = caasDialogueType;
    }

    public String getProductSystem() {
        return productSystem;
    }

    public void setProductSystem(String productSystem) {
        this.productSystem = productSystem;
    }

    public String getMainLatform() {
        return mainLatform;
    }

    public void setMainLatform(String mainLatform) {
        this.mainLatform = mainLatform;
    }

    public String getParentCode() {
        return parentCode;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public String getPlatformType() {
        return platformType;
    }

    public void setPlatformType(String platformType) {
        this.platformType = platformType;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getMainPlatformDeliverables() {
        return mainPlatformDeliverables;
    }

    public void setMainPlatformDeliverables(String mainPlatformDeliverables) {
        this.mainPlatformDeliverables = mainPlatformDeliverables;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * Returns the raw number; no mapping to true or false is done here.
     */
    public int getIsFinished() {
        return isFinished;
    }

    public void setIsFinished(int isFinished) {
        this.isFinished = isFinished;
    }

    public String getVersionNumber() {
        return versionNumber;
    }

    public void setVersionNumber(String versionNumber) {
        this.versionNumber = versionNumber;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getProjectManager() {
        return projectManager;
    }

    public void setProjectManager(String projectManager) {
        this.projectManager = projectManager;
    }

    public String getWorkProgress() {
        return workProgress;
    }

    public void setWorkProgress(String workProgress) {
        this.workProgress = workProgress;
    }

    public String getDirectionOfUse() {
        return directionOfUse;
    }

    public void setDirectionOfUse(String directionOfUse) {
        this.directionOfUse = directionOfUse;
    }

    public String getBusinessManagementArchitecture() {
        return businessManagementArchitecture;
    }

    public void setBusinessManagementArchitecture(String businessManagementArchitecture) {
        this.businessManagementArchitecture = businessManagementArchitecture;
    }

    /**
     * Returns endState exactly as last set, or 0.
     */
    public int getEndState() {
        return endState;
    }

    public void setEndState(int endState) {
        this.endState = endState;
    }
}
