/*
 * Pairs a presenter that requests a verify code and submits a quick-login binding with the view
 * callbacks that receive the results. The view side extends the shared base view contract.
 */
package com.dorletec.intelligent.loginmodule.contract;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;
import com.dorletec.intelligent.loginmodule.model.ServerUrlBean;

import java.util.ArrayList;

public interface BindQuickLoginContract {
    interface IBindQuickPresenter {
        void getVerifyCode(String account, String param);
        void bindQuickLogin(String url, String account, String code, String wxId, String unionId, String appId, String sign);
    }

    /**
     * Verify-code results arrive through separate success and failure callbacks, while binding has
     * a single result callback.
     */
    interface IBindQuickLoginView extends BaseContract.BaseView {
        /**
         * 获取验证码结果
         */
        void onGetVerifyCodeResult(String msg);

        /**
         * 获取验证码失败
         */
        void onGetVerifyCodeFailed(String msg);

        /**
         * 绑定快捷登录结果
         */
        void onBindResult(boolean code, String msg);

        /**
         * 获取绑定服务器集合
         */
        void onGetBindServerList(String code, ArrayList<ServerUrlBean> list);

    }
}
