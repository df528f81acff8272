/*
 * Pairs a work message view, which receives scene messages and flow record entries, with a
 * presenter that loads the flow records of one process instance using a cache flag and a
 * superAdmin level.
 */
package dorletec.com.workmodule.newman.contract;

import dorletec.com.workmodule.bean.WorkSceneMessageBean;

import com.zenvatra.corelib.bean.FlowingRecordBean;
import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import java.util.List;

public interface IWorkMessageListContract {
    interface IView extends BaseContract.BaseView {
        void onGetWorkSceneMsgList(List<WorkSceneMessageBean> workSceneMessageBeans);
        void onGetFlowingRecordMsgList(List<FlowingRecordBean.ListBean> resultList);
    }
    interface IPresenter {
        void getFlowingRecord(String processInstanceId, String noCacheFlag, int superAdmin);
    }
}
