/*
 * Holds the version-check answer, whose only top-level field is data. UpdateUtils compares
 * data.version with the installed version name and shows the update dialog when the two differ.
 */
package intelligent.dorletec.com.utils.bean;

import java.io.Serializable;

/**
 * The latest released version: its name, download address, notes and whether the update is forced
 * ("1") or optional ("0").
 */
public class VersionBean implements Serializable {
    /**
     * When this is null, UpdateUtils still shows the update dialog and passes it null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String updateInfo;
        private String title;
        private String isForceUpdate;
        /**
         * Compared as text with TextUtils.equals, so "1.2" and "1.2.0" count as different
         * versions.
         */
        private String version;
        private String url;

        public String getVersion() {
            return version;
        }

        public String getUrl() {
            return url;
        }

        public String getUpdateInfo() {
            return updateInfo;
        }

        public String getTitle() {
            return title;
        }

        public String getIsForceUpdate() {
            return isForceUpdate;
        }
    }
}
