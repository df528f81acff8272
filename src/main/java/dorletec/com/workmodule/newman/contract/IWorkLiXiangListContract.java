/*
 * Pairs a view that receives FrameworkContentBean lists, tagged with a string, with a presenter
 * that loads them by type and project id.
 */
package dorletec.com.workmodule.newman.contract;

import com.zenvatra.corelib.bean.FrameworkContentBean;
import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import java.util.List;

public interface IWorkLiXiangListContract {
    interface Iview extends BaseContract.BaseView {
        void getWorkLiXiangList(List<FrameworkContentBean> events, String tag);
    }
    interface IPresenter {
        void getWorkLiXiang(String strType, String projectId);
    }
}
