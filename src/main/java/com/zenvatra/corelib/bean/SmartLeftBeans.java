/*
 * Carries a group with a code and a name, and a list of nested name-and-url entries. The outer and
 * nested classes are both serializable, so the whole tree can travel as one object.
 */
package com.zenvatra.corelib.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Data bean (JSON / intent extra).
 */
public class SmartLeftBeans implements Serializable {
    private String code;
    /**
     * The element type must stay Serializable, because Java serialization writes each entry along
     * with this bean and throws NotSerializableException on any entry that is not. The list is
     * null until it is set.
     */
    private List<SmartLeftBeans.LeftBeans> list;
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<SmartLeftBeans.LeftBeans> getList() {
        return list;
    }

    public void setList(List<SmartLeftBeans.LeftBeans> list) {
        this.list = list;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public static class LeftBeans implements Serializable {
        private String name;
        private String url;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
