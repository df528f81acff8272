/*
 * Sets CoreLib.mname from a user-info response, URL-encoded as UTF-8, and resets it to empty when
 * the request errors.
 */
package dorletec.com.immodule.fragment

import android.text.TextUtils
import com.zenvatra.corelib.CoreLib
import com.zenvatra.corelib.bean.BaseModule
import com.zenvatra.corelib.bean.UserInfoBean
import com.zenvatra.corelib.http.MySubscribe
import java.net.URLEncoder

class UserInfoSubscriber : MySubscribe<BaseModule<UserInfoBean>> () {
    public override fun onNext(baseModule: BaseModule<UserInfoBean>) {
        // An unsuccessful or data-less response leaves mname unchanged.
        if (baseModule.isSuccess() && null != baseModule.data) {
            // When isWuYing is false the signature is used as the name, otherwise the nickname; an
            // empty value becomes "".
            if (!CoreLib.isWuYing()) {
                if (!TextUtils.isEmpty(baseModule.data.getSignature())) {
                    CoreLib.mname = baseModule.data.getSignature()
                } else {
                    CoreLib.mname = ""
                }
            } else {
                if (!TextUtils.isEmpty(baseModule.data.getNickName())) {
                    CoreLib.mname = baseModule.data.getNickName()
                } else {
                    CoreLib.mname = ""
                }
            }
            try {
                // Encoding turns a space into "+"; if it throws, the unencoded name stays in
                // mname.
                CoreLib.mname = URLEncoder.encode(CoreLib.mname, "UTF-8")
            } catch (e:Exception ) {
            }
        }
    }
    public override fun onError(e:Throwable ) {
        super.onError(e)
        // Cleared after the base handler runs, so after an error mname is empty.
        CoreLib.mname = ""
    }
}
