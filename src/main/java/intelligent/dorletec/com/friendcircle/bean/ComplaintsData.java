package intelligent.dorletec.com.friendcircle.bean;

import com.dorletec.intelligent.loginmodule.model.BaseModule;
import java.io.Serializable;

public class ComplaintsData extends BaseModule<Object> implements Serializable {

    public static class DataBean implements Serializable {
        private boolean check;
        private String id;
        private String description;

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public String getId() {
            return id;
        }

        public String getDescription() {
            return description;
        }
    }
}
