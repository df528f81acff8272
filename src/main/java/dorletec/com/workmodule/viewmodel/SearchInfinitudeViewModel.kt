/*
 * Loads search data over HTTP and publishes it as flat lists through two LiveData fields. Each
 * loader subscribes to a request through MySubscribe and copies the returned items into a new
 * ArrayList. Tree items each get a fresh random currentId, a parentId and a currentLevel, so one
 * flat list can show a hierarchy. All tree loaders write to the same infinitudeataList, so its
 * observer sees whichever response arrives last. The scene, work-item and work-item message
 * loaders post an empty list on failure or empty data, while queryUserData and the two right-menu
 * loaders post nothing then.
 */
package dorletec.com.workmodule.viewmodel

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import dorletec.com.workmodule.http.WorkHttpUtils
import com.zenvatra.corelib.bean.BaseModule
import com.zenvatra.corelib.bean.ListSearchInfinitudeData
import com.zenvatra.corelib.bean.SearchInfinitudeData
import com.zenvatra.corelib.bean.SearchUserPlatformData
import com.zenvatra.corelib.http.CommonHttpUtils
import com.zenvatra.corelib.http.MySubscribe
import java.util.ArrayList
import java.util.UUID

class SearchInfinitudeViewModel : ViewModel() {
    /**
     * 用户数据列表
     */
    var userDataList : MutableLiveData<ArrayList<SearchUserPlatformData>> = MutableLiveData()

    /**
     * Sends the query with an empty second argument; a failed response or null data leaves
     * userDataList unchanged.
     */
    fun queryUserData(string: String) {
        CommonHttpUtils.getSearchUserDataList(string,"")
            .subscribe(object : MySubscribe<BaseModule<List<SearchUserPlatformData>>>() {
                override fun onNext(baseData: BaseModule<List<SearchUserPlatformData>>) {
                    if (baseData.isSuccess) {
                        val list = baseData.data
                        if (list != null) {
                            // The response is a List while the LiveData holds an ArrayList, so the
                            // items are copied into a new one.
                            val dataList = ArrayList<SearchUserPlatformData>()
                            dataList.addAll(list)
                            userDataList.value = dataList
                        }
                    }
                }
            })
    }


    /**
     * 界面无限级数据列表
     */
    var infinitudeataList : MutableLiveData<ArrayList<SearchInfinitudeData>> = MutableLiveData()
    /**
     * 获取右侧菜单列表
     */
    fun getRightInfinitudeData(circleId : String?,appId : String?,flowId:String?) {
        // Flattens a two-level tree into one list: each top-level item is followed directly by its
        // inline children.
        CommonHttpUtils.getSearchInfinitudeListData(circleId,appId,flowId)
                .subscribe(object : MySubscribe<BaseModule<List<SearchInfinitudeData>>>() {
                    override fun onNext(listBaseModule: BaseModule<List<SearchInfinitudeData>>) {
                        if (listBaseModule.isSuccess) {
                            val list = listBaseModule.data
                            val dataList = ArrayList<SearchInfinitudeData>()
                            if (list != null && list.isNotEmpty()) {
                                // Counts from 1 to build the dotted order names.
                                var i = 0
                                list.forEach {bean->
                                    i++
                                    bean.currentId = UUID.randomUUID().toString()
                                    // Top-level items are level 0 and are named "1", "2", and so
                                    // on.
                                    bean.currentLevel = 0
                                    bean.currentOrderName = "$i"
                                    dataList.add(bean)
                                    // Only items flagged isHasChild with a non-empty childList add
                                    // children. Example: two top items, the first with two
                                    // children, give the order names 1, 1.1, 1.2, 2.
                                    if (bean.isHasChild) {
                                        val childList = bean.childList
                                        if (childList != null && childList.isNotEmpty()) {
                                            var j = 0
                                            // Parents whose children are inlined here get
                                            // queryChildFlag 1 and isExpanded true; other parents
                                            // keep their previous values.
                                            bean.queryChildFlag = 1
                                            bean.isExpanded = true
                                            childList.forEach {childBean->
                                                j++
                                                childBean.currentLevel = 1
                                                childBean.currentId = UUID.randomUUID().toString()
                                                // Links to the parent's freshly generated currentId,
                                                // so the link only holds among items from this same
                                                // response.
                                                childBean.parentId = bean.currentId
                                                // Example: the third child of parent "2" is named
                                                // "2.3".
                                                childBean.currentOrderName = bean.currentOrderName+"."+j
                                                dataList.add(childBean)
                                            }
                                        }
                                    }
                                }
                                // Posted only for a non-empty list; an empty or failed response
                                // leaves the old value.
                                infinitudeataList.value = dataList
                            }
                        }
                    }
                })
    }

    /**
     * 获取右侧菜单列表（有二级子内容）
     */
    fun getRightInfinitudeChildData(circleId : String?, appId : String?, flowId:String?, parentId:String?, buttonBean : SearchInfinitudeData) {
        // Uses the same request as getRightInfinitudeData but puts every item one level below
        // buttonBean under the given parentId; it sets no order names and adds no nested children.
        CommonHttpUtils.getSearchInfinitudeListData(circleId,appId, flowId)
                .subscribe(object : MySubscribe<BaseModule<List<SearchInfinitudeData>>>() {
                    override fun onNext(listBaseModule: BaseModule<List<SearchInfinitudeData>>) {
                        if (listBaseModule.isSuccess) {
                            val list = listBaseModule.data
                            val dataList = ArrayList<SearchInfinitudeData>()
                            if (list != null && list.isNotEmpty()) {
                                list.forEach {bean->
                                    bean.currentId = UUID.randomUUID().toString()
                                    bean.parentId = parentId
                                    // Example: a buttonBean at level 1 gives items at level 2.
                                    bean.currentLevel = buttonBean.currentLevel+1
                                    dataList.add(bean)
                                    if (bean.isHasChild) {
                                    }
                                }
                                infinitudeataList.value = dataList
                            }
                        }
                    }
                })
    }

    /**
     * 查询消息流分组列表
     */
    fun getSceneMsgFlowList(flowId : String,buttonBean: SearchInfinitudeData) {
        // Once either callback below has set this flag, later calls with the same bean return
        // without a request.
        if (buttonBean.isQueryMsgFlag) return
        WorkHttpUtils.getSceneMsgFlowList(flowId).subscribe(object : MySubscribe<BaseModule<ListSearchInfinitudeData>>() {
            override fun onNext(baseModule: BaseModule<ListSearchInfinitudeData>) {
                // Set before the success check, so a failed response is not retried either.
                buttonBean.isQueryMsgFlag = true
                // buttonBean gets a new currentId, and the children below point to this new value,
                // not to any id it had before.
                buttonBean.currentId = UUID.randomUUID().toString()
                if (baseModule.isSuccess && baseModule.data != null) {
                    val searchInfinitudeData = baseModule.data
                    val dataList = ArrayList<SearchInfinitudeData>()
                    searchInfinitudeData.list.forEach {bean->
                        bean.queryChildFlag = 1
                        bean.isMessageFlag = true
                        bean.parentId = buttonBean.currentId
                        // The level comes from buttonBean.level, not currentLevel as in the other
                        // loaders; example: level 2 gives children at level 3.
                        bean.currentLevel = buttonBean.level+1
                        bean.currentId = UUID.randomUUID().toString()
                        dataList.add(bean)
                    }
                    infinitudeataList.value = dataList
                }else {
                    // An empty list is posted so the observer still gets a value when the response
                    // fails or has no data.
                    infinitudeataList.value = ArrayList()
                }
            }

            // Also sets the query flag, so an error stops further requests for this bean too.
            override fun onError(e: Throwable) {
                super.onError(e)
                buttonBean.isQueryMsgFlag = true
                infinitudeataList.value = ArrayList()
            }
        })
    }

    /**
     *获取工作项列表
     */
    fun getWorkItem(flowId: String?, blockId: String?,
                                          buttonBean :SearchInfinitudeData) {
        // Items get buttonBean's own parentId but a level one deeper than buttonBean. Every path,
        // including errors, posts exactly one value.
        CommonHttpUtils.geSearchtWorkItemList(flowId, blockId)
                .subscribe(object : MySubscribe<BaseModule<List<SearchInfinitudeData>>>() {
                    override fun onNext(listBaseModule: BaseModule<List<SearchInfinitudeData>>) {
                        if (listBaseModule.isSuccess) {
                            val list = listBaseModule.data
                            val dataList = ArrayList<SearchInfinitudeData>()
                            if (list != null && list.isNotEmpty()) {
                                list.forEach {bean->
                                    bean.currentId = UUID.randomUUID().toString()
                                    bean.parentId = buttonBean.parentId
                                    bean.currentLevel = buttonBean.currentLevel+1
                                    dataList.add(bean)
                                }
                                infinitudeataList.value = dataList
                            }else {
                                infinitudeataList.value = ArrayList()
                            }
                        }else {
                            infinitudeataList.value = ArrayList()
                        }
                    }
                    // On any error the observer gets an empty list in place of the previous one.
                    override fun onError(e: Throwable?) {
                        super.onError(e)
                        infinitudeataList.value = ArrayList()
                    }
                })
    }

    /**
     *获取工作项消息列表
     */
    fun getWorkItemMsg(buttonBean :SearchInfinitudeData) {
        // Queries by buttonBean.id; apart from the isWorkFlag mark, items are linked and levelled
        // as in getWorkItem.
        CommonHttpUtils.geSearchtWorkItemMsgList(buttonBean.id)
                .subscribe(object : MySubscribe<BaseModule<List<SearchInfinitudeData>>>() {
                    override fun onNext(listBaseModule: BaseModule<List<SearchInfinitudeData>>) {
                        if (listBaseModule.isSuccess) {
                            val list = listBaseModule.data
                            val dataList = ArrayList<SearchInfinitudeData>()
                            if (list != null && list.isNotEmpty()) {
                                list.forEach {bean->
                                    bean.currentId = UUID.randomUUID().toString()
                                    bean.parentId = buttonBean.parentId
                                    bean.currentLevel = buttonBean.currentLevel+1
                                    // Marks each item as coming from the work-item message list.
                                    bean.isWorkFlag = true
                                    dataList.add(bean)
                                }
                                infinitudeataList.value = dataList
                            }else {
                                infinitudeataList.value = ArrayList()
                            }
                        }else {
                            infinitudeataList.value = ArrayList()
                        }
                    }
                    // Posts an empty list on error, as getWorkItem does.
                    override fun onError(e: Throwable?) {
                        super.onError(e)
                        infinitudeataList.value = ArrayList()
                    }
                })
    }
}
