package dorletec.com.friendmodule.bean;

import com.google.gson.annotations.SerializedName;

import org.litepal.crud.DataSupport;

/**
 * One incoming friend request (/product/friend/request/get-friend-request-list), cached with
 * LitePal. The request's JSON "id" is kept in the column "request"; status "0" is unread/pending,
 * "1" agreed.
 */
public class NewsFriendBean extends DataSupport {
    @SerializedName("id")
    private String request;
    private String sendId;
    private String receiverId;
    private String nickName;
    private String avatar;
    private String description;
    private String status;

    public String getId() {
        return request;
    }

    public String getSendId() {
        return sendId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getDescription() {
        return description;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
