/*
 * Serializable pair of a display name and a type string, built whole through the two-argument
 * constructor or empty and filled through setters.
 */
package dorletec.com.immodule.group.bean;

import java.io.Serializable;

public class GroupSingleChooseBean implements Serializable {
    private String name;
    private String type;

    public GroupSingleChooseBean(String name, String type) {
        this.name = name;
        this.type = type;
    }

    public GroupSingleChooseBean() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
