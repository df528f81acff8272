/*
 * Contract between a password-recovery presenter, which sends a verify code or resets the password
 * with that code, and a view that receives separate success and failure callbacks for each of the
 * two requests.
 */
package com.dorletec.intelligent.loginmodule.contract;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

public interface FindPasswordContract {
    interface IFindPasswordPresenter {
        void findPwd(String account, String newPassword, String code);

        void sendVerifyCode(String account, String type);
    }

    interface IFindPasswordView extends BaseContract.BaseView {
        /**
         * 找回密码成功
         */
        void onFindPwdSuccess();


        /**
         * 找回密码 失败
         */
        void onFindPwdFail(String info);


        /**
         * 发送验证码成功
         */
        void onSendVerifyCodeSuccess();


        /**
         * 发送验证码失败
         */
        void onSendVerifyCodeFailed(String info);


    }
}
