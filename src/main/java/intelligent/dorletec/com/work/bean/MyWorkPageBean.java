package intelligent.dorletec.com.work.bean;

import com.dorletec.intelligent.loginmodule.model.BaseModule;
import java.io.Serializable;
import java.util.List;

public class MyWorkPageBean extends BaseModule<MyWorkPageBean.DataBean> implements Serializable {

    public static class DataBean implements Serializable {
        private List<DataBean.MyAppBean> myApp;

        public List<DataBean.MyAppBean> getMyApp() {
            return myApp;
        }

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
