/*
 * Groups the BoxNewList entries of one menu under its name and an int level, which reads 0 until
 * set; the list is held by reference, so the caller's later changes to it show through
 * getBoxNewList.
 */
package com.zenvatra.corelib.bean.yuanyuzhou;

import java.util.List;

public class MetaFirstAppButtonBean {
    private List<BoxNewList> boxNewList;
    private int menuLevel;//当前menu层级
    private String menuName;


    public void setBoxNewList(List<BoxNewList> boxNewList) {
        this.boxNewList = boxNewList;
    }

    public List<BoxNewList> getBoxNewList() {
        return boxNewList;
    }

    public void setMenuLevel(int menuLevel) {
        this.menuLevel = menuLevel;
    }

    public int getMenuLevel() {
        return menuLevel;
    }


    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public String getMenuName() {
        return menuName;
    }

}
