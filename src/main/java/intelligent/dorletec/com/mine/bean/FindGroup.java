/*
 * Holds a circle-list answer whose data is a bare list of GroupData, unlike SearchGroup, which
 * nests its list one level deeper. Because isSuccess accepts either flag, success false with state
 * 1 still counts as success.
 */
package intelligent.dorletec.com.mine.bean;

import java.io.Serializable;
import java.util.List;

public class FindGroup implements Serializable {
    private int state;
    private boolean success;
    private String message;
    private List<GroupData> data;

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

    public List<GroupData> getData() {
        return data;
    }
}
