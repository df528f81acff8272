/*
 * Holds a label and value pair of Strings, stored and returned unchanged; the explicit no-arg
 * constructor leaves both null until the setters run.
 */
package com.zenvatra.corelib.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Data bean (JSON / intent extra).
 */
public class MineFloorYyglDict implements Serializable {
    private String label;
    private String value;

    public MineFloorYyglDict() {
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
