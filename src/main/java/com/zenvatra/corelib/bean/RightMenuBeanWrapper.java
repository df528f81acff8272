/*
 * Groups a list of RightMenuBean with an int menuLevel and a menuName; the list is stored and
 * returned by reference, so edits made through getBoxNewList change the wrapper's contents.
 */
package com.zenvatra.corelib.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Data bean (JSON / intent extra).
 */
public class RightMenuBeanWrapper implements Serializable {
    private List<RightMenuBean> boxNewList;
    /**
     * Defaults to 0 and is never checked against the level of any entry in boxNewList.
     */
    private int menuLevel;
    private String menuName;

    public List<RightMenuBean> getBoxNewList() {
        return boxNewList;
    }

    public void setBoxNewList(List<RightMenuBean> boxNewList) {
        this.boxNewList = boxNewList;
    }

    public int getMenuLevel() {
        return menuLevel;
    }

    public void setMenuLevel(int menuLevel) {
        this.menuLevel = menuLevel;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }
}
