/*
 * Pairs a right-click entry's display name with its code as two strings; the accessors store and
 * return them unchanged, null included.
 */
package com.zenvatra.corelib.bean.yuanyuzhou;

public class JsRightData {
    private String rightClickName;
    private String rightClickCode;

    public void setRightClickName(String rightClickName) {
        this.rightClickName = rightClickName;
    }

    public String getRightClickName() {
        return rightClickName;
    }

    public void setRightClickCode(String rightClickCode) {
        this.rightClickCode = rightClickCode;
    }

    public String getRightClickCode() {
        return rightClickCode;
    }
}
