/*
 * Groups three lists of InfinitudeBean that arrive together in one payload. The fields have no
 * alternate keys, so a mapper using field names needs the exact capitalised keys FlowList,
 * FlowNodeList and UserAppFlowList. Any absent key leaves its list null.
 */
package com.zenvatra.corelib.bean.work;

import java.util.List;

public class InfinitudeResultBean {

    private List<InfinitudeBean> FlowList;
    private List<InfinitudeBean> FlowNodeList;
    private List<InfinitudeBean> UserAppFlowList;

    public List<InfinitudeBean> getFlowList() {
        return FlowList;
    }

    public void setFlowList(List<InfinitudeBean> flowList) {
        FlowList = flowList;
    }

    public List<InfinitudeBean> getFlowNodeList() {
        return FlowNodeList;
    }

    public void setFlowNodeList(List<InfinitudeBean> flowNodeList) {
        FlowNodeList = flowNodeList;
    }

    public List<InfinitudeBean> getUserAppFlowList() {
        return UserAppFlowList;
    }

    public void setUserAppFlowList(List<InfinitudeBean> userAppFlowList) {
        UserAppFlowList = userAppFlowList;
    }
}
