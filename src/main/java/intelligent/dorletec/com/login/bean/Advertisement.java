package intelligent.dorletec.com.login.bean;

import com.dorletec.intelligent.loginmodule.model.BaseModule;
import java.io.Serializable;

public class Advertisement extends BaseModule<Advertisement.DataBean> implements Serializable {

    public static class DataBean implements Serializable {
        private String showTime;
        private String jumpType;
        private String jumpPath;
        private String beginTime;
        private String endTime;
        private String url;

        public String getShowTime() {
            return showTime;
        }

        public String getJumpType() {
            return jumpType;
        }

        public String getJumpPath() {
            return jumpPath;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getUrl() {
            return url;
        }
    }
}
