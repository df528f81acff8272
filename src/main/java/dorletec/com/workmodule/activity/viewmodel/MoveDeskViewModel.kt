/*
 * Fetches move-desk items over HTTP and publishes them to observers through one shared LiveData.
 * Both fetch methods write to moveDeskDataList, so whichever response is handled last replaces the
 * list. A response that fails or carries null data sets nothing, and the previous value stays.
 */
package dorletec.com.workmodule.activity.viewmodel

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel

import com.zenvatra.corelib.bean.FilingFlowBean
import com.zenvatra.corelib.http.CommonHttpUtils

import java.util.UUID

class MoveDeskViewModel : ViewModel() {
    var moveDeskDataList = MutableLiveData<ArrayList<FilingFlowBean>>()

    /**
     * The response items are copied into a new list before publishing, so observers get a fresh
     * list object on every successful load.
     */
    fun getMoveDeskData(pfId: String, parentId: String? = null) {
        CommonHttpUtils.getNewMovedesktopSelectPlatform(pfId)
                .subscribe {
                    if (it.isSuccess && null != it.data) {
                        val infinitubes = ArrayList<FilingFlowBean>()
                        val list = it.data
                        infinitubes.addAll(list)
                        moveDeskDataList.value = infinitubes
                    }
                }
    }

    fun getMoveDeskFlowBlockData(flowId: String, parentId: String? = null) {
        CommonHttpUtils.getNewMovedesktopFlowLump(flowId)
                .subscribe {
                    if (it.isSuccess && null != it.data) {
                        val infinitubes = ArrayList<FilingFlowBean>()
                        val list = it.data
                        infinitubes.addAll(list)
                        for (i in infinitubes) {
                            // Each item gets a new random id on every load, so reloading the same
                            // block gives its items different ids.
                            i.infinitudeBeanId = UUID.randomUUID().toString()
                            // Without a parentId, the item keeps whatever parentId the response
                            // carried.
                            if (null != parentId) {
                                i.parentId = parentId
                            }
                        }
                        moveDeskDataList.value = infinitubes
                    }
                }
    }
}
