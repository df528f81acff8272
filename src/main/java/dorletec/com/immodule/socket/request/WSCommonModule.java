package dorletec.com.immodule.socket.request;

/**
 * Envelope of every request sent over the IM socket: cmdType, the body, and appType where set.
 */
public class WSCommonModule<T> {
    private String version = "1";
    private String cmdType;
    private String appType;
    private T dataBody;

    public void setCmdType(String cmdType) {
        this.cmdType = cmdType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public void setDataBody(T dataBody) {
        this.dataBody = dataBody;
    }
}
