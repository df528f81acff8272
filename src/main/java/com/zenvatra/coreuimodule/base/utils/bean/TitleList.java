/*
 * Serializable data holder for one titled entry: id, name, url, icon and app id, plus tree fields
 * nodeId, hasChild and cj. Its fields are package-private, so classes in this package can read
 * them without the accessors. The Isdefault flag is exposed only as isIschecke and setIschecke.
 */
package com.zenvatra.coreuimodule.base.utils.bean;

import java.io.Serializable;

public class TitleList implements Serializable {
    /**
     * hasChild, nodeId and Icon are the fields toString leaves out.
     */
    boolean hasChild;
    String nodeId;
    String type;
    String Icon;
    int cj;
    String is_one;
    
    String id;
    String Url;
    String Name;
    /**
     * Read and written only through isIschecke and setIschecke; no accessor carries its own name.
     */
    boolean Isdefault;
    String AppId;
    String frame_type;
    String flow_id;

    public boolean isHasChild() {
        return hasChild;
    }

    public void setHasChild(boolean hasChild) {
        this.hasChild = hasChild;
    }

    public String getNodeId() {
        return nodeId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String icon) {
        Icon = icon;
    }

    public int getCj() {
        return cj;
    }

    public void setCj(int cj) {
        this.cj = cj;
    }

    public String getIs_one() {
        return is_one;
    }

    public void setIs_one(String is_one) {
        this.is_one = is_one;
    }

    public String getAppId() {
        return AppId;
    }

    public void setAppId(String appId) {
        AppId = appId;
    }

    public String getFrame_type() {
        return frame_type;
    }

    public void setFrame_type(String frame_type) {
        this.frame_type = frame_type;
    }

    public String getFlow_id() {
        return flow_id;
    }

    public void setFlow_id(String flow_id) {
        this.flow_id = flow_id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    /**
     * Returns Isdefault; there is no separate checked field.
     */
    public boolean isIschecke() {
        return Isdefault;
    }

    public void setIschecke(boolean ischecke) {
        Isdefault = ischecke;
    }

    @Override
    public String toString() {
        // Prints a subset of the fields; a null String field shows as the text null inside quotes,
        // for example Url='null'.
        return "TitleList{" +
                "id='" + id + '\'' +
                ", Url='" + Url + '\'' +
                ", Name='" + Name + '\'' +
                ", AppId='" + AppId + '\'' +
                ", frame_type='" + frame_type + '\'' +
                ", flow_id='" + flow_id + '\'' +
                ", type='" + type + '\'' +
                ", cj=" + cj +
                ", is_one='" + is_one + '\'' +
                ", Isdefault=" + Isdefault +
                '}';
    }
}
