/*
 * Read target for the password-change push, reached as
 * getDataBody().getJsonData().isAndroidDevice(); no code here assigns the fields, so a level
 * missing from the source stays null and the chain must be checked step by step.
 */
package dorletec.com.immodule.socket.response;

/**
 * Password changed (cmd 90); jsonData tells which device made the change.
 */
public class ChangePwdMessage {
    private String cmdType;
    private DataBodyBean dataBody;

    public DataBodyBean getDataBody() {
        return dataBody;
    }

    public static class DataBodyBean {
        private JsonDataBean jsonData;

        public JsonDataBean getJsonData() {
            return jsonData;
        }
    }

    public static class JsonDataBean {
        /**
         * A primitive, so an absent flag reads as false.
         */
        private boolean androidDevice;

        public boolean isAndroidDevice() {
            return androidDevice;
        }
    }
}
