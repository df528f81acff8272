/*
 * Holds one locally stored entry of the workbench top menu bar, kept through LitePal because the
 * class extends DataSupport, so each private field maps to a stored column. The three-argument
 * constructor fills in the order number, display name and page name. It also stamps the entry with
 * the current user id from CoreLib and the app's integer version code, so stored rows carry the
 * user and build that created them.
 */
package com.zenvatra.coreuimodule.base.top.bean;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.coreuimodule.base.utils.CommonUtils;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * 工作台顶部菜单栏。本地
 */
public class LocalTopMenuBean extends DataSupport implements Serializable {

    private int type;// 类型
    /**
     * Kept as a plain int with no encoding enforced here; setIsShow stores whatever value is
     * passed.
     */
    private int isShow;

    private int localItemOrder;//序号
    private String localName;
    private String localPageName;
    private String localUserId;
    private int localVersionCode;

    /**
     * Unlike the three-argument constructor, this leaves every field at its default: strings null
     * and ints zero, including localUserId and localVersionCode.
     */
    public LocalTopMenuBean() {
    }

    /**
     * @param localItemOrder 序号
     * @param localName      名字
     * @param localPageName  本地页面名字
     */
    public LocalTopMenuBean(int localItemOrder, String localName, String localPageName) {
        this.localItemOrder = localItemOrder;
        this.localName = localName;
        this.localPageName = localPageName;
        // User id and version are read once at construction, not at save time, so a bean built
        // before a user switch keeps the earlier id.
        this.localUserId = CoreLib.getCurrentUserId();
        this.localVersionCode = CommonUtils.getVersionCodeInt();
    }

    public int getType() {
        return type;
    }
    public void setType(int type) {
        this.type = type;
    }

    public int getIsShow() {
        return isShow;
    }


    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public int getLocalItemOrder() {
        return localItemOrder;
    }

    public void setLocalItemOrder(int localItemOrder) {
        this.localItemOrder = localItemOrder;
    }

    public String getLocalName() {
        return localName;
    }

    public void setLocalName(String localName) {
        this.localName = localName;
    }

    public String getLocalPageName() {
        return localPageName;
    }

    public void setLocalPageName(String localPageName) {
        this.localPageName = localPageName;
    }

    public String getLocalUserId() {
        return localUserId;
    }

    public void setLocalUserId(String localUserId) {
        this.localUserId = localUserId;
    }

    public int getLocalVersionCode() {
        return localVersionCode;
    }

    public void setLocalVersionCode(int localVersionCode) {
        this.localVersionCode = localVersionCode;
    }


    @Override
    public String toString() {
        return "LocalTopMenuBean{" +
                "localItemOrder=" + localItemOrder +
                ", localName='" + localName + '\'' +
                ", localPageName='" + localPageName + '\'' +
                ", localUserId='" + localUserId + '\'' +
                ", localVersionCode=" + localVersionCode +
                ", isShow=" + isShow +
                '}';
    }

}
