/*
 * Holds a list of name strings behind a plain getter and setter, unchecked.
 */
package intelligent.dorletec.com.intelligent.bean;

import java.util.List;

public class AreaNameBean {

    List<String> names;

    public List<String> getNames() {
        return names;
    }

    public void setNames(List<String> names) {
        this.names = names;
    }
}
