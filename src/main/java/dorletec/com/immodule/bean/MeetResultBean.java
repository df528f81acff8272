package dorletec.com.immodule.bean;

import java.util.List;
import java.io.Serializable;

/**
 * Wraps a list of MeetBean items for serialization; the list is null until setList is called.
 */
public class MeetResultBean implements Serializable {
    private List<MeetBean> list;

    public List<MeetBean> getList() {
        return list;
    }

    public void setList(List<MeetBean> list) {
        this.list = list;
    }
}
