/*
 * Acts on a login reachability check against baseUrl to choose where login continues. On success,
 * the activity's selected app id, platform id, URL and creator are saved as JSON under
 * KEY_CHANGE_URL, and login continues against baseUrl. On failure, a local-IP lookup runs, and a
 * local URL that is found gets the same save before login continues there. If neither answers,
 * login falls back to loginByNoNet with the typed credentials.
 */
package com.dorletec.intelligent.loginmodule.activity

import com.zenvatra.corelib.bean.MainNewPlatformBean
import com.zenvatra.corelib.utils.SharedPreferencesUtil
import com.zenvatra.coreuimodule.base.utils.LoginChangeUtils
import com.zenvatra.coreuimodule.base.widget.InputItemView
import com.dorletec.intelligent.loginmodule.R
import kotlin.jvm.internal.Ref

internal class JudgeRetry520LoginListener(private val activity: LoginActivity,
                                          private val baseUrl: Ref.ObjectRef<String>) : LoginChangeUtils.JudgeLoginListener {
    override fun judgeResult(isLogin: Boolean) {
        if (isLogin) {
            val bean = MainNewPlatformBean()
            bean.code = activity.nowSelectAppId
            bean.platformId = activity.nowSelectPfId
            bean.url = activity.nowSelectUrl
            bean.createUser = activity.nowCreatUser
            SharedPreferencesUtil.getInstance().saveJson("KEY_CHANGE_URL", bean)
            activity.continueLogin(activity.nowSelectAppId, activity.nowSelectPfId, baseUrl.element)
        } else {
            // baseUrl is read through the shared Ref when the callback runs, so a value the
            // activity set later is the one used.
            LoginChangeUtils.requestLocalIp(baseUrl.element, object : LoginChangeUtils.JudgeLocalIPListener {
                override fun judgeResult(present: Boolean, localIpUrl: String?) {
                    if (present) {
                        val bean = MainNewPlatformBean()
                        bean.code = activity.nowSelectAppId
                        bean.platformId = activity.nowSelectPfId
                        bean.url = activity.nowSelectUrl
                        bean.createUser = activity.nowCreatUser
                        SharedPreferencesUtil.getInstance().saveJson("KEY_CHANGE_URL", bean)

                        // The !! assumes localIpUrl is non-null whenever present is true; a null
                        // here throws.
                        activity.continueLogin(activity.nowSelectAppId, activity.nowSelectPfId, localIpUrl!!)
                    } else {
                        // Credentials come from the input views at this moment, not from when the
                        // check began.
                        val account = activity.findViewById<InputItemView>(R.id.input_account).editTextString
                        val password = activity.findViewById<InputItemView>(R.id.input_password).editTextString

                        activity.loginByNoNet(account, password)
                    }
                }
            })
        }
    }
}
