/*
 * Holds one label row: its level, parent and temporary ids, a list of ListBean label entries, left
 * and right text, and three boolean flags. ListBean carries just a label name and left and right
 * strings, and LabelInfoNewBean.castList produces such lists with only labelName filled. No method
 * here validates its input or copies the list.
 */
package com.zenvatra.corelib.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Data bean (JSON / intent extra).
 */
public class LabelInfoBean implements Serializable {
    /**
     * An int defaulting to 0, so a row whose level is never set reads as level 0.
     */
    private int level;
    /**
     * The getter returns this exact reference and the setter stores the caller's list; it is null
     * until set.
     */
    private List<LabelInfoBean.ListBean> list;
    private String name;
    private String parentId;
    /**
     * parentId and tempId are Strings, so compare them with equals, since == tests identity.
     */
    private String tempId;
    private String type;
    /**
     * checked, expanded and hasChild all start false.
     */
    private boolean checked;
    private boolean expanded;
    private String leftText;
    private String rightText;
    private boolean hasChild;

    public LabelInfoBean() {
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public List<LabelInfoBean.ListBean> getList() {
        return list;
    }

    public void setList(List<LabelInfoBean.ListBean> list) {
        this.list = list;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getTempId() {
        return tempId;
    }

    public void setTempId(String tempId) {
        this.tempId = tempId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public String getLeftText() {
        return leftText;
    }

    public void setLeftText(String leftText) {
        this.leftText = leftText;
    }

    public String getRightText() {
        return rightText;
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
    }

    public void setHasChild(boolean hasChild) {
        this.hasChild = hasChild;
    }

    /**
     * Static nested and separately Serializable, so entries serialize without an outer
     * LabelInfoBean. Entries built by LabelInfoNewBean.castList carry labelName only and have left
     * and right null.
     */
    public static class ListBean implements Serializable {
        private String labelName;
        private String left;
        private String right;

        public String getLabelName() {
            return labelName;
        }

        public void setLabelName(String labelName) {
            this.labelName = labelName;
        }

        public String getLeft() {
            return left;
        }

        public void setLeft(String left) {
            this.left = left;
        }

        public String getRight() {
            return right;
        }

        public void setRight(String right) {
            this.right = right;
        }
    }
}
