/*
 * Holds one named entry with a type, two string settings and a list of GroupPeople records, each
 * behind a getter and setter that neither checks nor copies.
 */
package com.zenvatra.corelib.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Data bean (JSON / intent extra).
 */
public class GroupSixList implements Serializable {
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    private String emailSite;
    private String floatInterface;
    /**
     * The getter returns and the setter stores this exact list reference; it stays null until set.
     */
    private List<GroupPeople> list;
    private String name;
    /**
     * Public as well as having accessors, so code may assign it directly and bypass
     * setNavCodeBean; both routes write the same field.
     */
    public String navCodeBean;

    public String getEmailSite() {
        return emailSite;
    }

    public void setEmailSite(String emailSite) {
        this.emailSite = emailSite;
    }

    public String getFloatInterface() {
        return floatInterface;
    }

    public void setFloatInterface(String floatInterface) {
        this.floatInterface = floatInterface;
    }

    public List<GroupPeople> getList() {
        return list;
    }

    public void setList(List<GroupPeople> list) {
        this.list = list;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNavCodeBean() {
        return navCodeBean;
    }

    public void setNavCodeBean(String navCodeBean) {
        this.navCodeBean = navCodeBean;
    }
}
