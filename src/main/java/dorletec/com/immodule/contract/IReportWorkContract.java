/*
 * MVP contract for sending a work report with its source type, user, content, receiver ids and
 * group details, where the view is told only of success.
 */
package dorletec.com.immodule.contract;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

public interface IReportWorkContract
{
    interface IView extends BaseContract.BaseView
    {
        void onSendWorkSuccess();
    }
    interface IPresenter{
        void sendWorkReportMessage(String sourceType, String userId, String content, String receiverIds, String groupId, String groupType);
    }
}
