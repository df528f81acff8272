/*
 * Read-only record of one notice about a circle post. It holds the post it refers to (id, text,
 * picture), who acted (memo name, avatar), what they wrote, the kind of notice and when it
 * happened. Every field has only a getter, so instances arrive already filled. Every field is a
 * String, createTime included.
 */
package dorletec.com.friendcirclemodule.friendcircle.bean;

/**
 * One praise/comment notice of the circle (/product/circle/query-circle-message-list).
 * contentType "1" is a praise, "2" a comment.
 */
public class FriendCircleMsg {
    private String id;
    private String circleContentId;
    private String circleContentText;
    private String circleContentPic;
    private String memoName;
    private String avatar;
    private String content;
    private String contentType;
    private String createTime;

    public String getId() {
        return id;
    }

    public String getCircleContentId() {
        return circleContentId;
    }

    public String getCircleContentText() {
        return circleContentText;
    }

    public String getCircleContentPic() {
        return circleContentPic;
    }

    public String getMemoName() {
        return memoName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public String getContentType() {
        return contentType;
    }

    public String getCreateTime() {
        return createTime;
    }
}
