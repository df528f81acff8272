/*
 * Holds one entry of a member list: an id, a display name, two spelling forms of the name, a
 * portrait, an icon resource value and a free-form type tag. Besides real members, the static
 * factories build placeholder entries whose id is "add" or "del". isAdd and isDel recognise those
 * entries by that id alone, so one list can mix action cells with members.
 */
package com.zenvatra.coreuimodule.base.memberlist.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class BaseMemberListBean implements Serializable {
    private String id;
    private String name;
    private String nameSpelling; //姓名拼音
    private String simpleSpelling; //姓名全拼（ex：张三：zhangsan）
    private String portrait;
    private int icon;//显示的logo
    private String type; //扩展字段，用来做UI区分用
    private String trueName;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public String getTrueName() {
        return trueName;
    }

    public BaseMemberListBean() {
    }

    public BaseMemberListBean(String id, String name, String portrait) {
        this.id = id;
        this.name = name;
        this.portrait = portrait;
    }

    /**
     * The argument order differs from the field order: trueName comes third and portrait fourth.
     */
    public BaseMemberListBean(String id, String name, String trueName, String portrait) {
        this.id = id;
        this.name = name;
        this.portrait = portrait;
        this.trueName = trueName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns "" in place of a null or empty name, so callers can use the result without a null
     * check; the other getters return the raw field, which may be null.
     */
    public String getName() {
        return TextUtils.isEmpty(name) ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSimpleSpelling() {
        return simpleSpelling;
    }

    public void setSimpleSpelling(String simpleSpelling) {
        this.simpleSpelling = simpleSpelling;
    }

    public String getNameSpelling() {
        return nameSpelling;
    }

    public void setNameSpelling(String nameSpelling) {
        this.nameSpelling = nameSpelling;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    /**
     * Only the id is set on this entry; name, portrait and the other fields keep their defaults.
     */
    public static BaseMemberListBean getAddBean() {
        BaseMemberListBean b = new BaseMemberListBean();
        b.setId("add");
        return b;
    }

    public static BaseMemberListBean getDelBean() {
        BaseMemberListBean b = new BaseMemberListBean();
        b.setId("del");
        return b;
    }

    public boolean isAdd() {
        // TextUtils.equals accepts a null id, so an entry with no id is neither add nor del; a
        // real member whose id is "add" would also match here.
        return TextUtils.equals("add", getId());
    }

    public boolean isDel() {
        return TextUtils.equals("del", getId());
    }

    @Override
    public String toString() {
        // The label differs from this class name, and icon, type and trueName are left out of the
        // output.
        return "MultiChooseMemberBean{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", nameSpelling='" + nameSpelling + '\'' +
                ", simpleSpelling='" + simpleSpelling + '\'' +
                ", portrait='" + portrait + '\'' +
                '}';
    }
}
