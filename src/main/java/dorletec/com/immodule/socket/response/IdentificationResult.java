/*
 * Read target shared by three server answers; callers tell them apart with getCmdType() and read
 * success through getDataBody().isStatus().
 */
package dorletec.com.immodule.socket.response;

/**
 * Answer to authentication (cmd 2), heartbeat (cmd 8) and logout (cmd 20).
 */
public class IdentificationResult {
    private String cmdType;
    private DataBody dataBody;

    public String getCmdType() {
        return cmdType;
    }

    public DataBody getDataBody() {
        return dataBody;
    }

    public static class DataBody {
        private boolean status;
        /**
         * message has no getter, so a failure reason is not exposed.
         */
        private String message;

        public boolean isStatus() {
            return status;
        }
    }
}
