package dorletec.com.personalinfomodule.mine.contract;

import com.zenvatra.corelib.bean.NewRightHandButtonBean;
import com.zenvatra.corelib.bean.work.RightHandButtonBean;
import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import java.util.List;

/**
 * 快捷按钮合约类
 * */

public interface INewRightHandButtonContract {

    /**
     * Delivers quick-button lists together with a shortIds string, and reports when a save or
     * delete has finished.
     */
    interface IView extends BaseContract.BaseView {
        void onGetPlatFormRightHandButtonList(List<NewRightHandButtonBean.DatasBean> list, String shortIds) ;

        void onGetFlowRightHandButtonList(List<RightHandButtonBean> list, String shortIds) ;

        void onSaveOrDelRightHandButton();
    }

    /**
     * Declares no methods.
     */
    interface IPresenter {

    }

}
