/*
 * Pairs an int configuration value with a list of circle users; the setter stores the List
 * reference and the getter returns that same reference.
 */
package com.zenvatra.corelib.bean;

import java.util.List;

public class CircleUserDataBean {
    /**
     * analysisCircleConfigOptimize后原数据
     */
    private int aidConfig;
    private List<CircleUserBean> userList;

    public int getAidConfig() {
        return aidConfig;
    }

    public void setAidConfig(int aidConfig) {
        this.aidConfig = aidConfig;
    }

    public List<CircleUserBean> getUserList() {
        return userList;
    }

    public void setUserList(List<CircleUserBean> userList) {
        this.userList = userList;
    }
}
