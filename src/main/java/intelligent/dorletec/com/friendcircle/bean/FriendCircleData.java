/*
 * A plain data holder with getters only. Likes and comments reuse the FriendDianZan and
 * FriendComment types from other modules, so changes to those classes change what this bean
 * carries.
 */
package intelligent.dorletec.com.friendcircle.bean;

import com.zenvatra.coreuimodule.base.utils.bean.FriendDianZan;
import dorletec.com.friendcirclemodule.friendcircle.bean.FriendComment;

import java.io.Serializable;
import java.util.List;

/**
 * One moment as the details page shows it: author, text, pictures, time, likes and comments.
 */
public class FriendCircleData implements Serializable {
    private String userId;
    private String nickName;
    private String avatar;
    private String content;
    /**
     * Stored as a long. The getter keeps the field's spelling, getCreatTime, not getCreateTime as
     * in the other beans.
     */
    private long creatTime;
    private List<String> images;
    /**
     * The field is spelled friendDianZen while its element type is FriendDianZan, and the getter
     * follows the field spelling.
     */
    private List<FriendDianZan> friendDianZen;
    private List<FriendComment> friendComments;

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public long getCreatTime() {
        return creatTime;
    }

    public List<String> getImages() {
        return images;
    }

    public List<FriendDianZan> getFriendDianZen() {
        return friendDianZen;
    }

    public List<FriendComment> getFriendComments() {
        return friendComments;
    }
}
