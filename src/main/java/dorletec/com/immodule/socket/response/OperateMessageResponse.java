/*
 * Read target for a delete or recall result; getDataBody() yields the affected msgGroupId, the
 * optType string and the groupId.
 */
package dorletec.com.immodule.socket.response;

/**
 * Result of deleting (optType 1) or recalling (optType 2) a message (cmd 22, 24).
 */
public class OperateMessageResponse {
    private String cmdType;
    private DataBody dataBody;

    public DataBody getDataBody() {
        return dataBody;
    }

    public static class DataBody {
        /**
         * Has the same name as the field in GroupMessageResponse.DataBody, which carries both id
         * and msgGroupId.
         */
        private String msgGroupId;
        private String optType;
        private String groupId;

        public String getMsgGroupId() {
            return msgGroupId;
        }

        public String getOptType() {
            return optType;
        }

        public String getGroupId() {
            return groupId;
        }
    }
}
