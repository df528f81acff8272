/*
 * Serializable wrapper around a single string id, with a getter and a setter.
 */
package dorletec.com.immodule.bean;

import java.io.Serializable;

public class VoipAddUserBean implements Serializable {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
