/*
 * Serializable holder of one user's id, name and photo; all three stay null until their setters
 * fill them.
 */
package dorletec.com.immodule.group.bean;

import java.io.Serializable;

public class GroupManageBean implements Serializable {
    private String userId;
    private String userName;
    private String userPhoto;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }
}
