/*
 * Stores one user's settings for one group as a LitePal row keyed by userId and groupId, with int
 * columns behind boolean accessors. The encodings differ per field: isShowTip and isSaveToContact
 * store 0 for true, isTop and isShowNickname store 1 for true, and isInviteConfirm stores 3 for
 * true and 2 for false.
 */
package com.zenvatra.corelib.db;

import android.text.TextUtils;

import org.litepal.crud.DataSupport;

/**
 * 群设置表
 */

public class GroupSettingTable extends DataSupport {

    /**
     * Field initialisers set the defaults. A fresh row reads getIsShowTip true, getIsTop false,
     * getIsSaveToContact true, getIsShowNickname true and getIsInviteConfirm false.
     */
    private int isShowTip=0;
    private int isTop=0;
    private int isSaveToContact=0;
    private int isShowNickname=1;

    private int isInviteConfirm= Integer.parseInt("2");

    private int msgset1;
    private int msgset2;
    private int msgset3;

    public int getMsgset1() {
        return msgset1;
    }

    public void setMsgset1(int msgset1) {
        this.msgset1 = msgset1;
    }

    public int getMsgset2() {
        return msgset2;
    }

    public void setMsgset2(int msgset2) {
        this.msgset2 = msgset2;
    }

    public int getMsgset3() {
        return msgset3;
    }

    public void setMsgset3(int msgset3) {
        this.msgset3 = msgset3;
    }

    /**
     * Inverted encoding: 0 means true. setIsSaveToContact(true) stores 0 and false stores 1;
     * getIsShowTip and its setter work the same way.
     */
    public boolean getIsSaveToContact() {
        return isSaveToContact == 0;
    }

    public void setIsSaveToContact(boolean isSaveToContact) {
        this.isSaveToContact = isSaveToContact ? 0 : 1;
    }

    /**
     * Turns the int into a string and accepts "3" or "1" as true. The setter only ever writes 3 or
     * 2, so a 1 can only come from a value stored another way. For example, the default 2 gives
     * false.
     */
    public boolean getIsInviteConfirm() {
        return TextUtils.equals(String.valueOf(isInviteConfirm), "3")||
                TextUtils.equals(String.valueOf(isInviteConfirm), "1")
                ;
    }
    public void setIsInviteConfirm(boolean isInviteConfirm) {
        this.isInviteConfirm = Integer.parseInt(isInviteConfirm ? "3" : "2");
    }


    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    private String userId;
    private String groupId;

    public boolean getIsShowTip() {
        return isShowTip == 0;
    }

    public void setIsShowTip(boolean isShowTip) {
        this.isShowTip = isShowTip?0:1;
    }

    public boolean getIsTop() {
        return isTop == 1;
    }

    public void setIsTop(boolean isTop) {
        this.isTop = isTop?1:0;
    }

    public boolean getIsShowNickname() {
        return isShowNickname == 1;
    }

    public void setIsShowNickname(boolean isShowNickname) {
        this.isShowNickname = isShowNickname?1:0;
    }


    /**
     * The only constructor declared here, so every instance in this code is created with both
     * keys. Every other field starts from its initialiser.
     */
    public GroupSettingTable(String userId, String groupId) {
        this.userId = userId;
        this.groupId = groupId;
    }

    @Override
    public String toString() {
        return "GroupSettingTable{" +
                "userId='" + userId + '\'' +
                ", groupId='" + groupId + '\'' +
                ", isShowTip=" + isShowTip +
                ", isTop=" + isTop +
                ", isSaveToContact=" + isSaveToContact +
                ", isShowNickname=" + isShowNickname +
                ", isInviteConfirm=" + isInviteConfirm +
                ", msgset1=" + msgset1 +
                ", msgset2=" + msgset2 +
                ", msgset3=" + msgset3 +
                '}';
    }
}
