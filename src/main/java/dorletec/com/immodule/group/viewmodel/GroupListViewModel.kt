/*
 * Loads circle member lists for display and sends member add and remove requests, publishing
 * results through two LiveData fields that observers watch. Both query methods follow one pattern:
 * when offline, show the SharedPreferences copy at once, then fetch, flatten each returned group
 * into a header row followed by its sorted members, cache the flat list and post it to groupData.
 * When the server returns no groups, the cached list is posted instead. Add and remove join the
 * member ids into one comma-separated string and post either the server reply or a built failure
 * to tipData.
 */
package dorletec.com.immodule.group.viewmodel

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.text.TextUtils
import dorletec.com.immodule.http.IMHttpUtils
import com.zenvatra.corelib.CoreLib
import com.zenvatra.corelib.bean.BaseModule
import com.zenvatra.corelib.bean.GroupPeople
import com.zenvatra.corelib.bean.GroupSixList
import com.zenvatra.corelib.http.CommonHttpUtils
import com.zenvatra.corelib.http.MySubscribe
import com.zenvatra.corelib.utils.GsonUtils
import com.zenvatra.corelib.utils.NetworkUtils
import com.zenvatra.corelib.utils.PinYin2Abbreviation
import com.zenvatra.corelib.utils.SharedPreferencesUtil
import java.util.UUID
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class GroupListViewModel : ViewModel() {
    /**
     * Flat list that mixes group header rows (groupFlag true) with member rows; each member's
     * infinitudeParentId equals the infinitudeBeanId of the header just before its run.
     */
    val groupData = MutableLiveData<ArrayList<GroupPeople>>()
    /**
     * Outcome of add and remove calls: the server's reply, or on error a BaseModule with state 0
     * and the exception message.
     */
    val tipData = MutableLiveData<BaseModule<Any>>()

    fun queryData(circleId: String, hasOneSelf : Boolean = true) {
        // The cache key is the circle id plus the suffix "queryData", so each circle keeps its own
        // saved list, apart from the keys queryAddData uses.
        var readFormCahe = SharedPreferencesUtil.getInstance().get(circleId + "queryData")
        // Cached data is shown only when offline; the request below runs either way, so its answer
        // replaces this list.
        if (!TextUtils.isEmpty(readFormCahe) && !NetworkUtils.isConnected(CoreLib.getContext())) {
            groupData.value = GsonUtils.parseJsonArrayWithGson(readFormCahe, GroupPeople::class.java)
        }

        CommonHttpUtils.getSixFriendDataList(circleId).subscribe(object : MySubscribe<BaseModule<List<GroupSixList>>>() {
            override fun onNext(t: BaseModule<List<GroupSixList>>) {
                // A reply that is not a success publishes nothing, leaving the previous groupData
                // value in place.
                if (t.isSuccess) {
                    val sixList = t.data
                    var peopleList = ArrayList<GroupPeople>()
                    if (sixList != null && sixList.isNotEmpty()) {
                        for (i in sixList.indices) {
                            var groupPeople = GroupPeople()
                            var itemSix = sixList[i]
                            groupPeople.groupFlag = true
                            // Ids are fresh random UUIDs on every fetch, so they link rows within
                            // one list but differ between fetches.
                            groupPeople.infinitudeBeanId = UUID.randomUUID().toString()
                            groupPeople.gropupSixname = itemSix.name
                            groupPeople.gropupSixtype = itemSix.type
                            groupPeople.isExpanded = true
                            peopleList.add(groupPeople)
                            if (sixList[i].list != null) {
                                if (sixList[i].list.size > 1) {
                                    // 对二级集合，按首字母排序
                                    sixList[i].list.sortBy {
                                        // sortBy is stable, so members that share a first letter
                                        // keep the server's order.
                                        PinYin2Abbreviation.getFirstPy(it.trueName)
                                    }
                                }
                                for (item in sixList[i].list) {
                                    // Null entries are skipped, so a header can have fewer rows
                                    // under it than its list size.
                                    if (item != null) {
                                        item.infinitudeBeanId = UUID.randomUUID().toString()
                                        // Example: groups A with members x and y, and B with none,
                                        // give [A, x, y, B], where x and y carry A's id as parent
                                        // and B is a header with no rows under it.
                                        item.infinitudeParentId = groupPeople.infinitudeBeanId
                                        peopleList.add(item)
                                    }
                                }
                            }
                        }
                        //缓存数据
                        SharedPreferencesUtil.getInstance().saveJson(circleId + "queryData", peopleList)
                    }else{
                        //如果接口返回的为空 读取缓存
                        val readFormCahe = SharedPreferencesUtil.getInstance().get(circleId + "queryData")
                        // If nothing was ever cached, the empty list built above is posted.
                        if (!TextUtils.isEmpty(readFormCahe)) {
                            peopleList = GsonUtils.parseJsonArrayWithGson(readFormCahe, GroupPeople::class.java)
                        }
                    }
                    groupData.value = peopleList

                }
            }
        })
    }

    /**
     * Same flow as queryData against the add-friend endpoint, keyed by circle type with the suffix
     * "queryAddData"; the two copies share no code, so each must be changed on its own.
     */
    fun queryAddData(circleType: String) {
        val readFormCahe = SharedPreferencesUtil.getInstance().get(circleType + "queryAddData")
        if (!TextUtils.isEmpty(readFormCahe) && !NetworkUtils.isConnected(CoreLib.getContext())) {
            groupData.value = GsonUtils.parseJsonArrayWithGson(readFormCahe, GroupPeople::class.java)
        }

        CommonHttpUtils.getSixAddFriendDataList(circleType).subscribe(object : MySubscribe<BaseModule<List<GroupSixList>>>() {
            override fun onNext(t: BaseModule<List<GroupSixList>>) {
                if (t.isSuccess) {
                    val sixList = t.data
                    var peopleList = ArrayList<GroupPeople>()
                    if (sixList != null && sixList.isNotEmpty()) {
                        for (i in sixList.indices) {
                            var groupPeople = GroupPeople()
                            var itemSix = sixList[i]
                            groupPeople.groupFlag = true
                            groupPeople.infinitudeBeanId = UUID.randomUUID().toString()
                            groupPeople.gropupSixname = itemSix.name
                            groupPeople.gropupSixtype = itemSix.type
                            groupPeople.isExpanded = true
                            peopleList.add(groupPeople)
                            if (sixList[i].list != null) {
                                if (sixList[i].list.size > 1) {
                                    // 对二级集合，按首字母排序
                                    sixList[i].list.sortBy {
                                        PinYin2Abbreviation.getFirstPy(it.trueName)
                                    }
                                }
                                for (item in sixList[i].list) {
                                    if (item != null) {
                                        item.infinitudeBeanId = UUID.randomUUID().toString()
                                        item.infinitudeParentId = groupPeople.infinitudeBeanId
                                        peopleList.add(item)
                                    }
                                }
                            }
                        }
                        //缓存数据
                        SharedPreferencesUtil.getInstance().saveJson(circleType + "queryAddData", peopleList)
                    }else{
                        //如果接口返回的为空 读取缓存
                        val readFormCahe = SharedPreferencesUtil.getInstance().get(circleType + "queryAddData")
                        if (!TextUtils.isEmpty(readFormCahe)) {
                            peopleList = GsonUtils.parseJsonArrayWithGson(readFormCahe, GroupPeople::class.java)
                        }
                    }
                    groupData.value = peopleList

                }
            }
        })
    }

    fun addCirclePeople(groupId: String, memberId: List<String>) {
        // Joins ids with commas and no trailing comma: ["a","b","c"] gives "a,b,c", one id gives
        // just that id, and an empty list gives an empty string.
        val buffer = StringBuilder()
        for (index in memberId.indices) {
            buffer.append(memberId[index])
            if (index != memberId.size - 1)
                buffer.append(",")
        }

        // The request runs on the io scheduler and its result comes back on the main thread, which
        // setting LiveData.value requires.
        IMHttpUtils.addGroupMembers(groupId, buffer.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    tipData.value = it
                }, {
                    try {
                        // Failures are turned into a BaseModule with state 0, so observers read
                        // both outcomes from tipData the same way; any exception while doing this
                        // is dropped.
                        val baseModule = BaseModule<Any>()
                        baseModule.message = it.message
                        baseModule.state = 0
                        tipData.value = baseModule
                    } catch (e: Exception) {
                    }

                })
    }

    /**
     * Mirrors addCirclePeople, with the same id joining and the same tipData reporting, but calls
     * the remove endpoint.
     */
    fun removeMember(groupId: String, memberId: List<String>) {
        val buffer = StringBuilder()
        for (index in memberId.indices) {
            buffer.append(memberId[index])
            if (index != memberId.size - 1)
                buffer.append(",")
        }
        IMHttpUtils.removeGroupMembers(groupId, buffer.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    tipData.value = it
                }, {
                    try {
                        val baseModule = BaseModule<Any>()
                        baseModule.message = it.message
                        baseModule.state = 0
                        tipData.value = baseModule
                    } catch (e: Exception) {
                    }
                })
    }
}
