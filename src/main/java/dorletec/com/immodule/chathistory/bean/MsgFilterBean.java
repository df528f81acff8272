/*
 * Carries the fields of one message record from a chat history search, with a getter and setter
 * for each. Most fields are strings. The voice read flag is kept as an int but read and written as
 * a boolean, and toString prints every field.
 */
package dorletec.com.immodule.chathistory.bean;

public class MsgFilterBean{

    private String msgType;
    private String msgApp;
    /**
     * Typed as Object, so whatever value is put here is kept as is and printed through its own
     * toString.
     */
    private Object disturbed;
    private String groupId;
    private String msgState;
    private String createHead;
    private String msgGroupId;
    private String content;
    private String receiveId;
    /**
     * Held as a String, not a boolean, so callers compare it as text.
     */
    private String deleted;
    /**
     * A primitive long, so an unset value reads as 0 rather than null, unlike the string fields,
     * which start as null.
     */
    private long createTime;
    private String createId;
    private String id;
    private String contentType;
    private String createName;


    private String groupName;



    private String localFilePath; //本地文件路径
    private int isVoiceRead; //是否语音已读
    /**
     * True only when the stored int is exactly 1; 0 and any other value in the field, such as 2 or
     * -1, read as false.
     */
    public boolean getIsVoiceRead() {
        return isVoiceRead==1;
    }

    /**
     * Maps true to 1 and false to 0, so a value written through this setter always reads back
     * unchanged through getIsVoiceRead.
     */
    public void setIsVoiceRead(boolean isRead) {
        this.isVoiceRead = isRead?1:0;
    }


    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getMsgApp() {
        return msgApp;
    }

    public void setMsgApp(String msgApp) {
        this.msgApp = msgApp;
    }

    public Object getDisturbed() {
        return disturbed;
    }

    public void setDisturbed(Object disturbed) {
        this.disturbed = disturbed;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getMsgState() {
        return msgState;
    }

    public void setMsgState(String msgState) {
        this.msgState = msgState;
    }

    public String getCreateHead() {
        return createHead;
    }

    public void setCreateHead(String createHead) {
        this.createHead = createHead;
    }

    public String getMsgGroupId() {
        return msgGroupId;
    }

    public void setMsgGroupId(String msgGroupId) {
        this.msgGroupId = msgGroupId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getReceiveId() {
        return receiveId;
    }

    public void setReceiveId(String receiveId) {
        this.receiveId = receiveId;
    }

    public String getDeleted() {
        return deleted;
    }

    public void setDeleted(String deleted) {
        this.deleted = deleted;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getCreateId() {
        return createId;
    }

    public void setCreateId(String createId) {
        this.createId = createId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getCreateName() {
        return createName;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    public String getLocalFilePath() {
        return localFilePath;
    }

    public void setLocalFilePath(String localFilePath) {
        this.localFilePath = localFilePath;
    }


    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setIsRead(boolean isRead){
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, and a null one prints as 'null'. disturbed,
        // createTime and isVoiceRead print unquoted, with isVoiceRead shown as its raw int rather
        // than as a boolean.
        return "MsgFilterBean{" +
                "msgType='" + msgType + '\'' +
                ", msgApp='" + msgApp + '\'' +
                ", disturbed=" + disturbed +
                ", groupId='" + groupId + '\'' +
                ", msgState='" + msgState + '\'' +
                ", createHead='" + createHead + '\'' +
                ", msgGroupId='" + msgGroupId + '\'' +
                ", content='" + content + '\'' +
                ", receiveId='" + receiveId + '\'' +
                ", deleted='" + deleted + '\'' +
                ", createTime=" + createTime +
                ", createId='" + createId + '\'' +
                ", id='" + id + '\'' +
                ", contentType='" + contentType + '\'' +
                ", createName='" + createName + '\'' +
                ", groupName='" + groupName + '\'' +

                ", localFilePath='" + localFilePath + '\'' +
                ", isVoiceRead=" + isVoiceRead +
                '}';
    }
}
