/*
 * Holds the gateway reply for one moment: its id, author, text, picture and time, the users who
 * liked it, its comments, and whether the current user liked it.
 * SingleFriendCircleDetailsPresenter passes getData() to the view only after isSuccess() is true
 * and the data is non-null, and calls error() otherwise. View code reading DataBean can therefore
 * assume the outer reply succeeded, but not that its lists are present.
 */
package intelligent.dorletec.com.friendcircle.bean;

import java.io.Serializable;
import java.util.List;

public class SingleFriendCircleBean implements Serializable {
    private int state;
    private boolean success;
    private String message;
    private DataBean data;

    /**
     * The gateway answers state 1 (or success true) when the call succeeded.
     */
    public boolean isSuccess() {
        // State 1 alone makes this true, as does success true with any state.
        return success || state == 1;
    }

    public int getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Unlike FriendCircleDomain.ListBean, likes and comments here use this file's own PraisesBean
     * and CommentsBean rather than the shared FriendDianZan and FriendComment types.
     */
    public static class DataBean implements Serializable {
        private String id;
        private String avatar;
        private String memoName;
        private String contentText;
        /**
         * The moment's createTime is a long, while each comment's createTime is a String.
         */
        private long createTime;
        private String contentPic;
        private String userId;
        private List<PraisesBean> praises;
        private List<CommentsBean> comments;
        private boolean hasPraises;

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

        public List<PraisesBean> getPraises() {
            return praises;
        }

        public List<CommentsBean> getComments() {
            return comments;
        }

        /** Whether the current user has liked this post. */
        public boolean isHasPraises() {
            return hasPraises;
        }

        /**
         * A comment entry. Its author fields and its reply fields are separate pairs of user id
         * and memo name, and its time is a String.
         */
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

        /**
         * A like carries only a user id and an avatar, with no name.
         */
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
