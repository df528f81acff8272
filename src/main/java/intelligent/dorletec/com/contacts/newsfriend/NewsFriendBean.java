/*
 * Holds a list of entries, each with a nickname, description, avatar, status, id and sender id.
 * Unlike most replies here, it declares no status fields or message, only data.
 */
package intelligent.dorletec.com.contacts.newsfriend;

import java.util.List;
import java.io.Serializable;

public class NewsFriendBean implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String nickName;
        private String description;
        private String avatar;
        /**
         * status is text, so it must be compared as a string value.
         */
        private String status;
        private String id;
        /**
         * sendId is separate from id, so one entry carries both its own id and its sender's id.
         */
        private String sendId;

        public String getNickName() {
            return nickName;
        }

        public String getDescription() {
            return description;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getStatus() {
            return status;
        }

        public String getId() {
            return id;
        }

        public String getSendId() {
            return sendId;
        }
    }
}
