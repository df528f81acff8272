/*
 * Mutable holder for a single mail record: one private field per property, each with a plain
 * getter and setter, and no logic, checks or conversions between them. Ids, names, subject, body,
 * file and flag fields are String, status and priority are int, and the rest are Object. Object
 * values come back exactly as set, and their real type depends on the code that fills them.
 */
package dorletec.com.immodule.email.bean;

/**
 * Has only the implicit no-argument constructor, so every reference field starts null and both int
 * fields start at 0 until a setter runs.
 */
public class NewEmailBean {

    private int status;
    /**
     * Object fields accept any value. Reading one means checking its runtime type with instanceof
     * before casting; otherwise a wrong guess throws ClassCastException.
     */
    private Object userStatus;
    private String types;
    private Object releaseType;
    private Object professionId;
    private Object appName;
    /**
     * isCheck and isCarry are flags kept as String rather than boolean, so tests on them must use
     * equals on the text; == would compare references.
     */
    private String isCheck;
    private Object types1;
    private String detailDeliverableFile;
    private Object userName;
    private Object desktopType;
    private Object relationId;
    private Object fileNames;
    private Object createTime;
    private Object releaseOrTransmit;
    private Object file;
    private String isCarry;
    private Object diverables;
    private Object workItem;
    private String emailSite;
    private Object createUserId;
    private Object deliverableDetailFile;
    /**
     * Ids and display names are separate fields with no link between them. For example,
     * setSendUserId leaves sendUserName as it was, so callers must update both together.
     */
    private String sendUserId;
    private Object mainDeliverable;
    private String sendUserName;
    private String receiveUserId;
    private String mainDeliverableFile;
    private Object thirdPartyId;
    private int priority;
    private String ccUserName;
    private Object finishTime;
    private Object deliverableDetail;
    private String receiveUserName;
    private Object pfId;
    private Object diverable;
    private String individuality;
    private String id;
    private Object appId;
    private Object professionName;
    private Object reply;
    private Object sendTime;
    private Object blockName;
    private Object sceneId;
    private Object detailDeliverableDescribe;
    private Object flowName;
    private String handleTime;
    private Object productType;
    private Object professions;
    private String sourceId;
    private Object detailDeliverableReply;
    private Object circleId;
    private Object blockId;
    private Object flowId;
    private Object detailDeliverable;
    private String description;
    private String theme;
    private Object url;
    private Object listFile;
    private Object listUser;

    /**
     * Getters return the stored reference directly, and setters store the argument as given, with
     * no copy, trimming or null check.
     */
    public String getEmailSite() {
        return emailSite;
    }

    public void setEmailSite(String emailSite) {
        this.emailSite = emailSite;
    }

    /**
     * Returns the flag text exactly as stored, which may be null. Put the expected literal first
     * when comparing, so a null result gives false instead of a NullPointerException.
     */
    public String getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(String isCheck) {
        this.isCheck = isCheck;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getMainDeliverableFile() {
        return mainDeliverableFile;
    }

    public void setMainDeliverableFile(String mainDeliverableFile) {
        this.mainDeliverableFile = mainDeliverableFile;
    }

    public String getSendUserId() {
        return sendUserId;
    }

    public void setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
    }

    public String getHandleTime() {
        return handleTime;
    }

    public void setHandleTime(String handleTime) {
        this.handleTime = handleTime;
    }

    /**
     * Returns 0 both when status was never set and when it was set to 0; nothing here tells the
     * two apart.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Same rule as status: 0 stands for both an unset and a zero priority.
     */
    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getCcUserName() {
        return ccUserName;
    }

    public void setCcUserName(String ccUserName) {
        this.ccUserName = ccUserName;
    }

    public String getReceiveUserName() {
        return receiveUserName;
    }

    public void setReceiveUserName(String receiveUserName) {
        this.receiveUserName = receiveUserName;
    }

    /**
     * These accessors appear before the ccUserId declaration below. Java resolves field names
     * across the whole class body, so the order has no effect.
     */
    public String getCcUserId() {
        return ccUserId;
    }

    public void setCcUserId(String ccUserId) {
        this.ccUserId = ccUserId;
    }

    private String ccUserId;

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getIsCarry() {
        return isCarry;
    }

    public void setIsCarry(String isCarry) {
        this.isCarry = isCarry;
    }

    public String getReceiveUserId() {
        return receiveUserId;
    }

    public void setReceiveUserId(String receiveUserId) {
        this.receiveUserId = receiveUserId;
    }

    public String getSendUserName() {
        return sendUserName;
    }

    public void setSendUserName(String sendUserName) {
        this.sendUserName = sendUserName;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * From here on, most accessors take and return Object, so a caller gets back exactly the
     * instance it stored. For example, an Integer set through setAppId comes back as that Integer
     * and must be cast before use.
     */
    public Object getAppId() {
        return appId;
    }

    public void setAppId(Object appId) {
        this.appId = appId;
    }

    public Object getSceneId() {
        return sceneId;
    }

    public void setSceneId(Object sceneId) {
        this.sceneId = sceneId;
    }

    public Object getAppName() {
        return appName;
    }

    public void setAppName(Object appName) {
        this.appName = appName;
    }

    public Object getFlowId() {
        return flowId;
    }

    public void setFlowId(Object flowId) {
        this.flowId = flowId;
    }

    public Object getFlowName() {
        return flowName;
    }

    public void setFlowName(Object flowName) {
        this.flowName = flowName;
    }

    public Object getProfessionId() {
        return professionId;
    }

    public void setProfessionId(Object professionId) {
        this.professionId = professionId;
    }

    public Object getProfessionName() {
        return professionName;
    }

    public void setProfessionName(Object professionName) {
        this.professionName = professionName;
    }

    public Object getMainDeliverable() {
        return mainDeliverable;
    }

    public void setMainDeliverable(Object mainDeliverable) {
        this.mainDeliverable = mainDeliverable;
    }

    public Object getDetailDeliverable() {
        return detailDeliverable;
    }

    public void setDetailDeliverable(Object detailDeliverable) {
        this.detailDeliverable = detailDeliverable;
    }

    public Object getDetailDeliverableReply() {
        return detailDeliverableReply;
    }

    public void setDetailDeliverableReply(Object detailDeliverableReply) {
        this.detailDeliverableReply = detailDeliverableReply;
    }

    public Object getDetailDeliverableDescribe() {
        return detailDeliverableDescribe;
    }

    public void setDetailDeliverableDescribe(Object detailDeliverableDescribe) {
        this.detailDeliverableDescribe = detailDeliverableDescribe;
    }

    /**
     * detailDeliverableFile is a String, while deliverableDetailFile, read by
     * getDeliverableDetailFile, is Object. The names differ only in word order, but they are
     * separate fields.
     */
    public String getDetailDeliverableFile() {
        return detailDeliverableFile;
    }

    public void setDetailDeliverableFile(String detailDeliverableFile) {
        this.detailDeliverableFile = detailDeliverableFile;
    }

    public Object getDeliverableDetail() {
        return deliverableDetail;
    }

    public void setDeliverableDetail(Object deliverableDetail) {
        this.deliverableDetail = deliverableDetail;
    }

    public Object getDeliverableDetailFile() {
        return deliverableDetailFile;
    }

    public void setDeliverableDetailFile(Object deliverableDetailFile) {
        this.deliverableDetailFile = deliverableDetailFile;
    }

    /**
     * createUserId is Object, though the other user ids in this class are String, so it cannot be
     * passed where a String id is expected without a cast or a conversion.
     */
    public Object getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(Object createUserId) {
        this.createUserId = createUserId;
    }

    /**
     * createTime is Object while handleTime is String, so the two times need different handling;
     * formatting createTime as a date first needs its runtime type.
     */
    public Object getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Object createTime) {
        this.createTime = createTime;
    }

    public Object getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(Object finishTime) {
        this.finishTime = finishTime;
    }

    public Object getPfId() {
        return pfId;
    }

    public void setPfId(Object pfId) {
        this.pfId = pfId;
    }

    /**
     * types is the only String among the type-like fields; types1 and releaseType are Object. So
     * equals against types can only succeed when their runtime type is also String.
     */
    public String getTypes() {
        return types;
    }

    public void setTypes(String types) {
        this.types = types;
    }

    public Object getRelationId() {
        return relationId;
    }

    public void setRelationId(Object relationId) {
        this.relationId = relationId;
    }

    public Object getCircleId() {
        return circleId;
    }

    public void setCircleId(Object circleId) {
        this.circleId = circleId;
    }

    /**
     * diverable and diverables are two separate fields, singular and plural, each with its own
     * value.
     */
    public Object getDiverable() {
        return diverable;
    }

    public void setDiverable(Object diverable) {
        this.diverable = diverable;
    }

    public Object getBlockId() {
        return blockId;
    }

    public void setBlockId(Object blockId) {
        this.blockId = blockId;
    }

    public Object getBlockName() {
        return blockName;
    }

    public void setBlockName(Object blockName) {
        this.blockName = blockName;
    }

    public Object getDiverables() {
        return diverables;
    }

    public void setDiverables(Object diverables) {
        this.diverables = diverables;
    }

    /**
     * userName is Object, unlike sendUserName and receiveUserName, which are String.
     */
    public Object getUserName() {
        return userName;
    }

    public void setUserName(Object userName) {
        this.userName = userName;
    }

    public Object getFile() {
        return file;
    }

    public void setFile(Object file) {
        this.file = file;
    }

    /**
     * listFile and listUser are Object, not List. Iterating them needs a null check first, since
     * null is the default, then an instanceof List check and a cast.
     */
    public Object getListFile() {
        return listFile;
    }

    public void setListFile(Object listFile) {
        this.listFile = listFile;
    }

    public Object getReleaseType() {
        return releaseType;
    }

    public void setReleaseType(Object releaseType) {
        this.releaseType = releaseType;
    }

    public Object getTypes1() {
        return types1;
    }

    public void setTypes1(Object types1) {
        this.types1 = types1;
    }

    public Object getReleaseOrTransmit() {
        return releaseOrTransmit;
    }

    public void setReleaseOrTransmit(Object releaseOrTransmit) {
        this.releaseOrTransmit = releaseOrTransmit;
    }

    public Object getUrl() {
        return url;
    }

    public void setUrl(Object url) {
        this.url = url;
    }

    public Object getSendTime() {
        return sendTime;
    }

    public void setSendTime(Object sendTime) {
        this.sendTime = sendTime;
    }

    public Object getProductType() {
        return productType;
    }

    public void setProductType(Object productType) {
        this.productType = productType;
    }

    /**
     * desktopType is Object here but String in EmailFromDateBean, so the value cannot be copied
     * between the two beans without a conversion.
     */
    public Object getDesktopType() {
        return desktopType;
    }

    public void setDesktopType(Object desktopType) {
        this.desktopType = desktopType;
    }

    public Object getThirdPartyId() {
        return thirdPartyId;
    }

    public void setThirdPartyId(Object thirdPartyId) {
        this.thirdPartyId = thirdPartyId;
    }

    public Object getProfessions() {
        return professions;
    }

    public void setProfessions(Object professions) {
        this.professions = professions;
    }

    public Object getReply() {
        return reply;
    }

    public void setReply(Object reply) {
        this.reply = reply;
    }

    public Object getWorkItem() {
        return workItem;
    }

    public void setWorkItem(Object workItem) {
        this.workItem = workItem;
    }

    public Object getFileNames() {
        return fileNames;
    }

    public void setFileNames(Object fileNames) {
        this.fileNames = fileNames;
    }

    public Object getListUser() {
        return listUser;
    }

    public void setListUser(Object listUser) {
        this.listUser = listUser;
    }

    /**
     * individuality is String here, as in EmailFromDateBean, so it can be copied between them
     * directly.
     */
    public String getIndividuality() {
        return individuality;
    }

    public void setIndividuality(String individuality) {
        this.individuality = individuality;
    }

    /**
     * userStatus is Object while status is int. The two are stored independently, and setting one
     * leaves the other unchanged.
     */
    public Object getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(Object userStatus) {
        this.userStatus = userStatus;
    }

}
