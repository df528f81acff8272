/*
 * Handles the login check for the selected platform: on success login goes on with the activity's
 * stored selection; on failure a local-IP check starts, and its listener gets this object so it
 * can reach the same activity.
 */
package com.dorletec.intelligent.loginmodule.activity

import com.zenvatra.coreuimodule.base.utils.LoginChangeUtils

class LoginActivitySelectPlat3JudgeLoginListener(val activity: LoginActivity) : LoginChangeUtils.JudgeLoginListener {
    override fun judgeResult(judgeLoginSuccess: Boolean) {
        if (judgeLoginSuccess){
            activity.continueLogin(activity.nowSelectAppId, activity.nowSelectPfId, activity.nowSelectUrl)
        }else{
            LoginChangeUtils.requestLocalIp("https://portal.example", LoginActivitySelectPlat3JudgeLocalIpListener(this))
        }
    }
}
