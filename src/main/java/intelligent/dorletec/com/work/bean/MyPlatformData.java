/*
 * Holds a gateway reply with a list of DataBean entries, using the same success test as the other
 * replies: the success flag or state 1.
 */
package intelligent.dorletec.com.work.bean;

import java.io.Serializable;
import java.util.List;

public class MyPlatformData implements Serializable {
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
     * Has the same fields as MyAppBean.DataBean. Pictures come under logo, app_img, appLogo or
     * sessionIcon, labels under name, app_name, appName or sessionName, and ids under id, app_id
     * or targetId. Fields absent from a reply stay null, so a reader must pick the getter for the
     * key that reply uses.
     */
    public static class DataBean implements Serializable {
        private String logo;
        private String id;
        private String name;
        private String sessionIcon;
        private String targetId;
        private String sessionName;
        private String app_img;
        private String app_id;
        private String app_name;
        private String appLogo;
        private String appName;

        public String getLogo() {
            return logo;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getSessionIcon() {
            return sessionIcon;
        }

        public String getTargetId() {
            return targetId;
        }

        public String getSessionName() {
            return sessionName;
        }

        public String getApp_img() {
            return app_img;
        }

        public String getApp_id() {
            return app_id;
        }

        public String getApp_name() {
            return app_name;
        }

        public String getAppLogo() {
            return appLogo;
        }

        public String getAppName() {
            return appName;
        }
    }
}
