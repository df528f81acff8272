/*
 * Handles the reachability result for a chosen server. On success, the selected app id, platform
 * id, URL and creator are saved under KEY_CHANGE_URL1, and login continues with nowSelectUrl
 * rather than baseUrl. On failure, a local-IP lookup against baseUrl runs. A local URL that is
 * found is saved under KEY_CHANGE_URL and used for login.
 */
package com.dorletec.intelligent.loginmodule.activity

import com.zenvatra.corelib.bean.MainNewPlatformBean
import com.zenvatra.corelib.utils.SharedPreferencesUtil
import com.zenvatra.coreuimodule.base.utils.LoginChangeUtils
import kotlin.jvm.internal.Ref

internal class JudgeServerLoginListener(private val activity: LoginActivity,
                                        private val baseUrl: Ref.ObjectRef<String>) : LoginChangeUtils.JudgeLoginListener {

    override fun judgeResult(isLogin: Boolean) {
        if (isLogin) {
            val bean = MainNewPlatformBean()
            bean.code = activity.nowSelectAppId
            bean.platformId = activity.nowSelectPfId
            bean.url = activity.nowSelectUrl
            bean.createUser = activity.nowCreatUser
            SharedPreferencesUtil.getInstance().saveJson("KEY_CHANGE_URL1", bean)
            activity.continueLogin(activity.nowSelectAppId, activity.nowSelectPfId, activity.nowSelectUrl)
        } else {
            LoginChangeUtils.requestLocalIp(baseUrl.element, object : LoginChangeUtils.JudgeLocalIPListener {
                override fun judgeResult(present: Boolean, localIpUrl: String?) {
                    if (present) {
                        val bean = MainNewPlatformBean()
                        bean.code = activity.nowSelectAppId
                        bean.platformId = activity.nowSelectPfId
                        bean.url = activity.nowSelectUrl
                        bean.createUser = activity.nowCreatUser
                        SharedPreferencesUtil.getInstance().saveJson("KEY_CHANGE_URL", bean)

                        // Assumes localIpUrl is non-null whenever present is true; a null throws.
                        activity.continueLogin(activity.nowSelectAppId, activity.nowSelectPfId, localIpUrl!!)
                    } else {
                        // Neither the server nor a local address answered, so further handling is
                        // left to the activity's judgeRetry520.
                        activity.judgeRetry520()
                    }
                }
            })
        }
    }
}
