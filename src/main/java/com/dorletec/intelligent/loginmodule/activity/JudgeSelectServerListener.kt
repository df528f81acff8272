/*
 * Picks the server URL passed to the activity's getSelectDomin, starting from a local-network
 * check. A local URL that is found is used at once. Otherwise the fixed default URL is probed with
 * judgeLogin, and if that fails, a second local-IP lookup runs against it. Each path ends in
 * exactly one getSelectDomin call, and the default URL is the last fallback.
 */
package com.dorletec.intelligent.loginmodule.activity

import com.zenvatra.coreuimodule.base.utils.LoginChangeUtils
import kotlin.jvm.internal.Ref

internal class JudgeSelectServerListener(private val activity: LoginActivity) : LoginChangeUtils.JudgeLocalIPListener {

    override fun judgeResult(present: Boolean, localIpUrl: String?) {
        if (present) {
            //是局域网
            activity.getSelectDomin(localIpUrl!!)
        } else {
            //不是局域网
            val baseUrl = Ref.ObjectRef<String>()
            baseUrl.element = "https://portal.example"
            LoginChangeUtils.judgeLogin(baseUrl.element, object : LoginChangeUtils.JudgeLoginListener {
                override fun judgeResult(judge: Boolean) {
                    if (judge) {
                        activity.getSelectDomin(baseUrl.element)
                    } else {
                        LoginChangeUtils.requestLocalIp(baseUrl.element, object : LoginChangeUtils.JudgeLocalIPListener {
                            override fun judgeResult(present: Boolean, localIpUrl: String?) {
                                if (present) {
                                    // Assumes localIpUrl is non-null whenever present is true.
                                    activity.getSelectDomin(localIpUrl!!)
                                } else {
                                    activity.getSelectDomin(baseUrl.element)
                                }

                            }
                        })
                    }
                }
            })
        }
    }
}
