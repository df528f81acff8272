package dorletec.com.immodule.fragment

import android.text.TextUtils
import com.zenvatra.corelib.CoreLib
import com.zenvatra.corelib.bean.BaseModule
import com.zenvatra.corelib.event.UIEvent
import com.zenvatra.corelib.http.MySubscribe
import com.zenvatra.corelib.utils.UiUtil

/**
 * Only one field is reported per update: a non-empty disturbed wins over isTop.
 */
class UpdateUinfoSubscriber(private val disturbed: String?, private val uid: String?,
                            private val isTop: String?) : MySubscribe<BaseModule<Any>>() {
    override fun onNext(baseModule: BaseModule<Any>) {
        if (baseModule.isSuccess) {
            val event = UIEvent("EVENT_MESSAGE_DISTURB")
            if (!TextUtils.isEmpty(disturbed)) {
                // Message is comma-separated: current fid, uid, field name, then its value.
                event.message = CoreLib.mnowFId + "," + uid + ",disturbed," + disturbed
            } else event.message = CoreLib.mnowFId + "," + uid + ",isTop," + isTop
            event.post()
        } else UiUtil.showToast("" + baseModule.message)
    }
}
