/*
 * MVP contract whose view receives a list of conversations, while its presenter interface declares
 * no methods.
 */
package dorletec.com.immodule.contract;

import dorletec.com.immodule.bean.ConversationBean;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import java.util.List;

public interface IGetChatRecordContract
{
    interface IView extends BaseContract.BaseView
    {
        void onGetChatList(List<ConversationBean> list);

    }
    interface IPresenter{
    }
}
