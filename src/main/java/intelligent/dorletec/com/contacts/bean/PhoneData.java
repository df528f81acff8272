package intelligent.dorletec.com.contacts.bean;

import com.dorletec.intelligent.loginmodule.model.BaseModule;
import java.io.Serializable;
import java.util.List;

public class PhoneData extends BaseModule<List<PhoneData.PhoneData.DataBean>> implements Serializable {

    public static class DataBean implements Serializable {
        private DataBean nickName;
        private String memoSpelling;
        private String allSpelling;
        private String avatar;
        private boolean isFriend;
        private String userId;

        public DataBean getNickName() {
            return nickName;
        }

        public String getMemoSpelling() {
            return memoSpelling;
        }

        public void setMemoSpelling(String memoSpelling) {
            this.memoSpelling = memoSpelling;
        }

        public void setAllSpelling(String allSpelling) {
            this.allSpelling = allSpelling;
        }

        public String getAvatar() {
            return avatar;
        }

        public boolean isIsFriend() {
            return isFriend;
        }

        public String getUserId() {
            return userId;
        }
    }
}
