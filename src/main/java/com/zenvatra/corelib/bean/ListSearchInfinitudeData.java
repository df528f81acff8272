/*
 * Wraps a single list of SearchInfinitudeData. The getter and setter pass the same reference
 * through, and it is null until set.
 */
package com.zenvatra.corelib.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Data bean (JSON / intent extra).
 */
public class ListSearchInfinitudeData implements Serializable {
    private List<SearchInfinitudeData> list;

    public List<SearchInfinitudeData> getList() {
        return list;
    }

    public void setList(List<SearchInfinitudeData> list) {
        this.list = list;
    }

}
