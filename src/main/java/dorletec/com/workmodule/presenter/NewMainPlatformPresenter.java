/*
 * Drives the main platform screen from the login platform list and also performs two login flows.
 * Account and password login and head login with province and loginType share the same success
 * path. That path sets the session token and current user id, stores credentials and flags in
 * shared preferences, opens the per-user database and saves the user info. Only after all of that
 * does it call onLogin. Failures are shown with the prefix "登录错误:" ("login error") followed by the
 * server message, the exception message or the login_failed string resource.
 */
package dorletec.com.workmodule.presenter;

import android.text.TextUtils;

import dorletec.com.workmodule.R;
import dorletec.com.workmodule.contract.IMainPlatformContract;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.AccountLoginResultBean;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.MainNewPlatformBean;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.corelib.utils.router.bean.LocationResultBean;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

import java.util.List;

public class NewMainPlatformPresenter extends RxPresenter<IMainPlatformContract.IView> implements IMainPlatformContract.IPresenter {

    public LocationResultBean lastResultBean = null;

    @Override
    public void onGetMainPlatformList() {
        CommonHttpUtils.getLoginMainPlatformData(false,"").compose(mView.bind()).subscribe(new MySubscribe<BaseModule<List<MainNewPlatformBean>>>() {
            @Override
            public void onNext(BaseModule<List<MainNewPlatformBean>> listBaseModule) {
                // Every outcome calls getMainPlatformList2: the data list on success, or null when
                // the response fails, the list is null or empty, or the request errors. Unlike
                // MainPlatformPresenter, entries are not filtered by id or code.
                if (listBaseModule.isSuccess()){
                    List<MainNewPlatformBean> data = listBaseModule.getData();
                    if (data == null || data.size() <= 0) {
                        mView.getMainPlatformList2(null);
                    } else {
                        mView.getMainPlatformList2(data);
                    }
                } else {
                    mView.getMainPlatformList2(null);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.getMainPlatformList2(null);
            }
        });
    }

    @Override
    public void onSetMainPlatform(String platformId, int position) {
        CommonHttpUtils.setMainPlatform(platformId).compose(mView.bind()).subscribe(new MySubscribe<BaseModule<Object>>() {
            @Override
            public void onNext(BaseModule<Object> objectBaseModule) {
                // Only a successful response is reported, with the caller's position passed back
                // unchanged.
                if (objectBaseModule.isSuccess()){
                    mView.onSaveMainPlatform(position);
                }
            }
        });
    }

    public void loginIntelligentMan(final String account,final String password){
        CommonHttpUtils.login(false, account, password, "").compose(mView.bind()).subscribe(new MySubscribe<BaseModule<AccountLoginResultBean>>() {
            @Override
            public void onNext(BaseModule<AccountLoginResultBean> accountLoginResultBeanBaseModule) {
                // Hides progress first so the indicator is cleared on every onNext branch.
                mView.hideProgress();
                if (accountLoginResultBeanBaseModule != null) {
                    // Requires both a success flag and non-null data; a success response with null
                    // data falls through to the server-message error.
                    if (accountLoginResultBeanBaseModule.isSuccess() && accountLoginResultBeanBaseModule.getData() != null){
                        AccountLoginResultBean bean = accountLoginResultBeanBaseModule.getData();
                        // Session and user id are set before the database is opened and user info
                        // is saved; onLogin is called last, so the view only proceeds once all
                        // login state is in place.
                        CoreLib.setSession(bean.getAccess_token());
                        CoreLib.setCurrentUserId(bean.getUserId());
                        SharedPreferencesUtil.getInstance().put("lastUserId",bean.getUserId());
                        SharedPreferencesUtil.getInstance().put("username", account);
                        SharedPreferencesUtil.getInstance().put("password", password);
                        SharedPreferencesUtil.getInstance().put("isFirstLogin", true);
                        // The key joins the base URL and the account, so passwords are kept per
                        // server and account. For example, base URL B with account user1 gives the
                        // key Buser1.
                        String saveKey = CoreLib.getBaseUrl() + account;
                        SharedPreferencesUtil.getInstance().put(saveKey, password);
                        //开启数据库
                        CoreLib.useDb(bean.getUserId());
                        //保存个人信息
                        CoreLib.saveUserInfo(accountLoginResultBeanBaseModule.getData().getUserInfo());
                        mView.onLogin();
                    } else {
                        mView.showError("登录错误:" + accountLoginResultBeanBaseModule.getMessage());
                    }
                } else {
                    // A null response has no server message, so the localized login_failed text is
                    // used instead.
                    mView.showError("登录错误:" + CoreLib.getContext().getString(R.string.login_failed));
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.hideProgress();
                // Falls back to login_failed when the exception is null or its message is empty.
                if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                    mView.showError("登录错误:" + e.getMessage());
                } else {
                    mView.showError("登录错误:" + CoreLib.getContext().getString(R.string.login_failed));
                }
            }
        });
    }

    /**
     *
     * @param account 账号
     * @param password 密码
     * @param province
     * @param loginType
     */
    public void loginIntelligentManByHead(final String account, final String password,String province,String loginType){
        // Differs from loginIntelligentMan only in the request; province and loginType are passed
        // straight through to loginByHead.
        CommonHttpUtils.loginByHead(account,password ,province,loginType).compose(mView.bind()).subscribe(new MySubscribe<BaseModule<AccountLoginResultBean>>() {
            @Override
            public void onNext(BaseModule<AccountLoginResultBean> accountLoginResultBeanBaseModule) {
                mView.hideProgress();
                if (accountLoginResultBeanBaseModule != null) {
                    // Same success path as loginIntelligentMan, so the stored preference keys and
                    // the order of steps should stay in step between the two methods.
                    if (accountLoginResultBeanBaseModule.isSuccess() && accountLoginResultBeanBaseModule.getData() != null){
                        AccountLoginResultBean bean = accountLoginResultBeanBaseModule.getData();
                        CoreLib.setSession(bean.getAccess_token());
                        CoreLib.setCurrentUserId(bean.getUserId());
                        SharedPreferencesUtil.getInstance().put("lastUserId",bean.getUserId());
                        SharedPreferencesUtil.getInstance().put("username", account);
                        SharedPreferencesUtil.getInstance().put("password", password);
                        SharedPreferencesUtil.getInstance().put("isFirstLogin", true);
                        String saveKey = CoreLib.getBaseUrl() + account;
                        SharedPreferencesUtil.getInstance().put(saveKey, password);
                        //开启数据库
                        CoreLib.useDb(bean.getUserId());
                        //保存个人信息
                        CoreLib.saveUserInfo(accountLoginResultBeanBaseModule.getData().getUserInfo());
                        mView.onLogin();
                    } else {
                        mView.showError("登录错误:" + accountLoginResultBeanBaseModule.getMessage());
                    }
                } else {
                    mView.showError("登录错误:" + CoreLib.getContext().getString(R.string.login_failed));
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.hideProgress();
                if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                    mView.showError("登录错误:" + e.getMessage());
                } else {
                    mView.showError("登录错误:" + CoreLib.getContext().getString(R.string.login_failed));
                }
            }
        });
    }

}
