package intelligent.dorletec.com.work.bean;

import com.dorletec.intelligent.loginmodule.model.BaseModule;
import java.io.Serializable;
import java.util.List;

public class FBean extends BaseModule<List<FBean.FBean.DataBean>> implements Serializable {

    public static class DataBean implements Serializable {
        private String id;
        private String name;
        private String url;
        private List<CityPlatformData.DataBean.ChildBean> child;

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
