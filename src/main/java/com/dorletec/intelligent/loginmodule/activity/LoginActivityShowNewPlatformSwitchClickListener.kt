/*
 * Handles a click that switches the login screen to the platform checked in the activity's list.
 * It clears the activity's select fields, then copies them from the first checked
 * MainNewPlatformBean. It then takes one of four paths: open the URL in a web page for code "wz";
 * reset the domain settings when no app or platform id is set; run a login check against the URL's
 * root for other hosts when CoreLib.isZhiNeng() is true; or go straight to getDomainName.
 * LoginActivityShowNewPlatformSwitchLoginListener receives the check result and reads the select
 * fields set here.
 */
package com.dorletec.intelligent.loginmodule.activity

import android.text.TextUtils
import android.view.View
import com.zenvatra.corelib.CoreLib
import com.zenvatra.corelib.bean.MainNewPlatformBean
import com.zenvatra.corelib.utils.SharedPreferencesUtil
import com.zenvatra.coreuimodule.base.utils.LoginChangeUtils
import com.zenvatra.coreuimodule.base.web.SimpleWebActivity
import com.dorletec.intelligent.loginmodule.R
import kotlin.jvm.internal.Ref

class LoginActivityShowNewPlatformSwitchClickListener(val activity: LoginActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.isFinishFlag = true
        activity.setHasCheckDefult(false)
        activity.findViewById<View>(R.id.looper_window).visibility = View.GONE
        activity.selectAppId = ""
        activity.selectPfId = ""
        activity.selectUrl = ""
        activity.selectname  = ""
        activity.selectCreatUser = ""
        // selectIsCreate defaults to "1" rather than empty, both here and when the checked bean
        // has no value.
        activity.selectIsCreate = "1"
        // Only the first checked item counts. If none is checked, every field keeps the defaults
        // above, which leads to the reset branch.
        for (i in activity.lists.indices) {
            val mainNewPlatformBean = activity.lists[i] as MainNewPlatformBean
            if (mainNewPlatformBean.isCheced) {
                // Null or empty bean values are stored as empty strings, so the later isBlank and
                // startsWith calls always get a non-null value.
                activity.selectAppId = if (TextUtils.isEmpty(mainNewPlatformBean.code)) "" else mainNewPlatformBean.code
                activity.selectPfId = if (TextUtils.isEmpty(mainNewPlatformBean.platformId)) "" else mainNewPlatformBean.platformId
                activity.selectUrl = if (TextUtils.isEmpty(mainNewPlatformBean.url)) "" else mainNewPlatformBean.url
                activity.selectname = if (TextUtils.isEmpty(mainNewPlatformBean.name)) "" else mainNewPlatformBean.name
                activity.selectCreatUser = if (TextUtils.isEmpty(mainNewPlatformBean.createUser)) "" else mainNewPlatformBean.createUser
                activity.selectIsCreate = if (TextUtils.isEmpty(mainNewPlatformBean.isCreate)) "1" else mainNewPlatformBean.isCreate
                break
            }
        }
        // The "wz" case returns before any login or domain step runs.
        if (activity.selectAppId == "wz") {
            SimpleWebActivity.startActivity(activity, activity.selectUrl, activity.selectname)
            return
        }
        // When both ids are blank, domainName and domainAcc are cleared and
        // setHasCheckDefult(true) runs before initPlatform.
        if (activity.selectAppId.isBlank() && activity.selectPfId.isBlank()) {
            //全部设置
            SharedPreferencesUtil.getInstance().put("domainName", "")
            SharedPreferencesUtil.getInstance().put("domainAcc", "")
            activity.setHasCheckDefult(true)
            activity.initPlatform()
        } else {
            //单独设置
            if (!activity.selectUrl.startsWith("http://portal.example") && !activity.selectUrl.startsWith("https://portal.example") && CoreLib.isZhiNeng()) {
                // The root URL is wrapped in a Ref.ObjectRef so the login listener can later pass
                // the same value to judgeSelectServer.
                val baseUrl = Ref.ObjectRef<String>()
                baseUrl.element = LoginChangeUtils.getRootUrl(activity.selectUrl)
                LoginChangeUtils.judgeLogin(baseUrl.element, LoginActivityShowNewPlatformSwitchLoginListener(this, baseUrl))
            } else {
                activity.getDomainName()
            }
        }
    }

}
