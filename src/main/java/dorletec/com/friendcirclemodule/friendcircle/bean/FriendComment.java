/*
 * One comment, usable both as a parsed server object and as a LitePal table row, since the class
 * extends DataSupport. The server's "id" key is mapped to the cid field, so the database column is
 * cid while getId and setId keep the id naming. ownId does not come from the server:
 * CircleDBManger stamps the current user's id before saving, so cached rows of different users on
 * one device stay apart.
 */
package dorletec.com.friendcirclemodule.friendcircle.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * One comment of a circle post (Gson from the /product/circle/* answers), cached through LitePal.
 */
public class FriendComment extends DataSupport implements Serializable {
    private String ownId;
    /**
     * The field is named cid while the JSON key stays "id"; database queries must therefore use
     * cid as the column name, as CircleDBManger does.
     */
    @SerializedName("id")
    private String cid;
    private String circleContentId;
    private String userId;
    private String memoName;
    private String replyUserId;
    private String replyMemoName;
    private String content;
    /**
     * Kept as a long here, unlike the String createTime of FriendCircleMsg.
     */
    private long createTime;

    public String getOwnId() {
        return ownId;
    }

    public void setOwnId(String ownId) {
        this.ownId = ownId;
    }

    public String getId() {
        return cid;
    }

    public void setId(String id) {
        this.cid = id;
    }

    public String getCircleContentId() {
        return circleContentId;
    }

    public void setCircleContentId(String circleContentId) {
        this.circleContentId = circleContentId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMemoName() {
        return memoName;
    }

    public void setMemoName(String memoName) {
        this.memoName = memoName;
    }

    public String getReplyUserId() {
        return replyUserId;
    }

    public void setReplyUserId(String replyUserId) {
        this.replyUserId = replyUserId;
    }

    public String getReplyMemoName() {
        return replyMemoName;
    }

    public void setReplyMemoName(String replyMemoName) {
        this.replyMemoName = replyMemoName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
