/*
 * Contract for the login screen. The presenter offers account login, a lookup of the user id from
 * a third-party identity, and QQ, WeChat and Weibo login, each of which takes the hosting Activity
 * and a UMShareAPI. The view receives check, login, verification-code and server-list results, and
 * the server list comes with a code.
 */
package com.dorletec.intelligent.loginmodule.contract

import android.app.Activity
import com.zenvatra.coreuimodule.base.mvp.BaseContract
import com.dorletec.intelligent.loginmodule.model.ServerUrlBean
import com.umeng.socialize.UMShareAPI

interface LoginContract {
    interface LoginView : BaseContract.BaseView {
        fun onCheckSuccess()
        fun onCheckFail(msg:String)
        fun onLogin()
        fun onGetVerifyCodeSuccess()
        fun onGetVerifyCodeFailed(reason: String)
        fun onGetServerList(code: String, serverList: ArrayList<ServerUrlBean>)
    }

    interface ILoginPresenter {
        fun loginByAccount(username: String, pwd: String)
        fun getUserIdByThreeId(openId: String, from: String, nickname: String, header: String)
        fun loginByQQ(activity: Activity, sharedApi: UMShareAPI)
        fun loginByWechat(activity: Activity, sharedApi: UMShareAPI)
        fun loginByWeibo(activity: Activity, sharedApi: UMShareAPI)
    }
}
