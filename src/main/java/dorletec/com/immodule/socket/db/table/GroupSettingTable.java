/*
 * Stores one user's settings for one group chat as a LitePal row, identified by the user and group
 * ids. Each flag is kept as an int and exposed through boolean getters and setters. Tip display
 * and save-to-contacts use inverted storage, where 0 means on. A fresh row therefore reads as
 * showing tips and saving to contacts, while pinning, nickname display and invite confirmation
 * read as off.
 */
package dorletec.com.immodule.socket.db.table;

import org.litepal.crud.DataSupport;

/**
 * desc :群聊设置
 */

public class GroupSettingTable extends DataSupport {
    private int isShowTip = 0;
    private int isTop = 0;
    private int isSaveToContact = 0;
    private int isShowNickname = 0;
    private int isInviteConfirm = 0;
    private String userId;
    private String groupId;

    public GroupSettingTable(String userId, String groupId) {
        this.userId = userId;
        this.groupId = groupId;
    }

    public boolean getIsSaveToContact() {
        return isSaveToContact == 0;
    }

    public void setIsSaveToContact(boolean saveToContact) {
        isSaveToContact = saveToContact ? 0 : 1;
    }

    public boolean getIsInviteConfirm() {
        return isInviteConfirm == 1;
    }

    public void setIsInviteConfirm(boolean inviteConfirm) {
        isInviteConfirm = inviteConfirm ? 1 : 0;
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

    public boolean getIsShowTip() {
        // Same inverted encoding as the save-to-contact flag: the stored default 0 means tips are
        // shown.
        return isShowTip == 0;
    }

    public void setIsShowTip(boolean showTip) {
        isShowTip = showTip ? 0 : 1;
    }

    public boolean getIsTop() {
        return isTop == 1;
    }

    public void setIsTop(boolean top) {
        isTop = top ? 1 : 0;
    }

    public boolean getIsShowNickname() {
        return isShowNickname == 1;
    }

    public void setIsShowNickname(boolean showTip) {
        isShowNickname = showTip ? 1 : 0;
    }
}
