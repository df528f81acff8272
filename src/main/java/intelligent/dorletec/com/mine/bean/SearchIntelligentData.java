/*
 * Holds a people-list answer whose data is the IntelligentData list itself, with no DataBean
 * wrapper as in SearchDatas. Check isSuccess before reading data, which stays null until set.
 */
package intelligent.dorletec.com.mine.bean;

import java.io.Serializable;
import java.util.List;

public class SearchIntelligentData implements Serializable {
    private int state;
    private boolean success;
    private String message;
    private List<IntelligentData> data;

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

    public List<IntelligentData> getData() {
        return data;
    }
}
