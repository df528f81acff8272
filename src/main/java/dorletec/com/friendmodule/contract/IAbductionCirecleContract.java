/*
 * Declares view callbacks for two list shapes: a titled pair of company and point InfinitudeBean
 * lists, or board groups. The view also receives a first company list and a flow-save notice, and
 * the presenter declares no methods.
 */
package dorletec.com.friendmodule.contract;

import com.zenvatra.corelib.bean.work.InfinitudeBean;
import com.zenvatra.coreuimodule.base.kanban.bean.PlatFormBoardGroupBean;
import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import java.util.List;

public interface IAbductionCirecleContract {
    interface IView extends BaseContract.BaseView {
        void onGetList(String title, List<InfinitudeBean> companyList, List<InfinitudeBean> pointList);
        void onGetList(List<PlatFormBoardGroupBean> list);
        void onGetFirstList(List<InfinitudeBean> companyList);
        void onSaveFlowSuccess();
    }

    interface IPresenter {

    }
}
