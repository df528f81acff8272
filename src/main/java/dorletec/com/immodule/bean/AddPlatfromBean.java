/*
 * Serializable name and id pair; toJson writes a list of them as a JSON array of objects with name
 * and id keys.
 */
package dorletec.com.immodule.bean;

import java.util.List;
import java.io.Serializable;

public class AddPlatfromBean implements Serializable {
    private String name;
    private String id;

    public AddPlatfromBean(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public AddPlatfromBean() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
    /** The list as the JSON the platform save request takes. */
    public static String toJson(java.util.List<AddPlatfromBean> list) {
        // A new Gson is built on each call; by Gson's default, null fields are left out of the
        // output.
        return new com.google.gson.Gson().toJson(list);
    }
}
