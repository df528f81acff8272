/*
 * Turns a server reply into UI feedback: on success it posts an EVENT_MESSAGE_DISTURB event
 * carrying either the disturbed or the isTop value passed to the constructor, and on failure it
 * shows the reply's message as a toast.
 */
package dorletec.com.immodule.fragment

import android.text.TextUtils

import com.zenvatra.corelib.CoreLib
import com.zenvatra.corelib.bean.BaseModule
import com.zenvatra.corelib.event.UIEvent
import com.zenvatra.corelib.http.MySubscribe
import com.zenvatra.corelib.utils.UiUtil

class UpdateUinfoSubscriber(private val disturbed:String?,private val  uid:String?,private  val isTop:String?) :MySubscribe<BaseModule<Any>>(){
    override fun onNext(baseModule: BaseModule<Any>?) {
        if(baseModule!!.isSuccess){
            val uiEvent= UIEvent("EVENT_MESSAGE_DISTURB")
            // Message format: "<friendId>,<uid>,<field>,<value>"
            if(!TextUtils.isEmpty(disturbed)){
                uiEvent.setMessage(CoreLib.mnowFId+","+uid+",disturbed,"+disturbed)
            }else{
                uiEvent.setMessage(CoreLib.mnowFId+","+uid+",isTop,"+isTop)
            }
            uiEvent.post()
        }else{
            UiUtil.showToast(""+baseModule.message)
        }
    }
}
