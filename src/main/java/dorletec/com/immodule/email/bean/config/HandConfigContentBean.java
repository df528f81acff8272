/*
 * Holds one name string, settable or given at construction.
 */
package dorletec.com.immodule.email.bean.config;

import java.io.Serializable;

public class HandConfigContentBean implements Serializable {
    private String name;

    public HandConfigContentBean(String name) {
        this.name = name;
    }

    public HandConfigContentBean() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
    /**
     * A static factory that overloads the getName getter by its parameter: getName("x") returns a
     * new bean whose name is "x".
     */
    public static HandConfigContentBean getName(String name) {
        return new HandConfigContentBean(name);
    }
}
