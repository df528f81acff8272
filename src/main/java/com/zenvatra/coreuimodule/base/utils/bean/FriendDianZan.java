/*
 * LitePal-persisted, Serializable record tied to a circle content id and a user, with creation
 * time, memo name and avatar. It is also filled from JSON through Gson annotations. The JSON key
 * "id" lands in cid, and avatar is read from either "avatar" or "photo".
 */
package com.zenvatra.coreuimodule.base.utils.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

public class FriendDianZan extends DataSupport implements Serializable {

    /**
     * Neither constructor sets ownId, so it stays null until setOwnId is called.
     */
    private String ownId;
    public String getOwnId() {
        return ownId;
    }

    public void setOwnId(String ownId) {
        this.ownId = ownId;
    }

    public FriendDianZan() {
    }

    /**
     * Fills every field except ownId.
     */
    public FriendDianZan(String cid, String circleContentId, String userId, long createTime, String memoName, String avatar) {
        this.cid = cid;
        this.circleContentId = circleContentId;
        this.userId = userId;
        this.createTime = createTime;
        this.memoName = memoName;
        this.avatar = avatar;
    }

    /**
     * Gson maps the JSON "id" key into cid; getId and setId expose it under the id name.
     */
    @SerializedName("id")
    private String cid;
    private String circleContentId;
    private String userId;
    private long createTime;
    private String memoName;
    /**
     * Gson reads this from "avatar", or from "photo" when that key appears instead.
     */
    @SerializedName(alternate = "photo",value = "avatar")
    private String avatar;

    public String getId() {
        return cid;
    }

    public void setId(String id) {
        this.cid = id;
    }

    public String getCircleContentId() {
        return circleContentId;
    }

    public void setCircleContentId(String CircleContentId) {
        this.circleContentId = CircleContentId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String UserId) {
        this.userId = UserId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long CreateTime) {
        this.createTime = CreateTime;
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


}
