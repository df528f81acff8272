/*
 * Serializable top-menu entry whose fields are filled through setters and read mostly through
 * getters that normalise the raw values. A type value of "2" switches the title to a fallback and
 * the link to AppId. getMenuClass writes its normalised category back into the field, which
 * changes what later reads and toString show.
 */
package com.zenvatra.corelib.bean;

import android.text.TextUtils;

import com.zenvatra.corelib.utils.StringUtils;

import java.io.Serializable;

public class TopMenuBean implements Serializable{

    /**
     * Raw stored values: the derived getters below may return something other than these fields
     * hold.
     */
    private String Title;
    private String MenuLink;
    private String LinkTarget;
    private String MenuIcon;
    private boolean ShowFloatPanel;
    private String FloatInterface;
    private String FloatItemInterface;
    private String GroupByOrg;
    private String AppId;
    private String MenuClass;//三宝、工具、应用，其余归为其他

    /**
     * Only the exact string "2" changes behaviour; TextUtils.equals gives false for null or any
     * other text, leaving getTitle and getMenuLink on their plain paths.
     */
    private String type;//菜单类型：为2时以AppId作为链接


    /**
     * Falls back only when both conditions hold: type "2" with Title null or "" gives "配置", while
     * type "1" with Title "" returns "" unchanged.
     */
    public String getTitle() {
        if(TextUtils.equals(type,"2")&& TextUtils.isEmpty(Title)){
            return "配置";
        }
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    /**
     * Type "2" takes precedence and returns AppId even when it is null or empty; on every other
     * path a null or empty MenuLink becomes "", so that path never yields null.
     */
    public String getMenuLink() {
        if(TextUtils.equals(type,"2")){
            return getAppId();
        }else if(TextUtils.isEmpty(MenuLink)){
            return "";
        }

        return MenuLink;
    }

    public void setMenuLink(String menuLink) {
        MenuLink = menuLink;
    }

    public String getLinkTarget() {
        return LinkTarget;
    }

    public void setLinkTarget(String linkTarget) {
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

    public String getGroupByOrg() {
        return GroupByOrg;
    }

    public void setGroupByOrg(String groupByOrg) {
        GroupByOrg = groupByOrg;
    }

    public String getAppId() {
        return AppId;
    }

    public void setAppId(String appId) {
        AppId = appId;
    }

    /**
     * Normalises into one of four categories and stores the result back in the field. For example,
     * "三宝" stays as is, while "设置", null and "" all become "其他".
     */
    public String getMenuClass() {
        if(TextUtils.isEmpty(MenuClass)){
            MenuClass="其他";
        }

        //如果不包含关键字，则归为其他类
        if(!TextUtils.equals(MenuClass,"三宝")&&!TextUtils.equals(MenuClass,"工具")&&!TextUtils.equals(MenuClass,"应用") ){
            MenuClass="其他";
        }

        // Runs after the keyword check, so its output is what is both stored and returned.
        MenuClass = StringUtils.removeHtmlText(MenuClass);
        return MenuClass;
    }

    public void setMenuClass(String menuClass) {
        MenuClass = menuClass;
    }

    /**
     * The backing field is declared at the end of the class and stays 0 when never set.
     */
    public int getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(int orderNo) {
        OrderNo = orderNo;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Reads the fields directly and skips the derived getters, so it shows the raw Title and
     * MenuLink. MenuClass appears normalised only after getMenuClass has been called at least
     * once.
     */
    @Override
    public String toString() {
        return "TopMenuBean{" +
                "Title='" + Title + '\'' +
                ", MenuLink='" + MenuLink + '\'' +
                ", LinkTarget='" + LinkTarget + '\'' +
                ", MenuIcon='" + MenuIcon + '\'' +
                ", ShowFloatPanel=" + ShowFloatPanel +
                ", FloatInterface='" + FloatInterface + '\'' +
                ", FloatItemInterface='" + FloatItemInterface + '\'' +
                ", GroupByOrg='" + GroupByOrg + '\'' +
                ", AppId='" + AppId + '\'' +
                ", MenuClass='" + MenuClass + '\'' +
                ", OrderNo=" + OrderNo +
                ", type='" + type + '\'' +
                '}';
    }

    private int OrderNo;
}
