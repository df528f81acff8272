/*
 * Wraps a circle-search answer, with the status fields at the top and the matching GroupData
 * circles in data.list, one level deeper than FindGroup's bare list. Reading the circles goes
 * through getData().getList(), and both steps need a null check.
 */
package intelligent.dorletec.com.mine.bean;

import java.io.Serializable;
import java.util.List;

public class SearchGroup implements Serializable {
    private int state;
    private boolean success;
    private String message;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<GroupData> list;

        public List<GroupData> getList() {
            return list;
        }
    }
}
