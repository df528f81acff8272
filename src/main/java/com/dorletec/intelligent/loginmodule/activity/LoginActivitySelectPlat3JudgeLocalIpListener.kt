/*
 * Handles the result of the local-IP check that runs after a failed login check for the platform
 * the activity has selected. On success it saves that selection as JSON under KEY_CHANGE_URL and
 * resumes login with the returned local URL. On failure it reads the typed account and password
 * and passes them to loginByNoNet.
 */
package com.dorletec.intelligent.loginmodule.activity

import com.zenvatra.corelib.bean.MainNewPlatformBean
import com.zenvatra.corelib.utils.SharedPreferencesUtil
import com.zenvatra.coreuimodule.base.utils.LoginChangeUtils
import com.zenvatra.coreuimodule.base.widget.InputItemView
import com.dorletec.intelligent.loginmodule.R

class LoginActivitySelectPlat3JudgeLocalIpListener(private val listener: LoginActivitySelectPlat3JudgeLoginListener) : LoginChangeUtils.JudgeLocalIPListener{
    override fun judgeResult(judgeLocalSuccess: Boolean, localUrl: String) {
        if (judgeLocalSuccess){
            val bean = MainNewPlatformBean()
            // The saved bean keeps the activity's nowSelectUrl, but continueLogin below is given
            // localUrl from the check instead.
            bean.code = listener.activity.nowSelectAppId
            bean.platformId = listener.activity.nowSelectPfId
            bean.url = listener.activity.nowSelectUrl
            bean.createUser = listener.activity.nowCreatUser
            SharedPreferencesUtil.getInstance().saveJson("KEY_CHANGE_URL", bean)
            listener.activity.continueLogin(listener.activity.nowSelectAppId, listener.activity.nowSelectPfId, localUrl)
        }else{
            val uName = listener.activity.findViewById<InputItemView>(R.id.input_account).editTextString
            val pwd = listener.activity.findViewById<InputItemView>(R.id.input_password).editTextString
            listener.activity.loginByNoNet(uName, pwd)
        }
    }
}
