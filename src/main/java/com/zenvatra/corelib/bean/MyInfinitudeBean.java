/*
 * Base class for entries in an expandable tree list: it holds a parent link, a has-children flag,
 * expanded and already-requested state, two int level fields and two extra ids. getParentId turns
 * a null or empty parent into "" and stores it, so later reads never return null; the other
 * accessors are plain.
 */
package com.zenvatra.corelib.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class MyInfinitudeBean {

    public static final int TOP_LEVEL = 0;
    public static final String NO_PARENT = "-1";

    protected String parentId;//父亲ID


    /**
     * Gson fills this from either hasChildren or HasChild in the JSON; the accessors use the name
     * HasChild.
     */
    @SerializedName(value = "hasChildren",alternate = {"HasChild"})
    protected boolean hasChildren;

    protected boolean isExpanded;

    protected boolean isReq;//是否已经请求过数据了

    public boolean isReq() {
        return isReq;
    }

    public void setReq(boolean req) {
        isReq = req;
    }

    /**
     * level and currentLevel are separate ints with separate accessors; both start at 0 and
     * neither is derived from the other.
     */
    protected int level;//user当前的等级  用来计算间距

    protected String infinitudeBeanId;


    public String getInfinitudeBeanId() {
        return infinitudeBeanId;
    }

    public void setInfinitudeBeanId(String infinitudeBeanId) {
        this.infinitudeBeanId = infinitudeBeanId;
    }

    /**
     * 用来标记这个位置的实体是否要经过特殊处理
     */
    protected String infinitudeParentId;
    protected int currentLevel;

    public String getInfinitudeParentId() {
        return infinitudeParentId;
    }

    public void setInfinitudeParentId(String infinitudeParentId) {
        this.infinitudeParentId = infinitudeParentId;
    }

    public int getCurrentLevel() {
        return currentLevel;
    }

    public void setCurrentLevel(int currentLevel) {
        this.currentLevel = currentLevel;
    }

    public String getParentId() {
        // TextUtils.isEmpty is true for null and for length 0, so a null parentId is replaced with
        // "" on the first read, which changes the bean from inside a getter.
        if (TextUtils.isEmpty(parentId)) {
            parentId = "";
        }
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }


    public boolean isHasChild() {
        return hasChildren;
    }

    public void setHasChild(boolean hasChild) {
        this.hasChildren = hasChild;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Prints every field except infinitudeParentId and uses the raw parentId, so it can still show
     * null before getParentId has run.
     */
    @Override
    public String toString() {
        return "MyInfinitudeBean{" +
                "parentId='" + parentId + '\'' +
                ", hasChildren=" + hasChildren +
                ", isExpanded=" + isExpanded +
                ", isReq=" + isReq +
                ", infinitudeBeanId='" + infinitudeBeanId + '\'' +
                ", currentLevel=" + currentLevel +
                ", level=" + level +
                '}';
    }
}
