/*
 * Holds the reply to an official account detail request: two status fields and a DataBean with the
 * account's name, avatar, introduction, body and address. OfficialAccountDetailPresenter reads
 * isSuccess before it takes getData.
 */
package intelligent.dorletec.com.chat.servermessage.bean;

import java.io.Serializable;

public class OfficialDetailBean implements Serializable {
    private int state;
    private boolean success;
    private DataBean data;

    /** The gateway answers state 1 (or success true) when the call succeeded. */
    public boolean isSuccess() {
        // Either flag is enough. A reply with success false and state 1 passes, and so does
        // success true with state 0. A state that was never set reads as the int default 0.
        return success || state == 1;
    }

    public DataBean getData() {
        return data;
    }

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
