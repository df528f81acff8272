/*
 * Configures CoreLib when the app process starts: initializes it with this context, sets the
 * network and file base URLs, and sets fixed user, session and platform identity values.
 */
package dorletec.com.personalinfomodule.mine

import android.support.multidex.MultiDexApplication

import com.zenvatra.corelib.CoreLib

class PersonalApplication : MultiDexApplication() {
    override fun onCreate() {
        super.onCreate()
        CoreLib.init(this)
        CoreLib.initNet("http://cms.example", "http://cms.example")
        CoreLib.setBaseFileUrl("http://cms.example")
        CoreLib.setCurrentUserId("USER_ID_PLACEHOLDER")
        CoreLib.setSession("SESSION_PLACEHOLDER")
        CoreLib.setCurrentUserName("测试用户5")
        CoreLib.setPlatformID("PLATFORM_ID_PLACEHOLDER")
        CoreLib.setPlatformName("示例平台")
    }
}
