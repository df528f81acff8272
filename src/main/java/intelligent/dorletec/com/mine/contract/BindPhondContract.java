/*
 * Connects a presenter that fetches the user's bound phones and marks one as default with a view
 * that receives the list and the default-setting outcome.
 */
package intelligent.dorletec.com.mine.contract;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import intelligent.dorletec.com.mine.bean.BindedPhoneBean;

import java.util.List;

public interface BindPhondContract {
    interface IBindPhonePresenter{
        void getBindedPhones();
        void setDefault(String phone);
    }

    interface BindPhoneView extends BaseContract.BaseView {
        void onGetBindedPhones(List<BindedPhoneBean> list);
        void onSetDefaultSuccess();
        void onSetDefaultFailed();
    }
}
