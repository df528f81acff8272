package com.zenvatra.corelib.bean;

import android.view.View;

/**
 * A view of a screen paired with the frame code that decides whether it is shown.
 */
public class BaseControlBean {

    private String code;
    private View view;

    public BaseControlBean(String code, View view) {
        this.code = code;
        this.view = view;
    }

    public String getCode() {
        return code;
    }

    public View getView() {
        return view;
    }
}
