/*
 * Holds a gateway reply whose data is a list of AppBean. isSuccess accepts either the success flag
 * or state 1, so a reply that sets only one of them still counts as a success.
 */
package intelligent.dorletec.com.work.bean;

import java.util.List;
import java.io.Serializable;

public class AllAppBean implements Serializable {
    private int state;
    private boolean success;
    private String message;
    private List<AppBean> data;

    /**
     * The gateway answers state 1 (or success true) when the call succeeded.
     */
    public boolean isSuccess() {
        return success || state == 1;
    }

    public int getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    public List<AppBean> getData() {
        return data;
    }
}
