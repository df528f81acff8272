package intelligent.dorletec.com.friendcircle.bean;

import com.dorletec.intelligent.loginmodule.model.BaseModule;
import java.io.Serializable;

public class SingleFriendCircleBean extends BaseModule<Object> implements Serializable {

    public static class DataBean implements Serializable {
        private String id;
        private String avatar;
        private String memoName;
        private String contentText;
        private long createTime;
        private String contentPic;
        private String userId;
        private String praises;
        private String comments;

        public String getId() {
            return id;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getMemoName() {
            return memoName;
        }

        public String getContentText() {
            return contentText;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getContentPic() {
            return contentPic;
        }

        public String getUserId() {
            return userId;
        }

        public String getPraises() {
            return praises;
        }

        public String getComments() {
            return comments;
        }

        public static class CommentsBean implements Serializable {
            private String userId;
            private String id;
            private String memoName;
            private String avatar;
            private String createTime;
            private String replyUserId;
            private String content;
            private String replyMemoName;

            public String getUserId() {
                return userId;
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

            public String getCreateTime() {
                return createTime;
            }

            public String getReplyUserId() {
                return replyUserId;
            }

            public String getContent() {
                return content;
            }

            public String getReplyMemoName() {
                return replyMemoName;
            }
        }

        public static class PraisesBean implements Serializable {
            private String userId;
            private String avatar;

            public String getUserId() {
                return userId;
            }

            public String getAvatar() {
                return avatar;
            }
        }
    }
}
