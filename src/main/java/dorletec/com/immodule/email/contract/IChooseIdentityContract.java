/*
 * Defines two request-and-callback pairs. One fetches an identity list by email id and action, the
 * other searches addresses and names by url and user id.
 */
package dorletec.com.immodule.email.contract;

import dorletec.com.immodule.email.bean.SearchAddressAndNameBean;
import dorletec.com.immodule.email.bean.config.ChooseIdentityBean;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import java.util.List;

public interface IChooseIdentityContract {

    interface IPresenter {
        void getChooseIdentityList(String emailId, String action);

        void getSreachMsgList(String url, String userId);
    }

    interface IView extends BaseContract.BaseView {
        void getChooseIdentityList(List<ChooseIdentityBean> data);

        /**
         * ChooseIdentityPresenter calls this with null when the request fails, so implementations
         * must accept null.
         */
        void getSreachMsgList(List<SearchAddressAndNameBean> data);
    }
}
