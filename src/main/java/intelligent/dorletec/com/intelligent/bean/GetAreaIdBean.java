/*
 * Holds a reply whose data is one String, read by getData().
 */
package intelligent.dorletec.com.intelligent.bean;

import java.io.Serializable;

public class GetAreaIdBean implements Serializable {
    private String data;

    public String getData() {
        return data;
    }
}
