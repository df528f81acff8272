/*
 * Holds one group notice, parsed by Gson and passed around as Serializable. Several fields declare
 * alternate JSON keys, so one bean can be filled from two response shapes. For example, the text
 * comes from Content or noticeContent, and the publisher name from NoticeName or createUserName.
 * getAddress is the only getter that normalises its value; every other getter returns the raw
 * field, which may be null.
 */
package dorletec.com.immodule.group.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 群公告内容
 */

public class GroupNoticeBean implements Serializable {
    /**
     * Both NoticeId and id map here. The publisher's id, by contrast, has its own NoticeUserId
     * field.
     */
    @SerializedName(value = "NoticeId", alternate = "id")
    private String NoticeId;

    /**
     * 公告内容
     */
    @SerializedName(value = "Content", alternate = "noticeContent")
    private String Content;

    /**
     * 发布者姓名
     */
    @SerializedName(value = "NoticeName", alternate = "createUserName")
    private String NoticeName;

    /**
     * 发布公告用户id
     */
    @SerializedName(value = "NoticeUserId")
    private String NoticeUserId;

    /**
     * 发布公告时间
     */
    @SerializedName(value = "NoticeTime", alternate = "createTime")
    private String NoticeTime;
    /**
     * 发布公告用户头像
     */
    @SerializedName(value = "NoticeHeadImg", alternate = "photo")
    private String NoticeHeadImg;

    /**
     * Three keys map to this field. If a response carries more than one of them, Gson keeps the
     * value it reads last.
     */
    @SerializedName(value = "Address", alternate = {"address","gpsAddress"})
    private String Address;
    /**
     * circleId and organizationId have no annotation, so Gson matches them by their Java field
     * names.
     */
    private String circleId;
    private String organizationId;

    /**
     * Null and empty both come back as "", so callers can display or concatenate the result
     * without a null check.
     */
    public String getAddress() {
        return TextUtils.isEmpty(Address) ? "" : Address;
    }

    public void setAddress(String address) {
        Address = address;
    }
    private String organizationName;

    private String createUser;

    /**
     * Holds a list of user ids. The setter and getter pass the given reference straight through.
     */
    private List<String> userIds;

    public String getNoticeId() {
        return NoticeId;
    }

    public void setNoticeId(String noticeId) {
        NoticeId = noticeId;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getNoticeName() {
        return NoticeName;
    }

    public void setNoticeName(String noticeName) {
        NoticeName = noticeName;
    }

    public String getNoticeUserId() {
        return NoticeUserId;
    }

    public void setNoticeUserId(String noticeUserId) {
        NoticeUserId = noticeUserId;
    }

    public String getNoticeTime() {
        return NoticeTime;
    }

    public void setNoticeTime(String noticeTime) {
        NoticeTime = noticeTime;
    }

    public String getNoticeHeadImg() {
        return NoticeHeadImg;
    }

    public void setNoticeHeadImg(String noticeHeadImg) {
        NoticeHeadImg = noticeHeadImg;
    }

    public String getCircleId() {
        return circleId;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public List<String> getUserIds() {
        return userIds;
    }

    public void setUserIds(List<String> userIds) {
        this.userIds = userIds;
    }
}
