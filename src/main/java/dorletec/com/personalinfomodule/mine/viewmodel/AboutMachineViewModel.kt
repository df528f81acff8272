/*
 * Fetches machine details over HTTP and publishes them through LiveData. queryData subscribes to
 * PersonalHttpUtils.getAboutMachine. When the response succeeds with a non-empty list, only its
 * first element is posted to machineData. Failed responses, null data and empty lists leave the
 * previous value unchanged.
 */
package dorletec.com.personalinfomodule.mine.viewmodel

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel

import dorletec.com.personalinfomodule.mine.utils.PersonalHttpUtils

import com.zenvatra.corelib.bean.AboutMachineBean
import com.zenvatra.corelib.bean.BaseModule
import com.zenvatra.corelib.http.MySubscribe

class AboutMachineViewModel : ViewModel() {
    var machineData: MutableLiveData<AboutMachineBean> = MutableLiveData()


    fun queryData() {
        PersonalHttpUtils.getAboutMachine().subscribe(object : MySubscribe<BaseModule<List<AboutMachineBean>>>() {
            override fun onNext(t: BaseModule<List<AboutMachineBean>>?) {
                if (t != null && t.isSuccess) {
                    val data = t.data
                    if (data != null && data.size > 0) {
                        val toBean = data[0]
                        machineData.value = toBean
                    }
                }
            }

        })
    }
}
