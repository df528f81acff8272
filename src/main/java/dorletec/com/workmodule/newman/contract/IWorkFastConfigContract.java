/*
 * View callbacks for right-hand button setup: a flow's button list arrives with its app and flow
 * ids, and save or delete results are reported, one of them with a message.
 */
package dorletec.com.workmodule.newman.contract;

import com.zenvatra.corelib.bean.work.RightHandButtonBean;
import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import java.util.List;

public interface IWorkFastConfigContract {
    interface IView extends BaseContract.BaseView{

        void onGetFlowRightHandButtonList(List<RightHandButtonBean> resultList, String appId, String flowId);

        void onSaveOrDelRightHandButton(String message);

        void onSaveOrDelFastRightHandButton();
    }
    interface IPresenter{

    }

}
