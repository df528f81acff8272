/*
 * Implements the professional-platform contract's presenter on RxPresenter, typed to its view. The
 * single list method takes uid, is_online, language, key, tag and sign as strings and has an empty
 * body.
 */
package dorletec.com.workmodule.workplatform.presenter;

import dorletec.com.workmodule.workplatform.contract.ProfessionalPlatformContract;

import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

public class ProfessionalPlatformPresenter extends RxPresenter<ProfessionalPlatformContract.IView> implements ProfessionalPlatformContract.IPresenter{

    @Override
    public void getProfessionalPlatformList(String uid, String is_online, String language, String key, String tag, String sign) {

    }
}
