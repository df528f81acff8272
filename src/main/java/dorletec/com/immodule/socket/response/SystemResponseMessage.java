/*
 * Holds a system push message: an envelope of version, command type, token and packet length, all
 * strings, around a DataBody made of a message type and one flat JsonData record. JsonData gathers
 * the fields of every message kind in one class, so for a given message only some fields are
 * filled and the rest stay null or zero. The MSG_TYPE constants list string codes, and this class
 * never compares against them itself. Every level implements Serializable, so the whole message
 * can be serialized.
 */
package dorletec.com.immodule.socket.response;

import dorletec.com.immodule.bean.MeetMemberBean;

import java.io.Serializable;
import java.util.List;

public class SystemResponseMessage implements Serializable {
    private String version;
    private String cmdType;
    private String token;
    private DataBody dataBody;
    /**
     * Codes are Strings, so comparing one with DataBody.msgType needs equals; == tests identity
     * and can fail for text built at run time.
     */
    public static final String MSG_TYPE_REQUEST_ADD_FRIEND = "1";
    public static final String MSG_TYPE_AGREE_OR_REJECT = "2";
    public static final String MSG_TYPE_NEW_CIRCLE_MESSAGE = "10";
    public static final String MSG_TYPE_NEW_ZAN_MESSAGE = "11";
    public static final String MSG_TYPE_NEW_COMMENT_MESSAGE = "12";
    public static final String MSG_TYPE_LOCK_SCREEN = "61";//锁屏

    public static final String MSG_TYPE_MEET_UPDATE_CONV = "81";//会议更新
    public static final String MSG_TYPE_MEET_CLOSE_MEET = "82";//结束会议
    public static final String MSG_TYPE_MEET_JOIN_NEW_MEMBER = "83";//有人加入会议
    public static final String MSG_TYPE_MEET_MEMBER_CAMERA_CHANGE = "84";//会议成员摄像头状态改变
    public static final String MSG_TYPE_MEET_MEMBER_VOICE_CHANGE = "85";//会议成员MIC状态改变
    public static final String MSG_TYPE_MEET_REMOVE_MEMEBER = "86";//会议踢人
    public static final String MSG_TYPE_MEET_INVITE_JOIN = "87";//会议邀请加入
    public static final String MSG_TYPE_CLOSE_VIDEO_OR_VOICE = "88";//关闭视频或语音
    public static final String MSG_TYPE_AT_RECEIVE_NEW = "89";//有人@我


    public String getPacketLen() {
        return packetLen;
    }

    public void setPacketLen(String packetLen) {
        this.packetLen = packetLen;
    }

    /**
     * The field is declared after its accessors, which Java allows. Like the other envelope fields
     * it is a String, and this class does not tie it to the body's size.
     */
    private String packetLen;


    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getCmdType() {
        return cmdType;
    }

    public void setCmdType(String cmdType) {
        this.cmdType = cmdType;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public DataBody getDataBody() {
        return dataBody;
    }

    public void setDataBody(DataBody dataBody) {
        this.dataBody = dataBody;
    }

    /**
     * Fields are public with no accessors, and either may be null, which toString then prints as
     * null. jsonData is printed through its own toString.
     */
    public static class DataBody implements Serializable {
        public String msgType;
        public JsonData jsonData;

        @Override
        public String toString() {
            return "DataBody{" +
                    "msgType='" + msgType + '\'' +
                    ", jsonData=" + jsonData +
                    '}';
        }

        /**
         * One record serves every kind: sender, request and receiver ids, user and meeting
         * details, mic and camera states, invited members, group ids and nine counters. statue and
         * status are separate fields, so the two are not interchangeable.
         */
        public static class JsonData implements Serializable {
            public int count;
            public String host;
            public String circleId;
            public String sendId;//发送方用户ID
            public String requestId;//请求ID
            public String receiveId;//接收方ID
            public String statue;
            public String description;
            public String userId;
            public String userHead;
            public String messageId;
            public String status;
            public String photo;
            public String trueName;
            public String mac;
            public String acc;
            public String uuid;
            public String uniqueId;

            public String meetingName;
            public String meetingMode;
            public String meetingId;
            public int mode;
            public String userName;
            public String id;
            public int micState;
            public int vdoState;
            public List<MeetMemberBean> inviteUserInfos;
            public String groupId;
            public String message;
            public String messageGroupId;
            public List<String> memberIds;

            /**
             * Nine separate int counters; each stays 0 when never set, and none of them appears in
             * toString.
             */
            public int zxCount;
            public int lsCount;
            public int hyCount;
            public int sqCount;
            public int jzCount;
            public int zsCount;
            public int sbsqCount;
            public int gwCount;
            public int jmCount;

            /**
             * Prints count through memberIds only. host, circleId, id and the nine counters are
             * left out, and no separator follows count, so its value runs straight into sendId.
             */
            @Override
            public String toString() {
                return "JsonData{" +
                        "count='" + count + '\'' +
                        "sendId='" + sendId + '\'' +
                        ", requestId='" + requestId + '\'' +
                        ", receiveId='" + receiveId + '\'' +
                        ", statue='" + statue + '\'' +
                        ", description='" + description + '\'' +
                        ", userId='" + userId + '\'' +
                        ", userHead='" + userHead + '\'' +
                        ", messageId='" + messageId + '\'' +
                        ", status='" + status + '\'' +
                        ", photo='" + photo + '\'' +
                        ", trueName='" + trueName + '\'' +
                        ", mac='" + mac + '\'' +
                        ", acc='" + acc + '\'' +
                        ", uuid='" + uuid + '\'' +
                        ", uniqueId='" + uniqueId + '\'' +
                        ", meetingName='" + meetingName + '\'' +
                        ", meetingMode=" + meetingMode +
                        ", meetingId='" + meetingId + '\'' +
                        ", mode=" + mode +
                        ", userName='" + userName + '\'' +
                        ", micState=" + micState +
                        ", vdoState=" + vdoState +
                        ", inviteUserInfos=" + inviteUserInfos +
                        ", groupId='" + groupId + '\'' +
                        ", message='" + message + '\'' +
                        ", messageGroupId='" + messageGroupId + '\'' +
                        ", memberIds=" + memberIds +
                        '}';
            }
        }
    }
}
