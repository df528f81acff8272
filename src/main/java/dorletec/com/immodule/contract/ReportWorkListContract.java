/*
 * MVP contract for a paged list of work reports filtered by user id, template code and an int
 * state, where the view receives each page through success.
 */
package dorletec.com.immodule.contract;

import dorletec.com.immodule.bean.ReportWorkListData;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import java.util.List;

public interface ReportWorkListContract
{
    interface IView extends BaseContract.BaseView
    {
        void success(List<ReportWorkListData> reportWorkListDatas);
    }

    interface IPresenter
    {
        void getData(String userId, String templateCode, int state, int page);
    }
}
