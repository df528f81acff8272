/*
 * Pairs a work filing screen's view with a presenter whose requests load the acceptor, block, flow
 * and platform name lists and the work matter list. The view receives search results, special and
 * personal work beans, site window lists, small app lists and issue counts.
 */
package dorletec.com.workmodule.newman.contract;

import com.zenvatra.corelib.bean.RightInfinitudeBean;
import com.zenvatra.corelib.bean.yuanyuzhou.SmallBean;
import com.zenvatra.corelib.bean.yuanyuzhou.WorkMyBean;
import com.zenvatra.corelib.bean.yuanyuzhou.WorkSpecialBean;
import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import java.util.List;

public interface IWorkFilingContract {

    /*首页特有应用布局*/
    interface IView extends BaseContract.BaseView {
        /*搜索结果数据回显*/
        void onResultList(List<RightInfinitudeBean> resultList);

        /*获取接收人的展示*/
        void onGetSpecialListbean(WorkSpecialBean listbeans);

        /**
         * The list arrives together with a new_same_id string that the presenter supplies.
         */
        void onGetListbean(List<WorkMyBean> listbeans, String new_same_id);

        void onGetSiteWindowList(List<WorkMyBean> listbeans);

        void onsmallapp(List<WorkSpecialBean.ListBean> specialBeanList);

        void onsmall_work(List<SmallBean> specialBeanList);

        void onSyncIssueCountPort(List<WorkSpecialBean.ListBean> resultList);

    }

    /*首页特有应用布局*/
    interface IPresenter {
        /*获取接收人的展示*/
        void getAcceptorList();

        /*所属地区列表*/
        void getBlockNameList();

        /*所属流程列表*/
        void getFlowNameList();

        /*所属平台列表*/
        void getPlatformNameList();

        /*列表回显*/
        void getWorkMatterList();

    }
}
