package intelligent.dorletec.com.mine.bean;

import com.dorletec.intelligent.loginmodule.model.BaseModule;
import java.io.Serializable;

public class WorkPermissionBean extends BaseModule<Object> implements Serializable {

    public static class DataBean implements Serializable {
        private String id;
        private String isNotice;
        private String isSound;
        private String isShock;
        private String isMarkIcon;
        private String isCenterShow;
        private String isConversationShow;
        private String isBannerShow;

        public String getId() {
            return id;
        }

        public String getIsNotice() {
            return isNotice;
        }

        public String getIsSound() {
            return isSound;
        }

        public String getIsShock() {
            return isShock;
        }

        public String getIsMarkIcon() {
            return isMarkIcon;
        }

        public String getIsCenterShow() {
            return isCenterShow;
        }

        public String getIsConversationShow() {
            return isConversationShow;
        }

        public String getIsBannerShow() {
            return isBannerShow;
        }
    }
}
