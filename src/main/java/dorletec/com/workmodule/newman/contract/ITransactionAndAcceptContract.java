/*
 * Declares the handling and acceptance calls of a work item, plus a deliverable-label list and
 * delete, for a presenter. The view receives success callbacks, tool beans for apply and check,
 * the label list and the electronic-fence bean.
 */
package dorletec.com.workmodule.newman.contract;

import dorletec.com.workmodule.bean.JiaofuwuLabelsBean;
import dorletec.com.workmodule.newman.bean.WorkMessageBean;

import com.zenvatra.corelib.bean.ApplyContentBean;
import com.zenvatra.corelib.bean.CheckContentBean;
import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import java.util.List;

/**
 * Handling (transaction) and acceptance of a work item: submit, tool lists, deliverable labels and
 * the electronic fence.
 */
public interface ITransactionAndAcceptContract {

    interface IPresenter {
        /**
         * Every field is a String except isAutoAccept, an int, so argument order is the only check
         * on the fourteen strings.
         */
        void getTransaction(String taskId, String sceneId, String nodeId, String content, String files,
                            String taskDesc, String previousTaskId, String handleAccountId, String mapLocation, String taskScore,
                            String questionId, String formInfo, String extInfo, String creator, int isAutoAccept);

        /**
         * Both isPass and isTongguo are Strings here, and isAutoComplete is the one int.
         */
        void getAccept(String taskId, String sceneId, String nodeId, String scope, String taskScore,
                       String taskDesc, String isPass, String mapLocation, String files,
                       String formInfo, String extInfo, String creator, String isTongguo, String flowId,
                       String extParam, int isAutoComplete);

        void getFlowLumpJiaofuwuLabelsList(String taskId);

        void onJiaofuwuLabelDelete(String id);
    }

    interface IView extends BaseContract.BaseView {
        void onGetTracsactionSuccess();

        void onGetAcceptSuccess();

        void OnGetOneKeyComplete();

        void onApplyToolsSuccess(ApplyContentBean bean);

        void onCheckToolsSuccess(CheckContentBean bean);

        void getJiaofuwuLabelsList(List<JiaofuwuLabelsBean> list);

        /**
         * Unlike the move-desktop contract, this callback returns no id, so the view cannot tell
         * from it which label was removed.
         */
        void onJiaofuwuLabelDelete();

        void isOnElectronicFence(WorkMessageBean bean);
    }
}
