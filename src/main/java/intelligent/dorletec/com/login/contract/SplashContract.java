/*
 * The presenter fetches the advertisement, and the splash view then opens either the ad page or
 * the main page.
 */
package intelligent.dorletec.com.login.contract;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

public interface SplashContract {

    interface ISplashView extends BaseContract.BaseView{
        void goAdvertisementPage();

        void goMainPage();
    }


    interface ISplashPresenter{
        void getAdvertisement();
    }

}
