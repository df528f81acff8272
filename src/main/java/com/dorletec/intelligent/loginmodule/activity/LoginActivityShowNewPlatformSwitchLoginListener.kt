/*
 * Handles the login check started by the platform switch click. On success it calls getDomainName.
 * On failure it saves the selected code, platform id, URL and creator as JSON under
 * KEY_CHANGE_URL, then calls judgeSelectServer with the root URL held in baseUrl.
 */
package com.dorletec.intelligent.loginmodule.activity

import com.zenvatra.corelib.bean.MainNewPlatformBean
import com.zenvatra.corelib.utils.SharedPreferencesUtil
import com.zenvatra.coreuimodule.base.utils.LoginChangeUtils
import kotlin.jvm.internal.Ref

class LoginActivityShowNewPlatformSwitchLoginListener(private val listener: LoginActivityShowNewPlatformSwitchClickListener, private val baseUrl: Ref.ObjectRef<String>): LoginChangeUtils.JudgeLoginListener {
    override fun judgeResult(judgeFlag: Boolean) {
        if (judgeFlag){
            listener.activity.getDomainName()
        }else{
            val bean = MainNewPlatformBean()
            bean.code = listener.activity.selectAppId
            bean.platformId = listener.activity.selectPfId
            bean.url = listener.activity.selectUrl
            bean.createUser = listener.activity.selectCreatUser
            SharedPreferencesUtil.getInstance().saveJson("KEY_CHANGE_URL", bean)
            listener.activity.judgeSelectServer(baseUrl.element)
        }
    }
}
