/*
 * Pairs a splash presenter that picks the next screen with a view offering advertisement, main and
 * login pages.
 */
package com.dorletec.intelligent.loginmodule.login.contract;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

public interface SplashContract {

    interface ISplashPresenter {
        void getAdvertisement();
    }

    interface ISplashView extends BaseContract.BaseView {
        void goAdvertisementPage();

        void goMainPage();

        void goLoginPage();
    }
}
