/*
 * Chooses the first screen at launch from what SharedPreferences holds. With a stored session,
 * SplashPresenter fetches the advertisement and answers through goAdvertisementPage or goMainPage.
 * With a saved username and password, a LoginPresenter logs in: success goes to the ad page and
 * errors go to the login screen. With neither, the login screen opens. nextPage forwards the
 * launching intent's extras and finishes this activity.
 */
package intelligent.dorletec.com.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;
import com.dorletec.intelligent.loginmodule.contract.LoginContract;
import com.dorletec.intelligent.loginmodule.model.ServerUrlBean;
import com.dorletec.intelligent.loginmodule.presenter.LoginPresenter;

import intelligent.dorletec.com.MainActivity;
import intelligent.dorletec.com.R;
import intelligent.dorletec.com.login.contract.SplashContract;
import intelligent.dorletec.com.login.presenter.SplashPresenter;

import java.util.ArrayList;

/**
 * app启动页面
 */
public class SplashActivity extends MyBaseRxActivity implements LoginContract.LoginView, SplashContract.ISplashView {

    /**
     * SharedPreferences key for the absolute path of the downloaded ad image; SplashPresenter
     * writes it and AdvertisementActivity reads it.
     */
    public static final String ADVERTISEMENT_LOCAL_PATH = "advertisement_local_path";

    /**
     * SharedPreferences key for the ad's DataBean stored as JSON, which both SplashPresenter and
     * AdvertisementActivity parse.
     */
    public static final String ADVERTISEMENT = "ADVERTISEMENT";
    Bundle extras;

    /**
     * 创建Presenter
     */
    @Override
    protected RxPresenter initPresenter() {
        // The cast in initData expects the presenter built here to be a SplashPresenter.
        return createPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initData() {
        // A separate LoginPresenter, attached with this activity as its LoginView, handles the
        // automatic login; mPresenter stays the SplashPresenter.
        LoginPresenter loginPresenter = new LoginPresenter();
        loginPresenter.attachView(this);
        if (getIntent() != null) {
            extras = getIntent().getExtras();
        }
        //去判断有没有过登录状态,这里判断是否存在session
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getInstance().get("session"))) {
            ((SplashPresenter) mPresenter).getAdvertisement();
        } else {
            //没有登录状态，则去判断用户名和密码，看有没有保存过
            String username = SharedPreferencesUtil.getInstance().get("username");
            String password = SharedPreferencesUtil.getInstance().get("password");
            if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
                // The result returns through onLogin, showError or onGetServerList.
                loginPresenter.loginByAccount(username, password);
            } else {//没有帐号密码，则跳转到登录页面
                ARouter.getInstance().build("/login/LoginActivity").navigation();
                finish();
            }
        }
    }


    @Override
    public void onLogin() {
        // After an automatic login the ad fetch is skipped. AdvertisementActivity itself falls
        // back to MainActivity when no image is cached.
        nextPage(AdvertisementActivity.class);
    }

    @Override
    public void showError(String message) {
        // A failed automatic login opens the login screen and closes the splash page.
        ARouter.getInstance().build("/login/LoginActivity").navigation();
        finish();
    }

    /** The account is known on several servers: the login screen lets the user choose. */
    @Override
    public void onGetServerList(String code, ArrayList<ServerUrlBean> serverList) {
        showError(null);
    }

    @Override
    public void onCheckSuccess() {
    }

    @Override
    public void onCheckFail(String msg) {
    }

    @Override
    public void onGetVerifyCodeSuccess() {
    }

    @Override
    public void onGetVerifyCodeFailed(String reason) {
    }


    protected SplashPresenter createPresenter() {
        return new SplashPresenter();
    }


    @Override
    public void goAdvertisementPage() {//有效期内，则跳转到广告页
        nextPage(AdvertisementActivity.class);
    }


    @Override
    public void goMainPage() {
        nextPage(MainActivity.class);
    }

    /**
     * Finishing here keeps the splash page off the back stack.
     */
    private void nextPage(Class<?> cls) {
        Intent intent = new Intent(SplashActivity.this, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
        finish();
    }
}
