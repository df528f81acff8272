/*
 * Holds one row of the conversation list: its identity fields, its last message, unread and @
 * state, a draft, display names and icons, and flags for how the row is shown. It extends
 * LitePal's DataSupport and is Serializable, so an instance can be saved as a row and passed
 * whole. Nested ChildListBean entries hang off childList. Nearly every member is a bare getter and
 * setter. Only setConversationRead changes two fields at once, and no setter writes to the
 * database until save or update runs.
 */
package dorletec.com.immodule.bean;

import java.util.List;
import org.litepal.crud.DataSupport;
import java.io.Serializable;

public class ConversationBean extends DataSupport implements Serializable {
    /**
     * userName, trueName, userNick, friendName, name, groupName and sessionName are separate
     * strings. No getter falls back from one to another, so a caller choosing a display name must
     * pick one and check it for null itself.
     */
    private String userName;
    private String alte;
    private String atMessageId;
    private String avatar;
    /**
     * ChildListBean is itself a DataSupport model, so LitePal treats this list as an association
     * to that table rather than as a column. The getter returns the stored list, which is null
     * until set.
     */
    private List<ChildListBean> childList;
    /**
     * circleCode and code are distinct strings; setting code leaves circleCode untouched.
     */
    private String circleCode;
    private String circleId;
    /**
     * circlePeopleBean, creationCircleBean and groupMemberBean hold objects of core library types.
     * The setters store the given instance, not a copy.
     */
    private com.zenvatra.corelib.bean.CirclePeopleBean circlePeopleBean;
    private String code;
    private String content;
    private String conversationId;
    private String createId;
    /**
     * createTime is a long and can be compared numerically, e.g. a row at 2000 sorts after one at
     * 1000. sendTime is text and has no such order here.
     */
    private long createTime;
    private com.zenvatra.corelib.bean.CreationCircleBean creationCircleBean;
    /**
     * draft is stored as given; null means no draft was set on this object.
     */
    private String draft;
    /**
     * expend has no ignore annotation, unlike select, so LitePal stores it with the row.
     */
    private boolean expend;
    /**
     * targetId, conversationId, friendId, circleId and mettingId are separate string ids. No
     * setter fills one from another, so a caller that relies on several of them must keep them in
     * step.
     */
    private String friendId;
    private String friendName;
    private String friendType;
    private com.zenvatra.corelib.db.GroupMemberBean groupMemberBean;
    /**
     * groupMemberCount, inviteCount, unReadNum, unIntelligentNum and unStaffNum are ints with no
     * range check; they start at 0, and a setter accepts a negative value as given.
     */
    private int groupMemberCount;
    private String groupName;
    private String icon;
    private String id;
    /**
     * imgId and metaIconId are ints that read 0 until set.
     */
    private int imgId;
    private String infinitudeName;
    private int inviteCount;
    /**
     * isAt is read through getIsAt rather than an isAt() method. Apart from its own setter,
     * setConversationRead is the only method that clears it.
     */
    private boolean isAt;
    private boolean isInvite;
    /**
     * isMaster and isYes are strings while isowner is a boolean. Nothing here converts between
     * them, so a value such as "1" in a string field is never turned into a boolean.
     */
    private String isMaster;
    private boolean isShowTip;
    /**
     * isTop, isShowTip, isInvite, reqFlag and metaFlag are booleans that start false and are
     * stored as columns.
     */
    private boolean isTop;
    private String isYes;
    private boolean isowner;
    /**
     * itemType is an int and itemtype a boolean. Their getters, getItemType and getItemtype,
     * differ only in letter case, so choose by return type.
     */
    private int itemType;
    private boolean itemtype;
    /**
     * lastMsg and lastMsgId are set separately; updating only the text leaves the id at whatever
     * was set before.
     */
    private String lastMsg;
    private String lastMsgId;
    private String levelFour;
    private boolean metaFlag;
    private int metaIconId;
    private String mettingId;
    private String mettingPfId;
    /**
     * msgset1, msgset2 and msgset3 are three independent ints, 0 until set.
     */
    private int msgset1;
    private int msgset2;
    private int msgset3;
    private String name;
    /** Id of the org-tree node this conversation row was opened under. */
    private String mkey;
    /**
     * orgManageType, orgName, parentId, parentName, threeLevel and levelFour are plain strings,
     * null until set, and nothing checks that they agree.
     */
    private String orgManageType;
    private String orgName;
    private String ownerId;
    private String parentId;
    private String parentName;
    private String platformName;
    /**
     * portrait, avatar, icon, sessionIcon and url are separate strings; no getter picks a fallback
     * among them.
     */
    private String portrait;
    private boolean reqFlag;
    /**
     * sendState is an int with no named constants here, and reads 0 until set.
     */
    private int sendState;
    private String sendTime;
    private String sessionIcon;
    private String sessionName;
    private String sessionTitle;
    /**
     * sessionType and friendType are strings; nothing here limits them to a fixed set of values.
     */
    private String sessionType;
    /** Picked in a multi-choice list of conversations (forwarding); not stored. */
    @org.litepal.annotation.Column(ignore = true)
    private boolean select;
    /**
     * status is a string; nothing here limits it to known values.
     */
    private String status;
    private String targetId;
    private String tempCircleType;
    private String threeLevel;
    private String trueName;
    private int unIntelligentNum;
    /**
     * setConversationRead resets only this count and isAt. Each ChildListBean keeps its own
     * unReadNum, so the parent's count is not kept as the sum of its children.
     */
    private int unReadNum;
    private int unStaffNum;
    private String url;
    private String userId;
    private String userNick;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAlte() {
        return alte;
    }

    public void setAlte(String alte) {
        this.alte = alte;
    }

    public String getAtMessageId() {
        return atMessageId;
    }

    public void setAtMessageId(String atMessageId) {
        this.atMessageId = atMessageId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public List<ChildListBean> getChildList() {
        return childList;
    }

    public void setChildList(List<ChildListBean> childList) {
        this.childList = childList;
    }

    public String getCircleCode() {
        return circleCode;
    }

    public void setCircleCode(String circleCode) {
        this.circleCode = circleCode;
    }

    public String getCircleId() {
        return circleId;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    public com.zenvatra.corelib.bean.CirclePeopleBean getCirclePeopleBean() {
        return circlePeopleBean;
    }

    public void setCirclePeopleBean(com.zenvatra.corelib.bean.CirclePeopleBean circlePeopleBean) {
        this.circlePeopleBean = circlePeopleBean;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getCreateId() {
        return createId;
    }

    public void setCreateId(String createId) {
        this.createId = createId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public com.zenvatra.corelib.bean.CreationCircleBean getCreationCircleBean() {
        return creationCircleBean;
    }

    public void setCreationCircleBean(com.zenvatra.corelib.bean.CreationCircleBean creationCircleBean) {
        this.creationCircleBean = creationCircleBean;
    }

    public String getDraft() {
        return draft;
    }

    public void setDraft(String draft) {
        this.draft = draft;
    }

    public boolean isExpend() {
        return expend;
    }

    public void setExpend(boolean expend) {
        this.expend = expend;
    }

    public String getFriendId() {
        return friendId;
    }

    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }

    public String getFriendName() {
        return friendName;
    }

    public void setFriendName(String friendName) {
        this.friendName = friendName;
    }

    public String getFriendType() {
        return friendType;
    }

    public void setFriendType(String friendType) {
        this.friendType = friendType;
    }

    public com.zenvatra.corelib.db.GroupMemberBean getGroupMemberBean() {
        return groupMemberBean;
    }

    public void setGroupMemberBean(com.zenvatra.corelib.db.GroupMemberBean groupMemberBean) {
        this.groupMemberBean = groupMemberBean;
    }

    public int getGroupMemberCount() {
        return groupMemberCount;
    }

    public void setGroupMemberCount(int groupMemberCount) {
        this.groupMemberCount = groupMemberCount;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getImgId() {
        return imgId;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }

    public String getInfinitudeName() {
        return infinitudeName;
    }

    public void setInfinitudeName(String infinitudeName) {
        this.infinitudeName = infinitudeName;
    }

    public int getInviteCount() {
        return inviteCount;
    }

    public void setInviteCount(int inviteCount) {
        this.inviteCount = inviteCount;
    }

    public boolean getIsAt() {
        return isAt;
    }

    public void setIsAt(boolean isAt) {
        this.isAt = isAt;
    }

    public boolean getIsInvite() {
        return isInvite;
    }

    public void setIsInvite(boolean isInvite) {
        this.isInvite = isInvite;
    }

    public String getIsMaster() {
        return isMaster;
    }

    public void setIsMaster(String isMaster) {
        this.isMaster = isMaster;
    }

    public boolean getIsShowTip() {
        return isShowTip;
    }

    public void setIsShowTip(boolean isShowTip) {
        this.isShowTip = isShowTip;
    }

    public boolean getIsTop() {
        return isTop;
    }

    public void setIsTop(boolean isTop) {
        this.isTop = isTop;
    }

    public String getIsYes() {
        return isYes;
    }

    public void setIsYes(String isYes) {
        this.isYes = isYes;
    }

    public boolean getIsowner() {
        return isowner;
    }

    public void setIsowner(boolean isowner) {
        this.isowner = isowner;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public boolean getItemtype() {
        return itemtype;
    }

    public void setItemtype(boolean itemtype) {
        this.itemtype = itemtype;
    }

    public String getLastMsg() {
        return lastMsg;
    }

    public void setLastMsg(String lastMsg) {
        this.lastMsg = lastMsg;
    }

    public String getLastMsgId() {
        return lastMsgId;
    }

    public void setLastMsgId(String lastMsgId) {
        this.lastMsgId = lastMsgId;
    }

    public String getLevelFour() {
        return levelFour;
    }

    public void setLevelFour(String levelFour) {
        this.levelFour = levelFour;
    }

    public boolean isMetaFlag() {
        return metaFlag;
    }

    public void setMetaFlag(boolean metaFlag) {
        this.metaFlag = metaFlag;
    }

    public int getMetaIconId() {
        return metaIconId;
    }

    public void setMetaIconId(int metaIconId) {
        this.metaIconId = metaIconId;
    }

    public String getMettingId() {
        return mettingId;
    }

    public void setMettingId(String mettingId) {
        this.mettingId = mettingId;
    }

    public String getMettingPfId() {
        return mettingPfId;
    }

    public void setMettingPfId(String mettingPfId) {
        this.mettingPfId = mettingPfId;
    }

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMkey() {
        return mkey;
    }

    public void setMkey(String mkey) {
        this.mkey = mkey;
    }

    public String getOrgManageType() {
        return orgManageType;
    }

    public void setOrgManageType(String orgManageType) {
        this.orgManageType = orgManageType;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public String getPlatformName() {
        return platformName;
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public boolean isReqFlag() {
        return reqFlag;
    }

    public void setReqFlag(boolean reqFlag) {
        this.reqFlag = reqFlag;
    }

    public int getSendState() {
        return sendState;
    }

    public void setSendState(int sendState) {
        this.sendState = sendState;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getSessionIcon() {
        return sessionIcon;
    }

    public void setSessionIcon(String sessionIcon) {
        this.sessionIcon = sessionIcon;
    }

    public String getSessionName() {
        return sessionName;
    }

    public void setSessionName(String sessionName) {
        this.sessionName = sessionName;
    }

    public String getSessionTitle() {
        return sessionTitle;
    }

    public void setSessionTitle(String sessionTitle) {
        this.sessionTitle = sessionTitle;
    }

    /**
     * select lives in memory only: a row that is saved and reloaded always comes back with select
     * false.
     */
    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getSessionType() {
        return sessionType;
    }

    public void setSessionType(String sessionType) {
        this.sessionType = sessionType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getTempCircleType() {
        return tempCircleType;
    }

    public void setTempCircleType(String tempCircleType) {
        this.tempCircleType = tempCircleType;
    }

    public String getThreeLevel() {
        return threeLevel;
    }

    public void setThreeLevel(String threeLevel) {
        this.threeLevel = threeLevel;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public int getUnIntelligentNum() {
        return unIntelligentNum;
    }

    public void setUnIntelligentNum(int unIntelligentNum) {
        this.unIntelligentNum = unIntelligentNum;
    }

    public int getUnReadNum() {
        return unReadNum;
    }

    public void setUnReadNum(int unReadNum) {
        this.unReadNum = unReadNum;
    }

    public int getUnStaffNum() {
        return unStaffNum;
    }

    public void setUnStaffNum(int unStaffNum) {
        this.unStaffNum = unStaffNum;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }
    /** Marks the conversation read (no unread messages, no pending @). */
    public void setConversationRead() {
        // Two plain field writes: a row with unReadNum 5 and isAt true ends with 0 and false. The
        // childList entries and the stored row stay as they were until save or update runs.
        unReadNum = 0;
        isAt = false;
    }

    /**
     * Sub-conversation entry under a parent row; it is also a LitePal model and Serializable. It
     * keeps its own conversationId, createTime, lastMsg, targetId and unReadNum, with no link back
     * to the parent's values.
     */
    public static class ChildListBean extends DataSupport implements Serializable {
        private String conversationId;
        /**
         * createTime here is a long like the parent's, so entries can be ordered numerically the
         * same way.
         */
        private long createTime;
        private String lastMsg;
        private String sessionId;
        private String targetId;
        /**
         * unReadNum starts at 0 and changes only through its setter; the parent's
         * setConversationRead does not reach it.
         */
        private int unReadNum;
        /**
         * userIdX is stored apart from the parent's userId; setting one leaves the other
         * unchanged.
         */
        private String userIdX;

        public String getConversationId() {
            return conversationId;
        }

        public void setConversationId(String conversationId) {
            this.conversationId = conversationId;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getLastMsg() {
            return lastMsg;
        }

        public void setLastMsg(String lastMsg) {
            this.lastMsg = lastMsg;
        }

        public String getSessionId() {
            return sessionId;
        }

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }

        public String getTargetId() {
            return targetId;
        }

        public void setTargetId(String targetId) {
            this.targetId = targetId;
        }

        public int getUnReadNum() {
            return unReadNum;
        }

        public void setUnReadNum(int unReadNum) {
            this.unReadNum = unReadNum;
        }

        public String getUserIdX() {
            return userIdX;
        }

        public void setUserIdX(String userIdX) {
            this.userIdX = userIdX;
        }
    }
}
