/*
 * Holds the gateway reply to a picture request: the usual state, success and message fields plus
 * one pics string.
 */
package intelligent.dorletec.com.friendcircle.bean;

import java.io.Serializable;

public class PicData implements Serializable {
    private int state;
    private boolean success;
    private String message;
    private DataBean data;

    /**
     * The gateway answers state 1 (or success true) when the call succeeded.
     */
    public boolean isSuccess() {
        // True when success is set or state equals 1. Check it before getData(), which may be
        // null.
        return success || state == 1;
    }

    public int getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String pics;

        public String getPics() {
            return pics;
        }
    }
}
