/*
 * Registration contract: the presenter requests codes, checks whether a mobile number is
 * registered, and registers by phone or email, while the view gets each result.
 */
package com.dorletec.intelligent.loginmodule.contract

import com.zenvatra.coreuimodule.base.mvp.BaseContract

interface RegisterContract {
    interface RegisterView : BaseContract.BaseView {
        fun onGetVerifyCodeSuccess() //获取验证码成功
        fun onGetVerifyCodeFailed(reason: String) //获取验证码失败
        fun onRegisterSuccess() //注册成功
        /**
         * Overload that also passes the new user's id.
         */
        fun onRegisterSuccess(userId: String) //注册成功
        fun onGetMobileIsRegister(isRegister: String)
        fun onGetAreaNameResult(areaName: String)//获取行政区域
    }

    interface IRegisterPresenter {
        fun getVerifyCode(mobileNumber: String, bnsConType: String) //获取验证码
        fun registerByPhone(mobileNumber: String, verifyCode: String, password: String, referCode: String) //手机号注册
        /**
         * Takes the same fields as registerByPhone plus areaName, and the first parameter is still
         * named mobileNumber.
         */
        fun registerByemail(mobileNumber: String, verifyCode: String, password: String, referCode: String,areaName:String) //邮箱注册
        fun getMobileIsregister(mobileNumber: String)
    }
}
