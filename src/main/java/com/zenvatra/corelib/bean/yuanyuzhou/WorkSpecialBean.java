/*
 * Holds header strings plus lists of nodes: the outer bean keeps childList of RightInfinitudeBean
 * and list of ListBean, and each ListBean can nest further ListBeans under both childList and
 * list. Every accessor only stores or returns its field, so no value is derived, parentId is never
 * filled in when a node is attached, and flags like expanded or hasChildren change only through
 * their setters. Serializing the outer bean writes every reachable node, and neither class defines
 * equals or hashCode, so identity alone distinguishes nodes.
 */
package com.zenvatra.corelib.bean.yuanyuzhou;

import java.io.Serializable;
import java.util.List;

import com.zenvatra.corelib.bean.RightInfinitudeBean;

/**
 * Data bean (JSON / intent extra).
 */
public class WorkSpecialBean implements Serializable {
    private String appId;
    private String appName;
    private String applicationType;
    /**
     * The element type differs from WorkMyBean, whose childList holds its own type, so values
     * cannot move between the two lists without conversion.
     */
    private List<RightInfinitudeBean> childList;
    private String fileType;
    private String flowEnName;
    private String flowId;
    /**
     * Untyped elements: the compiler checks nothing, and Java serialization throws
     * NotSerializableException when any element is not serializable.
     */
    private List<Object> items;
    /**
     * Holds ListBean nodes, the same element type WorkMyBean.list uses, so a node list can be
     * shared between the two beans by reference.
     */
    private List<WorkSpecialBean.ListBean> list;
    private String platformSource;
    private String redirectUrl;
    private String remarks;
    /**
     * Independent of the theme field in ListBean; setting one never updates the other.
     */
    private String theme;
    private String thirdName;
    private String title;
    /**
     * Defaults to 0, so an unset value reads the same as an explicit 0.
     */
    private int titleType;
    private String url;
    private String currentId;
    /**
     * This names and the names in ListBean are separate strings; nothing derives one from the
     * other or from the nodes' name values.
     */
    private String names;
    /**
     * Holds only what setParentId stores; adding this bean or a node anywhere never sets it, so
     * callers must fill it to keep a parent link.
     */
    private String parentId;
    private String sanbaoId;
    private String userName;

    /**
     * Leaves reference fields null and titleType 0, so both lists start null rather than empty and
     * must be created before adding.
     */
    public WorkSpecialBean() {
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

    public String getApplicationType() {
        return applicationType;
    }

    public void setApplicationType(String applicationType) {
        this.applicationType = applicationType;
    }

    /**
     * Returns the stored list itself; a caller that adds to it changes this bean without any
     * setter call.
     */
    public List<RightInfinitudeBean> getChildList() {
        return childList;
    }

    /**
     * Keeps the caller's list reference, so the caller's later changes to that list show through
     * this bean.
     */
    public void setChildList(List<RightInfinitudeBean> childList) {
        this.childList = childList;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getFlowEnName() {
        return flowEnName;
    }

    public void setFlowEnName(String flowEnName) {
        this.flowEnName = flowEnName;
    }

    public String getFlowId() {
        return flowId;
    }

    public void setFlowId(String flowId) {
        this.flowId = flowId;
    }

    public List<Object> getItems() {
        return items;
    }

    public void setItems(List<Object> items) {
        this.items = items;
    }

    /**
     * Returns null until setList runs, so iterating without a null check throws
     * NullPointerException on a fresh bean.
     */
    public List<WorkSpecialBean.ListBean> getList() {
        return list;
    }

    /**
     * Passing null discards the current node list; passing the same list twice is harmless since
     * only the reference is kept.
     */
    public void setList(List<WorkSpecialBean.ListBean> list) {
        this.list = list;
    }

    public String getPlatformSource() {
        return platformSource;
    }

    public void setPlatformSource(String platformSource) {
        this.platformSource = platformSource;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    /**
     * Stored unchecked like url, so a malformed value only fails where a caller opens it.
     */
    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public String getThirdName() {
        return thirdName;
    }

    public void setThirdName(String thirdName) {
        this.thirdName = thirdName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTitleType() {
        return titleType;
    }

    public void setTitleType(int titleType) {
        this.titleType = titleType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * A plain string; no link to any node's id is checked.
     */
    public String getCurrentId() {
        return currentId;
    }

    public void setCurrentId(String currentId) {
        this.currentId = currentId;
    }

    public String getNames() {
        return names;
    }

    public void setNames(String names) {
        this.names = names;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getSanbaoId() {
        return sanbaoId;
    }

    public void setSanbaoId(String sanbaoId) {
        this.sanbaoId = sanbaoId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * A node of the tree: childList and list are two separate lists of ListBean, each able to nest
     * further nodes, and sourceMaterialMap reuses WorkMyBean's nested type. Being static, the
     * class holds no reference to a WorkSpecialBean and can be created or serialized on its own.
     */
    public static class ListBean implements Serializable {
        private String appCode;
        private String appId;
        private String appLogo;
        private String appName;
        private String applicationType;
        private String businessName;
        /**
         * One of two child collections of the same type; nothing keeps childList and list in step,
         * so a node may have entries in one, both or neither.
         */
        private List<WorkSpecialBean.ListBean> childList;
        private String contentName;
        private String contentUrl;
        private String createName;
        private String createTime;
        private String createUserName;
        /**
         * Stored exactly as received, like contentUrl, meetingDetailUrl and url; none is parsed
         * here, so a malformed value surfaces where a caller opens it.
         */
        private String decryptionUrl;
        private String deliverableId;
        private String fileName;
        /**
         * Separate from the outer bean's fileType and from sourceMaterialMap's fileType; setting
         * one leaves the others untouched.
         */
        private String fileType;
        private String flowEnName;
        private String flowId;
        private String flowName;
        private String groupName;
        private String id;
        /**
         * A list of strings kept by reference; null until setInName runs, and duplicates or nulls
         * inside it are not filtered.
         */
        private List<String> inName;
        private String intro;
        private List<WorkSpecialBean.ListBean> list;
        private String meetingDetailUrl;
        /**
         * Independent of names below; setName does not touch names, and setNames does not touch
         * name.
         */
        private String name;
        private String names;
        private String photo;
        private String position;
        private String professionId;
        private String professionName;
        private String receiverName;
        private String remarks;
        private String sanbaoId;
        /**
         * Typed as WorkMyBean.SourceMaterialMapBean, so one material object can be attached to
         * nodes of both beans, and a change through one shows in the other.
         */
        private WorkMyBean.SourceMaterialMapBean sourceMaterialMap;
        /**
         * status and state are distinct fields, and each setter changes only its own value.
         */
        private String status;
        private String theme;
        private String thirdId;
        private String thirdName;
        private String title;
        private String trueName;
        /**
         * Plain text; no set of allowed values is enforced.
         */
        private String types;
        private String url;
        private String userName;
        /**
         * Kept as text, so "1.10" orders before "1.9" in string comparison; numeric ordering needs
         * parsing.
         */
        private String versionNumber;
        /**
         * The four flags default to false on a new node and change only through their setters,
         * never as a side effect of list changes.
         */
        private boolean click;
        private boolean expanded;
        /**
         * Does not follow childList or list: setting either list leaves this flag as it was.
         */
        private boolean hasChildren;
        private boolean infinitude;
        private String currentId;
        private String param;
        /**
         * Never filled when the node is added to a parent's childList or list; it holds only what
         * setParentId stored.
         */
        private String parentId;
        private String picture;
        private String remarkstype;
        private String state;

        /**
         * Leaves every reference null and every flag false, so childList, list and inName start
         * null, not empty.
         */
        public ListBean() {
        }

        public String getAppCode() {
            return appCode;
        }

        public void setAppCode(String appCode) {
            this.appCode = appCode;
        }

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getAppLogo() {
            return appLogo;
        }

        public void setAppLogo(String appLogo) {
            this.appLogo = appLogo;
        }

        public String getAppName() {
            return appName;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public String getApplicationType() {
            return applicationType;
        }

        public void setApplicationType(String applicationType) {
            this.applicationType = applicationType;
        }

        public String getBusinessName() {
            return businessName;
        }

        public void setBusinessName(String businessName) {
            this.businessName = businessName;
        }

        /**
         * Returns the live list; callers that add a child through it change this node directly.
         */
        public List<WorkSpecialBean.ListBean> getChildList() {
            return childList;
        }

        /**
         * Stores the reference, so with a list L set here, L.add(n) by the caller also puts n
         * under this node.
         */
        public void setChildList(List<WorkSpecialBean.ListBean> childList) {
            this.childList = childList;
        }

        public String getContentName() {
            return contentName;
        }

        public void setContentName(String contentName) {
            this.contentName = contentName;
        }

        public String getContentUrl() {
            return contentUrl;
        }

        public void setContentUrl(String contentUrl) {
            this.contentUrl = contentUrl;
        }

        public String getCreateName() {
            return createName;
        }

        public void setCreateName(String createName) {
            this.createName = createName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCreateUserName() {
            return createUserName;
        }

        public void setCreateUserName(String createUserName) {
            this.createUserName = createUserName;
        }

        public String getDecryptionUrl() {
            return decryptionUrl;
        }

        public void setDecryptionUrl(String decryptionUrl) {
            this.decryptionUrl = decryptionUrl;
        }

        public String getDeliverableId() {
            return deliverableId;
        }

        public void setDeliverableId(String deliverableId) {
            this.deliverableId = deliverableId;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public String getFileType() {
            return fileType;
        }

        public void setFileType(String fileType) {
            this.fileType = fileType;
        }

        public String getFlowEnName() {
            return flowEnName;
        }

        public void setFlowEnName(String flowEnName) {
            this.flowEnName = flowEnName;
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

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Returns the live list, not a copy.
         */
        public List<String> getInName() {
            return inName;
        }

        public void setInName(List<String> inName) {
            this.inName = inName;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        /**
         * Returns the second child list, separate from getChildList; code walking the tree must
         * visit both to reach every descendant.
         */
        public List<WorkSpecialBean.ListBean> getList() {
            return list;
        }

        /**
         * Keeps the reference given; placing the same list object as both childList and list makes
         * each child reachable twice.
         */
        public void setList(List<WorkSpecialBean.ListBean> list) {
            this.list = list;
        }

        public String getMeetingDetailUrl() {
            return meetingDetailUrl;
        }

        public void setMeetingDetailUrl(String meetingDetailUrl) {
            this.meetingDetailUrl = meetingDetailUrl;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNames() {
            return names;
        }

        public void setNames(String names) {
            this.names = names;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getProfessionId() {
            return professionId;
        }

        public void setProfessionId(String professionId) {
            this.professionId = professionId;
        }

        public String getProfessionName() {
            return professionName;
        }

        public void setProfessionName(String professionName) {
            this.professionName = professionName;
        }

        public String getReceiverName() {
            return receiverName;
        }

        public void setReceiverName(String receiverName) {
            this.receiverName = receiverName;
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

        /**
         * Returns the shared object; calling its setters changes what this node reports.
         */
        public WorkMyBean.SourceMaterialMapBean getSourceMaterialMap() {
            return sourceMaterialMap;
        }

        public void setSourceMaterialMap(WorkMyBean.SourceMaterialMapBean sourceMaterialMap) {
            this.sourceMaterialMap = sourceMaterialMap;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getTheme() {
            return theme;
        }

        public void setTheme(String theme) {
            this.theme = theme;
        }

        public String getThirdId() {
            return thirdId;
        }

        public void setThirdId(String thirdId) {
            this.thirdId = thirdId;
        }

        public String getThirdName() {
            return thirdName;
        }

        public void setThirdName(String thirdName) {
            this.thirdName = thirdName;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTrueName() {
            return trueName;
        }

        public void setTrueName(String trueName) {
            this.trueName = trueName;
        }

        public String getTypes() {
            return types;
        }

        public void setTypes(String types) {
            this.types = types;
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

        public String getVersionNumber() {
            return versionNumber;
        }

        public void setVersionNumber(String versionNumber) {
            this.versionNumber = versionNumber;
        }

        /**
         * Reports only what setClick last stored, false by default.
         */
        public boolean isClick() {
            return click;
        }

        public void setClick(boolean click) {
            this.click = click;
        }

        public boolean isExpanded() {
            return expanded;
        }

        public void setExpanded(boolean expanded) {
            this.expanded = expanded;
        }

        public boolean isHasChildren() {
            return hasChildren;
        }

        public void setHasChildren(boolean hasChildren) {
            this.hasChildren = hasChildren;
        }

        public boolean isInfinitude() {
            return infinitude;
        }

        public void setInfinitude(boolean infinitude) {
            this.infinitude = infinitude;
        }

        public String getCurrentId() {
            return currentId;
        }

        public void setCurrentId(String currentId) {
            this.currentId = currentId;
        }

        /**
         * An arbitrary string; the bean neither parses nor validates it.
         */
        public String getParam() {
            return param;
        }

        public void setParam(String param) {
            this.param = param;
        }

        public String getParentId() {
            return parentId;
        }

        /**
         * Does not move the node or update any list; it only replaces the string.
         */
        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public String getRemarkstype() {
            return remarkstype;
        }

        public void setRemarkstype(String remarkstype) {
            this.remarkstype = remarkstype;
        }

        public String getState() {
            return state;
        }

        /**
         * Changes state only; status keeps its value.
         */
        public void setState(String state) {
            this.state = state;
        }
    }
}
