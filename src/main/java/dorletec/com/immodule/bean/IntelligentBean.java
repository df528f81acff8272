package dorletec.com.immodule.bean;

import java.io.Serializable;

/**
 * Holds a user's id, trueName and avatar as three Strings with getters and setters; the class is
 * Serializable and has no other logic.
 */
public class IntelligentBean implements Serializable {
    private String userId;
    private String trueName;
    private String avatar;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
