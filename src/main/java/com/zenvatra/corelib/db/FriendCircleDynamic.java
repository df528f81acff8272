/*
 * Keeps the friend-circle update summary for one user as a LitePal row: the user's head image, how
 * many updates there are, and the head image and id of the friend who updated most recently,
 * tagged with an owner id.
 */
package com.zenvatra.corelib.db;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

public class FriendCircleDynamic extends DataSupport implements Serializable{

    /** 用户id **/
    private String sendId;

    /** 用户头像 **/
    private String userHead;

    /** 动态数量 **/
    private int dynamicCount;

    /** 朋友圈动态最近更新头像 **/
    private String dynamicFriendHead;

    /** 朋友圈动态最近更新头像用户ID **/
    private String dynamicFriendId;

    /** 归属 **/
    private String ownerId;

    public String getSendId() {
        return sendId;
    }

    public void setSendId(String sendId) {
        this.sendId = sendId;
    }

    public String getUserHead() {
        return userHead;
    }

    public void setUserHead(String userHead) {
        this.userHead = userHead;
    }

    /**
     * A plain int, so a new instance reads 0 until setDynamicCount is called.
     */
    public int getDynamicCount() {
        return dynamicCount;
    }

    public void setDynamicCount(int dynamicCount) {
        this.dynamicCount = dynamicCount;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getDynamicFriendHead() {
        return dynamicFriendHead;
    }

    public void setDynamicFriendHead(String dynamicFriendHead) {
        this.dynamicFriendHead = dynamicFriendHead;
    }

    public String getDynamicFriendId() {
        return dynamicFriendId;
    }

    public void setDynamicFriendId(String dynamicFriendId) {
        this.dynamicFriendId = dynamicFriendId;
    }

    @Override
    public String toString() {
        // Lists all six fields; String values are quoted, so a null prints as 'null'.
        return "FriendCircleDynamic{" +
                "sendId='" + sendId + '\'' +
                ", userHead='" + userHead + '\'' +
                ", dynamicCount=" + dynamicCount +
                ", dynamicFriendHead='" + dynamicFriendHead + '\'' +
                ", dynamicFriendId='" + dynamicFriendId + '\'' +
                ", ownerId='" + ownerId + '\'' +
                '}';
    }
}
