/*
 * Holds one friend record as Gson reads it from JSON and as LitePal stores it through DataSupport.
 * It is Serializable so it can also be passed whole. Every member is a plain field with a getter
 * and setter, except that the JSON "id" goes into cid and is reached through getId and setId.
 */
package intelligent.dorletec.com.home.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

public class FriendList extends DataSupport implements Serializable{

    /**
     * Gson reads the JSON key "id" into this field, and writing the object back to JSON uses "id"
     * too.
     */
    @SerializedName("id")
    private String cid;

    private String userId;
    private String friendId;
    private String memoName;
    /**
     * SortAdapter upper-cases the first character of this value to pick the row's letter section
     * and shows the whole value as the header. Rows shown there therefore need it to be non-null
     * and non-empty.
     */
    private String memoSpelling;
    private String allSpelling;
    /**
     * Declared as Object, these take whatever JSON type arrives. By Gson's default a string stays
     * a String, a number becomes a Double and an object becomes a map.
     */
    private Object contactNumber;
    private Object description;
    private long createTime;
    private long modifyTime;
    /**
     * These flags are kept as strings exactly as received; nothing here parses or checks them.
     */
    private String stared;
    private String pullBlack;
    private String disturbed;
    private String friendCirclePms;
    private String meCirclePms;
    private String deleted;
    /**
     * SortAdapter turns a non-empty value into a full URL through ImageUtils.getImageUrl; a null
     * or empty value shows the default photo.
     */
    private String avatar;
    private String ownId;

    public String getOwnId() {
        return ownId;
    }

    public void setOwnId(String ownId) {
        this.ownId = ownId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAllSpelling() {
        return allSpelling;
    }

    public void setAllSpelling(String allSpelling) {
        this.allSpelling = allSpelling;
    }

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

    public String getFriendId() {
        return friendId;
    }

    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }

    public String getMemoName() {
        return memoName;
    }

    public void setMemoName(String memoName) {
        this.memoName = memoName;
    }

    public String getMemoSpelling() {
        return memoSpelling;
    }

    public void setMemoSpelling(String memoSpelling) {
        this.memoSpelling = memoSpelling;
    }

    public Object getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(Object contactNumber) {
        this.contactNumber = contactNumber;
    }

    public Object getDescription() {
        return description;
    }

    public void setDescription(Object description) {
        this.description = description;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public String getStared() {
        return stared;
    }

    public void setStared(String stared) {
        this.stared = stared;
    }

    public String getPullBlack() {
        return pullBlack;
    }

    public void setPullBlack(String pullBlack) {
        this.pullBlack = pullBlack;
    }

    public String getDisturbed() {
        return disturbed;
    }

    public void setDisturbed(String disturbed) {
        this.disturbed = disturbed;
    }

    public String getFriendCirclePms() {
        return friendCirclePms;
    }

    public void setFriendCirclePms(String friendCirclePms) {
        this.friendCirclePms = friendCirclePms;
    }

    public String getMeCirclePms() {
        return meCirclePms;
    }

    public void setMeCirclePms(String meCirclePms) {
        this.meCirclePms = meCirclePms;
    }

    public String getDeleted() {
        return deleted;
    }

    public void setDeleted(String deleted) {
        this.deleted = deleted;
    }
}
