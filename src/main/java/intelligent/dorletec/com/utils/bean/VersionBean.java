package intelligent.dorletec.com.utils.bean;

import java.io.Serializable;

public class VersionBean implements Serializable {

    public static class DataBean implements Serializable {
        private String updateInfo;
        private String title;
        private String isForceUpdate;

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
