package intelligent.dorletec.com.contacts.bean;

import com.dorletec.intelligent.loginmodule.model.BaseModule;
import java.io.Serializable;
import java.util.List;

public class Label extends BaseModule<List<Label.Label.DateBean>> implements Serializable {

    public static class DateBean implements Serializable {
        private String labelName;
        private List<DateBean> members;
        private String id;

        public String getLabelName() {
            return labelName;
        }

        public void setLabelName(String labelName) {
            this.labelName = labelName;
        }

        public List<DateBean> getMembers() {
            return members;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
