/*
 * Holds the work page reply. Its data is a single object whose only field is the list of my-app
 * entries, and isSuccess is true on either the success flag or state 1.
 */
package intelligent.dorletec.com.work.bean;

import java.io.Serializable;
import java.util.List;

public class MyWorkPageBean implements Serializable {
    private int state;
    private boolean success;
    private String message;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    /**
     * A single object rather than a list, so getData().getMyApp() is the path to the entries.
     */
    public static class DataBean implements Serializable {
        private List<DataBean.MyAppBean> myApp;

        public List<DataBean.MyAppBean> getMyApp() {
            return myApp;
        }

        /**
         * One app entry. androidApp is a flag read straight from the reply, and interfaceUrl sits
         * beside the icon and name as a separate string.
         */
        public static class MyAppBean implements Serializable {
            private boolean androidApp;
            private String name;
            private String icon;
            private String id;
            private String interfaceUrl;

            public boolean isAndroidApp() {
                return androidApp;
            }

            public String getName() {
                return name;
            }

            public String getIcon() {
                return icon;
            }

            public String getId() {
                return id;
            }

            public String getInterfaceUrl() {
                return interfaceUrl;
            }
        }

        /**
         * A message entry with title and content; createTime is kept as a plain string and is not
         * parsed.
         */
        public static class MyMessage implements Serializable {
            private String title;
            private String content;
            private String createTime;

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
