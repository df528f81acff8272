/*
 * Flat row model for the search result list: one class carries every field any kind of result may
 * use, and itemType says which kind a row is and so which fields matter. Rows come from the two
 * field-filling constructors, from the no-arg constructor plus setters, or from getTitleBean for
 * section headers. The constructors leave showMore false and title null; getTitleBean is the only
 * code here that sets both, and it also copies the title into name.
 */
package dorletec.com.immodule.search.bean;

import java.io.Serializable;

public class SearchResultItemBean implements Serializable {
    /**
     * No String field has an initializer, so each is null until a constructor or setter fills it;
     * flags such as hasChild and status are text too, so they are compared as Strings, not
     * booleans.
     */
    private String appId;
    private String appName;
    private String applyName;
    private String buttonId;
    private String code;
    private String content;
    private String contentType;
    private String describe;
    private String description;
    private String detailUrl;
    private String details;
    private String fileInfo;
    private String flowId;
    private String flowName;
    private String friendType;
    private String groupName;
    private String hasChild;
    private String id;
    private String jumpType;
    private String levelFour;
    private String msgType;
    private String name;
    private String number;
    private String orgManageType;
    private String param;
    private String platformType;
    private String portrait;
    private String professionId;
    private String projectName;
    private String receive;
    private String remarks;
    private String sanbaoId;
    private String search;
    private String send;
    /**
     * Text; ordering by it is textual and matches time order only for one fixed zero-padded
     * format.
     */
    private String sendTime;
    private String sessionIcon;
    private String sessionName;
    private String sessionType;
    private String status;
    private String targetId;
    private String tempCircleType;
    private String threeLevel;
    private String url;
    private String userName;
    /**
     * Null after the no-arg constructor until setItemType; a switch over a null enum throws
     * NullPointerException, so code that dispatches on kind must check first.
     */
    private ItemType itemType;
    /**
     * Primitive, so false unless setShowMore or getTitleBean sets it; rows from the constructors
     * never have it set.
     */
    private boolean showMore;
    /**
     * Set here only by setTitle or getTitleBean; it stays null on rows built by the constructors.
     */
    private String title;

    /**
     * Minimal row: id, display name, portrait and kind; every other field stays null and showMore
     * false.
     */
    public SearchResultItemBean(String id, String name, String portrait, ItemType itemType) {
        this.id = id;
        this.name = name;
        this.portrait = portrait;
        this.itemType = itemType;
    }

    /**
     * Adds flowId, content, url and projectName to the minimal row. Seven of its eight parameters
     * are Strings in a fixed order (id, flowId, name, portrait, content, url, projectName), so
     * swapping two of them still compiles and fills the wrong fields.
     */
    public SearchResultItemBean(String id, String flowId, String name, String portrait, String content, String url, String projectName, ItemType itemType) {
        this.id = id;
        this.flowId = flowId;
        this.name = name;
        this.portrait = portrait;
        this.content = content;
        this.url = url;
        this.projectName = projectName;
        this.itemType = itemType;
    }

    /**
     * Empty row for setter-based filling; itemType stays null until setItemType, which matters for
     * any code that switches on it.
     */
    public SearchResultItemBean() {
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getApplyName() {
        return applyName;
    }

    public void setApplyName(String applyName) {
        this.applyName = applyName;
    }

    public String getButtonId() {
        return buttonId;
    }

    public void setButtonId(String buttonId) {
        this.buttonId = buttonId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getFileInfo() {
        return fileInfo;
    }

    public void setFileInfo(String fileInfo) {
        this.fileInfo = fileInfo;
    }

    public String getFlowId() {
        return flowId;
    }

    public void setFlowId(String flowId) {
        this.flowId = flowId;
    }

    public String getFlowName() {
        return flowName;
    }

    public void setFlowName(String flowName) {
        this.flowName = flowName;
    }

    public String getFriendType() {
        return friendType;
    }

    public void setFriendType(String friendType) {
        this.friendType = friendType;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getHasChild() {
        return hasChild;
    }

    public void setHasChild(String hasChild) {
        this.hasChild = hasChild;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getJumpType() {
        return jumpType;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public String getLevelFour() {
        return levelFour;
    }

    public void setLevelFour(String levelFour) {
        this.levelFour = levelFour;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getOrgManageType() {
        return orgManageType;
    }

    public void setOrgManageType(String orgManageType) {
        this.orgManageType = orgManageType;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public String getPlatformType() {
        return platformType;
    }

    public void setPlatformType(String platformType) {
        this.platformType = platformType;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getProfessionId() {
        return professionId;
    }

    public void setProfessionId(String professionId) {
        this.professionId = professionId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getReceive() {
        return receive;
    }

    public void setReceive(String receive) {
        this.receive = receive;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getSanbaoId() {
        return sanbaoId;
    }

    public void setSanbaoId(String sanbaoId) {
        this.sanbaoId = sanbaoId;
    }

    public String getSearch() {
        return search;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public String getSend() {
        return send;
    }

    public void setSend(String send) {
        this.send = send;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getSessionIcon() {
        return sessionIcon;
    }

    public void setSessionIcon(String sessionIcon) {
        this.sessionIcon = sessionIcon;
    }

    public String getSessionName() {
        return sessionName;
    }

    public void setSessionName(String sessionName) {
        this.sessionName = sessionName;
    }

    public String getSessionType() {
        return sessionType;
    }

    public void setSessionType(String sessionType) {
        this.sessionType = sessionType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getTempCircleType() {
        return tempCircleType;
    }

    public void setTempCircleType(String tempCircleType) {
        this.tempCircleType = tempCircleType;
    }

    public String getThreeLevel() {
        return threeLevel;
    }

    public void setThreeLevel(String threeLevel) {
        this.threeLevel = threeLevel;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public ItemType getItemType() {
        return itemType;
    }

    public void setItemType(ItemType itemType) {
        this.itemType = itemType;
    }

    public boolean isShowMore() {
        // True only when set explicitly; getTitleBean passes its argument straight through.
        return showMore;
    }

    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
    
    /**
     * TITLE sits beside the result kinds, yet getTitleBean stores whatever kind it is given, so a
     * header row need not carry TITLE. ordinal() follows declaration order, so inserting a
     * constant shifts the ordinal of every constant after it while names stay the same.
     */
    public enum ItemType {
        TITLE, EMAIL, DESKTOP, EQUIPMENT, SCENE, FILE, FRIEND, GROUP, GROUP_CIRCLE, APP, BUSINESS, CLOUD_CUSTOM, DELIVERABLE,
        FUNCTION_SETTINGS, HISTORY, LITTLE, MINE_CIRCLE, MINE_DEVICE, MINE_FILE, MINE_MANAGE, PLATFORM, PROJECT, PROJECT_BUSINESS,
        SMALL_TOOLS, SMART_DELIVERABLE, THIRD, WORK_MESSAGE, WORK_PLATFORM, WORK_SCREEN, WZ_PLATFORM
    }
    
    /**
     * A section title row; showMore tells whether the section has more rows than shown.
     */
    public static SearchResultItemBean getTitleBean(ItemType itemType, int titleRes, boolean showMore) {
        // Starts from the no-arg constructor, so id, portrait and every other data field stay null
        // on a title row.
        SearchResultItemBean bean = new SearchResultItemBean();
        // The row keeps the section's kind as passed in, e.g. FILE for a file section header, so
        // header and data rows can share itemType; among the fields set here, the non-null title
        // is what data rows from the constructors lack.
        bean.setItemType(itemType);
        // Resolves the resource through CoreLib's app context, so the text follows the locale
        // current when the bean is built, not when it is shown; an invalid titleRes makes
        // getString throw Resources.NotFoundException.
        bean.setTitle(com.zenvatra.corelib.CoreLib.getContext().getString(titleRes));
        // the section name the title row shows and its "more" tap compares
        bean.setName(bean.getTitle());
        // Only stored here; within this class, nothing but isShowMore reads it.
        bean.setShowMore(showMore);
        // Returns a new bean on every call, and equals is not overridden, so two headers for the
        // same section are distinct objects that compare unequal.
        return bean;
    }
}
