/*
 * Holds a gateway reply that lists complaint options, each with an id, a description and a check
 * flag. Only the flag has a setter, so a screen can mark chosen entries in place while the rest
 * stays as received. isSuccess() gates reading the list.
 */
package intelligent.dorletec.com.friendcircle.bean;

import java.util.List;
import java.io.Serializable;

public class ComplaintsData implements Serializable {
    private int state;
    private boolean success;
    private String message;
    private List<DataBean> data;

    /**
     * The gateway answers state 1 (or success true) when the call succeeded.
     */
    public boolean isSuccess() {
        // The rule matches the other replies: state 1 alone is enough even when success is false.
        return success || state == 1;
    }

    public int getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * Selection mark. It is false by default and changes only through setCheck.
         */
        private boolean check;
        private String id;
        private String description;

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public String getId() {
            return id;
        }

        public String getDescription() {
            return description;
        }
    }
}
