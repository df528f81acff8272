/*
 * Describes a grouped item together with its nested CircleArrBean entries, and those entries add
 * per-row state such as expanded and dataType to the shared fields. The outer bean holds a list of
 * CircleArrBean. Entries are built either with the three-argument constructor, which fills the
 * expansion flag, id and name, or field by field through setters. Neither class validates or
 * copies anything: getters return stored references and setters overwrite them.
 */
package com.zenvatra.corelib.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Data bean (JSON / intent extra).
 */
public class GroupTypeAndGroupBean implements Serializable {
    private String avatar;
    /**
     * The same reference passes in and out through getCircleArr and setCircleArr, and it is null
     * until set, so iterating code needs a null check. Java serialization also requires the list
     * implementation itself to be serializable.
     */
    private List<GroupTypeAndGroupBean.CircleArrBean> circleArr;
    private String circleId;
    /**
     * circleType, proCircleType and type are Strings here, while NewGroupBean holds circleType and
     * type as int, so moving values between the two needs parsing.
     */
    private String circleType;
    private String classifyId;
    private String classifyName;
    private String frames;
    private String id;
    private String name;
    private String nickName;
    private String proCircleType;
    private String roleCode;
    private String roleName;
    private String type;
    /**
     * Defaults to false. It is read through isCheak and written through setCheak, both using the
     * name as it stands.
     */
    private boolean cheak;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public List<GroupTypeAndGroupBean.CircleArrBean> getCircleArr() {
        return circleArr;
    }

    public void setCircleArr(List<GroupTypeAndGroupBean.CircleArrBean> circleArr) {
        this.circleArr = circleArr;
    }

    public String getCircleId() {
        return circleId;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    public String getCircleType() {
        return circleType;
    }

    public void setCircleType(String circleType) {
        this.circleType = circleType;
    }

    public String getClassifyId() {
        return classifyId;
    }

    public void setClassifyId(String classifyId) {
        this.classifyId = classifyId;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public String getFrames() {
        return frames;
    }

    public void setFrames(String frames) {
        this.frames = frames;
    }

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

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getProCircleType() {
        return proCircleType;
    }

    public void setProCircleType(String proCircleType) {
        this.proCircleType = proCircleType;
    }

    public String getRoleCode() {
        return roleCode;
    }

    public void setRoleCode(String roleCode) {
        this.roleCode = roleCode;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isCheak() {
        return cheak;
    }

    public void setCheak(boolean cheak) {
        this.cheak = cheak;
    }

    /**
     * Static nested and separately Serializable, so an entry does not keep an outer
     * GroupTypeAndGroupBean alive and can be serialized alone. No serialVersionUID is declared, so
     * changing its fields changes the computed one, and earlier serialized entries can then no
     * longer be read.
     */
    public static class CircleArrBean implements Serializable {
        /**
         * Declared explicitly because the three-argument constructor below removes the implicit
         * no-arg one. It sets nothing, so dataType still reads 1 from its initializer and all
         * other fields keep their defaults.
         */
        public CircleArrBean() {
        }

        /**
         * Sets only expanded, circleId and circleName. Field initializers run before this body, so
         * dataType is 1 here too. For example, new CircleArrBean(true, "c1", "Team") gives
         * expanded true, circleId "c1", circleName "Team", dataType 1, currentType 0, groupType 0,
         * and null for every other String.
         */
        public CircleArrBean(boolean expanded, String circleId, String circleName) {
            this.expanded = expanded;
            this.circleId = circleId;
            this.circleName = circleName;
        }

        private String circleIcon;
        private String circleId;
        private String circleName;
        /**
         * currentType and groupType are ints defaulting to 0, so an entry never given these values
         * cannot be told apart from one explicitly set to 0.
         */
        private int currentType;
        /** 0 marks a header row, which the lists set themselves; entries are 1. */
        private int dataType = 1;
        private String friendType;
        private int groupType;
        private String id;
        private String name;
        private String type;
        /**
         * Defaults to false, including after the no-arg constructor; only the three-argument
         * constructor or setExpanded changes it.
         */
        private boolean expanded;
        private String avatar;
        /**
         * Unlike the outer bean's boolean cheak, circleChecked is a String, so tests on it compare
         * text rather than a flag.
         */
        private String circleChecked;
        private String circleType;
        private String frames;
        private String nickName;
        private String proCircleType;
        private String roleCode;
        private String roleName;

        public String getCircleIcon() {
            return circleIcon;
        }

        public void setCircleIcon(String circleIcon) {
            this.circleIcon = circleIcon;
        }

        public String getCircleId() {
            return circleId;
        }

        public void setCircleId(String circleId) {
            this.circleId = circleId;
        }

        public String getCircleName() {
            return circleName;
        }

        public void setCircleName(String circleName) {
            this.circleName = circleName;
        }

        public int getCurrentType() {
            return currentType;
        }

        public void setCurrentType(int currentType) {
            this.currentType = currentType;
        }

        /**
         * Returns 1 for any constructed entry whose dataType was never changed. An instance
         * restored by Java serialization takes the value written to the stream instead, because
         * deserializing a Serializable class skips its field initializers.
         */
        public int getDataType() {
            return dataType;
        }

        public void setDataType(int dataType) {
            this.dataType = dataType;
        }

        public String getFriendType() {
            return friendType;
        }

        public void setFriendType(String friendType) {
            this.friendType = friendType;
        }

        public int getGroupType() {
            return groupType;
        }

        public void setGroupType(int groupType) {
            this.groupType = groupType;
        }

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

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public boolean isExpanded() {
            return expanded;
        }

        public void setExpanded(boolean expanded) {
            this.expanded = expanded;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getCircleChecked() {
            return circleChecked;
        }

        public void setCircleChecked(String circleChecked) {
            this.circleChecked = circleChecked;
        }

        public String getCircleType() {
            return circleType;
        }

        public void setCircleType(String circleType) {
            this.circleType = circleType;
        }

        public String getFrames() {
            return frames;
        }

        public void setFrames(String frames) {
            this.frames = frames;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getProCircleType() {
            return proCircleType;
        }

        public void setProCircleType(String proCircleType) {
            this.proCircleType = proCircleType;
        }

        public String getRoleCode() {
            return roleCode;
        }

        public void setRoleCode(String roleCode) {
            this.roleCode = roleCode;
        }

        public String getRoleName() {
            return roleName;
        }

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }
    }
}
