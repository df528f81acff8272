/*
 * Declares presenter requests that search persons by keyword and look up flows by flow id and user
 * id; both view callbacks receive SelectPersonBean lists.
 */
package dorletec.com.workmodule.contract;

import com.zenvatra.corelib.bean.SelectPersonBean;
import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import java.util.List;

public interface ISelectPersonContract {

    interface IPresenter {
        void getSelectPerson(String stringExtra, String keyword);

        void getSelectFlow(String flowId, String userId);
    }

    interface IView extends BaseContract.BaseView {
        void onSelectPerson(List<SelectPersonBean> list);
        void onSeletFlow(List<SelectPersonBean> list);
    }
}
