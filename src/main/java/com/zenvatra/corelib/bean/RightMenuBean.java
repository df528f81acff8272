/*
 * Holds one entry as nine strings, an int level and two flags, with plain accessors only. Nesting
 * is not stored as objects here: childmenu is a single String, and RightMenuBeanWrapper groups
 * entries into a flat list.
 */
package com.zenvatra.corelib.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Data bean (JSON / intent extra).
 */
public class RightMenuBean implements Serializable {
    private String buttonId;
    /**
     * childmenu is one String, not a list of RightMenuBean, so any children it refers to cannot be
     * reached as objects from this bean.
     */
    private String childmenu;
    /**
     * className is only stored text; nothing in this class loads or resolves it.
     */
    private String className;
    private String currentId;
    /**
     * level is 0 by default and accepts any int; it is not derived from the wrapper's menuLevel.
     */
    private int level;
    private String menuName;
    private String redirectUrl;
    private String targetType;
    private String types;
    private String verticalUrl;
    /**
     * expanded and hasChildren default to false and are not tied to childmenu, so hasChildren can
     * be true while childmenu is null.
     */
    private boolean expanded;
    private boolean hasChildren;

    public String getButtonId() {
        return buttonId;
    }

    public void setButtonId(String buttonId) {
        this.buttonId = buttonId;
    }

    public String getChildmenu() {
        return childmenu;
    }

    public void setChildmenu(String childmenu) {
        this.childmenu = childmenu;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getCurrentId() {
        return currentId;
    }

    public void setCurrentId(String currentId) {
        this.currentId = currentId;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public String getTargetType() {
        return targetType;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    public String getTypes() {
        return types;
    }

    public void setTypes(String types) {
        this.types = types;
    }

    public String getVerticalUrl() {
        return verticalUrl;
    }

    public void setVerticalUrl(String verticalUrl) {
        this.verticalUrl = verticalUrl;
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
}
