/*
 * Groups contacts into seven categories: app, circle, city, com, industry, person and staff. Each
 * category is a list of the same nested StaffBean type. StaffBean extends LitePal's DataSupport,
 * so besides travelling as a serialized bean, each entry is a LitePal model that can be saved to
 * and queried from the local database. Each outer list starts null and is returned by reference.
 * Nothing stops the same StaffBean from appearing in several categories.
 */
package com.zenvatra.corelib.bean;

import java.io.Serializable;
import java.util.List;
import com.zenvatra.corelib.db.Label;

/**
 * Data bean (JSON / intent extra).
 */
public class FriendListDataBean implements Serializable {
    private List<FriendListDataBean.StaffBean> app;
    private List<FriendListDataBean.StaffBean> circle;
    private List<FriendListDataBean.StaffBean> city;
    private List<FriendListDataBean.StaffBean> com;
    private List<FriendListDataBean.StaffBean> industry;
    private List<FriendListDataBean.StaffBean> person;
    private List<FriendListDataBean.StaffBean> staff;

    /**
     * Behaves the same as the implicit default constructor: all seven lists stay null until their
     * setters run.
     */
    public FriendListDataBean() {
    }

    public List<FriendListDataBean.StaffBean> getApp() {
        return app;
    }

    public void setApp(List<FriendListDataBean.StaffBean> app) {
        this.app = app;
    }

    public List<FriendListDataBean.StaffBean> getCircle() {
        return circle;
    }

    public void setCircle(List<FriendListDataBean.StaffBean> circle) {
        this.circle = circle;
    }

    public List<FriendListDataBean.StaffBean> getCity() {
        return city;
    }

    public void setCity(List<FriendListDataBean.StaffBean> city) {
        this.city = city;
    }

    public List<FriendListDataBean.StaffBean> getCom() {
        return com;
    }

    public void setCom(List<FriendListDataBean.StaffBean> com) {
        this.com = com;
    }

    public List<FriendListDataBean.StaffBean> getIndustry() {
        return industry;
    }

    public void setIndustry(List<FriendListDataBean.StaffBean> industry) {
        this.industry = industry;
    }

    public List<FriendListDataBean.StaffBean> getPerson() {
        return person;
    }

    public void setPerson(List<FriendListDataBean.StaffBean> person) {
        this.person = person;
    }

    public List<FriendListDataBean.StaffBean> getStaff() {
        return staff;
    }

    public void setStaff(List<FriendListDataBean.StaffBean> staff) {
        this.staff = staff;
    }

    /**
     * Extending DataSupport makes this a LitePal model whose fields map to table columns by name.
     * Renaming or retyping a field therefore changes the stored table shape as well as the JSON
     * and serialized forms.
     */
    public static class StaffBean extends org.litepal.crud.DataSupport implements Serializable {
        private String avatar;
        private String circleId;
        private String circleName;
        private String customId;
        /**
         * An int that is 0 until set; this class does not define what each value means.
         */
        private int friendType;
        /**
         * Primitive, so an unset value reads as false. The getter is getIsDel, so bean-style
         * lookup names the property isDel.
         */
        private boolean isDel;
        /**
         * Serializing a StaffBean also writes each Label in this list, so Label must be
         * serializable for the write to succeed.
         */
        private List<Label> lables;
        private String memoSpelling;
        private String platformId;
        private String platformName;
        private String trueName;
        private String userId;
        private String userName;
        /**
         * Spelling Strings are stored as given; nothing here derives them from the names.
         */
        private String allSpelling;
        private String ownId;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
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

        public String getCustomId() {
            return customId;
        }

        public void setCustomId(String customId) {
            this.customId = customId;
        }

        public int getFriendType() {
            return friendType;
        }

        public void setFriendType(int friendType) {
            this.friendType = friendType;
        }

        public boolean getIsDel() {
            return isDel;
        }

        public void setIsDel(boolean isDel) {
            this.isDel = isDel;
        }

        public List<Label> getLables() {
            // Returns the held list itself, so changes made through it show in this entry.
            return lables;
        }

        public void setLables(List<Label> lables) {
            this.lables = lables;
        }

        public String getMemoSpelling() {
            return memoSpelling;
        }

        public void setMemoSpelling(String memoSpelling) {
            this.memoSpelling = memoSpelling;
        }

        public String getPlatformId() {
            return platformId;
        }

        public void setPlatformId(String platformId) {
            this.platformId = platformId;
        }

        public String getPlatformName() {
            return platformName;
        }

        public void setPlatformName(String platformName) {
            this.platformName = platformName;
        }

        public String getTrueName() {
            return trueName;
        }

        public void setTrueName(String trueName) {
            this.trueName = trueName;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getAllSpelling() {
            return allSpelling;
        }

        public void setAllSpelling(String allSpelling) {
            this.allSpelling = allSpelling;
        }

        public String getOwnId() {
            return ownId;
        }

        public void setOwnId(String ownId) {
            this.ownId = ownId;
        }
    }
}
