/*
 * Holds one user's post list with its header (memo name, avatar, cover, signature) and the
 * maxTimeStamp and minTimeStamp bounds, all under data; there are no status fields, so there is no
 * isSuccess check to make.
 */
package intelligent.dorletec.com.friendcircle.bean;

import java.io.Serializable;
import java.util.List;

public class SingleFriendCircles implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * Both bounds are Strings, while each post's createTime is a long, so comparing a bound
         * with a post time needs a conversion first.
         */
        private String maxTimeStamp;
        private String minTimeStamp;
        private String memoName;
        private String avatar;
        private String cover;
        private String personalSignature;
        private List<DataBean.ListBean> list;

        public String getMaxTimeStamp() {
            return maxTimeStamp;
        }

        public String getMinTimeStamp() {
            return minTimeStamp;
        }

        public String getMemoName() {
            return memoName;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getCover() {
            return cover;
        }

        public String getPersonalSignature() {
            return personalSignature;
        }

        public List<DataBean.ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {
            private long createTime;
            private String contentText;
            /**
             * An int here, unlike the String contentType of FriendCircleMsg, so an unset value is
             * 0 rather than null.
             */
            private int contentType;
            private String contentPic;
            private String id;

            public long getCreateTime() {
                return createTime;
            }

            public String getContentText() {
                return contentText;
            }

            public int getContentType() {
                return contentType;
            }

            public String getContentPic() {
                return contentPic;
            }

            public String getId() {
                return id;
            }
        }
    }
}
