/*
 * Holds three lists of Integer under the same names as WorkMessageContentBean's state, ishandle
 * and isaccept fields. Gson can bind a JSON array of whole numbers to each list, and a list stays
 * null when its key is absent.
 */
package com.zenvatra.corelib.bean.work;

import java.util.List;

/**
 * desc : 用于gson转Json字段
 */

public class WorkMessageDataJsonBean {
    private List<Integer> ishandle;
    private List<Integer> isaccept;

    private List<Integer> state;

    public List<Integer> getIshandle() {
        return ishandle;
    }

    public void setIshandle(List<Integer> ishandle) {
        this.ishandle = ishandle;
    }

    public List<Integer> getIsaccept() {
        return isaccept;
    }

    public void setIsaccept(List<Integer> isaccept) {
        this.isaccept = isaccept;
    }

    public List<Integer> getState() {
        return state;
    }

    public void setState(List<Integer> state) {
        this.state = state;
    }
}
