/*
 * Retries an account login against a fixed baseUrl string. If that URL is reachable, networking is
 * initialised with it, it is stored as serverBeanUrl, and the presenter logs in. Otherwise a
 * local-IP lookup is tried the same way, and with no local address, login falls back to
 * loginByNoNet. Unlike LoginByAccountLoginListener, account.element is passed whatever
 * CoreLib.isWuYing() returns.
 */
package com.dorletec.intelligent.loginmodule.activity

import com.zenvatra.corelib.CoreLib
import com.zenvatra.corelib.utils.SharedPreferencesUtil
import com.zenvatra.coreuimodule.base.utils.LoginChangeUtils
import kotlin.jvm.internal.Ref

internal class LoginRetry520LoginListener(private val activity: LoginActivity,
                                          private val baseUrl: String,
                                          private val username: String,
                                          private val password: String,
                                          private val verify: String,
                                          private val account: Ref.ObjectRef<String>) : LoginChangeUtils.JudgeLoginListener {
    override fun judgeResult(isLogin: Boolean) {
        if (isLogin) {
            // Both login paths call the loginIntelligentMan overload with a leading false, after
            // saving the URL under serverBeanUrl.
            CoreLib.initNet(baseUrl)
            SharedPreferencesUtil.getInstance().put("serverBeanUrl", baseUrl)
            activity.mPresenter.loginIntelligentMan(false, username, password,
                    activity.isverify, verify, account.element)
        } else {
            LoginChangeUtils.requestLocalIp(baseUrl, object : LoginChangeUtils.JudgeLocalIPListener {
                override fun judgeResult(present: Boolean, localIpUrl: String?) {
                    if (present) {
                        CoreLib.initNet(localIpUrl)
                        SharedPreferencesUtil.getInstance().put("serverBeanUrl", localIpUrl)
                        activity.mPresenter.loginIntelligentMan(false, username, password,
                                activity.isverify, verify, account.element)
                    } else {
                        activity.loginByNoNet(username, password)
                    }
                }
            })
        }
    }
}
