/*
 * Offers three ways to configure a mailbox, from three strings up to nine values with explicit
 * SMTP and POP3 servers and ports. On success, all three end in the single view callback
 * onZJorThirdEmailConfig.
 */
package dorletec.com.immodule.email.contract;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

public interface IEmailConfigContract {


    interface IPresenter {
        void onZJEmailConfig(String account, String password, String address);

        void onThirdEmailConfig(String password, String address, String name, String mailServer);

        void onCustomEmailConfig(String account, String password, String address, int mailboxDomainType, String smtpServer, String smtpPort, int setServers, String pop3Server, String pop3Port);
    }

    interface IView extends BaseContract.BaseView {

        void onZJorThirdEmailConfig();

    }
}
