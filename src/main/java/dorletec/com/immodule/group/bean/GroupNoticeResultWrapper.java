/*
 * Serializable wrapper around one list of GroupNoticeBean items, null until set.
 */
package dorletec.com.immodule.group.bean;

import java.util.List;
import java.io.Serializable;

public class GroupNoticeResultWrapper implements Serializable {
    private List<GroupNoticeBean> list;

    public List<GroupNoticeBean> getList() {
        return list;
    }

    public void setList(List<GroupNoticeBean> list) {
        this.list = list;
    }
}
