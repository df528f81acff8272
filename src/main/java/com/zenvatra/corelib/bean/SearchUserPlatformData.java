/*
 * Holds one search result record as plain mutable properties on top of whatever MyInfinitudeBean
 * supplies. Each private field has a setter that stores the argument as given and a getter that
 * returns it unchanged. There is no validation, defaulting, conversion or derived value anywhere,
 * so every rule about these values lives with the code that fills and reads the record.
 */
package com.zenvatra.corelib.bean;

/**
 * A plain data holder: any number of setters may be called in any order, and a getter simply
 * reflects the last value stored for its field.
 */
public class SearchUserPlatformData extends MyInfinitudeBean{

    /**
     * String fields start as null and stay null until their setter runs, so readers must be ready
     * for null as well as empty text.
     */
    private String id;
    private String appId;
    private String appName;
    private String appType;
    private String productType;
    private String proType;
    private String createTime;
    private String types;
    private String describes;
    private String versionNumber;
    private String userId;
    private String pfId;
    /**
     * Int fields start at 0 when never set, so a reading of 0 cannot be told apart from a value
     * that was explicitly set to zero.
     */
    private int states;
    private int cmeState;
    private int isTool;
    private String postType;
    private String sceneId;
    private int dbState;
    private String expAppType;
    private int qastates;
    private String orgId;
    private String orgName;
    /**
     * Held as a String, unlike the int-typed flags around it such as isEncrypt and isPackage, so
     * it must be compared as text rather than as a number.
     */
    private String isBeta;
    private int isEncrypt;
    private int belongArch;
    private int belongArchType;
    private String defaultShowplat;
    private int isPackage;
    private int isPublish;
    /**
     * Count fields are plain ints with no range check, so a setter will store a negative or any
     * other int value as given.
     */
    private int flowsNum;
    private int blocksNum;
    private int standardsNum;
    private int childDataSourceNum;
    private int toolsNum;
    private int checkStandartNum;
    private int mainFlowsNum;
    private int notWorkNum;
    /**
     * Stored as given: nothing in this class compares or orders records by this value.
     */
    private int sort;
    private int isMain;

    /**
     * Each setter overwrites the previous value outright, so calling it a second time keeps only
     * the last argument.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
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

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getProductType() {
        return productType;
    }

    public void setProType(String proType) {
        this.proType = proType;
    }

    public String getProType() {
        return proType;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setTypes(String types) {
        this.types = types;
    }

    public String getTypes() {
        return types;
    }

    public void setDescribes(String describes) {
        this.describes = describes;
    }

    public String getDescribes() {
        return describes;
    }

    public void setVersionNumber(String versionNumber) {
        this.versionNumber = versionNumber;
    }

    public String getVersionNumber() {
        return versionNumber;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setPfId(String pfId) {
        this.pfId = pfId;
    }

    public String getPfId() {
        return pfId;
    }

    /**
     * Accepts any int, including negatives and values outside whatever codes the callers expect,
     * because nothing is checked before storing.
     */
    public void setStates(int states) {
        this.states = states;
    }

    public int getStates() {
        return states;
    }

    public void setCmeState(int cmeState) {
        this.cmeState = cmeState;
    }

    public int getCmeState() {
        return cmeState;
    }

    public void setIsTool(int isTool) {
        this.isTool = isTool;
    }

    public int getIsTool() {
        return isTool;
    }

    public void setPostType(String postType) {
        this.postType = postType;
    }

    public String getPostType() {
        return postType;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public String getSceneId() {
        return sceneId;
    }

    public void setDbState(int dbState) {
        this.dbState = dbState;
    }

    public int getDbState() {
        return dbState;
    }

    public void setExpAppType(String expAppType) {
        this.expAppType = expAppType;
    }

    public String getExpAppType() {
        return expAppType;
    }

    public void setQastates(int qastates) {
        this.qastates = qastates;
    }

    public int getQastates() {
        return qastates;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getOrgName() {
        return orgName;
    }

    /**
     * Stores the text as given without trimming or case changes, so readers see exactly what was
     * set.
     */
    public void setIsBeta(String isBeta) {
        this.isBeta = isBeta;
    }

    public String getIsBeta() {
        return isBeta;
    }

    public void setIsEncrypt(int isEncrypt) {
        this.isEncrypt = isEncrypt;
    }

    public int getIsEncrypt() {
        return isEncrypt;
    }

    public void setBelongArch(int belongArch) {
        this.belongArch = belongArch;
    }

    public int getBelongArch() {
        return belongArch;
    }

    public void setBelongArchType(int belongArchType) {
        this.belongArchType = belongArchType;
    }

    public int getBelongArchType() {
        return belongArchType;
    }

    public void setDefaultShowplat(String defaultShowplat) {
        this.defaultShowplat = defaultShowplat;
    }

    public String getDefaultShowplat() {
        return defaultShowplat;
    }

    public void setIsPackage(int isPackage) {
        this.isPackage = isPackage;
    }

    public int getIsPackage() {
        return isPackage;
    }

    public void setIsPublish(int isPublish) {
        this.isPublish = isPublish;
    }

    public int getIsPublish() {
        return isPublish;
    }

    public void setFlowsNum(int flowsNum) {
        this.flowsNum = flowsNum;
    }

    public int getFlowsNum() {
        return flowsNum;
    }

    public void setBlocksNum(int blocksNum) {
        this.blocksNum = blocksNum;
    }

    public int getBlocksNum() {
        return blocksNum;
    }

    public void setStandardsNum(int standardsNum) {
        this.standardsNum = standardsNum;
    }

    public int getStandardsNum() {
        return standardsNum;
    }

    public void setChildDataSourceNum(int childDataSourceNum) {
        this.childDataSourceNum = childDataSourceNum;
    }

    public int getChildDataSourceNum() {
        return childDataSourceNum;
    }

    public void setToolsNum(int toolsNum) {
        this.toolsNum = toolsNum;
    }

    public int getToolsNum() {
        return toolsNum;
    }

    public void setCheckStandartNum(int checkStandartNum) {
        this.checkStandartNum = checkStandartNum;
    }

    public int getCheckStandartNum() {
        return checkStandartNum;
    }

    public void setMainFlowsNum(int mainFlowsNum) {
        this.mainFlowsNum = mainFlowsNum;
    }

    public int getMainFlowsNum() {
        return mainFlowsNum;
    }

    public void setNotWorkNum(int notWorkNum) {
        this.notWorkNum = notWorkNum;
    }

    public int getNotWorkNum() {
        return notWorkNum;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getSort() {
        return sort;
    }

    public void setIsMain(int isMain) {
        this.isMain = isMain;
    }

    public int getIsMain() {
        return isMain;
    }
}
