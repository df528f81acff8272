/*
 * MVP contract in which the presenter requests sign data for a group id and the view receives a
 * single SignDetails object.
 */
package dorletec.com.immodule.chatsign.contract;

import dorletec.com.immodule.chatsign.bean.SignDetails;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

public interface ISignDetailsContract {
    interface IView extends BaseContract.BaseView{
        void onGetSignList(SignDetails signDetails);
    }

    interface IPresenter{
        void getSignList(String groupId);

    }
}
