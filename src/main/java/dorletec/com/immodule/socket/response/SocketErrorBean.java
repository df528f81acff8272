/*
 * Holds an error response envelope and turns its error code into text for display. The envelope
 * carries version, command type, a string token and a body of code and message. Only the body's
 * getMessage has logic: it chooses between the stored message and a fixed Chinese text according
 * to the code. The class and its body implement Serializable, so an instance can go wherever
 * serialized objects are required.
 */
package dorletec.com.immodule.socket.response;

import android.text.TextUtils;

import java.io.Serializable;

public class SocketErrorBean implements Serializable {
    private int version;
    private int cmdType;
    private String token;
    private DataBodyBean dataBody;

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getCmdType() {
        return cmdType;
    }

    public void setCmdType(int cmdType) {
        this.cmdType = cmdType;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public DataBodyBean getDataBody() {
        return dataBody;
    }

    public void setDataBody(DataBodyBean dataBody) {
        this.dataBody = dataBody;
    }

    /**
     * Error codes matched by getMessage; they are compared as text, so a code must arrive as
     * exactly this string.
     */
    public interface ErrorCode {
        String code_10001 = "10001";
        String code_10002 = "10002";
        String code_10003 = "10003";
        String code_10004 = "10004";
        String code_10005 = "10005";
        String code_10006 = "10006";
        String code_10007 = "10007";
    }


    public static class DataBodyBean implements Serializable {
        private String code;
        private String message;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        /**
         * An empty or null code returns the raw message. Codes 10002, 10005 and 10006 replace it
         * with fixed text. 10001 shares the default branch, so it and any unknown code, like
         * 10003, 10004 and 10007, return the message as stored. Example: code "10005" with message
         * "x" yields the fixed text, while code "99999" yields "x".
         */
        public String getMessage() {
            if(TextUtils.isEmpty(code)){
                return message;
            }else {
                switch (code) {
                    case ErrorCode.code_10001:
                    default:
                        return message;
                    case ErrorCode.code_10002:
                        return "系统错误";
                    case ErrorCode.code_10003:
                        return message;
                    case ErrorCode.code_10004:
                        return message;
                    case ErrorCode.code_10005:
                        return "您不是对方的好友";
                    case ErrorCode.code_10006:
                        return "参数错误";
                    case ErrorCode.code_10007:
                        return message;
                }
            }
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }


}
