package dorletec.com.immodule.bean;

import java.util.List;
import java.io.Serializable;

/**
 * Wraps a list of entries that each carry only a String id; both the wrapper and its entries are
 * Serializable, and the list is null until set.
 */
public class ImageBean implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
