/*
 * MVP contract whose view receives a list of plat-and-flow history beans. Its presenter interface
 * declares no methods.
 */
package dorletec.com.immodule.chatsign.contract;

import dorletec.com.immodule.chatsign.bean.IMSignPlatAndFlowBean;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import java.util.List;

public interface IChatSignPlatAndFlowHistoryContract {
    interface IView extends BaseContract.BaseView {
        void onGetHistoryList(List<IMSignPlatAndFlowBean> list);
    }
    interface IPresenter {
    }
}
