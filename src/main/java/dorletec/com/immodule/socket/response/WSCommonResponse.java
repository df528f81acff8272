package dorletec.com.immodule.socket.response;

/**
 * Common shape of every frame the server pushes; used to check that a frame parses at all.
 */
public class WSCommonResponse {
    private String version;
    private String cmdType;
    private String token;
    private Object dataBody;

    public String getCmdType() {
        return cmdType;
    }

    public Object getDataBody() {
        return dataBody;
    }
}
