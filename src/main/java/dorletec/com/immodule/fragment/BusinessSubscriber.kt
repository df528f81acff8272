/*
 * Keeps, per current user in SharedPreferences, the last business notice code seen, and sets a
 * per-user boolean flag when a higher code arrives or, on the first response, when it carries any
 * notices.
 */
package dorletec.com.immodule.fragment

import android.text.TextUtils
import com.zenvatra.corelib.CoreLib
import com.zenvatra.corelib.bean.BaseModule
import com.zenvatra.corelib.bean.SysNoticeBean
import com.zenvatra.corelib.http.MySubscribe
import com.zenvatra.corelib.utils.SharedPreferencesUtil

class BusinessSubscriber : MySubscribe<Any> ()  {
    public override fun onNext(o:kotlin.Any) {
        var baseModule = o as BaseModule<List<SysNoticeBean>>
        if (!TextUtils.isEmpty(baseModule.code)) {
            // -1 is the default when no code is stored yet for this user, which selects the
            // first-response branch.
            val getbusiness_int = SharedPreferencesUtil.getInstance().get("getbusiness_int" + CoreLib.getCurrentUserId(), -1) as Int
            // A non-numeric code makes parseInt throw NumberFormatException.
            val getInt = Integer.parseInt(baseModule.code)
            if (getbusiness_int != -1) {
                if (getInt > getbusiness_int) {
                    SharedPreferencesUtil.getInstance().put("getbusiness_boolean" + CoreLib.getCurrentUserId(), true)
                }
            } else if (baseModule.data != null && baseModule.data.size > 0) {
                SharedPreferencesUtil.getInstance().put("getbusiness_boolean" + CoreLib.getCurrentUserId(), true)
            }
            // Saved on every non-empty code, so stored 5 followed by 5 again leaves the flag
            // untouched; this code only ever sets the flag to true.
            SharedPreferencesUtil.getInstance().put("getbusiness_int" + CoreLib.getCurrentUserId(), getInt)
        }
    }
}
