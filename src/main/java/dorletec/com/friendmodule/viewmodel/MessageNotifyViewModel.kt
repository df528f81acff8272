/*
 * Loads notification messages into messageData, showing a SharedPreferences cache first when the
 * device is offline. The cached list is posted only if it exists and there is no network, but the
 * request is still sent. A successful response is posted and then written back under the same
 * cache key; a failure posts nothing, leaving the cached or earlier value in place.
 */
package dorletec.com.friendmodule.viewmodel

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.text.TextUtils

import com.zenvatra.corelib.CoreLib
import com.zenvatra.corelib.bean.BaseModule
import com.zenvatra.corelib.bean.MessageNotifyBean
import com.zenvatra.corelib.http.CommonHttpUtils
import com.zenvatra.corelib.http.MySubscribe
import com.zenvatra.corelib.utils.GsonUtils
import com.zenvatra.corelib.utils.NetworkUtils
import com.zenvatra.corelib.utils.SharedPreferencesUtil

class MessageNotifyViewModel : ViewModel(){
    var messageData = MutableLiveData<ArrayList<MessageNotifyBean>>()

    fun getData() {
        // The same key is used by saveJson below; the read and the write must match.
        val cacheString = SharedPreferencesUtil.getInstance().get("MessageNotifyViewModelgetData")
        if(!TextUtils.isEmpty(cacheString) && !NetworkUtils.isConnected(CoreLib.getContext())){
            val messageNotifyBean = GsonUtils.parseJsonArrayWithGson(cacheString, MessageNotifyBean::class.java)
            //postValue可在任意线程更新LiveData中的值
            messageData.postValue(messageNotifyBean)
        }
        CommonHttpUtils.getMessageNotifyData().subscribe(object :MySubscribe<BaseModule<List<MessageNotifyBean>>>(){
            override fun onNext(baseModule: BaseModule<List<MessageNotifyBean>>) {
                if(baseModule.isSuccess){
                    val sourceData = baseModule.data
                    val list = ArrayList<MessageNotifyBean>()
                    list.addAll(sourceData)
                    messageData.postValue(list)
                    // Saved after posting, so the next offline call shows this list.
                    SharedPreferencesUtil.getInstance().saveJson("MessageNotifyViewModelgetData",list)
                }
            }
        })
    }
}
