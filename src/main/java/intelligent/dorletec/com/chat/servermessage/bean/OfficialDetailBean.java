package intelligent.dorletec.com.chat.servermessage.bean;

import java.io.Serializable;

public class OfficialDetailBean implements Serializable {

    public static class DataBean implements Serializable {
        private String name;
        private String avatar;
        private String introduce;
        private String body;
        private String address;

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getIntroduce() {
            return introduce;
        }

        public String getBody() {
            return body;
        }

        public String getAddress() {
            return address;
        }
    }
}
