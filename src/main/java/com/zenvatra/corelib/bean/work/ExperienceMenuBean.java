/*
 * Holds the settings of one menu entry as a mutable serializable value. These are its title, app
 * id, menu class, order number, link and link target, float-panel options, org grouping and group
 * type, with the icon given both as a string and as an int resource. Every accessor reads or
 * writes one field with no checks or conversion, so unset Strings stay null and unset numbers and
 * booleans stay 0 and false. The no-argument constructor sets nothing, while the three-argument
 * one fills only title, title type and group type.
 */
package com.zenvatra.corelib.bean.work;

import java.io.Serializable;

public class ExperienceMenuBean implements Serializable {
    /**
     * Field names start with a capital, so setters such as setTitle can assign them without this;
     * the lower-case parameter does not shadow them.
     */
    private String Title;
    private String AppId;
    private String MenuClass;
    private String MenuIcon;
    private int OrderNo;
    private String MenuLink;
    private int LinkTarget;
    private boolean ShowFloatPanel;
    private String FloatInterface;
    private int resIcon;
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getGroupType() {
        return groupType;
    }

    /**群聊工作界面，分组的title，标识不同的类型*/
    private String groupType;

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public int getTitleType() {
        return TitleType;
    }

    public void setTitleType(int titleType) {
        TitleType = titleType;
    }

    private int TitleType;

    public ExperienceMenuBean() {

    }

    public int getResIcon() {
        return resIcon;
    }

    public void setResIcon(int resIcon) {
        this.resIcon = resIcon;
    }

    /**
     * Fills only Title, TitleType and groupType; every other field keeps its default, such as null
     * for AppId and 0 for OrderNo.
     */
    public ExperienceMenuBean(String title, int titleType, String groupType) {
        Title = title;
        TitleType = titleType;
        this.groupType = groupType;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getMenuLink() {
        return MenuLink;
    }

    public void setMenuLink(String menuLink) {
        MenuLink = menuLink;
    }

    public int getLinkTarget() {
        return LinkTarget;
    }

    public void setLinkTarget(int linkTarget) {
        LinkTarget = linkTarget;
    }

    public String getMenuIcon() {
        return MenuIcon;
    }

    public void setMenuIcon(String menuIcon) {
        MenuIcon = menuIcon;
    }


    public boolean isShowFloatPanel() {
        return ShowFloatPanel;
    }

    public void setShowFloatPanel(boolean showFloatPanel) {
        ShowFloatPanel = showFloatPanel;
    }

    public String getFloatInterface() {
        return FloatInterface;
    }

    public void setFloatInterface(String floatInterface) {
        FloatInterface = floatInterface;
    }

    public String getFloatItemInterface() {
        return FloatItemInterface;
    }

    public void setFloatItemInterface(String floatItemInterface) {
        FloatItemInterface = floatItemInterface;
    }

    private String FloatItemInterface;

    public boolean isGroupByOrg() {
        return GroupByOrg;
    }

    public void setGroupByOrg(boolean groupByOrg) {
        GroupByOrg = groupByOrg;
    }

    private boolean GroupByOrg;

    public String getAppId() {
        return AppId;
    }

    public void setAppId(String appId) {
        AppId = appId;
    }

    public String getMenuClass() {
        return MenuClass;
    }

    public void setMenuClass(String menuClass) {
        MenuClass = menuClass;
    }

    public int getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(int orderNo) {
        OrderNo = orderNo;
    }

    /**
     * Int codes -1, 1 and 2; the class itself never reads them or checks that any int field holds
     * one of them.
     */
    public interface Type {
        int TYPE_TITLE = -1;
        int TYPE_APP = 1;
        int TYPE_URL = 2;
    }

}
