package com.zenvatra.coreuimodule.base.top.bean;

import java.io.Serializable;

/**
 * New sort position of one menu entry, sent when the user reorders a menu.
 */
public class UpdateMenuBean implements Serializable {
    private String id;
    private String sort;

    public UpdateMenuBean(String id, String sort) {
        this.id = id;
        this.sort = sort;
    }

    public UpdateMenuBean(String id, int sort) {
        this(id, String.valueOf(sort));
    }

    public String getId() {
        return id;
    }

    public String getSort() {
        return sort;
    }
}
