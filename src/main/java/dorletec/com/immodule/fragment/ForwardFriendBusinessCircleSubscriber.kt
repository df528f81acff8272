/*
 * Shows a toast after a forward request: the success text for a non-null, successful response, and
 * the failure text for anything else, including a null response.
 */
package dorletec.com.immodule.fragment

import com.zenvatra.corelib.bean.BaseModule
import com.zenvatra.corelib.http.MySubscribe
import com.zenvatra.corelib.utils.UiUtil

internal class ForwardFriendBusinessCircleSubscriber : MySubscribe<BaseModule<Any>>() {
    override fun onNext(data: BaseModule<Any>?) {
        if (data != null && data.isSuccess) {
            UiUtil.showToast("转发成功。")
        } else {
            UiUtil.showToast("转发失败。")
        }
    }

}
