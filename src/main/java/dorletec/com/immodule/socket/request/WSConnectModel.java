/*
 * Authentication body whose five values are all fixed at construction; it has no setters or
 * getters.
 */
package dorletec.com.immodule.socket.request;

/**
 * Body of the authentication request (cmd 1).
 */
public class WSConnectModel {
    private String cType;
    private String token;
    private String cid;
    private String tipsToken;
    private String type;

    /**
     * Arguments are taken in field order, so cType comes before token.
     */
    public WSConnectModel(String cType, String token, String cid, String tipsToken, String type) {
        this.cType = cType;
        this.token = token;
        this.cid = cid;
        this.tipsToken = tipsToken;
        this.type = type;
    }
}
