/*
 * Declares only view callbacks; the presenter interface is empty.
 */
package dorletec.com.workmodule.contract;

import com.zenvatra.corelib.bean.work.InfinitudeBean;
import com.zenvatra.corelib.bean.yuanyuzhou.WorkMyBean;
import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import java.util.List;

public interface IInfinitudeListContract {

    interface IPresenter {

    }

    interface IView extends BaseContract.BaseView {
        /**
         * Receives the keyword along with two separate InfinitudeBean lists, the second named for
         * a controller.
         */
        void onGetList(String keywords, List<InfinitudeBean> listbean, List<InfinitudeBean> listbeanController);
        void onGetListbean(List<WorkMyBean> listbean,String str);
        void onSaveFlowSuccess();
    }
}
