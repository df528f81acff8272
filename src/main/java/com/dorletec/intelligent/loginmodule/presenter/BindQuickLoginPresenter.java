/*
 * Requests an SMS verification code and binds a quick-login account on behalf of the view.
 * getVerifyCode chains two requests: a DESede key built from today's date encrypts a fixed text to
 * fetch a server key, and that server key then encrypts the mobile number for the code request.
 * bindQuickLogin posts the binding fields and, when the reply has a token and a user id, records
 * session, user id and database choice in CoreLib and preferences, clears the stored login
 * credentials and reports to the view. Each request is passed through mView.bind() before
 * subscribing, and failures reach the view through its failure callbacks.
 */
package com.dorletec.intelligent.loginmodule.presenter;

import android.text.TextUtils;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.AccountLoginResultBean;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.UserInfoBean;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.secret.des.SymmetricAlgorithm;
import com.zenvatra.corelib.secret.des.SymmetricCrypto;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;
import com.dorletec.intelligent.loginmodule.contract.BindQuickLoginContract;
import com.dorletec.intelligent.loginmodule.network.LoginHttpUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BindQuickLoginPresenter extends RxPresenter<BindQuickLoginContract.IBindQuickLoginView> implements BindQuickLoginContract.IBindQuickPresenter
{
    @Override
    public void getVerifyCode(String mobile, String businessType)
    {
        //先用按日期生成的密钥获取服务端密钥，再用服务端密钥加密手机号
        String time = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // The date string joined to itself by "----" gives 10 + 4 + 10 = 24 ASCII bytes, the key
        // length DESede takes; it changes each calendar day in the device's default time zone.
        byte[] key = (time + "----" + time).getBytes();
        SymmetricCrypto symmetricCrypto = new SymmetricCrypto(SymmetricAlgorithm.DESede, key);
        // The fixed plain text is encrypted and hex-encoded and sent only to obtain the server
        // key; the mobile number is not used in this first request.
        String secretPhone = StringUtils.byte2HexStr(symmetricCrypto.encrypt("123456"));
        CommonHttpUtils.getVerifySecretKey(secretPhone)
                .compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule<String>>()
                {
                    @Override
                    public void onNext(BaseModule<String> module)
                    {
                        // A failed reply or an empty key ends the flow here with the server's
                        // message, and no code request is sent.
                        if (module.isSuccess() && !TextUtils.isEmpty(module.getData()))
                        {
                            // The server key comes back encrypted with the same date key, so the
                            // outer instance decrypts it.
                            String secretKey = symmetricCrypto.decryptStr(module.getData());
                            // This local instance shadows the outer symmetricCrypto for the rest
                            // of the block, so the next line encrypts the mobile number with the
                            // server key, not the date key.
                            SymmetricCrypto symmetricCrypto = new SymmetricCrypto(SymmetricAlgorithm.DESede, secretKey.getBytes());
                            String secretPhone = StringUtils.byte2HexStr(symmetricCrypto.encrypt(mobile));
                            LoginHttpUtils.getVerifyCodeNoLogin(secretPhone, businessType)
                                    .compose(mView.bind())
                                    .subscribe(new MySubscribe<BaseModule<String>>()
                                    {
                                        @Override
                                        public void onNext(BaseModule<String> module)
                                        {
                                            if (module.isSuccess())
                                            {
                                                // The reply's data string is handed to the view
                                                // unchanged.
                                                mView.onGetVerifyCodeResult(module.getData());
                                            }
                                            else
                                            {
                                                mView.onGetVerifyCodeFailed(module.getMessage());
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable e)
                                        {
                                            // The base subscriber's error handling runs first,
                                            // then the view gets the throwable's message.
                                            super.onError(e);
                                            mView.onGetVerifyCodeFailed(e.getMessage());
                                        }
                                    });
                        }
                        else
                        {
                            mView.onGetVerifyCodeFailed(module.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        super.onError(e);
                        mView.onGetVerifyCodeFailed(e.getMessage());
                    }
                });
    }

    @Override
    public void bindQuickLogin(String moblie, String verifyCode, String password, String deviceModel,
                               String deviceCode, String deviceType, String deviceName)
    {
        // Progress is hidden again in both onNext and onError, so each outcome clears it.
        mView.showProgress();
        LoginHttpUtils.bindQuickLogin(moblie, verifyCode, password, deviceModel, deviceCode, deviceType, deviceName)
                .compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule<AccountLoginResultBean>>()
                {
                    @Override
                    public void onNext(BaseModule<AccountLoginResultBean> module)
                    {
                        mView.hideProgress();
                        // The token only has to be non-null, while the user id must be non-empty;
                        // any other reply, including a null module, reports failure with an empty
                        // token.
                        if (module != null && module.isSuccess() && module.getData() != null
                                && module.getData().getAccess_token() != null
                                && !TextUtils.isEmpty(module.getData().getUserId()))
                        {
                            // The session, current user id, lastUserId preference and database
                            // selection are all set from this account before the user info is
                            // saved and the view is notified.
                            AccountLoginResultBean account = module.getData();
                            //保存session到sp
                            CoreLib.setSession(account.getAccess_token());
                            //保存当前登录的用户id，方便使用此id当做数据库的名字来操作数据库
                            CoreLib.setCurrentUserId(account.getUserId());
                            //保存最后一次登录的用户id
                            SharedPreferencesUtil.getInstance().put("lastUserId", account.getUserId());
                            //使用当前userid当做数据库名字
                            CoreLib.useDb(account.getUserId());
                            //保存用户信息
                            saveUserInfo(account.getUserId(), module.getData().getUserInfo());
                            // The key is built from the "username" value still stored, so it must
                            // be read before the next line blanks it; in the other order the key
                            // would be only the base URL.
                            String key = CoreLib.getBaseUrl() +
                                    SharedPreferencesUtil.getInstance().get("username");
                            SharedPreferencesUtil.getInstance().put("username","");
                            SharedPreferencesUtil.getInstance().put(key,"");
                            SharedPreferencesUtil.getInstance().put("password","");
                            // The access token goes to the view only on this success path; every
                            // failure passes "".
                            mView.onBindResult(true, account.getAccess_token());
                        }
                        else
                        {
                            mView.onBindResult(false, "");
                        }
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        super.onError(e);
                        mView.hideProgress();
                        // A transport error hides progress and reports failure the same way as a
                        // rejected reply.
                        mView.onBindResult(false, "");
                    }
                });
    }

    /**
     * Stores the user info JSON under key_user_info, sets the nickname as the current user name
     * and saves the server info for userId with both base URLs; a null userInfoBean leaves all of
     * these untouched.
     */
    public void saveUserInfo(String userId, UserInfoBean userInfoBean)
    {
        if (userInfoBean != null)
        {
            SharedPreferencesUtil.getInstance().saveJson("key_user_info", userInfoBean);
            CoreLib.setCurrentUserName(userInfoBean.getNickName());
            CoreLib.saveServerBeanInfo(userId, userInfoBean.getNickName(), CoreLib.getBaseUrl(), CoreLib.BASE_H5_URL);
        }
    }
}
