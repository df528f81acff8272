/*
 * Holds a gateway reply listing platforms. isSuccess is true on the success flag or state 1.
 * SubPlatformPresenter passes getData() to its view on success and null otherwise.
 */
package intelligent.dorletec.com.work.bean.scene;

import java.util.List;
import java.io.Serializable;

public class AllPlatformBean implements Serializable {
    private int state;
    private boolean success;
    private String message;
    private List<DataBean> data;

    /**
     * The gateway answers state 1 (or success true) when the call succeeded.
     */
    public boolean isSuccess() {
        return success || state == 1;
    }

    public int getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One platform, with name, id, type and link all kept as strings. name, id and link have the
     * same shape as the three arguments of SubPlatformPresenter.saveMyPlatform.
     */
    public static class DataBean implements Serializable {
        private String name;
        private String id;
        private String type;
        private String link;

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getLink() {
            return link;
        }
    }
}
