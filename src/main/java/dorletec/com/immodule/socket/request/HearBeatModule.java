/*
 * Heartbeat body whose only field is a fixed content string.
 */
package dorletec.com.immodule.socket.request;

/**
 * 消息类 cmd_type = 7
 */
public class HearBeatModule {
    public String content = "heatBeat";
}
