/*
 * Holds a reply whose data is a list of BindedPhoneBean entries, without status fields.
 */
package intelligent.dorletec.com.mine.bean;

import java.io.Serializable;
import java.util.List;

public class BindPhoneData implements Serializable {
    private List<BindedPhoneBean> data;

    public List<BindedPhoneBean> getData() {
        return data;
    }
}
