/*
 * Serializable user record holding an id, a display name and a portrait URI as strings. It is
 * built either fully through the three-argument constructor or empty through the no-argument one
 * and then filled with setters, and no field is checked for null.
 */
package dorletec.com.immodule.bean;

import java.io.Serializable;

public class UserInfo implements Serializable {
    private String userId;
    private String name;
    private String portraitUri;

    public UserInfo(String userId, String name, String portraitUri) {
        this.userId = userId;
        this.name = name;
        this.portraitUri = portraitUri;
    }

    public UserInfo() {
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPortraitUri() {
        return portraitUri;
    }

    public void setPortraitUri(String portraitUri) {
        this.portraitUri = portraitUri;
    }
}
