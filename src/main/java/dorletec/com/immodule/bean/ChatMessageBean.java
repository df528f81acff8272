/*
 * Models one chat message as a LitePal DataSupport record that is also Serializable. It holds
 * sender, receiver, conversation, content, local file path, send state, read flags and voice
 * details. Two code sets work together: the nested Type codes say what a message carries, and the
 * nested Direct codes say whether it was sent or received. getMsgType folds the pair into one of
 * the MSG_TYPE_ display codes and falls back to MSG_TYPE_TYPE_UNKNOWN. The other static create
 * methods all start from createCommonMessage, which stamps an id, target, session type, current
 * user, time, SEND direction and in-progress state, and leaves type and content to the caller.
 */
package dorletec.com.immodule.bean;

import android.text.TextUtils;

import dorletec.com.immodule.CmeIM;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

import org.litepal.crud.DataSupport;

/**
 * 消息 Bean
 */

public class ChatMessageBean extends DataSupport implements Serializable {

    /**
     * 界面展示用的消息类型，由 getMsgType() 根据 direct 和 type 计算
     */
    public static final int MSG_TYPE_CENTER_TEXT = 7;
    /**
     * INVITE_JOIN and NO_FRIEND have no send or receive variant. getMsgType returns the same code
     * for either direction, just as it returns MSG_TYPE_CENTER_TEXT for centred text in both
     * tables.
     */
    public static final int MSG_TYPE_INVITE_JOIN = 16;
    public static final int MSG_TYPE_NO_FRIEND = 17;
    /**
     * Send and receive variants of one kind take adjacent numbers, such as alarm 106 sent and 107
     * received, or text 2 sent and 1 received. Which direction gets the lower number varies from
     * pair to pair, so compare against the named constant and never test odd or even.
     */
    public static final int MSG_TYPE_RECEIVE_ALARM_MESSAGE = 107;
    public static final int MSG_TYPE_RECEIVE_AUTH_LOGIN_MESSAGE = 79;
    public static final int MSG_TYPE_RECEIVE_BUSINESS_MESSAGE_MESSAGE = 65;
    public static final int MSG_TYPE_RECEIVE_CARD_MESSAGE = 95;
    public static final int MSG_TYPE_RECEIVE_CHECK_SIGN_MESSAGE = 99;
    public static final int MSG_TYPE_RECEIVE_COMMAND_MESSAGE = 89;
    public static final int MSG_TYPE_RECEIVE_COMMON_MESSAGE = 97;
    public static final int MSG_TYPE_RECEIVE_COMMON_WORK_ITEM_MESSAGE = 73;
    public static final int MSG_TYPE_RECEIVE_EMAIL_MESSAGE_MESSAGE = 67;
    public static final int MSG_TYPE_RECEIVE_EQUIPMENT_MESSAGE_MESSAGE = 69;
    public static final int MSG_TYPE_RECEIVE_FENCE_MESSAGE = 109;
    public static final int MSG_TYPE_RECEIVE_FILE = 5;
    public static final int MSG_TYPE_RECEIVE_FRIEND_CIRCLE_MESSAGE = 63;
    public static final int MSG_TYPE_RECEIVE_FRIEND_REQUESTS_MESSAGE = 71;
    public static final int MSG_TYPE_RECEIVE_GROUP_MEET_SIGN = 34;
    public static final int MSG_TYPE_RECEIVE_GROUP_NOTICE = 36;
    public static final int MSG_TYPE_RECEIVE_IMAGE = 3;
    public static final int MSG_TYPE_RECEIVE_LIKE_MESSAGE = 111;
    public static final int MSG_TYPE_RECEIVE_LINK_SHARE_MESSAGE = 93;
    public static final int MSG_TYPE_RECEIVE_LOCATION = 12;
    public static final int MSG_TYPE_RECEIVE_NOTE_MESSAGE = 29;
    public static final int MSG_TYPE_RECEIVE_PAY_MESSAGE = 103;
    public static final int MSG_TYPE_RECEIVE_PRODUCT_PUSH_MESSAGE = 105;
    public static final int MSG_TYPE_RECEIVE_RED_PACKET_MESSAGE = 113;
    public static final int MSG_TYPE_RECEIVE_REPORT_WORK_MESSAGE = 25;
    public static final int MSG_TYPE_RECEIVE_SAME_LIVE_BROADCAST_MESSAGE = 81;
    public static final int MSG_TYPE_RECEIVE_SAME_SCREEN_CONVERSATION_MESSAGE = 75;
    public static final int MSG_TYPE_RECEIVE_SIGN_MESSAGE = 26;
    public static final int MSG_TYPE_RECEIVE_SUBMIT_ACCEPT_MESSAGE = 91;
    public static final int MSG_TYPE_RECEIVE_TEXT = 1;
    public static final int MSG_TYPE_RECEIVE_TEXT_AND_LINK = 19;
    public static final int MSG_TYPE_RECEIVE_TYPE_BUG_MESSAGE = 101;
    public static final int MSG_TYPE_RECEIVE_TYPE_COMMON_SCREEN_MESSAGE = 45;
    public static final int MSG_TYPE_RECEIVE_TYPE_FLOW_APPROVE_MESSAGE_MESSAGE = 43;
    public static final int MSG_TYPE_RECEIVE_TYPE_GROUP_MEET_NOTIFICATION = 59;
    public static final int MSG_TYPE_RECEIVE_TYPE_INSTANT_CONVERSATION_MESSAGE = 83;
    public static final int MSG_TYPE_RECEIVE_TYPE_INTELLIGENT_EMAIL_MESSAGE = 47;
    public static final int MSG_TYPE_RECEIVE_TYPE_INTELLIGENT_PAY_MESSAGE = 85;
    public static final int MSG_TYPE_RECEIVE_TYPE_INTELLIGENT_PLATFORM_MESSAGE = 87;
    public static final int MSG_TYPE_RECEIVE_TYPE_JFW_DETAILS_MESSAGE = 61;
    public static final int MSG_TYPE_RECEIVE_TYPE_OF_FILING_MESSAGE = 57;
    public static final int MSG_TYPE_RECEIVE_TYPE_VIDEO_CONVERSATION_MESSAGE = 51;
    public static final int MSG_TYPE_RECEIVE_TYPE_VIDEO_VOIP_MESSAGE = 55;
    public static final int MSG_TYPE_RECEIVE_TYPE_VOICE_CONVERSATION_MESSAGE = 49;
    public static final int MSG_TYPE_RECEIVE_TYPE_VOICE_VOIP_MESSAGE = 53;
    public static final int MSG_TYPE_RECEIVE_VIDEO = 10;
    public static final int MSG_TYPE_RECEIVE_VIDEO_DELIVER_MESSAGE = 115;
    public static final int MSG_TYPE_RECEIVE_VIDEO_MEET_MESSAGE = 38;
    public static final int MSG_TYPE_RECEIVE_VOICE = 8;
    public static final int MSG_TYPE_RECEIVE_WORK_CONVERSATION_MESSAGE = 77;
    public static final int MSG_TYPE_RECEIVE_WORK_MESSAGE = 31;
    public static final int MSG_TYPE_RECEIVE_WORK_PENDING = 33;
    public static final int MSG_TYPE_RECEIVE_YIDONG_ZHUOMIAN_MESSAGE = 41;
    public static final int MSG_TYPE_SEND_ALARM_MESSAGE = 106;
    public static final int MSG_TYPE_SEND_AUTH_LOGIN_MESSAGE = 78;
    public static final int MSG_TYPE_SEND_BUSINESS_MESSAGE_MESSAGE = 64;
    public static final int MSG_TYPE_SEND_CARD_MESSAGE = 94;
    public static final int MSG_TYPE_SEND_CHECK_SIGN_MESSAGE = 98;
    public static final int MSG_TYPE_SEND_COMMAND_MESSAGE = 88;
    public static final int MSG_TYPE_SEND_COMMON_MESSAGE = 96;
    public static final int MSG_TYPE_SEND_COMMON_WORK_ITEM_MESSAGE = 72;
    public static final int MSG_TYPE_SEND_EMAIL_MESSAGE_MESSAGE = 66;
    public static final int MSG_TYPE_SEND_EQUIPMENT_MESSAGE_MESSAGE = 68;
    public static final int MSG_TYPE_SEND_FENCE_MESSAGE = 108;
    public static final int MSG_TYPE_SEND_FILE = 6;
    public static final int MSG_TYPE_SEND_FRIEND_CIRCLE_MESSAGE = 62;
    public static final int MSG_TYPE_SEND_FRIEND_REQUESTS_MESSAGE = 70;
    public static final int MSG_TYPE_SEND_GROUP_MEET_SIGN = 35;
    public static final int MSG_TYPE_SEND_GROUP_NOTICE = 37;
    public static final int MSG_TYPE_SEND_IMAGE = 4;
    public static final int MSG_TYPE_SEND_LIKE_MESSAGE = 110;
    public static final int MSG_TYPE_SEND_LINK_SHARE_MESSAGE = 92;
    public static final int MSG_TYPE_SEND_LOCATION = 13;
    public static final int MSG_TYPE_SEND_NOTE_MESSAGE = 28;
    public static final int MSG_TYPE_SEND_PAY_MESSAGE = 102;
    public static final int MSG_TYPE_SEND_PRODUCT_PUSH_MESSAGE = 104;
    public static final int MSG_TYPE_SEND_RED_PACKET_MESSAGE = 112;
    public static final int MSG_TYPE_SEND_REPORT_WORK_MESSAGE = 24;
    public static final int MSG_TYPE_SEND_SAME_LIVE_BROADCAST_MESSAGE = 80;
    public static final int MSG_TYPE_SEND_SAME_SCREEN_CONVERSATION_MESSAGE = 74;
    public static final int MSG_TYPE_SEND_SIGN_MESSAGE = 27;
    public static final int MSG_TYPE_SEND_SUBMIT_ACCEPT_MESSAGE = 90;
    public static final int MSG_TYPE_SEND_TEXT = 2;
    public static final int MSG_TYPE_SEND_TEXT_AND_LINK = 18;
    public static final int MSG_TYPE_SEND_TYPE_BUG_MESSAGE = 100;
    public static final int MSG_TYPE_SEND_TYPE_COMMON_SCREEN_MESSAGE = 44;
    public static final int MSG_TYPE_SEND_TYPE_FLOW_APPROVE_MESSAGE_MESSAGE = 42;
    public static final int MSG_TYPE_SEND_TYPE_GROUP_MEET_NOTIFICATION = 58;
    public static final int MSG_TYPE_SEND_TYPE_INSTANT_CONVERSATION_MESSAGE = 82;
    public static final int MSG_TYPE_SEND_TYPE_INTELLIGENT_EMAIL_MESSAGE = 46;
    public static final int MSG_TYPE_SEND_TYPE_INTELLIGENT_PAY_MESSAGE = 84;
    public static final int MSG_TYPE_SEND_TYPE_INTELLIGENT_PLATFORM_MESSAGE = 86;
    public static final int MSG_TYPE_SEND_TYPE_JFW_DETAILS_MESSAGE = 60;
    public static final int MSG_TYPE_SEND_TYPE_OF_FILING_MESSAGE = 56;
    public static final int MSG_TYPE_SEND_TYPE_VIDEO_CONVERSATION_MESSAGE = 50;
    public static final int MSG_TYPE_SEND_TYPE_VIDEO_VOIP_MESSAGE = 54;
    public static final int MSG_TYPE_SEND_TYPE_VOICE_CONVERSATION_MESSAGE = 48;
    public static final int MSG_TYPE_SEND_TYPE_VOICE_VOIP_MESSAGE = 52;
    public static final int MSG_TYPE_SEND_VIDEO = 11;
    public static final int MSG_TYPE_SEND_VIDEO_DELIVER_MESSAGE = 114;
    public static final int MSG_TYPE_SEND_VIDEO_MEET_MESSAGE = 39;
    public static final int MSG_TYPE_SEND_VOICE = 9;
    public static final int MSG_TYPE_SEND_WORK_CONVERSATION_MESSAGE = 76;
    public static final int MSG_TYPE_SEND_WORK_MESSAGE = 30;
    public static final int MSG_TYPE_SEND_WORK_PENDING = 32;
    public static final int MSG_TYPE_SEND_YIDONG_ZHUOMIAN_MESSAGE = 40;
    /**
     * getMsgType returns this whenever neither table has a case for the type. It equals
     * Type.UN_KONWN (1001), but the two constants belong to different code sets and fields.
     */
    public static final int MSG_TYPE_TYPE_UNKNOWN = 1001;

    private String mainId;
    private String msgId;
    /**
     * createCommonMessage sets this together with sessionType and either groupId or receiverId, so
     * for beans built there these fields agree with each other.
     */
    private boolean isGroup;
    /**
     * Holds whatever the eight-argument constructor or setMsgType puts here, and toString prints
     * it. getMsgType does not read it: the display type is recomputed from direct and type on
     * every call.
     */
    private int msgType;
    private String avatarId;
    private String nickName;
    private String sendId;
    private String receiverId;
    /**
     * 信息的内容
     */
    private String content;
    /**
     * 信息发送的时间
     */
    private long sendTime;
    /**
     * 群 ID
     */
    private String groupId;
    /**
     * 群头像
     */
    private String groupPhoto;
    /**
     * 会话 ID
     */
    private String targetId;
    /**
     * 会话名称
     */
    private String targetName;

    /**
     * 拥有者 ID
     */
    private String owner;

    /**
     * 消息内容本地保存路径
     */
    private String localFilePath;

    /**
     * 消息发送状态，参考 Status
     */
    private int sendState;

    /**
     * 消息类型，参考 Type
     */
    private int type;

    /**
     * 消息方向，接收/发送
     */
    private int direct;

    /**
     * 是否已读消息
     */
    private int isRead;

    /**
     * 消息展示发送时间
     */
    private String sortTime;

    /**
     * 会话类型
     */
    private String sessionType;


    /**
     * 语音长度
     */
    private int voiceLength;

    /**
     * 语音是否已读
     */
    private int isVoiceRead;

    /**
     * 是否正在播放语音
     */
    private boolean isVoiceplay = false;

    /**
     * 原文
     */
    private String voiceText;

    /**
     * 消息 id
     */
    private String contentId;

    private String orgManageType; //机构类型
    private String msgFilterType; //消息过滤类型

    /**
     * 四级纬度id
     */
    private String levelFour;

    /**
     * 可操作的详情类型
     * @return
     */
    public static ArrayList<String> getDetailsTypeList(){
        // A new list is built on every call, so a caller may add or remove entries without
        // affecting other callers. The codes are stored as decimal strings, for example "78" and
        // "134", covering the group and single codes of the JFW details, business, email and
        // equipment kinds.
        ArrayList<String> list = new ArrayList<>();
        list.add(String.valueOf(Type.TYPE_OF_JFW_DETAILS));
        list.add(String.valueOf(Type.TYPE_OF_JFW_DETAILS_SINGLE));
        list.add(String.valueOf(Type.TYPE_OF_BUSINESS_MESSAGE));
        list.add(String.valueOf(Type.TYPE_OF_BUSINESS_MESSAGE_SINGLE));
        list.add(String.valueOf(Type.TYPE_OF_EMAIL_MESSAGE));
        list.add(String.valueOf(Type.TYPE_OF_EMAIL_MESSAGE_SINGLE));
        list.add(String.valueOf(Type.TYPE_OF_EQUIPMENT_MESSAGE_SINGLE));
        list.add(String.valueOf(Type.TYPE_OF_EQUIPMENT_MESSAGE));
        return list;
    }

    /**
     * Only an instance flag: it starts false, and within this class only setVoiceplay changes it.
     */
    public boolean isVoiceplay() {
        return isVoiceplay;
    }

    public void setVoiceplay(boolean voiceplay) {
        isVoiceplay = voiceplay;
    }

    public String getVoiceText() {
        return voiceText;
    }

    public void setVoiceText(String voiceText) {
        this.voiceText = voiceText;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getSortTime() {
        return sortTime;
    }

    public void setSortTime(String sortTime) {
        this.sortTime = sortTime;
    }

    /**
     * 消息类型定义
     */
    public interface Type {
        /**
         * These are the codes that the type field stores, not the MSG_TYPE_ display codes, and one
         * number can mean different things in the two sets. For example, 4 is Type.VIDEO here but
         * MSG_TYPE_SEND_IMAGE among the display codes, so never pass one where the other is
         * expected.
         */
        int TEXT = 1;
        int TEXT_AND_PIC = 10;
        int TEXT_AND_LINK = 13;
        int INVITE = 9;
        int NO_FRIEND = 11;


        /**
         * Zero is also the default of an int field that was never set. A bean whose type was never
         * assigned therefore maps to MSG_TYPE_CENTER_TEXT in getMsgType, whatever its direction.
         */
        int CENTER_TEXT = 0;
        int SHARE_FILE = 1005;
        int IMAGE = 2;
        int VOICE = 3;
        int VIDEO = 4;
        int FILE = 5;//文件
        int AT = 6;
        int LOCATION = 7;
        int CARD = 8;


        /**
         * 工作汇报消息类型
         */
        int REPORT_WORK_MESSAGE = 15;
        /**
         * 待办已处理消息类型
         */
        int TYPE_WORK_PENDING = 16;
        /**
         * 笔记消息类型
         */
        int TYPE_NOTE = 17;
        /**
         * 标记消息类型
         */
        int TYPE_SIGN = 18;
        /**
         * 钉钉考勤消息类型的
         */
        int TYPE_CHECK_SIGN = 19;

        /**
         * 点赞消息类型
         */
        int TYPE_LIKES = 20;
        /**
         * 企业工作消息类型
         */
        int TYPE_WORK_MESSAGE = 21;

        /**
         * 未知类型
         */
        int UN_KONWN = 1001;

        /**
         * 标识不是好友可以发送的类型
         */
        int TYPE_UN_EXIT = 404;

        /**
         * 流程审批消息类型。
         */
        int TYPE_FLOW_APPROVE_MESSAGE = 26;
        /**
         * 翼动桌面消息类型
         */
        int TYPE_YIDONG_ZHUOMIAN_MESSAGE = 25;
        /**
         * 视频会议通知消息
         */
        int TYPE_VIDEO_MEET_NOTICE = 42;
        /**
         * 语音消息类型
         */
        int TYPE_VOICE_MESSAGE = 31;
        /**
         * 视频消息类型
         */
        int TYPE_VIDEO_MESSAGE = 41;
        /**
         * 企业工作信息类型--
         */
        int TYPE_COMMON_WORK_ITEM_MESSAGE = 30;

        /**
         * canForward names this code explicitly, so red-packet messages get no forward option.
         * getMsgType still gives them their own send and receive display types.
         */
        int TYPE_RED_PACKET_MESSAGE = 668;

        /**
         * 授权登录
         */
        int TYPE_OF_AUTH_LOGIN = 95;
        /**
         * 围栏消息
         */
        int TYPE_OF_FENCE_MESSAGE = 94;

        /**
         * 群公告
         */
        int TYPE_GROUP_NOTICE = 61;

        /**
         * 群会议通知
         */
        int TYPE_GROUP_MEET_NOTIFICATION = 180;

        /**
         * 语音会议签到
         */
        int TYPE_GROUP_MEET_SIGN = 181;

        /**
         * 语音会议记录
         */
        int TYPE_VOICE_CONVERSATION_MESSAGE = 182;

        /**
         * 视频会议记录
         */
        int TYPE_VIDEO_CONVERSATION_MESSAGE = 183;

        /**
         * 同屏会议记录
         */
        int TYPE_SAME_SCREEN_CONVERSATION_MESSAGE = 184;

        /**
         * 工作会议记录
         */
        int TYPE_WORK_CONVERSATION_MESSAGE = 185;

        /**
         * 同屏直播
         */
        int TYPE_SAME_LIVE_BROADCAST_MESSAGE = 186;

        /**
         * bug 消息
         */
        int TYPE_OF_BUG_MESSAGE = 80;

        /**
         * 即时交流
         */
        int TYPE_INSTANT_CONVERSATION_MESSAGE = 187;

        /**
         * 报备操作
         */
        int TYPE_OF_FILING = 77;

        int TYPE_COMMON_SCREEN_MESSAGE = 55;

        /**
         * 智能邮件
         */
        int TYPE_INTELLIGENT_EMAIL_MESSAGE = 50;

        /**
         * 提交验收
         */
        int TYPE_SUBMIT_FOR_ACCEPT_MESSAGE = 252;

        /**
         * 发送指令
         */
        int TYPE_SEND_COMMAND_MESSAGE = 251;

        /**
         * 业务消息
         */
        int TYPE_OF_BUSINESS_MESSAGE = 134;
        /**
         * For business, email and equipment the _SINGLE code is one below the group code (133 and
         * 134, 135 and 136, 137 and 138). getMsgType maps each pair to one display type per
         * direction.
         */
        int TYPE_OF_BUSINESS_MESSAGE_SINGLE = 133;
        int TYPE_OF_EMAIL_MESSAGE = 136;
        int TYPE_OF_EMAIL_MESSAGE_SINGLE = 135;
        int TYPE_OF_PAY_MESSAGE = 100;
        int TYPE_OF_COMMON_MESSAGE = 139;
        /**
         * Here the single code 79 is one above the group code 78, unlike the pairs below. Both
         * codes still map to MSG_TYPE_SEND_TYPE_JFW_DETAILS_MESSAGE or its receive counterpart.
         */
        int TYPE_OF_JFW_DETAILS = 78;
        int TYPE_OF_JFW_DETAILS_SINGLE = 79;


        /**
         * 朋友圈
         */
        int TYPE_OF_FRIEND_CIRCLE = 132;

        /**
         * As with JFW details, the group code 132 and the single code 131 share one display type
         * in each direction.
         */
        int TYPE_OF_FRIEND_CIRCLE_SINGLE = 131;

        /**
         * 好友请求
         */
        int TYPE_OF_FRIEND_REQUESTS = 66;
        int TYPE_OF_EQUIPMENT_MESSAGE = 138;
        int TYPE_OF_EQUIPMENT_MESSAGE_SINGLE = 137;

        int TYPE_OF_VIDEO_DELIVER = 111;

        //告警消息
        int TYPE_OF_ALARM_MESSAGE = 140;

        //产品推送
        int TYPE_OF_PRODUCT_PUSH = 110;

        /**
         * 链接分享
         */
        int TYPE_LINK_GROUP_SHARE_MESSAGE = 193;
        int TYPE_LINK_SINGLE_SHARE_MESSAGE = 194;

        /**
         * 智果缴费
         */
        int TYPE_INTELLIGENT_PAY_MESSAGE = 190;
        /**
         * 智果平台
         */
        int TYPE_INTELLIGENT_PLATFORM_MESSAGE = 191;
    }

    /**
     * 消息发送状态定义
     */
    public interface Status {
        /**
         * createCommonMessage starts every outgoing bean at INPROGRESS (3). An int field left
         * unset holds 0, which is none of these three values.
         */
        int SUCCESS = 1;
        int FAIL = 2;
        int INPROGRESS = 3;
    }

    /**
     * 消息方向定义
     */
    public interface Direct {
        /**
         * 接收
         */
        int RECEIVE = 1;
        /**
         * 发送
         */
        int SEND = 2;

        /**
         * 居中
         */
        int CENTER = 3;
    }

    /**
     * 是否是已读消息
     *
     * @return
     */
    public boolean getIsRead() {
        // Only the stored value 1 counts as read. The default 0, and any other number, reads as
        // false.
        return isRead == 1;
    }

    public void setIsRead(boolean read) {
        // The setter writes only 1 or 0, so a flag written through it reads back exactly as it was
        // set.
        isRead = read ? 1 : 0;
    }

    public boolean getIsVoiceRead() {
        // Uses the same 1/0 encoding as isRead but keeps it in its own field, so the two flags
        // change independently of each other.
        return isVoiceRead == 1;
    }

    public void setIsVoiceRead(boolean read) {
        isVoiceRead = read ? 1 : 0;
    }

    public String getMainId() {
        return mainId;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public int getVoiceLength() {
        return voiceLength;
    }

    public void setVoiceLength(int voiceLength) {
        this.voiceLength = voiceLength;
    }

    public String getSessionType() {
        return sessionType;
    }

    public void setSessionType(String sessionType) {
        this.sessionType = sessionType;
    }

    public String getTargetName() {
        return targetName;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public String getGroupPhoto() {
        return groupPhoto;
    }

    public void setGroupPhoto(String groupPhoto) {
        this.groupPhoto = groupPhoto;
    }

    public String getLocalFilePath() {
        return localFilePath;
    }

    public void setLocalFilePath(String localFilePath) {
        this.localFilePath = localFilePath;
    }

    public int getDirect() {
        return direct;
    }

    public void setDirect(int direct) {
        this.direct = direct;
    }

    public int getSendState() {
        return sendState;
    }

    public void setSendState(int sendState) {
        this.sendState = sendState;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public boolean isGroup() {
        return isGroup;
    }

    public void setGroup(boolean group) {
        isGroup = group;
    }

    public boolean isAtMessage() {
        // Both conditions are needed. An AT message sent from this side has direct SEND and
        // returns false here, even though getMsgType shows sent and received AT messages as text.
        return getType() == Type.AT && getDirect() == Direct.RECEIVE;
    }

    /**
     * 是否展示转发选择
     *
     * @return
     */
    public static boolean canForward(int msgType) {
        // The literal 3 equals Type.VOICE. The argument is a raw Type code, not a display code:
        // canForward(2) for an image is true and canForward(668) is false. Arrays.asList boxes the
        // ints to Integer, and contains boxes msgType the same way, so the comparison is by value.
        return !Arrays.asList(3 /*语音*/, Type.TYPE_RED_PACKET_MESSAGE/*红包*/).contains(msgType);
    }

    public static boolean canCopy(int msgType) {
        // Also takes a raw Type code. Only plain text (1) and AT (6) pass, so a text-and-link
        // message (13) or a card (8) returns false.
        return msgType == Type.TEXT || msgType == Type.AT /*文字 or 艾特*/;
    }

    public int getMsgType() {
        // The outer switch picks the table by direction and the inner one by content type. For
        // example, direct SEND (2) with type AT (6) returns MSG_TYPE_SEND_TEXT (2). Direct RECEIVE
        // (1) with type IMAGE (2) returns MSG_TYPE_RECEIVE_IMAGE (3).
        switch (direct) {
            case Direct.SEND:
                switch (type) {
                    // Plain text and AT share one display type, so the layout cannot tell them
                    // apart. Use isAtMessage or the raw type where the difference matters.
                    case Type.TEXT://发送文本
                    case Type.AT://@信息
                        return MSG_TYPE_SEND_TEXT;
                    // Centred text ignores direction: both tables return 7 for type 0.
                    case Type.CENTER_TEXT://居中文本
                        return MSG_TYPE_CENTER_TEXT;
                    case Type.IMAGE://图片
                        return MSG_TYPE_SEND_IMAGE;
                    case Type.VIDEO://视频
                        return MSG_TYPE_SEND_VIDEO;
                    case Type.FILE://文件
                        return MSG_TYPE_SEND_FILE;
                    case Type.LOCATION://位置
                        return MSG_TYPE_SEND_LOCATION;
                    case Type.TEXT_AND_LINK:
                        return MSG_TYPE_SEND_TEXT_AND_LINK;
                    case Type.VOICE:
                        return MSG_TYPE_SEND_VOICE;
                    case Type.CARD:
                        return MSG_TYPE_SEND_CARD_MESSAGE;
                    // An invite returns MSG_TYPE_INVITE_JOIN (16) in both tables, and NO_FRIEND
                    // likewise returns 17 in both.
                    case Type.INVITE:
                        return MSG_TYPE_INVITE_JOIN;
                    case Type.NO_FRIEND:
                        return MSG_TYPE_NO_FRIEND;
                    // TYPE_VOICE_MESSAGE (31) is the code set by both createVoiceCallMessage and
                    // createVoiceCancelMessage. Both therefore show as
                    // MSG_TYPE_SEND_TYPE_VOICE_VOIP_MESSAGE (52) when sent.
                    case Type.TYPE_VOICE_MESSAGE:
                        return MSG_TYPE_SEND_TYPE_VOICE_VOIP_MESSAGE;
                    case Type.TYPE_VIDEO_MESSAGE:
                        return MSG_TYPE_SEND_TYPE_VIDEO_VOIP_MESSAGE;
                    case Type.TYPE_COMMON_SCREEN_MESSAGE:
                        return MSG_TYPE_SEND_TYPE_COMMON_SCREEN_MESSAGE;
                    case Type.TYPE_INTELLIGENT_EMAIL_MESSAGE:
                        return MSG_TYPE_SEND_TYPE_INTELLIGENT_EMAIL_MESSAGE;
                    case Type.TYPE_FLOW_APPROVE_MESSAGE:
                        return MSG_TYPE_SEND_TYPE_FLOW_APPROVE_MESSAGE_MESSAGE;
                    case Type.TYPE_VIDEO_MEET_NOTICE:
                        return MSG_TYPE_SEND_VIDEO_MEET_MESSAGE;
                    case Type.TYPE_YIDONG_ZHUOMIAN_MESSAGE:
                        return MSG_TYPE_SEND_YIDONG_ZHUOMIAN_MESSAGE;
                    case Type.TYPE_NOTE:
                        return MSG_TYPE_SEND_NOTE_MESSAGE;
                    case Type.TYPE_SIGN:
                        return MSG_TYPE_SEND_SIGN_MESSAGE;
                    case Type.TYPE_WORK_PENDING:
                        return MSG_TYPE_SEND_WORK_PENDING;
                    case Type.REPORT_WORK_MESSAGE:
                        return MSG_TYPE_SEND_REPORT_WORK_MESSAGE;
                    case Type.TYPE_WORK_MESSAGE:
                        return MSG_TYPE_SEND_WORK_MESSAGE;
                    case Type.TYPE_COMMON_WORK_ITEM_MESSAGE:
                        return MSG_TYPE_SEND_COMMON_WORK_ITEM_MESSAGE;
                    case Type.TYPE_LIKES:
                        return MSG_TYPE_SEND_LIKE_MESSAGE;
                    case Type.TYPE_OF_PAY_MESSAGE:
                        return MSG_TYPE_SEND_PAY_MESSAGE;
                    case Type.TYPE_OF_BUG_MESSAGE:
                        return MSG_TYPE_SEND_TYPE_BUG_MESSAGE;
                    case Type.TYPE_CHECK_SIGN:
                        return MSG_TYPE_SEND_CHECK_SIGN_MESSAGE;
                    case Type.TYPE_GROUP_NOTICE:
                        return MSG_TYPE_SEND_GROUP_NOTICE;


                    case Type.TYPE_GROUP_MEET_NOTIFICATION:
                        return MSG_TYPE_SEND_TYPE_GROUP_MEET_NOTIFICATION;
                    case Type.TYPE_GROUP_MEET_SIGN:
                        return MSG_TYPE_SEND_GROUP_MEET_SIGN;
                    case Type.TYPE_VOICE_CONVERSATION_MESSAGE:
                        return MSG_TYPE_SEND_TYPE_VOICE_CONVERSATION_MESSAGE;
                    case Type.TYPE_VIDEO_CONVERSATION_MESSAGE:
                        return MSG_TYPE_SEND_TYPE_VIDEO_CONVERSATION_MESSAGE;
                    case Type.TYPE_SAME_SCREEN_CONVERSATION_MESSAGE:
                        return MSG_TYPE_SEND_SAME_SCREEN_CONVERSATION_MESSAGE;
                    case Type.TYPE_WORK_CONVERSATION_MESSAGE:
                        return MSG_TYPE_SEND_WORK_CONVERSATION_MESSAGE;
                    case Type.TYPE_SAME_LIVE_BROADCAST_MESSAGE:
                        return MSG_TYPE_SEND_SAME_LIVE_BROADCAST_MESSAGE;
                    case Type.TYPE_INSTANT_CONVERSATION_MESSAGE:
                        return MSG_TYPE_SEND_TYPE_INSTANT_CONVERSATION_MESSAGE;
                    case Type.TYPE_INTELLIGENT_PAY_MESSAGE:
                        return MSG_TYPE_SEND_TYPE_INTELLIGENT_PAY_MESSAGE;
                    case Type.TYPE_INTELLIGENT_PLATFORM_MESSAGE:
                        return MSG_TYPE_SEND_TYPE_INTELLIGENT_PLATFORM_MESSAGE;
                    case Type.TYPE_OF_FILING:
                        return MSG_TYPE_SEND_TYPE_OF_FILING_MESSAGE;
                    case Type.TYPE_OF_VIDEO_DELIVER:
                        return MSG_TYPE_SEND_VIDEO_DELIVER_MESSAGE;
                    case Type.TYPE_RED_PACKET_MESSAGE:
                        return MSG_TYPE_SEND_RED_PACKET_MESSAGE;
                    case Type.TYPE_OF_AUTH_LOGIN:
                        return MSG_TYPE_SEND_AUTH_LOGIN_MESSAGE;
                    case Type.TYPE_OF_FENCE_MESSAGE:
                        return MSG_TYPE_SEND_FENCE_MESSAGE;
                    // Group and single codes of one kind collapse onto one display type, here and
                    // again in the receive table below.
                    case Type.TYPE_OF_JFW_DETAILS:
                    case Type.TYPE_OF_JFW_DETAILS_SINGLE:
                        return MSG_TYPE_SEND_TYPE_JFW_DETAILS_MESSAGE;
                    case Type.TYPE_OF_FRIEND_CIRCLE:
                    case Type.TYPE_OF_FRIEND_CIRCLE_SINGLE:
                        return MSG_TYPE_SEND_FRIEND_CIRCLE_MESSAGE;
                    case Type.TYPE_OF_BUSINESS_MESSAGE:
                    case Type.TYPE_OF_BUSINESS_MESSAGE_SINGLE:
                        return MSG_TYPE_SEND_BUSINESS_MESSAGE_MESSAGE;
                    case Type.TYPE_OF_EMAIL_MESSAGE:
                    case Type.TYPE_OF_EMAIL_MESSAGE_SINGLE:
                        return MSG_TYPE_SEND_EMAIL_MESSAGE_MESSAGE;
                    case Type.TYPE_OF_EQUIPMENT_MESSAGE:
                    case Type.TYPE_OF_EQUIPMENT_MESSAGE_SINGLE:
                        return MSG_TYPE_SEND_EQUIPMENT_MESSAGE_MESSAGE;
                    case Type.TYPE_OF_FRIEND_REQUESTS:
                        return MSG_TYPE_SEND_FRIEND_REQUESTS_MESSAGE;
                    // Both link-share codes, 193 and 194, return the same display type, 92 when
                    // sent and 93 when received.
                    case Type.TYPE_LINK_GROUP_SHARE_MESSAGE:
                        return MSG_TYPE_SEND_LINK_SHARE_MESSAGE;
                    case Type.TYPE_LINK_SINGLE_SHARE_MESSAGE:
                        return MSG_TYPE_SEND_LINK_SHARE_MESSAGE;
                    case Type.TYPE_SEND_COMMAND_MESSAGE:
                        return MSG_TYPE_SEND_COMMAND_MESSAGE;
                    case Type.TYPE_SUBMIT_FOR_ACCEPT_MESSAGE:
                        return MSG_TYPE_SEND_SUBMIT_ACCEPT_MESSAGE;
                    case Type.TYPE_OF_PRODUCT_PUSH:
                        return MSG_TYPE_SEND_PRODUCT_PUSH_MESSAGE;
                    case Type.TYPE_OF_COMMON_MESSAGE:
                        return MSG_TYPE_SEND_COMMON_MESSAGE;
                    case Type.TYPE_OF_ALARM_MESSAGE:
                        return MSG_TYPE_SEND_ALARM_MESSAGE;
                    // A sent message with an unmatched type breaks out of the outer switch instead
                    // of falling into the receive table, so it ends at MSG_TYPE_TYPE_UNKNOWN.
                    default:
                        break;
                }
                break;
            // Any direct other than SEND uses this table, including CENTER (3) and an unset 0. For
            // example, direct 3 with type FILE (5) gives MSG_TYPE_RECEIVE_FILE (5).
            case Direct.RECEIVE:
            default:
                switch (type) {
                    case Type.TEXT://接收文本
                    case Type.AT://@信息
                        return MSG_TYPE_RECEIVE_TEXT;
                    case Type.CENTER_TEXT://居中文本

                        return MSG_TYPE_CENTER_TEXT;
                    case Type.IMAGE://图片
                        return MSG_TYPE_RECEIVE_IMAGE;

                    case Type.VIDEO://视频
                        return MSG_TYPE_RECEIVE_VIDEO;
                    case Type.FILE://文件
                        return MSG_TYPE_RECEIVE_FILE;
                    case Type.LOCATION://位置
                        return MSG_TYPE_RECEIVE_LOCATION;
                    case Type.TEXT_AND_LINK:
                        return MSG_TYPE_RECEIVE_TEXT_AND_LINK;
                    case Type.VOICE:
                        return MSG_TYPE_RECEIVE_VOICE;
                    case Type.CARD:
                        return MSG_TYPE_RECEIVE_CARD_MESSAGE;
                    case Type.INVITE:
                        //邀请加入群聊
                        return MSG_TYPE_INVITE_JOIN;
                    // Like INVITE, this returns the same code as the send table, so the direction
                    // does not change its layout.
                    case Type.NO_FRIEND:
                        //不是好友点击进入时的类型

                        return MSG_TYPE_NO_FRIEND;
                    case Type.TYPE_VOICE_MESSAGE:
                        return MSG_TYPE_RECEIVE_TYPE_VOICE_VOIP_MESSAGE;
                    case Type.TYPE_VIDEO_MESSAGE:
                        return MSG_TYPE_RECEIVE_TYPE_VIDEO_VOIP_MESSAGE;
                    case Type.TYPE_COMMON_SCREEN_MESSAGE:
                        return MSG_TYPE_RECEIVE_TYPE_COMMON_SCREEN_MESSAGE;
                    case Type.TYPE_INTELLIGENT_EMAIL_MESSAGE:
                        return MSG_TYPE_RECEIVE_TYPE_INTELLIGENT_EMAIL_MESSAGE;
                    case Type.TYPE_FLOW_APPROVE_MESSAGE:
                        return MSG_TYPE_RECEIVE_TYPE_FLOW_APPROVE_MESSAGE_MESSAGE;
                    case Type.TYPE_VIDEO_MEET_NOTICE:
                        return MSG_TYPE_RECEIVE_VIDEO_MEET_MESSAGE;
                    case Type.TYPE_YIDONG_ZHUOMIAN_MESSAGE:
                        return MSG_TYPE_RECEIVE_YIDONG_ZHUOMIAN_MESSAGE;
                    case Type.TYPE_NOTE:
                        return MSG_TYPE_RECEIVE_NOTE_MESSAGE;
                    case Type.TYPE_SIGN:
                        return MSG_TYPE_RECEIVE_SIGN_MESSAGE;
                    case Type.TYPE_WORK_PENDING:
                        return MSG_TYPE_RECEIVE_WORK_PENDING;
                    case Type.REPORT_WORK_MESSAGE:
                        return MSG_TYPE_RECEIVE_REPORT_WORK_MESSAGE;
                    case Type.TYPE_WORK_MESSAGE:
                        return MSG_TYPE_RECEIVE_WORK_MESSAGE;
                    case Type.TYPE_COMMON_WORK_ITEM_MESSAGE:
                        return MSG_TYPE_RECEIVE_COMMON_WORK_ITEM_MESSAGE;
                    case Type.TYPE_LIKES:
                        return MSG_TYPE_RECEIVE_LIKE_MESSAGE;
                    case Type.TYPE_OF_PAY_MESSAGE:
                        return MSG_TYPE_RECEIVE_PAY_MESSAGE;
                    case Type.TYPE_OF_BUG_MESSAGE:
                        return MSG_TYPE_RECEIVE_TYPE_BUG_MESSAGE;
                    case Type.TYPE_CHECK_SIGN:
                        return MSG_TYPE_RECEIVE_CHECK_SIGN_MESSAGE;
                    case Type.TYPE_GROUP_NOTICE:
                        return MSG_TYPE_RECEIVE_GROUP_NOTICE;

                    case Type.TYPE_GROUP_MEET_NOTIFICATION:
                        return MSG_TYPE_RECEIVE_TYPE_GROUP_MEET_NOTIFICATION;
                    case Type.TYPE_GROUP_MEET_SIGN:
                        return MSG_TYPE_RECEIVE_GROUP_MEET_SIGN;
                    case Type.TYPE_VOICE_CONVERSATION_MESSAGE:
                        return MSG_TYPE_RECEIVE_TYPE_VOICE_CONVERSATION_MESSAGE;
                    case Type.TYPE_VIDEO_CONVERSATION_MESSAGE:
                        return MSG_TYPE_RECEIVE_TYPE_VIDEO_CONVERSATION_MESSAGE;
                    case Type.TYPE_SAME_SCREEN_CONVERSATION_MESSAGE:
                        return MSG_TYPE_RECEIVE_SAME_SCREEN_CONVERSATION_MESSAGE;
                    case Type.TYPE_WORK_CONVERSATION_MESSAGE:
                        return MSG_TYPE_RECEIVE_WORK_CONVERSATION_MESSAGE;
                    case Type.TYPE_SAME_LIVE_BROADCAST_MESSAGE:
                        return MSG_TYPE_RECEIVE_SAME_LIVE_BROADCAST_MESSAGE;
                    case Type.TYPE_INSTANT_CONVERSATION_MESSAGE:
                        return MSG_TYPE_RECEIVE_TYPE_INSTANT_CONVERSATION_MESSAGE;
                    case Type.TYPE_INTELLIGENT_PAY_MESSAGE:
                        return MSG_TYPE_RECEIVE_TYPE_INTELLIGENT_PAY_MESSAGE;
                    case Type.TYPE_INTELLIGENT_PLATFORM_MESSAGE:
                        return MSG_TYPE_RECEIVE_TYPE_INTELLIGENT_PLATFORM_MESSAGE;
                    case Type.TYPE_OF_FILING:
                        return MSG_TYPE_RECEIVE_TYPE_OF_FILING_MESSAGE;
                    case Type.TYPE_OF_VIDEO_DELIVER:
                        return MSG_TYPE_RECEIVE_VIDEO_DELIVER_MESSAGE;
                    case Type.TYPE_RED_PACKET_MESSAGE:
                        return MSG_TYPE_RECEIVE_RED_PACKET_MESSAGE;
                    case Type.TYPE_OF_AUTH_LOGIN:
                        return MSG_TYPE_RECEIVE_AUTH_LOGIN_MESSAGE;
                    case Type.TYPE_OF_FENCE_MESSAGE:
                        return MSG_TYPE_RECEIVE_FENCE_MESSAGE;
                    case Type.TYPE_OF_JFW_DETAILS:
                    case Type.TYPE_OF_JFW_DETAILS_SINGLE:
                        return MSG_TYPE_RECEIVE_TYPE_JFW_DETAILS_MESSAGE;
                    case Type.TYPE_OF_FRIEND_CIRCLE:
                    case Type.TYPE_OF_FRIEND_CIRCLE_SINGLE:
                        return MSG_TYPE_RECEIVE_FRIEND_CIRCLE_MESSAGE;
                    case Type.TYPE_OF_BUSINESS_MESSAGE:
                    case Type.TYPE_OF_BUSINESS_MESSAGE_SINGLE:
                        return MSG_TYPE_RECEIVE_BUSINESS_MESSAGE_MESSAGE;
                    case Type.TYPE_OF_EMAIL_MESSAGE:
                    case Type.TYPE_OF_EMAIL_MESSAGE_SINGLE:
                        return MSG_TYPE_RECEIVE_EMAIL_MESSAGE_MESSAGE;
                    case Type.TYPE_OF_EQUIPMENT_MESSAGE:
                    case Type.TYPE_OF_EQUIPMENT_MESSAGE_SINGLE:
                        return MSG_TYPE_RECEIVE_EQUIPMENT_MESSAGE_MESSAGE;
                    case Type.TYPE_OF_FRIEND_REQUESTS:
                        return MSG_TYPE_RECEIVE_FRIEND_REQUESTS_MESSAGE;
                    case Type.TYPE_OF_COMMON_MESSAGE:
                        return MSG_TYPE_RECEIVE_COMMON_MESSAGE;
                    case Type.TYPE_OF_ALARM_MESSAGE:
                        return MSG_TYPE_RECEIVE_ALARM_MESSAGE;
                    case Type.TYPE_LINK_GROUP_SHARE_MESSAGE:
                        return MSG_TYPE_RECEIVE_LINK_SHARE_MESSAGE;
                    case Type.TYPE_LINK_SINGLE_SHARE_MESSAGE:
                        return MSG_TYPE_RECEIVE_LINK_SHARE_MESSAGE;
                    case Type.TYPE_OF_PRODUCT_PUSH:
                        return MSG_TYPE_RECEIVE_PRODUCT_PUSH_MESSAGE;
                    case Type.TYPE_SEND_COMMAND_MESSAGE:
                        return MSG_TYPE_RECEIVE_COMMAND_MESSAGE;
                    case Type.TYPE_SUBMIT_FOR_ACCEPT_MESSAGE:
                        return MSG_TYPE_RECEIVE_SUBMIT_ACCEPT_MESSAGE;
                    default:
                        break;
                }
                break;
        }
        // Reached through the break of either table when the type has no case. For example, type
        // 999 in any direction returns 1001.
        return MSG_TYPE_TYPE_UNKNOWN;
    }

    public void setMsgType(int msgType) {
        // Only the stored msgType field changes. getMsgType keeps deriving its answer from direct
        // and type, so calling this does not alter what getMsgType returns.
        this.msgType = msgType;
    }

    public String getAvatarId() {
        return avatarId;
    }

    public void setAvatarId(String avatarId) {
        this.avatarId = avatarId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getSendId() {
        return sendId;
    }

    public void setSendId(String sendId) {
        this.sendId = sendId;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    public String getContent() {
        // Each read passes the stored text through StringUtils.unescape, while setContent and
        // toString use the text unchanged. A value read back here can therefore differ from the
        // one that was set.
        return com.zenvatra.corelib.utils.StringUtils.unescape(content);
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public long getId() {
        // Returns the base object id that LitePal's DataSupport keeps for this record.
        return super.getBaseObjId();
    }

    public String getOrgManageType() {
        return orgManageType;
    }

    public void setOrgManageType(String orgManageType) {
        this.orgManageType = orgManageType;
    }

    /**
     * createCommonMessage builds every outgoing bean through this no-argument constructor and then
     * fills fields with setters. Anything it does not set keeps its Java default.
     */
    public ChatMessageBean() {
    }

    public ChatMessageBean(boolean isGroup, int msgType, String avatarId, String nickName, String sendId, String receiverId, String content, long sendTime) {
        // Fills only these eight fields. direct and type stay 0, so until they are set, getMsgType
        // takes the receive table with type CENTER_TEXT and returns MSG_TYPE_CENTER_TEXT (7). The
        // msgType passed in does not change that result.
        this.isGroup = isGroup;
        this.msgType = msgType;
        this.avatarId = avatarId;
        this.nickName = nickName;
        this.sendId = sendId;
        this.receiverId = receiverId;
        this.content = content;
        this.sendTime = sendTime;
    }

    private String roomNum;

    public String getRoomNum() {
        return roomNum;
    }

    public void setRoomNum(String roomNum) {
        this.roomNum = roomNum;
    }

    @Override
    public String toString() {
        // Prints content as stored, before unescape. It lists fields only up to voiceLength, so
        // fields such as contentId, roomNum and circleCode do not appear.
        return "ChatMessageBean{" +
                "mainId='" + mainId + '\'' +
                ", msgId='" + msgId + '\'' +
                ", isGroup=" + isGroup +
                ", msgType=" + msgType +
                ", avatarId='" + avatarId + '\'' +
                ", nickName='" + nickName + '\'' +
                ", sendId='" + sendId + '\'' +
                ", receiverId='" + receiverId + '\'' +
                ", content='" + content + '\'' +
                ", sendTime=" + sendTime +
                ", groupId='" + groupId + '\'' +
                ", groupPhoto='" + groupPhoto + '\'' +
                ", targetId='" + targetId + '\'' +
                ", targetName='" + targetName + '\'' +
                ", owner='" + owner + '\'' +
                ", localFilePath='" + localFilePath + '\'' +
                ", sendState=" + sendState +
                ", type=" + type +
                ", direct=" + direct +
                ", isRead=" + isRead +
                ", sessionType='" + sessionType + '\'' +
                ", voiceLength=" + voiceLength +
                '}';
    }

    public String getMsgFilterType() {
        return msgFilterType;
    }

    public void setMsgFilterType(String msgFilterType) {
        this.msgFilterType = msgFilterType;
    }

    public String getLevelFour() {
        return levelFour;
    }

    public void setLevelFour(String levelFour) {
        this.levelFour = levelFour;
    }

    public String getTempCircleType() {
        return tempCircleType;
    }

    public void setTempCircleType(String tempCircleType) {
        this.tempCircleType = tempCircleType;
    }

    private String tempCircleType;

    private String threeLevel;
    private String fourLevel;

    public String getThreeLevel() {
        return threeLevel;
    }

    public void setThreeLevel(String threeLevel) {
        this.threeLevel = threeLevel;
    }

    public String getFourLevel() {
        return fourLevel;
    }

    public void setFourLevel(String fourLevel) {
        this.fourLevel = fourLevel;
    }

    private String circleCode;

    public String getCircleCode() {
        return circleCode;
    }

    public void setCircleCode(String circleCode) {
        this.circleCode = circleCode;
    }





    //==============================================工具方法类==============================================

    public static ChatMessageBean createTextSendMessage(String targetId, boolean isGroup, String msg) {
        // createCommonMessage fills addressing, sender and state. This method adds only the text
        // and Type.TEXT, which getMsgType shows as MSG_TYPE_SEND_TEXT (2).
        ChatMessageBean bean = createCommonMessage(targetId, isGroup);
        bean.setContent(msg);
        bean.setType(Type.TEXT);
        return bean;
    }

    /**
     * 创建语音通话发送消息
     *
     * @param targetId
     * @param isGroup
     * @param msg
     * @return
     */
    public static ChatMessageBean createVoiceCallMessage(String targetId, boolean isGroup, String msg) {
        // Same steps as the text builder but with type 31. msg is stored as given, with no JSON
        // conversion.
        ChatMessageBean bean = createCommonMessage(targetId, isGroup);
        bean.setContent(msg);
        bean.setType(Type.TYPE_VOICE_MESSAGE);
        return bean;
    }

    public static ChatMessageBean createVoiceCancelMessage(String targetId, boolean isGroup, VoiceVideoMessageBean msg) {
        ChatMessageBean bean = createCommonMessage(targetId, isGroup);
        // Unlike createVoiceCallMessage, the content here is the Gson JSON of the
        // VoiceVideoMessageBean. The type code is the same 31, so only the content differs between
        // a call message and a cancel message.
        bean.setContent(GsonUtils.parseClassToJson(msg));
        bean.setType(Type.TYPE_VOICE_MESSAGE);
        return bean;
    }

    /**
     * 创建视频通话发送消息
     *
     * @param targetId
     * @param isGroup
     * @param msg
     * @return
     */
    public static ChatMessageBean createVideoCallMessage(String targetId, boolean isGroup, String msg) {
        // Video counterpart of createVoiceCallMessage with type 41, shown as
        // MSG_TYPE_SEND_TYPE_VIDEO_VOIP_MESSAGE (54) when sent.
        ChatMessageBean bean = createCommonMessage(targetId, isGroup);
        bean.setContent(msg);
        bean.setType(Type.TYPE_VIDEO_MESSAGE);
        return bean;
    }

    public static ChatMessageBean createVideoCancelMessage(String targetId, boolean isGroup, VoiceVideoMessageBean msg) {
        ChatMessageBean bean = createCommonMessage(targetId, isGroup);
        // As in createVoiceCancelMessage, the content is the bean's JSON and the type matches the
        // call message, here 41.
        bean.setContent(GsonUtils.parseClassToJson(msg));
        bean.setType(Type.TYPE_VIDEO_MESSAGE);
        return bean;
    }

    public static ChatMessageBean createCommonMessage(String targetId, boolean isGroup) {
        // Every other builder in this class starts here. This method sets addressing, sender,
        // direction and state but neither type nor content, so type stays 0 (CENTER_TEXT) until
        // the caller sets it.
        ChatMessageBean bean = new ChatMessageBean();
        // Each call takes a fresh id from StringUtils.uuid, so two messages built from identical
        // arguments still get different msgIds.
        bean.setMsgId(StringUtils.uuid());
        bean.setGroup(isGroup);
        bean.setTargetId(targetId);
        // Exactly one of groupId or receiverId is set, in both cases to targetId, and the other
        // stays null. Group chats get session type "5" and single chats get "3".
        if (isGroup) {
            bean.setSessionType("5");
            bean.setGroupId(targetId);
        } else {
            bean.setSessionType("3");
            bean.setReceiverId(targetId);
        }
        // Uses the shared CmeIM.chatTargetName only when it is non-empty; otherwise targetName
        // stays null. The bean takes whatever name is held at build time, even if the target
        // passed in belongs to another chat.
        if (!TextUtils.isEmpty(CmeIM.chatTargetName)) {
            bean.setTargetName(CmeIM.chatTargetName);
        }
        // Wall-clock milliseconds taken when the bean is built.
        bean.setSendTime(System.currentTimeMillis());
        // sendId comes from CmeIM's current user, while owner below comes from
        // CoreLib.getCurrentUserId(). The two values are read from separate sources.
        bean.setSendId(CmeIM.getInstance().getCurrentUserId());

        // When no current user info is available, nickname and avatarId stay null and the build
        // still succeeds.
        UserInfo cacheInfo = CmeIM.getInstance().getCurrentUserInfo();
        if (cacheInfo != null) {
            bean.setNickName(cacheInfo.getName());//昵称
            bean.setAvatarId(cacheInfo.getPortraitUri());//头像id
        }
        // Every bean built here is outgoing, which selects the send table in getMsgType.
        bean.setDirect(Direct.SEND);
        bean.setOwner(CoreLib.getCurrentUserId());

        // Starts in progress. This class does not move it to SUCCESS or FAIL.
        bean.setSendState(Status.INPROGRESS);
        return bean;
    }

    /**
     * 创建 AT 发送消息
     *
     * @param targetId
     * @param isGroup
     * @param msg
     * @return
     */
    public static ChatMessageBean createAtSendMessage(String targetId, boolean isGroup, String msg) {
        // Type AT (6) shows like plain text when sent. msg is stored as given, and no mentions are
        // parsed here.
        ChatMessageBean bean = createCommonMessage(targetId, isGroup);
        bean.setContent(msg);
        bean.setType(Type.AT);
        return bean;
    }

    //==============================================创建原始消息方法==============================================

    /**
     * 创建图片发送消息
     *
     * @param targetId
     * @param isGroup
     * @param localPath
     * @return
     */
    /**
     * A card message; the caller sets the card JSON as content.
     */
    public static ChatMessageBean createCardSendMessage(String targetId, boolean isGroup) {
        ChatMessageBean bean = createCommonMessage(targetId, isGroup);
        // Type CARD (8) shows as MSG_TYPE_SEND_CARD_MESSAGE (94) when sent.
        bean.setType(Type.CARD);
        return bean;
    }

    public static ChatMessageBean createImageSendMessage(String targetId, boolean isGroup, String localPath) {
        // Only the local path is stored here, and content stays unset. Type IMAGE (2) shows as
        // MSG_TYPE_SEND_IMAGE (4).
        ChatMessageBean bean = createCommonMessage(targetId, isGroup);
        bean.setLocalFilePath(localPath);
        bean.setType(Type.IMAGE);
        return bean;
    }

    /**
     * The content is a JSON text built by concatenation. content becomes leaveWord and path
     * becomes link, both escaped as JSON string text, while imgUrl and desc are empty. The path is also kept in localFilePath. The
     * type is always the single-chat link share, even when isGroup is true. getMsgType maps both
     * link-share types to the same display type, so the shown layout is the same either way.
     */
    public static ChatMessageBean createLinkSendMessage(String targetId, boolean isGroup, String path,String content) {
        ChatMessageBean bean = createCommonMessage(targetId, isGroup);
        bean.setContent("{\"imgUrl\":\"\",\"thirdPartyName\":\"浏览器分享\",\"leaveWord\":\""+escapeJsonText(content)+"\",\"link\":\""+escapeJsonText(path)+"\",\"title\":\"浏览器\",\"desc\":\"\"}");
        bean.setLocalFilePath(path);
        bean.setType(Type.TYPE_LINK_SINGLE_SHARE_MESSAGE);
        return bean;
    }

    private static String escapeJsonText(String value) {
        StringBuilder sb = new StringBuilder();
        // value has static type String, so String.valueOf resolves to the Object overload. A null
        // value becomes the four letters null instead of throwing.
        for (char c : String.valueOf(value).toCharArray()) {
            // For example, the input a"b becomes a\"b, and one backslash becomes two.
            if (c == '"' || c == '\\') {
                sb.append('\\').append(c);
            } else if (c < 0x20) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * 创建语音发送消息
     *
     * @param targetId
     * @param isGroup
     * @param localPath
     * @return
     */
    public static ChatMessageBean createVoiceSendMessage(String targetId, boolean isGroup, String localPath) {
        // Type VOICE (3) shows as MSG_TYPE_SEND_VOICE (9). voiceLength is not set here and stays 0
        // unless the caller sets it.
        ChatMessageBean bean = createCommonMessage(targetId, isGroup);
        bean.setLocalFilePath(localPath);
        bean.setType(Type.VOICE);
        return bean;
    }

    /**
     * 视频发送消息
     *
     * @param targetId
     * @param isGroup
     * @param localPath
     * @return
     */
    public static ChatMessageBean createVideoSendMessage(String targetId, boolean isGroup, String localPath) {
        // Type VIDEO (4) is used here, a code distinct from the video call code 41 that
        // createVideoCallMessage uses. It shows as MSG_TYPE_SEND_VIDEO (11).
        ChatMessageBean bean = createCommonMessage(targetId, isGroup);
        bean.setLocalFilePath(localPath);
        bean.setType(Type.VIDEO);
        return bean;
    }

    /**
     * 文件发送消息
     *
     * @param targetId
     * @param isGroup
     * @param localPath
     * @return
     */
    public static ChatMessageBean createFileSendMessage(String targetId, boolean isGroup, String localPath) {
        // Same steps as the image builder but with Type.FILE (5), shown as MSG_TYPE_SEND_FILE (6).
        ChatMessageBean bean = createCommonMessage(targetId, isGroup);
        bean.setLocalFilePath(localPath);
        bean.setType(Type.FILE);
        return bean;
    }

    /**
     * 分享文件发送消息
     *
     * @param targetId
     * @param isGroup
     * @param localPath
     * @return
     */
    public static ChatMessageBean createShareFileSendMessage(String targetId, boolean isGroup, String localPath) {
        // Uses Type.SHARE_FILE (1005), a code separate from Type.FILE (5), and keeps the path in
        // localFilePath.
        ChatMessageBean bean = createCommonMessage(targetId, isGroup);
        bean.setLocalFilePath(localPath);
        bean.setType(Type.SHARE_FILE);
        return bean;
    }

    /**
     * 创建位置发送消息
     *
     * @param targetId
     * @param isGroup
     * @return
     */
    public static ChatMessageBean createLocationSendMessage(String targetId, boolean isGroup, String localPath) {
        // The location arrives in localPath and is kept in localFilePath with type LOCATION (7),
        // shown as MSG_TYPE_SEND_LOCATION (13).
        ChatMessageBean bean = createCommonMessage(targetId, isGroup);
        bean.setLocalFilePath(localPath);
        bean.setType(Type.LOCATION);
        return bean;
    }

    /**
     * 工作汇报消息类型
     *
     * @param targetId
     * @param isGroup
     * @param reportWorkBean
     * @return
     */
    public static ChatMessageBean createReportWorkMessage(String targetId, boolean isGroup, ReportWorkMessageBean reportWorkBean) {
        ChatMessageBean bean = createCommonMessage(targetId, isGroup);
        // Content is the report bean turned into JSON by GsonUtils.parseClassToJson. Type
        // REPORT_WORK_MESSAGE (15) shows as MSG_TYPE_SEND_REPORT_WORK_MESSAGE (24).
        bean.setContent(GsonUtils.parseClassToJson(reportWorkBean));
        bean.setType(Type.REPORT_WORK_MESSAGE);
        return bean;
    }

    /**
     * 标记消息
     *
     * @param targetId
     * @param localPath
     * @return
     */
    public static ChatMessageBean createSignSendMessage(String targetId, String localPath) {
        // isGroup is fixed to true, so targetId becomes groupId and the session type is "5". The
        // same holds for createWorkSendMessage, createYiDongZhuoMianSendMessage and
        // createFlowApproveSendMessage below.
        ChatMessageBean bean = createCommonMessage(targetId, true);
        bean.setLocalFilePath(localPath);
        bean.setType(Type.TYPE_SIGN);
        return bean;
    }

    /**
     * 企业工作 消息
     *
     * @param targetId
     * @param content
     * @return
     */
    public static ChatMessageBean createWorkSendMessage(String targetId, String content) {
        // Content is stored as given, with Type.TYPE_WORK_MESSAGE (21), shown as
        // MSG_TYPE_SEND_WORK_MESSAGE (30).
        ChatMessageBean bean = createCommonMessage(targetId, true);
        bean.setContent(content);
        bean.setType(Type.TYPE_WORK_MESSAGE);
        return bean;
    }

    /**
     * 翼动桌面消息
     *
     * @param targetId
     * @param content
     * @return
     */
    public static ChatMessageBean createYiDongZhuoMianSendMessage(String targetId, String content) {
        // Type 25 is shown as MSG_TYPE_SEND_YIDONG_ZHUOMIAN_MESSAGE (40), and the content is kept
        // unchanged.
        ChatMessageBean bean = createCommonMessage(targetId, true);
        bean.setContent(content);
        bean.setType(Type.TYPE_YIDONG_ZHUOMIAN_MESSAGE);
        return bean;
    }

    /**
     * 流程审批 消息处理
     *
     * @param targetId
     * @param content
     * @return
     */
    public static ChatMessageBean createFlowApproveSendMessage(String targetId, String content) {
        // Type 26 is shown as MSG_TYPE_SEND_TYPE_FLOW_APPROVE_MESSAGE_MESSAGE (42), and the
        // content is kept unchanged.
        ChatMessageBean bean = createCommonMessage(targetId, true);
        bean.setContent(content);
        bean.setType(Type.TYPE_FLOW_APPROVE_MESSAGE);
        return bean;
    }

}
