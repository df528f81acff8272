/*
 * Wraps a role name and offers a static conversion from a list of these beans into
 * LabelInfoBean.ListBean entries, so role names can fill a label list.
 */
package com.zenvatra.corelib.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Data bean (JSON / intent extra).
 */
public class LabelInfoNewBean implements Serializable {
    /** The roles as label entries of a LabelInfoBean row (labelName = roleName). */
    public static List<LabelInfoBean.ListBean> castList(List<LabelInfoNewBean> beans) {
        // Always a fresh ArrayList: null or empty input yields an empty list, never null. For
        // example, roles "A" and "B" give two entries in that order.
        List<LabelInfoBean.ListBean> list = new ArrayList<>();
        if (beans != null) {
            // A null element in beans throws NullPointerException at getRoleName.
            for (LabelInfoNewBean bean : beans) {
                LabelInfoBean.ListBean item = new LabelInfoBean.ListBean();
                item.setLabelName(bean.getRoleName());
                list.add(item);
            }
        }
        return list;
    }

    private String roleName;

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }
}
