/*
 * Stores one menu entry as nine string fields, each behind a bare accessor. It extends LitePal's
 * DataSupport, so the object can be saved to and read from the local SQLite database. It is also
 * Serializable.
 */
package com.zenvatra.corelib.bean;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * DataSupport supplies the save, find and delete methods. LitePal maps each non-static field to a
 * table column, so renaming or retyping a field changes the stored table.
 */
public class LeftMenuBean extends DataSupport implements Serializable {

    /**
     * PfId : 20180301500
     * AppId : RIXING001
     * AppName : 日常模式
     * FlowId : RIXING02
     * FlowName : 待认领
     * MenuIcon : unclaim
     * SortCode : null
     * Title : onlyme
     */

    private String PfId;

    private String AppId;

    private String AppName;
    private String FlowId;
    private String FlowName;
    private String MenuIcon;
    private String Title;
    /**
     * SortCode is text, so sorting by it orders strings: "10" comes before "2".
     */
    private String SortCode;
    private String Url;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getPfId() {
        return PfId;
    }

    public void setPfId(String PfId) {
        this.PfId = PfId;
    }

    public String getAppId() {
        return AppId;
    }

    public void setAppId(String AppId) {
        this.AppId = AppId;
    }

    public String getAppName() {
        return AppName;
    }

    public void setAppName(String AppName) {
        this.AppName = AppName;
    }

    public String getFlowId() {
        return FlowId;
    }

    public void setFlowId(String FlowId) {
        this.FlowId = FlowId;
    }

    public String getFlowName() {
        return FlowName;
    }

    public void setFlowName(String FlowName) {
        this.FlowName = FlowName;
    }

    public String getMenuIcon() {
        return MenuIcon;
    }

    public void setMenuIcon(String MenuIcon) {
        this.MenuIcon = MenuIcon;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }

    public String getSortCode() {
        return SortCode;
    }

    public void setSortCode(String SortCode) {
        this.SortCode = SortCode;
    }

    @Override
    public String toString() {
        // Prints all nine fields with Title last; a null field prints as null inside the quotes.
        return "LeftMenuBean{" +
                "PfId='" + PfId + '\'' +
                ", AppId='" + AppId + '\'' +
                ", AppName='" + AppName + '\'' +
                ", FlowId='" + FlowId + '\'' +
                ", FlowName='" + FlowName + '\'' +
                ", MenuIcon='" + MenuIcon + '\'' +
                ", Url='" + Url + '\'' +
                ", SortCode='" + SortCode + '\'' +
                ", Title='" + Title + '\'' +
                '}';
    }
}
