/*
 * Forms a tree of nodes: each node's list holds child nodes of the same type, alongside an int
 * level. Besides the server fields it keeps two boolean flags, checed and expanded, which start
 * false. Accessors store and return references unchanged.
 */
package com.zenvatra.corelib.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Data bean (JSON / intent extra).
 */
public class MainNewPlatformBean implements Serializable {
    private String addUrl;
    private String code;
    private String createUser;
    /**
     * isCreate is a String while isDefault, isDel and isMain are ints, so the first is tested as
     * text and the others as numbers; unset ints read 0.
     */
    private String isCreate;
    private int isDefault;
    private int isDel;
    private int isMain;
    private int level;
    /**
     * Self-typed, so nesting has no fixed depth, and null marks a node with no child list set,
     * which tree-walking code must check for. Serialization writes the whole subtree recursively,
     * so a deep tree means a deep call stack.
     */
    private List<MainNewPlatformBean> list;
    private String name;
    private String platformId;
    private String type;
    private String url;
    /**
     * Read through isCheced and written through setCheced, following the field name as it stands;
     * defaults to false.
     */
    private boolean checed;
    private boolean expanded;

    public MainNewPlatformBean() {
    }

    public String getAddUrl() {
        return addUrl;
    }

    public void setAddUrl(String addUrl) {
        this.addUrl = addUrl;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public String getIsCreate() {
        return isCreate;
    }

    public void setIsCreate(String isCreate) {
        this.isCreate = isCreate;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public int getIsDel() {
        return isDel;
    }

    public void setIsDel(int isDel) {
        this.isDel = isDel;
    }

    public int getIsMain() {
        return isMain;
    }

    public void setIsMain(int isMain) {
        this.isMain = isMain;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public List<MainNewPlatformBean> getList() {
        return list;
    }

    public void setList(List<MainNewPlatformBean> list) {
        this.list = list;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPlatformId() {
        return platformId;
    }

    public void setPlatformId(String platformId) {
        this.platformId = platformId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isCheced() {
        return checed;
    }

    public void setCheced(boolean checed) {
        this.checed = checed;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
