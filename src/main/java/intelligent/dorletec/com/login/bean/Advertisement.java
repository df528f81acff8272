/*
 * Holds the gateway reply that describes one advertisement: how long to show it, a jump type and
 * path, begin and end times, and a url. isSuccess() decides whether getData() is read.
 */
package intelligent.dorletec.com.login.bean;

import java.io.Serializable;

public class Advertisement implements Serializable {
    private int state;
    private boolean success;
    private String message;
    private DataBean data;

    /**
     * The gateway answers state 1 (or success true) when the call succeeded.
     */
    public boolean isSuccess() {
        // Either flag is enough: state 1 with success false still returns true.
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
        private int showTime;
        private String jumpType;
        private String jumpPath;
        /**
         * beginTime and endTime are longs, while showTime is an int. Comparing them with a clock
         * needs matching units, which this class does not fix.
         */
        private long beginTime;
        private long endTime;
        private String url;

        public int getShowTime() {
            return showTime;
        }

        public String getJumpType() {
            return jumpType;
        }

        public String getJumpPath() {
            return jumpPath;
        }

        public long getBeginTime() {
            return beginTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public String getUrl() {
            return url;
        }
    }
}
