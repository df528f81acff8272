/*
 * Holds a member's name, id and head image, which Gson can read under either of two key spellings
 * per field.
 */
package dorletec.com.immodule.chatsign.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 群聊未签到人员
 */

public class GroupUnSignMemberBean {


    /**
     * Fills all three fields at once; the no-arg constructor leaves them null.
     */
    public GroupUnSignMemberBean(String userName, String userId, String userHeadImage) {
        this.userName = userName;
        this.userId = userId;
        this.userHeadImage = userHeadImage;
    }

    public GroupUnSignMemberBean() {

    }

    /**
     * Gson reads either the value key or its alternate, e.g. userName or UserRealName, but writes
     * only the value key.
     */
    @SerializedName(value = "userName", alternate = {"UserRealName"})
    private String userName;
    @SerializedName(value = "userId", alternate = {"UserId"})
    private String userId;
    @SerializedName(value = "userHeadImage", alternate = {"UserPhoto"})
    private String userHeadImage;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserHeadImage() {
        return userHeadImage;
    }

    public void setUserHeadImage(String userHeadImage) {
        this.userHeadImage = userHeadImage;
    }
}
