package dorletec.com.immodule.bean;

import java.util.List;
import java.io.Serializable;

public class ChatRecordBean implements Serializable {
    private List<Object> list;

    public List<Object> getList() {
        return list;
    }

    public void setList(List<Object> list) {
        this.list = list;
    }
}
