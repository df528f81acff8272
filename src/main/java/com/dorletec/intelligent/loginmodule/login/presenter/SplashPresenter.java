/*
 * Chooses the splash screen's next page from local preferences alone, with no network call, and
 * invokes exactly one navigation method on the attached view per call. The device-check flag is
 * read first and defaults to false, so a fresh install goes to login; the cached advertisement
 * JSON is parsed only after that check passes.
 */
package com.dorletec.intelligent.loginmodule.login.presenter;

import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;
import com.dorletec.intelligent.loginmodule.login.bean.Advertisement;
import com.dorletec.intelligent.loginmodule.login.contract.SplashContract;

public class SplashPresenter extends RxPresenter<SplashContract.ISplashView> implements SplashContract.ISplashPresenter {
    /*-------------------------获取广告------------------------------*/
    @Override
    public void getAdvertisement() {
        //未校验设备时跳转登录页面
        if (!SharedPreferencesUtil.getInstance().get("key_check_device_id", false)) {
            mView.goLoginPage();
        }else {
            Advertisement advertisement = GsonUtils.parseJsonWithGson(SharedPreferencesUtil.getInstance().get("ADVERTISEMENT"),Advertisement.class);
            //表示缓存中没有广告信息，跳转主页面
            if(advertisement == null){
                mView.goMainPage();
            }else {
                long currentTime = System.currentTimeMillis();
                //在本地广告时间范围内，现在开始显示广告
                if(currentTime>= advertisement.getBeginTime() && currentTime <= advertisement.getEndTime()){
                    mView.goAdvertisementPage();
                }else {
                    mView.goMainPage();
                }
            }
        }
    }
}
