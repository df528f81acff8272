/*
 * MVP contract for publishing a sign. The view reports either an error string or the published
 * sign bean, and the presenter declares no methods.
 */
package dorletec.com.immodule.chatsign.contract;

import dorletec.com.immodule.chatsign.bean.ChatSignBean;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

public interface IPublishSignContract {
    interface PublishSignView extends BaseContract.BaseView{
        void fail(String error);

        void publishSuccess(ChatSignBean chatSignBean);
    }

    interface  PublishSignPresenter{

    }

}
