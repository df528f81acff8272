/*
 * Describes one meeting participant: ids and names, photo, mic and video state, host, sign and
 * join flags, plus a ViewPosition kept only in memory. Gson maps userId from either "userId" or
 * "user_id". The name getter reads trueName and falls back to userName. isCurrentUser compares the
 * member's id with the current user id that CoreLib returns.
 */
package dorletec.com.immodule.bean;

import android.text.TextUtils;

import dorletec.com.immodule.meet.listener.view.ViewPosition;

import com.zenvatra.corelib.CoreLib;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MeetMemberBean implements Serializable {
    // 用户id
    @SerializedName(value = "userId", alternate = {"user_id"})
    private String userId;
    // 用户名
    @SerializedName(value = "trueName")
    private String trueName;
    /**
     * Has no SerializedName, so Gson fills it from the key "userName"; it is read only as a
     * fallback in getUserName.
     */
    private String userName;
    // 头像
    private String photo;
    /**
     * transient, so both Java serialization and Gson skip it; after deserializing it is null until
     * setViewPosition is called again.
     */
    private transient ViewPosition viewPosition;
    // 麦克风状态，0:关闭，1：开启
    private int micState;
    // 视频状态，0:关闭，1：开启
    private int vdoState;

    private String area_name;
    private String meeting_id;
    private String user_name;
    private int cleanremind;
    private int is_host;
    private String org_name;
    private int is_sign;
    private boolean isJoinMeeting = false;

    public MeetMemberBean() {
    }

    public MeetMemberBean(String userId, String trueName) {
        this.userId = userId;
        this.trueName = trueName;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        // When trueName is empty, copies userName into trueName and returns it, so the fallback
        // sticks and a later change to userName is not seen. Example: trueName null and userName
        // "A" gives "A", and trueName is now "A".
        if (TextUtils.isEmpty(trueName)) {
            trueName = userName;
        }
        return trueName;
    }

    public void setUserName(String userName) {
        // Writes trueName, not the userName field, so it overrides the name Gson read under
        // "trueName".
        this.trueName = userName;
    }

    public ViewPosition getViewPosition() {
        return viewPosition;
    }

    public void setViewPosition(ViewPosition viewPosition) {
        this.viewPosition = viewPosition;
    }

    public boolean isVideoOpen() {
        // Only exactly 1 counts as open; 0 or any other stored number reads as closed.
        return vdoState == 1;
    }

    public void setVideoOpen(boolean open) {
        // Maps true to 1 and false to 0, matching the encoding in the field comments.
        this.vdoState = open ? 1 : 0;
    }

    public boolean isAudioOpen() {
        return micState == 1;
    }

    public void setAudioOpen(boolean open) {
        this.micState = open ? 1 : 0;
    }

    public boolean isJoinMeeting() {
        return isJoinMeeting;
    }

    public void setJoinMeeting(boolean joinMeeting) {
        isJoinMeeting = joinMeeting;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public String getMeeting_id() {
        return meeting_id;
    }

    public void setMeeting_id(String meeting_id) {
        this.meeting_id = meeting_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public int getCleanremind() {
        return cleanremind;
    }

    public void setCleanremind(int cleanremind) {
        this.cleanremind = cleanremind;
    }

    public boolean getIs_host() {
        // Converts the stored int to a boolean: 1 is host and anything else is not, while
        // setIs_host takes the raw int.
        return is_host == 1;
    }

    public boolean isCurrentUser() {
        return TextUtils.equals(CoreLib.getCurrentUserId(), userId);
    }

    public void setIs_host(int is_host) {
        this.is_host = is_host;
    }

    public String getOrg_name() {
        return org_name;
    }

    public void setOrg_name(String org_name) {
        this.org_name = org_name;
    }

    public int getIs_sign() {
        return is_sign;
    }

    public void setIs_sign(int is_sign) {
        this.is_sign = is_sign;
    }

    @Override
    public String toString() {
        // Labels trueName as userName in the output; the userName field itself is not printed.
        return "MeetMemberBean{" +
                "userId='" + userId + '\'' +
                ", userName='" + trueName + '\'' +
                ", photo='" + photo + '\'' +
                ", viewPosition=" + viewPosition +
                ", micState=" + micState +
                ", vdoState=" + vdoState +
                ", area_name='" + area_name + '\'' +
                ", meeting_id='" + meeting_id + '\'' +
                ", user_name='" + user_name + '\'' +
                ", cleanremind=" + cleanremind +
                ", is_host=" + is_host +
                ", org_name='" + org_name + '\'' +
                ", is_sign=" + is_sign +
                ", isJoinMeeting=" + isJoinMeeting +
                '}';
    }
}
