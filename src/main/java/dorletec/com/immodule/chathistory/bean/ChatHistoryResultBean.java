/*
 * Serializable wrapper around one list of MsgFilterBean entries, stored by reference and null
 * until set.
 */
package dorletec.com.immodule.chathistory.bean;

import java.util.List;
import java.io.Serializable;

public class ChatHistoryResultBean implements Serializable {
    private List<MsgFilterBean> list;

    public List<MsgFilterBean> getList() {
        return list;
    }

    public void setList(List<MsgFilterBean> list) {
        this.list = list;
    }
}
