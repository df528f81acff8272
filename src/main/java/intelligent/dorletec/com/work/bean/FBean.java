/*
 * Holds a gateway reply with a list of DataBean entries, read with the same success test as the
 * other replies: the success flag or state 1.
 */
package intelligent.dorletec.com.work.bean;

import java.io.Serializable;

import intelligent.dorletec.com.boke.bean.CityPlatformData;
import java.util.List;

public class FBean implements Serializable {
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
     * One entry with string id, name, url and logo, plus nested child entries.
     */
    public static class DataBean implements Serializable {
        private String id;
        private String name;
        private String url;
        private String logo;
        /**
         * Child entries reuse CityPlatformData.DataBean.ChildBean as their type, so a change to
         * that class changes how these children are read.
         */
        private List<CityPlatformData.DataBean.ChildBean> child;

        public String getLogo() {
            return logo;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public List<CityPlatformData.DataBean.ChildBean> getChild() {
            return child;
        }
    }
}
