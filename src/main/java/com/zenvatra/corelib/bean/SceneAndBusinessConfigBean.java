/*
 * Wraps a list of nested ListBean entries, each holding only a circleName string; the outer list
 * is null until setList is called.
 */
package com.zenvatra.corelib.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Data bean (JSON / intent extra).
 */
public class SceneAndBusinessConfigBean implements Serializable {
    private List<SceneAndBusinessConfigBean.ListBean> list;

    public List<SceneAndBusinessConfigBean.ListBean> getList() {
        return list;
    }

    public void setList(List<SceneAndBusinessConfigBean.ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested and Serializable, so list elements can be serialized with the outer bean
     * without pulling in an enclosing instance.
     */
    public static class ListBean implements Serializable {
        private String circleName;

        public String getCircleName() {
            return circleName;
        }

        public void setCircleName(String circleName) {
            this.circleName = circleName;
        }
    }
}
