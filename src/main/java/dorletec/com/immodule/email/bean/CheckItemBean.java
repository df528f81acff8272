/*
 * Holds a single name string for one item, readable and settable, and nothing else.
 */
package dorletec.com.immodule.email.bean;

import java.io.Serializable;

public class CheckItemBean implements Serializable {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
