package intelligent.dorletec.com.contacts.bean;

import com.dorletec.intelligent.loginmodule.model.BaseModule;
import java.io.Serializable;
import java.util.List;
import org.litepal.crud.DataSupport;

public class GroupListBean extends BaseModule<List<GroupListBean.DataBean>> implements Serializable {

    public static class DataBean extends DataSupport implements Serializable {
        private String name;
        private String avatar;
        private String id;
        private String ownId;

        public void setOwnId(String ownId) {
            this.ownId = ownId;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getId() {
            return id;
        }
    }
}
