/*
 * Holds one member's entry as plain fields plus a list of HistoryBean coordinate pairs. The class
 * and HistoryBean both implement Serializable, which Java serialization needs for every element of
 * the History list as well as for the outer object. getHistory never returns null.
 */
package dorletec.com.immodule.chatsign.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 群聊签到信息：已签到
 */

public class GroupMemberSignBean implements Serializable {

    /**
     * String fields start as null, and setters store values as given with no checks.
     */
    private String Id;
    private String GroupName;
    private int SignNum;
    private String SignTime;
    private String Address;
    private String InterestPoint;
    private String Content;
    /**
     * Coordinates read 0.0 until set, so an unset point looks the same as one at 0, 0.
     */
    private double Longitude;
    private double Latitude;
    private String OcObject;
    private String Images;
    private String UserId;
    private String UserRealName;
    private String UserPhoto;
    /**
     * May stay null; getHistory hides that from callers.
     */
    private List<HistoryBean> History;


    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String GroupName) {
        this.GroupName = GroupName;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public int getSignNum() {
        return SignNum;
    }

    public void setSignNum(int SignNum) {
        this.SignNum = SignNum;
    }

    public String getSignTime() {
        return SignTime;
    }

    public void setSignTime(String SignTime) {
        this.SignTime = SignTime;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public String getInterestPoint() {
        return InterestPoint;
    }

    public void setInterestPoint(String InterestPoint) {
        this.InterestPoint = InterestPoint;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public double getLongitude() {
        return Longitude;
    }

    public void setLongitude(double Longitude) {
        this.Longitude = Longitude;
    }

    public double getLatitude() {
        return Latitude;
    }

    public void setLatitude(double Latitude) {
        this.Latitude = Latitude;
    }

    public String getOcObject() {
        return OcObject;
    }

    public void setOcObject(String OcObject) {
        this.OcObject = OcObject;
    }

    public String getImages() {
        return Images;
    }

    public void setImages(String Images) {
        this.Images = Images;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getUserRealName() {
        return UserRealName;
    }

    public void setUserRealName(String UserRealName) {
        this.UserRealName = UserRealName;
    }

    public String getUserPhoto() {
        return UserPhoto;
    }

    public void setUserPhoto(String UserPhoto) {
        this.UserPhoto = UserPhoto;
    }

    /**
     * When History is null, each call returns a new empty list that is not stored, so items added
     * to it are lost; use setHistory to attach a list.
     */
    public List<HistoryBean> getHistory() {
        if(History == null)
            return new ArrayList<>();
        return History;
    }

    /**
     * Stores the given list itself, so later changes the caller makes to it show through
     * getHistory.
     */
    public void setHistory(List<HistoryBean> history) {
        History = history;
    }


    /**
     * Static nested, so it needs no outer instance; it holds one longitude and latitude pair, each
     * 0.0 until set.
     */
    public static class HistoryBean implements Serializable{

        private double Longitude;
        private double Latitude;

        public double getLongitude() {
            return Longitude;
        }

        public void setLongitude(double longitude) {
            Longitude = longitude;
        }

        public double getLatitude() {
            return Latitude;
        }

        public void setLatitude(double latitude) {
            Latitude = latitude;
        }

        @Override
        public String toString() {
            // Labels use lower-case names, e.g. HistoryBean{longitude=1.5, latitude=2.0}.
            return "HistoryBean{" +
                    "longitude=" + Longitude +
                    ", latitude=" + Latitude +
                    '}';
        }
    }
}
