/*
 * Holds one sign record as plain fields, a nested WorkInfo object and a toString. Most fields
 * carry Gson SerializedName annotations whose value is the capitalized key and whose alternate is
 * the lower-camel one, so either spelling fills the field when read. The other fields, and every
 * WorkInfo field, are matched only by their Java name under Gson's default naming. SignTime is a
 * long with setters for both int and long.
 */
package dorletec.com.immodule.chatsign.bean;

import com.google.gson.annotations.SerializedName;

public class SignDetails {

    /**
     * Example: input {"id":"7","userId":"u1"} fills Id and UserId, but Gson writes them back as
     * {"Id":"7","UserId":"u1"}, since alternates are used only when reading.
     */
    @SerializedName(value = "Id", alternate = {"id"})
    private String Id;
    @SerializedName(value = "UserId", alternate = {"userId"})
    private String UserId;
    /**
     * UserRealName has no annotation, so under Gson's default naming only the exact key
     * UserRealName fills it, and a userRealName key is ignored.
     */
    private String UserRealName;
    @SerializedName(value = "UserPhoto", alternate = {"userPhoto"})
    private String UserPhoto;
    @SerializedName(value = "GroupId", alternate = {"groupId"})
    private String GroupId;
    @SerializedName(value = "GroupName", alternate = {"groupName"})
    private String GroupName;
    /**
     * A long, so values past the int range fit; like the other unannotated fields, it is read only
     * under its exact name, SignTime.
     */
    private long SignTime;
    @SerializedName(value = "Address", alternate = {"address"})
    private String Address;
    @SerializedName(value = "InterestPoint", alternate = {"interestPoint"})
    private String InterestPoint;
    @SerializedName(value = "Content", alternate = {"content"})
    private String Content;
    /**
     * Both coordinates read 0.0 when absent, so a missing point looks the same as one at 0, 0.
     */
    @SerializedName(value = "Longitude", alternate = {"longitude"})
    private double Longitude;
    @SerializedName(value = "Latitude", alternate = {"latitude"})
    private double Latitude;
    @SerializedName(value = "OcObject", alternate = {"ocObject"})
    private String OcObject;
    @SerializedName(value = "Images", alternate = {"images"})
    private String Images;
    /**
     * These five fields use lower-camel Java names with no annotation, so their keys must match
     * exactly, e.g. signDate rather than SignDate; createTime and signDate stay raw text, and the
     * two ints read 0 when absent.
     */
    private String createTime;
    private String signDate;
    private int signType;
    private int signMode;
    private String userName;

    /**
     * Stays null until set or filled from a workInfo key; getWorkInfo returns it as is, so callers
     * check for null.
     */
    private WorkInfo workInfo;

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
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

    public String getGroupId() {
        return GroupId;
    }

    public void setGroupId(String GroupId) {
        this.GroupId = GroupId;
    }

    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String GroupName) {
        this.GroupName = GroupName;
    }

    public long getSignTime() {
        return SignTime;
    }

    /**
     * Takes an int and widens it into the long field; a call with an int argument binds here
     * rather than to the long overload below, and both store the same value.
     */
    public void setSignTime(int SignTime) {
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

    public String getSignDate() {
        return signDate;
    }

    public void setSignDate(String signDate) {
        this.signDate = signDate;
    }

    /**
     * Long overload of the SignTime setter, needed for times beyond the int range, which the int
     * overload above cannot carry.
     */
    public void setSignTime(long SignTime) {
        this.SignTime = SignTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getSignType() {
        return signType;
    }

    public void setSignType(int signType) {
        this.signType = signType;
    }

    public int getSignMode() {
        return signMode;
    }

    public void setSignMode(int signMode) {
        this.signMode = signMode;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public WorkInfo getWorkInfo() {
        return workInfo;
    }

    public void setWorkInfo(WorkInfo workInfo) {
        this.workInfo = workInfo;
    }

    @Override
    public String toString() {
        // Prints under the label DataBean and covers only the fields from Id through Images;
        // createTime, signDate, signType, signMode, userName and workInfo are left out.
        return "DataBean{" +
                "Id='" + Id + '\'' +
                ", UserId='" + UserId + '\'' +
                ", UserRealName='" + UserRealName + '\'' +
                ", UserPhoto='" + UserPhoto + '\'' +
                ", GroupId='" + GroupId + '\'' +
                ", GroupName='" + GroupName + '\'' +
                ", SignTime=" + SignTime +
                ", Address='" + Address + '\'' +
                ", InterestPoint='" + InterestPoint + '\'' +
                ", Content='" + Content + '\'' +
                ", Longitude=" + Longitude +
                ", Latitude=" + Latitude +
                ", OcObject='" + OcObject + '\'' +
                ", Images='" + Images + '\'' +
                '}';
    }

    /**
     * Static nested, so it is built without an outer SignDetails; its eleven strings and two ints
     * have no Gson annotations, so each key must match its Java name, and the ints read 0 when
     * absent.
     */
    public static class WorkInfo {

        private String id;
        private String createTime;
        private String caasPfName;
        private String professionName;
        private String flowName;
        private String circleName;
        private String appId;
        private String professionId;
        private String flowId;
        private String circleId;
        private String signId;
        /**
         * This signType is separate from SignDetails.signType; nothing copies or compares the two.
         */
        private int signType;
        private int isDel;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCaasPfName() {
            return caasPfName;
        }

        public void setCaasPfName(String caasPfName) {
            this.caasPfName = caasPfName;
        }

        public String getProfessionName() {
            return professionName;
        }

        public void setProfessionName(String professionName) {
            this.professionName = professionName;
        }

        public String getFlowName() {
            return flowName;
        }

        public void setFlowName(String flowName) {
            this.flowName = flowName;
        }

        public String getCircleName() {
            return circleName;
        }

        public void setCircleName(String circleName) {
            this.circleName = circleName;
        }

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getProfessionId() {
            return professionId;
        }

        public void setProfessionId(String professionId) {
            this.professionId = professionId;
        }

        public String getFlowId() {
            return flowId;
        }

        public void setFlowId(String flowId) {
            this.flowId = flowId;
        }

        public String getCircleId() {
            return circleId;
        }

        public void setCircleId(String circleId) {
            this.circleId = circleId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getSignId() {
            return signId;
        }

        public void setSignId(String signId) {
            this.signId = signId;
        }

        public int getSignType() {
            return signType;
        }

        public void setSignType(int signType) {
            this.signType = signType;
        }

        /**
         * Returns isDel as a raw int; no mapping to a flag happens here.
         */
        public int getIsDel() {
            return isDel;
        }

        public void setIsDel(int isDel) {
            this.isDel = isDel;
        }
    }
}
