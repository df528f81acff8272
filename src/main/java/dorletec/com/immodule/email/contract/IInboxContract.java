/*
 * Declares the view callbacks for inbox and outbox screens: delivery of lists, new-mail results
 * with a count and a type, switch data, and completion of deleting and of marking as read. The
 * presenter side declares no methods.
 */
package dorletec.com.immodule.email.contract;

import dorletec.com.immodule.email.bean.EmailSwitchBean;
import dorletec.com.immodule.email.bean.InboxBean;
import dorletec.com.immodule.email.bean.NewInboxEmailBean;
import dorletec.com.immodule.email.bean.OutboxBean;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import java.util.List;

public interface IInboxContract {


    interface IPresenter {

    }

    interface IView extends BaseContract.BaseView {

        void onGetInboxList(List<InboxBean.InfoInboxBean.ListBean> data);

        void onGetOutboxList(List<OutboxBean.InfoOutboxBean.ListBean> data);

        void onGetNewEmail(List<NewInboxEmailBean> emailBeans, String count, int type);

        void onGetEmailSwitch(List<EmailSwitchBean> data);

        void onDelSuccess();

        void onSetEmailReadSuccess(String id);

        void onSentInboxList(List<InboxBean.InfoInboxBean.ListBean> data);
    }
}
