package intelligent.dorletec.com.friendcircle.bean;

import com.dorletec.intelligent.loginmodule.model.BaseModule;
import java.io.Serializable;
import java.util.List;

public class FriendCircleBackground extends BaseModule<Object> implements Serializable {

    public static class DataBean implements Serializable {
        private String cover;
        private String userId;
        private String memoName;
        private String avatar;
        private String personalSignature;
        private List<DataBean> list;

        public String getCover() {
            return cover;
        }

        public String getUserId() {
            return userId;
        }

        public String getMemoName() {
            return memoName;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getPersonalSignature() {
            return personalSignature;
        }

        public List<DataBean> getList() {
            return list;
        }
    }
}
