/*
 * Holds one title entry with id, name, URL, icon, app, flow, node and type values, plus a checked
 * flag and a child flag, as a Serializable data holder. Every field except hasChild is
 * package-private, so classes in this package can read them without the accessors.
 */
package com.zenvatra.corelib.bean.work;

import java.io.Serializable;

public class TitleList implements Serializable {
    String id;
    String Url;
    String Name;
    String AppId;
    String frame_type;
    String flow_id;
    String type;
    String Icon;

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

    /**
     * cj is an int that defaults to 0, while is_one is kept as a String and returned unchanged.
     */
    int cj;
    String is_one;

    public String getAppId() {
        return AppId;
    }

    public void setAppId(String appId) {
        AppId = appId;
    }

    /**
     * Read and written through isIschecke and setIschecke rather than accessors named after the
     * field. toString prints it under the label Isdefault.
     */
    boolean Isdefault;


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

    public boolean isIschecke() {
        return Isdefault;
    }

    public void setIschecke(boolean ischecke) {
        Isdefault = ischecke;
    }

    public String getNodeId() {
        return nodeId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    String nodeId;

    /**
     * The only private field. Like Icon and nodeId, it is not printed by toString.
     */
    private boolean hasChild;

    public boolean isHasChild() {
        return hasChild;
    }

    public void setHasChild(boolean hasChild) {
        this.hasChild = hasChild;
    }

    @Override
    public String toString() {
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
