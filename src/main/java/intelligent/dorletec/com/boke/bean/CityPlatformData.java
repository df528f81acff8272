/*
 * Holds a platform list response: a status made of state, success and message, plus entries that
 * each carry a name, id, url and child links. The top-level fields have getters only, so nothing
 * in this class sets them.
 */
package intelligent.dorletec.com.boke.bean;

import java.io.Serializable;
import java.util.List;

public class CityPlatformData implements Serializable {
    private int state;
    private boolean success;
    private String message;
    private List<DataBean> data;

    /**
     * The gateway answers state 1 (or success true) when the call succeeded.
     */
    public boolean isSuccess() {
        // Either flag is enough. For example, state 1 with success false counts as success, while
        // state 0 with success false does not.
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

    public static class DataBean implements Serializable {
        private List<DataBean.ChildBean> child;
        private String name;
        private String id;
        private String url;

        public List<DataBean.ChildBean> getChild() {
            return child;
        }

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }

        /**
         * ChildBean has a setter for id but no getter, so an id written here cannot be read back
         * through this class.
         */
        public static class ChildBean implements Serializable {
            private String link;
            private String name;
            private String id;

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setId(String id) {
                this.id = id;
            }
        }
    }
}
