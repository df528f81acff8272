/*
 * Declares requests for a lump's platform flows and for a keyword search by page, with view
 * callbacks for flow contents, platforms and search results.
 */
package dorletec.com.workmodule.contract;

import com.zenvatra.corelib.bean.FlowingRecordBean;
import com.zenvatra.corelib.bean.FrameworkContentBean;
import com.zenvatra.corelib.bean.MoveDesktopPlatFormBean;
import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import java.util.List;

public interface IHomePlatformFlowContract {

    interface IPresenter {
        void getHomePlatformFlow(String lumpId, String platformId);

        /**
         * page is an int but size is a String. The view also declares a getFlowIdSearch, so a
         * class implementing both interfaces gets two overloads.
         */
        void getFlowIdSearch(String LumpId, String keyword, int page, String size);
    }

    interface IView extends BaseContract.BaseView {

        void onGetHomePlatformFlowList(List<FrameworkContentBean> list);

        void getMoveDesktopFlatForm(List<MoveDesktopPlatFormBean> list);

        void getFlowIdSearch(List<FlowingRecordBean.ListBean> listBean);
    }
}
