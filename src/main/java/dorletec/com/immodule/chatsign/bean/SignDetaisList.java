/*
 * Serializable data holder for one user's sign records: the user's name, id and head image, an int
 * count, and a list of nested history entries. Each entry carries an address, an id, an images
 * string, longitude and latitude, an interest point, a sign time, text content and an OcObject
 * string. The fields keep the capitalised spelling of the keys in the sample record below. The
 * class only stores what it is given, with no checks or derived values.
 */
package dorletec.com.immodule.chatsign.bean;

import java.io.Serializable;
import java.util.List;

public class SignDetaisList implements Serializable {
    /**
     * SignHistory : [{"Address":"","Id":"df0543d4-e9ce-b75a-27b8-b3cd193ab436","Images":"1","Longitude":0,"InterestPoint":"","SignTime":1540282811606,"Content":"大发发的说打发","Latitude":0,"OcObject":""}]
     */

    private String UserName;
    private String UserId;
    private String UserHeadImage;
    /**
     * Primitive int, so it reads as 0 until setNum is called.
     */
    private int Num;
    /**
     * Stays null until setSignHistory is called. The getter hands back this same list reference,
     * so callers that change it change this object's state.
     */
    private List<SignHistoryBean> SignHistory;

    public int getNum() {
        return Num;
    }

    public void setNum(int num) {
        Num = num;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getUserHeadImage() {
        return UserHeadImage;
    }

    public void setUserHeadImage(String UserHeadImage) {
        this.UserHeadImage = UserHeadImage;
    }

    public List<SignHistoryBean> getSignHistory() {
        return SignHistory;
    }

    public void setSignHistory(List<SignHistoryBean> SignHistory) {
        this.SignHistory = SignHistory;
    }

    /**
     * Also implements Serializable. Java serialization of the outer object would fail if the list
     * held elements that are not serializable.
     */
    public static class SignHistoryBean implements Serializable {
        /**
         * Address :
         * Id : df0543d4-e9ce-b75a-27b8-b3cd193ab436
         * Images : 1
         * Longitude : 0.0
         * InterestPoint :
         * SignTime : 1540282811606
         * Content : 大发发的说打发
         * Latitude : 0.0
         * OcObject :
         */

        private String Address;
        private String Id;
        /**
         * A single String, not a list, even though the field name is plural.
         */
        private String Images;
        /**
         * Longitude and Latitude are primitive doubles that default to 0.0. An entry whose
         * coordinates were never set cannot be told apart from one set to exactly 0.
         */
        private double Longitude;
        private String InterestPoint;
        /**
         * Stored as a long and defaults to 0 when not set.
         */
        private long SignTime;
        private String Content;
        private double Latitude;
        private String OcObject;

        public String getId() {
            return Id;
        }

        public void setId(String id) {
            Id = id;
        }

        public long getSignTime() {
            return SignTime;
        }

        public void setSignTime(long signTime) {
            SignTime = signTime;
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

        public void setInterestPoint(String interestPoint) {
            InterestPoint = interestPoint;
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

        public void setImages(String images) {
            Images = images;
        }
    }
}
