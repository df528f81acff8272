package intelligent.dorletec.com.contacts.bean;

import com.dorletec.intelligent.loginmodule.model.BaseModule;
import java.io.Serializable;

public class CreateGroupBean extends BaseModule<CreateGroupBean.CreateGroupBean.DataBean> implements Serializable {

    public static class DataBean implements Serializable {
        private String avatar;
        private String id;
        private String name;

        public String getAvatar() {
            return avatar;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
