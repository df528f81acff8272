/*
 * Fetches work items and filing flows through CommonHttpUtils and publishes each result as a new
 * ArrayList copy in its own MutableLiveData. The two fetch methods share no state and may be
 * called in any order, with each response replacing only its own LiveData value.
 */
package dorletec.com.workmodule.newman

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel

import com.zenvatra.corelib.bean.BaseModule
import com.zenvatra.corelib.bean.FilingFlowBean
import com.zenvatra.corelib.bean.WorkItemBean
import com.zenvatra.corelib.http.CommonHttpUtils
import com.zenvatra.corelib.http.MySubscribe

import java.util.ArrayList
import java.util.UUID

class WorkItemViewModel : ViewModel() {

    var workData = MutableLiveData<ArrayList<WorkItemBean>>()
    /**
     * Set on every filing-flow response, either to the prepared flows or to an empty list.
     */
    var filingFlowData = MutableLiveData<ArrayList<FilingFlowBean>>()

    fun getWorkData(flowId: String?,blockId:String?) {
        CommonHttpUtils.getWorkItemList(flowId,blockId).subscribe(object : MySubscribe<BaseModule<List<WorkItemBean>?>>() {
            override fun onNext(baseData: BaseModule<List<WorkItemBean>?>) {
                if(baseData.isSuccess()){
                    // A failed or empty work-item response posts nothing, so workData keeps
                    // whatever list it last held.
                    if(! baseData.data.isNullOrEmpty()){
                        workData.value = ArrayList<WorkItemBean>().apply {
                            baseData.data?.let { addAll(it) }
                        }
                    }
                }
            }
        })
    }

    /**
     * When parentName is null, each flow keeps the parentId it arrived with.
     */
    fun getFilingFlowData(appId:String?,pcode:String?,parentName:String? = null){
        CommonHttpUtils.getFilingFlowBeanList(appId,pcode).subscribe(object : MySubscribe<BaseModule<List<FilingFlowBean>?>>() {
            override fun onNext(baseData: BaseModule<List<FilingFlowBean>?>) {
                if(baseData.isSuccess()){
                    // Empty or unsuccessful results publish an empty list, so observers do not
                    // keep flows from a previous query.
                    if(! baseData.data.isNullOrEmpty()){
                        filingFlowData.value = ArrayList<FilingFlowBean>().apply {
                            // Each flow is marked as having children and given a fresh random id,
                            // and gets parentName as its parentId if one was passed; this happens
                            // before the flows are copied into the published list.
                            baseData.data?.forEach {
                                it.hasChild = true
                                it.infinitudeBeanId = UUID.randomUUID().toString()
                                parentName?.let { pName -> it.parentId = pName }
                            }
                            baseData.data?.let { addAll(it) }
                        }
                    } else {
                        filingFlowData.value = ArrayList<FilingFlowBean>()
                    }
                } else {
                    filingFlowData.value = ArrayList<FilingFlowBean>()
                }
            }

        })
    }

}
