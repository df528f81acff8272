/*
 * A class that only holds the nested public IView; unlike the other contracts, it declares no
 * presenter interface.
 */
package dorletec.com.workmodule.contract;

import com.zenvatra.corelib.bean.TopRightContentBean;
import com.zenvatra.corelib.bean.work.InfinitudeBean;
import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import java.util.List;

public class IInfinitudeListV3Contract {

    public interface IView extends BaseContract.BaseView{
        /**
         * onGetList is overloaded: one form takes a string plus two lists, the other takes only a
         * list.
         */
        void onGetList(String stringExtra, List<InfinitudeBean> shallowCopyList, List<InfinitudeBean> chooseList);
        void onGetList(List<InfinitudeBean> dataBeanList);
        void onGetButtonList(List<TopRightContentBean> dataBeanList);
        void onSaveFlowSuccess();
    }
}
