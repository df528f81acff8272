/*
 * Serializable holder of a big expression's id, name, icon path and text description. Each field
 * has a plain getter and setter and no checks, so any field stays null until it is set. Because it
 * is Serializable, it can be passed as an Intent or Bundle extra.
 */
package com.dorletec.intelligent.emojimodule.emojicon;

import java.io.Serializable;

/**
 * A big (picture) expression picked in the emoji panel.
 */
public class Emojicon implements Serializable {
    private String id;
    private String name;
    private String bigIconPath;
    private String textDesc;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBigIconPath() {
        return bigIconPath;
    }

    public void setBigIconPath(String bigIconPath) {
        this.bigIconPath = bigIconPath;
    }

    public String getTextDesc() {
        return textDesc;
    }

    public void setTextDesc(String textDesc) {
        this.textDesc = textDesc;
    }
}
