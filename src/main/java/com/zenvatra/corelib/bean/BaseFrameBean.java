/*
 * Serializable bean that serves both as a frame-config node, with a code, an isshow flag and a
 * childs list of the same type, and as a list item carrying session, message and unread fields.
 * The static helpers keep one list of these per environment in SharedPreferences. saveToLocal
 * writes the list as JSON under a key chosen by localKey and then posts EVENT_BASE_FRAME_SAVED,
 * getLocalBaseFrameList reads it back from the same key, and isShow looks a code up in such a
 * list. The instance members are plain fields read and written through accessors.
 */
package com.zenvatra.corelib.bean;

import java.io.Serializable;
import java.util.List;

import android.text.TextUtils;

import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;

/**
 * Data bean (JSON / intent extra).
 */
public class BaseFrameBean implements Serializable {
    /**
     * createUser, friendType, loginUrl, orgName, levelFour, threeLevel, tempCircleType and
     * sessionType are plain strings set and read only through their accessors; none is checked or
     * derived here.
     */
    private String createUser;

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    private String friendType;

    public String getFriendType() {
        return friendType;
    }

    public void setFriendType(String friendType) {
        this.friendType = friendType;
    }

    private String loginUrl;

    public String getLoginUrl() {
        return loginUrl;
    }

    public void setLoginUrl(String loginUrl) {
        this.loginUrl = loginUrl;
    }

    private String orgName;

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    private String levelFour;

    public String getLevelFour() {
        return levelFour;
    }

    public void setLevelFour(String levelFour) {
        this.levelFour = levelFour;
    }

    private String threeLevel;

    public String getThreeLevel() {
        return threeLevel;
    }

    public void setThreeLevel(String threeLevel) {
        this.threeLevel = threeLevel;
    }

    private String tempCircleType;

    public String getTempCircleType() {
        return tempCircleType;
    }

    public void setTempCircleType(String tempCircleType) {
        this.tempCircleType = tempCircleType;
    }

    private String sessionType;

    public String getSessionType() {
        return sessionType;
    }

    public void setSessionType(String sessionType) {
        this.sessionType = sessionType;
    }

    /**
     * isTop and isTop1 are separate fields, one boolean and one string, and nothing in this class
     * keeps them in step; the same holds for isShowTip and isShowTip1.
     */
    private boolean isTop;
    private String isTop1;
    private boolean isShowTip;
    private String isShowTip1;
    /**
     * Boxed Long, so it is null until set; unboxing getCreateTime into a long while it is null
     * throws NullPointerException.
     */
    private Long createTime;

    public boolean getIsTop() {
        return isTop;
    }

    public void setIsTop(boolean isTop) {
        this.isTop = isTop;
    }

    public String getIsTop1() {
        return isTop1;
    }

    public void setIsTop1(String isTop1) {
        this.isTop1 = isTop1;
    }

    public boolean getIsShowTip() {
        return isShowTip;
    }

    public void setIsShowTip(boolean isShowTip) {
        this.isShowTip = isShowTip;
    }

    public String getIsShowTip1() {
        return isShowTip1;
    }

    public void setIsShowTip1(String isShowTip1) {
        this.isShowTip1 = isShowTip1;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    /**
     * Release and demo lists live under separate keys, so saving one environment's list never
     * overwrites the other's; true gives key_base_frame_list_release, false gives
     * key_base_frame_list_demo.
     */
    private static String localKey(boolean isRelease) {
        return isRelease ? "key_base_frame_list_release" : "key_base_frame_list_demo";
    }

    /** The frame config kept for the release or the demo environment (null when none). */
    public static List<BaseFrameBean> getLocalBaseFrameList(boolean isRelease) {
        // Reads through the same localKey as saveToLocal, so the flag passed here must match the
        // one used when saving.
        String json = SharedPreferencesUtil.getInstance().get(localKey(isRelease));
        // A missing or empty stored string gives null rather than an empty list; passing that null
        // to isShow makes every code count as shown.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return GsonUtils.parseJsonArrayWithGson(json, BaseFrameBean.class);
    }

    /** Posted when fetched settings have been saved, for the pages built before there were any. */
    public static final String EVENT_BASE_FRAME_SAVED = "event_base_frame_saved";

    /**
     * Stores the JSON of the whole list under the environment's key; nothing here merges it with a
     * list saved earlier.
     */
    public static void saveToLocal(List<BaseFrameBean> list, boolean isRelease) {
        SharedPreferencesUtil.getInstance().put(localKey(isRelease), GsonUtils.parseClassToJson(list));
        // The event is posted after the put call, so the save has been requested before any
        // listener reacts; it is posted even when list is null or empty.
        new UIEvent(EVENT_BASE_FRAME_SAVED).post();
    }

    /** Whether the part with this frame code is shown; a code the config lacks is shown. */
    public static boolean isShow(String code, List<BaseFrameBean> list) {
        // Only the top-level entries are searched; codes inside an entry's childs list are not
        // looked at, and a null list leaves everything shown.
        if (list != null) {
            for (BaseFrameBean bean : list) {
                // TextUtils.equals treats two nulls as equal, so a null code matches an entry
                // whose code is null. When codes repeat, the first entry in list order decides.
                if (TextUtils.equals(code, bean.getCode())) {
                    // For example, with list [{code A, isshow false}], isShow(A) returns false
                    // here, while isShow(B) falls through and returns true. An entry whose isshow
                    // was never set reads false, so it is hidden.
                    return bean.isIsshow();
                }
            }
        }
        return true;
    }

    private String accId;
    private String appId;
    /**
     * The key isShow matches on; it is compared as an exact, case-sensitive string.
     */
    private String code;
    /**
     * Child nodes of the same type; the static helpers never walk into them.
     */
    private List<BaseFrameBean> childs;
    private String conversationId;
    private String description;
    private String draft;
    private String excludeCode;
    private String floorTitle;
    private String floorType;
    private String flowId;
    private String icon;
    private String id;
    /**
     * inviteCount, sendState, unReadNum and sort are ints and read 0 when never set; nothing in
     * this class orders entries by sort or changes the counters.
     */
    private int inviteCount;
    private boolean isAt;
    private boolean isInvite;
    /**
     * isYes is a string, unlike the boolean flags isAt and isInvite beside it; no conversion is
     * done here.
     */
    private String isYes;
    /**
     * itemType is an int; the boolean itemtype further down is a separate field with its own
     * setter, and the two are never linked here.
     */
    private int itemType;
    private String itemcode;
    private String label;
    private String lastMsg;
    private String memoSpelling;
    private String mkey;
    private String name;
    private String orgManageType;
    /**
     * parentId and parentName are held as given; the class does not build or check a parent link,
     * and childs is the only tree structure it holds.
     */
    private String parentId;
    private String platformType;
    private int sendState;
    private String sessionIcon;
    private String sessionName;
    private int sort;
    private String targetId;
    private int unReadNum;
    private String url;
    private String userId;
    private boolean circleUnRead;
    /**
     * Read by isShow through isIsshow. It defaults to false, so a config entry must set it to true
     * for its part to be shown.
     */
    private boolean isshow;
    private String parentName;
    private String pcode;
    private boolean itemtype;
    private String terraceId;

    /**
     * Leaves every field at its default: null for objects, including createTime, and 0 or false
     * for primitives.
     */
    public BaseFrameBean() {
    }

    public String getAccId() {
        return accId;
    }

    public void setAccId(String accId) {
        this.accId = accId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<BaseFrameBean> getChilds() {
        return childs;
    }

    public void setChilds(List<BaseFrameBean> childs) {
        this.childs = childs;
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDraft() {
        return draft;
    }

    public void setDraft(String draft) {
        this.draft = draft;
    }

    public String getExcludeCode() {
        return excludeCode;
    }

    public void setExcludeCode(String excludeCode) {
        this.excludeCode = excludeCode;
    }

    public String getFloorTitle() {
        return floorTitle;
    }

    public void setFloorTitle(String floorTitle) {
        this.floorTitle = floorTitle;
    }

    public String getFloorType() {
        return floorType;
    }

    public void setFloorType(String floorType) {
        this.floorType = floorType;
    }

    public String getFlowId() {
        return flowId;
    }

    public void setFlowId(String flowId) {
        this.flowId = flowId;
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

    public String getIsYes() {
        return isYes;
    }

    public void setIsYes(String isYes) {
        this.isYes = isYes;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getItemcode() {
        return itemcode;
    }

    public void setItemcode(String itemcode) {
        this.itemcode = itemcode;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLastMsg() {
        return lastMsg;
    }

    public void setLastMsg(String lastMsg) {
        this.lastMsg = lastMsg;
    }

    public String getMemoSpelling() {
        return memoSpelling;
    }

    public void setMemoSpelling(String memoSpelling) {
        this.memoSpelling = memoSpelling;
    }

    public String getMkey() {
        return mkey;
    }

    public void setMkey(String mkey) {
        this.mkey = mkey;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrgManageType() {
        return orgManageType;
    }

    public void setOrgManageType(String orgManageType) {
        this.orgManageType = orgManageType;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getPlatformType() {
        return platformType;
    }

    public void setPlatformType(String platformType) {
        this.platformType = platformType;
    }

    public int getSendState() {
        return sendState;
    }

    public void setSendState(int sendState) {
        this.sendState = sendState;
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

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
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

    public boolean isCircleUnRead() {
        return circleUnRead;
    }

    public void setCircleUnRead(boolean circleUnRead) {
        this.circleUnRead = circleUnRead;
    }

    public boolean isIsshow() {
        return isshow;
    }

    public void setIsshow(boolean isshow) {
        this.isshow = isshow;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public String getPcode() {
        return pcode;
    }

    public void setPcode(String pcode) {
        this.pcode = pcode;
    }

    public void setItemtype(boolean itemtype) {
        this.itemtype = itemtype;
    }

    public String getTerraceId() {
        return terraceId;
    }

    public void setTerraceId(String terraceId) {
        this.terraceId = terraceId;
    }
}
