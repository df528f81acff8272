/*
 * Holds a title, a frame code and an int order number with plain accessors. OrderNo stays 0 until
 * set, and sorting by it is left to callers.
 */
package com.zenvatra.corelib.bean;

import java.io.Serializable;

public class WorkBottomCaasBean implements Serializable {
    private String Title;

    private String FrameCode;

    private int OrderNo;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getFrameCode() {
        return FrameCode;
    }

    public void setFrameCode(String frameCode) {
        FrameCode = frameCode;
    }

    public int getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(int orderNo) {
        OrderNo = orderNo;
    }
}
