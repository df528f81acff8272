/*
 * Holds one node of a tree-like structure: its own ids, its parent id and parent platform, a
 * level, and flags for hasChild, expanded and req. The parentId and level fields place a node
 * relative to others, but nothing here links nodes or keeps those fields consistent. That work is
 * left to whoever builds the collection.
 */
package dorletec.com.immodule.bean;

import java.io.Serializable;

public class OrgArchitectureBean implements Serializable {
    private String appId;
    private String esbId;
    private boolean expanded;
    private boolean hasChild;
    private String host;
    private String infinitudeBeanId;
    /**
     * An int level defaults to 0, so a node whose level is never set cannot be told apart from one
     * explicitly at level 0.
     */
    private int level;
    private String parentId;
    private String parentPlatform;
    private String platform;
    private boolean req;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getEsbId() {
        return esbId;
    }

    public void setEsbId(String esbId) {
        this.esbId = esbId;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /**
     * The boolean getter is named getHasChild rather than isHasChild, so callers and any
     * name-based mapping must use that name.
     */
    public boolean getHasChild() {
        return hasChild;
    }

    public void setHasChild(boolean hasChild) {
        this.hasChild = hasChild;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getInfinitudeBeanId() {
        return infinitudeBeanId;
    }

    public void setInfinitudeBeanId(String infinitudeBeanId) {
        this.infinitudeBeanId = infinitudeBeanId;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getParentPlatform() {
        return parentPlatform;
    }

    public void setParentPlatform(String parentPlatform) {
        this.parentPlatform = parentPlatform;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public boolean isReq() {
        return req;
    }

    public void setReq(boolean req) {
        this.req = req;
    }
}
