/*
 * Sets CoreLib.mdata from a machine-info response. It is reset to an empty string on every onNext.
 * It becomes "0", and is also saved under the current app id key, only when the response succeeds
 * and its first item carries both expected postType and sanBaoType labels.
 */
package com.dorletec.intelligent.loginmodule.activity

import android.text.TextUtils
import com.zenvatra.corelib.CoreLib
import com.zenvatra.corelib.bean.AboutMachineBean
import com.zenvatra.corelib.bean.BaseModule
import com.zenvatra.corelib.http.MySubscribe
import com.zenvatra.corelib.utils.SharedPreferencesUtil

internal class PostTypeSubscriber : MySubscribe<BaseModule<List<AboutMachineBean>>>() {
    override fun onNext(objectBaseModule: BaseModule<List<AboutMachineBean>>?) {
        CoreLib.mdata = ""
        // A null response throws here; only data[0] is checked afterwards.
        if (objectBaseModule!!.isSuccess) {
            val data = objectBaseModule.data
            if (data != null && !data.isEmpty()) {
                val bean = data[0]
                val postType = bean.postType
                val sanBaoType = bean.sanBaoType
                if (TextUtils.equals(postType, "智能版") && TextUtils.equals(sanBaoType, "智能人")) {
                    CoreLib.mdata = "0"
                    SharedPreferencesUtil.getInstance().put(CoreLib.getCurrentAppID(), CoreLib.mdata)
                }
            }
        }
    }
}
