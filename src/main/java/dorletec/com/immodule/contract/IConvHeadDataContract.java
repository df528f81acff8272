/*
 * MVP contract for conversation header data: the presenter has one request, by user id, while the
 * view has six callbacks for menu data, group save and delete, organization and conversation
 * lists.
 */
package dorletec.com.immodule.contract;

import dorletec.com.immodule.bean.ConversationBean;

import com.zenvatra.corelib.bean.FrameworkContentBean;
import com.zenvatra.coreuimodule.base.mvp.BaseContract;
import com.zenvatra.coreuimodule.base.top.bean.MyTopMenuBean;

import java.util.List;

public interface IConvHeadDataContract
{
    interface IView extends BaseContract.BaseView
    {
        void onGetConvHeadData(List<MyTopMenuBean> mList);

        void onSaveGroupSuccess(MyTopMenuBean entry, String groupId);

        void onDelGroupSuccess(MyTopMenuBean entry);

        void onGetOrganizationList(List<FrameworkContentBean> list);

        void onGetConversationList(List<ConversationBean> list);

        /**
         * Unlike onSaveGroupSuccess, this callback takes no entry and no group id.
         */
        void onSaveGroupSuccessBySubmit();

    }
    interface IPresenter{
        void getMyNewTopData(String userId);
    }
}
