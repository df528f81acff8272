/*
 * Holds the gateway reply with a list of circle messages. Each entry carries ids, the sender's
 * memo name and avatar, a moment's text and picture, a time, and a content string with its type.
 * isSuccess() gates reading the list, which may be null.
 */
package intelligent.dorletec.com.friendcircle.bean;

import java.io.Serializable;
import java.util.List;

public class FriendCircleMsg implements Serializable {
    private int state;
    private boolean success;
    private String message;
    private List<DataBean> data;

    /**
     * The gateway answers state 1 (or success true) when the call succeeded.
     */
    public boolean isSuccess() {
        // Either flag is enough; state 1 with success false still counts as success.
        return success || state == 1;
    }

    public int getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String circleContentId;
        private String id;
        private String memoName;
        private String avatar;
        private String circleContentText;
        private String circleContentPic;
        /**
         * Time arrives here as a String, not a long as in FriendCircleDomain, so callers must
         * parse it before comparing or formatting.
         */
        private String createTime;
        private String content;
        /**
         * contentType is a String here, while SingleFriendCircles keeps a field of the same name
         * as an int.
         */
        private String contentType;

        public String getCircleContentId() {
            return circleContentId;
        }

        public String getId() {
            return id;
        }

        public String getMemoName() {
            return memoName;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getCircleContentText() {
            return circleContentText;
        }

        public String getCircleContentPic() {
            return circleContentPic;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getContent() {
            return content;
        }

        public String getContentType() {
            return contentType;
        }
    }
}
