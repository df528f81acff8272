package intelligent.dorletec.com.friendcircle.bean;

import com.dorletec.intelligent.loginmodule.model.BaseModule;
import java.io.Serializable;
import java.util.List;

public class FriendCircleMsg extends BaseModule<List<FriendCircleMsg.FriendCircleMsg.DataBean>> implements Serializable {

    public static class DataBean implements Serializable {
        private String circleContentId;
        private String id;
        private String memoName;
        private String avatar;
        private String circleContentText;
        private String circleContentPic;
        private String createTime;
        private String content;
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
