/*
 * Holds three independent strings, code, name and id, each null until set; the class has no
 * validation and does not override equals, so two instances with identical fields still compare
 * unequal.
 */
package com.zenvatra.corelib.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Data bean (JSON / intent extra).
 */
public class PlatformSelectionBean implements Serializable {
    private String code;
    private String name;
    private String id;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
