/*
 * Holds the gateway reply for a user's circle page. It has a header (cover, user id, memo name,
 * avatar, signature) and a list of moments, each with its likes, comments, author, text, picture,
 * time and location. The outer state, success and message fields say whether the call worked.
 * isSuccess() should pass before getData() and its list are read, since any of them may be absent.
 */
package intelligent.dorletec.com.friendcircle.bean;

import com.zenvatra.coreuimodule.base.utils.bean.FriendDianZan;
import dorletec.com.friendcirclemodule.friendcircle.bean.FriendComment;

import java.io.Serializable;
import java.util.List;

public class FriendCircleDomain implements Serializable {
    private int state;
    private boolean success;
    private String message;
    private DataBean data;

    /**
     * The gateway answers state 1 (or success true) when the call succeeded.
     */
    public boolean isSuccess() {
        // Worked case: state 1 with success false returns true, and state 0 with success false
        // returns false.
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
     * The header of the page plus its moments. Unlike FriendCircleBackground, the list field here
     * is a typed List of ListBean.
     */
    public static class DataBean implements Serializable {
        private String cover;
        private String userId;
        private String memoName;
        private String avatar;
        private String personalSignature;
        private List<DataBean.ListBean> list;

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

        public List<DataBean.ListBean> getList() {
            return list;
        }

        /**
         * One moment. Its likes and comments use FriendDianZan and FriendComment, the same element
         * types FriendCircleData holds.
         */
        public static class ListBean implements Serializable {
            private List<FriendDianZan> praises;
            private String id;
            private List<FriendComment> comments;
            private String userId;
            private String memoName;
            private String contentText;
            private String avatar;
            /**
             * createTime is a long here, while FriendCircleMsg keeps its createTime as a String,
             * so time handling differs between the two.
             */
            private long createTime;
            private String contentPic;
            private String location;

            public List<FriendDianZan> getPraises() {
                return praises;
            }

            public String getId() {
                return id;
            }

            public List<FriendComment> getComments() {
                return comments;
            }

            public String getUserId() {
                return userId;
            }

            public String getMemoName() {
                return memoName;
            }

            public String getContentText() {
                return contentText;
            }

            public String getAvatar() {
                return avatar;
            }

            public long getCreateTime() {
                return createTime;
            }

            public String getContentPic() {
                return contentPic;
            }

            public String getLocation() {
                return location;
            }
        }
    }
}
