/*
 * Pairs a display trueName with a userId for one identity to choose from; both are plain strings,
 * null until set.
 */
package dorletec.com.immodule.email.bean.config;

import java.io.Serializable;

public class ChooseIdentityBean implements Serializable {
    private String trueName;
    private String userId;

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
