package intelligent.dorletec.com.work.bean.scene;

import com.dorletec.intelligent.loginmodule.model.BaseModule;
import java.io.Serializable;

public class AllPlatformBean extends BaseModule<Object> implements Serializable {

    public static class DataBean implements Serializable {
        private String name;
        private String id;
        private String type;
        private String link;

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getLink() {
            return link;
        }
    }
}
