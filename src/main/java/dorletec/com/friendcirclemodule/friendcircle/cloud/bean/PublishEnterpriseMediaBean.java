/*
 * Collects a title, content, account id, share flag and photo list. PushMsgAddPresenter fills
 * these and then turns the bean into JSON through the static toJson helper.
 */
package dorletec.com.friendcirclemodule.friendcircle.cloud.bean;

import com.zenvatra.corelib.utils.GsonUtils;

import java.util.List;

public class PublishEnterpriseMediaBean {
    private String mediaContent;
    private String mediaTitle;
    private String accountId;
    /**
     * The share flag is a String; PushMsgAddPresenter stores "1" for true and "0" for false.
     */
    private String isShare;
    private List<String> photo;

    public String getMediaContent() {
        return mediaContent;
    }

    public void setMediaContent(String mediaContent) {
        this.mediaContent = mediaContent;
    }

    public String getMediaTitle() {
        return mediaTitle;
    }

    public void setMediaTitle(String mediaTitle) {
        this.mediaTitle = mediaTitle;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getIsShare() {
        return isShare;
    }

    public void setIsShare(String isShare) {
        this.isShare = isShare;
    }

    public List<String> getPhoto() {
        return photo;
    }

    public void setPhoto(List<String> photo) {
        this.photo = photo;
    }

    /**
     * Returns an empty string, not null, for a null bean; otherwise the whole bean is handed to
     * GsonUtils for serialization.
     */
    public static String toJson(PublishEnterpriseMediaBean info) {
        if (info == null) return "";
        return GsonUtils.parseClassToJson(info);
    }
}
