/*
 * Covers managing a user's mailboxes: listing, saving, changing the state of one and deleting one,
 * each with a matching view callback. The view also has onNewEmail and onSetEmailReadSuccess,
 * which no presenter method here pairs with.
 */
package dorletec.com.immodule.email.contract;

import dorletec.com.immodule.email.bean.EmailMangerBean;
import dorletec.com.immodule.email.bean.NewEmailBean;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import java.util.List;

public interface IIntelligentEmailContract {
    interface IPresenter {
        void getEmailManager(String userId);

        /**
         * All twelve values are passed as Strings, including mailboxDomainType, which
         * IEmailConfigContract passes as an int.
         */
        void onEmailSave(String type, String emailPrefix, String emailSuffix,
                         String address, String emailPassword, String encryptionWord,
                         String continueWord, String signWord,
                         String mailboxDomainType, String team,
                         String synchronizationA, String synchronizationB);

        void onEmailState(String id, String state);

        void onDeleteEmail(String id);
    }

    interface IView extends BaseContract.BaseView {
        void getEmailManagerList(List<EmailMangerBean> data);

        void onEmailSave();

        void onNewEmail(NewEmailBean emailBean);

        void onEmailState();

        void onDeleteEmail();

        void onSetEmailReadSuccess(String id);
    }
}
