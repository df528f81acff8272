/*
 * Sends a password-recovery verification code and submits the new password. sendVerifyCode repeats
 * the two-step key exchange: a key built from today's date encrypts a fixed text to fetch a server
 * key, which then encrypts the phone number for the code request. findPwd sends the phone number,
 * code and new password as given in a single request. Results reach the view only as success or
 * failure callbacks carrying a message.
 */
package com.dorletec.intelligent.loginmodule.presenter;

import android.text.TextUtils;

import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.secret.des.SymmetricAlgorithm;
import com.zenvatra.corelib.secret.des.SymmetricCrypto;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;
import com.dorletec.intelligent.loginmodule.contract.FindPasswordContract;
import com.dorletec.intelligent.loginmodule.network.LoginHttpUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FindPwdPresenter extends RxPresenter<FindPasswordContract.IFindPasswordView> implements FindPasswordContract.IFindPasswordPresenter {

    @Override
    public void sendVerifyCode(String phoneNo, String bsnType) {
        //先用按日期生成的密钥获取服务端密钥，再用服务端密钥加密手机号
        String time = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // Ten date characters, four dashes and ten more give a 24-byte DESede key, and it changes
        // with the device's calendar day.
        byte[] key = (time + "----" + time).getBytes();
        SymmetricCrypto symmetricCrypto = new SymmetricCrypto(SymmetricAlgorithm.DESede, key);
        String secretPhone = StringUtils.byte2HexStr(symmetricCrypto.encrypt("123456"));
        // This outer subscriber overrides only onNext, so an error on the key request goes to
        // MySubscribe's own onError and the view's failure callback is not called.
        CommonHttpUtils.getVerifySecretKey(secretPhone)
                .compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule<String>>() {
                    @Override
                    public void onNext(BaseModule<String> module) {
                        if (module.isSuccess() && !TextUtils.isEmpty(module.getData())) {
                            // The key in the reply is encrypted with the date key and is decrypted
                            // here before use.
                            String secretKey = symmetricCrypto.decryptStr(module.getData());
                            // Shadows the outer instance, so the phone number is encrypted with
                            // the server key.
                            SymmetricCrypto symmetricCrypto = new SymmetricCrypto(SymmetricAlgorithm.DESede, secretKey.getBytes());
                            String secretPhone = StringUtils.byte2HexStr(symmetricCrypto.encrypt(phoneNo));
                            LoginHttpUtils.getVerifyCodeNoLogin(secretPhone, bsnType)
                                    .compose(mView.bind())
                                    .subscribe(new MySubscribe<BaseModule<String>>() {
                                        @Override
                                        public void onNext(BaseModule<String> module) {
                                            if (module.isSuccess()) {
                                                // Success carries no data to the view; only the
                                                // outcome is reported.
                                                mView.onSendVerifyCodeSuccess();
                                            } else {
                                                mView.onSendVerifyCodeFailed(module.getMessage());
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            super.onError(e);
                                            mView.onSendVerifyCodeFailed(e.getMessage());
                                        }
                                    });
                        } else {
                            mView.onSendVerifyCodeFailed(module.getMessage());
                        }
                    }
                });
    }

    @Override
    public void findPwd(String phoneNo, String verifyCode, String newPassword) {
        // Unlike the code request, the phone number here is sent without the key-exchange
        // encryption.
        LoginHttpUtils.forgetPassword(phoneNo, verifyCode, newPassword)
                .compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule>() {
                    @Override
                    public void onNext(BaseModule module) {
                        if (module.isSuccess()) {
                            mView.onFindPwdSuccess();
                        } else {
                            mView.onFindPwdFail(module.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A transport error is reported through the same failure callback as a
                        // rejected reply, using the throwable's message.
                        mView.onFindPwdFail(e.getMessage());
                    }
                });
    }
}
