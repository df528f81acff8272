/*
 * Describes one node in a tree of flow entries: its own ids and names, links to a parent through
 * parentId and parentFlowId, child entries of FrameworkContentBean and a list of InfinitudeBean
 * flow nodes. It also holds view-state flags. Every field is plain storage, so nothing keeps
 * hasChild in step with children or resolves a parent id to a real parent, and callers must set
 * related fields together. Lists start null and are held by reference, booleans start false, and
 * isSelect starts at 0.
 */
package com.zenvatra.corelib.bean;

import java.io.Serializable;
import java.util.List;
import com.zenvatra.corelib.bean.work.InfinitudeBean;

/**
 * Data bean (JSON / intent extra).
 */
public class FilingFlowBean implements Serializable {
    private String appId;
    private String code;
    private String appName;
    private String blockId;
    private String blockName;
    /**
     * Elements are FrameworkContentBean, a different type from this class. Serializing the bean
     * writes each element, so those elements must be serializable too.
     */
    private List<FrameworkContentBean> children;
    private List<InfinitudeBean> flowNodeList;
    private String funUrl;
    private String id;
    private String infinitudeBeanId;
    /**
     * A String, so compare it as text or parse it first; nothing here converts it to a number.
     */
    private String level;
    private String linkParam;
    private String name;
    private String nodeId;
    private String parentFlowId;
    private String parentId;
    private String pcode;
    private String trueName;
    private boolean expanded;
    /**
     * Independent of children: it can be true while the list is null or empty, or false while the
     * list has entries, because no setter updates the other field.
     */
    private boolean hasChild;
    private boolean req;
    private boolean select;
    /**
     * An int kept separate from the boolean select despite the similar name. It starts at 0, and
     * changing either field leaves the other as it was.
     */
    private int isSelect;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getBlockId() {
        return blockId;
    }

    public void setBlockId(String blockId) {
        this.blockId = blockId;
    }

    public String getBlockName() {
        return blockName;
    }

    public void setBlockName(String blockName) {
        this.blockName = blockName;
    }

    public List<FrameworkContentBean> getChildren() {
        return children;
    }

    public void setChildren(List<FrameworkContentBean> children) {
        this.children = children;
    }

    public List<InfinitudeBean> getFlowNodeList() {
        return flowNodeList;
    }

    public void setFlowNodeList(List<InfinitudeBean> flowNodeList) {
        this.flowNodeList = flowNodeList;
    }

    public String getFunUrl() {
        return funUrl;
    }

    public void setFunUrl(String funUrl) {
        this.funUrl = funUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInfinitudeBeanId() {
        return infinitudeBeanId;
    }

    public void setInfinitudeBeanId(String infinitudeBeanId) {
        this.infinitudeBeanId = infinitudeBeanId;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getLinkParam() {
        return linkParam;
    }

    public void setLinkParam(String linkParam) {
        this.linkParam = linkParam;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNodeId() {
        return nodeId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public String getParentFlowId() {
        return parentFlowId;
    }

    public void setParentFlowId(String parentFlowId) {
        this.parentFlowId = parentFlowId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getPcode() {
        return pcode;
    }

    public void setPcode(String pcode) {
        this.pcode = pcode;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isHasChild() {
        return hasChild;
    }

    /**
     * Returns the same field as isHasChild, so code using either getter name reads the same value.
     */
    public boolean getHasChild() {
        return hasChild;
    }

    public void setHasChild(boolean hasChild) {
        this.hasChild = hasChild;
    }

    public boolean isReq() {
        return req;
    }

    public void setReq(boolean req) {
        this.req = req;
    }

    /**
     * Returns the boolean select, not the int isSelect that getIsSelect returns.
     */
    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }
}
