package intelligent.dorletec.com.friendcircle.bean;

import com.dorletec.intelligent.loginmodule.model.BaseModule;
import java.io.Serializable;

public class ComplaintNotice extends BaseModule<ComplaintNotice.ComplaintNotice.DataBean> implements Serializable {

    public static class DataBean implements Serializable {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
