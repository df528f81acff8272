package com.vector.update_app;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The newest published version of the app: its version code, what changed and where the package
 * is downloaded.
 */
public class UpdateAppBean implements Serializable {
    private String code;
    private String versionName;
    private String updateContent;
    private String apkUrl;
    private ArrayList<dataBean> data;

    public String getCode() {
        return code;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public ArrayList<dataBean> getData() {
        return data;
    }

    /** One line of a numbered change list. */
    public static class dataBean implements Serializable {
        private String content;
        private String currentOrderName;
        private boolean hasChild;
        private boolean expanded;

        public String getContent() {
            return content;
        }

        public String getCurrentOrderName() {
            return currentOrderName;
        }

        public boolean isHasChild() {
            return hasChild;
        }

        public boolean isExpanded() {
            return expanded;
        }
    }
}
