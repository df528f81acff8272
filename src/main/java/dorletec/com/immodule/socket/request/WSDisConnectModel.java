/*
 * Logout body built from four values at construction; unlike the connect body, the token is not a
 * constructor argument and is added afterwards.
 */
package dorletec.com.immodule.socket.request;

/**
 * Body of the logout request (cmd 19).
 */
public class WSDisConnectModel {
    private String cType;
    private String cid;
    private String tipsToken;
    private String type;
    /**
     * Stays null unless setToken is called.
     */
    private String token;

    public WSDisConnectModel(String cType, String cid, String tipsToken, String type) {
        this.cType = cType;
        this.cid = cid;
        this.tipsToken = tipsToken;
        this.type = type;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
