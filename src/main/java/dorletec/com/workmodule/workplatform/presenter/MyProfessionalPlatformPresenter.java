/*
 * Implements the presenter side of the my-professional-platform contract on RxPresenter, typed to
 * the contract's view. The delete and list methods both take login_uid, language, key, tag and
 * sign strings, and their bodies are empty.
 */
package dorletec.com.workmodule.workplatform.presenter;

import dorletec.com.workmodule.workplatform.contract.MyProfessionalPlatformContract;

import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

public class MyProfessionalPlatformPresenter extends RxPresenter<MyProfessionalPlatformContract.IView> implements MyProfessionalPlatformContract.IPresenter{

    @Override
    public void delMyProfessionalPlatformList(String id, String login_uid, String language, String key, String tag, String sign) {

    }

    @Override
    public void getMyProfessionalPlatformList(String login_uid, String method, String language, String key, String tag, String sign) {

    }
}
