// Stand-in for LitePal (org.litepal.crud.ClusterQuery): the chain after DataSupport.where(...): order, limit, then find.
package org.litepal.crud;

import java.util.List;

public class ClusterQuery {
    private final String[] conditions;
    private String order;
    private int limit = -1;

    ClusterQuery(String[] conditions) {
        this.conditions = conditions;
    }

    public ClusterQuery order(String column) {
        order = column;
        return this;
    }

    public ClusterQuery limit(int value) {
        limit = value;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return find(modelClass, false);
    }

    /** With isEager, fields holding other models are loaded too. */
    public <T> List<T> find(Class<T> modelClass, boolean isEager) {
        synchronized (Tables.LOCK) {
            return Tables.query(modelClass, conditions, order, limit, isEager);
        }
    }

    public <T> T findFirst(Class<T> modelClass) {
        return findFirst(modelClass, false);
    }

    public <T> T findFirst(Class<T> modelClass, boolean isEager) {
        synchronized (Tables.LOCK) {
            String by = order != null ? order : Tables.q("id");
            List<T> list = Tables.query(modelClass, conditions, by, 1, isEager);
            return list.isEmpty() ? null : list.get(0);
        }
    }

    public <T> T findLast(Class<T> modelClass) {
        synchronized (Tables.LOCK) {
            if (order == null) {
                List<T> list = Tables.query(modelClass, conditions, Tables.q("id") + " DESC", 1, false);
                return list.isEmpty() ? null : list.get(0);
            }
            List<T> list = Tables.query(modelClass, conditions, order, limit, false);
            return list.isEmpty() ? null : list.get(list.size() - 1);
        }
    }
}
