/*
 * Holds the header data for a friend-circle page: cover image, display name, signature, avatar and
 * the user id they belong to. It is a plain bean with no logic beyond getters and setters, so any
 * field left unset reads back as null.
 */
package dorletec.com.friendcirclemodule.friendcircle.bean;

/**
 * 朋友圈的背景图片
 */
public class FriendCircleBackground {
    private String cover;//封面
    private String memoName;//组织名/昵称
    private String personalSignature;//个人签名
    private String avatar;//昵称图像
    private String userId;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getMemoName() {
        return memoName;
    }

    public void setMemoName(String memoName) {
        this.memoName = memoName;
    }

    public String getPersonalSignature() {
        return personalSignature;
    }

    public void setPersonalSignature(String personalSignature) {
        this.personalSignature = personalSignature;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
