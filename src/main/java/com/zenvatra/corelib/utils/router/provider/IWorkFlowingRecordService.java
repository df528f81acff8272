/*
 * Declares an ARouter provider that loads work report meeting lists, meeting records and flowing
 * records. Every result arrives as a FlowingRecordBean. Meeting records use
 * IWorkMeetingRecordCallBack, while the other two lookups share IWorkFlowingRecordCallBack.
 */
package com.zenvatra.corelib.utils.router.provider;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.zenvatra.corelib.bean.FlowingRecordBean;

public interface IWorkFlowingRecordService extends IProvider {

    void getWorkReportMeetingList(String userId, String unitId, String isAll, IWorkFlowingRecordCallBack iWorkFlowingRecordCallBack);

    void getMeetingRecordList(String processinstid, IWorkMeetingRecordCallBack iWorkMeetingRecordCallBack);


    void getFlowingRecordList(String campId, String instId, IWorkFlowingRecordCallBack iWorkFlowingRecordCallBack);
    interface IWorkFlowingRecordCallBack {
        void flowingRecordSuccess(FlowingRecordBean flowingRecordBean);
    }

    interface IWorkMeetingRecordCallBack {
        void meetingRescordSuccess(FlowingRecordBean flowingRecordBean);
    }
}
