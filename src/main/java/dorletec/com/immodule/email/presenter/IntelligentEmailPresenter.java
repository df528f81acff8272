/*
 * Presenter for mail account management and new-mail lookup. It lists accounts by page, changes an
 * account's state, deletes or saves an account with its server, port and SSL/TLS settings, fetches
 * new mail for a date and marks mail read. Each method sends one IMHttpUtils request through
 * mView.bind() and reports back through IIntelligentEmailContract.IView. Every method except
 * setEmailRead calls mView.hideProgress() in both onNext and onError, so a progress indicator
 * shown before the call is hidden on success, on failure and on error.
 */
package dorletec.com.immodule.email.presenter;

import dorletec.com.immodule.email.bean.EmailMangerBean;
import dorletec.com.immodule.email.bean.NewEmailBean;
import dorletec.com.immodule.email.contract.IIntelligentEmailContract;
import dorletec.com.immodule.http.IMHttpUtils;

import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

import java.util.List;

public class IntelligentEmailPresenter extends RxPresenter<IIntelligentEmailContract.IView> implements IIntelligentEmailContract.IPresenter{
    /**
     * Only a null list is held back here. An empty but non-null list is still passed to
     * getEmailManagerList, unlike the list methods of InboxPresenter.
     */
    @Override
    public void getEmailManager(String page) {

        IMHttpUtils.getZJEmailManagerList(page).compose(mView.bind()).subscribe(new MySubscribe<BaseModule<List<EmailMangerBean>>>() {
            @Override
            public void onNext(BaseModule<List<EmailMangerBean>> emailMangerBean) {

                mView.hideProgress();

                if (emailMangerBean.isSuccess()){

                    List<EmailMangerBean> emailMangerBeanList = emailMangerBean.getData();

                    if (emailMangerBeanList != null){
                        mView.getEmailManagerList(emailMangerBeanList);
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.hideProgress();
                mView.getEmailManagerList(null);
            }
        });

    }

    /**
     * On success and on error alike the view gets onEmailState(). A response with isSuccess false
     * only hides the progress indicator.
     */
    @Override
    public void onEmailState(String id,String emailName) {

        IMHttpUtils.onEmailState(id,emailName).compose(mView.bind()).subscribe(new MySubscribe<BaseModule<Object>>() {
            @Override
            public void onNext(BaseModule<Object> objectBaseModule) {
                mView.hideProgress();
                if (objectBaseModule.isSuccess()){
                    mView.onEmailState();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.hideProgress();
                mView.onEmailState();
            }
        });

    }

    /**
     * A failed response sends the server's message to showError, while an error calls
     * onDeleteEmail() just as success does.
     */
    @Override
    public void onDeleteEmail(String id) {

        IMHttpUtils.onDeleteEmail(id).compose(mView.bind()).subscribe(new MySubscribe<BaseModule<Object>>() {
            @Override
            public void onNext(BaseModule<Object> objectBaseModule) {
                mView.hideProgress();
                if (objectBaseModule.isSuccess()){
                    mView.onDeleteEmail();
                }else {
                    mView.showError(objectBaseModule.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.hideProgress();
                mView.onDeleteEmail();
            }
        });
    }

    /**
     * All twelve values are forwarded in the same order without checks, and the ports and SSL/TLS
     * flags travel as strings. As with delete, an error ends in the success callback and a failed
     * response shows the server message.
     */
    @Override
    public void onEmailSave(String password, String emailAddress, String id, String nick, String emailServer, String emailPort, String flagSSL, String flagTLS, String senderName, String outServer, String outPort, String emailSign) {
        IMHttpUtils.onEmailSave(password,emailAddress,id,nick,emailServer,emailPort,flagSSL,flagTLS,senderName,outServer,outPort,emailSign).compose(mView.bind()).subscribe(new MySubscribe<BaseModule<Object>>() {
            @Override
            public void onNext(BaseModule<Object> objectBaseModule) {
                mView.hideProgress();
                if (objectBaseModule.isSuccess()){
                    mView.onEmailSave();
                }else {
                    mView.showError(objectBaseModule.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.hideProgress();
                mView.onEmailSave();
            }
        });
    }

    /**
     * A successful response with null data produces no onNewEmail call. An error passes null.
     */
    public void getNewEmail(String date) {
        IMHttpUtils.getNewEmail(date).compose(mView.bind()).subscribe(new MySubscribe<BaseModule<NewEmailBean>>() {
            @Override
            public void onNext(BaseModule<NewEmailBean> newEmailBeanBaseModule) {
                mView.hideProgress();
                if (newEmailBeanBaseModule.isSuccess()){
                    NewEmailBean newEmailBean = newEmailBeanBaseModule.getData();
                    if (newEmailBean != null)
                        mView.onNewEmail(newEmailBean);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.hideProgress();
                mView.onNewEmail(null);
            }
        });
    }

    /**
     * Unlike the other methods here, this one never hides progress, and it reports the id back
     * whatever the response says.
     */
    public void setEmailRead(String id) {
        IMHttpUtils.onSetEmailRead(id).compose(mView.bind()).subscribe(new MySubscribe<BaseModule<Object>>() {
            @Override
            public void onNext(BaseModule<Object> objectBaseModule) {
                mView.onSetEmailReadSuccess(id);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }
}
