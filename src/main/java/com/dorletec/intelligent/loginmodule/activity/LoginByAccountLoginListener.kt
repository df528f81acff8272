/*
 * Continues an account login after a reachability check against baseUrl. On success, the presenter
 * logs in with the username, password, verify code and the activity's isverify flag. The account
 * is passed only when CoreLib.isWuYing() is true, and an empty string otherwise. On failure, a
 * local-IP lookup runs. A URL that is found re-initialises networking, is stored as serverBeanUrl,
 * and login proceeds through the overload that takes a leading false.
 */
package com.dorletec.intelligent.loginmodule.activity

import com.zenvatra.corelib.CoreLib
import com.zenvatra.corelib.utils.SharedPreferencesUtil
import com.zenvatra.coreuimodule.base.utils.LoginChangeUtils
import kotlin.jvm.internal.Ref

internal class LoginByAccountLoginListener(private val activity: LoginActivity,
                                           private val username: String, private val password: String, private val verify: String,
                                           private val account: Ref.ObjectRef<String>,
                                           private val baseUrl: Ref.ObjectRef<String>) : LoginChangeUtils.JudgeLoginListener {
    override fun judgeResult(isLogin: Boolean) {
        if (isLogin) {
            activity.mPresenter.loginIntelligentMan(username, password,
                    activity.isverify, verify, if (CoreLib.isWuYing()) account.element else "")
        } else {
            LoginChangeUtils.requestLocalIp(baseUrl.element, object : LoginChangeUtils.JudgeLocalIPListener {
                override fun judgeResult(present: Boolean, localIpUrl: String?) {
                    if (present) {
                        CoreLib.initNet(localIpUrl)
                        SharedPreferencesUtil.getInstance().put("serverBeanUrl", localIpUrl)
                        activity.mPresenter.loginIntelligentMan(false, username, password,
                                activity.isverify, verify, if (CoreLib.isWuYing()) account.element else "")
                    } else {
                        // With no local address, a baseUrl starting with the default host prefix
                        // (over http or https) falls back to loginByNoNet. Any other URL goes to
                        // loginRetry520.
                        if (baseUrl.element.startsWith("https://portal.example")
                                || baseUrl.element.startsWith("http://portal.example")) {
                            activity.loginByNoNet(username, password)

                        } else {
                            activity.loginRetry520()
                        }
                    }
                }
            })

        }
    }
}
