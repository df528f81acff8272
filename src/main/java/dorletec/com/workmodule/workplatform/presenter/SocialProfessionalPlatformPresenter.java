/*
 * Implements the social-professional-platform contract's presenter on RxPresenter, typed to its
 * view. The list method takes page, language and sign strings and has an empty body.
 */
package dorletec.com.workmodule.workplatform.presenter;

import dorletec.com.workmodule.workplatform.contract.SocialProfessionalPlatformContract;

import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

public class SocialProfessionalPlatformPresenter extends RxPresenter<SocialProfessionalPlatformContract.IView> implements SocialProfessionalPlatformContract.IPresenter{

    @Override
    public void getSocialProfessionalPlatformList(String page, String language, String sign) {

    }
}
