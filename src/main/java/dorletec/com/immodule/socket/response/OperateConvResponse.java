/*
 * Read target for a conversation-operation result: optType names the operation as a string code,
 * status tells whether it succeeded, and receiveId is the id returned with it.
 */
package dorletec.com.immodule.socket.response;

import java.io.Serializable;

/**
 * Result of a conversation operation (cmd 18): pin "1", unpin "2", delete "4".
 */
public class OperateConvResponse implements Serializable {
    private String cmdType;
    private DataBodyBean dataBody;

    public DataBodyBean getDataBody() {
        return dataBody;
    }

    public static class DataBodyBean implements Serializable {
        /**
         * Held as text, so callers compare it against "1", "2" or "4" as strings.
         */
        private String optType;
        private boolean status;
        private String receiveId;

        public String getOptType() {
            return optType;
        }

        public boolean isStatus() {
            return status;
        }

        public String getReceiveId() {
            return receiveId;
        }
    }
}
