/*
 * Serializable wrapper around a list of ConversationBean rows; getList returns the stored list
 * itself, and null until it is set.
 */
package dorletec.com.immodule.bean;

import java.util.List;
import java.io.Serializable;

public class ChatRecordBean implements Serializable {
    private List<ConversationBean> list;

    public List<ConversationBean> getList() {
        return list;
    }

    public void setList(List<ConversationBean> list) {
        this.list = list;
    }
}
