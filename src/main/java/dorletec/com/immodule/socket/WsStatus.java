/*
 * Connection states of the IM socket, including successful authentication.
 */
package dorletec.com.immodule.socket;

/**
 * 连接状态
 */
public enum WsStatus {
    /**
     * 认证成功
     */
    AUTH_SUCCESS,
    CONNECT_SUCCESS,
    CONNECT_FAIL,
    DISCONNECT,
    CONNECTING
}
