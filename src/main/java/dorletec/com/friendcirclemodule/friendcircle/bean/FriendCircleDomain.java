/*
 * Models one friend-circle page: owner and header data at the top, plus a list of ListBean posts
 * with text, media, location, flags, likes and comments. Both classes are shaped for Gson, with
 * @SerializedName mapping JSON keys that cannot or should not be field names. Both extend
 * LitePal's DataSupport and implement Serializable, so instances can be stored through LitePal and
 * passed whole in an Intent or Bundle. Apart from toString they hold no logic.
 */
package dorletec.com.friendcirclemodule.friendcircle.bean;

import com.zenvatra.coreuimodule.base.utils.bean.FriendDianZan;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 朋友圈主页
 */
public class FriendCircleDomain extends DataSupport implements Serializable{

    private String ownId;
    private String cover;
    /**
     * Both timestamps are kept as strings, so comparing them as numbers needs parsing first.
     */
    private String maxTimeStamp;
    private String memoName;
    private String minTimeStamp;
    private String personalSignature;
    /**
     * Reads the JSON key "photo" into avatar. getAvatar and setAvatar follow the field name, not
     * the key.
     */
    @SerializedName("photo")
    private String avatar;
    /**
     * The JSON id goes into cid rather than a field called id, which LitePal uses for its own row
     * id. getId and setId still expose it as id.
     */
    @SerializedName("id")
    private String cid;
    /**
     * class is a Java keyword, so the key is mapped onto classX.
     */
    @SerializedName("class")
    private String classX;
    /**
     * Stays null when the JSON has no list key, so callers check before iterating.
     */
    private List<ListBean> list;

    public String getOwnId() {
        return ownId;
    }

    public void setOwnId(String ownId) {
        this.ownId = ownId;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getMaxTimeStamp() {
        return maxTimeStamp;
    }

    public void setMaxTimeStamp(String maxTimeStamp) {
        this.maxTimeStamp = maxTimeStamp;
    }

    public String getMemoName() {
        return memoName;
    }

    public void setMemoName(String memoName) {
        this.memoName = memoName;
    }

    public String getMinTimeStamp() {
        return minTimeStamp;
    }

    public void setMinTimeStamp(String minTimeStamp) {
        this.minTimeStamp = minTimeStamp;
    }

    public String getPersonalSignature() {
        return personalSignature;
    }

    public void setPersonalSignature(String personalSignature) {
        this.personalSignature = personalSignature;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Returns cid, the value read from the JSON key id.
     */
    public String getId() {
        return cid;
    }

    public void setId(String id) {
        this.cid = id;
    }

    public String getClassX() {
        return classX;
    }

    public void setClassX(String classX) {
        this.classX = classX;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        // Prints under the label DataBean with ownId placed last. The list appears through each
        // ListBean's own toString.
        return "DataBean{" +
                "cover='" + cover + '\'' +
                ", maxTimeStamp='" + maxTimeStamp + '\'' +
                ", memoName='" + memoName + '\'' +
                ", minTimeStamp='" + minTimeStamp + '\'' +
                ", personalSignature='" + personalSignature + '\'' +
                ", avatar='" + avatar + '\'' +
                ", cid='" + cid + '\'' +
                ", classX='" + classX + '\'' +
                ", list=" + list +
                ", ownId='" + ownId + '\'' +
                '}';
    }

    /**
     * One post in the feed, using the same id and photo key mapping as the outer class.
     */
    public static class ListBean extends DataSupport implements Serializable{

        private String ownId;
        @SerializedName("id")
        private String cid;
        private String userId;
        /**
         * The int and long fields are primitives, so a key missing from the JSON leaves them 0
         * instead of null.
         */
        private int contentType;
        /**
         * Held as long, so a value such as 1,000,000,000,000 fits where an int would overflow past
         * 2,147,483,647.
         */
        private long createTime;
        private String contentText;
        private String location;
        private String contentPic;
        private String contentVideo;
        private String share;
        private int contentPms;
        private String remind;
        private int deleted;
        private String memoName;
        @SerializedName("photo")
        private String avatar;
        /**
         * Typed as Object, so Gson accepts any JSON shape here. A string arrives as String, a
         * number as Double, an object as a map and null as null, so check the type before use.
         */
        private Object personalSignature;
        /**
         * Likes and comments arrive as lists of FriendDianZan and FriendComment. Either stays null
         * when its key is missing.
         */
        private List<FriendDianZan> praises;
        private List<FriendComment> comments;

        public String getOwnId() {
            return ownId;
        }

        public void setOwnId(String ownId) {
            this.ownId = ownId;
        }

        /**
         * Returns cid, filled from the JSON key id.
         */
        public String getId() {
            return cid;
        }

        public void setId(String id) {
            this.cid = id;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public int getContentType() {
            return contentType;
        }

        public void setContentType(int contentType) {
            this.contentType = contentType;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getContentText() {
            return contentText;
        }

        public void setContentText(String contentText) {
            this.contentText = contentText;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getContentPic() {
            return contentPic;
        }

        public void setContentPic(String contentPic) {
            this.contentPic = contentPic;
        }

        public String getContentVideo() {
            return contentVideo;
        }

        public void setContentVideo(String contentVideo) {
            this.contentVideo = contentVideo;
        }

        public String getShare() {
            return share;
        }

        public void setShare(String share) {
            this.share = share;
        }

        public int getContentPms() {
            return contentPms;
        }

        public void setContentPms(int contentPms) {
            this.contentPms = contentPms;
        }

        public String getRemind() {
            return remind;
        }

        public void setRemind(String remind) {
            this.remind = remind;
        }

        public int getDeleted() {
            return deleted;
        }

        public void setDeleted(int deleted) {
            this.deleted = deleted;
        }

        public String getMemoName() {
            return memoName;
        }

        public void setMemoName(String memoName) {
            this.memoName = memoName;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        /**
         * Returns whatever Object Gson produced, so the caller casts it or calls toString as
         * needed.
         */
        public Object getPersonalSignature() {
            return personalSignature;
        }

        public void setPersonalSignature(Object personalSignature) {
            this.personalSignature = personalSignature;
        }

        public List<FriendDianZan> getPraises() {
            return praises;
        }

        public void setPraises(List<FriendDianZan> praises) {
            this.praises = praises;
        }

        public List<FriendComment> getComments() {
            return comments;
        }

        public void setComments(List<FriendComment> comments) {
            this.comments = comments;
        }

        @Override
        public String toString() {
            // Lists every field, with ownId moved to the end and the nested lists printed through
            // their elements' toString.
            return "ListBean{" +
                    "cid='" + cid + '\'' +
                    ", userId='" + userId + '\'' +
                    ", contentType=" + contentType +
                    ", createTime=" + createTime +
                    ", contentText='" + contentText + '\'' +
                    ", location='" + location + '\'' +
                    ", contentPic='" + contentPic + '\'' +
                    ", contentVideo='" + contentVideo + '\'' +
                    ", share='" + share + '\'' +
                    ", contentPms=" + contentPms +
                    ", remind='" + remind + '\'' +
                    ", deleted=" + deleted +
                    ", memoName='" + memoName + '\'' +
                    ", avatar='" + avatar + '\'' +
                    ", personalSignature=" + personalSignature +
                    ", praises=" + praises +
                    ", comments=" + comments +
                    ", ownId='" + ownId + '\'' +
                    '}';
        }

    }
}
