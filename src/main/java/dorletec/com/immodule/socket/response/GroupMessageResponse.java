/*
 * Read target for a pushed chat message, shared by one-to-one and group pushes and reused as the
 * element type of the history list in HistoryMessageBean. Callers read getCmdType() to tell the
 * two kinds apart and then take the message fields from getDataBody(). Both the outer class and
 * DataBody are Serializable, so a message and its body can be written out with Java serialization
 * as one object graph.
 */
package dorletec.com.immodule.socket.response;

import java.io.Serializable;

/**
 * A pushed one-to-one (cmd 4) or group (cmd 6) message.
 */
public class GroupMessageResponse implements Serializable {
    private String cmdType;
    private DataBody dataBody;

    public String getCmdType() {
        return cmdType;
    }

    public DataBody getDataBody() {
        return dataBody;
    }

    /**
     * Flat record holding both the group fields and receiveId; nothing here checks which are set,
     * so a reader must handle null for whichever fields a push leaves out.
     */
    public static class DataBody implements Serializable {
        /**
         * id and msgGroupId are separate identifiers; OperateMessageResponse reports deletions and
         * recalls by msgGroupId.
         */
        private String id;
        private String msgGroupId;
        private String contentType;
        private String content;
        private String contentId;
        private String createId;
        private String createName;
        private String createHead;
        /**
         * Kept as text; any ordering or date handling is left to the caller.
         */
        private String createTime;
        private String groupId;
        private String groupName;
        private String groupHead;
        private String receiveId;
        private String orgManageType;
        private String sessionType;

        public String getId() {
            return id;
        }

        public String getMsgGroupId() {
            return msgGroupId;
        }

        public String getContentType() {
            return contentType;
        }

        public String getContent() {
            return content;
        }

        public String getContentId() {
            return contentId;
        }

        public String getCreateId() {
            return createId;
        }

        public String getCreateName() {
            return createName;
        }

        public String getCreateHead() {
            return createHead;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getGroupId() {
            return groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public String getGroupHead() {
            return groupHead;
        }

        public String getReceiveId() {
            return receiveId;
        }

        public String getOrgManageType() {
            return orgManageType;
        }

        public String getSessionType() {
            return sessionType;
        }
    }
}
