/*
 * MVP contract whose view receives a boolean search-check result. The presenter declares three
 * calls that take ids, and coordinates passed as strings.
 */
package dorletec.com.immodule.chatsign.contract;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

public interface ISearchSanBaoContract {
    interface IView extends BaseContract.BaseView {
        void onGetSearchCheck(boolean isSuccess);

    }

    interface IPresenter {
        void creatorgpsLogin(String userId, String proId, String lat, String lon, String address);

        void creatorisappidLogin(String userId, String proId);

        void settingGpsLogin(String proId, String lat, String lon);
    }
}
