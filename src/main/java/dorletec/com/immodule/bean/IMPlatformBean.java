package dorletec.com.immodule.bean;

import java.util.List;
import java.io.Serializable;

/**
 * Models a two-level list: the top bean holds groups, and each group has a name, a type and its
 * own list of named entries carrying an int state. All three levels are Serializable, so the whole
 * tree can be written at once.
 */
public class IMPlatformBean implements Serializable {
    private java.util.List<ListBeanX> list;

    public java.util.List<ListBeanX> getList() {
        return list;
    }

    public void setList(java.util.List<ListBeanX> list) {
        this.list = list;
    }

    public static class ListBeanX implements Serializable {
        private String name;
        private String type;
        private java.util.List<ListBean> list;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public java.util.List<ListBean> getList() {
            return list;
        }

        public void setList(java.util.List<ListBean> list) {
            this.list = list;
        }
        /**
         * Has getters only, so its name and state can be filled only by reflection or else stay at
         * their defaults, null and 0.
         */
        public static class ListBean implements Serializable {
            private String name;
            /** 1 when the process is checked. */
            private int state;
        
            public String getName() {
                return name;
            }
        
            public int getState() {
                return state;
            }
        }
    }
}
