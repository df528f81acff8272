/*
 * MVP contract for choosing a sign flow: the view gets a parent list and a child list of flow
 * beans. The presenter interface declares no methods.
 */
package dorletec.com.immodule.chatsign.contract;

import dorletec.com.immodule.chatsign.bean.IMSignFlowBean;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import java.util.List;

public interface IChatSIgnChooseFlowContract {
    interface IView extends BaseContract.BaseView {
        void onGetParentList(List<IMSignFlowBean> list);
        void onGetChildList(List<IMSignFlowBean> list);
    }

    interface IPresenter {
    }
}
