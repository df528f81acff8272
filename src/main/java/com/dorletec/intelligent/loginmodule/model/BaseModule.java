package com.dorletec.intelligent.loginmodule.model;

import java.io.Serializable;

/**
 * Older server envelope used by the app-level screens: {state, message, data, error}.
 * Success is state 1 (the gateway's success, as its sibling answers GroupInfo and FriendInformation read it), "200"
 * or a true success flag.
 */
public class BaseModule<T> implements Serializable {
    private String state;
    private boolean success;
    private String message;
    private T data;
    private CommonErrorBean.ErrorBean error;

    public boolean isSuccess() {
        return success || "200".equals(state) || "1".equals(state);
    }

    public String getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public CommonErrorBean.ErrorBean getError() {
        return error;
    }
}
