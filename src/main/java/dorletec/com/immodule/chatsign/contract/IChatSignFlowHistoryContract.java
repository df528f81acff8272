/*
 * MVP contract whose view receives a list of flow-type history beans. Its presenter interface
 * declares no methods.
 */
package dorletec.com.immodule.chatsign.contract;

import dorletec.com.immodule.chatsign.bean.IMSignFlowTypeBean;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import java.util.List;

public interface IChatSignFlowHistoryContract {
    interface IView extends BaseContract.BaseView {
        void onGetHistoryList(List<IMSignFlowTypeBean> list);
    }
    interface IPresenter {
    }
}
